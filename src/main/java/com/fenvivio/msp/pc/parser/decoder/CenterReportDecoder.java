/*
 * Decodes a center report reply into a ModelCenterReportDetails, reading only the first packet.
 * For code 9073, the value of field 1 is split again at INTERNAL_PACKET_DETAILS_SEPARATOR into six
 * sub-values covering farmers, lots entered, total procurement, dispatch and dues. For error and
 * other codes, field 1 becomes the status. A failure while parsing the packet gives the
 * INCORRECT_RESPONSE code and message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelCenterReportDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class CenterReportDecoder {


    public static ModelCenterReportDetails decodeCenterReportDecoder(Context mContext, String f_Response) {
        ModelCenterReportDetails model_centerReport = new ModelCenterReportDetails();
        // Trimming happens before the try, so a null reply throws to the caller instead of
        // becoming an error model.
        String[] l_Responses = f_Response.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        String[] l_Details = null;
        if (l_Responses != null && l_Responses.length > 0) {
            l_Details = l_Responses[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }

        if (l_Details != null) {
            try {

                // Only the first packet is decoded; any later ones are ignored.
                String lResponseDetails = l_Details[0];
                String[] l_ResponseTrans = lResponseDetails.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                int l_TranCode = Integer.parseInt(l_ResponseTrans[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                model_centerReport.setTransCode(l_TranCode);
                if (l_TranCode == 9073) {

                    String details = l_ResponseTrans[Details.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    // Sub-value order is farmers 0, lots 1, total procurement 2, dispatch 3, dues
                    // pending 4, dues completed 5; for example, six values a,b,c,d,e,f set pending
                    // to e and completed to f. Fewer than six sub-values throws before any setter
                    // runs, so no partial report is stored.
                    String[] values = details.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
                    String no_of_farmer = values[Details.INDEX_NO_OF_FARMERS];
                    String no_of_lots_entered = values[Details.INDEX_LOT_ENTERED];
                    String total_proc_quant = values[Details.INDEX_TOTAL_PROC_QUANT];
                    String dispatch_quant = values[Details.INDEX_DISPATCH_QUANT];

                    String dues_Completed = values[Details.INDEX_Dues_Completed];
                    String dues_pending = values[Details.INDEX_Dues_pending];

                    model_centerReport.setNo_of_farmer(no_of_farmer);
                    model_centerReport.setNo_of_lots_entered(no_of_lots_entered);
                    model_centerReport.setTotal_proc_quant(total_proc_quant);
                    model_centerReport.setDispatch_quant(dispatch_quant);
                    model_centerReport.setduesCompleted(dues_Completed);
                    model_centerReport.setduespending(dues_pending);


                } else if (Utils.isErrorTC(l_TranCode)) {
                    // A failed read is only logged; the model keeps the transaction code set above
                    // and its status stays unset.
                    try {
                        String l_ERR_Msg = l_ResponseTrans[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        model_centerReport.setStatus(l_ERR_Msg);
                    } catch (Exception e1) {
                        Logger.log(e1);
                    }
                } else {
                    try {
                        String l_Status = l_ResponseTrans[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        model_centerReport.setStatus(l_Status);
                    } catch (Exception e1) {
                        Logger.log(e1);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
                Logger.log(f_Response);
                // Overrides the transaction code already set from the packet.
                model_centerReport.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
                model_centerReport.setStatus("Incorrect Response. Please try again.");
            }
        }
        return model_centerReport;
    }


    /**
     * Field positions in the packet, plus sub-value positions inside the 9073 details list.
     */
    private interface Details {
        int INDEX_OBJECT_VALUE = 1,
                INDEX_TC = 0,
                INDEX_ERROR_MSG = 1,
                INDEX_DTL = 1,
                INDEX_BDTL = 6,
                INDEX_NO_OF_FARMERS = 0,
                INDEX_LOT_ENTERED = 1,
                INDEX_TOTAL_PROC_QUANT = 2,
                INDEX_STATUS = 3,
                INDEX_Dues_Completed = 5,
                INDEX_Dues_pending = 4;
        int INDEX_DISPATCH_QUANT = 3;
    }

}
