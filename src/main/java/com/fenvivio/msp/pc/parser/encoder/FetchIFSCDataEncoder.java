/*
 * Builds a request packet with RTYPE IFSC and one DTL value supplied by the caller. Its layout
 * differs from the sibling encoders: APP and AV come right after TC at the front, and the trailer
 * holds only CT before MAIN_PACKET_END and MAIN_PACKET_END_END. The instance ID comes from
 * AppPreferences and the device identifiers from UMPPCPaddyProApp.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchIFSCDataEncoder {
    /**
     * data is written into DTL unchanged, with no escaping of separators. Callers must pass it
     * already in the form the receiver expects.
     */
    public static String encode(Context context, String data) {
        AppPreferences appPreferences = new AppPreferences(context);
        StringBuilder packetMsg = new StringBuilder();
        packetMsg.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9059);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("APP" + MAIN_VALUE_SEPARATOR).append("MC");
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // ANDID is added only from API 29 (Q) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("RTYPE" + MAIN_VALUE_SEPARATOR).append("IFSC");
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("DTL" + MAIN_VALUE_SEPARATOR);
        // TextUtils.isEmpty is true for null or zero length, so either case sends a single space
        // instead of an empty value.
        if (!TextUtils.isEmpty(data)) {
            packetMsg.append(data);
        } else {
            packetMsg.append(" ");
        }
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        packetMsg.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();

    }
}
