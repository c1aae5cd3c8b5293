/*
 * Builds a transaction-9079 request string carrying a state code and a district code, with the app
 * instance ID, device identifiers and app version. Each append writes one whole field as key,
 * MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR, built by string concatenation. There is no
 * RTYPE or HK field. MAIN_PACKET_END and MAIN_PACKET_END_END end the string.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchTalukaEncoderForMsp {
    public static String encode(Context context, String stateCode, String districtCode) {
        AppPreferences appPreferences = new AppPreferences(context);
        StringBuilder stringBuilder = new StringBuilder();
        // In string concatenation the int 9079 becomes its decimal digits, so this append writes
        // the full TC field in one call.
        stringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + 9079 + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + appPreferences.getInstanceID() + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + UMPPCPaddyProApp.getIMEI(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The ANDID field exists only on API 29 (Android 10) and above. On older devices it is
        // skipped altogether.
        if (Build.VERSION.SDK_INT >= 29) {
            stringBuilder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + UMPPCPaddyProApp.getAndroidId(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        stringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + "MC" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // TextUtils.isEmpty covers both null and "". Either one produces STCODE, separator, a
        // single space, separator.
        if (TextUtils.isEmpty(stateCode)) {
            stringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + " " + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        } else {
            stringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + stateCode + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        // The district code follows the same space-for-blank rule, so a null districtCode is never
        // concatenated as the text "null".
        if (TextUtils.isEmpty(districtCode)) {
            stringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + " " + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        } else {
            stringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + districtCode + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        stringBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + "A" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + "MC" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + Utils.getAppVersion(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The two end markers close the request after the last field's separator.
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return stringBuilder.toString();
    }
}
