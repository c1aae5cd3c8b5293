/*
 * Drives the screen where an operator picks commodity, season, district, taluka, village and a
 * search mode, then asks the server for land PINs matching a farmer's survey number, khata number
 * or full name. onCreate reads the farmer's identity from the launching intent, binds the views,
 * fills the spinners from the local database and starts a district fetch from the server.
 * Selecting a district fetches its talukas, and selecting a taluka fetches its villages; each
 * server reply rewrites a display list and a code-to-name map that later turn names back into
 * codes. Transport errors are retried once through RouteTask, and a malformed reply offers a
 * manual retry. The submit button validates the form, gathers it into a ModelFetchLandDetails and,
 * on success, opens ViewPinListForMsp with the returned list and finishes this screen.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.tasks.FetchDistrictForMsp;
import com.fenvivio.msp.pc.tasks.FetchPinForMsp;
import com.fenvivio.msp.pc.tasks.FetchTalukaForMsp;
import com.fenvivio.msp.pc.tasks.FetchVillageForMsp;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Activity holding every spinner, backing list and lookup map as fields, so the listeners and
 * network callbacks created in setupSpinnerData and the execute methods all share one set of
 * state.
 */
public class MspLandFetchActivity extends AppCompatActivity {

    /**
     * Bound in initUI; nothing else in this class reads it afterwards.
     */
    RelativeLayout relativeLayout;

    // Textviews
    TextView txtState, txtDistrict, txtCommodity, txtTaluka, txtVillage, txtSeason, txtKhata, txtSurvey,
            txtFirstName, txtMiddleName, txtLastName;

    /**
     * spnOperationType chooses the search mode: position 1 shows the survey field, 2 the khata
     * field and 3 the three name fields; isValid and getAllInputData both depend on this same
     * numbering.
     */
    Spinner spnCommodity, spnDistrict, spnMandal, spnVillage, spnSeasonId, spnOperationType;
    /**
     * Wrappers whose visibility the operation spinner switches, so only the input that belongs to
     * the chosen search mode is shown.
     */
    LinearLayout linearSurveyNo, linearKhataNo, linearFirstName, linearMiddleName, linearLastName;
    /**
     * edtState is filled with the state name found for the stored state code, and getAllInputData
     * converts that name back into a code at submit time.
     */
    EditText edtKhataNo, edtSurveyNo, edtFirstName, edtMiddleName, edtLastName, edtState;
    Button btnSubmit;
    /**
     * Preference store that supplies the state code, centre id, UI language and the
     * comma-separated operation list, and receives the land modification end date for the selected
     * commodity.
     */
    AppPreferences preferences;

    // List and Adapter instance
    ArrayList<String> mandalList;
    /**
     * Backing list for adapterDistrict. Code that changes it has to call notifyDataSetChanged on
     * that adapter, or the spinner keeps showing the old rows.
     */
    ArrayList<String> districtList;
    /**
     * Backing list for adapterVillage. Only the village fetch callbacks and the district reset
     * fill it; index 0 is kept as the "-Select-" placeholder.
     */
    ArrayList<String> villageList;
    /**
     * Each adapter wraps its list field by reference, so the lists are cleared and refilled in
     * place and never replaced, or the adapters would lose track of them.
     */
    ArrayAdapter<String> adapterDistrict, adapterTaluka, adapterVillage;

    // Hashmap
    HashMap<String, String> hashMapForTalukaList, hashMapForDistrictList, hashMapForVillageList;

    /**
     * Time of the last handled submit tap, in SystemClock.elapsedRealtime milliseconds, used to
     * ignore a second tap within one second.
     */
    private long lastClickTime = 0;

    // Model object
    ModelEcropDetails ecropDetails;
    /**
     * Holds only the identity values read from the intent. getAllInputData copies them into a
     * fresh model built for each submit.
     */
    ModelFetchLandDetails modelFetchLandDetails;

