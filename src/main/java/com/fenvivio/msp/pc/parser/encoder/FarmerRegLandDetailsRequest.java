/*
 * Turns one farmer land record into a text request carrying the fixed code 9053. Fields are
 * written as key, MAIN_VALUE_SEPARATOR, value and MAIN_PACKET_SEPARATOR in a fixed order.
 * Free-text fields are trimmed, and an empty one is replaced by a space. The ownership code is
 * chosen from the land type's position in a string resource array. The three forest fields carry
 * values only for forest land. The finished packet is logged before it is returned.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmerRegLandDetailsRequest {

    /**
     * Reads the instance ID, IMEI, Android ID and app version from the context, and the ownership
     * list from resources. Only the model's getters are used.
     */
    public static String encode(Context context, ModelLandDetails modelLandDetails) {
        AppPreferences mPreferences = new AppPreferences(context);
        StringBuilder sb = new StringBuilder();
        sb.append("TC" + MAIN_VALUE_SEPARATOR).append(9053).append(MAIN_PACKET_SEPARATOR);
        sb.append("INID" + MAIN_VALUE_SEPARATOR).append(mPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);
        sb.append("FTAC" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getFarmerId()).append(MAIN_PACKET_SEPARATOR);
        // The ECN value is "Y" when isImageMadnetory is true and "N" otherwise.
        sb.append("ECN" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.isImageMadnetory() ? "Y" : "N").append(MAIN_PACKET_SEPARATOR);
        sb.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);

        // ANDID appears only on API 29 or later. On older versions the packet lacks that key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sb.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }

        sb.append("LSURVEYNO" + MAIN_VALUE_SEPARATOR);
        // Null or "" becomes a space, and other survey numbers are trimmed. The same rule is used
        // for commodity, owner name, owner document number and mobile number below.
        if (TextUtils.isEmpty(modelLandDetails.getSurveyNo())) {
            sb.append(" ");
        } else {
            sb.append(modelLandDetails.getSurveyNo().trim());
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        // The area is appended without any empty check or trimming.
        sb.append("LARCE" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getArea()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LCOMGC" + MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelLandDetails.getCommodity())) {
            sb.append(" ");
        } else {
            sb.append(modelLandDetails.getCommodity().trim());
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        sb.append("LOWNT" + MAIN_VALUE_SEPARATOR);
        // "R" is the default ownership code. If Utils.getIndex places the land type at index 1 of
        // farm_land_types the code becomes "O", and at index 3 it becomes "E". Any other result,
        // such as 0 or 2, keeps "R". Reordering that resource array changes which code is sent.
        String OWNT = "R";
        String[] ownershipTypes = context.getResources().getStringArray(R.array.farm_land_types);
        if (Utils.getIndex(modelLandDetails.getLandType(), ownershipTypes) == 1) {
            OWNT = "O";
        } else if (Utils.getIndex(modelLandDetails.getLandType(), ownershipTypes) == 3) {
            OWNT = "E";
        }
        sb.append(OWNT).append(MAIN_PACKET_SEPARATOR);

        sb.append("LOWNN" + MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelLandDetails.getOwnerName())) {
            sb.append(" ");
        } else {
            sb.append(modelLandDetails.getOwnerName().trim());
        }
        sb.append(MAIN_PACKET_SEPARATOR);

        // The owner document type is sent without any empty check.
        sb.append("LOWDT" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getOwnerDocType()).append(MAIN_PACKET_SEPARATOR);

        sb.append("LOWDN" + MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelLandDetails.getOwnerDocNo())) {
            sb.append(" ");
        } else {
            sb.append(modelLandDetails.getOwnerDocNo().trim());
        }
        sb.append(MAIN_PACKET_SEPARATOR);

        sb.append("LOWNC" + MAIN_VALUE_SEPARATOR);
        if (TextUtils.isEmpty(modelLandDetails.getMobileNo())) {
            sb.append(" ");
        } else {
            sb.append(modelLandDetails.getMobileNo().trim());
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        sb.append("LISFL" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.isForestLand() ? "Y" : "N").append(MAIN_PACKET_SEPARATOR);
        sb.append("LSEAL" + MAIN_VALUE_SEPARATOR);
        // When the land is not forest land, appending "" leaves LSEAL with an empty value, not a
        // space. LFILENO and LPLOTN below follow the same rule.
        if (modelLandDetails.isForestLand()) {
            sb.append(modelLandDetails.getForestSerialNumber());
        } else {
            sb.append("");
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        sb.append("LFILENO" + MAIN_VALUE_SEPARATOR);
        if (modelLandDetails.isForestLand()) {
            sb.append(modelLandDetails.getFileNumber());
        } else {
            sb.append("");
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        sb.append("LPLOTN" + MAIN_VALUE_SEPARATOR);
        if (modelLandDetails.isForestLand()) {
            sb.append(modelLandDetails.getPlotNumber());
        } else {
            sb.append("");
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        // The state, district and taluka values, and the flags and village fields after them, are
        // appended unchecked.
        sb.append("LOPRS" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getState()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LOPRD" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getDistrict()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LOPRT" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getTaluka()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LECROP" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.isE_crop() ? "Y" : "N").append(MAIN_PACKET_SEPARATOR);
        sb.append("LECROPN" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.isE_crop_normal_land() ? "Y" : "N").append(MAIN_PACKET_SEPARATOR);
        sb.append("LCVCODE" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getVillageCode()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LCVNAME" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getVillageName()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LTOTALECROPACRE" + MAIN_VALUE_SEPARATOR);
        // A missing total acreage is sent as "00" instead of a space.
        if (TextUtils.isEmpty(modelLandDetails.getTotal_acre())) {
            sb.append("00");
        } else {
            sb.append(modelLandDetails.getTotal_acre());
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        // The khata values and IMGCROP are written as the getters return them. A null reference
        // would appear as the text "null".
        sb.append("LKHATAN" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getKhatano()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LKHATAT" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getKhata_type()).append(MAIN_PACKET_SEPARATOR);
        sb.append("LKHATAD" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getKhata_desc()).append(MAIN_PACKET_SEPARATOR);
        sb.append("IMGCROP" + MAIN_VALUE_SEPARATOR).append(modelLandDetails.getFarmerCropLiveImg()).append(MAIN_PACKET_SEPARATOR);
        // In this packet CT comes before CDATE, whereas the other two encoders place CDATE
        // earlier.
        sb.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        sb.append("CDATE").append(MAIN_VALUE_SEPARATOR);
        // Unlike the bank request, this check uses isEmpty, so both null and "" become a space.
        if (!TextUtils.isEmpty(modelLandDetails.getCreatedDate())) {
            sb.append(modelLandDetails.getCreatedDate());
        } else {
            sb.append(" ");
        }
        sb.append(MAIN_PACKET_SEPARATOR);
        sb.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        sb.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR);
        sb.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        // The whole packet is written to the log, including the IMEI, the mobile number and the
        // owner document number.
        Logger.log("SyncFarmLandDetailsTask request notifyReadCompleted " + sb);
        return sb.toString();
    }

}
