/*
 * Reads a scheduling reply into a ModelFarmerScheduling, using only the first segment of the first
 * message. The transaction code in field 0 picks the branch: 1086 also copies the pending and
 * scheduled farmer counts from fields 2 and 3, while every other code copies just the status text
 * from field 1.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmerSchedulDecoder {
	private interface Details {
		int INDEX_TC = 0;
		int INDEX_OBJECT_VALUE = 1;
		int INDEX_STATUS=1;
		int INDEX_NO_OF_FARMERS_PENDING_FOR_SCHEDUL=2;
		int INDEX_NO_OF_FARMERS_SCHEDULED=3;
		int INDEX_ERROR_MSG=1;
	}

	public static ModelFarmerScheduling decode(Context context, String response) {
		ModelFarmerScheduling data =new ModelFarmerScheduling();
		// The trim and split happen before the try, so a null response throws here to the caller
		// instead of becoming INCORRECT_RESPONSE.
		String[] packets=response.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
		String[] towersplit=null;
		if((packets!=null)&&packets.length>0){
			towersplit = packets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
		}
		if (towersplit!=null){
			try {
				String[] objectsplit = towersplit[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
				String actualTcCode = objectsplit[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
				int trancode=Integer.parseInt(actualTcCode);
				data.setTc(trancode);
				if (trancode==1086) {
					String actualStatus = objectsplit[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					// The counts are kept as the raw strings; a 1086 segment with fewer than four
					// fields throws and lands in the catch.
					String noOfSchedulePendingUpdate = objectsplit[Details.INDEX_NO_OF_FARMERS_PENDING_FOR_SCHEDUL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					String noOfScheduledUpdatedSuccefully = objectsplit[Details.INDEX_NO_OF_FARMERS_SCHEDULED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					data.setTotalFarmerPendingForScheduling(noOfSchedulePendingUpdate);
					data.setTotalFarmerScheduled(noOfScheduledUpdatedSuccefully);
					data.setStatus(actualStatus);
				}
				else if (trancode==1085){
					String actualStatus=objectsplit[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					data.setStatus(actualStatus);
				}
				else if(Utils.isErrorTC(trancode)){
					String actualStatus=objectsplit[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					data.setTc(trancode);
					data.setStatus(actualStatus);
				}
				else {
					String actualStatus=objectsplit[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
					data.setTc(trancode);
					data.setStatus(actualStatus);
				}
			}catch (Exception e){
				Logger.log(e);
				Logger.log(response);
				// This overwrites the code already set from the segment, so on any failure the
				// caller sees only INCORRECT_RESPONSE and the fixed message.
				data.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);
				data.setStatus("Incorrect Response. Please try again.");
			}
		}

		return data;
	}
}
