/*
 * Builds the request that carries the last-sync dates for each kind of data, as a key/value string
 * in the same field and terminator format as the dispatch request. Some dates come from the
 * caller's arguments and others from AppPreferences. The preference values are read when encode
 * runs, so the packet reflects whatever was stored at that moment.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DownloadTransactionRequest {
    /**
     * f_FarmerDate, f_LandDate and f_DispatchDate are written unchanged, so a null becomes the
     * text "null" and "" yields an empty value. f_rejectedDate and f_DocTypeDate are replaced by a
     * space when they are null or empty.
     */
    public static String encode(Context context, String f_FarmerDate, String f_LandDate, String f_rejectedDate, String f_DocTypeDate, String f_InstanceId, String f_macId, String f_DispatchDate) {
        AppPreferences m_AppPreferences = new AppPreferences(context);
        // This value is read once and sent as DADATE. ASYDTE below reads the same preference again
        // with the same space fallback, so both fields normally carry identical text.
        String m_LastAssayDate = !TextUtils.isEmpty(m_AppPreferences.getLastDispatchAssayDate()) ? m_AppPreferences.getLastDispatchAssayDate() : " ";

        StringBuilder m_RequestPacket = new StringBuilder();

        m_RequestPacket.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9022).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_InstanceId).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The IMEI key carries the f_macId argument, not the device lookup that the other two
        // encoders use.
        m_RequestPacket.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_macId).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //Android ID
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            m_RequestPacket.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        m_RequestPacket.append("FDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_FarmerDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("LDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_LandDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // RJLDATE comes from preferences, not from f_rejectedDate; that argument goes out
        // separately as RDATE on the next line.
        m_RequestPacket.append("RJLDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(m_AppPreferences.getLastRejectedLotSyncDate()) ? " " : m_AppPreferences.getLastRejectedLotSyncDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("RDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_rejectedDate) ? " " : f_rejectedDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_DocTypeDate) ? " " : f_DocTypeDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DADATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(m_LastAssayDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // DSGDATE has no blank check, unlike the surrounding date fields.
        m_RequestPacket.append("DSGDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_DispatchDate).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("ASYDTE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(m_AppPreferences.getLastDispatchAssayDate()) ? " " : m_AppPreferences.getLastDispatchAssayDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("SRJDTE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(m_AppPreferences.getLastRejectionDate()) ? " " : m_AppPreferences.getLastRejectionDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("SARJDTE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(m_AppPreferences.getLastAssayingRejectionDate()) ? " " : m_AppPreferences.getLastAssayingRejectionDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("LPDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(m_AppPreferences.getLastLandYieldedPendingDate()) ? " " : m_AppPreferences.getLastLandYieldedPendingDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // LWDATE is always a single space, whatever the stored state.
        m_RequestPacket.append("LWDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(" ").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        m_RequestPacket.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The packet ends with the same two end markers as the other requests.
        m_RequestPacket.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return m_RequestPacket.toString();
    }
}
