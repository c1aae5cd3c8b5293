/*
 * Decodes a 9079 reply into taluka code and name pairs, cutting it into packets and key-value
 * fields like the other decoders. Field 1 of a 9079 packet lists records separated by
 * INTERNAL_DETAILS_SEPARATOR, and each record gives a code and a name for one ModelLocation tagged
 * "9079". Other transcodes become rows with field 1 as the error message. Any failure appends an
 * INCORRECT_RESPONSE row after the rows already decoded.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchTalukaDecoderForMsp {

    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public FetchTalukaDecoderForMsp() {

    }

    public static ArrayList<ModelLocation> decodeResponse(Context context, String serverResponse) throws Exception {
        ArrayList<ModelLocation> listLocationData = new ArrayList<>();
        try {
            // Only the text before the first MAIN_PACKET_END_END is read. The backslash makes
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
                        int transcode = Integer.parseInt(packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);


                        if (transcode == 9079) {
                            String details = packetContents[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String[] detailrecords = details.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                            // There is no per-record try, so one bad record ends the whole decode.
                            // An empty record between two separators splits to a single empty
                            // string, index 1 throws, and the outer catch adds the error row after
                            // the talukas before it. Trailing empty records are dropped by split
                            // and cause no error, and values beyond the second are ignored.
                            for (String detailsRecord : detailrecords) {
                                String talukaCode = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
                                String talukaName = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[1];

                                ModelLocation modelLocation = new ModelLocation();
                                modelLocation.setTalukaCode(talukaCode);
                                modelLocation.setTalukaName(talukaName);
                                modelLocation.setTranscode(String.valueOf(9079));
                                listLocationData.add(modelLocation);
                            }
                        } else if (Utils.isErrorTC(transcode)) {
                            // Error transcodes and all other transcodes both yield one row holding
                            // the transcode and field 1 as the message.
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode("" + transcode);
                            modelLocation.setErrmsg(errMsg);
                            listLocationData.add(modelLocation);
                        } else {
                            transcode = Integer.parseInt(packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            ModelLocation modelLocation = new ModelLocation();
                            modelLocation.setTranscode("" + transcode);
                            modelLocation.setErrmsg(errMsg);
                            listLocationData.add(modelLocation);
                        }

                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(serverResponse));
            Logger.log(e);
            // This row is appended after the talukas already decoded, so a partial list ends with
            // this error row.
            ModelLocation modelLocation = new ModelLocation();
            modelLocation.setTranscode(String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE));
            modelLocation.setErrmsg("Incorrect Response. Please try again.");
            listLocationData.add(modelLocation);
        }
        return listLocationData;
    }


    private interface LocationDetails {
        int INDEX_DTL = 4;
    }
}
