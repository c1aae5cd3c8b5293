/*
 * Reads the first packet of a raw daily inventory summary reply and returns a two-element array:
 * the transaction code as text at index 0 and the status from field 1 at index 1. A parse failure
 * fills both slots with the INCORRECT_RESPONSE code and message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DailyInventorySummaryDecoder {


    private interface Details {
        int INDEX_OBJECT_VALUE = 1;

        int INDEX_TC = 0;
        int INDEX_STATUS = 1;
    }

    public static String[] decodeResponse(String f_Response) throws Exception {

        // The split runs before the try, so a null reply throws to the caller.
        String[] l_Responses = f_Response.split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);
        // Both slots stay null if the reply yields no packets.
        String[] l_Values = new String[2];
        try {
            String[] l_Details = null;
            if (l_Responses != null && l_Responses.length > 0) {
                l_Details = l_Responses[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
            }

            if (l_Details != null) {

                String lResponseDetails = l_Details[0];
                String[] l_ResponseTrans = lResponseDetails.split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
                // The code is kept as text and never parsed, so a non-numeric code passes through.
                String l_TC_Value = l_ResponseTrans[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                String l_Status = l_ResponseTrans[Details.INDEX_STATUS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                l_Values[0] = l_TC_Value;
                l_Values[1] = l_Status;
            }
        } catch (Exception e) {
            Logger.log(Utils.encodePackets(f_Response));
            l_Values[0] = String.valueOf(Constants.ErrorCode.INCORRECT_RESPONSE);
            l_Values[1] = "Incorrect Response. Please try again.";
            Logger.log(e);
        }
        return l_Values;
    }
}
