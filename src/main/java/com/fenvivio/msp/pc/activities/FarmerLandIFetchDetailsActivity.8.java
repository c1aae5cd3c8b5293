package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.security.AdharAuthentication;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.util.ArrayList;

public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private AutoCompleteTextView edtTaluka;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtState;
    private Spinner spnLandType;
    private Spinner spnCommodity;
    private RadioGroup radGrpIsForestLand;
    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03;
    ModelFarmerRegistration modelFarmerRegistration;
    private boolean isAdharValid;


    //region onFocusChangeListener
    View.OnFocusChangeListener onDistrictFocusChangeListener;
    View.OnFocusChangeListener onTalukaFocusChangeListener;
    //endregion onFocusChangeListener


    private Location mLastLocation;


    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    // variable for location request
    private LocationRequest mLocationRequest;

    private int position;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    private String farmerId, idProofType, idProofNo;
    private String districtCode, stateCode, talukaCode;
    // Application preferences
    private AppPreferences pref;
    private TextView edtSurNo;
    private EditText edtForestSrNo, edtForestFileNo, edtForestPlotNo;
    private EditText edtLandArea;
    private RadioGroup radGrpOwnerIDType;
    private EditText edtOwnerName, edtOwnerIDNumber, edtOwnerMobileNumber;
    private ModelLandDetails landDetails;

    private void getCaptureFingerprint(String aadhaarNo, Boolean check) {
        String pkgName = "com.secugen.rdservice";

        // The capture intent is sent only when this package is installed. Otherwise a dialog is
        // shown and nothing is launched.
        if (appInstalledOrNot(pkgName)) {
            Intent intent2 = new Intent();
            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");

            // The env attribute follows pref.getIsUATConnected(). The capture result is delivered
            // to the callback registered with activityResultLauncher.
            intent2.putExtra("PID_OPTIONS",
                    "<Auth ver=\"1.0\"><Opts env=" + (pref.getIsUATConnected() ? "\"PP\"" : "\"P\"") + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"NA\"/>" +
                            "</Auth>");

            activityResultLauncher.launch(intent2);
        } else {
            DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
        }
    }

    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            // NameNotFoundException is the only signal that the package is absent, so it maps to
            // false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    private void setDistrictAndTalukaAdapters() {

        // The adapters are set only when the land record already has both a state and a district.
        // Both fields are then disabled, so the loaded location cannot be changed here.
        if (landDetails != null && landDetails.getState() != null && landDetails.getDistrict() != null) {
            ArrayList<ModelLocation> districtLocations = DatabaseUtils.getDistrictByStateCode(this,  landDetails.getState());
            DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter(this, districtLocations, null);
            districtAutoSuggestAdapter.notifyDataSetChanged();
            edtDistrict.setAdapter(districtAutoSuggestAdapter);
            // Suggestions appear after one typed character.
            edtDistrict.setThreshold(1);
            edtDistrict.setEnabled(false);
            edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

            // Get taluka list from DB and set it to adapter
            ArrayList<ModelLocation> talukaList = DatabaseUtils.getTalukaByStateAndDistrictCode(this, landDetails.getState(), landDetails.getDistrict());
            TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter(this, talukaList, null, null);
            talukaAutoSuggestAdapter.notifyDataSetChanged();
            edtTaluka.setAdapter(talukaAutoSuggestAdapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(false);
            edtTaluka.setOnFocusChangeListener(onTalukaFocusChangeListener);
        }
    }

    /**
     * this function check if Farmer Survey No. , Commodity, Season, State, District and Taluka already exist or not
     *
     * @param landDetailsList  List of Land details
     * @param surveyNumber     Survey Number
     * @param commodity        Commodity Name
     * @param seasonId         Season Id
     * @param position         Position of item in list, -1 if none is skipped
     * @param stateCode        State Code
     * @param districtCode     District Code
     * @param talukaCode       Taluka Code
     * @return return true if exists otherwise false
     */
    private static boolean isSurveyNoCommodityExists(ArrayList<ModelLandDetails> landDetailsList, String surveyNumber, String commodity, String seasonId, int position, String stateCode, String districtCode, String talukaCode) {
        boolean isAvailable = false;
        if (landDetailsList != null) {
            int size = landDetailsList.size();
            // position -1 means a new record, so every entry is compared. Any other value is the
            // index of the record being edited, and that index is skipped.
            if (position != -1) {
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        ModelLandDetails landDetails = landDetailsList.get(i);
                        // All six fields are compared ignoring case, and each stored field must be
                        // non-null or the call throws.
                        if (landDetails.getCommodity().equalsIgnoreCase(commodity)
                                && landDetails.getSurveyNo().equalsIgnoreCase(surveyNumber)
                                && landDetails.getSeasonId().equalsIgnoreCase(seasonId)
                                && landDetails.getState().equalsIgnoreCase(stateCode)
                                && landDetails.getDistrict().equalsIgnoreCase(districtCode)
                                && landDetails.getTaluka().equalsIgnoreCase(talukaCode)
                        ) {
                            isAvailable = true;
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ModelLandDetails landDetails = landDetailsList.get(i);
                    if (landDetails.getCommodity().equalsIgnoreCase(commodity)
                            && landDetails.getSurveyNo().equalsIgnoreCase(surveyNumber)
                            && landDetails.getSeasonId().equalsIgnoreCase(seasonId)
                            && landDetails.getState().equalsIgnoreCase(stateCode)
                            && landDetails.getDistrict().equalsIgnoreCase(districtCode)
                            && landDetails.getTaluka().equalsIgnoreCase(talukaCode)) {
                        isAvailable = true;
                        break;
                    }
                }
            }
        }
        return isAvailable;
    }

    /**
     * Cuts text into pieces of at most size characters, the last one shorter when the length is
     * not a multiple of size. For example, a length of 10 with size 4 gives 10/4 + 1 = 3 pieces:
     * "1234", "5678", "90". Empty text gives an empty array, and size must be positive because
     * zero throws ArithmeticException.
     */
    private static String[] splitByNumber(String text, int size) {
        int length = text.length();
        int fragments = (length / size) + ((length % size > 0) ? 1 : 0);
        String[] arr = new String[fragments];
        int index = 0;

        while (index < fragments) {
            if (text.length() > size) {
                arr[index] = text.substring(0, size);

                // Drop the part already stored
                text = text.substring(size);

            } else {
                arr[index] = text;
            }

            // Increment count of substring by 1
            index++;
        }

        // Return the stored substring
        return arr;
    }

    private boolean isValid() {

        String aadharNo01 = etdAadharNo01.getText().toString();
        String aadharNo02 = etdAadharNo02.getText().toString();
        String aadharNo03 = etdAadharNo03.getText().toString();

        String aadharNo = aadharNo01 + aadharNo02 + aadharNo03;
        // The codes are looked up in order because the district lookup needs stateCode and the
        // taluka lookup needs both. An empty field leaves its code unchanged, but the empty-text
        // checks below reject that case before the stale code is used.
        if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
            stateCode = DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(this, stateCode, edtDistrict.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
            talukaCode = DatabaseUtils.getTalukaCode(this, stateCode, districtCode, edtTaluka.getText().toString().trim());
        }

        // Validate the details

        if (TextUtils.isEmpty(edtSurNo.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_surv_no).show();
        }
        else if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_comm).show();
        }
        else if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_land_state).show();
        }
        else if (TextUtils.isEmpty(stateCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_state).show();
        }
        else if (TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_land_dist).show();
        }
        else if (TextUtils.isEmpty(districtCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_dist).show();
        }
        else if (TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_land_taluka).show();
        }
        else if (TextUtils.isEmpty(talukaCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_taluka).show();
        }
        else if (TextUtils.isEmpty(edtLandArea.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_land_area).show();
        }
        else if (Double.parseDouble(edtLandArea.getText().toString().trim()) == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please enter valid area.").show();
        }
        else if (spnLandType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_land_type).show();
        }
        else if (isSurveyNoCommodityExists(DatabaseUtils.getFarmerLandDetails(this, idProofNo, idProofType, farmerId), edtSurNo.getText().toString(), spnCommodity.getSelectedItem().toString(), "", position, stateCode, districtCode, talukaCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Commodity and Survey Number already exists for this State, District and Taluka.").show();
        }
        else if(radGrpIsForestLand.getCheckedRadioButtonId()== -1){
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please select option for forest land available or not.").show();
        }
        else if(radGrpIsForestLand.getCheckedRadioButtonId()==R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes  && TextUtils.isEmpty(edtForestSrNo.getText().toString())){
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please enter forest land serial number.").show();
        }
        else if(radGrpIsForestLand.getCheckedRadioButtonId()==R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes  && TextUtils.isEmpty(edtForestFileNo.getText().toString())){
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please enter forest land file number.").show();
        }
        else if(radGrpIsForestLand.getCheckedRadioButtonId()==R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes  && TextUtils.isEmpty(edtForestPlotNo.getText().toString())){
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please enter forest land plot number.").show();
        }
        else{
            // Only land type position 2 requires owner name, ID type, mobile number and, depending
            // on the ID type, an ID number or Aadhaar.
            if (spnLandType.getSelectedItemPosition() == 2) {
                int selectedId = radGrpOwnerIDType.getCheckedRadioButtonId();
                if (TextUtils.isEmpty(edtOwnerName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_own_name).show();
                    return false;
                }
                if (selectedId == -1) {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_own_id_type).show();
                    return false;
                }
                if (selectedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter) {
                    if (TextUtils.isEmpty(edtOwnerIDNumber.getText().toString().trim())) {
                        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_own_id_num).show();
                        return false;
                    }
                }
                if (TextUtils.isEmpty(edtOwnerMobileNumber.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_land_details_en_err_own_mob_num).show();
                    return false;
                }
                // Only a minimum of 10 characters is enforced here.
                if (edtOwnerMobileNumber.getText().toString().trim().length() < 10) {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len).show();
                    return false;
                }
                if (selectedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                    // A positive result is kept in isAdharValid, so later calls skip
                    // authentication. A length other than 12 resets it to false.
                    if (!isAdharValid) {
                        isAdharValid = AdharAuthentication.authenticateAadharNumber(etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString());
                    }
                    if (TextUtils.isEmpty(aadharNo) || aadharNo.trim().length() != 12) {
                        isAdharValid = false;
                        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len).show();
                        return false;
                    }
                    if (!isAdharValid) {
                        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_invalid_aadhar).show();
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }


    private boolean isAadharAuthRequired() {
        // Check if Aadhaar Authentication is required for current center or not
        return DatabaseUtils.getAadhaarReqFlag(this, pref.getCenterID());
    }


    private boolean isAadharVerified() {
        // Returns true only when the center requires Aadhaar authentication and the stored
        // farmer's flag equals "N", ignoring case. It returns false when the flag is empty or
        // authentication is not required.
        if (isAadharAuthRequired()) {
            if (modelFarmerRegistration != null) {
                // The farmer is read again from the database by TAC id, so the flag reflects what
                // is stored rather than the copy held by this activity.
                ModelFarmerRegistration modelFarmerRegistration2 = DatabaseUtils.getFarmerFromDB(this, "", "", modelFarmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(modelFarmerRegistration2.getIsAadhaarVerified())) {
                    return modelFarmerRegistration2.getIsAadhaarVerified().equalsIgnoreCase("N");
                }
            }else{
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", "Farmer ID not found").show();
            }
        }
        return false;
    }

    private boolean isMobileVerified() {
        // This uses the same center-level Aadhaar flag as isAadharVerified and returns true only
        // when the stored mobile flag equals "N".
        if (isAadharAuthRequired()) {
            if (modelFarmerRegistration != null) {
                ModelFarmerRegistration modelFarmerRegistration2 = DatabaseUtils.getFarmerFromDB(this, "", "", modelFarmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(modelFarmerRegistration2.getIsMobileNumberVerified())) {
                    return modelFarmerRegistration2.getIsMobileNumberVerified().equalsIgnoreCase("N");
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back, result code 9423 is set with no data and the activity finishes. The key
            // event is still passed to super.
            setResult(9423, null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;
        Logger.log("onLocationChanged()");
    }

    protected void startLocationUpdates() {

        // When permission is missing, a request is started and no updates are registered. This
        // call must be made again after the permission is granted.
        if (checkLocationPermission()) {
            // Callbacks are delivered on the main looper, so locationCallback runs on the UI
            // thread.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());

        }
    }

    /**
     * function to check location permission
     */
    public boolean checkLocationPermission() {
        // Both branches send the same request with code 9954, so the rationale check does not
        // change the flow. Returns false whenever fine location is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9954);

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9954);
            }
            return false;
        } else
            return true;
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Updates are removed on every pause, so anything that needs location must register again
        // when the activity resumes.
        stopLocationUpdates();
    }

    /**
     * Removing location updates
     */
    private void stopLocationUpdates() {
        // The client may not have been created yet, so the null check avoids a crash on an early
        // pause.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

}
