/*
 * Builds the header packet describing one farmer land image: the farmer ID, the image type, the
 * bare file name and a DTL detail value built from survey number, commodity and season. It reads
 * the instance ID from AppPreferences and the device identity from UMPPCPaddyProApp. Only the
 * file's name is taken from the local path, and the file's contents are not read here. Pair format
 * and end markers follow the other encoders, but the app version is keyed VER.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;

public class SendFarmerImageFile {
    public static String encode(Context context, ModelLandImageItem data) {
        AppPreferences prefs = new AppPreferences(context);
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9050);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append("IMEI" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // RTYPE is the fixed literal IMG for every image packet.
        builder.append("RTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("IMG");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getFarmerID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMGTYPE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(data.getImageType());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("FILENM" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // new File(null) throws NullPointerException, so getLocalPath must be non-null. getName
        // keeps only the last path segment, so /sdcard/img/a.jpg becomes a.jpg.
        File file = new File(data.getLocalPath());
        builder.append(file.getName());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("DTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // DTL is assembled in its own builder so that its inner parts are joined with
        // INTERNAL_PACKET_DETAILS_SEPARATOR instead of the main separators.
        StringBuilder reqBuilder = new StringBuilder();
        // The commodity decides the shape of DTL, and TextUtils.isEmpty treats both null and empty
        // as absent. For example, survey 12, commodity PADDY and an empty season give 12, inner
        // separator, PADDY, inner separator, NA.
        if(!TextUtils.isEmpty(data.getCommodity())){
            reqBuilder.append(data.getSurvayNumber());
            reqBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            reqBuilder.append(data.getCommodity());
            reqBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            if(!TextUtils.isEmpty(data.getSeasonId())) {
                reqBuilder.append(data.getSeasonId());
            }else {
                // A missing season becomes NA, so the three-part shape holds whenever a commodity
                // is present.
                reqBuilder.append("NA");
            }
        }else {
            // Without a commodity the whole DTL value is a single space, so the survey number and
            // season are dropped even if they are set.
            reqBuilder.append(" ");
        }
        builder.append(reqBuilder.toString());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The version is keyed VER here, while the other encoders shown write it under AV.
        builder.append("VER" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return builder.toString();
    }
}
