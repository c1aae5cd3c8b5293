/*
 * Encodes an inventory request keyed by a caller-supplied PC code and instance ID. The IMEI and,
 * on newer Android versions, the Android ID are looked up from UMPPCPaddyProApp. No stored
 * preferences are read; apart from those two arguments and the app version, every value is fixed
 * or comes from the device.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ViewInventoryRequest {
    /**
     * A null pcCode or instanceID is appended as the text "null".
     */
    public static String encode(Context context, String instanceID, String pcCode) {
        StringBuilder finalDataBuilder = new StringBuilder();
        finalDataBuilder.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(9006);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // PC is the first field after the fixed TC value, ahead of INID. The other builders here
        // put INID right after TC.
        finalDataBuilder.append("PC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(pcCode).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(instanceID).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // API level 29 (Q) or higher adds the ANDID field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            finalDataBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        finalDataBuilder.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A");
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return finalDataBuilder.toString();
    }
}
