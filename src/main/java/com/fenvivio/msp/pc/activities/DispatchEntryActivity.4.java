package com.fenvivio.msp.pc.activities;
import android.text.Editable;
import android.text.Html;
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
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    //UI Elements --Header

    private AutoCompleteTextView edtState;
    private EditText edtDispatchId;
    private Spinner spnDispatchTo;
    private AutoCompleteTextView edtWarehouse;
    private ImageButton btnfetchWarehouse;
    private Spinner spnDispatchFrom;
    ArrayList<String> centerCodeList = new ArrayList<>();
    private Spinner spnCommodity;
    private Spinner spnSeasonId;
    private Spinner spnBagType;
    private EditText edtVehicleNo;
    private EditText edtNoOfBags;
    private EditText edtQty;
    private EditText edtGrossQty;
    private EditText edtDispatchDate;
    private EditText edtDeliveryChallanNo;
    private TextView txtRONumber;
    private TextView txtROQty;
    private EditText edtRONumber;
    private EditText edtROQty;
    private EditText edtInventoryQty;


    //UI Elements - Body
    private EditText edtTotAcceptNoOfBags;
    private EditText edtTotAcceptQty;
    private EditText edtTotRejectNoOfBags;
    private EditText edtTotRejectQty;
    private EditText edtOldGunnyBags;
    private EditText edtNewGunnyBags;
    private EditText edtDistance;
    private EditText edtCMRDepositDate;
    private EditText edtCMRQty;
    private TextView tvNote;
    private Button btnScanGunnyBags;
    private TextView tvDispatchType;


    private AppPreferences preferences = null;
    /**
     * Compared case-insensitively against "mode_new", "mode_view" and "mode_rtd".
     */
    private String mMode = "mode_new";
    ArrayList<ModelRejectionDetails> rejectList = new ArrayList<>();
    ArrayList<ModelAssayingRejectionDetails> AssayRejectList = new ArrayList<>();
    private TableRow rowForRoQty;
    private String stateCode;
    private String warehouseCode;
    private ModelDeliveryOrderHolder roDetails;
    private double sumOfDispatchedQuantities;
    private ModelDispatchEntry entryItem;
    DateFormat dateFormat;
    DateFormat dateTimeFormat;
    private String dispatchDate;


    /**
     * Fills the header spinners and fields for the current mode. A new entry starts from inventory
     * data, while other modes restore entryItem, and a release order in roDetails overrides and
     * locks the destination and commodity.
     */
    private void setupData() {
        //spinner commodity
        ArrayList<ModelViewInventory> commodities = DatabaseUtils.getAllCommoditiesFromViewInventory(this);
        ArrayList<String> commodities_list = new ArrayList<>();
        for (ModelViewInventory item : commodities) {
            commodities_list.add(item.getCommodity());
        }
        // Index 0 is always the "-Select-" placeholder, so spinner positions are one above the
        // commodities list. The listeners treat position 0 as no choice.
        commodities_list.add(0, "-Select-");

        //spinner dispatchTo
        final ArrayList<String> dto_list = new ArrayList<>();
        dto_list.add("-Select-");
        // Which destinations are offered depends on preferences. The list may hold only
        // "-Select-".
        if (preferences.getIsDispatchToWarehouse()) dto_list.add("WH");
        if (preferences.getIsDispatchToMill()) dto_list.add("ML");
        spnDispatchTo.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dto_list));
        spnDispatchTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The state code is refreshed from the typed name only when one is present. An
                // empty state field keeps the previous stateCode.
                if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    stateCode = DatabaseUtils.getStateCodeFromName(DispatchEntryActivity.this, edtState.getText().toString().trim());
                }
                // When a release order is loaded, its destination is applied and locked further
                // down, so the destination choices are not rebuilt. A stateCode is also required
                // before they can be loaded.
                if (!mMode.equalsIgnoreCase("mode_view") && roDetails == null && !TextUtils.isEmpty(stateCode)) {
                    setDispatchToAdapters();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (mMode.equalsIgnoreCase("mode_new")) {
            spnDispatchTo.setSelection(0);
            spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
            spnCommodity.setSelection(0);
            spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayList<String> seasonId_list = new ArrayList<>();
                    seasonId_list.add(0, "-Select-");

                    // On the placeholder, the season list holds only "-Select-".
                    if (i != 0) {
                        ArrayList<ModelViewInventory> seasonID = null;
                        try {
                            seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString());
                            for (ModelViewInventory item : seasonID) {
                                seasonId_list.add(item.getSeasonId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                    spnSeasonId.setAdapter(seasonIdAdapter);
                    // With a release order, the season comes from the order instead of the first
                    // entry.
                    if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                        spnSeasonId.setSelection(Utils.getIndex(roDetails.getSeasonID(), seasonId_list));
                    } else {
                        spnSeasonId.setSelection(0);
                    }
                    try {
                        String[] bagtypes = getBagtypes();
                        ArrayAdapter<String> bagTypesAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes);
                        spnBagType.setAdapter(bagTypesAdapter);
                        spnBagType.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Show the gunny bag scan button only when QR scanning is required
                    if (DatabaseUtils.getQRReqFlag(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                        btnScanGunnyBags.setVisibility(View.VISIBLE);
                    } else {
                        btnScanGunnyBags.setVisibility(View.GONE);

                    }

                    try {
                        Date myDate = Calendar.getInstance().getTime();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {

                    // Position 0 is the placeholder, so the inventory quantity, dispatch-from
                    // choices and scan button are left as they were.
                    if (index != 0) {
                        try {
                            double qty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                            edtInventoryQty.setText(String.valueOf(qty));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        setCenterGodownAdapter(spnSeasonId.getSelectedItem().toString());
                        if (DatabaseUtils.getQRReqFlag(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                            btnScanGunnyBags.setVisibility(View.VISIBLE);
                        } else {
                            btnScanGunnyBags.setVisibility(View.GONE);

                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            edtNoOfBags.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Old bags are the floor and new bags the ceiling of ratio × bags. For
                        // example, a ratio of 0.5 and 25 bags give 12.5, so old shows 12 and new
                        // shows 13. When the product is whole, both show the same number. Any
                        // parse failure clears both fields, including an empty bag count, a
                        // missing parameter or a spinner with no selection.
                        float ratio = Float.parseFloat(DatabaseUtils.getDispatchParam(DispatchEntryActivity.this, "GUNBAGRATIO", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString()));
                        double noOfBags = Double.parseDouble(editable.toString());
                        double oldBags = ratio * noOfBags;
                        try {
                            edtOldGunnyBags.setText(String.format("%.0f", Math.floor(oldBags)));
                            edtNewGunnyBags.setText(String.format("%.0f", Math.ceil(oldBags)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            edtOldGunnyBags.setText("");
                            edtNewGunnyBags.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        edtOldGunnyBags.setText("");
                        edtNewGunnyBags.setText("");
                    }
                }
            });


        } else {
            try {
                if (mMode.equalsIgnoreCase("mode_view")) {
                    spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
                    spnCommodity.setSelection(Utils.getIndex(entryItem.getCommodity(), commodities_list));
                } else {
                    spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
                    spnCommodity.setSelection(Utils.getIndex(entryItem.getCommodity(), commodities_list));
                }
                spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        //spinner seasonID
                        ArrayList<String> seasonId_list = new ArrayList<>();
                        seasonId_list.add("-Select-");
                        if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                            // With a release order, only the entry's season is offered, and the
                            // selection uses the order's season id.
                            seasonId_list.add(entryItem.getSeason());
                            ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                            spnSeasonId.setAdapter(seasonIdAdapter);
                            spnSeasonId.setSelection(Utils.getIndex(roDetails.getSeasonID(), seasonId_list));
                        } else {
                            // Seasons are looked up by the entry's commodity, not by the spinner's
                            // current item.
                            ArrayList<ModelViewInventory> seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, entryItem.getCommodity());
                            for (ModelViewInventory item : seasonID) {
                                seasonId_list.add(item.getSeasonId());
                            }
                            ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                            spnSeasonId.setAdapter(seasonIdAdapter);
                            spnSeasonId.setSelection(Utils.getIndex(entryItem.getSeason(), seasonId_list));
                        }

                        try {
                            //spinner Bag Type
                            String[] bagtypes = getBagtypes();
                            ArrayAdapter<String> bagTypesAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes);
                            spnBagType.setAdapter(bagTypesAdapter);
                            // The bag type stored on the entry is restored after the adapter is
                            // replaced.
                            spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), bagtypes));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Date myDate = Calendar.getInstance().getTime();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }

                });
            } catch (Exception ex) {

            }
            // Fills the season spinner straight away from the commodity selected now. The
            // commodity listener is only called later by the spinner, while the inventory lookup
            // below already needs a season selection.
            try {
                //spinner seasonID
                ArrayList<String> seasonId_list = new ArrayList<>();
                seasonId_list.add(0, "-Select-");
                try {
                    ArrayList<ModelViewInventory> seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString());
                    for (ModelViewInventory item : seasonID) {
                        seasonId_list.add(item.getSeasonId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                spnSeasonId.setAdapter(seasonIdAdapter);
                spnSeasonId.setSelection(Utils.getIndex(entryItem.getSeason(), seasonId_list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // mode_view locks the header fields. Any other mode that is not mode_new, such as
        // mode_rtd, leaves them editable.
        if (!mMode.equalsIgnoreCase("mode_new")) {
            if (mMode.equalsIgnoreCase("mode_view")) {
                edtDispatchDate.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnSeasonId.setEnabled(false);
                spnDispatchFrom.setEnabled(false);
                edtState.setEnabled(false);
                spnDispatchTo.setEnabled(false);
                edtWarehouse.setEnabled(false);
                btnfetchWarehouse.setEnabled(false);
                edtOldGunnyBags.setEnabled(false);
                edtNewGunnyBags.setEnabled(false);

            } else {
                edtDispatchDate.setEnabled(true);
                spnCommodity.setEnabled(true);
                spnSeasonId.setEnabled(true);
                spnDispatchFrom.setEnabled(true);
                edtState.setEnabled(true);
                spnDispatchTo.setEnabled(true);
                edtWarehouse.setEnabled(true);
                btnfetchWarehouse.setEnabled(true);
                edtOldGunnyBags.setEnabled(true);
                edtNewGunnyBags.setEnabled(true);

            }
            // Distance and the CMR fields stay read-only whenever an existing entry is opened.
            edtDistance.setEnabled(false);
            edtCMRDepositDate.setEnabled(false);
            edtCMRQty.setEnabled(false);

        }

        if (!mMode.equalsIgnoreCase("mode_new")) {
            try {
                // The display keeps dateFormat, while dispatchDate is reformatted with
                // dateTimeFormat. If parsing fails, the raw stored string is used for both.
                Date d = dateFormat.parse(entryItem.getDispatchDate());
                if (d != null) {
                    edtDispatchDate.setText(dateFormat.format(d));
                    dispatchDate = dateTimeFormat.format(d);
                }
            } catch (Exception e) {
                e.printStackTrace();
                edtDispatchDate.setText(entryItem.getDispatchDate());
                dispatchDate = entryItem.getDispatchDate();
            }
            // An entry without its own state code falls back to the state code kept in
            // preferences.
            stateCode = entryItem.getStateCode();
            if (TextUtils.isEmpty(stateCode)) {
                stateCode = preferences.getStateCode();
            }
            warehouseCode = entryItem.getDestinationCode();
            String state = "";
            try {
                state = DatabaseUtils.getStateNameFromStateCode(this, stateCode);
            } catch (Exception e) {
            }
            // A destination name stored on the entry takes precedence over the one looked up by
            // code and dispatch type.
            String warehouse = DatabaseUtils.getDestinationNamefromCode(DispatchEntryActivity.this, entryItem.getDestinationCode(), entryItem.getDispatchType());
            if (!TextUtils.isEmpty(entryItem.getDestinationName())) {
                warehouse = entryItem.getDestinationName();
            }
            edtState.setText(state);
            // Shown as "code-name" when a name is known, otherwise as the bare code.
            if (warehouse != null && !TextUtils.isEmpty(warehouse)) {
                edtWarehouse.setText(entryItem.getDestinationCode() + "-" + warehouse);
            } else {
                edtWarehouse.setText(entryItem.getDestinationCode());
            }
            try {
                double qty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                edtInventoryQty.setText(String.valueOf(qty));
            } catch (Exception e) {
                e.printStackTrace();
                edtInventoryQty.setText("0");
            }
            edtDispatchId.setText(entryItem.getDispatchId());
            edtVehicleNo.setText(entryItem.getVehicleNumber());
            edtNoOfBags.setText(String.valueOf(entryItem.getDispatchedNoOfBags()));
            edtQty.setText(String.valueOf(entryItem.getDispatchedQty()));
            edtGrossQty.setText(String.valueOf(entryItem.getGrossQty()));
            edtDeliveryChallanNo.setText(entryItem.getDelievryChallanNo());
            try {
                edtTotAcceptNoOfBags.setText(String.valueOf(entryItem.getActualNoOfBags()));
                edtTotAcceptQty.setText(String.valueOf(entryItem.getActualQty()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A zero rejected bag count is written as "0".
                if (entryItem.getRejected_No_Bags() != 0 && !TextUtils.isEmpty("" + entryItem.getRejected_No_Bags())) {
                    edtTotRejectNoOfBags.setText(String.valueOf(entryItem.getRejected_No_Bags()));
                } else {
                    edtTotRejectNoOfBags.setText("0");
                }
                // A null or blank rejected quantity is written as "0.0".
                if (entryItem.getRejected_Qty() != null && !TextUtils.isEmpty(entryItem.getRejected_Qty().trim())) {
                    edtTotRejectQty.setText(entryItem.getRejected_Qty());
                } else {
                    edtTotRejectQty.setText("0.0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rejectList = DatabaseUtils.getRejectList(this, entryItem.getDispatchId());
            if ((rejectList != null) && (rejectList.size() > 0)) {
                generateUI();
            }
            AssayRejectList = DatabaseUtils.getAssayingRejectList(this, entryItem.getDispatchId());
            if (AssayRejectList.size() > 0) {
                generateUIForAssaying();
            }
            if (entryItem.getStatus() != null && !TextUtils.isEmpty(entryItem.getStatus().trim()) && entryItem.getStatus().equalsIgnoreCase("CONFIRMED")) {
                findViewById(R.id.layout_create_dispatch_entry_table_layout_confirmed_bags).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_create_dispatch_entry_table_layout_confirmed_bags).setVisibility(View.GONE);
            }

            setCenterGodownAdapter(entryItem.getSeason());
            try {
                if (!TextUtils.isEmpty(entryItem.getDispatchFrom()) && centerCodeList.size() > 0) {
                    // The +1 assumes spnDispatchFrom holds one leading entry that centerCodeList
                    // does not, so list positions sit one below spinner positions.
                    spnDispatchFrom.setSelection(Utils.getIndex(entryItem.getDispatchFrom(), centerCodeList) + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            edtOldGunnyBags.setText(entryItem.getOldGunnyBags());
            edtNewGunnyBags.setText(entryItem.getNewGunnyBags());
            edtDistance.setText(entryItem.getDistance());
            edtCMRDepositDate.setText(entryItem.getCmrDepositDate());
            tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + entryItem.getCmrDepositDate() + "</b> after which a penalty shall be levied on miller."));
            edtCMRQty.setText(entryItem.getCmrQty());
        }
        if (roDetails != null) {
            // Only "A" selects the advance CMR label. Null or any other value falls through to
            // bank guarantee.
            if (roDetails.getDispatchTypeAdvance() != null && roDetails.getDispatchTypeAdvance().equals("A")) {
                tvDispatchType.setText("Against Advance CMR");
            } else {
                tvDispatchType.setText("Against Bank Guarantee");
            }
        }

        // mode_rtd keeps the entry's other details, but these four fields start blank like a new
        // entry.
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_rtd")) {
            // In mode_new this also fires the bag-count watcher. The empty text fails to parse, so
            // both gunny bag fields are cleared as well.
            edtNoOfBags.setText("");
            edtQty.setText("");
            edtGrossQty.setText("");
            edtDeliveryChallanNo.setText("");
        }

        // A release order fixes the destination, commodity, season and state, so those inputs are
        // disabled.
        if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
            txtRONumber.setVisibility(View.VISIBLE);
            txtROQty.setVisibility(View.VISIBLE);
            edtRONumber.setVisibility(View.VISIBLE);
            edtROQty.setVisibility(View.VISIBLE);
            edtWarehouse.setEnabled(false);
            spnCommodity.setEnabled(false);
            spnSeasonId.setEnabled(false);
            edtState.setEnabled(false);
            edtRONumber.setText(roDetails.getDeliveryOrderId());
            edtCMRDepositDate.setText(String.valueOf(roDetails.getExpCmrDate()));
            tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + roDetails.getExpCmrDate() + "</b> after which a penalty shall be levied on miller."));

            // QUANTITY
            try {
                if (roDetails.getFinalDoQty() != null || roDetails.getDispatchQty() != null) {
                    // Remaining quantity is the final order quantity minus the quantity already
                    // dispatched, for example 100.0 - 40.5 = 59.5. Because the check uses ||, a
                    // single null still reaches parseDouble and throws, and the catch then leaves
                    // the field blank.
                    double totalDislappedlQty = Double.parseDouble(roDetails.getFinalDoQty()) - Double.parseDouble(roDetails.getDispatchQty());
                    // A zero or overdrawn balance is shown as "0" rather than a negative number.
                    if (totalDislappedlQty <= 0) {
                        edtROQty.setText("0");
                    } else {
                        // Passing the double through a float shortens the text shown. For example,
                        // 100.1 - 40.0 gives 60.099999999999994 as a double but shows as "60.1".
                        String roQty = String.valueOf(Float.parseFloat(Double.toString(totalDislappedlQty)));
                        edtROQty.setText(roQty);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                edtROQty.setText("");
            }
            // The dispatch-to option is taken from the order's destination type, which must match
            // one of the entries in dto_list.
            spnDispatchTo.setSelection(Utils.getIndex(roDetails.getDestinationType(), dto_list));
            spnDispatchTo.setEnabled(false);
            String warehouseName = roDetails.getWarehouseName();
            // An empty warehouse name falls back to the warehouse code.
            String Warehouse = TextUtils.isEmpty(warehouseName) ? roDetails.getWarehouseCode() : warehouseName;
            edtWarehouse.setText(Warehouse);
            // In mode_new this selection later triggers the commodity listener, which preselects
            // the order's season.
            spnCommodity.setSelection(Utils.getIndex(roDetails.getCommodity(), commodities_list));

        } else {
            txtRONumber.setVisibility(View.INVISIBLE);
            txtROQty.setVisibility(View.INVISIBLE);
            edtRONumber.setVisibility(View.INVISIBLE);
            edtROQty.setVisibility(View.INVISIBLE);
            if (entryItem != null) {
                spnDispatchTo.setSelection(Utils.getIndex(entryItem.getDispatchType(), dto_list));
            } else {
                spnDispatchTo.setSelection(0);
            }
        }

        // The dispatched total is loaded only when a release order number is shown. Otherwise it
        // keeps its previous value, which defaults to 0.
        if (edtRONumber.getText().toString() != null && !TextUtils.isEmpty(edtRONumber.getText().toString())) {
            sumOfDispatchedQuantities = DatabaseUtils.getSummationOfDispatched(DispatchEntryActivity.this, edtRONumber.getText().toString());
        }

        // The release order quantity row is hidden only in view mode.
        if (mMode.equalsIgnoreCase("mode_view")) {
            rowForRoQty.setVisibility(View.GONE);
        } else {
            rowForRoQty.setVisibility(View.VISIBLE);
        }

    }
}
