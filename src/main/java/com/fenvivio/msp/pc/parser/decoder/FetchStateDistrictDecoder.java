/*
 * Decodes a 9002 reply into ModelDistrict rows, cutting it into packets and key-value fields. Only
 * 9002 packets whose record type field equals "DT" produce a district row, built from the state
 * code, the two values inside the details field, the hash key, nor and uomk. 9002 packets of other
 * record types are skipped without a row. Other transcodes produce an error row with field 1 as
 * its message, and a parse failure appends a final INCORRECT_RESPONSE row after the rows already
 * gathered.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchStateDistrictDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_STATE_CODE = 4;
    private static final int INDEX_RTYPE = 3;
    private static final int INDEX_NOR = 8;
    private static final int INDEX_UOMK = 7;
    private static final int INDEX_HASHKEY = 6;

    public FetchStateDistrictDecoder() {

    }

    public static ArrayList<ModelDistrict> decodeResponse(Context context, String serverResponse) throws Exception {

        ArrayList<ModelDistrict> listDistricts = new ArrayList<>();

        try {

            // Only the text before the first MAIN_PACKET_END_END is decoded. The backslash makes
            // split's regex treat the separator's first character literally.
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

                        int transcode = Integer.parseInt(tc);

                        if (transcode == 9002) {

                            // Positions read from a 9002 packet are: 1 status, 2 seq, 3 record
                            // type, 4 state code, 5 details, 6 hash key, 7 uomk, 8 nor. Nor at 8
                            // is required, so a packet shorter than nine fields throws here even
                            // when its record type is later skipped.
                            String status = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String seq = packetContents[INDEX_SEQ_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            String recordType = packetContents[INDEX_RTYPE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String nor = packetContents[INDEX_NOR].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String uomk = "";
                            // Only field 7's value is optional. If the field holds a key followed
                            // by the separator and nothing else, split drops the trailing empty
                            // string, index 1 throws, and uomk stays empty instead of the whole
                            // decode aborting.
                            try {
                                uomk = packetContents[INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            }
                            catch (Exception e){}
                            String uomK2 = "";
                            try {
                                uomK2 = packetContents[INDEX_UOMK].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            }
                            catch (Exception e){}
                            String stateCode = packetContents[INDEX_STATE_CODE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String hashKey = packetContents[INDEX_HASHKEY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            // The comparison is exact and case-sensitive, so "dt" or " DT" yields
                            // no row.
                            if (recordType.equals("DT")) {

                                String details = packetContents[LocationDetails.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                                // Element 0 of the details is the district code and element 1 the
                                // name, so a details value with only one element throws into the
                                // outer catch.
                                String[] detailrecords = details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);


                                String districtCode = detailrecords[LocationDetails.INDEX_DTL_DIST_CODE];
                                String districtName = detailrecords[LocationDetails.INDEX_DTL_DIST];


                                ModelDistrict modelDistrict = new ModelDistrict(stateCode, districtCode, districtName, hashKey , nor, uomk, uomK2);
                                modelDistrict.setTranscode(""+transcode);

                                listDistricts.add(modelDistrict);
                            }

                        } else if (Utils.isErrorTC(transcode)) {
                            // Error transcodes and all other transcodes are handled alike: one row
                            // carrying the transcode and field 1 as the message.
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            ModelDistrict modelDistrict = new ModelDistrict();
                            modelDistrict.setTranscode(""+transcode);
                            modelDistrict.setErrmsg(errMsg);
                            listDistricts.add(modelDistrict);

                        } else {

                            transcode = Integer.parseInt(packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            ModelDistrict modelDistrict = new ModelDistrict();
                            modelDistrict.setTranscode(""+transcode);
                            modelDistrict.setErrmsg(errMsg);
                            listDistricts.add(modelDistrict);

                        }

                    }


                }

            }

        } catch (Exception e) {

            Logger.log(Utils.encodePackets(serverResponse));
            Logger.log(e);

            // This row is appended after any rows already decoded, so the list can hold districts
            // followed by this error row.
            ModelDistrict modelDistrict = new ModelDistrict();
            modelDistrict.setTranscode(String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE));
            modelDistrict.setErrmsg("Incorrect Response. Please try again.");
            listDistricts.add(modelDistrict);

        }

        return listDistricts;
    }


    private interface LocationDetails {
        int INDEX_DTL = 5;

        int INDEX_DTL_DIST_CODE = 0;
        int INDEX_DTL_DIST = 1;


    }
}
