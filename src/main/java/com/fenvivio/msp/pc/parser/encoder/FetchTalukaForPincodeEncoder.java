/*
 * Builds a transaction-9002 request string with RTYPE "PIN" that sends a pincode under the DTL
 * key, along with the app instance ID, device identifiers and app version. Every field is key,
 * MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR, in the order of the appends, and
 * MAIN_PACKET_END plus MAIN_PACKET_END_END finish the string. Each call reads the instance ID from
 * a new AppPreferences and keeps no state.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchTalukaForPincodeEncoder {

    /**
     * Returns the encoded request. A null or empty pincode is sent as a single space, so the DTL
     * value is never empty and never the text "null".
     */
    public static String encode(Context context, String pincode) {

        AppPreferences appPreferences = new AppPreferences(context);

        StringBuilder encodedStringBuilder = new StringBuilder();
        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(9002);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // In this request the APP field comes second, directly after TC and before INID. It is
        // written again later, just before AV.
        encodedStringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("MC");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(appPreferences.getInstanceID());
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("IMEI");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(UMPPCPaddyProApp.getIMEI(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        // ANDID is appended only on API level 29 (Android 10) or newer. Older devices send one
        // field fewer.
        if (Build.VERSION.SDK_INT >= 29) {
            encodedStringBuilder.append("ANDID");
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            encodedStringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // RTYPE "PIN" is what tells this request apart from the other 9002 requests, which use
        // "DT" and "TL".
        encodedStringBuilder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("PIN");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("DTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The value is collected in a separate builder and then appended as one string. For
        // example, pincode "" gives DTL, separator, " ", separator.
        StringBuilder pincodeString = new StringBuilder();
        if (TextUtils.isEmpty(pincode)) {
            pincodeString.append(" ");
        } else {
            pincodeString.append(pincode);
        }
        encodedStringBuilder.append(pincodeString.toString());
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

        // The end markers follow the AV field's separator, in this fixed order.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return encodedStringBuilder.toString();
    }


}
