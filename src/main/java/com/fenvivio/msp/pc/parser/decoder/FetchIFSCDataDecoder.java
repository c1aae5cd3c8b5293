/*
 * Decodes a response string into a list of ModelIFSCData, one for each IFSC record or error
 * record. Only the text before the first MAIN_PACKET_END_END is used. It is split into records at
 * MAIN_PACKET_END and into fields at MAIN_PACKET_SEPARATOR, and each field's value is element 1
 * after MAIN_VALUE_SEPARATOR. A 9059 record whose type field reads IFSC, in any letter case,
 * yields an entry built from its detail field. Other codes yield error entries.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchIFSCDataDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_NOR = 5;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_STATUS = 1;

    /**
     * Positions inside the detail field's value after it is split at
     * INTERNAL_PACKET_DETAILS_SEPARATOR. The exception is INDEX_DTL, which is the detail field's
     * own position in the record.
     */
    private interface IFSCDetails {
        int INDEX_DTL_IFSC_CODE = 0;
        int INDEX_DTL_BANK_NAME = 1;
        int INDEX_DTL_BRANCH_CODE = 2;
        int INDEX_DTL = 4;
    }

    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    /**
     * Records are decoded in order with no per-record try. The first malformed record ends the
     * loop, and the outer catch appends one INCORRECT_RESPONSE entry after those already decoded.
     */
    public static ArrayList<ModelIFSCData> decodeResponse(Context context, String packets) throws Exception {
        ArrayList<ModelIFSCData> modelIFSCData = new ArrayList<>();
        String[] packetParts, packetItems, packetValues;
        int tc;
        try {

            packetParts = packets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            if (packetParts != null && packetParts.length > 0) {
                packetItems = packetParts[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            } else {
                packetItems = null;
            }

            // An input made only of end-end separators splits to an empty array, which leads here
            // and returns an empty list.
            if (packetItems == null) {
                return modelIFSCData;
            }

            for (String packetItem : packetItems) {
                packetValues = packetItem.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                if (packetValues != null) {
                    tc = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    switch (tc) {
                        case 9059:
                            // A 9059 record with fewer than four fields throws here. A type other
                            // than IFSC adds nothing.
                            String objectName = packetValues[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            if (objectName.equalsIgnoreCase("IFSC")) {
                                // Field 4's value is split again: a value of three parts joined by
                                // the details separator gives the IFSC code, bank name and branch
                                // code, in that order. Fewer than three parts throws into the
                                // outer catch. The separator is used as a regex without escaping.
                                String detailValues[] = packetValues[IFSCDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                                String ifscCode = detailValues[IFSCDetails.INDEX_DTL_IFSC_CODE];
                                String bankName = detailValues[IFSCDetails.INDEX_DTL_BANK_NAME];
                                String branchCode = detailValues[IFSCDetails.INDEX_DTL_BRANCH_CODE];
                                ModelIFSCData modelIFSC = new ModelIFSCData(ifscCode, bankName, branchCode);
                                modelIFSC.setTranscode(tc);
                                modelIFSCData.add(modelIFSC);
                            }
                            break;

                        default:
                            // Both branches read the message from field 1 and the same code again
                            // from field 0, so the entry holds tc and the value of field 1. A
                            // missing field 1 throws into the outer catch.
                            if (Utils.isErrorTC(tc)) {
                                int errorTC = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                String errorMessage = packetValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                ModelIFSCData modelIFSC = new ModelIFSCData();
                                modelIFSC.setTranscode(errorTC);
                                modelIFSC.setErrorMsg(errorMessage);
                                modelIFSCData.add(modelIFSC);
                            } else {
                                int errorTC = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                                String errorMessage = packetValues[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                ModelIFSCData modelIFSC = new ModelIFSCData();
                                modelIFSC.setTranscode(errorTC);
                                modelIFSC.setErrorMsg(errorMessage);
                                modelIFSCData.add(modelIFSC);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Logs the exception before the encoded packets, then adds the error entry, so decoded
            // entries come first in the returned list.
            Logger.log(e);
            Logger.log(Utils.encodePackets(packets));
            ModelIFSCData modelIFSCData1 = new ModelIFSCData();
            modelIFSCData1.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelIFSCData1.setErrorMsg("Incorrect Response. Please try again.");
            modelIFSCData.add(modelIFSCData1);
        }
        return modelIFSCData;
    }
}
