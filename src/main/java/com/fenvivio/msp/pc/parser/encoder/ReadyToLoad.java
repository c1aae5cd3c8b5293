/*
 * Builds the text request for a ready-to-load inventory entry, in the same KEY, value and
 * separator pair format as the other encoders here. Unlike the encoders that read AppPreferences,
 * it receives the instance ID and PC code as parameters. It takes commodity, quantity, request ID
 * and season ID from the ModelInventory.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.models.ModelInventory;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ReadyToLoad { // 9004
    /**
     * Both string parameters are appended as given, so a null instanceID or pcCode appears in the
     * packet as the text null.
     */
    public static String encode(Context context, ModelInventory data , String instanceID , String pcCode) {
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9004);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(instanceID);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("PC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(pcCode);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getCommodity());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // Below API 29 the ANDID pair is left out entirely, so the packet has one pair fewer on
        // those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }


        // QTY goes through the StringBuilder append overload that matches getQty's return type, so
        // a numeric quantity appears in Java's default text form.
        builder.append("QTY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getQty());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("RID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getRequestID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getSeasonId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The end markers follow the final separator, in the same order as every other encoder
        // here.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
