/*
 * Reads a raw server reply into one ModelCastDetails that every packet updates in turn, taking the
 * transaction code from field 0 and the status from field 3 for every code. Unlike the sibling
 * decoders, an outer parse failure is rethrown after logging rather than turned into an error
 * model.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelCastDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class CategoryResposeDecoder {

    private interface Details {
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_TC = 0;
        int INDEX_STATUS = 3;
    }

    public static ModelCastDetails decodeResponse(String f_Response) throws Exception {
        // One instance is shared by all packets, so values from an earlier packet survive unless a
        // later one overwrites them.
        ModelCastDetails l_ModelCastDetails = new ModelCastDetails();
        try {

            String[] l_Responses = f_Response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] l_Details = null;
            if (l_Responses != null && l_Responses.length > 0) {
                l_Details = l_Responses[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            if (l_Details != null) {
                for (String lResponseDetails :
                        l_Details) {
                    String[] l_ResponseTrans = lResponseDetails.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    // A non-numeric code or a missing field 0 reaches the outer catch and is
                    // rethrown.
                    int l_TranCode = Integer.parseInt(l_ResponseTrans[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                    // Set before the status read, so a packet without a readable field 3 still
                    // updates the code but keeps the previous status.
                    l_ModelCastDetails.setTranscode(l_TranCode);
                    if (l_TranCode == 9063) {
                        try {
                            l_ModelCastDetails.setStatus(l_ResponseTrans[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                        } catch (Exception ignored) {
                        }
                    } else if (Utils.isErrorTC(l_TranCode)) {
                        try {
                            l_ModelCastDetails.setTranscode(l_TranCode);
                            l_ModelCastDetails.setStatus(l_ResponseTrans[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // All three branches read the same field; only this one reports a read
                        // failure, through printStackTrace rather than Logger.
                        try {
                            l_ModelCastDetails.setStatus(l_ResponseTrans[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }
        } catch (Exception e) {
            // A parse failure here is logged and passed on to the caller.
            Logger.log(Utils.encodePackets(f_Response));
            Logger.log(e);
            throw e;
        }
        return l_ModelCastDetails;
    }
}
