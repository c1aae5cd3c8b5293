/*
 * Builds the request string that sends one land record's edited details, plus the file names of
 * its images, as one line of key/value fields. The static encode method reads the model, app
 * preferences, device identifiers and a string-array resource, then appends every field in a fixed
 * order. Each field is its key, MAIN_VALUE_SEPARATOR, the value, then MAIN_PACKET_SEPARATOR.
 * Nothing is sent here: the caller gets the finished string, closed by MAIN_PACKET_END and
 * MAIN_PACKET_END_END. Optional text fields that are blank are written as a single space, so each
 * of those keys still carries a value.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class FarmerRegLandModifyDetailsRequest {

    /**
     * Returns the encoded packet. pamodel must be non-null because its getters are called without
     * a guard. arrayList may be null or empty. ctx must resolve the land-type array and the app
     * version.
     */
    public static String encode(Context ctx, ModelLandDetails pamodel, ArrayList<ModelLandImageItem> arrayList) {
        AppPreferences pref = new AppPreferences(ctx);
        StringBuilder encodeText = new StringBuilder();
        // Fixed header: TC is always 9056, followed by the stored instance ID, the farmer ID from
        // the model and the IMEI.
        encodeText.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(9056)
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pref.getInstanceID())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getFarmerId()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMEI")
                .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(UMPPCPaddyProApp.getIMEI(ctx)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is written only on Android 10 (API 29) and later. On older devices the key is left
        // out entirely rather than sent blank, so the fields after it do not sit at a fixed
        // position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            encodeText.append("ANDID")
                    .append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                    .append(UMPPCPaddyProApp.getAndroidId(ctx)).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ECN sends the model's image-mandatory flag as Y or N.
        encodeText.append("ECN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.isImageMadnetory() ? "Y" : "N").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LSURVEYNO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A null or empty survey number becomes a single space; any other value is trimmed.
        // Commodity, owner name, document number and mobile number follow the same pattern below.
        if (TextUtils.isEmpty(pamodel.getSurveyNo()))
            encodeText.append(" ");
        else
            encodeText.append(pamodel.getSurveyNo().trim());
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LARCE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getArea()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LCOMGC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(pamodel.getCommodity()))
            encodeText.append(" ");
        else
            encodeText.append(pamodel.getCommodity().trim());
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOWNT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The owner code comes from the result of getIndex for the model's land type against the
        // farm_land_types array. A result of 1 gives O, 3 gives E, and any other result, such as 0
        // or 2, gives R. For example, if getIndex returns 3, LOWNT is sent as E. Reordering that
        // array changes the codes that are sent.
        String[] landType = ctx.getResources().getStringArray(R.array.farm_land_types);
        String StrValue;
        if (Utils.getIndex(pamodel.getLandType(), landType) == 1)
            StrValue = "O";
        else if (Utils.getIndex(pamodel.getLandType(), landType) == 3)
            StrValue = "E";
        else
            StrValue = "R";
        encodeText.append(StrValue).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LOWNN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(pamodel.getOwnerName()))
            encodeText.append(" ");
        else
            encodeText.append(pamodel.getOwnerName().trim());
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOWDT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getOwnerDocType())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOWDN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(pamodel.getOwnerDocNo()))
            encodeText.append(" ");
        else
            encodeText.append(pamodel.getOwnerDocNo().trim());
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOWNC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(pamodel.getMobileNo()))
            encodeText.append(" ");
        else
            encodeText.append(pamodel.getMobileNo().trim());
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LISFL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.isForestLand() ? "Y" : "N").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LSEAL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The serial, file and plot numbers are filled in only for forest land. For other land the
        // three keys are still written, but with an empty value rather than the single space used
        // for the text fields above.
        if (pamodel.isForestLand())
            encodeText.append(pamodel.getForestSerialNumber());
        else
            encodeText.append("");
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LFILENO" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (pamodel.isForestLand())
            encodeText.append(pamodel.getFileNumber());
        else
            encodeText.append("");
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LPLOTN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        if (pamodel.isForestLand())
            encodeText.append(pamodel.getPlotNumber());
        else
            encodeText.append("");
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOPRS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getState())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOPRD" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getDistrict())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LOPRT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getTaluka())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("LECROP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.isE_crop() ? "Y" : "N").append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LECROPN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.isE_crop_normal_land() ? "Y" : "N")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LCVCODE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getVillageCode())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LCVNAME" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getVillageName())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LTOTALECROPACRE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A blank total e-crop acreage is sent as "00" rather than a space.
        if (TextUtils.isEmpty(pamodel.getTotal_acre()))
            encodeText.append("00");
        else
            encodeText.append(pamodel.getTotal_acre());
        // The khata values and the crop live image value are appended exactly as the model returns
        // them, with no blank-to-space substitution.
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LKHATAN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getKhatano())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LKHATAT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getKhata_type())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("LKHATAD" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getKhata_desc())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMGCROP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getFarmerCropLiveImg())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("IMGDTLS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

        // The image list is built on its own and then placed under IMGDTLS. Each item adds its
        // image type, INTERNAL_DETAILS_SEPARATOR, the bare file name and
        // INTERNAL_PACKET_DETAILS_SEPARATOR, so the last entry also ends with that separator. For
        // local paths /x/a.jpg and /x/b.jpg the value is type1, separator, a.jpg, packet
        // separator, type2, separator, b.jpg, packet separator. A null or empty list gives a
        // single space.
        StringBuilder imgDetails = new StringBuilder();
        if(arrayList != null && arrayList.size() > 0) {
            for(ModelLandImageItem item : arrayList) {
                // Only getName is used, so the directory part of the local path is dropped.
                File imgFile = new File(item.getLocalPath());
                imgDetails.append(item.getImageType()).append(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR)
                        .append(imgFile.getName())
                        .append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            }
        } else imgDetails.append(" ");

        // CT is always A.
        encodeText.append(imgDetails.toString()).append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR).append("SNID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(pamodel.getSeasonId())
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("A")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("CDATE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

        // CDATE takes the model's modified date when it is present; otherwise it is a single
        // space.
        if(!TextUtils.isEmpty(pamodel.getModifiedDate()))
            encodeText.append(pamodel.getModifiedDate());
        else encodeText.append(" ");
        // Trailer: APP is MC, AV is the app version from Utils, and the two end markers close the
        // string.
        encodeText.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append("MC")
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR)
                .append(Utils.getAppVersion(ctx))
                .append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR)
                .append(Constants.TcpHandler.MAIN_PACKET_END)
                .append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return encodeText.toString();
    }
}
