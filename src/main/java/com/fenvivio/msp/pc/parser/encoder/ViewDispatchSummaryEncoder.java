/*
 * Encodes a date-range request from a ModelViewDispatchSummary. The instance ID comes from
 * AppPreferences, the IMEI and Android ID from UMPPCPaddyProApp, and the from and to dates from
 * the model. Fields follow the shared key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR
 * layout and end with MAIN_PACKET_END then MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ViewDispatchSummaryEncoder {

    /**
     * Only the two dates are read from lotData, and they are appended as returned, with no format
     * check. A null lotData fails with a NullPointerException at the first getter.
     */
    public static String encode(ModelViewDispatchSummary lotData, Context context) {

        AppPreferences appPreferences;
        appPreferences = new AppPreferences(context);

        StringBuilder finalDataBuilder = new StringBuilder();
        finalDataBuilder.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(9028);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        finalDataBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // On API level 29 (Q) and later, an ANDID field sits between IMEI and FDATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            finalDataBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        finalDataBuilder.append("FDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(lotData.getFromDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("TDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(lotData.getToDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        finalDataBuilder.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A");
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // Here AV comes before APP, whereas ViewDataEncoder and ViewInventoryRequest write APP
        // first; the values are the same.
        finalDataBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return finalDataBuilder.toString();
    }
}
