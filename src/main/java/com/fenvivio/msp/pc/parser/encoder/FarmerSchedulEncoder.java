/*
 * Builds the farmer-scheduling request string from a commodity code and a season ID, as one line
 * of key/value fields, each ended by MAIN_PACKET_SEPARATOR. The static encode method reads the
 * instance ID from app preferences and the device identifiers from the application class. It then
 * appends the fields in a fixed order and closes the string with the two end markers.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmerSchedulEncoder {

    /**
     * farmerRegisterModel must be non-null; only its commodity code and season ID are read.
     */
    public static String encode(Context context, ModelFarmerScheduling farmerRegisterModel) {
        AppPreferences pref = new AppPreferences(context);
        StringBuilder encodeText = new StringBuilder();
        // TC is always 1086 for this request.
        encodeText.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(1086)
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pref.getInstanceID())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMEI")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID appears only on Android 10 (API 29) and later, so on older devices every field
        // after IMEI moves up one place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            encodeText.append("ANDID")
                    .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                    .append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // COM and SNID are appended exactly as the model returns them. Unlike the district
        // encoders, no single-space substitution is made for blank values.
        encodeText.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("A")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("MC")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(Utils.getAppVersion(context))
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(farmerRegisterModel.getCommodityCode())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(farmerRegisterModel.getSeasonId())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append(Constants.TcpHandler.MAIN_PACKET_END)
                .append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return encodeText.toString();
    }
}
