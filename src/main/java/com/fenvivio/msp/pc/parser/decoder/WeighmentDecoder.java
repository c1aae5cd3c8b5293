/*
 * Decodes a weighment response into a ModelNewLot, using the same end-end, packet-end,
 * packet-separator and value-separator layout as the other decoders and keeping only the first
 * end-end section. It reads the transaction code from every object and writes into the same
 * result, so later objects overwrite earlier values. Code 9077 fills the lot reference and
 * weighing status, and any other code stores the second pair's value as an error message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class WeighmentDecoder {

    /**
     * These are pair positions inside an object, except INDEX_OBJECT_VALUE, which is the position
     * of the value within one pair.
     */
    private static final int INDEX_TC            = 0;
    private static final int INDEX_OBJECT_VALUE  = 1;
    private static final int INDEX_LOT_ID        = 1;
    private static final int INDEX_STATUS        = 2;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    /**
     * When parsing fails, the packets and the exception are logged and the exception is
     * rethrown to the caller.
     */
    public static ModelNewLot decodeResponse(String data) throws Exception{

        ModelNewLot Create_Lot_Response = new ModelNewLot();

        try {

            String[] packets = data.split("\\" + MAIN_PACKET_END_END);
            String[] objects = null;

            if (packets != null && packets.length > 0) {
                objects = packets[0].split("\\" + MAIN_PACKET_END);
            }

            if (objects != null) {

                int length = objects.length;

                // Each iteration overwrites the transcode. With an object coded 9077 followed by
                // one with a different code, the stored transcode is the second one, while the lot
                // fields set by the first stay in place.
                for (int i = 0; i < length; i++) {

                    String[] valuePairs = objects[i].split("\\" + MAIN_PACKET_SEPARATOR);

                    int transcode = Integer.parseInt(valuePairs[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    Create_Lot_Response.setTranscode(transcode);

                    if (transcode == 9077) {
                        // A 9077 object needs at least three pairs: lot ID at position 1 and
                        // weighing status at 2. Fewer pairs throw ArrayIndexOutOfBoundsException.
                        String lotId = valuePairs[INDEX_LOT_ID].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String status = valuePairs[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        if (status != null) {
                            Create_Lot_Response.setLotWeighingStatus(status);
                            Create_Lot_Response.setLotReferenceNumber(lotId);
                        }
                    }
                    else if (Utils.isErrorTC(transcode)) {
                        // For error codes the value separator is escaped before splitting, while
                        // the other branches split on it unescaped.
                        String status = valuePairs[INDEX_LOT_ID].split("\\" + MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        Create_Lot_Response.setErrorMessage(status);
                    }
                    else {
                        String status = valuePairs[INDEX_LOT_ID].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        if (status != null) {
                            Create_Lot_Response.setErrorMessage(status);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.log(Utils.encodePackets(data));
            Logger.log(e);
            // After logging, the original exception reaches the caller, so a failed parse never
            // returns a partly filled lot.
            throw e;
        }
        return Create_Lot_Response;
    }
}
