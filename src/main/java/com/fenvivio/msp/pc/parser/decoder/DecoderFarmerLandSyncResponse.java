/*
 * Decodes the reply to a farmer land sync into a ModelLandDetails, using the same framing as the
 * other decoders: the first segment before MAIN_PACKET_END_END and MAIN_PACKET_END, fields split
 * on MAIN_PACKET_SEPARATOR, each value at element 1 after MAIN_VALUE_SEPARATOR, and the transcode
 * in field 0. Transcodes 9053 and ERR_PENDING carry a single land summary in fields 2 to 6.
 * Transcode 989 carries a list of land records in field 4, and other codes carry only a message in
 * field 1. The Context is used only in the 989 branch, to look up land type labels from resources.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DecoderFarmerLandSyncResponse {
	
	
	
	/**
	 * Reply field positions for the summary branches, with INDEX_OBJECT_VALUE selecting the value
	 * half of each field.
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
		int INDEX_SESSION_ID               = 6;
	}
	
	/**
	 * Positions inside one land record of the 989 list. INDEX_LDETAILS (4) is instead the reply
	 * field that holds the whole list, and it shares its number with INDEX_OWNER_NAME.
	 */
	private interface FarmerLandDetails {
		int INDEX_SURVEY_NO					=	0;		
		int INDEX_LAND_TYPE					=	1;
		int INDEX_AREA						=	2;
		int INDEX_COMMODITY					=	3;
		int INDEX_LDETAILS					=	4;
		int INDEX_OWNER_NAME				=	4;
		int INDEX_OWNER_DOC_TYPE			=	5;
		int INDEX_OWNER_DOC_NO				=	6;
		int INDEX_OWNER_CONTACT_NO			=	7;
		int INDEX_IS_FOREST_LAND			=	8;
		int INDEX_FOREST_LAND_SR_NO			=	9;
		int INDEX_FOREST_LAND_FILE_NO		=	10;
		int INDEX_FOREST_LAND_PLOT_NO		=	11;
        int INDEX_SEASON_ID                 =   12;
        int INDEX_STATE                     =   13;
        int INDEX_DISTRICT                  =   14;
        int INDEX_TALUKA                    =   15;
	}
	

	
	/**
	 * Returns a model that is never null, whose contents depend on which transcode branch runs; a
	 * decoding failure is logged and turned into transcode INCORRECT_RESPONSE.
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
                // The transcode is set before branching so the message-only branches keep it; the
                // fresh models built below set it again.
                mLandDetails.setTranscode(transcode);
				// Transcodes 9053 and ERR_PENDING read fields 1 to 6 before replacing the model,
				// so any missing field sends the first model, which already holds the transcode,
				// to the outer catch. The new model receives the farmer id, commodity, season and
				// area.
				if (transcode == 9053) {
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
                    mLandDetails.setFarmerId(rgid);
                    mLandDetails.setCommodity(commodity);
                    mLandDetails.setSeasonId(seasonId);
                    // The area must parse as a double, so 2.5 gives 2.5 while an empty value
                    // throws into the outer catch.
                    mLandDetails.setArea(Double.parseDouble(totalLand));
                }else if (transcode == Constants.ErrorCode.ERR_PENDING) {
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
                    mLandDetails.setFarmerId(rgid);
                    mLandDetails.setCommodity(commodity);
                    mLandDetails.setSeasonId(seasonId);
                    mLandDetails.setArea(Double.parseDouble(totalLand));
                } else if (transcode == 989) {
                    // For transcode 989, the field 1 text is copied onto each record. Field 4
                    // holds records separated by INTERNAL_DETAILS_SEPARATOR, and each record is
                    // split into positional elements on INTERNAL_PACKET_DETAILS_SEPARATOR.
                    String errormsg;

                    packets_data = packets_separated[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                    errormsg = packets_data[Details.INDEX_OBJECT_VALUE];

                    packets_data = packets_separated[FarmerLandDetails.INDEX_LDETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

                    String _FarmerLandDetails = packets_data[Details.INDEX_OBJECT_VALUE];
                    String[] farmerLandDetails = _FarmerLandDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                    if (farmerLandDetails != null) {
                        // Each record replaces mLandDetails with a new model, so the returned
                        // model describes the last record parsed; for three valid records, only
                        // the third is returned.
                        for (int i = 0; i < farmerLandDetails.length; i++) {
                            try {
                                String[] farmerDetails = farmerLandDetails[i].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                if (farmerDetails != null) {
                                    // Elements 0 to 7 and 9 to 11 are read without a local try, so
                                    // a record too short for any of them throws into the catch
                                    // below. Element 8 and elements 12 to 15 are optional.
                                    String surveyno = farmerDetails[FarmerLandDetails.INDEX_SURVEY_NO].trim();
                                    String landType = farmerDetails[FarmerLandDetails.INDEX_LAND_TYPE].trim();
                                    // The code O maps to entry 1 and R to entry 2 of the
                                    // farm_land_types array, ignoring case; an empty code, or any
                                    // other code, is kept as received.
                                    if (!TextUtils.isEmpty(landType)) {
                                        String[] landTypes  = mContext.getResources().getStringArray(R.array.farm_land_types);
                                        if (landType.equalsIgnoreCase("O")) {
                                            landType = landTypes[1]; //Owner
                                        } else if (landType.equalsIgnoreCase("R")) {
                                            landType = landTypes[2]; //Rental
                                        }
                                    }
                                    String farLandAreaS = farmerDetails[FarmerLandDetails.INDEX_AREA].trim();
                                    // The area stays -1 when its text is not a number, so a record
                                    // with area abc is still accepted with area -1.
                                    double farmerTotalLandArea = -1;
                                    if (farLandAreaS != null) {
                                        try {
                                            farmerTotalLandArea = Double.parseDouble(farLandAreaS);
                                        } catch (Exception e) {
                                        }
                                    }
                                    String commodity = farmerDetails[FarmerLandDetails.INDEX_COMMODITY].trim();
                                    // The owner name is element 4, directly after the commodity at
                                    // element 3.
                                    String owner_name = farmerDetails[FarmerLandDetails.INDEX_OWNER_NAME].trim();
                                    String owner_doc_type = farmerDetails[FarmerLandDetails.INDEX_OWNER_DOC_TYPE].trim();
                                    String owner_doc_no = farmerDetails[FarmerLandDetails.INDEX_OWNER_DOC_NO].trim();
                                    String owner_contact_no = farmerDetails[FarmerLandDetails.INDEX_OWNER_CONTACT_NO].trim();
                                    // Only Y, in either case, marks the land as forest land; any
                                    // other value, or a missing element, leaves it false.
                                    boolean isForestLand = false;
                                    try {
                                        String is_for_land = farmerDetails[FarmerLandDetails.INDEX_IS_FOREST_LAND].trim();

                                        if (!TextUtils.isEmpty(is_for_land) && is_for_land.equalsIgnoreCase("Y"))
                                            isForestLand = true;
                                    } catch (Exception e) {
                                    }
                                    String forestLandSrNo = farmerDetails[FarmerLandDetails.INDEX_FOREST_LAND_SR_NO].trim();
                                    String forestLandFileNo = farmerDetails[FarmerLandDetails.INDEX_FOREST_LAND_FILE_NO].trim();
                                    String forestLandPlotNo = farmerDetails[FarmerLandDetails.INDEX_FOREST_LAND_PLOT_NO].trim();
                                    // The season, state, district and taluka each default to a
                                    // single space rather than an empty string when the record
                                    // ends before them.
                                    String season_Id = " ";
                                    try {
                                        season_Id = farmerDetails[FarmerLandDetails.INDEX_SEASON_ID].trim();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    String state = " ";
                                    try {
                                        state = farmerDetails[FarmerLandDetails.INDEX_STATE].trim();
                                    }catch (Exception e){

                                    }
                                    String district = " ";
                                    try {
                                        district = farmerDetails[FarmerLandDetails.INDEX_DISTRICT].trim();
                                    }catch (Exception e){

                                    }
                                    String taluka = " ";
                                    try {
                                        taluka = farmerDetails[FarmerLandDetails.INDEX_TALUKA].trim();
                                    }catch (Exception e){

                                    }

                                    // The constructor takes the parsed values along with fixed
                                    // empty strings and the booleans true and false; the setters
                                    // that follow add the fields it does not take.
                                    mLandDetails = new ModelLandDetails("", surveyno, farmerTotalLandArea, landType,
                                            owner_name, owner_doc_type, owner_doc_no,
                                            true, "", commodity, owner_contact_no,
                                            false);
                                    // Every record decoded from this list is marked as hashed.
                                    mLandDetails.setIsHashed(true);
                                    mLandDetails.setForestLand(isForestLand);
                                    mLandDetails.setForestSerialNumber(forestLandSrNo);
                                    mLandDetails.setFileNumber(forestLandFileNo);
                                    mLandDetails.setPlotNumber(forestLandPlotNo);
                                    mLandDetails.setSeasonId(season_Id);
                                    mLandDetails.setErrorMessage(errormsg);
                                    mLandDetails.setTranscode(transcode);
                                    mLandDetails.setState(state);
                                    mLandDetails.setDistrict(district);
                                    mLandDetails.setTaluka(taluka);
                                }
                            } catch (Exception e) {
                                Logger.log(Utils.encodePackets(f_Response));
                                Logger.log(e);
                                // The error goes on whichever model is current: the first model if
                                // the first record fails, otherwise the model of the last good
                                // record, whose transcode becomes INCORRECT_RESPONSE.
                                mLandDetails.setErrorMessage("Incorrect Response. Please try again.");
                                mLandDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
                                // a malformed entry stops parsing of the remaining entries
                                break;
                            }
                        }
                    }
                } else if(Utils.isErrorTC(transcode)) {
					// Error codes and all other remaining codes store the field 1 text the same
					// way, as the error message.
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
			} catch(Exception e) {
            	Logger.log(Utils.encodePackets(f_Response));
				Logger.log(e);
				// Reached when the transcode is not numeric, a required reply field or its value
				// is missing, or a summary area is not a number. Errors inside a single 989 record
				// are handled by the inner catch instead.
				mLandDetails.setErrorMessage("Incorrect Response. Please try again.");
				mLandDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
			}
		}
		return mLandDetails;
	}
	
}
