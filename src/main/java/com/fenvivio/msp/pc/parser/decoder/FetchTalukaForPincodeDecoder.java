/*
 * Turns a pincode lookup response into a list of ModelLocation entries, one per packet. Only the
 * text before the first MAIN_PACKET_END_END is decoded. That text is split into packets on
 * MAIN_PACKET_END and each packet into fields on MAIN_PACKET_SEPARATOR. Each field is split again
 * on MAIN_VALUE_SEPARATOR, and its second piece is read as the value. A packet with transcode 9002
 * and record type "PIN" yields a full location; other transcodes yield an entry holding only the
 * transcode and a message. Any parsing failure appends one error entry.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class FetchTalukaForPincodeDecoder {

    /**
     * INDEX_DTL picks the packet field that holds the location value. The other constants pick
     * pieces of that value after it is split on INTERNAL_PACKET_DETAILS_SEPARATOR, so the value
     * needs seven pieces, at indexes 0 to 6.
     */
    private interface LocationDetails {
        int INDEX_DTL_STATE_CODE = 0;
        int INDEX_DTL_STATE = 1;
        int INDEX_DTL_DIST_CODE = 2;
        int INDEX_DTL_DIST = 3;
        int INDEX_DTL = 5;
        int INDEX_DTL_TALUKA_CODE = 4;
        int INDEX_DTL_TALUKA = 5;
        int INDEX_DTL_PINCODE = 6;
    }

    /**
     * These constants index a packet's fields after the MAIN_PACKET_SEPARATOR split.
     * INDEX_OBJECT_VALUE and INDEX_NOP_VALUE instead pick piece 1, the value, of one field after
     * its MAIN_VALUE_SEPARATOR split.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_HASHKEY = 6;
    private static final int INDEX_UOMK = 7;
    private static final int INDEX_UOMV = 8;
    private static final int INDEX_NOR = 9;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_NOP_VALUE = 1;

    public static ArrayList<ModelLocation> decodeResponse(Context context,
                                                          String fResponseCode) throws Exception {

        ArrayList<ModelLocation> commonDataList = new ArrayList<>();
        try {
            String packets[];
            String packet[];
            String details[];

            // The leading backslash makes split match the separator's first character literally,
            // even if it is a regex metacharacter. Text after the first end marker is ignored.
            packets = fResponseCode.split("\\" + MAIN_PACKET_END_END);

            // Split yields an empty array only when the response consists solely of end markers.
            // In that case packet is null and an empty list is returned.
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
                        // INDEX_NOP_VALUE equals INDEX_OBJECT_VALUE (1). A missing or non-numeric
                        // transcode throws, which stops decoding through the outer catch.
                        int transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_NOP_VALUE]);
                        if (transCode == 9002) {
                            // These reads need a 9002 packet to have at least nine fields. A PIN
                            // packet also needs a tenth field for INDEX_NOR.
                            String generatedNop = details[INDEX_NOP_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String seq = details[INDEX_SEQ_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String rtype = details[INDEX_RTYPE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String hashKey = details[INDEX_HASHKEY].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            String uomk = details[INDEX_UOMK].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String uomv = details[INDEX_UOMV].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            // A 9002 packet with any other record type is read but adds nothing to
                            // the list.
                            if (rtype.equals("PIN")) {
                                String tc;

                                tc = details[LocationDetails.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                                // With fewer than seven pieces, district[6] throws. The outer
                                // catch then appends the error entry after any rows already added.
                                String[] district = tc.split(INTERNAL_PACKET_DETAILS_SEPARATOR);

                                String generatedState = district[LocationDetails.INDEX_DTL_STATE_CODE];
                                String stateName = district[LocationDetails.INDEX_DTL_STATE];
                                String distCode = district[LocationDetails.INDEX_DTL_DIST_CODE];
                                String distName = district[LocationDetails.INDEX_DTL_DIST];
                                String talukaCode = district[LocationDetails.INDEX_DTL_TALUKA_CODE];
                                String talukaName = district[LocationDetails.INDEX_DTL_TALUKA];
                                String pincode = district[LocationDetails.INDEX_DTL_PINCODE];
                                String talukaNo = details[INDEX_NOR].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                                // The constructor takes state name, district name, state code and
                                // district code in that order. On the wire each code comes before
                                // its name, so take care when reordering.
                                ModelLocation modelLocation = new ModelLocation(stateName, distName, generatedState, distCode, talukaCode, talukaName);
                                modelLocation.setTalukaNo(talukaNo);
                                modelLocation.setTranscode(transCode + "");
                                modelLocation.setTalukaHaskKey(hashKey);
                                modelLocation.setPincode(pincode);
                                // The entry is added before the unit setters run. The list holds
                                // the same object, so those later values still reach the caller.
                                commonDataList.add(modelLocation);
                                modelLocation.setDistUOMK(uomk);
                                modelLocation.setDistUOMV(uomv);
                            }
                        } else if (Utils.isErrorTC(transCode)) {

                            // Both non-9002 branches take the message from the value of field 1.
                            String errmsg = details[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelLocation ModelLocation = new ModelLocation();
                            ModelLocation.setTranscode(transCode + "");
                            ModelLocation.setErrmsg(errmsg);
                            commonDataList.add(ModelLocation);
                        } else {
                            // This re-reads field 0 with value index 1, so it yields the same
                            // number parsed above.
                            transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

                            String errmsg = details[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelLocation ModelLocation = new ModelLocation();
                            ModelLocation.setTranscode(transCode + "");
                            ModelLocation.setErrmsg(errmsg);
                            commonDataList.add(ModelLocation);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here abandons the remaining packets. Entries built so far stay, and one
            // entry with transcode "-45632" and a retry message is appended after them.
            Logger.log(Utils.encodePackets(fResponseCode));
            Logger.log(e);
            ModelLocation modelLocation = new ModelLocation();
            modelLocation.setTranscode("-45632");
            modelLocation.setErrmsg("Incorrect Response. Please try again.");
            commonDataList.add(modelLocation);
        }
        return commonDataList;
    }
}
