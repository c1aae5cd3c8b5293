/*
 * Encodes a farmer's edited details and land image names into the TC code 9054 request packet.
 * State and district names are looked up from their codes through DatabaseUtils. The packet then
 * carries the device identity and the FTAC and CDATE pairs, and packs the personal fields into one
 * DTL value of 21 positional sub-values. Land image file names follow under IMGDTLS, and the
 * packet ends with KYCVD, AAT and the usual CT, APP and AV trailer. Most optional text slots are
 * sent as a single space when null or empty, so their positions stay present.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class ModifyFarmerDetailsEncoder {
    /**
     * mSeasonLandImageList may be null or empty. Only the file-name part of each image path is
     * sent, never the image content. mLocalFarmer and its getDateofbirth value must be non-null,
     * because the date of birth is trimmed directly.
     */
    public static String encode(Context mContext, ModelFarmerRegistration mLocalFarmer, ArrayList<ModelLandImageItem> mSeasonLandImageList) {
        AppPreferences preferences = new AppPreferences(mContext);
        // Both name lookups run before the packet is built. The district lookup takes the state
        // code as well as the district code. Later, state_name is appended without a blank
        // substitution, while district_name gets one.
        String state_name = DatabaseUtils.getStateNameFromStateCode(mContext, mLocalFarmer.getState());
        String district_name = DatabaseUtils.getDistrictNameFromDistrictCode(mContext, mLocalFarmer.getState(), mLocalFarmer.getDistrict());
        StringBuilder registration_builder = new StringBuilder();
        registration_builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append(9054);
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //instance id
        registration_builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // INID comes from the saved preferences, not from a parameter; the dispatch and download
        // encoders take the instance ID from the caller instead.
        registration_builder.append(preferences.getInstanceID());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //IMEI
        registration_builder.append("IMEI");
        registration_builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append(UMPPCPaddyProApp.getIMEI(mContext));
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // ANDID is added only on API level 29 and above, so on older devices FTAC follows IMEI
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registration_builder.append("ANDID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            registration_builder.append(UMPPCPaddyProApp.getAndroidId(mContext));
            registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        //FarmerTac ID

        registration_builder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append(mLocalFarmer.getFarmerTacId());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        //Modification date
        registration_builder.append("CDATE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // A null or empty modification date is sent as a single space, so CDATE never has a
        // zero-length value.
        if (!TextUtils.isEmpty(mLocalFarmer.getModifiedDate())) {
            registration_builder.append(mLocalFarmer.getModifiedDate());
        } else {
            registration_builder.append(" ");
        }

        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //farmer basic details values
        registration_builder.append("DTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // DTL is built in its own builder and appended as one piece. Its 21 sub-values are split
        // by INTERNAL_PACKET_DETAILS_SEPARATOR in this order: name, gender, ID proof type, ID
        // proof number, district, taluka, father name, village, category, age, pincode, address,
        // mobile, state, encrypted document number, creation mode, date of birth, ration number,
        // PAN number, semi-masked document and profile image path. Inserting or moving one value
        // shifts every later position.
        StringBuilder registrationdetails_builder = new StringBuilder();
        // The first name, ID proof number, district, taluka, father name and village are trimmed
        // of surrounding whitespace. Pincode, address and the document values further on are sent
        // untrimmed.
        if (TextUtils.isEmpty(mLocalFarmer.getFirstName())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getFirstName().trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // Gender and ID proof type are appended as returned, with no blank substitution.
        registrationdetails_builder.append(mLocalFarmer.getGender());
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        registrationdetails_builder.append(mLocalFarmer.getIdProofType());
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(mLocalFarmer.getIdProofNumber())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getIdProofNumber().trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(district_name)) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(district_name.trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(mLocalFarmer.getTaluka())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getTaluka().trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(mLocalFarmer.getFatherName())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getFatherName().trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(mLocalFarmer.getVillage())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getVillage().trim());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(mLocalFarmer.getCategoryCode())) {
            registrationdetails_builder.append(" ");
        } else {
            registrationdetails_builder.append(mLocalFarmer.getCategoryCode());
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // An age of -1 is sent as a single space. Any other value, 0 included, is written as its
        // decimal text, so 42 becomes "42".
        if (mLocalFarmer.getAge() != -1) {
            registrationdetails_builder.append(mLocalFarmer.getAge());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (!TextUtils.isEmpty(mLocalFarmer.getPincode())) {
            registrationdetails_builder.append(mLocalFarmer.getPincode());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (!TextUtils.isEmpty(mLocalFarmer.getAddress())) {
            registrationdetails_builder.append(mLocalFarmer.getAddress());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        // The mobile number and state name are appended as returned, with no blank substitution.
        registrationdetails_builder.append(mLocalFarmer.getMobileNumber());
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        registrationdetails_builder.append(state_name);
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (!TextUtils.isEmpty(mLocalFarmer.getEncryptedDocNo())) {
            registrationdetails_builder.append(mLocalFarmer.getEncryptedDocNo());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);


        // The creation mode is written as returned, and the date of birth is trimmed before it is
        // appended.
        registrationdetails_builder.append(mLocalFarmer.getCreationMode());
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        registrationdetails_builder.append(mLocalFarmer.getDateofbirth().trim());
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (!TextUtils.isEmpty(mLocalFarmer.getRationno())) {
            registrationdetails_builder.append(mLocalFarmer.getRationno());
        } else {
            registrationdetails_builder.append(" ");
        }

        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (!TextUtils.isEmpty(mLocalFarmer.getPanno())) {
            registrationdetails_builder.append(mLocalFarmer.getPanno());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (!TextUtils.isEmpty(mLocalFarmer.getSemiMaskDoc())) {
            registrationdetails_builder.append(mLocalFarmer.getSemiMaskDoc());
        } else {
            registrationdetails_builder.append(" ");
        }
        registrationdetails_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR); //farmer image
        // The profile image path is the last DTL value and has no separator after it. DTL
        // therefore ends right before MAIN_PACKET_SEPARATOR.
        if (!TextUtils.isEmpty(mLocalFarmer.getProfImgPath())) {
            registrationdetails_builder.append(mLocalFarmer.getProfImgPath());
        } else {
            registrationdetails_builder.append(" ");
        }

        registration_builder.append(registrationdetails_builder.toString());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        //farmer land images
        registration_builder.append("IMGDTLS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        StringBuilder land_img_builder = new StringBuilder();
        // Each land image adds only its file name from File.getName, so a path ending in
        // /land/img_1.jpg is sent as img_1.jpg. Every name is followed by
        // INTERNAL_PACKET_DETAILS_SEPARATOR, so two images give img_1.jpg, separator, img_2.jpg,
        // separator. A null or empty list gives a single space instead.
        if (mSeasonLandImageList != null && mSeasonLandImageList.size() > 0) {
            for (ModelLandImageItem item : mSeasonLandImageList) {
                // Constructing a File only parses the path string and does not open anything, so a
                // missing image file does not stop the encoding.
                File mFile = new File(item.getLocalPath());
                land_img_builder.append(mFile.getName());
                land_img_builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            }
        } else {
            land_img_builder.append(" ");
        }
        registration_builder.append(land_img_builder.toString());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        registration_builder.append("KYCVD" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // The KYC verified flag and the authentication type are written exactly as the model
        // returns them.
        registration_builder.append(mLocalFarmer.getIsKYCVerified());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        registration_builder.append("AAT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append(mLocalFarmer.getAuthType());
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The trailer is fixed: CT=A and APP=MC, followed by AV from Utils.getAppVersion.
        registration_builder.append("CT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append("A");
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        registration_builder.append("APP" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append("MC");
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        registration_builder.append("AV" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        registration_builder.append(Utils.getAppVersion(mContext));
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        // The two end markers close the packet after the final pair's separator.
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_END);
        registration_builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);
        return registration_builder.toString();

    }
}
