package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DispatchToAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.ViewDispatchQrDataActivity;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Screen for creating, editing or viewing one dispatch entry. The mode comes from the launching
 * intent and decides which listeners are wired and whether saving is possible.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private EditText edtVehicleNo, edtDispatchId, edtQty, edtGrossQty, edtNoOfBags, edtInventoryQty, edtOldGunnyBags, edtNewGunnyBags, edtDistance;
    private AutoCompleteTextView edtState, edtWarehouse;
    private Spinner spnSeasonId, spnCommodity, spnBagType, spnDispatchTo;

    private ModelDispatchEntry entryItem;
    private ArrayList<String> dispatchFromList = new ArrayList<>();
    ArrayList<String> centerCodeList = new ArrayList<>();
    private AppPreferences preferences = null;
    private String mMode = "mode_new";

    private ImageButton btnSubmit, btnSave, btnCancel, btnPrint, ibDispatchDate;
    private Button btnAssaying, btnScanGunnyBags;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private EditText edtDispatchDate, edtDeliveryChallanNo, edtCMRDepositDate, edtCMRQty;
    private Spinner spnDispatchFrom;
    private String warehouseCode, stateCode, dispatchId, dispatchDate;
    HashMap<String, String> dispatchType;
    private ModelDeliveryOrderHolder roDetails;

    DateFormat dateFormat;
    DateFormat dateTimeFormat;
    private ArrayList<String> lotQrList;
    boolean isScanQrflag;
    ModelDispatchEntry gateEntryItem;

    View.OnClickListener onDispatchDateClickListener, onCancelClickListener, onAssayingParamsListener, onSaveClickListener, onSubmitClickListener, onPrintClickListener;

    View.OnFocusChangeListener onStateFocusChangeListener, onDestinationFocusChangeListener;

    /**
     * Loads the godown names for display and their codes in parallel lists for the given season.
     * Both lists come from the same query with a different flag, so their orders must match.
     */
    private void setCenterGodownAdapter(String seasonId) {

        dispatchFromList = DatabaseUtils.getCenterGodownMasterList1(this, false, seasonId);
        // The placeholder goes only into the display list. Every position read from
        // spnDispatchFrom must therefore subtract one to index centerCodeList.
        dispatchFromList.add(0, "-Select-");

        centerCodeList = DatabaseUtils.getCenterGodownMasterList1(this, true, seasonId);

        ArrayAdapter dAdapter = new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList);
        spnDispatchFrom.setAdapter(dAdapter);
    }

    private void setTotalSavedQty() {
        try {
            // Shows the stored quantity for the selected commodity and season. Any failure, such
            // as a missing selection, is logged and leaves the field unchanged.
            double totalSavedQty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
            edtInventoryQty.setText(String.valueOf(totalSavedQty));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e);
        }
    }

    private ModelDispatchEntry handleIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            mMode = bundle.getString("mode", null);

            if (mMode.equalsIgnoreCase("mode_new")) {
                mMode = "mode_new";
            } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
                gateEntryItem = (ModelDispatchEntry) bundle.getSerializable("obj");

                // Edit and view reload the delivery order from the database by its number, so the
                // saved destination comes from it.
                if (!TextUtils.isEmpty(gateEntryItem.getRoNumber())) {
                    roDetails = DatabaseUtils.getRODetailsfromDB(DispatchEntryActivity.this, gateEntryItem.getRoNumber());
                }
            } else if (mMode.equalsIgnoreCase("mode_rtd")) {
                // a dispatch started from a delivery order is a new entry
                roDetails = (ModelDeliveryOrderHolder) bundle.getSerializable("obj");
                // A dispatch started from a delivery order continues as a new entry, but roDetails
                // is already set. Its destination later overrides the typed warehouse.
                mMode = "mode_new";
            } else {
                mMode = "mode_view";
                gateEntryItem = (ModelDispatchEntry) bundle.getSerializable("obj");
            }
        } catch (Exception e) {
        }

        return gateEntryItem;
    }

    private void setupDispatchDate() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        String today = dateFormat.format(calendar.getTime());
        edtDispatchDate.setText(today);

        // The field shows only the date, while the stored dispatch date uses the date-time format.
        dispatchDate = dateTimeFormat.format(calendar.getTime());
    }

    private void attachListener() {
        btnPrint.setOnClickListener(onPrintClickListener);
        btnCancel.setOnClickListener(onCancelClickListener);
        btnAssaying.setOnClickListener(onAssayingParamsListener);
        ibDispatchDate.setOnClickListener(onDispatchDateClickListener);
        btnScanGunnyBags.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    // QR codes can be scanned only once per entry. Once lotQrList holds codes,
                    // only the notice is shown.
                    if (lotQrList.size() == 0) {

                        if (isValid(isScanQrflag)) {
                            DialogUtils.getConfirmationDialog(DispatchEntryActivity.this,
                                    "Please verify that the number of bags entered is correct. After scanning the QR code, you will not be able to edit the number of bags", "Yes", "No", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                // The entry is saved before scanning, so the bag
                                                // count sent to the scanner is the one already
                                                // stored. The dialog warns that it cannot be edited
                                                // after scanning.
                                                entryItem = performSave();
                                                Intent scanIntent = new Intent(DispatchEntryActivity.this, LotQrScanActivity.class);
                                                scanIntent.putExtra("bag_count", edtNoOfBags.getText().toString());
                                                scanIntent.putExtra("flag", false);

                                                activityResultLauncher.launch(scanIntent);
                                            }
                                        }
                                    }).show();
                        }
                    } else {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, "Lot Collection", "QR Code Already Scanned").show();
                    }
                } else {
                    // View mode opens the stored QR data, looked up by dispatch id, commodity and
                    // season.
                    Intent intent = new Intent(DispatchEntryActivity.this, ViewDispatchQrDataActivity.class);
                    intent.putExtra("DID", edtDispatchId.getText().toString());
                    intent.putExtra("COMM", spnCommodity.getSelectedItem().toString());
                    intent.putExtra("SID", spnSeasonId.getSelectedItem().toString());
                    startActivity(intent);
                }

            }
        });
        spnDispatchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String distance = "";

                // Position 0 is the placeholder and resets the distance. With no delivery order
                // loaded, a real selection leaves the distance field as it was.
                if (pos > 0) {
                    if (roDetails != null) {
                        // Mill destinations read the market-to-mill distance table; every other
                        // destination type reads the market-to-warehouse table.
                        if (roDetails.getDestinationType().equals("ML")) {
                            distance = DatabaseUtils.getMarketMillMap(DispatchEntryActivity.this, roDetails.getWarehouseCode(), centerCodeList.get(pos - 1));
                            try {
                                if (!TextUtils.isEmpty(distance)) {
                                    // The distance is floored and shown as a double. For example,
                                    // "12.7" becomes "12.0". An empty or unparsable value shows
                                    // "0".
                                    float f = (Float.parseFloat(distance));
                                    double fd = Math.floor(f);
                                    edtDistance.setText("" + fd);
                                } else {
                                    edtDistance.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                edtDistance.setText("0");
                            }

                        } else {
                            distance = DatabaseUtils.getMarketWhMap(DispatchEntryActivity.this, roDetails.getWarehouseCode(), centerCodeList.get(pos - 1));
                            try {
                                if (!TextUtils.isEmpty(distance)) {
                                    float f = (Float.parseFloat(distance));
                                    double fd = Math.floor(f);
                                    edtDistance.setText("" + fd);
                                } else {
                                    edtDistance.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                edtDistance.setText("0");
                            }
                        }
                    }
                } else {
                    edtDistance.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Bag counts are recalculated from quantity and bag type only for new entries. Edits keep
        // the stored count.
        if (mMode.equalsIgnoreCase("mode_new")) {
            spnBagType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    calculateBags(edtQty.getText().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // View mode never wires save or submit, so those buttons do nothing there.
        if (!mMode.equalsIgnoreCase("mode_view")) {
            btnSave.setOnClickListener(onSaveClickListener);
            btnSubmit.setOnClickListener(onSubmitClickListener);

            setAutoSuggestAdapters();
        }

        if (mMode.equalsIgnoreCase("mode_new")) {
            edtQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    calculateBags(editable.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
        }
    }

    private void setAutoSuggestAdapters() {
        // The state is prefilled from preferences. The suggestion list holds only the user's own
        // state.
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(this, preferences.getStateCode()));
        ArrayList<ModelLocation> arr = new ArrayList<>();
        arr.add(new ModelLocation(preferences.getUserState()));
        StateAutoSuggestAdapter adapter = new StateAutoSuggestAdapter(this, arr);
        adapter.notifyDataSetChanged();
        edtState.setAdapter(adapter);
        edtState.setThreshold(1);
        edtState.setEnabled(true);
        edtState.setOnFocusChangeListener(onStateFocusChangeListener);
    }

    private void setDispatchToAdapters() {
        if (!TextUtils.isEmpty(edtState.getText().toString())) {
            ArrayList<ModelMillWarehouseCode> list = DatabaseUtils.getMillWarehouseList(this, spnDispatchTo.getSelectedItem().toString());
            // A single match is filled in as "code-name". The save path takes the text before the
            // first "-" as the destination code, so codes must not contain "-".
            if (list.size() == 1) {
                if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("WH")) {
                    edtWarehouse.setText(list.get(0).getWarehouse_code() + "-" + list.get(0).getWarehouseName());
                } else if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("ML")) {
                    edtWarehouse.setText(list.get(0).getMill_code() + "-" + list.get(0).getMillName());
                }

                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtCMRQty.setVisibility(View.GONE);
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
                edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
            } else if (list.size() == 0) {
                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
            } else {
                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
            }
            edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
        } else {
            // With no state entered, destination suggestions are cleared.
            edtWarehouse.setAdapter(null);
        }
    }

    /**
     * Printing needs both the society name and the centre name in preferences.
     */
    protected boolean isPrintValid() {
        return (!TextUtils.isEmpty(preferences.getSocietyName()) && !TextUtils.isEmpty(preferences.getCenterName()));
    }


    private ModelDispatchEntry performSave() {
        ModelDispatchEntry entry = null;
        try {
            if (mMode.equalsIgnoreCase("mode_new")) {
                entry = createEmptyObject();

                if (mMode.equalsIgnoreCase("mode_rtd")) {
                    try {
                        entry.setCommodity(entryItem.getCommodity());
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            } else {
                entry = entryItem;
                // On edit, a status recorded by assaying takes precedence. Otherwise the entry
                // becomes CONFIRMED.
                String status = DatabaseUtils.getDispatchStatusForAssaying(this, entry.getDispatchId());
                if (!TextUtils.isEmpty(status)) {
                    entry.setStatus(status);
                } else {
                    entry.setStatus("CONFIRMED");
                }
            }

            // A delivery order fixes the destination. The typed warehouse is used only without
            // one.
            if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                entry.setRoNumber(roDetails.getDeliveryOrderId());
                entry.setDestinationCode(roDetails.getWarehouseCode());
                entry.setDestinationName(roDetails.getWarehouseName());
                entry.setDispatchTypeAdvance(roDetails.getDispatchTypeAdvance());
            } else {
                entry.setDestinationCode(warehouseCode);
                // When a warehouse code is set, the code prefix of the typed text replaces it as
                // the destination code.
                if (!TextUtils.isEmpty(warehouseCode)) {
                    entry.setDestinationCode(edtWarehouse.getText().toString().split("-")[0]);
                }
                entry.setDestinationName(DatabaseUtils.getDestinationName(this, warehouseCode, spnDispatchTo.getSelectedItem().toString()));
            }

            entry.setStateCode(stateCode);
            entry.setSeason(spnSeasonId.getSelectedItem().toString());

            entry.setVehicleNumber(edtVehicleNo.getText().toString().trim());
            // The bag count is parsed as a double and truncated. "25.0" and "25.9" both give 25.
            // Non-numeric input throws; the outer catch then shows the error dialog and returns
            // the entry without storing it.
            entry.setDispatchedNoOfBags((int) Double.parseDouble(edtNoOfBags.getText().toString()));
            entry.setDispatchedQty(Double.parseDouble(edtQty.getText().toString()));
            entry.setGrossQty(Double.parseDouble(edtGrossQty.getText().toString()));
            entry.setBagType(spnBagType.getSelectedItem().toString());
            entry.setDelievryChallanNo(getDeliveryChallanNumber());
            entry.setCommodity(spnCommodity.getSelectedItem().toString());
            entry.setSeason(spnSeasonId.getSelectedItem().toString());
            entry.setAssayParamValues(getAssayingParamValues());
            entry.setAssayParamKeys(getAssayingParamKeys());
            try {
                // The display list has "-Select-" at index 0 and centerCodeList has no
                // placeholder, so the position is shifted down by one. With the placeholder
                // selected the index is -1, the lookup throws, and dispatchFrom is stored as "".
                entry.setDispatchFrom(centerCodeList.get(spnDispatchFrom.getSelectedItemPosition() - 1));
            } catch (Exception e) {
                e.printStackTrace();
                entry.setDispatchFrom("");
            }
            entry.setDispatchType(spnDispatchTo.getSelectedItem().toString());

            // dispatchType maps codes to labels. This reverse lookup replaces the label with its
            // code. If several codes share a label, the last one in HashMap iteration order wins.
            // Without a match, the label itself stays as the type.
            for (String key : dispatchType.keySet()) {
                if (dispatchType.get(key).equalsIgnoreCase(spnDispatchTo.getSelectedItem().toString())) {
                    entry.setDispatchType(key);
                }
            }
            entry.setOldGunnyBags(edtOldGunnyBags.getText().toString());
            entry.setNewGunnyBags(edtNewGunnyBags.getText().toString());
            entry.setDistance(edtDistance.getText().toString());
            entry.setCmrDepositDate(edtCMRDepositDate.getText().toString());
            entry.setCmrQty(edtCMRQty.getText().toString());
            entry.setDispatchDate(dispatchDate);

            try {
                if (!mMode.equalsIgnoreCase("mode_view")) {
                    // The modification time is stamped on every save. Scanned QR codes are stored
                    // against the dispatch id only when some exist.
                    entry.setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
                    DatabaseUtils.insertDispatchEntry(this, entry);
                    if (lotQrList.size() > 0) {
                        DatabaseUtils.getInstance().insertDispatchQRDetails(this, lotQrList, entry.getDispatchId());
                    }
                }
            } catch (ParseException e) {
                Logger.log(e);
            }

        } catch (Exception e) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Error occured while saving data.").show();
        }
        return entry;
    }

    public String getDeliveryChallanNumber() {
        return edtDeliveryChallanNo.getText().toString();
    }

    public ModelDispatchEntry createEmptyObject() throws ParseException {
        // The id is generated once per screen. Later saves of the same new entry, such as the save
        // before scanning and a following explicit save, build objects with the same id.
        if (TextUtils.isEmpty(dispatchId)) {
            dispatchId = Utils.generateDispatchId(this);
        }

        // The -1 values mark numeric fields not yet filled in. New entries start with status
        // SAVED.
        return new ModelDispatchEntry(dispatchId, "", -1, -1.0, -1, -1.0,
                Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), "SAVED", false, null, -1.0, getDeliveryChallanNumber());
    }

    @Override
    public void onMessageReceive(int reason) {
        // An incoming SMS re-runs listener setup. In non-view modes this also resets the state
        // field and its suggestions.
        attachListener();
    }
}
