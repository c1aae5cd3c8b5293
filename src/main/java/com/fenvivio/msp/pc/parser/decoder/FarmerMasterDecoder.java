/*
 * Turns a delimited server reply into a ModelMasterData that holds farmer records and a
 * transaction code. The reply is cut at the end-of-message marker and only the first part is kept.
 * That part is split into segments, each a row of fields, and field 0 carries the code after a
 * value separator. Segments with code 9011 and type FR add a ModelFarmer to one shared list, and
 * any other code replaces the result with that code and its status text. Any exception during
 * parsing returns an INCORRECT_RESPONSE result instead.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmer;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FarmerMasterDecoder {
	private static final int INDEX_TC = 0;
	private static final int INDEX_OBJECT_VALUE = 1;
	private static final int INDEX_SEQ_VALUE = 2;
	private static final int INDEX_RTYPE = 3;
	private static final int INDEX_STATUS = 1;
	private static final int INDEX_NOP_VALUE = 1;
	private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
	/**
	 * Positions inside the detail record of an FR segment; the record needs at least six parts
	 * because index 5 is read.
	 */
	private interface FrDtl {
		int INDEX_DTL_FARMER_ID = 0;
		int INDEX_DTL_NAME = 1;
		int INDEX_DTL_MOB_NO = 2;
		int INDEX_DTL_ID_TYPE = 3;
		int INDEX_DTL_ID_NUMBER = 4;
		int INDEX_DTL = 4;
		int INDEX_DTL_STATUS = 5;
	}

	public static ModelMasterData decodeResponse(Context context, String response) throws Exception {
		ModelMasterData masterData = new ModelMasterData();
		try {
			ArrayList<ModelFarmer> list = new ArrayList<>();

			// The backslash prefix makes the first character of each marker match literally
			// instead of as a regex operator, and all text after the first end marker is ignored.
			String[] packets = response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
			String[] towersplit = null;
			int object_tc = 0;
			if ((packets != null) && packets.length > 0) {
				towersplit = packets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
			}
			if (towersplit != null) {
				for (String split : towersplit) {
					String[] objectWiseSplit = split.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
					if (objectWiseSplit != null) {
						// Field 0 has the form name, separator, value; element 1 is the numeric
						// code, and a missing value or non-numeric text throws into the catch
						// below.
						String tc = objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
						object_tc = Integer.parseInt(tc);
						masterData.setTransCode(object_tc);
						if (object_tc == 9011) {
							String status = objectWiseSplit[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
							String noOfRecords = objectWiseSplit[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
							String packetype = objectWiseSplit[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
							if (packetype.equals("FR")) {
								// Field 4 holds the farmer record: six parts give id, name,
								// mobile, ID type, ID number and status. Five parts throw, which
								// turns the whole reply into INCORRECT_RESPONSE and loses the
								// farmers already parsed.
								String resdata = objectWiseSplit[4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
								String[] packetdtl = resdata.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
								ModelFarmer data = new ModelFarmer(packetdtl[FrDtl.INDEX_DTL_FARMER_ID], packetdtl[FrDtl.INDEX_DTL_NAME], packetdtl[FrDtl.INDEX_DTL_MOB_NO], packetdtl[FrDtl.INDEX_DTL_ID_TYPE], packetdtl[FrDtl.INDEX_DTL_ID_NUMBER], packetdtl[FrDtl.INDEX_DTL_STATUS], null, null, null);
								list.add(data);
							}

						}else if(Utils.isErrorTC(object_tc)){
							String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
							String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
							int tc_code=Integer.parseInt(status_tc);
							// A non-9011 segment resets the result, so only the status of the last
							// such segment survives, while the list set after the loop still holds
							// farmers from earlier segments.
							masterData=new ModelMasterData();
							masterData.setTransCode(tc_code);
							masterData.setStatus(statusMsg);
						}
						else {
							String status_tc=objectWiseSplit[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
							String statusMsg=objectWiseSplit[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
							int tc_code=Integer.parseInt(status_tc);
							masterData=new ModelMasterData();
							masterData.setTransCode(tc_code);
							masterData.setStatus(statusMsg);
						}
					}

				}
				masterData.setFarmersList(list);
				// The code of the last segment is the one kept; for two FR segments coded 9011 the
				// result is 9011 with two farmers.
				masterData.setTransCode(object_tc);
			}
		} catch (Exception e) {
			Logger.log(Utils.encodePackets(response));
			Logger.log(e);

			// A fresh object is built so that no partial list or status from the failed parse
			// reaches the caller.
			masterData= new ModelMasterData();
			masterData.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
			masterData.setStatus("Incorrect Response. Please try again.");
		}
		return masterData;
	}
}
