/*
 * Turns a village list response into ModelLocation entries, splitting packets and fields as the
 * other decoders do. A packet with transcode 9080 carries a list of records in field 1. Each
 * record is split into village code and name and yields one entry tagged with transcode "9080".
 * Any other packet yields one entry with its transcode and the message from field 1. A failure
 * outside the record loop ends decoding, and the entries built so far are returned with no error
 * entry added.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class FetchVillageDecoderForMsp {

    /**
     * VILLAGE_CODE and VILLAGE_NAME index pieces of one record. INDEX_DTL indexes the packet field
     * holding the records or the message.
     */
    private interface LocationDetails {
        int VILLAGE_CODE = 0;
        int VILLAGE_NAME = 1;
        int INDEX_DTL = 1;
    }

    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;

    public static ArrayList<ModelLocation> decodeResponse(Context context,
                                                       String response) throws Exception {

        ArrayList<ModelLocation> commonDataList = new ArrayList<>();
        try {
            String packets[];
            String packet[];
            String details[];

            packets = response.split("\\" + MAIN_PACKET_END_END);

            if (packets != null && packets.length > 0) {
                packet = packets[0].split("\\" + MAIN_PACKET_END);
            } else {
                packet = null;
            }

            if (packet != null) {
                int counter;
                int length = packet.length;

                for (counter = 0; counter < length; counter++) {
                    details = packet[counter].split("\\" + MAIN_PACKET_SEPARATOR);

                    if (details != null) {
                        // A missing or non-numeric transcode throws here. That ends decoding
                        // through the outer catch and drops all later packets.
                        int transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        if (transCode == 9080) {
                            // A malformed record is logged and ends this packet's record loop, but
                            // earlier rows stay. For example, an empty list splits to one empty
                            // record with no index 1.
                            try {
                                String details1 = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                String[] full_details = details1.split(INTERNAL_DETAILS_SEPARATOR);
                                for (String full_detail : full_details) {
                                    // Each record is split twice, once per piece. A record with
                                    // fewer than two pieces throws on the name.
                                    String villageCode = full_detail.split(INTERNAL_PACKET_DETAILS_SEPARATOR)[LocationDetails.VILLAGE_CODE];
                                    String villageName = full_detail.split(INTERNAL_PACKET_DETAILS_SEPARATOR)[LocationDetails.VILLAGE_NAME];
                                    ModelLocation modelLocation = new ModelLocation();
                                    modelLocation.setVillageCode(villageCode);
                                    modelLocation.setVillageName(villageName);
                                    modelLocation.setTranscode(String.valueOf(9080));
                                    commonDataList.add(modelLocation);
                                }

                            } catch (Exception e) {
                                Logger.log(e);
                            }

                        } else if (Utils.isErrorTC(transCode)) {

                            // The error branches have no inner try. An error packet lacking field
                            // 1 or its value therefore ends decoding through the outer catch and
                            // drops every later packet.
                            String errMsg = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode(transCode + "");
                            modelLocation.setErrmsg(errMsg);
                            commonDataList.add(modelLocation);
                        } else {
                            transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

                            String errMsg = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode(transCode + "");
                            modelLocation.setErrmsg(errMsg);
                            commonDataList.add(modelLocation);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The response is logged in encoded form, then the exception. The list is returned as
            // it stood when the failure happened.
            Logger.log(Utils.encodePackets(response));
            Logger.log(e);
        }
        return commonDataList;
    }
}
