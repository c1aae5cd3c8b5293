/*
 * Builds ModelLocation entries from a reply, each a state, district and taluka with their codes.
 * Segments with code 9002 and type SDT give one location from the detail record in field 4, and
 * 9002 segments of any other type add nothing. Any other code adds an entry holding the code and
 * field 1's message. A parsing failure appends an INCORRECT_RESPONSE entry after the entries
 * already collected.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchDistrictTalukaDecoder {
	private static final int INDEX_TC = 0;
	private static final int INDEX_OBJECT_VALUE = 1;
	private static final int INDEX_SEQ_VALUE = 2;
	private static final int INDEX_RTYPE = 3;
	private static final int INDEX_STATUS = 1;
	private static final int INDEX_NOP_VALUE = 1;
	private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
	
	/**
	 * Positions in the SDT detail record, which gives a code and then a name for each of state,
	 * district and taluka, so six parts are required.
	 */
	private interface LocationDetails {
		int INDEX_DTL_STATE_CODE = 0;
		int INDEX_DTL_STATE = 1;
		int INDEX_DTL_DIST_CODE = 2;
		int INDEX_DTL_DIST = 3;
		int INDEX_DTL_TALUKA_CODE = 4;
		int INDEX_DTL_TALUKA = 5;
		int INDEX_DTL = 4;
	}

	public static ArrayList<ModelLocation> decodeResponse(Context context, String response) throws Exception {
		ArrayList<ModelLocation> list=new ArrayList<>();
		try {
			ModelLocation data;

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

					if (object_tc == 9002) {
						String status = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						String noOfRecords = objectWiseSplit[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						String packetype = objectWiseSplit[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						// Code 9002 is also used by the district reply in FetchDistrictDecoder;
						// here the SDT type is what marks a state-district-taluka record.
						if (packetype.equals("SDT")) {
							String resdata = objectWiseSplit[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
							String[] packetdtl = resdata.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
							// The constructor takes names before codes, so the parts are passed
							// out of record order: state name, district name, state code, district
							// code, then taluka code and taluka name. A record of five parts
							// throws at index 5.
							data = new ModelLocation(packetdtl[LocationDetails.INDEX_DTL_STATE], packetdtl[LocationDetails.INDEX_DTL_DIST], packetdtl[LocationDetails.INDEX_DTL_STATE_CODE], packetdtl[LocationDetails.INDEX_DTL_DIST_CODE],packetdtl[LocationDetails.INDEX_DTL_TALUKA_CODE],packetdtl[LocationDetails.INDEX_DTL_TALUKA]);
							// The transcode is stored as text, so 9002 becomes "9002".
							data.setTranscode(object_tc+"");

							list.add(data);
						}

					}else if(Utils.isErrorTC(object_tc)){
						String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						int tc_code=Integer.parseInt(status_tc);
						data=new ModelLocation();
						data.setTranscode(tc_code+"");
						data.setErrmsg(statusMsg);
						list.add(data);
					}
					else {

						String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						int tc_code=Integer.parseInt(status_tc);
						data=new ModelLocation();
						data.setTranscode(tc_code+"");
						data.setErrmsg(statusMsg);
						list.add(data);
					}
				}
			}
		}
	} catch (Exception e) {
		Logger.log(Utils.encodePackets(response));
		Logger.log(e);


			// Earlier entries stay in the list and the error entry goes after them, so the list is
			// never empty after a failure.
			ModelLocation data=new ModelLocation();
			data.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE+"");
			data.setErrmsg("Incorrect Response. Please try again.");
			list.add(data);
		}
		return list;
	}
}
