/*
 * Turns a raw server reply into a ModelDOFromPCHolder. The reply is cut at MAIN_PACKET_END_END,
 * and only the first piece is split into packets at MAIN_PACKET_END. Each packet is split into
 * fields at MAIN_PACKET_SEPARATOR, and each field at MAIN_VALUE_SEPARATOR into a name and a value,
 * with the value at position 1. Field 0 holds the transaction code, which picks the fields read
 * next. Each packet builds a fresh holder, so the last packet decides the result.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class AcceptBagReceiptDecoder {

    /**
     * Field positions within one packet, grouped by transaction code; INDEX_INV_DTL also serves as
     * the status field for codes other than 9067, 9070 and error codes.
     */
    private interface Details {
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_TC = 0;

        //9067
        int INDEX_DID = 1,
                INDEX_INV_DTL = 2,
                INDEX_STTS = 3;

        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

        //9070
        int INDEX_F_DID = 1;
        int INDEX_F_STATUS = 2;


    }

    public static ModelDOFromPCHolder decodeResponse(String f_Response) throws Exception {
        String[] l_Details = null;
        ModelDOFromPCHolder l_ModelHolder = new ModelDOFromPCHolder();
        try {
            String[] l_Responses = f_Response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            if (l_Responses != null && l_Responses.length > 0) {
                l_Details = l_Responses[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            // Stays null only when the reply splits into no pieces at all, for instance a reply
            // made only of end markers; the empty holder is then returned.
            if (null == l_Details) {
                return l_ModelHolder;
            }
            String lResponseDetails = "";
            int l_TranCode = -1;
            int l_Length = l_Details.length;
            for (int i = 0; i < l_Length; i++) {
                lResponseDetails = l_Details[i];
                String[] l_ResponseTrans = lResponseDetails.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

                l_TranCode = Integer.parseInt(l_ResponseTrans[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                // A new holder per packet discards whatever earlier packets set.
                l_ModelHolder = new ModelDOFromPCHolder();
                l_ModelHolder.setTc(l_TranCode);
                if (l_TranCode == 9067) {
                    String l_DeliveryID = l_ResponseTrans[Details.INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String l_Qty = l_ResponseTrans[Details.INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];

                    // A 9067 packet with only three fields throws here, so its status falls back
                    // to CONFIRMED.
                    try {
                        l_ModelHolder.setStatus(l_ResponseTrans[Details.INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                    } catch (Exception e) {
                        l_ModelHolder.setStatus("CONFIRMED");
                    }
                    l_ModelHolder.setDid(l_DeliveryID);
                    l_ModelHolder.setInvQty(l_Qty);

                } else if (l_TranCode == 9070) {
                    String l_F_Status = l_ResponseTrans[Details.INDEX_F_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String l_F_DID = l_ResponseTrans[Details.INDEX_F_DID].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    l_ModelHolder.setDid(l_F_DID);
                    l_ModelHolder.setStatus(l_F_Status);
                } else {
                    // Error codes carry their message in field 1, which is stored as the status.
                    if (Utils.isErrorTC(l_TranCode)) {
                        String l_ERR_Msg = l_ResponseTrans[1].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        l_ModelHolder.setStatus(l_ERR_Msg);
                    } else {
                        String lStatus = l_ResponseTrans[Details.INDEX_INV_DTL].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        l_ModelHolder.setStatus(lStatus);
                    }
                }
            }
        } catch (Exception e) {
            // A null reply, a non-numeric code or a short packet ends up here; TC and status are
            // overwritten, while any did or quantity already set on the current holder remain.
            Logger.log(Utils.encodePackets(f_Response));
            l_ModelHolder.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);
            l_ModelHolder.setStatus("Incorrect Response. Please try again.");
            Logger.log(e);
        }
        return l_ModelHolder;
    }
}
