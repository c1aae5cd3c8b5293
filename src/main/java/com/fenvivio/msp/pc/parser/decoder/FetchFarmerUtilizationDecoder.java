/*
 * Decodes a response string into a single ModelFarmerUtilization. It takes the text before the
 * first MAIN_PACKET_END_END, splits it into records at MAIN_PACKET_END and into fields at
 * MAIN_PACKET_SEPARATOR, and takes element 1 of each field as its value. Every record writes into
 * the same model, so with several records the last one's code wins and fields set by earlier
 * records stay. Code 9030 fills the limit and utilization strings, and any other code fills the
 * error status. A failure anywhere replaces the code with INCORRECT_RESPONSE.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerUtilization;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchFarmerUtilizationDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;

    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_USER_ERROR_STATUS = 1;

    /**
     * Positions of the 9030 fields: the limits and utilized amounts sit at 3 to 7, and the status
     * follows at 8.
     */
    private static final int INDEX_COMMODITY_DAILY_LIMIT = 3;
    private static final int INDEX_COMMODITY_DAILY_UTILIZED = 4;
    private static final int INDEX_TOTAL_UTILIZATION_LIMIT = 5;
    private static final int INDEX_COMMODITY_TOTAL_UTILIZED = 6;
    private static final int INDEX_FARMER_PROCUREMENT_LIMIT = 7;
    private static final int INDEX_STATUS = 8;

    public static ModelFarmerUtilization decodeResponse(String packets) throws Exception {
        String[] packetSegments, packetParts, packetValues;
        int mainTc;
        ModelFarmerUtilization modelFarmerUtilization = new ModelFarmerUtilization();
        try {

            packetSegments = packets.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            if (packetSegments != null && packetSegments.length > 0) {
                packetParts = packetSegments[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            } else {
                packetParts = null;
            }

            // If the input is made only of end-end separators, the model is returned with only its
            // constructor defaults.
            if (packetParts == null) {
                return modelFarmerUtilization;
            }

            for (String packetPart : packetParts) {
                packetValues = packetPart.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                mainTc = Integer.parseInt(packetValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                // Set before the branch, so an error record, or a record that later fails, still
                // leaves its code in place until the outer catch overwrites it.
                modelFarmerUtilization.setTransCode(mainTc);
                if (mainTc == 9030) {
                    try {
                        // The status at field 8 is optional, but fields 3 to 7 below are not: a
                        // missing one throws to the outer catch. Values are stored as raw strings,
                        // neither trimmed nor parsed.
                        modelFarmerUtilization.setSuccessStatus(packetValues[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    } catch (Exception ignored) {
                    }
                    final String farmerProcurementLimit = packetValues[INDEX_FARMER_PROCUREMENT_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    final String commodityDailyLimit = packetValues[INDEX_COMMODITY_DAILY_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    final String commodityDailyUtilized = packetValues[INDEX_COMMODITY_DAILY_UTILIZED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    final String commodityTotalLimit = packetValues[INDEX_TOTAL_UTILIZATION_LIMIT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    final String commodityTotalUtilized = packetValues[INDEX_COMMODITY_TOTAL_UTILIZED].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    modelFarmerUtilization.setFarmerProcurmentLimit(farmerProcurementLimit);
                    modelFarmerUtilization.setCommodityDailyLimit(commodityDailyLimit);
                    modelFarmerUtilization.setCommodityDailyUtilized(commodityDailyUtilized);
                    modelFarmerUtilization.setCommodityTotalUtilizationLimit(commodityTotalLimit);
                    modelFarmerUtilization.setCommodityTotalUtilized(commodityTotalUtilized);
                } else {
                    if (Utils.isErrorTC(mainTc)) {
                        try {
                            // Here the separator is escaped so that its character matches
                            // literally. A missing field is ignored in this branch, but in the
                            // else branch it propagates to the outer catch.
                            modelFarmerUtilization.setErrorStatus(packetValues[INDEX_USER_NOT_LOGGED_IN_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        } catch (Exception ignored) {
                        }
                    } else {
                        modelFarmerUtilization.setErrorStatus(packetValues[INDEX_USER_ERROR_STATUS].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(packets));
            Logger.log(e);
            // Overwrites whatever code and status the loop set, while any limit fields already
            // filled stay on the model.
            modelFarmerUtilization.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelFarmerUtilization.setErrorStatus("Incorrect Response. Please try again.");
        }
        return modelFarmerUtilization;
    }

}
