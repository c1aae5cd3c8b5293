/*
 * Decodes a dispatch-summary response into a list of ModelViewDispatchSummary items. The tc from
 * the first packet alone decides how every packet is read. For the success code, each packet
 * becomes one item built from its bag count, quantity, commodity, date and optional season id. Any
 * other code yields a single item holding the message from field 1. A parse failure appends one
 * incorrect-response item after any items already in the list.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class ViewDispatchSummaryDecoder {

    private static final int INDEX_TC = 0;
    private static final int INDEX_STTS = 1;
    private static final int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
    private static final int INDEX_OBJECT_VALUE = 1;
    private static final int INDEX_SEASON_ID = 7;
    private static final int INDEX_COMM = 5;
    private static final int INDEX_DATE = 6;
    private static final int INDEX_DISP_BAGS = 3;
    private static final int INDEX_DISP_QTY = 4;


    public static ArrayList<ModelViewDispatchSummary> decodeResponse(String filePath) throws Exception {
        ArrayList<ModelViewDispatchSummary> list = new ArrayList<>();
        // Placeholder used only by the error and other branches; on the success path it gets a tc
        // but is never added.
        ModelViewDispatchSummary modelVDS = new ModelViewDispatchSummary();
        String[] packets;
        try {
            String[] strPackets = filePath.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
            packets = null;

            if (strPackets != null && strPackets.length > 0)
                packets = strPackets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);

            if (packets != null) {
                // Only the first packet is used to choose the branch; later packets' own tc fields
                // are never checked.
                String[] strTmp2 = packets[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(strTmp2[INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                modelVDS.setTc(tc);
                if (tc == 9028) {
                    // The loop starts again from packet 0, so the first packet is split a second
                    // time and becomes the first item.
                    for (String packet : packets) {
                        strTmp2 = packet.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                        // Fields 3 to 6 are required and positional. A missing one throws to the
                        // outer catch, and the items built so far stay in the list ahead of the
                        // error item.
                        String dispBags = strTmp2[INDEX_DISP_BAGS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String dispQty = strTmp2[INDEX_DISP_QTY].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String comm = strTmp2[INDEX_COMM].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String date = strTmp2[INDEX_DATE].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        String seasonId = "";
                        try {
                            // Season id is optional and stays empty when field 7 is absent. The
                            // failure is only printed, not logged through Logger.
                            seasonId = strTmp2[INDEX_SEASON_ID].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The constructor takes the date first, then the commodity, bags and
                        // quantity. Bags and quantity must parse as doubles, so a non-numeric
                        // value such as "12a" aborts decoding.
                        ModelViewDispatchSummary modelVDS1 = new ModelViewDispatchSummary(date, comm,
                                Double.parseDouble(dispBags), Double.parseDouble(dispQty));
                        modelVDS1.setTc(tc);
                        modelVDS1.setSeasonId(seasonId);
                        list.add(modelVDS1);
                    }
                } else if (Utils.isErrorTC(tc)) {
                    // Error codes and other codes are handled the same way: the status in field 1
                    // becomes the error message of the single returned item.
                    String status = strTmp2[INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    modelVDS.setErrorMsg(status);
                    modelVDS.setTc(tc);
                    list.add(modelVDS);
                } else {
                    String status = strTmp2[INDEX_STTS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    modelVDS.setErrorMsg(status);
                    modelVDS.setTc(tc);
                    list.add(modelVDS);
                }
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(filePath));
            Logger.log(e);
            // A fresh object carries the error, so no tc or message set before the failure is
            // mixed into it.
            modelVDS = new ModelViewDispatchSummary();
            modelVDS.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);
            modelVDS.setErrorMsg("Incorrect Response. Please try again.");
            list.add(modelVDS);
        }
        return list;
    }
}
