/*
 * Decodes the reply to a bank-details change into a ModelBankDetails, using the first packet
 * before the first MAIN_PACKET_END_END. The transcode from field 0 is stored first, and the branch
 * then depends on it. Code 9055 fills status and farmer id, each optional on its own. ERR_PENDING
 * sets the field 1 message and the pending flag. Any other code stores field 1 as the error
 * message. A failure outside the inner tries replaces the transcode with INCORRECT_RESPONSE and
 * sets a retry message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DecoderModifyBankDetails {

    /**
     * f_Response must not be null, because trim() runs before the try.
     */
    public static ModelBankDetails decode(Context mContext, String f_Response) {
        String temp[] = null;
        String tempValues[] = null;
        String temp1[] = null;

        ModelBankDetails modelBankDetails = new ModelBankDetails();

        temp1 = f_Response.trim().split("\\" + MAIN_PACKET_END_END);
        if (temp1 != null && temp1.length > 0) {
            temp = temp1[0].split("\\" + MAIN_PACKET_END);
        }
        if (temp != null) {
            try {
                tempValues = temp[0].split("\\" + MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(tempValues[Details.INDEX_TC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                modelBankDetails.setTranscode(tc);
                if (tc == 9055) {
                    try {
                        // On 9055, field 1 goes to status, not to the error message that the other
                        // branches fill.
                        String status = tempValues[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        modelBankDetails.setStatus(status);
                    } catch (Exception e) {
                        // Status is optional.
                    }
                    // This is a separate try block, so a missing status does not stop the farmer
                    // id at field 2 from being read.
                    try {
                        String farmer_tac = tempValues[Details.INDEX_FARMER_TAC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                        modelBankDetails.setFarmerId(farmer_tac);
                    } catch (Exception e) {
                        // Farmer id is optional.
                    }
                }
                else if (tc == Constants.ErrorCode.ERR_PENDING) {
                    String status = tempValues[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelBankDetails.setErrorMessage(status);
                    // The pending flag is the only thing that sets this branch apart from the
                    // error branches below.
                    modelBankDetails.setPendingStatus(true);
                    return modelBankDetails;
                } else if (Utils.isErrorTC(tc)) {
                    String status = tempValues[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelBankDetails.setErrorMessage(status);
                } else {
                    String status = tempValues[Details.INDEX_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelBankDetails.setErrorMessage(status);
                }

            } catch (Exception e) {
                Logger.log(Utils.encodePackets(f_Response));
                Logger.log(e);
                modelBankDetails.setTranscode(Constants.ErrorCode.INCORRECT_RESPONSE);
                modelBankDetails.setErrorMessage("Incorrect Response. Please try again.");
            }
        }

        return modelBankDetails;
    }
    /**
     * These are field positions in the packet. INDEX_OBJECT_VALUE is instead the value slot within
     * a name/value pair.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_OBJECT_VALUE = 1;
        int INDEX_STATUS = 1;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
        int INDEX_FARMER_TAC = 2;

    }
}
