/*
 * Turns a raw server reply into dispatch lot models. decodeResponse keeps only the text before the
 * first MAIN_PACKET_END_END and cuts it into packets on MAIN_PACKET_END. It then splits each
 * packet into key-value fields, taking each value after MAIN_VALUE_SEPARATOR. Packets with
 * transcode 9065 become fully filled lots, read at fixed field positions held in LocationDetails;
 * any other transcode becomes a model holding only the transcode and field 1 as its status. The
 * method keeps no state and builds a new list on each call.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchLotsForDispatchDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_SEQ_VALUE = 2;
    private static final int INDEX_NOP_VALUE = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_STATUS = 1;

    public FetchLotsForDispatchDecoder() {

    }

    /**
     * An exception outside the non-9065 branch ends decoding: the reply and the exception are
     * logged and the lots gathered so far are returned. A malformed packet in the middle therefore
     * cuts the list short rather than emptying it.
     */
    public static ArrayList<ModelDispatchLot> decodeResponse(Context context, String serverResponse) throws Exception {

        ArrayList<ModelDispatchLot> listDispatchLots = new ArrayList<>();
        try {

            // The backslash escapes the separator's first character so that split, which takes a
            // regex, matches it literally. Only element 0 is used, so anything after the first end
            // marker is ignored.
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

                    // Each field has the form key, MAIN_VALUE_SEPARATOR, value, and the code below
                    // always reads element 1 of its split, the value part. A field with no value
                    // makes that index throw.
                    String packetContents[] = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


                    if (packetContents != null) {

                        //get TC
                        String tc = packetContents[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];

                        // A non-numeric transcode throws NumberFormatException here, which the
                        // outer catch turns into an early return with the lots decoded so far.
                        int transcode = Integer.parseInt(tc);

                        if (transcode == 9065) {

                            ModelDispatchLot modelDispatchLot = new ModelDispatchLot();

                            modelDispatchLot.setTranscode(transcode);

                            // A 9065 packet must have at least 16 fields, since the highest
                            // position read is NOB+5, that is 10+5 = 15. A shorter packet throws
                            // and stops decoding at this lot.
                            String oid = packetContents[1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String override_sync = packetContents[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String stateCode = packetContents[LocationDetails.STATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String marketCode = packetContents[LocationDetails.MKT].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String commodityKey = packetContents[LocationDetails.COM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String snid = packetContents[LocationDetails.SNID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String available_quantity = packetContents[LocationDetails.LAQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String total_quantity = packetContents[LocationDetails.LQTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String lot_id = packetContents[LocationDetails.LOTID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String nob = packetContents[LocationDetails.NOB].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            // Fields after NOB have no named constant and are addressed as offsets
                            // from it: NOB+1 is field 11 for the sync date, up to NOB+5, field 15,
                            // for farmerTacId.
                            String syncDate = packetContents[LocationDetails.NOB+1].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String farmerName = packetContents[LocationDetails.NOB+2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String billNumber = packetContents[LocationDetails.NOB+3].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String lotPrice = packetContents[LocationDetails.NOB+4].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                            String farmerTacId = packetContents[LocationDetails.NOB+5].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];

                            modelDispatchLot.setStateCode(stateCode);
                            modelDispatchLot.setMarket(marketCode);
                            modelDispatchLot.setCommodity(commodityKey);
                            modelDispatchLot.setSeason_id(snid);
                            modelDispatchLot.setLot_no(lot_id);
                            modelDispatchLot.setLot_quantity(total_quantity);
                            modelDispatchLot.setAvailable_lot_quantity(available_quantity);
                            modelDispatchLot.setLot_no_of_bags(nob);
                            modelDispatchLot.setSyncDate(syncDate);
                            modelDispatchLot.setFarmerName(farmerName);
                            modelDispatchLot.setLotPrice(lotPrice);
                            modelDispatchLot.setFarmerTacId(farmerTacId);
                            modelDispatchLot.setBillNumber(billNumber);

                            listDispatchLots.add(modelDispatchLot);

                        } else {
                            boolean errorTc = Utils.isErrorTC(transcode);

                            // Unlike the 9065 branch, a failure here is swallowed, for example a
                            // packet that has only the transcode field. That packet adds nothing
                            // and the loop moves on to the next packet.
                            try {
                                if (errorTc) {

                                    ModelDispatchLot modelDispatchLot = new ModelDispatchLot();
                                    modelDispatchLot.setTranscode(transcode);
                                    String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                                    modelDispatchLot.setStatus(errMsg);
                                    listDispatchLots.add(modelDispatchLot);

                                } else {

                                    ModelDispatchLot modelDispatchLot = new ModelDispatchLot();
                                    modelDispatchLot.setTranscode(transcode);
                                    String errMsg = packetContents[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[1];
                                    modelDispatchLot.setStatus(errMsg);
                                    listDispatchLots.add(modelDispatchLot);
                                }
                            } catch (Exception e) {
                            }

                        }

                    }


                }

            }

        } catch (Exception e) {

            Logger.log(Utils.encodePackets(serverResponse));
            Logger.log(e);
        }

        return listDispatchLots;
    }


    /**
     * Field positions inside a 9065 packet, counted from the transcode at 0. LQTY feeds the total
     * lot quantity and LAQTY the available quantity, per the setters they reach.
     */
    private interface LocationDetails {

        int INDEX_DTL = 5;

        int STATE = 3;
        int MKT = 4;
        int COM = 5;
        int SNID = 6;
        int LOTID = 7;
        int LQTY = 8;
        int LAQTY = 9;
        int NOB = 10;
    }
}
