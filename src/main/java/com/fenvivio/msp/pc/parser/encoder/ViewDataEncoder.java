/*
 * Builds a request string from a caller-supplied instance ID, IMEI, season ID, status and RTYPE
 * value, using the same key, separator and end-marker layout as the other encoders here. It is the
 * only one of them that takes the IMEI as an argument instead of reading it, so the caller decides
 * which identifiers go out. Only the Android ID and the app version are looked up inside.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ViewDataEncoder {
    /**
     * Arguments are appended exactly as given. A null one appears as the text "null", and an empty
     * one leaves nothing between MAIN_VALUE_SEPARATOR and MAIN_PACKET_SEPARATOR.
     */
    public static String encode(Context context, String instanceID, String imei, String season_ID, String status, String rType) {

        AppPreferences appPreferences;
        appPreferences = new AppPreferences(context);

        StringBuilder finalDataBuilder = new StringBuilder();

        String lDate = "";

        if (!TextUtils.isEmpty(appPreferences.getLastDispatchAssayDate())) {
            lDate = appPreferences.getLastDispatchAssayDate();
        }

        finalDataBuilder.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(1084);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(instanceID);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(imei);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is added only from API level 29 (Q) onward; below that the request has one field
        // fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            finalDataBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        finalDataBuilder.append("SNID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(season_ID).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("STATUS").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(status).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("RTYPE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(rType).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The tail here runs CT, APP, AV, then the two end markers. CT carries "A" and APP carries
        // "MC" on every call.
        finalDataBuilder.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A");
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return finalDataBuilder.toString();
    }
}
