/*
 * Builds a transaction-9066 request string that carries a district code under DTCODE and a second
 * code under MDCODE, with the app instance ID, device identifiers and app version. Each field is
 * key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR, in the order of the appends, ending
 * with MAIN_PACKET_END and MAIN_PACKET_END_END. All work happens in the static encode method,
 * which reads the instance ID from a new AppPreferences on every call.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.Serializable;

/**
 * The class has no instance fields, so an instance holds no data; callers use only the static
 * encode method.
 */
public class FetchVillageEncoder implements Serializable {


    /**
     * Unlike the other encoders, this one does no blank substitution. An empty code leaves nothing
     * between the separators, and a null code is written as "null".
     */
    public static String encode(Context context,  String distcode, String talcode) {
        StringBuilder encodedStringBuilder = new StringBuilder();
        AppPreferences appPreferences = new AppPreferences(context);

        encodedStringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(9066);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(appPreferences.getInstanceID());
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("IMEI");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(UMPPCPaddyProApp.getIMEI(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= 29) {
            encodedStringBuilder.append("ANDID");
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            encodedStringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));
            encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        encodedStringBuilder.append("DTCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // append(String) writes "null" for a null distcode. An empty distcode yields DTCODE,
        // separator, separator.
        encodedStringBuilder.append(distcode);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("MDCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // talcode is sent under the MDCODE key exactly as given, with the same null and empty
        // behaviour as distcode.
        encodedStringBuilder.append(talcode);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("MC");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        encodedStringBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append("A");
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        encodedStringBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        encodedStringBuilder.append(Utils.getAppVersion(context));
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The two end markers come after the AV field's separator and close the request.
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        encodedStringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);


        return encodedStringBuilder.toString();
    }

}
