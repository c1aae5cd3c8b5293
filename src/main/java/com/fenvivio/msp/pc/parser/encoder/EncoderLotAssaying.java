/*
 * Builds the text request, transaction code 9075, that reports the assaying result of one lot. The
 * ModelNewLot passed in supplies the reference number, commodity, season, status, keys, values and
 * remarks. AppPreferences, read afresh on each call, supplies the instance, state, centre and
 * mobile number. UMPPCPaddyProApp and Utils supply the device and version fields. Each field is
 * key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR in a fixed order, closed by
 * MAIN_PACKET_END and MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * The type Encoder lot assaying.
 */
public class EncoderLotAssaying {

    /**
     * Encode string.
     *
     * @param context the context
     * @param model   the model
     * @return the string
     */
    public static String encode(Context context, ModelNewLot model) {
        // Preferences are read when encode runs, so the request carries whatever instance, state,
        // centre and mobile values are saved at that moment.
        AppPreferences preferences = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9075);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // Model values are appended with no blank fallback. If a getter returns null,
        // StringBuilder writes the four letters null in its place.
        builder.append("LOTREFNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getLotReferenceNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is present only on API level 29 (Q) or later. Older devices send one field fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        builder.append("SCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getStateCode());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("MKT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getCenterID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getCommodity());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getSeasonId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("LASST" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getLotAssayingStatus());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // LASBY takes the mobile number stored in preferences, not one from the model.
        builder.append("LASBY" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getMobileNumber());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("LASDT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // LASDT comes from Utils.getDate at build time, not from the lot model.
        builder.append(Utils.getDate());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // LAPKEYS and LAPVALUES are copied from the model unchanged. This method does no joining,
        // splitting or count check between them.
        builder.append("LAPKEYS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getAssayingKeys());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("LAPVALUES" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getAssayingValues());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("LASRM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getLotAssayingRemarks());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // APP comes before CT here. EncoderModifyBankDetails writes them in the opposite order.
        builder.append("APP");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // Both end markers follow the last field separator, the same closing used by every encoder
        // here.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return builder.toString();
    }
}
