/*
 * Decodes a duplicate-lot edit reply into a ModelDuplicateLot built with chained setters. It reads
 * every MAIN_PACKET_END packet before the first MAIN_PACKET_END_END, and each packet builds a new
 * model, so the last packet wins. Code 9033 stores the second field as the status, and every other
 * code stores it as the error message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EditDuplicateLotDecoder {
    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public static ModelDuplicateLot decodeResponse(String message) throws Exception {
        ModelDuplicateLot model;
        try {
            String[] mainPackets = message.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] responseArray = null;
            if (mainPackets != null && mainPackets.length > 0) {
                responseArray = mainPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }

            // Stays null, and null is returned, when the message has only MAIN_PACKET_END_END
            // delimiters and no packet array is produced.
            model = null;
            if (null != responseArray) {
                for (String responseString : responseArray) {
                    String[] activityArray = responseString.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    // A non-numeric code throws NumberFormatException, which the catch below turns
                    // into INCORRECT_RESPONSE.
                    int transactionCode = Integer.parseInt(activityArray[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    if (transactionCode == 9033) {
                        String status = activityArray[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model = new ModelDuplicateLot().setTransCode(transactionCode).setStatus(status);
                    } else if (Utils.isErrorTC(transactionCode)) {
                        String errMsg = activityArray[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model = new ModelDuplicateLot().setTransCode(transactionCode).setErrorMsg(errMsg);
                    } else if (transactionCode != 9033) {
                        String error = activityArray[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model = new ModelDuplicateLot().setTransCode(transactionCode).setErrorMsg(error);
                    } else {
                        String error = activityArray[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model = new ModelDuplicateLot().setTransCode(transactionCode).setErrorMsg(error);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a packet without a second field, discards the models from
            // earlier packets and returns INCORRECT_RESPONSE.
            model = new ModelDuplicateLot().setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE)
                    .setErrorMsg("Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(message));
            Logger.log(e);
        }
        return model;
    }
}
