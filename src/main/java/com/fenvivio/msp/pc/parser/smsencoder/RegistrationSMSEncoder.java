/*
 * Encodes a registration as code 902, a fixed MC field, the mobile number, the IMEI number and the
 * app version from Utils.getAppVersion, then A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.utils.Utils;

public class RegistrationSMSEncoder {

    public static String encode(Context context,ModelRegistration f_ModelRegistration) {
        return "902'"
                + "MC'"
                + f_ModelRegistration.getMobileNo() + "'"
                + f_ModelRegistration.getIMEINo() + "'"
                + Utils.getAppVersion(context) + "'"
                + "A'"
                + "MC";
    }
}
