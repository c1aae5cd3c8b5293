/*
 * Runs the screen that builds a lot-wise dispatch: onCreate reads the intent's mode and object,
 * wires the views, fills the spinners and any stored lots, decides what is editable, then fetches
 * the lots offered for dispatch. Lots go into the shared static list, and setParameters keeps the
 * bags and quantity fields equal to their sums. Save validates and stores the entry through
 * performSave. Submit saves first and then sends the entry through a ScreenCallback, which can
 * retry once through RouteTask after resetting the socket. A confirmed send turns the screen to
 * view mode and writes the challan PDF.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DestinationAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.DispatchListViewAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.databinding.LayoutCreateLotwiseDispatchEntryBinding;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.LotwiseDispatchDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelDispatchTypeDetails;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.tasks.FetchLotsForDispatchTask;
import com.fenvivio.msp.pc.tasks.FetchMillDetailsTask;
import com.fenvivio.msp.pc.tasks.FetchWarehouseDetailsTask;
import com.fenvivio.msp.pc.tasks.GeneratePDFTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendLotwiseDispatchEntryTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Lot-wise (partial) dispatch entry, used instead of DispatchEntryActivity when partial dispatch
 * is on. The lots of the dispatch are picked one by one from the lots the server offers for
 * dispatch (9065), each with its pack type and bags; their sums make the dispatch's bags and
 * quantity. The destination is chosen from the warehouses or mills of the state (9049). Save
 * stores the dispatch (DISPATCH_MASTER) and its lots (LOTWISE_DISPATCH_MASTER); Submit also sends
 * it (9005), and a confirmed dispatch gets its delivery challan PDF (GeneratePDFTask).
 * <p>
 * Extras: "mode" ("mode_new", "mode_rtd" with the release order in "obj", "mode_view" or
 * "mode_edit" with the ModelLotwiseDispatchEntry in "obj"); no extras start a new entry.
 */
public class LotwiseDispatchEntryActivity extends AppCompatActivity {

    /** The lots of the dispatch on screen; DispatchListViewAdapter draws and edits this list. */
    public static ArrayList<ModelDispatchLot> lotsTobeDispatched = new ArrayList<>();
    /**
     * Static so the list adapter can reach the list view; onDestroy clears it only while it still
     * points at this screen's view.
     */
    public static ListView dispatchListView;
    /**
     * Rebuilt by updateUI on each mode change, because the adapter takes the mode when it is
     * created.
     */
    public DispatchListViewAdapter dispatchListViewAdapter;

    private LayoutCreateLotwiseDispatchEntryBinding binding;
    private AppPreferences preferences;
    /**
     * Only handleIntent and a finished send change this; "mode_rtd" never lands here, so a release
     * order runs as a new entry.
     */
    private String mMode = "mode_new";
    /**
     * Null until a stored entry is opened or the first save; performSave then reuses it, so every
     * later save and send works on this same object.
     */
    private ModelLotwiseDispatchEntry entryItem;
    private ModelDeliveryOrderHolder roDetails;
    /** Commodity and season the spinners start on: the entry's or the release order's. */
    private String mPresetCommodity, mPresetSeason;
    /**
     * Starts from the preferences in setupData and is replaced by a stored entry's own state when
     * it has one.
     */
    private String stateCode = "";
    /**
     * Set together from a suggestion pick, a release order or a stored entry; isValid needs the
     * code to be non-empty and the field's text to equal the name.
     */
    private String destinationCode = "", destinationName = "";
    private DestinationAutoSuggestAdapter mDestinationAdapter;

    private Spinner spnCommodity, spnSeasonId, spnDispatchTo, spnBagType;
    private EditText edtNoOfBags, edtQty, edtGrossQty, edtVehicleNo, edtDeliveryChallanNo;
    private AutoCompleteTextView edtWarehouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutCreateLotwiseDispatchEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new AppPreferences(this);
        // Reset on each creation so a new screen never shows the lots of an earlier one held by
        // the static field.
        lotsTobeDispatched = new ArrayList<>();
        dispatchListView = binding.dispatchListView;

