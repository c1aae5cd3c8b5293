/*
 * Builds a district-request string in the same layout as FetchDistrictEncodeForMsp, but with TC
 * 9002 and an extra HK field that carries the caller's hash key. Each field is key,
 * MAIN_VALUE_SEPARATOR, value and MAIN_PACKET_SEPARATOR. The one static method appends them in a
 * fixed order and closes the string with MAIN_PACKET_END and MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchDistrictEncoder {
    /**
     * Only stateCode and StrHashKey reach the output; context supplies the instance ID, the device
     * identifiers and the app version.
     */
    public static String encode(Context context, String stateCode,String district,String StrHashKey) {
        AppPreferences prefs = new AppPreferences(context);
        StringBuilder encodeText = new StringBuilder();
        encodeText.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(9002)
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(prefs.getInstanceID()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMEI")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is written only on API 29 and later, so fields after IMEI shift by one on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            encodeText.append("ANDID")
                    .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                    .append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // As in FetchDistrictEncodeForMsp, APP MC is written here and again in the trailer.
        encodeText.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("MC")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("DT")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A blank state code becomes a single space; any other code is sent untrimmed.
        if (TextUtils.isEmpty(stateCode))
            encodeText.append(" ");
        else
            encodeText.append(stateCode);

        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("HK" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // HK follows the same rule: a null or empty hash key is sent as a single space, so the key
        // is present even when the caller passes none.
        if (TextUtils.isEmpty(StrHashKey))
            encodeText.append(" ");
        else
            encodeText.append(StrHashKey);

        // The trailer order matches the other encoders: CT A, APP MC, AV with the app version,
        // then the two end markers.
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
