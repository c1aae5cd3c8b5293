/*
 * Serializes a ModelFarmerRegistration into one delimited string packet with TC value 9051. A
 * header of instance ID, IMEI and, on API 29 and above, ANDID comes first. Then a single DTL pair
 * carries most farmer fields as a positional record, built in a second StringBuilder with
 * INTERNAL_PACKET_DETAILS_SEPARATOR between fields. Keyed CDATE, CT, APP, AV and FPFN pairs
 * follow. State and district codes are turned into names through DatabaseUtils before the record
 * is built, and the method keeps no state between calls.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EncoderFarmRegRequest {
    public static String encode(Context context, ModelFarmerRegistration modelFarmerRegistration) {
        AppPreferences appPreferences = new AppPreferences((context));
        // The district lookup needs both the state code and the district code, so both names are
        // resolved up front and reused inside the DTL record.
        String state_name = DatabaseUtils.getStateNameFromStateCode(context, modelFarmerRegistration.getState());
        String district_name=DatabaseUtils.getDistrictNameFromDistrictCode(context,modelFarmerRegistration.getState(), modelFarmerRegistration.getDistrict());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(9051);

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(appPreferences.getInstanceID());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("IMEI");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(UMPPCPaddyProApp.getIMEI(context));

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // ANDID is added only from API 29 (Q) on; its closing separator sits inside the branch so
        // DTL always follows a separator.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stringBuilder.append("ANDID");
            stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            stringBuilder.append(UMPPCPaddyProApp.getAndroidId(context));

            stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        // The DTL value has 21 fields and 20 separators, with none after the last field and no
        // keys inside it, so inserting, removing or reordering a field shifts the meaning of every
        // later position.
        stringBuilder.append("DTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

        final StringBuilder stringBuilderPacketDetails = new StringBuilder();
        // Text fields are checked with TextUtils.isEmpty, which is true for null or zero length,
        // and get a single space instead; the check runs before trim, so a name of only spaces
        // such as "   " passes it and trims to an empty slot.
        if (TextUtils.isEmpty(modelFarmerRegistration.getFirstName())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getFirstName().trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // Gender and ID proof type are appended as returned, without the space substitution.
        stringBuilderPacketDetails.append(modelFarmerRegistration.getGender());

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        stringBuilderPacketDetails.append(modelFarmerRegistration.getIdProofType());

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getIdProofNumber())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getIdProofNumber().trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(district_name)) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(district_name.trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getTaluka())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getTaluka().trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getFatherName())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getFatherName().trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getVillage())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getVillage().trim());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getCategoryCode())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            // Category code, pincode and address are sent untrimmed, unlike the name and place
            // fields above.
            stringBuilderPacketDetails.append(modelFarmerRegistration.getCategoryCode());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // Age uses -1 as its unset marker and is then sent as a space; any other int, including 0,
        // is written in decimal, so 45 becomes 45.
        if (modelFarmerRegistration.getAge() == -1) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getAge());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getPincode())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getPincode());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getAddress())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getAddress());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // Mobile number and the looked-up state name have no blank check, so whatever they hold is
        // written; a null String would appear as the text null.
        stringBuilderPacketDetails.append(modelFarmerRegistration.getMobileNumber());

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        stringBuilderPacketDetails.append(state_name);
        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (TextUtils.isEmpty(modelFarmerRegistration.getEncryptedDocNo())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getEncryptedDocNo());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        stringBuilderPacketDetails.append(modelFarmerRegistration.getCreationMode());

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // Date of birth has no empty check and trim is called on it directly, so getDateofbirth()
        // must return non-null or encode throws NullPointerException.
        stringBuilderPacketDetails.append(modelFarmerRegistration.getDateofbirth().trim());

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getRationno())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getRationno());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getPanno())) {
            stringBuilderPacketDetails.append(" ");
        } else {
            stringBuilderPacketDetails.append(modelFarmerRegistration.getPanno());
        }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getSemiMaskDoc()))
        {
            stringBuilderPacketDetails.append(" ");
        }
        else
            {
                stringBuilderPacketDetails.append(modelFarmerRegistration.getSemiMaskDoc());
            }

        stringBuilderPacketDetails.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelFarmerRegistration.getProfImgPath())){
            stringBuilderPacketDetails.append(" ");
        }
        else{
            stringBuilderPacketDetails.append(modelFarmerRegistration.getProfImgPath());
        }
        // The finished record becomes the DTL value, and only after it is the main packet
        // separator written to close the DTL pair.
        stringBuilder.append(stringBuilderPacketDetails.toString());
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("CDATE");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // CDATE uses the same rule with the condition inverted: a non-empty created date is sent,
        // otherwise a single space.
        if (!TextUtils.isEmpty(modelFarmerRegistration.getCreatedDate())) {
            stringBuilder.append(modelFarmerRegistration.getCreatedDate());
        } else {
            stringBuilder.append(" ");
        }
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // Here CT is written before APP, whereas the other encoders write APP first; the trailer
        // order differs from encoder to encoder.
        stringBuilder.append("CT");

        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("A");

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        stringBuilder.append("APP");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append("MC");
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        stringBuilder.append("AV");
        stringBuilder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        stringBuilder.append(Utils.getAppVersion(context));
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // FPFN carries the image path name, comes after AV and is the last keyed pair; it becomes
        // a space when null or empty.
        stringBuilder.append("FPFN" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);

        if (modelFarmerRegistration.getImagePathName() == null || TextUtils.isEmpty(modelFarmerRegistration.getImagePathName()))
            stringBuilder.append(" ");

        else
            stringBuilder.append(modelFarmerRegistration.getImagePathName());

        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // The end markers follow the separator that closes the FPFN pair.
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END);
        stringBuilder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return stringBuilder.toString();
    }

}
