/*
 * Builds the "TC" 9057 packet carrying one land record from a ModelLandDetails. The instance id
 * comes from AppPreferences, and device and app details are read through the Context. The land's
 * own fields are packed into a single "LDTL" value with INTERNAL_PACKET_DETAILS_SEPARATOR between
 * them. Every other field uses the key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR form,
 * and the packet ends with MAIN_PACKET_END and MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.Serializable;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DeleteLandEncoder implements Serializable {


    public static String encode(Context context, ModelLandDetails modelLandDetails) {

        StringBuilder data = new StringBuilder();

        // A new AppPreferences is created on each call, only to read the instance id for "INID".
        AppPreferences appPreferences = new AppPreferences(context);

        data.append("TC" + MAIN_VALUE_SEPARATOR).append(9057).append
                (MAIN_PACKET_SEPARATOR);

        data.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID()).append
                (MAIN_PACKET_SEPARATOR);

        // Each flag starts as "Y" and becomes "N" when its boolean is false. For example,
        // isE_crop() true and isE_crop_normal_land() false give Y, then N.
        String e_crop = "Y";
        String e_crop_normal = "Y";

        if (!modelLandDetails.isE_crop()) {
            e_crop = "N";
        }
        if (!modelLandDetails.isE_crop_normal_land()) {
            e_crop_normal = "N";
        }

        data.append("LDTL" + MAIN_VALUE_SEPARATOR);
        // Eight parts go in a fixed order, each followed by INTERNAL_PACKET_DETAILS_SEPARATOR, so
        // the value also ends with that separator. String concatenation turns a null part into the
        // text null.
        data.append(modelLandDetails.getSurveyNo() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + modelLandDetails.getCommodity() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + modelLandDetails.getSeasonId() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + modelLandDetails.getState() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + modelLandDetails.getDistrict() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + modelLandDetails.getTaluka() + INTERNAL_PACKET_DETAILS_SEPARATOR
                + e_crop + INTERNAL_PACKET_DETAILS_SEPARATOR
                + e_crop_normal + INTERNAL_PACKET_DETAILS_SEPARATOR);
        data.append(MAIN_PACKET_SEPARATOR);

        data.append("FTAC" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getFarmerId())
                .append(MAIN_PACKET_SEPARATOR);

        data.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context))
                .append(MAIN_PACKET_SEPARATOR);

        // "ANDID" is added only from API level 29. On older devices the packet goes straight from
        // "IMEI" to "CT".
        if (Build.VERSION.SDK_INT >= 29) {
            data.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId
                    (context)).append(MAIN_PACKET_SEPARATOR);
        }

        data.append("CT" + MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);

        data.append("APP" + MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        data.append("CDATE").append(MAIN_VALUE_SEPARATOR);

        // If getting or formatting the current date throws anything, "CDATE" gets a single space
        // instead. The key is still present and the packet is still produced.
        try {
            data.append(Utils.getSQLiteDate(Utils.getDate()));
        } catch (Exception ignored) {
            data.append(" ");
        }

        data.append(MAIN_PACKET_SEPARATOR);

        data.append("AV" + MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append
                (MAIN_PACKET_SEPARATOR);

        data.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);

        return data.toString();
    }
}
