/*
 * Runs the screen where an operator records a crop lot for a farmer: a generated lot reference,
 * the farmer looked up from a hashed ID, commodity, season, pack type, vehicle, bag count and a
 * quantity computed from a per-commodity factor. onCreate reads the mode and lot from the intent,
 * initUI binds the views, fills the spinners from local database tables and wires their cascading
 * listeners, and setupData then fills or locks the form for that mode. Save writes the lot locally
 * as SAVED and moves to mode_edit; Submit sends it through SendNewLotData and, on the success
 * transcode, stores it as PENDING, freezes the form and moves to mode_view. Printing starts only
 * in mode_view and goes either to a printer found by scanning or to a one-page PDF drawn by
 * MyPrintDocumentAdapter. The fields mMode, entryItem, isIDHashed and lastShortCode carry the
 * state these steps share.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.epson.epsonio.DeviceInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.algorithm.LotShortCodeGerenater;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.LotLimitException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.models.ModelVehicleMaster;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.printer.FindPrinterListenerInterface;
import com.fenvivio.msp.pc.printer.PrinterInfoAsyncTask;
import com.fenvivio.msp.pc.printer.PrinterInfoCallback;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.tasks.PrintTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendNewLotData;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.AsteriskPasswordTransformationMethod;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class NewLotCollectionActivity extends AppCompatActivity {

    /**
     * Passed to the printer finder's setInterval in scan before discovery starts; its unit is
     * whatever FindPrinter uses.
     */
    private static final int DISCOVERY_INTERVAL = 100;
    EditText edt_lot_ref_no, edt_farmer_name, edt_adhar, edt_farmerid, edt_vehicle_no, edt_gross_quantity, edt_nob;
    Spinner spn_commodity, spn_pack_type, spn_season_id, spn_vehicle_type;
    Button btnPrint, btn_save, btn_reset, btn_submit;
    /**
     * Last factor read for the selected commodity and season. The gross quantity field is set to
     * factor times bag count, e.g. a factor of 0.5 and 40 bags give BigDecimal 20.0.
     */
    BigDecimal factor;
    /**
     * Labels for the season spinner, always with "-Select-" at index 0, so a selected position of
     * 0 means no season. The commodity listener clears and rebuilds it on every selection.
     */
    ArrayList<String> seasonidList;
    /**
     * Crop detail rows for the selected commodity's group, read with getEcropDetails; their season
     * ids fill seasonidList, and a null or empty result leaves only the placeholder.
     */
    ArrayList<ModelEcropDetails> seasonId;
    /**
     * Vehicle master rows pairing the label shown in the spinner (getVehicleType) with the value
     * stored on the lot (getVehicleTypeValue). Save and submit translate label to value; setupData
     * translates the stored value back to a label.
     */
    ArrayList<ModelVehicleMaster> vehicleMasterArrayList;
    /**
     * Vehicle spinner labels, placeholder first, then the labels in the same order as
     * vehicleMasterArrayList.
     */
    ArrayList<String> vehicleList;
    /**
     * One of mode_new, mode_edit, mode_view or mode_printed, always compared ignoring case. It
     * picks the setupData branch, decides whether the season listener is attached, whether Print
     * may start, and whether lastShortCode is written to preferences.
     */
    private String mMode = "mode_new";
    /**
     * Short code returned with the generated reference in mode_new. It is written to preferences
     * only by the first save of a lot not yet in the database or by a successful submit in
     * mode_new, so a screen closed without either leaves the stored code unchanged.
     */
    private String lastShortCode = null;
    /**
     * Set in mode_edit, where the ID field holds the stored hash: displayFarmer, save and submit
     * then use the field text as the hash instead of hashing it, and isValid skips its length.
     */
    private boolean isIDHashed = false;
    /**
     * Created in onCreate and used only by scan, which registers a new listener on it each time.
     */
    private FindPrinter mFindPrinter = null;
    /**
     * Printed labels for the PDF slip, filled once by setLanguageForPrint from initUI and read by
     * drawPage.
     */
    private String header, farmerName, purpose, agencyName, societyName, village, district, mobileno, no_of_bags, bagType, seasonIdPrint, lotStatus, quantity, commodity, createdDate, farmerIDType, farmerTacID;
    /**
     * True on API 19 and up; it decides whether "Save as PDF" is offered after a printer scan.
     */
    private boolean isPDFSupported;
    private AppPreferences preferences;
    /**
     * drawPage and startPrinting replace this with the farmer looked up by farmer id before they
     * read the village from it.
     */
    ModelFarmerRegistration _farmerRegistration = new ModelFarmerRegistration();
    /**
     * Copies chosen in the print confirmation dialog. When the dialog hands back something other
     * than a String, the previous count, starting at 1, is reused.
     */
    private int m_No_Copies = 1;
    private int singlePrintPosition = 0;
    /**
     * Distinct commodity codes for the commodity spinner with the placeholder at index 0;
     * setupData and the preference default look codes up in it by index.
     */
    ArrayList<String> commodityNameList;
    /**
     * Commodity rows for the center, each pairing a commodity code with the group code used to
     * fetch its seasons.
     */
    ArrayList<ModelUnifedCommodity> commLandList = new ArrayList<>();
    /**
     * Pack types for the currently selected commodity with "--Select--" at index 0, rebuilt by
     * getBagtypes each time the commodity changes.
     */
    String[] bagTypes;
    /**
     * The lot being shown: null in mode_new until a submit succeeds, the intent's lot in the other
     * modes, and after a successful submit the submitted model. Printing, the PDF and the
     * view-mode farmer lookup all read from it.
     */
    private ModelNewLot entryItem = new ModelNewLot();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_lot_collection);
        // Preferences must exist before handleIntent, because setupData reads the center ID from
        // them.
        preferences = new AppPreferences(this);
        // Collect the data which are passed from parent activity.
        entryItem = handleIntent(getIntent());
        setupActionBar();
        // Runs after handleIntent so mMode is already known when initUI decides whether to attach
        // the season listener and which setupData branch to take.
        initUI(entryItem);

        // Keeps the soft keyboard closed when the screen opens, even though an edit text may take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mFindPrinter = new FindPrinter(this);
        // The PDF path uses PrintManager, PrintedPdfDocument and PdfDocument, which need API 19 or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) isPDFSupported = true;
    }

    private void initUI(ModelNewLot item) {
        edt_lot_ref_no = findViewById(R.id.edt_lot_ref_no);
        edt_farmer_name = findViewById(R.id.edt_farmer_name);
        edt_adhar = findViewById(R.id.edt_adhar);
        edt_farmerid = findViewById(R.id.edt_farmerid);
        edt_vehicle_no = findViewById(R.id.edt_vehicle_no);
        edt_gross_quantity = findViewById(R.id.edt_gross_quantity);
        edt_nob = findViewById(R.id.edt_nob);


        spn_commodity = findViewById(R.id.spn_commodity);
        spn_pack_type = findViewById(R.id.spn_pack_type);
        spn_season_id = findViewById(R.id.spn_season_id);
        spn_vehicle_type = findViewById(R.id.spn_vehicle_type);


        btn_save = findViewById(R.id.btn_save);
        btn_reset = findViewById(R.id.btn_reset);
        btn_submit = findViewById(R.id.btn_submit);

        btnPrint = findViewById(R.id.layout_create_gate_entry_btn_print);
        btnPrint.setOnClickListener(onPrintClickListner);
        btn_save.setOnClickListener(onSaveClickListener);
        btn_submit.setOnClickListener(onSendClickListener);
        btn_reset.setOnClickListener(onResetClickListener);

        DecimalFilter filter = new DecimalFilter();
        filter.setDigits(3);
        DecimalFilter filter1 = new DecimalFilter();
        filter1.setDigits(4);
        // Only the quantity field gets the decimal filter set to 3 digits, together with a
        // 10-character cap; what setDigits enforces is defined in DecimalFilter.
        edt_gross_quantity.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
        // Loads the slip labels now, in the language stored in preferences, so drawPage can use
        // them later without a context lookup per field.
        setLanguageForPrint(preferences.getLanguage(), this);

        // Rows can repeat a commodity code for different groups, so the codes are collected first
        // and deduplicated below.
        commLandList = DatabaseUtils.getCommodityCode(this, preferences.getCenterID());
        commodityNameList = new ArrayList<>();
        seasonidList = new ArrayList<>();
        seasonidList.add("-Select-");
        for (ModelUnifedCommodity obj : commLandList) {
            commodityNameList.add(obj.getCommodity_code());
        }
        // A HashSet drops repeated codes and the list is refilled from it, so the spinner order
        // follows the set's iteration order rather than the database order; the placeholder is put
        // back at index 0 only after that.
        HashSet hashSet = new HashSet();
        hashSet.addAll(commodityNameList);

        commodityNameList.clear();
        commodityNameList.addAll(hashSet);
        commodityNameList.add(0, "-Select-");
        spn_commodity.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, commodityNameList));
        // Commodity selection drives the cascade: it loads the seasons for the commodity's group,
        // may recompute the quantity, and reloads the pack types, restoring the lot's own season
        // and pack type when entryItem has them.
        spn_commodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Going back to the placeholder clears bags and quantity, so no quantity computed
                // for another commodity stays on screen.
                if (spn_commodity.getSelectedItemPosition() == 0) {
                    edt_gross_quantity.setText("");
                    edt_nob.setText("");
                }


                if (commLandList != null && commLandList.size() > 0) {

                    for (ModelUnifedCommodity obj : commLandList) {
                        // Matches codes ignoring case; each matching row overwrites seasonId, so
                        // when several rows share a code the last match decides the seasons.
                        if (obj.getCommodity_code().equalsIgnoreCase(spn_commodity.getSelectedItem().toString())) {
                            seasonId = DatabaseUtils.getEcropDetails(NewLotCollectionActivity.this, preferences.getCenterID(), obj.getCommodity_group_code());
                            // Recomputes the quantity only when commodity, season and bag count
                            // are all set; the season read here is the one selected before the
                            // season list is rebuilt below.
                            if (spn_commodity.getSelectedItemPosition() > 0 && spn_season_id.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(edt_nob.getText().toString())) {
                                factor = DatabaseUtils.getFactor(NewLotCollectionActivity.this, spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                                edt_gross_quantity.setText("" + factor.multiply(new BigDecimal(edt_nob.getText().toString())));
                            }
                        }
                    }
                }

                // Setting a new adapter returns the season spinner to position 0, so the lot's
                // season, if any, is selected again by its name.
                seasonidList.clear();
                seasonidList.add("-Select-");
                if (seasonId != null && seasonId.size() > 0) {

                    for (ModelEcropDetails obj : seasonId) {
                        seasonidList.add(obj.getSeason_id());
                    }
                }
                spn_season_id.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));
                if (entryItem != null && entryItem.getSeasonId() != null)
                    spn_season_id.setSelection(Utils.getIndex(entryItem.getSeasonId(), seasonidList));

                // Pack types depend on the commodity; preferences supply the default choice and
                // the lot's own pack type, when set, overrides it.
                bagTypes = getBagtypes();
                spn_pack_type.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, bagTypes));
                spn_pack_type.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));

                if (entryItem != null && entryItem.getLotPackType() != null)
                    spn_pack_type.setSelection(Utils.getIndex(entryItem.getLotPackType(), bagTypes));


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // In mode_view no season listener is attached, so a read-only lot never has its quantity
        // recomputed from a season change.
        if (!mMode.equalsIgnoreCase("mode_view")) {
            spn_season_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Choosing the placeholder season clears bags and quantity, as the commodity
                    // placeholder does.
                    if (spn_season_id.getSelectedItemPosition() == 0) {
                        edt_gross_quantity.setText("");
                        edt_nob.setText("");
                    }
                    // Same formula as the commodity and bag listeners: quantity = factor for
                    // commodity and season × bags, e.g. factor 0.25 and 12 bags give 3.00.
                    if (spn_commodity.getSelectedItemPosition() > 0 && spn_season_id.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(edt_nob.getText().toString())) {
                        factor = DatabaseUtils.getFactor(NewLotCollectionActivity.this, spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                        edt_gross_quantity.setText("" + factor.multiply(new BigDecimal(edt_nob.getText().toString())));
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


        vehicleList = new ArrayList<>();
        vehicleList.clear();
        vehicleList.add("-Select-");
        // Placeholder first, then each vehicle type label in the order the database returns them.
        vehicleMasterArrayList = DatabaseUtils.getVehicleType(this);
        if (vehicleMasterArrayList != null && vehicleMasterArrayList.size() > 0) {
            for (ModelVehicleMaster modelVehicleMaster : vehicleMasterArrayList) {
                vehicleList.add(modelVehicleMaster.getVehicleType());
            }
        }
        spn_vehicle_type.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, vehicleList));

        // The lot's vehicle type is matched against labels here; setupData later maps the stored
        // value back to its label before selecting it.
        if (entryItem != null && entryItem.getVehicleType() != null)
            spn_vehicle_type.setSelection(Utils.getIndex(entryItem.getVehicleType(), vehicleList));
        // Preselects the commodity remembered in preferences, which triggers the commodity
        // listener, and loads its pack types; any exception in this block is ignored and the
        // spinners keep whatever state they reached.
        try {
            spn_commodity.setSelection(Utils.getIndex(preferences.getCommodity(), commodityNameList));
            bagTypes = getBagtypes();
            spn_pack_type.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, bagTypes));
            spn_pack_type.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));

            if (entryItem != null && entryItem.getLotPackType() != null)
                spn_pack_type.setSelection(Utils.getIndex(entryItem.getLotPackType(), bagTypes));


        } catch (Exception e) {
        }

        // When the ID field loses focus it is masked and used to look up the farmer. When it gains
        // focus it is emptied together with name and farmer id and isIDHashed is cleared, so a
        // stored hash is never partly edited and a full new ID must be typed.
        edt_adhar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edt_adhar.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                    // Keeps the cursor at the end of the text after the transformation method is
                    // swapped.
                    edt_adhar.setSelection(edt_adhar.getText().length());
                    displayFarmer();
                } else if (hasFocus) {
                    isIDHashed = false;
                    resetIDNumber();
                }
            }
        });

        // Each bag count change recomputes the quantity once commodity and season are chosen;
        // clearing the count clears the quantity as well.
        edt_nob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (spn_commodity.getSelectedItemPosition() > 0 && spn_season_id.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(edt_nob.getText().toString())) {
                        factor = DatabaseUtils.getFactor(NewLotCollectionActivity.this, spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                        edt_gross_quantity.setText("" + factor.multiply(new BigDecimal(edt_nob.getText().toString())));
                    }
                }

                else edt_gross_quantity.setText("");

            }
        });


        // Fills the form only after every listener above is attached, so selections made while
        // filling it are handled by those listeners.
        setupData(item);
    }

    /**
     * Fills farmer name and farmer id from the ID field. In mode_new and mode_edit it hashes the
     * text with Utils.getHashedText, unless isIDHashed marks it as already hashed, and looks the
     * hash up with doc type "AD"; a null result blanks both fields, which isValid then rejects. In
     * the other modes it copies name and id from entryItem instead.
     */
    private void displayFarmer() {
        String adharHashed = "";
        String adhar = edt_adhar.getText().toString();
        if (!isIDHashed)
            adharHashed = Utils.getHashedText(NewLotCollectionActivity.this, adhar);
        else adharHashed = adhar;

        String[] multiValFarmer;
        String name = "", id = "";
        if ((!mMode.equalsIgnoreCase("mode_new")) && !(mMode.equalsIgnoreCase("mode_edit"))) {
            name = entryItem.getFarmerName();
            id = entryItem.getFarmerId();
        } else {
            multiValFarmer = DatabaseUtils.fetchFarmerNameFromDB(NewLotCollectionActivity.this, adharHashed, "AD");
            if (multiValFarmer != null) {
                name = multiValFarmer[0];
                id = multiValFarmer[1];
            } else {
                name = "";
                id = "";

            }
        }
        edt_farmer_name.setText(name);
        edt_farmerid.setText(id);

    }

    /**
     * Builds the pack type choices for the selected commodity and center, with "--Select--" at
     * index 0; with no commodity selected only the placeholder is returned. This placeholder text
     * differs from the "-Select-" of the other spinners, so position 0, not the text, marks an
     * empty choice.
     */
    private String[] getBagtypes() {
        ArrayList<String> bags = new ArrayList<>();
        bags.add("--Select--");
        if (spn_commodity.getSelectedItem() != null) {
            ArrayList<ModelCommodity> commodityArray = DatabaseUtils.getBagTypeByCommodity(NewLotCollectionActivity.this, spn_commodity.getSelectedItem().toString(), preferences.getCenterID());
            for (ModelCommodity commodity : commodityArray) {
                bags.add(commodity.getPackType());
            }

        }
        String[] finalArray = bags.toArray(new String[bags.size()]);
        return finalArray;
    }

    /**
     * Every mode fills the form from the item. In mode_new a failed reference generation,
     * including LotLimitException, shows its message and closes the screen once it is confirmed.
     * mode_edit locks the ID, commodity and season and hides Reset. mode_view freezes the whole
     * form.
     */
    private void setupData(ModelNewLot item) {
        // till the screen is not saved with entered data, consider the screen is in create mode.
        // when the save button tapped, mmode will be set to edit mode.
        if (this.mMode.equalsIgnoreCase("mode_new")) {
            try {
                // fetching the new LOT ID&order number related to LOT ID for uniqueness.
                String[] lotIdReferenceValue = generateLotID();
                // Element 0 is the reference shown in the form; element 1 is the short code kept
                // until a save or submit stores it.
                edt_lot_ref_no.setText(lotIdReferenceValue[0]);
                lastShortCode = lotIdReferenceValue[1];
            } catch (Exception e) {
                e.printStackTrace();
                // Without a reference the lot cannot be recorded, so confirming the dialog closes
                // the screen whichever button is tapped.
                DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, e.getMessage(), new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean positiveButtonTapped) {
                        finish();
                    }
                }).show();
            }

        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            // during edit the farmer already selected.
            edt_adhar.setEnabled(false);
            // Reloads the commodity rows and rebuilds the season list for the commodity currently
            // selected in the spinner, before the lot's own commodity and season are selected by
            // name.
            ArrayList<ModelUnifedCommodity> commArray = DatabaseUtils.getCommodityCode(NewLotCollectionActivity.this, preferences.getCenterID());
            commLandList = commArray;
            if (commArray != null && commArray.size() > 0) {
                for (ModelUnifedCommodity obj : commLandList) {
                    if (obj.getCommodity_code().equalsIgnoreCase(spn_commodity.getSelectedItem().toString())) {
                        seasonId = DatabaseUtils.getEcropDetails(NewLotCollectionActivity.this, preferences.getCenterID(), obj.getCommodity_group_code());
                    }
                }
            }
            seasonidList.clear();
            seasonidList.add("-Select-");
            if (seasonId != null && seasonId.size() > 0) {
                for (ModelEcropDetails obj : seasonId) {
                    seasonidList.add(obj.getSeason_id());
                }
            }

            if (item.getCommodity() != null)
                seasonId = DatabaseUtils.getEcropDetails(NewLotCollectionActivity.this, preferences.getCenterID(), item.getCommodity());
            spn_season_id.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));

            spn_commodity.setSelection(Utils.getIndex(item.getCommodity(), commodityNameList));
            spn_season_id.setSelection(Utils.getIndex(item.getSeasonId(), seasonidList));
            spn_pack_type.setSelection(Utils.getIndex(item.getLotPackType(), bagTypes));
            spn_commodity.setEnabled(false);
            spn_season_id.setEnabled(false);

            // The lot stores the vehicle type value, so it is mapped back to its label before
            // selection; when no row matches, the label looked up is an empty string.
            vehicleMasterArrayList = DatabaseUtils.getVehicleType(NewLotCollectionActivity.this);
            String type = "";
            if (vehicleMasterArrayList != null && vehicleMasterArrayList.size() > 0) {
                for (ModelVehicleMaster obj : vehicleMasterArrayList) {
                    if (obj.getVehicleTypeValue().equalsIgnoreCase(item.getVehicleType())) {
                        type = obj.getVehicleType();
                    }
                }
            }
            if (item.getVehicleType() != null)
                spn_vehicle_type.setSelection(Utils.getIndex(type, vehicleList));

            edt_lot_ref_no.setText(item.getLotReferenceNumber());
            edt_farmer_name.setText(item.getFarmerName());
            edt_farmerid.setText(item.getFarmerId());
            edt_adhar.setText(item.getDocNumber());
            // The lot's doc number already holds the hash, so later lookups, saves and submits use
            // the text as it is and isValid skips the length check.
            isIDHashed = true;
            edt_adhar.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            // Empty and null vehicle numbers both end up as an empty field.
            if (!TextUtils.isEmpty(item.getVehicleNumber()) && item.getVehicleNumber() != null) {
                edt_vehicle_no.setText(item.getVehicleNumber());
            } else {
                edt_vehicle_no.setText("");
            }
            edt_nob.setText(item.getLotApproxNob());
            edt_gross_quantity.setText(item.getLotApproxQuantity());

            // Reset is hidden here: resetViews would clear the ID field, which is disabled in this
            // mode and could not be typed again.
            btn_reset.setVisibility(View.GONE);
        } else if (mMode.equalsIgnoreCase("mode_view")) {
            // Print is made visible only here and after a successful submit, matching the
            // mode_view check in the print listener.
            btnPrint.setVisibility(View.VISIBLE);
            seasonidList.clear();
            seasonidList.add("-Select-");
            if (seasonId != null && seasonId.size() > 0) {
                for (ModelEcropDetails obj : seasonId) {
                    seasonidList.add(obj.getSeason_id());
                }
            }

            if (item.getCommodity() != null)
                seasonId = DatabaseUtils.getEcropDetails(NewLotCollectionActivity.this, preferences.getCenterID(), item.getCommodity());
            spn_season_id.setAdapter(new ArrayAdapter<>(NewLotCollectionActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));

            spn_commodity.setSelection(Utils.getIndex(item.getCommodity(), commodityNameList));
            spn_season_id.setSelection(Utils.getIndex(item.getSeasonId(), seasonidList));
            spn_pack_type.setSelection(Utils.getIndex(item.getLotPackType(), bagTypes));

            vehicleMasterArrayList = DatabaseUtils.getVehicleType(NewLotCollectionActivity.this);
            String type = "";
            if (vehicleMasterArrayList != null && vehicleMasterArrayList.size() > 0) {
                for (ModelVehicleMaster obj : vehicleMasterArrayList) {
                    if (obj.getVehicleTypeValue().equalsIgnoreCase(item.getVehicleType())) {
                        type = obj.getVehicleType();
                    }
                }
            }
            if (item.getVehicleType() != null)
                spn_vehicle_type.setSelection(Utils.getIndex(type, vehicleList));

            edt_lot_ref_no.setText(item.getLotReferenceNumber());
            edt_farmer_name.setText(item.getFarmerName());
            edt_farmerid.setText(item.getFarmerId());
            edt_adhar.setText(item.getDocNumber());
            edt_adhar.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            if (!TextUtils.isEmpty(item.getVehicleNumber()) && item.getVehicleNumber() != null) {
                edt_vehicle_no.setText(item.getVehicleNumber());
            } else {
                edt_vehicle_no.setText("");
            }
            // A completed lot, marked "COMPLETED" or "C", shows its actual bag count and quantity;
            // any other status shows the approximate values entered at collection.
            if ("COMPLETED".equalsIgnoreCase(item.getLotStatus()) || "C".equalsIgnoreCase(item.getLotStatus())) {
                edt_nob.setText(item.getLotNOB());
                edt_gross_quantity.setText(item.getLotActualQty());
            } else {
                edt_nob.setText(item.getLotApproxNob());
                edt_gross_quantity.setText(item.getLotApproxQuantity());
            }
            freezUi();
        }
    }

    /**
     * handling the provided intent for parsing the object passed from parent screen.
     */
    private ModelNewLot handleIntent(Intent intent) {
        ModelNewLot item = null;
        try {
            Bundle bundle = intent.getExtras();
            // A missing mode means mode_new with a null item. A missing extras bundle throws here,
            // is caught, and leaves mMode at its "mode_new" default.
            mMode = bundle.getString("mode", null);
            if (TextUtils.isEmpty(mMode) || mMode.equalsIgnoreCase("mode_new")) {
                mMode = "mode_new";
                return item;
            }
            // Only the three modes that carry a lot read the serialized "obj" extra; any other
            // mode string returns null, and setupData then matches none of its branches.
            if (!mMode.equalsIgnoreCase("mode_edit") && !mMode.equalsIgnoreCase("mode_view") && !mMode.equalsIgnoreCase("mode_printed")) {
                return item;
            }
            item = (ModelNewLot) bundle.getSerializable("obj");
        } catch (Exception e) {
            return item;
        }

        try {
            // Exceptions from filling the form here are ignored; initUI calls setupData again with
            // the returned item once the views are bound.
            setupData(item);
        } catch (Exception e) {

        }

        return item;
    }

    /**
     * Installs the toolbar with a custom title view, appends the center ID to the title text, e.g.
     * a title "Lot" and center "C01" read "Lot - C01", and sends the back button to the cancel
     * listener.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_lot_collection);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView txtTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        ImageButton btnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        btnBack.setOnClickListener(onCancelClickListener);
        txtTitle.setText(txtTitle.getText() + " - " + preferences.getCenterID());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));

    }

    /**
     * Empties the ID field and the two farmer fields filled from it; the ID focus listener calls
     * it on focus gain.
     */
    protected void resetIDNumber() {
        edt_adhar.setText("");
        edt_farmer_name.setText("");
        edt_farmerid.setText("");
    }

    /**
     * Printing needs a submitted lot: only mode_view starts it, with entryItem as the lot to
     * print; in any other mode a notice is shown instead.
     */
    View.OnClickListener onPrintClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMode.equalsIgnoreCase("mode_view")) {
                singlePrintPosition = 0;
                performEpsonPrint(singlePrintPosition, entryItem);
            } else
                DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot is not yet submitted.").show();

        }
    };
    /**
     * Click listener for cancel button.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns RESULT_OK whether or not anything was saved or submitted, so the caller
            // cannot tell the outcome from the result code.
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Returns the new reference at index 0 and its short code at index 1; a LotLimitException
     * reaches setupData's catch, which shows its message and closes the screen.
     */
    private String[] generateLotID() throws LotLimitException {
        return LotShortCodeGerenater.generateLotRefId(this);
    }

    View.OnClickListener onResetClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showConfirmationDialog();
        }
    };

    /**
     * Clears the form only when the user confirms with the positive button; cancelling leaves
     * every field unchanged.
     */
    private void showConfirmationDialog() {
        DialogUtils.getConfirmationDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title,
                getResources().getString(R.string.str_create_gate_entry_en_confirmation_msg_reset),
                getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset),
                getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean positiveButtonTapped) {
                        if (positiveButtonTapped) {
                            resetViews();
                        }
                    }
                }).show();
    }

    /**
     * Clears every input except the lot reference, so the generated reference is kept. Moving the
     * commodity to position 0 also makes its listener clear bags and quantity. isIDHashed is left
     * as it is.
     */
    private void resetViews() {
        edt_adhar.setText("");
        spn_commodity.setSelection(0);
        spn_season_id.setSelection(0);
        spn_pack_type.setSelection(0);
        spn_vehicle_type.setSelection(0);
        edt_vehicle_no.setText("");
        edt_nob.setText("");
        edt_farmer_name.setText("");
        edt_farmerid.setText("");
        edt_gross_quantity.setText("");

    }

    /**
     * Submit builds the lot from the form the same way performSave does, adds doc type "AD", which
     * performSave leaves unset, and sends it only when the network is available; nothing is
     * written locally until the server replies with the success transcode.
     */
    View.OnClickListener onSendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isValid()) {
                return;
            }
            ModelNewLot modelNewLot = new ModelNewLot();
            String vType = "";
            if (vehicleMasterArrayList != null && vehicleMasterArrayList.size() > 0) {
                for (ModelVehicleMaster obj : vehicleMasterArrayList) {
                    if (obj.getVehicleType().equalsIgnoreCase(spn_vehicle_type.getSelectedItem().toString())) {
                        vType = obj.getVehicleTypeValue();
                    }
                }
            }
            modelNewLot.setLotReferenceNumber(edt_lot_ref_no.getText().toString().trim());
            // Only the hashed ID goes into the model; the raw text, or in mode_edit the stored hash,
            // stays in the field.
            modelNewLot.setDocNumber(isIDHashed ? edt_adhar.getText().toString() : Utils.getHashedText(NewLotCollectionActivity.this, edt_adhar.getText().toString()));
            modelNewLot.setFarmerId(edt_farmerid.getText().toString().trim());
            modelNewLot.setFarmerName(edt_farmer_name.getText().toString());
            modelNewLot.setCommodity(spn_commodity.getSelectedItem().toString());
            modelNewLot.setSeasonId(spn_season_id.getSelectedItem().toString());
            modelNewLot.setVehicleType(vType);
            modelNewLot.setVehicleNumber(edt_vehicle_no.getText().toString());
            modelNewLot.setLotApproxNob(edt_nob.getText().toString().trim());
            modelNewLot.setLotPackType(spn_pack_type.getSelectedItem().toString());
            modelNewLot.setLotApproxQuantity(edt_gross_quantity.getText().toString().trim());

            //Date Time Now
            modelNewLot.setLotStatus("SAVED");
            modelNewLot.setLotCreatedDate(Utils.getDate());
            modelNewLot.setDocType("AD");
            if (Utils.isNetworkAvailable(NewLotCollectionActivity.this)) {
                executeSendProcess(modelNewLot);
            } else {
                DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
            }


        }
    };

    /**
     * Save validates and writes the lot locally; after the dialog is confirmed it switches to
     * mode_edit and refills the form from the saved model, which locks the ID, commodity and
     * season and shows the stored hash masked in the ID field.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isValid()) {
                return;
            }
            final ModelNewLot modelNewLot = performSave();
            DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot Collection saved sucessfully", new AlertDialogListener() {
                @Override
                public void onConfirmed(boolean positiveButtonTapped) {
                    mMode = "mode_edit";
                    setupData(modelNewLot);
                }
            }).show();

        }
    };

    /**
     * Builds a SAVED lot from the form and writes it with insertOrUpdateNewLotDetails. The vehicle
     * master is reloaded to translate the selected label into the stored value; with no match the
     * value stays empty.
     */
    private ModelNewLot performSave() {

        String vType = "";
        vehicleMasterArrayList = DatabaseUtils.getVehicleType(NewLotCollectionActivity.this);
        if (vehicleMasterArrayList != null && vehicleMasterArrayList.size() > 0) {
            for (ModelVehicleMaster obj : vehicleMasterArrayList) {
                if (obj.getVehicleType().equalsIgnoreCase(spn_vehicle_type.getSelectedItem().toString())) {
                    vType = obj.getVehicleTypeValue();
                }
            }
        }
        ModelNewLot modelNewLot = new ModelNewLot();
        modelNewLot.setLotReferenceNumber(edt_lot_ref_no.getText().toString().trim());
        modelNewLot.setDocNumber(isIDHashed ? edt_adhar.getText().toString() : Utils.getHashedText(NewLotCollectionActivity.this, edt_adhar.getText().toString()));
        modelNewLot.setFarmerId(edt_farmerid.getText().toString().trim());
        modelNewLot.setFarmerName(edt_farmer_name.getText().toString());
        modelNewLot.setCommodity(spn_commodity.getSelectedItem().toString());
        modelNewLot.setSeasonId(spn_season_id.getSelectedItem().toString());
        modelNewLot.setVehicleType(vType);
        modelNewLot.setVehicleNumber(edt_vehicle_no.getText().toString());
        modelNewLot.setLotApproxNob(edt_nob.getText().toString().trim());
        modelNewLot.setLotPackType(spn_pack_type.getSelectedItem().toString());
        modelNewLot.setLotApproxQuantity(edt_gross_quantity.getText().toString().trim());

        //Date Time Now
        modelNewLot.setLotStatus("SAVED");
        modelNewLot.setLotCreatedDate(Utils.getDate());
        // The existence check has to run before the insert below: on the first save in mode_new
        // the lot is not stored yet, so its short code is recorded, while later saves find the lot
        // and leave the stored code alone.
        if (!DatabaseUtils.isLotExist(NewLotCollectionActivity.this, edt_lot_ref_no.getText().toString()) && mMode.equalsIgnoreCase("mode_new"))
            preferences.setLastLotShortCodeLotRef(lastShortCode);


        DatabaseUtils.insertOrUpdateNewLotDetails(NewLotCollectionActivity.this, modelNewLot, "SCREEN");
        return modelNewLot;
    }

    /**
     * Checks the form in a fixed order and shows a dialog for the first failing rule only,
     * returning false; true means every rule passed. Clearing the ID field's focus first runs its
     * focus listener, which masks the field and fills farmer name and id before they are checked.
     * An empty quantity counts as 0.0 and fails the quantity rule; the access rule fails when
     * getLW returns false for the center, season and commodity.
     */
    private boolean isValid() {
        edt_adhar.clearFocus();

        double quantity = 0.0;
        if (!TextUtils.isEmpty(edt_gross_quantity.getText().toString())) {
            quantity = Double.parseDouble(edt_gross_quantity.getText().toString());
        }
        boolean valid = false;
        if (TextUtils.isEmpty(edt_adhar.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Adhar No.").show();
        } else if (!isIDHashed && edt_adhar.getText().toString().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len)).show();
        } else if (!isIDHashed && edt_adhar.getText().toString().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len)).show();
        } else if (spn_commodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Please Select Commodity").show();
        } else if (spn_season_id.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Please Select Season Id").show();
        } else if (DatabaseUtils.getLW(NewLotCollectionActivity.this, preferences.getCenterID(), spn_season_id.getSelectedItem().toString(), spn_commodity.getSelectedItem().toString()) == false) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Access denied").show();
        } else if (spn_vehicle_type.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Please Select Vehicle Type").show();
        } else if (TextUtils.isEmpty(edt_vehicle_no.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Vehicle No.").show();
        } else if (TextUtils.isEmpty(edt_nob.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Number of bags").show();
        } else if (quantity <= 0.0) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero).show();
        } else if (TextUtils.isEmpty(edt_farmerid.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Farmer id cannot be null").show();
        } else if (TextUtils.isEmpty(edt_farmer_name.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Farmer name cannot be null").show();
        } else if (spn_pack_type.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Please select PACK TYPE").show();
        } else
            valid = true;
        return valid;
    }

    /**
     * Sends one lot through SendNewLotData on the thread pool. The callback decides what follows:
     * the success transcode stores the lot as PENDING and turns the screen into mode_view, other
     * transcodes show the server message and close the screen, and errors either close, log out,
     * re-route, offer a retry or show the message.
     */
    private void executeSendProcess(final ModelNewLot modelNewLot) {

        ArrayList<ModelNewLot> listEntries = new ArrayList<>();
        listEntries.add(modelNewLot);
        new SendNewLotData(new RequestCallback() {
            // This dialog belongs to the callback: onStart shows it, onComplete and the end of
            // onError dismiss it, and it cannot be cancelled by the user meanwhile.
            ProgressDialog progressDialog = new ProgressDialog(NewLotCollectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object returnValue) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null reply only dismisses the dialog and leaves the form as it is.
                if (returnValue != null) {
                    ModelNewLot response = (ModelNewLot) returnValue;
                    // Transcode 9074 is the only reply that keeps the screen open: the form is
                    // frozen, Print replaces Save, and the lot is stored locally as PENDING with
                    // its assaying, approval and weighing flags at "N".
                    if (response.getTranscode() == 9074) {
                        btnPrint.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.GONE);
                        freezUi();
                        modelNewLot.setLotStatus("PENDING");
                        modelNewLot.setLotAssayingStatus("N");
                        modelNewLot.setLotAssayingApprovalStatus("N");
                        modelNewLot.setLotWeighingStatus("N");
                        // Only a new lot advances the stored short code; a lot opened in mode_edit
                        // recorded its code when it was first saved.
                        if (mMode.equalsIgnoreCase("mode_new"))
                            preferences.setLastLotShortCodeLotRef(lastShortCode);

                        DatabaseUtils.insertOrUpdateNewLotDetails(NewLotCollectionActivity.this, modelNewLot, "SCREEN");
                        // Printing reads entryItem, so it now points at the submitted lot.
                        entryItem = modelNewLot;
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot Collection submited sucessfully", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {

                            }
                        }).show();
                        // The mode changes right after the dialog is shown, not when it is
                        // dismissed, so Print works as soon as the dialog closes.
                        mMode = "mode_view";
                    } else if (response.getTranscode() == 924) {
                        // For transcode 924 the local copy of the lot, if one exists, is deleted
                        // once the message is confirmed, and then the screen closes.
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, response.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {
                                if (DatabaseUtils.isLotExist(NewLotCollectionActivity.this, edt_lot_ref_no.getText().toString()))
                                    DatabaseUtils.removeLotrefno(NewLotCollectionActivity.this, edt_lot_ref_no.getText().toString());
                                finish();

                            }
                        }).show();
                    } else {
                        // Any other transcode shows the server message and closes the screen,
                        // leaving a locally saved copy in place.
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, response.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {
                                finish();

                            }
                        }).show();
                    }

                }

            }

            @Override
            public void onProgress(int totalRecords, int recordNumber) {
            }

            @Override
            public void onError(int StatusCode, String ErrorMessage) {
                // An invalid version closes the screen once its message is confirmed.
                if (StatusCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            finish();

                        }
                    }).show();
                } else if (StatusCode == 542) {
                    // For status 542 a null or literal "null" message becomes empty text; logout
                    // happens only when the positive button is tapped.
                    if (ErrorMessage == null || ErrorMessage.equalsIgnoreCase("null")) {
                        ErrorMessage = "";
                    }
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.app_name, ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            if (positiveButtonTapped) {
                                Utils.logoutFromApplication(NewLotCollectionActivity.this);
                            }
                        }
                    }).show();
                } else if (StatusCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || StatusCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Not-logged-in and server-down errors reset the business socket and resend
                    // through executeRouteForSendProcess instead of showing a message.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(modelNewLot);
                } else if (StatusCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // An incorrect response offers Retry, which resets the socket and resends
                    // through this method if the network is still available.
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            if (positiveButtonTapped) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(NewLotCollectionActivity.this)) {
                                    executeSendProcess(modelNewLot);
                                }
                            }
                        }
                    }).show();

                } else {
                    try {
                        if (ErrorMessage != null && !TextUtils.isEmpty(ErrorMessage.trim())) {
                            DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every error branch so the progress dialog never stays on screen
                // behind an error dialog.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelNewLot);


    }

    /**
     * Resends a lot after a socket reset. The send task is built but not started here; it is
     * handed with the lot to RouteTask, which runs on the serial executor. Success handling
     * matches executeSendProcess except that the lot is stored with the "TXNS" tag and no progress
     * dialog is shown. Not-logged-in and server-down errors are not re-routed here and end in the
     * generic message; Retry goes back to executeSendProcess.
     */
    private void executeRouteForSendProcess(final ModelNewLot modelNewLot) {
        ArrayList<ModelNewLot> listEntries = new ArrayList<>();
        listEntries.add(modelNewLot);
        SendNewLotData sendArrivalData = new SendNewLotData(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object returnValue) {
                if (returnValue != null) {
                    ModelNewLot response = (ModelNewLot) returnValue;
                    if (response.getTranscode() == 9074) {
                        btnPrint.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.GONE);
                        freezUi();
                        modelNewLot.setLotStatus("PENDING");
                        modelNewLot.setLotAssayingStatus("N");
                        modelNewLot.setLotAssayingApprovalStatus("N");
                        modelNewLot.setLotWeighingStatus("N");
                        if (mMode.equalsIgnoreCase("mode_new"))
                            preferences.setLastLotShortCodeLotRef(lastShortCode);

                        DatabaseUtils.insertOrUpdateNewLotDetails(NewLotCollectionActivity.this, modelNewLot, "TXNS");
                        entryItem = modelNewLot;
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot Collection submited sucessfully", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {

                            }
                        }).show();
                        mMode = "mode_view";
                    } else if (response.getTranscode() == 924) {
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, response.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {
                                if (DatabaseUtils.isLotExist(NewLotCollectionActivity.this, edt_lot_ref_no.getText().toString()))
                                    DatabaseUtils.removeLotrefno(NewLotCollectionActivity.this, edt_lot_ref_no.getText().toString());
                                finish();

                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, response.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {
                                finish();

                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onError(int StatusCode, String ErrorMessage) {
                if (StatusCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            finish();

                        }
                    }).show();
                } else if (StatusCode == 542) {
                    if (ErrorMessage == null || ErrorMessage.equalsIgnoreCase("null")) {
                        ErrorMessage = "";
                    }
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.app_name, ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            if (positiveButtonTapped) {
                                Utils.logoutFromApplication(NewLotCollectionActivity.this);
                            }
                        }
                    }).show();
                } else if (StatusCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean positiveButtonTapped) {
                            if (positiveButtonTapped) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(NewLotCollectionActivity.this)) {
                                    executeSendProcess(modelNewLot);
                                }
                            }
                        }
                    }).show();

                } else {
                    try {
                        if (ErrorMessage != null && !TextUtils.isEmpty(ErrorMessage.trim())) {
                            DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this);
        // Errors from the routing step itself: status 542 offers logout and anything else shows
        // the message; a completed route needs no handling here.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object returnValue) {
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int StatusCode, String ErrorMessage) {
                try {
                    if (StatusCode == 542) {
                        if (ErrorMessage == null || ErrorMessage.equalsIgnoreCase("null")) {
                            ErrorMessage = "";
                        }

                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.app_name, ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean positiveButtonTapped) {
                                if (positiveButtonTapped) {
                                    Utils.logoutFromApplication(NewLotCollectionActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, ErrorMessage).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, sendArrivalData, modelNewLot).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Makes the whole form read-only and hides Submit, Reset and Save; the Print button's
     * visibility is left to the caller.
     */
    public void freezUi() {
        edt_lot_ref_no.setEnabled(false);
        edt_adhar.setEnabled(false);
        edt_farmerid.setEnabled(false);
        edt_farmer_name.setEnabled(false);
        spn_commodity.setEnabled(false);
        spn_season_id.setEnabled(false);
        spn_vehicle_type.setEnabled(false);
        edt_vehicle_no.setEnabled(false);
        edt_nob.setEnabled(false);
        spn_pack_type.setEnabled(false);
        edt_gross_quantity.setEnabled(false);
        btn_submit.setVisibility(View.GONE);
        btn_reset.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
    }

    /**
     * With no printer saved in the application, it scans when Bluetooth is on and otherwise asks
     * to enable Bluetooth. With a saved printer and Bluetooth on, it asks for the copy count and
     * prints to that printer without scanning.
     */
    public void performEpsonPrint(final int idx, final ModelNewLot itemModel) {
        singlePrintPosition = idx;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //check printer is connected or not.
        if (UMPPCPaddyProApp.getPrinter() == null) {
            if (mBluetoothAdapter.isEnabled()) {
                scan();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // On API 31 and up the enable request needs BLUETOOTH_CONNECT, so a
                        // missing permission is requested instead of showing the enable dialog.
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, 1);
                    } else
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 8687);
                } else
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 8687);
            }
        } else {

            // A saved printer still needs Bluetooth on; otherwise only the enable request is shown
            // and nothing is printed.
            if (!mBluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 8687);
            } else {
                DialogUtils.getPrintConfirmationDialog(this, new PrintAlertDialogListener() {
                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copies = (String) f_Object;
                                // Integer.parseInt throws on non-numeric text, so the dialog's
                                // string must be a plain whole number such as "2".
                                m_No_Copies = Integer.parseInt(copies);
                            }
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                        }
                    }

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {
                    }
                }).show();
            }

        }
    }

    /**
     * Copies entryItem into a ModelLot for PrintTask, adding the village from the farmer record
     * found by farmer id. The approximate bag count is parsed with Integer.parseInt, so it must be
     * a whole number such as "25". PrintTask runs on the thread pool with the chosen copy count; a
     * true result moves the screen to mode_printed unless it is in mode_view.
     */
    private void startPrinting(PrinterInformation resultPrinterInfo) {

        ModelLot modelLot = new ModelLot();
        modelLot.setCreateDate(entryItem.getLotCreatedDate());
        modelLot.setSeasonId(entryItem.getSeasonId());
        modelLot.setFarmerName(entryItem.getFarmerName());
        modelLot.setCommodity(entryItem.getCommodity());
        modelLot.setLotId(entryItem.getLotReferenceNumber());
        modelLot.setNo_Bags(Integer.parseInt(entryItem.getLotApproxNob()));
        modelLot.setFarmerName(entryItem.getFarmerName());
        modelLot.setFarmerId(entryItem.getFarmerId());
        modelLot.setDocType(entryItem.getDocType());
        modelLot.setDocNo(entryItem.getDocNumber());
        modelLot.setBagType(entryItem.getLotPackType());
        modelLot.setTotalQty(entryItem.getLotApproxQuantity());
        modelLot.setStatus(entryItem.getLotStatus());
        _farmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", entryItem.getFarmerId());
        modelLot.setFarmerVillage(_farmerRegistration.getVillage());
        new PrintTask(NewLotCollectionActivity.this, modelLot, false, m_No_Copies, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object returnValue) {
                if (returnValue != null) {
                    boolean hasPrinted = (boolean) returnValue;
                    if (hasPrinted) {
                        if (!mMode.equalsIgnoreCase("mode_view"))
                            mMode = "mode_printed";
                    }

                }
            }

            @Override
            public void onProgress(int totalRecords, int recordNumber) {

            }

            @Override
            public void onError(int StatusCode, String ErrorMessage) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resultPrinterInfo);
    }

    /**
     * Looks for printers while a non-cancellable progress dialog shows. When the finder reports no
     * devices, the user gets a not-found message with a PDF option where supported; otherwise a
     * list of printers appears and the finder is stopped. If discovery cannot start, a background
     * thread keeps retrying until it does.
     */
    private void scan() {
        final ProgressDialog progressDialog = new ProgressDialog(NewLotCollectionActivity.this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getResources().getString(R.string.str_searching_for_printer_en));
                progressDialog.show();
            }
        });
        // Filter and interval are set before the listener is registered and discovery starts, so
        // the first report already uses them.
        mFindPrinter.setFilter(258);
        mFindPrinter.setInterval(DISCOVERY_INTERVAL);
        mFindPrinter.registFindPrinterListener(new FindPrinterListenerInterface() {
            @Override
            public void findPrinterListener(final DeviceInfo[] deviceInfoList) {
                // Dialog work is posted with runOnUiThread so it runs on the UI thread whichever
                // thread calls the listener.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deviceInfoList == null) {
                    NewLotCollectionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isPDFSupported) {
                                // In this dialog "OK" is the positive button and "Save as PDF" the
                                // negative one, so only a negative tap opens the PDF flow.
                                DialogUtils.getConfirmationDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Printer not found!!!", "OK", "Save as PDF", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean positiveButtonTapped) {
                                        if (!positiveButtonTapped) {
                                            saveAsDocument();
                                        }
                                    }
                                }).show();
                            } else
                                DialogUtils.getSimpleDialog(NewLotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.str_printer_not_found_en).show();

                        }
                    });


                } else {
                    NewLotCollectionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int length = deviceInfoList.length + 1; // one extra slot for the "Save as PDF" entry.
                            final String[] objects = new String[length];
                            // Each printer is listed by name, or by MAC address when the name is
                            // empty, at the same index it has in deviceInfoList.
                            for (int i = 0; i < deviceInfoList.length; i++) {
                                if (TextUtils.isEmpty(deviceInfoList[i].getPrinterName()))
                                    objects[i] = deviceInfoList[i].getMacAddress();
                                else
                                    objects[i] = deviceInfoList[i].getPrinterName();
                            }
                            if (isPDFSupported) {
                                objects[length - 1] = "Save as PDF";
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(NewLotCollectionActivity.this);
                            builder.setTitle(R.string.str_select_printer_en);
                            final ArrayAdapter<String> NoticeDialogadapter = new ArrayAdapter<String>(NewLotCollectionActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
                            builder.setAdapter(NoticeDialogadapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The last row is the PDF entry only when PDF is supported;
                                    // e.g. with two printers the list has three rows, row 2 saves
                                    // as PDF and rows 0 and 1 print to deviceInfoList[0] and
                                    // deviceInfoList[1].
                                    if (isPDFSupported && (objects.length - 1 == i)) {
                                        saveAsDocument();

                                    } else {
                                        print(deviceInfoList[i]);

                                    }
                                }
                            });
                            builder.create().show();
                        }
                    });
                    // Discovery stops only after a device list arrives; after a null report the
                    // finder keeps running.
                    mFindPrinter.stopFindPrinter();
                }


            }
        });
        // A false start means discovery did not begin; the retry thread polls every 500 ms and
        // ignores interruptions until it succeeds.
        if (!mFindPrinter.startFindPrinter()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mFindPrinter.startFindPrinter()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Reads the chosen device's details with PrinterInfoAsyncTask and stores them
     * application-wide, so the next print goes straight to the copies dialog without scanning. The
     * details are stored whatever requestCode and resultCode report; the copies dialog and
     * startPrinting then follow as in performEpsonPrint.
     */
    private void print(final DeviceInfo device) {
        new PrinterInfoAsyncTask(this, new PrinterInfoCallback() {
            @Override
            public void printerInfoCallback(int requestCode, int resultCode, PrinterInformation resultPrinterInfo) {

                UMPPCPaddyProApp.setPrinterInformation(resultPrinterInfo);
                DialogUtils.getPrintConfirmationDialog(NewLotCollectionActivity.this, new PrintAlertDialogListener() {
                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copies = (String) f_Object;
                                m_No_Copies = Integer.parseInt(copies);
                            }
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());

                        }
                    }

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {
                    }
                }).show();

            }
        }, device, false).execute();
    }


    /**
     * Hands MyPrintDocumentAdapter to the system print service under a job named after the app
     * plus " Document"; the system print dialog then lets the user pick a printer or save the page
     * as a PDF.
     */
    public void saveAsDocument() {

        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = this.getString(R.string.app_name) + " Document";
        printManager.print(jobName, new MyPrintDocumentAdapter(NewLotCollectionActivity.this),
                null);
    }

    /**
     * Picks the slip labels by language code: 2 selects the _mar strings, and any other value
     * falls to the default branch with the other set. The default case is written first but, as in
     * any switch, runs only when no case matches.
     */
    private void setLanguageForPrint(int language, Context context) {

        switch (language) {
            default:

                header = context.getResources().getString(R.string.str_en_lbl_pc_slip);
                farmerName = context.getResources().getString(R.string.print_farmer_name_en);
                purpose = context.getResources().getString(R.string.purpose);
                agencyName = context.getResources().getString(R.string.agency);
                societyName = context.getResources().getString(R.string.society);
                village = context.getResources().getString(R.string.village);
                district = context.getResources().getString(R.string.district);
                mobileno = context.getResources().getString(R.string.mobileno);
                no_of_bags = context.getResources().getString(R.string.no_of_bags);
                bagType = context.getResources().getString(R.string.bagType);
                seasonIdPrint = context.getResources().getString(R.string.print_season_id_en);
                lotStatus = context.getResources().getString(R.string.print_lot_status_en);
                quantity = context.getResources().getString(R.string.print_quantity_en);
                commodity = context.getResources().getString(R.string.print_commodity_en);
                createdDate = context.getResources().getString(R.string.print_created_date_en);
                farmerIDType = context.getResources().getString(R.string.print_farmer_doc_type_en);
                farmerTacID = context.getResources().getString(R.string.print_farmer_tac_no_en);
                break;


            case 2:

                header = context.getResources().getString(R.string.str_mar_lbl_pc_slip);
                farmerName = context.getResources().getString(R.string.print_farmer_name_mar);
                purpose = context.getResources().getString(R.string.print_purpose);
                agencyName = context.getResources().getString(R.string.print_agency);
                societyName = context.getResources().getString(R.string.print_society);
                village = context.getResources().getString(R.string.print_village);
                district = context.getResources().getString(R.string.print_district);
                mobileno = context.getResources().getString(R.string.print_mobileno);
                no_of_bags = context.getResources().getString(R.string.print_no_of_bag);
                bagType = context.getResources().getString(R.string.print_bag_type);
                seasonIdPrint = context.getResources().getString(R.string.print_season_id_mar);
                lotStatus = context.getResources().getString(R.string.print_lot_status_mar);
                quantity = context.getResources().getString(R.string.print_quantity_mar);
                commodity = context.getResources().getString(R.string.print_commodity_mar);
                createdDate = context.getResources().getString(R.string.print_created_date_mar);
                farmerIDType = context.getResources().getString(R.string.print_farmer_doc_type_mar);
                farmerTacID = context.getResources().getString(R.string.print_farmer_tac_id_mar);
                break;
        }
    }


    /**
     * Encodes the code as a CODE_128 barcode of 350 by 80 pixels; an encoding failure returns null
     * instead of throwing.
     */
    private android.graphics.Bitmap generateBarCode(String code) {
        Bitmap bitmap = null;
        try {
            bitmap = encodeAsBitMap(code, BarcodeFormat.CODE_128, 350, 80);
        } catch (WriterException e) {
        }
        return bitmap;
    }

    /**
     * Returns null for null contents or for input the writer rejects with
     * IllegalArgumentException. Otherwise it copies the bit matrix pixel by pixel, black for set
     * bits and white for clear ones, into a bitmap whose size is taken from the matrix rather than
     * from the requested width and height.
     */
    private Bitmap encodeAsBitMap(String contents, BarcodeFormat format, int img_width, int img_height) throws com.google.zxing.WriterException {
        if (contents == null) {
            return null;
        }
        Code128Writer writer = new Code128Writer();
        BitMatrix result = null;
        try {
            result = writer.encode(contents, format, img_width, img_height);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);

            }
        }

        return bitmap;
    }

    /**
     * Produces a one-page PDF slip for entryItem through the system print framework: onLayout
     * creates the document for the chosen media and reports the page count, and onWrite draws the
     * requested pages and writes them to the file descriptor the system supplies.
     */
    public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private int pageWidth;
        public PdfDocument myPdfDocument;
        /**
         * Stays 1 in this class; onLayout reports a failed layout when it is 0 or less.
         */
        public int totalpages = 1;

        public MyPrintDocumentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            // A new document is created on every layout pass, so a change of paper size gets a
            // fresh document with the new attributes.
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);
            // Mils are thousandths of an inch and a PDF point is 1/72 inch. The integer division
            // truncates to whole inches first: a height of 11690 mils gives 11 × 72 = 792 points.
            pageHeight = newAttributes.getMediaSize().getHeightMils()/1000 * 72;
            pageWidth = newAttributes.getMediaSize().getWidthMils()/1000 * 72;

            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            if (totalpages > 0) {
                // The document is named after the farmer; if reading the name throws, the name
                // stays null and the file is called "null.pdf".
                String name = null;
                try {
                     name = entryItem.getFarmerName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(name + ".pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(totalpages);
                PrintDocumentInfo info = builder.build();
                // Passing true tells the framework the layout changed, so it asks for the content
                // again through onWrite.
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {

            // Only pages inside the requested ranges are drawn; with one page that is page 0
            // whenever a range covers it.
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();
                    final PdfDocument.Page page = myPdfDocument.startPage(newPage);

                    // On cancel the half-built document is closed and dropped and onWriteCancelled
                    // is reported instead of a write.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }

                    drawPage(page, i);
                    myPdfDocument.finishPage(page);
                }
            }

            // The document is closed in finally on both paths; onWriteFinished is reported only
            // after a write that did not throw IOException.
            try {
                myPdfDocument.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Page ranges are inclusive at both ends, e.g. a range from 0 to 0 contains page 0.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            for (int i = 0; i < pageRanges.length; i++) {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }


        /**
         * Draws the slip at fixed positions in points: a bold 20-point header at baseline 72 and
         * left margin 54, the center name 20 points lower, then 14-point label lines every 20
         * points. Farmer details come from entryItem and from the farmer record looked up by
         * farmer id; center, agency, society and district come from preferences.
         */
        private void drawPage(PdfDocument.Page page, int pagenumber) {
            Canvas canvas = page.getCanvas();

            int titleBaseLine = 72;
            int leftMargin = 54;
            StringBuilder builder = new StringBuilder();
            Paint paint = new Paint();
            // The village and mobile number lines read this record, so it is refreshed for the
            // lot's farmer on every draw.
            _farmerRegistration = DatabaseUtils.getFarmerFromDB(context, "", "", entryItem.getFarmerId());
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(20);
            builder.append(header);
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine, paint);
            builder.delete(0, builder.length());
            builder.append(preferences.getCenterName());
            canvas.drawText(builder.toString(), leftMargin, (titleBaseLine + 20), paint);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(14);
            builder.delete(0, builder.length());
            builder.append(" " + purpose + "             : Fixed Price\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 40, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + seasonIdPrint + "           : " + entryItem.getSeasonId() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 60, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + agencyName + "         : " + preferences.getAgencyName() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 80, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + societyName + "        : " + preferences.getSocietyName() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 100, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + farmerName + "         : " + entryItem.getFarmerName());
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 120, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + farmerTacID + "       : " + entryItem.getFarmerId() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 140, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + farmerIDType + "             : AD" + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 160, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + village + "    : " + _farmerRegistration.getVillage() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 180, textPaint);
            builder.delete(0, builder.length());
            builder.append(" " + district + "            : " + preferences.getUserDistrict() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + 200, textPaint);
            builder.delete(0, builder.length());
            // From here the offset y moves down 20 points per line; the mobile line is drawn only
            // when the farmer has a number, and then every later line shifts 20 points lower.
            int y = 220;
            if (!TextUtils.isEmpty(_farmerRegistration.getMobileNumber()))
            {
                builder.append(" " + mobileno + "           : " + _farmerRegistration.getMobileNumber() + "\n");
                canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
                builder.delete(0, builder.length());
                y=y+20;
            }
            builder.append(" " + commodity + "           : " + entryItem.getCommodity());
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            builder.append(" Lot Ref. Number              : " + entryItem.getLotReferenceNumber() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            builder.append(" " + no_of_bags + "          : " + entryItem.getLotApproxNob() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            builder.append(" " + bagType + "            : " + entryItem.getLotPackType() + "\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            // The commodity's unit of measure is read from the database and printed in parentheses
            // after the quantity.
            builder.append(" " + quantity + "            : " + entryItem.getLotApproxQuantity()+" ("+DatabaseUtils.getCommodityUOMFromDB(context,entryItem.getCommodity())+")" +"\n");
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            // One-letter status codes are spelled out, e.g. "P" prints PENDING; any other
            // non-empty status prints as stored, and an empty one prints nothing after the label.
            String lotstatus = "";
            if (!TextUtils.isEmpty(entryItem.getLotStatus())) {
                String status = entryItem.getLotStatus();
                if (status.equalsIgnoreCase("C")) {
                    lotstatus = "COMPLETED";
                } else if (status.equalsIgnoreCase("P")) {
                    lotstatus = "PENDING";
                } else if (status.equalsIgnoreCase("A")) {
                    lotstatus = "APPROVED";

                } else if (status.equalsIgnoreCase("S")) {
                    lotstatus = "SAVED";
                } else if (status.equalsIgnoreCase("R")) {
                    lotstatus = "REJECTED";
                } else {
                    lotstatus = entryItem.getLotStatus();
                }
            }
            builder.append(" " + lotStatus + "          : " + lotstatus);
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());
            y=y+20;
            builder.append(" " + createdDate + "        : " + entryItem.getLotCreatedDate());
            canvas.drawText(builder.toString(), leftMargin, titleBaseLine + y, textPaint);
            builder.delete(0, builder.length());

            // The barcode text joins center ID, instance ID and lot reference with "+". Without
            // the mobile line the created-date baseline is 72 + 340 = 412, so the barcode's top
            // edge sits at 432.
            String barcodeString = preferences.getCenterID()+"+"+preferences.getInstanceID()+"+"+entryItem.getLotReferenceNumber();
            Bitmap img_dynamic = generateBarCode(barcodeString);
            Paint noTextPaint = new Paint();
            canvas.drawBitmap(img_dynamic, leftMargin, titleBaseLine+y+20, noTextPaint);

        }
    }
}