    /**
     * Sets the layout and creates preferences before handleIntent and initUI run, because initUI
     * reads the language and state code from preferences and also starts the first network fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msp_land_fetch);
        preferences = new AppPreferences(this);
        // handleIntent runs before initUI, so the intent's identity values are stored before any
        // submit can copy them.
        handleIntent(getIntent());
        initUI();
    }

    private void handleIntent(Intent intent) {
        // Needs extras on the launching intent, because bundle is dereferenced without a check. A
        // missing key simply stores whatever getString returns for it.
        modelFetchLandDetails = new ModelFetchLandDetails();
        Bundle bundle = intent.getExtras();
        modelFetchLandDetails.setId(bundle.getString("ID_NO"));
        modelFetchLandDetails.setHashId(bundle.getString("HASHED_ID_NO"));
        modelFetchLandDetails.setFarmerTacId(bundle.getString("FARMER_ID"));
        modelFetchLandDetails.setDocumentType(bundle.getString("ID_PROOF_TYPE"));
    }

    /*
    * Initialize the list and Spinner
    * */
    private void initializeListAndAdapters() {
        // Builds the three location lists and their adapters together. The district, mandal and
        // village listeners, as well as the fetch callbacks, assume that both lists and maps
        // already exist.
        districtList = new ArrayList<>();
        mandalList = new ArrayList<>();
        villageList = new ArrayList<>();

        // All three adapters use the same row layout and label id. Each row shows the plain string
        // held in its list.
        adapterDistrict = new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, districtList);
        adapterTaluka = new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, mandalList);
        adapterVillage = new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, villageList);

        // Each map goes from a server-supplied code to its display name. Only the server fetch
        // callbacks fill them, never the local database loads.
        hashMapForDistrictList = new HashMap<>();
        hashMapForTalukaList = new HashMap<>();
        hashMapForVillageList = new HashMap<>();
    }

    /*
     * This function will initialize the UI
     * */
    private void initUI() {
        // Relative layout
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout_input);
        // TextView
        txtState = (TextView) findViewById(R.id.txt_state);
        // Field lookups have to finish before setupDataLanguageSpecific and the
        // Utils.setFieldMandatory calls below, since both write to these TextViews.
        txtCommodity = (TextView) findViewById(R.id.txt_commodity);
        txtSeason = (TextView) findViewById(R.id.txt_season);
        txtDistrict = (TextView) findViewById(R.id.txt_district);
        txtTaluka = (TextView) findViewById(R.id.txt_taluka);
        txtVillage = (TextView) findViewById(R.id.txt_village);
        txtSurvey = (TextView) findViewById(R.id.txt_survey);
        txtKhata = (TextView) findViewById(R.id.txt_khata);
        txtFirstName = (TextView) findViewById(R.id.txt_first_name);
        txtMiddleName = (TextView) findViewById(R.id.txt_middle_name);
        txtLastName = (TextView) findViewById(R.id.txt_last_name);

        // Initializing EditText
        edtFirstName = (EditText) findViewById(R.id.edt_first_name);
        edtMiddleName = (EditText) findViewById(R.id.edt_middle_name);
        edtLastName = (EditText) findViewById(R.id.edt_last_name);
        edtKhataNo = (EditText) findViewById(R.id.edt_khata_no);
        edtState = (EditText) findViewById(R.id.edt_state);
        edtSurveyNo = (EditText) findViewById(R.id.edt_survey_no);

        //Initialize LinearLayout
        linearFirstName = (LinearLayout) findViewById(R.id.linear_first_name);
        linearKhataNo = (LinearLayout) findViewById(R.id.linear_khata_no);
        linearLastName = (LinearLayout) findViewById(R.id.linear_last_name);
        linearMiddleName = (LinearLayout) findViewById(R.id.linear_middle_name);
        linearSurveyNo = (LinearLayout) findViewById(R.id.linear_survey_no);

        // Initialize the Spinner
        spnCommodity = (Spinner) findViewById(R.id.spinner_commodity);
        // The spinners must be bound before setupSpinnerData attaches adapters and listeners to
        // them, which initUI guarantees by calling it last.
        spnDistrict = (Spinner) findViewById(R.id.spn_district);
        spnMandal = (Spinner) findViewById(R.id.spn_mandal);
        spnOperationType = (Spinner) findViewById(R.id.spn_operation);
        spnSeasonId = (Spinner) findViewById(R.id.spinner_season_id);
        spnVillage = (Spinner) findViewById(R.id.spn_village);

        // Button
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // Setup Offline Text : English and Marathi
        setupDataLanguageSpecific(preferences.getLanguage());

        // Setting Asterisk mark:
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtCommodity);
        Utils.setFieldMandatory(txtSeason);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtVillage);
        Utils.setFieldMandatory(txtSurvey);
        Utils.setFieldMandatory(txtKhata);
        Utils.setFieldMandatory(txtFirstName);
        Utils.setFieldMandatory(txtMiddleName);
        Utils.setFieldMandatory(txtLastName);
        // Initialize the lists and the adapters
        initializeListAndAdapters();
        // Setup Data to display on spinner and edittext fields.
        setupSpinnerData();
        // Click Event
        setOnClickEvent();
    }

    /*
    * Setup the Spinners Data from the local database
    * */
    private void setupSpinnerData() {

        // Handle Operation Type
        ArrayList<String> operationList = new ArrayList<>();
        // Position 0 is the placeholder, so the entries from preferences start at position 1. For
        // a preference value of "A,B,C" the list becomes [-Select-, A, B, C], and position 2 then
        // shows the khata field.
        operationList.add(0, "-Select-");
        // Splits on commas with no trimming, so spaces around the separators stay in the labels.
        String[] operation = preferences.getOwnersMsp().split(",");
        operationList.addAll(Arrays.asList(operation));
        ArrayAdapter<String> operationAdapter = new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, operationList);
        spnOperationType.setAdapter(operationAdapter);
        // Visibility follows only the position, not the label. A fourth or later entry takes the
        // default branch and hides every input row.
        spnOperationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Case 1 shows only the survey row, case 2 only the khata row and case 3 the three
                // name rows. The values typed in hidden rows are kept, and getAllInputData sends
                // them anyway.
                switch (position) {
                    case 1:
                        linearSurveyNo.setVisibility(View.VISIBLE);
                        linearKhataNo.setVisibility(View.GONE);
                        linearFirstName.setVisibility(View.GONE);
                        linearMiddleName.setVisibility(View.GONE);
                        linearLastName.setVisibility(View.GONE);
                        break;
                    case 2:
                        linearSurveyNo.setVisibility(View.GONE);
                        linearKhataNo.setVisibility(View.VISIBLE);
                        linearFirstName.setVisibility(View.GONE);
                        linearMiddleName.setVisibility(View.GONE);
                        linearLastName.setVisibility(View.GONE);
                        break;
                    case 3:
                        linearSurveyNo.setVisibility(View.GONE);
                        linearKhataNo.setVisibility(View.GONE);
                        linearFirstName.setVisibility(View.VISIBLE);
                        linearMiddleName.setVisibility(View.VISIBLE);
                        linearLastName.setVisibility(View.VISIBLE);
                        break;
                    // Covers the "-Select-" placeholder at position 0 and any position above 3,
                    // leaving no search input visible.
                    default:
                        linearSurveyNo.setVisibility(View.GONE);
                        linearKhataNo.setVisibility(View.GONE);
                        linearFirstName.setVisibility(View.GONE);
                        linearMiddleName.setVisibility(View.GONE);
                        linearLastName.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Handle District
        ArrayList<ModelDistrictMandal> districtList1 = DatabaseUtils.getAllDistrictList(this);

        // The local database fills the district spinner first. It stays usable offline until
        // executeFetchDistrict replaces it with the server's list.
        districtList.add(0, "-Select-");
        // An empty database result leaves only the placeholder, so the spinner cannot get past
        // "-Select-" until the server responds.
        if (districtList1.size() > 0) {
            for (ModelDistrictMandal districtList2 : districtList1) {
                districtList.add(districtList2.getDistrictname());
            }
        }
        // Setting the adapter after the list is filled means the spinner starts with these rows
        // present, not empty.
        spnDistrict.setAdapter(adapterDistrict);

        // Handle Mandal
        mandalList.add(0, "-Select-");
        // Mandal and village lists begin with the placeholder only, and the district and mandal
        // selections fill them later.
        spnMandal.setAdapter(adapterTaluka);

        // Handle Village
        villageList.add(0, "-Select-");
        spnVillage.setAdapter(adapterVillage);

        // District selected
        spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Any exception raised while reacting to a district change is logged and
                // swallowed, which leaves the spinners in whatever state they had reached.
                try {
                    // Picking the placeholder clears every search input and shrinks the mandal and
                    // village lists back to "-Select-" alone, so no stale taluka or village from
                    // an earlier district can be submitted.
                    if (spnDistrict.getSelectedItemPosition() == 0) {
                        edtFirstName.setText("");
                        edtMiddleName.setText("");
                        edtLastName.setText("");
                        edtKhataNo.setText("");
                        edtSurveyNo.setText("");
                        mandalList.clear();
                        mandalList.add(0, "-Select-");
                        adapterTaluka.notifyDataSetChanged();
                        villageList.clear();
                        villageList.add(0, "-Select-");
                        adapterVillage.notifyDataSetChanged();
                    }

                    // A real district resets the dependent spinners to position 0 before loading
                    // its talukas. Otherwise the mandal listener could fire a village fetch for
                    // the old taluka.
                    if (spnDistrict.getSelectedItemPosition() > 0) {
                        mandalList.clear();
                        mandalList.add(0, "-Select-");
                        spnMandal.setSelection(0);
                        spnVillage.setSelection(0);
                        // The trimmed name is used for the database query, while the untrimmed
                        // item text goes to the network fetch and its code lookup.
                        String district = spnDistrict.getSelectedItem().toString().trim();

                        // The server fetch runs asynchronously. Its callback clears mandalList and
                        // hashMapForTalukaList and refills them, replacing the local rows added
                        // below whenever a non-null list comes back.
                        if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                            executeFetchMandalInDistrict(preferences.getStateCode(), spnDistrict.getSelectedItem().toString());
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                    R.string.farm_reg_title,
                                    R.string.app_err_network_unavailable).show();
                        }


                        // Load the mandals of the selected district from the local database
                        ArrayList<ModelDistrictMandal> mandalList2 = DatabaseUtils.getMandalList(MspLandFetchActivity.this, district);
                        // Taluka names from the database let the spinner fill without a network
                        // connection. notifyDataSetChanged runs once per added row, and the last
                        // call reflects the whole list.
                        if (mandalList2.size() > 0) {
                            for (ModelDistrictMandal mandalList1 : mandalList2) {
                                mandalList.add(mandalList1.getMandalname());
                                adapterTaluka.notifyDataSetChanged();
                            }
                        }
                    } else if (spnDistrict.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spnDistrict.getSelectedItem().toString())
                            && spnMandal.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spnMandal.getSelectedItem().toString())) {
                        if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                            executeFetchVillage(preferences.getStateCode(), spnDistrict.getSelectedItem().toString(), spnMandal.getSelectedItem().toString());
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                    R.string.farm_reg_title,
                                    R.string.app_err_network_unavailable).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mandal Selected
        spnMandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Needs real selections in both the district and mandal spinners. Choosing the
                    // mandal placeholder does nothing, so the village list keeps its current rows.
                    if (spnDistrict.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spnDistrict.getSelectedItem().toString()) &&
                            spnMandal.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spnMandal.getSelectedItem().toString())) {
                        // Moves the village spinner back to the placeholder before the new
                        // villages come in, so a village from the previous taluka stays
                        // unselected.
                        spnVillage.setSelection(0);
                        // Both names are passed; executeFetchVillage turns them into codes through
                        // the district and taluka maps, which only earlier server replies have
                        // filled.
                        if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                            executeFetchVillage(preferences.getStateCode(), spnDistrict.getSelectedItem().toString(), spnMandal.getSelectedItem().toString());
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                    R.string.farm_reg_title,
                                    R.string.app_err_network_unavailable).show();
                        }
                    }

                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Setup State
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(this, preferences.getStateCode()));

        // Handle Commodity and SeasonID

        ArrayList<ModelCommodityGroup> eRegCommodityList = DatabaseUtils.getNonMarketCommoditiesByPC(this, preferences.getCenterID());
        // final because the commodity listener reads it to find the selected commodity by
        // position, and the season listener's list is rebuilt inside that same callback.
        final ArrayList<String> commodityNameList = new ArrayList<String>();
        final ArrayList<String> seasonidList = new ArrayList<String>();
        seasonidList.add("-Select-");
        commodityNameList.add("-Select-");
        // The spinner shows commodity group codes, and these codes are the keys used for the
        // end-date and ecrop lookups below.
        for (ModelCommodityGroup record : eRegCommodityList) {
            commodityNameList.add(record.getCommodityGroupCode());
        }

        ArrayAdapter<String> adapterCommodityName = new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodityNameList);
        spnCommodity.setAdapter(adapterCommodityName);

        // Each commodity change stores its land modification end date and rebuilds the season
        // spinner from the ecrop rows for the current centre and commodity.
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs for position 0 as well, so the "-Select-" text itself is looked up and its
                // result stored in preferences.
                String landModificationDate = DatabaseUtils.getLandModificationEndDateByComm(MspLandFetchActivity.this,
                        commodityNameList.get(position));
                preferences.setFarmerLandModificationEndDate(landModificationDate);
                // Reads the commodity from the spinner and not from commodityNameList. The two
                // agree because the adapter wraps that list.
                ArrayList<ModelEcropDetails> ecropDetailsArrayList = DatabaseUtils.getEcropDetails(MspLandFetchActivity.this, preferences.getCenterID(), spnCommodity.getSelectedItem().toString().trim());
                // seasonidList is cleared in place and a new adapter is created over it, so the
                // season spinner returns to the placeholder after each commodity change.
                seasonidList.clear();
                seasonidList.add("-Select-");

                for (ModelEcropDetails ecropDetailsArrayList1 : ecropDetailsArrayList) {
                    // Each ecrop row adds its season id. If two rows share a season id, it appears
                    // twice in the spinner.
                    seasonidList.add(ecropDetailsArrayList1.getSeason_id());
                }

                ArrayAdapter<String> adapterstId = new ArrayAdapter<String>(MspLandFetchActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonidList);
                spnSeasonId.setAdapter(adapterstId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // ecropDetails is only loaded when both commodity and season are real choices. Picking a
        // placeholder keeps the value from the previous pair.
        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spnCommodity.getSelectedItemPosition() > 0 && spnSeasonId.getSelectedItemPosition() > 0) {
                    // The commodity plus season pair decides whether fetching land is allowed;
                    // isValid checks the two ecrop flags on this object.
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(MspLandFetchActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /*
     * Method to check for the validation.
     * An exception while checking the fields leaves the result true,
     * an exception while showing a validation message makes it false.
     * */
    private boolean isValid() {
        // Each check shows one dialog and returns false at the first gap it finds, in the
        // on-screen order: commodity, season, district, mandal, ecrop permission, village,
        // operation, then the inputs for the chosen mode.
        boolean isValidationSuccess = true;

        try {
            if (spnCommodity.getSelectedItemPosition() == 0) {
                isValidationSuccess = false;
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select commodity").show();
                return false;
            }

            if (spnSeasonId.getSelectedItemPosition() == 0) {
                isValidationSuccess = false;
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Season Id").show();
                return false;
            }

            if (spnDistrict.getSelectedItemPosition() == 0) {
                isValidationSuccess = false;
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select District").show();
                return false;
            }

            // The district part is always true here, because the previous check has already
            // returned for position 0.
            if (spnDistrict.getSelectedItemPosition() > 0 && spnMandal.getSelectedItemPosition() == 0) {
                isValidationSuccess = false;
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Mandal / Taluka").show();
                return false;
            }

            // Land fetch is refused when neither ecrop flag is set for the chosen commodity and
            // season, and the user is sent to Add Land instead.
            if (spnSeasonId.getSelectedItemPosition() > 0) {
                if (!ecropDetails.isE_crop() && !ecropDetails.isE_crop_normal_land()) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Fetch land is not allowed for this commodity.!! Please Add the land using Add Land").show();
                    return false;
                }
            }

            // The district and mandal were both confirmed above, so this check comes down to
            // requiring a village.
            if (spnDistrict.getSelectedItemPosition() > 0 && spnMandal.getSelectedItemPosition() > 0) {
                if (spnVillage.getSelectedItemPosition() == 0) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Village").show();
                    return false;
                }
            }

            // The mode-specific checks that follow rely on position 0 being rejected here.
            if (spnOperationType.getSelectedItemPosition() == 0) {
                isValidationSuccess = false;
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Operation Type").show();
                return false;
            }

            // Survey mode only needs the survey field. The khata and name fields are not checked
            // and may hold anything.
            if (spnOperationType.getSelectedItemPosition() == 1) {
                if (TextUtils.isEmpty(edtSurveyNo.getText().toString())) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter Survey Number").show();
                    return false;
                }
            }

            if (spnOperationType.getSelectedItemPosition() == 2) {
                if (TextUtils.isEmpty(edtKhataNo.getText().toString())) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter Khata Number").show();
                    return false;
                }
            }

            // Name mode needs all three names. The three checks are separate so the dialog names
            // the first one left empty, in the order first, middle, last.
            if (spnOperationType.getSelectedItemPosition() == 3) {
                if (TextUtils.isEmpty(edtFirstName.getText().toString())) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter First Name").show();
                    return false;
                }
            }
            if (spnOperationType.getSelectedItemPosition() == 3) {
                if (TextUtils.isEmpty(edtMiddleName.getText().toString())) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter Middle Name").show();
                    return false;
                }
            }
            if (spnOperationType.getSelectedItemPosition() == 3) {
                if (TextUtils.isEmpty(edtLastName.getText().toString())) {
                    isValidationSuccess = false;
                    DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter Last Name").show();
                    return false;
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        // Getting here means every check passed, unless an exception was thrown in a check; the
        // existing note above covers that case.
        return isValidationSuccess;

    }

    /*
     * Method for fetching the district
     * */

    private void executeFetchDistrict(final String stateCode) {
        // The parameter list for the district request holds only the state code. The same list is
        // kept for the route retry.
        final ArrayList<String> params = new ArrayList<>();
        params.add(stateCode);
        // The callback creates a non-cancelable progress dialog when the task starts and dismisses
        // it on completion or error, so the user cannot change selections while the request is
        // running.
        FetchDistrictForMsp mspFetchDistrictTask = new FetchDistrictForMsp(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // An unchecked cast; a response that is not a list of ModelDistrict would throw
                // here. A null response leaves the local database rows and the map unchanged.
                ArrayList<ModelDistrict> modelList = (ArrayList<ModelDistrict>) responseData;
                if (modelList != null) {
                    // Check for the districtList and clear it
                    districtList.clear();
                    // The placeholder goes back at index 0 so position 0 still means nothing
                    // selected, which is the rule every listener and isValid rely on.
                    districtList.add(0, "-Select-");
                    hashMapForDistrictList.clear();
                    if (modelList != null && modelList.size() > 0) {
                        for (ModelDistrict record : modelList) {
                            districtList.add(record.getDistrict());
                            // Filling the map with code → name lets later fetches and the submit
                            // turn a displayed district name back into its code. If two codes
                            // share a name, the map keeps both entries.
                            hashMapForDistrictList.put(record.getDistrictCode(), record.getDistrict());
                        }
                        // Only called when the reply has rows. An empty non-null reply clears the
                        // list down to the placeholder without notifying the adapter.
                        adapterDistrict.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Reset the socket and retry through the route task
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // For a not-logged-in or server-down error, the business socket is reset and
                    // the same request is sent once more through RouteTask with the same params.
                    NetworkUtils.resetBusinessSocket();
                    executeFetchDistrictRoute(params);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // A malformed reply gets a dialog with a Retry button. Confirming it resets
                    // the socket and, if a network is available, runs executeFetchDistrict again
                    // from the start.
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    executeFetchDistrict(stateCode);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        // Falls back to the generic incorrect-response text when the server
                        // message is blank. A null message throws on trim, and that exception is
                        // logged.
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // Run on the thread pool executor, so this request does not queue behind other AsyncTasks
        // on the default serial executor.
        mspFetchDistrictTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * A second attempt after a session or server-down error. Its result handling matches
     * executeFetchDistrict, but it has no socket-reset branch, so a failure here cannot start
     * another route attempt by itself.
     */
    private void executeFetchDistrictRoute(final ArrayList<String> params) {
        FetchDistrictForMsp mspFetchDistrictTask = new FetchDistrictForMsp(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ArrayList<ModelDistrict> modelList = (ArrayList<ModelDistrict>) responseData;
                if (modelList != null) {
                    // Check for the districtList and clear it
                    districtList.clear();
                    districtList.add(0, "-Select-");
                    hashMapForDistrictList.clear();
                    if (modelList != null && modelList.size() > 0) {
                        for (ModelDistrict record : modelList) {
                            districtList.add(record.getDistrict());
                            hashMapForDistrictList.put(record.getDistrictCode(), record.getDistrict());
                        }
                        adapterDistrict.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    // Retrying from here calls the direct fetch, so a later
                                    // session error can take the route path again.
                                    executeFetchDistrict(params.get(0));
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {
            }
        });

        // The district task is not executed here. It is given to RouteTask together with params,
        // and RouteTask's own callback only handles errors.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object responseData) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    // Error code 542 shows the server message with a logout notice added, and
                    // confirming the dialog calls Utils.logoutFromApplication. Other codes show
                    // the message or the generic incorrect-response text.
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean confirmed) {
                                if (confirmed) {
                                    Utils.logoutFromApplication(MspLandFetchActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {
            }
        }, mspFetchDistrictTask, params);

        // RouteTask runs on the serial executor, unlike the direct fetches, which use the thread
        // pool.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /*
     * Method for fetching the Taluka in Districts
     * */

    private void executeFetchMandalInDistrict(final String stateCode, final String districtName) {
        // Parameters in order: the state code, then the district code found by giving the district
        // name to Utils.getKey over hashMapForDistrictList. That map stays empty until a district
        // fetch has succeeded.
        final ArrayList<String> params = new ArrayList<>();
        params.add(stateCode);
        params.add(Utils.getKey(hashMapForDistrictList, districtName));
        // Same progress dialog, result and error pattern as the district fetch, applied to the
        // taluka list and hashMapForTalukaList.
        FetchTalukaForMsp talukaForMspTask = new FetchTalukaForMsp(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The reply is read as ModelLocation rows; getTalukaName fills the spinner and
                // getTalukaCode keys the lookup map.
                ArrayList<ModelLocation> modelList = (ArrayList<ModelLocation>) responseData;
                if (modelList != null) {
                    // Clearing replaces any database-loaded talukas with the server's list, so
                    // every taluka row displayed now has a code in hashMapForTalukaList.
                    mandalList.clear();
                    hashMapForTalukaList.clear();
                    mandalList.add(0, "-Select-");

                    if (modelList != null && modelList.size() > 0) {
                        for (ModelLocation record : modelList) {
                            mandalList.add(record.getTalukaName());
                            hashMapForTalukaList.put(record.getTalukaCode(), record.getTalukaName());
                        }

                        adapterTaluka.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Reset the socket and retry through the route task
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    // stateCode and districtName are passed along so an INCORRECT_RESPONSE retry
                    // from the route path can rebuild params through executeFetchMandalInDistrict.
                    executeFetchMandalInDistrictRoute(stateCode, districtName, params);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    // A retry rebuilds params, so the district code is looked up
                                    // again from the current map.
                                    executeFetchMandalInDistrict(stateCode, districtName);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }

            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // params now holds two strings, the state code and the district code.
        talukaForMspTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Route version of the taluka fetch. It reuses the params already built and keeps the names
     * only for the retry dialog, which calls the direct fetch.
     */
    private void executeFetchMandalInDistrictRoute(final String stateCode, final String districtName, final ArrayList<String> params) {
        FetchTalukaForMsp talukaForMspTask = new FetchTalukaForMsp(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ArrayList<ModelLocation> modelList = (ArrayList<ModelLocation>) responseData;
                if (modelList != null) {
                    mandalList.clear();
                    hashMapForTalukaList.clear();
                    mandalList.add(0, "-Select-");

                    if (modelList != null && modelList.size() > 0) {
                        for (ModelLocation record : modelList) {
                            mandalList.add(record.getTalukaName());
                            hashMapForTalukaList.put(record.getTalukaCode(), record.getTalukaName());
                        }

                        adapterTaluka.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    executeFetchMandalInDistrict(stateCode, districtName);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }

            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // The taluka task goes to RouteTask with the original params, and RouteTask's callback
        // handles the 542 logout case and other error messages.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object responseData) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean confirmed) {
                                if (confirmed) {
                                    Utils.logoutFromApplication(MspLandFetchActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }

                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        }, talukaForMspTask, params);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /*
     * Method for fetching the village in Taluka
     * */

    public void executeFetchVillage(final String stateCode, final String districtName, final String mandalName) {

        // Indices are fixed with explicit positions: 0 is the state code, 1 the district code and
        // 2 the taluka code, each code taken from the code-to-name map filled by an earlier fetch.
        final ArrayList<String> params = new ArrayList<>();
        params.add(0, stateCode);
        params.add(1, Utils.getKey(hashMapForDistrictList, districtName));
        params.add(2, Utils.getKey(hashMapForTalukaList, mandalName));

        // The same callback pattern as the other fetches, except that onComplete is wrapped in
        // try/catch, so a bad cast or a row that fails is logged instead of thrown.
        FetchVillageForMsp fetchVillageForMsp = new FetchVillageForMsp(MspLandFetchActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    ArrayList<ModelLocation> modelList = (ArrayList<ModelLocation>) responseData;
                    if (modelList != null) {
                        // Villages come only from the server. With no network the list keeps the
                        // placeholder alone, and isValid will not allow a submit past the village
                        // check.
                        villageList.clear();
                        hashMapForVillageList.clear();
                        villageList.add(0, "-Select-");
                        if (modelList != null && modelList.size() > 0) {
                            for (ModelLocation record : modelList) {
                                villageList.add(record.getVillageName());
                                // The village code entered here is what getAllInputData later
                                // finds from the selected village name.
                                hashMapForVillageList.put(record.getVillageCode(), record.getVillageName());
                            }
                            adapterVillage.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Reset the socket and retry through the route task
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    // The original names are passed along with params so an INCORRECT_RESPONSE
                    // retry on the route path can call executeFetchVillage again.
                    executeFetchVillageRouteProcess(stateCode, districtName, mandalName, params);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    executeFetchVillage(stateCode, districtName, mandalName);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });
        // params holds the three location codes in the order set above.
        fetchVillageForMsp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Route version of the village fetch. Its result handling is the same, and INCORRECT_RESPONSE
     * sends it back to the direct fetch after a socket reset.
     */
    public void executeFetchVillageRouteProcess(final String stateCode, final String districtName, final String mandalName, ArrayList<String> params) {
        FetchVillageForMsp fetchVillageForMsp = new FetchVillageForMsp(MspLandFetchActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    ArrayList<ModelLocation> modelList = (ArrayList<ModelLocation>) responseData;
                    if (modelList != null) {
                        villageList.clear();
                        hashMapForVillageList.clear();
                        villageList.add(0, "-Select-");
                        if (modelList != null && modelList.size() > 0) {
                            for (ModelLocation record : modelList) {
                                villageList.add(record.getVillageName());
                                hashMapForVillageList.put(record.getVillageCode(), record.getVillageName());
                            }
                            adapterVillage.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    executeFetchVillage(stateCode, districtName, mandalName);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // The village task is handed to RouteTask with the three codes already computed and is not
        // executed in this method.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object responseData) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    // 542 gets the same logout dialog as the other route callbacks. Any other
                    // error shows the message, or the generic text when it is blank.
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean confirmed) {
                                if (confirmed) {
                                    Utils.logoutFromApplication(MspLandFetchActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }

                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        }, fetchVillageForMsp, params);

        // The route attempt is serialized through the serial executor, like the district and
        // taluka routes.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    // Fetch the districts and register the submit click listener

    private void setOnClickEvent() {
        // Starts the server district fetch as soon as the UI is built. With no network a dialog is
        // shown and the database districts stay, so hashMapForDistrictList stays empty.
        if (Utils.isNetworkAvailable(this)) {
            executeFetchDistrict(preferences.getStateCode());
        } else {
            DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,
                    R.string.app_err_network_unavailable).show();
        }
        // The submit listener is attached even when offline. The tap handler checks connectivity
        // itself before validating.
        btnSubmit.setOnClickListener(onSendDataToServer);
    }

    /**
     * Tap handling goes in order: debounce, connectivity, validation, gathering the input, then
     * the request. When validation fails, only the dialog from isValid is shown.
     */
    View.OnClickListener onSendDataToServer = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /**
             * To prevent clicking the button frequently on same time
             * It prevents when data is being process
             * */
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                // An ignored tap returns before lastClickTime is updated. With a handled tap at
                // 5000 ms, a tap at 5600 ms is dropped (600 < 1000) and a tap at 6100 ms is
                // handled.
                return;
            }

            if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                // Validation runs only when a network is available. Offline taps show a
                // cannot-connect dialog instead, and they still restart the one-second window.
                if (isValid()) {
                    ModelFetchLandDetails modelFetchLandDetails = getAllInputData();
                    executeSubmitRequest(modelFetchLandDetails);
                }
            } else {
                DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                        R.string.app_name,
                        getResources().getString(R.string.str_unnable_to_connect_to_server)).show();
            }
            // Stored after the request has started, so the one-second window counts from when this
            // tap was handled.
            lastClickTime = SystemClock.elapsedRealtime();
        }
    };

    /*
     * Method used to collect all the input data entered by the user.
     * */
    private ModelFetchLandDetails getAllInputData() {
        // A fresh model for each submit, apart from the identity field, so values from an earlier
        // attempt cannot leak into this request.
        ModelFetchLandDetails modelFetchLandDetails = new ModelFetchLandDetails();
        // If any getter throws, the fields set before it are kept and the partly filled model is
        // still returned and submitted.
        try {
            // The operation is sent as its spinner position in text, for example "1" for survey,
            // "2" for khata and "3" for name search.
            modelFetchLandDetails.setOperation(String.valueOf(spnOperationType.getSelectedItemPosition()));
            modelFetchLandDetails.setCommodity(spnCommodity.getSelectedItem().toString());
            modelFetchLandDetails.setSeasonId(spnSeasonId.getSelectedItem().toString());
            // All three kinds of input are copied whatever the mode, so text left in hidden fields
            // is sent along with the active one.
            modelFetchLandDetails.setKhata_no(edtKhataNo.getText().toString());
            modelFetchLandDetails.setSurveyNumber(edtSurveyNo.getText().toString());
            modelFetchLandDetails.setFirstName(edtFirstName.getText().toString());
            modelFetchLandDetails.setMiddleName(edtMiddleName.getText().toString());
            modelFetchLandDetails.setLastName(edtLastName.getText().toString());
            // The state code is worked out again from the displayed state name rather than read
            // from preferences.
            modelFetchLandDetails.setStateCode(DatabaseUtils.getStateCodeFromStateName(this, edtState.getText().toString()));
            // The codes come from the server-filled maps. A district or taluka chosen from
            // database rows that no server reply covered has no matching entry, so the code
            // depends on how Utils.getKey treats a missing name.
            modelFetchLandDetails.setDistrictCode(Utils.getKey(hashMapForDistrictList, spnDistrict.getSelectedItem().toString()));
            modelFetchLandDetails.setTalukaCode(Utils.getKey(hashMapForTalukaList, spnMandal.getSelectedItem().toString()));
            modelFetchLandDetails.setVillageCode(Utils.getKey(hashMapForVillageList, spnVillage.getSelectedItem().toString()));
            modelFetchLandDetails.setStateName(edtState.getText().toString());
            modelFetchLandDetails.setDistrictName(spnDistrict.getSelectedItem().toString());
            modelFetchLandDetails.setTalukaName(spnMandal.getSelectedItem().toString());
            modelFetchLandDetails.setVillageName(spnVillage.getSelectedItem().toString());
            // Copies the identity that handleIntent stored, and this is the only place the
            // submitted model gets it.
            modelFetchLandDetails.setId(this.modelFetchLandDetails.getId());
            modelFetchLandDetails.setHashId(this.modelFetchLandDetails.getHashId());
            modelFetchLandDetails.setDocumentType(this.modelFetchLandDetails.getDocumentType());
            modelFetchLandDetails.setFarmerTacId(this.modelFetchLandDetails.getFarmerTacId());
        } catch (Exception ex) {
            Logger.log(ex);
        }
        return modelFetchLandDetails;
    }

    /*
     * Submit all Data to server
     * */

    private void executeSubmitRequest(final ModelFetchLandDetails modelFetchLandDetails) {

        // Sends the gathered model to FetchPinForMsp. On success it hands the result and the model
        // to ViewPinListForMsp and closes this screen.
        FetchPinForMsp submitData = new FetchPinForMsp(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A raw list cast; the list is passed straight on as an extra, with no check of
                // its element type.
                ArrayList modelList = (ArrayList) responseData;
                // modelFetchLandDetails is the final parameter, so this check is about the
                // submitted model, not about the server response.
                if (modelFetchLandDetails != null) {
                    try {
                        // The next screen receives the PIN list under "PinList" and the submitted
                        // model under "ModelFetchData".
                        Intent intent = new Intent(MspLandFetchActivity.this, ViewPinListForMsp.class);
                        intent.putExtra("PinList", modelList);
                        intent.putExtra("ModelFetchData", modelFetchLandDetails);
                        startActivity(intent);
                        // finish() removes this form from the back stack once the PIN list screen
                        // has started.
                        finish();
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Only a malformed reply gets a retry here, and the retry goes through
                // executeSubmitRouteRequest rather than the direct request. Other errors only show
                // a message.
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                            R.string.farm_reg_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean confirmed) {
                            if (confirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(MspLandFetchActivity.this)) {
                                    // The retry reuses the same model object, so the request holds
                                    // exactly the values gathered at the original tap.
                                    executeSubmitRouteRequest(modelFetchLandDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(MspLandFetchActivity.this,
                                            R.string.farm_reg_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // The model itself is the task's parameter, unlike the location fetches, which pass a list
        // of strings.
        submitData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelFetchLandDetails);
    }

    /*
     * Submit all Data to server through the route task.
     * */

    private void executeSubmitRouteRequest(final ModelFetchLandDetails modelFetchLandDetails) {

        // Route version of the submit. Its success path matches executeSubmitRequest, and its task
        // callback's onError only dismisses the progress dialog, so any messages come from
        // RouteTask's callback.
        FetchPinForMsp submitData = new FetchPinForMsp(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(MspLandFetchActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object responseData) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ArrayList modelList = (ArrayList) responseData;
                if (modelFetchLandDetails != null) {
                    try {
                        Intent intent = new Intent(MspLandFetchActivity.this, ViewPinListForMsp.class);
                        intent.putExtra("PinList", modelList);
                        intent.putExtra("ModelFetchData", modelFetchLandDetails);
                        startActivity(intent);
                        finish();
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        });

        // RouteTask receives the submit task and the model. Its callback shows the 542 logout
        // dialog or the error text.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object responseData) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean confirmed) {
                                if (confirmed) {
                                    Utils.logoutFromApplication(MspLandFetchActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(MspLandFetchActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int currentProgress, int totalProgress) {

            }
        }, submitData, modelFetchLandDetails);
        // Serialized on the serial executor, in the same way as the location route attempts.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /*
    * This method is used to set the Labels according to language selected by user.
    *  1 - English, 2 - Marathi, -1 - English by default
    * */
    private void setupDataLanguageSpecific(int langNumber) {
        // The value -1 selects the English labels. A value of 1 also selects English and 2 selects
        // Marathi, and any other value leaves the labels as the layout defines them.
        if (langNumber != -1) {
            switch (langNumber) {
                case 1:
                    // txtSurvey is set twice in this branch, and the later str_survey_no text is
                    // the one that shows.
                    txtSurvey.setText(R.string.str_land_details_survey_en);
                    txtCommodity.setText(R.string.str_land_details_commodity_en);
                    txtSeason.setText(R.string.str_land_details_season_en);
                    txtState.setText(R.string.str_land_details_state_en);
                    txtDistrict.setText(R.string.str_land_details_district_en);
                    txtVillage.setText(R.string.str_create_gate_entry_en_lbl_village);
                    txtTaluka.setText(R.string.str_land_details_taluka_en);
                    // Fetch Land Details
                    txtSurvey.setText(R.string.str_survey_no);
                    txtKhata.setText(R.string.khata_no);
                    txtFirstName.setText(R.string.first_name);
                    txtMiddleName.setText(R.string.middle_name);
                    txtLastName.setText(R.string.last_name);
                    break;
                case 2:
                    // txtSurvey gets its Marathi text twice here as well, and str_survey_no_mar is
                    // the one displayed.
                    txtSurvey.setText(R.string.str_land_details_survey_lbl_mar);
                    txtCommodity.setText(R.string.str_land_details_commodity_lbl_mar);
                    txtSeason.setText(R.string.str_land_details_season_lbl_mar);
                    txtState.setText(R.string.str_land_details_state_lbl_mar);
                    txtDistrict.setText(R.string.str_land_details_district_lbl_mar);
                    txtTaluka.setText(R.string.str_land_details_taluka_lbl_mar);
                    txtVillage.setText(R.string.str_farmer_registration_mar_lbl_village);
                    // Fetch land Details
                    txtSurvey.setText(R.string.str_survey_no_mar);
                    txtKhata.setText(R.string.khata_no_mar);
                    txtFirstName.setText(R.string.first_name_mar);
                    txtMiddleName.setText(R.string.middle_name_mar);
                    txtLastName.setText(R.string.last_name_mar);
                    break;
            }
        } else {
            // Default Language English
            txtSurvey.setText(R.string.str_land_details_survey_en);
            // The default branch sets the same resources as case 1. Only the order of the taluka
            // and village lines differs, which does not change the result.
            txtCommodity.setText(R.string.str_land_details_commodity_en);
            txtSeason.setText(R.string.str_land_details_season_en);
            txtState.setText(R.string.str_land_details_state_en);
            txtDistrict.setText(R.string.str_land_details_district_en);
            txtTaluka.setText(R.string.str_land_details_taluka_en);
            txtVillage.setText(R.string.str_create_gate_entry_en_lbl_village);
            // Fetch Land Details
            txtSurvey.setText(R.string.str_survey_no);
            txtKhata.setText(R.string.khata_no);
            txtFirstName.setText(R.string.first_name);
            txtMiddleName.setText(R.string.middle_name);
            txtLastName.setText(R.string.last_name);
        }
    }
}
