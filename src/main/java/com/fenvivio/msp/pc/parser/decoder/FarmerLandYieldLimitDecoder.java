/*
 * Decodes a farmer land yield-limit reply into one ModelFarmerLandYieldLimit. Every
 * MAIN_PACKET_END packet before the first MAIN_PACKET_END_END is read in order and written into
 * the same model. A later packet overwrites the fields it sets, and values from earlier packets
 * remain for the fields it skips. The transaction code picks the fields: 9060 gives a yield
 * status; ERR_PENDING and 889 give an error with the farmer, commodity and season, and 889 adds a
 * yield limit; isErrorTC codes give only a message; other codes give a message with the farmer
 * TAC.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmerLandYieldLimitDecoder {
    /**
     * Position constants for fields within a packet; INDEX_OBJECT_VALUE instead indexes the value
     * inside a field split by MAIN_VALUE_SEPARATOR, and the yield limit sits in field 5, after the
     * season.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_FARMER_TAC = 2;
    private static final int INDEX_COMMODITY = 3;
    private static final int INDEX_SEASON_ID = 4;
    private static final int INDEX_YEILD_LIMIT = 5;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public static ModelFarmerLandYieldLimit decodeResponse(String message) throws Exception {
        ModelFarmerLandYieldLimit model = new ModelFarmerLandYieldLimit();
        try {
            // The leading backslash makes the regex split treat the delimiter's first character
            // literally; a message made only of delimiters splits to an empty array, which leaves
            // responseArray null and returns the blank model.
            String[] mainPackets = message.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] responseArray = null;
            if (mainPackets != null && mainPackets.length > 0) {
                responseArray = mainPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }

            if (null != responseArray) {
                for (String responseString : responseArray) {
                    String[] activityArray = responseString.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    if(activityArray != null) {
                        int transactionCode = Integer.parseInt(activityArray[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        // The success branch reads fields 1 to 4, so a packet with fewer than five
                        // fields throws and sends the whole decode to the catch.
                        if (transactionCode == 9060) {
                            String yieldStatus = activityArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String farmerTac = activityArray[INDEX_FARMER_TAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String commodity = activityArray[INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String seasonId = activityArray[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            model.setYieldStatus(yieldStatus);
                            model.setFarmerTacID(farmerTac);
                            model.setCommodity(commodity);
                            model.setSeasonId(seasonId);
                            model.setTransCode(transactionCode);
                        } else if (transactionCode == Constants.ErrorCode.ERR_PENDING) {
                            String errMsg = activityArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String farmerTac = activityArray[INDEX_FARMER_TAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String commodity = activityArray[INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String seasonId = activityArray[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            model.setErrorMessage(errMsg);
                            model.setFarmerTacID(farmerTac);
                            model.setCommodity(commodity);
                            model.setSeasonId(seasonId);
                            model.setTransCode(transactionCode);
                        } else if (transactionCode == 889) {
                            String error = activityArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String farmerTac = activityArray[INDEX_FARMER_TAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String commodity = activityArray[INDEX_COMMODITY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String seasonId = activityArray[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // A missing sixth field leaves the default 0.0, but a non-numeric
                            // value gets past this point and fails in parseDouble below, which
                            // sends the decode to the outer catch; for example, 25 becomes 25.0,
                            // an absent field becomes 0.0, and abc gives INCORRECT_RESPONSE.
                            String yieldLimit = "0.0";
                            try {
                                yieldLimit = activityArray[INDEX_YEILD_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            model.setErrorMessage(error);
                            model.setFarmerTacID(farmerTac);
                            model.setCommodity(commodity);
                            model.setSeasonId(seasonId);
                            model.setTransCode(transactionCode);
                            model.setYieldLimit(Double.parseDouble(yieldLimit));
                        } else if (Utils.isErrorTC(transactionCode)) {
                            String errMsg = activityArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            model.setTransCode(transactionCode);
                            model.setErrorMessage(errMsg);
                        } else {
                            String error = activityArray[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String farmerTac = activityArray[INDEX_FARMER_TAC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            model.setTransCode(transactionCode);
                            model.setErrorMessage(error);
                            model.setFarmerTacID(farmerTac);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(message));
            Logger.log(e);
            // The model is not recreated, so fields set by earlier packets, or by this packet
            // before the failing read, stay alongside INCORRECT_RESPONSE.
            model.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            model.setErrorMessage("Incorrect Response. Please try again.");
        }
        return model;
    }
}
