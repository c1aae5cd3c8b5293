/*
 * Serializes a newly collected lot into one text packet made of KEY, value separator, value and
 * packet separator groups, closed by two end-marker constants. The single static encode method
 * takes the lot fields from the ModelNewLot and the instance ID, mobile number and center ID from
 * a fresh AppPreferences. It takes device identity from UMPPCPaddyProApp and the app version from
 * Utils. Nothing is kept between calls, and the string is built in one pass in a fixed key order.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class NewLotCollection {
    /**
     * Values are appended exactly as returned, with no escaping or trimming. StringBuilder writes
     * the four letters null for any null object reference, so an unset model field reaches the
     * packet as that text.
     */
    public static String encode(Context context, ModelNewLot data) {
        // Preferences are opened on each call, so INID, MOB and SUBMR reflect whatever is stored
        // at the moment encode runs.
        AppPreferences prefs = new AppPreferences(context);
        if (data.getFarmerId() != null) {
            data.getFarmerId();
        }
        StringBuilder builder = new StringBuilder();
        // TC is always the first pair, and each encoder shown writes its own fixed number as its
        // value.
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9074);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("LOTREFNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotReferenceNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("MOB" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getMobileNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // DTYPE, CT and APP carry fixed literals rather than model data, so they are identical in
        // every packet this method produces.
        builder.append("DTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("AD");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("DNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getDocNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getCommodity());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("PT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotPackType());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("QTY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotApproxQuantity());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("NOB" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotApproxNob());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("BILLNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("FNAME" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getFarmerName());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // FTAC carries the model's farmer ID exactly as the getter returns it.
        builder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getFarmerId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("CDATE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getLotCreatedDate());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("RMK" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("VT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getVehicleType());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("VNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getVehicleNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("SUBMR" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getCenterID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getSeasonId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // IMEI is always sent. The Android ID pair below is added only on API level 29 (Android
        // 10) and later, so packets from older devices have one pair fewer.
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The last field is still followed by a packet separator, and only then come
        // MAIN_PACKET_END and MAIN_PACKET_END_END, in that order.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
