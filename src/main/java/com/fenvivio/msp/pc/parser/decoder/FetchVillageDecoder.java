/*
 * Turns a village list response into ModelDistrictMandal entries. Packets are cut and split into
 * fields as in the other decoders. A packet with transcode 9066 carries a record list in field 1.
 * That list is split on INTERNAL_DETAILS_SEPARATOR into records, and each record on
 * INTERNAL_PACKET_DETAILS_SEPARATOR into village code and name, giving one entry per record. Any
 * other packet gives one entry holding the numeric transcode and the message from field 1. No
 * error entry is ever added on failure.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class FetchVillageDecoder {

    /**
     * VILLAGE_CODE and VILLAGE_NAME index pieces of one record. INDEX_DTL indexes the packet field
     * that carries either the record list or the message.
     */
    private interface LocationDetails {
        int VILLAGE_CODE = 0;
        int VILLAGE_NAME = 1;
        int INDEX_DTL = 1;
    }

    private static final int INDEX_TC = 0;

    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;

    public static ArrayList<ModelDistrictMandal> decodeResponse(Context context,
                                                       String fResponseCode) throws Exception {

        ArrayList<ModelDistrictMandal> commonDataList = new ArrayList<>();
        try {
            String packets[];
            String packet[];
            String details[];

            // Only the text before the first MAIN_PACKET_END_END is decoded. The backslash makes
            // the separator's first character match literally.
            packets = fResponseCode.split("\\" + MAIN_PACKET_END_END);

            if (packets != null && packets.length > 0) {
                packet = packets[0].split("\\" + MAIN_PACKET_END);
            } else {
                packet = null;
            }

            if (packet != null) {
                int counter = 0;
                int length = packet.length;

                for (counter = 0; counter < length; counter++) {
                    details = packet[counter].split("\\" + MAIN_PACKET_SEPARATOR);

                    if (details != null) {
                        // This is parsed outside the inner try blocks. A missing or non-numeric
                        // transcode therefore ends the whole decode through the outer catch,
                        // leaving earlier packets' entries in place.
                        int transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        if (transCode == 9066) {
                            // When a record lacks a name piece, the exception is logged and the
                            // remaining records of this packet are skipped, while entries already
                            // added stay. For example, an empty record list splits to one empty
                            // record with no index 1. The loop then moves on to the next packet.
                            try {
                                String details1 = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                String[] full_details = details1.split(INTERNAL_DETAILS_SEPARATOR);
                                for (int i = 0; i < full_details.length; i++) {

                                    String[] final_detils = full_details[i].split(INTERNAL_PACKET_DETAILS_SEPARATOR);
                                    ModelDistrictMandal districtMandal = new ModelDistrictMandal();
                                    districtMandal.setVillagecode(final_detils[LocationDetails.VILLAGE_CODE]);
                                    districtMandal.setVillagename(final_detils[LocationDetails.VILLAGE_NAME]);
                                    commonDataList.add(districtMandal);
                                }

                            } catch (Exception e) {
                           e.printStackTrace();
                                Logger.log(e);
                            }

                        } else if (Utils.isErrorTC(transCode)) {

                            try {
                                String errMsg = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                ModelDistrictMandal districtMandal = new ModelDistrictMandal();
                                // Here the transcode is stored as an int and the message goes into
                                // status, not into the village fields.
                                districtMandal.setTc(transCode);
                                districtMandal.setStatus(errMsg);
                                commonDataList.add(districtMandal);
                            } catch (Exception e) {
                                // a malformed error packet is skipped
                            }

                        } else {
                            // This re-reads the same field with the same value index, so transCode
                            // is unchanged.
                            transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

                            try {
                                String errMsg = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                ModelDistrictMandal districtMandal = new ModelDistrictMandal();
                                districtMandal.setTc(transCode);
                                districtMandal.setStatus(errMsg);
                                commonDataList.add(districtMandal);
                            } catch (Exception e) {
                                // a malformed status packet is skipped
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // This catch adds no error entry. The caller gets whatever was built before the
            // failure, which may be an empty list.
            Logger.log(Utils.encodePackets(fResponseCode));
            Logger.log(e);
        }
        return commonDataList;
    }
}
