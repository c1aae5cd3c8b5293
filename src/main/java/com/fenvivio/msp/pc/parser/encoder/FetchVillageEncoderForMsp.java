/*
 * Builds a transaction-9080 request string carrying state, district and taluka codes under STCODE,
 * DTCODE and MDCODE, with the app instance ID, device identifiers and app version. Each append
 * writes one complete field as key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR using
 * string concatenation. MAIN_PACKET_END and MAIN_PACKET_END_END end the string.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchVillageEncoderForMsp {
    public static String encode(Context context, String stateCode, String districtCode, String talukaCode) {
        StringBuilder encodedStringBuilder = new StringBuilder();
        AppPreferences appPreferences = new AppPreferences(context);
        // Concatenation turns the int 9080 into its digits, so the whole TC field is written in
        // one append.
        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + 9080 + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + appPreferences.getInstanceID() + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + UMPPCPaddyProApp.getIMEI(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID appears only when the device runs API 29 (Android 10) or newer.
        if (Build.VERSION.SDK_INT >= 29) {
            encodedStringBuilder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + UMPPCPaddyProApp.getAndroidId(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        // The three codes are concatenated without the space-for-blank rule. A null code becomes
        // the text "null", and an empty one leaves the value slot empty.
        encodedStringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + stateCode + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + districtCode + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("MDCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + talukaCode + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + "MC" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + "A" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        encodedStringBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR + Utils.getAppVersion(context) + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // Both end markers follow the AV field, in this order.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return encodedStringBuilder.toString();
    }
}
