/*
 * Decodes a lot assaying response into a ModelNewLot. Every packet before the first
 * MAIN_PACKET_END_END is read in order, and each one overwrites the transcode and response status,
 * so the last packet decides the result. For code 9075, field 2 becomes the response status and
 * field 1 the lot reference number. For any other code, field 1 becomes the status. Missing fields
 * are tolerated within each branch, while a missing or non-numeric code sends control to the outer
 * catch.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DecoderLotAssaying {
    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    /**
     * This has the same value as INDEX_OBJECT_VALUE but is used as a field position in the packet:
     * field 1 holds the lot id.
     */
    private static final int INDEX_LOT_ID = 1;

    private static final int INDEX_STATUS = 2;

    /**
     * Parse errors are logged, never thrown. The model keeps whatever fields were set before the
     * failure, with the code -45632 and a retry message.
     */
    public static ModelNewLot decodeResponse(String response) {
        ModelNewLot modelNewLot = new ModelNewLot();
        try {
            String temp[] = null;
            String tempValues[] = null;
            String temp1[] = null;


            temp1 = response.split("\\" + MAIN_PACKET_END_END);
            if (temp1 != null && temp1.length > 0) {
                temp = temp1[0].split("\\" + MAIN_PACKET_END);
            }

            if (temp != null) {
                int size = temp.length;
                for (int i = 0; i < size; i++) {

                    tempValues = temp[i].split("\\" + MAIN_PACKET_SEPARATOR);
                    // The transcode is stored as a string, so tc 9075 becomes "9075".
                    int tc = Integer.parseInt(tempValues[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                    modelNewLot.setTransCode("" + tc);
                    if (tc == 9075) {
                        try {
                            // The status is read first, so if field 2 is missing the exception
                            // skips the lot reference too, and both keep their values from any
                            // earlier packet.
                            modelNewLot.setResponseStatus(tempValues[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                            modelNewLot.setLotReferenceNumber(tempValues[INDEX_LOT_ID].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        } catch (Exception e) {
                            // Missing fields are ignored.
                        }

                    } else if (Utils.isErrorTC(tc)) {
                        try {
                            modelNewLot.setTransCode("" + tc);
                            modelNewLot.setResponseStatus(tempValues[INDEX_LOT_ID].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        } catch (Exception e) {
                            // Missing fields are ignored.
                        }

                    } else {
                        try {
                            modelNewLot.setResponseStatus(tempValues[INDEX_LOT_ID].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

        } catch (Exception e) {
            // This is also reached on a null response, because split runs inside the try.
            modelNewLot.setTransCode("-45632");
            modelNewLot.setResponseStatus("Incorrect Response. Please try again.");
            Logger.log(Utils.encodePackets(response));
            Logger.log(e);
        }
        return modelNewLot;
    }
}
