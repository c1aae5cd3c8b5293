/*
 * Builds the request text for transaction 9027, which sends a lot's assaying parameter values
 * together with its lot ID and commodity, the stored instance ID, device identifiers and the app
 * version. Fields are laid out as key, value separator, value and packet separator in a fixed
 * order. The packet-end and end-end markers close the text so the receiver can split it the same
 * way the decoders do. The string is returned to the caller, not sent here.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class AssayingValueEncoder {

    public static String encode(Context context, ModelLot f_ModelLot){
        // Preferences are read at call time, so INID carries whatever instance ID is stored when
        // encode runs.
        AppPreferences prefs = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();
        builder.append("TC");                                                                                               // TC
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(9027);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("INID");                                                                                             // INSTANCE ID
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("DLOTID");                                                                                           // LOT ID
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(f_ModelLot.getLotId());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("COM");                                                                                              // COMM NAME
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(f_ModelLot.getCommodity());
        builder.append(MAIN_PACKET_SEPARATOR);

        // The IMEI comes from the application class helper and is sent on every device, while the
        // ANDID pair below depends on the API level.
        builder.append("IMEI");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // On API 29 (Android Q) and above an extra ANDID pair goes between IMEI and APVALUES. That
        // makes APVALUES the seventh pair there and the sixth on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(MAIN_PACKET_SEPARATOR);
        }

        builder.append("APVALUES");
        builder.append(MAIN_VALUE_SEPARATOR);
        // The assay values go in as one already-formatted string. They must not contain the packet
        // or value separators, or splitting on those separators would cut them apart.
        builder.append(f_ModelLot.getAssayParamValues());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("CT");                                                                                               // URGENT
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("APP");                                                                                              // APPLICATION
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append(MAIN_PACKET_END);                                                                                    // PACKET END
        builder.append(MAIN_PACKET_END_END);                                                                                //PACKET END END

        return builder.toString();
    }
}
