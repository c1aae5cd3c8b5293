package com.fenvivio.msp.pc.activities;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.AsteriskPasswordTransformationMethod;
import java.util.ArrayList;

/**
 * Screen for viewing or editing one farmer record. Which fields show and which can be edited
 * depend on _mode, on whether the record is manual or synced, and on isFromScan.
 */
public class FarmerModificationActivity extends AppCompatActivity
        implements
        OnSMSReceiveListener, ImageListener {


    private EditText edtFirstName;
    private EditText edtGender;
    private EditText edtMobileNo;
    private EditText edtRationNo;
    private EditText edtPanNo;

    private EditText edtIdNumber, etdAadharNo01, etdAadharNo02, etdAadharNo03;

    private EditText edtVillage, edtPincode, edtAddress;

    private EditText edtAge;

    private AutoCompleteTextView edtTaluka;
    private AutoCompleteTextView edtState, edtDistrict;

    private Spinner spnDocType, spnCategory;

    private Spinner spnGender;

    private Button btnSave;
    private Button btnSync;
    private Button btnBankDetails;
    private TextView txtCategory;

    /**
     * Replaced by the pincode lookup in SetPinCodeData, so it can become null there rather than
     * stay an empty list.
     */
    ArrayList<ModelLocation> LocationList = new ArrayList<>();

    private ImageButton btnfetchDistrict, btnfetchTaluka, btnfetchPincode;

    private AppPreferences _pref;

    private TableRow tableRowVTC;
    private TableRow tableRowIdType;
    private ScrollView layoutFarmerdetails;

    private ModelFarmerRegistration _farmerRegistration;
    private LinearLayout lnAdharNo;
    private boolean isFromScan = false;
    /**
     * Set only when the lookup for the stored pincode returned rows. Otherwise it stays null.
     */
    private String oldPincode = null;
    private int _mode;

    /**
     * When empty or null, the ID number may still be entered. Otherwise the ID field is locked for
     * records that are neither manual nor synced.
     */
    String _oldIdProofNo;
    View.OnFocusChangeListener onPincodeFocusChangeListener;

    /**
     * Sets visibility by _mode, then input filters, then data and location state. Each later step
     * can override what an earlier one set.
     */
    private void handleUI() {
        if (DatabaseUtils.getAdharPaymentFlag(this))
            btnBankDetails.setVisibility(View.GONE);
        // This branch never calls setEnableUIFields, so fields keep the enabled state from the
        // layout. Only the pincode focus listener is attached.
        if (_mode == 93847) {
            btnSave.setVisibility(View.INVISIBLE);
            btnSync.setVisibility(View.INVISIBLE);
            layoutFarmerdetails.setVisibility(View.GONE);
            tableRowVTC.setVisibility(View.GONE);
            tableRowIdType.setVisibility(View.GONE);
            edtGender.setVisibility(View.VISIBLE);
            spnGender.setVisibility(View.GONE);
            edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
        } else if (_mode == 937) {
            btnSave.setVisibility(View.VISIBLE);
            btnSync.setVisibility(View.VISIBLE);
            // If reading the record throws, for example when _farmerRegistration is null, the text
            // gender field is shown instead of the spinner.
            try {
                if (_farmerRegistration.isManual()) {
                    edtGender.setVisibility(View.GONE);
                    spnGender.setVisibility(View.VISIBLE);
                } else {
                    edtGender.setVisibility(View.VISIBLE);
                    spnGender.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                edtGender.setVisibility(View.VISIBLE);
                spnGender.setVisibility(View.GONE);
            }
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            setEnableUIFields();
        } else if (_mode == 934) {
            btnSave.setVisibility(View.VISIBLE);
            btnSync.setVisibility(View.VISIBLE);
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            edtGender.setVisibility(View.GONE);
            spnGender.setVisibility(View.VISIBLE);
            setEnableUIFields();
        } else {
            btnSave.setVisibility(View.INVISIBLE);
            btnSync.setVisibility(View.GONE);
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            edtGender.setVisibility(View.VISIBLE);
            spnGender.setVisibility(View.GONE);
            btnfetchDistrict.setVisibility(View.INVISIBLE);
            btnfetchTaluka.setVisibility(View.INVISIBLE);
            btnfetchPincode.setVisibility(View.INVISIBLE);
            setEnableUIFields();
        }

        // setFilters replaces the whole filter array. Any length limit set in the layout is
        // therefore dropped, and state, district and address get AllCaps with no length limit.
        if (_mode != 9398) {

            edtFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(35)});
            edtGender.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
            // Twelve characters, the same width as the "XXXXXXXXXXXX" placeholder used for a
            // missing semi-masked document.
            edtIdNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
            edtState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edtDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edtTaluka.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
            edtVillage.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
            edtAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        }

        setupData();
        // Must run after setEnableUIFields, which disables state, district and taluka for unsynced
        // manual records. This method re-enables them when the pincode has no stored locations. In
        // the reverse order that re-enabling would be undone.
        SetPinCodeData();
        // Category views are shown only when at least one category is stored for the current
        // instance ID.
        if (DatabaseUtils.getFarmerCategory(this, _pref.getInstanceID()).size() > 0) {
            spnCategory.setVisibility(View.VISIBLE);
            txtCategory.setVisibility(View.VISIBLE);
        } else {
            spnCategory.setVisibility(View.GONE);
            txtCategory.setVisibility(View.GONE);
        }

        // Runs last, so scanned entries never show the fetch buttons, whatever the mode branch
        // set.
        if (isFromScan) {
            btnfetchDistrict.setVisibility(View.INVISIBLE);
            btnfetchTaluka.setVisibility(View.INVISIBLE);
            btnfetchPincode.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Acts only on manual records that are not yet synced. Null records and other records are left
     * as they are.
     */
    private void SetPinCodeData() {

        String pin = "";

        if (_farmerRegistration != null) {

            // Unsynced manual records: resolve locations from the stored pincode
            if (_farmerRegistration.isManual() && !_farmerRegistration.isSynced()) {
                pin = _farmerRegistration.getPincode();
                LocationList = DatabaseUtils.getTalukaByPin(this, pin);

                // With no locations for the pincode, state, district and taluka become plain
                // editable text with no suggestion adapters and no focus listeners.
                if (LocationList == null || LocationList.size() == 0) {
                    edtState.setEnabled(true);
                    edtDistrict.setEnabled(true);
                    edtTaluka.setEnabled(true);
                    edtState.setAdapter(null);
                    edtDistrict.setAdapter(null);
                    edtTaluka.setAdapter(null);
                    edtState.setOnFocusChangeListener(null);
                    edtDistrict.setOnFocusChangeListener(null);
                } else {
                    SetDataEnabilityOnPin();
                    oldPincode = pin;
                }

                // Attached in both outcomes, so the lookup can run again when the pincode field
                // changes focus.
                edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
            }
        }

    }

    /**
     * Four cases, by the manual and synced flags, plus a null record for a new entry. Age is
     * disabled in every case.
     */
    private void setEnableUIFields() {
        if (_farmerRegistration != null) {

            // A synced record is read-only, manual or not.
            if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(false);

                edtIdNumber.setEnabled(false);
                etdAadharNo01.setEnabled(false);
                etdAadharNo02.setEnabled(false);
                etdAadharNo03.setEnabled(false);
                edtAge.setEnabled(false);

                spnGender.setEnabled(false);
                edtGender.setEnabled(false);

                edtMobileNo.setEnabled(false);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(false);
                edtPincode.setEnabled(false);
                edtAddress.setEnabled(false);
                spnDocType.setEnabled(false);
                spnCategory.setEnabled(false);
                edtRationNo.setEnabled(false);
                edtPanNo.setEnabled(false);
                // getIdProofType must not be null here, because equalsIgnoreCase is called on it
                // directly.
                if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                    edtIdNumber.setVisibility(View.GONE);
                    lnAdharNo.setVisibility(View.VISIBLE);
                    String maskedAdharNo = Utils.getMaskedAadharNumber();
                    // Only the first two pieces are used. The third Aadhaar box is filled from the
                    // record's semi-masked document instead.
                    String[] maskedAdhar = splitByNumber(maskedAdharNo, 4);
                    etdAadharNo01.setText(maskedAdhar[0]);
                    etdAadharNo02.setText(maskedAdhar[1]);
                    String semiMaskedIdDoc = Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc());
                    etdAadharNo03.setText(semiMaskedIdDoc);


                    // Shows the first two groups as asterisks while their text stays in the field.
                    etdAadharNo01.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                    etdAadharNo02.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    edtIdNumber.setVisibility(View.VISIBLE);
                    lnAdharNo.setVisibility(View.GONE);
                    // Null, "NULL" in any case, "" and a single space all count as missing and
                    // show twelve X's. Two spaces count as a value and are shown as is.
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() != null && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? _farmerRegistration.getSemiMaskDoc() : "XXXXXXXXXXXX");
                }


            } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(false);
                edtIdNumber.setEnabled(false);
                etdAadharNo01.setEnabled(false);
                etdAadharNo02.setEnabled(false);
                etdAadharNo03.setEnabled(false);

                edtAge.setEnabled(false);
                spnGender.setEnabled(false);
                edtGender.setEnabled(false);

                edtMobileNo.setEnabled(false);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(false);
                edtPincode.setEnabled(false);
                edtAddress.setEnabled(false);
                spnDocType.setEnabled(false);
                spnCategory.setEnabled(false);
                edtRationNo.setEnabled(false);
                edtPanNo.setEnabled(false);
                if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                    edtIdNumber.setVisibility(View.GONE);
                    lnAdharNo.setVisibility(View.VISIBLE);


                    String maskedAdharNo = Utils.getMaskedAadharNumber();
                    String[] maskedAdhar = splitByNumber(maskedAdharNo, 4);
                    etdAadharNo01.setText(maskedAdhar[0]);
                    etdAadharNo02.setText(maskedAdhar[1]);
                    String semiMaskedIdDoc = Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc());
                    etdAadharNo03.setText(semiMaskedIdDoc);
                } else {
                    edtIdNumber.setVisibility(View.VISIBLE);
                    lnAdharNo.setVisibility(View.GONE);
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() != null && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? _farmerRegistration.getSemiMaskDoc() : "XXXXXXXXXXXX");
                }

            } else if (_farmerRegistration.isManual() && !_farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(true);
                edtIdNumber.setEnabled(true);
                etdAadharNo01.setEnabled(true);
                etdAadharNo02.setEnabled(true);
                etdAadharNo03.setEnabled(true);
                edtAge.setEnabled(false);

                spnGender.setEnabled(true);
                edtGender.setEnabled(true);

                edtMobileNo.setEnabled(true);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(true);
                edtPincode.setEnabled(true);
                edtAddress.setEnabled(true);
                spnDocType.setEnabled(true);
                spnCategory.setEnabled(true);
                edtRationNo.setEnabled(true);
                edtPanNo.setEnabled(true);

            } else {
                spnCategory.setEnabled(true);
                if (TextUtils.isEmpty(_farmerRegistration.getFirstName())) {
                    edtFirstName.setEnabled(true);
                } else {
                    edtFirstName.setEnabled(false);
                }

                TextUtils.isEmpty(_farmerRegistration.getFatherName());

                if (TextUtils.isEmpty(_oldIdProofNo)) {
                    edtIdNumber.setEnabled(true);

                    // For Aadhaar the three-part box replaces the single ID field.
                    if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                        edtIdNumber.setVisibility(View.GONE);
                        lnAdharNo.setVisibility(View.VISIBLE);
                        etdAadharNo01.setEnabled(true);
                        etdAadharNo02.setEnabled(true);
                        etdAadharNo03.setEnabled(true);
                    } else {
                        edtIdNumber.setVisibility(View.VISIBLE);
                        lnAdharNo.setVisibility(View.GONE);
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    }

                } else {
                    edtIdNumber.setEnabled(false);
                }
                if (_farmerRegistration.getAge() > 0) {
                    edtAge.setEnabled(false);
                } else {
                    edtAge.setEnabled(false);
                }

                // Scanned entries use the text gender field and others use the spinner. Only the
                // widget in use is locked or unlocked.
                if (isFromScan) {
                    if (TextUtils.isEmpty(_farmerRegistration.getGender())) {
                        edtGender.setEnabled(true);
                    } else {
                        edtGender.setEnabled(false);
                    }
                } else {
                    if (TextUtils.isEmpty(_farmerRegistration.getGender())) {
                        spnGender.setEnabled(true);
                    } else {
                        spnGender.setEnabled(false);
                    }
                }

                if (TextUtils.isEmpty(_farmerRegistration.getMobileNumber())) {
                    edtMobileNo.setEnabled(true);
                } else {
                    edtMobileNo.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getState())) {
                    edtState.setEnabled(true);
                } else {
                    edtState.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getDistrict())) {
                    edtDistrict.setEnabled(true);
                } else {
                    edtDistrict.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getTaluka())) {
                    edtTaluka.setEnabled(true);
                } else {
                    edtTaluka.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getPincode())) {
                    edtPincode.setEnabled(true);
                } else {
                    edtPincode.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getAddress())) {
                    edtAddress.setEnabled(true);
                } else {
                    edtAddress.setEnabled(false);
                }

            }
        } else {
            edtFirstName.setEnabled(true);
            edtIdNumber.setEnabled(true);
            etdAadharNo01.setEnabled(true);
            etdAadharNo02.setEnabled(true);
            etdAadharNo03.setEnabled(true);
            edtAge.setEnabled(false);
            spnGender.setEnabled(true);
            edtGender.setEnabled(true);
            edtMobileNo.setEnabled(true);
            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            edtVillage.setEnabled(true);
            edtPincode.setEnabled(true);
            edtAddress.setEnabled(true);
            spnDocType.setEnabled(true);
            spnCategory.setEnabled(true);
            edtRationNo.setEnabled(true);
            edtPanNo.setEnabled(true);
            edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
        }

    }

}
