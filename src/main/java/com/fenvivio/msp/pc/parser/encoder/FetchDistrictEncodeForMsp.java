/*
 * Builds the request string that asks for the districts of one state. It has a fixed header with
 * TC 9078, the instance ID and the device identifiers, then RTYPE DT and the state code, then a
 * common trailer and the two end markers. Each field is key, MAIN_VALUE_SEPARATOR, value and
 * MAIN_PACKET_SEPARATOR, assembled in one StringBuilder by the static encode method.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchDistrictEncodeForMsp {

    /**
     * stateCode is the only input from the caller; every other value comes from preferences, the
     * device or fixed strings.
     */
    public static String encode(Context context, String stateCode) {
        AppPreferences prefs = new AppPreferences(context);
        StringBuilder encodeText = new StringBuilder();
        encodeText.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(9078)
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(prefs.getInstanceID()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMEI")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is written only on API 29 and later, so the positions of the later fields depend
        // on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            encodeText.append("ANDID")
                    .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                    .append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // APP is written here with MC and again in the trailer below, so the string carries that
        // key twice.
        encodeText.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("MC")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("DT")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A null or empty state code is sent as a single space so STCODE still has a value; a
        // non-empty code is sent untrimmed.
        if (TextUtils.isEmpty(stateCode))
            encodeText.append(" ");
        else
            encodeText.append(stateCode);
        // This trailer matches the other encoders: CT A, APP MC, the app version under AV, then
        // MAIN_PACKET_END and MAIN_PACKET_END_END.
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("CT")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("A")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("APP")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("MC")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("AV")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(Utils.getAppVersion(context))
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append(Constants.TcpHandler.MAIN_PACKET_END)
                .append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return encodeText.toString();
    }
}
