/*
 * Builds a request packet that carries a document type and an identifier, putting the identifier
 * in either DNO or FTAC depending on the type. Unlike the sibling encoders, it writes no leading
 * APP field; APP appears only in the trailer, after the two ID fields. The instance ID comes from
 * AppPreferences, the device identifiers from UMPPCPaddyProApp and the version from Utils. The
 * class has no fields of its own.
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

public class FetchFarmerEncoder implements Serializable {
    /**
     * documentType must not be null, because equalsIgnoreCase is called on it. A null idNo is
     * appended by StringBuilder as the text null.
     */
    public static String encode(Context context, String idNo, String documentType) {
        StringBuilder packetMsg = new StringBuilder();
        AppPreferences appPreferences = new AppPreferences(context);
        packetMsg.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9058);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // ANDID is written only on API 29 (Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("DTYPE" + MAIN_VALUE_SEPARATOR).append(documentType);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // For these document types the number goes in DNO and FTAC is left blank.
        if (documentType.equalsIgnoreCase("AD") ||
                documentType.equalsIgnoreCase("ID") ||
                documentType.equalsIgnoreCase("KD")) {
            // The match ignores case, so "ad" also takes this branch. For example, type "AD" with
            // idNo "123" gives DNO 123 and FTAC as a single space.
            packetMsg.append("DNO" + MAIN_VALUE_SEPARATOR).append(idNo);
            packetMsg.append(MAIN_PACKET_SEPARATOR);
            packetMsg.append("FTAC" + MAIN_VALUE_SEPARATOR).append(" ");
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        } else {
            // Any other type, including an empty string, swaps the slots: type "XY" with "123"
            // gives a blank DNO and FTAC 123. Both fields are present in either branch.
            packetMsg.append("DNO" + MAIN_VALUE_SEPARATOR).append(" ");
            packetMsg.append(MAIN_PACKET_SEPARATOR);
            packetMsg.append("FTAC" + MAIN_VALUE_SEPARATOR).append(idNo);
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR).append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();
    }


}
