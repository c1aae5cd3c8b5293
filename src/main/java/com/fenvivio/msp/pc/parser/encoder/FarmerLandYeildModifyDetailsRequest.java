/*
 * Builds the text request, transaction code 9061, that sends a changed yield limit for a farmer's
 * land together with the types and names of attached images. The ModelFarmerLandYieldLimit
 * supplies farmer, commodity, limit, season and modified date. AppPreferences supplies only the
 * instance ID. Fields are key, MAIN_VALUE_SEPARATOR, value, MAIN_PACKET_SEPARATOR in a fixed
 * order, ending with MAIN_PACKET_END and MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class FarmerLandYeildModifyDetailsRequest {

    /**
     * images may be null or empty, which gives IMGDTLS a single space. An entry whose getLocalPath
     * returns null makes new File throw NullPointerException.
     */
    public static String encode(Context context, ModelFarmerLandYieldLimit model, ArrayList<ModelLandImageItem> images) {
        AppPreferences preferences = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9061);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // FTAC comes from getFarmerTacID and is written before IMEI in this request.
        builder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getFarmerTacID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is added only on API level 29 (Q) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        builder.append("COM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getCommodity());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("LDTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A yield limit of -1 marks an unset value and is sent as a single space. Any other
        // number, including 0 or other negatives, is appended as it is.
        if (model.getYieldLimit() != -1) {
            builder.append(model.getYieldLimit());
        } else {
            builder.append(" ");
        }
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMGDTLS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        StringBuilder imageBuilder = new StringBuilder();
        if (images != null && images.size() > 0) {
            // Each image adds its type, INTERNAL_DETAILS_SEPARATOR, file name, then
            // INTERNAL_PACKET_DETAILS_SEPARATOR. Type T at /x/land1.jpg gives T, inner separator,
            // land1.jpg, outer separator, and the list always ends with an outer separator.
            for (ModelLandImageItem imageItem : images) {
                File file = new File(imageItem.getLocalPath());
                imageBuilder.append(imageItem.getImageType());
                imageBuilder.append(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                imageBuilder.append(file.getName());

                imageBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            }
        } else {
            imageBuilder.append(" ");
        }
        builder.append(imageBuilder.toString());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // SNID is appended from the model with no blank fallback.
        builder.append("SNID");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getSeasonId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // CDATE sits after CT in this request and falls back to a single space when the model has
        // no modified date.
        builder.append("CDATE");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (!TextUtils.isEmpty(model.getModifiedDate())) {
            builder.append(model.getModifiedDate());
        } else {
            builder.append(" ");
        }
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        // The two end markers follow the AV field's separator and close the request.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);

        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return builder.toString();
    }
}
