/*
 * onCreate reads the extras, binds the views, sets the title bar and then fills the form, in that
 * order, because each step uses what the one before it set. Saving runs onSave, then isValid, then
 * an optional caste-category round trip through castCategory, then saveLand, buildLand and
 * storeLand, and ends in showAndClose. The location codes and ecropDetails are shared between the
 * set-up, validation and build steps. bindViews, getScreenTitle, getCategoryCaller and storeLand
 * are protected and non-final, so a subclass can replace the layout, title, category caller name
 * or storage while keeping the flow.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.databinding.LayoutFarmerLandInputDetailsBinding;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCastDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.security.AdharAuthentication;
import com.fenvivio.msp.pc.tasks.sms.CastCategoryDetailsTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adds or edits one normal land record of a farmer by hand: survey and khata number, commodity and
 * season, location, area, land type with the owner or tenant details, and forest land. The land
 * list and the pending land list start it with request code 8764 and the extras "_state",
 * "_district", "_fipt", "_fipn", "_ftacid", "_mode", "_value" (null for a new record) and
 * "IsPendingLand". Mode 93847 adds a record, 9398 only shows one, and any other mode edits one;
 * an existing record keeps its survey number, commodity, season and location, which identify it.
 * The record is stored on the device, in the pending table when it came from the pending list,
 * and those lists send it. The screen returns result 9423.
 */
public class FarmerLandInputDetailsActivity extends AppCompatActivity {

    /** Mode of a new record. */
    protected static final int MODE_NEW = 93847;
    /** Mode that only shows the record. */
    protected static final int MODE_VIEW = 9398;
    /** Position in farm_land_types of the land type that needs the owner or tenant details. */
    private static final int LAND_TYPE_LEASED_INDEX = 2;
    /**
     * Placeholder at position 0 of the commodity and season lists; validation treats a selected
     * position of 0 or less as nothing chosen.
     */
    private static final String SELECT = "-Select-";

    /**
     * Supplies the centre ID, the user's state, the instance ID and the category-required flag.
     */
    protected AppPreferences pref;
    /** The record shown, or null for a new one. */
    protected ModelLandDetails landDetails;
    /**
     * Chooses which inputs are enabled in setUpData and which checks isValid runs.
     */
    protected int mode;
    /**
     * Identify the farmer; used in every farmer and land lookup and copied into a new record.
     */
    protected String farmerId, idProofType, idProofNo;
    private String state, district;
    /**
     * Chooses the pending table over the normal land table in storeLand.
     */
    private boolean isPendingLand;
    /**
     * Codes rather than names. For a new record they are looked up from the typed names, and
     * isValid looks them up again; for an existing record they come from the record itself.
     */
    private String stateCode, districtCode, talukaCode;
    /**
     * Starts as an empty model and is replaced when a commodity and season are both chosen; for an
     * existing record its e-crop flags are copied in.
     */
    private ModelEcropDetails ecropDetails = new ModelEcropDetails();

