/*
 * Decodes a server reply into ModelPinDataForMsp rows, cutting it into packets and key-value
 * fields the same way as the other decoders here. A 9081 packet carries in field 1 a list of
 * records, each split into ten values that fill pin through pin8 and owner. Any other transcode
 * yields one row holding the transcode and field 1 as its error message. A failure outside the
 * per-packet try appends a final Constants.ErrorCode.INCORRECT_RESPONSE row after the rows already
 * decoded, so callers may see real rows followed by that error row.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelPinDataForMsp;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchPinDecoderForMsp {

    private static final int INDEX_TC = 0;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    public FetchPinDecoderForMsp() {

    }

    public static ArrayList<ModelPinDataForMsp> decodeResponse(Context context, String serverResponse) throws Exception {
        ArrayList<ModelPinDataForMsp> listPinData = new ArrayList<>();
        try {
            // The backslash makes split's regex match the separator's first character literally.
            // Text after the first end marker is never read.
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


                        if (transcode == 9081) {
                            // a malformed detail packet is logged and skipped, the remaining packets are still decoded
                            try {
                                // Records are split on INTERNAL_DETAILS_SEPARATOR and the values
                                // within a record on INTERNAL_PACKET_DETAILS_SEPARATOR. Both are
                                // passed to split as regexes without escaping.
                                String details = packetContents[INDEX_OBJECT_VALUE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                                String[] detailrecords = details.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                // A record with fewer than ten values throws at the first missing
                                // index. For example, one with nine values fails at index 9: rows
                                // from earlier records of this packet stay in the list and later
                                // records of the same packet are skipped. Because split drops
                                // trailing empty strings, a record whose owner value is empty also
                                // has only nine elements and fails the same way.
                                for (String detailsRecord : detailrecords) {
                                    String pin = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
                                    String pin1 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[1];
                                    String pin2 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[2];
                                    String pin3 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[3];
                                    String pin4 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[4];
                                    String pin5 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[5];
                                    String pin6 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[6];
                                    String pin7 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[7];
                                    String pin8 = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[8];
                                    String owner = detailsRecord.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[9];

                                    ModelPinDataForMsp modelPinDataForMsp = new ModelPinDataForMsp();
                                    modelPinDataForMsp.setPin(pin);
                                    modelPinDataForMsp.setPin1(pin1);
                                    modelPinDataForMsp.setPin2(pin2);
                                    modelPinDataForMsp.setPin3(pin3);
                                    modelPinDataForMsp.setPin4(pin4);
                                    modelPinDataForMsp.setPin5(pin5);
                                    modelPinDataForMsp.setPin6(pin6);
                                    modelPinDataForMsp.setPin7(pin7);
                                    modelPinDataForMsp.setPin8(pin8);
                                    modelPinDataForMsp.setOwner(owner);
                                    modelPinDataForMsp.setTranscode(String.valueOf(9080));
                                    listPinData.add(modelPinDataForMsp);
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        } else if (Utils.isErrorTC(transcode)) {
                            // Error transcodes, as judged by Utils.isErrorTC, and all other
                            // non-9081 transcodes both produce a row with field 1 as the message.
                            // A packet without field 1 throws into the outer catch.
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            ModelPinDataForMsp modelPinDataForMsp = new ModelPinDataForMsp();
                            modelPinDataForMsp.setTranscode("" + transcode);
                            modelPinDataForMsp.setErrmsg(errMsg);
                            listPinData.add(modelPinDataForMsp);
                        } else {
                            transcode = Integer.parseInt(packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1]);
                            String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            ModelPinDataForMsp modelPinDataForMsp = new ModelPinDataForMsp();
                            modelPinDataForMsp.setTranscode("" + transcode);
                            modelPinDataForMsp.setErrmsg(errMsg);
                            listPinData.add(modelPinDataForMsp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The reply is logged through Utils.encodePackets, then the exception. The added row
            // gives callers a transcode to check even when parsing failed partway.
            Logger.log(Utils.encodePackets(serverResponse));
            Logger.log(e);

            //SET THE ERROR MESSAGE
            ModelPinDataForMsp modelPinDataForMsp = new ModelPinDataForMsp();
            modelPinDataForMsp.setTranscode(String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE));
            modelPinDataForMsp.setErrmsg("Incorrect Response. Please try again.");
            listPinData.add(modelPinDataForMsp);
        }
        return listPinData;

    }


    private interface LocationDetails {
        int INDEX_DTL = 5;
    }
}
