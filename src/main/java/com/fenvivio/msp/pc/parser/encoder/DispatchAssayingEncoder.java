/*
 * Builds the "TC" 9048 packet for a dispatch's assay data from a ModelDispatchAssaying, the
 * instance id in AppPreferences and device and app details read through the Context. Fields use
 * the key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR form and end with MAIN_PACKET_END
 * and MAIN_PACKET_END_END. The finished text is passed to Logger.log before it is returned.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchAssaying;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DispatchAssayingEncoder {

    public static String encode(Context context, ModelDispatchAssaying
            modelDispatchAssaying) {

        AppPreferences appPreferences = new AppPreferences(context);

        StringBuilder data = new StringBuilder();
        data.append("TC").append(MAIN_VALUE_SEPARATOR).append(9048).append(MAIN_PACKET_SEPARATOR);

        data.append("INID").append(MAIN_VALUE_SEPARATOR).append
                (appPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);

        data.append("DID").append(MAIN_VALUE_SEPARATOR).append(modelDispatchAssaying
                .getDispatchID()).append(MAIN_PACKET_SEPARATOR);

        data.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context))
                .append(MAIN_PACKET_SEPARATOR);

        // "ANDID" appears only from API level 29, between "IMEI" and "APM".
        if (Build.VERSION.SDK_INT >= 29) {
            data.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId
                    (context)).append(MAIN_PACKET_SEPARATOR);
        }

        // The "APM" and "APMV" values are the model's assay keys and assay values, each written as
        // one whole string. They are not split, joined or checked here, so any inner layout comes
        // from the model.
        data.append("APM").append(MAIN_VALUE_SEPARATOR).append(modelDispatchAssaying
                .getAssayKeys())
                .append(MAIN_PACKET_SEPARATOR);

        data.append("APMV").append(MAIN_VALUE_SEPARATOR).append(modelDispatchAssaying
                .getAssayValues()).append(MAIN_PACKET_SEPARATOR);

        data.append("CT").append(MAIN_VALUE_SEPARATOR).append("A")
                .append(MAIN_PACKET_SEPARATOR);

        data.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append
                (MAIN_PACKET_SEPARATOR);

        data.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append
                (MAIN_PACKET_SEPARATOR);

        data.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);

        // toString runs twice and builds two equal strings, one for the log and one for the
        // caller.
        Logger.log(data.toString());
        return data.toString();
    }
}
