/*
 * Builds a transaction-9002 request string with RTYPE "TL" that carries a state code, a district
 * code and a key under HK, along with the app instance ID and device identifiers. Every field is
 * key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR, and the fields appear in the order of
 * the appends. MAIN_PACKET_END and MAIN_PACKET_END_END close the string. Each call is independent:
 * it reads the instance ID from a new AppPreferences and device data from UMPPCPaddyProApp and
 * Utils.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchTalukaEncoder {

    /**
     * stateCode, districtCode and talukKey each become a single space when null or empty. All
     * other values are appended exactly as returned by their sources.
     */
    public static String encode(Context context, String stateCode, String districtCode, String talukKey) {

        AppPreferences appPreferences = new AppPreferences(context);


        StringBuilder encodedStringBuilder = new StringBuilder();

        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The transaction code is the same as in the state and district request. The two requests
        // differ in RTYPE ("TL" here) and in the extra DTCODE field.
        encodedStringBuilder.append(9002);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(appPreferences.getInstanceID());
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("IMEI");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(UMPPCPaddyProApp.getIMEI(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is written only when SDK_INT is 29 or higher, which is Android 10 and later. Below
        // that the field is omitted, not sent blank.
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
        encodedStringBuilder.append("TL");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A null or "" state code is sent as " ", which keeps a non-empty value between the two
        // separators.
        if (TextUtils.isEmpty(stateCode)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(stateCode); // send as it is
        }
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The district code uses the same rule. For example, districtCode null gives DTCODE,
        // separator, space, separator, not the text "null".
        if (TextUtils.isEmpty(districtCode)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(districtCode); // send as it is
        }
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("HK" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // talukKey goes out under the HK key. An empty key is likewise replaced by one space.
        if (TextUtils.isEmpty(talukKey)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(talukKey); // send as it is
        }
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("A");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("MC");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(Utils.getAppVersion(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // Both end markers follow the final field separator and are appended in this fixed order.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return encodedStringBuilder.toString();
    }


}
