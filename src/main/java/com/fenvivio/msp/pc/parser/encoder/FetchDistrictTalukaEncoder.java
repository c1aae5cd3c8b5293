/*
 * Builds one request packet as a text string of key/value fields. Each field is written as a key,
 * MAIN_VALUE_SEPARATOR, the value and MAIN_PACKET_SEPARATOR, and the packet is closed by
 * MAIN_PACKET_END and then MAIN_PACKET_END_END. The one static method reads the instance ID from
 * AppPreferences and the device identifiers from UMPPCPaddyProApp. It writes RTYPE as TL and packs
 * the given state and district codes into the DTL field. Nothing is kept between calls, and the
 * caller sends the returned string.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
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

public class FetchDistrictTalukaEncoder {


    /**
     * Returns the whole packet. The order of the appends fixes the order of the fields, so moving
     * a block also moves its field in the packet the receiver reads.
     */
    public static String encode(Context context, String stateCode, String districtCode) {
        AppPreferences appPreferences = new AppPreferences(context);
        StringBuilder packetMsg = new StringBuilder();
        packetMsg.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9002);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("APP" + MAIN_VALUE_SEPARATOR).append("MC");
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // The ANDID field is added only on API 29 (Q) and later, so older devices send one field
        // fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("RTYPE" + MAIN_VALUE_SEPARATOR).append("TL");
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("DTL" + MAIN_VALUE_SEPARATOR);
        // Details are the state and district codes, a blank standing in for a missing one.
        StringBuilder detailsStringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(stateCode)) {
            detailsStringBuilder.append(" ");
        } else {
            detailsStringBuilder.append(stateCode);
        }
        // The internal separator is always written, even when both codes are empty, so DTL always
        // has two slots. For example, state "27" with a null district gives "27", the separator,
        // then a single space.
        detailsStringBuilder.append(INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(districtCode)) {
            detailsStringBuilder.append(" ");
        } else {
            detailsStringBuilder.append(districtCode);
        }
        packetMsg.append(detailsStringBuilder.toString());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // The trailer fields CT, APP and AV follow, with AV taken from Utils.getAppVersion. The
        // two end markers must be appended last.
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR).append("APP");
        packetMsg.append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR).append("AV").append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR).append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();
    }
}
