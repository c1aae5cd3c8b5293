/*
 * Parses a server reply to a yield-limit delete into a ModelFarmerLandYieldLimit. decode keeps the
 * text before the first MAIN_PACKET_END_END and takes its first MAIN_PACKET_END packet. It splits
 * that packet into fields by MAIN_PACKET_SEPARATOR and reads each field's value as the part after
 * MAIN_VALUE_SEPARATOR. The transaction code in the first field picks which fields are copied, and
 * any parse failure yields a fresh model marked INCORRECT_RESPONSE.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DeleteYeildLimitDecoder {
    /**
     * Positions of fields within a packet, except INDEX_OBJECT_VALUE, which is the position of the
     * value inside one field once it is split by MAIN_VALUE_SEPARATOR; it and INDEX_STATUS are
     * both 1 but index different arrays.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_STATUS = 1;
        int INDEX_FTAC = 2;
        int INDEX_COM = 3;
        int INDEX_SNID = 4;
        int INDEX_TOTAL_YEILD_LIMIT = 5;
        int INDEX_OBJECT_VALUE = 1;
    }

    public static ModelFarmerLandYieldLimit decode(String message) {
        ModelFarmerLandYieldLimit model = new ModelFarmerLandYieldLimit();
        // The leading backslash makes the regex split treat the delimiter's first character
        // literally. A message made only of delimiters splits to an empty array, which leaves
        // responseArray null and returns a blank model with no transaction code.
        String[] mainPackets = message.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] responseArray = null;
        if (mainPackets != null && mainPackets.length > 0) {
            responseArray = mainPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }

        if (responseArray != null) {
            try {
                String[] bodyContents = responseArray[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(bodyContents[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                switch (tc) {
                    case 9062:
                        // On success the farmer, commodity and season come from fields 2 to 4; if
                        // any of these is missing, the read throws and the outer catch handles it.
                        String ftac = bodyContents[Details.INDEX_FTAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        String com = bodyContents[Details.INDEX_COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        String seasonId = bodyContents[Details.INDEX_SNID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        try {
                            // A missing sixth field or a non-numeric value falls back to a limit
                            // of 0 instead of failing the whole decode; for example a value of
                            // 12.5 is stored as 12.5, while a value of abc is stored as 0.
                            String yeildLimit = bodyContents[Details.INDEX_TOTAL_YEILD_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                            model.setYieldLimit(Double.parseDouble(yeildLimit));
                        } catch (Exception exception) {
                            model.setYieldLimit(0);
                        }
                        model.setFarmerTacID(ftac);
                        model.setCommodity(com);
                        model.setSeasonId(seasonId);
                        break;
                    // A pending error stores the status text as the message and also keeps the
                    // farmer, commodity and season, unlike other codes, which keep only the
                    // message.
                    case Constants.ErrorCode.ERR_PENDING:
                        String error = bodyContents[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        String seasonId_error = bodyContents[Details.INDEX_SNID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        String com_error = bodyContents[Details.INDEX_COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        String ftac_error = bodyContents[Details.INDEX_FTAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        model.setErrorMessage(error);
                        model.setFarmerTacID(ftac_error);
                        model.setCommodity(com_error);
                        model.setSeasonId(seasonId_error);
                        break;
                    default:
                        error = bodyContents[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        model.setErrorMessage(error);
                        break;
                }
                // Set only after every field read has succeeded; if one throws, the catch builds a
                // new model, so no half-filled fields survive.
                model.setTransCode(tc);
            } catch (Exception exception) {
                Logger.log(Utils.encodePackets(message));
                Logger.log(exception);
                model = new ModelFarmerLandYieldLimit();
                model.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
                model.setErrorMessage("Incorrect Response. Please try again.");
            }
        }

        return model;
    }
}
