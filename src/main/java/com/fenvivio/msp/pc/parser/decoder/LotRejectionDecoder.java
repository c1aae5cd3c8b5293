/*
 * Turns a lot-rejection reply into a ModelLotRejectionDetails. It cuts the reply at the first
 * MAIN_PACKET_END_END, splits that into packets on MAIN_PACKET_END and packets into fields on
 * MAIN_PACKET_SEPARATOR, and takes each value after MAIN_VALUE_SEPARATOR. The lot id in field 1 is
 * read up front for every packet, then the code in field 0 picks the branch. Each packet replaces
 * the model, so the last one wins. A failure outside the per-field guards yields an
 * INCORRECT_RESPONSE model instead.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class LotRejectionDecoder {
    /**
     * Field positions per branch. Several share a number: field 4 holds both the bag inventory and
     * the season id under 9113, and the farmer id under 924.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 2;
    private static final int INDEX_LOT_STATUS = 3;
    private static final int INDEX_LOT_EXISTS_FARMER_ID = 4;
    private static final int INDEX_LOT_EXISTS_SEASON_ID = 5;
    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_SEASON_ID = 4;
    private static final int INDEX_BAG_INV = 4;
    private static final int INDEX_RATE = 3;
    private static final int INDEX_FARMER_ID = 3;

    /**
     * Returns null if no packet survives splitting, since the model starts null and is only
     * assigned inside the loop.
     */
    public static ModelLotRejectionDetails decodeResponse(String responseData) throws Exception {
        ModelLotRejectionDetails  modelLotRejectionDetails = null;
        try {
            String[] responsePacket1 = responseData.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] responsePackets = null;
            if (responsePacket1 != null && responsePacket1.length > 0) {
                responsePackets = responsePacket1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            if (responsePackets != null) {
                for (String responsePacket : responsePackets) {
                    String[] arrayPacketValues = responsePacket.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    int responseCode = Integer.parseInt(arrayPacketValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    // Read before the code is checked, so even an error packet without field 1
                    // fails the whole reply through the outer catch.
                    String lotId = arrayPacketValues[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    if (responseCode == 9113) {
                        modelLotRejectionDetails = new ModelLotRejectionDetails();
                        modelLotRejectionDetails.setTc(responseCode);
                        modelLotRejectionDetails.setLotID(lotId);

                        try {
                            // The inventory quantity is parsed as a double and skipped when the
                            // field is missing or not numeric.
                            String qtyStr = arrayPacketValues[INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotRejectionDetails.setInvtryQty(Double.parseDouble(qtyStr));
                        } catch (Exception e) {
                        }

                        try {
                            String qtyStr = arrayPacketValues[INDEX_BAG_INV].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // The bag inventory must be a whole number. A value like 12.5 fails
                            // Integer.parseInt and 0 is stored; only a missing field skips the
                            // setter.
                            int bagInvQty = 0;
                            try {
                                bagInvQty = Integer.parseInt(qtyStr);
                            } catch (Exception e) {

                            }
                            modelLotRejectionDetails.setBagInvQty(bagInvQty);
                        } catch (Exception e) {
                        }

                        try {
                            String farmerId = arrayPacketValues[INDEX_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotRejectionDetails.setFarmerId(farmerId);
                        } catch (Exception e) {
                        }

                        // On failure the season id is set to empty text and the stack trace
                        // printed, as in the 924 branch.
                        try {
                            String seasonId = arrayPacketValues[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotRejectionDetails.setSeasonId(seasonId);
                        } catch (Exception e) {
                            modelLotRejectionDetails.setSeasonId("");
                            e.printStackTrace();
                        }
                    } else if (responseCode == 924) { //Lot Exists Response
                        // Status and lot status are unguarded, so a 924 packet needs at least four
                        // fields.
                        String status = arrayPacketValues[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String lotStatus = arrayPacketValues[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        String farmerId = null;
                        String seasonId = "";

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

                        // Built after the optional reads, so the farmer id (null if absent) and
                        // the season id (empty if absent) are always applied. setStatus then
                        // receives the lot status from field 3.
                        modelLotRejectionDetails = new ModelLotRejectionDetails(responseCode, status);
                        modelLotRejectionDetails.setLotID(lotId);
                        modelLotRejectionDetails.setStatus(lotStatus);
                        modelLotRejectionDetails.setFarmerId(farmerId);
                        modelLotRejectionDetails.setSeasonId(seasonId);
                    } else if (Utils.isErrorTC(responseCode)) {
                        // Error codes carry their status in field 1; a packet without it falls to
                        // the outer catch.
                        String status = arrayPacketValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        modelLotRejectionDetails = new ModelLotRejectionDetails(responseCode, status);
                    } else {
                        // Built with only the code first, so a packet missing field 2 still
                        // returns a model. Status and lot id then share one try, so a missing
                        // status also leaves the lot id unset.
                        modelLotRejectionDetails = new ModelLotRejectionDetails(responseCode);
                        try {
                            String status = arrayPacketValues[INDEX_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            modelLotRejectionDetails = new ModelLotRejectionDetails(responseCode, status);

                            modelLotRejectionDetails.setLotID(lotId);
                        } catch (Exception e) {

                        }

                        try {
                            String lotStatus = arrayPacketValues[INDEX_LOT_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotRejectionDetails.setStatus(lotStatus);
                        } catch (Exception e) {
                        }

                        try {
                            String farmerId = arrayPacketValues[INDEX_LOT_EXISTS_FARMER_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE].trim();
                            modelLotRejectionDetails.setFarmerId(farmerId);
                        } catch (Exception e) {
                            // A missing farmer field sets the farmer id to null.
                            modelLotRejectionDetails.setFarmerId(null);
                        }


                    }
                }
            }
        } catch (Exception e) {
            // Replaces whatever earlier packets produced, and the reply is logged in encoded form.
            modelLotRejectionDetails = new ModelLotRejectionDetails(Constants.ErrorCode.INCORRECT_RESPONSE, "Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(responseData));
            Logger.log(e);
        }
        return modelLotRejectionDetails;
    }
}
