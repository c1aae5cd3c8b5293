/*
 * Decodes a duplicate-lot response into one ModelDuplicateLot. Every packet is split into fields,
 * its tc and lot id are read, and the tc picks how the remaining fields are parsed. Each
 * successful branch replaces the model, so the last packet wins. A failure outside the per-field
 * try blocks discards everything and returns an incorrect-response model.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class RejectDuplicateLotDecoder {
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_TC = 0;
    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_STATUS = 3;
    private static final int INDEX_LOT_STATUS = 4;
    private static final int INDEX_BAG_INV = 5;
    private static final int INDEX_FARMER_TAC = 6;
    private static final int INDEX_SEASON_ID = 7;

    public static ModelDuplicateLot decodeResponse(String filePath) {
        // A starting model with code 0 is returned if no branch ever replaces it, for example when
        // the error message field is missing.
        ModelDuplicateLot model = new ModelDuplicateLot().setTransCode(0);
        String[] packets = null;
        try {

            String[] strPackets = filePath.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

            if (strPackets != null && strPackets.length > 0)
                packets = strPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            if (packets != null) {
                for (String packet : packets) {
                    String[] strTmp2 = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    int tc = Integer.parseInt(strTmp2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    // The lot id is read before branching, so every packet needs at least two
                    // fields. Otherwise the outer catch replaces the whole result, even for error
                    // codes.
                    String lotId = strTmp2[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    if (tc == 9032) {
                        // Each optional field below is parsed in its own try. A missing or
                        // non-numeric value leaves only that property at its default, and the rest
                        // still load.
                        model = new ModelDuplicateLot().setTransCode(tc).setLotId(lotId);
                        try {
                            model.setInventoryQty(Double.parseDouble(strTmp2[INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]));
                        } catch (Exception e) {
                        }
                        try {
                            model.setBagInvQty(Double.parseDouble(strTmp2[INDEX_BAG_INV].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]));
                        } catch (Exception e) {
                        }
                        try {
                            model.setStatus(strTmp2[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim());
                        } catch (Exception e) {
                        }
                        try {
                            model.setSeasonId(strTmp2[INDEX_SEASON_ID].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        } catch (Exception e) {
                            // Season id falls back to an empty string rather than staying unset.
                            model.setSeasonId("");
                        }

                    } else if (Utils.isErrorTC(tc)) {
                        try {
                            String status = strTmp2[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // If field 1 is missing, the model is not replaced and the previous
                            // model is returned as it was.
                            model = new ModelDuplicateLot().setTransCode(tc).setErrorMsg(status);
                        } catch (Exception e) {
                        }

                    } else {
                        try {
                            // For other codes the message is in field 3 and the lot status in
                            // field 4.
                            String stts = strTmp2[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            model = new ModelDuplicateLot().setTransCode(tc).setErrorMsg(stts);
                            // If field 3 is missing, this block is skipped and the lot status
                            // below is written onto the previous model instead. For example, with
                            // a single packet it would land on the code-0 starting model.
                            model.setLotId(lotId);
                        } catch (Exception e) {
                        }
                        try {
                            String lotStts = strTmp2[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();

                            model.setStatus(lotStts);

                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The whole model is replaced, so partial data from earlier packets does not survive a
            // failure.
            model = new ModelDuplicateLot().setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE).setErrorMsg("Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(filePath));
            Logger.log(e);
        }
        return model;
    }

}
