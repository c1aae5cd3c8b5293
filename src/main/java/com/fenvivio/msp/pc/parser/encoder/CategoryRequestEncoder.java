/*
 * Builds the request text for transaction 9063 from caller-supplied FTAC, CAT, COM and STATE
 * values. It adds the instance ID and MR value read from AppPreferences, device identifiers and
 * the app version. Each field follows the key, value separator, value, packet separator pattern,
 * and the text is closed by the packet-end and end-end markers. Caller strings are appended
 * unchanged, so a null argument is written as the text null, and a value containing a separator
 * changes how the packet splits.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.Serializable;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class CategoryRequestEncoder implements Serializable{

    public static String encode(Context f_Context, String FTAC, String CAT,String COM,String STATE){

        StringBuilder builder = new StringBuilder();
        AppPreferences prefs     = new AppPreferences(f_Context);

        // Here the key and value separator are joined into one append, which gives the same text
        // as the separate appends used for later keys.
        builder.append("TC"+ MAIN_VALUE_SEPARATOR); //Transaction code
        builder.append(9063);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("INID"+MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("FTAC"+MAIN_VALUE_SEPARATOR);
        builder.append(FTAC);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("CAT"+MAIN_VALUE_SEPARATOR);
        builder.append(CAT);
        builder.append(MAIN_PACKET_SEPARATOR);

        // MR is filled from the center ID in preferences, not from an argument.
        builder.append("MR"+MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getCenterID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("COM"+MAIN_VALUE_SEPARATOR);
        builder.append(COM);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("STATE"+MAIN_VALUE_SEPARATOR);
        builder.append(STATE);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(f_Context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // The ANDID pair appears only on API 29 (Android Q) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(f_Context));
            builder.append(MAIN_PACKET_SEPARATOR);
        }

        builder.append("CT");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("APP");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(f_Context));
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append(MAIN_PACKET_END); //PACKET END
        builder.append(MAIN_PACKET_END_END); //PACKET END END

        return builder.toString();
    }
}
