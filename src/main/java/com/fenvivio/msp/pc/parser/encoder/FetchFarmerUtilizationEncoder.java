/*
 * Builds a request packet that pairs a caller-given FTAC value with a commodity value. It wraps
 * them in the same header and trailer fields as the other encoders: TC 9030, INID from
 * AppPreferences and the device identifiers from UMPPCPaddyProApp, then CT, APP and AV before the
 * end markers. Each call builds a new string and keeps nothing.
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

import java.io.Serializable;

public class FetchFarmerUtilizationEncoder  implements Serializable {
    /**
     * Both arguments are appended as given, with no blank placeholder. A null is written as the
     * text null, and an empty string leaves the value empty.
     */
    public static String encode(Context context, String farmerTacId, String commodity) {
        StringBuilder packetMsg = new StringBuilder();
        AppPreferences appPreferences = new AppPreferences(context);
        packetMsg.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9030);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // FTAC sits between INID and IMEI here, earlier than in FetchFarmerEncoder, so its
        // position differs between packet types.
        packetMsg.append("FTAC" + MAIN_VALUE_SEPARATOR).append(farmerTacId);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // ANDID is written only on API 29 (Q) and later. COM follows in either case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("COM" + MAIN_VALUE_SEPARATOR).append(commodity);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR).append("APP");
        packetMsg.append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR).append("AV").append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR).append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();
    }
}
