/*
 * Builds the request text for transaction 9073, sending a season ID under SIND and a commodity
 * under COM together with the stored instance ID, device identifiers and the app version. Fields
 * use the key, value separator, value, packet separator layout. The text ends with the packet-end
 * and end-end markers, matching what the decoders split on.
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

public class CenterReportEncoder implements Serializable {
    public static String encode(Context f_Context, String seasonid,String commodity) {

        StringBuilder builder = new StringBuilder();
        AppPreferences prefs = new AppPreferences(f_Context);


        builder.append("TC" + MAIN_VALUE_SEPARATOR); //Transaction code
        builder.append(9073);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("INID" +MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("SIND" +MAIN_VALUE_SEPARATOR);
        // The season ID is written exactly as given; a null is written as the text null.
        builder.append(seasonid);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("COM" +MAIN_VALUE_SEPARATOR);
        builder.append(commodity);
        builder.append(MAIN_PACKET_SEPARATOR);



        builder.append("IMEI");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(f_Context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // ANDID is inserted after IMEI only on API 29 (Android Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(f_Context));
            builder.append(MAIN_PACKET_SEPARATOR);
        }

        // Here the trailing fields come as APP, CT, then AV, an order that differs from the other
        // encoders in this package.
        builder.append("APP");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(MAIN_PACKET_SEPARATOR);
        builder.append("CT");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("A");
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
