package com.fenvivio.msp.pc.activities;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Screen for editing a farmer's bank account details. It saves the edits locally and, when the
 * farmer record allows it, syncs them. Every save path asks the user first, so all writes happen
 * inside dialog callbacks after the calling method has returned.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements  OnSMSReceiveListener {

    private AppPreferences preferences;

    private int _mode;

    private String _idProofType;
    private String _idProofNumber;
    private String _aadharEncrypt;
    private String _farmerId;
    private ModelBankDetails _bankDetails;

    private boolean isModified;

    private EditText edtAccName;
    private EditText edtAccNo;
    private EditText edtBankName;
    private EditText edtBranch;
    private AutoCompleteTextView edtIFSCNo;

    /**
     * Built only by performSave(). _bankDetails holds the stored details the edits are compared
     * against, and syncProcess() replaces it with the edited values.
     */
    private ModelBankDetails bankDetails;

    private boolean aadharAuthenticationCompleted;
    private String authType;

    private boolean isSaved;

    private String str_farmer_bank_details_en_err_acc_no;
    private String str_farmer_bank_details_en_err_acc_nm;
    private String str_farmer_bank_details_en_err_ifsc_code;
    private String str_farmer_bank_details_en_err_inv_acc_ifsc_code;
    private String str_farmer_bank_details_en_err_bank;

    private boolean isIFSCValid,isModificationImageCaptured;

    /**
     * Saving here needs a modification image of type "BD", found either in the captured images or
     * in the pending ones. Without one the user is only sent to take a photo.
     */
    private void syncProcess(){
        boolean adhaarFlag = DatabaseUtils.getAadhaarReqFlag(this, preferences.getCenterID());
        isModified = true;
        isModificationImageCaptured = DatabaseUtils.getIsModifiedImageCaptured(FarmerBankModificationActivity.this,_bankDetails.getFarmerId(),"BD") ||
                DatabaseUtils.getIsModifiedImageCapturedInPending(FarmerBankModificationActivity.this,_bankDetails.getFarmerId(),"BD");
        // Built from _bankDetails before the dialog opens, so it carries the stored bank name,
        // branch and IFSC, not the edited ones.
        final ArrayList<ModelIFSCData> ifscDetails = new ArrayList<>();
        ModelIFSCData data = new ModelIFSCData();
        data.setBankName(_bankDetails.getBankName());data.setBranchCode(_bankDetails.getBranchCode());data.setIfscCode(_bankDetails.getIFSCCode());
        ifscDetails.add(data);
        if(isModificationImageCaptured) {
            DialogUtils.getConfirmationDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                    getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                    "yes", "no", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // This runs before the answer is checked, so the IFSC row is written
                            // whether the user picks yes or no.
                            DatabaseUtils.insertOrUpdateBankIFSCDetails(FarmerBankModificationActivity.this, ifscDetails);
                            isIFSCValid = DatabaseUtils.getIsIFSCvalid(FarmerBankModificationActivity.this, edtIFSCNo.getText().toString().trim());
                            if (isActionConfirmed) {
                                try {
                                    // If this throws, _bankDetails keeps the object it held
                                    // before, and that is what the next block writes.
                                    _bankDetails = new ModelBankDetails(edtAccName.getText().toString(), edtIFSCNo.getText().toString(),
                                            edtBankName.getText().toString(),
                                            edtBranch.getText().toString(), edtAccNo.getText().toString(),
                                            _idProofNumber, false, _idProofType).setIsHashed(true)
                                            .setFarmerId(_farmerId)
                                            .setModified(true)
                                            .setIsImageModified(isModificationImageCaptured)
                                            .setModifiedDate(Utils.getSQLiteDate(Utils.getDate()))
                                            .setIsIFSCValid(isIFSCValid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    DatabaseUtils.insertOrUpdateFarmerBankDetails(FarmerBankModificationActivity.this, _bankDetails);
                                    // Reached only when the bank row write returned without an
                                    // exception.
                                    _mode = 937;
                                    DatabaseUtils.getInstance().updateAadharAuthFlagBank(FarmerBankModificationActivity.this, _farmerId, preferences.getInstanceID(), "Y");
                                    isSaved = true;
                                } catch (Exception e) {
                                    Logger.log(e);
                                    isSaved = false;
                                }
                                if (aadharAuthenticationCompleted) {
                                    _bankDetails.setIsKYCVerified("Y");
                                } else {
                                    _bankDetails.setIsKYCVerified("N");
                                }
                                _bankDetails.setAuthType(authType);
                                // At a center where Aadhaar is not required, the auth type is
                                // forced to "N" whatever authType holds.
                                if (!adhaarFlag) {
                                    _bankDetails.setAuthType("N");
                                }

                                // Sync starts only after a successful write, with
                                // isBankDetailsModified true.
                                if (isSaved)
                                    checkSyncProcess(true);
                            }
                        }
                    }).show();
        }else{
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                    getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image), new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            takeNewPhoto();
                        }
                    }).show();
        }
    }

    /**
     * Picks what to sync. A farmer record that is modified but not yet synced goes first, and it
     * needs an "ID" modification image. Otherwise the bank details are synced, unless nothing
     * changed and they are already synced. Every path without network, image or farmer record ends
     * in a dialog and nothing is sent.
     */
    private void checkSyncProcess(boolean isBankDetailsModified) {
        ModelFarmerRegistration modelfarmer = DatabaseUtils.getFarmerFromDB(FarmerBankModificationActivity.this, _idProofNumber, _idProofType, _farmerId);
        if (modelfarmer != null) {
            if (modelfarmer.isSynced() == false && modelfarmer.isModified() == true) {
                if (DatabaseUtils.getIsModifiedImageCaptured(FarmerBankModificationActivity.this, modelfarmer.getFarmerTacId(), "ID")
                        || DatabaseUtils.getIsModifiedImageCapturedInPending(FarmerBankModificationActivity.this, modelfarmer.getFarmerTacId(), "ID")) {
                    if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                        executeFarmerDocumenUploadImageTask(modelfarmer);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                                R.string.app_err_network_unavailable).show();
                    }
                } else {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                            R.string.err_farm_Modification_image_not_captured).show();
                }
            } else {
                // The bank row is read only when isBankDetailsModified is false, because && stops
                // early. syncProcess() always passes true, so from there this goes straight to the
                // sync branch.
                if (isBankDetailsModified == false && DatabaseUtils.getFarmerBankDetails(FarmerBankModificationActivity.this, _idProofNumber, _idProofType, _farmerId).isSynced()) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                            getResources().getString(R.string.str_bank_details_not_modified_msg), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    onBackPressed();
                                }
                            }).show();

                } else {
                    // do bank details sync.
                    if (Utils.isNetworkAvailable(FarmerBankModificationActivity.this)) {
                        executeSyncBankDetailsProcess(true);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                                R.string.app_err_network_unavailable).show();
                    }
                }
            }
        } else {
            // getFarmerFromDB returned null for this id proof and farmer id.
            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                    "Farmer registration record not saved.").show();
        }
    }

    /**
     * Checks only emptiness and length after trimming, so any 11-character string passes, whatever
     * its characters. Shows at most one error dialog.
     */
    private boolean isIFSCInputValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtIFSCNo.getText().toString().trim()))
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_ifsc_code).show();
        else
            if (edtIFSCNo.getText().toString().trim().length() != 11) {
                DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_inv_acc_ifsc_code).show();
            } else
                isValid = true;

        return isValid;
    }

    /**
     * The checks run in this order and the first one that fails shows its dialog and returns
     * false. isValid stays false on every error branch.
     */
    private boolean isValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtAccName.getText().toString().trim()))
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_acc_nm).show();
        else if (TextUtils.isEmpty(edtAccNo.getText().toString().trim()))
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_acc_no).show();
        else if (TextUtils.isEmpty(edtIFSCNo.getText().toString().trim()))
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_ifsc_code).show();
        else if (edtIFSCNo.getText().toString().trim().length() != 11) {
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_inv_acc_ifsc_code).show();
        } else if (TextUtils.isEmpty(edtBankName.getText().toString()))
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details, str_farmer_bank_details_en_err_bank).show();
        else if (TextUtils.isEmpty(_farmerId))
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, "Farmer registration id not available.").show();

        else
            isValid = true;

        return isValid;
    }


    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this, preferences.getCenterID());
    }

    /**
     * Returns true only when Aadhaar is required at this center, _bankDetails is set and the
     * stored farmer's verified flag is "N" (case ignored). Every other path returns false.
     */
    private boolean isAadharVerified() {
        if (isAadharAuthRequired()) {
            ModelFarmerRegistration modelFarmerRegistration;
            if ((_bankDetails != null)) {
                // The id-proof arguments are passed as empty strings, so only _farmerId identifies
                // the farmer here.
                modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerId);
                if (!TextUtils.isEmpty(modelFarmerRegistration.getIsAadhaarVerified())) {
                    if (modelFarmerRegistration.getIsAadhaarVerified().equalsIgnoreCase("N")) {
                        return true;
                    }
                }
            } else {
                DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();

            }

        }

        return false;
    }

    /**
     * True only when the stored bank row's auth flag is "N" (case ignored). An empty flag gives
     * false.
     */
    private boolean isAadharAuthFlag() {
        ModelBankDetails modelBankDetails = DatabaseUtils.getInstance().getFarmBankDetails(this, _idProofNumber, _idProofType, _farmerId);
        if (!TextUtils.isEmpty(modelBankDetails.getAuthFlag())) {
            if (modelBankDetails.getAuthFlag().equalsIgnoreCase("N")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as isAadharVerified() but for the mobile flag, and with no dialog when
     * _bankDetails is null.
     */
    private boolean isMobileVerified() {
        if (isAadharAuthRequired()) {
            ModelFarmerRegistration modelFarmerRegistration;
            if ((_bankDetails != null)) {
                modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerId);
                if (!TextUtils.isEmpty(modelFarmerRegistration.getIsMobileNumberVerified())) {
                    if (modelFarmerRegistration.getIsMobileNumberVerified().equalsIgnoreCase("N")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts as unchanged only when all five fields exactly equal the stored values and the stored
     * row is not already marked modified. An earlier unsynced edit therefore still counts as a
     * change. The comparison is untrimmed, so an added space counts as a change, and a null stored
     * value never matches.
     */
    private boolean checkIfModified() {
        // This local shadows the isModified field, which this method leaves as it is.
        boolean isModified = true;

        if (edtAccName.getText().toString().equals(_bankDetails.getAccName()) && edtAccNo.getText().toString().equals(_bankDetails.getAccNo()) &&
                edtIFSCNo.getText().toString().equals(_bankDetails.getIFSCCode()) && edtBankName.getText().toString().equals(_bankDetails.getBankName()) &&
                edtBranch.getText().toString().equals(_bankDetails.getBranchCode()) && !_bankDetails.getModified()) {
            isModified = false;
        }
        // Side effect on every call: the bank auth flag is written as "N" for a change and "Y"
        // otherwise.
        if (isModified) {
            DatabaseUtils.getInstance().updateAadharAuthFlagBank(FarmerBankModificationActivity.this, _farmerId, preferences.getInstanceID(), "N");
        }else{
            DatabaseUtils.getInstance().updateAadharAuthFlagBank(FarmerBankModificationActivity.this, _farmerId, preferences.getInstanceID(), "Y");
        }
        return isModified;
    }

    /**
     * The return value reflects only the state when the dialog is shown. With a change it returns
     * false, because the confirmation sets isSaved later. With no change it returns true.
     */
    private boolean performSave() {
        // Reset so that a failed construction below leaves bankDetails null instead of holding a
        // previous save's object.
        bankDetails = null;
        isSaved = false;

        if (checkIfModified()) {
            DialogUtils.getConfirmationDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                    getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                    "yes", "no", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            isIFSCValid = DatabaseUtils.getIsIFSCvalid(FarmerBankModificationActivity.this, edtIFSCNo.getText().toString().trim());
                            if (isActionConfirmed) {
                                try {
                                    bankDetails = new ModelBankDetails(edtAccName.getText().toString(), edtIFSCNo.getText().toString(),
                                            edtBankName.getText().toString(),
                                            edtBranch.getText().toString(), edtAccNo.getText().toString(),
                                            _idProofNumber, false, _idProofType).setIsHashed(true)
                                            .setFarmerId(_farmerId).setModified(true)
                                            .setIsImageModified(true)
                                            .setModifiedDate(Utils.getSQLiteDate(Utils.getDate()))
                                            .setIsIFSCValid(isIFSCValid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    DatabaseUtils.insertOrUpdateFarmerBankDetails(FarmerBankModificationActivity.this, bankDetails);
                                    // Runs only if the bank row write did not throw, so the KYC
                                    // flag is not set for a failed write.
                                    DatabaseUtils.getInstance().updateKycFlag(FarmerBankModificationActivity.this, _farmerId, preferences.getInstanceID(), "Y", "Y", _idProofNumber, _aadharEncrypt, authType);
                                    _mode = 937;
                                    isSaved = true;
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            }
                        }
                    }).show();
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farm_reg_en_lbl_modify_bank_details,
                    getResources().getString(R.string.str_lot_collection_en_success_msg),
                    new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            onBackPressed();
                        }
                    }).show();
            // Set after show() returns and before the user dismisses the dialog, so the caller
            // sees true at once.
            isSaved = true;

        }

        return isSaved;
    }

}
