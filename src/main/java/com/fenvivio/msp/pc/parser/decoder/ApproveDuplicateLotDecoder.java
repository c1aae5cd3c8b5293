/*
 * Turns a raw server reply into a ModelDuplicateLot, splitting it into packets, fields and
 * name/value pairs and taking the value at position 1. Code 9032 fills lot id, quantities, status
 * and season, error codes fill an error message, and any other code fills a message, lot id and
 * status. Each packet that parses replaces the model, so the last one wins. Optional fields sit in
 * their own try blocks, so a missing one just stays unset.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ApproveDuplicateLotDecoder {
    /**
     * Field 4 is read as bag inventory for 9032 packets and as the F lot status for other codes;
     * field 3 is the inventory for 9032 and the message otherwise.
     */
    private interface Details {
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_TC = 0;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
        //9032
        int INDEX_LOT_ID = 1;
        int INDEX_RTYPE = 2;
        int INDEX_INV_DTL = 3;
        int INDEX_F_LOT_STATUS = 4;
        int INDEX_S_LOT_STATUS = 5;
        int INDEX_FARMER_TAC = 6;
        int INDEX_SEASON_ID = 7;
        int INDEX_BAG_INV = 4;
        int INDEX_STATUS = 3;
    }

    public static ModelDuplicateLot decodeResponse(String f_Response) {
        // Transaction code 0 marks a reply that held no packets.
        ModelDuplicateLot l_ModelDuplicateLot = new ModelDuplicateLot().setTransCode(0);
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
                    if (l_TranCode == 9032) {
                        // Lot id is read outside any inner try, so a 9032 packet with fewer than
                        // two fields drops to the outer catch.
                        String l_LotId = l_ResponseTrans[Details.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        l_ModelDuplicateLot = new ModelDuplicateLot()
                                .setTransCode(l_TranCode)
                                .setLotId(l_LotId);
                        try {
                            // A missing or non-numeric value leaves the inventory quantity unset
                            // rather than failing the packet.
                            double lInvQty = Double.parseDouble(l_ResponseTrans[Details.INDEX_INV_DTL].
                                    split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                            l_ModelDuplicateLot.setInventoryQty(lInvQty);
                        } catch (Exception ignored) {
                        }
                        try {
                            double l_BagInvQty = Double.parseDouble(l_ResponseTrans[Details.INDEX_BAG_INV]
                                    .split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                            l_ModelDuplicateLot.setBagInvQty(l_BagInvQty);
                        } catch (Exception ignored) {
                        }
                        try {
                            String[] lSLotStatusDetails = l_ResponseTrans[Details.INDEX_S_LOT_STATUS]
                                    .split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            l_ModelDuplicateLot.setStatus(lSLotStatusDetails[Details.INDEX_OBJECT_VALUE].trim());
                        } catch (Exception ignored) {
                        }
                        // Defaults to an empty string so that setSeasonId is called even when
                        // field 7 is absent.
                        String l_SeasonId = "";
                        try {
                            String[] lSeasonDetails = l_ResponseTrans[Details.INDEX_SEASON_ID]
                                    .split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            l_SeasonId = lSeasonDetails[Details.INDEX_OBJECT_VALUE];
                        } catch (Exception ignored) {
                        }
                        l_ModelDuplicateLot.setSeasonId(l_SeasonId);
                    } else if (Utils.isErrorTC(l_TranCode)) {
                        // If the message cannot be read, no new model is built, and the one from
                        // an earlier packet, or the initial code-0 model, is kept.
                        try {
                            String l_ERR_Msg = l_ResponseTrans[Details.INDEX_LOT_ID].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            l_ModelDuplicateLot = new ModelDuplicateLot()
                                    .setTransCode(l_TranCode)
                                    .setErrorMsg(l_ERR_Msg);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // The message in field 3 is read before the model is replaced; if field 3
                        // is missing, the earlier model stays, and the status read below is then
                        // written onto it.
                        try {
                            String l_Status = l_ResponseTrans[Details.INDEX_INV_DTL].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            l_ModelDuplicateLot = new ModelDuplicateLot()
                                    .setTransCode(l_TranCode)
                                    .setErrorMsg(l_Status);
                            String l_LotID = l_ResponseTrans[Details.INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            l_ModelDuplicateLot.setLotId(l_LotID);
                        } catch (Exception ignored) {
                        }
                        try {
                            String[] lStatusDetails = l_ResponseTrans[Details.INDEX_F_LOT_STATUS]
                                    .split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
                            l_ModelDuplicateLot.setStatus(lStatusDetails[Details.INDEX_OBJECT_VALUE].trim());
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the outer parse, including a null reply or a non-numeric code,
            // discards partial results in favour of this fixed error model.
            l_ModelDuplicateLot = new ModelDuplicateLot().setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE).setErrorMsg("Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(f_Response));
            Logger.log(e);
        }
        return l_ModelDuplicateLot;
    }

}
