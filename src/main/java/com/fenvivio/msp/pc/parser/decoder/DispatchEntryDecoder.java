/*
 * Decodes a dispatch entry reply into a fixed seven-element String array ordered transCode, rid,
 * status, rStatus, dStatus, idtl, season, with null in any slot the transaction code does not
 * fill. Only the first packet before MAIN_PACKET_END_END and MAIN_PACKET_END is read. Code 9005
 * fills rid, rStatus and season; 934 fills status, dStatus and idtl with defaults; other codes
 * fill status alone.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DispatchEntryDecoder {
    /**
     * Field positions overlap by transaction code: position 3 is rStatus for 9005 but idtl for
     * 934, and position 4 is season for 9005 but dStatus for 934; INDEX_OBJECT_VALUE is the
     * value's position inside a field.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_RID = 1;
    private static final int INDEX_STTS = 2;
    private static final int INDEX_ERROR_STTS = 2;
    private static final int INDEX_RSTTS = 3;
    private static final int INDEX_IDTL = 3;
    private static final int INDEX_DSTTS = 4;
    private static final int INDEX_SEASON = 4;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public static String[] decodeResponse(String source, String message) throws Exception {
        String transCode = null;
        String rid = null;
        String status = null;
        String rStatus = null;
        String dStatus = null;
        String idtl = null;
        String season = null;
        try {
            String[] mainPackets = message.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] responseArray = null;
            if (mainPackets != null && mainPackets.length > 0) {
                responseArray = mainPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }

            if (responseArray != null) {
                String[] activityArray = responseArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                transCode = activityArray[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                int tc = Integer.parseInt(transCode);

                switch (tc) {
                    case 9005:
                        rid = activityArray[INDEX_RID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        rStatus = activityArray[INDEX_RSTTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        season = activityArray[INDEX_SEASON].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        break;
                    case 934:
                        // Each 934 field has its own default and swallowed exception, so a short
                        // packet still returns; for example, a packet with only three fields gives
                        // status from field 2, dStatus DISCARDED and idtl empty.
                        status = "";
                        try {
                            status = activityArray[INDEX_ERROR_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        } catch (Exception ignored) {
                        }
                        dStatus = "DISCARDED";
                        try {
                            dStatus = activityArray[INDEX_DSTTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        } catch (Exception ignored) {
                        }
                        idtl = "";
                        try {
                            idtl = activityArray[INDEX_IDTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        } catch (Exception ignored) {
                        }
                        break;
                    default:
                        status = "";
                        try {
                            // isErrorTC codes carry their message in field 1 and other codes in
                            // field 2; if the field is missing, status stays empty rather than
                            // null.
                            if (Utils.isErrorTC(tc)) {
                                status = activityArray[INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            } else {
                                status = activityArray[INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                }
            } else {
                // Reached when the message holds only MAIN_PACKET_END_END delimiters, since split
                // then drops every empty piece and returns an empty array.
                status = "Incorrect Response. Please try again.";
                transCode = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
            }
        } catch (Exception e) {
            // A failure such as a non-numeric code, a null message or a missing 9005 field ends
            // here, and slots already assigned keep their values; for 9005, rid may already be set
            // when rStatus or season is missing.
            status = "Incorrect Response. Please try again.";
            transCode = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
            Logger.log(Utils.encodePackets(message));
            Logger.log(e);
        }
        return new String[]{transCode, rid, status, rStatus, dStatus, idtl, season};
    }
}
