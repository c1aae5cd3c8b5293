/*
 * Decodes a new-lot reply into a ModelNewLot. The model is created up front, so the result is
 * never null. Every packet overwrites the transcode with its field 0 code and, depending on that
 * code, may overwrite the error message, so the final values come from the last packet. An
 * unguarded failure resets the transcode and the message to the incorrect-response values.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class NewLotCollectionDecoder {
    /**
     * Field 0 holds the code; error codes carry their message in field 1 and other codes except
     * 9074 in field 2.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;

    private static final int INDEX_STATUS = 2;
    private static final int INDEX_LOT_STATUS = 3;

    // Lot Exists
    private static final int INDEX_LOT_EXISTS_FARMER_ID = 4;
    private static final int INDEX_LOT_EXISTS_SEASON_ID = 5;


    private static final int INDEX_LOT_ID = 1;
    private static final int INDEX_INV_DTL = 2;
    private static final int INDEX_SEASON_ID = 6;
    private static final int INDEX_BAG_INV = 4;
    private static final int INDEX_RATE = 3;
    private static final int INDEX_FARMER_ID = 5;

    public static ModelNewLot decodeResponse(String responseData) throws Exception {
        ModelNewLot model = new ModelNewLot();
        try {
            String[] responsePacket1 = responseData.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] arrayPackets = null;
            if (responsePacket1 != null && responsePacket1.length > 0) {
                arrayPackets = responsePacket1[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }
            if (arrayPackets != null) {
                for (String arrayPacket : arrayPackets) {
                    String[] arrayPacketValues = arrayPacket.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    int responseCode = Integer.parseInt(arrayPacketValues[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    // Set before branching, so the code stays recorded even if reading a later
                    // field throws, until the catch replaces it.
                    model.setTranscode(responseCode);
                    if (responseCode == 9074) {
                        String status = arrayPacketValues[INDEX_LOT_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    } else if (Utils.isErrorTC(responseCode)) {
                        String status = arrayPacketValues[INDEX_LOT_ID].split("\\" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        model.setErrorMessage(status);
                    } else {
                        // Any code other than 9074 and the error codes takes its message from
                        // field 2.
                        String status = arrayPacketValues[INDEX_INV_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        if (status != null) {
                            model.setErrorMessage(status);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // As in the other decoders, the -45632 code and message are set here, replacing any transcode
            // already stored, and the failure is logged.
            model.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
            model.setErrorMessage("Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(responseData));
            Logger.log(e);
        }
        return model;
    }
}
