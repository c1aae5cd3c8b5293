/*
 * Turns a destination lookup response into ModelDispatchTypeDetails entries, one per packet,
 * splitting packets and fields as the other decoders do. A packet with transcode 9049 has a record
 * type in field 3 and a detail value in field 4. For type "WH" or "ML", the detail splits into six
 * pieces: state code, state, district code, district, destination code and name. These fill an
 * entry whose destination type is the record type itself. Other transcodes give an entry with the
 * transcode and the message from field 1. Any failure appends one entry carrying
 * Constants.ErrorCode.INCORRECT_RESPONSE after the rows already built.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchTypeDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class FetchWarehouseDataDecoder {

    /**
     * These constants index pieces of the detail value after its INTERNAL_PACKET_DETAILS_SEPARATOR
     * split. The detail field itself is chosen by the class-level INDEX_DTL, which is 4.
     */
    private interface WarehouseDetails {
        int INDEX_DTL_STATE_CODE = 0;
        int INDEX_DTL_STATE = 1;
        int INDEX_DTL_DIST_CODE = 2;
        int INDEX_DTL_DIST = 3;
        int INDEX_DTL_WAREHOUSE_CODE = 4;
        int INDEX_DTL_WAREHOUSE_NAME = 5;
        int INDEX_DTL = 5;

    }

    /**
     * These constants index a packet's fields after the MAIN_PACKET_SEPARATOR split.
     * INDEX_OBJECT_VALUE and INDEX_NOP_VALUE pick piece 1, the value, of one field after its
     * MAIN_VALUE_SEPARATOR split.
     */
    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_DTL = 4;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public static ArrayList<ModelDispatchTypeDetails> decodeResponse(Context context,
                                                                     String fResponseCode) throws Exception {

        ArrayList<ModelDispatchTypeDetails> commonDataList = new ArrayList<>();
        try {
            String packets[];
            String packet[];
            String details[];

            // The backslash makes split match the separator's first character literally. Only text
            // before the first end marker is decoded.
            packets = fResponseCode.split("\\" + MAIN_PACKET_END_END);

            // An empty array arises only when the response is nothing but end markers. Then packet
            // is null and the list is returned empty.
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
                        // A missing or non-numeric transcode throws here. The catch then ends
                        // decoding and appends the error entry.
                        int transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        if (transCode == 9049) {
                            // These reads need a 9049 packet to have at least five fields; fewer
                            // makes the array access throw into the outer catch.
                            String generatedNop = details[INDEX_NOP_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String seq = details[INDEX_SEQ_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String rtype = details[INDEX_RTYPE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            String dtl = details[INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            // The "WH" and "ML" branches build identical entries and differ only
                            // in the stored type. A 9049 packet of any other type is read but
                            // produces no entry.
                            if (rtype.equals("WH")) {

                                // A detail with fewer than six pieces throws at index 5, which
                                // appends the error entry. Pieces beyond the sixth are ignored.
                                String feilds[] = dtl.split(INTERNAL_PACKET_DETAILS_SEPARATOR);

                                String generatedState = feilds[WarehouseDetails.INDEX_DTL_STATE_CODE];
                                String stateName = feilds[WarehouseDetails.INDEX_DTL_STATE];
                                String distCode = feilds[WarehouseDetails.INDEX_DTL_DIST_CODE];
                                String distName = feilds[WarehouseDetails.INDEX_DTL_DIST];
                                String warehoseCode = feilds[WarehouseDetails.INDEX_DTL_WAREHOUSE_CODE];
                                String warehouseName = feilds[WarehouseDetails.INDEX_DTL_WAREHOUSE_NAME];

                                // The constructor takes only the state code and district code.
                                // Names and destination fields come through the setters that
                                // follow.
                                ModelDispatchTypeDetails dispatchTypeDetails = new ModelDispatchTypeDetails(generatedState, distCode);
                                dispatchTypeDetails.setState(stateName);
                                dispatchTypeDetails.setDistrict(distName);
                                dispatchTypeDetails.setDestinationCode(warehoseCode);
                                dispatchTypeDetails.setDestinationName(warehouseName);
                                dispatchTypeDetails.setDestinationType(rtype);
                                // The transcode is stored as decimal text, for example "9049".
                                dispatchTypeDetails.setTranscode(transCode + "");
                                commonDataList.add(dispatchTypeDetails);
                            } else if (rtype.equals("ML")) {

                                String districtDetails[] = dtl.split(INTERNAL_PACKET_DETAILS_SEPARATOR);

                                String generatedState = districtDetails[WarehouseDetails.INDEX_DTL_STATE_CODE];
                                String stateName = districtDetails[WarehouseDetails.INDEX_DTL_STATE];
                                String distCode = districtDetails[WarehouseDetails.INDEX_DTL_DIST_CODE];
                                String distName = districtDetails[WarehouseDetails.INDEX_DTL_DIST];
                                String warehouseCode = districtDetails[WarehouseDetails.INDEX_DTL_WAREHOUSE_CODE];
                                String warehouseName = districtDetails[WarehouseDetails.INDEX_DTL_WAREHOUSE_NAME];

                                ModelDispatchTypeDetails dispatchTypeDetails = new ModelDispatchTypeDetails(generatedState, distCode);
                                dispatchTypeDetails.setState(stateName);
                                dispatchTypeDetails.setDistrict(distName);
                                dispatchTypeDetails.setDestinationCode(warehouseCode);
                                dispatchTypeDetails.setDestinationName(warehouseName);
                                dispatchTypeDetails.setDestinationType(rtype);
                                dispatchTypeDetails.setTranscode(transCode + "");
                                commonDataList.add(dispatchTypeDetails);
                            }

                        } else if (Utils.isErrorTC(transCode)) {
                            // Both non-9049 branches read the message from the value of field 1.
                            String errmsg = details[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelDispatchTypeDetails mLLocationDetails = new ModelDispatchTypeDetails();
                            mLLocationDetails.setTranscode(transCode + "");
                            mLLocationDetails.setErrmsg(errmsg);
                            commonDataList.add(mLLocationDetails);
                        } else {
                            // This re-reads field 0 with value index 1, which yields the same
                            // number already parsed.
                            transCode = Integer.parseInt(details[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);

                            String errmsg = details[INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                            ModelDispatchTypeDetails mLLocationDetails = new ModelDispatchTypeDetails();
                            mLLocationDetails.setTranscode(transCode + "");
                            mLLocationDetails.setErrmsg(errmsg);
                            commonDataList.add(mLLocationDetails);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(fResponseCode));
            Logger.log(e);
            // This entry goes after any rows built before the failure. Callers should therefore
            // not assume an error list holds only one element.
            ModelDispatchTypeDetails mLLocationDetails = new ModelDispatchTypeDetails();
            mLLocationDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE + "");
            mLLocationDetails.setErrmsg("Incorrect Response. Please try again.");
            commonDataList.add(mLLocationDetails);
        }
        return commonDataList;
    }
}
