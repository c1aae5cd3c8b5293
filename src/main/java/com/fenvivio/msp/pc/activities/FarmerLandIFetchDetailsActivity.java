/*
 * Shows one farmer land record passed in the intent, keeps it mostly read-only, and lets the user
 * re-save it, attach crop ("M") or certificate ("C") images and upload them. handleIntent loads
 * landDetails, the farmer id, the ID proof and the screen mode. initUI binds the views and calls
 * setUpData, which fills the form and locks fields by mode. A save press reloads the farmer and
 * then does one of three things: opens a KYC dialog (mobile OTP, Aadhaar OTP or fingerprint over
 * Retrofit) when verification is still needed, opens a category dialog when a category is
 * mandatory, or validates with isValid and writes a new ModelLandDetails through DatabaseUtils.
 * The camera launch, onActivityResult and SaveImageTask share state through imageType, tempImage,
 * landRecordImageSerialNumber and mLastLocation. Server fetches retry through a RouteTask after
 * resetting the socket.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserStateDetails;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.filters.AlphaNumericInputFilter;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelCastDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelUOM;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.security.AdharAuthentication;
import com.fenvivio.msp.pc.tasks.FetchStateDistrict;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.tasks.sms.CastCategoryDetailsTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.ImageUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.AsteriskPasswordTransformationMethod;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements
         LocationListener, ImageListener {

    /**
     * Request code for the fine-location permission prompt raised by checkLocationPermission. When
     * this request comes back granted, onRequestPermissionsResult calls locationSettings again.
     * After a first-time grant, that second call is what creates the fused location client and
     * runs the settings check; the call in onCreate only asked for the permission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 9954;
    /**
     * Request code for the camera permission, asked from the "Open Camera" choice in takeNewPhoto.
     * When it is granted, onRequestPermissionsResult reruns takeFarmerDocumentPhoto with the
     * imageType field. imageType therefore has to hold "M" or "C" for the capture in progress when
     * the answer arrives.
     */
    private static final int PERMISSION_REQUEST_CODE=200;
    /**
     * Passed to startResolutionForResult when the location settings check fails with a resolvable
     * error. An OK result for this code in onActivityResult restarts location updates with the
     * same request. A refused resolution is ignored, so fixes then come only from whatever the
     * provider already delivers.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1651;

    /**
     * Set only from an Aadhaar OTP request whose response code is 144000, and sent back unchanged
     * in submitOTPVerificationAPICall. This is what ties the OTP the user types to the request
     * that produced it. It stays null if verification is submitted before any OTP request has
     * succeeded.
     */
    private String transactionId;
    /**
     * Farmer TAC id read from the "_ftacid" extra. Most DB queries, every KYC request and the
     * image serial lookups key on it. When it is empty, takeFarmerDocumentPhoto and SaveImageTask
     * switch to file paths and serials built from the ID proof number and type instead.
     */
    private String farmerId;

    // variable for location request
    private LocationRequest mLocationRequest;
    /**
     * Fastest update interval in milliseconds. Together with the 1 ms interval and zero
     * displacement set in createLocationRequest, it asks the fused provider for fixes as often as
     * it can deliver them, with no minimum gap.
     */
    private static int FATEST_INTERVAL = 1;
    /**
     * Builds the on-disk paths for profile, crop and certificate images. It is created in onCreate
     * before initUI because setProfileImage, reached from initUI, needs the farmer image
     * directory.
     */
    private FileManager fileManager;

    /**
     * Views references
     **/
    private ImageButton btnfetchDistrict,btnfetchTaluka;
    private TextView txtState;

    // TextViews
    private TextView txtmandal;
    /**
     * Shown only when the record carries a khata number; setUpData hides the whole row when the
     * value is empty or null.
     */
    private TableRow tblRowKhataNumber;

    // Edit texts
    private AutoCompleteTextView edtState,edtDistrict,edtTaluka;

    // Spinners
    private Spinner spnSeason_Id;
    /**
     * Disabled in initUI, so its selection changes only programmatically, when setUpData selects
     * the record's commodity. Each selection, including that programmatic one, triggers the
     * listener that rebuilds the season list and stores the modification end date.
     */
    private Spinner spnCommodity;
    /**
     * Entries come from the layout. Position 2 is treated as the leased type that needs an owner
     * name, ID and mobile number, both in its selection listener and in isValid.
     */
    private Spinner spnLandType;

    private TextView tvKhataNumber;
    /**
     * Reloaded from the DB at every save press. showKycDialog reads its mobile number,
     * isAadharVerified and isMobileVerified read its TAC id, and the camera listener reads its TAC
     * id too, so those paths depend on a save press having loaded it first.
     */
    ModelFarmerRegistration modelFarmerRegistration;

    private TextView txtDistrict;
    private TextView txtSeason;
    private TextView txtComm;
    private TextView txtLandType;
    private TextView txtIsForest;
    private TextView txtSurvey,edtSurNo;
    private TextView txtTotalLand;

    /**
     * Passed in with the intent and only forwarded, to the edit screen and to the category dialog.
     * The codes used for DB lookups are kept separately in stateCode and districtCode.
     */
    private String _state, _district;

    /**
     * Created in locationSettings and handed to both startLocationUpdates and stopLocationUpdates.
     * Removal matches on the instance, so the same callback object must be used for both calls.
     */
    private LocationCallback locationCallback;
    /**
     * Stays null until location permission has been granted and locationSettings has run with it.
     * stopLocationUpdates checks for null, and startLocationUpdates reaches it only after its own
     * permission check passes.
     */
    private FusedLocationProviderClient fusedLocationClient;

    //endregion onFocusChangeListener
    private Location mLastLocation;

    /**
     * Category names in the same order as farmerCategoryList, with "-Select-" put at index 0.
     * loadFarmerCategory appends to this list on every call and does not clear it first.
     */
    ArrayList<String> farmerCategoryNameList = new ArrayList<>();
    ArrayList<ModelCategory> farmerCategoryList = new ArrayList<>();
    private RadioGroup radGrpOwnerIDType;
    private RelativeLayout rlProfile;

    // TableRows
    private TableRow trSeasonId;
    private ImageButton btnCancel,btnSave;
    private TextView titleTextView,lblForestPlotNo;

    // EditTexts
    private EditText etdAadharNo01,etdAadharNo02,etdAadharNo03;
    private LinearLayout lnAdharNo;

    /**
     * Becomes true only when the KYC submission returns code 200 in submitOtpAPICall. In NEW mode
     * the save listener writes nothing while it is false; the EDIT and VIEW_ONLY branches of the
     * save listener do not read it.
     */
    private boolean aadharAuthenticationCompleted = false;

    /**
     * Either "OTP" or "BIO", set by whichever Aadhaar check succeeded last, OTP verification or
     * fingerprint. It is sent with the KYC submission and stored with the KYC flag by
     * updateKycFlag.
     */
    private String authType = "";
    /**
     * True when the owner ID already holds a hash. The save and category paths hash the typed
     * owner ID only while this is false, and then set it. When it is true they reuse
     * landDetails.getOwnerDocNo(). The owner ID focus listeners set it back to false and clear the
     * ID boxes, so that a new number is typed and hashed.
     */
    private boolean ishashed = false;
    /**
     * Each Aadhaar OTP request, OTP verification, fingerprint check and KYC submission overwrites
     * aadharHash and aadharEncrypt from the number it was given. updateKycFlag stores the pair
     * that the KYC submission computed.
     */
    private String aadharHash = "";
    private String aadharEncrypt = "";
    private ImageView ivCam;
    private TextView lblForestSrNo,lblForestFileNo;
    private EditText edtForestSrNo,edtForestPlotNo,edtForestFileNo;
    private RadioGroup radGrpIsForestLand;
    private RadioButton radBtnIsForestLandYes, radBtnIsForestLandNo,
            radBtnOwnerIDTypeVoter,radBtnOwnerIDTypeAadhar;
    private EditText edtLandArea;
    private ImageView ivProfileImg;
    /**
     * JPEG bytes shown by ImageDialogFragment when the profile image is tapped. They are filled
     * from the local file in setProfileImage, from the camera result, or from the downloaded
     * image, and stay null until one of those runs.
     */
    private byte[] profileImgByteArray;
    private TableRow tblUOM;

    // Application preferences
    /**
     * Global Objects
     **/
    private AppPreferences pref;
    private TableRow trOwnerIdType;
    private TableRow trOwnerIDNumber;
    private TableRow trOwnerName;
    private TableRow trOwnerMobileNumber;
    private TextView lblOwnerIdType;
    private TextView lblOwnerIDNumber;
    private TextView lblOwnerName;
    private TextView lblOwnerMobileNumber;
    private EditText edtOwnerIDNumber;
    private EditText edtOwnerName;
    private EditText edtOwnerMobileNumber;
    private String aadhrNo;
    private String idProofType;
    private String idProofNo;
    ModelEcropDetails ecropDetails;

    /**
     * Starts false and becomes true only when Aadhaar OTP verification returns 144000. It gates
     * onSubmitOtp and changes how a repeated mobile OTP request updates the dialog.
     *
     * True after a successful fingerprint match and never reset here.
     */
    private boolean adharFlag = false;
    /**
     * Destination file for the current capture. takeFarmerDocumentPhoto sets it before launching
     * the camera, and onActivityResult reads it back, so it must not be replaced between launch
     * and result. SaveImageTask also reassigns it on its worker thread.
     */
    private File tempImage;

    /**
     * Screen mode from the "_mode" extra. It is compared with Constants.ScreenMode NEW, EDIT and
     * VIEW_ONLY to decide which fields stay editable and how the save paths build the record.
     */
    private int mode;
    /**
     * countDownTimer counts down the Aadhaar OTP and re-enables its Get OTP button when it ends.
     * countDownTimer1 counts down the mobile OTP and reveals the resend link. Each is cancelled
     * before it is replaced, and both are cancelled in onDestroy.
     */
    CountDownTimer countDownTimer,countDownTimer1;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity reaches STARTED. getCaptureFingerprint launches it, and its callback passes the PID
     * data on to fingerPrintAuthAPICall.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * The KYC dialog currently shown. Every Retrofit callback in the KYC flow looks its views up
     * through this field, so those requests are only made from the dialog's own buttons, after
     * showKycDialog has assigned it.
     */
    private AlertDialog kycDialog;
    /**
     * Mobile-number checkbox value captured when fingerprint capture starts. It is read again when
     * the capture result arrives, because the launcher callback gets no arguments from the dialog.
     */
    private  boolean mobileNoChecked;
    /**
     * Record passed in the "_value" extra. setProfileImage and setUpData read it without a null
     * check, so the screen expects the extra. takeFarmerDocumentPhoto may fill it from a DB lookup
     * when it is null, and the save listener replaces it with the record it writes.
     */
    private ModelLandDetails landDetails;

    /**
     * Quick Access Objects from LandDetails Model
     */
    private String id;
    /**
     * Index of this record in the farmer's land list, from "_position". isSurveyNoCommodityExists
     * skips that index, so a record being re-saved is not reported as a duplicate of itself.
     */
    private int position;

	/**
	 * Matches the literal 2 used for the leased land type in the spinner listener and in isValid,
	 * and the landTypes[2] comparisons in setUpData.
	 */
	private final int LAND_TYPE_LEASED_INDEX = 2;

	/**
	 * Land type labels from R.array.farm_land_types, loaded in onCreate before initUI. setUpData
	 * uses it to map the stored type to a spinner position and compares the stored type with
	 * element 2.
	 */
	String[] landTypes = null;

	/**
	 * Request code for the gallery chooser opened by openGallary; an OK result carrying it starts
	 * SaveImageTask.
	 */
	private final int PICK_IMAGE = 1564;
	/**
	 * Request code for the camera capture into tempImage; an OK result carrying it records the
	 * file as an image row.
	 */
	private final int REQUEST_CAPTURE_IMAGE = 5164;
	/**
	 * Assigned in onCreateOptionsMenu and null before the menu has been created.
	 */
	MenuItem menuItemEdit=null, menuItemImgages=null, menuItemNewCertificate=null, menuItemNewCrop=null;
	MenuItem menuItemView=null, menuItemUpload=null;

	/**
	 * Holds "M" for a crop image or "C" for a certificate, and is set by the menu before
	 * takeNewPhoto runs. The camera permission result and SaveImageTask read this field rather
	 * than a parameter, so it must still match the capture in progress when they run.
	 */
	String imageType="";

	/**
	 * Cached result of the Aadhaar number check used by isValid. It is set true when the stored
	 * record is Aadhaar-owned, and cleared whenever the ID type changes or an ID box gains focus.
	 * Clearing it forces AdharAuthentication to check the number again on the next save.
	 */
	private boolean isAdharValid = false;
	/**
	 * Serial for the next image file: the last serial for this farmer and image type plus one, so
	 * a last serial of 3 gives 4. It is set before the camera launches and written into the image
	 * row when the result comes back.
	 */
	private int landRecordImageSerialNumber=0;

	/**
	 * stateCode is the code for the state text. It is filled on state focus loss, taken from the
	 * record for existing records in setUpData, and resolved again in isValid.
	 */
	private String stateCode ="", isfrom="add_land";
	private String districtCode="";
	private String talukaCode="";
	/**
	 * "YES" hides the save button in initUI and the edit icon in setupActionBar. handleIntent
	 * derives it from the record's e-crop flags; it keeps the default "No" when that derivation
	 * throws.
	 */
	private String IsPendingLand="No";
	/**
	 * Holds the date and time confirmation dialog built by getConfirmationDialog, so that onResume
	 * can dismiss it before getFlag checks the setting again.
	 */
	private AlertDialog alertDialog=null;

	/**
	 * Watches the Aadhaar number field inside the KYC dialog. After every edit,
	 * Utils.setKycParameters receives the dialog and the Aadhaar OTP timer, so the dialog can be
	 * brought in line with the changed number.
	 */
	TextWatcher adhaarNoWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			Utils.setKycParameters(FarmerLandIFetchDetailsActivity.this, kycDialog,countDownTimer);
		}
	};

	/**
	 * Runs when the state field loses focus. It resolves the typed state name to a code and then
	 * prepares district suggestions from local data. The district and taluka fields are disabled
	 * first, so they stay read-only whichever branch follows.
	 */
	View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if(!hasFocus){
				edtDistrict.setEnabled(false);
				edtTaluka.setEnabled(false);
				// get state code when on focus lost.
				stateCode = DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this,edtState.getText().toString().trim());
				if(!TextUtils.isEmpty(edtState.getText()) && !TextUtils.isEmpty(stateCode)){
					// get districts by state code.
					final ArrayList<ModelLocation> districtObjects = DatabaseUtils.getDistrictByState(FarmerLandIFetchDetailsActivity.this,
							stateCode);

					// Exactly one district: its name is filled in directly and displayTaluka runs
					// at once, since there is nothing to choose. The district focus listener is
					// removed while the adapter is swapped and is put back afterwards.
					if(districtObjects.size() == 1){
						edtDistrict.setText(districtObjects.get(0).getDistrict());
						edtDistrict.setAdapter(null);
						edtDistrict.setOnFocusChangeListener(null);
						final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
								(FarmerLandIFetchDetailsActivity.this, districtObjects,null);
						districtAutoSuggestAdapter.notifyDataSetChanged();
						edtDistrict.setAdapter(districtAutoSuggestAdapter);
						edtDistrict.setThreshold(1);
						edtDistrict.setEnabled(false);
						edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
						displayTaluka();
					}else {
						// No districts stored locally: the adapter is given the state code, and
						// executeFetchDistrict asks the server for the state's districts.
						if (districtObjects.size() == 0) {
							// for fetch district.
							final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, districtObjects,stateCode);
							districtAutoSuggestAdapter.notifyDataSetChanged();
							edtDistrict.setAdapter(districtAutoSuggestAdapter);
							edtDistrict.setThreshold(1);
							edtDistrict.setEnabled(false);
							executeFetchDistrict();
						} else {
							// Several districts stored locally: the adapter offers them for
							// selection, with no state code for fetching.
							final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, districtObjects,null);
							districtAutoSuggestAdapter.notifyDataSetChanged();
							edtDistrict.setAdapter(districtAutoSuggestAdapter);
							edtDistrict.setThreshold(1);
							edtDistrict.setEnabled(false);
						}
						edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
					}
				}
				else {
					// Empty or unknown state: both suggestion lists are cleared, so districts and
					// talukas of a previous state are no longer offered.
					edtDistrict.setAdapter(null);
					edtTaluka.setAdapter(null);
				}
			}
		}
	};

    //region onFocusChangeListener
	View.OnFocusChangeListener onDistrictFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Focus lost: the district code is resolved from the current stateCode and the typed
			// name. The UOM rows are then rebuilt for that state and district, and taluka
			// suggestions are prepared the way the state listener prepares districts. One taluka
			// is filled in directly, none starts a server fetch, and several are offered for
			// selection.
			if(!hasFocus){
				edtTaluka.setEnabled(false);
				// get district code when on focus lost.
				districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerLandIFetchDetailsActivity.this,
						stateCode,edtDistrict.getText().toString().trim());
				if(!TextUtils.isEmpty(edtDistrict.getText().toString()) && !TextUtils.isEmpty(districtCode)){

					setLandInputFields(stateCode,districtCode);

					final ArrayList<ModelLocation> talukaObjects = DatabaseUtils.getTalukaByStateAndDistrict(
							FarmerLandIFetchDetailsActivity.this,
							stateCode,districtCode);
					// size() >= 0 holds for any list, so only the null check decides whether the
					// taluka handling runs.
					if (talukaObjects!=null && talukaObjects.size()>=0) {
						if(talukaObjects.size() == 1){

							edtTaluka.setText(talukaObjects.get(0).getTalukaName());
							final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, talukaObjects,null,null);
							talukaAutoSuggestAdapter.notifyDataSetChanged();
							edtTaluka.setAdapter(talukaAutoSuggestAdapter);
							edtTaluka.setThreshold(1);
							edtTaluka.setEnabled(false);
							edtTaluka.setOnFocusChangeListener(onTalukaFocusChangeListener);
						}else {
							if (talukaObjects.size() == 0) {
								// for fetch Taluka.
								final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
										(FarmerLandIFetchDetailsActivity.this, talukaObjects,stateCode,districtCode);
								talukaAutoSuggestAdapter.notifyDataSetChanged();
								edtTaluka.setAdapter(talukaAutoSuggestAdapter);
								edtTaluka.setThreshold(1);
								edtTaluka.setEnabled(false);
								executeFetchTaluka();
							} else {
								final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
										(FarmerLandIFetchDetailsActivity.this, talukaObjects,null,null);
								talukaAutoSuggestAdapter.notifyDataSetChanged();
								edtTaluka.setAdapter(talukaAutoSuggestAdapter);
								edtTaluka.setThreshold(1);
								edtTaluka.setEnabled(false);
							}
							edtTaluka.setOnFocusChangeListener(onTalukaFocusChangeListener);
						}
					}
				}else if(TextUtils.isEmpty(edtDistrict.getText().toString()))
					edtTaluka.setAdapter(null);
			}else {
				// on focus gain clear all previous values.
				edtDistrict.setText("");
				// Focus gained: the district and taluka text are cleared, and the UOM rows are
				// rebuilt with empty codes, so area rows for the previous district do not stay on
				// screen.
				edtTaluka.setText("");
				setLandInputFields("","");
			}
		}
	};

	/**
	 * On focus loss the taluka code is resolved from the current state and district codes; on
	 * focus gain the text is cleared so a new taluka is chosen.
	 */
	View.OnFocusChangeListener onTalukaFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if(!hasFocus){
				talukaCode = DatabaseUtils.getTalukaCode(FarmerLandIFetchDetailsActivity.this, stateCode,
						districtCode, edtTaluka.getText().toString().trim());
			}else {
				edtTaluka.setText("");
			}
		}
	};

	View.OnClickListener onCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// 9423 is the result code this screen returns on every exit path: cancel, back key and
			// the save confirmations. The caller therefore gets the same code however the screen
			// closed.
			setResult(9423,null);
			finish();
		}
	};

	View.OnClickListener onIvCamClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the custom camera for a live crop photo with request code 405.
			// onActivityResult then either relaunches the camera or reads the captured bitmap from
			// CustomCameraActivity.bitmap.
			Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
			intent.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
			intent.putExtra("farmerId",modelFarmerRegistration.getFarmerTacId());
			startActivityForResult(intent, 405);
		}
	};

	View.OnClickListener onIvProfileImgListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Shows the profile image bytes in a dialog fragment; the bytes are whatever
			// setProfileImage, the camera or the download last stored.
			ImageDialogFragment fragment = new ImageDialogFragment(profileImgByteArray);
			fragment.show(getSupportFragmentManager(), "Image Fragment");
		}
	};

	View.OnClickListener onSaveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// Reloaded at every press, so the verification flags read next reflect any KYC
			// completed since the last press.
			modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,id,idProofType,farmerId);

			// Both checks return true when the center requires Aadhaar and the farmer's stored
			// flag is "N". A farmer who still needs verification therefore gets the KYC dialog
			// after validation, instead of a save. A completed KYC dismisses the dialog, and the
			// user then presses save again.
			if ((isAadharVerified() || isMobileVerified())) {

				if (isValid()) {
					showKycDialog();

				}

			} else {
				// When a category is mandatory and the farmer has none, the category list is
				// loaded and a category dialog opens in place of the save. A ParseException from
				// that step is only printed.
				if (pref.getCategoryMadnetaryFlag() && TextUtils.isEmpty(modelFarmerRegistration.getCategoryCode())) {
					try {
						if (isValid()) {
							loadFarmerCategory();
							DialogUtils.dialogCategory(FarmerLandIFetchDetailsActivity.this, farmerId, spnCommodity.getSelectedItem().toString(), _state, idProofType, idProofNo,"add_land");
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					if (isValid()) {
						// idTypeSearch is "AD" when the Aadhaar radio is checked and "ID"
						// otherwise. For Aadhaar the number is the text of the three boxes joined
						// in order, for example three groups of four characters giving twelve.
						String idTypeSearch = "";
						String idValue = edtOwnerIDNumber.getText().toString();
						if (radGrpOwnerIDType.getCheckedRadioButtonId()
								== R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
							idValue = etdAadharNo01.getText().toString()
									+ etdAadharNo02.getText().toString()
									+ etdAadharNo03.getText().toString();

							idTypeSearch = "AD";
						} else
							idTypeSearch = "ID";

						String ownerIDNumber = idValue;

						// The typed ID is hashed only once per screen. ishashed is set before the
						// record is written, so a second press reuses the stored owner number from
						// landDetails instead of hashing the field again.
						if (!ishashed) {
							ownerIDNumber = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, idValue);
							ishashed = true;

						} else {
							ownerIDNumber = landDetails.getOwnerDocNo();
						}

						boolean isForestLand = false;

						// The forest flag is taken from the radio group on screen, not from the
						// stored record.
						if (radGrpIsForestLand.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes)
							isForestLand = true;

						if (mode == Constants.ScreenMode.NEW) {

							// Without a KYC completed in this session, a NEW record is not written
							// and no message is shown.
							if (aadharAuthenticationCompleted) {
								try {
									// Next land serial for this owner ID under this farmer: a last
									// serial of 2 makes this record 3.
									int lastSerialNumber = DatabaseUtils
											.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this, idTypeSearch, ownerIDNumber,farmerId);

									// Built from the form fields. State, district and taluka are
									// the codes isValid has just resolved. The record is created
									// unsynced, with its owner ID marked as hashed.
									landDetails = new ModelLandDetails(idProofNo,
											edtSurNo.getText().toString().trim(),
											Double.parseDouble(edtLandArea.getText().toString()),
											spnLandType.getSelectedItem().toString(),
											edtOwnerName.getText().toString(), idTypeSearch,
											ownerIDNumber, false,
											idProofType,
											spnCommodity.getSelectedItem().toString(),
											edtOwnerMobileNumber.getText().toString(), true)
											.setIsHashed(true)
											.setFarmerId(farmerId)
											.setForestLand(isForestLand)
											.setForestSerialNumber(edtForestSrNo.getText().toString())
											.setFileNumber(edtForestFileNo.getText().toString())
											.setPlotNumber(edtForestPlotNo.getText().toString())
											.setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
											.setLandRecordSerialNumber(lastSerialNumber + 1)
											.setState(stateCode)
											.setDistrict(districtCode)
											.setTaluka(talukaCode);

									// The season id comes from the spinner. The e-crop flag comes
									// from ecropDetails, which the season listener sets only when
									// both commodity and season have a real selection.
									landDetails.setSeasonId(spnSeason_Id.getSelectedItem().toString());
									landDetails.setE_crop(ecropDetails.isE_crop());
									landDetails.setE_crop_normal_land(landDetails.isE_crop_normal_land());
								} catch (Exception e) {
									// An exception while building, for example a non-numeric area,
									// is printed only, and the next block writes whatever
									// landDetails then holds.
									e.printStackTrace();
								}
								// insertOrUpdateFarmerLandDetails decides between insert and
								// update. The success dialog appears only if that call returns
								// without throwing; a thrown exception is logged with no message.
								try {
									// save or update record.
									DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
											landDetails);
									DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
											R.string.str_farmer_land_details_en_title,
											getResources()
													.getString(R.string.str_farmer_land_details_en_msg_data_save_success)
											,new AlertDialogListener() {
												@Override
												public void onConfirmed(boolean isActionConfirmed) {

													// Counts certificate ("C") images for this farmer
													// and ID proof through
													// getImageCountByTypeDocumnetUploadFlag1; the count
													// decides whether the screen may close.
													int certificatecount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(
															FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType,
															"C", farmerId);
													// With the document-upload flag "U", the screen
													// closes only once at least one certificate image
													// exists; any other flag closes it at once. With
													// "U", no certificate and the fetch-land flag false,
													// the form is frozen and the user is asked to
													// capture one. With "U", no certificate and the
													// fetch-land flag true, the dialog closes and the
													// screen stays open with no further message.
													if (pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")
															&& certificatecount != 0) {
														setResult(9423,null);

														finish();
													}else if(!pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")){
														setResult(9423,null);

														finish();
													}else if(pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")
															&& certificatecount == 0 && !pref.getIsFetchLand()){
														freezUi();
														DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,"Please Capture Certificate Image Details").show();
													}
												}
											}).show();
								} catch (Exception e) {
									Logger.log(e);
								}
							}
						} else {
							try {
								// Existing records keep their ID proof number and type, synced
								// flag, hash flag and created date from landDetails. The land
								// serial is recomputed from the DB as the last serial plus one.
								int lastSerialNumber = DatabaseUtils.
										getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this, idTypeSearch, ownerIDNumber,farmerId);

								landDetails = new ModelLandDetails(landDetails.getIDProofNo(),
										edtSurNo.getText().toString(),
										Double.parseDouble(edtLandArea.getText().toString()),
										spnLandType.getSelectedItem().toString(),
										edtOwnerName.getText().toString(), idTypeSearch,
										ownerIDNumber, landDetails.isSynced(),
										landDetails.getiDProofType(),
										spnCommodity.getSelectedItem().toString(),
										edtOwnerMobileNumber.getText().toString(), true)
										.setIsHashed(landDetails.getIsHashed())
										.setFarmerId(farmerId)
										.setForestLand(isForestLand)
										.setForestSerialNumber(edtForestSrNo.getText().toString())
										.setFileNumber(edtForestFileNo.getText().toString())
										.setPlotNumber(edtForestPlotNo.getText().toString())
										.setLandRecordSerialNumber(lastSerialNumber + 1)
										.setState(stateCode)
										.setDistrict(districtCode)
										.setTaluka(talukaCode)
										.setCreatedDate(!TextUtils.isEmpty(landDetails.getCreatedDate()) ? landDetails.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, landDetails);

								// Unlike the NEW branch, this save closes the screen on
								// confirmation, whatever certificate images exist.
								DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
										R.string.str_farmer_land_details_en_title,
										getResources()
												.getString(R.string.str_farmer_land_details_en_msg_data_save_success)
										, new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												setResult(9423,null);
												finish();
											}
										}).show();
							} catch (Exception e) {
								// A failed write is logged, and its exception message is shown in
								// a dialog.
								Logger.log(e);
								DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, e.getMessage()).show();
							}
						}

					}
				}

			}

		}
	};

	View.OnClickListener onFetchDistrictClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The typed state name must resolve to a code in the DB before a network check; only
			// then are districts fetched for stateCode.
			if(isStateValid()){
				if(Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)){
					executeFetchDistrict();
				}else
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();

			}
		}
	};

	View.OnClickListener onFetchTalukaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Talukas are fetched only when the state is valid and the district resolves under the
			// current stateCode; without a network a message is shown.
			if(isStateValid() && isDistrictValid()) {
				if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
					executeFetchTaluka();
				} else
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
			}
		}
	};
    private TextView txtTaluka;

    /**
     * Smallest displacement, in metres, between location updates; zero means movement never
     * filters out a fix.
     */
    private static int DISPLACEMENT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_land_fetch_details);

        // Preferences, the file manager and the land type labels are created first, because
        // handleIntent, initUI and the location code read them. handleIntent must run before
        // setupActionBar and initUI, since both read IsPendingLand and initUI fills the form from
        // landDetails.
        pref = new AppPreferences(this);
        fileManager = new FileManager(this);
        landTypes = getResources().getStringArray(R.array.farm_land_types);
        // Runs before the intent is read. Without permission it only requests it, and the fused
        // client stays null until the grant result calls locationSettings again.
        locationSettings();

        handleIntent(getIntent());
        setupActionBar();
        initUI();

        // Registered here, in onCreate, so that the launcher exists before the activity starts;
        // registering after that throws IllegalStateException.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == RESULT_OK) {
                            // PID data is read only when the result carries an intent; a result
                            // with no data is handled like a capture with no scan.
                            String pidInfo = result.getData() != null ? result.getData().getStringExtra("PID_DATA") : null;
                            Logger.log("PID_INFO" + pidInfo);
                            // These messages are matched as substrings of the returned PID data.
                            // Only an OK result containing neither of them reaches
                            // fingerPrintAuthAPICall, with aadhrNo and mobileNoChecked as they stand when
                            // the result arrives.
                            if (pidInfo == null) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else if (pidInfo.contains("Device Unavailable")){
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            }else if (pidInfo.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else{
                                fingerPrintAuthAPICall(pidInfo,aadhrNo,mobileNoChecked);
                            }
                        }else if(result.getResultCode() == RESULT_CANCELED){
                            // A cancelled capture result is reported to the user as the device
                            // being unavailable.
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
    }

    /**
     * Sets up location tracking in three parts: a callback that keeps the newest fix, a one-off
     * last known fix, and a settings check that asks the user to turn location on when that can be
     * resolved. All of it is skipped while fine-location permission is not granted.
     */
    private void locationSettings() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // A batch may hold several fixes; the loop leaves mLastLocation at the last one in
                // the list.
                for (Location location : locationResult.getLocations()) {
                    mLastLocation = location;
                }
            }
        };

        if (checkLocationPermission()) {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

            // Seeds mLastLocation from the last known fix, so a crop image can be tagged before
            // the first update arrives; a null fix is ignored.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    mLastLocation = location;
                }
            });
            // The request must be built before the settings check, because the builder reads
            // mLocationRequest.
            createLocationRequest();
            final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            Task<LocationSettingsResponse> locationSettingsResponseTask = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
            locationSettingsResponseTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Ask the user to turn on location settings when that can be resolved
                    if ((exception instanceof ResolvableApiException)) {
                        try {
                            ((ResolvableApiException)exception)
                                    .startResolutionForResult(FarmerLandIFetchDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                            return;
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            // A failed resolution intent is ignored; non-resolvable settings
                            // failures are ignored too.
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * An interval and fastest interval of 1 ms with high accuracy and zero displacement ask for
     * updates as fast as the provider can give them. They are requested only while the activity is
     * resumed; onPause and onStop remove them.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

    }

    /**
     * Sets the field labels and the title by language: 1 gives English, 2 Marathi, and -1 English
     * again. Any other value leaves the layout's own labels. It replaces the "Land Details" title
     * set in setupActionBar, so it must run after the action bar exists.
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

        // The mobile client is initialised on every resume, with callbacks that ignore both the
        // result and the error.
        AWSMobileClient.getInstance().initialize(this, new com.amazonaws.mobile.client.Callback<UserStateDetails>() {
            @Override
            public void onResult(final UserStateDetails userStateDetails) {
            }

            @Override
            public void onError(final Exception e) {
            }
        });

        // Location updates start here and stop in onPause and onStop, so fixes are collected only
        // while the screen is in front.
        startLocationUpdates();
        // Dismisses a date and time dialog from an earlier resume, so getFlag can show a fresh one
        // without stacking them.
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        // The automatic time setting is checked on every resume, so returning from the date
        // settings screen checks it again.
        getFlag(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops their ticks from updating dialog views after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Only OK results are handled here; cancelled captures and picks leave no image row
        // behind.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                try {
                    // The captured file is scaled first and then tagged with the fix held in
                    // mLastLocation.
                    Utils.scaleBitmap(tempImage);
                    Utils.addLocationProperties(tempImage, mLastLocation);

                    ModelLandImageItem landImageItem;
                    // When a record exists, the image row takes farmer id, commodity, survey
                    // number, season and location codes from it. Otherwise it uses the form fields
                    // and the current codes, with a null farmer id. Both rows carry the serial
                    // chosen before the camera opened and this screen's ID proof.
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
            } else if (requestCode == PICK_IMAGE) {
                // Picked images are copied on a worker thread by SaveImageTask, which reads
                // imageType and landDetails itself.
                new SaveImageTask(this, mIntent, landDetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (requestCode == REQUEST_CHECK_SETTINGS) {
                startLocationUpdates();
            } else if (requestCode == 405 && mIntent != null) {
                int intValue = mIntent.getExtras().getInt("abc");
                // 100 opens the camera again for a crop capture
                if (intValue == 100) {
                    Intent intent_upload = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent_upload.putExtra("abc", 100);
                    intent_upload.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
                    intent_upload.putExtra("farmerId", modelFarmerRegistration.getFarmerTacId());
                    startActivityForResult(intent_upload, 405);
                } else {
                    // The camera bitmap is re-encoded as JPEG at quality 100, so the full-size
                    // viewer gets bytes for the bitmap now on display.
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
        // Which items show depends on whether a record was passed in and whether that record is
        // synced.
        getMenuInflater().inflate(R.menu.menu_farm_land_input_reg, menu);
        menuItemImgages = menu.findItem(R.id.menu_farm_land_reg_capture_image);
        menuItemNewCrop = menu.findItem(R.id.menu_farm_land_reg_capture_img_new_crop);
        menuItemNewCertificate = menu.findItem(R.id.menu_farm_land_reg_capture_img_new_certificate);
        menuItemView = menu.findItem(R.id.menu_farm_land_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_land_reg_capture_img_upload);
        menuItemEdit = menu.findItem(R.id.menu_farm_land_reg_edit);
        // Synced record: the capture item is hidden, and new crop, new certificate, view and
        // upload are shown.
        if (landDetails != null && landDetails.isSynced()) {
            menuItemImgages.setVisible(false);
            menuItemNewCrop.setVisible(true);
            menuItemNewCertificate.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(true);

        } else if (landDetails != null && !landDetails.isSynced()) {
            // Unsynced record: only the capture item is hidden; the other items keep the
            // visibility set in the menu XML.
            menuItemImgages.setVisible(false);
        } else {
            // No record: the capture item shows only when the document-upload flag is "U" or "Y",
            // compared ignoring case.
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
        // The edit item is hidden in every case.
        menuItemEdit.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // <editor-fold defaultstate="collapsed" desc="description">
        DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,
                idProofNo, idProofType, null);

        // The farmer's saved land records for this ID proof; both capture items need at least one.
        ArrayList<ModelLandDetails> arrLandDetails =
                DatabaseUtils.getFarmerLandDetailsWithIdProofAndType(FarmerLandIFetchDetailsActivity.this,
                        idProofNo, idProofType, farmerId);

        switch (item.getItemId()) {

            case R.id.menu_farm_land_reg_capture_img_new_crop:

                // imageType is stored before takeNewPhoto, because the later permission callback
                // and SaveImageTask read the field, not an argument.
                imageType = "M";

                if (arrLandDetails.size() > 0) {

                    takeNewPhoto("M");
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                            "Please Save Land Details First and then Capture the Image..!!")
                            .show();
                }
                break;

            case R.id.menu_farm_land_reg_capture_img_new_certificate:

                imageType = "C";

                if (arrLandDetails.size() > 0) {

                    takeNewPhoto("C");
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                            "Please Save Land Details First and then Capture the Image..!!")
                            .show();
                }
                break;

            case R.id.menu_farm_land_reg_capture_img_upload:

                // Upload needs a synced record. Images of each type are counted for the farmer,
                // and each type with a count above zero is uploaded in its own task. Crop and
                // certificate uploads can therefore run side by side on the thread pool.
                if (landDetails != null) {

                    if (!landDetails.isSynced()) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                                "Please Sync the land details First and try to upload photos..!!")
                                .show();
                    } else {
                        // The farmer is reloaded with the trimmed ID proof number, so the image
                        // counts use its stored ID proof and TAC id.
                        ModelFarmerRegistration reg =
                                DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,
                                        idProofNo.trim(), idProofType, farmerId);

                        int M_Count = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandIFetchDetailsActivity.this,
                        reg.getIdProofNumber(), reg.getIdProofType(), "M", reg.getFarmerTacId());

                        int C_Count = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandIFetchDetailsActivity.this,
                                reg.getIdProofNumber(), reg.getIdProofType(), "C", reg.getFarmerTacId());

                        if (M_Count > 0 || C_Count > 0) {

                            if (M_Count > 0) {
                                executeUploadImageTask(DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandIFetchDetailsActivity.this,
                                        landDetails.getFarmerId(), "M"));
                            }

                            if (C_Count > 0) {
                                executeUploadImageTask(DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandIFetchDetailsActivity.this,
                                        landDetails.getFarmerId(), "C"));
                            }

                        } else {
                            DialogUtils.getSimpleDialog(this, R.string.app_name, "No images to sync")
                                    .show();
                        }

                    }

                }

                break;

            case R.id.menu_farm_land_reg_capture_img_view: {

                // The viewer needs a record. Without one, a partial record is built from the
                // survey number, commodity, season and current location codes.
                ModelLandDetails details = new ModelLandDetails();
                Intent intent = new Intent(FarmerLandIFetchDetailsActivity.this, ViewFarmerImages.class);

                intent.putExtra("_ftacid", farmerId);

                if (landDetails != null) {
                    intent.putExtra("_obj", landDetails);
                } else {
                    details.setSurveyNo(edtSurNo.getText().toString());
                    details.setCommodity(spnCommodity.getSelectedItem().toString());
                    details.setSeasonId(spnSeason_Id.getSelectedItem().toString());
                    details.setState(stateCode);
                    details.setDistrict(districtCode);
                    details.setTaluka(talukaCode);
                    intent.putExtra("_obj", details);
                }
                intent.putExtra("_idProofNo", idProofNo);
                // "ALL" asks the viewer for every image type at once.
                intent.putExtra("_imageType", "ALL");

                startActivity(intent);
            }

            break;

            case R.id.menu_farm_land_reg_edit: {

                // Opens the modify screen in EDIT mode with the same extra keys that handleIntent
                // reads, then finishes this screen so only one screen holds the record.
                Intent intent = new Intent(FarmerLandIFetchDetailsActivity.this, FarmerLandModifyDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("_state", this._state);
                bundle.putString("_district", this._district);
                bundle.putString("_fipt", this.idProofType);

                bundle.putString("_fipn", this.idProofNo);
                bundle.putString("_id", this.id);
                bundle.putString("_ftacid", this.farmerId);
                bundle.putInt("_mode", Constants.ScreenMode.EDIT);
                bundle.putInt("_position", position);
                bundle.putSerializable("_value", landDetails);

                intent.putExtras(bundle);

                this.startActivity(intent);
                finish();
            }

            break;

            default:
                break;
        }

        // </editor-fold>
        return super.onOptionsItemSelected(item);
    }

    /**
     * Setting up action bar
     */
    private void setupActionBar() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        /** Setting up Toolbar **/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_farm_land_input_details);
        // The toolbar's custom view supplies the title and an edit icon. Both are looked up
        // through getCustomView(), which returns them only after setCustomView has run.
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = (TextView) getSupportActionBar().getCustomView().
                findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.app_theme_color)));

        try {
            ImageView iv = (ImageView) getSupportActionBar().getCustomView().
                    findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_edit);

            // The edit icon is hidden for pending e-crop land; the catch swallows a custom view
            // that lacks the icon.
            if (IsPendingLand.equalsIgnoreCase("YES")) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

        // </editor-fold>
    }

    /**
     * Reads the land details and farmer identifiers passed in the intent extras
     */
    private void handleIntent(Intent intent) {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        Bundle extras = intent.getExtras();

        // With no extras, every field keeps its default and landDetails stays null.
        if (extras != null) {

            try {

                // get Objects From Extras
                landDetails = (ModelLandDetails) extras.get("_value");

                // Each extra is cast directly; a value of the wrong type throws
                // ClassCastException, which the catch below handles.
                _state = (String) extras.get("_state");
                _district = (String) extras.get("_district");
                idProofType = (String) extras.get("_fipt");
                idProofNo = (String) extras.get("_fipn");
                id = (String) extras.get("_id");
                farmerId = (String) extras.get("_ftacid");
                // Unboxing an absent "_mode" or "_position" throws NullPointerException. The catch
                // turns that into an early return, which skips the pending-land check.
                mode = (int) extras.get("_mode");

                position = (int) extras.get("_position");
                if (landDetails != null) {
                    // A stored land type of "AD" marks the Aadhaar as already valid, so isValid
                    // does not check it again.
                    if ("AD".equalsIgnoreCase(landDetails.getLandType())) {
                        isAdharValid = true;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try{
                // The four cases reduce to one rule. E-crop land is pending ("YES") whatever the
                // normal-land flag, and other land is not ("NO"). A null landDetails throws here
                // and leaves the default "No".
                if(landDetails.isE_crop() == true && landDetails.isE_crop_normal_land() == true){
                    IsPendingLand = "YES";
                }else if(landDetails.isE_crop() == true && landDetails.isE_crop_normal_land() == false){
                    IsPendingLand = "YES";
                }else if(landDetails.isE_crop() == false && landDetails.isE_crop_normal_land() == true){
                    IsPendingLand = "NO";
                }else if(landDetails.isE_crop() == false && landDetails.isE_crop_normal_land() == false){
                    IsPendingLand = "NO";
                }

            } catch (Exception ex) {
            }
        }

        // </editor-fold>
    }

    /**
     * Initializing all the Views (connecting java code to xml code)
     */
    private void initUI() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        ivCam = (ImageView) findViewById(R.id.ivCam);
        ivProfileImg = (ImageView) findViewById(R.id.ivProfileImg);
        rlProfile = (RelativeLayout) findViewById(R.id.rlProfile);

        txtSurvey = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_sur_no);

        txtComm = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_commodity);
        txtSeason = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_season);
        txtState = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_state);

        txtDistrict = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_dist);

        txtTaluka = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_tal);

        txtTotalLand = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area);
        txtLandType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_land_type);
        txtIsForest = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land);

        // KhataNumber
        tblRowKhataNumber = (TableRow) findViewById(R.id.tblRowKhataNumber);
        tvKhataNumber = (TextView) findViewById(R.id.tvKhataNumber);

        edtSurNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no);
        // Setting the selected state lets a marquee-ellipsized TextView scroll its text; setUpData
        // sets it again after filling the survey number.
        edtSurNo.setSelected(true);

        // EditTexts
        edtLandArea = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land);

        // Spinners
        spnLandType = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type);

        edtOwnerName = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_name);

        // RadioGroups
        radGrpOwnerIDType = (RadioGroup) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_id_type);

        // RadioButtons
        radBtnOwnerIDTypeAadhar = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar);
        radBtnOwnerIDTypeVoter = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter);

        // EditTexts
        edtOwnerIDNumber = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_id_no);
            edtState = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_state);
        edtDistrict = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_dist);
        edtTaluka = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_tal);

        txtmandal = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_tal);

        btnfetchDistrict = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_reg_btn_dist_fetch_dist);
        btnfetchTaluka = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_reg_btn_tal_fetch_taluka);

        // Adding Filters
        ArrayList<InputFilter> filters = new ArrayList<>(Arrays.asList(edtOwnerIDNumber.getFilters()));
        filters.add(0, new AlphaNumericInputFilter());
        filters.add(1, new InputFilter.AllCaps());
        filters.add(3, new InputFilter.LengthFilter(12));
        InputFilter[] idNumberFilters = new InputFilter[filters.size()];
        // toArray with an array of the right size fills and returns that same array.
        idNumberFilters = filters.toArray(idNumberFilters);

        edtOwnerIDNumber.setFilters(idNumberFilters);

        edtOwnerMobileNumber = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_mob_no);

        // Spinners
        spnCommodity = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_commodity);
        // The commodity stays fixed to the record; setUpData selects it programmatically, and the
        // selection listener still runs for that selection.
        spnCommodity.setEnabled(false);
        spnSeason_Id = (Spinner) findViewById(R.id.spn_SeasonId);

        // TextViews
        lblOwnerName = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_name);
        lblOwnerIdType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_id_type);
        lblOwnerIDNumber = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_id);
        lblOwnerMobileNumber = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_mob_no);

        TextView lblSeasonId = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_season_id);

        //AdharNumber
        lnAdharNo = (LinearLayout) findViewById(R.id.lnAadharNumber);

        etdAadharNo01 = (EditText) findViewById(R.id.layout_aadhar_card_01);
        etdAadharNo02 = (EditText) findViewById(R.id.layout_aadhar_card_02);
        etdAadharNo03 = (EditText) findViewById(R.id.layout_aadhar_card_03);
        // TxtFeild
        tblUOM = (TableRow) findViewById(R.id.tbl_row_farmer_additional_info_UOM);

        // Forest Land
        TextView lblForestLand = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land);
        lblForestSrNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_sr_no);
        lblForestFileNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_file_no);
        lblForestPlotNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_plot_no);

        radGrpIsForestLand = (RadioGroup) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land);

        radBtnIsForestLandYes = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes);

        radBtnIsForestLandNo = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no);

        edtForestSrNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_sr_no);
        edtForestFileNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_file_no);

        edtForestPlotNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_plot_no);

        // TableRows
        trOwnerName = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_name);
        trOwnerIdType = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_id_type);
        trOwnerIDNumber = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_id);
        trOwnerMobileNumber = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_mob_no);
        trSeasonId = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_season_id);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel);
        btnSave = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_save);

        // Labels follow the language stored in preferences; titleTextView already exists because
        // setupActionBar ran before initUI.
        setupDataLanguageSpecific(pref.getLanguage());

        Utils.setFieldMandatory(txtSurvey);
        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtSeason);
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtTotalLand);
        Utils.setFieldMandatory(txtLandType);
        Utils.setFieldMandatory(txtIsForest);

        try{

            // Pending e-crop land gets no save button; the catch makes it visible only if the
            // check itself throws.
            if(IsPendingLand.equalsIgnoreCase("YES")){
                btnSave.setVisibility(View.GONE);

            }
        }catch(Exception ex){
            btnSave.setVisibility(View.VISIBLE);
        }

        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSaveClickListener);
        btnfetchDistrict.setOnClickListener(onFetchDistrictClickListener);
        btnfetchTaluka.setOnClickListener(onFetchTalukaClickListener);

         ivCam.setOnClickListener(onIvCamClickListener );
         ivProfileImg.setOnClickListener(onIvProfileImgListener);

        // Runs last because it needs every view found above.
        setUpData();

        // </editor-fold>
    }

    /**
     * method for setting up AutoSuggestAdapters for AutoCompleteTextViews
     */
    private void setAutoSuggestAdapters() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        // Setting state Adapter
        ArrayList<ModelLocation> stateList = new ArrayList<ModelLocation>();
        // The only state offered is the user's own state from preferences, and the field is
        // disabled, so the state cannot be changed on this screen.
        stateList.add(new ModelLocation(pref.getUserState()));
        StateAutoSuggestAdapter stateAdapter = new StateAutoSuggestAdapter(this, stateList);
        stateAdapter.notifyDataSetChanged();
        edtState.setAdapter(stateAdapter);

        edtState.setThreshold(1);

        edtState.setEnabled(false);

        edtState.setOnFocusChangeListener(onStateFocusChangeListener);

        // </editor-fold>
    }

    private void setUpData() {
        // The profile image and state adapter come first, then the fields from landDetails.
        // landDetails is dereferenced directly here, so the screen needs the "_value" extra.
        setProfileImage();

        setAutoSuggestAdapters();

        // The owner name row follows the stored owner name whatever the land type; the land type
        // listener applies the same rule again.
        if (landDetails.getOwnerName() != null) {
            trOwnerName.setVisibility(View.VISIBLE);

            lblOwnerName.setVisibility(View.VISIBLE);
            edtOwnerName.setVisibility(View.VISIBLE);
            edtOwnerName.setText(landDetails.getOwnerName());
        } else {
            trOwnerName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(landDetails.getKhatano())) {
            tblRowKhataNumber.setVisibility(View.VISIBLE);

            tvKhataNumber.setText(landDetails.getKhatano());
        } else {
            tblRowKhataNumber.setVisibility(View.GONE);
        }

        // The UOM rows use the record's state and district codes when present, and otherwise the
        // current codes, which are still empty when the screen opens.
        if (landDetails != null) {
            setLandInputFields(!TextUtils.isEmpty(landDetails.getState()) ? landDetails.getState() : stateCode,
                    !TextUtils.isEmpty(landDetails.getDistrict()) ? landDetails.getDistrict() : districtCode);
        } else {
            setLandInputFields(stateCode, districtCode);
        }

        //Listeners

        View.OnFocusChangeListener ownerIdFocusListener1 = new View.OnFocusChangeListener() {
            // Listener for the single owner ID field. Focus gain drops the cached Aadhaar check;
            // if the stored value was a hash, it also clears all ID boxes and unmasks them, so a
            // fresh number must be typed. Focus loss masks the field with asterisks.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isAdharValid = false;
                    if (ishashed) {
                        ishashed = false;
                        etdAadharNo01.setText("");
                        etdAadharNo02.setText("");
                        etdAadharNo03.setText("");
                        edtOwnerIDNumber.setText("");
                        etdAadharNo01.setTransformationMethod(null);
                        etdAadharNo02.setTransformationMethod(null);
                        etdAadharNo03.setTransformationMethod(null);
                        edtOwnerIDNumber.setTransformationMethod(null);

                    } else {
                        edtOwnerIDNumber.setTransformationMethod(null);
                        etdAadharNo02.setTransformationMethod(null);
                        etdAadharNo03.setTransformationMethod(null);

                    }
                } else if (!hasFocus) {
                    edtOwnerIDNumber.setTransformationMethod(new AsteriskPasswordTransformationMethod());

                }
            }
        };

        // Listener shared by the three Aadhaar boxes. Focus gain works like the listener above.
        // Focus loss leaves an empty box unmasked, and masks all three boxes only when together
        // they hold exactly a full Aadhaar length, for example three groups of four.
        View.OnFocusChangeListener ownerIdFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (hasFocus) {
                        if (ishashed) {
                            ishashed = false;
                            isAdharValid=false;
                            etdAadharNo01.setText("");
                            etdAadharNo02.setText("");
                            etdAadharNo03.setText("");
                            edtOwnerIDNumber.setText("");
                            etdAadharNo01.setTransformationMethod(null);
                            etdAadharNo02.setTransformationMethod(null);
                            etdAadharNo03.setTransformationMethod(null);
                            edtOwnerIDNumber.setTransformationMethod(null);

                        } else {
                            etdAadharNo01.setTransformationMethod(null);
                            etdAadharNo02.setTransformationMethod(null);
                            etdAadharNo03.setTransformationMethod(null);

                        }
                    } else if (!hasFocus) {
                        EditText et = (EditText) v;
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            et.setTransformationMethod(null);
                        } else {
                            if (etdAadharNo01.getText().toString().length() + etdAadharNo02.getText().toString().length() + etdAadharNo03.getText().toString().length() == Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                                etdAadharNo01.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                                etdAadharNo02.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                                etdAadharNo03.setTransformationMethod(new AsteriskPasswordTransformationMethod());

                            }
                        }
                    }
                }

            }
        };

        edtOwnerIDNumber.setOnFocusChangeListener(ownerIdFocusListener1);

        etdAadharNo01.setOnFocusChangeListener(ownerIdFocusListener);
        etdAadharNo02.setOnFocusChangeListener(ownerIdFocusListener);
        etdAadharNo03.setOnFocusChangeListener(ownerIdFocusListener);

        View.OnTouchListener ownerIdTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap makes the box focusable in touch mode so the focus listeners run;
                // returning false lets the normal touch handling go on.
                v.setFocusableInTouchMode(true);
                return false;
            }
        };

        etdAadharNo01.setOnTouchListener(ownerIdTouchListener);
        etdAadharNo02.setOnTouchListener(ownerIdTouchListener);
        etdAadharNo03.setOnTouchListener(ownerIdTouchListener);

        // Commodities for the user's center, with "-Select-" at index 0, so position 0 means
        // nothing chosen. The season list is shared with the commodity listener, which rebuilds it
        // on each selection.
        ArrayList<ModelCommodityGroup> commodityGroupList
                = DatabaseUtils.getNonMarketCommoditiesByPC(this, pref.getCenterID());
        ArrayList<String> commodityNameList = new ArrayList<String>();
        commodityNameList.add("-Select-");
        final ArrayList<String> seasonidList = new ArrayList<>();
        seasonidList.add("-Select-");

        for (ModelCommodityGroup commodityGroup : commodityGroupList) {
            commodityNameList.add(commodityGroup.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapterCommodityGroup = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, commodityNameList);

        spnCommodity.setAdapter(adapterCommodityGroup);
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the modification end date for the chosen commodity in preferences; for
                // position 0 the lookup runs with the "-Select-" label.
                String date = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandIFetchDetailsActivity.this,
                        commodityNameList.get(position));
                pref.setFarmerLandModificationEndDate(date);

                // Seasons come from the e-crop table for the center and commodity. The spinner
                // gets a new adapter each time, and the record's own season is selected again
                // through getIndex.
                ArrayList<ModelEcropDetails> ecropList = DatabaseUtils.getEcropDetails(FarmerLandIFetchDetailsActivity.this,
                        pref.getCenterID(), spnCommodity.getSelectedItem().toString().trim());
                seasonidList.clear();
                seasonidList.add("-Select-");
                for (ModelEcropDetails modelEcropDetails : ecropList) {
                    seasonidList.add(modelEcropDetails.getSeason_id());
                }

                spnSeason_Id.setAdapter(new ArrayAdapter<>(FarmerLandIFetchDetailsActivity.this,
                        R.layout.spiner_item, android.R.id.text1, seasonidList));
                if (!TextUtils.isEmpty(landDetails.getSeasonId())) {
                    spnSeason_Id.setSelection(Utils.getIndex(landDetails.getSeasonId(), seasonidList));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSeason_Id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both spinners must be past "-Select-"; otherwise ecropDetails keeps its previous
                // value.
                if (spnCommodity.getSelectedItemPosition() > 0 && spnSeason_Id.getSelectedItemPosition() > 0) {
                    ecropDetails = DatabaseUtils.
                            getEcropAndEcropNormal(FarmerLandIFetchDetailsActivity.this, spnCommodity.getSelectedItem().toString(), spnSeason_Id.getSelectedItem().toString());

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnLandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 is the leased type: the owner rows appear. The ID entry shows the
                // Aadhaar boxes when the stored owner type is "AD", and the single ID field
                // otherwise.
                if (position == 2) {

                    edtOwnerName.setVisibility(View.VISIBLE);
                    radGrpOwnerIDType.setVisibility(View.VISIBLE);
                    radBtnOwnerIDTypeAadhar.setVisibility(View.VISIBLE);
                    radBtnOwnerIDTypeVoter.setVisibility(View.VISIBLE);
                    edtOwnerMobileNumber.setVisibility(View.VISIBLE);
                    lblOwnerName.setVisibility(View.VISIBLE);
                    lblOwnerIdType.setVisibility(View.VISIBLE);
                    lblOwnerIDNumber.setVisibility(View.VISIBLE);
                    lblOwnerMobileNumber.setVisibility(View.VISIBLE);
                    trOwnerName.setVisibility(View.VISIBLE);
                    trOwnerIDNumber.setVisibility(View.VISIBLE);
                    trOwnerIdType.setVisibility(View.VISIBLE);
                    trOwnerMobileNumber.setVisibility(View.VISIBLE);

                    if (landDetails != null && !TextUtils.isEmpty(landDetails.getOwnerDocType()) &&
                            landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                        edtOwnerIDNumber.setVisibility(View.GONE);
                        lnAdharNo.setVisibility(View.VISIBLE);

                    } else {
                        edtOwnerIDNumber.setVisibility(View.VISIBLE);
                        lnAdharNo.setVisibility(View.GONE);

                    }
                } else {
                    // Any other type hides the owner rows and clears the owner texts, ID boxes and
                    // ID type choice, so a later switch back starts empty. The owner name row is
                    // still shown when the record carries a name.
                    edtOwnerName.setVisibility(View.GONE);
                    radGrpOwnerIDType.setVisibility(View.GONE);
                    radBtnOwnerIDTypeAadhar.setVisibility(View.GONE);
                    radBtnOwnerIDTypeVoter.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    edtOwnerMobileNumber.setVisibility(View.GONE);
                    lblOwnerName.setVisibility(View.GONE);
                    lblOwnerIdType.setVisibility(View.GONE);
                    lblOwnerIDNumber.setVisibility(View.GONE);
                    lblOwnerMobileNumber.setVisibility(View.GONE);

                    edtOwnerName.setText("");
                    edtOwnerIDNumber.setText("");
                    edtOwnerMobileNumber.setText("");

                    etdAadharNo01.setText("");
                    etdAadharNo02.setText("");
                    etdAadharNo03.setText("");
                    radGrpOwnerIDType.clearCheck();

                    lnAdharNo.setVisibility(View.GONE);

                    if (landDetails.getOwnerName() != null) {
                        trOwnerName.setVisibility(View.VISIBLE);

                        lblOwnerName.setVisibility(View.VISIBLE);
                        edtOwnerName.setVisibility(View.VISIBLE);
                        edtOwnerName.setText(landDetails.getOwnerName());
                    } else {
                        trOwnerName.setVisibility(View.GONE);
                    }

                    trOwnerIDNumber.setVisibility(View.GONE);
                    trOwnerIdType.setVisibility(View.GONE);
                    trOwnerMobileNumber.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radGrpOwnerIDType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of ID type drops the cached Aadhaar check. The isChecked tests by
                // child index assume Aadhaar is child 0 and voter is child 1 in the layout.
                isAdharValid=false;
                if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar
                        && ((RadioButton) group.getChildAt(0)).isChecked()) {
                    edtOwnerIDNumber.setText("");
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    // The Aadhaar boxes are cleared only while they are editable, so disabled
                    // boxes keep their masked value.
                    if (etdAadharNo01.isEnabled()) {
                        etdAadharNo01.setText("");
                        etdAadharNo02.setText("");
                        etdAadharNo03.setText("");
                    }

                } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter
                        && ((RadioButton) group.getChildAt(1)).isChecked()) {
                    edtOwnerIDNumber.setText("");
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                } else {
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                }
            }
        });

        radGrpIsForestLand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change clears the three forest fields, so a caller must check a radio
                // before setting those texts, as setUpData does.
                if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes
                        && ((RadioButton) group.getChildAt(0)).isChecked()) {

                    edtForestSrNo.setText("");
                    edtForestFileNo.setText("");
                    edtForestPlotNo.setText("");

                    lblForestSrNo.setVisibility(View.VISIBLE);
                    lblForestFileNo.setVisibility(View.VISIBLE);
                    lblForestPlotNo.setVisibility(View.VISIBLE);

                    edtForestSrNo.setVisibility(View.VISIBLE);
                    edtForestFileNo.setVisibility(View.VISIBLE);
                    edtForestPlotNo.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no
                        && ((RadioButton) group.getChildAt(1)).isChecked()) {
                    edtForestSrNo.setText("");
                    edtForestFileNo.setText("");
                    edtForestPlotNo.setText("");

                    lblForestSrNo.setVisibility(View.GONE);
                    lblForestFileNo.setVisibility(View.GONE);
                    lblForestPlotNo.setVisibility(View.GONE);

                    edtForestSrNo.setVisibility(View.GONE);
                    edtForestFileNo.setVisibility(View.GONE);
                    edtForestPlotNo.setVisibility(View.GONE);

                } else {
                    lblForestSrNo.setVisibility(View.GONE);
                    lblForestFileNo.setVisibility(View.GONE);
                    lblForestPlotNo.setVisibility(View.GONE);

                    edtForestSrNo.setVisibility(View.GONE);
                    edtForestFileNo.setVisibility(View.GONE);
                    edtForestPlotNo.setVisibility(View.GONE);

                }

            }

        });
        // Existing records: adapters, survey number, area, commodity, codes, names, land type,
        // owner and forest fields all come from landDetails.
        if (mode != Constants.ScreenMode.NEW) {
            setDistrictAndTalukaAdapters();

            edtSurNo.setText(landDetails.getSurveyNo());
            edtSurNo.setSelected(true);
            // The area is shown with four decimals: 2.5 becomes "2.5000" and 1.23456 becomes
            // "1.2346".
            DecimalFormat format = new DecimalFormat("0.0000");
            edtLandArea.setText(format.format(landDetails.getArea()));

            spnCommodity.setSelection(Utils.getIndex(landDetails.getCommodity(), commodityNameList));
            // Index 0 is the modification end date and index 1 the registration end date; both are
            // saved to preferences.
            String[] landEndDates = DatabaseUtils.getLandEndDateAndSeasonIdByComm(this,
                    landDetails.getCommodity());
            pref.setFarmerLandModificationEndDate(landEndDates[0]);
            pref.setFarmerLandRegistrationEndDate(landEndDates[1]);

            // The codes come from the record. Each name lookup below swallows its own failure, so
            // one bad code leaves only that one field empty.
            stateCode = landDetails.getState();
            districtCode = landDetails.getDistrict();
            talukaCode = landDetails.getTaluka();

            String stateName = "",
                    districtName = "",
                    talukaName = "";
            try {
                stateName = DatabaseUtils.getStateNameFromStateCode(this, stateCode);
            } catch (Exception e) {
            }
            try {
                districtName = DatabaseUtils.getDistrictNameFromDistrictCode(this, stateCode, districtCode);
            } catch (Exception e) {
            }

            try {
                talukaName = DatabaseUtils.getTalukaNameByCode(this, stateCode, districtCode, talukaCode);
            } catch (Exception e) {
            }

            edtState.setText(stateName);
            edtDistrict.setText(districtName);
            edtTaluka.setText(talukaName);

            // A stored "NA" type replaces the spinner entries with that single label before the
            // index lookup.
            if (landDetails.getLandType().equalsIgnoreCase("NA")) {
                ArrayAdapter<String> adapter_land_type = new ArrayAdapter<String>(this,
                        android.R.layout.simple_dropdown_item_1line, android.R.id.text1, new String[]{"NA"});
                spnLandType.setAdapter(adapter_land_type);

            }
            int landTypePosition = Utils.getIndex(landDetails.getLandType(), landTypes);
            spnLandType.setSelection(landTypePosition);

            if (landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                edtOwnerName.setText(landDetails.getOwnerName());

                String ownerDocType = landDetails.getOwnerDocType();

                // The ID type listener is detached while a radio is checked in code, so that
                // checking it does not clear the ID boxes. A new listener is attached afterwards.
                radGrpOwnerIDType.setOnCheckedChangeListener(null);

                if (ownerDocType.equalsIgnoreCase("AD")) {
                    ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar)).setChecked(true);

                    // The boxes show a masked number split into groups of AADHAR_SEARATED_LENGTH;
                    // splitByNumber must return at least three parts, one per box.
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, Constants.AADHAR_SEARATED_LENGTH);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    isAdharValid = true;

                } else if (ownerDocType.equalsIgnoreCase("ID")) {
                    ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter)).setChecked(true);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }

                radGrpOwnerIDType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        isAdharValid = false;
                        if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                            edtOwnerIDNumber.setText("");
                            lnAdharNo.setVisibility(View.VISIBLE);
                            edtOwnerIDNumber.setVisibility(View.GONE);
                            if (etdAadharNo01.isEnabled()){
                                etdAadharNo01.setText("");
                                etdAadharNo02.setText("");
                                etdAadharNo03.setText("");
                            }

                        } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter) {
                            edtOwnerIDNumber.setText("");
                            edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                            lnAdharNo.setVisibility(View.GONE);
                            edtOwnerIDNumber.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The single ID field gets the same masked text, whatever the ID type.
                edtOwnerIDNumber.setText(Utils.getMaskedAadharNumber());

                // For an "AD" owner the split masked number goes into the three boxes in view-only
                // and other modes alike.
                if (ownerDocType.equalsIgnoreCase("AD") && mode == Constants.ScreenMode.VIEW_ONLY) {
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, Constants.AADHAR_SEARATED_LENGTH);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                } else if (ownerDocType.equalsIgnoreCase("AD") && mode != Constants.ScreenMode.VIEW_ONLY)

                {
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, Constants.AADHAR_SEARATED_LENGTH);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);

                } else if (ownerDocType.equalsIgnoreCase("ID")) {
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }

                edtOwnerMobileNumber.setText(landDetails.getMobileNo());
            }

            // The radio is checked before the texts are set, because the forest listener clears
            // the three fields on every change.
            if (landDetails.isForestLand()) {
                ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes)).setChecked(true);

                edtForestSrNo.setText(landDetails.getForestSerialNumber());
                edtForestFileNo.setText(landDetails.getFileNumber());
                edtForestPlotNo.setText(landDetails.getPlotNumber());

            } else {
                ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no)).setChecked(true);

            }

            // The stored owner number is already a hash, so save reuses it unless the user focuses
            // an ID box and types a new number.
            ishashed = true;
        } else {
            // New records: the owner name is upper-cased and limited to 40 characters, and the ID
            // rows follow any stored owner type.
            edtOwnerName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
            if (landDetails != null && landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);

                } else if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("ID")) {
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }
            }

        }

        // View-only locks every field, hides the save button and disables the camera icon.
        if (mode == Constants.ScreenMode.VIEW_ONLY) {

            edtSurNo.setEnabled(false);
            edtLandArea.setEnabled(false);

            spnCommodity.setEnabled(false);
            spnSeason_Id.setEnabled(false);
            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            btnfetchDistrict.setEnabled(false);
            btnfetchTaluka.setEnabled(false);

            spnLandType.setEnabled(false);
            edtOwnerName.setEnabled(false);
            radGrpOwnerIDType.setEnabled(false);
            radBtnOwnerIDTypeAadhar.setEnabled(false);
            radBtnOwnerIDTypeVoter.setEnabled(false);

            edtOwnerIDNumber.setEnabled(false);
            edtOwnerMobileNumber.setEnabled(false);

            etdAadharNo01.setEnabled(false);
            etdAadharNo02.setEnabled(false);
            etdAadharNo03.setEnabled(false);

            radGrpIsForestLand.setEnabled(false);
            radBtnIsForestLandYes.setEnabled(false);
            radBtnIsForestLandNo.setEnabled(false);

            edtForestSrNo.setEnabled(false);
            edtForestFileNo.setEnabled(false);
            edtForestPlotNo.setEnabled(false);

            btnSave.setVisibility(View.INVISIBLE);
            ivCam.setEnabled(false);

            edtOwnerName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
            if (landDetails != null && landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);

                } else if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("ID")) {
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }
            }
            ishashed = true;

        } else {
            // Other modes lock the same fields except the season spinner, the forest radios and
            // the camera icon; the commodity spinner was already disabled in initUI. The season,
            // the forest choice and the images are therefore what can change here.
            edtSurNo.setEnabled(false);
            edtLandArea.setEnabled(false);

            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            btnfetchDistrict.setEnabled(false);
            btnfetchTaluka.setEnabled(false);

            spnLandType.setEnabled(false);
            edtOwnerName.setEnabled(false);
            radGrpOwnerIDType.setEnabled(false);
            radBtnOwnerIDTypeAadhar.setEnabled(false);
            radBtnOwnerIDTypeVoter.setEnabled(false);

            edtOwnerIDNumber.setEnabled(false);
            edtOwnerMobileNumber.setEnabled(false);

            etdAadharNo01.setEnabled(false);
            etdAadharNo02.setEnabled(false);
            etdAadharNo03.setEnabled(false);

            edtForestSrNo.setEnabled(false);
            edtForestFileNo.setEnabled(false);
            edtForestPlotNo.setEnabled(false);

        }

    }

    private void setProfileImage() {

        // A stored image name is looked for under the farmer image directory; when there is no
        // name or no file, the image is downloaded.
        if (!TextUtils.isEmpty(landDetails.getFarmerCropLiveImg())) {

            String imagePath = fileManager.getFarmerImageDirectoryPath() + File.separator + landDetails.getFarmerCropLiveImg();
            File file = new File(imagePath);

            if (file.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The decoded file is re-encoded as JPEG at quality 100 to give the full-size
                // viewer its bytes.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                ivProfileImg.setImageBitmap(bmp);

                profileImgByteArray = stream.toByteArray();

            } else
                downloadProfileImage(landDetails);

        } else
            downloadProfileImage(landDetails);
    }

    private void downloadProfileImage(ModelLandDetails landDetails) {

        // The download reports back through ImageListener, so its result arrives in
        // imageDownloadSuccess or imageDownloadFailure.
        DownloadImage downloadImage = new DownloadImage(this, this);
        downloadImage.downloadCropImage(landDetails, pref.getStateCode(), pref.getCenterID());
    }

    private void showKycDialog() {

        // Builds the KYC dialog for the farmer's stored mobile number and routes each dialog
        // action to its request method.
        kycDialog = DialogUtils.showKycDialog(this, farmerId, modelFarmerRegistration.getMobileNumber(), new KYCDialogListener() {
            @Override
            public void onGetOtp(String mobNo,Boolean isFirstRequest) {
                getOtpAPICall(mobNo,isFirstRequest);
            }

            @Override
            public void onSubmitOtp(String mobNo, String otp, String aadhaarNumber,Boolean check) {
                if (adharFlag){
                    submitOtpAPICall(mobNo,otp,aadhaarNumber,check);

                }
            }

            @Override
            public void onAadhaarOTPAPICall(String aadhar,Boolean check) {
                getAadhaarOTPAPICall(aadhar,check);
            }

            @Override
            public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                // The number and checkbox are stored before capture, because the capture result
                // arrives later in the launcher callback, which reads these fields.
                aadhrNo =aadhaarNo;
                mobileNoChecked = check;
                getCaptureFingerprint(aadhaarNo,check);

            }

            @Override
            public void onSubmitKycOtp(String kycOtp,String aadhar) {

                // An empty OTP or number shows a message and sends no request.
                if (TextUtils.isEmpty(kycOtp) || TextUtils.isEmpty(aadhar))
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Please enter valid OTP").show();
                else
                    submitOTPVerificationAPICall(aadhar,kycOtp);
            }
        });
        // The watcher is attached after show(), because the dialog's content views are created
        // when the dialog is first shown.
        kycDialog.show();
        ((EditText)kycDialog.findViewById(R.id.edtAadharNumber)).addTextChangedListener(adhaarNoWatcher);

    }

    private void submitOTPVerificationAPICall(String aadhar, String kycOtp) {

        // A non-cancellable progress dialog blocks input until the callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The number goes into the request only as its hash and its encrypted text.
        aadharHash = Utils.getHashedText(this, aadhar);
        aadharEncrypt = Utils.getEncryptedText(this, aadhar);

        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();

        modelAadharOtp.setCreatedBy(pref.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(farmerId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(spnSeason_Id.getSelectedItem().toString());
        modelAadharOtp.setCommodity(spnCommodity.getSelectedItem().toString());
        modelAadharOtp.setStateCode(pref.getStateCode());
        modelAadharOtp.setOtp(kycOtp);
        // transactionId from the earlier Aadhaar OTP request ties this verification to that
        // request.
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");

        Logger.log("submitOTPVerificationAPICall E-crop Land Modify Request :" + modelAadharOtp.toJSON());

        APIInterface api = RetrofitClient.getClient(FarmerLandIFetchDetailsActivity.this).create(APIInterface.class);
        Call<ModelAadharOtp> call = api.getAadharVerifyOtp(modelAadharOtp);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {

                // Looked up before any branch runs, so the failure branch can enable it again.
                Button btngetotp = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Retrofit gives a null body for non-2xx responses, so then only the progress
                // dialog is dismissed.
                ModelAadharOtp modelAadharOtp1 = response.body();

                if (modelAadharOtp1 != null) {

                    Logger.log("submitOTPVerificationAPICall E-crop Land Modify Response :" + modelAadharOtp1.toJSON());
                    // Success: the Aadhaar section is hidden, submit appears, authType becomes
                    // "OTP" and the number is locked.
                    if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("144000")){
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", "OTP Verified Successfully").show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);

                    }else if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("400")){
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", modelAadharOtp1.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);

                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);

                    }else {
                        // Any other code: the number is unlocked, the OTP rows are hidden, Get OTP
                        // is enabled again and the OTP text is cleared.
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", modelAadharOtp1.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                        btngetotp.setEnabled(true);
                        btngetotp.setClickable(true);
                        btngetotp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                // A network failure only dismisses the progress dialog; the KYC dialog keeps its
                // state.
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

    /**
     * Sends the mobile OTP request. isFirstRequest separates the first send, which reveals the OTP
     * and Aadhaar sections, from a resend.
     */
    private void getOtpAPICall(String mobNo, Boolean isFirstRequest) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelKycOtp kycOtp = new ModelKycOtp();
        kycOtp.setMobileNo(mobNo);
        kycOtp.setFarmerId(farmerId);
        kycOtp.setStateCode(pref.getStateCode());
        kycOtp.setUserId(pref.getMobileNumber());

        Logger.log("KYC OTP Request: " + kycOtp.toJSON());

        APIInterface api = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelKycOtp> call = api.getOtp(kycOtp);
        call.enqueue(new Callback<ModelKycOtp>() {
            @Override
            public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {

                Logger.log("KYC OTP Response: " + response);

                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKycOtp kycOtpResponse = response.body();

                // The first request reveals the OTP and Aadhaar sections and hides Get OTP.
                if (isFirstRequest){

                    if (kycOtpResponse != null) {
                        // Success is code "200"; a null code or any other code shows the server's
                        // message instead.
                        if (kycOtpResponse.getResponseCode() != null && kycOtpResponse.getResponseCode().equalsIgnoreCase("200")) {
                            Logger.log("KYC OTP Response: " + kycOtpResponse);
                            kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                            // Starts the 10-minute mobile OTP timer, replacing any timer still
                            // running.
                            startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                        } else {
                            if (kycOtpResponse != null) {
                                Logger.log("KYC OTP Response: " + kycOtpResponse);
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", kycOtpResponse.getResponseMessage()).show();
                            }
                        }
                    }
                }else {

                    if (!isFirstRequest){
                        if (kycOtpResponse != null) {
                            if (kycOtpResponse.getResponseCode() != null && kycOtpResponse.getResponseCode().equalsIgnoreCase("200")) {
                                Logger.log("KYC OTP Response: " + kycOtpResponse);
                                // After Aadhaar verification a resend refreshes only the OTP,
                                // label and expiry rows, leaving the Aadhaar section and the Get
                                // OTP button as they are.
                                if (adharFlag){
                                    Logger.log("KYC OTP Response: " + kycOtpResponse);
                                    kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                                    kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                    ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                                    startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                                }else {
                                    // Before Aadhaar verification, a resend sets up the same
                                    // layout as a first send.
                                    kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                                    kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                                    kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                                    ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                                    startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                                }
                            } else {
                                if (kycOtpResponse != null) {
                                    Logger.log("KYC OTP Response: " + kycOtpResponse);
                                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", kycOtpResponse.getResponseMessage()).show();
                                }
                            }
                        }
                    }

                }
             }
            @Override
            public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    private void startCountDowntimer(TextView textTime, TextView tvResendOTP) {

        //ten minutes - 600000 milliseconds
        long otpExpiryTime = 600000;
        //one second interval
        long countDownInterval = 1000;

        // A previous mobile OTP timer is cancelled first, so only one updates the expiry text.
        if (countDownTimer1 != null)
            countDownTimer1.cancel();

        countDownTimer1 = new CountDownTimer(otpExpiryTime, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                tvResendOTP.setVisibility(View.INVISIBLE);
                // 125000 ms left gives 125 s, 0 hours, 2 minutes and 5 seconds, shown as "02:05".
                // Hours are never shown, and the 10-minute timer never reaches one.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / (60 * 60);
                int minutes = (seconds - (hours * 60 * 60)) / 60;
                seconds = (seconds - (hours * 60 * 60) - (minutes * 60));
                textTime.setText("OTP expire in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");
            }

            @Override
            public void onFinish() {

                // When time runs out the resend link appears and the expiry text reads "00:00".
                tvResendOTP.setVisibility(View.VISIBLE);
                textTime.setText("00:00");
            }
        }.start();

    }

    /**
     * Submits the KYC: mobile number, OTP, the checkbox as "Y" or "N", the Aadhaar hash and
     * encrypted text, and authType. The dialog reaches it only after Aadhaar OTP or fingerprint
     * has set adharFlag.
     */
    private void submitOtpAPICall(String mobNo, String otp, String aadhaarNumber, Boolean check) {
        final ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String tacId = farmerId;
        aadharHash = Utils.getHashedText(this, aadhaarNumber);
        aadharEncrypt = Utils.getEncryptedText(this, aadhaarNumber);
        String checkFlag = check ? "Y" : "N";
        final ModelKyc kyc = new ModelKyc();
        kyc.setStateCode(pref.getStateCode());
        kyc.setUserId(pref.getMobileNumber());
        kyc.setFarmerId(tacId);
        kyc.setMobileNo(mobNo);
        kyc.setOTP(otp);
        kyc.setMobileNoCheckBox(checkFlag);
        kyc.setAadhaarNoHash(aadharHash);
        kyc.setAadhaarNoEncrypt(aadharEncrypt);
        kyc.setAuthType(authType);

        Logger.log("SUBMIT KYC Request");

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelKyc> call = apiInterface.submitOtp(kyc);
        call.enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);

                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKyc modelKyc = response.body();

                if (null != modelKyc) {
                    Logger.log("SUBMIT KYC Response: " + modelKyc);
                    // Code "200": the KYC flags are stored locally with the hash, encrypted text
                    // and authType, aadharAuthenticationCompleted is set and the dialog closes;
                    // the user then presses save again.
                    if (modelKyc.getResponseCode().equalsIgnoreCase("200")) {

                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();

                        DatabaseUtils.getInstance().updateKycFlag(FarmerLandIFetchDetailsActivity.this, tacId, pref.getInstanceID(), "Y", "Y", aadharHash, aadharEncrypt, authType);

                        aadharAuthenticationCompleted = true;
                        kycDialog.dismiss();

                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("199")) {

                        // Codes "199" and "101" keep the verified layout, with only submit
                        // showing, when adharFlag is true; otherwise the dialog returns to the
                        // unverified layout with Get OTP enabled.
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                        }
                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("101")) {

                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                        }
                    } else {
                        // Any other code returns to the unverified layout, whatever adharFlag
                        // holds.
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                        Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests an Aadhaar OTP. The number is hashed and encrypted, and the request also carries
     * season, commodity, the checkbox flag and the device's Android id.
     */
    private void getAadhaarOTPAPICall(String aadharNo, final Boolean check) {

        final ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        aadharHash = Utils.getHashedText(this, aadharNo);
        aadharEncrypt = Utils.getEncryptedText(this, aadharNo);
        String checkFlag = check ? "Y" : "N";
        ModelAadharOtp kyc = new ModelAadharOtp();
        kyc.setCreatedBy(pref.getMobileNumber());
        kyc.setHashAdharNo(aadharHash);
        kyc.setEncryptAdharNo(aadharEncrypt);
        kyc.setFarmerId(farmerId);
        kyc.setAppCode("MC");
        kyc.setSeason(spnSeason_Id.getSelectedItem().toString());
        kyc.setCommodity(spnCommodity.getSelectedItem().toString());
        kyc.setStateCode(pref.getStateCode());
        kyc.setMobileNoCheckBox(checkFlag);
        kyc.setReqType("LOT");
        kyc.setAuthReqType("OtpRequest");
        kyc.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharOtp(kyc);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelaadhar = response.body();

                if (null != modelaadhar) {
                    // "144000" keeps the transaction id for verification, locks the number and
                    // starts the 10-minute Aadhaar OTP timer. Other codes show the message, unlock
                    // the number and hide the OTP row.
                    if (modelaadhar.getResponseCode().equalsIgnoreCase("144000")) {
                        transactionId = modelaadhar.getUidaitransactionId();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        startCountDownTimer();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", modelaadhar.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Disables Get OTP for ten minutes, showing a per-second countdown; onFinish enables it again
     * with its selector background.
     */
    private void startCountDownTimer() {
        Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
        TextView tvOTPExpires = kycDialog.findViewById(R.id.tvOTPExpires);
        btnGetOtps.setEnabled(false);
        btnGetOtps.setClickable(false);
        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            public void onFinish() {
                tvOTPExpires.setText("");
                btnGetOtps.setEnabled(true);
                btnGetOtps.setClickable(true);
                try {
                    btnGetOtps.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 599000 ms left gives 599 s, 0 hours, 9 minutes and 59 seconds, shown as "09:59".
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / 3600;
                seconds = seconds - (hours * 60 * 60);
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);

                tvOTPExpires.setText("OTP expires in " + String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds) + " mins");
            }
        }.start();
    }

    private void fingerPrintAuthAPICall(String base64encode, String adhar, boolean check) {

        // A fingerprint replaces the OTP path, so the Aadhaar OTP countdown is cancelled and the
        // OTP controls are reset before the request is sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (kycDialog != null) {
            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
            kycDialog.findViewById(R.id.btnGetOtps).setClickable(true);
            kycDialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
            kycDialog.findViewById(R.id.btnGetOtps).setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
            kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
            ((TextView) kycDialog.findViewById(R.id.tvOTPExpires)).setText("");
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelAadharOtp requestBody = new ModelAadharOtp();
        requestBody.setCreatedBy(pref.getMobileNumber());
        aadharHash = Utils.getHashedText(this, adhar);
        aadharEncrypt = Utils.getEncryptedText(this, adhar);

        String checkFlag = check ? "Y" : "N";
        requestBody.setHashAdharNo(aadharHash);
        requestBody.setEncryptAdharNo(aadharEncrypt);
        requestBody.setFarmerId(farmerId);
        requestBody.setAppCode("MC");
        requestBody.setSeason(spnSeason_Id.getSelectedItem().toString());
        requestBody.setCommodity(spnCommodity.getSelectedItem().toString());
        requestBody.setStateCode(pref.getStateCode());
        requestBody.setMobileNoCheckBox(checkFlag);
        requestBody.setReqType("LOT");
        requestBody.setAuthReqType("BIO");
        // The PID data from the capture app is sent as it arrived, with request type "BIO".
        requestBody.setPidInfo(base64encode);

        Logger.log("fingerPrintAuthAPICall Land Modify Request");

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharBiometricAuth(requestBody);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelaadhar = response.body();

                if (null != modelaadhar) {
                    Logger.log("fingerPrintAuthAPICall Land Modify Response :" + modelaadhar.toJSON());
                    // "144000" marks Aadhaar as verified by fingerprint, with authType "BIO"; any
                    // other code reopens the OTP section and unlocks the number.
                    if (modelaadhar.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        authType = "BIO";
                        adharFlag = true;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", "FingerPrint Verified Successfully").show();

                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelaadhar.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

    private void getCaptureFingerprint(String aadhaarNo, Boolean check) {
        // The capture intent is sent only when the RD service package is installed. PID_OPTIONS
        // asks for one finger with a 20000 ms timeout, and env is "PP" when connected to UAT and
        // "P" otherwise.
        String pkgName = "com.secugen.rdservice";

        if (appInstalledOrNot(pkgName)) {
            Intent intent2 = new Intent();
            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");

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
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the method turns into false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    private void setDistrictAndTalukaAdapters() {

        // Needs the record's state and district codes. District and taluka suggestions come from
        // the DB by code, and both fields are disabled with their focus listeners attached.
        if (landDetails != null && landDetails.getState() != null && landDetails.getDistrict() != null) {
            ArrayList<ModelLocation> districtLocations = DatabaseUtils.getDistrictByStateCode(this,  landDetails.getState());
            DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter(this, districtLocations, null);
            districtAutoSuggestAdapter.notifyDataSetChanged();
            edtDistrict.setAdapter(districtAutoSuggestAdapter);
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
        // A match needs all six fields equal, ignoring case. When editing position 1 in [A, B],
        // only A is compared; with position -1 both are. A null field on a stored record throws
        // NullPointerException.
        boolean isAvailable = false;
        if (landDetailsList != null) {
            int size = landDetailsList.size();
            if (position != -1) {
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        ModelLandDetails landDetails = landDetailsList.get(i);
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

    private static String[] splitByNumber(String text, int size) {
        int length = text.length();
        // fragments is the length divided by size, rounded up. "ABCDEFGHIJ" with size 4 gives 2 +
        // 1 = 3 pieces: "ABCD", "EFGH" and "IJ". An empty text gives an empty array.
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

        // Resolves the state, district and taluka codes from their texts, then checks the fields
        // in a fixed order; the first failure shows its message and returns false. Leased land
        // adds owner checks, and an Aadhaar owner also needs a full-length, valid number.
        String aadharNo01 = etdAadharNo01.getText().toString();
        String aadharNo02 = etdAadharNo02.getText().toString();
        String aadharNo03 = etdAadharNo03.getText().toString();

        String aadharNo = aadharNo01 + aadharNo02 + aadharNo03;
        // Codes are refreshed only for non-empty texts; an empty text keeps the old code, but the
        // empty-text checks below then reject the form.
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
            // Leased land needs an owner name, an ID type, a number when voter is chosen, and a
            // mobile number of at least 10 characters; 9 digits fail.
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
                if (edtOwnerMobileNumber.getText().toString().trim().length() < 10) {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len).show();
                    return false;
                }
                if (selectedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                    // The Aadhaar check runs only when the number is not already cached as valid;
                    // the length check below applies to every Aadhaar owner.
                    if (!isAdharValid) {
                        isAdharValid = AdharAuthentication.authenticateAadharNumber(etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString());
                    }
                    if (TextUtils.isEmpty(aadharNo) || aadharNo.trim().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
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

    /**
     * Center-level flag from the DB. When it is false, neither verification check returns true, so
     * the KYC dialog is never offered.
     */
    private boolean isAadharAuthRequired() {
        // Check if Aadhaar Authentication is required for current center or not
        return DatabaseUtils.getAadhaarReqFlag(this, pref.getCenterID());
    }

    /**
     * Returns true when the center requires Aadhaar and the farmer's stored Aadhaar flag is "N";
     * that is when the save listener opens the KYC dialog. The farmer is reread by TAC id. A null
     * registration shows "Farmer ID not found" and returns false.
     */
    private boolean isAadharVerified() {
        if (isAadharAuthRequired()) {
            if (modelFarmerRegistration != null) {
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

    /**
     * Same rule for the mobile flag; a null registration returns false without a message.
     */
    private boolean isMobileVerified() {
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
        // Back returns the same result code as cancel; finish() runs before super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(9423, null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overwrites the same mLastLocation field that the fused callback writes.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;
        Logger.log("onLocationChanged()");
    }

    protected void startLocationUpdates() {

        if (checkLocationPermission()) {
            // Updates arrive on the main looper, so the callback writes mLastLocation on the UI
            // thread.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());

        }
    }

    /**
     * function to check location permission
     */
    public boolean checkLocationPermission() {
        // Both branches request the permission, and the answer comes back in
        // onRequestPermissionsResult. false means not granted yet, so callers skip location work
        // for now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else
            return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removing updates here as well as in onStop means none run while the screen is hidden.
        stopLocationUpdates();
    }

    /**
     * Removing location updates
     */
    private void stopLocationUpdates() {
        // Removes the same callback instance that startLocationUpdates registered.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    private void takeNewPhoto(final String imageType) {

        // The first land record in the farmer's list decides which branch runs and whose image
        // count is compared with the limit from preferences.
        ModelFarmerRegistration farmerDetiails = DatabaseUtils.getFarmerFromDB(this, idProofNo, idProofType, farmerId);
        ArrayList<ModelLandDetails> landDetailsList = DatabaseUtils.getFarmerLandDetailsWithIdProofAndType(this, idProofNo, idProofType, farmerId);

        // Record with a farmer id: under the limit the user chooses gallery or camera, and the
        // camera asks for its permission first; at the limit a message appears.
        if (landDetailsList.size() > 0 && !TextUtils.isEmpty((landDetailsList.get(0).getFarmerId()))) {
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            if (Utils.checkPermission(FarmerLandIFetchDetailsActivity.this)) {
                                takeFarmerDocumentPhoto(imageType);
                            } else {
                                Utils.requestPermission(FarmerLandIFetchDetailsActivity.this, PERMISSION_REQUEST_CODE);
                            }
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "Maximum Image Limit reached.").show();
            }
        } else if (landDetailsList.size() > 0 && TextUtils.isEmpty((landDetailsList.get(0).getFarmerId())) && !farmerDetiails.isSynced()) {
            // Record with no farmer id, whatever the farmer's sync state: the same choice is
            // offered, but the camera opens without a permission check; at the limit nothing is
            // shown.
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            takeFarmerDocumentPhoto(imageType);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else if (landDetailsList.size() > 0 && TextUtils.isEmpty((landDetailsList.get(0).getFarmerId())) && farmerDetiails.isSynced()) {
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            takeFarmerDocumentPhoto(imageType);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // No saved land record: the user is told to save the land details first.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, "Save the Land Details first..!!").show();

        }
    }

    private void openGallary() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                PICK_IMAGE);

    }

    private void takeFarmerDocumentPhoto(String imageType) {
        // Chooses the file path and serial by what exists. With a farmer id, paths and serials are
        // farmer-based and keyed on landDetails; without one, they come from the ID proof and the
        // form. Crop images also need a location fix.
        ModelFarmerRegistration farmerDetailsTemp = DatabaseUtils.getFarmerFromDB(this, idProofNo.trim(), idProofType, farmerId);
        if (!TextUtils.isEmpty(farmerId)) {
            if (landDetails != null && landDetails.isSynced()) {
                if (TextUtils.isEmpty(imageType)) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                } else if ("C".equalsIgnoreCase(imageType)) {
                    // The serial is the last one for this farmer and type plus one, so a last "C"
                    // serial of 1 gives 2; it becomes part of the file name.
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else if ("M".equalsIgnoreCase(imageType)) {
                    // A crop image needs a fix, because its file is tagged with the location after
                    // capture.
                    if (mLastLocation == null) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                        return;
                    }
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                }

                if (tempImage != null) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else {
                        uri = Uri.fromFile(tempImage);
                    }

                    Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera
                    // where to write the full-size image.
                    photoIntent.putExtra("output", uri);
                    startActivityForResult(photoIntent, REQUEST_CAPTURE_IMAGE);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                }
            } else if (landDetails != null && !landDetails.isSynced()) {
                if (TextUtils.isEmpty(imageType)) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                } else if ("C".equalsIgnoreCase(imageType)) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else if ("M".equalsIgnoreCase(imageType)) {
                    if (mLastLocation == null) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                        return;
                    }
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                }

                if (tempImage != null) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else {
                        uri = Uri.fromFile(tempImage);
                    }

                    Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoIntent.putExtra("output", uri);
                    startActivityForResult(photoIntent, REQUEST_CAPTURE_IMAGE);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                }
            } else {
                // Without a passed record, the record is looked up from the form values; only an
                // unsynced match goes on to capture.
                if (landDetails == null) {
                    ModelLandDetails details = new ModelLandDetails();
                    details.setSurveyNo(edtSurNo.getText().toString());
                    details.setFarmerId(farmerId);
                    details.setCommodity(spnCommodity.getSelectedItem().toString());
                    details.setState(stateCode);
                    details.setDistrict(districtCode);
                    details.setTaluka(talukaCode);
                    details.setIDProofNo(idProofNo);
                    details.setiDProofType(idProofType);

                    landDetails = DatabaseUtils.getFarmerLandDetailsForRetry(this, details, farmerId);
                    if (landDetails != null && !landDetails.isSynced()) {
                        if (TextUtils.isEmpty(imageType)) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                            return;
                        } else if ("C".equalsIgnoreCase(imageType)) {
                            landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                            tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                                    landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                                    landDetails.getSurveyNo(), landRecordImageSerialNumber));
                        } else if ("M".equalsIgnoreCase(imageType)) {
                            if (mLastLocation == null) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                                return;
                            }
                            landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                            tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                                    landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                                    landDetails.getSurveyNo(), landRecordImageSerialNumber));
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                            return;
                        }

                        if (tempImage != null) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT > 23) {
                                uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                            } else {
                                uri = Uri.fromFile(tempImage);
                            }

                            Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            photoIntent.putExtra("output", uri);
                            startActivityForResult(photoIntent, REQUEST_CAPTURE_IMAGE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                        }
                    }
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            "Farmer land record not synced. Please submit farmer land record.").show();
                }
            }
        } else if (farmerDetailsTemp != null && !farmerDetailsTemp.isSynced()) {
            if (TextUtils.isEmpty(imageType)) {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            } else if ("C".equalsIgnoreCase(imageType)) {
                // The serial is passed both as the land record slot and as the image slot of the
                // path.
                landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo,
                        idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
            } else if ("M".equalsIgnoreCase(imageType)) {
                if (mLastLocation != null) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo,
                            idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            }

            if (tempImage != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    uri = Uri.fromFile(tempImage);
                }

                Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoIntent.putExtra("output", uri);
                startActivityForResult(photoIntent, REQUEST_CAPTURE_IMAGE);
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
            }
        } else if (farmerDetailsTemp != null && farmerDetailsTemp.isSynced()) {
            if (TextUtils.isEmpty(imageType)) {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            } else if ("C".equalsIgnoreCase(imageType)) {
                landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo,
                        idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
            } else if ("M".equalsIgnoreCase(imageType)) {
                if (mLastLocation != null) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo,
                            idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            }

            if (tempImage != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    uri = Uri.fromFile(tempImage);
                }

                Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoIntent.putExtra("output", uri);
                startActivityForResult(photoIntent, REQUEST_CAPTURE_IMAGE);
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
            }
        } else {
            // Neither a farmer id nor a stored farmer: the user is asked to save the land details
            // first.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, "Please Save the Land Details First and then Capture the Image..!!").show();

        }
    }

    /**
     * Uploads the given files on the thread pool behind a horizontal progress bar, then submits
     * their details.
     */
    private void executeUploadImageTask(ArrayList<ModelLandImageItem> motherImageData) {
        new UploadImagesTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);

                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Returned items are the uploaded ones and go straight to detail submission; an
                // empty list falls back to every pending image for this record's survey number,
                // commodity and location.
                if (object != null) {
                    ArrayList<ModelLandImageItem> items = (ArrayList) object;

                    if (items != null && items.size() > 0) {
                        executeSendImageDetails(items);
                    } else {
                        /**
                         *  send multiple
                         */
                        items = DatabaseUtils.getPendingFarmerLandImagesByType(FarmerLandIFetchDetailsActivity.this, farmerId,
                                "ALL", landDetails.getSurveyNo(), landDetails.getCommodity(), landDetails.getState(),
                                landDetails.getDistrict(), landDetails.getTaluka());
                        if (items != null && items.size() > 0) {
                            executeSendImageDetails(items);
                        }
                    }
                }
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
                try {
                    // The maximum is reset on every progress callback, so the bar follows the
                    // total the task reports.
                    progressDialog.setMax(totalNumberOfFiles);
                    progressDialog.setProgress(progressStatus);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int transCode, String errorMessagte) {
                // Code 542 ends the session: the message is shown, or nothing when it is empty or
                // "null", and confirming logs out.
                if (transCode == 542) {

                    String finalErrorMsg = (TextUtils.isEmpty(errorMessagte) || errorMessagte.equalsIgnoreCase("null")) ? "" : errorMessagte;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();

                }

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, motherImageData);
    }

    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> items) {
        // Runs on the serial executor, so detail sends go one after another.
        new SendImageFileDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (object != null) {
                    ArrayList<HashMap<String, ModelLandImageItem>> responseList = (ArrayList) object;
                    if (responseList != null) {
                        ArrayList<ModelLandImageItem> submittedItems = new ArrayList<>();
                        ArrayList<ModelLandImageItem> itemsToResend = new ArrayList<>();

                        // Index 0 holds submitted items, index 1 rejected items with their status,
                        // and index 2, when present, items to resend; without a third entry an
                        // empty map is used.
                        HashMap<String, ModelLandImageItem> map1 = responseList.get(0);
                        HashMap<String, ModelLandImageItem> map2 = responseList.get(1);

                        HashMap<String, ModelLandImageItem> map3 = new HashMap<>();
                        try {
                            map3 = responseList.get(2);
                        } catch (Exception exception) {
                        }

                        StringBuilder builder = new StringBuilder();

                        if (map1 != null && map1.size() > 0) {

                            builder.append("Following Image Details are submitted successfully: ");

                            for (String key : map1.keySet()) {
                                builder.append('\n');
                                builder.append("").append(key);

                                submittedItems.add(map1.get(key));
                            }

                            if (submittedItems.size() > 0) {

                                // Only submitted items are marked as accepted in the DB; rejected
                                // ones stay pending.
                                DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandIFetchDetailsActivity.this, submittedItems);

                            }
                        }

                        if (map2 != null && map2.size() > 0) {

                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }

                            builder.append("Following Image Details are not submitted : ");

                            for (String key : map2.keySet()) {
                                ModelLandImageItem item = map2.get(key);
                                builder.append('\n');
                                builder.append("").append(key).append(": ").append(item.getStatus());

                            }
                        }

                        if (map3 != null && map3.size() > 0) {

                            itemsToResend.clear();
                            // The retry text is appended right after the previous section, with no
                            // blank line before it.
                            builder.append("The following Image details need to be resent due to incorrect response. " +
                                    "Do you want to retry?");

                            for (String key : map3.keySet()) {
                                ModelLandImageItem item = map3.get(key);
                                builder.append('\n');
                                builder.append("").append(key);

                                itemsToResend.add(item);

                            }
                        }

                        if (!builder.toString().isEmpty()) {
                            // When items need resending, a Retry dialog resets the socket and
                            // sends just those items if the network is up; otherwise a plain
                            // summary is shown.
                            if (map3 != null && map3.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        if (flag) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                executeSendImageDetails(itemsToResend);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                // Not logged in or server down: the socket is reset and the send goes through
                // RouteTask, which runs its route step before the send task.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

                    NetworkUtils.resetBusinessSocket();
                    executeSendImageDetailsRouteProcess(items);
                } else if (transCode == 542) {
                    String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();
                } else {
                    // Other errors show the message, or a generic one when it is blank; a null
                    // message throws inside the try and is only logged.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    } catch (Exception exception) {
                        Logger.log(exception);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items);
    }

    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> imageItemsList) {
        // Route version of the send. RouteTask runs first on the serial executor and then
        // sendImageFileDetailsTask with the same items. Result handling matches
        // executeSendImageDetails without a progress dialog, and Retry goes back through
        // executeSendImageDetails.
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {

            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ArrayList<HashMap<String, ModelLandImageItem>> responseList = (ArrayList) object;
                    if (responseList != null) {
                        ArrayList<ModelLandImageItem> submittedItems = new ArrayList<>();
                        ArrayList<ModelLandImageItem> itemsToResend = new ArrayList<>();

                        HashMap<String, ModelLandImageItem> map1 = responseList.get(0);
                        HashMap<String, ModelLandImageItem> map2 = responseList.get(1);
                        HashMap<String, ModelLandImageItem> map3 = new HashMap<>();
                        try {
                            map3 = responseList.get(2);
                        } catch (Exception exception) {
                        }

                        StringBuilder builder = new StringBuilder();

                        if (map1 != null && map1.size() > 0) {

                            builder.append("Following Image Details are submitted successfully: ");

                            for (String key : map1.keySet()) {
                                builder.append('\n');
                                builder.append("").append(key);

                                submittedItems.add(map1.get(key));
                            }

                            if (submittedItems.size() > 0) {
                                DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandIFetchDetailsActivity.this, submittedItems);

                            }
                        }

                        if (map2 != null && map2.size() > 0) {

                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }

                            builder.append("Following Image Details are not submitted : ");

                            for (String key : map2.keySet()) {
                                ModelLandImageItem item = map2.get(key);
                                builder.append('\n');
                                builder.append("").append(key).append(": ").append(item.getStatus());

                            }
                        }

                        if (map3 != null && map3.size() > 0) {

                            itemsToResend.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. " +
                                    "Do you want to retry?");

                            for (String key : map3.keySet()) {
                                ModelLandImageItem item = map3.get(key);
                                builder.append('\n');
                                builder.append("").append(key);

                                itemsToResend.add(item);

                            }
                        }

                        if (!builder.toString().isEmpty()) {
                            if (map3 != null && map3.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        if (flag) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                executeSendImageDetails(itemsToResend);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessagte) {
                try {
                    if (transCode == 542) {
                        String finalErrorMsg = (TextUtils.isEmpty(errorMessagte) || errorMessagte.equalsIgnoreCase("null")) ? "" : errorMessagte;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessagte.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessagte).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        });

        // Errors of the route step show their own dialog; for 542 the logout waits for a
        // confirming answer.
        RouteTask routeTask = new RouteTask(FarmerLandIFetchDetailsActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
            }

            @Override
            public void onComplete(Object object) {
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                try {
                    if (transCode == 542) {
                        String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        if (flag) {
                                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        }, sendImageFileDetailsTask, imageItemsList);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    protected boolean isStateValid() {
        // Valid only when the text is non-empty and resolves to a state code in the DB; each
        // failure shows its own message.
        boolean isValid = false;

        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_state).show();
        } else if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this, edtState.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_incorrect_state).show();

        } else {
            isValid = true;

        }

        return isValid;

    }

    protected boolean isDistrictValid() {
        // Looks the district up under stateCode as last resolved, not under the current state
        // text.
        boolean isValid = false;

        if (TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_dist).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(this, stateCode, edtDistrict.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_incorrect_dist).show();

        } else {
            isValid = true;

        }

        return isValid;

    }

    protected void executeFetchDistrict() {
        final ArrayList<String> requestParams = new ArrayList<>();
        // Parameters are the state code and an empty second value, in that order; the task runs on
        // the thread pool.
        requestParams.add(0, stateCode);
        requestParams.add(1, "");

        FetchStateDistrict fetchDistrict = new FetchStateDistrict(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {

                // Not logged in or server down: reset the socket and fetch again through the route
                // task. 542 logs out, INCORRECT_RESPONSE offers a Retry that calls this method
                // again, and any other error shows its message or a generic one.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    /**
                     *  Recreate working socket and Retry request
                     */
                    NetworkUtils.resetBusinessSocket();
                    executeFetchDistrictRouteProcess(requestParams);
                } else if (transCode == 542) {
                    String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    if (flag) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                            executeFetchDistrict();
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    } catch (Exception exception) {
                        Logger.log(exception);
                    }
                }
            }
        });

        fetchDistrict.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);

    }

	/**
	 * This function will be responsible to execute the process of district fetching from server
	 *
	 */
	protected void executeFetchDistrictRouteProcess(final ArrayList<String> params) {

		// Route version of the district fetch. The route task runs before the fetch task on the
		// serial executor, and a Retry after a bad response calls executeFetchDistrict rather than
		// this method.
		FetchStateDistrict task = new FetchStateDistrict(this, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {
				if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											executeFetchDistrict();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		});

		RouteTask fetchRouteTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, String errMsg) {
				try {
					if (errCode == 542) {
						String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
						DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
								}
							}
						}).show();

					} else {

						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		}, task, params);

		fetchRouteTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * This function will be responsible to execute the process of fetching taluka from server
	 *
	 */
	protected void executeFetchTaluka() {

		// The taluka fetch takes the state and district codes current at the time of the call, in
		// that order.
		final ArrayList<String> params = new ArrayList<>();

		params.add(0, this.stateCode);
		params.add(1, this.districtCode);

		FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {

				progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {

				if ((errCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)) {

					NetworkUtils.resetBusinessSocket();

					executeFetchTalukaRouteProcess(params);
				} else if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											executeFetchTaluka();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {
				if (this.progressDialog != null && this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
			}
		});

		fetchTalukaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	/**
	 * This function will be responsible to execute the process of taluka fetching from server
	 *
	 */
	protected void executeFetchTalukaRouteProcess(final ArrayList<String> params) {

		// Route version of the taluka fetch, with the same error handling as the district route;
		// Retry calls executeFetchTaluka.
		FetchTalukaTask task = new FetchTalukaTask(this, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {
				if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											executeFetchTaluka();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		});

		RouteTask fetchRouteTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, String errMsg) {
				try {
					if (errCode == 542) {
						DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
								}
							}
						}).show();

					} else {

						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		}, task, params);

		fetchRouteTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	public void displayTaluka() {
		// Looks talukas up by the state and district text, not by code. Exactly one fills in the
		// taluka text. Any found give an adapter with no fetch parameters; none gives one with the
		// names as parameters. The field stays disabled in every case.
		String state = edtState.getText().toString().trim();
		String district = edtDistrict.getText().toString().trim();
		ArrayList<ModelLocation> modelTalukaList = DatabaseUtils.getTalukaByStateAndDistrict(this, state, district);
		if (modelTalukaList.size() == 1) {
			edtTaluka.setAdapter(null);
			edtTaluka.setText(modelTalukaList.get(0).getTalukaName());
		}
		if (modelTalukaList.size() >= 1) {
			TalukaAutoSuggestAdapter adapterTaluka = new TalukaAutoSuggestAdapter(this, modelTalukaList, null, null);
			adapterTaluka.notifyDataSetChanged();
			edtTaluka.setAdapter(adapterTaluka);
			edtTaluka.setThreshold(1);
			edtTaluka.setEnabled(false);
		} else {
			TalukaAutoSuggestAdapter adapterTaluka = new TalukaAutoSuggestAdapter(this, modelTalukaList, edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
			adapterTaluka.notifyDataSetChanged();
			edtTaluka.setAdapter(adapterTaluka);
			edtTaluka.setThreshold(1);
			edtTaluka.setEnabled(false);

		}
	}

	@Override
	public void imageDownloadSuccess(ModelImageResponse regResponse) {
		try {
			// The server sends the image as Base64; the decoded bytes are shown, kept for the
			// viewer and saved under the profile image folder.
			byte[] decodedBytes = Base64.decode(regResponse.getImage(), Base64.DEFAULT);
			Bitmap decodeBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
			ivProfileImg.setImageBitmap(decodeBitmap);
			profileImgByteArray = decodedBytes;
			String imageFolderPath = fileManager.profileImagePath(this);
			// The file name is appended to the folder path as it is, so the folder path must end
			// with a separator for the file to pass the check below.
			File file = new File(imageFolderPath + regResponse.getFileName());
			// A name such as "../x.jpg" resolves outside the folder and is not written; the image
			// is still shown.
			if (!isInsideFolder(new File(imageFolderPath), file)) {
				Logger.log("Profile image name points outside the image folder: " + regResponse.getFileName());
				return;
			}
			FileOutputStream fos;
			try {
				// Write errors are only printed; the view already shows the image.
				fos = new FileOutputStream(file);
				fos.write(decodedBytes);
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		// Canonical paths resolve "..", "." and symbolic links. Adding the separator to the prefix
		// stops a sibling such as /a/images2 from matching the folder /a/images.
		String base = folder.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	private void getFlag(Context context) {
		// From API 17 AUTO_TIME is read from global settings; a failed read leaves 0, and the
		// dialog is shown.
		if (Build.VERSION.SDK_INT >= 17) {
			int autoTime = 0;
			try {
				autoTime = Settings.Global.getInt(context.getContentResolver(),
						Settings.Global.AUTO_TIME);
			} catch (Exception e) {
				// proceed to show dialog
			}
			if (autoTime == 0) {

				// Sync opens the date settings and Cancel finishes the screen; onResume checks
				// again on return.
				DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {
					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						if (isActionConfirmed) {
							Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
							startActivityForResult(intent, 7878);
							Date when = new Date(System.currentTimeMillis());
						} else {
							finish();
						}
					}
				}).show();

			}
		} else {
			// Older APIs read the same key as a string from system settings and compare it with
			// "0".
			if (Settings.System.getString(context.getContentResolver(), Settings.Global.AUTO_TIME).contentEquals("0")) {
				getConfirmationDialog(context).show();
			}
		}
	}

	private AlertDialog getConfirmationDialog(final Context context) {
		// Non-cancellable, so the user must choose; it is stored in alertDialog so that onResume
		// can dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(context.getResources().getString(R.string.app_name));
		builder.setMessage("Please sync date/time");
		builder.setPositiveButton("Sync Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
				startActivityForResult(intent, 7878);
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				FarmerLandIFetchDetailsActivity.this.finish();
			}
		});

		alertDialog = builder.create();
		return alertDialog;
	}

	private void setLandInputFields(String state, String dist) {
		// Rebuilds the UOM rows for a state and district. Each row converts its own entry by its
		// UOM's conversion factor, and the area field shows the total, so the area field is made
		// non-focusable when rows exist.
		DecimalFilter filter = new DecimalFilter();
		// One DecimalFilter with 4 digits is shared by the area field and every row.
		filter.setDigits(4);
		edtLandArea.setFilters(new InputFilter[]{filter});
		final ArrayList<String> uomVals = new ArrayList<String>();
		ArrayList<ModelUOM> moduleUOM = DatabaseUtils.getUOMList(this, state,
				dist);
		// A null list hides the UOM row; an empty list shows the row but hides its layout.
		if (moduleUOM != null) {
			tblUOM.setVisibility(View.VISIBLE);
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_farmer_additional_info_UOM);
			// Old rows are removed first, so a district change does not leave rows from the
			// previous one.
			layout.removeAllViews();
			layout.setVisibility(View.VISIBLE);
			if (moduleUOM != null && moduleUOM.size() > 0) {
				edtLandArea.setFocusable(false);
				for (int i = 0; i < moduleUOM.size(); i++) {
					// One "0" per row keeps uomVals as long as the list of rows, so each row's
					// view id indexes its own entry.
					uomVals.add("0");
					final ModelUOM uom = moduleUOM.get(i);
					final double conversionFactor = DatabaseUtils
							.getUOMConversionFactorFromKey(this, uom.getUom());
					LayoutInflater landUOMInflater = LayoutInflater.from(this);
					View v = landUOMInflater.inflate(
							R.layout.layout_farmer_land_uom_dialog_view, null);

					// The view id is the row index that the watcher uses to find its entry.
					v.setId(i);

					final EditText _edtlandarea = (EditText) v
							.findViewById(R.id.layout_farmer_additional_info_edt_land_area);
					_edtlandarea.setFilters(new InputFilter[]{filter});
					TextView uomTxt = (TextView) v
							.findViewById(R.id.layout_farmer_additional_info_txt_land_uom);
					uomTxt.setText(uom.getUom());
					_edtlandarea.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {

						}

						@Override
						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

							// replace this row's converted value and refresh the total
							String temp = _edtlandarea.getText().toString();
							// The entry at position is replaced by inserting the new value and
							// removing the old one, now at position+1. ["0","0"] with "2" typed in
							// row 0 and a factor of 1.5 becomes ["3.0","0"]. A trailing "." or
							// empty text counts as 0.
							int position = v.getId();
							if (!TextUtils.isEmpty(temp)) {

								if (!temp.endsWith(".")) {

									double landArea = Double.parseDouble(_edtlandarea
											.getText().toString()) * conversionFactor;
									String res = "" + landArea;
									uomVals.add(position, "" + res);
									uomVals.remove(position + 1);
								} else {
									uomVals.add(position, "" + (double) 0);
									uomVals.remove(position + 1);
								}

							} else {
								uomVals.add(position, "" + (double) 0);
								uomVals.remove(position + 1);
							}

							if (uomVals != null) {
								// The area field gets Utils.getUomTotal of all entries, written
								// with Java's default double formatting.
								double totalLand = Utils.getUomTotal(uomVals);
								edtLandArea.setText(totalLand + "");
							}

						}
					});

					// Row fields are disabled in both modes; only the save button differs. This
					// runs after initUI's pending-land check, so once rows exist the save button
					// is visible in every mode but VIEW_ONLY.
					if (mode == Constants.ScreenMode.VIEW_ONLY) {

						_edtlandarea.setEnabled(false);
						btnSave.setVisibility(View.INVISIBLE);

					} else {

						_edtlandarea.setEnabled(false);
						btnSave.setVisibility(View.VISIBLE);
					}

					layout.addView(v);

				}

			} else {
				layout.setVisibility(View.GONE);
			}
			layout.invalidate();
		} else {
			tblUOM.setVisibility(View.GONE);
		}
	}

	private void loadFarmerCategory() {
		// Reloads the categories for this instance; names are appended on each call and "-Select-"
		// goes to index 0.
		farmerCategoryList = DatabaseUtils.getFarmerCategory(this, pref.getInstanceID());
		for (int i = 0; i < farmerCategoryList.size(); i++) {
			farmerCategoryNameList.add(farmerCategoryList.get(i).getCategoryName());
		}
		farmerCategoryNameList.add(0, "-Select-");
	}

    public void castCategory(final String farmerTacID, final String category,
                             final String commodity, final String state, final String proofType, final String ProofNo){

        // Parameters go in this order: TAC id, category, commodity, state, ID proof type and
        // number. After the server confirms and the user accepts, the category is stored locally
        // and the land record is saved as the save listener saves it, but without season or e-crop
        // fields.
        ArrayList<String> parameters = new ArrayList<>();

        parameters.add(farmerTacID);
        parameters.add(category);
        parameters.add(commodity);
        parameters.add(state);
        parameters.add(proofType);
        parameters.add(ProofNo);
                new CastCategoryDetailsTask(FarmerLandIFetchDetailsActivity.this,
                new RequestCallback() {

                    ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);

                    @Override
                    public void onStart() {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(Object result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (result != null) {
                            ModelCastDetails catCastDetails = (ModelCastDetails) result;
                            // 9063: cast category saved on the server
                            if (catCastDetails.getTranscode() == Constants.TransCodes.TC_CATEGORY_REQUEST) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        "Cast category added sucessfully",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {

                                                    String catcode = "";
                                                    String catName = "";

                                                    // The category name is mapped back to its code and
                                                    // name for the instance; a name with no match leaves
                                                    // both empty.
                                                    if (!TextUtils.isEmpty(category)) {
                                                        ModelCategory categoryNew = DatabaseUtils
                                                                .getFarmerCategory(FarmerLandIFetchDetailsActivity.this, pref.getInstanceID(), category);
                                                        if (categoryNew.getCategoryCode() != null && categoryNew.getCategoryName() != null){
                                                            catcode = categoryNew.getCategoryCode();
                                                            catName = categoryNew.getCategoryName();
                                                        }

                                                    }

                                                    ModelFarmerRegistration farmerRegistration = new ModelFarmerRegistration();
                                                    farmerRegistration.setCategoryCode(catcode);
                                                    farmerRegistration.setCategoryName(catName);
                                                    farmerRegistration.setIdProofType(proofType);
                                                    farmerRegistration.setIdProofNumber(ProofNo);

                                                    try {
                                                        DatabaseUtils.updateFarmerDetails(FarmerLandIFetchDetailsActivity.this,
                                                                farmerRegistration, farmerId);
                                                    } catch (FarmerAlreadyExistsException e) {
                                                        e.printStackTrace();
                                                    }

                                                    String ownerID = "";
                                                    String ownerIdType = "";

                                                    // Owner type and ID follow the save listener: "AD"
                                                    // joins the three boxes, anything else uses the
                                                    // single field, and the ID is hashed only once per
                                                    // screen.
                                                    if (radGrpOwnerIDType.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {

                                                        ownerIdType = "AD";

                                                        ownerID = etdAadharNo01.getText().toString()
                                                                + etdAadharNo02.getText().toString()
                                                                + etdAadharNo03.getText().toString();

                                                    } else {

                                                        ownerIdType = "ID";

                                                        ownerID = edtOwnerIDNumber.getText().toString();

                                                    }

                                                    if (!ishashed) {
                                                        ownerID = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, ownerID);
                                                        ishashed = true;
                                                    } else {
                                                        ownerID = landDetails.getOwnerDocNo();
                                                    }

                                                    boolean isForestLand = false;

                                                    if (radGrpIsForestLand.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes) {
                                                        isForestLand = true;
                                                    }

                                                    // 93847: adding a new land record
                                                    if (mode == Constants.ScreenMode.NEW) {

                                                        ModelLandDetails details = null;

                                                        try {

                                                            int landSerialNumber = DatabaseUtils.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this,
                                                                    ownerIdType,ownerID,farmerId)+1;

                                                            details = new ModelLandDetails(

                                                                    idProofNo,
                                                                    edtSurNo.getText().toString().trim(),

                                                                    Double.parseDouble(edtLandArea.getText().toString()),
                                                                    spnLandType.getSelectedItem().toString(),
                                                                    edtOwnerName.getText().toString(),
                                                                    ownerIdType, ownerID,
                                                                    false,
                                                                    idProofType,
                                                                    spnCommodity.getSelectedItem().toString(),
                                                                    edtOwnerMobileNumber.getText().toString(),
                                                                    true
                                                            ).setIsHashed(true)
                                                                    .setFarmerId(farmerId)
                                                                    .setForestLand(isForestLand)
                                                                    .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                                    .setFileNumber(edtForestFileNo.getText().toString())
                                                                    .setPlotNumber(edtForestPlotNo.getText().toString())
                                                                    .setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
                                                                    .setLandRecordSerialNumber(landSerialNumber)
                                                                    .setState(stateCode)
                                                                    .setDistrict(districtCode)
                                                                    .setTaluka(talukaCode);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        try {
                                                            DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, details);

                                                            DialogUtils.getSimpleDialog(
                                                                    FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success),

                                                                    new AlertDialogListener() {
                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            setResult(9423, null);
                                                                            finish();
                                                                        }
                                                                    }
                                                            ).show();
                                                        } catch (Exception e) {
                                                            Logger.log(e);
                                                        }

                                                    }else {

                                                        ModelLandDetails details = null;

                                                        try {

                                                            int landSerialNumber = DatabaseUtils.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this,
                                                                    ownerIdType,ownerID,farmerId)+1;

                                                            details = new ModelLandDetails(
                                                                    landDetails.getIDProofNo(),
                                                                    edtSurNo.getText().toString(),

                                                                    Double.parseDouble(edtLandArea.getText().toString()),
                                                                    spnLandType.getSelectedItem().toString(),

                                                                    edtOwnerName.getText().toString(),
                                                                    ownerIdType, ownerID,
                                                                    landDetails.isSynced(),
                                                                    landDetails.getiDProofType(),
                                                                    spnCommodity.getSelectedItem().toString(),
                                                                    edtOwnerMobileNumber.getText().toString(),
                                                                    true
                                                            ).setIsHashed(landDetails.getIsHashed())
                                                                    .setFarmerId(farmerId)
                                                                    .setForestLand(isForestLand)
                                                                    .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                                    .setFileNumber(edtForestFileNo.getText().toString())
                                                                    .setPlotNumber(edtForestPlotNo.getText().toString())
                                                                    .setLandRecordSerialNumber(landSerialNumber)
                                                                    .setState(stateCode)
                                                                    .setDistrict(districtCode)
                                                                    .setTaluka(talukaCode)
                                                                    .setCreatedDate(TextUtils.isEmpty(landDetails.getCreatedDate()) ? Utils.getSQLiteDate(Utils.getDate()) : landDetails.getCreatedDate());

                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                        }

                                                        try {

                                                            DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, details);

                                                            DialogUtils.getSimpleDialog(
                                                                    FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success),

                                                                    new AlertDialogListener() {
                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            setResult(9423, null);
                                                                            finish();
                                                                        }
                                                                    }
                                                            ).show();
                                                        } catch (Exception e) {
                                                            Logger.log(e);

                                                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    e.getMessage()).show();
                                                        }

                                                    }

                                                }}}).show();

                            }

                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // check transaction code: busy / network errors are retried directly
                        if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

                            NetworkUtils.resetBusinessSocket();

                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

                                executeRouteCastCategory(farmerTacID, category, commodity, state, proofType, ProofNo);
                            } else {

                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_lbl_land_details,
                                        R.string.app_err_network_unavailable).show();
                            }

                        } else if (errorCode == 542) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.app_name,
                                    errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                        }
                                    }).show();
                        } else if(errorCode == Constants.ErrorCode.INCORRECT_RESPONSE){

                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.str_create_gate_entry_en_lot_collection_title,
                                    errorMsg, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();

                                                if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                    executeRouteCastCategory(farmerTacID, category, commodity, state, proofType, ProofNo);
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                                            R.string.str_farmer_land_details_en_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();

                        }else{

                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.str_farmer_land_details_en_title,
                                    errorMsg).show();
                        }
                    }

                    @Override
                    public void onProgress(int currentCount, int totalCount) {

                    }
                }).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                parameters);
    }

    public void freezUi() {
        // Disables every form control. setEnabled on a RadioGroup does not reach its buttons, so
        // each child is disabled in a loop.
        edtSurNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnSeason_Id.setEnabled(false);
        edtState.setEnabled(false);
        edtDistrict.setEnabled(false);
        edtTaluka.setEnabled(false);
        edtLandArea.setEnabled(false);
        spnLandType.setEnabled(false);
        edtOwnerName.setEnabled(false);
        for (int i = 0; i < radGrpOwnerIDType.getChildCount(); i++) {
            radGrpOwnerIDType.getChildAt(i).setEnabled(false);
        }
        edtOwnerIDNumber.setEnabled(false);
        edtOwnerMobileNumber.setEnabled(false);
        for (int i = 0; i < radGrpIsForestLand.getChildCount(); i++) {
            radGrpIsForestLand.getChildAt(i).setEnabled(false);
        }
        edtForestSrNo.setEnabled(false);
        edtForestFileNo.setEnabled(false);
        edtForestPlotNo.setEnabled(false);
    }

    private void executeRouteCastCategory(final String farmerTacID, final String category,
                                          final String commojdity, final String state,
                                          final String proofType, final String proofNo) {
        // Route version of the category request. The route runs first on the serial executor, and
        // a successful result saves the land the same way castCategory does.
        final ArrayList<String> inputCastCatData = new ArrayList<>();
        inputCastCatData.add(farmerTacID);
        inputCastCatData.add(category);
        inputCastCatData.add(commojdity);
        inputCastCatData.add(state);
        inputCastCatData.add(proofType);
        inputCastCatData.add(proofNo);
        final CastCategoryDetailsTask castCategoryDetailsTask = new CastCategoryDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {

            ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int currentByte, int total) {

            }

            @Override
            public void onComplete(Object resultObject) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (resultObject != null && ((ModelCastDetails) resultObject).getTranscode() == Constants.TransCodes.TC_CATEGORY_REQUEST) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                            , "Cast category added sucessfully", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                String categoryCode = "", categoryName = "";
                                if (!TextUtils.isEmpty(category)) {

                                    ModelCategory farmerCategory = DatabaseUtils.getFarmerCategory(FarmerLandIFetchDetailsActivity.this,
                                            pref.getInstanceID(), category);
                                    if (farmerCategory.getCategoryCode() != null && farmerCategory.getCategoryName() != null) {
                                        categoryName = farmerCategory.getCategoryName();
                                        categoryCode = farmerCategory.getCategoryCode();
                                    }
                                }

                                ModelFarmerRegistration modelFarmerRegistration = new ModelFarmerRegistration();
                                modelFarmerRegistration.setCategoryCode(categoryCode);
                                modelFarmerRegistration.setCategoryName(categoryName);
                                modelFarmerRegistration.setIdProofType(proofType);
                                modelFarmerRegistration.setIdProofNumber(proofNo);
                                try {
                                    DatabaseUtils.updateFarmerDetails(FarmerLandIFetchDetailsActivity.this
                                            , modelFarmerRegistration, farmerId);
                                } catch (FarmerAlreadyExistsException e) {
                                    e.printStackTrace();
                                }

                                String ownerDocType = "";
                                String ownerDocNumber;
                                String id = "";
                                if (radGrpOwnerIDType.getCheckedRadioButtonId() ==
                                        R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                                    ownerDocType = "AD";
                                    ownerDocNumber = etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString();
                                    id = ownerDocNumber;
                                } else {
                                    ownerDocType = "ID";
                                    id = edtOwnerIDNumber.getText().toString();

                                }
                                String hashedId;
                                if (!ishashed) {
                                    hashedId = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, id);
                                    ishashed = true;
                                } else {
                                    hashedId = landDetails.getOwnerDocNo();
                                }
                                boolean isLandForestLand = radGrpIsForestLand.getCheckedRadioButtonId() ==
                                        R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes;
                                // This local landDetails hides the field; the existing record is
                                // read through FarmerLandIFetchDetailsActivity.this.landDetails.
                                ModelLandDetails landDetails = null;
                                if (mode == Constants.ScreenMode.NEW) {
                                    try {
                                        int farmerLandSerial = DatabaseUtils.getLastFarmerLandSerialNumber
                                                (FarmerLandIFetchDetailsActivity.this, ownerDocType, hashedId, farmerId);
                                        farmerLandSerial++;
                                        landDetails = new ModelLandDetails(idProofNo, edtSurNo.getText()
                                                .toString().trim(), Double.parseDouble(edtLandArea.getText().toString()), spnLandType.getSelectedItem().toString(),
                                                edtOwnerName.getText().toString(), ownerDocType, hashedId,
                                                false, idProofType, spnCommodity.getSelectedItem().toString(),
                                                edtOwnerMobileNumber.getText().toString(), true)
                                                .setIsHashed(true).setFarmerId(farmerId)
                                                .setForestLand(isLandForestLand).setForestSerialNumber(edtForestSrNo.getText().toString())
                                                .setFileNumber(edtForestFileNo.getText().toString())
                                                .setPlotNumber(edtForestPlotNo.getText().toString())
                                                .setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
                                                .setLandRecordSerialNumber(farmerLandSerial)
                                                .setState(stateCode).setDistrict(districtCode).setTaluka(talukaCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    int farmerLandSerial = 0;
                                    try {
                                        farmerLandSerial = DatabaseUtils.getLastFarmerLandSerialNumber
                                                (FarmerLandIFetchDetailsActivity.this, ownerDocType, hashedId, farmerId);
                                        farmerLandSerial++;
                                        landDetails = new ModelLandDetails(FarmerLandIFetchDetailsActivity.this.landDetails.getIDProofNo(),
                                                edtSurNo.getText().toString(),
                                                Double.parseDouble(edtLandArea.getText().toString()), spnLandType.getSelectedItem().toString(),
                                                edtOwnerName.getText().toString(), ownerDocType, hashedId,
                                                FarmerLandIFetchDetailsActivity.this.landDetails.isSynced(),
                                                FarmerLandIFetchDetailsActivity.this.landDetails.getiDProofType(), spnCommodity.getSelectedItem().toString(),
                                                edtOwnerMobileNumber.getText().toString(), true)
                                                .setIsHashed(FarmerLandIFetchDetailsActivity.this.landDetails.getIsHashed()).setFarmerId(farmerId)
                                                .setForestLand(isLandForestLand)
                                                .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                .setFileNumber(edtForestFileNo.getText().toString())
                                                .setPlotNumber(edtForestPlotNo.getText().toString())
                                                .setLandRecordSerialNumber(farmerLandSerial).setState(stateCode)
                                                .setDistrict(districtCode).setTaluka(talukaCode)
                                                .setCreatedDate(!TextUtils.isEmpty(FarmerLandIFetchDetailsActivity.this.landDetails.getCreatedDate()) ?
                                                        FarmerLandIFetchDetailsActivity.this.landDetails.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mode == Constants.ScreenMode.NEW) {
                                    try {
                                        DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
                                                landDetails);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                                                , getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success), new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                setResult(9423, null);
                                                finish();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }
                                } else {
                                    try {
                                        DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
                                                landDetails);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                                                , getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success), new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                setResult(9423, null);
                                                finish();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                        Logger.log(e);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this
                                                , R.string.str_farmer_land_details_en_title
                                                , e.getMessage()).show();

                                    }
                                }

                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onError(int errRefId, String errMsg) {
                // INCORRECT_RESPONSE: Retry only resets the socket and does not send again.
                if (errRefId == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details,
                            errMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                            }
                        }
                    }).show();
                } else if (errRefId == 542) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details, errMsg).show();
                }

            }
        });

        final RouteTask routeTask = new RouteTask(FarmerLandIFetchDetailsActivity.this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentByte, int total) {

            }

            @Override
            public void onComplete(Object resultObject) {

            }

            @Override
            public void onError(int errRefId, String errMsg) {
                try {
                    // For code 542 only the logout dialog is shown. Here logout needs confirmation.
                    if (errRefId == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);

                                }
                            }
                        }).show();
                    } else
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details, errMsg).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, castCategoryDetailsTask, inputCastCatData);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void onSuccess(ModelImageResponse regResponse) {

    }

    @Override
    public void onFailure(ModelImageResponse regResponse) {

    }

    @Override
    public void imageDownloadFailure() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A camera grant restarts the capture with imageType. On a denial from API 23, the user is
        // asked again while the camera permission is still not granted.
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeFarmerDocumentPhoto(imageType);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(FarmerLandIFetchDetailsActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            Utils.showMessageOKCancel(FarmerLandIFetchDetailsActivity.this, "You need to allow access permissions"
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                Utils.requestPermission(FarmerLandIFetchDetailsActivity.this, PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                        }
                    }
                }
                // the camera result also goes on to the location check below
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // A location grant reruns locationSettings, which creates the client and checks
                // the settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationSettings();
                }
                break;
        }
    }

    /**
     * Background task that takes a picked image, records its location, copies it
     * into the land record folder and saves its details to the database.
     */
    private class SaveImageTask extends AsyncTask<Void, String, Void> {

        /**
         * context shows the progress dialog, filePath is the picker result, and modelLandDetails
         * only supplies the taluka.
         */
        Context context;
        ProgressDialog progressDialog;
        Intent filePath;
        ModelLandDetails modelLandDetails;

        SaveImageTask(Context context, Intent filePath, ModelLandDetails modelLandDetails) {
            this.context = context;
            this.filePath = filePath;
            this.modelLandDetails = modelLandDetails;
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
            // Each published message opens a dialog; a run publishes at most one message.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    com.fenvivio.msp.pc.R.string.str_menu_farmer_basic_menu_new_image, values[0]).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // ImageUtils.getPath turns the content URI into a file path for reading EXIF; the
                // bytes themselves are read from the URI.
                File file = new File(ImageUtils.getPath(FarmerLandIFetchDetailsActivity.this, filePath.getData()));

                //read exif information from image
                double latitude = -1;
                double longitude = -1;
                try {
                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                    float[] latlng = new float[2];
                    exifInterface.getLatLong(latlng);
                    // getLatLong leaves the array at 0,0 when the image has no position, so 0,0
                    // counts as no position; a position with either coordinate exactly 0 is
                    // ignored too, and the -1 defaults stay.
                    if (latlng[0] != 0 && latlng[1] != 0) {
                        latitude = latlng[0];
                        longitude = latlng[1];
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

                //read the picked image
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int nRead;
                byte[] data = new byte[4096];

                // Read in 4096-byte chunks through the content resolver; try-with-resources closes
                // the stream.
                try (InputStream inputStream = getContentResolver().openInputStream(filePath.getData())) {
                    while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                        buffer.write(data, 0, nRead);
                    }
                }
                byte[] fileBytes = buffer.toByteArray();
                // The destination and serial follow takeFarmerDocumentPhoto: farmer-based with a
                // farmer id, ID-proof based without one. Any type other than "C" or "M" stops with
                // "Unsupported file.".
                if (!TextUtils.isEmpty(farmerId)) {
                    if ("C".equalsIgnoreCase(imageType)) {
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(FarmerLandIFetchDetailsActivity.this, farmerId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(), landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(), landDetails.getSurveyNo(), landRecordImageSerialNumber));
                    } else if ("M".equalsIgnoreCase(imageType)) {
                        // The location tag is applied to tempImage as it stands, before the new
                        // path is assigned.
                        Utils.addLocationProperties(tempImage, mLastLocation);
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(FarmerLandIFetchDetailsActivity.this, farmerId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(), landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(), landDetails.getSurveyNo(), landRecordImageSerialNumber));
                    } else {
                        publishProgress("Unsupported file.");
                        return null;
                    }
                } else {

                    if ("C".equalsIgnoreCase(imageType)) {
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo, idProofType, spnCommodity.getSelectedItem().toString(), landDetails.getLandRecordSerialNumber(), edtSurNo.getText().toString().trim(), landRecordImageSerialNumber));
                    } else if ("M".equalsIgnoreCase(imageType)) {
                        Utils.addLocationProperties(tempImage, mLastLocation);
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo, idProofType, spnCommodity.getSelectedItem().toString(), landDetails.getLandRecordSerialNumber(), edtSurNo.getText().toString().trim(), landRecordImageSerialNumber));
                    } else {
                        publishProgress("Unsupported file.");
                        return null;
                    }
                }

                // The picked bytes are written unchanged and then scaled; if scaling fails the
                // unscaled copy stays.
                FileOutputStream fos = new FileOutputStream(tempImage.getAbsolutePath());
                fos.write(fileBytes);
                fos.flush();
                fos.close();
                try {
                    Utils.scaleBitmap(tempImage);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The picked image's own EXIF position is written to the copy when it had one.
                if (latitude != -1) {
                    Location location = new Location(LocationManager.GPS_PROVIDER);
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    Utils.addLocationProperties(tempImage, location);
                }

                // Codes are resolved from the current texts; the taluka comes from the record when
                // it has one.
                stateCode = DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this, edtState.getText().toString().trim());
                districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerLandIFetchDetailsActivity.this, stateCode, edtDistrict.getText().toString().trim());

                if (modelLandDetails != null && modelLandDetails.getTaluka() != null) {
                    talukaCode = modelLandDetails.getTaluka();
                }

                ModelLandImageItem imageItem = new ModelLandImageItem(farmerId, spnCommodity.getSelectedItem().toString(), edtSurNo.getText().toString().trim(), landDetails.getSeasonId(), imageType, tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(false).setSerialNumber(landRecordImageSerialNumber).setState(stateCode).setDistrict(districtCode).setTaluka(talukaCode);
                imageItem.setIdProofNo(idProofNo);
                imageItem.setIdProofType(idProofType);
                DatabaseUtils.insertOrUpdateFarmerImageItem(FarmerLandIFetchDetailsActivity.this, imageItem);
                // publishProgress shows the message on the UI thread through onProgressUpdate.
                publishProgress("Image saved successfully.");
            } catch (Exception ex) {
                Logger.log(ex);
                publishProgress("Image selection failed.");
            }
            return null;
        }
    }
}
