/*
 * Builds the text request for one dispatch entry as a single string of key/value fields for the
 * TCP handler. Each field is written as a key, the value separator, the value and the packet
 * separator, in a fixed order. The packet closes with the two end markers. Values come from the
 * dispatch model, the instance ID passed in, device identifiers read through the application
 * class, the current clock and the app version. Nothing is sent from here; the caller gets the
 * finished string.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DispatchRequest {
    /**
     * Returns the whole packet. The model must be non-null because a getter is called on it for
     * almost every field. Optional fields that are blank are sent as a single space, so each key
     * still carries a non-empty value. Unchecked fields go through StringBuilder.append, which
     * writes the text "null" for a null reference.
     */
    public static String encode(Context context, ModelDispatchEntry f_EntryModel, String f_InstanceID) {
        StringBuilder m_RequestPacket = new StringBuilder();

        AppPreferences m_AppPreferences = new AppPreferences(context);

        //Current Date and time in the specified format
        DateFormat m_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The first field is TC with the fixed number 9005, written as "TC", the value separator,
        // "9005" and the packet separator. The other two encoders in this document start the same
        // way with their own number.
        m_RequestPacket.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(9005).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_InstanceID).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("STATE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getStateCode()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The IMEI value is looked up from the context on every call rather than passed in, unlike
        // the download request, which takes it as an argument.
        m_RequestPacket.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //Android ID
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // ANDID is added only on Android 10 (API 29) and later. On older devices the key is
            // left out of the packet entirely rather than sent blank.
            m_RequestPacket.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // The fields from COM through VNO are appended without an emptiness check. A null getter
        // result is written as the text "null", and an empty string gives an empty value between
        // the separators.
        m_RequestPacket.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getCommodity()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("SNID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getSeason()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("PT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getBagType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DTYPE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchType()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("ROTYPE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchTypeAdvance()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DISPATCHTO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDestinationCode()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DISPATCHTONAME").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDestinationName()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DFROM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchFrom()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("NOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchedNoOfBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("QTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getDispatchedQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("GQTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getGrossQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("VNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getVehicleNumber()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // From REFNO onward, TextUtils.isEmpty treats both null and "" as empty and substitutes
        // one space. An unset challan number therefore goes out as "REFNO", separator, " ",
        // separator.
        m_RequestPacket.append("REFNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getDelievryChallanNo()) ? " " : f_EntryModel.getDelievryChallanNo()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("RONO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getRoNumber()) ? " " : f_EntryModel.getRoNumber()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DISPATCHDT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getDispatchDate()) ? " " : f_EntryModel.getDispatchDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("OLDGUNBAG").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getOldGunnyBags()) ? " " : f_EntryModel.getOldGunnyBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("NEWGUNBAG").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getNewGunnyBags()) ? " " : f_EntryModel.getNewGunnyBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("DIS").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getDistance()) ? " " : f_EntryModel.getDistance()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("EXPCRMDT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getCmrDepositDate()) ? " " : f_EntryModel.getCmrDepositDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("EXPCMRQTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getCmrQty()) ? " " : f_EntryModel.getCmrQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("WHNM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(TextUtils.isEmpty(f_EntryModel.getCmrQty()) ? " " : f_EntryModel.getCmrQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The condition is written negated, but the result is the same as the lines above: a
        // non-empty value is sent as is, otherwise a single space.
        m_RequestPacket.append("GDMLDT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(!TextUtils.isEmpty(f_EntryModel.getCmrQty()) ? f_EntryModel.getCmrQty() : " ").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The QR list is appended exactly as the model returns it, with no blank check, so its
        // wire text is the string form of whatever getQRList gives.
        m_RequestPacket.append("QRG").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_EntryModel.getQRList()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // BGSD is the time of encoding, not a time stored in the entry. The pattern above formats
        // it into 19 characters: date parts joined by hyphens, a space, then 24-hour time joined
        // by colons. Encoding the same entry twice can therefore give different BGSD values.
        m_RequestPacket.append("BGSD").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(m_DateFormat.format(Calendar.getInstance().getTime())).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // CT and APP carry the fixed values "A" and "MC", and AV carries the installed app
        // version. These three fields close the dispatch and download packets in this order.
        m_RequestPacket.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        m_RequestPacket.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // After the last field separator, the main end marker and then the final end marker
        // terminate the packet.
        m_RequestPacket.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return m_RequestPacket.toString();
    }
}
