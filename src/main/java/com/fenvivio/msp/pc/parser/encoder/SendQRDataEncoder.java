/*
 * Builds one text request from a list of QR records, as a run of fields where each key is followed
 * by MAIN_VALUE_SEPARATOR and each value by MAIN_PACKET_SEPARATOR, closed by MAIN_PACKET_END and
 * MAIN_PACKET_END_END. The single static method reads the instance ID from AppPreferences and the
 * device identifiers from UMPPCPaddyProApp. It then packs every record into one QRDTLS value
 * before adding the fixed tail fields. Nothing is kept between calls, and each call returns a
 * fresh string.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.List;

public class SendQRDataEncoder {
    /**
     * Returns the encoded string without sending it. A null list fails at the loop with a
     * NullPointerException, while an empty list yields an empty QRDTLS value.
     */
    public static String encode(Context context, List<ModelQR> modelQRArrayList) {

        AppPreferences appPreferences;
        appPreferences = new AppPreferences(context);

        StringBuilder finalDataBuilder = new StringBuilder();
        finalDataBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(9082);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(appPreferences.getInstanceID());
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(UMPPCPaddyProApp.getIMEI(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The ANDID field appears only on API level 29 (Q) or later, so the number of fields
        // depends on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            finalDataBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        if (true) {
            finalDataBuilder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append("MC");
            finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        finalDataBuilder.append("QRDTLS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        StringBuilder packetDetails = new StringBuilder();
        // Each record becomes eleven values, each ending in INTERNAL_PACKET_DETAILS_SEPARATOR, and
        // INTERNAL_DETAILS_SEPARATOR then closes the record. For example, two records give 22
        // value separators and two record separators. A null getter result is written as the text
        // "null" by StringBuilder.
        for (ModelQR modelQR : modelQRArrayList) {
            packetDetails.append(modelQR.getSeason()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getMarket()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getCommodity()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getNoOfBags()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getSerialNo()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            // Only the part of the lot reference before any "(" is sent
            packetDetails.append(modelQR.getLotRefNo().contains("(") ? modelQR.getLotRefNo().split("\\(")[0] : modelQR.getLotRefNo()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getFarmerTac()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getCreatedBy()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getQrDate()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getQrtxt()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(modelQR.getQrType()).append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            packetDetails.append(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
        }
        // The record text is appended only after the loop, so the QRDTLS value has no
        // MAIN_PACKET_SEPARATOR of its own; the separator at the start of the next line closes it.
        finalDataBuilder.append(packetDetails);


        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A");
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // Every field above already ends in MAIN_PACKET_SEPARATOR, so the two end markers follow
        // the last separator directly.
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return finalDataBuilder.toString();
    }
}
