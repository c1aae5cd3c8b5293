/*
 * Builds a transaction-9049 request string whose RTYPE value comes from the caller, along with a
 * state code, the app instance ID, device identifiers and app version. Each field is written as
 * key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR in the order of the appends, and
 * MAIN_PACKET_END then MAIN_PACKET_END_END close the string. The APP field is written only once
 * here, before RTYPE. Each call creates its own AppPreferences and builder, so calls share no
 * state.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchWarehouseEncoder {


    /**
     * rType is sent as RTYPE exactly as passed, with no blank substitution, so null becomes
     * "null". stateCode gets the single-space rule.
     */
    public static String encode(Context context, String stateCode, String rType) {

        // A new AppPreferences is created from the given context on every call, only to read the
        // instance ID.
        AppPreferences appPreferences = new AppPreferences(context);

        StringBuilder encodedStringBuilder = new StringBuilder();
        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // append(int) writes the digits, giving TC, separator, 9049 as the first field.
        encodedStringBuilder.append(9049);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(appPreferences.getInstanceID());
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("IMEI");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(UMPPCPaddyProApp.getIMEI(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        // On devices below API 29 (Android 10) the ANDID field is omitted, not sent empty.
        if (Build.VERSION.SDK_INT >= 29) {
            encodedStringBuilder.append("ANDID");
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            encodedStringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        }

        encodedStringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("MC");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(rType);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // For example, stateCode null gives STCODE, separator, " ", separator, because
        // TextUtils.isEmpty is true for null as well as "".
        if (TextUtils.isEmpty(stateCode)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(stateCode); // send as it is
        }

       encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("A");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // AV is the last field, and the version comes from Utils.getAppVersion exactly as
        // returned.
        encodedStringBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(Utils.getAppVersion(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The end markers come after the AV separator, in this fixed order.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return encodedStringBuilder.toString();
    }
}
