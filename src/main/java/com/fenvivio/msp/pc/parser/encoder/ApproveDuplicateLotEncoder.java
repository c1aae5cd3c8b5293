/*
 * Builds the request text for transaction 9032 for one duplicate lot, sending its lot ID under
 * DLOTID with RTYPE fixed to A, along with the instance ID, device identifiers and app version. It
 * uses the same key, value separator, value, packet separator layout as the other encoders and
 * ends with the packet-end and end-end markers. Nothing is validated: a null lotModel throws
 * NullPointerException at getLotId.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class ApproveDuplicateLotEncoder {

    public static String encode(Context context, ModelDuplicateLot lotModel) {

        AppPreferences prefs = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();
        builder.append("TC");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(9032);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("INID");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("DLOTID");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(lotModel.getLotId());
        builder.append(MAIN_PACKET_SEPARATOR);

        // RTYPE is always the literal A in this encoder and is not taken from the model.
        builder.append("RTYPE");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // ANDID is sent only from Android Q (API 29) upward, so the number of pairs differs
        // between device generations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(MAIN_PACKET_SEPARATOR);
        }

        // The app version pair is written here and again after APP, so the finished packet carries
        // two AV entries with the same value.
        builder.append("AV");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(MAIN_PACKET_SEPARATOR);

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
        builder.append(Utils.getAppVersion(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append(MAIN_PACKET_END);
        builder.append(MAIN_PACKET_END_END);

        return builder.toString();
    }
}
