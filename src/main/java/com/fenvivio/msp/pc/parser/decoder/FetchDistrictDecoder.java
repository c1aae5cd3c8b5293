/*
 * Builds a list of ModelDistrict entries from a reply, one entry per segment of the first message.
 * Segments with code 9002 and type DT yield a district carrying the state code, district code and
 * name, hash key, record count and unit key, and other 9002 segments add nothing. Every other code
 * yields an entry holding only that code and its field 1 message. A parsing failure appends one
 * INCORRECT_RESPONSE entry to whatever was already collected.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchDistrictDecoder {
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
	
	/**
	 * Positions inside the DT detail record in field 5: the code comes first, then the name.
	 */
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

					if (object_tc == 9002) {
						String status = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						String noOfRecords = objectWiseSplit[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
						String packetype = objectWiseSplit[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						// Field 8 is read before field 7, so a 9002 segment must have at least
						// nine fields; with fewer it throws into the catch.
						String districtNo = objectWiseSplit[INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String UomKey;
						try{
							// Only the value part can be missing here. When field 7 ends at its
							// separator, split drops the trailing empty string, so index 1 is
							// absent and the key becomes empty instead of failing the reply.
							UomKey=objectWiseSplit[INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						}
						catch (Exception e)
						{
							UomKey=	"";

						}
						String uomKeyRef;
						try{
							// This reads the same field 7 as the key above, so both constructor
							// arguments always carry equal text.
							uomKeyRef=objectWiseSplit[INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						}
						catch (Exception e)
						{
							uomKeyRef=	"";

						}
						String stateCode = objectWiseSplit[INDEX_STATE_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String hashkey = objectWiseSplit[INDEX_HASHKEY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						if (packetype.equals("DT")) {
							String resdata = objectWiseSplit[5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
							String[] packetdtl = resdata.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
							// For a detail value with a code and a name, the entry gets that pair
							// plus the state code, hash key and count taken from the outer fields.
							data = new ModelDistrict(stateCode, packetdtl[LocationDetails.INDEX_DTL_DIST_CODE], packetdtl[LocationDetails.INDEX_DTL_DIST],hashkey,districtNo,UomKey,uomKeyRef);
							data.setTranscode(object_tc+"");

							list.add(data);
						}

					}else if(Utils.isErrorTC(object_tc)){
						String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						int tc_code=Integer.parseInt(status_tc);
						data=new ModelDistrict();
						data.setTranscode(tc_code+"");
						data.setErrmsg(statusMsg);
						list.add(data);
					}
					else {

						String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						int tc_code=Integer.parseInt(status_tc);
						data=new ModelDistrict();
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


			// Entries parsed before the failure stay in the list, and this error entry is added
			// after them.
			ModelDistrict data=new ModelDistrict();
			data.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE+"");
			data.setErrmsg("Incorrect Response. Please try again.");
			list.add(data);
		}
		return list;
	}
}
