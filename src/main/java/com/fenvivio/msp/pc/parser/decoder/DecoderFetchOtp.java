/*
 * Decodes an OTP fetch response into a ModelOtp, reading only the first packet before the first
 * MAIN_PACKET_END_END and MAIN_PACKET_END. The transaction code from field 0 is stored, and the
 * value of field 1 becomes the message. Code 10014 requires field 1, while any other code
 * tolerates its absence.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.utils.Constants;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DecoderFetchOtp {
    static int INDEX_TC = 0;
    static int INDEX_OBJECT_VALUE = 1;

    /**
     * f_Response must not be null, because trim() runs outside the try.
     */
    public static ModelOtp decode(Context context, String f_Response) {

        String temp[] = null;
        String tempValues[] = null;
        String temp1[] = null;
        ModelOtp modelOtp = new ModelOtp();

        temp1 = f_Response.trim().split("\\" + MAIN_PACKET_END_END);
        if (temp1 != null && temp1.length > 0) {
            temp = temp1[0].split("\\" + MAIN_PACKET_END);
        }
        if (temp != null) {

            try {
                tempValues = temp[0].split("\\" + MAIN_PACKET_SEPARATOR);
                int tc = Integer.parseInt(tempValues[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE]);
                modelOtp.setTc(tc);
                // If field 1 is missing for 10014, the exception reaches the outer catch, which
                // replaces the code with INCORRECT_RESPONSE and sets no message.
                if (tc == 10014) {
                    String str = tempValues[INDEX_OBJECT_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                    modelOtp.setErrorMessage(str);
                } else {
                    try {
                        String str = tempValues[INDEX_OBJECT_VALUE].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                        modelOtp.setErrorMessage(str);
                    } catch (Exception ee) {
                        Logger.log(ee);
                    }
                }

            } catch (Exception e) {
                Logger.log(e);
                Logger.log(f_Response);
                modelOtp.setTc(Constants.ErrorCode.INCORRECT_RESPONSE);

            }
        }

        return modelOtp;
    }
}
