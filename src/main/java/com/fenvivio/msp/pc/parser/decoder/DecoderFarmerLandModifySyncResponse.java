/*
 * Decodes the reply to a land modification sync into a ModelLandDetails. The reply is cut at the
 * first MAIN_PACKET_END_END and MAIN_PACKET_END, split into fields on MAIN_PACKET_SEPARATOR, and
 * each field's value is element 1 after splitting on MAIN_VALUE_SEPARATOR. Field 0 is the
 * transcode, which decides how many further fields are read. A missing field or an unparsable
 * number is caught in one place, logged with the encoded reply, and reported on the returned model
 * as transcode INCORRECT_RESPONSE with a retry message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecoderFarmerLandModifySyncResponse {
	
	/**
	 * Reply field positions used by decode: INDEX_OBJECT_VALUE selects the value half of each
	 * field, and the land values occupy fields 2 to 6 in a fixed order.
	 */
	private interface Details {
		int INDEX_USER_NOT_LOGGED_IN_STATUS    =   1;
		int INDEX_TC						=	0;
		int INDEX_OBJECT_VALUE 				=	1;
		int INDEX_STATUS					=	1;
		int INDEX_RGID						=	2;
		int INDEX_SURVEY_NUMBER				=	3;
		int INDEX_COMMODITY					=	4;
		int INDEX_TOTAL_LAND				=	5;
		int INDEX_SESSION_ID				=	6;
		int INDEX_ERR_STATUS				=   1;
	}

	/**
	 * The returned model is never null, and when the transcode matches none of the land branches
	 * it carries that transcode and the field 1 text.
	 */
	public static ModelLandDetails decode(Context mContext, String f_Response) {
		ModelLandDetails mLandDetails = new ModelLandDetails();

		String[] re_arrange = f_Response.trim().split("\\"+ Constants.TcpHandler.MAIN_PACKET_END_END);
		String[] packets_trancode = null;
		if(re_arrange != null && re_arrange.length > 0)
			packets_trancode = re_arrange[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
		if(packets_trancode != null) {
			try {
				String[] packets_separated = packets_trancode[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
				String[] packets_data = packets_separated[0].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
				int transcode = Integer.parseInt(packets_data[Details.INDEX_OBJECT_VALUE]);
                // The transcode is set on the first model before branching, so the message-only
                // branches and the catch keep it; the branches that build a fresh model set it
                // again.
                mLandDetails.setTranscode(transcode);

                // Transcodes 9056 and ERR_PENDING read all of fields 1 to 6 before creating the
                // new model, so a missing field leaves the first model to receive the error. Of
                // the two, only ERR_PENDING stores the field 1 text as its message.
                if (transcode == 9056) {
                    String errormsg;

                    packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    errormsg = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String rgid = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_SURVEY_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String surveyno = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String commodity = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_TOTAL_LAND].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String totalLand = packets_data[Details.INDEX_OBJECT_VALUE];
                    packets_data = packets_separated[Details.INDEX_SESSION_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String seasonId = packets_data[Details.INDEX_OBJECT_VALUE];

                    mLandDetails = new ModelLandDetails();
                    mLandDetails.setTranscode(transcode);
                    mLandDetails.setSurveyNo(surveyno);
                    mLandDetails.setFarmerId(rgid);
                    mLandDetails.setCommodity(commodity);
                    mLandDetails.setSeasonId(seasonId);
                    // The total land text must parse as a double: 2.5 gives an area of 2.5, while
                    // an empty or non-numeric value throws and the catch marks this new model as
                    // INCORRECT_RESPONSE.
                    mLandDetails.setArea(Double.parseDouble(totalLand));
                } else if (transcode == Constants.ErrorCode.ERR_PENDING) {
                    String errormsg;

                    packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    errormsg = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String rgid = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_SURVEY_NUMBER].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String surveyno = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String commodity = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_TOTAL_LAND].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String totalLand = packets_data[Details.INDEX_OBJECT_VALUE];
                    packets_data = packets_separated[Details.INDEX_SESSION_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String seasonId = packets_data[Details.INDEX_OBJECT_VALUE];

                    mLandDetails = new ModelLandDetails();
                    mLandDetails.setTranscode(transcode);
                    mLandDetails.setSurveyNo(surveyno);
                    mLandDetails.setFarmerId(rgid);
                    mLandDetails.setCommodity(commodity);
                    mLandDetails.setSeasonId(seasonId);
                    mLandDetails.setArea(Double.parseDouble(totalLand));
                    mLandDetails.setErrorMessage(errormsg);

                } else if (transcode == 985) {
                    // Transcode 985 reads only two values: a message from field 1 and the farmer
                    // id from field 2.
                    String errormsg;

                    packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    errormsg = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    String rgid = packets_data[Details.INDEX_OBJECT_VALUE];

                    mLandDetails = new ModelLandDetails();
                    mLandDetails.setTranscode(transcode);
                    mLandDetails.setFarmerId(rgid);
                    mLandDetails.setErrorMessage(errormsg);
                } else {
					// Both outcomes store the field 1 text as the error message; the check
					// separates error from non-error codes without changing what is stored.
					if(Utils.isErrorTC(transcode)){
						String error_msg;
						packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
						error_msg = packets_data[Details.INDEX_OBJECT_VALUE];
						mLandDetails.setErrorMessage(error_msg);
					} else {
						String message;
						packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
						message = packets_data[Details.INDEX_OBJECT_VALUE];
						mLandDetails.setErrorMessage(message);
					}
				}
            } catch(Exception e) {
            	Logger.log(Utils.encodePackets(f_Response));
            	Logger.log(e);
                // This goes on whichever model is current: the first one if a field was missing,
                // or the fresh one if only the area failed to parse.
                mLandDetails.setErrorMessage("Incorrect Response. Please try again.");
                mLandDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
            }
		}
		return mLandDetails;
	}
	
}
