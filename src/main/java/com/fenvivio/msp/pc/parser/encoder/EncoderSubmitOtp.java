/*
 * Builds the text request, transaction code 10015, that submits the OTP entered for a mobile
 * number. Its fields match EncoderFetchOtp in the same order, plus LOTP with the model's OTP after
 * the optional ANDID field. Unlike that encoder, it returns the string without logging it.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * The type Encoder submit otp.
 */
public class EncoderSubmitOtp {

    /**
     * Encode string.
     *
     * @param context the context
     * @param model   the model
     * @return the string
     */
    public static String encode(Context context, ModelOtp model) {
        // Each field is key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR. The mobile number
        // 12345 would appear as ID, value separator, 12345, field separator.
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(10015);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("ID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getMobileNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("RTYPE");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("M");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("PWD");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // PWD always carries a single space, matching the fetch request.
        builder.append(" ");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is written only on API level 29 (Q) or later, so older devices send one field
        // fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // Apart from the code, LOTP is the one field that separates this request from the fetch
        // request. The OTP is appended exactly as the model holds it.
        builder.append("LOTP");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getOtp());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The request ends with the last field separator followed by MAIN_PACKET_END and
        // MAIN_PACKET_END_END.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);

        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return builder.toString();
    }
}
