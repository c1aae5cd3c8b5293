/*
 * Turns a farmer record reply from the server into a ModelFarmerRegistrationResponse through the
 * single static method decodeRegisteredFarmer, with the nested interfaces giving the field
 * positions at each level of the reply. The reply is cut into packets, then key/value segments,
 * then records and fields. Only transaction code 9058 yields a payload: a confirmed farmer, bank
 * and land list, their pending counterparts, and confirmed and pending yield-limit lists. Sections
 * are decoded in order because later ones reuse earlier values. Bank and yield entries borrow the
 * confirmed farmer's ID and ID proof, and pending bank and land borrow the pending farmer's. Every
 * image name met on the way is written at once to the local database through DatabaseUtils, while
 * other codes carry only a status message.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds no state; every call builds fresh model objects, so the lasting effects of a call are the
 * image rows it writes to the database and what it logs.
 */
public class FetchFarmerDecoder {

    /**
     * Needs a Context for preferences, string resources, the file manager and database access, and
     * a non-null f_Response, since trim is called on it before any check. It returns a response
     * object in every case: for code 9058 the farmer, bank, land and yield fields are filled, for
     * other codes only the code and status, and after an uncaught parsing error the
     * INCORRECT_RESPONSE code with a fixed message.
     */
    public static ModelFarmerRegistrationResponse decodeRegisteredFarmer(Context mContext, String f_Response) {

        ModelFarmerRegistrationResponse response = new ModelFarmerRegistrationResponse();

        // Confirmed farmer and bank start as empty instances, so a blank farmer or bank section
        // still returns a non-null object; the four lists likewise start empty and are only ever
        // appended to.
        ModelFarmerRegistration farmer = new ModelFarmerRegistration();
        ModelBankDetails bank = new ModelBankDetails();
        ArrayList<ModelLandDetails> land = new ArrayList<>();
        ArrayList<ModelLandDetails> landPending = new ArrayList<>();
        ArrayList<ModelFarmerLandYieldLimit> landYieldList=new ArrayList<ModelFarmerLandYieldLimit>();
        ArrayList<ModelFarmerLandYieldLimit> landYieldPendingList=new ArrayList<ModelFarmerLandYieldLimit>();

        // Unlike the confirmed objects, these stay null unless a pending record with a name
        // (farmer) or with an account name and number (bank) is decoded.
        ModelFarmerRegistration farmerPending = null;
        ModelBankDetails bankPending = null;

        // Read for the instance ID in both category lookups and for the center ID given to the
        // pending farmer.
        AppPreferences preferences = new AppPreferences(mContext);


        // String.split treats its argument as a regular expression, so each delimiter built with a
        // leading backslash has its first character escaped to match literally. The reply is first
        // cut into packets on the end-of-packet-end marker, and only the first packet is used
        // because Details.INDEX_TC is 0.
        String data[] = f_Response.trim().split("\\" + Constants.TcpHandler.MAIN_PACKET_END_END);

        String reg[] = null;
        if (data != null && data.length > 0) {
            // The first packet is cut again on the packet-end marker and only its first part,
            // reg[0], is decoded; anything after that marker is ignored.
            reg = data[Details.INDEX_TC].split("\\" + Constants.TcpHandler.MAIN_PACKET_END);
        }

        if (reg != null) {

            try {

                // Each element of arrayOfString is one key/value segment at a fixed position: 0
                // the transaction code, 1 the error message, 5 farmer, 6 bank, 7 land, 8 yield
                // limits, 9 pending farmer, 10 pending bank, 11 pending land and 12 pending yield
                // limits.
                String arrayOfString[] = reg[0].split("\\" + Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

                // The value half of a segment is element 1 (INDEX_OBJECT_VALUE) after splitting on
                // the value separator. A code that is missing or not an integer throws here and
                // lands in the outer catch, which reports INCORRECT_RESPONSE.
                int TC = Integer.parseInt((arrayOfString[Details.INDEX_TC].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR))[Details.INDEX_OBJECT_VALUE]);

                // Set before the branches so the error branches keep the server's code even if
                // reading their message fails.
                response.setTransCode(TC);

                // Only this code carries the farmer payload; any other code is treated as a status
                // reply below.
                if (TC == 9058) {

                    //get decoded values from server response
                    String farmerDetails = arrayOfString[Details.INDEX_DTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    // All eight segments are read here outside any inner try. A reply with fewer
                    // than thirteen segments therefore throws into the outer catch and returns
                    // none of the payload, and so does a segment with nothing after its separator.
                    // Java's split drops trailing empty strings, so such a segment becomes a
                    // one-element array and the [1] lookup fails.
                    String bankDetails = arrayOfString[Details.INDEX_BDTL].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String landDetails = arrayOfString[FarmerLandDetails.INDEX_LND_DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String farmerPendingDetails = arrayOfString[FarmerPendingDetails.INDEX_FARMER_PENDING_DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String bankPendingDetails = arrayOfString[BankPendingDetails.INDEX_PENDING_BANK_DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String landPendingDetails = arrayOfString[LandPendingDetails.INDEX_PENDING_LAND_DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String yieldlimitDetails = arrayOfString[LandYieldDetails.INDEX_LAND_YIELD_DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];
                    String yieldlimitPendingDetails = arrayOfString[LandYieldDetails.INDEX_LAND_YIELD_PENDING__DETAILS].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE];

                    // These keep the confirmed farmer's ID proof type, ID proof number and farmer
                    // ID for reuse by the bank and yield sections. They stay empty if the farmer
                    // section is blank or too short to reach those fields.
                    String idP_type = "";
                    String idP_number = "";
                    String tac_id ="";

                    // Appending an empty string turns a null into the text "null", so only an
                    // empty segment value skips this block; a value such as "KEY||x" gives an
                    // empty middle field that is skipped.
                    if (!TextUtils.isEmpty(farmerDetails + "")) {
                        // Each field below is copied in its own try, so a short record leaves the
                        // later fields at their defaults and prints the index error instead of
                        // stopping the decode.
                        String list[] = farmerDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                        if (list != null && list.length > 0) {

                            try {
                                farmer.setFirstName(list[FarmerDetails.INDEX_FULL_NAME]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setGender(list[FarmerDetails.INDEX_GENDER]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setIdProofType(list[FarmerDetails.INDEX_DOC_TYPE]);
                                // Assigned after the setter in the same try, so the model field
                                // and the local stay unset together when the record is too short.
                                idP_type = list[FarmerDetails.INDEX_DOC_TYPE];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setIdProofNumber(list[FarmerDetails.INDEX_DOC_NO]);
                                idP_number = list[FarmerDetails.INDEX_DOC_NO];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setDistrict(list[FarmerDetails.INDEX_DISTRICT]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Only taluka and father name are trimmed among the confirmed
                                // farmer fields; the others keep any surrounding spaces as sent.
                                farmer.setTaluka(list[FarmerDetails.INDEX_TALUKA].trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setFatherName(list[FarmerDetails.INDEX_FATHER_NAME].trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setVillage(list[FarmerDetails.INDEX_VILLAGE]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A non-numeric age throws NumberFormatException here, which
                                // leaves the age unset without affecting the other farmer fields.
                                farmer.setAge(Integer.parseInt(list[FarmerDetails.INDEX_AGE]));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setPincode(list[FarmerDetails.INDEX_PINCODE]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setAddress(list[FarmerDetails.INDEX_ADDRESS]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setMobileNumber(list[FarmerDetails.INDEX_MOBILE_NUMBER]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setState(list[FarmerDetails.INDEX_STATE]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The farmer ID at position 13 is also kept in tac_id, which
                                // becomes the farmer ID of the confirmed bank and of both yield
                                // lists, including their image rows.
                                farmer.setFarmerTacId(list[FarmerDetails.INDEX_FID]);
                                tac_id=list[FarmerDetails.INDEX_FID];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Position 14 is not read in the confirmed record; the raw
                                // category code at 15 may be replaced below by the code stored
                                // locally.
                                farmer.setCategoryCode(list[FarmerDetails.INDEX_CASTE]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setStateName(list[FarmerDetails.INDEX_STATE_NAME]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setDistrictName(list[FarmerDetails.INDEX_DISTRICT_NAME]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                farmer.setImagePathName(list[FarmerDetails.INDEX_PROFILE_IMAGE]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                farmer.setRationno(list[FarmerDetails.INDEX_RATION]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try{
                                farmer.setPanno(list[FarmerDetails.INDEX_PAN]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setDateofbirth(list[FarmerDetails.INDEX_DOB]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setSemiMaskDoc(list[FarmerDetails.INDEX_SEMI_MASK]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setProfImgPath(list[FarmerDetails.INDEX_PROF_IMG_PATH]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setAadharVerified(list[FarmerDetails.INDEX_IS_AADHAR_VERIFIED]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setMobileNumberVerified(list[FarmerDetails.INDEX_IS_MOBILE_NUMBER_VERIFIED]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setNewAadhaarEncrypt(list[FarmerDetails.INDEX_NEW_AADHAR_ENC]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                farmer.setNewAadhaarHash(list[FarmerDetails.INDEX_NEW_AADHAR_HASH]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // The category lookup runs against the local database for the current
                            // instance. The code and name are replaced only when the stored
                            // category has both; otherwise the raw code from the reply stays and
                            // no category name is set.
                            if (!TextUtils.isEmpty(farmer.getCategoryCode().trim())) {
                                //get caste category from local db then update farmer model.
                                ModelCategory category = DatabaseUtils.getFarmerCategory(mContext, preferences.getInstanceID(), farmer.getCategoryCode());
                                if (category.getCategoryCode() != null && category.getCategoryName() != null) {
                                    String casteCode = category.getCategoryCode();
                                    String caste = category.getCategoryName();

                                    farmer.setCategoryCode(casteCode);
                                    farmer.setCategoryName(caste);
                                }
                            }
                            // These flags are set only inside this block, so a blank farmer
                            // section returns an instance with none of them set.
                            farmer.setModified(false);
                            farmer.setIsModifiedImageCaptured(false);
                            farmer.setIsImageModified(false);
                            farmer.setSynced(true);
                            farmer.setManual(false);

                        }
                    }

                    // Bank fields use the FarmerDetails bank positions 0 to 4, which index this
                    // bank record's own array and overlap the farmer positions only by value.
                    if (bankDetails != null && !TextUtils.isEmpty(bankDetails.trim())) {
                        String list[] = bankDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                        if (list != null && list.length > 0) {
                            try {
                                bank.setAccName(list[FarmerDetails.INDEX_ACC_NAME]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bank.setAccNo(list[FarmerDetails.INDEX_ACC_NO]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bank.setIFSCCode(list[FarmerDetails.INDEX_IFSC]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bank.setBankName(list[FarmerDetails.INDEX_NAME]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bank.setBranchCode(list[FarmerDetails.INDEX_BRANCH]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // An account name and number are both needed to keep the bank;
                                // otherwise bank becomes null and the response carries null. A
                                // blank bank section, by contrast, returns the empty instance
                                // created at the top.
                                if (!TextUtils.isEmpty(bank.getAccName().trim()) && !TextUtils.isEmpty(bank.getAccNo().trim())) {
                                    // The bank borrows the confirmed farmer's ID and ID proof, so
                                    // the farmer section must be decoded first; if it was blank
                                    // these are empty strings.
                                    bank.setFarmerId(tac_id);
                                    bank.setIDProofNo(idP_number);
                                    bank.setIDProofType(idP_type);

                                    // Marks the IFSC as valid and the bank as synced with no local
                                    // edits or image changes.
                                    bank.setIsIFSCValid(true);
                                    bank.setSynced(true);
                                    bank.setModified(false);
                                    bank.setIsImageModified(false);
                                } else {
                                    bank = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    // Land records are separated by the internal details separator and their
                    // fields by the internal packet details separator, giving a two-level list.
                    if (landDetails != null && !TextUtils.isEmpty(landDetails.trim())) {

                        try {

                            // One FileManager supplies the image directory for every image path
                            // built in this section.
                            FileManager fm=new FileManager(mContext);

                            String[] lista = landDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                            if (lista != null && lista.length > 0) {

                                // The loop sits inside the try whose catch closes this section. An
                                // index error on survey number, land type or area therefore
                                // escapes the loop: records already added are kept and all later
                                // land records are dropped.
                                for (int j = 0; j < lista.length; j++) {

                                    String[] sublist = lista[j].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                    String survey_no = sublist[FarmerLandDetails.INDEX_SURVEY_NO].trim();

                                    String land_type = sublist[FarmerLandDetails.INDEX_LAND_TYPE].trim();
                                    // Code "O" becomes entry 1 and "R" entry 2 of the
                                    // farm_land_types string array, compared ignoring case; any
                                    // other non-empty code is kept as sent.
                                    if (!TextUtils.isEmpty(land_type.trim())) {
                                        String[] land_types_array = mContext.getResources().getStringArray(R.array.farm_land_types);
                                        if (land_type.equalsIgnoreCase("O")) {
                                            land_type = land_types_array[1];
                                        } else if (land_type.equalsIgnoreCase("R")) {
                                            land_type = land_types_array[2];
                                        }
                                    }


                                    // -1 stands for an area that could not be parsed: "2.5" gives
                                    // 2.5, while "" or "abc" throws in parseDouble and leaves -1.
                                    double acre_value = -1;
                                    String ar = sublist[FarmerLandDetails.INDEX_AREA].trim();

                                    try {
                                        if (ar != null) {
                                            acre_value = Double.parseDouble(ar);
                                        }
                                    } catch (Exception e) {
                                    }

                                    // a failure from here on only skips this land entry
                                    try {
                                        // Commodity, the owner fields at 4 to 7 and the farmer ID
                                        // at 17 have no try of their own, so a record too short
                                        // for any of them is dropped by the catch around this
                                        // block. The forest serial, file and plot numbers at 10 to
                                        // 12 are required in the same way.
                                        String commodity = sublist[FarmerLandDetails.INDEX_COMMODITY].trim();
                                        String owner_name = sublist[FarmerLandDetails.INDEX_OWNER_NAME].trim();
                                        String owner_doc_type = sublist[FarmerLandDetails.INDEX_OWNER_DOC_TYPE].trim();
                                        String owner_doc_no = sublist[FarmerLandDetails.INDEX_OWNER_DOC_NO].trim();
                                        String owner_contact = sublist[FarmerLandDetails.INDEX_OWNER_CONTACT_NO].trim();
                                        String id = sublist[FarmerLandDetails.FARMER_TAC_ID].trim();

                                        boolean is_certificate_image_manditory = false;
                                        try {
                                            // The value later passed as
                                            // is_certificate_image_manditory is true only when
                                            // this field equals "COMPLETED", ignoring case; a
                                            // missing field keeps false.
                                            String is_certy_img_mandatory = sublist[FarmerLandDetails.INDEX_STATUS].trim();
                                            if (!TextUtils.isEmpty(is_certy_img_mandatory)) {
                                                is_certificate_image_manditory = is_certy_img_mandatory.equalsIgnoreCase("COMPLETED");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        boolean is_forest_land = false;
                                        try {
                                            String isForest = sublist[FarmerLandDetails.INDEX_IS_FOREST_LAND].trim();
                                            // Only the YES flag, compared ignoring case, marks
                                            // forest land; any other value or a missing field
                                            // leaves false.
                                            if (!TextUtils.isEmpty(isForest) && isForest.equalsIgnoreCase(IS_FOREST_LAND_FLAGS.YES)) {
                                                is_forest_land = true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        String forest_serial_number_no = sublist[FarmerLandDetails.INDEX_FOREST_LAND_SR_NO].trim();
                                        String forest_file_no = sublist[FarmerLandDetails.INDEX_FOREST_LAND_FILE_NO].trim();
                                        String forest_plot_no = sublist[FarmerLandDetails.INDEX_FOREST_LAND_PLOT_NO].trim();

                                        String season_id;
                                        try {
                                            // Season ID and the state, district and taluka codes
                                            // default to a single space, not an empty string, when
                                            // absent, so TextUtils.isEmpty reports them as
                                            // non-empty.
                                            season_id = sublist[FarmerLandDetails.INDEX_SEASON_ID].trim();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            season_id = " ";
                                        }

                                        String state_code = " ";
                                        try {
                                            state_code = sublist[FarmerLandDetails.INDEX_STATE_CODE].trim();
                                        } catch (Exception e) {
                                        }
                                        String district_code = " ";
                                        try {
                                            district_code = sublist[FarmerLandDetails.INDEX_DISTRICT_CODE].trim();
                                        } catch (Exception e) {
                                        }
                                        String taluka_code = " ";
                                        try {
                                            taluka_code = sublist[FarmerLandDetails.INDEX_TALUKA_CODE].trim();
                                        } catch (Exception e) {
                                        }

                                        // The remaining optional fields default to empty strings
                                        // and are taken untrimmed.
                                        String crop_image_data = "";
                                        try {
                                            crop_image_data = sublist[FarmerLandDetails.INDEX_CROP_IMAGE];
                                        } catch (Exception e) {
                                        }
                                        String ekyc_details = "";
                                        try {
                                            ekyc_details = sublist[FarmerLandDetails.INDEX_ECROP];
                                        } catch (Exception e) {
                                        }
                                        String enormal_details = "";
                                        try {
                                            enormal_details = sublist[FarmerLandDetails.INDEX_ECROP_NORMAL];
                                        } catch (Exception e) {
                                        }
                                        String image_madantory_land_object = "";
                                        try {
                                            image_madantory_land_object = sublist[FarmerLandDetails.INDEX_IMAGE_MADNETORY];
                                        } catch (Exception e) {
                                        }
                                        String landFarmerLiveImg = "";
                                        try {
                                            landFarmerLiveImg = sublist[FarmerLandDetails.INDEX_FARMER_LIVE_IMG];
                                        } catch (Exception e) {
                                        }
                                        String land_khata_number = "";
                                        try {
                                            land_khata_number = sublist[FarmerLandDetails.INDEX_KHATA_NUMBER];
                                        } catch (Exception e) {
                                        }

                                        // Crop images arrive as a comma-separated list of file
                                        // names, and each name becomes a database row of type "M":
                                        // "a.jpg,b.jpg" writes two rows. Rows are written before
                                        // the land record's farmer ID is checked, so they are
                                        // stored even when the land is later left out.
                                        if (!TextUtils.isEmpty(crop_image_data.trim())) {

                                            String puland[] = crop_image_data.split(",");

                                            for (int k = 0; k < puland.length; k++) {
                                                String landPuCropImgId = puland[k];

                                                ModelLandImageItem item = new ModelLandImageItem();

                                                item.setImageType("M");
                                                // The farmer ID here is the land record's own ID at
                                                // position 17, not the confirmed farmer's tac_id.
                                                item.setFarmerID(id);
                                                item.setCommodity(commodity);
                                                item.setSeasonId(season_id);
                                                item.setSurvayNumber(survey_no);

                                                // Each row is written as synced and already sent,
                                                // and its only location is the path built from the
                                                // farmer image directory and the name.
                                                item.setSynced(true);
                                                item.setIsSentToServer(true);

                                                // Names are joined as given, without trimming, so a
                                                // space after a comma ends up in the path.
                                                item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuCropImgId);

                                                try {
                                                    // A failed insert is printed and only that image is
                                                    // skipped.
                                                    DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        String certificate_image_data = "";
                                        try {
                                            certificate_image_data = sublist[FarmerLandDetails.INDEX_CERTIFICATE_IMAGE];
                                        } catch (Exception e) {
                                        }

                                        // Certificate images follow the same rules as crop images
                                        // but are stored with type "C", and a failed insert is
                                        // dropped without printing.
                                        if (!TextUtils.isEmpty(certificate_image_data.trim())) {

                                            String landPu[] = certificate_image_data.split(",");

                                            for (int k = 0; k < landPu.length; k++) {
                                                String landPuImgId = landPu[k];

                                                ModelLandImageItem item = new ModelLandImageItem();

                                                item.setImageType("C");
                                                item.setFarmerID(id);
                                                item.setCommodity(commodity);
                                                item.setSeasonId(season_id);
                                                item.setSurvayNumber(survey_no);

                                                item.setSynced(true);
                                                item.setIsSentToServer(true);

                                                item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuImgId);

                                                try {
                                                    DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }

                                        // Only records with a non-empty farmer ID at position 17
                                        // are added to the land list; their image rows were
                                        // already written above.
                                        if (!TextUtils.isEmpty(id)) {

                                            ArrayList<String> ids = new ArrayList<>();
                                            try {
                                                DatabaseUtils.getIdProofbyFarmerId(mContext, id);
                                            } catch (Exception e) {
                                                ids.add(0, "");
                                                ids.add(1, "");
                                            }

                                            // The land takes the confirmed farmer's ID proof
                                            // number and type, and the certificate flag from the
                                            // status field. The chained state, district and taluka
                                            // setters return a ModelLandDetails, which is what
                                            // landObject holds.
                                            ModelLandDetails landObject = new ModelLandDetails(idP_number, survey_no, acre_value, land_type, owner_name, owner_doc_type, owner_doc_no, is_certificate_image_manditory, idP_type, commodity, owner_contact, false)
                                                    .setState(state_code).setDistrict(district_code).setTaluka(taluka_code);
                                            // Marked hashed, synced and unmodified with no newly
                                            // captured images, the state given to every confirmed
                                            // land.
                                            landObject.setIsHashed(true);
                                            landObject.setFarmerId(id);
                                            landObject.setForestLand(is_forest_land);
                                            landObject.setForestSerialNumber(forest_serial_number_no);
                                            landObject.setFileNumber(forest_file_no);
                                            landObject.setPlotNumber(forest_plot_no);
                                            landObject.setSeasonId(season_id);
                                            landObject.setSynced(true);
                                            landObject.setIsSyncedAndModified(false);

                                            landObject.setIsCertificateModifiedImageCaptured(false);
                                            landObject.setIsCropModifiedImageCaptured(false);

                                            landObject.setModified(false);

                                            // Image-mandatory, e-crop and e-crop normal flags all
                                            // pass through Utils.convStringToBoolean, so their
                                            // empty defaults are converted the same way as values
                                            // the server sent.
                                            landObject.setImageMadnetory(Utils.convStringToBoolean(image_madantory_land_object));


                                            landObject.setE_crop(Utils.convStringToBoolean(ekyc_details));
                                            landObject.setE_crop_normal_land(Utils.convStringToBoolean(enormal_details));

                                            landObject.setKhatano(land_khata_number);

                                            landObject.setFarmerCropLiveImg(landFarmerLiveImg);

                                            land.add(landObject);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.log(e);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }

                    }

                    // a failure that is not caught inside the pending sections skips all the remaining ones
                    try {

                        FileManager fm = new FileManager(mContext);

                        // These hold the pending farmer's ID and ID proof for reuse by the pending
                        // bank and pending land records; they remain empty when the pending farmer
                        // section is blank.
                        String farmer_tacid = "";
                        String farmer_idproof_no = "";
                        String farmer_idproof_type = "";

                        if (farmerPendingDetails != null && !TextUtils.isEmpty(farmerPendingDetails.trim())) {
                            String[] sublist = farmerPendingDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                            if (sublist != null) {

                                // Positions 0 to 5 and 7 to 13 are read without a try of their
                                // own, so a short pending farmer record throws straight to the
                                // catch closing the pending block. Pending bank, pending land and
                                // both yield lists are then skipped, and farmerPending stays null.
                                String farmer_name = sublist[FarmerPendingDetails.INDEX_FULL_NAME].trim();
                                String farmer_gender = sublist[FarmerPendingDetails.INDEX_GENDER].trim();
                                farmer_idproof_type = sublist[FarmerPendingDetails.INDEX_FARMER_ID_PROOF_TYPE].trim();
                                farmer_idproof_no = sublist[FarmerPendingDetails.INDEX_FARMER_ID_PROOF_NUMBER].trim();
                                String farmer_district = sublist[FarmerPendingDetails.INDEX_DISTRICT].trim();
                                String farmer_taluka = sublist[FarmerPendingDetails.INDEX_TALUKA].trim();
                                String farmer_village = sublist[FarmerPendingDetails.INDEX_VILLAGE].trim();
                                String farmer_age_value = sublist[FarmerPendingDetails.INDEX_AGE].trim();
                                int farmer_age = -1;
                                try {
                                    // Empty values, the text "null" in any case and unparseable
                                    // values all give -1; "42" gives 42.
                                    farmer_age = (TextUtils.isEmpty(farmer_age_value) || farmer_age_value.equalsIgnoreCase("null")) ? -1 : Integer.parseInt(farmer_age_value);
                                } catch (Exception e) {
                                }

                                String farmer_pin_code = sublist[FarmerPendingDetails.INDEX_PIN_CODE].trim();
                                String farmer_address = sublist[FarmerPendingDetails.INDEX_ADDRESS].trim();
                                String farmer_mobile = sublist[FarmerPendingDetails.INDEX_FARMER_MOBILE_NUMBER].trim();
                                String farmer_state = sublist[FarmerPendingDetails.INDEX_STATE].trim();
                                farmer_tacid = sublist[FarmerPendingDetails.INDEX_FARMER_REG_ID].trim();

                                // From the image name onward each field has its own try and
                                // defaults to an empty string.
                                String pu_farmer = "";
                                try {
                                    pu_farmer = sublist[FarmerPendingDetails.INDEX_FARMER_IMAGE_NAME].trim();
                                } catch (Exception e) {
                                }
                                String farmer_category = "";
                                try {
                                    farmer_category = sublist[FarmerPendingDetails.INDEX_CATEGORY].trim();
                                } catch (Exception e) {
                                }
                                String state_name;
                                try {
                                    state_name = sublist[FarmerPendingDetails.INDEX_STATE_NAME].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    state_name = "";
                                }
                                String district_name;
                                try {
                                    district_name = sublist[FarmerPendingDetails.INDEX_DISTRICT_NAME].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    district_name = "";
                                }
                                String profile_image;
                                try {
                                    profile_image = sublist[FarmerPendingDetails.INDEX_PROFILE_IMAGE].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    profile_image = "";
                                }
                                String ration_no = "";
                                try {
                                    ration_no = sublist[FarmerPendingDetails.INDEX_RATION].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String semimask;
                                try {
                                    semimask = sublist[FarmerPendingDetails.INDEX_SEMI_MASK].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    semimask = "";
                                }
                                String pa_No;
                                try {
                                    pa_No = sublist[FarmerPendingDetails.INDEX_PAN].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pa_No = "";
                                }
                                String dob;
                                try {
                                    dob = sublist[FarmerPendingDetails.INDEX_DOB].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dob = "";
                                }
                                String Profimg;
                                try {
                                    Profimg = sublist[FarmerPendingDetails.INDEX_PROF_IMG].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Profimg = "";
                                }

                                // Pending farmer images are stored as rows of type "ID" keyed by
                                // the pending farmer ID, one per comma-separated name, with no
                                // commodity, season or survey number.
                                if (!TextUtils.isEmpty(pu_farmer.trim())) {

                                    String puFar[] = pu_farmer.split(",");

                                    for (int i = 0; i < puFar.length; i++) {
                                        String farmerPuImgId = puFar[i];

                                        ModelLandImageItem item = new ModelLandImageItem();

                                        item.setImageType("ID");
                                        item.setFarmerID(farmer_tacid);

                                        item.setSynced(true);
                                        item.setIsSentToServer(true);

                                        item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + farmerPuImgId);

                                        try {
                                            DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                String f_category = "";
                                String f_category_code = "";

                                // The confirmed farmer keeps its raw category code when the lookup
                                // finds nothing. The pending farmer instead gets an empty code and
                                // name unless the local category has both.
                                if (!TextUtils.isEmpty(farmer_category)) {
                                    //get caste category from local db then update farmer model.
                                    ModelCategory category = DatabaseUtils.getFarmerCategory(mContext, preferences.getInstanceID(), farmer_category);
                                    if (category.getCategoryCode() != null && category.getCategoryName() != null) {
                                        f_category_code = category.getCategoryCode();
                                        f_category = category.getCategoryName();
                                    }
                                }

                                // The pending farmer is created only when the name is non-empty;
                                // otherwise farmerPending stays null although its image rows were
                                // already stored.
                                if (!TextUtils.isEmpty(farmer_name.trim())) {

                                    // The center ID comes from the stored preferences, not from
                                    // the reply.
                                    String centerId = preferences.getCenterID();

                                    farmerPending = new ModelFarmerRegistration(farmer_name, centerId, farmer_mobile, farmer_age, farmer_gender, farmer_idproof_no, farmer_state, farmer_district, farmer_taluka, farmer_village, farmer_pin_code, farmer_address, true, farmer_idproof_type, false, f_category_code, f_category);
                                    farmerPending.setFarmerTacId(farmer_tacid);
                                    farmerPending.setStateName(state_name);
                                    farmerPending.setDistrictName(district_name);
                                    farmerPending.setImagePathName(profile_image);
                                    farmerPending.setDateofbirth(dob);
                                    farmerPending.setPanno(pa_No);
                                    farmerPending.setRationno(ration_no);
                                    farmerPending.setSemiMaskDoc(semimask);
                                    farmerPending.setIsHashed(true);
                                    farmerPending.setSynced(true);
                                    farmerPending.setProfImgPath(Profimg);
                                }
                            }
                        }

                        // Account name, number, bank name, branch and IFSC at positions 0 to 4 are
                        // required, the image list at 6 is optional, and position 5 is not read.
                        if (bankPendingDetails != null && !TextUtils.isEmpty(bankPendingDetails.trim())) {
                            String[] subsub = bankPendingDetails.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                            if (subsub != null && subsub.length > 0) {
                                String acc_name = subsub[BankPendingDetails.INDEX_ACC_NAME].trim();
                                String ac_no = subsub[BankPendingDetails.INDEX_ACC_NO].trim();
                                String bank_name = subsub[BankPendingDetails.INDEX_BANK_NAME].trim();
                                String branch_name = subsub[BankPendingDetails.INDEX_BRANCH].trim();
                                String ifsc = subsub[BankPendingDetails.INDEX_IFSC].trim();

                                String pu_bank;
                                try {
                                    pu_bank = subsub[BankPendingDetails.INDEX_BANK_IMAGE_DATA].trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pu_bank = "";
                                }

                                // Bank images are stored as type "BD" keyed by the pending farmer
                                // ID, so they carry an empty farmer ID when the pending farmer
                                // section was blank.
                                if (!TextUtils.isEmpty(pu_bank.trim())) {

                                    String pubank[] = pu_bank.split(",");

                                    for (int m = 0; m < pubank.length; m++) {
                                        String bankPuImgId = pubank[m];

                                        ModelLandImageItem item = new ModelLandImageItem();

                                        item.setImageType("BD");
                                        item.setFarmerID(farmer_tacid);

                                        item.setSynced(true);
                                        item.setIsSentToServer(true);

                                        item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + bankPuImgId);

                                        try {
                                            DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                try {
                                    // Needs a non-empty account name and number, ac_no being
                                    // already trimmed above. The ID proof comes from the pending
                                    // farmer, not the confirmed one.
                                    if (!TextUtils.isEmpty(acc_name.trim()) && !TextUtils.isEmpty(ac_no)) {
                                        bankPending = new ModelBankDetails(acc_name, ifsc, bank_name, branch_name, ac_no, farmer_idproof_no, true, farmer_idproof_type);
                                        bankPending.setIsHashed(true);
                                        bankPending.setFarmerId(farmer_tacid);
                                        bankPending.setSynced(true);
                                    }

                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            }
                        }

                        // Pending land records split like confirmed ones, but blank records are
                        // skipped before any field is read.
                        if (landPendingDetails != null && !TextUtils.isEmpty(landPendingDetails.trim())) {

                            String[] penLandList = landPendingDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                            if (penLandList != null && penLandList.length > 0) {

                                for (int i = 0; i < penLandList.length; i++) {

                                    if (TextUtils.isEmpty(penLandList[i].trim())) {
                                        continue;
                                    }

                                    new ModelLandDetails();
                                    String[] sublist = penLandList[i].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                    if (sublist == null || sublist.length <= 0) {
                                        continue;
                                    }

                                    // Survey number, land type and area are read outside the
                                    // per-record try. An index error here leaves the pending block
                                    // entirely, dropping the remaining pending land and both yield
                                    // lists.
                                    String survey_no = sublist[LandPendingDetails.INDEX_SURVEY_NO].trim();

                                    String land_type = sublist[LandPendingDetails.INDEX_LAND_TYPE].trim();
                                    if (!TextUtils.isEmpty(land_type)) {
                                        String[] land_types_array = mContext.getResources().getStringArray(R.array.farm_land_types);
                                        // Land type codes map to the same farm_land_types entries
                                        // as for confirmed land.
                                        if (land_type.equalsIgnoreCase("O")) {
                                            land_type = land_types_array[1];
                                        } else if (land_type.equalsIgnoreCase("R")) {
                                            land_type = land_types_array[2];
                                        }
                                    }

                                    // The same -1 value marks an area that fails to parse.
                                    double acre_value = -1;
                                    String ar = sublist[LandPendingDetails.INDEX_AREA].trim();

                                    try {
                                        if (ar != null) {
                                            acre_value = Double.parseDouble(ar);
                                        }
                                    } catch (Exception e) {
                                    }

                                    // a failure from here on only skips this land entry
                                    try {
                                        String commodity = sublist[LandPendingDetails.INDEX_COMMODITY].trim();
                                        String owner_name = sublist[LandPendingDetails.INDEX_OWNER_NAME].trim();
                                        String owner_doc_type = sublist[LandPendingDetails.INDEX_OWNER_DOC_TYPE].trim();
                                        String owner_doc_no = sublist[LandPendingDetails.INDEX_OWNER_DOC_NO].trim();
                                        String owner_contact = sublist[LandPendingDetails.INDEX_OWNER_CONTACT_NO].trim();

                                        // True only for the YES flag ignoring case; a missing or
                                        // other value gives false.
                                        boolean is_forest_land;
                                        try {
                                            String isForest = sublist[LandPendingDetails.INDEX_IS_FOREST_LAND].trim();
                                            if (!TextUtils.isEmpty(isForest) && isForest.equalsIgnoreCase(IS_FOREST_LAND_FLAGS.YES)) {
                                                is_forest_land = true;
                                            } else {
                                                is_forest_land = false;
                                            }
                                        } catch (Exception e) {
                                            is_forest_land = false;
                                        }

                                        // The forest fields at 10 to 12 and the farmer ID at 17
                                        // are required; a record too short for them is logged and
                                        // skipped by the catch below.
                                        String forest_serial_number_no = sublist[LandPendingDetails.INDEX_FOREST_LAND_SR_NO].trim();
                                        String forest_file_no = sublist[LandPendingDetails.INDEX_FOREST_LAND_FILE_NO].trim();
                                        String forest_plot_no = sublist[LandPendingDetails.INDEX_FOREST_LAND_PLOT_NO].trim();
                                        String id = sublist[LandPendingDetails.FARMER_TAC_ID].trim();

                                        String season_id;
                                        try {
                                            season_id = sublist[LandPendingDetails.INDEX_SEASON_ID].trim();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            season_id = " ";
                                        }

                                        String state_code = " ";
                                        try {
                                            state_code = sublist[LandPendingDetails.INDEX_STATE_CODE].trim();
                                        } catch (Exception e) {
                                        }
                                        String district_code = " ";
                                        try {
                                            district_code = sublist[LandPendingDetails.INDEX_DISTRICT_CODE].trim();
                                        } catch (Exception e) {
                                        }
                                        String taluka_code = " ";
                                        try {
                                            taluka_code = sublist[LandPendingDetails.INDEX_TALUKA_CODE].trim();
                                        } catch (Exception e) {
                                        }

                                        // The image lists are decoded exactly as for confirmed
                                        // land, giving "M" and "C" rows keyed by the record's
                                        // farmer ID, commodity, season and survey number.
                                        String crop_image_data = "";
                                        try {
                                            crop_image_data = sublist[LandPendingDetails.INDEX_CROP_IMAGE];
                                        } catch (Exception e) {
                                        }
                                        String ekyc_details = "";
                                        try {
                                            ekyc_details = sublist[LandPendingDetails.INDEX_ECROP];
                                        } catch (Exception e) {
                                        }
                                        String enormal_details = "";
                                        try {
                                            enormal_details = sublist[LandPendingDetails.INDEX_ECROP_NORMAL];
                                        } catch (Exception e) {
                                        }
                                        String landFarmerLiveImg = "";
                                        try {
                                            landFarmerLiveImg = sublist[LandPendingDetails.INDEX_FARMER_LIVE_IMG];
                                        } catch (Exception e) {
                                        }
                                        String land_khata_number = "";
                                        try {
                                            land_khata_number = sublist[LandPendingDetails.INDEX_KHATA_NUMBER];
                                        } catch (Exception e) {
                                        }

                                        if (!TextUtils.isEmpty(crop_image_data.trim())) {

                                            String puland[] = crop_image_data.split(",");

                                            for (int k = 0; k < puland.length; k++) {
                                                String landPuCropImgId = puland[k];

                                                ModelLandImageItem item = new ModelLandImageItem();

                                                item.setImageType("M");
                                                item.setFarmerID(id);
                                                item.setCommodity(commodity);
                                                item.setSeasonId(season_id);
                                                item.setSurvayNumber(survey_no);

                                                item.setSynced(true);
                                                item.setIsSentToServer(true);

                                                item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuCropImgId);

                                                try {
                                                    DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }

                                        String certificate_image_data = "";
                                        try {
                                            certificate_image_data = sublist[LandPendingDetails.INDEX_CERTIFICATE_IMAGE];
                                        } catch (Exception e) {
                                        }

                                        if (!TextUtils.isEmpty(certificate_image_data.trim())) {

                                            String landPu[] = certificate_image_data.split(",");

                                            for (int k = 0; k < landPu.length; k++) {
                                                String landPuImgId = landPu[k];

                                                ModelLandImageItem item = new ModelLandImageItem();

                                                item.setImageType("C");
                                                item.setFarmerID(id);
                                                item.setCommodity(commodity);
                                                item.setSeasonId(season_id);
                                                item.setSurvayNumber(survey_no);

                                                item.setSynced(true);
                                                item.setIsSentToServer(true);

                                                item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuImgId);

                                                try {
                                                    DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }

                                        // Pending land passes true where confirmed land passes the
                                        // status-derived flag, and uses the pending farmer's ID
                                        // proof. Every pending record that has its required fields
                                        // is added, whether or not its farmer ID is empty, and no
                                        // status, image-mandatory or modified flags are set.
                                        ModelLandDetails penLandObject = new ModelLandDetails(farmer_idproof_no, survey_no, acre_value, land_type, owner_name, owner_doc_type, owner_doc_no, true, farmer_idproof_type, commodity, owner_contact, false)
                                                .setState(state_code).setDistrict(district_code).setTaluka(taluka_code);
                                        penLandObject.setIsHashed(true);
                                        penLandObject.setFarmerId(id);
                                        penLandObject.setForestLand(is_forest_land);
                                        penLandObject.setForestSerialNumber(forest_serial_number_no);
                                        penLandObject.setFileNumber(forest_file_no);
                                        penLandObject.setPlotNumber(forest_plot_no);
                                        penLandObject.setSeasonId(season_id);
                                        penLandObject.setSynced(true);
                                        penLandObject.setE_crop(Utils.convStringToBoolean(ekyc_details));
                                        penLandObject.setE_crop_normal_land(Utils.convStringToBoolean(enormal_details));
                                        penLandObject.setKhatano(land_khata_number);
                                        penLandObject.setFarmerCropLiveImg(landFarmerLiveImg);

                                        // Added in reply order, after the record's image rows have
                                        // been written.
                                        landPending.add(penLandObject);
                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }
                                }
                            }
                        }

                        // Both yield-limit sections sit inside the pending try, so a failure
                        // escaping the pending farmer, bank or land parsing also drops the
                        // confirmed yield list. The appended empty string means only an empty
                        // segment value skips this block.
                        if(!TextUtils.isEmpty(yieldlimitDetails+"")){

                            try{

                                // Records split on the internal details separator and fields on
                                // the internal packet details separator: commodity at 0, season at
                                // 1, yield limit at 2 and an optional image list at 3, all taken
                                // untrimmed.
                                String landYieldRecords[]=yieldlimitDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                if(landYieldRecords!=null && landYieldRecords.length>0){

                                    // The loop runs inside this try. A record missing a required
                                    // field, or with a limit that parseDouble rejects, ends the
                                    // confirmed yield list at that record, and earlier entries
                                    // remain.
                                    for(int i=0;i<landYieldRecords.length;i++){

                                        if(!TextUtils.isEmpty(landYieldRecords[i].trim())) {

                                            ModelFarmerLandYieldLimit landYield = new ModelFarmerLandYieldLimit();
                                            String landYieldFields[] = landYieldRecords[i].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            if(landYieldFields!=null && landYieldFields.length>0){

                                                String commodity = landYieldFields[LandYieldDetails.INDEX_COMMODITY];
                                                String yield_limit = landYieldFields[LandYieldDetails.INDEX_YIELD_LIMIT];
                                                String season_id = landYieldFields[LandYieldDetails.INDEX_SEASON_ID];

                                                String landImages;

                                                try{
                                                    landImages=landYieldFields[LandYieldDetails.INDEX_IMAGE_DETAILS];
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    landImages="";
                                                }

                                                // Yield images become rows of type "YL" keyed by the
                                                // confirmed farmer ID, commodity and season, without
                                                // a survey number.
                                                if(!TextUtils.isEmpty(landImages.trim())){

                                                    String lylImg[] = landImages.split(",");

                                                    for (int k = 0; k < lylImg.length; k++) {

                                                        String landPuImgId = lylImg[k];
                                                        ModelLandImageItem item = new ModelLandImageItem();

                                                        item.setImageType("YL");
                                                        item.setFarmerID(tac_id);
                                                        item.setCommodity(commodity);
                                                        item.setSeasonId(season_id);

                                                        item.setSynced(true);
                                                        item.setIsSentToServer(true);

                                                        item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuImgId);

                                                        try {
                                                            DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }

                                                landYield.setCommodity(commodity);
                                                // Yield entries take the farmer ID and ID proof from
                                                // the confirmed farmer section, not from the record.
                                                // A limit such as " 12.5" becomes 12.5, since
                                                // parseDouble ignores surrounding whitespace.
                                                landYield.setFarmerTacID(tac_id);
                                                landYield.setIdType(idP_type);
                                                landYield.setIdNumber(idP_number);
                                                landYield.setYieldLimit(Double.parseDouble(yield_limit));
                                                landYield.setSeasonId(season_id);
                                                landYield.setSynced(true);
                                                landYield.setHashed(true);

                                                landYieldList.add(landYield);
                                            }

                                        }
                                    }
                                }

                            }catch (Exception e){
                                Logger.log(e);
                            }

                        }

                        // Pending yields use the same field layout through literal positions 0 to
                        // 3 and follow the same failure rule: an unparseable limit stops the rest
                        // of the pending yield list.
                        if(!TextUtils.isEmpty(yieldlimitPendingDetails+"")) {
                            try {

                                String landYieldPendingdetails[] = yieldlimitPendingDetails.split(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR);

                                if (landYieldPendingdetails != null && landYieldPendingdetails.length > 0) {

                                    for (int i = 0; i < landYieldPendingdetails.length; i++) {

                                        if (!TextUtils.isEmpty(landYieldPendingdetails[i].trim())) {


                                            ModelFarmerLandYieldLimit yieldpendinglimit = new ModelFarmerLandYieldLimit();
                                            String yieldpendinglimitDetails[] = landYieldPendingdetails[i].split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

                                            if (yieldpendinglimitDetails != null && yieldpendinglimitDetails.length > 0) {

                                                // Commodity is at 0, season at 1 and limit at 2,
                                                // matching the LandYieldDetails positions.
                                                String commodity = yieldpendinglimitDetails[0];
                                                String yieldlimit = yieldpendinglimitDetails[2];
                                                String season_id = yieldpendinglimitDetails[1];

                                                String pu_flyl;
                                                try{
                                                    pu_flyl = yieldpendinglimitDetails[3];
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    pu_flyl = "";
                                                }

                                                if(!TextUtils.isEmpty(pu_flyl.trim())){

                                                    String flyl[] = pu_flyl.split(",");

                                                    for (int k = 0; k < flyl.length; k++) {

                                                        String landPuImgId = flyl[k];
                                                        ModelLandImageItem item = new ModelLandImageItem();

                                                        item.setImageType("YL");
                                                        // Pending yield images and entries also use the
                                                        // confirmed farmer's ID and ID proof, not the
                                                        // pending farmer's.
                                                        item.setFarmerID(tac_id);
                                                        item.setCommodity(commodity);
                                                        item.setSeasonId(season_id);

                                                        item.setSynced(true);
                                                        item.setIsSentToServer(true);

                                                        item.setLocalPath(fm.getFarmerImageDirectoryPath() + File.separator + landPuImgId);

                                                        try {
                                                            DatabaseUtils.insertOrUpdateDownloadedFarmerImages(mContext, item);
                                                        } catch (Exception e) {
                                                        }

                                                    }

                                                }

                                                yieldpendinglimit.setCommodity(commodity);
                                                yieldpendinglimit.setFarmerTacID(tac_id);
                                                yieldpendinglimit.setIdType(idP_type);
                                                yieldpendinglimit.setIdNumber(idP_number);
                                                yieldpendinglimit.setYieldLimit(Double.parseDouble(yieldlimit));
                                                yieldpendinglimit.setSeasonId(season_id);

                                                yieldpendinglimit.setSynced(true);
                                                yieldpendinglimit.setHashed(true);

                                                landYieldPendingList.add(yieldpendinglimit);

                                            }
                                        }

                                    }

                                }

                            }catch (Exception e){
                                Logger.log(e);
                            }
                        }
                    } catch (Exception e) {
                        // Only logs; objects decoded before the failure are still placed into the
                        // response below.
                        Logger.log(e);
                    }

                    // Assembled after all sections, so the response carries whatever each section
                    // reached. bank may be null, the pending farmer and bank may be null, and any
                    // list may be empty or partly filled.
                    response.setTransCode(TC);
                    response.setFarmerObject(farmer);
                    response.setBankDetails(bank);
                    response.setLandDetails(land);
                    response.setPendingFarmerObject(farmerPending);
                    response.setPendingBankDetails(bankPending);
                    response.setPendingLandDetails(landPending);
                    response.setLandYieldList(landYieldList);
                    response.setLandYieldPendingList(landYieldPendingList);


                } else if (Utils.isErrorTC(TC)) {
                    // For codes that Utils.isErrorTC accepts, the value of segment 1 becomes the
                    // status; the code set earlier is kept even if this read fails.
                    try {
                        response.setStatus(arrayOfString[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                } else {
                    // Any other code is read the same way, so in the returned response only the
                    // transaction code tells it apart from an error reply.
                    try {
                        response.setStatus(arrayOfString[Details.INDEX_ERROR_MSG].split(Constants.TcpHandler.MAIN_VALUE_SEPARATOR)[Details.INDEX_OBJECT_VALUE]);
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            } catch (Exception e) {
                // Logs the raw reply as well, then replaces the code set earlier with
                // INCORRECT_RESPONSE and a fixed message.
                Logger.log(e);
                Logger.log(f_Response);
                response.setTransCode(Constants.ErrorCode.INCORRECT_RESPONSE);
                response.setStatus("Incorrect Response. Please try again.");
            }

        }

        return response;
    }

    /**
     * Positions within a pending bank record, plus INDEX_PENDING_BANK_DETAILS, which instead
     * indexes the top-level segment array.
     */
    public interface BankPendingDetails {

        int INDEX_ACC_NAME = 0;

        int INDEX_ACC_NO = 1;

        int INDEX_IFSC = 2;

        int INDEX_BANK_NAME = 3;

        int INDEX_BRANCH = 4;

        /**
         * Top-level segment position 10 for the pending bank section, not a field of the bank
         * record.
         */
        int INDEX_PENDING_BANK_DETAILS = 10;

        /**
         * Comma-separated bank image names; position 5, between branch and images, has no
         * constant.
         */
        int INDEX_BANK_IMAGE_DATA = 6;
    }

    /**
     * Field positions within one pending land record; only INDEX_PENDING_LAND_DETAILS indexes the
     * top-level segment array instead.
     */
    public interface LandPendingDetails {

        int INDEX_SURVEY_NO = 0;

        int INDEX_LAND_TYPE = 1;

        int INDEX_AREA = 2;

        int INDEX_COMMODITY = 3;

        int INDEX_OWNER_NAME = 4;

        int INDEX_OWNER_DOC_TYPE = 5;

        int INDEX_OWNER_DOC_NO = 6;

        int INDEX_OWNER_CONTACT_NO = 7;

        int INDEX_STATUS = 8;

        int INDEX_IS_FOREST_LAND = 9;

        int INDEX_FOREST_LAND_SR_NO = 10;

        int INDEX_FOREST_LAND_FILE_NO = 11;

        int INDEX_FOREST_LAND_PLOT_NO = 12;

        int INDEX_SEASON_ID = 13;

        int INDEX_STATE_CODE = 14;

        int INDEX_DISTRICT_CODE = 15;

        int INDEX_TALUKA_CODE = 16;

        int FARMER_TAC_ID = 17;

        int INDEX_CERTIFICATE_IMAGE = 18;

        int INDEX_CROP_IMAGE = 19;

        /**
         * Top-level segment position 11 for the pending land section, not a field index.
         */
        int INDEX_PENDING_LAND_DETAILS = 11;

        int INDEX_ECROP = 20;

        int INDEX_ECROP_NORMAL = 21;


        /**
         * Positions 22 to 24 have no constant here; the live image and khata number follow at 25
         * and 26.
         */
        int INDEX_FARMER_LIVE_IMG=25;

        int INDEX_KHATA_NUMBER=26;

    }

    /**
     * Field positions within the pending farmer record, matching the confirmed farmer layout for 0
     * to 13 and 15 to 23, while 14 holds the farmer image list here.
     */
    public interface FarmerPendingDetails {

        int INDEX_FULL_NAME = 0;

        int INDEX_GENDER = 1;

        int INDEX_FARMER_ID_PROOF_TYPE = 2;

        int INDEX_FARMER_ID_PROOF_NUMBER = 3;

        int INDEX_DISTRICT = 4;

        int INDEX_TALUKA = 5;

        int INDEX_FATHER_NAME = 6;

        int INDEX_VILLAGE = 7;

        int INDEX_AGE = 8;

        int INDEX_PIN_CODE = 9;

        int INDEX_ADDRESS = 10;

        int INDEX_FARMER_MOBILE_NUMBER = 11;

        int INDEX_STATE = 12;

        int INDEX_FARMER_REG_ID = 13;

        /**
         * Top-level segment position 9 for the pending farmer section, not a field index.
         */
        int INDEX_FARMER_PENDING_DETAILS = 9;

        /**
         * Comma-separated image names, stored as "ID" rows.
         */
        int INDEX_FARMER_IMAGE_NAME = 14;

        int INDEX_CATEGORY = 15;

        int INDEX_STATE_NAME = 16;

        int INDEX_DISTRICT_NAME = 17;

        int INDEX_PROFILE_IMAGE = 18;

        int INDEX_DOB = 19;

        int INDEX_PAN = 20;

        int INDEX_RATION = 21;

        int INDEX_SEMI_MASK = 22;

        int INDEX_PROF_IMG = 23;

        int INDEX_FDETAILS = 4;

    }

    /**
     * Positions in the top-level segment array, plus INDEX_OBJECT_VALUE for the value half of a
     * key/value segment.
     */
    private interface Details {

        /**
         * Also used as the packet index, so only the first packet of a reply is decoded.
         */
        int INDEX_TC = 0;

        int INDEX_ERROR_MSG = 1;

        int INDEX_STATUS = 3;

        int INDEX_DTL = 5;

        int INDEX_BDTL = 6;

        /**
         * A segment made of key, separator and value splits into [key, value], and this picks the
         * value; INDEX_ERROR_MSG shares the number 1 but indexes the segment array.
         */
        int INDEX_OBJECT_VALUE = 1;
    }

    /**
     * Positions within the confirmed farmer record and, from INDEX_ACC_NAME on, within the
     * confirmed bank record; the two groups index different arrays, so equal values do not clash.
     */
    private interface FarmerDetails {

        int INDEX_FULL_NAME = 0;

        int INDEX_GENDER = 1;

        int INDEX_DOC_TYPE = 2;

        int INDEX_DOC_NO = 3;

        int INDEX_DISTRICT = 4;

        int INDEX_TALUKA = 5;

        int INDEX_FATHER_NAME = 6;

        int INDEX_VILLAGE = 7;

        int INDEX_AGE = 8;

        int INDEX_PINCODE = 9;

        int INDEX_ADDRESS = 10;

        int INDEX_MOBILE_NUMBER = 11;

        int INDEX_STATE = 12;

        /**
         * Farmer ID, reused as the farmer ID of the confirmed bank and yield entries.
         */
        int INDEX_FID = 13;

        /**
         * No constant uses position 14 in the confirmed farmer record.
         */
        int INDEX_PROFILE_IMAGE = 18;

        int INDEX_CASTE = 15;

        int INDEX_STATE_NAME = 16;

        int INDEX_DISTRICT_NAME = 17;

        int INDEX_DOB = 19;

        int INDEX_PAN = 20;

        int INDEX_RATION = 21;

        int INDEX_SEMI_MASK = 22;

        int INDEX_PROF_IMG_PATH = 23;

        int INDEX_IS_AADHAR_VERIFIED = 24;

        int INDEX_IS_MOBILE_NUMBER_VERIFIED = 25;

        int INDEX_NEW_AADHAR_ENC = 26;

        int INDEX_NEW_AADHAR_HASH = 27;

        int INDEX_ACC_NAME = 0;

        int INDEX_ACC_NO = 1;

        int INDEX_IFSC = 2;

        int INDEX_NAME = 3;

        int INDEX_BRANCH = 4;

    }

    /**
     * Flag values for the forest-land field, compared ignoring case.
     */
    public interface IS_FOREST_LAND_FLAGS {

        String YES = "Y";

        String NO = "N";

    }

    /**
     * Field positions within one confirmed land record, plus INDEX_LND_DETAILS, the top-level
     * position of the land section. It shares the value 7 with INDEX_OWNER_CONTACT_NO because the
     * two index different arrays.
     */
    public interface FarmerLandDetails{

        int INDEX_SURVEY_NO = 0;

        int INDEX_LAND_TYPE = 1;

        int INDEX_AREA = 2;

        int INDEX_COMMODITY = 3;

        int INDEX_OWNER_NAME = 4;

        int INDEX_OWNER_DOC_TYPE = 5;

        int INDEX_OWNER_DOC_NO = 6;

        int INDEX_LND_DETAILS = 7;

        int INDEX_OWNER_CONTACT_NO = 7;

        int INDEX_STATUS = 8;

        int INDEX_IS_FOREST_LAND = 9;

        int INDEX_FOREST_LAND_SR_NO = 10;

        int INDEX_FOREST_LAND_FILE_NO = 11;

        int INDEX_FOREST_LAND_PLOT_NO = 12;

        int INDEX_SEASON_ID = 13;

        int INDEX_STATE_CODE = 14;

        int INDEX_DISTRICT_CODE = 15;

        int INDEX_TALUKA_CODE = 16;

        /**
         * Farmer ID of the land; confirmed land records with this field empty are not returned.
         */
        int FARMER_TAC_ID = 17;

        int INDEX_CERTIFICATE_IMAGE = 18;

        int INDEX_CROP_IMAGE = 19;

        int INDEX_ECROP = 20;

        int INDEX_ECROP_NORMAL = 21;

        /**
         * Source of the land's image-mandatory flag, converted with Utils.convStringToBoolean.
         */
        int INDEX_IMAGE_MADNETORY=22;

        int INDEX_FARMER_LIVE_IMG=25;

        int INDEX_KHATA_NUMBER=26;



    }

    /**
     * Field positions within a yield-limit record, plus the top-level segment positions of the
     * confirmed and pending yield sections.
     */
    public interface LandYieldDetails{

        int INDEX_TC=0;

        int INDEX_COMMODITY=0;

        int INDEX_SEASON_ID=1;

        int INDEX_YIELD_LIMIT=2;

        int INDEX_IMAGE_DETAILS=3;

        /**
         * Top-level segment position 8, with the pending yield section at 12.
         */
        int INDEX_LAND_YIELD_DETAILS=8;

        int INDEX_LAND_YIELD_PENDING__DETAILS =12;

    }
}
