/*
 * Records the weighment of one lot. The lot arrives in the launching intent, and the screen shows
 * the farmer's details, photo, rate and utilization limits, then takes the bag count, quantity and
 * manual bill number before sending the lot through SendWeighmentData. onCreate prepares
 * preferences and the file manager and reads the intent into entryItem; ininUI then binds the
 * views, and setupData fills them from the local database and wires the spinners and text
 * watchers. Bag count, commodity and season give the quantity through a database factor, and
 * quantity times rate gives the trade value. A not-logged-in or server-down error resets the
 * socket and resends through RouteTask, and an accepted response saves the lot locally and closes
 * the screen; in "mode_view" the same form is only filled from the lot and locked.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerUtilization;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTotalUtilizationTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendWeighmentData;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Activity that registers as an OnSMSReceiveListener, though its SMS callback is empty. Its state
 * lives in instance fields shared by setupData, the spinner and text listeners and the network
 * callbacks, so each callback reads whatever the form holds at the moment it fires.
 */
public class WeighmentActivity extends AppCompatActivity implements
        OnSMSReceiveListener{

    /**
     * Form fields: lot reference, farmer id and farmer name come from the lot; bag count, quantity
     * and bill number are entered or derived; rate comes from the database; trade value is
     * computed from rate and quantity.
     */
    EditText edt_lot_ref_no, edt_farmerid, edt_farmer_name, edt_actual_nob, edt_actual_quantity, edt_manual_bill, edtRate, edt_trade_value;
    EditText edtDailyLimit;
    /**
     * Utilization fields filled by fetchFarmerUtilization when its result carries transCode 9030,
     * plus the farmer bag field that isValid and the submit handler read.
     */
    EditText edtCommLimit,edtCommDailyLimit,edtCommDailyUtilized,edtFarmerProcLimit,edtTotalUtilizationLimit,edtCommTotalUtilized,edtFarmerNoOfBags;
    TextView txtFarmerNoOfBags;
    /**
     * Position 0 of the commodity and season spinners holds a "-Select-" placeholder, so the
     * factor checks test position > 0 for a real choice.
     */
    Spinner spn_commodity, spn_pack_type, spn_season_id;
    Button btn_submit;
    /**
     * Commodity entries for the current center, replaced in setupData. Several entries can share
     * one commodity code, which is why the spinner list is de-duplicated while the selection
     * listener still walks every entry.
     */
    ArrayList<ModelUnifedCommodity> commLandList = new ArrayList<>();
    /**
     * Current pack type array; index 0 is always the "--Select--" placeholder added by
     * getBagtypes.
     */
    String[] bagTypes;
    /**
     * Last value read by DatabaseUtils.getFactor for the selected commodity and season. Quantity
     * is set to factor times bag count, e.g. a factor of 0.5 and 40 bags give 20.0.
     */
    BigDecimal factor;
    /**
     * Read from the intent extra "mode"; only "mode_view" (case ignored) changes behaviour,
     * turning the screen into a locked display of the lot.
     */
    String mode;
    /**
     * Ecrop details for the commodity group of the last matched commodity entry; the season
     * spinner is rebuilt from their season ids each time a commodity is selected.
     */
    ArrayList<ModelEcropDetails> seasonId;
    /**
     * The lot passed under the extra "obj". setupData fills the form from it, the submit handler
     * writes the entered values back into it, and this same object is sent and then saved locally.
     */
    private ModelNewLot entryItem;
    /**
     * Starts as an empty object; setupData replaces it with the database record for the lot's
     * farmer id, and that lookup can return null, which the photo block checks.
     */
    private ModelFarmerRegistration _farmerRegistration = new ModelFarmerRegistration();
    private ImageView imagePhotoDisplay;
    private FileManager fileManager;
    private RelativeLayout relativeLayoutForImageView;
    private ImageButton titleBarBtnBack;
    private AppPreferences preferences;
    /**
     * Image name kept so the download callback can load the same file once the download finishes.
     */
    String tempProfileImg;
    /**
     * Made visible by the season listener when the lot-farmer-bag flag holds for the selected
     * commodity, season and center.
     */
    TableRow tableRowFarmerNoOfbag;

    /**
     * Order matters here: preferences and fileManager must exist before setupData reads them, the
     * action bar is set before its custom view is looked up, and entryItem must be read from the
     * intent before ininUI passes it on to setupData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weighment);
        preferences = new AppPreferences(this);
        fileManager = new FileManager(this);
        setupActionBar();
        entryItem = handleIntent(getIntent());
        ininUI();
    }

    /**
     * Installs the toolbar as the action bar and replaces its content with a custom title layout.
     * setSupportActionBar runs first so the later getSupportActionBar calls act on this toolbar.
     * The custom back button closes the screen through onCancelClickListener.
     */
    private void setupActionBar(){
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_weighment));
        getSupportActionBar().setCustomView(R.layout.layout_weighment_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Binds every view before setupData runs, since setupData and the listeners it installs read
     * these fields directly. Input filters are attached here, so they are in place before any text
     * is set.
     */
    private void ininUI(){
        imagePhotoDisplay = (ImageView) findViewById(R.id.farmer_img_reg);
        relativeLayoutForImageView = (RelativeLayout) findViewById(R.id.relative_layout_for_image_farmer_registration);
        edt_lot_ref_no = (EditText)findViewById(R.id.edt_lot_ref_no);
        edt_farmerid = (EditText)findViewById(R.id.edt_farmerid);
        edt_farmer_name = (EditText)findViewById(R.id.edt_farmer_name);
        edt_actual_nob = (EditText)findViewById(R.id.edt_actual_nob);
        edt_actual_quantity = (EditText)findViewById(R.id.edt_actual_quantity);
        edt_manual_bill = (EditText)findViewById(R.id.edt_manual_bill);
        edtRate = (EditText) findViewById(R.id.layout_create_gate_entry_edt_rate);
        edt_trade_value = (EditText)findViewById(R.id.edt_trade_value);
        edtCommDailyLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_daily_limit);
        edtCommDailyUtilized = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_daily_utilized);
        edtTotalUtilizationLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_utilization_limit);
        edtCommTotalUtilized = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_total_utilized);
        edtFarmerProcLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmer_proc_limit);
        spn_commodity = (Spinner)findViewById(R.id.spn_commodity);
        spn_pack_type = (Spinner)findViewById(R.id.spn_pack_type);
        spn_season_id = (Spinner)findViewById(R.id.spn_season_id);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        edtFarmerNoOfBags = (EditText)findViewById(R.id.layout_create_gate_entry_edt_farmer_no_of_bag);
        // Defaults to "0" so isValid's farmer-bag checks pass when the farmer bag row stays
        // hidden: the field is not empty, and 0 never exceeds a positive actual bag count.
        edtFarmerNoOfBags.setText("0");
        txtFarmerNoOfBags = (TextView)findViewById(R.id.layout_create_gate_entry_lbl_farmer_no_of_bag);
        tableRowFarmerNoOfbag = (TableRow)findViewById(R.id.layout_weighment_farmer_no_of_bag_row);
        // The manual bill field drops input matched by blockingFilter.
        edt_manual_bill.setFilters(new InputFilter[] { blockingFilter });
        edtDailyLimit = (EditText)findViewById(R.id.layout_create_gate_entry_edt_daily_limit);
        edtCommLimit = (EditText)findViewById(R.id.layout_create_gate_entry_edt_commodity_limit);
        // The rate field goes through a DecimalFilter configured with setDigits(4). setupData
        // normally fills the rate and may also disable the field.
        DecimalFilter decimalFilter = new DecimalFilter();
        decimalFilter.setDigits(4);
        edtRate.setFilters(new InputFilter[] {decimalFilter});
        btn_submit.setOnClickListener(onSendClickListener);
        setupData(entryItem);
    }

    /**
     * Fills the form from the lot and wires the dependent inputs. The parameter and the entryItem
     * field refer to the same lot, and its fields are read without a null check, so a lot is
     * expected in the intent. The listeners are attached before the stored commodity and pack type
     * are selected, so that selection runs the commodity listener, which builds the pack type and
     * season lists.
     */
    private void setupData(ModelNewLot entryItem)  {
        if ((this.entryItem != null) && (!TextUtils.isEmpty(this.entryItem.getFarmerId())))
            this._farmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", this.entryItem.getFarmerId());
        // The photo is handled only when the registration camera flag is on and the farmer record
        // has an image name.
        if ((this._farmerRegistration != null) && (this.preferences.getIsCameraFlagForRegistration()))
            if (this._farmerRegistration.getImagePathName() != null) {
                // The name is stored and the photo area made visible before the file checks, so
                // the area shows even when no image ends up loaded.
                this.tempProfileImg = this._farmerRegistration.getImagePathName();
                this.relativeLayoutForImageView.setVisibility(View.VISIBLE);
                this.imagePhotoDisplay.setVisibility(View.VISIBLE);
                // When the database says a profile image exists and the local file decodes, it is
                // loaded with Picasso. Otherwise one download item of type "FP" is built for the
                // profile path.
                if (DatabaseUtils.isFarmerRegistrationImageProfileExist(this, this._farmerRegistration.getIdProofNumber(), this._farmerRegistration.getIdProofType(), this._farmerRegistration.getFarmerTacId())) {
                    if (Utils.getBitmapFromFile(this._farmerRegistration.getImagePathName()) != null) {
                        File imgFile = new File(this.fileManager.getProfileImageFilePath(this._farmerRegistration.getImagePathName()));
                        Picasso.with(this).load(imgFile).into(this.imagePhotoDisplay);
                    } else {
                        // Profile image is missing locally, download it
                        ArrayList<ModelLandImageItem> loadImages = new ArrayList<>();
                        ModelLandImageItem imageItem = new ModelLandImageItem();
                        if (this._farmerRegistration.getImagePathName() != null) {
                            imageItem.setLocalPath(this.fileManager.getProfileImageFilePath(this._farmerRegistration.getImagePathName()));
                            imageItem.setImageType("FP");
                            loadImages.add(imageItem);
                            // The download starts only when a network is available; otherwise a
                            // network dialog is shown and the photo area stays without an image.
                            if (Utils.isNetworkAvailable(this))
                                executeDownlaodProfileImageTask(loadImages);
                            else
                                DialogUtils.getSimpleDialog(this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            }
        edt_lot_ref_no.setText(entryItem.getLotReferenceNumber());
        edt_farmer_name.setText(entryItem.getFarmerName());
        edt_farmerid.setText(entryItem.getFarmerId());

        // The rate lookup returns either a price or one of two markers. -1 leaves the field empty
        // and editable so the operator types the rate, -2 leaves it empty and locked, and any
        // other value is shown and locked; e.g. 20.5 shows as "20.5" and cannot be edited.
        double price = DatabaseUtils.getCommodityRateFromDB(this, entryItem.getCommodity());
        if (price == -1) {
            edtRate.setEnabled(true);
            edtRate.setText("");
        } else if (price == -2) {
            edtRate.setEnabled(false);
            edtRate.setText("");
        } else {
            edtRate.setText(price + "");
            edtRate.setEnabled(false);
        }

        // The limits array is read by position: index 0 fills the daily limit and index 1 the
        // commodity limit.
        String[] limits = DatabaseUtils.GetUtilizationLimitsByCommodity(this, entryItem.getCommodity());
        edtDailyLimit.setText(limits[0]);
        edtCommLimit.setText(limits[1]);

        // Utilization figures are fetched only when both farmer id and commodity are present. They
        // arrive asynchronously and fill five fields from the fetch callback.
        if (!TextUtils.isEmpty(entryItem.getFarmerId()) && !TextUtils.isEmpty(entryItem.getCommodity())) {
            fetchFarmerUtilization(entryItem.getFarmerId(),entryItem.getCommodity());
        }

        // Empty rate or quantity text counts as 0, so with no quantity entered yet this shows
        // 0.00.
        edt_trade_value.setText(tradeValue(TextUtils.isEmpty(edtRate.getText()) ? 0 : Double.parseDouble(edtRate.getText().toString()), TextUtils.isEmpty(edt_actual_quantity.getText()) ? 0 : Double.parseDouble(edt_actual_quantity.getText().toString())) + "");
        // The field is replaced with the center's commodity entries; the commodity listener reads
        // this field, not a local copy.
        commLandList = DatabaseUtils.getCommodityCode(this, preferences.getCenterID());
        ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> seasonidList = new ArrayList<>();
        seasonidList.add("-Select-");
        for (ModelUnifedCommodity commLand : commLandList) {
            list.add(commLand.getCommodity_code());
        }
        // Codes repeat across entries, so they pass through a HashSet to drop duplicates. This
        // loses their order, and "-Select-" is then put at index 0 so the position > 0 checks mean
        // a real choice.
        Set<String> hashSet = new HashSet<>();
        hashSet.addAll(list);
        list.clear();
        list.addAll(hashSet);
        list.add(0, "-Select-");
        spn_commodity.setAdapter(new ArrayAdapter(this, R.layout.spiner_item, android.R.id.text1, list));
        spn_commodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Walks every entry whose code matches the selection, ignoring case. Each match
                // loads the season details of that entry's group, rebuilds the pack types and
                // re-selects the lot's pack type; with duplicate codes, the last matching entry
                // decides seasonId.
                if (commLandList != null && commLandList.size() > 0) {
                    for (ModelUnifedCommodity commLand : commLandList) {
                        if (commLand.getCommodity_code().equalsIgnoreCase(spn_commodity.getSelectedItem().toString())) {
                            seasonId = DatabaseUtils.getEcropDetails(WeighmentActivity.this, preferences.getCenterID(), commLand.getCommodity_group_code());

                            bagTypes = getBagtypes();

                            spn_pack_type.setAdapter(new ArrayAdapter(WeighmentActivity.this, R.layout.spiner_item, android.R.id.text1, bagTypes));
                            if (entryItem != null && entryItem.getLotPackType() != null) {
                                int spin_index = Utils.getIndex(entryItem.getLotPackType(), bagTypes);
                                spn_pack_type.setSelection(spin_index);
                            }

                            // Quantity is recomputed only with a real commodity, a real season and
                            // a bag count present. E.g. factor 0.5 and 40 bags set quantity to
                            // 20.0, which in turn fires the quantity watcher.
                            if (spn_commodity.getSelectedItemPosition()>0 && spn_season_id.getSelectedItemPosition()>0 && !TextUtils.isEmpty(edt_actual_nob.getText().toString())){
                                factor = DatabaseUtils.getFactor(WeighmentActivity.this,spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                                BigDecimal bigDecimal1 = new BigDecimal(edt_actual_nob.getText().toString());
                                edt_actual_quantity.setText(""+factor.multiply(bigDecimal1));
                            }
                        }
                    }
                }
                // The season list is rebuilt in place with the placeholder first. When the lot
                // already carries a season, that season is selected and the spinner is locked so
                // it cannot be changed.
                seasonidList.clear();
                seasonidList.add("-Select-");
                if (seasonId!=null && seasonId.size()>0){
                    for (ModelEcropDetails ecropDetails : seasonId){
                        seasonidList.add(ecropDetails.getSeason_id());
                    }
                }
                spn_season_id.setAdapter(new ArrayAdapter(WeighmentActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));
                if (entryItem!=null && entryItem.getSeasonId()!=null){
                    int spin_season_index = Utils.getIndex(entryItem.getSeasonId(), seasonidList);
                    spn_season_id.setSelection(spin_season_index);
                    spn_season_id.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_season_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a season recomputes quantity the same way as the commodity listener,
                // since the factor depends on both commodity and season.
                if (spn_commodity.getSelectedItemPosition()>0 && spn_season_id.getSelectedItemPosition()>0 && !TextUtils.isEmpty(edt_actual_nob.getText().toString())){
                    factor = DatabaseUtils.getFactor(WeighmentActivity.this,spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                    BigDecimal bigDecimal1 = new BigDecimal(edt_actual_nob.getText().toString());
                    edt_actual_quantity.setText(""+factor.multiply(bigDecimal1));
                }
                // This listener only ever sets the row visible; it does not hide it again when
                // another season is chosen.
                if (DatabaseUtils.getLotFarmerNoOfBagFlag(WeighmentActivity.this, spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())){
                    tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edt_actual_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trade value follows quantity only when both quantity and rate hold text; with an
                // empty rate, or when quantity is cleared, the last trade value stays. E.g. rate
                // 20.5 and quantity 20.0 give 410.00.
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(edtRate.getText().toString())) {
                        edt_trade_value.setText(tradeValue(TextUtils.isEmpty(edtRate.getText()) ? 0 : Double.parseDouble(edtRate.getText().toString()), TextUtils.isEmpty(edt_actual_quantity.getText()) ? 0 : Double.parseDouble(edt_actual_quantity.getText().toString())) + "");
                    }
                }
            }
        });

        edt_actual_nob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty bag count recomputes quantity from the factor, which cascades into
                // trade value through the quantity watcher. Clearing the bag count clears
                // quantity, but the quantity watcher ignores empty text, so trade value is left
                // unchanged.
                if (s.length() > 0) {
                    if (spn_commodity.getSelectedItemPosition()>0 && spn_season_id.getSelectedItemPosition()>0 && !TextUtils.isEmpty(edt_actual_nob.getText().toString())){
                        factor = DatabaseUtils.getFactor(WeighmentActivity.this,spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString());
                        BigDecimal bigDecimal1 = new BigDecimal(edt_actual_nob.getText().toString());
                        edt_actual_quantity.setText(""+factor.multiply(bigDecimal1));
                    }
                } else {
                    edt_actual_quantity.setText("");
                }
            }
        });

        // Initial pack type list, built from whatever the commodity spinner shows at this point;
        // the commodity listener rebuilds it once the lot's commodity is selected.
        bagTypes = getBagtypes();
        spn_pack_type.setAdapter(new ArrayAdapter(this, R.layout.spiner_item, android.R.id.text1, bagTypes));

        // Utils.getIndex locates the lot's commodity in the de-duplicated list. Selecting it
        // triggers the commodity listener, and locking the spinner keeps the commodity of an
        // existing lot fixed.
        if (entryItem!=null && entryItem.getCommodity()!=null){
            int spin_commodity_index = Utils.getIndex(entryItem.getCommodity(), list);
            spn_commodity.setSelection(spin_commodity_index);
            spn_commodity.setEnabled(false);
        }

        // The lot's pack type is selected and locked here too; the commodity listener re-applies
        // it after it replaces the pack type adapter.
        if (entryItem!=null && entryItem.getLotPackType()!=null){
            int spin_bag_index = Utils.getIndex(entryItem.getLotPackType(), bagTypes);
            spn_pack_type.setSelection(spin_bag_index);
            spn_pack_type.setEnabled(false);
        }

        // View mode fills the form from the stored lot and disables the entry fields. The submit
        // button is removed, so nothing can be sent from this state.
        if ("mode_view".equalsIgnoreCase(mode) && entryItem != null) {
            preferences = new AppPreferences(this);
            edt_actual_quantity.setText(entryItem.getLotActualQty());
            // Farmer bags are shown only when the flag holds for the lot's own commodity, season
            // and center, the same rule the submit handler applies.
            if (DatabaseUtils.getLotFarmerNoOfBagFlag(WeighmentActivity.this, entryItem.getCommodity(), entryItem.getSeasonId(), preferences.getCenterID())){
                edtFarmerNoOfBags.setText(entryItem.getFarmerNoOfBags());
            }
            edt_actual_nob.setText(entryItem.getLotNOB());
            edt_manual_bill.setText(entryItem.getLotBillNo());
            // Trade value is recomputed from rate and quantity. A zero result, as when the rate is
            // empty, or a parse failure falls back to the trade value stored on the lot.
            try {
                BigDecimal bigDecimal = tradeValue(TextUtils.isEmpty(edtRate.getText()) ? 0 : Double.parseDouble(edtRate.getText().toString()), TextUtils.isEmpty(edt_actual_quantity.getText()) ? 0 : Double.parseDouble(edt_actual_quantity.getText().toString()));
                if (new BigDecimal(0).compareTo(bigDecimal) == 0) {
                    edt_trade_value.setText(entryItem.getLotTradeValue());
                } else
                    edt_trade_value.setText(bigDecimal + "");
            } catch (Exception e) {
                e.printStackTrace();
                edt_trade_value.setText(entryItem.getLotTradeValue());
            }
            freezUi();
            spn_commodity.setEnabled(false);
            spn_season_id.setEnabled(false);
            edt_manual_bill.setEnabled(false);
            btn_submit.setVisibility(View.GONE);
            spn_pack_type.setEnabled(false);
        }
    }

    /**
     * Multiplies rate by quantity as doubles, converts the product to BigDecimal and rounds to two
     * decimals with ROUND_HALF_UP. E.g. 0.1 and 3 give the double 0.30000000000000004, which
     * rounds to 0.30; 20.5 and 20 give 410.00. Zero for either input gives 0.00, which view mode
     * treats as no computed value.
     */
    private BigDecimal tradeValue(double rate, double qty){
        BigDecimal totalPrice = new BigDecimal(0.0);
        synchronized (this){
            totalPrice = new BigDecimal(rate*qty).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return totalPrice;
    }

    /**
     * Locks only the bag count and quantity fields; callers disable the spinners, the bill field
     * and the submit button themselves.
     */
    private void freezUi() {
        edt_actual_quantity.setEnabled(false);
        edt_actual_nob.setEnabled(false);
    }

    /**
     * Back button handler: sets result -1, which equals Activity.RESULT_OK, and closes the screen
     * without sending anything.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            WeighmentActivity.this.setResult(-1);
            WeighmentActivity.this.finish();
        }
    };

    /**
     * Validation must pass before the form is copied into entryItem, and the weighing date is
     * stamped at submit time. Farmer bags are copied only when the flag holds for the selected
     * commodity, season and center, so a hidden row's default "0" is not copied. Without a network
     * connection nothing is sent and an offline dialog is shown.
     */
    View.OnClickListener onSendClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if(isValid()) {
                entryItem.setLotWeighingCreatedDate(Utils.getDate());
                entryItem.setLotNOB(edt_actual_nob.getText().toString());
                entryItem.setLotActualQty(edt_actual_quantity.getText().toString());
                entryItem.setLotBillNo(edt_manual_bill.getText().toString());
                if (DatabaseUtils.getLotFarmerNoOfBagFlag(WeighmentActivity.this, spn_commodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())){
                    entryItem.setFarmerNoOfBags(edtFarmerNoOfBags.getText().toString());
                }
                if (Utils.isNetworkAvailable(WeighmentActivity.this)){
                    executeSendProcess(entryItem);
                } else {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this,R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                }
            }
        }
    };

    /**
     * Builds the pack type array: "--Select--" at index 0, then the pack types the database lists
     * for the selected commodity and the current center. With no selection, only the placeholder
     * is returned. This placeholder differs in text from the "-Select-" used by the other
     * spinners.
     */
    private String[] getBagtypes(){
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("--Select--");
        if (spn_commodity.getSelectedItem()!=null){
            ArrayList<ModelCommodity> commodities = DatabaseUtils.getBagTypeByCommodity(this,spn_commodity.getSelectedItem().toString(),preferences.getCenterID());
            for (ModelCommodity modelCommodity : commodities){
                arrayList.add(modelCommodity.getPackType());
            }
        }
        String types[] = new String[arrayList.size()];
        types = arrayList.toArray(types);
        return types;
    }

    /**
     * Reads the lot from the serializable extra "obj" and sets mode from "mode". A missing extras
     * bundle, or any exception, returns null; a failure reading mode alone leaves mode unset but
     * still returns the lot.
     */
    private ModelNewLot handleIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if(bundle == null)
                return null;
            ModelNewLot lot = (ModelNewLot) bundle.getSerializable("obj");
            try {
                mode = bundle.getString("mode");
            } catch (Exception e) {
            }
            return lot;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Runs FetchFarmerTotalUtilizationTask on the thread pool with [farmer id, commodity] as
     * parameters, behind a non-cancelable progress dialog. Each error path dismisses the dialog
     * first. Results fill the five utilization fields only when the returned transCode is 9030;
     * any other code, or a null result, leaves them as they were.
     */
    private void fetchFarmerUtilization(final String farmerTacID, final String commodity) {
        ArrayList<String> params = new ArrayList<>();
        params.add(farmerTacID);
        params.add(commodity);
        new FetchFarmerTotalUtilizationTask(WeighmentActivity.this, new RequestCallback() {

            ProgressDialog progressDialog = new ProgressDialog(WeighmentActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // INVALID_VERSION closes the screen once its dialog is confirmed.
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            WeighmentActivity.this.finish();
                        }
                    }).show();
                } else if (Constants.ErrorCode.USER_NOT_LOGGED_IN == transCode || Constants.TransCodes.TC_ERROR_SERVER_DOWN == transCode) {
                    // For a not-logged-in or server-down code, the socket is reset and the same
                    // request goes through executeRouteForUtilizationProcess.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForUtilizationProcess(farmerTacID, commodity);
                } else if (transCode == 542) {
                    // transCode 542 shows the server message, treating a literal "null" as empty,
                    // and logs out of the application when the dialog is confirmed.
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(WeighmentActivity.this);
                        }
                    }).show();
                } else if (Constants.ErrorCode.INCORRECT_RESPONSE == transCode) {
                    // INCORRECT_RESPONSE offers Retry. Confirming resets the socket and calls
                    // fetchFarmerUtilization again when online; when offline, an error dialog
                    // appears only if the state does not require SMS.
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (!Utils.isNetworkAvailable(WeighmentActivity.this)) {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                } else {
                                    fetchFarmerUtilization(farmerTacID, commodity);
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        // Any other error shows its message unless it is null or blank.
                        if (!(errorMsg == null || TextUtils.isEmpty(errorMsg.trim())))
                            DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (object != null) {
                    ModelFarmerUtilization farmerUtilization = (ModelFarmerUtilization) object;

                    if (farmerUtilization.getTransCode() == 9030) {
                        edtCommDailyLimit.setText(farmerUtilization.getCommodityDailyLimit());
                        edtCommDailyUtilized.setText(farmerUtilization.getCommodityDailyUtilized());
                        edtTotalUtilizationLimit.setText(farmerUtilization.getCommodityTotalUtilizationLimit());
                        edtCommTotalUtilized.setText(farmerUtilization.getCommodityTotalUtilized());
                        edtFarmerProcLimit.setText(farmerUtilization.getFarmerProcurmentLimit());
                    }
                }
            }

            @Override
            public void onProgress(int value, int total) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Builds a second FetchFarmerTotalUtilizationTask and passes it, with the same [farmer id,
     * commodity] parameters, to RouteTask on the serial executor. This task's callback has an
     * empty onComplete, so the five utilization fields are not filled on this path. Its Retry
     * resets the socket and warns when offline, without fetching again.
     */
    private void executeRouteForUtilizationProcess(final String farmerTacID, final String commodity) {
        ArrayList<String> params = new ArrayList<>();
        params.add(farmerTacID);
        params.add(commodity);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value, int total) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            WeighmentActivity.this.finish();
                        }
                    }).show();
                } else if (transCode == 542) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(WeighmentActivity.this);
                        }
                    }).show();
                } else if (Constants.ErrorCode.INCORRECT_RESPONSE == transCode) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (!Utils.isNetworkAvailable(WeighmentActivity.this)) {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!(errorMsg == null || TextUtils.isEmpty(errorMsg.trim())))
                            DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Object object) {
            }
        };

        FetchFarmerTotalUtilizationTask task = new FetchFarmerTotalUtilizationTask(WeighmentActivity.this, requestCallback);
        // RouteTask gets its own callback for its own errors: 542 logs out only if the user
        // confirms, and anything else is shown in a dialog.
        RouteTask routeTask = new RouteTask(WeighmentActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value, int total) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(WeighmentActivity.this);
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(Object object) {
            }
        }, task, params);
        // SERIAL_EXECUTOR queues this behind any earlier task on the serial executor, while the
        // direct calls in this class use the thread pool.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Runs SendWeighmentData on the thread pool with the lot as its argument, behind a
     * non-cancelable progress dialog. Error handling matches fetchFarmerUtilization, except that
     * Retry resends this lot and the not-logged-in or server-down case goes through
     * executeRouteForSendProcess. Each non-null result ends in a dialog that closes the screen.
     */
    private void executeSendProcess(final ModelNewLot entryItem){
        final ArrayList<ModelNewLot> newLotArrayList = new ArrayList<>();
        newLotArrayList.add(entryItem);
        SendWeighmentData sendWeighmentData = new SendWeighmentData(new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(WeighmentActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int value, int total) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            WeighmentActivity.this.finish();
                        }
                    }).show();
                } else if (542 == transCode) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(WeighmentActivity.this);
                        }
                    }).show();
                }
                else if (Constants.ErrorCode.INCORRECT_RESPONSE == transCode) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(WeighmentActivity.this)) {
                                    executeSendProcess(entryItem);
                                } else {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                        || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Not logged in or server down: the socket is reset and the lot is resent
                    // through RouteTask.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(entryItem);
                }
                else {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this,R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                if (object != null) {
                    ModelNewLot modelNewLot = (ModelNewLot) object;
                    // transCode 9077: the form is locked, the status returned by the response
                    // (when present) is copied onto the lot, and the lot is saved locally under
                    // "TXNS" before the success dialog closes the screen.
                    if (modelNewLot.getTranscode() == 9077) {
                        freezUi();
                        btn_submit.setVisibility(View.GONE);
                        if (modelNewLot != null && modelNewLot.getLotWeighingStatus() != null) {
                            entryItem.setLotWeighingStatus(modelNewLot.getLotWeighingStatus());
                        }
                        DatabaseUtils.insertOrUpdateNewLotDetails(WeighmentActivity.this,entryItem,"TXNS");
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot Weighment done succesfully", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    } else if (modelNewLot.getTranscode() == 1047) {
                        // transCode 1047 also locks the form and saves the lot, but with its
                        // weighing status set to "A", and shows the response's own message.
                        freezUi();
                        btn_submit.setVisibility(View.GONE);
                        entryItem.setLotWeighingStatus("A");
                        DatabaseUtils.insertOrUpdateNewLotDetails(WeighmentActivity.this,entryItem,"TXNS");
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, modelNewLot.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    } else {
                        // Any other code leaves the lot unsaved and only shows the response
                        // message before closing.
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, modelNewLot.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    }
                }
            }
        }, this);

        sendWeighmentData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,entryItem);
    }

    /**
     * Same result and error handling as executeSendProcess without a progress dialog; here the
     * SendWeighmentData task is handed to RouteTask with the lot and queued on the serial
     * executor. Its Retry calls executeSendProcess directly. It has no separate branch for the
     * not-logged-in or server-down codes, so those reach the plain message dialog.
     */
    private void executeRouteForSendProcess(final ModelNewLot entryItem) {
        final ArrayList<ModelNewLot> newLotArrayList = new ArrayList<>();
        newLotArrayList.add(entryItem);
        SendWeighmentData sendWeighmentData = new SendWeighmentData(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value, int total) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            WeighmentActivity.this.finish();
                        }
                    }).show();
                } else if (542 == transCode) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(WeighmentActivity.this);
                        }
                    }).show();
                } else if (Constants.ErrorCode.INCORRECT_RESPONSE == transCode) {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(WeighmentActivity.this)) {
                                    executeSendProcess(entryItem);
                                } else {
                                    if (!preferences.getIsStateSMSRequired()) {
                                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ModelNewLot modelNewLot = (ModelNewLot) object;
                    if (modelNewLot.getTranscode() == 9077) {
                        freezUi();
                        btn_submit.setVisibility(View.GONE);
                        if (modelNewLot != null && modelNewLot.getLotWeighingStatus() != null) {
                            entryItem.setLotWeighingStatus(modelNewLot.getLotWeighingStatus());
                        }
                        DatabaseUtils.insertOrUpdateNewLotDetails(WeighmentActivity.this,entryItem,"TXNS");
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot Weighment done succesfully", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    } else if (modelNewLot.getTranscode() == 1047) {
                        freezUi();
                        btn_submit.setVisibility(View.GONE);
                        entryItem.setLotWeighingStatus("A");
                        DatabaseUtils.insertOrUpdateNewLotDetails(WeighmentActivity.this,entryItem,"TXNS");
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, modelNewLot.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, modelNewLot.getErrorMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                WeighmentActivity.this.finish();
                            }
                        }).show();
                    }
                }
            }
        }, this);

        // RouteTask's own errors: 542 logs out after confirmation, and others show their message.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value, int total) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(WeighmentActivity.this);
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(WeighmentActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(Object object) {

            }
        }, sendWeighmentData, entryItem);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog: bag count,
     * quantity and bill number must be non-empty, the bag count must be non-zero, and farmer bags
     * must be non-empty and not exceed actual bags.
     */
    private boolean isValid(){
        if (TextUtils.isEmpty(edt_actual_nob.getText().toString().trim())){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Actual No of Bags.").show();
            return false;
        }
        if (TextUtils.isEmpty(edt_actual_quantity.getText().toString().trim())){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Actual Quantity").show();
            return false;
        }
        if (TextUtils.isEmpty(edt_manual_bill.getText().toString().trim())){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Manual bill no").show();
            return false;
        }
        // The bag count must parse as an int here; "0" or "00" is rejected as zero.
        if (Integer.parseInt(edt_actual_nob.getText().toString()) == 0){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Plese Enter Valid Actual No of Bags.").show();
            return false;
        }

        // The farmer bag field starts at "0", so this fails only when the operator has cleared it.
        if (TextUtils.isEmpty(edtFarmerNoOfBags.getText().toString().trim())){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Please Enter Farmer Gunny Bag in Numbers").show();
            return false;
        }

        // Compares as integers: e.g. 45 farmer bags against 40 actual bags fails, while 40 against
        // 40 passes.
        if (Integer.parseInt(edtFarmerNoOfBags.getText().toString()) >Integer.parseInt(edt_actual_nob.getText().toString())){
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, "Farmer Number of Bags should not be greater than actual number of bags").show();
            return false;
        }

        return true;
    }

    /**
     * Downloads the listed images on the thread pool, with a horizontal progress dialog created in
     * onStart. On completion the dialog is dismissed through runOnUiThread and the photo may be
     * reloaded; onError is empty.
     */
    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> params) {
        new DownloadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(WeighmentActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (object != null) {
                    ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) object;
                    if (list != null) {
                        if (list.size() > 0) {
                            ModelLandImageItem landImageItem = list.get(0);
                            // Only the first returned item is checked. The photo is reloaded with
                            // Picasso when that item is marked synced, tempProfileImg is set and
                            // the file now decodes to a bitmap.
                            if (landImageItem.isSynced() && tempProfileImg != null) {
                                if (Utils.getBitmapFromFile(tempProfileImg) != null) {
                                    File imgFile = new File(fileManager.getProfileImageFilePath(tempProfileImg));
                                    Picasso.with(WeighmentActivity.this).load(imgFile).into(imagePhotoDisplay);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onProgress(final int value, final int total) {
                try {
                    // Max is reset from the reported total on each update, so progress shows value
                    // out of total rather than a fixed 100; failures are logged and otherwise
                    // ignored.
                    progressDialog.setMax(total);
                    progressDialog.setProgress(value);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(final int transCode, final String errorMsg) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * SMS callback; it does nothing on this screen.
     */
    @Override
    public void onMessageReceive(int enterpriseId) {

    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Returns an empty replacement when the inserted text is a substring of the character-set
     * string, and null to keep the input as typed. The whole inserted text is tested, so one typed
     * character such as '#' or '%' is dropped, while a multi-character insertion is dropped only
     * if it appears in that string as is, e.g. "<>". A deletion has empty source, which any string
     * contains, so "" is returned, which matches the deletion.
     */
    private InputFilter blockingFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (source != null && "|;:=`~^#`'[]<>÷%".contains("" + source)) {
                return "";
            }

            return null;
        }
    };

}
