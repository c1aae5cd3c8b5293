/*
 * Builds the "TC" 1087 packet for a gunny bag deposit from a ModelGunnyBagDeposit, the instance id
 * in AppPreferences and device and app details read through the Context. Unlike the other encoders
 * in this package, the device and app fields come first ("IMEI", optional "ANDID", "APP", "AV",
 * "CT"). The deposit's own fields follow, ending with "DDATE" and the two end markers. No
 * current-date field is added; the deposit date is sent as the model returns it.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelGunnyBagDeposit;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DepositGunnyBagEncoder {
    public static String encode(Context context, ModelGunnyBagDeposit model) {

        AppPreferences appPreferences = new AppPreferences(context);

        StringBuilder data = new StringBuilder();
        data.append("TC" + MAIN_VALUE_SEPARATOR).append(1087).append(MAIN_PACKET_SEPARATOR);
        data.append("INID" + MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);
        data.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);
        // "ANDID" is added only at API level 29 or higher. Otherwise "APP" follows "IMEI"
        // directly.
        if (Build.VERSION.SDK_INT >= 29) {
            data.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }
        data.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        data.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR);
        data.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        // Bag type, pack type, season, variety, bag count and deposit date are appended straight
        // from the model with no empty checks. A getter that returns null is sent as the text
        // null.
        data.append("BT").append(MAIN_VALUE_SEPARATOR).append(model.getBagType()).append(MAIN_PACKET_SEPARATOR);
        data.append("PT").append(MAIN_VALUE_SEPARATOR).append(model.getPackType()).append(MAIN_PACKET_SEPARATOR);
        data.append("SNID").append(MAIN_VALUE_SEPARATOR).append(model.getSeasonID()).append(MAIN_PACKET_SEPARATOR);
        data.append("VRTC").append(MAIN_VALUE_SEPARATOR).append(model.getVariety()).append(MAIN_PACKET_SEPARATOR);
        data.append("NOB").append(MAIN_VALUE_SEPARATOR).append(model.getNoofBags()).append(MAIN_PACKET_SEPARATOR);
        data.append("DDATE").append(MAIN_VALUE_SEPARATOR).append(model.getDepositDate()).append(MAIN_PACKET_SEPARATOR);
        // Both end markers follow the separator after "DDATE".
        data.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return data.toString();
    }
}
