/*
 * Decodes a 9002 reply into ModelLocation rows for records of type "TL". Each such packet's
 * details field holds state, district and taluka codes and names plus an optional pincode. These
 * fill one ModelLocation, together with field 7 as the taluka number and field 6 as the hash key.
 * Packets of other 9002 record types are skipped, other transcodes become error rows carrying
 * field 1, and any parse failure appends an INCORRECT_RESPONSE row after the rows already decoded.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchTalukaDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_HASHKEY = 6;
    private static final int INDEX_NOR = 7;

    public FetchTalukaDecoder() {

    }

    public static ArrayList<ModelLocation> decodeResponse(Context context, String serverResponse) throws Exception {

        ArrayList<ModelLocation> listLocationData = new ArrayList<>();


        try {

            // Only the text before the first MAIN_PACKET_END_END is decoded. The backslash makes
            // split's regex match the separator's first character literally.
            String[] responsePackets = serverResponse.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] packets = null;

            if (responsePackets != null && responsePackets.length > 0) {

                String completePacket = responsePackets[0];
                packets = completePacket.split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            }


            if (packets != null) {

                int noPackets = packets.length;

                for (int index = 0; index < noPackets; index++) {

                    String packet = packets[index];

                    String packetContents[] = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


                    if (packetContents != null) {

                        //get TC
                        String tc = packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        // A non-numeric transcode throws NumberFormatException into the outer
                        // catch.
                        int transcode = Integer.parseInt(tc);

                        if (transcode == 9002) {

                            // Status, seq, record type and hash key are read for every 9002
                            // packet. A packet with fewer than seven fields therefore throws even
                            // when its record type would be skipped.
                            String status = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String seq = packetContents[INDEX_SEQ_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            String recordType = packetContents[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String hashKey = packetContents[INDEX_HASHKEY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            if (recordType.equals("TL")) {

                                String details = packetContents[LocationDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                                // The details value must split into at least six elements: 0-1
                                // state code and name, 2-3 district code and name, 4-5 taluka code
                                // and name. Fewer than six throws into the outer catch.
                                String[] detailrecords = details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);


                                String stateCode = detailrecords[LocationDetails.INDEX_DTL_STATE_CODE];
                                String stateName = detailrecords[LocationDetails.INDEX_DTL_STATE];


                                String districtCode = detailrecords[LocationDetails.INDEX_DTL_DIST_CODE];
                                String districtName = detailrecords[LocationDetails.INDEX_DTL_DIST];

                                String talukaCode = detailrecords[LocationDetails.INDEX_DTL_TALUKA_CODE];
                                String talukaName = detailrecords[LocationDetails.INDEX_DTL_TALUKA];
                                // Field 7 is read only for "TL" records; it is the same position
                                // INDEX_NOR holds.
                                String talukaNo = packetContents[7].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                                // The constructor order differs from the detail order: state and
                                // district names come first, then their codes, then taluka code
                                // and name.
                                ModelLocation modelLocation = new ModelLocation(stateName, districtName, stateCode, districtCode, talukaCode, talukaName);
                                modelLocation.setTalukaNo(talukaNo);

                                modelLocation.setTranscode(""+transcode);
                                modelLocation.setTalukaHaskKey(hashKey);

                                // The pincode at element 6 is optional. A details value with
                                // exactly six elements throws here, and the row is still added
                                // without a pincode.
                                try {
                                    modelLocation.setPincode(detailrecords[LocationDetails.INDEX_DTL_PINCODE]);
                                }catch (Exception ex){}

                                listLocationData.add(modelLocation);
                            }

                        } else if (Utils.isErrorTC(transcode)) {
                            // Error transcodes and all other transcodes are handled alike: one row
                            // with the transcode and field 1 as the message.
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode(""+transcode);
                            modelLocation.setErrmsg(errMsg);
                            listLocationData.add(modelLocation);

                        } else {

                            transcode = Integer.parseInt(packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode(""+transcode);
                            modelLocation.setErrmsg(errMsg);
                            listLocationData.add(modelLocation);

                        }

                    }


                }

            }

        } catch (Exception e) {

            Logger.log(Utils.encodePackets(serverResponse));
            Logger.log(e);
            // This row is appended after any locations already decoded, so callers can see real
            // rows followed by this error row.
            ModelLocation modelLocation = new ModelLocation();
            modelLocation.setTranscode(String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE));
            modelLocation.setErrmsg("Incorrect Response. Please try again.");
            listLocationData.add(modelLocation);

        }

        return listLocationData;
    }


    /**
     * Element positions inside the details value of a "TL" packet. INDEX_DTL is the exception: it
     * is the packet field that holds that value.
     */
    private interface LocationDetails {

        int INDEX_DTL = 5;

        int INDEX_DTL_STATE_CODE = 0;
        int INDEX_DTL_STATE = 1;

        int INDEX_DTL_DIST_CODE = 2;
        int INDEX_DTL_DIST = 3;

        int INDEX_DTL_TALUKA_CODE = 4;
        int INDEX_DTL_TALUKA = 5;
        int INDEX_DTL_PINCODE = 6;

    }
}
