package com.fenvivio.msp.pc.activities;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.utils.ImageListener;

/**
 * A screen for modifying farmer details. It also receives SMS events through OnSMSReceiveListener
 * and image events through ImageListener.
 */
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private AppPreferences _pref;
    private TextView txtTitleBarText;
    private Button btnSave, btnBack, btnSync, btnBankDetails, btnLandDetails;
    private TextView txtFirstName, txtAge, txtMobileNo, txtGender, txtIdType, txtIdNumber, txtCategory,
            txtState, txtDistrict, txtTaluka, txtVillage, txtAddress, txtPincode, txtRationNo, txtPanNo, txtDateOfBirth;
    private Spinner spnCategory;

    String farm_reg_msg_registered_en, str_farmer_registration_en_alrt_saved_successfully, farm_reg_msg_already_registered_en;
    String str_spn_en_select;
    /**
     * The _mar_ and _en_ in these field names do not say which language they hold. Every case in
     * setupDataLanguageSpecific fills them from its own resources.
     */
    String str_farmer_registration_mar_lbl_err_first_nm, str_farmer_registration_mar_lbl_err_mob_no, str_farmer_registration_mar_lbl_err_id_proof_type, str_farmer_registration_mar_lbl_err_id_no, str_farmer_registration_mar_lbl_err_category;
    String str_farmer_registration_mar_lbl_err_select_state, str_farmer_registration_mar_lbl_err_select_dist, str_farmer_registration_mar_lbl_err_dist, str_farmer_registration_mar_lbl_err_vil, str_farmer_registration_mar_lbl_err_taluka, str_farmer_registration_mar_lbl_err_address, str_farmer_registration_mar_lbl_err_state;
    String str_farmer_registration_mar_lbl_err_aadhar_length, str_farmer_registration_mar_lbl_err_mobile_length, str_farmer_registration_mar_lbl_err_pincode_length;



    /**
     * Sets labels, button texts and the message strings used later for validation and alerts. Only
     * -1, 1 and 2 are handled. Any other value changes nothing, so string fields not set earlier
     * stay null.
     */
    private void setupDataLanguageSpecific(int language) {
        switch (language) {
            // Uses the same English labels as case 1, but the title comes from the lot collection
            // title and the alert uses the registered message rather than the modified one.
            case -1:
                txtTitleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
                btnBack.setText(R.string.str_farmer_registration_en_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_en_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_en_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_en_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_en_lbl_id);
                txtState.setText(R.string.str_farmer_registration_en_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_en_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_en_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_en_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_en_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_en_lbl_pin_code);
                txtRationNo.setText(R.string.str_farmer_registration_en_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_en_lbl_pan);
                txtDateOfBirth.setText(R.string.str_farmer_registration_en_lbl_date_of_birth);
                btnSave.setText(R.string.str_farmer_registration_en_btn_save);
                btnSync.setText(R.string.str_farmer_registration_en_btn_sync);

                str_spn_en_select = getResources().getString(R.string.str_spn_en_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_no);

                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_en_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_en_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_en_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_en_lbl_err_first_nm);

                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_en_alrt_saved_successfully);
                // This is the only case that loads farm_reg_msg_registered_en from the registered
                // resource. Cases 1 and 2 load the modified message into the same field.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_en);

                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);

                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_en_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_en_lbl_err_caste_select);
                break;
            // Leaves btnBankDetails and btnLandDetails untouched, as case -1 does, so they keep
            // whatever text they had before.
            case 1:
                txtTitleBarText.setText(R.string.str_farmer_registration_en_title);
                btnBack.setText(R.string.str_farmer_registration_en_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_en_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_en_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_en_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_en_lbl_id);
                txtState.setText(R.string.str_farmer_registration_en_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_en_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_en_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_en_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_en_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_en_lbl_pin_code);
                txtRationNo.setText(R.string.str_farmer_registration_en_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_en_lbl_pan);
                txtDateOfBirth.setText(R.string.str_farmer_registration_en_lbl_date_of_birth);
                btnSave.setText(R.string.str_farmer_registration_en_btn_save);
                btnSync.setText(R.string.str_farmer_registration_en_btn_sync);


                str_spn_en_select = getResources().getString(R.string.str_spn_en_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_no);
                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);
                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_en_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_en_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_en_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_en_lbl_err_first_nm);
                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_en_alrt_saved_successfully);
                // The field keeps its registered name but holds the modified message here, so
                // alerts shown through it differ between case -1 and this case.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_modified_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_en);
                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_en_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_en_lbl_err_caste_select);
                break;
            // The only case that also sets btnBankDetails and btnLandDetails. Any new language
            // case must set them too, or switching into it leaves their previous text.
            case 2:
                txtTitleBarText.setText(R.string.str_farmer_registration_mar_title);
                btnBack.setText(R.string.str_farmer_registration_mar_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_mar_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_mar_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_mar_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_mar_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_mar_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_mar_lbl_id);
                txtState.setText(R.string.str_farmer_registration_mar_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_mar_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_mar_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_mar_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_mar_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_mar_lbl_pin_code);
                txtDateOfBirth.setText(R.string.str_farmer_registration_mar_lbl_date_of_birth);
                txtRationNo.setText(R.string.str_farmer_registration_mar_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_mar_lbl_pan);
                btnBankDetails.setText(R.string.str_farmer_registration_mar_btn_bank_details);
                btnLandDetails.setText(R.string.str_farmer_registration_mar_btn_land_details);
                btnSave.setText(R.string.str_farmer_registration_mar_btn_save);
                btnSync.setText(R.string.str_farmer_registration_mar_btn_sync);

                // The select prompt is loaded into str_spn_en_select, so spinner code reads one
                // field whatever the language.
                str_spn_en_select = getResources().getString(R.string.str_spn_mar_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_id_no);
                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_first_nm);
                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_mar_alrt_saved_successfully);
                // Loaded from the same _en_ resource as case 1, unlike the other messages in this
                // case.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_modified_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_mar);
                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_dist);

                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_mar_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_caste_select);
                break;
        }
    }

    /**
     * True when there are no farmer categories for the current instance ID. In that case the
     * spinner is never read. Otherwise a selection at position 0 counts as no choice made. Each
     * call queries the database again.
     */
    private boolean isCasteValid() {
        // The size() <= 0 test comes first so that the spinner position is checked only when
        // categories exist to choose from.
        return DatabaseUtils.getFarmerCategory(this, _pref.getInstanceID()).size() <= 0
                || spnCategory.getSelectedItemPosition() != 0;
    }

    /**
     * Splits s into consecutive pieces of chunkSize characters, with only the last piece allowed
     * to be shorter. For example, "ABCDEFGHIJ" with chunkSize 4 gives "ABCD", "EFGH", "IJ". An
     * empty s gives an empty array. chunkSize must be positive: zero throws ArithmeticException at
     * the division, and a negative value can produce a negative array size.
     */
    private static String[] splitByNumber(String s, int chunkSize)
    {
        // The array size is the ceiling of length / chunkSize, fixed before the loop. For 10
        // characters and chunkSize 4 that is 10 / 4 = 2, then the remainder 2 raises it to 3.
        int arraySize = s.length() / chunkSize;

        // Adds a slot only when characters are left over. When the length is an exact multiple, as
        // 8 with chunkSize 4, the size stays at 2 and there is no empty trailing piece.
        if(s.length() % chunkSize > 0)
            arraySize++;

        String[] returnArray = new String[arraySize];

        // The precomputed size controls the iteration count. The remaining text reaches chunkSize
        // or fewer characters exactly at the last index, so every slot is filled.
        for(int index = 0; index < returnArray.length; index++)
        {
            // A strict comparison, so text exactly chunkSize long goes to the else branch and is
            // stored whole. That only happens on the final iteration.
            if(s.length() > chunkSize)
            {
                returnArray[index] = s.substring(0, chunkSize);
                // Reassigns only the local copy of the reference. The caller's string is
                // unchanged.
                s = s.substring(chunkSize);
            }
            else
                returnArray[index] = s;
        }

        return returnArray;
    }
}
