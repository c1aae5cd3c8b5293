/*
 * Builds the TC code 9011 request packet with the same layout as the 9001 download request: APP,
 * then INID only when an instance ID is given, IMEI, ANDID on API 29 and above, AV and CT, closed
 * by the two end markers. Unlike that request, it writes the APP=MC pair a second time after CT
 * and does not log the result.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.utils.Constants;

public class MasterFamerDownloadRequest {

    /**
     * appVersion is sent exactly as the caller passes it.
     */
    public static String encode(Context mContext, String f_InstanceID, String appVersion) {

        StringBuilder vaidationRequestBuilder = new StringBuilder();
        vaidationRequestBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append(9011);
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        vaidationRequestBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append("MC");
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // With both optional pairs present, the order is APP, INID, IMEI, ANDID. With neither
        // present, it is APP, IMEI.
        if (!TextUtils.isEmpty(f_InstanceID)) {
            vaidationRequestBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            vaidationRequestBuilder.append(f_InstanceID);
            vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        vaidationRequestBuilder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append(UMPPCPaddyProApp.getIMEI(mContext));
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vaidationRequestBuilder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            vaidationRequestBuilder.append(UMPPCPaddyProApp.getAndroidId(mContext));
            vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        vaidationRequestBuilder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append(appVersion);
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        vaidationRequestBuilder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append("A");
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // This APP=MC pair repeats the one written right after TC, so the key appears twice in the
        // packet with the same value both times.
        vaidationRequestBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        vaidationRequestBuilder.append("MC");
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The end markers follow the last pair's separator, just as in the other encoders.
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        vaidationRequestBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return vaidationRequestBuilder.toString();

    }
}
