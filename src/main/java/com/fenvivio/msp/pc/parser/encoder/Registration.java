/*
 * Builds the registration request packet from a ModelRegistration and a Context, without reading
 * AppPreferences. The mobile number goes under ID, and the IMEI is taken from the model rather
 * than from UMPPCPaddyProApp. The same fixed CT, APP and version pairs and the two end markers
 * follow, as in the other encoders.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class Registration {
    public static String encode(Context context, ModelRegistration data) {
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(10001);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // RTYPE is the fixed literal M here rather than a value from the model.
        builder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("M");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("ID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getMobileNo());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // PWD always carries a single space and never a value from the model, so the pair is
        // present but holds no password data.
        builder.append("PWD" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(" ");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getIMEINo());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The Android ID is still read through UMPPCPaddyProApp and is added only on API 29 or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
