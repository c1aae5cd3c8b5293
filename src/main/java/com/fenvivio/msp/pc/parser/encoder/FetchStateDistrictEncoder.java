/*
 * Builds one request string for transaction code 9002 with RTYPE "DT", carrying the caller's state
 * code and hash key along with the app instance ID and device identifiers. Each field is written
 * as a key, MAIN_VALUE_SEPARATOR, the value and MAIN_PACKET_SEPARATOR, and the fields appear in
 * the order of the appends below. The string is closed by MAIN_PACKET_END and then
 * MAIN_PACKET_END_END. No state is kept between calls: each call reads the instance ID through a
 * new AppPreferences, and the device and version values through UMPPCPaddyProApp and Utils.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchStateDistrictEncoder {

    /**
     * Returns the complete request as one String. A null or empty stateCode or hashKey never
     * leaves its value slot empty, because a single space is written in its place.
     */
    public static String encode(Context context, String stateCode, String districtCode, String hashKey) {

        AppPreferences appPreferences = new AppPreferences(context);


        StringBuilder encodedStringBuilder = new StringBuilder();

        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // append(int) writes the decimal digits, so this field comes out as TC, the value
        // separator, then 9002.
        encodedStringBuilder.append(9002);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(appPreferences.getInstanceID());
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("IMEI");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(UMPPCPaddyProApp.getIMEI(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);



        // API level 29 is Android 10. On older devices the ANDID field is left out entirely, so
        // the request has one field fewer there.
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
        encodedStringBuilder.append("DT");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("STCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // TextUtils.isEmpty is true for both null and "". For either input the output is STCODE,
        // separator, " ", separator, rather than an empty value or the text "null".
        if (TextUtils.isEmpty(stateCode)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(stateCode); // send as it is
        }
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("HK" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The hash key follows the same blank rule as the state code. For example, hashKey ""
        // gives HK, separator, space, separator.
        if (TextUtils.isEmpty(hashKey)) {
            encodedStringBuilder.append(" ");
        } else {
            encodedStringBuilder.append(hashKey); // send as it is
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

        // The end markers come after the last field's MAIN_PACKET_SEPARATOR, so the string ends
        // with MAIN_PACKET_SEPARATOR, MAIN_PACKET_END, MAIN_PACKET_END_END.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return encodedStringBuilder.toString();
    }


}
