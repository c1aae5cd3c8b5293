/*
 * Collects a yield limit for one commodity of a farmer, saves it locally, and pushes it to the
 * server through a chain of background tasks, capturing "YL" certificate images from the camera or
 * gallery along the way. onCreate reads the record and the farmer identifiers from the intent,
 * derives a screen mode, and shows the form either editable or read-only. The save button stores
 * the record with performSave and then picks a path from the farmer's local state: it can upload
 * YL images and submit the yield, upload modified "ID" images and modify the farmer first, or
 * register the farmer. The submit, registration, fetch and modification steps each have a route
 * fallback that passes a prepared task to RouteTask. The fields landYieldLimit, farmerTacId,
 * imageType, tempImage and landRecordImageSerialNumber are shared by the dialogs, tasks and
 * activity results.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.FarmerLandYieldLimitTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Implements the Play services LocationListener so that onLocationChanged can write mLastLocation.
 * The updates this class requests itself arrive through locationCallback.
 */
public class FarmerLandYieldDetailsInputActivity extends AppCompatActivity implements LocationListener {
    TextView titleTextView;

    EditText edtLandYield, edtSeasonId;
    Spinner spnCommodity;
    TableRow rowForSeasonId;
    ImageButton btnCancel, btnSave, modifyYeildDetails;

    /**
     * Decides whether pressing save uploads images or asks for a capture first. The save listener
     * recomputes it from the database on each press, and it is set to true after a camera or
     * gallery YL image has been stored.
     */
    private boolean isYeildCertificateImageCaptured = false;

    /**
     * Set to "YL" before takeNewPhoto runs. onActivityResult, onRequestPermissionsResult and
     * SaveImageTask read it later, so it has to keep its value across the camera, gallery and
     * permission round trips.
     */
    String imageType = "";
    /**
     * Request codes that onActivityResult matches to tell a gallery pick apart from a camera
     * capture.
     */
    private final int PICK_IMAGE = 1564, REQUEST_CAPTURE_IMAGE = 5164;

    private FileManager fileManager;
    /**
     * Target file for the next image. It is chosen before the camera is launched, or inside
     * SaveImageTask for a gallery copy, and onActivityResult reads it once the camera returns.
     */
    private File tempImage;
    /**
     * Serial number of the next image: the last stored serial for this farmer and type, plus one.
     * For example, a last serial of 4 gives 5, which is stored with the image record.
     */
    private int landRecordImageSerialNumber = 0;

    /**
     * Holds one of the Constants.ScreenMode values. handleIntent sets it, and SetUpData and
     * performSave read it. The save listener switches it to EDIT, so a second save keeps the
     * created date and season id of the first.
     */
    int mode;
    /**
     * Format string loaded once in onCreate. The registration and modification callbacks fill it
     * with the farmer's first name and the tac id returned by the server.
     */
    private String farm_reg_msg_registered_en;
    /**
     * Formatted registration message that the sync callbacks show in a dialog.
     */
    private String msgToDisplay = null;
    AppPreferences pref;

    /**
     * Starts as the "_ftacid" extra and is replaced by the tac id in registration responses. Image
     * lookups, the serial number query and the view-images intent all use it.
     */
    String farmerTacId;
    String idProofNumber;
    String idProofType;

    /**
     * Intervals in milliseconds passed to LocationRequest. DISPLACEMENT has no initializer and is
     * not assigned anywhere in this class, so it keeps the int default 0, meaning no minimum
     * distance between updates.
     */
    private static int FATEST_INTERVAL = 1;
    private static int UPDATE_INTERVAL = 1;
    private static int DISPLACEMENT;

    /**
     * Stays null unless the location permission was already granted when locationSettings ran.
     * onResume and onPause test it before they touch updates.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Latest fix, written by the cached-location listener, by locationCallback and by
     * onLocationChanged. The camera path stamps it onto captured images, and it can still be null
     * if no fix has arrived.
     */
    private Location mLastLocation;
    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;

    /**
     * Request code used when asking for fine location. onRequestPermissionsResult does not match
     * it.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 9954;
    /**
     * Request code passed to Utils.requestPermission before a camera capture.
     * onRequestPermissionsResult matches it and resumes the photo on a grant.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code for the system dialog that resolves unmet location settings.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1651;

    /**
     * Record shown on screen. It is null for a new entry until the first save, and performSave
     * replaces it with a fresh object on every save, so earlier references passed to tasks are
     * separate objects.
     */
    ModelFarmerLandYieldLimit landYieldLimit;

    /**
     * Taken from the "_position" extra and forwarded unchanged to the modification screen.
     */
    private int position;

