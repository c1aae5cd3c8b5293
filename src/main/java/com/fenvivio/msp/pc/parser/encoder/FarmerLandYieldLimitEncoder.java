/*
 * Builds one text request from a farmer's yield limit for one commodity and the names of that
 * farmer's land images. Each field is written as a key, MAIN_VALUE_SEPARATOR, the value and then
 * MAIN_PACKET_SEPARATOR, in a fixed order. The image list is gathered in a separate builder and
 * placed as one field. The packet is closed with MAIN_PACKET_END followed by MAIN_PACKET_END_END.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class FarmerLandYieldLimitEncoder {


    /**
     * Reads the instance ID, IMEI, Android ID and app version from the context. The model and the
     * list are only read. The returned string is the full packet.
     */
    public static String encode(Context context, ModelFarmerLandYieldLimit modelLimits, ArrayList<ModelLandImageItem> landImages) {
        AppPreferences mPreferences = new AppPreferences(context);
        StringBuilder sb = new StringBuilder();

        sb.append("TC" + MAIN_VALUE_SEPARATOR).append(9060).append(MAIN_PACKET_SEPARATOR);
        sb.append("INID" + MAIN_VALUE_SEPARATOR).append(mPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);
        sb.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);

        // The ANDID field is added only on Android Q (API 29) or later. On older devices the key
        // is left out entirely, so the packet has one field fewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sb.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }

        sb.append("FTAC" + MAIN_VALUE_SEPARATOR).append(modelLimits.getFarmerTacID()).append(MAIN_PACKET_SEPARATOR);
        sb.append("COM" + MAIN_VALUE_SEPARATOR).append(modelLimits.getCommodity()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LDTL" + MAIN_VALUE_SEPARATOR).append(modelLimits.getYieldLimit()).append(MAIN_PACKET_SEPARATOR);
        sb.append("CDATE" + MAIN_VALUE_SEPARATOR).append(modelLimits.getCreatedDate()).append(MAIN_PACKET_SEPARATOR);
        sb.append("IMGDTLS" + MAIN_VALUE_SEPARATOR);

        StringBuilder imagesDetails = new StringBuilder();
        if (landImages != null && landImages.size() > 0) {
            for (ModelLandImageItem imageItem : landImages) {
                // Only the last path segment is sent. For example, a local path
                // "/x/land/plot1.jpg" gives "plot1.jpg". Each item needs a non-null local path,
                // because the File constructor throws on null.
                File image = new File(imageItem.getLocalPath());
                // Every entry ends with INTERNAL_PACKET_DETAILS_SEPARATOR, including the last one.
                // Two images give type1, INTERNAL_DETAILS_SEPARATOR, name1,
                // INTERNAL_PACKET_DETAILS_SEPARATOR, type2, INTERNAL_DETAILS_SEPARATOR, name2,
                // INTERNAL_PACKET_DETAILS_SEPARATOR.
                imagesDetails.append(imageItem.getImageType()).append(INTERNAL_DETAILS_SEPARATOR).append(image.getName()).append(INTERNAL_PACKET_DETAILS_SEPARATOR);
            }
        } else {
            // A null or empty list becomes a single space, so IMGDTLS never carries an empty
            // value.
            imagesDetails.append(" ");
        }
        sb.append(imagesDetails.toString()).append(MAIN_PACKET_SEPARATOR);

        // The CT, APP and AV trailer fields come after the image list in the same order in all
        // three encoders.
        sb.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        sb.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        sb.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR);

        sb.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return sb.toString();
    }

}
