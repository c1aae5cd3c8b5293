/*
 * Decodes a response into a list of ModelQR items and walks every packet in turn. A success packet
 * carries a detail string in field 2 that holds several records, and each record yields one fully
 * populated item. An error or other packet yields one item holding its tc and message. Items keep
 * accumulating across packets. If any parse fails, one incorrect-response item is appended after
 * whatever was already added.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class SendQRDecoder {
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_TC = 0;
    private static final int INDEX_STATUS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;

    private interface LocationDetails {
        int INDEX_DTL = 5;
    }

    public static ArrayList<ModelQR> decodeResponse(Context mContext, String filePath) throws Exception {
        ArrayList<ModelQR> list = new ArrayList<>();
        try {
            String[] strPackets = filePath.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            String[] packets = null;

            if (strPackets != null && strPackets.length > 0)
                packets = strPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            if (packets != null) {
                for (String packet : packets) {
                    String[] strTmp2 = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                    // split never returns null, so every packet reaches the tc parse; an empty
                    // packet then throws into the catch.
                    if (strTmp2 != null) {
                        int tc = Integer.parseInt(strTmp2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                        if (tc == 9082) {
                            // The detail string is in field 2; field 1 is not read on this path.
                            String details = strTmp2[2].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            // The detail string is split into records, and each record is split
                            // into fourteen positional subfields, 0 to 13.
                            String[] DetailsPackets = details.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
                            for (String Details :
                                    DetailsPackets) {
                                // Each subfield is taken by splitting the record again. A record
                                // with fewer than fourteen parts throws and stops all decoding.
                                // Because split drops trailing empty strings, an empty qr type at
                                // the end counts as missing. For example, with three records and a
                                // bad third one, the list ends with two QR items plus the error
                                // item.
                                String season = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
                                String market = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[1];
                                String commodity = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[2];
                                String qty = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[3];
                                String bagSerialNo = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[4];
                                String lortrefno = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[5];
                                String farmertac = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[6];
                                String creatBy = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[7];
                                String qrdate = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[8];
                                String qrtxt = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[9];
                                String isSync = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[10];
                                String remark = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[11];
                                String status = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[12];
                                String qrtype = Details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[13];

                                ModelQR item = new ModelQR();
                                // The code is stored as text, so callers compare it as the string
                                // "9082".
                                item.setTranscode(String.valueOf(9082));
                                item.setSeason(season);
                                item.setMarket(market);
                                item.setCommodity(commodity);
                                item.setNoOfBags(qty);
                                item.setSerialNo(bagSerialNo);
                                item.setLotRefNo(lortrefno);
                                item.setFarmerTac(farmertac);
                                // Subfield 8 is the date and subfield 7 the creator; the setters
                                // run in a different order from the positions.
                                item.setQrDate(qrdate);
                                item.setCreatedBy(creatBy);
                                item.setQrtxt(qrtxt);
                                item.setIsSync(isSync);
                                item.setRemark(remark);
                                item.setStatus(status);
                                item.setQrType(qrtype);
                                list.add(item);
                            }
                        } else if (Utils.isErrorTC(tc)) {
                            // Error codes put their message in field 1, and it is stored as the
                            // item's error message.
                            String status = strTmp2[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            ModelQR modelTC = new ModelQR();
                            modelTC.setTranscode("" + tc);
                            modelTC.setErrmsg(status);
                            list.add(modelTC);
                        } else {
                            // This re-parses the same field 0, so tc1 always equals tc.
                            int tc1 = Integer.parseInt(strTmp2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                            String status = strTmp2[INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                            ModelQR modelTC = new ModelQR();
                            modelTC.setTranscode("" + tc1);
                            modelTC.setErrmsg(status);
                            list.add(modelTC);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(filePath));
            Logger.log(e);
            ModelQR modelTC = new ModelQR();
            // The error code is stored as a string to match the text codes in the other items.
            modelTC.setTranscode(String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE));
            modelTC.setErrmsg("Incorrect Response. Please try again.");
            list.add(modelTC);
        }
        return list;
    }
}
