/*
 * Builds the "TC" 9062 packet for a ModelFarmerLandYieldLimit. The instance id comes from
 * AppPreferences, and device and app details are read through the Context. Fields use the key,
 * MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR form in a fixed order, ending with
 * MAIN_PACKET_END then MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.Serializable;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DeleteYeildLimitEncoder implements Serializable {

    public static String encode(Context context, ModelFarmerLandYieldLimit modelFarmerLandYieldLimit) {
        StringBuilder data = new StringBuilder();

        AppPreferences appPreferences = new AppPreferences(context);

        data.append("TC" + MAIN_VALUE_SEPARATOR).append(9062).append(MAIN_PACKET_SEPARATOR);

        data.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);

        data.append("FTAC" + MAIN_VALUE_SEPARATOR).append(modelFarmerLandYieldLimit.getFarmerTacID()).append(MAIN_PACKET_SEPARATOR);

        data.append("COM" + MAIN_VALUE_SEPARATOR).append(modelFarmerLandYieldLimit.getCommodity()).append(MAIN_PACKET_SEPARATOR);

        data.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);

        // "ANDID" is present only from API level 29. It sits between "IMEI" and "LDTL", so on
        // older devices those two fields are adjacent.
        if (Build.VERSION.SDK_INT >= 29) {
            data.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }

        // Here "LDTL" holds the model's yield limit as one plain value, not the separator-joined
        // land parts that DeleteLandEncoder puts under the same key.
        data.append("LDTL" + MAIN_VALUE_SEPARATOR).append(modelFarmerLandYieldLimit.getYieldLimit()).append(MAIN_PACKET_SEPARATOR);
        
        data.append("SNID").append(MAIN_VALUE_SEPARATOR).append(modelFarmerLandYieldLimit.getSeasonId()).append(MAIN_PACKET_SEPARATOR);

        data.append("CT" + MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);

        data.append("APP" + MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        data.append("CDATE").append(MAIN_VALUE_SEPARATOR);

        // Any exception while reading or formatting the current date leaves a single space as the
        // "CDATE" value. The key stays in the packet.
        try {
            data.append(Utils.getSQLiteDate(Utils.getDate()));
        } catch (Exception ignored) {
            data.append(" ");
        }

        data.append(MAIN_PACKET_SEPARATOR);

        data.append("AV" + MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR);
        data.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);

        return data.toString();
    }
}
