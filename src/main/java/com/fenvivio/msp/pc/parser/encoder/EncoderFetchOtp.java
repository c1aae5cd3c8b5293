/*
 * Builds the text request, transaction code 10014, that asks for an OTP to be sent to a mobile
 * number. Each field is key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR, and the fields
 * come in a fixed order. Two end markers from Constants.TcpHandler close the request.
 * EncoderSubmitOtp uses the same layout with code 10015 and an extra LOTP field. This encoder also
 * logs the finished string before returning it.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * The type Encoder fetch otp.
 */
public class EncoderFetchOtp {

    /**
     * Encode string.
     *
     * @param context the context
     * @param model   the model
     * @return the string
     */
    public static String encode(Context context, ModelOtp model) {
        // Every field follows the same pattern, so with a mobile number 12345 the ID field reads
        // ID, the value separator, 12345, then the field separator.
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(10014);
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
        // PWD is always present but holds a single space, so the key is sent without any password
        // text.
        builder.append(" ");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is added only on API level 29 (Q) or later. On older devices the field is left
        // out, not sent blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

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

        // Both end markers come after the last field separator, so the request ends with the
        // separator, MAIN_PACKET_END, then MAIN_PACKET_END_END.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);

        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        // The full request, mobile number included, goes to Logger. toString runs twice and yields
        // two equal strings.
        Logger.log(builder.toString());
        return builder.toString();
    }
}
