/*
 * Encodes the rejection of a bag receipt as one packet. It combines the DID, reject type and
 * remark from a ModelDOFromPCHolder with the stored instance ID and the device identity. Unlike
 * the duplicate-lot encoder, which fixes RTYPE, it takes the reject type from the model.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class RejectBagReceiptEncoder {
    public static String encode(Context context, ModelDOFromPCHolder data) {
        // Preferences are read only for the instance ID, and they are opened fresh on each call.
        AppPreferences prefs = new AppPreferences(context);
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9068);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // DID is written as the second pair, ahead of INID, whereas the other encoders shown put
        // INID right after TC.
        builder.append("DID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getDid());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // On devices below API 29 the ANDID pair is omitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // RTYPE and RMK are passed through from the model unchanged. A remark that contains a
        // separator string is written verbatim with no escaping.
        builder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getRtype());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("RMK" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getRemark());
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

        // The two end markers close the packet after the trailing separator of the version pair.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
