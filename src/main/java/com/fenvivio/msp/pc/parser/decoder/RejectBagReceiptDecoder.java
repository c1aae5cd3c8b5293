/*
 * Decodes a delimited response into a single ModelDOFromPCHolder. Each packet is split into
 * fields, the tc in field 0 is parsed, and the rest of the packet is read according to that tc. A
 * fresh model is built for each packet, so the returned model reflects only the last packet that
 * was reached. Any parse failure is logged and turns the model into an incorrect-response result.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class RejectBagReceiptDecoder {

    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_TC = 0;
    private static final int INDEX_DID = 1;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_F_STATUS = 1;
    private static final int INDEX_F_DID = 2;
    private static final int INDEX_STTS = 3;

    public static ModelDOFromPCHolder decodeResponse(String filePath) throws Exception {
        ModelDOFromPCHolder model = null;
        String[] packets = null;
        try {

            String[] strPackets = filePath.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

            if (strPackets != null && strPackets.length > 0)
                packets = strPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            // String.split never returns null, so decoding normally goes on into the packet loop.
            if (packets == null) return null;

            for (String packet : packets) {
                String[] strTmp2 = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(strTmp2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                // The model is created after the tc parse succeeds, so a tc failure in a later
                // packet leaves the previous packet's model in place for the catch block.
                model = new ModelDOFromPCHolder();
                model.setTc(tc);
                if (tc == 9068) {
                    String did = strTmp2[INDEX_DID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    model.setDid(did);

                    // Both values are extracted before either setter runs. If field 2 or field 3
                    // is missing, neither the inventory nor the status is set, and the did from
                    // field 1 stays.
                    try {
                        String invDtl = strTmp2[INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String stts = strTmp2[INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model.setStatus(stts);
                        model.setInvQty(invDtl);
                    } catch (Exception e) {
                    }
                } else if (tc == 9070) {

                    // In this layout the status comes before the did: field 1 is the status and
                    // field 2 is the did.
                    String status = strTmp2[INDEX_F_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    String fromDid = strTmp2[INDEX_F_DID].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    model.setDid(fromDid);
                    model.setStatus(status);


                } else if (Utils.isErrorTC(tc)) {
                    String status = strTmp2[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    model.setStatus(status);
                } else {
                    // Codes that are neither known nor errors are read the same way as errors,
                    // with the status in field 1.
                    String status = strTmp2[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    model.setStatus(status);
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(filePath));
            Logger.log(e);
            // The model may already hold data when the error is applied. For example, if packet 2
            // fails while parsing its tc, packet 1's model keeps its did and only its tc and
            // status are overwritten.
            if (model == null) {
                model = new ModelDOFromPCHolder();
            }
            model.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);
            model.setStatus("Incorrect Response. Please try again.");

        }
        return model;
    }

}
