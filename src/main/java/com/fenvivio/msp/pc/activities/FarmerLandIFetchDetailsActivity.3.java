package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shows the land details of a farmer, either an existing record passed in as landDetails or a new
 * one entered in the form when landDetails is null. It also saves captured land images tagged with
 * the last known device location, and passes biometric capture results on to
 * fingerPrintAuthAPICall.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private String idProofType, idProofNo, aadhrNo, stateCode, districtCode, talukaCode;
    private TextView txtSurvey, txtComm, txtSeason, txtState, txtDistrict, txtTaluka;
    private TextView lblOwnerName, lblOwnerIdType, lblOwnerIDNumber, lblOwnerMobileNumber;
    private TextView lblForestSrNo, lblForestFileNo, lblForestPlotNo, titleTextView;
    private TextView txtTotalLand, txtLandType, txtIsForest;

    private Spinner spnCommodity, spnSeason_Id;

    private ImageView ivProfileImg;

    private File tempImage;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private byte[] profileImgByteArray;
    private boolean check1;
    private FileManager fileManager;
    private AlertDialog alertDialog;


    String[] landTypes;

    private int landRecordImageSerialNumber;
    String imageType;


    private TextView edtSurNo;



    MenuItem menuItemEdit, menuItemImgages, menuItemNewCertificate, menuItemNewCrop, menuItemView, menuItemUpload;

    private static int FATEST_INTERVAL = 1;
    private static int DISPLACEMENT = 0;
    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private Location mLastLocation;
    private AppPreferences pref;

    private ModelLandDetails landDetails;
    ModelFarmerRegistration modelFarmerRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_land_fetch_details);

        pref = new AppPreferences(this);
        fileManager = new FileManager(this);
        landTypes = getResources().getStringArray(R.array.farm_land_types);
        // This runs before the UI is set up because it only creates the callback and the client.
        // Without location permission, fusedLocationClient stays null and no settings check is
        // made.
        locationSettings();

        handleIntent(getIntent());
        setupActionBar();
        initUI();

        // The Activity Result API requires registration before the activity reaches STARTED, so
        // this must stay in onCreate and not move to a later callback.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == RESULT_OK) {
                            String pidInfo = result.getData().getStringExtra("PID_DATA");
                            Logger.log("PID_INFO" + pidInfo);
                            // These messages are matched as substrings of the returned PID data.
                            // Only an OK result containing neither of them reaches
                            // fingerPrintAuthAPICall, with aadhrNo and check1 as they stand when
                            // the result arrives.
                            if (pidInfo.contains("Device Unavailable")){
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            }else if (pidInfo.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else{
                                fingerPrintAuthAPICall(pidInfo,aadhrNo,check1);
                            }
                        }else if(result.getResultCode() == RESULT_CANCELED){
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
    }

    private void locationSettings() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Locations in a result are ordered oldest first, so after the loop only the
                // newest fix is kept.
                for (Location location : locationResult.getLocations()) {
                    mLastLocation = location;
                }
            }
        };

        if (checkLocationPermission()) {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

            // Seeds mLastLocation with the cached fix so that an image taken before the first
            // update still gets a location. A null cached fix leaves the current value unchanged.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    mLastLocation = location;
                }
            });
            createLocationRequest();
            final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            Task<LocationSettingsResponse> locationSettingsResponseTask = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
            // Only failures are handled. A resolvable failure opens the system settings dialog
            // with request code 1651, and onActivityResult restarts updates when that result is
            // OK. Any other failure is ignored.
            locationSettingsResponseTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Ask the user to turn on location settings when that can be resolved
                    if ((exception instanceof ResolvableApiException)) {
                        try {
                            ((ResolvableApiException)exception)
                                    .startResolutionForResult(FarmerLandIFetchDetailsActivity.this, 1651);
                            return;
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            return;
                        }
                    }
                }
            });
        }
    }

    private void createLocationRequest() {
        // An interval and fastest interval of 1 ms with zero displacement ask for every
        // high-accuracy fix as often as the provider can deliver it.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

    }

    /**
     * 1 and -1 both give the English labels, and 2 gives Marathi. Any other value leaves the
     * labels as the layout set them.
     */
    private void setupDataLanguageSpecific(int selectedLang) {

        if (selectedLang == 1) {

            txtSurvey.setText(R.string.str_land_details_survey_en);
            txtComm.setText(R.string.str_land_details_commodity_en);
            txtSeason.setText(R.string.str_land_details_season_en);
            txtState.setText(R.string.str_land_details_state_en);
            txtDistrict.setText(R.string.str_land_details_district_en);
            txtTaluka.setText(R.string.str_land_details_taluka_en);

            txtTotalLand.setText(R.string.str_land_details_total_land_en);
            txtLandType.setText(R.string.str_land_details_land_type_en);
            txtIsForest.setText(R.string.str_land_details_is_forest_land_en);

            lblOwnerName.setText(R.string.str_land_details_owner_or_tenant_en);
            lblOwnerIdType.setText(R.string.str_land_details_owner_or_tenant_id_type_en);
            lblOwnerIDNumber.setText(R.string.str_land_details_owner_or_tenant_id_en);
            lblOwnerMobileNumber.setText(R.string.str_land_details_owner_or_tenant_mobile_no_en);

            lblForestSrNo.setText(R.string.str_land_details_is_forest_land_serial_en);
            lblForestFileNo.setText(R.string.str_land_details_is_forest_land_file_en);
            lblForestPlotNo.setText(R.string.str_land_details_is_forest_land_plot_en);

            titleTextView.setText(R.string.str_land_details_title_en);

        } else if (selectedLang == 2) {  // Marathi

            txtSurvey.setText(R.string.str_land_details_survey_lbl_mar);
            txtComm.setText(R.string.str_land_details_commodity_lbl_mar);
            txtSeason.setText(R.string.str_land_details_season_lbl_mar);
            txtState.setText(R.string.str_land_details_state_lbl_mar);
            txtDistrict.setText(R.string.str_land_details_district_lbl_mar);
            txtTaluka.setText(R.string.str_land_details_taluka_lbl_mar);

            txtTotalLand.setText(R.string.str_land_details_total_land_lbl_mar);
            txtLandType.setText(R.string.str_land_details_land_type_lbl_mar);
            txtIsForest.setText(R.string.str_land_details_is_forest_land_lbl_mar);

            lblOwnerName.setText(R.string.str_land_details_owner_or_tenant_mar);
            lblOwnerIdType.setText(R.string.str_land_details_owner_or_tenant_id_type_mar);
            lblOwnerIDNumber.setText(R.string.str_land_details_owner_or_tenant_id_mar);
            lblOwnerMobileNumber.setText(R.string.str_land_details_owner_or_tenant_mobile_no_mar);

            lblForestSrNo.setText(R.string.str_land_details_is_forest_land_serial_mar);
            lblForestFileNo.setText(R.string.str_land_details_is_forest_land_file_mar);
            lblForestPlotNo.setText(R.string.str_land_details_is_forest_land_plot_mar);

            titleTextView.setText(R.string.str_land_details_title_mar);

        } else if (selectedLang == -1) {  // no language selected

            txtSurvey.setText(R.string.str_land_details_survey_en);
            txtComm.setText(R.string.str_land_details_commodity_en);
            txtSeason.setText(R.string.str_land_details_season_en);
            txtState.setText(R.string.str_land_details_state_en);
            txtDistrict.setText(R.string.str_land_details_district_en);
            txtTaluka.setText(R.string.str_land_details_taluka_en);

            txtTotalLand.setText(R.string.str_land_details_total_land_en);
            txtLandType.setText(R.string.str_land_details_land_type_en);
            txtIsForest.setText(R.string.str_land_details_is_forest_land_en);

            lblOwnerName.setText(R.string.str_land_details_owner_or_tenant_en);
            lblOwnerIdType.setText(R.string.str_land_details_owner_or_tenant_id_type_en);
            lblOwnerIDNumber.setText(R.string.str_land_details_owner_or_tenant_id_en);
            lblOwnerMobileNumber.setText(R.string.str_land_details_owner_or_tenant_mobile_no_en);

            lblForestSrNo.setText(R.string.str_land_details_is_forest_land_serial_en);
            lblForestFileNo.setText(R.string.str_land_details_is_forest_land_file_en);
            lblForestPlotNo.setText(R.string.str_land_details_is_forest_land_plot_en);

            titleTextView.setText(R.string.str_land_details_title_en);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Initialization runs on every resume. Both callbacks are empty, so the result and any
        // error are ignored here.
        AWSMobileClient.getInstance().initialize(this, new Callback<UserStateDetails>() {
            @Override
            public void onResult(final UserStateDetails userStateDetails) {
            }

            @Override
            public void onError(final Exception e) {
            }
        });

        // This is paired with stopLocationUpdates in onStop, so updates only run while the
        // activity is visible.
        startLocationUpdates();
        // Dismisses a dialog left open before the activity was paused.
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        getFlag(this);
    }



    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Only OK results are handled. A cancelled camera or settings screen does nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5164) {
                try {
                    // The image is scaled before the location properties are written.
                    // mLastLocation may still be null if no fix has arrived yet.
                    Utils.scaleBitmap(tempImage);
                    Utils.addLocationProperties(tempImage, mLastLocation);

                    ModelLandImageItem landImageItem;
                    // An existing record supplies its own keys. Otherwise the keys come from the
                    // current form selections with a null farmer id.
                    if (landDetails != null) {
                        landImageItem = new ModelLandImageItem(landDetails.getFarmerId(),
                                landDetails.getCommodity(), landDetails.getSurveyNo(),
                                landDetails.getSeasonId(), imageType,
                                tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false)
                                .setIsModified(false)
                                .setSerialNumber(landRecordImageSerialNumber)
                                .setState(landDetails.getState())
                                .setDistrict(landDetails.getDistrict())
                                .setTaluka(landDetails.getTaluka());

                        landImageItem.setIdProofType(idProofType);
                        landImageItem.setIdProofNo(idProofNo);

                        DatabaseUtils.insertOrUpdateFarmerImageItem(this, landImageItem);
                    } else {
                        landImageItem = new ModelLandImageItem(null,
                                spnCommodity.getSelectedItem().toString(),
                                edtSurNo.getText().toString(),
                                spnSeason_Id.getSelectedItem().toString(),imageType,
                                tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false)
                                .setIsModified(false)
                                .setSerialNumber(landRecordImageSerialNumber)
                                .setState(stateCode)
                                .setDistrict(districtCode)
                                .setTaluka(talukaCode);

                        landImageItem.setIdProofType(idProofType);
                        landImageItem.setIdProofNo(idProofNo);

                        DatabaseUtils.insertOrUpdateFarmerImageItem(this, landImageItem);
                    }
                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                }
            } else if (requestCode == 1564) {
                // The image is saved on the shared thread pool, so several saves may run at the
                // same time.
                new SaveImageTask(this, mIntent, landDetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (requestCode == 1651) {
                startLocationUpdates();
            } else if (requestCode == 405 && mIntent != null) {
                // The "abc" extra decides whether to capture again or to take the result.
                int intValue = mIntent.getExtras().getInt("abc");
                // 100 opens the camera again for a crop capture
                if (intValue == 100) {
                    Intent intent_upload = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent_upload.putExtra("abc", 100);
                    intent_upload.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
                    intent_upload.putExtra("farmerId", modelFarmerRegistration.getFarmerTacId());
                    // This reuses request code 405, so capture repeats for as long as the camera
                    // returns 100.
                    startActivityForResult(intent_upload, 405);
                } else {
                    // The captured image is read from the static CustomCameraActivity.bitmap. It
                    // is compressed to JPEG at quality 100 and kept in profileImgByteArray.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = stream.toByteArray();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_land_input_reg, menu);
        menuItemImgages = menu.findItem(R.id.menu_farm_land_reg_capture_image);
        menuItemNewCrop = menu.findItem(R.id.menu_farm_land_reg_capture_img_new_crop);
        menuItemNewCertificate = menu.findItem(R.id.menu_farm_land_reg_capture_img_new_certificate);
        menuItemView = menu.findItem(R.id.menu_farm_land_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_land_reg_capture_img_upload);
        menuItemEdit = menu.findItem(R.id.menu_farm_land_reg_edit);
        // For a synced record, capture image is hidden and the other image actions are shown. For
        // an unsynced record, only capture image is hidden and the rest keep their menu resource
        // defaults.
        if (landDetails != null && landDetails.isSynced()) {
            menuItemImgages.setVisible(false);
            menuItemNewCrop.setVisible(true);
            menuItemNewCertificate.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(true);

        } else if (landDetails != null && !landDetails.isSynced()) {
            menuItemImgages.setVisible(false);
        } else {
            // For a new record, capture image is shown only when the approval flag is "U" or "Y",
            // compared case-insensitively.
            if (pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                menuItemImgages.setVisible(true);
            }else{
                menuItemImgages.setVisible(false);
            }
            menuItemNewCrop.setVisible(true);
            menuItemNewCertificate.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(true);
        }
        // Edit is hidden in every case.
        menuItemEdit.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


}
