/*
 * Builds a request packet with the fixed header fields and the shared trailer but no
 * caller-supplied data. The fields are TC 9031, APP, INID from AppPreferences, IMEI and, on newer
 * Android, ANDID, followed by CT, APP and AV and the two end markers. Each field is a key,
 * MAIN_VALUE_SEPARATOR, the value and MAIN_PACKET_SEPARATOR. The method keeps no state, so every
 * call reads the preferences and device identifiers again.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchDuplicateLotsEncoder {


    /**
     * Only the context is needed. It is used to open AppPreferences and to read the IMEI, the
     * Android ID and the app version.
     */
    public static String encode(Context context) {

        AppPreferences appPreferences = new AppPreferences(context);
        StringBuilder packetMsg = new StringBuilder();
        packetMsg.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9031);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("APP" + MAIN_VALUE_SEPARATOR).append("MC");
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // ANDID is written only from API 29 (Q) on. Below that, the packet goes straight from IMEI
        // to the trailer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR).append("APP");
        packetMsg.append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR).append("AV").append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR).append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();
    }
}
