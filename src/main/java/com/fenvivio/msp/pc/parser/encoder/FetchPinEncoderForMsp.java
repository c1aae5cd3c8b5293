/*
 * Builds a request packet whose body is copied field by field from a ModelFetchLandDetails under
 * the keys STCODE through LNM. The body holds the state, district, taluka and village codes, the
 * operation, the survey and khata numbers, and the first, middle and last names. The header fields
 * come first: TC 9081, INID from AppPreferences and the device identifiers from UMPPCPaddyProApp.
 * The shared CT, APP and AV trailer and the two end markers close the packet.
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
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchPinEncoderForMsp {
    /**
     * fetchLandDetails must not be null, since every body field calls a getter on it. Getter
     * results are appended without checks, so a null result becomes the text null and an empty one
     * leaves the value empty.
     */
    public static String encode(Context context, ModelFetchLandDetails fetchLandDetails) {
        AppPreferences appPreferences = new AppPreferences(context);
        StringBuilder packetMsg = new StringBuilder();

        packetMsg.append("TC" + MAIN_VALUE_SEPARATOR).append(9081);
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("IMEI");
        packetMsg.append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(UMPPCPaddyProApp.getIMEI(context));
        packetMsg.append(MAIN_PACKET_SEPARATOR);
        // ANDID is written only from API 29 (Q) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packetMsg.append("ANDID");
            packetMsg.append(MAIN_VALUE_SEPARATOR);
            packetMsg.append(UMPPCPaddyProApp.getAndroidId(context));
            packetMsg.append(MAIN_PACKET_SEPARATOR);
        }
        packetMsg.append("APP" + MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        // Each model getter maps to one key in this fixed order, for example getTalukaCode to
        // MDCODE and getKhata_no to KNO. Reordering these lines reorders the fields in the packet.
        packetMsg.append("STCODE" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getStateCode()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("DTCODE" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getDistrictCode()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("MDCODE" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getTalukaCode()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("VGCODE" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getVillageCode()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("OPR" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getOperation()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("SNO" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getSurveyNumber()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("KNO" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getKhata_no()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("FNM" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getFirstName()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("MNM" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getMiddleName()).append(MAIN_PACKET_SEPARATOR);
        packetMsg.append("LNM" + MAIN_VALUE_SEPARATOR).append(fetchLandDetails.getLastName()).append(MAIN_PACKET_SEPARATOR);
        // The trailer writes APP as MC again after CT, so this packet carries APP twice: once
        // before the body and once here.
        packetMsg.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR).append("APP");
        packetMsg.append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR).append("AV").append(MAIN_VALUE_SEPARATOR);
        packetMsg.append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR).append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return packetMsg.toString();
    }
}
