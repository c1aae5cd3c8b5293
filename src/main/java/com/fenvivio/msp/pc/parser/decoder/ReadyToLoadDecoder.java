/*
 * Parses a delimited response text into a three-slot string array and reads only the first packet.
 * The text is cut on the end-of-end marker, then on the packet end marker, then into fields, and
 * each field's value is the element after its value separator. Slot 0 gets the tc from field 0,
 * the tc decides what fills slots 1 and 2, and a parse failure gives the incorrect-response code
 * with a message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ReadyToLoadDecoder {
    private static final int USER_NOT_LOGGED_IN_STATUS = 1;
    /**
     * Index of the value part once a field is split on the value separator; the part before it is
     * ignored.
     */
    private static final int OBJECT_VALUE = 1;
    private static final int TC = 0;
    private static final int RID = 1;
    private static final int STATUS = 2;

    public static String[] decodeResponse(String filePath) throws Exception {
        String[] strings = new String[3];
        try {
            String[] strPackets = filePath.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] strings1 = null;
            if (strPackets != null && strPackets.length > 0)
                strings1 = strPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            if (strings1 != null) {
                String[] strTmp2 = strings1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                // A missing or non-numeric tc throws, and the outer catch turns it into the
                // incorrect-response result. Empty input ends this way too, because splitting ""
                // gives a single empty field with no value part.
                int tc = Integer.parseInt(strTmp2[TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE]);
                strings[0] = strTmp2[TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                if (tc == 9004) {
                    strings[1] = strTmp2[RID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                    // Status is optional here: if field 2 is absent, the exception is swallowed
                    // and slot 2 stays null.
                    try {
                        strings[2] = strTmp2[STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                    } catch (Exception ex) {
                    }
                } else if (Utils.isErrorTC(tc)) {
                    // For error codes the message is in field 1 and goes into slot 2, so slot 1
                    // stays null.
                    try {
                        strings[2] = strTmp2[RID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                    } catch (Exception ex) {
                    }
                } else if (tc != 9004) {
                    // Every other non-error code reads field 1 into slot 1, the same position as
                    // RID.
                    strings[1] = strTmp2[USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                    try {
                        strings[2] = strTmp2[STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[OBJECT_VALUE];
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(Utils.encodePackets(filePath));
            Logger.log(ex);
            // Slot 1 keeps any value set before the failure; only slots 0 and 2 are replaced.
            strings[0] = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
            strings[2] = "Incorrect Response. Please try again.";
        }
        return strings;
    }

    //FORMAT={TC,RID,STATUS}

}
