/*
 * Decodes the reply to a farmer-details change into a seven-slot string array. Slot 0 gets the
 * code and slot 1 a status; for 9054 and ERR_PENDING, slot 2 also gets the value in field 2. Only
 * the first packet is read, and the raw reply is logged first. A parse failure sets slot 0 to
 * INCORRECT_RESPONSE with a fixed message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ModifyFarmerDetailsDecoder {
    /**
     * Interface fields are implicitly public static final, so these act as plain constants. STATUS
     * and USER_NOT_LOGGED_IN_STATUS both name field 1.
     */
    private interface Details {
        int INDEX_OBJECT_VALUE = 1;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
        int INDEX_TC = 0;
        int INDEX_STATUS = 1;
        int INDEX_ERROR_STATUS = 3;
        int INDEX_RGID = 2;
    }

    /**
     * A null packetData throws NullPointerException from trim, outside the try, and reaches the
     * caller; later failures are caught. If no packets are found, every slot stays null.
     */
    public static String[] decode(Context mContext, String packetData) {

        Logger.log("response-->" + packetData);

        String[] strings = new String[7];
        String[] responsePacket1 = packetData.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] arrayPackets = null;
        if (responsePacket1 != null && responsePacket1.length > 0) {
            arrayPackets = responsePacket1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }
        if (arrayPackets != null) {
            try {
                int loginStatus;
                String[] finalPacket = arrayPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

                String responseCode = finalPacket[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                // Stored before parsing; the catch overwrites it on any unguarded failure.
                strings[0] = responseCode;
                loginStatus = Integer.parseInt(responseCode);

                switch (loginStatus){
                    case 9054: {
                        try {
                            String status = finalPacket[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[1] = status;
                        } catch (Exception e) {

                        }
                        try {
                            String rggID = finalPacket[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[2] = rggID;
                        } catch (Exception e) {

                        }
                        break;
                    }
                    // ERR_PENDING must be a compile-time int constant to serve as a case label. It
                    // reads the same two fields as 9054.
                    case Constants.ErrorCode.ERR_PENDING: {
                        try {
                            String status = finalPacket[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[1] = status;
                        } catch (Exception e) {

                        }
                        try {
                            String errorStatus = finalPacket[Details.INDEX_RGID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[2] = errorStatus;
                        } catch (Exception e) {

                        }
                        break;
                    }
                    default: {
                        // Both branches read field 1 unguarded, so a packet without it falls to
                        // the catch.
                        if (Utils.isErrorTC(loginStatus)) {
                            String status = finalPacket[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[1] = status;
                        } else {
                            String status = finalPacket[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            strings[1] = status;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(Utils.encodePackets(packetData));
                Logger.log(e);
                strings[0] = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
                strings[1] = "Incorrect Response. Please try again.";
            }
        }

        return strings;
    }

}
