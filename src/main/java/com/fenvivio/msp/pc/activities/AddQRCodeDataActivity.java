/*
 * Lets the user attach bag QR codes to one lot, either by launching ScannerQRCodeActivity or by
 * generating a run of consecutive numbers, and then store them locally or upload them. The current
 * rows live in the shared modelQRArrayList field, and handleUI both redraws the screen from a list
 * and makes that list the field. Sync writes every row to the database first. It then sends a lot
 * whose stored status is null or SAVED through SendLotData, and starts the QR upload with
 * SendQRDataTask only after the success dialog is confirmed; for any other status it sends only
 * the unsynced rows. Not-logged-in or server-down errors reset the business socket and retry
 * through RouteTask on the serial executor. All buttons share lastClickTime, so a tap within one
 * second of the last handled tap is ignored.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewQRDataAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendLotData;
import com.fenvivio.msp.pc.tasks.SendQRDataTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one lot and its QR rows for the life of the screen. Nearly every listener and network
 * callback reads modelLot and modelQRArrayList, so both must be set in onCreate before any view
 * logic runs.
 */
public class AddQRCodeDataActivity extends AppCompatActivity {

    /**
     * edtRemainingBags is read by onFetchSeriesListener as the first number of a series, not as a
     * remaining count. isValid parses edtTotalBags as an int, and handleUI fills it from the lot's
     * bag count.
     */
    private EditText edtTotalBags, edtQty, edtCommodity, edtRemainingBags;
    private TextView txtTotalNoOfBags, txtQty, txtCommodity, txtRemainingQRBags, txtScanQRLabel;
    private ListView listLands;
    private Button btnScan, btnReset, btnSeries, btnSave, btnSYnc, btnNavigateToLotScreen;
    private LinearLayout linearLayoutList;
    /**
     * Lot taken from the "LotData" extra. handleIntent cuts its id down to the text before any
     * "(", so every database lookup here uses that shortened id.
     */
    ModelLot modelLot;
    ViewQRDataAdapter adapter;
    /**
     * The field is reassigned rather than refilled by handleUI, resetQRData, onActivityResult,
     * onPostResume and the unsynced reload in Sync. A reference captured earlier, such as the one
     * an adapter holds, can therefore point at an older list.
     */
    ArrayList<ModelQR> modelQRArrayList;
    /**
     * Row holding the series start input and its fetch button. The Series button shows it; Scan
     * and reset hide it.
     */
    TableRow tableRowStartingPoint;
    ImageButton seriesFetch;
    AppPreferences appPreferences;
    /**
     * Both messages are set by setupDataLanguageSpecific. If the stored language matches none of
     * its cases, they keep their default value of null.
     */
    private String rateChangeMsg;
    private String submitSuccessMsg;
    /**
     * Time of the last handled tap, shared by every button. Example: Save handled at 5000 ms means
     * a Sync tap at 5600 ms returns at once and one at 6100 ms runs. The early return does not
     * move the timestamp forward.
     */
    private long lastClickTime=0;
    /**
     * The lot id exactly as received, with any "(...)" part kept. Sync uses it only to read the
     * lot's stored status.
     */
    String fullLot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_q_r_code_data_actvity);
        appPreferences = new AppPreferences(this);
        modelQRArrayList = new ArrayList<>();
        // Must run before initUI, because initUI and handleUI dereference modelLot for both
        // queries and field text.
        handleIntent(getIntent());
        initUI();
    }

    /**
     * Binds the views and shows any QR rows already stored for this lot. It then applies the
     * language-specific texts and attaches the click listeners, in that order.
     */
    private void initUI() {
        txtCommodity = (TextView) findViewById(R.id.layout_box_details_txt_commodity);
        txtTotalNoOfBags = (TextView) findViewById(R.id.layout_box_details_txt_total_bags);
        txtQty = (TextView) findViewById(R.id.layout_box_details_txt_qty);
        txtRemainingQRBags = (TextView) findViewById(R.id.layout_box_details_txt_remaining_scan);
        txtScanQRLabel = (TextView) findViewById(R.id.layout_box_details_txt_scan_header_label);

        edtTotalBags = (EditText) findViewById(R.id.layout_box_details_edt_total_bags);
        edtQty = (EditText) findViewById(R.id.layout_box_details_edt_qty);
        edtCommodity = (EditText) findViewById(R.id.layout_box_details_edt_commodity);
        edtRemainingBags = (EditText) findViewById(R.id.layout_box_details_edt_remaining_scan);

        btnScan = (Button) findViewById(R.id.layout_box_details_btn_scan);
        btnNavigateToLotScreen = (Button) findViewById(R.id.layout_box_details_btn_navigate);
        btnSYnc = (Button) findViewById(R.id.layout_box_details_btn_sync);
        btnSave = (Button) findViewById(R.id.layout_box_details_btn_save);
        btnReset = (Button) findViewById(R.id.layout_box_details_btn_reset);
        btnSeries = (Button) findViewById(R.id.layout_box_details_btn_series);

        tableRowStartingPoint = (TableRow) findViewById(R.id.layout_row_series);
        seriesFetch = (ImageButton) findViewById(R.id.layout_qr_fetch_series);
        linearLayoutList = (LinearLayout) findViewById(R.id.list_label);
        listLands = (ListView) findViewById(R.id.listview_qr_details);
        // Rows are keyed by the shortened lot id, season, commodity and the center id from
        // preferences. The other lot-wide reloads in this screen use the same four values.
        ArrayList<ModelQR> qrDetailForLot = DatabaseUtils.getQRDetailForLot(this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID());
        // A null or empty result keeps the empty list created in onCreate, so handleUI below
        // always receives a non-null list here.
        if(qrDetailForLot!=null && qrDetailForLot.size()!=0){

            modelQRArrayList = qrDetailForLot;
            listLands.setVisibility(View.VISIBLE);
            linearLayoutList.setVisibility(View.VISIBLE);
            adapter = new ViewQRDataAdapter(this, modelQRArrayList);
            listLands.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Sets the text fields and decides the visibility of Scan, Series and Reset from both this
        // list and the synced rows in the database.
        handleUI(modelQRArrayList);
        setupDataLanguageSpecific(appPreferences.getLanguage());
        setOnClickListener();

    }

    /**
     * Passes only when at least one row exists and the row count equals the bag count parsed from
     * edtTotalBags. Otherwise it shows a dialog and returns false. Example: 10 bags with 7 rows
     * gives 10 - 7 = 3, so it fails; 10 rows gives 0, so it passes.
     */
    private boolean isValid() {
        boolean flag=false;
        if(modelQRArrayList.size()!=0){
            if (Integer.parseInt(edtTotalBags.getText().toString()) - modelQRArrayList.size() != 0) {

                // Only the first row's type picks the message. Series rows are created with type
                // "R", so a series that stopped early gets the range message, and any other first
                // row gets the scan message.
                if (modelQRArrayList.get(0).getQrType().equalsIgnoreCase("R")) {
                    DialogUtils.getSimpleDialog(this, R.string.app_name, "Range Item mismatch").show();

                } else {
                    DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Scan all bags Code to Proceed").show();

                }
            } else {
                flag=true;
            }
        }else{
            flag=false;
            // An empty list always fails, so Save and Sync never store or send an empty set of
            // rows.
            DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Scan all Bags to Proceed").show();
        }
        return flag;
    }

    /**
     * Maps the stored language code to the reset button label and the two dialog messages. Codes
     * -1 and 1 take the English strings and 2 takes the Marathi ones. Any other value leaves the
     * label as the layout defines it and both messages unset.
     */
    private void setupDataLanguageSpecific(int l_language) {
        switch (l_language) {
            //default english

            case -1:
                btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
                submitSuccessMsg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
                rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg);
                break;
            //English
            case 1:
                btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
                rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg);
                submitSuccessMsg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);

                break;

            //Marathi
            case 2:
                btnReset.setText(R.string.str_create_gate_entry_mar_lbl_btn_reset);
                submitSuccessMsg = getResources().getString(R.string.str_lot_collection_mar_submit_success_msg);
                rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);

            default:
                break;
        }
    }

    /**
     * Runs after every findViewById call in initUI, so each button exists when its listener is
     * attached.
     */
    private void setOnClickListener() {
        btnScan.setOnClickListener(onScanOnclickListener);
        btnSeries.setOnClickListener(onSeriesClickListener);
        seriesFetch.setOnClickListener(onFetchSeriesListener);
        btnSave.setOnClickListener(onSaveClickListener);
        btnSYnc.setOnClickListener(onSyncClickListner);
        btnNavigateToLotScreen.setOnClickListener(onNavigateBackToLotDetailsClickListner);
        btnReset.setOnClickListener(onResetClickListener);
    }

    /**
     * Reads the lot from the "LotData" extra and keeps the raw id in fullLot. It then shortens the
     * lot id to the text before the first "("; for example "L12(3)" becomes "L12" while fullLot
     * stays "L12(3)". The extra is required, because the next line dereferences modelLot.
     */
    private void handleIntent(Intent intent) {
        modelLot = (ModelLot) intent.getSerializableExtra("LotData");
        fullLot=modelLot.getLotId();
        if(modelLot.getLotId().contains("(")){
            // split takes a regular expression, so the parenthesis is escaped. Element 0 is the
            // text before the first "(", and it is empty when the id starts with "(".
            modelLot.setLotId(modelLot.getLotId().split("\\(")[0]);
        }
    }

    /**
     * Closes the screen without storing anything. The timestamp is still updated after finish(),
     * so a second quick tap is ignored while the activity closes.
     */
    View.OnClickListener onNavigateBackToLotDetailsClickListner = view -> {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        finish();
        lastClickTime = SystemClock.elapsedRealtime();

    };
    View.OnClickListener onResetClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return ;
            }
            // With no rows there is nothing to delete, so it only restores both entry buttons,
            // redraws, and reports that there is nothing to reset.
            if (modelQRArrayList==null || modelQRArrayList.size()==0){
                btnSeries.setVisibility(View.VISIBLE);
                btnScan.setVisibility(View.VISIBLE);
                handleUI(modelQRArrayList);
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, "No record found to reset").show();

            }else{
                // Rows are deleted only when the user confirms. Declining leaves both the database
                // and the screen unchanged.
                DialogUtils.getConfirmationDialog(AddQRCodeDataActivity.this, "Do you really want to clear record", "Yes", "No", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if (isActionConfirmed) {
                            resetQRData();
                        }
                    }
                }).show();
            }

            lastClickTime = SystemClock.elapsedRealtime();
        }
    };
    View.OnClickListener onSyncClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            // Every row is written to the database before any network step, so the data stays
            // stored even when the device is offline or the upload later fails.
            if(isValid()) {
                for (ModelQR modelQR : modelQRArrayList) {
                    DatabaseUtils.insertOrUpdateQRDetails(AddQRCodeDataActivity.this, modelQR);
                }
            if(Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                // The status is read by the full id held in fullLot, not the shortened one, and it
                // replaces the in-memory status.
                modelLot.setStatus(DatabaseUtils.getLotStatus(AddQRCodeDataActivity.this, fullLot));
                // A lot with no status or the status SAVED is sent first, and the QR upload is
                // chained from the success dialog in executeSendProcess. Any other status skips
                // the lot upload and sends only the rows the database reports as unsynced.
                if (modelLot.getStatus() == null || modelLot.getStatus().equalsIgnoreCase("SAVED")) {
                    executeSendProcess(modelLot);
                } else {
                    // Makes the shared list the unsynced subset without calling handleUI, so the
                    // visible adapter keeps showing the earlier list.
                    modelQRArrayList = DatabaseUtils.getQRDetailsNonSyncofParticularLot(AddQRCodeDataActivity.this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID());
                    executeSendQR(modelQRArrayList);
                }
            }else{
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this ,R.string.app_name, "Network not Available, Please check your Internet Connectivity").show();
            }
        }
                // The timestamp is updated whether or not validation passed.
                lastClickTime = SystemClock.elapsedRealtime();
        }
    };
    View.OnClickListener onSaveClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            // Save only stores the rows locally, one insertOrUpdateQRDetails call per row, and
            // makes no network call. An invalid list shows isValid's dialog instead.
            if(isValid()) {
            for(ModelQR modelQR:modelQRArrayList)
            DatabaseUtils.insertOrUpdateQRDetails(AddQRCodeDataActivity.this,modelQR);
            DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this ,R.string.app_name, "QR Data Stored Successfully").show();
        }
            lastClickTime = SystemClock.elapsedRealtime();
        }
    };

    View.OnClickListener onScanOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            // Compares against the lot's bag count. handleUI copies that same value into
            // edtTotalBags, which isValid checks.
            if (modelQRArrayList.size() == modelLot.getNo_Bags()) {
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, "You Have Already Scanned All Bags").show();
            } else {
                // Leaves series mode: the series start row is hidden before handing over to the
                // scanner.
                tableRowStartingPoint.setVisibility(View.GONE);
                ArrayList<String> quantity = new ArrayList<>();

                if (modelQRArrayList != null && modelQRArrayList.size() != 0) {

                    // The texts of the rows already present go to the scanner as "QRList".
                    // Clearing afterwards only empties memory; stored rows are not deleted here.
                    for (ModelQR modelQR : modelQRArrayList) {
                        quantity.add(modelQR.getQrtxt());
                    }
                    modelQRArrayList.clear();
                }
                Intent intent = new Intent(AddQRCodeDataActivity.this, ScannerQRCodeActivity.class);
                intent.putExtra("LotData", modelLot);
                intent.putExtra("QRList", quantity);
                // Request code 34348 is the value onActivityResult checks before reloading the
                // rows.
                startActivityForResult(intent, 34348);
            }
            lastClickTime = SystemClock.elapsedRealtime();

        }
    };



    View.OnClickListener onSeriesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            // Shows the series start input and hides both entry buttons, so a lot is filled by one
            // method until resetQRData makes both buttons visible again.
            tableRowStartingPoint.setVisibility(View.VISIBLE);
            btnScan.setVisibility(View.GONE);
            btnSeries.setVisibility(View.GONE);
            lastClickTime = SystemClock.elapsedRealtime();

        }
    };
   View.OnClickListener onFetchSeriesListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }

            // An empty start shows a prompt and leaves the current rows untouched.
            if (TextUtils.isEmpty(edtRemainingBags.getText().toString()))
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this ,R.string.app_name, "Please Enter Starting of Series").show();
            else {
                // The in-memory rows are dropped before the new series is built, so a second fetch
                // replaces the first one instead of adding to it.
                modelQRArrayList.clear();
                try {
                    // Parsed as BigInteger, so starts longer than a long still work. The try also
                    // covers fetchSeriesRecordBig, so any exception thrown there, not only a
                    // NumberFormatException, shows the number dialog.
                    BigInteger startingPoint = new BigInteger(edtRemainingBags.getText().toString());
                    fetchSeriesRecordBig(startingPoint);
                } catch (Exception e) {
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this ,R.string.app_name, "Series Should be number...").show();
                }
            }
            lastClickTime = SystemClock.elapsedRealtime();
        }
    };

    /**
     * Builds one row for each number from the start to start + bags - 1, inclusive. Example: start
     * 1000 with 5 bags gives 1000 to 1004. Rows are marked unsynced with type "R" and kept only in
     * memory until Save or Sync stores them.
     */
    private void fetchSeriesRecordBig(BigInteger startingPoint) {

        // With a bag count of 0 the end is start - 1, so the loop adds no rows.
        BigInteger endingPoint = startingPoint.add(BigInteger.valueOf((modelLot.getNo_Bags()) - 1));
        BigInteger start = startingPoint;
        BigInteger end = endingPoint;

        for (BigInteger i = start; i.compareTo(end)<=0 ; i=i.add(BigInteger.ONE)) {

            ModelQR modelQR = new ModelQR();
            modelQR.setQrtxt(String.valueOf(i));
            modelQR.setSerialNo("Bag No: "+String.valueOf(i));
            // Both branches give the text before the first "(". After handleIntent that is the
            // whole id.
            if (modelLot.getLotId().contains("(")){
                modelQR.setLotRefNo(modelLot.getLotId().split("\\(")[0]);
            }else{
                modelQR.setLotRefNo(modelLot.getLotId());
            }
            modelQR.setSeason(modelLot.getSeasonId());
            modelQR.setCommodity(modelLot.getCommodity());
            modelQR.setMarket(appPreferences.getCenterID());
            modelQR.setCreatedBy(appPreferences.getUserName());
            modelQR.setIsSync("N");
            modelQR.setNoOfBags(String.valueOf(modelLot.getNo_Bags()));
            modelQR.setQrDate(Utils.getDate());
            modelQR.setQrType("R");
            modelQR.setFarmerTac(modelLot.getFarmerId());

            // Stops at the first number already stored, whether synced or not, and keeps the rows
            // built so far. The dialog does not block, so handleUI below still shows that partial
            // list. Confirming the dialog calls resetQRData, which deletes each row then in the
            // list by its key and reloads the lot's rows.
            if (DatabaseUtils.getDoesNonSyncQRAlreadyExist(this, modelQR) || DatabaseUtils.getDoesSyncQRAlreadyExist(this, modelQR)) {
                DialogUtils.getSimpleDialog(this, R.string.app_name, "Series element already present in db",new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        resetQRData();
                    }
                }).show();

                break;
            } else {
                modelQRArrayList.add(modelQR);
            }
        }
        Utils.hideKeyboard(AddQRCodeDataActivity.this);
        // Shows the generated rows and hides the Series button when at least one row was built.
        handleUI(modelQRArrayList);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK on request 34348 with a non-null "QRList" extra. The returned
        // list is not read; rows come from the database, so only stored rows appear.
        if (resultCode == RESULT_OK) {
            if (requestCode == 34348) {
                if (data != null) {
                    ArrayList<String> qrList = data.getStringArrayListExtra("QRList");
                    if (modelLot != null && qrList != null) {
                        modelQRArrayList = DatabaseUtils.getQRDetailForLot(this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID());
                        handleUI(modelQRArrayList);
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the given list the field and refreshes the commodity, quantity and bag-count texts. It
     * then sets the buttons: Scan hides when rows equal bags, and a non-empty list shows the list
     * view with a new adapter and hides Series. All three entry buttons hide once the database
     * holds as many synced rows as bags.
     */
    public void handleUI(List<ModelQR> modelQRArrayList) {
        // The cast needs an ArrayList or null at run time; every caller in this class passes an
        // ArrayList from the field or DatabaseUtils.
        this.modelQRArrayList = (ArrayList<ModelQR>) modelQRArrayList;
        edtCommodity.setText(modelLot.getCommodity());
        edtQty.setText(modelLot.getTotalQty());
        edtTotalBags.setText(String.valueOf(modelLot.getNo_Bags()));
        if (this.modelQRArrayList != null && this.modelQRArrayList.size() != 0) {
            // Example: with 10 bags, 10 rows hide Scan and 7 rows show it. An empty or null list
            // leaves Scan's visibility as it was.
            if ((modelLot.getNo_Bags()) - this.modelQRArrayList.size() == 0)
                btnScan.setVisibility(View.GONE);
            else
                btnScan.setVisibility(View.VISIBLE);
        }

        if (this.modelQRArrayList != null && this.modelQRArrayList.size() != 0) {
            listLands.setVisibility(View.VISIBLE);
            linearLayoutList.setVisibility(View.VISIBLE);
            btnSeries.setVisibility(View.GONE);
            // A new adapter is built on every call, so the list view always shows the list just
            // passed in.
            adapter = new ViewQRDataAdapter(AddQRCodeDataActivity.this, this.modelQRArrayList);
            listLands.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

       ArrayList<ModelQR> tempListQR=DatabaseUtils.getQRDetailsTypeOfParticularLot(AddQRCodeDataActivity.this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID(),"R");
        if(tempListQR!=null) {
            int size = tempListQR.size();
        }

        // Synced rows decide the final lock. Once their count equals the bag count, scan, series
        // and reset stay hidden whatever the in-memory list holds.
        ArrayList<ModelQR> QRList = DatabaseUtils.getQRDetailsSyncofParticularLot(this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID());
        if (QRList != null && QRList.size() == modelLot.getNo_Bags()) {
            btnScan.setVisibility(View.GONE);
            btnSeries.setVisibility(View.GONE);
            btnReset.setVisibility(View.GONE);
        }
    }

    /**
     * Send lot to server for FRESH Lot Collection ENTRY
     *
     * @param modelLotArgument Lot data to be send for collection entry
     */
    private void executeSendProcess(final ModelLot modelLotArgument) {

        // Initialize init param.
        final List<ModelLot> listOfLotTobeUploaded = new ArrayList<>();
        listOfLotTobeUploaded.add(modelLotArgument);
        // The task runs on the thread pool with the lot as its parameter. The callback builds its
        // progress dialog when it is created but shows it only in onStart.
        SendLotData lotCollectionEntryTask = new SendLotData( new RequestCallback() {
            private ProgressDialog pd = new ProgressDialog(AddQRCodeDataActivity.this);
            // The same object as the argument, which is the modelLot field when called from Sync.
            // The status and farmer id changes below are made only on this object in memory.
            private ModelLot lastUploadedLot = modelLotArgument;

            @Override
            public void onStart() {

                pd.setCancelable(false);
                pd.setMessage("Please wait..");
                pd.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss the PD
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle success state
                if (object != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
                    // Code 9003 is the success case. After the success dialog is confirmed, the QR
                    // upload starts with the shared list as it stands then, which on the Sync path
                    // is the validated full list.
                    if (l_object.getTransCode() == 9003) {
                        // Case SUCCESS
                        lastUploadedLot.setFarmerId(l_object.getFarmerId());
                        lastUploadedLot.setStatus("PENDING");
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, submitSuccessMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Handle immediate rate change

                                if (isActionConfirmed) {
                                    executeSendQR(modelQRArrayList);
                                    // The rate-change dialog is shown only when the response asks
                                    // for it, and confirming it downloads the master data.
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, rateChangeMsg, new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    processMasterDatadownload();
                                                }
                                            }
                                        }).show();
                                    }
                                    l_object.getRate();

                                }
                            }
                        }).show();
                        return; }
                    else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {
                        // Rejection:
                        DialogUtils.getDialogFinishActivity(AddQRCodeDataActivity.this, AddQRCodeDataActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getStatus() + " : " + l_object.getLotStatus()).show();
                        lastUploadedLot.setFarmerId(l_object.getFarmerId());
                        lastUploadedLot.setStatus("REJECTED");
                        ModelLotRejectionDetails rejctDetails = null;
                        try {
                            rejctDetails = getRejctDetails(modelLot, l_object);
                            rejctDetails.setRemark(l_object.getLotStatus());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(AddQRCodeDataActivity.this, rejctDetails);
                            DatabaseUtils.deleteLotDetail(AddQRCodeDataActivity.this, modelLot.getLotId());
                        } catch (Exception e) {
                        }
                        return; }
                    else if (l_object.getTransCode() == 924) {
                        // Quantity exceed/Rejected/
                        if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                            lastUploadedLot.setFarmerId(l_object.getFarmerId());

                        } else if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                            DialogUtils.getDialogFinishActivity(AddQRCodeDataActivity.this, AddQRCodeDataActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                            lastUploadedLot.setFarmerId(l_object.getFarmerId());
                            ModelLotRejectionDetails rejctDetails = null;
                            try {
                                rejctDetails = getRejctDetails(modelLot, l_object);
                                rejctDetails.setRemark(l_object.getLotStatus());
                                DatabaseUtils.insertOrUpdateLotRejectionDetails(AddQRCodeDataActivity.this, rejctDetails);
                                DatabaseUtils.deleteLotDetail(AddQRCodeDataActivity.this, modelLot.getLotId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            lastUploadedLot.setFarmerId(l_object.getFarmerId());
                        }
                        return; }
                    else {
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                                lastUploadedLot.setStatus("QUANTITY EXCEEDS");
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                            } else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {

                                    lastUploadedLot.setStatus("REJECTED");
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                                try {
                                    // COMMODITY DEACTIVATED also calls
                                    // updateCommodityMasterActiveStatus for the lot's commodity
                                    // and this center. A ParseException is printed and the status
                                    // is still set below.
                                    DatabaseUtils.updateCommodityMasterActiveStatus(AddQRCodeDataActivity.this, modelLotArgument.getCommodity(), appPreferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                lastUploadedLot.setStatus("COMMODITY DEACTIVATED");
                            }
                        }
                    }
                    return;
                }
            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }

            // Dismisses the dialog first, then branches on the code. INVALID_VERSION closes the
            // screen, not-logged-in or server down route once through executeRouteForSendProcess,
            // and 542 logs out. An incorrect response offers a Retry that reruns this method;
            // anything else shows a non-empty message.
            @Override
            public void onError(int transCode, String errorMsg) {

                // Dismiss the PD
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle error
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // finish() runs whichever button closes the dialog, since
                            // isActionConfirmed is not checked.
                            finish();
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // First try route to free slot
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(modelLotArgument);
                } else if (transCode == 542) {
                    // A missing message or the literal text "null" becomes empty before the logout
                    // notice is appended.
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    executeSendProcess(modelLotArgument);
                                } else if (!appPreferences.getIsStateSMSRequired()) {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();

                } else {
                    // All other error message
                    if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                }
            }
        }, AddQRCodeDataActivity.this);
        lotCollectionEntryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLotArgument);
    }

    /**
     * Builds a second SendLotData with a callback like executeSendProcess's but without a progress
     * dialog. The task is not started here: it is handed unstarted, together with the lot, to a
     * RouteTask, which runs on the serial executor.
     */
    private void executeRouteForSendProcess(final ModelLot modelLotArgument) {

        // Initialize init param.
        final List<ModelLot> listOfLotTobeUploaded = new ArrayList<>();
        listOfLotTobeUploaded.add(modelLotArgument);
        final SendLotData lotCollectionEntryTask = new SendLotData( new RequestCallback() {
            private ModelLot lastUploadedLot = modelLotArgument;

            @Override
            public void onStart() {


            }

            @Override
            public void onComplete(Object object) {

                // Handle success state
                if (object != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
                    // Same success handling as executeSendProcess: after the dialog is confirmed,
                    // the QR upload is queued and, when the response asks for it, the rate-change
                    // dialog follows.
                    if (l_object.getTransCode() == 9003) {
                        // Case SUCCESS
                        lastUploadedLot.setFarmerId(l_object.getFarmerId());
                        lastUploadedLot.setStatus("PENDING");
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, submitSuccessMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Handle immediate rate change

                                if (isActionConfirmed) {
                                    executeSendQR(modelQRArrayList);
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, rateChangeMsg, new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    processMasterDatadownload();
                                                }
                                            }
                                        }).show();
                                    }
                                    l_object.getRate();

                                }
                            }
                        }).show();
                    } else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {
                        // Rejection:
                        DialogUtils.getDialogFinishActivity(AddQRCodeDataActivity.this, AddQRCodeDataActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getStatus() + " : " + l_object.getLotStatus()).show();
                        lastUploadedLot.setFarmerId(l_object.getFarmerId());
                        lastUploadedLot.setStatus("REJECTED");
                        ModelLotRejectionDetails rejctDetails = null;
                        try {
                            rejctDetails = getRejctDetails(modelLot, l_object);
                            rejctDetails.setRemark(l_object.getLotStatus());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(AddQRCodeDataActivity.this, rejctDetails);
                            DatabaseUtils.deleteLotDetail(AddQRCodeDataActivity.this, modelLot.getLotId());
                        } catch (Exception e) {
                        }
                    } else {
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                                lastUploadedLot.setStatus("QUANTITY EXCEEDS");
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                            } else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {

                                DialogUtils.getDialogFinishActivity(AddQRCodeDataActivity.this, AddQRCodeDataActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                                ModelLotRejectionDetails rejctDetails = null;
                                try {
                                    rejctDetails = getRejctDetails(modelLot, l_object);
                                    rejctDetails.setRemark(l_object.getLotStatus());
                                    DatabaseUtils.insertOrUpdateLotRejectionDetails(AddQRCodeDataActivity.this, rejctDetails);
                                    DatabaseUtils.deleteLotDetail(AddQRCodeDataActivity.this, modelLot.getLotId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                lastUploadedLot.setFarmerId(l_object.getFarmerId());
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(AddQRCodeDataActivity.this, modelLotArgument.getCommodity(), appPreferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                lastUploadedLot.setStatus("COMMODITY DEACTIVATED");
                            }
                        }
                    }
                }
            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }

            // Has no not-logged-in or server-down branch, so those codes from the routed attempt
            // show their message and do not route again.
            @Override
            public void onError(int transCode, String errorMsg) {

                // Handle error
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            finish();
                        }
                    }).show();
                } else if (transCode == 542) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    // Retry goes back to executeSendProcess, with its progress
                                    // dialog and route fallback, using the modelLot field.
                                    executeSendProcess(modelLot);
                                } else if (!appPreferences.getIsStateSMSRequired()) {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();

                } else {
                    // All other error message
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                }
            }
        }, AddQRCodeDataActivity.this);
        // Execute the task in serial manner

        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object object) {


            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                                }
                            }
                        }).show();
                    } else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, lotCollectionEntryTask, modelLotArgument);



        // SERIAL_EXECUTOR runs AsyncTasks one at a time in submission order across the process, so
        // the route step waits behind any serial task already queued.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Runs DownloadMasterTask on the thread pool behind a dialog the user cannot cancel.
     * Completion only dismisses the dialog. Errors follow the lot-send pattern: routing on
     * not-logged-in or server down, logout on 542, and Retry on an incorrect response.
     */
    private void processMasterDatadownload() {

        DownloadMasterTask downloadMasterTask = new DownloadMasterTask(this, new RequestCallback() {
            private ProgressDialog pd;

            @Override
            public void onStart() {

                pd = new ProgressDialog(AddQRCodeDataActivity.this);
                pd.setMessage("Please Wait");
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss PD
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // Handle error
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {

                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // First try route to free slot
                    NetworkUtils.resetBusinessSocket();
                    // The socket is reset before the routed download so that it starts on a new
                    // connection.
                    executeRouteForMasterDownload();
                } else if (transCode == 542) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    processMasterDatadownload();
                                } else {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Internet not available").show();
                                }
                            }
                        }
                    }).show();
                } else {
                    // All other error message
                    if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                }
            }
        });
        downloadMasterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A DownloadMasterTask whose callback has no progress dialog and no route branch is handed
     * unstarted to a RouteTask on the serial executor. Its Retry returns to
     * processMasterDatadownload.
     */
    private void executeRouteForMasterDownload() {

        final DownloadMasterTask downloadMasterTask = new DownloadMasterTask(this, new RequestCallback() {
            @Override
            public void onStart() {


            }
            @Override
            public void onComplete(Object object) {


            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }
            @Override
            public void onError(int transCode, String errorMsg) {

                // Handle error
                if (transCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Here INVALID_VERSION closes the screen for either answer.
                            AddQRCodeDataActivity.this.finish();
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    processMasterDatadownload();
                                } else {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Internet Not Available").show();
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                            }
                        }
                    }).show();
                } else {
                    // All other error message
                    if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }

                }
            }
        });

        // Unlike the send route, no extra parameter follows the task, since the download takes
        // none.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {


            }
            @Override
            public void onComplete(Object object) {


            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {
            }
            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    if (transCode == 542) {
                        String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                                }
                            }
                        }).show();
                    } else if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, downloadMasterTask);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Sends the given QR rows with SendQRDataTask on the thread pool. A completion without an
     * earlier error is reported as success and closes the screen once the dialog is confirmed.
     */
    private void executeSendQR(final  ArrayList<ModelQR> modelQRArrayList) {

        SendQRDataTask sendQRDataTask = new SendQRDataTask(AddQRCodeDataActivity.this, new RequestCallback() {
            private ProgressDialog pd;
            // Set by onError so that a later onComplete on the same callback skips the success
            // dialog. Success therefore closes the screen only when no error was reported first.
            private boolean isError = false;

            @Override
            public void onStart() {

                pd = new ProgressDialog(AddQRCodeDataActivity.this);
                pd.setCancelable(false);
                pd.setMessage("Please wait...");
                pd.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss dialog
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle success case
                if (isError) return;
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                isError = true;


                // Dismiss dialog
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle error
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Try route to free slot
                    NetworkUtils.resetBusinessSocket();
                    executeSendQRRoute(modelQRArrayList);
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    // Retry here goes through executeSendQRRoute, while the routed
                                    // variant's Retry comes back to executeSendQR.
                                    executeSendQRRoute(modelQRArrayList);

                                } else {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    // Dialog all other message
                    try {
                        // A null message makes trim() throw a NullPointerException, which the
                        // catch logs, so no dialog appears. A blank message shows the generic
                        // incorrect-response text instead.
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, AddQRCodeDataActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        });
        // The task receives the method's parameter list, not the field, so a later reassignment of
        // the field does not change what is sent.
        sendQRDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelQRArrayList);
    }

    /**
     * Same QR send as executeSendQR, but the task is not started here: it goes with the list to a
     * RouteTask on the serial executor. Its callback has no route branch, so an error here is
     * shown or retried but never routed again.
     */
    private void executeSendQRRoute(final ArrayList<ModelQR> modelQRArrayList) {

        final SendQRDataTask sendQRDataTask = new SendQRDataTask(AddQRCodeDataActivity.this, new RequestCallback() {
            private ProgressDialog pd;
            private boolean isError = false;

            @Override
            public void onStart() {

                pd = new ProgressDialog(AddQRCodeDataActivity.this);
                pd.setCancelable(false);
                pd.setMessage("Please wait...");
                pd.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss dialog
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle success case
                if (isError) return;
                DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                isError = true;


                // Dismiss dialog
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Handle error
                if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Prompt retry to user
                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(AddQRCodeDataActivity.this)) {
                                    executeSendQR(modelQRArrayList);

                                } else {
                                    DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    // Dialog all other message
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, AddQRCodeDataActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        });
        // Execute the task in serial manner
        RouteTask routeTask = new RouteTask(AddQRCodeDataActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {


            }
            @Override
            public void onComplete(Object object) {


            }
            @Override
            public void onProgress(int completedCounts, int totalCounts) {

            }
            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    if (transCode == 542) {
                        String msg = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ? "" : errorMsg;
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(AddQRCodeDataActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMsg.trim())) {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, errorMsg).show();
                    } else {
                        DialogUtils.getSimpleDialog(AddQRCodeDataActivity.this, R.string.farm_reg_title, AddQRCodeDataActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }, sendQRDataTask, modelQRArrayList);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Copies the lot into a rejection record with defaults: remark FAILED QUALITY, status
     * REJECTED, all bags and the total quantity as rejected, and the lot's create date as the
     * created, modified and rejection dates. Callers replace the remark with the server's lot
     * status afterwards.
     */
    private ModelLotRejectionDetails getRejctDetails(ModelLot modelLot,ModelLotCollectionResponse response) {
        ModelLotRejectionDetails details = new ModelLotRejectionDetails();
        details.setAssayParamKeys(modelLot.getAssayParamKeys());
        details.setAssayParamValues(modelLot.getAssayParamValues());
        details.setBagInvQty(modelLot.getNo_Bags());
        details.setBagType(modelLot.getBagType());
        details.setCommodity(modelLot.getCommodity());
        details.setCreatedDate(modelLot.getCreateDate());
        details.setFarmerId(modelLot.getFarmerId());
        details.setFarmerName(modelLot.getFarmerName());
        details.setIdNumber(modelLot.getDocNo());
        details.setIdType(modelLot.getDocType());
        details.setIsHashed(modelLot.getIsHashed());
        details.setLotID(modelLot.getLotId());
        // The bag count fills three fields, so inventory, bag and rejected counts are always equal
        // for a rejected lot.
        details.setNo_Bag(modelLot.getNo_Bags());
        details.setRejectedBags(modelLot.getNo_Bags());
        details.setRemark("FAILED QUALITY");
        details.setStatus("REJECTED");
        details.setSeasonId(modelLot.getSeasonId());
        details.setRejectedQty(modelLot.getTotalQty());
        details.setModifieddate(modelLot.getCreateDate());
        details.setRejectionDate(modelLot.getCreateDate());
        details.setVariety(modelLot.getVariety());
        // A null response leaves the transaction code unset instead of throwing.
        if (response!=null)
        details.setTc(response.getTransCode());
        return details;
    }


    /**
     * Deletes each in-memory row from the database by its text, market, commodity and season,
     * clears the list, and then reloads the lot's rows. It also puts the layout back in entry
     * mode, with Scan and Series visible and the series row hidden.
     */
    private void resetQRData(){

        if(modelQRArrayList!=null && modelQRArrayList.size()!=0) {
            for (ModelQR objects : modelQRArrayList) {
               DatabaseUtils.deleteParticularQRData(AddQRCodeDataActivity.this, objects.getQrtxt(), objects.getMarket(), objects.getCommodity(), objects.getSeason());
            }
            modelQRArrayList.clear();
        }
            // The reload brings back any rows still stored for the lot, for example ones not in
            // the list when reset started.
            modelQRArrayList =DatabaseUtils.getQRDetailForLot(AddQRCodeDataActivity.this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(),appPreferences.getCenterID());
            // The list header is hidden here, but handleUI below shows it again when the reload
            // returned rows.
            linearLayoutList.setVisibility(View.GONE);
            tableRowStartingPoint.setVisibility(View.GONE);
            btnScan.setVisibility(View.VISIBLE);
            btnSeries.setVisibility(View.VISIBLE);
            handleUI(modelQRArrayList);


    }

    /**
     * Reloads from the database on every resume and redraws. Rows built by a series but not yet
     * saved are replaced by this reload. Android delivers onActivityResult before resuming, so
     * after scanning the rows are read twice.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        modelQRArrayList = DatabaseUtils.getQRDetailForLot(this, modelLot.getLotId(), modelLot.getSeasonId(), modelLot.getCommodity(), appPreferences.getCenterID());

        handleUI(modelQRArrayList);
    }
}
