/*
 * Encodes an edit of a duplicate lot into the key/value request string used by the TCP handler,
 * tagged with the number 9033 and a fixed RTYPE of EDIT. Lot fields come from the model, while the
 * instance ID and mobile number are read from AppPreferences. In the dispatch request, by
 * contrast, the instance ID is a parameter. The field format and end markers match the other
 * encoders in this document, though here AV is placed before CT and APP.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EditDuplicateLotEncoder {
    /**
     * The model must be non-null. Every model getter except the bill number is appended without a
     * null check, so a null value appears as the text "null".
     */
    public static String encode(Context context, ModelDuplicateLot f_ModelLot) {
        AppPreferences m_AppPreferences = new AppPreferences(context);

            StringBuilder m_RequestPacket = new StringBuilder();

            m_RequestPacket.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9033).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            // The instance ID comes from stored preferences at encode time; whatever getInstanceID
            // returns is appended unchanged.
            m_RequestPacket.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(m_AppPreferences.getInstanceID()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("DLOTID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            //Android ID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                m_RequestPacket.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            // RTYPE is the constant EDIT, so this encoder produces only edit requests.
            m_RequestPacket.append("RTYPE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("EDIT").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("DTYPE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getDocType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("DNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getDocNo()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCommodity()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            // The mobile number is taken from preferences, not from the lot model.
            m_RequestPacket.append("MOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(m_AppPreferences.getMobileNumber()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("NOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getNo_Bags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("PT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getBagType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("QTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getTotalQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            // BILLNO requires a non-null bill number because equalsIgnoreCase is called on it. An
            // empty bill number is sent as a single space.
            m_RequestPacket.append("BILLNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getBillNo().equalsIgnoreCase("") ? " " : f_ModelLot.getBillNo()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("CDATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCreateDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            // The assay parameter values go in as one preformatted value; any structure inside
            // that string comes from the model, not from this encoder.
            m_RequestPacket.append("APVALUES").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getAssayParamValues()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            //End of AP Values

            m_RequestPacket.append("PRICE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getRate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            // AV comes before CT and APP here, so this field order differs from the dispatch and
            // download packets.
            m_RequestPacket.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            m_RequestPacket.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
            m_RequestPacket.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

            // The packet is terminated with the same two end markers as the other encoders.
            m_RequestPacket.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);

            return m_RequestPacket.toString();
        }
}
