/*
 * Builds the packet text for a daily update summary, with "TC" 9021, from a
 * ModelDailyUpdateSummary, the given instance id and device and app details read through the
 * Context. Each field is written as its key, MAIN_VALUE_SEPARATOR, the value and
 * MAIN_PACKET_SEPARATOR, in a fixed order. The packet closes with MAIN_PACKET_END and then
 * MAIN_PACKET_END_END. The one static method keeps no state between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.models.ModelDailyUpdateSummary;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class DailyInventorySummary {

    /**
     * The instanceId argument becomes the "INID" value exactly as given. The model values go
     * through StringBuilder.append, so a getter that returns null is written as the text null.
     */
    public static String encode(Context context, ModelDailyUpdateSummary modelDailyUpdateSummary,
                                String instanceId, String tacId) {

        StringBuilder data = new StringBuilder();
        data.append("TC").append(MAIN_VALUE_SEPARATOR).append(9021)
                .append(MAIN_PACKET_SEPARATOR);

        data.append("INID").append(MAIN_VALUE_SEPARATOR).append(instanceId)
                .append(MAIN_PACKET_SEPARATOR);

        data.append("DATE").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getDate()).append(MAIN_PACKET_SEPARATOR);

        data.append("COM").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getCommodity()).append(MAIN_PACKET_SEPARATOR);

        data.append("NOL").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getNumberOfLots()).append(MAIN_PACKET_SEPARATOR);

        data.append("QTY").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getTotalQty()).append(MAIN_PACKET_SEPARATOR);

        data.append("BILLNO").append(MAIN_VALUE_SEPARATOR);
        // TextUtils.isEmpty is true for both null and "", and either case sends a single space.
        // For example, a null bill number yields "BILLNO", the value separator, one space and the
        // packet separator.
        if (TextUtils.isEmpty(modelDailyUpdateSummary.getBillNumber())) {
            data.append(" ");
        } else {
            data.append(modelDailyUpdateSummary.getBillNumber());
        }
        data.append(MAIN_PACKET_SEPARATOR);

        data.append("NOB").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getNumberOfBags()).append(MAIN_PACKET_SEPARATOR);

        data.append("NOF").append(MAIN_VALUE_SEPARATOR).append(modelDailyUpdateSummary
                .getNumberOfFarmers()).append(MAIN_PACKET_SEPARATOR);

        data.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp
                .getIMEI(context)).append(MAIN_PACKET_SEPARATOR);

        // At API level 29 or higher an extra "ANDID" field follows "IMEI". Below that level the
        // key is left out entirely.
        if (Build.VERSION.SDK_INT >= 29) {
            data.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp
                    .getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }

        // "CT" and "APP" carry fixed literals, the same pair every encoder in this package sends.
        data.append("CT").append(MAIN_VALUE_SEPARATOR).append("A")
                .append(MAIN_PACKET_SEPARATOR);

        data.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append
                (MAIN_PACKET_SEPARATOR);

        data.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append
                (MAIN_PACKET_SEPARATOR);

        // The end markers follow the last field's separator, so the text ends with
        // MAIN_PACKET_SEPARATOR, MAIN_PACKET_END and MAIN_PACKET_END_END.
        data.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);

        return data.toString();
    }
}
