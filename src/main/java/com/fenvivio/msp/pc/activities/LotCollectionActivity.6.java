/*
 * Drives a lot-collection entry screen: it validates a farmer's lot against local database
 * settings, fills the godown and season lists, and controls when the Aadhaar authentication button
 * is shown. Most rules are read per center, commodity and season through DatabaseUtils, so the
 * commodity and season spinners must hold a selection before the visibility and validation methods
 * run. setAadharAuthVisibility stores whether authentication is required, and isValid reads that
 * value, so the visibility method has to run after each commodity or season change. isValid chains
 * field checks, duplicate-lot and parameter checks, then authentication and QR or godown rules,
 * and shows one dialog per failed rule.
 */
package com.fenvivio.msp.pc.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.util.ArrayList;

public class LotCollectionActivity extends AppCompatActivity
        implements OnSMSReceiveListener, ImageListener {

    /**
     * Commodity text kept for the screen; none of the methods here read it.
     */
    private String commodity;

    private EditText edtBillNo;

    /**
     * Spinners whose position 0 is a placeholder; validation treats that position as nothing
     * selected.
     */
    private Spinner spnDocType, spnCommodity, spnDispatchFrom, spnVariety, spn_season_id,spnBagType;
    private Button btnAdharAuthentication;

    private EditText edtFarmerId;
    private EditText edtTotalQty;
    private EditText edtIdNo;
    private EditText edtLotId;
    private EditText edtNoOfBags;
    private EditText edtFarmerNoOfBags;
    private EditText edtRate, edtTotalUtilizationLimit;
    private TextView tvAadharLabel;

    private AppPreferences preferences;


    /**
     * Farmer currently loaded; its TAC id is the key the verification lookups use, and a null
     * value makes those lookups report no verification.
     */
    private ModelFarmerRegistration _farmerRegistration;

    /**
     * Lot being edited; when non-null, isValid adds a second authentication check.
     */
    private ModelLot entryItem;

    /**
     * Screen mode; the code compares it case-insensitively against "mode_new" and "mode_edit"
     * only.
     */
    private String mMode = "mode_new";
    /**
     * When true, the user must enter a rate and isRateAvailable is not consulted; when false, the
     * rate must come from isRateAvailable.
     */
    private boolean isRateAcceptedFromUser;
    /**
     * Set by setAadharAuthVisibility from the season and commodity selection and read by isValid,
     * so it is stale until that method runs again.
     */
    private boolean isAadhaarAuthRequiredForLot;
    private ArrayList<String> dispatchFromList;
    /**
     * Cleared whenever a new-mode lot needs authentication; isValid refuses an edit that still
     * needs authentication while this is false.
     */
    private boolean aadharAuthenticationCompleted = false;

    /**
     * String resource ids for the validation dialogs, one per failed rule.
     */
    @StringRes
    private int erridType;
    @StringRes
    private int erridNumber;
    @StringRes
    private int errtotalQty;
    @StringRes
    private int errbillNumber;
    @StringRes
    private int errZeroQty;
    private int errZeroNoOfBags;
    @StringRes
    private int errCommodity;
    @StringRes
    private int erridBagType;
    @StringRes
    private int errRate;
    @StringRes
    private int erridnoofbags;
    @StringRes
    private int totalUtilizion;
    @StringRes
    private int errAlreadyLotCreatedBySameFarmer;
    private String errInvalidFarmer;

    private String str_farmer_registration_mar_lbl_err_aadhar_length;
    /**
     * Captured profile image; an empty array counts as no image when the image-capture preference
     * is "Y".
     */
    private byte[] profileImgByteArray;

    /**
     * Godown list loaded with the true flag; the dispatch spinner uses the list loaded with the
     * false flag.
     */
    ArrayList<String> centerCodeList;
    /**
     * Scanned QR codes for the lot; its size is compared with the entered bag count, and it is
     * cleared on a mismatch so scanning starts over.
     */
    private ArrayList<String> lotQrList;

    /**
     * Returns the e-crop season details for the commodity selected in the spinner, or an empty
     * list when no commodity code matches. It compares each commodity code from the center's list
     * with the selected text, ignoring case, and loads details by that commodity's group code.
     */
    private ArrayList<ModelEcropDetails> getSeasonIdList() {
        ArrayList<ModelEcropDetails> listt = new ArrayList<>();


        ArrayList<ModelUnifedCommodity> cdLstTemp = DatabaseUtils.getCommodityCode(this, preferences.getCenterID());
        if (null != cdLstTemp && cdLstTemp.size() > 0) {
            for (ModelUnifedCommodity data : cdLstTemp) {
                if (data.getCommodity_code().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                    // Each match replaces the list, so if several codes match, the last match's
                    // details are returned.
                    listt = DatabaseUtils.getEcropDetails(this, preferences.getCenterID(), data.getCommodity_group_code());

                }
            }
        }
        return listt;
    }

    /**
     * Reads whether the selected center, season and commodity require Aadhaar authentication, then
     * shows or hides the authentication button and clears the status label.
     */
    private void setAadharAuthVisibility() {
        isAadhaarAuthRequiredForLot = DatabaseUtils.getInstance()
                .getIsAdharAuthenticationReq(this, preferences.getCenterID(), spn_season_id.getSelectedItem().toString(), spnCommodity.getSelectedItem().toString());

        tvAadharLabel.setText("");
        // A new lot starts unauthenticated each time authentication becomes required, so a changed
        // selection forces authentication again.
        if (mMode.equalsIgnoreCase("mode_new")) {
            if (isAadhaarAuthRequiredForLot) {
                btnAdharAuthentication.setVisibility(View.VISIBLE);
                aadharAuthenticationCompleted = false;
            } else {
                btnAdharAuthentication.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            if (isAadhaarAuthRequiredForLot) {
                if (!isAadharVerified() && !isMobileVerified()) {
                    btnAdharAuthentication.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reloads both godown lists for a season and binds the dispatch spinner.
     */
    private void setCenterGodownAdapter(String seasonId) {

        centerCodeList = DatabaseUtils.getGodownMasterList(this, true, seasonId);
        dispatchFromList = DatabaseUtils.getGodownMasterList(this, false, seasonId);
        // The placeholder at index 0 is why isValid rejects dispatch position 0 as "no godown
        // selected".
        dispatchFromList.add(0, "-Select-");
        ArrayAdapter centerCodeAdapter = new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList);
        spnDispatchFrom.setAdapter(centerCodeAdapter);
    }

    /**
     * Checks used when QR scanning is optional and nothing was scanned: bag count, then total
     * quantity, then bill number if required, and finally isParamsValid. Only isParamsValid can
     * make it return true; every earlier failure shows its dialog and falls through to false.
     */
    private boolean isValidF4() {
        if (TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    erridnoofbags).show();
        } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    errtotalQty).show();
        } else {

            // The bill number is only required when the preference text is "Mandatory", ignoring
            // case.
            if (preferences.getBillNo().equalsIgnoreCase("Mandatory")) {

                if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    return isParamsValid();
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errbillNumber).show();
                }
            } else {
                return isParamsValid();
            }


        }
        return false;
    }

    /**
     * Validates the whole lot before saving. grnEditModedata is handed to the duplicate-lot
     * lookup, and isScanQrflag turns on the QR rules. Field checks set the result; the
     * authentication checks can only clear it. The farmer-bag, godown and QR checks return false
     * at once, so those dialogs appear even after an earlier field dialog, and passing them leaves
     * the earlier result unchanged.
     */
    private boolean isValid(boolean grnEditModedata, boolean isScanQrflag) {
        edtIdNo.clearFocus();

        int selectedItemPosition = spnDocType.getSelectedItemPosition();
        // Result of the field checks; the checks below still run after a failed field check
        boolean valid = false;

        // Position 0 of the document-type spinner is the placeholder; with no valid type, only the
        // type dialog is shown and every field check is skipped.
        if (selectedItemPosition != AdapterView.INVALID_POSITION && selectedItemPosition != 0) {
            if (preferences.getImageCaptureProc().equalsIgnoreCase("Y") && profileImgByteArray.length == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please capture profile image for Lot Collection.")
                        .show();
            } else if (spn_season_id.getSelectedItem().toString().equalsIgnoreCase("-select-")
                    && (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit"))) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Select Season ID")
                        .show();
            } else if (TextUtils.isEmpty(edtIdNo.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridNumber).show();
            } else if (spnCommodity.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errCommodity).show();
            }

            else if (TextUtils.isEmpty(edtTotalUtilizationLimit.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        totalUtilizion).show();
            }else if (spnBagType.getSelectedItemPosition()==0){
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridBagType).show();
            }
            else if (preferences.getIsVariety() && spnVariety.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Enter Commodity Variety").show();
            }
            else if (TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridnoofbags).show();
            } else if (Double.parseDouble(edtNoOfBags.getText().toString().trim()) <= 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errZeroNoOfBags).show();
            } else if (isRateAcceptedFromUser) {
                if (TextUtils.isEmpty(edtRate.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errRate).show();
                } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errtotalQty).show();
                } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errZeroQty).show();
                } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errbillNumber).show();
                } else if (selectedItemPosition == 1) {

                    if (edtIdNo.getText().toString().trim().length() == 12) {
                        // The duplicate-lot lookup runs only when a bill number is entered; with
                        // an empty bill number it is skipped and isParamsValid decides.
                        if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errAlreadyLotCreatedBySameFarmer).show();
                        } else if (isParamsValid()) {
                            // The farmer id field must be filled by the time the parameters pass;
                            // an empty field means no farmer was resolved for the entered id.
                            if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                        errInvalidFarmer).show();
                            } else {
                                valid = true;

                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                str_farmer_registration_mar_lbl_err_aadhar_length).show();
                    }

                } else {

                    if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errAlreadyLotCreatedBySameFarmer).show();
                    } else if (isParamsValid()) {
                        if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errInvalidFarmer).show();
                        } else {
                            valid = true;

                        }
                    }
                }
            } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errtotalQty).show();
            } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errZeroQty).show();
            } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errbillNumber).show();
            } else if (selectedItemPosition == 1) {

                if (edtIdNo.getText().toString().trim().length() == 12) {
                    if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errAlreadyLotCreatedBySameFarmer).show();
                    } else if (isParamsValid() && isRateAvailable()) {
                        if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errInvalidFarmer).show();
                        } else {
                            valid = true;

                        }
                    }
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            str_farmer_registration_mar_lbl_err_aadhar_length).show();
                }

            } else {

                if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errAlreadyLotCreatedBySameFarmer).show();
                } else if (isParamsValid() && isRateAvailable()) {
                    if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errInvalidFarmer).show();
                    } else {
                        valid = true;

                    }
                }
            }
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    erridType).show();
        }


        // An edited lot with changed values still needs authentication when the lot requires it;
        // the button is shown so the user can complete it, and the result is forced false.
        if (mMode.equalsIgnoreCase("mode_edit") && checkIfModified() && isAadhaarAuthRequiredForLot && !aadharAuthenticationCompleted) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    "Aadhar Authentication Required").show();
            btnAdharAuthentication.setVisibility(View.VISIBLE);
            valid = false;
        }
        // For a loaded lot, edit mode alone or any modification triggers the same authentication
        // requirement.
        if (entryItem != null) {
            if (mMode.equalsIgnoreCase("mode_edit") || checkIfModified()) {
                if (isAadhaarAuthRequiredForLot && !aadharAuthenticationCompleted) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            "Aadhar Authentication Required").show();
                    btnAdharAuthentication.setVisibility(View.VISIBLE);
                    valid = false;
                }
            }

        }


        // The farmer bag count rule takes priority: when its flag is set, the godown and QR rules
        // below are not checked.
        if (DatabaseUtils.getLotFarmerNoOfBagFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            if (TextUtils.isEmpty(edtFarmerNoOfBags.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Enter Farmer Gunny Bag in Numbers").show();
                return false;
            } else if (!TextUtils.isEmpty(edtFarmerNoOfBags.getText().toString()) && Integer.parseInt(edtFarmerNoOfBags.getText().toString()) > Integer.parseInt(edtNoOfBags.getText().toString())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Farmer Number of Bags should not be greater than actual number of bags").show();
                return false;
            }
        } else if (DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())
        ) {

            // Position 0 is the "-Select-" placeholder added by setCenterGodownAdapter.
            if (spnDispatchFrom.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                        "Please select Center Godown").show();
                return false;

            } else if (isScanQrflag) {
                String qrIsMandatory = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                String qrflag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());


                // QR flags combine as follows: required and mandatory with no scans fails;
                // required but optional with no scans falls back to the manual checks in
                // isValidF4; mandatory without required fails; any other case goes to the count
                // comparison below.
                if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Scan QR").show();
                    return false;

                } else if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("N") && lotQrList.isEmpty()) {

                    if (!isValidF4()) {
                        return false;
                    }

                } else if (qrflag.equalsIgnoreCase("N") && qrIsMandatory.equalsIgnoreCase("Y")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Enable QR Flag").show();
                    return false;
                } else {

                    // Compares the bag text with the scan count only when codes were scanned, so
                    // typing 10 bags after 8 scans clears the list and forces a full rescan. With
                    // both flags "N" the list stays empty and this passes.
                    if (!edtNoOfBags.getText().toString().equals(String.valueOf(lotQrList.size())) && lotQrList.size() > 0) {
                        lotQrList.clear();
                        DialogUtils.getSimpleDialog(this, "Lot Collection",
                                "Bag Count Doesn't match with Qr Count.Please Scan Again").show();
                        return false;
                    }

                }


            }
        } else if (!DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {

            if (isScanQrflag) {

                String qrIsMandatory = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                String qrflag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Scan QR").show();
                    return false;
                } else if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("N") && lotQrList.isEmpty()) {

                    if (!isValidF4()) {
                        return false;
                    }
                } else if (qrflag.equalsIgnoreCase("N") && qrIsMandatory.equalsIgnoreCase("Y")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Enable QR Flag").show();
                    return false;
                }
            }
        }
        return valid;
    }

    /**
     * Center-level Aadhaar requirement flag read from the database for the current center.
     */
    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this, preferences.getCenterID());
    }

    /**
     * Reports the farmer's Aadhaar verification state from the stored record, looked up again by
     * TAC id rather than taken from the in-memory farmer. It returns false when the center does
     * not require Aadhaar, when the stored value is empty, or when no farmer is loaded, and in
     * that last case it also shows a "Farmer ID not found" dialog.
     */
    private boolean isAadharVerified() {
        if (isAadharAuthRequired()) {
            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(farmer.getIsAadhaarVerified())) {
                    return (farmer.getIsAadhaarVerified().equalsIgnoreCase("N"));
                }


            } else {
                DialogUtils.getSimpleDialog(this, "Lot Collection", "Farmer ID not found").show();
            }
        }
        return false;
    }

    /**
     * Mirrors isAadharVerified for the mobile-number verification value, with the same lookup by
     * TAC id, but shows no dialog when no farmer is loaded and simply returns false.
     */
    private boolean isMobileVerified() {
        if (isAadharAuthRequired()) {

            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(farmer.getIsMobileNumberVerified())) {
                    return (farmer.getIsMobileNumberVerified().equalsIgnoreCase("N"));
                }
            }
        }
        return false;
    }

    /**
     * Looks up the lot by the text in the lot id field and reads its authentication flag; an empty
     * flag returns false.
     */
    private boolean isAadharAuthFlag() {
        DatabaseUtils databaseUtils = DatabaseUtils.getInstance();
        ModelLot modelLot = databaseUtils.getLotCOmmodity(this, edtLotId.getText().toString());

        if (!TextUtils.isEmpty(modelLot.getIsAuthFlag())) {
            return (modelLot.getIsAuthFlag().equalsIgnoreCase("N"));
        }

        return false;

    }

}
