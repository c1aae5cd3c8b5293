/*
 * Builds a TC 9065 request packet from values the caller supplies rather than from stored
 * preferences. procCenter fills INID and version fills AV, while the IMEI and Android ID still
 * come from UMPPCPaddyProApp. The finished string is logged through Logger before it is returned.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.utils.Constants;

public class FetchLotsForDispatchEncoder {

    public static String encode(Context context, String procCenter, String version) {
        StringBuilder cmdBuilder = new StringBuilder();
        cmdBuilder.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9065);
        cmdBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        cmdBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        // Unlike the other encoders, an empty or null procCenter drops the INID field entirely
        // rather than sending a blank.
        if (!TextUtils.isEmpty(procCenter)) {
            cmdBuilder.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(procCenter).append(MAIN_PACKET_SEPARATOR);
        }
        cmdBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cmdBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                    .append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }
        // SDATE is always sent as a single space. version is appended as given, so a null becomes
        // the text null.
        cmdBuilder.append("SDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(" ").append(MAIN_PACKET_SEPARATOR);
        cmdBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(version).append(MAIN_PACKET_SEPARATOR);
        cmdBuilder.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        cmdBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        // The logged string and the returned string come from the same builder with nothing
        // appended in between, so they match.
        Logger.log(cmdBuilder.toString());
        return cmdBuilder.toString();
    }
}
