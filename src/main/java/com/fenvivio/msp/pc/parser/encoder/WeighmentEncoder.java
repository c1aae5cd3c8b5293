/*
 * Encodes one weighed lot from a ModelNewLot into a single request string. It mixes values from
 * the lot with the instance ID, state code and center ID from AppPreferences, and with device
 * identifiers from UMPPCPaddyProApp. Fields use the shared key, MAIN_VALUE_SEPARATOR, value,
 * MAIN_PACKET_SEPARATOR layout, and the string ends with MAIN_PACKET_END then MAIN_PACKET_END_END.
 * The method only builds the text; sending it is up to the caller.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class WeighmentEncoder {

    /**
     * The model's getters are read once each, in field order. A null f_ModelLot fails with a
     * NullPointerException at the farmer ID check.
     */
    public static String encode(Context context, ModelNewLot f_ModelLot) {

        AppPreferences appPreferences;
        appPreferences = new AppPreferences(context);

        StringBuilder finalDataBuilder = new StringBuilder();

        // The farmer ID is the only lot value with a null guard. A null ID is sent as an empty
        // LFRID value, while any other null getter result is appended by StringBuilder as the text
        // "null".
        String farmerID = "";
        if (f_ModelLot.getFarmerId() != null) {
            farmerID = f_ModelLot.getFarmerId();
        }

        finalDataBuilder.append("TC").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        finalDataBuilder.append(9077);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("INID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(appPreferences.getInstanceID());
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("IMEI").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context));
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is added only on API level 29 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            finalDataBuilder.append("ANDID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            finalDataBuilder.append(UMPPCPaddyProApp.getAndroidId(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        finalDataBuilder.append("LFRID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(farmerID).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LBILLNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotBillNo()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LOTREFNO").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotReferenceNumber()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // SCODE and MKT come from AppPreferences rather than from the lot, so they reflect what is
        // stored when this runs, not anything held in f_ModelLot.
        finalDataBuilder.append("SCODE").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(appPreferences.getStateCode()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("MKT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(appPreferences.getCenterID()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("SNID").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getSeasonId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("COM").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getCommodity()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LAQTY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotActualQty()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LNOB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotNOB()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // LWST always carries "A" and is not read from the lot.
        finalDataBuilder.append("LWST").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LWBY").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotWeighingCreatedBy()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("LWDT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getLotWeighingCreatedDate()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("FGB").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(f_ModelLot.getFarmerNoOfBags()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The tail here is AV, CT, APP, with AV first. The other builders put CT first among these
        // three.
        finalDataBuilder.append("AV").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("CT").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("A");
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append("APP").append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR).append("MC").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        finalDataBuilder.append(Constants.TcpHandler.MAIN_PACKET_END).append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return finalDataBuilder.toString();
    }
}
