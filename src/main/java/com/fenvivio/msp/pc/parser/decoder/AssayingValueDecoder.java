/*
 * Turns a raw server reply into a ModelLotCollectionResponse, splitting it into packets, fields
 * and name/value pairs. Lot id from field 1 and lot status from field 3 are read from every packet
 * before its code is checked. Code 9027 adds inventory and season, code 939 adds a status from
 * field 2, and error or other codes build a response carrying a message. The last packet that
 * parses decides the result.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class AssayingValueDecoder {

    /**
     * Field 2 is the inventory for 9027 packets and the status for 939 and other non-error codes.
     */
    private interface Details {
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_TC = 0;

        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

        //9027
        int INDEX_LOT_ID = 1;
        int INDEX_INV_DTL = 2;
        int INDEX_LOT_STATUS = 3;
        int INDEX_SEASON = 4;
        //939
        int INDEX_STATUS = 2;
    }

    public static ModelLotCollectionResponse decodeResponse(String f_Response) throws Exception {
        // Stays null if the reply yields no packets, so callers can receive null.
        ModelLotCollectionResponse l_ModHolder = null;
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
                    int l_TranCode = Integer.parseInt(l_ResponseTrans[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                    // Reading fields 1 and 3 here means every packet, error packets included,
                    // needs at least four fields, or the outer catch takes over.
                    String l_LotID = l_ResponseTrans[Details.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String l_LotStatus = l_ResponseTrans[Details.INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];

                    if (l_TranCode == 9027) {
                        l_ModHolder = new ModelLotCollectionResponse(l_TranCode);
                        l_ModHolder.setLotID(l_LotID);
                        l_ModHolder.setLotStatus(l_LotStatus);
                        try {
                            // Inventory and season are optional: a missing or non-numeric value
                            // leaves the field unset.
                            double l_InvQty = Double.parseDouble(l_ResponseTrans[Details.INDEX_INV_DTL]
                                    .split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                            l_ModHolder.setInventoryQty(l_InvQty);
                        } catch (Exception ignored) {
                        }
                        try {
                            String l_SeasonId = l_ResponseTrans[Details.INDEX_SEASON]
                                    .split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            l_ModHolder.setSeasonId(l_SeasonId);
                        } catch (Exception ignored) {
                        }


                    } else if (l_TranCode == 939) {
                        String l_Status = l_ResponseTrans[Details.INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        l_ModHolder = new ModelLotCollectionResponse(l_TranCode, l_Status);
                        l_ModHolder.setLotID(l_LotID);
                        l_ModHolder.setLotStatus(l_LotStatus);

                    } else if (Utils.isErrorTC(l_TranCode)) {
                        // A failure here is ignored and keeps the response from any earlier
                        // packet, which may still be null.
                        try {
                            String l_ERR_Message = l_ResponseTrans[1].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            l_ModHolder = new ModelLotCollectionResponse(l_TranCode, l_ERR_Message);

                        } catch (Exception ignored) {
                        }
                    } else {
                        // Other codes carry their message in field 2, and a missing one goes to
                        // the outer catch.
                        String l_ERR_Message = l_ResponseTrans[2].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        l_ModHolder = new ModelLotCollectionResponse(l_TranCode, l_ERR_Message);
                    }
                }
            }
        } catch (Exception e) {
            // Logs the encoded reply and the exception, then returns a fixed INCORRECT_RESPONSE
            // model in place of any partial result.
            Logger.log(Utils.encodePackets(f_Response));
            Logger.log(e);
            l_ModHolder = new ModelLotCollectionResponse(Constants.ErrorCode.INCORRECT_RESPONSE, "Incorrect Response. Please try again.");
        }
        return l_ModHolder;
    }


}
