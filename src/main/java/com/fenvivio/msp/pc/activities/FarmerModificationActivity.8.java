package com.fenvivio.msp.pc.activities;

import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener{

    private EditText edtFirstName;
    private EditText edtMobileNo;
    private EditText edtDateOfBirth,edtRationNo,edtPanNo;
    private EditText edtAge;
    private Spinner spnGender;
    private EditText edtPincode;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtTaluka;
    private EditText edtVillage;
    private EditText edtAddress;
    private Spinner spnDocType;
    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03,edtIdNumber ;
    private Spinner spnCategory;
    private AppPreferences _pref;
    private int _mode ;
    private boolean isFromScan=false;
    private ModelFarmerRegistration _farmerRegistration;
    private boolean aadharAuthenticationCompleted;
    String str_farmer_registration_mar_lbl_err_aadhar_length;

    String str_farmer_registration_mar_lbl_err_first_nm;
    String str_farmer_registration_mar_lbl_err_pincode_length;


    String str_farmer_registration_mar_lbl_err_state;

    String str_farmer_registration_mar_lbl_err_dist;

    String str_farmer_registration_mar_lbl_err_taluka;

    String str_farmer_registration_mar_lbl_err_vil;
    String str_farmer_registration_mar_lbl_err_address;

    String str_farmer_registration_mar_lbl_err_id_proof_type;
    String str_farmer_registration_mar_lbl_err_id_no;
    String str_farmer_registration_mar_lbl_err_mob_no;
    String str_farmer_registration_mar_lbl_err_mobile_length;

    String str_farmer_registration_mar_lbl_err_category;
    String _oldIdProofType,_oldIdProofNo,_farmerTacId;
    private byte[] profileImgByteArray;
    ModelFarmerRegistrationResponse response;

    private String authType;
    /**
     * Shows a dialog for the first rule that fails and returns false, so only one message appears
     * per call. Returns true when a farmer is loaded, or the mode is 934, and every check passes.
     * With no farmer loaded and any other mode it returns true without checking any field.
     */
    private boolean isValid(){
        boolean result = false;
        // Joined before any branch, so the Aadhaar parts are read even when the selected document
        // type uses a different field.
        String str_aadhaar = etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString();
        if(_farmerRegistration != null){
            int idPos = spnDocType.getSelectedItemPosition();
            // The scan branch accepts a mobile number of ten or more characters, checks PAN only
            // when the age visibility flag is on, and has no photo or pincode check. The branch
            // below needs exactly ten mobile characters and exactly six pincode characters.
            if(isFromScan){
                if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length()< 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }else if (_pref.getFarmerAgeVisibilityFlag() && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    // The category notice is shown, but the form still counts as valid
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }else{
                    result = true;
                }
            }else{

                // Checked before any text field, so a missing profile photo is reported first. A
                // zero-length array counts as missing.
                if(_pref.getImageCaptureReg().equalsIgnoreCase("Y") && profileImgByteArray.length == 0){

                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please capture profile image for registration.").show();

                }else if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length()!= 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }else if(edtPanNo.getText() != null && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }else if(edtPincode.getText().toString().trim().length()!= 6) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_pincode_length).show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    // This runs before the softer check below, so with the mandatory flag on an
                    // unset category blocks the form instead of only showing the notice.
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }else{
                    result = true;
                }
            }
        }
        else{
            // Without a loaded farmer only the registration form mode is checked
            if (_mode == 934)
            {
                // Position 0 is the prompt and -1 means nothing is selected. Position 1 uses the
                // three Aadhaar fields, whose joined text must be 12 characters, for example 4 + 4
                // + 4. Any later position uses the single ID number field. In this mode the
                // pincode only needs at least six characters.
                int idPos = spnDocType.getSelectedItemPosition();
                if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }
                else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length() < 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(edtPanNo.getText() != null && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }
                else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }
                else if(idPos == -1 || idPos == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_proof_type).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo01.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo02.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo03.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && str_aadhaar.length() != 12) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_aadhar_length).show();
                }else if(idPos > 1 && TextUtils.isEmpty(edtIdNumber.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(edtPincode.getText().toString().trim().length() < 6) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_pincode_length).show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }
                else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }
                else{
                    result = true;
                }
            }
            else
            {
                result = true;
            }
        }
        return result;
    }




    /**
     * Read per centre from the local database on every call, so each helper below queries again.
     */
    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this,_pref.getCenterID());
    }

    /**
     * Returns true only when the centre requires authentication and the stored farmer's Aadhaar
     * flag is "N", ignoring case. An empty flag gives false. With no farmer loaded it gives false
     * and also shows a dialog.
     */
    private boolean isAadharVerified() {
        if(isAadharAuthRequired() ) {
            if(_farmerRegistration != null) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
                if(!TextUtils.isEmpty(farmer.getIsAadhaarVerified())){
                    return farmer.getIsAadhaarVerified().equalsIgnoreCase("N");
                }
            }
            else
            {
                DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();
            }

        }
        return false;
    }

    /**
     * Applies the same test to the stored auth flag, but whether or not the centre requires
     * authentication.
     */
    private boolean isAadharAuthFlag() {

        if(_farmerRegistration != null) {
            ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
            if(!TextUtils.isEmpty(farmer.getIsAuthFlag())){
                return farmer.getIsAuthFlag().equalsIgnoreCase("N");
            }
        }
        else
        {
            DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();
        }


        return false;
    }

    /**
     * Works like isAadharVerified but reads the mobile flag, and shows no dialog when no farmer is
     * loaded.
     */
    private boolean isMobileVerified() {
        if(isAadharAuthRequired()) {
            if(_farmerRegistration != null) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
                if(!TextUtils.isEmpty(farmer.getIsMobileNumberVerified())) {
                    return farmer.getIsMobileNumberVerified().equalsIgnoreCase("N");
                }
            }
        }

        return false;
    }

    // Filter names the location field to compare: "District", "Pincode", "Taluka" or "State"
    private boolean isExist(String strstate,ArrayList<ModelLocation> StateDistricList, String Filter)
    {
        // Only the input is trimmed, so list values must match exactly apart from case. An empty
        // list or an unrecognised filter gives false.
        boolean isExist = false;
        for (ModelLocation item : StateDistricList)
        {
            if (Filter.equalsIgnoreCase("District") && item.getDistrict().equalsIgnoreCase(strstate.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("Pincode") && item.getPincode().equalsIgnoreCase(strstate.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("Taluka") && item.getTalukaName().equalsIgnoreCase(strstate.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("State") && item.getState().equalsIgnoreCase(strstate.trim()))
            {
                isExist = true;
                break;
            }

        }
        return isExist;
    }

    /**
     * Copies the form into the loaded farmer and writes it locally. Returns true only after both
     * database calls finish. Any exception, including a non-numeric age, is printed and gives
     * false, possibly after the farmer row has already been written.
     */
    private boolean performSave(boolean isSaved, boolean isModified){
        boolean status = false;
        try{


                // The category is looked up by the spinner's displayed text. When nothing matches,
                // or the stored values are empty, the farmer keeps its previous code and name.
                ModelCategory modelCategory = DatabaseUtils.getFarmerCategoryCode(this, _pref.getInstanceID(), spnCategory.getSelectedItem().toString());
                if(modelCategory != null) {
                    if (!TextUtils.isEmpty(modelCategory.getCategoryCode())) {
                        _farmerRegistration.setCategoryCode(modelCategory.getCategoryCode());
                    }

                }

                if(modelCategory != null) {
                    if (!TextUtils.isEmpty(modelCategory.getCategoryName())) {
                        _farmerRegistration.setCategoryName(modelCategory.getCategoryName());
                    }

                }


            _farmerRegistration.setFirstName(edtFirstName.getText().toString());

            _farmerRegistration.setMobileNumber(edtMobileNo.getText().toString());
            // A blank age is stored as -1.
            _farmerRegistration.setAge(!TextUtils.isEmpty(edtAge.getText().toString()) ? Integer.parseInt(edtAge.getText().toString()) : -1);
            // Position 0 is the prompt and is stored as an empty gender.
            _farmerRegistration.setGender(spnGender.getSelectedItemPosition() != 0 ? spnGender.getSelectedItem().toString() : "");
            _farmerRegistration.setPincode(edtPincode.getText().toString());
            // The same text fills both the state and the state name, and the district fields work
            // the same way.
            _farmerRegistration.setState(edtState.getText().toString());
            _farmerRegistration.setDistrict(edtDistrict.getText().toString());
            _farmerRegistration.setStateName(edtState.getText().toString());
            _farmerRegistration.setDistrictName(edtDistrict.getText().toString());
            _farmerRegistration.setTaluka(edtTaluka.getText().toString());
            _farmerRegistration.setVillage(edtVillage.getText().toString());
            _farmerRegistration.setAddress(edtAddress.getText().toString());
            _farmerRegistration.setModified(isModified);
            _farmerRegistration.setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
            // A photo taken in the camera screen wins over the path in the earlier response. If
            // neither exists, the previous path stays.
            if(CustomCameraActivity.file!=null)
            {
                _farmerRegistration.setProfImgPath(CustomCameraActivity.file.getName());
            }else if(response.getFarmerObject().getProfImgPath()!=null){
                _farmerRegistration.setProfImgPath(response.getFarmerObject().getProfImgPath());
            }

            // The farmer ID is taken from the field, not from the farmer object, and is set before
            // the auth type lookup and both database calls.
            _farmerRegistration.setFarmerTacId(_farmerTacId);
            // The image is marked as modified whenever the record is, and a false value never
            // clears an earlier true.
            if(isModified) {
                _farmerRegistration.setIsImageModified(true);
            }

            // The caller's isSaved value becomes the synced state.
            _farmerRegistration.setSynced(isSaved);
            _farmerRegistration.setDateofbirth(edtDateOfBirth.getText().toString());
            // Ration and PAN numbers are written only when non-empty, so clearing a field keeps
            // the stored value.
            if(edtRationNo.getText()!= null && !TextUtils.isEmpty(edtRationNo.getText().toString())){
                _farmerRegistration.setRationno(edtRationNo.getText().toString());
            }
            if(edtPanNo.getText()!= null && !TextUtils.isEmpty(edtPanNo.getText().toString())){
                _farmerRegistration.setPanno(edtPanNo.getText().toString());
            }

            // In any mode other than 0, KYC follows this screen's own authentication result and
            // the auth type held in this activity.
            if(_mode != 0) {
                if (!aadharAuthenticationCompleted){
                    _farmerRegistration.setIsKYCVerified("N");

                }

                else
                {
                    _farmerRegistration.setIsKYCVerified("Y");

                }
                _farmerRegistration.setAuthType(authType);
            }
            else
            {
                // In mode 0, KYC is "Y" only when neither stored flag is "N", or when the centre
                // does not require authentication.
                if (!isAadharVerified() && !isMobileVerified())
                {
                    _farmerRegistration.setIsKYCVerified("Y");

                }

                else
                {
                    _farmerRegistration.setIsKYCVerified("N");
                }
                // Looked up by the ID proof number already on the farmer, since this method does
                // not change that number.
                String m_authType = DatabaseUtils.getAuthType(this, _farmerRegistration.getIdProofNumber());
                _farmerRegistration.setAuthType(m_authType);
            }


            // The ID proof number and type held before editing are passed along with the updated
            // farmer.
            DatabaseUtils.insertOrUpdateFarmerDetails(this, _farmerRegistration,false,_oldIdProofNo,_oldIdProofType);
            // Runs only after the farmer is written, and always sets the flag to "Y" for this
            // farmer and instance.
            DatabaseUtils.getInstance().updateAadharAuthFlag(this,_farmerRegistration.getFarmerTacId(),_pref.getInstanceID(),"Y");
            status = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return status;
    }

}
