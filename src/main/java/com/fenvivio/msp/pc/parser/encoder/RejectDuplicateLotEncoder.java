/*
 * Encodes a request to reject a duplicate lot, identified by the model's lot ID. It takes the
 * instance ID from AppPreferences and the device identity from UMPPCPaddyProApp, and fixes RTYPE
 * to R. It then appends the app version, the CT and APP literals and the standard end markers.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class RejectDuplicateLotEncoder {
    /**
     * Only the lot ID is read from the model. Every other value comes from preferences, the device
     * or literals.
     */
    public static String encode(Context context, ModelDuplicateLot data) {
        AppPreferences prefs = new AppPreferences(context);
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9032);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // DLOTID carries the lot ID exactly as getLotId returns it, with no validation.
        builder.append("DLOTID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // RTYPE is a fixed literal rather than data, so this encoder produces only the one reject
        // type.
        builder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("R");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The end markers come last, after the trailing separator of the final pair.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
