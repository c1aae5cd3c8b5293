/*
 * Lets a user edit the yield limit of one farmer's commodity record, save it locally, attach a
 * yield certificate image of type "YL" and send the change to the server. The save button runs the
 * chain: isValid and checkIfModified gate performSave. Then either executeUploadImageTask uploads
 * the YL images and executeYieldSubmitTask sends the record, or, when the farmer record itself is
 * modified and unsynced, executeFarmerDocumenUploadImageTask and excecuteModifyFarmerProcess first
 * send the farmer with its "ID" images and then continue into the yield upload. On
 * USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN most network steps reset the socket and repeat
 * through a RouteTask variant, while code 542 leads to logout. Images pass through the shared
 * fields imageType, tempImage and landRecordImageSerialNumber, which are set before the camera or
 * gallery opens and read when the result returns; camera shots are tagged with mLastLocation from
 * fused location updates that run between onResume and onPause.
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
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmerLandYeildModifyDetailsTask;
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
import java.util.ArrayList;

public class FarmerLandYieldDetailsModificationAvtivity extends AppCompatActivity implements LocationListener {

    /**
     * Request code for the camera permission asked through Utils.requestPermission.
     * onRequestPermissionsResult reacts only to this code and, on a grant, resumes
     * takeFarmerDocumentPhoto with the stored imageType.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    ImageButton btnCancel, btnSave;
    EditText edtSeasonId, edtLandYield;
    TableRow rowForSeasonId;
    Spinner spnCommodity;
    /**
     * Filled from the "_ftacid", "_fipn" and "_fipt" extras. They locate the farmer row in the
     * database and name the image files. idProofNumber is trimmed on the save path, so that path
     * needs it non-null.
     */
    String farmerTacId, idProofNumber, idProofType;
    /**
     * Read from the "_mode" extra, or set to Constants.ScreenMode.NEW when the intent has no
     * extras. SetUpData uses it to choose which fields stay editable and whether the save button
     * shows.
     */
    int mode;
    private int position;
    /**
     * The record passed in as "_value". The save button replaces it with the object built by
     * performSave, so the later image and sync steps read the freshly saved flags and dates rather
     * than the incoming ones.
     */
    ModelFarmerLandYieldLimit landYieldLimit;
    TextView titleTextView;
    AppPreferences pref;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Most recent fix, written by the getLastLocation seed, the location callback and
     * onLocationChanged. The camera path stamps it into each captured image. It stays null until a
     * first fix arrives.
     */
    private Location mLastLocation;
    private LocationRequest mLocationRequest;
    /**
     * LocationRequest takes milliseconds, so both intervals ask for updates as often as the
     * provider can deliver them. DISPLACEMENT is never assigned and so stays 0, which sets no
     * minimum distance between updates.
     */
    private static int UPDATE_INTERVAL = 1;
    private static int FATEST_INTERVAL = 1;
    private static int DISPLACEMENT;
    /**
     * Request code used when checkLocationPermission asks for ACCESS_FINE_LOCATION.
     */
    public final static int MY_PERMISSIONS_REQUEST_LOCATION = 9954;
    private LocationCallback locationCallback;
    private FileManager fileManager;
    /**
     * File the next image is written to. takeFarmerDocumentPhoto sets it before launching the
     * camera, and onActivityResult reads it back when the shot returns. SaveImageTask also
     * reassigns it from its background thread, so the two image paths share this field.
     */
    private File tempImage;
    /**
     * Recomputed from the database on every save click and set to true after a YL image is taken
     * or picked.
     */
    private boolean isYeildCertificateImageCaptured = false;
    /**
     * Request code for the location settings resolution dialog. onActivityResult branches only on
     * REQUEST_CAPTURE_IMAGE and PICK_IMAGE, so this result goes no further than super.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1651;
    /**
     * Set to "YL" before any capture starts. onActivityResult, SaveImageTask and the permission
     * callback all read it afterwards. A gallery image returned while it is still empty is
     * answered with "Unsupported file.".
     */
    String imageType = "";
    private final int PICK_IMAGE = 1564;
    private final int REQUEST_CAPTURE_IMAGE = 5164;
    /**
     * Serial number given to the next image: the last stored serial for this farmer and type plus
     * one. For example, a last serial of 2 gives 3, which is used both in the file path and in the
     * stored image row.
     */
    private int landRecordImageSerialNumber = 0;
    /**
     * Format string that is filled with the farmer's first name and the new TAC id to build
     * msgToDisplay after a successful farmer modification.
     */
    private String farm_reg_msg_registered_en,msgToDisplay = null;
    /**
     * Captured in onCreateOptionsMenu so that their visibility can be set from the record's sync
     * state.
     */
    MenuItem menuItemImgages = null, menuItemNew = null, menuItemView = null, menuItemUpload = null;


    /**
     * The order matters. pref and fileManager must exist before initUI reads the center id.
     * locationSettings runs before onResume so the location client exists when updates start.
     * handleIntent must run before initUI, because SetUpData reads landYieldLimit and mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_land_yield_input_modify);
        pref = new AppPreferences(this);
        fileManager = new FileManager(this);
        farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
        locationSettings();
        handleIntent(getIntent());
        setupActionBar();
        initUI();
    }

    @Override
    protected void onResume() {
        // onCreate always precedes this, so fusedLocationClient is non-null only when location
        // permission was already held at creation. Otherwise no updates are requested.
        super.onResume();
        if (fusedLocationClient != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so updates run only while the screen is in the foreground and the same
        // callback object is registered and removed.
        if (fusedLocationClient != null) {
            stopLocationUpdates();
        }
    }

    /**
     * Builds the update callback, and then, only when fine location is already granted, creates
     * the client, seeds mLastLocation from the cached last location, and asks the settings client
     * whether the request can be served. Without the permission, only the permission request is
     * started and the client stays null.
     */
    private void locationSettings() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Each batch can carry several fixes in order, and the loop keeps the final one.
                // For example, a batch of three fixes leaves the third in mLastLocation.
                for (Location location : locationResult.getLocations()) {
                    mLastLocation = location;
                }
            }
        };
        if (checkLocationPermission()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // getLastLocation completes asynchronously and may deliver null when no fix is cached,
            // so the field is only replaced by a real location.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        if (location != null) {
                            mLastLocation = location;
                        }
                    });
            // This must come before the builder, because addLocationRequest and the later
            // startLocationUpdates both read mLocationRequest.
            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only a resolvable failure leads to the system dialog, whose answer comes
                    // back under REQUEST_CHECK_SETTINGS. Other failures end here without any
                    // message.
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(FarmerLandYieldDetailsModificationAvtivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads each extra by key and casts it. A wrong type or a missing "_position" or "_mode"
     * throws at the cast or unboxing, and the catch only prints the error. For example, if
     * "_position" is absent, (int) null throws and "_mode" is never read, so mode keeps its
     * default 0.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                landYieldLimit = (ModelFarmerLandYieldLimit) bundle.get("_value");
                farmerTacId = (String) bundle.get("_ftacid");
                idProofNumber = (String) bundle.get("_fipn");
                idProofType = (String) bundle.get("_fipt");
                position = (int) bundle.get("_position");
                mode = (int) bundle.get("_mode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no extras, landYieldLimit stays null. SetUpData then fills nothing,
            // checkIfModified returns false, and the image menu items stay hidden.
            mode = Constants.ScreenMode.NEW;
        }
    }

    private void initUI() {
        edtLandYield = findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_modify);
        edtSeasonId = findViewById(R.id.layout_farmer_additional_info_land_yield_req_edt_season_id_modify);
        spnCommodity = findViewById(R.id.layout_farmer_additional_info_land_yield_req_spn_commodity_modify);
        rowForSeasonId = findViewById(R.id.layout_farmer_additional_info_land_yield_req_row_season_id_modify);
        btnCancel = findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel_modify);
        btnSave = findViewById(R.id.layout_farmer_additional_info_land_yield_input_btn_save_modify);

        // setFilters replaces any filters from the layout, so this DecimalFilter, configured with
        // setDigits(3), is the only input filter on the yield field.
        DecimalFilter ydf = new DecimalFilter();
        ydf.setDigits(3);
        edtLandYield.setFilters(new InputFilter[]{ydf});

        // Lists the commodity group codes for the center id stored in preferences. Index 0 is the
        // "-Select-" placeholder that isValid rejects, so the codes start at index 1.
        ArrayList<ModelCommodityGroup> commodityList = DatabaseUtils.getNonMarketCommoditiesByPC(this, pref.getCenterID());
        ArrayList<String> stringTempList = new ArrayList<>();
        stringTempList.add("-Select-");
        for (ModelCommodityGroup commodityGroup : commodityList) {
            stringTempList.add(commodityGroup.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, stringTempList);
        spnCommodity.setAdapter(adapter);
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSyncClickListener);
        // SetUpData runs last because it needs the views bound above and replaces the spinner
        // adapter set here.
        SetUpData();
    }

    /**
     * Builds the same commodity list again so that Utils.getIndex can locate the record's
     * commodity in it, then fills the yield and applies the mode. In every mode the commodity
     * spinner is disabled, so a save always keeps the commodity that was passed in.
     */
    private void SetUpData() {
        if (landYieldLimit != null) {
            ArrayList<ModelCommodityGroup> commodityList = DatabaseUtils.getNonMarketCommoditiesByPC(this, pref.getCenterID());
            ArrayList<String> stringTempList = new ArrayList<>();
            stringTempList.add("-Select-");
            for (ModelCommodityGroup commodityGroup : commodityList) {
                stringTempList.add(commodityGroup.getCommodityGroupCode());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, stringTempList);
            spnCommodity.setAdapter(adapter);

            spnCommodity.setSelection(Utils.getIndex(landYieldLimit.getCommodity(), stringTempList));
            // The yield is shown through String.valueOf, so a stored 12.5 appears as "12.5". Both
            // isValid and checkIfModified parse this text back.
            edtLandYield.setText(String.valueOf(landYieldLimit.getYieldLimit()));

            if (mode == Constants.ScreenMode.EDIT) {
                spnCommodity.setEnabled(false);
                edtLandYield.setEnabled(true);
                btnSave.setVisibility(View.VISIBLE);
                // In EDIT mode the season row appears only when the record already carries a
                // season id. It stays read-only because performSave copies the season id from the
                // old record instead of reading this field.
                if (landYieldLimit != null && (landYieldLimit.getSeasonId() != null)) {
                    rowForSeasonId.setVisibility(View.VISIBLE);
                    edtSeasonId.setText(landYieldLimit.getSeasonId());
                    edtSeasonId.setEnabled(false);
                } else {
                    rowForSeasonId.setVisibility(View.GONE);
                }
            } else if (mode == Constants.ScreenMode.VIEW_ONLY) {
                spnCommodity.setEnabled(false);
                edtLandYield.setEnabled(false);
                rowForSeasonId.setVisibility(View.VISIBLE);
                edtSeasonId.setText(landYieldLimit.getSeasonId());
                edtSeasonId.setEnabled(false);
                // VIEW_ONLY hides the save button with INVISIBLE rather than GONE, so the layout
                // keeps its space, and every input is disabled.
                btnSave.setVisibility(View.INVISIBLE);
            } else {
                // Any other mode, including NEW, keeps the yield editable and hides the season
                // row.
                spnCommodity.setEnabled(false);
                edtLandYield.setEnabled(true);
                rowForSeasonId.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * setSupportActionBar must come first so that getSupportActionBar returns this toolbar's
     * action bar. DISPLAY_SHOW_CUSTOM replaces the default title with the inflated custom view,
     * whose text view carries the title.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_farmer_land_yield_input_modify);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Yeild Details Modification");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Returns result code 9423, the same code updateFarmerAndFinish sets, so the caller
            // receives one code whether the user cancels or a save completes.
            setResult(9423, null);
            finish();
        }
    };

    /**
     * Runs the save chain. Validation comes first, then checkIfModified. If something changed, the
     * record is saved locally, and the chain checks for a yield image and for the farmer's own
     * sync state before uploading. If nothing changed, the screen just closes after a notice.
     */
    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isValid()) {
                if (checkIfModified()) {
                    // performSave is reached only when checkIfModified returned true, which needs
                    // a non-null landYieldLimit, so the old record it reads from is present.
                    landYieldLimit = performSave();
                    // A yield image counts as present if it is found in either the modified-image
                    // store or the pending store for this farmer, type "YL" and commodity.
                    isYeildCertificateImageCaptured = DatabaseUtils.getIsModifiedImageCapturedForYeild(FarmerLandYieldDetailsModificationAvtivity.this, landYieldLimit.getFarmerTacID(), "YL", landYieldLimit.getCommodity()) ||
                            DatabaseUtils.getIsModifiedImageCapturedForYeildInPending(FarmerLandYieldDetailsModificationAvtivity.this, landYieldLimit.getFarmerTacID(), "YL", landYieldLimit.getCommodity());
                    if (isYeildCertificateImageCaptured) {
                        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(FarmerLandYieldDetailsModificationAvtivity.this, idProofNumber.trim(), idProofType, farmerTacId);
                        if (farmer != null) {
                            // When the farmer is synced or unmodified, only the yield images and
                            // the yield record need sending. Otherwise, the farmer's own
                            // modification and its "ID" images go first, and
                            // excecuteModifyFarmerProcess continues into the yield upload.
                            if (farmer.isSynced() || !farmer.isModified()) {
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                    executeUploadImageTask(landYieldLimit);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            } else {
                                // Sending a modified farmer requires an "ID" image in either
                                // store. Without one, the save stops with the not-captured
                                // message, but the local yield record written by performSave stays
                                // in the database.
                                boolean isFarmerDocumentImageExists = DatabaseUtils.getIsModifiedImageCaptured(FarmerLandYieldDetailsModificationAvtivity.this, farmer.getFarmerTacId(), "ID") ||
                                        DatabaseUtils.getIsModifiedImageCapturedInPending(FarmerLandYieldDetailsModificationAvtivity.this, farmer.getFarmerTacId(), "ID");
                                if (isFarmerDocumentImageExists) {
                                    if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                        executeFarmerDocumenUploadImageTask(farmer, landYieldLimit);
                                    } else {
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    }
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.err_farm_Modification_image_not_captured).show();
                                }
                            }
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Farmer registration record not saved.").show();
                        }
                    } else {
                        // With no yield image, the user confirms and then picks the single
                        // "Capture Certificate" entry, which starts takeNewPhoto for type "YL".
                        // Capturing does not resume the save, so the user presses save again
                        // afterwards and the image check then passes.
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.str_confirm_msg_capture_image), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                final String[] items = {"Capture Certificate"};
                                AlertDialog.Builder builder = new AlertDialog.Builder(FarmerLandYieldDetailsModificationAvtivity.this);
                                builder.setTitle("Select Image Type");
                                ListAdapter adapter = new ArrayAdapter<>(FarmerLandYieldDetailsModificationAvtivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, items);
                                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (i == 0) {
                                            imageType = "YL";
                                            takeNewPhoto(imageType);
                                        } else if (i == 1) {
                                            imageType = "YL";
                                            takeNewPhoto(imageType);
                                        }
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }).show();
                    }
                } else {
                    // Nothing changed, so nothing is saved or sent, and confirming closes the
                    // screen with code 9423.
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "No fields modified", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            updateFarmerAndFinish();
                        }
                    }).show();
                }
            }
        }
    };

    /**
     * Builds a fresh modified, unsynced record from the form and writes it locally. It keeps the
     * original created date when one exists and otherwise stamps now, and carries over the season
     * id. If any step throws, null is returned and the error is logged and shown.
     */
    private ModelFarmerLandYieldLimit performSave() {
        // The object is created before anything that can throw. If a later setter or the database
        // write fails, the caller therefore still receives it, partly filled, and only the error
        // dialog shows the failure.
        ModelFarmerLandYieldLimit yieldLimit = null;
        try {
            yieldLimit = new ModelFarmerLandYieldLimit();
            yieldLimit.setFarmerTacID(farmerTacId);
            // The spinner holds commodity code strings, so the selected item's text is the
            // commodity code that is stored.
            yieldLimit.setCommodity(spnCommodity.getSelectedItem().toString());
            // Double.parseDouble ignores surrounding whitespace, so the untrimmed text parses to
            // the same value that isValid checked in trimmed form.
            yieldLimit.setYieldLimit(Double.parseDouble(edtLandYield.getText().toString()));
            // Keeps the old created date when it is non-empty. For example, a record created
            // earlier keeps that date, while a record without one gets the current date in both
            // created and modified.
            yieldLimit.setCreatedDate(!TextUtils.isEmpty(landYieldLimit.getCreatedDate()) ? landYieldLimit.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
            yieldLimit.setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
            yieldLimit.setIdType(idProofType);
            yieldLimit.setIdNumber(idProofNumber);
            yieldLimit.setSynced(false);
            yieldLimit.setModified(true);
            // The season id is copied from the incoming record, so the read-only season field on
            // screen is never used as the source.
            yieldLimit.setSeasonId(landYieldLimit.getSeasonId());
            DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(this, yieldLimit);
        } catch (Exception e) {
            Logger.log(e);
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, e.getMessage()).show();
        }
        return yieldLimit;
    }

    /**
     * Sends the yield record with its uploaded image list through
     * SyncFarmerLandYeildModifyDetailsTask on the thread pool. Code 9061 marks the record synced,
     * stores the server's season id, updates the image rows, and closes after a dialog.
     * ERR_PENDING stores the same flags and also writes the pending table, but shows nothing and
     * keeps the screen open.
     */
    private void executeYieldSubmitTask(final ModelFarmerLandYieldLimit yieldDetails, final ArrayList<ModelLandImageItem> modelLandImageItems) {
        SyncFarmerLandYeildModifyDetailsTask modifyTask = new SyncFarmerLandYeildModifyDetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);
                // The dialog cannot be cancelled, so the user waits for onComplete or onError.
                // Only onComplete dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerLandYieldLimit limit = (ModelFarmerLandYieldLimit) result;
                    // Any other transaction code leaves the local record and the image rows
                    // untouched and shows no message.
                    if (limit.getTransCode() == 9061) {
                        yieldDetails.setSynced(true);
                        yieldDetails.setSeasonId(limit.getSeasonId());
                        yieldDetails.setModified(false);
                        // Each database step has its own try, so a failure writing the record
                        // still lets the image statuses update and the success dialog appear.
                        try {
                            DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, modelLandImageItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                updateFarmerAndFinish();
                            }
                        }).show();
                    } else if (limit.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
                        // The pending case writes the pending table before the modified record.
                        // The record carries the synced, non-modified flags in both tables.
                        yieldDetails.setSynced(true);
                        yieldDetails.setSeasonId(limit.getSeasonId());
                        yieldDetails.setModified(false);
                        try {
                            // input records should be inserted in pending table
                            DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, modelLandImageItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // After a login or server-down error, the socket is reset and the same send runs
                // at once through the routed path, without asking the user.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeSyncRouteProcess(yieldDetails, modelLandImageItems);
                } else if (errorCode == 542) {
                    // The literal text "null" counts as empty. For example, an errorMessage of
                    // "null" leaves only the logging-out line in the dialog.
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // On INCORRECT_RESPONSE the user may retry. Confirming resets the socket and
                    // resends on the direct path if the network is up.
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                    executeYieldSubmitTask(yieldDetails, modelLandImageItems);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        // A null message makes trim throw, and the catch below only logs it, so no
                        // dialog appears. A non-empty message shows, and confirming it moves on to
                        // performUpdateFarmer.
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    performUpdateFarmer();
                                }
                            }).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, modelLandImageItems);
        // The record is passed as the task parameter, while the image list goes in through the
        // constructor.
        modifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, yieldDetails);
    }

    /**
     * Shared exit for finished saves. It sets result code 9423 and closes the screen.
     */
    private void updateFarmerAndFinish() {
        setResult(9423, null);
        finish();
    }

    /**
     * Builds the same sync task as executeYieldSubmitTask but does not execute it. The task is
     * handed with yieldDetails to a RouteTask on the serial executor. Its onStart is empty, so no
     * progress dialog is created, and the dismissal check in onComplete finds null.
     */
    protected void executeSyncRouteProcess(final ModelFarmerLandYieldLimit yieldDetails, final ArrayList<ModelLandImageItem> modelLandImageItems) {
        SyncFarmerLandYeildModifyDetailsTask modifyTask = new SyncFarmerLandYeildModifyDetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ModelFarmerLandYieldLimit limit = (ModelFarmerLandYieldLimit) result;
                    if (limit.getTransCode() == 9061) {
                        yieldDetails.setSynced(true);
                        yieldDetails.setSeasonId(limit.getSeasonId());
                        yieldDetails.setModified(false);
                        try {
                            DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, modelLandImageItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.str_farmer_yeild_details_en_msg_data_sent_success), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                updateFarmerAndFinish();
                            }
                        }).show();
                    } else if (limit.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
                        yieldDetails.setSynced(true);
                        yieldDetails.setSeasonId(limit.getSeasonId());
                        yieldDetails.setModified(false);
                        try {
                            // input records should be inserted in pending table
                            DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandYieldDetailsModificationAvtivity.this, yieldDetails);
                        } catch (Exception e) {
                            Logger.log("Success but record not inserted");
                        }
                        try {
                            DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, modelLandImageItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Unlike the direct path, a second login or server-down error here waits for the
                // user's Retry before routing again, so repeated failures do not loop on their
                // own.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server), "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                executeSyncRouteProcess(yieldDetails, modelLandImageItems);
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // INCORRECT_RESPONSE here retries on the direct executeYieldSubmitTask path,
                    // not on the routed one.
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                    executeYieldSubmitTask(yieldDetails, modelLandImageItems);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    performUpdateFarmer();
                                }
                            }).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, modelLandImageItems);
        // The RouteTask callback reports only errors. Its onComplete is empty, because results of
        // the wrapped sync task arrive through the callback above.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    // Same 542 handling as the other callbacks, except that logout here happens
                    // only when the dialog is confirmed.
                    if (errorCode == 542) {
                        String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim()))
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage).show();
                    else
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, modifyTask, yieldDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Checks in order and stops at the first failure: the commodity placeholder, an empty yield,
     * then a yield equal to zero. For example, "0.000" parses to 0.0 and gets the valid-yield
     * message. Each failure shows a dialog and returns false.
     */
    private boolean isValid() {
        if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.str_farmer_land_details_en_err_comm).show();
        } else if (TextUtils.isEmpty(edtLandYield.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.str_farmer_land_details_en_err_yield).show();
        } else if (Double.parseDouble(edtLandYield.getText().toString().trim()) == 0) {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Please enter valid Yield Limit.").show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * An unsynced or already modified record counts as changed whatever the text says. A synced,
     * unmodified record counts as changed only when the parsed text differs from its yield. For
     * example, a stored 12.5 with text "12.50" compares equal, so it is not changed. A null record
     * always gives false.
     */
    private boolean checkIfModified() {
        boolean isModified = false;
        if (landYieldLimit != null && (!landYieldLimit.isSynced() || landYieldLimit.isModified())) {
            isModified = true;
        } else {
            if (landYieldLimit != null) {
                if (landYieldLimit.getYieldLimit() != Double.parseDouble(edtLandYield.getText().toString())) {
                    isModified = true;
                }
            }
        }
        return isModified;
    }

    /**
     * Needs a record with a TAC id. The stored modified images for this type and commodity are
     * counted against the preference limit. For example, with a limit of 2 and 2 stored images the
     * maximum-reached message appears. The gallery opens without a permission check, and the
     * camera first checks permission.
     */
    private void takeNewPhoto(final String imageType) {
        if (landYieldLimit != null && !TextUtils.isEmpty(landYieldLimit.getFarmerTacID())) {
            int imageCount = DatabaseUtils.getModifiedImageCountByTypeAndCommodity(FarmerLandYieldDetailsModificationAvtivity.this, imageType, landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity());
            if (imageCount < pref.getFarmerDetailsImageCount()) {
                final String[] items = {"Open Gallery", "Open Camera"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                ListAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, items);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {  // select from gallery
                            openGallary();
                        } else if (i == 1) {
                            if (Utils.checkPermission(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                takeFarmerDocumentPhoto(imageType);
                            } else {
                                // When permission is requested, the photo is taken later in
                                // onRequestPermissionsResult, which reads the imageType field
                                // rather than this parameter. Both are set to "YL" before
                                // takeNewPhoto is called.
                                Utils.requestPermission(FarmerLandYieldDetailsModificationAvtivity.this, PERMISSION_REQUEST_CODE);
                            }
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_farmer_modify_yeild_details_en_title, "Maximum Image Limit reached.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_modify_yeild_details_en_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Picks any image through a chooser. The result arrives under PICK_IMAGE, and SaveImageTask
     * copies it into app storage.
     */
    private void openGallary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Prepares the target file and launches the camera, writing straight into it. The checks run
     * in order: the farmer TAC id, the record, then the type. Only "YL" gets a file. Each failed
     * check shows its own dialog.
     */
    private void takeFarmerDocumentPhoto(String imageType) {
        if (!TextUtils.isEmpty(farmerTacId)) {
            if (landYieldLimit != null) {
                if (!TextUtils.isEmpty(imageType)) {
                    if ("YL".equalsIgnoreCase(imageType)) {
                        // The last serial is looked up by farmer and type only, not by commodity,
                        // so "YL" images for different commodities share one numbering.
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerTacId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerYeildCertificateImageFilePath(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(), landYieldLimit.getLandRecordSerialNumber(), landRecordImageSerialNumber));
                        if (tempImage != null) {
                            Uri photoURI;
                            if (Build.VERSION.SDK_INT > 23)
                                photoURI = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                            else
                                photoURI = Uri.fromFile(tempImage);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // With EXTRA_OUTPUT set, the camera writes the full image to
                            // tempImage. onActivityResult reads the file, not the returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "SD card not found.").show();
                        }
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, "New Photo", "Invalid photo type.").show();
                    }
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, "New Photo", "Invalid photo type.").show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Farmer land record not synced. Please submit farmer land record.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Acts only on RESULT_OK, so a cancelled camera or gallery leaves nothing stored. A camera
     * result is scaled, tagged with location and recorded. A gallery result is copied by
     * SaveImageTask off the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                try {
                    // Only a "YL" image is marked modified and sets the captured flag. Another
                    // type would still be stored, but as unmodified.
                    boolean isModified = false;
                    if (imageType.equalsIgnoreCase("YL")) {
                        isYeildCertificateImageCaptured = true;
                        isModified = true;
                    }
                    Utils.scaleBitmap(tempImage);
                    // Tags the image with the latest fused fix, which may still be null if no
                    // location has arrived yet.
                    Utils.addLocationProperties(tempImage, mLastLocation);
                    ModelLandImageItem imageItem = new ModelLandImageItem(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(), imageType, tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(isModified).setSerialNumber(landRecordImageSerialNumber);
                    // Records the image as unsynced with the serial chosen before the camera
                    // opened, so the stored serial matches the number in the file path.
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);
                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                }
            } else if (requestCode == PICK_IMAGE) {
                // For PICK_IMAGE, the content URI comes from the returned intent, so the result
                // data must be present.
                Uri capturedFilePath = data.getData();
                SaveImageTask saveImageTask = new SaveImageTask(FarmerLandYieldDetailsModificationAvtivity.this, capturedFilePath);
                saveImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    protected void startLocationUpdates() {
        if (checkLocationPermission()) {
            // Callbacks are delivered on the main looper, so mLastLocation is written on the main
            // thread. If permission is missing, this call starts a new permission request instead.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    protected void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Returns true only when fine location is granted. Otherwise it starts a permission request
     * and returns false at once. The answer arrives later under MY_PERMISSIONS_REQUEST_LOCATION.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Part of the LocationListener interface this class implements. It writes the same field
        // as the fused callback.
        mLastLocation = location;
        Logger.log("onLocationChanged()");
    }

    protected void createLocationRequest() {
        // High-accuracy priority with the near-zero interval and zero displacement set above.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
        Logger.log("location request");
    }

    /**
     * Uploads the unsynced "YL" images for this farmer and commodity. If every returned item is
     * synced, the yield record is sent with that list. If any is unsynced, the send stops. If the
     * list is empty, the pending yield images from the database are sent with the record instead,
     * and only when there are none does it ask for a new capture.
     */
    private void executeUploadImageTask(final ModelFarmerLandYieldLimit details) {
        UploadImagesTask loadImagesTask = new UploadImagesTask(FarmerLandYieldDetailsModificationAvtivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    ArrayList<ModelLandImageItem> itemList = (ArrayList<ModelLandImageItem>) result;
                    if (itemList != null && itemList.size() > 0) {
                        boolean isAllImageUploaded = true;
                        // Stops at the first unsynced item. For example, with three items where
                        // the second is unsynced, the loop ends there and the failure message
                        // appears.
                        for (ModelLandImageItem item : itemList) {
                            if (!item.isSynced()) {
                                isAllImageUploaded = false;
                                break;
                            }
                        }
                        if (isAllImageUploaded) {
                            executeYieldSubmitTask(details, itemList);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Image failed to Upload. Please try again.").show();
                        }
                    } else {
                        // An empty result means there was nothing to send in this run, so the
                        // pending "YL" images for this farmer and commodity are used as the list
                        // for the submit task.
                        ArrayList<ModelLandImageItem> modifiedImages = DatabaseUtils.getPendingFarmerYeildImagesByType(FarmerLandYieldDetailsModificationAvtivity.this, farmerTacId, "YL", landYieldLimit.getCommodity());
                        if (modifiedImages != null && modifiedImages.size() > 0) {
                            executeYieldSubmitTask(details, modifiedImages);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Please capture Land modification Image and try again.").show();
                        }
                    }

                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    // Uses byte counts directly as the bar's range. For example, 512 of 2048 bytes
                    // shows as 25 percent. A call before onStart finds a null dialog, and the
                    // catch only logs it.
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }
        });
        // The unsynced image list is read from the database here, on the calling thread, and
        // passed as the task parameter.
        loadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedYeildImages(FarmerLandYieldDetailsModificationAvtivity.this, farmerTacId, "YL", landYieldLimit.getCommodity()));
    }

    /**
     * Same shape as executeUploadImageTask, but for the farmer's "ID" images. It continues into
     * excecuteModifyFarmerProcess. The parameter landYieldLimit shadows the field, so the saved
     * yield object travels with the chain.
     */
    private void executeFarmerDocumenUploadImageTask(final ModelFarmerRegistration details, final ModelFarmerLandYieldLimit landYieldLimit) {
        UploadImagesTask loadImagesTask = new UploadImagesTask(FarmerLandYieldDetailsModificationAvtivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only code 542 is handled here. Any other upload error produces no message in
                // this callback.
                if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                }
            }

            @Override
            public void onComplete(Object result) {
                // The dismissal is posted through runOnUiThread, while the rest of onComplete
                // continues in the calling thread.
                FarmerLandYieldDetailsModificationAvtivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (result != null) {
                    ArrayList<ModelLandImageItem> itemList = (ArrayList<ModelLandImageItem>) result;
                    if (itemList != null && itemList.size() > 0) {
                        boolean isAllImageUploaded = true;
                        for (ModelLandImageItem item : itemList) {
                            if (!item.isSynced()) {
                                isAllImageUploaded = false;
                                break;
                            }
                        }
                        if (isAllImageUploaded) {
                            excecuteModifyFarmerProcess(details, itemList, landYieldLimit);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Image failed to Upload. Please try again.").show();
                        }
                    } else {
                        // With nothing uploaded in this run, the pending "ID" images for the
                        // farmer are used. Without any, the user is asked for a farmer image.
                        ArrayList<ModelLandImageItem> modifiedImages = DatabaseUtils.getPendingFarmerImagesByType(FarmerLandYieldDetailsModificationAvtivity.this, farmerTacId, "ID");
                        if (modifiedImages != null && modifiedImages.size() > 0) {
                            excecuteModifyFarmerProcess(details, modifiedImages, landYieldLimit);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, "Please capture Farmer modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }
        });
        loadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, details.getFarmerTacId(), "ID"));
    }

    /**
     * Sends the farmer modification with the uploaded ID images. On 9054 the new TAC id is read
     * from index 2 of the response, then stored with the synced and hashed flags. Images are
     * marked, and if the yield is still unsynced and modified, the chain continues into the yield
     * image upload.
     */
    private void excecuteModifyFarmerProcess(final ModelFarmerRegistration registration, final ArrayList<ModelLandImageItem> imageItems, final ModelFarmerLandYieldLimit landYieldLimit) {
        ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(FarmerLandYieldDetailsModificationAvtivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    String[] strArrayData = (String[]) result;
                    // Element 0 must be a numeric string. Any code other than 9054 makes
                    // onComplete do nothing further, and only the progress dialog is closed.
                    if (!TextUtils.isEmpty(strArrayData[0])) {
                        if (Integer.parseInt(strArrayData[0]) == 9054) {
                            // Fills the registered-message format with the trimmed first name and
                            // the TAC id returned at index 2.
                            msgToDisplay = String.format(farm_reg_msg_registered_en, registration.getFirstName().trim(), strArrayData[2]);
                            registration.setSynced(true);
                            registration.setIsHashed(true);
                            registration.setFarmerTacId(strArrayData[2]);
                            registration.setModified(false);
                            registration.setIsImageModified(false);
                            registration.setIsModifiedImageCaptured(false);
                            try {
                                // Passes the farmer's old proof number and proof type together
                                // with the updated record. The last two arguments are read from
                                // the record itself.
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsModificationAvtivity.this, registration, false, registration.getOldProofNumber(), registration.getIdProofType());
                                registration.getIdProofType();
                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, imageItems);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The yield object from the save button was built with synced
                                // false and modified true, so from that path the chain always
                                // continues into the yield image upload whenever the network is
                                // available.
                                if (!landYieldLimit.isSynced() && landYieldLimit.isModified()) {
                                    if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                        executeUploadImageTask(landYieldLimit);
                                    } else {
                                        // Offline, the network message appears only when the state
                                        // SMS preference is off. With it on, the chain ends here
                                        // without a message.
                                        if (!pref.getIsStateSMSRequired()) {
                                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.str_yeild_details_submitted_success_msg).show();
                                }
                            } catch (FarmerAlreadyExistsException e) {
                                Logger.log(e);
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Login or server-down errors reset the socket and re-send at once through the
                // routed variant.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeFarmerSyncRouteProcess(registration, imageItems, landYieldLimit);
                } else if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                    excecuteModifyFarmerProcess(registration, imageItems, landYieldLimit);
                                } else {
                                    if (!pref.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, registration.getIdProofNumber(), registration.getIdProofType(), imageItems);
        // The registration goes as the task parameter. Its proof number, proof type and the image
        // list go in through the constructor.
        modifyFarmerDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, registration);
    }

    /**
     * Routed version of excecuteModifyFarmerProcess. As there, the TAC id is read from index 2
     * of the response. Any exception while storing the farmer is logged.
     */
    protected void executeFarmerSyncRouteProcess(final ModelFarmerRegistration registration, final ArrayList<ModelLandImageItem> imageItems, final ModelFarmerLandYieldLimit landYieldLimit) {
        // Builds the farmer modify task with the same handling as excecuteModifyFarmerProcess but
        // runs it through a RouteTask. There is no progress dialog, because onStart is empty.
        ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(FarmerLandYieldDetailsModificationAvtivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    String[] strArrayData = (String[]) result;
                    if (!TextUtils.isEmpty(strArrayData[0])) {
                        if (Integer.parseInt(strArrayData[0]) == 9054) {
                            msgToDisplay = String.format(farm_reg_msg_registered_en, registration.getFirstName().trim(), strArrayData[2]);
                            registration.setSynced(true);
                            registration.setIsHashed(true);
                            registration.setFarmerTacId(strArrayData[2]);
                            registration.setModified(false);
                            registration.setIsImageModified(false);
                            registration.setIsModifiedImageCaptured(false);
                            try {
                                DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandYieldDetailsModificationAvtivity.this, registration, false, registration.getOldProofNumber(), registration.getIdProofType());
                                registration.getIdProofType();
                                try {
                                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandYieldDetailsModificationAvtivity.this, imageItems);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!landYieldLimit.isSynced() && landYieldLimit.isModified()) {
                                    if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                        executeUploadImageTask(landYieldLimit);
                                    } else {
                                        if (!pref.getIsStateSMSRequired()) {
                                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.str_yeild_details_submitted_success_msg).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A second login or server-down error here waits for the user's Retry before
                // routing again.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server), "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                executeFarmerSyncRouteProcess(registration, imageItems, landYieldLimit);
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandYieldDetailsModificationAvtivity.this)) {
                                    // INCORRECT_RESPONSE retries on the direct
                                    // excecuteModifyFarmerProcess path.
                                    excecuteModifyFarmerProcess(registration, imageItems, landYieldLimit);
                                } else {
                                    if (!pref.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, registration.getIdProofNumber(), registration.getIdProofType(), imageItems);
        // As in executeSyncRouteProcess, the modify task is handed to RouteTask with the
        // registration, and this callback reports only route errors.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim()))
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, errorMessage).show();
                    else
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, modifyFarmerDetailsTask, registration).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * The image entries show only for a synced record. The upload entry is hidden in every case.
     * The menu is built from the record as it stands at that moment, so a record replaced by
     * performSave does not change the visible entries until the menu is built again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_farm_reg, menu);
        menuItemImgages = menu.findItem(R.id.menu_farm_reg_capture_image);
        menuItemNew = menu.findItem(R.id.menu_farm_reg_capture_img_new);
        menuItemView = menu.findItem(R.id.menu_farm_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_reg_capture_img_upload);
        if (landYieldLimit != null) {
            if (landYieldLimit.isSynced()) {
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
        int id = item.getItemId();
        // "New" starts a "YL" capture through the same checks as the save path. "View" opens
        // ViewFarmerImages for this farmer's "YL" images. Every item is also passed to super.
        if (id == R.id.menu_farm_reg_capture_img_new) {
            imageType = "YL";
            takeNewPhoto(imageType);
        } else if (id == R.id.menu_farm_reg_capture_img_view) {
            final Intent intent = new Intent(FarmerLandYieldDetailsModificationAvtivity.this, ViewFarmerImages.class);
            intent.putExtra("_ftacid", farmerTacId);
            intent.putExtra("_imageType", "YL");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A grant resumes the camera capture with the stored imageType. A denial, while
                // the camera permission is still missing on API 23 and up, shows an explanation
                // whose OK asks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeFarmerDocumentPhoto(imageType);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(FarmerLandYieldDetailsModificationAvtivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Utils.showMessageOKCancel(FarmerLandYieldDetailsModificationAvtivity.this, "You need to allow access permissions",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        Utils.requestPermission(FarmerLandYieldDetailsModificationAvtivity.this, PERMISSION_REQUEST_CODE);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Needs a network connection, and otherwise shows the network message and stays on the screen.
     */
    public void performUpdateFarmer() {
        if (Utils.isNetworkAvailable(this)) {
            executeUpdateFarmerDetails();
        } else {
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_farmer_modify_yeild_details_en_title, R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * Fetches the farmer by the stored proof number and type. Transaction code 9058 closes the
     * screen with code 9423. Only USER_NOT_LOGGED_IN retries through the route. A server-down code
     * falls through to the plain message branch.
     */
    public void executeUpdateFarmerDetails() {
        final FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(FarmerLandYieldDetailsModificationAvtivity.this, idProofNumber, idProofType, new RequestCallback() {
            // Created when the callback is constructed, on the calling thread, so onStart can show
            // it and both onError and onComplete can dismiss it.
            ProgressDialog progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer(idProofNumber, idProofType);
                } else if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.farm_reg_title, errorMessage).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    ModelFarmerRegistrationResponse registration = (ModelFarmerRegistrationResponse) result;
                    if (registration.getTransCode() == 9058) {
                        updateFarmerAndFinish();
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        });
        // The fetch task gets its proof number and type through the constructor, and the empty
        // string is only the execute argument.
        fetchFarmerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Routed variant of the farmer fetch with the same 9058 handling. A second login error here is
     * not retried, and it falls to the message branch.
     */
    public void executeRouteForFetchFarmer(String docNo, String docType) {
        final FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(FarmerLandYieldDetailsModificationAvtivity.this, docNo, docType, new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(FarmerLandYieldDetailsModificationAvtivity.this);

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == 542) {
                    String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.farm_reg_title, errorMessage).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    ModelFarmerRegistrationResponse registration = (ModelFarmerRegistrationResponse) result;
                    if (registration.getTransCode() == 9058) {
                        updateFarmerAndFinish();
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        });
        // Only Resources.NotFoundException is caught here, so an exception of another type raised
        // in this callback is not caught in it.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        String msg = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(FarmerLandYieldDetailsModificationAvtivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim()))
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.farm_reg_title, errorMessage).show();
                    else
                        DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.farm_reg_title, FarmerLandYieldDetailsModificationAvtivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, fetchFarmerTask, new Void[0]).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Copies a gallery image into the app's yield certificate path and records it. The image's own
     * EXIF location is kept when it has one, and the fused location is not used. Messages go
     * through publishProgress so that dialogs are shown on the UI thread.
     */
    private class SaveImageTask extends AsyncTask<Void, String, Void> {
        private ProgressDialog progressDialog;
        private Context context;
        private Uri filepath;

        public SaveImageTask(Context context, Uri capturedFilePath) {
            this.context = context;
            this.filepath = capturedFilePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute, which runs on the UI thread before doInBackground starts.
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
            // Shows each published message as a dialog. The code publishes one message per run.
            DialogUtils.getSimpleDialog(FarmerLandYieldDetailsModificationAvtivity.this, R.string.str_menu_farmer_basic_menu_new_image, values[0]).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A value of -1 means no location. EXIF coordinates are accepted only when both are
            // non-zero. For example, latitude 0 with longitude 77 is treated as no location at
            // all.
            double latitude = -1, longitude = -1;
            try {
                // If resolving the content URI to a path fails so that the File cannot be built,
                // the outer catch reports "Image selection failed.". A failing EXIF read only
                // logs, and the copy continues.
                File imageFile = new File(ImageUtils.getPath(FarmerLandYieldDetailsModificationAvtivity.this, filepath));
                try {
                    ExifInterface exifInterface = null;
                    exifInterface = new ExifInterface(imageFile.getAbsolutePath());
                    float[] latlong = new float[2];
                    exifInterface.getLatLong(latlong);
                    if (latlong[0] != 0 && latlong[1] != 0) {
                        latitude = latlong[0];
                        longitude = latlong[1];
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
                if (imageType.equalsIgnoreCase("YL")) {
                    // The captured flag is set before the copy, so it stays true even if the copy
                    // later fails.
                    isYeildCertificateImageCaptured = true;
                    InputStream inputStream = FarmerLandYieldDetailsModificationAvtivity.this.getContentResolver().openInputStream(filepath);
                    // Reads the whole image into memory in 4 KB chunks. For example, a 10 KB image
                    // takes reads of 4, 4 and 2 KB before read returns -1.
                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(4 * 1024);
                    byte[] buffer = new byte[4 * 1024];
                    int len;

                    try {
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteBuffer.write(buffer, 0, len);
                        }
                    } finally {
                        // Closed in finally so the stream is released even when a read throws.
                        inputStream.close();
                    }
                    byte[] bytes = byteBuffer.toByteArray();
                    if ("YL".equalsIgnoreCase(imageType)) {
                        // Same serial and path rule as the camera path, counted per farmer and
                        // type. Here tempImage and the serial are set from the background thread.
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(FarmerLandYieldDetailsModificationAvtivity.this, farmerTacId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerYeildCertificateImageFilePath(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(), landYieldLimit.getLandRecordSerialNumber(), landRecordImageSerialNumber));
                    }

                    // Writes the copied bytes to the new path, replacing any file already there.
                    FileOutputStream fileOutputStream = new FileOutputStream(tempImage.getAbsolutePath());
                    try {
                        fileOutputStream.write(bytes);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    try {
                        // A scaling failure is printed and ignored, so the image is still recorded
                        // unscaled.
                        Utils.scaleBitmap(tempImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only latitude is tested, because both coordinates are set together above.
                    if (latitude != -1) {
                        Location location = new Location("gps");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        Utils.addLocationProperties(tempImage, location);
                    }

                    // Gallery images are always marked modified, unlike the camera path, which
                    // marks only "YL" images. The row starts unsynced.
                    ModelLandImageItem imageItem = new ModelLandImageItem(landYieldLimit.getFarmerTacID(), landYieldLimit.getCommodity(), imageType, tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(true).setSerialNumber(landRecordImageSerialNumber);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(FarmerLandYieldDetailsModificationAvtivity.this, imageItem);
                    // publishProgress queues the message before onPostExecute runs, so the success
                    // dialog is posted first and the processing dialog is dismissed right after.
                    publishProgress("Image saved successfully.");
                } else {
                    publishProgress("Unsupported file.");
                }
            } catch (Exception e) {
                Logger.log(e);
                publishProgress("Image selection failed.");
            }
            return null;
        }
    }
}