        // handleIntent must run first: setupData reads the presets, roDetails and entryItem it
        // sets, and updateUI reads the lots setupData loads.
        handleIntent(getIntent());
        initActionBar();
        init();
        setupData();
        updateUI();
        // View mode cannot add lots, so the lots offered for dispatch are not fetched there.
        if (!mMode.equalsIgnoreCase("mode_view")) {
            executeFetchLotsTask();
        }
    }

    /**
     * Reads the mode and its object. A release order starts a new entry bound to that order; a
     * stored entry that was only saved opens for editing, so it can still be sent.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // No extras leave every field at its default, which is a new entry.
        if (bundle == null) return;
        String mode = bundle.getString("mode", "mode_new");
        // The mode string is compared without case, so "MODE_RTD" is taken the same way.
        if (mode.equalsIgnoreCase("mode_rtd")) {
            roDetails = (ModelDeliveryOrderHolder) bundle.getSerializable("obj");
            mPresetCommodity = roDetails.getCommodity();
            mPresetSeason = roDetails.getSeasonID();
        } else if (mode.equalsIgnoreCase("mode_view") || mode.equalsIgnoreCase("mode_edit")) {
            entryItem = (ModelLotwiseDispatchEntry) bundle.getSerializable("obj");
            // A stored entry whose status is SAVED opens editable even when view mode was asked
            // for; any other status keeps the requested mode.
            mMode = "SAVED".equalsIgnoreCase(entryItem.getStatus()) ? "mode_edit" : mode;
            mPresetCommodity = entryItem.getCommodity();
            mPresetSeason = entryItem.getSeason();
            if (!TextUtils.isEmpty(entryItem.getRoNumber())) {
                // The release order is looked up again by its number, so the screen shows the
                // stored order's current figures.
                roDetails = DatabaseUtils.getRODetailsfromDB(this, entryItem.getRoNumber());
            }
        }
    }

    private void initActionBar() {
        setSupportActionBar(binding.toolbarDispatchEntry);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The custom title bar is looked up after setCustomView, because its views exist only once
        // it is inflated.
        TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        ImageButton btnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        btnBack.setOnClickListener(onCancelClickListener);
        // The title carries the center id from the preferences, e.g. the dispatch entry label
        // followed by " - " and the id.
        txtTitle.setText(getString(R.string.str_menu_screen_en_lbl_dispatch_entry) + " - " + preferences.getCenterID());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void init() {
        spnCommodity = binding.layoutCreateDispatchEntrySpnDelOrdCommodity;
        spnSeasonId = binding.layoutCreateDispatchEntryEdtDelSeasonId;
        spnDispatchTo = binding.layoutCreateDispatchEntrySpnDelOrdMill;
        spnBagType = binding.layoutCreateDispatchEntryEdtBagType;
        edtNoOfBags = binding.layoutCreateDispatchEntryEdtNoOfBgs;
        edtQty = binding.layoutCreateDispatchEntryEdtVehQty;
        edtGrossQty = binding.layoutCreateDispatchEntryEdtVehGrsQty;
        edtVehicleNo = binding.layoutCreateDispatchEntryEdtVehNo;
        edtDeliveryChallanNo = binding.layoutCreateDispatchEntryEdtChallanNo;
        edtWarehouse = binding.layoutDispatchEntryInfoDetRegEdtWarehouse;

        // A lot-wise dispatch has no assaying or rejection, so those parts of the layout stay hidden.
        View[] unused = {binding.layoutCreateDispatchEntryBtnAssaying, binding.layoutBagReceiptDetailsLayoutAssayingRejection,
                binding.layoutBagReceiptDetailsLayoutRejection, binding.layoutCreateDispatchEntryLayoutParamsParent,
                binding.layoutCreateDispatchEntryTableLayoutConfirmedBags, binding.layoutCreateDispatchEntryTotAccQty,
                binding.layoutCreateDispatchEntryTotRejQty, binding.layoutCreateDispatchEntryTxtTotAccQty,
                binding.layoutCreateDispatchEntryTxtTotRejQty, binding.layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs,
                binding.layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs, binding.layoutCreateDispatchEntryTxtAssayAcceptQty,
                binding.layoutCreateDispatchEntryEdtAssayAcceptQty, binding.layoutCreateDispatchEntryTxtAssayRejectNoOfBgs,
                binding.layoutCreateDispatchEntryEdtAssayRejectNoOfBgs, binding.layoutCreateDispatchEntryTxtAssayRejectQty,
                binding.layoutCreateDispatchEntryEdtAssayRejectQty, binding.layoutCreateDispatchEntryTxtRejectNoOfBags,
                binding.layoutCreateDispatchEntryEdtRejectNoOfBags, binding.layoutCreateDispatchEntryTxtRejectQty,
                binding.layoutCreateDispatchEntryEdtRejectQty, binding.layoutCreateDispatchEntryTxtTotAccNoOfBgs,
                binding.layoutCreateDispatchEntryEdtTotAccNoOfBgs, binding.layoutCreateDispatchEntryTxtTotRejNoOfBgs,
                binding.layoutCreateDispatchEntryEdtTotRejNoOfBgs, binding.layoutOrderDetailTblAssayingRejectDetailsHeader,
                binding.layoutOrderDetailTblRejectDetailsHeader, binding.layoutReceiptDetailsAssayingRejectLblDetails,
                binding.layoutReceiptDetailsAssayingRejectLblLotId, binding.layoutReceiptDetailsAssayingRejectLblNob,
                binding.layoutReceiptDetailsAssayingRejectLblQty, binding.layoutReceiptDetailsRejectLblDetails,
                binding.layoutReceiptDetailsRejectLblLotId, binding.layoutReceiptDetailsRejectLblNob,
                binding.layoutReceiptDetailsRejectLblQty};
        // GONE rather than INVISIBLE so the hidden parts take no space in the layout.
        for (View view : unused) {
            view.setVisibility(View.GONE);
        }
        // Read-only fields: ids, stock, release order and the sums of the lots.
        View[] readOnly = {binding.layoutCreateDispatchEntryEdtDispatchId, binding.layoutCreateDispatchEntryEdtInventoryQty,
                binding.layoutCreateDispatchEntryEdtRoNo, binding.layoutCreateDispatchEntryEdtRoQty,
                binding.layoutDispatchEntryInfoDetRegEdtState, edtNoOfBags, edtQty};
        // The bags and quantity fields are disabled because setParameters fills them from the
        // lots; typing there could disagree with the list.
        for (View view : readOnly) {
            view.setEnabled(false);
        }

        binding.addDispatchRow.setOnClickListener(onAddLotClickListener);
        binding.layoutCreateDispatchEntryBtnCancel.setOnClickListener(onCancelClickListener);
        binding.layoutCreateDispatchEntryBtnSave.setOnClickListener(onSaveClickListener);
        binding.layoutCreateDispatchEntryBtnSubmit.setOnClickListener(onSubmitClickListener);
        binding.layoutCreateDispatchEntryBtnPrint.setOnClickListener(onPrintClickListener);
        binding.layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse.setOnClickListener(onFetchDestinationClickListener);
        // A threshold of 1 starts suggesting after the first typed character.
        edtWarehouse.setThreshold(1);
        edtWarehouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is into the adapter's suggestion list, which holds what is shown
                // after filtering, not the full destination list.
                ModelDispatchTypeDetails destination = mDestinationAdapter.getSuggestionList().get(position);
                destinationCode = destination.getDestinationCode();
                destinationName = destination.getDestinationName();
            }
        });
    }

    /**
     * Fills the spinners and fields: commodities from the inventory, dispatch types from the
     * settings, and for a stored entry or a release order their own values.
     */
    private void setupData() {
        ArrayList<String> commodities = new ArrayList<>();
        // Index 0 is the "-Select-" placeholder; every check in this class treats position 0 as
        // nothing chosen.
        commodities.add("-Select-");
        for (ModelViewInventory item : DatabaseUtils.getAllCommoditiesFromViewInventory(this)) {
            commodities.add(item.getCommodity());
        }
        // A stored entry or release order whose commodity is no longer in the inventory still gets
        // its commodity listed, so it can be shown and selected.
        if (!TextUtils.isEmpty(mPresetCommodity) && !commodities.contains(mPresetCommodity)) {
            commodities.add(mPresetCommodity);
        }
        spnCommodity.setAdapter(new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities));
        spnCommodity.setSelection(TextUtils.isEmpty(mPresetCommodity) ? 0 : Utils.getIndex(mPresetCommodity, commodities));
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each commodity change rebuilds season and bag type, which starts them on
                // "-Select-" unless the commodity is the preset one.
                setSeasonAndBagTypeAdapters();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder, so no stock is looked up for it and the field
                // keeps its last value.
                if (position != 0) {
                    binding.layoutCreateDispatchEntryEdtInventoryQty.setText(String.valueOf(DatabaseUtils.getQuantityOnSeasonIdForCommodity(
                            LotwiseDispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString())));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Called once here as well, so the season and bag type lists are filled before any
        // selection callback runs.
        setSeasonAndBagTypeAdapters();

        ArrayList<String> dispatchTypes = new ArrayList<>();
        dispatchTypes.add("-Select-");
        // Only the dispatch types the settings allow are offered: "WH" for warehouse, "ML" for
        // mill.
        if (preferences.getIsDispatchToWarehouse()) dispatchTypes.add("WH");
        if (preferences.getIsDispatchToMill()) dispatchTypes.add("ML");

        stateCode = preferences.getStateCode();
        if (roDetails != null && entryItem == null) {
            // The release order fixes the destination.
            String type = roDetails.getDestinationType();
            // The destination code depends on the order's type: a mill order uses its mill id, any
            // other type its warehouse code.
            destinationCode = "ML".equalsIgnoreCase(type) ? roDetails.getMillId() : roDetails.getWarehouseCode();
            // The name falls back to the code, e.g. a mill order "M1" with no warehouse name shows
            // "M1"; field text and destinationName then match, as isValid needs.
            destinationName = TextUtils.isEmpty(roDetails.getWarehouseName()) ? destinationCode : roDetails.getWarehouseName();
            // A type the settings do not allow is still added, so the order's own type can be
            // selected.
            if (!TextUtils.isEmpty(type) && !dispatchTypes.contains(type)) dispatchTypes.add(type);
        } else if (entryItem != null) {
            // An entry stored without a state code keeps the state from the preferences.
            stateCode = TextUtils.isEmpty(entryItem.getStateCode()) ? stateCode : entryItem.getStateCode();
            destinationCode = entryItem.getDestinationCode();
            destinationName = TextUtils.isEmpty(entryItem.getDestinationName()) ? destinationCode : entryItem.getDestinationName();
            if (!TextUtils.isEmpty(entryItem.getDispatchType()) && !dispatchTypes.contains(entryItem.getDispatchType())) {
                dispatchTypes.add(entryItem.getDispatchType());
            }
        }
        binding.layoutDispatchEntryInfoDetRegEdtState.setText(DatabaseUtils.getStateNameFromStateCode(this, stateCode));
        edtWarehouse.setText(destinationName);

        spnDispatchTo.setAdapter(new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchTypes));
        // The stored entry's type wins over the release order's; with neither, the spinner starts
        // on "-Select-".
        String presetType = entryItem != null ? entryItem.getDispatchType() : roDetails != null ? roDetails.getDestinationType() : null;
        spnDispatchTo.setSelection(TextUtils.isEmpty(presetType) ? 0 : Utils.getIndex(presetType, dispatchTypes));
        spnDispatchTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Taken when the listener is created, after the preset selection, so the first
            // callback for that preset does not clear the preset destination.
            private int mLastPosition = spnDispatchTo.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A destination chosen under another dispatch type no longer applies.
                if (position != mLastPosition) {
                    mLastPosition = position;
                    destinationCode = "";
                    destinationName = "";
                    edtWarehouse.setText("");
                }
                // Until the fetch button brings the server's list, suggestions come from the
                // warehouses stored by earlier fetches.
                if (position != 0 && spnDispatchTo.isEnabled()) {
                    setDestinationAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (roDetails != null) {
            binding.layoutCreateDispatchEntryEdtRoNo.setText(roDetails.getDeliveryOrderId());
            try {
                // The balance of the order: its final quantity less what is already dispatched.
                double balance = Double.parseDouble(roDetails.getFinalDoQty()) - Double.parseDouble(roDetails.getDispatchQty());
                binding.layoutCreateDispatchEntryEdtRoQty.setText(String.valueOf(Math.max(balance, 0)));
            } catch (Exception e) {
                binding.layoutCreateDispatchEntryEdtRoQty.setText("");
            }
        }

        if (entryItem != null) {
            binding.layoutCreateDispatchEntryEdtDispatchId.setText(entryItem.getDispatchId());
            edtVehicleNo.setText(entryItem.getVehicleNumber());
            // The gross quantity is shown as stored, e.g. 0 shows as "0.0" for an entry saved
            // without one.
            edtGrossQty.setText(String.valueOf(entryItem.getGrossQty()));
            edtDeliveryChallanNo.setText(entryItem.getDelievryChallanNo());
            if (entryItem.getModelDispatchLots() != null) {
                for (ModelDispatchLot stored : entryItem.getModelDispatchLots()) {
                    // Stored lots carry the bags and quantity dispatched from them as their own
                    // (as the truck sheet reads them); the lot's details come from the lots
                    // offered for dispatch.
                    ModelDispatchLot lot = DatabaseUtils.getLotsDetailsForLotWiseDispatch(this, stored.getLot_no());
                    lot.setLot_no(stored.getLot_no());
                    lot.setPack_type(stored.getPack_type());
                    lot.setCommodity(stored.getCommodity());
                    lot.setSeason_id(stored.getSeason_id());
                    lot.setDispatchId(stored.getDispatchId());
                    // The stored lot's bags and quantity become the amounts to dispatch, so
                    // setParameters sums them like freshly added lots.
                    lot.setBags_to_be_dispatch(stored.getLot_no_of_bags());
                    lot.setQuantity_to_be_dispatch(stored.getLot_quantity());
                    lotsTobeDispatched.add(lot);
                }
            }
            // Called even with no stored lots, which then leaves the sum fields empty.
            setParameters(lotsTobeDispatched, "add");
        }
    }

    /** Season and bag type choices of the selected commodity, starting on the preset ones. */
    private void setSeasonAndBagTypeAdapters() {
        ArrayList<String> seasons = new ArrayList<>();
        seasons.add("-Select-");
        ArrayList<String> bagTypes = new ArrayList<>();
        bagTypes.add("-Select-");
        String commodity = spnCommodity.getSelectedItem().toString();
        // The preset season and bag type apply only while the selected commodity is the preset
        // one.
        boolean isPreset = commodity.equals(mPresetCommodity);
        // With the placeholder selected, both lists hold only "-Select-".
        if (spnCommodity.getSelectedItemPosition() != 0) {
            for (ModelViewInventory item : DatabaseUtils.getSeasonIdForCommodity(this, commodity)) {
                seasons.add(item.getSeasonId());
            }
            for (ModelCommodity bag : DatabaseUtils.getBagTypeByCommodity(this, commodity, preferences.getCenterID())) {
                bagTypes.add(bag.getPackType());
            }
        }
        // A preset season missing from the inventory is appended so a stored entry still shows its
        // season.
        if (isPreset && !TextUtils.isEmpty(mPresetSeason) && !seasons.contains(mPresetSeason)) {
            seasons.add(mPresetSeason);
        }
        spnSeasonId.setAdapter(new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasons));
        spnSeasonId.setSelection(isPreset && !TextUtils.isEmpty(mPresetSeason) ? Utils.getIndex(mPresetSeason, seasons) : 0);
        spnBagType.setAdapter(new ArrayAdapter<>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagTypes));
        // Only a stored entry restores its bag type; a release order leaves bag type on
        // "-Select-".
        if (entryItem != null && isPreset && !TextUtils.isEmpty(entryItem.getBagType())) {
            spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), bagTypes));
        }
    }

    /** Suggests the destinations of the selected type: the given list, or the stored warehouses when null. */
    private void setDestinationAdapter(ArrayList<ModelDispatchTypeDetails> destinations) {
        // The adapter gets the state code and the selected dispatch type, so a later fetch or type
        // change needs a new adapter, not an update.
        mDestinationAdapter = new DestinationAutoSuggestAdapter(this, destinations, stateCode, spnDispatchTo.getSelectedItem().toString());
        edtWarehouse.setAdapter(mDestinationAdapter);
    }

    /** Enables the inputs of the mode: nothing in view mode, no destination under a release order. */
    private void updateUI() {
        boolean editable = !mMode.equalsIgnoreCase("mode_view");
        // A release order fixes the destination, so type, destination field and fetch button stay
        // disabled even while editing.
        boolean destinationFree = editable && roDetails == null;
        edtVehicleNo.setEnabled(editable);
        edtGrossQty.setEnabled(editable);
        edtDeliveryChallanNo.setEnabled(editable);
        spnBagType.setEnabled(editable);
        spnDispatchTo.setEnabled(destinationFree);
        edtWarehouse.setEnabled(destinationFree);
        binding.layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse.setEnabled(destinationFree);
        // Commodity and season stay free only while no lot is listed, so every listed lot matches
        // them.
        setCommoditySeasonSpinnersEnabled(lotsTobeDispatched.isEmpty());

        int editVisibility = editable ? View.VISIBLE : View.GONE;
        binding.addDispatchRow.setVisibility(editVisibility);
        binding.layoutCreateDispatchEntryBtnSave.setVisibility(editVisibility);
        binding.layoutCreateDispatchEntryBtnSubmit.setVisibility(editVisibility);
        binding.layoutTableRowForInventory.setVisibility(editVisibility);
        // The print button shows only for a confirmed entry, in any mode.
        binding.layoutCreateDispatchEntryBtnPrint.setVisibility(isConfirmed() ? View.VISIBLE : View.GONE);
        binding.layoutTableRowForDispatchid.setVisibility(entryItem != null ? View.VISIBLE : View.GONE);
        binding.layoutTableRowForRoNo.setVisibility(roDetails != null ? View.VISIBLE : View.GONE);
        // The order's balance row shows only while editing; view mode shows the order number
        // alone.
        binding.layoutTableRowForRoQty.setVisibility(roDetails != null && editable ? View.VISIBLE : View.GONE);

        // The adapter hides the remove buttons and locks the lot dialog by mode.
        dispatchListViewAdapter = new DispatchListViewAdapter(this, lotsTobeDispatched, mMode);
        dispatchListView.setAdapter(dispatchListViewAdapter);
        // The list sits inside a scrolling layout, so its height is set from its rows; this must
        // follow each change of rows.
        Utils.setListViewHeightBasedOnItems(dispatchListView);
    }

    private boolean isConfirmed() {
        // entryItem is the same object that a successful send marks CONFIRMED, so after a send
        // this turns true without reloading.
        return entryItem != null && "CONFIRMED".equalsIgnoreCase(entryItem.getStatus());
    }

    @Override
    protected void onDestroy() {
        // A newer screen may already have put its own view in the static field; only this screen's
        // view is cleared.
        if (dispatchListView == binding.dispatchListView) {
            dispatchListView = null;
        }
        super.onDestroy();
    }

    /**
     * Commodity and season can change only while no lot is listed; a release order or view mode
     * keeps them fixed.
     */
    public void setCommoditySeasonSpinnersEnabled(boolean enabled) {
        // A false argument always disables both; a true one still keeps them fixed under a release
        // order or in view mode.
        boolean free = enabled && roDetails == null && !mMode.equalsIgnoreCase("mode_view");
        spnCommodity.setEnabled(free);
        spnSeasonId.setEnabled(free);
    }

    /**
     * Shows the dispatch's bags and quantity, the sums over its lots, after a lot was added,
     * edited ("add") or removed ("delete"). Adding locks commodity and season.
     */
    public void setParameters(ArrayList<ModelDispatchLot> lots, String action) {
        BigDecimal bags = BigDecimal.ZERO;
        BigDecimal qty = BigDecimal.ZERO;
        for (ModelDispatchLot lot : lots) {
            // BigDecimal keeps decimal sums exact, e.g. 10.1 plus 20.2 gives 30.3, which double
            // addition would not print.
            try {
                bags = bags.add(new BigDecimal(lot.getBags_to_be_dispatch().trim()));
                qty = qty.add(new BigDecimal(lot.getQuantity_to_be_dispatch().trim()));
            } catch (Exception e) {
                // A lot whose bags or quantity do not parse is logged and skipped; if only its
                // quantity fails, its bags are already in the sum.
                Logger.log(e);
            }
        }
        // toPlainString avoids exponent notation; an empty list leaves both fields blank rather
        // than "0".
        edtNoOfBags.setText(lots.isEmpty() ? "" : bags.toPlainString());
        edtQty.setText(lots.isEmpty() ? "" : qty.toPlainString());
        // Only "add" changes the spinners; "delete" leaves them as they are.
        if ("add".equalsIgnoreCase(action)) {
            setCommoditySeasonSpinnersEnabled(false);
        }
    }

    /**
     * Fetches the lots the server offers for dispatch (9065) and stores them for the lot dialog.
     * Without a network the dialog offers the lots of the last fetch.
     */
    public void executeFetchLotsTask() {
        // Without a network nothing is fetched and no message is shown; the dialog uses the lots
        // stored by the last fetch.
        if (Utils.isNetworkAvailable(this)) {
            executeFetchLotsTask(false);
        }
    }

    private void executeFetchLotsTask(boolean isRouted) {
        // Each call gets its own callback; reroute repeats this same fetch routed, and a routed
        // callback shows no progress dialog.
        ScreenCallback callback = new ScreenCallback(isRouted) {
            @Override
            void reroute() {
                executeFetchLotsTask(true);
            }

            @Override
            public void onComplete(Object data) {
                dismissProgress();
                ArrayList<ModelDispatchLot> lots = new ArrayList<>();
                if (data != null) {
                    for (ModelDispatchLot lot : (ArrayList<ModelDispatchLot>) data) {
                        // Only rows carrying transaction code 9065 are kept before storing.
                        if (lot.getTranscode() == 9065) lots.add(lot);
                    }
                    // Nothing is stored when the task returns null data.
                    DatabaseUtils.insertLotsForLotwiseDispatch(LotwiseDispatchEntryActivity.this, lots);
                }
            }
        };
        start(new FetchLotsForDispatchTask(this, callback), null, callback, isRouted);
    }

    /** Fetches the warehouses or mills (by the dispatch type) of the state (9049) for the destination field. */
    private void executeFetchDestinationsTask(boolean isRouted) {
        // The task reads its values in order: the state code first, then the dispatch type.
        ArrayList<String> values = new ArrayList<>();
        values.add(stateCode);
        values.add(spnDispatchTo.getSelectedItem().toString());
        ScreenCallback callback = new ScreenCallback(isRouted) {
            @Override
            void reroute() {
                executeFetchDestinationsTask(true);
            }

            @Override
            public void onComplete(Object data) {
                dismissProgress();
                ArrayList<ModelDispatchTypeDetails> destinations = (ArrayList<ModelDispatchTypeDetails>) data;
                // The transaction code is compared as a string on the first row; an empty list or
                // another code leaves the current suggestions in place.
                if (destinations != null && !destinations.isEmpty() && "9049".equals(destinations.get(0).getTranscode())) {
                    setDestinationAdapter(destinations);
                    // The field is cleared so the user picks from the new list, which sets
                    // destinationCode and destinationName together.
                    edtWarehouse.setText("");
                    edtWarehouse.requestFocus();
                }
            }
        };
        // "ML" fetches mills; any other type fetches warehouses.
        AsyncTask task = "ML".equalsIgnoreCase(values.get(1)) ? new FetchMillDetailsTask(this, callback) : new FetchWarehouseDetailsTask(this, callback);
        start(task, values, callback, isRouted);
    }

    /** Sends the dispatch (9005); once confirmed, the screen turns to view mode and writes the challan. */
    private void executeDispatchProcess(final ModelLotwiseDispatchEntry entry, boolean isRouted) {
        ScreenCallback callback = new ScreenCallback(isRouted) {
            @Override
            void reroute() {
                executeDispatchProcess(entry, true);
            }

            @Override
            public void onComplete(Object data) {
                dismissProgress();
                String[] details = (String[]) data;
                // No data means no dialog and no status change; the entry stays saved.
                if (details == null) return;
                if ("9005".equals(details[0])) {
                    // The task marked the dispatch confirmed; its truck sheet number is kept with it.
                    entry.setStatus("CONFIRMED");
                    // The truck sheet number is read from index 7 of the returned details.
                    entry.setTruckSheetNo(details[7]);
                    // The dispatch row is written again with status CONFIRMED and its truck sheet
                    // number, replacing the SAVED state on record.
                    DatabaseUtils.insertDispatchEntry(LotwiseDispatchEntryActivity.this, toDispatchEntry(entry));
                    DialogUtils.getSimpleDialog(LotwiseDispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                            "Dispatch entry sent successfully.", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // The switch happens only after the user closes the success
                                    // dialog, and the PDF is written after that.
                                    mMode = "mode_view";
                                    updateUI();
                                    new GeneratePDFTask(entry, LotwiseDispatchEntryActivity.this).execute(entry);
                                }
                            }).show();
                } else if ("934".equals(details[0])) {
                    // This code turns the screen to view mode without changing the entry's status,
                    // so the print button stays hidden.
                    mMode = "mode_view";
                    updateUI();
                }
            }
        };
        start(new SendLotwiseDispatchEntryTask(this, callback), entry, callback, isRouted);
    }

    /**
     * Runs a server task: directly, or through RouteTask after the business socket was reset,
     * which then starts it. Only RouteTask's own errors come back through its callback.
     */
    private void start(AsyncTask task, Object param, final RequestCallback callback, boolean isRouted) {
        if (!isRouted) {
            // A direct call runs on the shared thread pool with the param passed to
            // doInBackground.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
            return;
        }
        // The task and its param are handed to RouteTask on the serial executor; RouteTask's own
        // progress and completion are ignored, since the task reports to the given callback.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onError(int transCode, String msg) {
                callback.onError(transCode, msg);
            }

            @Override
            public void onComplete(Object data) {
            }
        }, task, param).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Callback of this screen's server tasks, with the sibling screens' handling: a progress
     * dialog while a direct call runs; 915 and -9999 reset the business socket and send the
     * request once more through RouteTask; 542 logs out; any other error is shown.
     */
    private abstract class ScreenCallback implements RequestCallback {
        /**
         * Fixed at creation; a rerouted call is built with a new callback whose flag is true.
         */
        private final boolean mIsRouted;
        /**
         * Belongs to this callback alone, so each request dismisses only its own dialog.
         */
        private ProgressDialog mProgressDialog;

        ScreenCallback(boolean isRouted) {
            mIsRouted = isRouted;
        }

        /** Sends the same request again through RouteTask. */
        abstract void reroute();

        @Override
        public void onStart() {
            // A routed task starts on RouteTask's worker thread, where no dialog can be shown.
            if (!mIsRouted) {
                mProgressDialog = new ProgressDialog(LotwiseDispatchEntryActivity.this);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage("Please wait...");
                mProgressDialog.show();
            }
        }

        @Override
        public void onProgress(int progress, int total) {
        }

        @Override
        public void onError(int transCode, String msg) {
            dismissProgress();
            // The reroute happens only on a direct call; a routed call failing with the same code
            // falls through and is shown, so a request is retried at most once.
            if ((transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) && !mIsRouted) {
                NetworkUtils.resetBusinessSocket();
                reroute();
            } else if (transCode == 542) {
                DialogUtils.getSimpleDialog(LotwiseDispatchEntryActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        Utils.logoutFromApplication(LotwiseDispatchEntryActivity.this);
                    }
                }).show();
            } else {
                // An empty or blank server message is replaced by the generic incorrect-response
                // text.
                showMessage(TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim()) ? getString(R.string.app_err_incorrect_response_from_server) : msg);
            }
        }

        void dismissProgress() {
            // The null check covers routed calls, which never create a dialog.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Checks the entry before it is saved or sent; the first failing rule is shown.
     */
    private boolean isValid() {
        double qty = 0, grossQty = 0;
        try {
            // If the quantity fails to parse, the gross quantity is not read either, and both stay
            // 0.
            qty = Double.parseDouble(edtQty.getText().toString());
            grossQty = Double.parseDouble(edtGrossQty.getText().toString());
        } catch (Exception e) {
            // An empty or malformed quantity stays 0 and is reported below.
        }
        if (TextUtils.isEmpty(stateCode)) {
            showMessage(getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state));
        } else if (spnCommodity.getSelectedItemPosition() == 0) {
            showMessage(getString(R.string.str_farmer_land_details_en_err_comm));
        } else if (spnSeasonId.getSelectedItemPosition() == 0) {
            showMessage(getString(R.string.str_menu_screen_en_lbl_dispatch_entry_season_id));
        } else if (spnDispatchTo.getSelectedItemPosition() == 0) {
            showMessage("Please select dispatch to.");
        } else if (TextUtils.isEmpty(destinationCode) || !edtWarehouse.getText().toString().equals(destinationName)) {
            showMessage("Please enter valid destination");
        } else if (spnBagType.getSelectedItemPosition() == 0) {
            showMessage("Please select bag type.");
        } else if (lotsTobeDispatched.isEmpty()) {
            showMessage("Please add lots to be dispatched.");
        } else if (TextUtils.isEmpty(edtVehicleNo.getText().toString().trim())) {
            showMessage(getString(R.string.str_dis_entry_en_lbl_err_veh_no));
        } else if (qty <= 0) {
            showMessage(getString(R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero));
        } else if (grossQty <= 0) {
            showMessage(getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty));
        } else if (grossQty < qty) {
            showMessage(getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_gtrr_gross_qty));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stores the entry with its lots under its dispatch id (a new entry gets one, status SAVED)
     * and returns it.
     */
    private ModelLotwiseDispatchEntry performSave() throws ParseException {
        // The same timestamp is used for created and modified dates of a new entry.
        String now = Utils.getSQLiteDate(Utils.getDate());
        // A stored or earlier saved entry keeps its dispatch id, so repeated saves write under the
        // same id.
        if (entryItem == null) {
            entryItem = new ModelLotwiseDispatchEntry(Utils.generateLotwiseDispatchId(this), "", 0, 0, 0, 0,
                    now, now, "SAVED", false, null, 0, null);
        }
        entryItem.setVehicleNumber(edtVehicleNo.getText().toString().trim());
        // intValue drops any fraction of the summed bags, e.g. "12.5" stores 12.
        entryItem.setDispatchedNoOfBags(new BigDecimal(edtNoOfBags.getText().toString()).intValue());
        entryItem.setDispatchedQty(Double.parseDouble(edtQty.getText().toString()));
        entryItem.setGrossQty(Double.parseDouble(edtGrossQty.getText().toString()));
        entryItem.setBagType(spnBagType.getSelectedItem().toString());
        entryItem.setDelievryChallanNo(edtDeliveryChallanNo.getText().toString().trim());
        entryItem.setCommodity(spnCommodity.getSelectedItem().toString());
        // The chained setters return the entry, so state, season and type are set in one
        // statement.
        entryItem.setStateCode(stateCode).setSeason(spnSeasonId.getSelectedItem().toString())
                .setDispatchType(spnDispatchTo.getSelectedItem().toString());
        entryItem.setDestinationCode(destinationCode);
        entryItem.setDestinationName(destinationName);
        entryItem.setRoNumber(roDetails != null ? roDetails.getDeliveryOrderId() : null);
        entryItem.setModifiedDate(now);
        // Every listed lot is tagged with the dispatch id before storing, so the lots can be found
        // under their dispatch.
        for (ModelDispatchLot lot : lotsTobeDispatched) {
            lot.setDispatchId(entryItem.getDispatchId());
        }
        // A new list is stored, so adding or removing lots on screen changes the entry's list only
        // at the next save.
        entryItem.setModelDispatchLots(new ArrayList<>(lotsTobeDispatched));
        DatabaseUtils.insertDispatchEntry(this, toDispatchEntry(entryItem));
        DatabaseUtils.insertLotwiseDispatchLots(this, entryItem);
        // A new entry shows its generated id at once.
        binding.layoutCreateDispatchEntryEdtDispatchId.setText(entryItem.getDispatchId());
        binding.layoutTableRowForDispatchid.setVisibility(View.VISIBLE);
        return entryItem;
    }

    /** The dispatch row (DISPATCH_MASTER) of a lot-wise entry; the truck sheet and the list read it. */
    private ModelDispatchEntry toDispatchEntry(ModelLotwiseDispatchEntry entry) {
        // The counts, quantities, dates and status come straight from the lot-wise entry; a SAVED
        // or CONFIRMED status carries over as it is.
        ModelDispatchEntry dispatch = new ModelDispatchEntry(entry.getDispatchId(), entry.getVehicleNumber(), entry.getDispatchedNoOfBags(),
                entry.getDispatchedQty(), 0, 0, entry.getCreatedDate(), entry.getModifiedDate(), entry.getStatus(), false,
                entry.getCommodity(), entry.getGrossQty(), entry.getDelievryChallanNo());
        dispatch.setStateCode(entry.getStateCode()).setSeason(entry.getSeason()).setDispatchType(entry.getDispatchType());
        dispatch.setDestinationCode(entry.getDestinationCode());
        dispatch.setDestinationName(entry.getDestinationName());
        dispatch.setRoNumber(entry.getRoNumber());
        dispatch.setBagType(entry.getBagType());
        dispatch.setTruckSheetNumber(entry.getTruckSheetNo());
        // The dispatch date is the last modified date, which a send does not update.
        dispatch.setDispatchDate(entry.getModifiedDate());
        return dispatch;
    }

    private void showMessage(String message) {
        DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, message).show();
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /** Opens the lot dialog for a new lot of the selected commodity and season. */
    View.OnClickListener onAddLotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Lots are filtered by commodity and season, so both must be chosen before the dialog
            // opens.
            if (spnCommodity.getSelectedItemPosition() == 0) {
                showMessage(getString(R.string.str_farmer_land_details_en_err_comm));
                return;
            }
            if (spnSeasonId.getSelectedItemPosition() == 0) {
                showMessage(getString(R.string.str_menu_screen_en_lbl_dispatch_entry_season_id));
                return;
            }
            String commodity = spnCommodity.getSelectedItem().toString();
            String season = spnSeasonId.getSelectedItem().toString();
            ArrayList<ModelDispatchLot> lots = new ArrayList<>();
            for (ModelDispatchLot lot : DatabaseUtils.getLotsForLotWiseDispatch(LotwiseDispatchEntryActivity.this, commodity)) {
                // The stored lots are read by commodity and kept only for the selected season.
                if (season.equals(lot.getSeason_id())) lots.add(lot);
            }
            if (lots.isEmpty()) {
                showMessage("No lots available for dispatch.");
                return;
            }
            try {
                // A new lot is picked freely, so the dialog gets "mode_new" even while editing.
                DialogUtils.dialoglotwiseDispatch(new ModelDispatchLot(), lotsTobeDispatched.size(), "mode_new",
                        LotwiseDispatchEntryActivity.this, new LotwiseDispatchDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed, ModelDispatchLot lot, int position) {
                                if (isActionConfirmed) {
                                    // A confirmed lot is appended, then the list, its height and
                                    // the sums are refreshed in that order.
                                    lotsTobeDispatched.add(lot);
                                    dispatchListViewAdapter.notifyDataSetChanged();
                                    Utils.setListViewHeightBasedOnItems(dispatchListView);
                                    setParameters(lotsTobeDispatched, "add");
                                }
                            }
                        }, lots, commodity, season, lotsTobeDispatched);
            } catch (ParseException e) {
                Logger.log(e);
            }
        }
    };

    View.OnClickListener onFetchDestinationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The fetch needs a dispatch type, since it decides whether mills or warehouses are
            // asked for.
            if (spnDispatchTo.getSelectedItemPosition() == 0) {
                showMessage("Please select dispatch to.");
            } else if (!Utils.isNetworkAvailable(LotwiseDispatchEntryActivity.this)) {
                DialogUtils.getSimpleDialog(LotwiseDispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
            } else {
                executeFetchDestinationsTask(false);
            }
        }
    };

    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An invalid entry shows its first failing rule and is not stored.
            if (!isValid()) return;
            try {
                performSave();
                showMessage("Record saved successfully.");
            } catch (Exception e) {
                Logger.log(e);
                showMessage("Error occured while saving data.");
            }
        }
    };

    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isValid()) return;
            ModelLotwiseDispatchEntry entry;
            try {
                // The entry is stored as SAVED before sending, so a failed or offline send leaves
                // it to reopen in edit mode.
                entry = performSave();
            } catch (Exception e) {
                Logger.log(e);
                showMessage("Error occured while saving data.");
                return;
            }
            // The entry stays saved when it cannot be sent now.
            if (Utils.isNetworkAvailable(LotwiseDispatchEntryActivity.this)) {
                // The routed flag starts false, so this first attempt shows a progress dialog and
                // may be retried once.
                executeDispatchProcess(entry, false);
            } else {
                DialogUtils.getSimpleDialog(LotwiseDispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
            }
        }
    };

    /** Writes the delivery challan (truck sheet) PDF of a confirmed dispatch. */
    View.OnClickListener onPrintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The PDF is written only for a confirmed entry, from the entry on screen.
            if (isConfirmed()) {
                new GeneratePDFTask(entryItem, LotwiseDispatchEntryActivity.this).execute(entryItem);
            } else {
                showMessage("Dispatch details are not yet submitted.");
            }
        }
    };
}
