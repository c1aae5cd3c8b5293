/*
 * Shows one bag receipt taken from the launching intent and lets the user accept it, with actual
 * bag count, quantity and assay values, or reject it with a reason. onCreate runs a fixed
 * sequence: read the holder, build the action bar, bind views and localized labels, then fill the
 * fields and add one row per assay parameter. The holder in _receiptDetails is the shared state.
 * The click handlers write the entered values into it, and every network, route and SMS path
 * receives that same instance. Sending uses a network task when connected, an SMS task when
 * offline with the state-SMS preference on, and otherwise shows a no-network dialog.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RejectReceiptDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.tasks.AcceptBagReceiptTask;
import com.fenvivio.msp.pc.tasks.RejectBagReceiptTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.sms.AcceptBagReceiptSMSTask;
import com.fenvivio.msp.pc.tasks.sms.RejectBagReceiptSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * Single-screen activity. Every view field below is bound in init and is null until then, so
 * nothing earlier in onCreate may touch them.
 */
public class ViewBagReceiptDetailActivity  extends AppCompatActivity {
    /**
     * Starts as an empty holder, so the null checks pass when the intent has no extras.
     * handleIntent replaces it with the "obj" extra, which makes it null if the extras lack that
     * key. In that case setupData fills nothing and both click handlers do nothing.
     */
    private ModelDOFromPCHolder _receiptDetails = new ModelDOFromPCHolder();
    private TextView txtWarehouse, txtDispatchId, txtVehicleNo, txtCommodity, txtDispBags, txtDispQty, txtActualBags, txtActualQty,txtRType,txtRemark, txtTitleBarText;
    private EditText edtWarehouse, edtDispatchId, edtVehicleNo, edtCommodity, edtDispBags, edtDispQty, edtActualBags, edtActualQty, edtRType, edtRemark;
    private Button btnReject, btnAccept;
    private LinearLayout SubmitLayout,layoutAssayParams;
    private TableRow tblActualQty,tblActualBags,tblRType,tblRemark;
    /**
     * Validation messages shown by isInputValid. setupDataLanguageSpecific assigns them only for
     * English, Marathi or the value -1.
     */
    private String str_err_except_valid_amt,str_err_except_valid_amtno_of_bags,str_err_received_num_bag,str_err_received_qty;
    private AppPreferences prefs;
    /**
     * Parallel to lotAssayParamVals: both are indexed by the key's position in
     * lotAssayingParamKeys, and isAssayParamValid reads the label at the index of the first empty
     * value.
     */
    private TextView[] lotAssayParamNames;
    /**
     * Sized by generateUI to the full key count. A blank key, or any position from seven on,
     * leaves a null slot, which the value builder and the validator both skip.
     */
    private EditText[] lotAssayParamVals;
    /**
     * Raw key list loaded for the commodity. It is split in generateUI and sent back unchanged
     * with an accept.
     */
    private String lotAssayingParamKeys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bags_receipt_details);
        Utils.parseBundle(this, getIntent());
        // Must exist before init, because init reads the language from it.
        prefs = new AppPreferences(this);
        // Runs before setupData so the holder is in place when the fields are filled.
        handleIntent(getIntent());
        // Must come before init: the language step there rewrites txtTitleBarText, which only
        // exists once the custom title bar view is installed here.
        initActionBar();
        init();
        setupData();

    }

    /**
     * Reads the receipt passed by the caller under the key "obj" and casts it to
     * ModelDOFromPCHolder.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras at all, the default empty holder is kept. A bundle without "obj" sets the
        // field to null.
        if (bundle != null) {
            _receiptDetails = (ModelDOFromPCHolder) bundle.get("obj");
        }
    }

    /**
     * Installs the toolbar as the action bar and shows only the custom title view. The literal
     * title set here is replaced by the localized one in init.
     */
    private void initActionBar() {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar_view_bag_reciept_details));
        this.getSupportActionBar().setCustomView(R.layout.layout_bag_receipt_details_title_bar);
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText = (TextView) this.getSupportActionBar().getCustomView().findViewById(R.id.layout_bag_receipt_details_title_bar_txt_title);
        txtTitleBarText.setText("Bags Receipt Details");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Colors the action bar with the app theme color resource.
        ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.app_theme_color));
        this.getSupportActionBar().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Binds every view by id, then applies the language-specific labels and error strings. That
     * step needs prefs and the title bar from earlier in onCreate.
     */
    private void init() {
        txtWarehouse = findViewById(R.id.layout_bag_receipt_details_txt_Warehouse);
        txtDispatchId = findViewById(R.id.layout_bag_receipt_details_txt_dispatch_id);
        txtVehicleNo = findViewById(R.id.layout_bag_receipt_details_txt_vehicle_no);
        txtCommodity = findViewById(R.id.layout_bag_receipt_details_txt_commodity);
        txtDispBags = findViewById(R.id.layout_bag_receipt_details_txt_dispatched_bags);
        txtDispQty = findViewById(R.id.layout_bag_receipt_details_txt_dispatched_qty);
        txtActualBags = findViewById(R.id.layout_bag_receipt_details_txt_actual_bags);
        txtActualQty = findViewById(R.id.layout_bag_receipt_details_txt_actual_qty);
        edtWarehouse = findViewById(R.id.layout_bag_receipt_details_edt_Warehouse);
        edtDispatchId = findViewById(R.id.layout_bag_receipt_details_edt_dispatch_id);
        edtVehicleNo = findViewById(R.id.layout_bag_receipt_details_edt_vehicle_no);
        edtCommodity = findViewById(R.id.layout_bag_receipt_details_edt_commodity);
        edtDispBags = findViewById(R.id.layout_bag_receipt_details_edt_dispatched_bags);
        edtDispQty = findViewById(R.id.layout_bag_receipt_details_edt_dispatched_qty);
        edtActualBags = findViewById(R.id.layout_bag_receipt_details_edt_actual_bags);
        edtActualQty = findViewById(R.id.layout_bag_receipt_details_edt_actual_qty);
        edtRType = findViewById(R.id.layout_bag_receipt_details_edt_rtype);
        edtRemark = findViewById(R.id.layout_bag_receipt_details_edt_remark);
        btnReject = findViewById(R.id.layout_bag_receipt_details_btn_reject);
        btnAccept = findViewById(R.id.layout_bag_receipt_details_btn_submit);
        SubmitLayout = findViewById(R.id.layout_bag_receipt_details_bottom_layout);
        layoutAssayParams = findViewById(R.id.layout_bag_receipt_details_layout_params);

        // These table rows are shown or hidden as whole units by setupData when a receipt already
        // carries a rejection type.
        tblActualBags= findViewById(R.id.layout_bag_receipt_details_tbl_actual_bags);
        tblActualQty= findViewById(R.id.layout_bag_receipt_details_tbl_actual_qty);
        tblRType = findViewById(R.id.layout_bag_receipt_details_tbl_rtype);
        tblRemark = findViewById(R.id.layout_bag_receipt_details_tbl_remark);

        txtRType = findViewById(R.id.layout_bag_receipt_details_txt_rtype);
        txtRemark= findViewById(R.id.layout_bag_receipt_details_txt_remark);
        // The stored language code picks which string set fills the labels and validation
        // messages.
        setupDataLanguageSpecific(prefs.getLanguage());

    }

    /**
     * Sets every label, both buttons and the four validation messages from one string set per
     * language. The title is made bold in each branch.
     */
    private void setupDataLanguageSpecific(int language) {
        // -1 falls to the English branch at the bottom. A value matching neither language constant
        // sets nothing, so the labels keep their layout text and the four error strings stay null.
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                txtTitleBarText.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_title));
                txtDispatchId.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_dispatch_id));
                txtVehicleNo.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Vehicle_no));
                txtWarehouse.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Warehouse));
                txtCommodity.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_commodity));
                txtDispBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Dispatched_bags));
                txtDispQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_dispatched_qty));
                txtActualBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Actual_bags));
                txtActualQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Actual_qty));
                btnReject.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_reject));
                btnAccept.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_submit));
                txtRType.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_rtype));
                txtRemark.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_remark));

                // setTypeface with a null base typeface and BOLD applies the default bold face to
                // the title.
                txtTitleBarText.setTypeface(null, Typeface.BOLD);
                str_err_except_valid_amt=this.getResources().getString(R.string.str_order_err_accept_valid_amount_en);
                str_err_except_valid_amtno_of_bags=this.getResources().getString(R.string.str_order_err_accept_valid_number_of_bags_en);
                str_err_received_num_bag=this.getResources().getString(R.string.str_order_err_no_of_bags_en);
                str_err_received_qty=this.getResources().getString(R.string.str_order_err_qty_en);
            } else if (language == Constants.Language.KEY_MARATHI) {
                txtTitleBarText.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_title));
                txtDispatchId.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_dispatch_id));
                txtVehicleNo.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_Vehicle_no));
                txtWarehouse.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_Warehouse));
                txtCommodity.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_commodity));
                txtDispBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_Dispatched_bags));
                txtDispQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_dispatched_qty));
                txtActualBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_Actual_bags));
                txtActualQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_Actual_qty));
                btnReject.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_reject));
                btnAccept.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_submit));
                txtRType.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_rtype));
                txtRemark.setText(this.getResources().getString(R.string.str_bag_receipt_detail_mar_remark));
                txtTitleBarText.setTypeface(null, Typeface.BOLD);
                str_err_except_valid_amt=this.getResources().getString(R.string.str_order_err_accept_valid_amount_mar);
                str_err_except_valid_amtno_of_bags=this.getResources().getString(R.string.str_order_err_accept_valid_number_of_bags_mar);
                str_err_received_num_bag=this.getResources().getString(R.string.str_order_err_no_of_bags_en);
                str_err_received_qty=this.getResources().getString(R.string.str_order_err_qty_en);
            }
        }
        else {
            txtTitleBarText.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_title));
            txtDispatchId.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_dispatch_id));
            txtVehicleNo.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Vehicle_no));
            txtWarehouse.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Warehouse));
            txtCommodity.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_commodity));
            txtDispBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Dispatched_bags));
            txtDispQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_dispatched_qty));
            txtActualBags.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Actual_bags));
            txtActualQty.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_Actual_qty));
            btnReject.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_reject));
            btnAccept.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_submit));
            txtRType.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_rtype));
            txtRemark.setText(this.getResources().getString(R.string.str_bag_receipt_detail_en_remark));
            str_err_except_valid_amt=this.getResources().getString(R.string.str_order_err_accept_valid_amount_en);
            str_err_except_valid_amtno_of_bags=this.getResources().getString(R.string.str_order_err_accept_valid_number_of_bags_en);
            str_err_received_num_bag=this.getResources().getString(R.string.str_order_err_no_of_bags_en);
            str_err_received_qty=this.getResources().getString(R.string.str_order_err_qty_en);

            txtTitleBarText.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Copies the holder into the read-only fields, builds the assay rows, then sets editability
     * and visibility from the status. It finally attaches the click listeners.
     */
    private void setupData() {
        if(_receiptDetails!=null) {
            edtWarehouse.setText(_receiptDetails.getWarehouseCode());
            edtDispatchId.setText(_receiptDetails.getDid());
            edtVehicleNo.setText(_receiptDetails.getVehicleNo());
            edtCommodity.setText(_receiptDetails.getCommodity());
            // The dispatched counts shown here are the upper bounds that isInputValid checks the
            // entered actual values against.
            edtDispBags.setText(String.valueOf(_receiptDetails.getDispatched_no_bags()));
            edtDispQty.setText(String.valueOf(_receiptDetails.getDispatched_qty()));
            try{
                edtActualBags.setText(String.valueOf(_receiptDetails.getActual_no_bags()));
            }catch (Exception e){}
            try{
                // Shown in full, like the dispatched quantity. For example, 12.6 stays "12.6".
                // Any exception from either getter leaves that field as inflated.
                edtActualQty.setText(String.valueOf(_receiptDetails.getActual_qty()));
            }catch (Exception e){}
            // A rejection code is mapped to display text through the local database only when one
            // is present.
            if(_receiptDetails.getRtype()!=null) {
                String rejectionType = DatabaseUtils.getRejectionType(this, _receiptDetails.getRtype());
                edtRType.setText(rejectionType);
            }
            // Without a remark, the field keeps its layout text.
            if(_receiptDetails.getRemark()!=null){

                edtRemark.setText(_receiptDetails.getRemark());
            }

            // Keys are looked up by commodity and must be loaded before generateUI, which builds
            // nothing when they are empty.
            lotAssayingParamKeys=DatabaseUtils.getAssayParams(this,_receiptDetails.getCommodity());

            // Must run before setAssayParamEditable below, which walks the rows that generateUI
            // adds.
            generateUI(_receiptDetails);

            // The comparison ignores case, so "confirmed" or "Confirmed" also opens the form for
            // input. Any other status makes the screen read-only and hides the buttons.
            if(_receiptDetails.getStatus().equalsIgnoreCase("CONFIRMED")){
                setAssayParamEditable(true);
                SubmitLayout.setVisibility(View.VISIBLE);
                edtActualBags.setEnabled(true);
                edtActualQty.setEnabled(true);
            }
            else{
                setAssayParamEditable(false);
                SubmitLayout.setVisibility(View.GONE);
                edtActualBags.setEnabled(false);
                edtActualQty.setEnabled(false);
                // A non-blank rejection type marks an already rejected receipt: the assay block
                // and the actual rows are hidden and the reason rows are shown instead. A
                // non-CONFIRMED receipt with no rejection type keeps the actual rows visible but
                // disabled.
                if(_receiptDetails.getRtype()!=null && !TextUtils.isEmpty(_receiptDetails.getRtype().trim())) {
                    layoutAssayParams.setVisibility(View.GONE);
                    tblActualBags.setVisibility(View.GONE);
                    tblActualQty.setVisibility(View.GONE);
                    tblRType.setVisibility(View.VISIBLE);
                    tblRemark.setVisibility(View.VISIBLE);
                }
            }
        }
        // The listeners are attached even when the holder is null, because both handlers check for
        // null themselves.
        btnReject.setOnClickListener(onRejectClickListener);
        btnAccept.setOnClickListener(onAcceptClickListener);
    }

    /**
     * Validates the input, stores it in the shared holder, and then picks the network, SMS or
     * no-network path.
     */
    View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(_receiptDetails!=null){
                if (isInputValid()) {
                    // The values are written into the holder before sending, so every retry and
                    // the SMS fallback send these same numbers.
                    _receiptDetails.setActual_no_bags(Integer.parseInt(edtActualBags.getText().toString().trim()));
                    _receiptDetails.setActual_qty(Double.parseDouble(edtActualQty.getText().toString().trim()));
                    // The keys go back as loaded and the values are rebuilt from the fields in the
                    // same order, so position i in each string refers to the same parameter.
                    _receiptDetails.setAssayParamKeys(getAssayingParamKeys());
                    _receiptDetails.setAssayParamValues(getAssayingParamValues());
                    // The network path takes priority. SMS is tried only when offline with the
                    // state-SMS preference on; otherwise a no-network dialog ends the attempt and
                    // the holder keeps the entered values.
                    if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                        executeAcceptBagReceipt(_receiptDetails);
                    } else {
                        boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                        if(isStateSMSEnabled) {
                            executeAcceptBagReceiptSMS(_receiptDetails);
                        }
                        else{
                            DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            }
        }
    };

    /**
     * Opens the rejection dialog. Sending starts only from its callback, with the same network,
     * SMS or no-network choice as accept.
     */
    View.OnClickListener onRejectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(_receiptDetails!=null){
                // rejectReceipt collects the rejection type and remark into obj. Only those two
                // fields are copied into the holder, so the actual values stay as loaded.
                DialogUtils.rejectReceipt(_receiptDetails,ViewBagReceiptDetailActivity.this, new RejectReceiptDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed,  ModelDOFromPCHolder obj) {
                        _receiptDetails.setRtype(obj.getRtype());
                        _receiptDetails.setRemark(obj.getRemark());
                        // Connectivity is checked when the dialog callback runs, not when the
                        // button was pressed.
                        if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                            executeRejectBagReceipt(_receiptDetails);
                        } else {
                            boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                            if(isStateSMSEnabled) {
                                executeRejectBagReceiptSMS(_receiptDetails);
                            }
                            else{
                                DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                            }
                        }
                    }
                }).show();
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own dialog. The
     * method returns true only when every check passes and isAssayParamValid agrees. Example: with
     * 50 dispatched bags, entering 55 fails at the third check, while exactly 50 passes because
     * only a larger value is refused.
     */
    private boolean isInputValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtActualBags.getText().toString().trim())  ) {
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, str_err_received_num_bag).show();
        }else if (Double.parseDouble(edtActualBags.getText().toString().trim()) == 0.0  ) {
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, str_err_received_num_bag).show();
        }
        else if(Double.parseDouble(edtActualBags.getText().toString().trim()) > _receiptDetails.getDispatched_no_bags()){
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title,
                    str_err_except_valid_amtno_of_bags ).show();
        }
        else if (TextUtils.isEmpty(edtActualQty.getText().toString().trim())  ) {
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, str_err_received_qty).show();
        }else if (Double.parseDouble(edtActualQty.getText().toString().trim()) == 0.0  ) {
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, str_err_received_qty).show();
        }
        else if(Double.parseDouble(edtActualQty.getText().toString().trim()) > _receiptDetails.getDispatched_qty()){
            DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, str_err_except_valid_amt).show();
        }
        else if(isAssayParamValid()){
            isValid=true;
        }
        return isValid;
    }

    /**
     * Sends an accept over the network and routes each error code to its handling. On success it
     * closes the screen.
     */
    protected void executeAcceptBagReceipt(final ModelDOFromPCHolder receiptDetails) {
        AcceptBagReceiptTask acceptBagReceiptTask = new AcceptBagReceiptTask(new RequestCallback() {
            // The dialog belongs to this callback instance, so each call, including retries, makes
            // and shows its own dialog. Only onComplete dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(ViewBagReceiptDetailActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int count, int total) {
            }

            @Override
            public void onError(int errorCode, String resMessage) {
                // Codes are checked in this order: version mismatch closes the screen after the
                // dialog, 542 offers logout, not-logged-in or server-down re-sends through the
                // route path, incorrect response offers Retry, and anything else just shows the
                // message.
                if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errorCode == 542) {
                    // Logout happens only when the dialog reports confirmation. Otherwise the
                    // screen stays open.
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // The business socket is reset before the same holder is re-sent through
                    // executeAcceptRouteProcess.
                    NetworkUtils.resetBusinessSocket();
                    executeAcceptRouteProcess(receiptDetails);

                }else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry repeats the click handler's choice of network, SMS or no-network
                    // dialog, reading connectivity and the preference again at that moment.
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_view_dis_en_lbl_title, resMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                                    executeAcceptBagReceipt(receiptDetails);
                                } else {
                                    boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                                    if(isStateSMSEnabled) {
                                        executeAcceptBagReceiptSMS(receiptDetails);
                                    }
                                    else{
                                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                }

            }

            @Override
            public void onComplete(Object data) {
                // Dismisses only a dialog that is still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
                if(data!=null ) {
                    // Only a response whose tc equals 9067 counts as success, and it closes the
                    // screen once the dialog is confirmed. Any other tc, or null data, only
                    // removes the progress dialog.
                    if(((ModelDOFromPCHolder)data).getTc()== 9067) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title,"Submitted Successfully", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                                ViewBagReceiptDetailActivity.this.finish();
                            }})
                            .show();
                }
                }
            }
        }, this);
        // Runs on the thread pool with the holder as the single task parameter.
        acceptBagReceiptTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, receiptDetails);
    }

    /**
     * Builds a second accept task without starting it and hands it, with the holder, to a
     * RouteTask run on the serial executor. No progress dialog is shown on this path.
     */
    protected void executeAcceptRouteProcess(final Object object) {
        final AcceptBagReceiptTask requestTask = new AcceptBagReceiptTask(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int count, int total) {
            }

            // This error set has no version or re-route branch, so a second not-logged-in or
            // server-down error only shows its message here.
            @Override
            public void onError(int errorCode, String resMessage) {
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                // Retry goes back to the direct path, which can reach the route
                                // path again if the same errors recur.
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                                    // object is the holder that executeAcceptBagReceipt passed in,
                                    // so the cast restores its type.
                                    executeAcceptBagReceipt((ModelDOFromPCHolder) object);
                                } else {
                                    boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                                    if(isStateSMSEnabled) {
                                        executeAcceptBagReceiptSMS((ModelDOFromPCHolder) object);
                                    }
                                    else{
                                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                }

            }

            @Override
            public void onComplete(Object result) {
                // Uses the same success rule as the direct path: tc 9067 shows the dialog and
                // closes the screen.
                if (result != null && ((ModelDOFromPCHolder) result).getTc() == 9067) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, "Submitted Successfully", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            ViewBagReceiptDetailActivity.this.finish();
                        }
                    }).show();
                }
            }
        }, ViewBagReceiptDetailActivity.this);
        // Reports RouteTask's own errors: 542 offers logout and every other code shows the
        // message.
        RouteTask routeTask = new RouteTask(ViewBagReceiptDetailActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int count, int total) {
            }

            @Override
            public void onError(int errorCode, String resMessage) {
                // Any exception while building or showing the dialog is printed and swallowed.
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Left empty. The success dialog comes only from requestTask's own callback.
            @Override
            public void onComplete(Object result) {
            }
        }, requestTask, object);
        // Started with no parameters, because the task and holder were passed through the
        // constructor.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Mirrors executeAcceptBagReceipt for rejection with the same error routing and progress
     * handling. Success is tc 9068, and re-routing goes through executeRejectRouteProcess.
     */
    protected void executeRejectBagReceipt(final ModelDOFromPCHolder receiptDetails) {

        RejectBagReceiptTask rejectBagReceiptTask = new RejectBagReceiptTask(new RequestCallback() {
            // As on the accept side, each call creates its own progress dialog, which only
            // onComplete dismisses.
            ProgressDialog progressDialog = new ProgressDialog(ViewBagReceiptDetailActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int count, int total) {
            }

            @Override
            public void onError(int errorCode, String resMessage) {
                if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    // The holder sent again carries the rejection type and remark copied in by the
                    // reject dialog.
                    executeRejectRouteProcess(receiptDetails);

                }else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry re-reads connectivity and the preference and can fall back to the
                    // reject SMS task.
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                                    executeRejectBagReceipt(receiptDetails);
                                } else {
                                    boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                                    if(isStateSMSEnabled) {
                                        executeRejectBagReceiptSMS(receiptDetails);
                                    }
                                    else{
                                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                }

            }

            @Override
            public void onComplete(Object data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                    if(data!=null ) {
                        // Here only tc 9068 is taken as success, where the accept side uses 9067.
                        if(((ModelDOFromPCHolder)data).getTc()==9068) {
                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title,"Submitted Successfully", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                ViewBagReceiptDetailActivity.this.finish();
                            }})
                                .show();
                    }
                    }
            }
        }, this);
        // Runs on the thread pool with the holder as the only parameter.
        rejectBagReceiptTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, receiptDetails);
    }

    /**
     * Reject counterpart of executeAcceptRouteProcess. Its task callback checks 542 before
     * incorrect response, and neither callback re-routes.
     */
    protected void executeRejectRouteProcess(final Object object) {
        final RejectBagReceiptTask requestTask = new RejectBagReceiptTask(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int count, int total) {
            }

            @Override
            public void onError(int errorCode, String resMessage) {
                // Logout is offered first here, and the Retry case follows.
                if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                            }
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewBagReceiptDetailActivity.this)) {
                                    executeRejectBagReceipt((ModelDOFromPCHolder) object);
                                } else {
                                    boolean isStateSMSEnabled=prefs.getIsStateSMSRequired();
                                    if(isStateSMSEnabled) {
                                        executeRejectBagReceiptSMS((ModelDOFromPCHolder) object);
                                    }
                                    else{
                                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this,R.string.str_bag_receipt_detail_en_title,R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                }

            }

            @Override
            public void onComplete(Object result) {
                // tc 9068 closes the screen after the success dialog. A null result shows nothing.
                if (result != null && ((ModelDOFromPCHolder) result).getTc() == 9068) {
                    DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, "Submitted Successfully", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            ViewBagReceiptDetailActivity.this.finish();
                        }
                    }).show();
                }
            }
        }, ViewBagReceiptDetailActivity.this);
        // RouteTask gets the unstarted reject task and the holder, and reports its own errors
        // through this callback.
        RouteTask routeTask = new RouteTask(ViewBagReceiptDetailActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int count, int total) {
            }

            @Override
            public void onError(int errorCode, String resMessage) {
                // As on the accept route, a failure while showing the error dialog is printed and
                // not passed on.
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.app_name, resMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(ViewBagReceiptDetailActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, resMessage).show();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }
        }, requestTask, object);
        // Serial executor with no parameters, the same as the accept route.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Offline accept. On onSent the local record is updated with status "CONFIRMED" and the
     * holder's values, and a message is shown. Unlike the network path, the screen stays open
     * afterwards.
     */
    protected void executeAcceptBagReceiptSMS(final ModelDOFromPCHolder receiptDetails) {
        AcceptBagReceiptSMSTask acceptBagReceiptSMSTask=new AcceptBagReceiptSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DatabaseUtils.UpdateAcceptBagReceiptStatus(ViewBagReceiptDetailActivity.this,"CONFIRMED",receiptDetails);
                DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, "Data Sent Successfully").show();
            }

            @Override
            public void onFailed(String errorMsg) {
                // The failure text comes from the SMS task and is shown unchanged.
                DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, errorMsg).show();
            }

            @Override
            public void onComplete() {
            }
        });
        // The holder, with the entered actual and assay values, is the task's only parameter.
        acceptBagReceiptSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,receiptDetails);
    }

    /**
     * Offline reject. onSent records the status string "CONFIRMED" through
     * UpdateRejectBagReceiptStatus with the holder, including the type and remark from the reject
     * dialog. A message is shown and the screen stays open.
     */
    protected void executeRejectBagReceiptSMS(final ModelDOFromPCHolder receiptDetails) {
        RejectBagReceiptSMSTask rejectBagReceiptSMSTask=new RejectBagReceiptSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DatabaseUtils.UpdateRejectBagReceiptStatus(ViewBagReceiptDetailActivity.this,"CONFIRMED",receiptDetails);
                DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, "Data Sent Successfully").show();
            }

            @Override
            public void onFailed(String errorMsg) {
                // Shows the failure text, and the holder keeps its rejection fields for another
                // attempt.
                DialogUtils.getSimpleDialog(ViewBagReceiptDetailActivity.this, R.string.str_bag_receipt_detail_en_title, errorMsg).show();
            }

            @Override
            public void onComplete() {
            }
        });
        // Thread-pool execution with the holder as the single parameter.
        rejectBagReceiptSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,receiptDetails);
    }

    /**
     * Called after the version-mismatch dialog is confirmed. Closing the activity is its whole
     * effect.
     */
    private void handleInvalidVersionProcess() {
        finish();
    }

    //DYNAMIC UI
    private void generateUI(ModelDOFromPCHolder model) {
        // Builds one inflated row per non-blank key, at most seven. A null or empty key string
        // changes nothing, leaving both arrays null and the layout as inflated.
        if(!TextUtils.isEmpty(lotAssayingParamKeys)) {
            // Keys are split on the SMS separator constant and values later on "#". The two
            // strings are paired only by index.
            String[] assayParams=lotAssayingParamKeys.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
            LinearLayout layoutWrapperAssayParams=layoutAssayParams;
            // Clears earlier rows so that calling this again does not duplicate them.
            layoutWrapperAssayParams.removeAllViews();
            // Sized to the full key count. With 9 keys, both arrays get 9 slots, but slots 7 and 8
            // stay null because the loop breaks at i == 7.
            lotAssayParamNames=new TextView[assayParams.length];
            lotAssayParamVals=new EditText[assayParams.length];
            String[] assayingParamVals = null;
            try {
                // A holder without values leaves this array null. Each setText below then throws
                // and is caught, so those fields start empty.
                assayingParamVals=model.getAssayParamValues().split("#");
            }catch (Exception ex){}
            final  int LENGTH=assayParams.length;
            for(int i=0;i<LENGTH;i++){
                String text="";
                // Keys from index seven on end the loop.
                if(i<7){
                    text=assayParams[i].trim();
                }
                else{
                    break;
                }

                // A blank key, such as the middle one of three, adds no row and leaves its array
                // slot null.
                if(!TextUtils.isEmpty(text)){
                    LayoutInflater layoutInflater=LayoutInflater.from(this);
                    final View scannedView=layoutInflater.inflate(R.layout.layout_create_bag_details_assay_params, null);
                    // The id comes from PARAM_INDEX at the key's position, so the position rather
                    // than the row count picks it.
                    scannedView.setId(Constants.AssayParamIds.PARAM_INDEX[i]);
                    TextView txtLabel=(TextView) scannedView.findViewById(R.id.layout_create_bag_details_assay_params_lbl);
                    EditText edtVal=(EditText) scannedView.findViewById(R.id.layout_create_bag_details_assay_params_val);
                    // Input is limited to six characters on a decimal number keypad, plus a
                    // DecimalFilter configured with setDigits(3).
                    DecimalFilter filter=new DecimalFilter();
                    filter.setDigits(3);
                    edtVal.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    InputFilter[] inputFilterArray={new InputFilter.LengthFilter(6),filter};
                    edtVal.setFilters(inputFilterArray);
                    try {
                        // Non-CONFIRMED receipts get their stored value and a disabled field. If
                        // setText throws, setEnabled is skipped, but setupData disables every row
                        // afterwards anyway. CONFIRMED receipts get the stored value as an
                        // editable default.
                        if(model.getStatus()!=null && !model.getStatus().equalsIgnoreCase("CONFIRMED")) {
                                edtVal.setText(assayingParamVals[i].trim());
                                edtVal.setEnabled(false);
                        }else{
                            edtVal.setText(assayingParamVals[i].trim());
                        }

                    }catch (Exception ex){}

                    // Label and field are stored at key index i, matching the order in which
                    // getAssayingParamValues writes values.
                    lotAssayParamNames[i]=txtLabel;
                    lotAssayParamVals[i]=edtVal;
                    txtLabel.setText(text);

                    // Rows are appended in key order, which setAssayParamEditable later walks by
                    // child index.
                    layoutWrapperAssayParams.addView(scannedView);
                }

            }
        }
    }

    /**
     * Returns the raw key string exactly as loaded, with its original separator.
     */
    private String getAssayingParamKeys() {
        return lotAssayingParamKeys;
    }
    /**
     * Writes each slot followed by "#", including after the last one, and a null slot writes a
     * space. Example: fields "1.2", null and "3.4" give "1.2# #3.4#". With no arrays, the result
     * is a single space. Java's split drops the trailing empty piece, so generateUI reads the
     * values back in the same positions.
     */
    private String getAssayingParamValues() {
        StringBuilder sbuderValues=new StringBuilder();
        if(lotAssayParamVals!=null) {
            for(int i=0;i<lotAssayParamVals.length;i++) {
                if(lotAssayParamVals[i]!=null) {
                    sbuderValues.append(lotAssayParamVals[i].getText().toString());
                }
                else{
                    sbuderValues.append(" ");
                }
                sbuderValues.append("#");
            }
        }
        else{
            sbuderValues.append(" ");
        }

        return sbuderValues.toString();
    }
    /**
     * Stops at the first non-null field with empty text, names its label in a dialog and returns
     * false. Null slots from blank or excess keys are skipped, and with no arrays the method
     * returns true.
     */
    private boolean isAssayParamValid() {
        boolean isValid=true;
        int invalidIndex=-1;
        if(lotAssayParamVals!=null) {
            for(int i=0;i<lotAssayParamVals.length;i++) {
                if(lotAssayParamVals[i]!=null) {
                    String text=lotAssayParamVals[i].getText().toString();
                    if(TextUtils.isEmpty(text)) {
                        isValid=false;
                        invalidIndex=i;
                        break;
                    }
                }
            }
            if(invalidIndex!=-1) {
                // invalidIndex always points at a non-null field, and its label was stored at the
                // same index, so the lookup finds a label.
                DialogUtils.getSimpleDialog(this, R.string.str_bag_receipt_detail_en_title, "Assay Parameter "+lotAssayParamNames[invalidIndex].getText().toString()+" is empty.").show();
            }
            return isValid;
        }
        return true;
    }
    /**
     * Expects each child of layoutAssayParams to be a TableLayout whose first child is a TableRow
     * holding the EditText at index 1, the shape of the inflated assay row. A different shape
     * would throw ClassCastException. Must run after generateUI.
     */
    private void setAssayParamEditable(boolean isEditable) {
        final int PARAM_COUNT=layoutAssayParams.getChildCount();
        for(int i=0;i<PARAM_COUNT;i++){
            TableLayout layout=(TableLayout)layoutAssayParams.getChildAt(i);
            TableRow row=(TableRow)layout.getChildAt(0);
            EditText edtVal=(EditText)row.getChildAt(1);
            edtVal.setEnabled(isEditable);
        }
        // Requests a redraw after the enabled states change.
        layoutAssayParams.invalidate();
    }
}
