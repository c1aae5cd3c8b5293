/*
 * Turns a lot-collection reply string into a ModelLotCollectionResponse. The reply is cut at the
 * first MAIN_PACKET_END_END. The part before it is split into packets on MAIN_PACKET_END and each
 * packet into fields on MAIN_PACKET_SEPARATOR, and the value of a field is the piece after
 * MAIN_VALUE_SEPARATOR. The code in field 0 of a packet decides how its other fields are read.
 * Every packet builds a fresh model, so the returned one reflects the last packet, and any failure
 * outside the per-field guards replaces it with an INCORRECT_RESPONSE model.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class LotCollectionDecoder {
    /**
     * Field positions within one packet; which ones apply depends on the code branch, so one
     * position can mean different things, e.g. field 4 is the bag inventory under 9003 but the
     * farmer id under 924.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    /**
     * Within a field, index 0 is the part before the value separator and index 1 is the value read
     * everywhere below.
     */
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 2;
    private static final int INDEX_LOT_STATUS = 3;
    private static final int INDEX_LOT_EXISTS_FARMER_ID = 4;
    private static final int INDEX_LOT_EXISTS_SEASON_ID = 5;
    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_LOT_FILE = 7;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_SEASON_ID = 6;
    private static final int INDEX_BAG_INV = 4;
    private static final int INDEX_RATE = 3;
    private static final int INDEX_FARMER_ID = 5;

    /**
     * Returns null when splitting yields no packet, because the model starts null and is only set
     * inside the loop. This happens, for example, when the text before the first end-end marker
     * holds only MAIN_PACKET_END separators. A null responseData throws inside the try and yields
     * the INCORRECT_RESPONSE model.
     */
    public static ModelLotCollectionResponse decodeResponse(String responseData) throws Exception {
        ModelLotCollectionResponse modelLotCollectionResponse = null;
        try {
            // String.split takes a regex, so the separator is escaped with a backslash; only the
            // part before the first end-end marker is kept.
            String[] responsePacket1 = responseData.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] arrayPackets = null;
            // split never returns null. The length check covers input made only of end-end
            // separators, where split drops the trailing empty strings and returns an empty array.
            if (responsePacket1 != null && responsePacket1.length > 0) {
                arrayPackets = responsePacket1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            if (arrayPackets != null) {
                for (String arrayPacket : arrayPackets) {
                    String[] arrayPacketValues = arrayPacket.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    // The code must parse as an int and field 0 must have a value after the
                    // separator. Otherwise the outer catch turns the whole reply into an incorrect
                    // response, dropping any model built from earlier packets.
                    int responseCode = Integer.parseInt(arrayPacketValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    if (responseCode == 9003) {
                        // In the 9003 branch only the lot id is required. Every later field sits
                        // in its own try, so a missing or malformed field is left unset instead of
                        // failing the reply.
                        String lotId = arrayPacketValues[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        modelLotCollectionResponse = new ModelLotCollectionResponse(responseCode);
                        modelLotCollectionResponse.setLotID(lotId);
                        try {

                            String qtyStr = arrayPacketValues[INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // The inner try guards only the parse; the outer one also absorbs a
                            // missing field 2.
                            try {
                                modelLotCollectionResponse.setInventoryQty(Double.parseDouble(qtyStr));
                            } catch (Exception e) {

                            }

                        } catch (Exception e) {

                        }

                        try {
                            String qtyStr = arrayPacketValues[INDEX_BAG_INV].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotCollectionResponse.setBagInvQty(Double.parseDouble(qtyStr));
                        } catch (Exception e) {

                        }

                        try {
                            String rate = arrayPacketValues[INDEX_RATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // A blank rate becomes -1: a value of three spaces trims to empty and
                            // stores -1. A non-numeric rate throws, and setRate is skipped.
                            double value = -1;
                            if (rate != null && !rate.trim().equals("")) {
                                value = Double.parseDouble(rate);
                            }
                            modelLotCollectionResponse.setRate(value);
                        } catch (Exception e) {

                        }

                        try {
                            String farmerId = arrayPacketValues[INDEX_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotCollectionResponse.setFarmerId(farmerId);
                        } catch (Exception e) {

                        }
                        // The season id is the only field here whose failure is handled: it is set
                        // to empty text and the stack trace is printed.
                        try {
                            String seasonId = arrayPacketValues[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotCollectionResponse.setSeasonId(seasonId);
                        } catch (Exception e) {
                            modelLotCollectionResponse.setSeasonId("");
                            e.printStackTrace();
                        }

                    } else if (responseCode == 924) { //Lot Exists Response
                        // Lot id, status and lot status are read without guards, so a 924 packet
                        // with fewer than four fields fails the whole reply.
                        String lotId = arrayPacketValues[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String status = arrayPacketValues[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String lotStatus = arrayPacketValues[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        // The farmer id stays null and the season id stays empty when their fields
                        // are absent, and both are still passed to the model.
                        String farmerId = null, seasonId = "";

                        try {
                            farmerId = arrayPacketValues[INDEX_LOT_EXISTS_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                        } catch (Exception e) {

                        }

                        try {
                            seasonId = arrayPacketValues[INDEX_LOT_EXISTS_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                        } catch (Exception e) {
                            seasonId = "";
                            e.printStackTrace();
                        }

                        modelLotCollectionResponse = new ModelLotCollectionResponse(responseCode, status);
                        modelLotCollectionResponse.setLotID(lotId);
                        modelLotCollectionResponse.setLotStatus(lotStatus);
                        modelLotCollectionResponse.setFarmerId(farmerId);
                        modelLotCollectionResponse.setSeasonId(seasonId);
                    } else if (Utils.isErrorTC(responseCode)) {
                        String status;
                        // For 978 the status sits one field further along (1 + 1 = 2), so field 2
                        // is read; other error codes read field 1.
                        if (responseCode == 978) {
                            status = arrayPacketValues[INDEX_USER_NOT_LOGGED_IN_STATUS + INDEX_OBJECT_VALUE].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        } else {
                            status = arrayPacketValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        }
                        modelLotCollectionResponse = new ModelLotCollectionResponse(responseCode, status);
                    } else {
                        // Fallback for any other code. The model is first built with only the
                        // code, so a model is still returned when field 2 is missing.
                        modelLotCollectionResponse = new ModelLotCollectionResponse(responseCode);
                        try {
                            // Status and lot id share one try, so a missing status also leaves the
                            // lot id unset.
                            String status = arrayPacketValues[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotCollectionResponse = new ModelLotCollectionResponse(responseCode, status);

                            String lotID = arrayPacketValues[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotCollectionResponse.setLotID(lotID);
                        } catch (Exception e) {

                        }

                        try {
                            // The farmer id comes from field 4 here, as in the 924 layout, not
                            // from field 5 as in the 9003 branch.
                            String farmerId = arrayPacketValues[INDEX_LOT_EXISTS_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotCollectionResponse.setFarmerId(farmerId);
                        } catch (Exception e) {

                        }

                        try {
                            String lotStatus = arrayPacketValues[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotCollectionResponse.setLotStatus(lotStatus);
                        } catch (Exception e) {

                        }

                        try {
                            // Field 7 is stored untrimmed as the profile image path.
                            String lotFile = arrayPacketValues[INDEX_LOT_FILE].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotCollectionResponse.setProfileImagePath(lotFile);
                        } catch (Exception e) {

                        }

                    }
                }
            }
        } catch (Exception e) {
            // The encoded reply is logged both before and after the error model is built.
            Logger.log(Utils.encodePackets(responseData));
            modelLotCollectionResponse = new ModelLotCollectionResponse(Constants.ErrorCode.INCORRECT_RESPONSE, "Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(responseData));
            Logger.log(e);
        }
        return modelLotCollectionResponse;
    }
}