    /** Views, bound by bindViews from the screen's own layout. */
    protected Toolbar toolbar;
    protected AutoCompleteTextView edtState, edtDistrict, edtTaluka;
    protected EditText edtSurveyNo, edtKhataNo, edtLandArea, edtOwnerName, edtOwnerIdNo, edtOwnerMobileNo,
            edtAadharNo01, edtAadharNo02, edtAadharNo03, edtForestSrNo, edtForestFileNo, edtForestPlotNo;
    protected Spinner spnCommodity, spnSeasonId, spnLandType;
    protected RadioGroup radGrpOwnerIdType, radGrpIsForestLand;
    protected RadioButton radBtnAadhar, radBtnVoter, radBtnForestYes, radBtnForestNo;
    protected ImageButton btnSave, btnCancel;
    /** Views shown only for the leased land type, and only for forest land. */
    protected View[] ownerViews, forestViews;
    /** The Aadhaar number parts and their container, shown for the Aadhaar ID type. */
    protected View[] aadharViews;
    /** Views of the layout this screen does not use: fetch buttons, photo, UOM rows, edit. */
    protected View[] unusedViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleIntent must run before setUpData, which needs mode and landDetails; bindViews must
        // run before setupActionBar, which needs the toolbar.
        super.onCreate(savedInstanceState);
        pref = new AppPreferences(this);
        handleIntent(getIntent().getExtras());
        bindViews();
        setupActionBar();
        setUpData();
    }

    /**
     * Reads the extras. Without "_mode" a record given as "_value" is edited and none is added.
     */
    private void handleIntent(Bundle extras) {
        // With no extras every lookup below gives null or its default, so landDetails is null and
        // mode becomes MODE_NEW.
        if (extras == null)
            extras = new Bundle();
        landDetails = (ModelLandDetails) extras.getSerializable("_value");
        state = extras.getString("_state");
        district = extras.getString("_district");
        idProofType = extras.getString("_fipt");
        idProofNo = extras.getString("_fipn");
        farmerId = extras.getString("_ftacid");
        // An explicit "_mode" wins over the default. For example, MODE_NEW given together with a
        // "_value" record still fills the form through setUpRecord, but leaves the key fields
        // enabled.
        mode = extras.getInt("_mode", landDetails == null ? MODE_NEW : Constants.ScreenMode.EDIT);
        // A missing extra gives false, since equalsIgnoreCase(null) is false; "yes" in any letter
        // case gives true.
        isPendingLand = "YES".equalsIgnoreCase(extras.getString("IsPendingLand"));
    }

    /**
     * Sets the content view from layout_farmer_land_input_details and binds the view fields.
     */
    protected void bindViews() {
        // Inflating the generated binding and setting its root as the content view together take
        // the place of setContentView with a layout ID.
        LayoutFarmerLandInputDetailsBinding b = LayoutFarmerLandInputDetailsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        toolbar = b.toolbarFarmLandInputDetails;
        edtState = b.layoutFarmerAdditionalInfoLandDetRegEdtState;
        edtDistrict = b.layoutFarmerAdditionalInfoLandDetRegEdtDist;
        edtTaluka = b.layoutFarmerAdditionalInfoLandDetRegEdtTal;
        edtSurveyNo = b.layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;
        edtKhataNo = b.layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;
        edtLandArea = b.layoutFarmerAdditionalInfoLandDetReqEdtLand;
        edtOwnerName = b.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName;
        edtOwnerIdNo = b.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo;
        edtOwnerMobileNo = b.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo;
        edtAadharNo01 = b.layoutAadharCard01;
        edtAadharNo02 = b.layoutAadharCard02;
        edtAadharNo03 = b.layoutAadharCard03;
        edtForestSrNo = b.layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;
        edtForestFileNo = b.layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;
        edtForestPlotNo = b.layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;
        spnCommodity = b.layoutFarmerAdditionalInfoLandDetReqSpnCommodity;
        spnSeasonId = b.spnSeasonId;
        spnLandType = b.layoutFarmerAdditionalInfoLandDetReqSpnLanType;
        radGrpOwnerIdType = b.layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType;
        radGrpIsForestLand = b.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;
        radBtnAadhar = b.layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar;
        radBtnVoter = b.layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter;
        radBtnForestYes = b.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;
        radBtnForestNo = b.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;
        btnSave = b.layoutFarmerAdditionalInfoLandDetInputBtnSave;
        btnCancel = b.layoutFarmerAdditionalInfoLandDetInputBtnCancel;
        // Holds the owner name, mobile number and ID type rows, but not the ID inputs themselves,
        // which showOwnerIdInput shows according to the chosen ID type.
        ownerViews = new View[]{b.layoutFarmerAdditionalInfoLandDetReqRowOwnName, b.layoutFarmerAdditionalInfoLandDetReqRowOwnIdType,
                b.layoutFarmerAdditionalInfoLandDetReqRowOwnId, b.layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo,
                b.layoutFarmerAdditionalInfoLandDetReqLblOwnName, edtOwnerName, radGrpOwnerIdType,
                b.layoutFarmerAdditionalInfoLandDetReqLblOwnId, b.layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo, edtOwnerMobileNo};
        forestViews = new View[]{b.layoutFarmerAdditionalInfoLandDetReqRowForestSrNo, b.layoutFarmerAdditionalInfoLandDetReqRowForestFileNo,
                b.layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo};
        aadharViews = new View[]{b.lnAadharNumber, b.tvAadharLabel1, edtAadharNo01, edtAadharNo02, edtAadharNo03};
        // setUpData hides every one of these before it fills the form.
        unusedViews = new View[]{b.layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist, b.layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka,
                b.rlProfile, b.ivCam, b.tblRowFarmerAdditionalInfoUOM, b.layoutFarmerAdditionalInfoUOM,
                b.layoutFarmerAdditionalInfoLandDetRowVareiety, b.layoutFarmerAdditionalInfoLandDetReqSpnVariety,
                b.layoutFarmerAdditionalInfoLandDetReqLblVariety, b.layoutFarmerAdditionalInfoLandDetInputBtnEdit};
    }

    /** The title shown in the action bar. */
    protected int getScreenTitle() {
        return R.string.str_land_details_title_en;
    }

    /** The caller name DialogUtils.dialogCategory picks this screen by. */
    protected String getCategoryCaller() {
        // Passed unchanged as the last argument of dialogCategory in onSave.
        return "add_land";
    }

    private void setupActionBar() {
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_settings_title_bar);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ((TextView) actionBar.getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title)).setText(getScreenTitle());
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Fills the lists, then the form from the record, and enables the inputs the mode allows.
     */
    private void setUpData() {
        for (View view : unusedViews)
            view.setVisibility(View.GONE);
        // AllCaps upper-cases what is typed, and the length filter caps it: 40 characters for the
        // name, 12 for the ID.
        edtOwnerName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
        edtOwnerIdNo.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
        // Position 0 of farm_land_types counts as unchosen in isValid; position
        // LAND_TYPE_LEASED_INDEX turns on the owner checks.
        spnLandType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.farm_land_types)));

        spnLandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the leased type shows the owner rows, and any other type hides them.
                // showOwnerIdInput runs as well, because the ID inputs are not in ownerViews.
                setVisible(ownerViews, position == LAND_TYPE_LEASED_INDEX);
                showOwnerIdInput();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Switching between Aadhaar and voter ID swaps which ID input is visible.
        radGrpOwnerIdType.setOnCheckedChangeListener((group, checkedId) -> showOwnerIdInput());
        radGrpIsForestLand.setOnCheckedChangeListener((group, checkedId) -> setVisible(forestViews, radBtnForestYes.isChecked()));
        // Forest rows start hidden. Checking a forest button in setUpNewRecord or setUpRecord then
        // fires the listener, which sets their real visibility.
        setVisible(forestViews, false);
        btnCancel.setOnClickListener(v -> {
            // Cancel returns the same code 9423 as a successful save, with no data intent.
            setResult(9423, null);
            finish();
        });
        btnSave.setOnClickListener(v -> onSave());

        if (landDetails == null) {
            setUpNewRecord();
        } else {
            setUpRecord();
        }

        // The state is the farmer's own and never typed here.
        edtState.setEnabled(false);
        // Key fields can be edited only when adding. In edit or view mode the survey number,
        // commodity, season, district and taluka stay as loaded.
        for (View view : new View[]{edtSurveyNo, spnCommodity, spnSeasonId, edtDistrict, edtTaluka})
            view.setEnabled(mode == MODE_NEW);
        // Every other input can be edited in add and edit mode and is locked in view mode.
        for (View view : new View[]{edtKhataNo, edtLandArea, spnLandType, edtOwnerName, radBtnAadhar, radBtnVoter, edtOwnerIdNo,
                edtOwnerMobileNo, edtAadharNo01, edtAadharNo02, edtAadharNo03, radBtnForestYes, radBtnForestNo,
                edtForestSrNo, edtForestFileNo, edtForestPlotNo})
            view.setEnabled(mode != MODE_VIEW);
        btnSave.setVisibility(mode == MODE_VIEW ? View.GONE : View.VISIBLE);
    }

    /**
     * A new record: the commodities of the centre, the seasons of the chosen commodity, and the
     * districts and talukas of the farmer's state.
     */
    private void setUpNewRecord() {
        // The list holds commodity group codes; its indexes match the spinner positions, so
        // commodities.get(position) gives the chosen code.
        ArrayList<String> commodities = new ArrayList<>();
        commodities.add(SELECT);
        for (ModelCommodityGroup group : DatabaseUtils.getNonMarketCommoditiesByPC(this, pref.getCenterID()))
            commodities.add(group.getCommodityGroupCode());
        spnCommodity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, commodities));
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each commodity pick rebuilds the season list, so a season chosen earlier falls
                // back to SELECT.
                ArrayList<String> seasons = new ArrayList<>();
                seasons.add(SELECT);
                // With SELECT chosen at position 0, the season list holds only the placeholder.
                if (position > 0)
                    for (ModelEcropDetails details : DatabaseUtils.getEcropDetails(FarmerLandInputDetailsActivity.this,
                            pref.getCenterID(), commodities.get(position)))
                        seasons.add(details.getSeason_id());
                spnSeasonId.setAdapter(new ArrayAdapter<>(FarmerLandInputDetailsActivity.this, R.layout.spiner_item,
                        android.R.id.text1, seasons));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ecropDetails is replaced only when both a commodity and a season are chosen. A
                // later move back to SELECT keeps the old value, but isValid then blocks the save.
                if (position > 0 && spnCommodity.getSelectedItemPosition() > 0)
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(FarmerLandInputDetailsActivity.this,
                            spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The state from the extras wins; without it the user's state from preferences is used.
        edtState.setText(!TextUtils.isEmpty(state) ? state : pref.getUserState());
        // The code is looked up from the name shown; it drives the district list, and isValid
        // looks it up again when saving.
        stateCode = DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString());
        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this,
                DatabaseUtils.getDistrictByState(this, stateCode), null);
        districtAdapter.notifyDataSetChanged();
        edtDistrict.setAdapter(districtAdapter);
        // Suggestions appear after one typed character.
        edtDistrict.setThreshold(1);
        // Picking a district clears the taluka, since the old one may belong to another district,
        // and reloads the taluka list.
        edtDistrict.setOnItemClickListener((parent, view, position, id) -> {
            edtTaluka.setText("");
            loadTalukas();
        });
        // A district passed in preloads its talukas. A district typed without picking from the
        // list does not reload them.
        if (!TextUtils.isEmpty(district)) {
            edtDistrict.setText(district);
            loadTalukas();
        }
        // A new record defaults to not forest land, so the forest-land choice check in isValid
        // passes without a tap.
        radBtnForestNo.setChecked(true);
    }

    /** Offers the talukas of the district typed or picked. */
    private void loadTalukas() {
        // The code comes from the district name as it is typed; a name with no match gives the
        // taluka lookup no valid district.
        districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(this, stateCode, text(edtDistrict));
        TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this,
                DatabaseUtils.getTalukaByStateAndDistrict(this, stateCode, districtCode), null, null);
        talukaAdapter.notifyDataSetChanged();
        edtTaluka.setAdapter(talukaAdapter);
        edtTaluka.setThreshold(1);
    }

    /**
     * An existing record: its key fields as they are, the rest to edit. A stored owner ID shows
     * masked, and is kept unless another number is typed.
     */
    private void setUpRecord() {
        // With a single item, the commodity and season spinners stay at position 0. That is why
        // isValid checks their positions only in MODE_NEW.
        spnCommodity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{String.valueOf(landDetails.getCommodity())}));
        spnSeasonId.setAdapter(new ArrayAdapter<>(this, R.layout.spiner_item, android.R.id.text1,
                new String[]{String.valueOf(landDetails.getSeasonId())}));
        ecropDetails.setE_crop(landDetails.isE_crop());
        ecropDetails.setE_crop_normal_land(landDetails.isE_crop_normal_land());
        // The codes come from the record, and the names are looked up only for display; isValid
        // recomputes the codes from the names only in MODE_NEW.
        stateCode = landDetails.getState();
        districtCode = landDetails.getDistrict();
        talukaCode = landDetails.getTaluka();
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(this, stateCode));
        edtDistrict.setText(DatabaseUtils.getDistrictNameFromDistrictCode(this, stateCode, districtCode));
        edtTaluka.setText(DatabaseUtils.getTalukaNameByCode(this, stateCode, districtCode, talukaCode));
        edtSurveyNo.setText(landDetails.getSurveyNo());
        edtKhataNo.setText(landDetails.getKhatano());
        // The area is shown as the double's string form, for example 2.5 becomes "2.5".
        edtLandArea.setText(String.valueOf(landDetails.getArea()));
        // Utils.getIndex finds the stored land type's position in farm_land_types, and selecting
        // that position drives the owner rows through the land type listener.
        spnLandType.setSelection(Utils.getIndex(landDetails.getLandType(),
                getResources().getStringArray(R.array.farm_land_types)));
        edtOwnerName.setText(landDetails.getOwnerName());
        edtOwnerMobileNo.setText(landDetails.getMobileNo());
        // A stored Aadhaar shows as three "XXXX" parts, since buildLand stores the owner number
        // hashed.
        if ("AD".equalsIgnoreCase(landDetails.getOwnerDocType())) {
            radBtnAadhar.setChecked(true);
            edtAadharNo01.setText("XXXX");
            edtAadharNo02.setText("XXXX");
            edtAadharNo03.setText("XXXX");
        } else if ("ID".equalsIgnoreCase(landDetails.getOwnerDocType())) {
            radBtnVoter.setChecked(true);
            // The voter ID field shows the masked string, and isMasked recognises it when saving.
            edtOwnerIdNo.setText(Utils.getMaskedAadharNumber());
        }
        // Checking a forest button fires its listener first, so the numbers are set after it.
        if (landDetails.isForestLand()) {
            radBtnForestYes.setChecked(true);
            edtForestSrNo.setText(landDetails.getForestSerialNumber());
            edtForestFileNo.setText(landDetails.getFileNumber());
            edtForestPlotNo.setText(landDetails.getPlotNumber());
        } else {
            radBtnForestNo.setChecked(true);
        }
    }

    /** Shows the Aadhaar parts or the single ID number, for the leased land type only. */
    private void showOwnerIdInput() {
        // The ID inputs follow both the land type and the ID type: both must match for an input to
        // show.
        boolean leased = spnLandType.getSelectedItemPosition() == LAND_TYPE_LEASED_INDEX;
        setVisible(aadharViews, leased && radBtnAadhar.isChecked());
        edtOwnerIdNo.setVisibility(leased && radBtnVoter.isChecked() ? View.VISIBLE : View.GONE);
    }

    private static void setVisible(View[] views, boolean visible) {
        for (View view : views)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /** The owner's Aadhaar number as its three parts hold it. */
    private String aadharNumber() {
        // Each part is trimmed, then the parts are joined; for example "1234", "5678" and "9012"
        // give "123456789012".
        return text(edtAadharNo01) + text(edtAadharNo02) + text(edtAadharNo03);
    }

    /** True when an owner ID field still holds the masked stored number. */
    private boolean isMasked(String ownerId) {
        // Only an existing record can hold a masked value. For a new record the same string would
        // be hashed like any other number.
        return landDetails != null && Utils.getMaskedAadharNumber().equals(ownerId);
    }

    /**
     * Checks the form. A new record also gets its location codes from the names typed here.
     */
    private boolean isValid() {
        // Names are turned into codes here. A name with no match leaves its code empty, which
        // triggers the matching "incorrect" error below.
        if (mode == MODE_NEW) {
            stateCode = DatabaseUtils.getStateCodeFromName(this, text(edtState));
            districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(this, stateCode, text(edtDistrict));
            talukaCode = DatabaseUtils.getTalukaCode(this, stateCode, districtCode, text(edtTaluka));
        }
        // The checks run in this order, and the first failure shows its dialog and returns false.
        if (TextUtils.isEmpty(text(edtSurveyNo)))
            return error(R.string.str_farmer_land_details_en_err_surv_no);
        if (mode == MODE_NEW && spnCommodity.getSelectedItemPosition() <= 0)
            return error(R.string.str_farmer_land_details_en_err_comm);
        if (mode == MODE_NEW && spnSeasonId.getSelectedItemPosition() <= 0)
            return error("Please select season.");
        if (TextUtils.isEmpty(stateCode))
            return error(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
        if (TextUtils.isEmpty(text(edtDistrict)))
            return error(R.string.str_farmer_land_details_en_err_land_dist);
        if (TextUtils.isEmpty(districtCode))
            return error(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);
        if (TextUtils.isEmpty(text(edtTaluka)))
            return error(R.string.str_farmer_land_details_en_err_land_taluka);
        if (TextUtils.isEmpty(talukaCode))
            return error(R.string.str_farmer_registration_en_lbl_err_incorrect_taluka);
        if (TextUtils.isEmpty(text(edtLandArea)))
            return error(R.string.str_farmer_land_details_en_err_land_area);
        // The area must parse as a number and be above zero: "0" and "abc" are rejected, while
        // "1.25" passes.
        try {
            if (Double.parseDouble(text(edtLandArea)) <= 0)
                return error("Please enter valid area.");
        } catch (NumberFormatException e) {
            return error("Please enter valid area.");
        }
        if (spnLandType.getSelectedItemPosition() <= 0)
            return error(R.string.str_farmer_land_details_en_err_land_type);
        // getCheckedRadioButtonId returns -1 when no forest option is checked.
        if (radGrpIsForestLand.getCheckedRadioButtonId() == -1)
            return error("Please select option for forest land available or not.");
        if (radBtnForestYes.isChecked()) {
            if (TextUtils.isEmpty(text(edtForestSrNo)))
                return error("Please enter forest land serial number.");
            if (TextUtils.isEmpty(text(edtForestFileNo)))
                return error("Please enter forest land file number.");
            if (TextUtils.isEmpty(text(edtForestPlotNo)))
                return error("Please enter forest land plot number.");
        }
        // Owner details are required only for the leased land type.
        if (spnLandType.getSelectedItemPosition() == LAND_TYPE_LEASED_INDEX) {
            if (TextUtils.isEmpty(text(edtOwnerName)))
                return error(R.string.str_farmer_land_details_en_err_own_name);
            if (radGrpOwnerIdType.getCheckedRadioButtonId() == -1)
                return error(R.string.str_farmer_land_details_en_err_own_id_type);
            if (radBtnVoter.isChecked() && TextUtils.isEmpty(text(edtOwnerIdNo)))
                return error(R.string.str_farmer_land_details_en_err_own_id_num);
            if (TextUtils.isEmpty(text(edtOwnerMobileNo)))
                return error(R.string.str_farmer_land_details_en_err_own_mob_num);
            // Only the length is checked here: 9 characters fail, 10 pass.
            if (text(edtOwnerMobileNo).length() < 10)
                return error(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
            // Unchanged masked parts skip the length and Aadhaar checks, so the stored hash is
            // kept.
            if (radBtnAadhar.isChecked() && !isMasked(aadharNumber())) {
                // The joined parts must have exactly Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID
                // characters.
                if (aadharNumber().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID)
                    return error(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                if (!AdharAuthentication.authenticateAadharNumber(aadharNumber()))
                    return error(R.string.str_farmer_registration_en_lbl_err_invalid_aadhar);
            }
        }
        return true;
    }

    /**
     * Both overloads return false, so each check in isValid can return the error call directly.
     */
    private boolean error(int message) {
        return error(getString(message));
    }

    private boolean error(String message) {
        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, message).show();
        return false;
    }

    /**
     * Saves a valid form. When the centre needs a caste category and the farmer has none, the
     * category dialog comes first; its Submit calls castCategory, which saves after the server
     * takes the category.
     */
    private void onSave() {
        if (!isValid())
            return;
        // The farmer is read fresh from the database. With no farmer found, the category dialog is
        // skipped and the land is saved directly.
        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, idProofNo, idProofType, farmerId);
        if (pref.getCategoryMadnetaryFlag() && farmer != null && TextUtils.isEmpty(farmer.getCategoryCode())) {
            try {
                // The state passed here is the "_state" extra name, which can be null, not
                // stateCode.
                DialogUtils.dialogCategory(this, farmerId, spnCommodity.getSelectedItem().toString(), state,
                        idProofType, idProofNo, getCategoryCaller());
            } catch (java.text.ParseException e) {
                // If the dialog cannot be built, the error is only logged and nothing is saved.
                Logger.log(e);
            }
        } else {
            saveLand();
        }
    }

    /** Builds the record from the form and stores it, unless a new one repeats a stored key. */
    private void saveLand() {
        ModelLandDetails land = buildLand();
        // A null from buildLand ends the save with only a log entry.
        if (land == null)
            return;
        // The duplicate check runs only for new records, since an edited record keeps the key it
        // was loaded with.
        if (mode == MODE_NEW && DatabaseUtils.isSurveyAlreadyExistInLandRecord(this, land)) {
            error("Commodity and Survey Number already exists for this State, District and Taluka.");
            return;
        }
        storeLand(land);
    }

    /**
     * The record as the form gives it, marked modified and not synced. An existing record keeps
     * its other fields; a new one is a normal land with the next serial number. The owner ID is
     * stored hashed. Null when the dates cannot be made.
     */
    private ModelLandDetails buildLand() {
        try {
            // The same timestamp serves as the created date of a new record and as the modified
            // date.
            String now = Utils.getSQLiteDate(Utils.getDate());
            // When editing, land is the same object as landDetails, so the form overwrites its
            // fields in place.
            ModelLandDetails land = landDetails;
            if (land == null) {
                land = new ModelLandDetails()
                        .setiDProofType(idProofType)
                        .setFarmerId(farmerId)
                        .setSeasonId(spnSeasonId.getSelectedItem().toString())
                        .setState(stateCode)
                        .setDistrict(districtCode)
                        .setTaluka(talukaCode)
                        .setCreatedDate(now)
                        .setLandRecordSerialNumber(DatabaseUtils.getLastFarmerLandSerialNumber(this, idProofType, idProofNo, farmerId) + 1)
                        .setIsHashed(true);
                land.setIDProofNo(idProofNo);
                land.setSurveyNo(text(edtSurveyNo));
                land.setCommodity(spnCommodity.getSelectedItem().toString());
                land.setIsNormalLand(true);
                land.setE_crop(ecropDetails.isE_crop());
                land.setE_crop_normal_land(ecropDetails.isE_crop_normal_land());
            }
            // A land type other than leased stores empty owner fields, which clears any owner
            // details an edited record had.
            String ownerName = "", ownerDocType = "", ownerDocNo = "", mobileNo = "";
            if (spnLandType.getSelectedItemPosition() == LAND_TYPE_LEASED_INDEX) {
                ownerName = text(edtOwnerName);
                mobileNo = text(edtOwnerMobileNo);
                ownerDocType = radBtnAadhar.isChecked() ? "AD" : "ID";
                String ownerId = radBtnAadhar.isChecked() ? aadharNumber() : text(edtOwnerIdNo);
                // A still-masked value keeps the stored hash; any newly typed number is hashed
                // with Utils.getHashedText.
                ownerDocNo = isMasked(ownerId) ? landDetails.getOwnerDocNo() : Utils.getHashedText(this, ownerId);
            }
            boolean isForestLand = radBtnForestYes.isChecked();
            land.setKhatano(text(edtKhataNo));
            // This parse cannot fail here, because isValid already parsed the same text.
            land.setArea(Double.parseDouble(text(edtLandArea)));
            land.setLandType(spnLandType.getSelectedItem().toString());
            land.setOwnerName(ownerName);
            land.setOwnerDocType(ownerDocType);
            land.setOwnerDocNo(ownerDocNo);
            land.setMobileNo(mobileNo);
            // The forest numbers are blanked when the land is not forest land, even if they were
            // typed earlier.
            land.setForestLand(isForestLand)
                    .setForestSerialNumber(isForestLand ? text(edtForestSrNo) : "")
                    .setFileNumber(isForestLand ? text(edtForestFileNo) : "")
                    .setPlotNumber(isForestLand ? text(edtForestPlotNo) : "")
                    .setModifiedDate(now);
            // Marking the record as unsynced and modified makes it count as changed and not yet
            // sent.
            land.setSynced(false);
            land.setModified(true);
            return land;
        } catch (java.text.ParseException e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * Stores the record on the device, in the pending table for pending land, and closes once the
     * message is read.
     */
    protected void storeLand(ModelLandDetails land) {
        try {
            // isPendingLand chooses the table; both calls insert or update the same record.
            if (isPendingLand)
                DatabaseUtils.insertOrUpdateLandPendingDetails(this, land);
            else
                DatabaseUtils.insertOrUpdateFarmerLandDetails(this, land);
        } catch (java.text.ParseException e) {
            Logger.log(e);
        }
        showAndClose(getString(R.string.str_farmer_land_details_en_msg_data_save_success));
    }

    /** Shows the message, then closes with result 9423. */
    protected void showAndClose(String message) {
        // The screen closes only after the message is confirmed.
        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, message, new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                setResult(9423, null);
                finish();
            }
        }).show();
    }

    /**
     * Sends the farmer's caste category (CastCategoryDetailsTask, 9063). Once the server takes it
     * the farmer's category is stored and the land is saved.
     */
    public void castCategory(final String farmerTacID, final String category, final String commodity,
                             final String state, final String proofType, final String proofNo) {
        // The task receives the values in this order: farmer ID, category, commodity, state, proof
        // type and proof number.
        ArrayList<String> parameters = new ArrayList<>(Arrays.asList(farmerTacID, category, commodity, state, proofType, proofNo));
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather than queued
        // behind them.
        new CastCategoryDetailsTask(this, new ProgressCallback() {
            @Override
            public void onComplete(Object result) {
                dismiss();
                // Only transcode 9063 counts as accepted. Any other result dismisses the progress
                // dialog and saves nothing, with no message.
                if (result != null && ((ModelCastDetails) result).getTranscode() == 9063) {
                    ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(FarmerLandInputDetailsActivity.this,
                            idProofNo, idProofType, farmerId);
                    ModelCategory farmerCategory = DatabaseUtils.getFarmerCategory(FarmerLandInputDetailsActivity.this,
                            pref.getInstanceID(), category);
                    // If either lookup fails, the category is not stored, but the land is still
                    // saved.
                    if (farmer != null && farmerCategory != null) {
                        farmer.setCategoryCode(farmerCategory.getCategoryCode());
                        farmer.setCategoryName(farmerCategory.getCategoryName());
                        try {
                            DatabaseUtils.updateFarmerDetails(FarmerLandInputDetailsActivity.this, farmer, farmerId);
                        } catch (FarmerAlreadyExistsException e) {
                            Logger.log(e);
                        }
                    }
                    saveLand();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismiss();
                // Retry runs castCategory again with the same arguments.
                showTaskError(errorCode, errorMessage,
                        () -> castCategory(farmerTacID, category, commodity, state, proofType, proofNo));
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parameters);
    }

    /**
     * Shows a server call's error: 542 logs out, connection errors (915, -9999, -45632) reset the
     * business socket and offer Retry, anything else shows the message.
     */
    protected void showTaskError(int errorCode, String errorMessage, final Runnable retry) {
        // An empty message or the literal text "null" both become an empty message.
        String message = TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null") ? "" : errorMessage;
        // 542 logs the user out once the dialog is confirmed.
        if (errorCode == 542) {
            DialogUtils.getSimpleDialog(this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!",
                    new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandInputDetailsActivity.this);
                        }
                    }).show();
        } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN || errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // The business socket is reset before Retry is offered, so a retry opens a new
            // connection.
            NetworkUtils.resetBusinessSocket();
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title,
                    TextUtils.isEmpty(message) ? getString(R.string.str_unnable_to_connect_to_server) : message, "Retry",
                    new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Retry runs only when confirmed with the network up; confirming
                            // without a network shows a network error, and declining does nothing.
                            if (isActionConfirmed && Utils.isNetworkAvailable(FarmerLandInputDetailsActivity.this))
                                retry.run();
                            else if (isActionConfirmed)
                                error(R.string.app_err_network_unavailable);
                        }
                    }).show();
        } else {
            // Any other code shows the server's message, or a generic incorrect-response message
            // when there is none.
            error(TextUtils.isEmpty(message) ? getString(R.string.app_err_incorrect_response_from_server) : message);
        }
    }

    /** A task callback that shows a progress dialog while the task runs. */
    protected abstract class ProgressCallback implements RequestCallback {

        /**
         * Created in onStart; dismiss checks it for null in case onStart never ran.
         */
        private ProgressDialog progressDialog;

        @Override
        public void onStart() {
            progressDialog = new ProgressDialog(FarmerLandInputDetailsActivity.this);
            // Not cancellable, so Back cannot hide it while the task runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public void onProgress(int progress, int total) {
        }

        /**
         * Safe to call more than once, since it dismisses only a dialog that is still showing.
         */
        protected void dismiss() {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
