/*
 * Parses a dispatch assaying reply into a ModelDispatchAssaying. It walks every MAIN_PACKET_END
 * packet before the first MAIN_PACKET_END_END. Each packet overwrites the transaction code, so the
 * last packet decides the result. Code 9048 records the dispatch ID, isErrorTC codes record the
 * message, and any other code rebuilds the model with the code, the message and the dispatch ID.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchAssaying;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DispatchAssayingDecoder {
    /**
     * INDEX_STTS and INDEX_ERR_STTS share position 3, so success and failure packets read their
     * status from the same field; INDEX_USER_NOT_LOGGED_IN_STATUS reads position 1 for isErrorTC
     * codes.
     */
    private interface IndexCodes {
        int INDEX_TC = 0;
        int INDEX_DID = 1;
        int INDEX_RID = 2;
        int INDEX_STTS = 3;
        int INDEX_ERR_STTS = 3;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    }

    private interface TransCode {
        int INDEX_OBJECT_VALUE = 1;
    }

    public static ModelDispatchAssaying decode(String message) {
        ModelDispatchAssaying model = new ModelDispatchAssaying();
        try {
            if (message.contains(Constants.TcpHandler.MAIN_PACKET_END_END))
                message = message.split(Constants.TcpHandler.MAIN_PACKET_END_END)[0];
            // Per-field failures are caught inside each branch and only logged, so decoding
            // continues with the next packet; only a failure reading the transaction code reaches
            // the outer catch.
            for (String part : message.split(Constants.TcpHandler.MAIN_PACKET_END)) {
                String[] mesArray = part.split(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(mesArray[IndexCodes.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE]);
                // Set before the branch runs, so a 9048 packet missing its status field still
                // reports 9048 but leaves the dispatch ID unset.
                model.setTransCode(tc);
                if (tc == 9048) {
                    try {
                        String did = mesArray[IndexCodes.INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE];
                        // the status value is not stored; reading it only checks that the field is present
                        String status = mesArray[IndexCodes.INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE];
                        model.setDispatchID(did);
                        model.setTransCode(tc);
                    } catch (Exception exception) {
                        Logger.log(exception);
                        Logger.log(Utils.encodePackets(message));
                    }
                } else if (Utils.isErrorTC(tc)) {
                    try {
                        // If this field is absent, the exception is swallowed and the error
                        // message stays unset.
                        String errMsg = mesArray[IndexCodes.INDEX_USER_NOT_LOGGED_IN_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE];
                        model.setErrorMsg(errMsg);
                    } catch (Exception ex) {
                    }
                } else {
                    try {
                        String did = mesArray[IndexCodes.INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE];
                        String errMsg = mesArray[IndexCodes.INDEX_ERR_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[TransCode.INDEX_OBJECT_VALUE];
                        // A new model drops any dispatch ID or message left by an earlier packet.
                        model = new ModelDispatchAssaying();
                        model.setTransCode(tc);
                        model.setErrorMsg(errMsg);
                        model.setDispatchID(did);
                    } catch (Exception e) {
                        Logger.log(e);
                        Logger.log(Utils.encodePackets(message));
                    }
                }
            }
        } catch (Exception exception) {
            Logger.log(exception);
            Logger.log(Utils.encodePackets(message));
            model.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            model.setErrorMsg("Incorrect Response. Please try again.");
        }
        return model;
    }
}
