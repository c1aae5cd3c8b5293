/*
 * Parses a gunny-bag deposit reply into a ModelGunnyBagDeposit. It takes the first packet before
 * MAIN_PACKET_END_END and MAIN_PACKET_END, splits it into fields and reads the value after
 * MAIN_VALUE_SEPARATOR. Code 1087 yields a status, and any other code yields an error message from
 * the same field position.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelGunnyBagDeposit;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DepositGunnyBagDecoder {
    /**
     * INDEX_STATUS and INDEX_ERROR_MSG both point at the second field, whose meaning depends on
     * the transaction code; INDEX_OBJECT_VALUE is the value's position inside a field.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_STATUS = 1;
        int INDEX_ERROR_MSG = 1;
        int INDEX_OBJECT_VALUE = 1;
    }

    public static ModelGunnyBagDeposit decode(Context mContext, String message) {
        ModelGunnyBagDeposit model = new ModelGunnyBagDeposit();
        String[] mainPackets = message.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] responseArray = null;

        if (mainPackets != null && mainPackets.length > 0) {
            responseArray = mainPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }

        if (null != responseArray) {
            try {
                String[] bodyContents = responseArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(bodyContents[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                String status;
                // Stored before the switch, so the caller sees the server's code even when only an
                // error message follows; the catch overwrites it on failure.
                model.setTransCode(tc);
                switch (tc) {
                    case 1087:
                        status = bodyContents[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        model.setStatus(status);
                        break;
                    default:
                        // Whether or not isErrorTC matches, the second field's value goes into
                        // errorMsg.
                        if (Utils.isErrorTC(tc)) {
                            status = bodyContents[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            model.setErrorMsg(status);
                        } else {
                            status = bodyContents[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            model.setErrorMsg(status);
                        }
                        break;
                }
            } catch (Exception exception) {
                Logger.log(exception);
                Logger.log(message);
                // The model is not recreated here, so only the code and the message are replaced.
                model.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
                model.setErrorMsg("Incorrect Response. Please try again.");
            }
        }
        return model;
    }
}
