/*
 * Decodes the reply to a land-details deletion into a ModelLandDetails, reading only the first
 * packet before the first MAIN_PACKET_END_END. For code 9057 the farmer id, survey number,
 * commodity and season are copied from fields 2, 3, 4 and 6. ERR_PENDING copies the same fields
 * along with the field 1 message. Any other code stores only the field 1 message. On failure no
 * INCORRECT_RESPONSE code is set.
 */
package com.fenvivio.msp.pc.parser.decoder;

import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Constants;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DeleteLandDetailsDecoder {

    /**
     * f_Response must not be null, because trim() runs before the try.
     */
    public static ModelLandDetails decode(String f_Response) {
        String temp[] = null;
        String tempValues[] = null;
        String temp1[] = null;

        ModelLandDetails modelLandDetails = new ModelLandDetails();

        temp1 = f_Response.trim().split("\\" + MAIN_PACKET_END_END);
        if (temp1 != null && temp1.length > 0) {
            temp = temp1[0].split("\\" + MAIN_PACKET_END);
        }
        if (temp != null) {
            try {
                tempValues = temp[0].split("\\" + MAIN_PACKET_SEPARATOR);
                // A non-numeric code throws before any field is set, so the model comes back blank
                // with the default transcode.
                int tc = Integer.parseInt(tempValues[Details.INDEX_TC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                if (tc == 9057) {

                    String surveyNumber = tempValues[Details.INDEX_SNO].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String seasonId = tempValues[Details.INDEX_SNID].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String commodity = tempValues[Details.INDEX_COM].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String farmer_Id = tempValues[Details.INDEX_FTAC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];

                    modelLandDetails.setSurveyNo(surveyNumber);
                    modelLandDetails.setSeasonId(seasonId);
                    modelLandDetails.setCommodity(commodity);
                    modelLandDetails.setFarmerId(farmer_Id);
                }
                else if (tc == Constants.ErrorCode.ERR_PENDING) {
                    // The message is set before the other fields are read, so it survives if one
                    // of them is missing.
                    String status = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelLandDetails.setErrorMessage(status);
                    String surveyNumber = tempValues[Details.INDEX_SNO].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String seasonId = tempValues[Details.INDEX_SNID].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String commodity = tempValues[Details.INDEX_COM].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String farmer_Id = tempValues[Details.INDEX_FTAC].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelLandDetails.setSurveyNo(surveyNumber);
                    modelLandDetails.setSeasonId(seasonId);
                    modelLandDetails.setCommodity(commodity);
                    modelLandDetails.setFarmerId(farmer_Id);
                    modelLandDetails.setTranscode(tc);
                    // On this path the transcode is set before returning, because the shared
                    // setTranscode below is skipped.
                    return modelLandDetails;
                }
                else {
                    String status = tempValues[Details.INDEX_USER_NOT_LOGGED_IN_STATUS].split(MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    modelLandDetails.setErrorMessage(status);
                }
                // This line is reached only when the branch above completes. A failure inside a
                // branch leaves the transcode at the model's default but keeps any fields set
                // before it.
                modelLandDetails.setTranscode(tc);
            } catch (Exception e) {
                // Malformed responses yield a partially filled model.
            }
        }

        return modelLandDetails;
    }

    /**
     * These are field positions in the packet, while INDEX_OBJECT_VALUE is the value slot within a
     * name/value pair.
     */
    private interface Details {
        int INDEX_TC = 0;
        int INDEX_OBJECT_VALUE = 1;
        int INDEX_STATUS = 1;
        int INDEX_USER_NOT_LOGGED_IN_STATUS = 1;


        int INDEX_FTAC = 2;
        int INDEX_SNO=3;
        int INDEX_COM=4;
        int INDEX_TLAND=5;
        int INDEX_SNID=6;

    }
}
