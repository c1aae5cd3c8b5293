/*
 * Serializes a ModelNewLot, values from AppPreferences, device identifiers and the app version
 * into one delimited string packet with TC value 9076. A single static method appends each key,
 * MAIN_VALUE_SEPARATOR and value to one StringBuilder. It writes MAIN_PACKET_SEPARATOR after every
 * pair, the last one included, then appends MAIN_PACKET_END and MAIN_PACKET_END_END. Preference,
 * date, IMEI, Android ID and version values are read when the method runs, and nothing is kept
 * between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EncoderAssayingApproval {
    /**
     * Needs a non-null context and model, because both are dereferenced directly; each call builds
     * its own AppPreferences over the context.
     */
    public static String encode(Context context, ModelNewLot modelNewLot) {
        AppPreferences appPreferences = new AppPreferences((context));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(9076);

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("LOTREFNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // Lot fields are appended as returned, with no blank substitution, so a null String getter
        // result would appear as the text null rather than the single space the other encoders
        // use.
        stringBuilder.append(modelNewLot.getLotReferenceNumber());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getInstanceID());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("SCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getStateCode());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("MKT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getCenterID());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelNewLot.getCommodity());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelNewLot.getSeasonId());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("LAAST" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelNewLot.getLotAssayingApprovalStatus());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("LAABY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // LAABY is filled from the same preference read as INID, so both pairs carry the instance
        // ID.
        stringBuilder.append(appPreferences.getInstanceID());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("LAADT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The LAADT value comes from Utils.getDate() at the moment encode runs, not from the
        // model.
        stringBuilder.append(Utils.getDate());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("LAARM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(modelNewLot.getLotAssayingApprovalCreatedRemarks());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("IMEI");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(UMPPCPaddyProApp.getIMEI(context));

        // The separator after IMEI is written unconditionally and the one after ANDID is written
        // inside the branch, so each pair stays terminated whether or not ANDID is present; below
        // API 29 (Q) the packet goes straight from IMEI to APP.
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stringBuilder.append("ANDID");
            stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            stringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));

            stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        stringBuilder.append("APP");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("MC");
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("CT");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("A");
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("AV");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(Utils.getAppVersion(context));
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return stringBuilder.toString();
    }
}
