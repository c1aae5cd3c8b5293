/*
 * Decodes a schedule generation response into one ModelFarmerScheduling summary. The response is
 * trimmed, split as in the other decoders, and only the first packet is read. With transcode 1085,
 * field 1 gives the status and field 2 a list of records. Each record is split into at least seven
 * pieces that build one schedule row, and the rows are attached to the summary. Other transcodes
 * set only the transcode and status. A parse failure sets Constants.ErrorCode.INCORRECT_RESPONSE
 * with a retry message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class GenerateScheduleDecoder {

    /**
     * INDEX_FNAME, INDEX_FARMER_TAC_ID, INDEX_SSTATUS, INDEX_SDATE, INDEX_COMM, INDEX_SEASON_ID
     * and INDEX_SCODE index one record's pieces, 0 to 6. The remaining constants index packet
     * fields or a field's value piece.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_ERROR_MSG = 1;
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_FARMER_TAC_ID = 1;
        int INDEX_STATUS = 1;
        int INDEX_DTL = 2;

        int INDEX_FNAME = 0;
        int INDEX_COMM = 4;
        int INDEX_SEASON_ID = 5;
        int INDEX_SCODE = 6;
        int INDEX_SSTATUS = 2;
        int INDEX_SDATE = 3;
    }

    public static ModelFarmerScheduling decode(Context mContext,
                                               String f_Response) {
        ArrayList<ModelFarmerScheduling> commonDataList = new ArrayList<>();

        ModelFarmerScheduling farmerSchedulingDetails = new ModelFarmerScheduling();
        String packets[];
        String details[];

        // trim runs outside the try, so a null response throws NullPointerException to the caller.
        // A response made only of end markers returns the summary with nothing set.
        packets = f_Response.trim().split("\\" + MAIN_PACKET_END_END);

        if (packets != null && packets.length > 0) {
            packets = packets[0].split("\\" + MAIN_PACKET_END);
        } else {
            packets = null;
        }

        if (packets != null) {
            try {
                details = packets[0].split("\\" + MAIN_PACKET_SEPARATOR);

                int transCode = Integer.parseInt(details[Details.INDEX_TC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                // tc is set before branching. On any later failure the catch overwrites it.
                farmerSchedulingDetails.setTc(transCode);
                if (transCode == 1085) {
                    String status = details[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String dtlDetails[] = details[Details.INDEX_DTL].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE].split(INTERNAL_DETAILS_SEPARATOR);
                    for (String dtlDetail : dtlDetails) {
                        // A record with fewer than seven pieces throws at index 6 and sends
                        // control to the catch.
                        String detail[] = dtlDetail.split(INTERNAL_PACKET_DETAILS_SEPARATOR);

                        String farmerName = detail[Details.INDEX_FNAME];
                        String farmerTacId = detail[Details.INDEX_FARMER_TAC_ID];
                        String commodityCode = detail[Details.INDEX_COMM];
                        String seasonId = detail[Details.INDEX_SEASON_ID];
                        String generatedSchedule = detail[Details.INDEX_SCODE];
                        String scheduleDate = detail[Details.INDEX_SDATE];
                        String status1 = detail[Details.INDEX_SSTATUS];

                        // The constructor order differs from the wire order: TAC id, name,
                        // commodity, season, schedule code, date, then status.
                        ModelFarmerScheduling modelFarmerScheduling = new ModelFarmerScheduling(farmerTacId, farmerName, commodityCode,
                                seasonId, generatedSchedule, scheduleDate, status1);

                        commonDataList.add(modelFarmerScheduling);
                    }

                    // The list is attached only after every record parses. If one record fails,
                    // the summary carries no rows at all, not even those parsed before it.
                    farmerSchedulingDetails.setViewSchedulingList(commonDataList);
                    farmerSchedulingDetails.setStatus(status);
                } else if (Utils.isErrorTC(transCode)) {
                    String status = details[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    farmerSchedulingDetails.setTc(transCode);
                    farmerSchedulingDetails.setStatus(status);
                } else {
                    String status = details[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    farmerSchedulingDetails.setTc(transCode);
                    farmerSchedulingDetails.setStatus(status);
                }
            } catch (Exception e) {
                Logger.log(e);
                Logger.log(f_Response);
                // This replaces the transcode set earlier. Callers therefore see
                // INCORRECT_RESPONSE rather than the packet's own transcode.
                farmerSchedulingDetails.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);
                farmerSchedulingDetails.setStatus("Incorrect Response. Please try again.");

            }
        }
        return farmerSchedulingDetails;
    }
}
