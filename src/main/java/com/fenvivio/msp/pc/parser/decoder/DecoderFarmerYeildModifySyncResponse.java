/*
 * Decodes a server reply to a farmer yield-limit change into a ModelFarmerLandYieldLimit. Only the
 * first packet is read. The text before the first MAIN_PACKET_END_END is split into packets at
 * MAIN_PACKET_END, the first packet is split into fields at MAIN_PACKET_SEPARATOR, and each field
 * is split into a name and a value at MAIN_VALUE_SEPARATOR, with the value at element 1. The
 * transaction code in field 0 picks the branch: 9061 fills farmer id, commodity, season and yield
 * limit, ERR_PENDING fills the same and adds the field 1 message, and any other code keeps only
 * that message. Failures inside the try are logged and give an INCORRECT_RESPONSE result.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DecoderFarmerYeildModifySyncResponse {

    /**
     * f_Response must not be null, because trim() runs outside the try, so a null throws to the
     * caller instead of producing an error model.
     */
    public static ModelFarmerLandYieldLimit decode(Context mContext, String f_Response) {
        String temp[] = null;
        String tempValues[] = null;
        String temp1[] = null;

        ModelFarmerLandYieldLimit modelFarmerLandYieldLimit = new ModelFarmerLandYieldLimit();

        // The backslash makes the first character of each marker match literally in the regex. A
        // response made only of end markers splits to an empty array, which leaves temp null, so
        // the blank model is returned unchanged.
        temp1 = f_Response.trim().split("\\" + MAIN_PACKET_END_END);
        if (temp1 != null && temp1.length > 0) {
            temp = temp1[0].split("\\" + MAIN_PACKET_END);
        }
        if (temp != null) {
            try {
                tempValues = temp[0].split("\\" + MAIN_PACKET_SEPARATOR);
                // For example, a field 0 whose value part is 9061 gives tc 9061. A non-numeric
                // value throws NumberFormatException and lands in the catch.
                int tc = Integer.parseInt(tempValues[Details.INDEX_TC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                modelFarmerLandYieldLimit.setTransCode(tc);
                if (tc == 9061) {
                    String errorMessage = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[1];

                    String farmerTAC_ID = tempValues[Details.INDEX_RGID].split(MAIN_VALUE_SEPARATOR)[1];
                    String commodity = tempValues[Details.INDEX_COMMODITY].split(MAIN_VALUE_SEPARATOR)[1];
                    String seasonId = tempValues[Details.INDEX_SESSION_ID].split(MAIN_VALUE_SEPARATOR)[1];
                    String yieldLimit = tempValues[Details.INDEX_TOTAL_YEILD].split(MAIN_VALUE_SEPARATOR)[1];
                    // A fresh model replaces the first one, so the transcode is set again. If
                    // parseDouble below fails, the catch marks this new model, which keeps the
                    // farmer id, commodity and season already set but carries INCORRECT_RESPONSE.
                    modelFarmerLandYieldLimit = new ModelFarmerLandYieldLimit();
                    modelFarmerLandYieldLimit.setTransCode(tc);
                    modelFarmerLandYieldLimit.setFarmerTacID(farmerTAC_ID);
                    modelFarmerLandYieldLimit.setCommodity(commodity);
                    modelFarmerLandYieldLimit.setSeasonId(seasonId);
                    modelFarmerLandYieldLimit.setYieldLimit(Double.parseDouble(yieldLimit));
                } else  if (tc == Constants.ErrorCode.ERR_PENDING) {
                    String errorMessage = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[1];

                    String farmerTAC_ID = tempValues[Details.INDEX_RGID].split(MAIN_VALUE_SEPARATOR)[1];
                    String commodity = tempValues[Details.INDEX_COMMODITY].split(MAIN_VALUE_SEPARATOR)[1];
                    String seasonId = tempValues[Details.INDEX_SESSION_ID].split(MAIN_VALUE_SEPARATOR)[1];
                    String yieldLimit = tempValues[Details.INDEX_TOTAL_YEILD].split(MAIN_VALUE_SEPARATOR)[1];
                    modelFarmerLandYieldLimit = new ModelFarmerLandYieldLimit();
                    modelFarmerLandYieldLimit.setTransCode(tc);
                    modelFarmerLandYieldLimit.setFarmerTacID(farmerTAC_ID);
                    modelFarmerLandYieldLimit.setCommodity(commodity);
                    modelFarmerLandYieldLimit.setSeasonId(seasonId);
                    modelFarmerLandYieldLimit.setYieldLimit(Double.parseDouble(yieldLimit));
                    modelFarmerLandYieldLimit.setErrorMessage(errorMessage);
                }
                else if (Utils.isErrorTC(tc)) {
                    String errorMessage = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[1];
                    modelFarmerLandYieldLimit.setErrorMessage(errorMessage);
                } else {
                    String errorMessage = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[1];
                    modelFarmerLandYieldLimit.setErrorMessage(errorMessage);
                }

            } catch (Exception e) {
                Logger.log(Utils.encodePackets(f_Response));
                Logger.log(e);
                modelFarmerLandYieldLimit.setErrorMessage("Incorrect Response. Please try again.");
                modelFarmerLandYieldLimit.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
            }
        }
        return modelFarmerLandYieldLimit;
    }


    /**
     * INDEX_OBJECT_VALUE is the value slot within a name/value pair. The others are field
     * positions in the packet, several of them sharing position 1, the message slot.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_OBJECT_VALUE = 1;
        int INDEX_ERR_STATUS = 1;
        int INDEX_STATUS = 1;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;
        int INDEX_RGID=2;
        int INDEX_COMMODITY=3;
        int INDEX_SESSION_ID=4;
        int INDEX_TOTAL_YEILD=5;
    }

}