    /**
     * Order matters here. handleIntent has to run before setupActionBar, which reads
     * landYieldLimit. setupActionBar has to run before initUI, because SetUpData sets the
     * visibility of modifyYeildDetails, and only setupActionBar looks that button up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_land_yield_input);
        this.pref = new AppPreferences(this);

        fileManager = new FileManager(this);

        farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);

        // Starts the location lookup early, so a fix may be ready by the time a camera image is
        // stamped.
        locationSettings();

        handleIntent(getIntent());
        setupActionBar();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes updates only if the client was created, which happens only when the permission
        // was held in onCreate.
        if (fusedLocationClient != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so locationCallback is registered only while the screen is in the
        // foreground.
        if (fusedLocationClient != null) {
            stopLocationUpdates();
        }
    }

    /**
     * Builds a callback that keeps the newest fix. If the permission is held, it also creates the
     * client, seeds mLastLocation from the cached fix, builds the request, and checks the device's
     * location settings against it. When the settings check fails with a resolvable error, the
     * system dialog starts under REQUEST_CHECK_SETTINGS.
     */
    private void locationSettings() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // For a batch of locations, the loop leaves the last element of the list in
                // mLastLocation.
                for (Location location : locationResult.getLocations()) {
                    mLastLocation = location;
                }
            }
        };
        if (checkLocationPermission()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The cached fix can be null on a device with no recent location, so the null check
            // keeps whatever value mLastLocation already had.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        if (location != null) {
                            mLastLocation = location;
                        }
                    });
            // Has to run before the builder, because addLocationRequest reads mLocationRequest.
            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);

            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only resolvable failures lead to a dialog. A SendIntentException is
                    // swallowed, and other failures are ignored.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(FarmerLandYieldDetailsInputActivity.this,
                                    REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the record and the farmer identifiers from the extras and picks the mode. No record
     * gives NEW, a synced record gives VIEW_ONLY, and an unsynced record gives EDIT. For example,
     * a record whose isSynced is false opens editable with the save button. Without extras only
     * the mode is set, and the identifiers stay null.
     */
    private void handleIntent(Intent intent) {
        Bundle extis = intent.getExtras();
        if (extis != null) {
            try {
                landYieldLimit = (ModelFarmerLandYieldLimit) extis.get("_value");
                farmerTacId = (String) extis.get("_ftacid");
                idProofNumber = (String) extis.get("_fipn");
                idProofType = (String) extis.get("_fipt");
                // The cast unboxes an Integer, so a missing "_position" extra throws here, and the
                // catch runs before any mode is chosen.
                position = (Integer) extis.get("_position");

                if (landYieldLimit == null) {
                    mode = Constants.ScreenMode.NEW;
                } else if (landYieldLimit.isSynced()) {
                    mode = Constants.ScreenMode.VIEW_ONLY;
                } else {
                    mode = Constants.ScreenMode.EDIT;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            mode = Constants.ScreenMode.NEW;
        }
    }

    /**
     * Binds the form views, fits the yield field with a DecimalFilter, and fills the commodity
     * spinner with "-Select-" followed by the non-market commodity group codes of the preference
     * center. It then wires the cancel and save buttons and lets SetUpData apply the record and
     * the mode.
     */
    private void initUI() {
        edtLandYield = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit);
        edtSeasonId = (EditText) findViewById(R.id.layout_farmer_additional_info_land_yield_req_edt_season_id);
        spnCommodity = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_yield_req_spn_commodity);
        rowForSeasonId = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_yield_req_row_season_id);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel);
        btnSave = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_yield_input_btn_save);

        DecimalFilter decimalFilter = new DecimalFilter();
        decimalFilter.setDigits(3);
        // setFilters replaces any filters set in the layout, so the DecimalFilter is the only
        // filter on this field.
        edtLandYield.setFilters(new InputFilter[]{decimalFilter});

        ArrayList<ModelCommodityGroup> list = DatabaseUtils.getNonMarketCommoditiesByPC(this, this.pref.getCenterID());
        ArrayList<String> commodityList = new ArrayList<>();
        // The placeholder sits at index 0, so isValid can reject position 0. Real commodity codes
        // start at index 1.
        commodityList.add("-Select-");
        for (ModelCommodityGroup modelCommodityGroup : list) {
            commodityList.add(modelCommodityGroup.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, commodityList);
        spnCommodity.setAdapter(adapter);

        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSyncClickListener);

        SetUpData();
    }

    /**
     * Runs only when a record exists, so the NEW screen keeps the state set up by initUI. It
     * rebuilds the spinner so it can select the stored commodity, and it writes the yield with
     * String.valueOf, so 25.5 shows as "25.5" and 30 shows as "30.0". The mode then decides the
     * view: VIEW_ONLY locks the fields, shows the season id and the modify button, and hides save,
     * while any other mode leaves everything editable with save visible.
     */
    private void SetUpData() {
        if (landYieldLimit != null) {
            ArrayList<ModelCommodityGroup> list = DatabaseUtils.getNonMarketCommoditiesByPC(this, this.pref.getCenterID());
            ArrayList<String> commodityList = new ArrayList<>();
            commodityList.add("-Select-");
            for (ModelCommodityGroup modelCommodityGroup : list) {
                commodityList.add(modelCommodityGroup.getCommodityGroupCode());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, commodityList);
            spnCommodity.setAdapter(adapter);
            // Utils.getIndex is given the same list the adapter holds, placeholder included, so
            // the index it returns lines up with the spinner positions.
            spnCommodity.setSelection(Utils.getIndex(landYieldLimit.getCommodity(), commodityList));
            edtLandYield.setText(String.valueOf(landYieldLimit.getYieldLimit()));

            if (mode == Constants.ScreenMode.EDIT) {
                spnCommodity.setEnabled(true);
                edtLandYield.setEnabled(true);
                rowForSeasonId.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                modifyYeildDetails.setVisibility(View.GONE);
            } else if (mode == Constants.ScreenMode.VIEW_ONLY) {
                spnCommodity.setEnabled(false);
                edtLandYield.setEnabled(false);
                rowForSeasonId.setVisibility(View.VISIBLE);
                edtSeasonId.setText(landYieldLimit.getSeasonId());
                edtSeasonId.setEnabled(false);
                // INVISIBLE keeps the save button's space in the row, whereas GONE would let the
                // other buttons shift.
                btnSave.setVisibility(View.INVISIBLE);
                modifyYeildDetails.setVisibility(View.VISIBLE);
            } else {
                spnCommodity.setEnabled(true);
                edtLandYield.setEnabled(true);
                rowForSeasonId.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                modifyYeildDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Installs a custom title view on the toolbar and colours it with the theme color. It shows
     * the modify button only for a synced record. A click opens the modification screen with the
     * same identifiers, EDIT mode, the position and the record, then finishes this screen so back
     * does not return to it.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_farmer_land_yield_input);
        setSupportActionBar(toolbar);

        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // setCustomView must come before getCustomView, or the title lookup would have no view to
        // search.
        titleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land Yield Input");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));

        modifyYeildDetails = (ImageButton) findViewById(R.id.modify_yeild);

        if (landYieldLimit != null && landYieldLimit.isSynced()) {
            modifyYeildDetails.setVisibility(View.VISIBLE);
        } else {
            modifyYeildDetails.setVisibility(View.GONE);
        }

        modifyYeildDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registration = new Intent(FarmerLandYieldDetailsInputActivity.this, FarmerLandYieldDetailsModificationAvtivity.class);
                Bundle data = new Bundle();
                data.putString("_fipt", idProofType);
                data.putString("_fipn", idProofNumber);
                data.putString("_ftacid", farmerTacId);
                data.putInt("_mode", Constants.ScreenMode.EDIT);
                data.putInt("_position", position);
                data.putSerializable("_value", landYieldLimit);
                data.putString("IsPendingLand", "NO");
                registration.putExtras(data);
                startActivity(registration);
                finish();
            }
        });
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses result code 9423 with no data, the same code that updateFarmerAndFinish sets,
            // so the caller cannot tell a cancel from a successful submit by the code alone.
            setResult(9423, null);
            finish();
        }
    };

    /**
     * Save flow. The form is validated and saved locally, then the code checks whether a YL image
     * exists for this farmer and commodity in the saved or pending tables, and loads the farmer by
     * trimmed proof number, proof type and tac id. If no local farmer is found, nothing happens
     * after the local save.
     */
    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                landYieldLimit = performSave();
                // Switching to EDIT means a second press goes through the update branch of
                // performSave, which keeps the created date and season id.
                mode = Constants.ScreenMode.EDIT;

                // Either table counts. For example, an image present only in the pending table
                // still makes the flag true.
                isYeildCertificateImageCaptured = DatabaseUtils.getIsImageCapturedForYeild(FarmerLandYieldDetailsInputActivity.this, landYieldLimit.getFarmerTacID(), "YL", landYieldLimit.getCommodity()) || DatabaseUtils.getIsImageCapturedForYeildInPending(FarmerLandYieldDetailsInputActivity.this, landYieldLimit.getFarmerTacID(), "YL", landYieldLimit.getCommodity());
                // idProofNumber must be non-null here, because trim is called on it.
                ModelFarmerRegistration farmerFromDB = DatabaseUtils.getFarmerFromDB(FarmerLandYieldDetailsInputActivity.this, idProofNumber.trim(),
                        idProofType, farmerTacId);

                if (farmerFromDB != null) {
                    // A synced farmer with a tac id takes the direct path: upload the YL images,
                    // then submit the yield in the upload callback.
                    if (farmerFromDB.isSynced() && !TextUtils.isEmpty(farmerFromDB.getFarmerTacId())) {
                        if (isYeildCertificateImageCaptured) {
                            // Connectivity is checked before the upload. When offline, a message
                            // is shown and the record stays saved locally but unsynced.
                            if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                executeUploadImageTask(landYieldLimit);
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                            }
                        } else {
                            // The confirm dialog leads to a single-entry chooser. A tap on that
                            // entry gives which == 0, which sets imageType to "YL" and starts
                            // takeNewPhoto.
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.str_confirm_msg_capture_image), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    String[] listItems = {"Capture Certificate Image"};
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FarmerLandYieldDetailsInputActivity.this);
                                    builder.setTitle("Select Image Type");
                                    builder.setAdapter(new ArrayAdapter<String>(FarmerLandYieldDetailsInputActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listItems), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                imageType = "YL";
                                                takeNewPhoto(imageType);
                                            } else if (which == 1) {
                                                imageType = "YL";
                                                takeNewPhoto(imageType);
                                            }
                                        }
                                    });
                                    AlertDialog mDialog = builder.create();
                                    mDialog.show();
                                }
                            }).show();
                        }
                    } else if (farmerFromDB.isModified()) {
                        // The farmer has local modifications. Besides the yield image, a modified
                        // "ID" image is required in the saved or pending tables. The farmer
                        // documents are then uploaded and the farmer modified before the yield
                        // goes out.
                        if (isYeildCertificateImageCaptured) {
                            boolean isLandImageCaptured = DatabaseUtils.getIsModifiedImageCaptured(FarmerLandYieldDetailsInputActivity.this, farmerFromDB.getFarmerTacId(), "ID");
                            boolean isLandImageCapturedInUnsynced = DatabaseUtils.getIsModifiedImageCapturedInPending(FarmerLandYieldDetailsInputActivity.this, farmerFromDB.getFarmerTacId(), "ID");

                            if (isLandImageCaptured || isLandImageCapturedInUnsynced) {
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                    executeFarmerDocumenUploadImageTask(farmerFromDB, landYieldLimit);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } else {
                                // Without a modified ID image, only the error message is shown and
                                // nothing is uploaded.
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.err_farm_Modification_image_not_captured).show();
                            }
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.str_confirm_msg_capture_image), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    String[] listItems = {"Capture Certificate Image"};
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FarmerLandYieldDetailsInputActivity.this);
                                    builder.setTitle("Select Image Type");
                                    builder.setAdapter(new ArrayAdapter<String>(FarmerLandYieldDetailsInputActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listItems), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                imageType = "YL";
                                                takeNewPhoto(imageType);
                                            } else if (which == 1) {
                                                imageType = "YL";
                                                takeNewPhoto(imageType);
                                            }
                                        }
                                    });
                                    AlertDialog mDialog = builder.create();
                                    mDialog.show();
                                }
                            }).show();
                        }
                    } else {
                        // The farmer is neither synced nor modified, so the record has to be
                        // registered first. Confirming starts the registration when online. When
                        // offline, the message is shown only if pref.getIsStateSMSRequired is
                        // false.
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, "Farmer not synced. Please submit farmer record.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                    executeSyncProcess(farmerFromDB);
                                } else {
                                    if (!pref.getIsStateSMSRequired())
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }).show();
                    }
                }
            }
        }
    };

    /**
     * Builds a new record from the form on every call. NEW takes the current date and an empty
     * season id. Other modes keep the previous created date and season id when those are
     * non-empty. Both paths mark the record unsynced and unmodified, and the submit callbacks
     * later set synced to true. The record is written with insertOrUpdate, whose failures are
     * logged, and in the update branch also shown. The returned object is also stored in
     * landYieldLimit.
     */
    private ModelFarmerLandYieldLimit performSave() {
        if (mode == Constants.ScreenMode.NEW) {
            try {
                landYieldLimit = new ModelFarmerLandYieldLimit();
                landYieldLimit.setFarmerTacID(farmerTacId);
                // isValid has already ruled out position 0, so the selected item is a real
                // commodity code.
                landYieldLimit.setCommodity(spnCommodity.getSelectedItem().toString());
                // isValid has already rejected empty text and ".", so the parse normally succeeds;
                // for example, "12.5" becomes 12.5.
                landYieldLimit.setYieldLimit(Double.parseDouble(edtLandYield.getText().toString()));
                landYieldLimit.setCreatedDate(Utils.getSQLiteDate(Utils.getDate()));
                landYieldLimit.setIdType(idProofType);
                landYieldLimit.setIdNumber(idProofNumber);
                landYieldLimit.setSynced(false);
                landYieldLimit.setModified(false);
                landYieldLimit.setSeasonId("");
            } catch (Exception ex) {
                // A failure while filling the record is only printed, and the database write below
                // still runs with whatever fields were set.
                ex.printStackTrace();
            }
            try {
                DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(this, landYieldLimit);
            } catch (Exception ex) {
                Logger.log(ex);
            }
        } else {
            try {
                // With no earlier record, a blank model is used, so an empty created date falls
                // back to the current date.
                ModelFarmerLandYieldLimit previous = (landYieldLimit != null) ? landYieldLimit : new ModelFarmerLandYieldLimit();
                landYieldLimit = new ModelFarmerLandYieldLimit();
                landYieldLimit.setFarmerTacID(farmerTacId);
                landYieldLimit.setCommodity(spnCommodity.getSelectedItem().toString());
                landYieldLimit.setYieldLimit(Double.parseDouble(edtLandYield.getText().toString()));
                // For example, a previous record created on an earlier day keeps that date, while
                // one with an empty date gets today's date.
                landYieldLimit.setCreatedDate((!TextUtils.isEmpty(previous.getCreatedDate())) ?
                        previous.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
                landYieldLimit.setIdType(idProofType);
                landYieldLimit.setIdNumber(idProofNumber);
                landYieldLimit.setSynced(false);
                landYieldLimit.setModified(false);
                landYieldLimit.setSeasonId((!TextUtils.isEmpty(previous.getSeasonId()))
                        ? previous.getSeasonId() : "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(this, landYieldLimit);
            } catch (Exception ex) {
                Logger.log(ex);
                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, ex.getMessage()).show();
            }
        }
        return landYieldLimit;
    }

    /**
     * Runs FarmerLandYieldLimitTask on the thread pool with the record and the images already
     * uploaded for it, showing a non-cancelable progress dialog from onStart. onComplete branches
     * on the response trans code, and onError branches on the error code.
     */
    private void executeYieldSubmitTask(final ModelFarmerLandYieldLimit data, final ArrayList<ModelLandImageItem> images) {
        FarmerLandYieldLimitTask task = new FarmerLandYieldLimitTask(this, new RequestCallback() {
            ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // For a session or server-down error, the socket is reset and the route path is
                // tried. The route path does not retry these codes by itself, so no automatic loop
                // forms.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeSyncRouteProcess(data, images);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry resets the socket and re-enters this method when the network is up.
                    // Otherwise an offline message is shown.
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this))
                                    executeYieldSubmitTask(data, images);
                                else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else {
                    // Any other error shows its message, and confirming refreshes the farmer
                    // through performUpdateFarmer. An empty message gets the generic server error
                    // instead. A null message throws on trim and ends in Logger.log.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    performUpdateFarmer();
                                }
                            }).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                // The dialog from onStart is dismissed only here, in onComplete.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerLandYieldLimit response = (ModelFarmerLandYieldLimit) result;
                    // 9060: the record is marked synced, takes the server season id and is saved,
                    // and its images are marked. After the success dialog, the screen closes with
                    // 9423. Each database write has its own try, so a failure in one does not skip
                    // the next.
                    if (response.getTransCode() == 9060) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        data.setModified(false);
                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                getResources().getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        updateFarmerAndFinish();
                                    }
                                }).show();
                    } else if (response.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        data.setModified(false);
                        try {
                            DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else if (response.getTransCode() == 889) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        data.setModified(false);
                        data.setYieldLimit(response.getYieldLimit());
                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }, data, images);
        // The record is given both to the constructor and as the execute parameter.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    /**
     * Closes the screen with result code 9423 and no data. It is used after a successful submit
     * and after a farmer fetch answered with 9058.
     */
    private void updateFarmerAndFinish() {
        setResult(9423, null);
        finish();
    }

    /**
     * Route fallback for the yield submit. It builds the same yield task without a progress dialog
     * and does not execute it here; instead it passes the task and the record to RouteTask on the
     * serial executor. A session or server-down error in this path asks the user to Retry this
     * route. INCORRECT_RESPONSE goes back to the direct submit.
     */
    protected void executeSyncRouteProcess(final ModelFarmerLandYieldLimit data, final ArrayList<ModelLandImageItem> images) {
        FarmerLandYieldLimitTask task = new FarmerLandYieldLimitTask(this, new RequestCallback() {
            ProgressDialog progressDialog;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server), "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                executeSyncRouteProcess(data, images);
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                    executeYieldSubmitTask(data, images);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    performUpdateFarmer();
                                }
                            }).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerLandYieldLimit response = (ModelFarmerLandYieldLimit) result;
                    if (response.getTransCode() == 9060) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                getResources().getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        updateFarmerAndFinish();
                                    }
                                }).show();
                    } else if (response.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        data.setModified(false);
                        try {
                            DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else if (response.getTransCode() == 889) {
                        data.setSynced(true);
                        data.setSeasonId(response.getSeasonId());
                        data.setModified(false);
                        data.setYieldLimit(response.getYieldLimit());
                        try {
                            DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(FarmerLandYieldDetailsInputActivity.this, data);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, images);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }, data, images);

        // Handles errors from RouteTask itself: 542 logs out only when confirmed, and anything
        // else shows the message or the generic server error.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onComplete(Object result) {
            }
        }, task, data);
        // SERIAL_EXECUTOR runs tasks one at a time across the process, so this route task waits
        // behind any AsyncTask already queued on it.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * The checks run in order and the first failure shows its message: commodity still at position
     * 0, yield blank after trim, yield exactly "." or parsing to zero. For example, "0.00" parses
     * to 0 and is rejected. The "." test comes before the parse, so that input never reaches
     * parseDouble. The method returns true only when every check passes.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, R.string.str_farmer_land_details_en_err_comm).show();
        } else if (TextUtils.isEmpty(edtLandYield.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, R.string.str_farmer_land_details_en_err_yield).show();
        } else if (edtLandYield.getText().toString().equals(".") || (Double.parseDouble(edtLandYield.getText().toString().trim()) == 0)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "Please enter valid Yield Limit.").show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Reports whether another entry in the list has the same commodity and season id, ignoring
     * case. pos is the index to skip, for the entry being edited, and -1 checks every entry. For
     * example, for [A/"S1", B/null] with commodity "b", season "" and pos -1, the second entry's
     * null season becomes "" and matches, so the result is true. A null list gives false.
     */
    private static boolean isYeildForCommodityExists(ArrayList<ModelFarmerLandYieldLimit> list, String commodity, String seasonId, int pos) {
        boolean isExists = false;
        if (list != null) {
            int size = list.size();
            if (pos != -1) {
                for (int i = 0; i < size; i++) {
                    if (i == pos)
                        continue;
                    ModelFarmerLandYieldLimit data = list.get(i);
                    // Null season ids are replaced in place with "", so the comparison below can
                    // call equalsIgnoreCase. This changes the entries of the caller's list.
                    if (data.getSeasonId() == null) {
                        data.setSeasonId("");
                    }
                    if (data.getCommodity().equalsIgnoreCase(commodity) && data.getSeasonId().equalsIgnoreCase(seasonId)) {
                        return true;
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ModelFarmerLandYieldLimit data = list.get(i);
                    if (data.getSeasonId() == null) {
                        data.setSeasonId("");
                    }
                    if (data.getCommodity().equalsIgnoreCase(commodity) && data.getSeasonId().equalsIgnoreCase(seasonId)) {
                        return true;
                    }
                }
            }
        }
        return isExists;
    }

    /**
     * Needs a record with a tac id. It counts the modified images for this type, farmer and
     * commodity and compares the count with the limit in preferences. Below the limit, a chooser
     * offers the gallery or the camera. The camera needs Utils.checkPermission; otherwise the
     * permission is requested, and onRequestPermissionsResult resumes the capture. For example,
     * with a limit of 2, a count of 1 shows the chooser and a count of 2 shows the limit message.
     */
    private void takeNewPhoto(final String imageType) {
        if (landYieldLimit == null || TextUtils.isEmpty(landYieldLimit.getFarmerTacID())) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "Farmer not synced. Please submit farmer record.").show();
            return;
        }
        int count = DatabaseUtils.getModifiedImageCountByTypeAndCommodity(this, imageType,
                landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity());
        if (count < pref.getFarmerDetailsImageCount()) {
            String[] listItems = {"Open Gallery", "Open Camera"};
            AlertDialog.Builder builder = new AlertDialog.Builder(FarmerLandYieldDetailsInputActivity.this);
            builder.setTitle("Select Option");
            builder.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, listItems),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                openGallary();
                            } else if (which == 1) {
                                if (Utils.checkPermission(FarmerLandYieldDetailsInputActivity.this)) {
                                    takeFarmerDocumentPhoto(imageType);
                                } else {
                                    Utils.requestPermission(FarmerLandYieldDetailsInputActivity.this, PERMISSION_REQUEST_CODE);
                                }
                            }
                        }
                    });
            AlertDialog mDialog = builder.create();
            mDialog.show();
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "Maximum Image Limit reached.").show();
            return;
        }
    }

    /**
     * Asks any app that handles ACTION_GET_CONTENT for an image. The chosen URI comes back to
     * onActivityResult under PICK_IMAGE.
     */
    private void openGallary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Guards on the tac id, the record and the type, and accepts only "YL". It then reserves the
     * next serial, builds the file path from the record's tac id, commodity and land record serial
     * plus the image serial, and launches the camera with EXTRA_OUTPUT, so the picture is written
     * straight into tempImage.
     */
    private void takeFarmerDocumentPhoto(final String imageType) {
        if (TextUtils.isEmpty(farmerTacId)) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "Farmer not synced. Please submit farmer record.").show();
            return;
        }

        if (landYieldLimit == null) {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "Farmer land record not synced. Please submit farmer land record.").show();
            return;
        }

        if (TextUtils.isEmpty(imageType)) {
            DialogUtils.getSimpleDialog(this, "New Photo", "Invalid photo type.").show();
            return;
        }

        if (!"YL".equalsIgnoreCase(imageType)) {
            DialogUtils.getSimpleDialog(this, "New Photo", "Invalid photo type.").show();
            return;
        }

        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType
                (this, farmerTacId, imageType) + 1;
        tempImage = new File(fileManager.getFarmerYeildCertificateImageFilePath(landYieldLimit.getFarmerTacID(),
                landYieldLimit.getCommodity(), landYieldLimit.getLandRecordSerialNumber(), landRecordImageSerialNumber));

        if (tempImage != null) {
            Uri photoURI = null;
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                photoURI = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
            } else {
                photoURI = Uri.fromFile(tempImage);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title, "SD card not found.").show();
        }
    }

    /**
     * Non-OK results are ignored, so a cancelled capture adds no database row. For the camera, the
     * flag is set, the file is scaled, the current fix is added, and an unsynced, unmodified image
     * row is inserted with the reserved serial. For the gallery, the copy runs in SaveImageTask
     * off the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                try {
                    if (imageType.equalsIgnoreCase("YL")) {
                        isYeildCertificateImageCaptured = true;
                    }
                    Utils.scaleBitmap(tempImage);
                    Utils.addLocationProperties(tempImage, mLastLocation);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this,
                            new ModelLandImageItem(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(), imageType,
                                    tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()),
                                    false)
                                    .setIsModified(false)
                                    .setSerialNumber(landRecordImageSerialNumber));
                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            } else if (requestCode == PICK_IMAGE) {
                // The PICK_IMAGE result carries the chosen content URI in data, which
                // SaveImageTask copies into the app's file.
                new SaveImageTask(this, data.getData()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Checks the permission again, which also requests it when missing. Updates are delivered on
     * the main looper, so locationCallback writes mLastLocation on the UI thread.
     */
    protected void startLocationUpdates() {
        if (checkLocationPermission()) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    protected void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Both branches send the same request, so a rationale is never shown separately. The method
     * returns false while the permission is missing, so callers skip setup. The answer to this
     * request is not handled in this class.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Writes the same field as locationCallback, so the camera path uses whichever fix came
        // last.
        mLastLocation = location;
        Logger.log("onLocationChanged()");
    }

    /**
     * Asks for updates every 1 ms at the fastest, with high accuracy and no minimum displacement,
     * so fixes arrive as often as the provider produces them.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
        Logger.log("location request");
    }

    /**
     * Uploads the unsynced YL images for farmerTacId and the commodity of landYieldLimit on the
     * thread pool, with a horizontal progress dialog. onComplete submits the yield only when the
     * upload result shows every image synced, or when nothing needed uploading but pending YL
     * images exist. A null result does nothing.
     */
    private void executeUploadImageTask(final ModelFarmerLandYieldLimit landdetails) {
        UploadImagesTask allImageUploadTask = new UploadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ArrayList<ModelLandImageItem> uploadedImages = (ArrayList<ModelLandImageItem>) result;
                    if (uploadedImages != null && uploadedImages.size() > 0) {
                        // For example, if 3 images come back and one is not synced, the failure
                        // dialog is shown and no yield is submitted.
                        boolean isAllImagesUploaded = true;
                        for (ModelLandImageItem modelLandImageItem : uploadedImages) {
                            if (!modelLandImageItem.isSynced()) {
                                isAllImagesUploaded = false;
                            }
                        }
                        if (isAllImagesUploaded) {
                            executeYieldSubmitTask(landdetails, uploadedImages);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                    "Image failed to Upload. Please try again.").show();
                        }
                    } else {
                        // An empty result means nothing was unsynced, so the images already
                        // uploaded to the pending table are used for the submit instead.
                        ArrayList<ModelLandImageItem> images = DatabaseUtils.getPendingFarmerYeildImagesByType
                                (FarmerLandYieldDetailsInputActivity.this, farmerTacId, "YL", landYieldLimit.getCommodity());
                        if (images != null && images.size() > 0) {
                            executeYieldSubmitTask(landdetails, images);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                    "Please capture Land modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    // The bar follows the byte counts. For example, 512 of 2048 bytes sets max
                    // 2048 and progress 512, which is a quarter filled.
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only 542 is handled, with a logout. Other upload error codes show nothing here.
                if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name,
                            errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                                }
                            }).show();
                }
            }
        });
        allImageUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedYeildImages
                (this, farmerTacId, "YL", landYieldLimit.getCommodity()));
    }

    /**
     * Registers the local farmer through SyncFarmRegDataTask with the proof number and type. Error
     * handling mirrors the yield submit, except that a generic message does not trigger a farmer
     * refresh. On success, the tac id is copied into the farmer, the record and farmerTacId, and
     * the farmer is saved. The yield itself is not sent here; that takes another press of save.
     */
    private void executeSyncProcess(final ModelFarmerRegistration farmerRegistration) {
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(this, new RequestCallback() {
            ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    // A one-argument call resolves to the Object overload, which is the farmer
                    // registration route, not the yield one.
                    executeSyncRouteProcess(farmerRegistration);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this))
                                    executeSyncProcess(farmerRegistration);
                                else {
                                    if (!pref.getIsStateSMSRequired())
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    final String[] resp = (String[]) result;
                    // resp[0] holds the trans code. 9051 reads the tac id from resp[4], so the
                    // array needs at least five entries, while 901 reads it from resp[1].
                    if (!TextUtils.isEmpty(resp[0])) {
                        if (Integer.parseInt(resp[0]) == 9051) {
                            farmerRegistration.setSynced(true);
                            farmerRegistration.setIsHashed(true);
                            farmerRegistration.setFarmerTacId(resp[4]);

                            // landYieldLimit is non-null on this path because performSave ran
                            // before the save listener reached registration. The new tac id goes
                            // into both the record and the field, so later image lookups use it.
                            landYieldLimit.setFarmerTacID(resp[4]);
                            farmerTacId = resp[4];

                            msgToDisplay = String.format(farm_reg_msg_registered_en, farmerRegistration.getFirstName(), resp[4]);
                            try {
                                // The farmer is stored with synced set to true. A
                                // FarmerAlreadyExistsException is only printed, and the success
                                // dialog is then skipped.
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsInputActivity.this, farmerRegistration, false, idProofNumber, idProofType);
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, msgToDisplay, new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        farmerTacId = resp[4];
                                    }
                                }).show();
                            } catch (FarmerAlreadyExistsException fa) {
                                fa.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (Integer.parseInt(resp[0]) == 901) {
                            try {
                                // 901 carries a tac id in resp[1], which is taken over without
                                // saving the farmer.
                                landYieldLimit.setFarmerTacID(resp[1]);
                                farmerTacId = resp[1];
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                }
            }
        }, idProofNumber, idProofType);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmerRegistration);
    }

    //*****************EXECUTE ROUTE TASK TO TRY ANOTHER ROUTE TO REGISTER OFFLINE FARMER*******************//

    protected void executeSyncRouteProcess(final Object param) {
        // Route fallback for registration. param must be a ModelFarmerRegistration, since every
        // use casts it. Results are handled as on the direct path. INCORRECT_RESPONSE retries
        // through the direct path, and a session or server-down error has no branch of its own, so
        // it falls through to the message dialog.
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(this, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this))
                                    executeSyncProcess((ModelFarmerRegistration) param);
                                else {
                                    if (!pref.getIsStateSMSRequired())
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    final String[] resp = (String[]) result;
                    if (!TextUtils.isEmpty(resp[0])) {
                        if (Integer.parseInt(resp[0]) == 9051) {
                            ((ModelFarmerRegistration) param).setSynced(true);
                            ((ModelFarmerRegistration) param).setIsHashed(true);
                            ((ModelFarmerRegistration) param).setFarmerTacId(resp[4]);

                            landYieldLimit.setFarmerTacID(resp[4]);
                            farmerTacId = resp[4];
                            msgToDisplay = String.format(farm_reg_msg_registered_en, ((ModelFarmerRegistration) param).getFirstName(), resp[4]);
                            try {
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsInputActivity.this, (ModelFarmerRegistration) param, false, idProofNumber, idProofType);
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, msgToDisplay, new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        farmerTacId = resp[4];
                                    }
                                }).show();
                            } catch (FarmerAlreadyExistsException fa) {
                                fa.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (Integer.parseInt(resp[0]) == 901) {
                            try {
                                landYieldLimit.setFarmerTacID(resp[1]);
                                farmerTacId = resp[1];
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                }
            }
        }, idProofNumber, idProofType);

        // Passes the prepared registration task and the farmer to RouteTask. The task is not
        // executed directly in this method.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onComplete(Object result) {
            }
        }, task, param);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /*****************************************END OF EXECUTE ROUTE TASK***************************************************/

    MenuItem menuItemImgages = null, menuItemNew = null, menuItemView = null, menuItemUpload = null;

    /**
     * For a synced record, the image group, "new" and "view" items are shown. For an unsynced
     * record, all are hidden. The upload item is hidden in both cases.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_reg, menu);

        menuItemImgages = menu.findItem(R.id.menu_farm_reg_capture_image);
        menuItemNew = menu.findItem(R.id.menu_farm_reg_capture_img_new);
        menuItemView = menu.findItem(R.id.menu_farm_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_reg_capture_img_upload);
        if (landYieldLimit != null && landYieldLimit.isSynced()) {
            menuItemImgages.setVisible(true);
            menuItemNew.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(false);
        } else {
            menuItemImgages.setVisible(false);
            menuItemNew.setVisible(false);
            menuItemView.setVisible(false);
            menuItemUpload.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Both menu actions use type "YL". "new" goes through the same limit and permission
            // checks as the save flow, and "view" opens ViewFarmerImages for farmerTacId.
            case R.id.menu_farm_reg_capture_img_new:
                imageType = "YL";
                takeNewPhoto(imageType);
                break;
            case R.id.menu_farm_reg_capture_img_view:
                Intent intent = new Intent(this, ViewFarmerImages.class);
                intent.putExtra("_ftacid", farmerTacId);
                intent.putExtra("_imageType", "YL");
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reached when a yield submit error is confirmed. It refreshes the farmer from the server when
     * online, or shows an offline message.
     */
    public void performUpdateFarmer() {
        if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
            executeUpdateFarmerDetails();
        } else {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * Fetches the farmer by proof number and type on the thread pool. 9058 closes the screen with
     * 9423. USER_NOT_LOGGED_IN resets the socket and tries the route, 542 logs out, and other
     * messages are shown. The progress dialog is created when the callback object is constructed,
     * before onStart shows it.
     */
    public void executeUpdateFarmerDetails() {
        FetchFarmerTask task = new FetchFarmerTask(FarmerLandYieldDetailsInputActivity.this, idProofNumber, idProofType, new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerRegistrationResponse response = (ModelFarmerRegistrationResponse) result;
                    if (response.getTransCode() == 9058) {
                        updateFarmerAndFinish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer(idProofNumber, idProofType);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                }

                // Dismissing after the error branches means no progress dialog remains open behind
                // the error dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * The parameters shadow the fields of the same names. The callback matches
     * executeUpdateFarmerDetails, minus the route retry. In the route callback below, only
     * Resources.NotFoundException is caught.
     */
    public void executeRouteForFetchFarmer(String idProofNumber, String idProofType) {
        FetchFarmerTask task = new FetchFarmerTask(FarmerLandYieldDetailsInputActivity.this, idProofNumber, idProofType, new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerRegistrationResponse response = (ModelFarmerRegistrationResponse) result;
                    if (response.getTransCode() == 9058) {
                        updateFarmerAndFinish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }
        }, task);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Uploads the unsynced "ID" images for the farmer's tac id. When every returned image is
     * synced, or when none were unsynced but pending ID images exist, the farmer modification
     * runs, and it in turn continues with the yield upload.
     */
    private void executeFarmerDocumenUploadImageTask(final ModelFarmerRegistration _farmerRegistration, final ModelFarmerLandYieldLimit landdetails) {
        UploadImagesTask allImageUploadTask = new UploadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                // The dismiss is posted to the UI thread, so it works whichever thread delivers
                // onComplete.
                FarmerLandYieldDetailsInputActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (result != null) {
                    ArrayList<ModelLandImageItem> uploadedImages = (ArrayList<ModelLandImageItem>) result;
                    if (uploadedImages != null && uploadedImages.size() > 0) {
                        boolean isAllImagesUploaded = true;
                        for (ModelLandImageItem modelLandImageItem : uploadedImages) {
                            if (!modelLandImageItem.isSynced()) {
                                isAllImagesUploaded = false;
                            }
                        }
                        if (isAllImagesUploaded) {
                            excecuteModifyFarmerProcess(_farmerRegistration, uploadedImages, landdetails);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                    "Image failed to Upload. Please try again.").show();
                        }
                    } else {
                        // The fallback looks up pending ID images by the farmerTacId field rather
                        // than by the farmer object's tac id.
                        ArrayList<ModelLandImageItem> images = DatabaseUtils.getPendingFarmerImagesByType
                                (FarmerLandYieldDetailsInputActivity.this, farmerTacId, "ID");
                        if (images != null && images.size() > 0) {
                            excecuteModifyFarmerProcess(_farmerRegistration, images, landdetails);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title,
                                    "Please capture Farmer modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        allImageUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, _farmerRegistration.getFarmerTacId(), "ID"));
    }

    //*************EXECUTE MODIFY FARMER DETAILS TASK**********************//

    private void excecuteModifyFarmerProcess(final ModelFarmerRegistration _farmerRegistration, final ArrayList<ModelLandImageItem> _images, final ModelFarmerLandYieldLimit landDetails) {
        // Sends the farmer modification with its uploaded images. On success, 9054, it stores the
        // farmer with the new tac id from resp[2], marks the images, and continues with the yield
        // image upload. 998 and the confirmed 901 error also go on to the yield upload. Session or
        // server-down errors go to the route version.
        ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsInputActivity.this);

                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // 901 shows the server message, and any confirmation continues with the yield
                // image upload for the given record.
                if (errorCode == 901) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            executeUploadImageTask(landDetails);
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeModifyFarmerSyncRouteProcess(_farmerRegistration, _images, landDetails);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this))
                                    excecuteModifyFarmerProcess(_farmerRegistration, _images, landDetails);
                                else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.farm_Modification_in_progress).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    String[] resp = (String[]) result;
                    if (!TextUtils.isEmpty(resp[0])) {
                        if (Integer.parseInt(resp[0]) == 9054) {

                            msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName().trim(), resp[2]);
                            _farmerRegistration.setSynced(true);
                            _farmerRegistration.setIsHashed(true);
                            _farmerRegistration.setFarmerTacId(resp[2]);
                            _farmerRegistration.setModified(false);
                            _farmerRegistration.setIsImageModified(false);

                            try {
                                // The farmer's old proof number is passed here, not the current
                                // one. If this save throws, the image status update and the yield
                                // upload below are both skipped, and the "could not be saved"
                                // dialog is shown.
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsInputActivity.this, _farmerRegistration, false, _farmerRegistration.getOldProofNumber(), _farmerRegistration.getIdProofType());

                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, _images);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                // Farmer modification is done, continue with the yield certificate upload
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                    executeUploadImageTask(landDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, "Farmer details could not be saved. Please try again.").show();
                            }
                        } else if (Integer.parseInt(resp[0]) == 998) {
                            // 998 skips the farmer updates and goes straight to the yield image
                            // upload.
                            executeUploadImageTask(landDetails);
                        }
                    }
                }
            }
        }, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _images);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /*********************ROUTE FOR THE EXECUTE MODIFY FARMER DETAILS TASK*******************************/
    protected void executeModifyFarmerSyncRouteProcess(final ModelFarmerRegistration _farmerRegistration, final ArrayList<ModelLandImageItem> _images, final ModelFarmerLandYieldLimit landDetails) {
        // Route version of the modification. It handles results like the direct path, but
        // continues with the landYieldLimit field rather than the landDetails argument. A session
        // or server-down error asks to Retry this route, and INCORRECT_RESPONSE retries the direct
        // path.
        ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == 901) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Continues with the current landYieldLimit, which is the record the
                            // save listener last built.
                            executeUploadImageTask(landYieldLimit);
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server), "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                executeModifyFarmerSyncRouteProcess(_farmerRegistration, _images, landDetails);
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this))
                                    excecuteModifyFarmerProcess(_farmerRegistration, _images, landDetails);
                                else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    return;
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.farm_Modification_in_progress).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    String[] resp = (String[]) result;
                    if (!TextUtils.isEmpty(resp[0])) {
                        if (Integer.parseInt(resp[0]) == 9054) {

                            msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName().trim(), resp[2]);
                            _farmerRegistration.setSynced(true);
                            _farmerRegistration.setIsHashed(true);
                            _farmerRegistration.setFarmerTacId(resp[2]);
                            _farmerRegistration.setModified(false);
                            _farmerRegistration.setIsImageModified(false);

                            try {
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsInputActivity.this, _farmerRegistration, false, _farmerRegistration.getOldProofNumber(), _farmerRegistration.getIdProofType());

                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsInputActivity.this, _images);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                // Farmer modification is done, continue with the yield certificate upload
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsInputActivity.this)) {
                                    executeUploadImageTask(landYieldLimit);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, "Farmer details could not be saved. Please try again.").show();
                            }
                        } else if (Integer.parseInt(resp[0]) == 998) {
                            executeUploadImageTask(landYieldLimit);
                        }
                    }
                }
            }
        }, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _images);

        // Passes the prepared modification task and the farmer to RouteTask on the serial
        // executor. The task is not executed directly here.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsInputActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_farmer_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onComplete(Object result) {
            }
        }, task, _farmerRegistration);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Handles only the camera request code. A grant resumes the capture with the imageType still
     * held in the field. A denial on API 23 or later, while the camera permission is still
     * missing, shows an OK/Cancel message whose listener asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeFarmerDocumentPhoto(imageType);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(FarmerLandYieldDetailsInputActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Utils.showMessageOKCancel(FarmerLandYieldDetailsInputActivity.this, "You need to allow access permissions", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    Utils.requestPermission(FarmerLandYieldDetailsInputActivity.this, PERMISSION_REQUEST_CODE);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    /**
     * Copies a gallery image into the app's yield-certificate file in the background. It reads GPS
     * tags from the source file's EXIF data, writes the bytes to a new serial-numbered path,
     * scales the copy, stamps the coordinates if any were found, and inserts an image row. Each
     * outcome is reported as one dialog through publishProgress.
     */
    private class SaveImageTask extends AsyncTask<Void, String, Void> {
        private ProgressDialog progressDialog;
        private Context context;
        private Uri filePath;

        public SaveImageTask(Context context, Uri uri) {
            this.context = context;
            this.filePath = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Processing image...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, so each publishProgress call shows its message as a dialog.
            // There is one call per outcome.
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsInputActivity.this, R.string.str_menu_farmer_basic_menu_new_image, values[0]).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The resolved path is used only to read EXIF tags. The image bytes themselves
                // come from the content URI through the resolver.
                File selectedFile = new File(ImageUtils.getPath(FarmerLandYieldDetailsInputActivity.this, filePath));
                double latitude;
                double longitude;
                try {
                    ExifInterface exif = new ExifInterface(selectedFile.getAbsolutePath());
                    float[] latLong = new float[2];
                    // getLatLong leaves the array untouched when the file has no GPS tags, so both
                    // values stay 0 and the code takes the -1 sentinel. For example, tags of 10.5
                    // and 20.25 are kept, while a missing tag set gives no stamp.
                    exif.getLatLong(latLong);
                    if (latLong[0] != 0d && latLong[1] != 0d) {
                        latitude = latLong[0];
                        longitude = latLong[1];
                    } else {
                        // A latitude or a longitude of exactly 0 also counts as missing, because
                        // both must be non-zero.
                        latitude = -1f;
                        longitude = -1f;
                    }

                } catch (Exception ex) {
                    Logger.log(ex);
                    latitude = -1f;
                    longitude = -1f;
                }

                if (imageType.equalsIgnoreCase("YL")) {
                    isYeildCertificateImageCaptured = true;

                    // The content is copied in 4096-byte chunks into memory. The input stream is
                    // closed in finally, even if a read fails.
                    InputStream is = getContentResolver().openInputStream(filePath);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n = 0;
                    try {
                        while (-1 != (n = is.read(buffer))) {
                            byteArrayOutputStream.write(buffer, 0, n);
                        }
                    } finally {
                        is.close();
                    }
                    byte[] fileBytes = byteArrayOutputStream.toByteArray();
                    if ("YL".equalsIgnoreCase(imageType)) {
                        // The serial and path are computed on the background thread and stored in
                        // the shared fields tempImage and landRecordImageSerialNumber, the same
                        // fields the camera path uses.
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType
                                (FarmerLandYieldDetailsInputActivity.this, farmerTacId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerYeildCertificateImageFilePath(landYieldLimit.getFarmerTacID(),
                                landYieldLimit.getCommodity(), landYieldLimit.getLandRecordSerialNumber(),
                                landRecordImageSerialNumber));
                    }
                    OutputStream output = new FileOutputStream(tempImage.getAbsolutePath());
                    try {
                        output.write(fileBytes);
                        output.flush();
                    } finally {
                        output.close();
                    }
                    try {
                        // A scaling failure is only printed, and the unscaled copy is kept and
                        // recorded.
                        Utils.scaleBitmap(tempImage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Only the EXIF coordinates are used here. Unlike the camera path, the
                    // device's current fix is not applied to gallery images.
                    if (latitude != -1f) {
                        Location location = new Location("gps");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        Utils.addLocationProperties(tempImage, location);
                    }
                    // Built the same way as the camera path's row: unsynced, unmodified, and
                    // carrying the reserved serial, so the upload queries find it.
                    ModelLandImageItem modelLandImageItem = new ModelLandImageItem(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(),
                            imageType, tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false)
                            .setIsModified(false).setSerialNumber(landRecordImageSerialNumber);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(FarmerLandYieldDetailsInputActivity.this, modelLandImageItem);
                    publishProgress("Image saved successfully.");
                } else {
                    // Any type other than "YL" copies nothing and reports an unsupported file.
                    publishProgress("Unsupported file.");
                    return null;
                }

            } catch (Exception e) {
                Logger.log(e);
                // Any failure in resolving, reading, writing or inserting ends here with one
                // failure dialog.
                publishProgress("Image selection failed.");
            }
            return null;
        }
    }
}
