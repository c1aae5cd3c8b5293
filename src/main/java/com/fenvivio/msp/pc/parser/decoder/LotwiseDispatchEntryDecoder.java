/*
 * Decodes the reply to a lot-wise dispatch entry into a fixed eight-slot string array rather than
 * a model. Only the first packet before the first MAIN_PACKET_END_END is read, and its field 0
 * code chooses which fields fill the slots. The slots are 0 code, 1 RID, 2 message, 3 IDTL, 4
 * dispatch status, 5 receipt status, 6 season and 7 TSN. Slots that a branch does not fill stay
 * null. An unguarded failure sets slot 0 to INCORRECT_RESPONSE with a fixed message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class LotwiseDispatchEntryDecoder {
    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    /**
     * Positions inside the first packet. The 9005 branch reads RID, TSN, IDTL and SEASON; the 934
     * branch reads the ERROR_STTS, DSTTS and RSTTS positions.
     */
    private static final int INDEX_STTS = 3;
    private static final int INDEX_DSTTS = 4;
    private static final int INDEX_ERROR_STTS = 2;
    private static final int INDEX_RID = 1;
    private static final int INDEX_RSTTS = 3;
    private static final int INDEX_TSN = 2;
    private static final int INDEX_IDTL = 4;
    private static final int INDEX_SEASON = 5;

    public static String[] decodeResponse(String collectionLedgerId, String receivedResponse) throws Exception {
        String responseCode = null;
        String message = "";
        String responseRID = null;
        String responseTSN = null, responseIDTLS = null, responseDispatchStatus = null, responseReceiptStatus = null, responseSeason = null;
        try {
            String[] responsePacket1 = receivedResponse.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] responsePackets = null;
            if (responsePacket1 != null && responsePacket1.length > 0) {
                responsePackets = responsePacket1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            if (responsePackets != null) {
                // responsePackets can be empty when the first piece holds only MAIN_PACKET_END
                // separators. Index 0 then throws, and the catch reports an incorrect response.
                String[] arrayPacketValues = responsePackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                responseCode = arrayPacketValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                int loginStatus = Integer.parseInt(responseCode);
                if (loginStatus == 9005) {
                    // All four reads are required. If the season is missing, the RID, TSN and IDTL
                    // already assigned stay in the array while slot 0 becomes the
                    // incorrect-response code.
                    responseRID = arrayPacketValues[INDEX_RID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    responseTSN = arrayPacketValues[INDEX_TSN].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    responseIDTLS = arrayPacketValues[INDEX_IDTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    responseSeason = arrayPacketValues[INDEX_SEASON].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    // The message is set to null only on this path; the other branches leave it as
                    // empty text when their field is missing.
                    message = null;
                } else if (loginStatus == 934) {
                    try {
                        message = arrayPacketValues[INDEX_ERROR_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } catch (Exception e) {

                    }
                    // The dispatch status defaults to DISCARDED and the receipt status to empty
                    // text; the defaults are kept when field 4 or field 3 is absent.
                    responseDispatchStatus = "DISCARDED";
                    try {
                        responseDispatchStatus = arrayPacketValues[INDEX_DSTTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }

                    responseReceiptStatus = "";
                    try {
                        responseReceiptStatus = arrayPacketValues[INDEX_RSTTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } catch (Exception e) {
                    }
                } else if (Utils.isErrorTC(loginStatus)) {
                    try {
                        message = arrayPacketValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        message = arrayPacketValues[INDEX_ERROR_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } catch (Exception e) {

                    }
                }
            } else {
                // Reached only when the reply holds nothing but packet-end separators. It is
                // reported as an incorrect response with code -45632.
                responseCode = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
                message = "Incorrect Response. Please try again.";
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(receivedResponse));
            Logger.log(e);
            // Overrides any code already read, e.g. a non-numeric field 0 whose raw text was
            // stored before parseInt failed.
            responseCode = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
            message = "Incorrect Response. Please try again.";
        }
        String[] values = new String[8];
        values[0] = responseCode;
        values[1] = responseRID;
        values[2] = message;
        values[3] = responseIDTLS;
        values[4] = responseDispatchStatus;
        values[5] = responseReceiptStatus;
        values[6] = responseSeason;
        values[7] = responseTSN;
        return values;
    }
}
