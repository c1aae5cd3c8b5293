/*
 * Serializes one lot-wise dispatch entry into a single text request packet of key/value pairs.
 * Each pair is written as a key, MAIN_VALUE_SEPARATOR and a value, and is closed by
 * MAIN_PACKET_SEPARATOR. The pairs run in this order: the TC code 9005, the device identity, the
 * dispatch header fields, the per-lot detail list under LDL, and the CT, APP and AV trailer. The
 * string ends with MAIN_PACKET_END followed by MAIN_PACKET_END_END and is returned to the caller;
 * nothing is sent or stored here.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class LotwiseDispatchRequest {

    /**
     * The pairs are written in a fixed order. The entry is only read, never changed. f_InstanceID
     * is written as given even when empty, whereas the download encoders drop INID in that case.
     * The context supplies the preferences, the device identifiers and the app version.
     */
    public static String encode(Context mContext, ModelLotwiseDispatchEntry lotwiseDispatchEntry,String f_InstanceID) {
        StringBuilder builderLotwisedispatch = new StringBuilder();
        // The preferences are read only inside the lot loop, where they supply the state code that
        // starts each lot record.
        AppPreferences preferences = new AppPreferences(mContext);
        builderLotwisedispatch.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(9005);
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builderLotwisedispatch.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(f_InstanceID);
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builderLotwisedispatch.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(UMPPCPaddyProApp.getIMEI(mContext));
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is added only on API level 29 (Android Q) and above. On older devices the packet
        // goes straight from the IMEI pair to DID, so key positions differ between devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builderLotwisedispatch.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builderLotwisedispatch.append(UMPPCPaddyProApp.getAndroidId(mContext));
            builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }
        builderLotwisedispatch.append("DID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getDispatchId());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("STATE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getStateCode());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getCommodity());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getSeason());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("PT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getBagType());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("DTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getDispatchType());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("DISPATCHTO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getDestinationCode());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("DISPATCHTONAME" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // TextUtils.isEmpty treats null and "" alike, so either one is sent as a single space and
        // DISPATCHTONAME never has a zero-length value. REFNO and RONO below use the same
        // substitution.
        if (TextUtils.isEmpty(lotwiseDispatchEntry.getDestinationName())) {
            builderLotwisedispatch.append(" ");
        } else {
            builderLotwisedispatch.append(lotwiseDispatchEntry.getDestinationName());
        }
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("NOB" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The bag count, quantities and vehicle number are appended exactly as the entry returns
        // them, with no blank substitution.
        builderLotwisedispatch.append(lotwiseDispatchEntry.getDispatchedNoOfBags());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("QTY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getDispatchedQty());

        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builderLotwisedispatch.append("GQTY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getGrossQty());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("VNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(lotwiseDispatchEntry.getVehicleNumber());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("REFNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(TextUtils.isEmpty(lotwiseDispatchEntry.getDelievryChallanNo()) ? " " : lotwiseDispatchEntry.getDelievryChallanNo());
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("RONO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(!TextUtils.isEmpty(lotwiseDispatchEntry.getRoNumber()) ? lotwiseDispatchEntry.getRoNumber() : " ");
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        builderLotwisedispatch.append("LOTSUM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // LOTSUM is the number of records that LDL will list, and a null lot list counts as 0. For
        // example, three lots give a LOTSUM value of 3 and three records in LDL.
        builderLotwisedispatch.append(lotwiseDispatchEntry.getModelDispatchLots() != null ? lotwiseDispatchEntry.getModelDispatchLots().size() : 0);
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //Lot Details
        builderLotwisedispatch.append("LDL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A null lot list leaves LDL with an empty value: the key and its value separator are
        // followed directly by MAIN_PACKET_SEPARATOR. An empty, non-null list gives the same
        // result because the loop body never runs.
        if (lotwiseDispatchEntry.getModelDispatchLots() != null) {
            for (int i = 0; i < lotwiseDispatchEntry.getModelDispatchLots().size(); i++) {
                ModelDispatchLot modelDispatchItem = lotwiseDispatchEntry.getModelDispatchLots().get(i);
                // Each lot becomes 14 positional values joined by
                // INTERNAL_PACKET_DETAILS_SEPARATOR: state code, commodity, lot number, season,
                // destination code, the literal WH, pack type, lot bags, lot quantity, quantity to
                // dispatch, bags to dispatch, available quantity, market and the literal MKT. The
                // state code comes from AppPreferences rather than from the entry. The destination
                // code is the entry's own and is shared by every lot. Adding or moving a value
                // shifts every later position.
                builderLotwisedispatch.append(preferences.getStateCode() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getCommodity() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getLot_no() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getSeason_id() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        lotwiseDispatchEntry.getDestinationCode() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        "WH" + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getPack_type() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getLot_no_of_bags() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getLot_quantity() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getQuantity_to_be_dispatch() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getBags_to_be_dispatch() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getAvailable_lot_quantity() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        modelDispatchItem.getMarket() + Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR +
                        "MKT"
                );
                // Every lot record, the last one included, is followed by
                // INTERNAL_DETAILS_SEPARATOR. Two lots therefore give record1, separator, record2,
                // separator before the closing MAIN_PACKET_SEPARATOR.
                builderLotwisedispatch.append(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);
            }
        } else {
            builderLotwisedispatch.append("");
        }
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // In the trailer, CT is always A and APP is always MC. AV is the version returned by
        // Utils.getAppVersion.
        builderLotwisedispatch.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append("A");
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append("MC");
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builderLotwisedispatch.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builderLotwisedispatch.append(Utils.getAppVersion(mContext));
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The two end markers follow the separator of the last pair, so the packet ends with
        // separator, MAIN_PACKET_END, MAIN_PACKET_END_END.
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_END);
        builderLotwisedispatch.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builderLotwisedispatch.toString();

    }

}
