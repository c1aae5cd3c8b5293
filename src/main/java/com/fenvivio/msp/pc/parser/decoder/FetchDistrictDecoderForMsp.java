/*
 * Builds ModelDistrict entries from a reply whose 9078 segment packs a whole district list into
 * one field. Field 1's value is split into records, and each record into a code and a name. This
 * gives one entry per record, with empty state, hash and unit fields. Other codes add one entry
 * holding the code and field 1's message, and a parsing failure appends an INCORRECT_RESPONSE
 * entry.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchDistrictDecoderForMsp {
	private static final int INDEX_TC = 0;
	private static final int INDEX_OBJECT_VALUE = 1;
	private static final int INDEX_SEQ_VALUE = 2;
	private static final int INDEX_RTYPE = 3;
	private static final int INDEX_STATE_CODE = 4;
	private static final int INDEX_HASHKEY = 6;
	private static final int INDEX_UOMK = 7;
	private static final int INDEX_NOR = 8;
	private static final int INDEX_STATUS = 1;
	private static final int INDEX_NOP_VALUE = 1;
	private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
	
	private interface LocationDetails {
		int INDEX_DTL_DIST_CODE = 0;
		int INDEX_DTL_DIST = 1;
		int INDEX_DTL = 5;
	}

	public static ArrayList<ModelDistrict> decodeResponse(Context context, String response) throws Exception {
		ArrayList<ModelDistrict> list=new ArrayList<>();
		try {
			ModelDistrict data;

		String[] packets = response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
		String[] towersplit = null;
		if ((packets != null) && packets.length > 0) {
			towersplit = packets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
		}
		if (towersplit != null) {
			for (String split : towersplit) {
				String[] objectWiseSplit = split.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
				if (objectWiseSplit != null) {
					int object_tc = Integer.parseInt(objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

					if (object_tc == 9078) {
						String district_list = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						// A value with three records gives three entries in the same order. A
						// record with no name part throws at index 1, so the reply ends with an
						// error entry after the districts already added.
						String data1[]=district_list.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
						for (String values:data1){
							String district_code=values.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
							String distric_name = values.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[1];
							data= new ModelDistrict("",district_code,distric_name,"","","","");
							// The code is written as the literal 9078, which equals the parsed
							// value on this branch.
							data.setTranscode(9078+"");
							list.add(data);
						}
					}
					else if(Utils.isErrorTC(object_tc)){
						String status_tc = objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						// Field 1 carries the message for error and unknown codes alike, read with
						// literal indices that match INDEX_STATUS and INDEX_OBJECT_VALUE.
						String statusMsg = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						int tc_code = Integer.parseInt(status_tc);
						data = new ModelDistrict();
						data.setTranscode(tc_code + "");
						data.setErrmsg(statusMsg);
						list.add(data);
					}
					else {

						String status_tc = objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String statusMsg = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						int tc_code = Integer.parseInt(status_tc);
						data = new ModelDistrict();
						data.setTranscode(tc_code + "");
						data.setErrmsg(statusMsg);
						list.add(data);
					}
				}
			}
		}
	} catch (Exception e) {
		Logger.log(Utils.encodePackets(response));
		Logger.log(e);


			// Entries added before the failure are kept, and this error entry is placed last.
			ModelDistrict data=new ModelDistrict();
			data.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE+"");
			data.setErrmsg("Incorrect Response. Please try again.");
			list.add(data);
		}
		return list;
	}
}
