/*
 * Shows a lot's details and builds one input row for each assaying parameter set up for the lot's
 * commodity, then sends the completed assaying to the server. The lot comes in the intent extras
 * and is held in newlot. The parameter names, UI-type keys and ranges come from DatabaseUtils as
 * separator-joined strings, and position i in each string lines up with row i in
 * lotAssayParamNames and lotAssayParamValsNew. Submit and reject both copy the row values into
 * newlot, validate them and run LotAssayingTask. On a session or server-down error, a new
 * LotAssayingTask is handed to RouteTask. A reply with transaction code 9075 saves the lot locally
 * and shows an approved or rejected dialog that closes the screen.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.tasks.LotAssayingTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class LotAssayingActivity extends AppCompatActivity {

    /**
     * The lot being assayed, read from the "_obj" extra. Every later step reads and writes this
     * one object, and it stays null when the intent has no extras.
     */
    ModelNewLot newlot;
    AppPreferences preferences;

    EditText edtRemarks;
    Spinner spnFirstParam;
    /**
     * capList and floorList are rebuilt on each isRequiredtoCheckCapAndFloor call and read by
     * GenerateMessageForCapAndFloor, so the check must run before the message is built.
     */
    private ArrayList<String> capList;
    private ArrayList<String> floorList;
    LinearLayout layoutAssayParams;
    /**
     * The input view for row i, either an EditText or a Spinner. The slot stays null for a blank
     * parameter name or for a UI type that createChild does not handle.
     */
    private View[] lotAssayParamValsNew;
    Button btnBack, btnSubmit;
    /**
     * The label for row i, parallel to lotAssayParamValsNew. A null slot marks a row that was
     * never built, and validation and cap/floor checks skip it.
     */
    private TextView[] lotAssayParamNames;
    /**
     * The raw key list from the database, kept in its separator-joined form until submit converts
     * it.
     */
    private String lotAssayingParamKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_assaying);
        // The preferences must exist before initActionBar reads the language and before the click
        // handlers read the mobile number.
        preferences = new AppPreferences(this);
        // handleIntent has to run before initUI, because building the parameter rows looks up
        // ranges and types by newlot's commodity.
        handleIntent();
        initActionBar();
        initUI();
    }

    private void initUI() {
        EditText edtLotId = findViewById(R.id.layout_create_lot_assaying_lot_id);

        EditText edNOB = findViewById(R.id.layout_create_lot_assaying_nob);
        EditText edQuantity = findViewById(R.id.layout_create_lot_assaying_quan);
        EditText edComm = findViewById(R.id.layout_create_lot_assaying_comm);

        if (newlot != null) {
            edtLotId.setText(newlot.getLotReferenceNumber());

            edComm.setText(newlot.getCommodity());
            // A lot whose status is "COMPLETED" or "C" (any case) shows getLotNOB and the actual
            // quantity. Any other status shows the approximate values.
            if ("COMPLETED".equalsIgnoreCase(newlot.getLotStatus()) || "C".equalsIgnoreCase(newlot.getLotStatus())) {
                edNOB.setText(newlot.getLotNOB());
                edQuantity.setText(newlot.getLotActualQty());
            } else {
                edNOB.setText(newlot.getLotApproxNob());
                edQuantity.setText(newlot.getLotApproxQuantity());
            }
        }
        edtRemarks = findViewById(R.id.layout_create_lot_assaying_remark);
        edtRemarks.setEnabled(true);

        layoutAssayParams = findViewById(R.id.layout_create_dispatch_entry_layout_params_parent);
        btnBack = findViewById(R.id.layout_create_dispatch_entry_btn_cancel);
        btnSubmit = findViewById(R.id.layout_create_dispatch_entry_btn_save);

        btnBack.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);
        // The rows have to exist before setAssayParamEditable walks them and before the listener
        // below is attached, because spnFirstParam is only set while row 0 is being built.
        prepareCommodityParamUI();
        setAssayParamEditable();

        // spnFirstParam is null unless the first parameter is a dropdown. In that case the
        // NullPointerException is caught here and no listener is attached.
        try{
            spnFirstParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                  // Position 0 is the "-Select-" placeholder, so position 1 is the first real
                  // option. Choosing it hides Submit and leaves only the back button, which sends
                  // a rejection.
                  if(position==1)
                  {
                      btnSubmit.setVisibility(View.GONE);
                  }
                  else
                  {
                      btnSubmit.setVisibility(View.VISIBLE);
                  }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The keys, values, remarks, date and creator are copied into the lot before
            // validation, so the lot holds the current screen state even when validation fails.
            newlot.setAssayingKeys(getAssayingParamKeys());
            newlot.setAssayingValues(getAssayingParamValues());
            newlot.setLotAssayingRemarks(edtRemarks.getText().toString());
            newlot.setLotAssayingCreatedDate(Utils.getDate());
            newlot.setLotAssayingCreatedBy(preferences.getMobileNumber());
            // Sets the assaying status from the leading segment of the value string before the
            // cap/floor check. The confirm path computes it again just before sending.
            setAssayingStatus();
            if (isValid()) {
                // When any numeric value breaks its cap or floor, the user has to confirm the
                // listed breaches before the lot is sent. Otherwise it is sent straight away,
                // provided a network is available.
                if (isRequiredtoCheckCapAndFloor()) {
                    String ConfarmationMessage = GenerateMessageForCapAndFloor();
                    DialogUtils.getConfirmationDialog(LotAssayingActivity.this, ConfarmationMessage, "Yes", "No", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                setAssayingStatus();
                                performAssayingTask(newlot);
                            }

                        }
                    }).show();
                } else {
                    if (Utils.isNetworkAvailable(LotAssayingActivity.this))
                        performAssayingTask(newlot);
                }

            }
        }
    };
    /**
     * Rejection path. It marks both the lot status and the assaying status "R" whatever the
     * parameter values are, then sends after passing the same validation as submit.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            newlot.setAssayingKeys(getAssayingParamKeys());
            newlot.setAssayingValues(getAssayingParamValues());
            newlot.setLotAssayingRemarks(edtRemarks.getText().toString());
            newlot.setLotStatus("R");
            newlot.setLotAssayingStatus("R");
            newlot.setLotAssayingCreatedDate(Utils.getDate());
            newlot.setLotAssayingCreatedBy(preferences.getMobileNumber());
            if (isValid() && Utils.isNetworkAvailable(LotAssayingActivity.this))
                performAssayingTask(newlot);
        }

    };

    /**
     * Replaces the internal separator with "#" for the outgoing lot. A null key list (commodity
     * with no parameters) is returned as null.
     */
    private String getAssayingParamKeys() {
        if (lotAssayingParamKeys != null && lotAssayingParamKeys.contains(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)) {
            return lotAssayingParamKeys.replace(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR, "#");
        }
        return lotAssayingParamKeys;
    }

    /**
     * Builds one value per row in row order, each followed by the internal separator, then swaps
     * separators for "#". An empty field, the placeholder, or a row with no view gives a single
     * space, so positions stay aligned with the keys. Example: a spinner on range "Y-YES,N-NO"
     * with position 1 selected, then an empty EditText, gives "Y# #". With no rows the result is
     * "".
     */
    private String getAssayingParamValues() {
        StringBuilder builder = new StringBuilder();
        String assayingParamsRanges = DatabaseUtils.getAssayParamsRanges(LotAssayingActivity.this, newlot.getCommodity());

        if (assayingParamsRanges == null) assayingParamsRanges = "";
        // The ranges are split with the internal separator so that entry i matches row i. A null
        // range string becomes "", which splits into a single empty entry.
        String assayingRanges[] = assayingParamsRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            View view = lotAssayParamValsNew[i];

            if (view instanceof Spinner) {
                // Each range is a ","-delimited list of "value-label" pairs.
                String assayingValues[] = assayingRanges[i].split(",");
                String actualValues[] = new String[assayingValues.length];
                String actualLabels[] = new String[assayingValues.length];


                for (int j = 0; j < assayingValues.length; j++) {
                    try {
                        // The stored value is the text before the first "-" and the label is the
                        // text after it. A pair with no "-" throws when the label is read, and the
                        // catch leaves that label null.
                        actualValues[j] = assayingValues[j].split("-")[0];
                        actualLabels[j] = assayingValues[j].split("-")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter built in createChild puts "-Select-" at index 0, so a selected
                // position p maps to actualValues[p - 1].
                if (((Spinner) view).getSelectedItemPosition() != 0)
                    builder.append(actualValues[((Spinner) view).getSelectedItemPosition() - 1]);
                else
                    builder.append(" ");

            } else if (view instanceof EditText) {
                if (!TextUtils.isEmpty(((EditText) view).getText().toString())) {
                    builder.append(((EditText) view).getText().toString());
                } else {
                    builder.append(" ");
                }
            } else {
                builder.append(" ");
            }
            builder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        }
        Logger.log(builder.toString());

        if (builder.toString().contains(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)) {
            return builder.toString().replace(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR, "#");
        } else {
            return builder.toString();
        }

    }

    /**
     * Returns true when at least one numeric (CAP_FLOOR) row breaks its limit, and fills capList
     * and floorList with "label - limit" lines. Both lists are reset first, so entries from an
     * earlier tap do not carry over.
     */
    protected boolean isRequiredtoCheckCapAndFloor() {
        boolean isRequired = false;
        try {
            String keys = DatabaseUtils.getAssayParams(this, newlot.getCommodity());
            String assayParamTypes = DatabaseUtils.getAssayParamsTypes(this, newlot.getCommodity());
            String assayParamsRanges = DatabaseUtils.getAssayParamsRanges(this, newlot.getCommodity());
            capList = new ArrayList<>();
            floorList = new ArrayList<>();
            // Returns false when the commodity has no parameter keys, leaving both lists empty.
            if (keys == null || TextUtils.isEmpty(keys)) {
                return false;
            }

            // Types and ranges are split here with the SMS separator, not the internal separator
            // used when building the rows.
            String[] assayParamTypeSplit = assayParamTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
            String[] assayParamRangesSplit = assayParamsRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
            for (int i = 0; i < lotAssayParamNames.length; i++) {
                TextView textView = lotAssayParamNames[i];
                if (textView != null) {
                    String key = "";
                    try {
                        // A row with no matching type entry keeps key "" and is passed to
                        // getCommodityUIType as it is.
                        key = assayParamTypeSplit[i];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ModelCommodityParamRule rule = Utils.getCommodityUIType(key);

                    // Numeric parameter
                    if (rule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
                        EditText tv = (EditText) lotAssayParamValsNew[i];
                        Double dist = 0.0;
                        String assayParamValue;
                        try {
                            // The range for a CAP/FLOOR row is a single number. If it cannot be
                            // parsed, the limit stays 0.0.
                            dist = Double.parseDouble(assayParamRangesSplit[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tv instanceof EditText)
                            if (!TextUtils.isEmpty(tv.getText().toString())) {
                                assayParamValue = tv.getText().toString();
                                Double check;
                                try {
                                    // An entered value that is not a number is compared as 0.0.
                                    check = Double.parseDouble(assayParamValue);
                                } catch (Exception ex) {
                                    check = 0.0;
                                    ex.printStackTrace();
                                }
                                // Example: type key "CAP" with range "12.5" and entered value "13"
                                // adds "<label> - 12.5" to capList. A FLOOR row adds to floorList
                                // only when the value is strictly below the limit, so a value
                                // equal to the limit passes either check.
                                if (key.equalsIgnoreCase("CAP")) {
                                    if (check > dist) {
                                        String message = textView.getText().toString() + " - " + dist;
                                        capList.add(message);
                                    }

                                } else if (key.equalsIgnoreCase("FLOOR")) {
                                    if (check < dist) {
                                        String message = textView.getText().toString() + " - " + dist;
                                        floorList.add(message);
                                    }
                                }

                            }
                    }
                }
            }

            // Either list being non-empty makes the confirmation dialog needed.
            if(capList!=null)
                if(capList.size()!=0)
                {
                    isRequired=true;
                }
            if(floorList!=null)
                if(floorList.size()!=0)
                {
                    isRequired=true;
                }

        }catch (Exception ex)
        {
            // Any exception during the check turns off the cap/floor confirmation and leaves
            // submit to send without it.
            isRequired =false;
        }
        return isRequired;
    }

    /**
     * Derives the assaying status from the value string. The segment before the first internal
     * separator equal to "Y" or "YES" (any case) gives "R", and anything else gives "A".
     */
    private void setAssayingStatus() {

        String isRecjected = getAssayingParamValues().split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
        if (!isRecjected.equalsIgnoreCase("Y") && !isRecjected.equalsIgnoreCase("YES")) {
            newlot.setLotAssayingStatus("A");
        } else if (isRecjected.equalsIgnoreCase("Y") || isRecjected.equalsIgnoreCase("YES")) {
            newlot.setLotAssayingStatus("R");
        }
    }


    /**
     * Sends the lot on the thread pool executor, so it does not wait behind other AsyncTasks on
     * the default serial executor. A non-cancelable progress dialog covers the screen until
     * onComplete or onError dismisses it.
     */
    private void performAssayingTask(final ModelNewLot newlot) {
        new LotAssayingTask(new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotAssayingActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int total, int progress) {

            }

            @Override
            public void onComplete(Object objResult) {
                ModelNewLot newLot;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (objResult != null) {
                    newLot = (ModelNewLot) objResult;
                    if (newLot != null) {
                        // Only a reply with transaction code 9075 is acted on. The lot's approval
                        // and weighing statuses are reset to "N" and the lot is saved under "TXNS"
                        // before the outcome dialog is shown.
                        if (newLot.getTransCode().equalsIgnoreCase("9075")) {
                            newlot.setLotAssayingApprovalStatus("N");
                            newlot.setLotWeighingStatus("N");
                            DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingActivity.this, newlot, "TXNS");
                            // Response "A" shows APPROVED and finishes on dismissal. Response "R"
                            // also sets the lot status to "R" and saves again. Any other response
                            // status shows nothing and the screen stays open.
                            if ("A".equalsIgnoreCase(newLot.getResponseStatus())) {
                                DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, "APPROVED", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        finish();
                                    }
                                }).show();
                            }
                            if ("R".equalsIgnoreCase(newLot.getResponseStatus())) {
                                newlot.setLotStatus("R");
                                DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingActivity.this, newlot, "TXNS");
                                DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, "REJECTED", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        finish();
                                    }
                                }).show();

                            }
                        }

                    }
                }

            }

            @Override
            public void onError(int transCode, String prompt) {
                // A session-expired or server-down error resets the business socket and sends the
                // lot again through RouteTask.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeLotAssayingRouteProcess(newlot);

                }else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.app_name, prompt + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LotAssayingActivity.this);
                        }
                    }).show();
                }else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // An incorrect response offers Retry. Retry goes through RouteTask when a
                    // network is present, and otherwise shows a network-unavailable message.
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, prompt, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                if (Utils.isNetworkAvailable(LotAssayingActivity.this)) {
                                    executeLotAssayingRouteProcess(newlot);
                                } else {
                                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, "Dispatch Assaying", getResources().getString(R.string.app_err_network_unavailable)).show();
                                }
                            }
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(prompt)) {
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, "Lot Entry Assaying",
                            prompt).show();
                }
                // The progress dialog is dismissed after the error dialogs are created, so every
                // error branch clears it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, LotAssayingActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newlot);

    }

    /**
     * Builds a LotAssayingTask without starting it and passes it, with the lot, to RouteTask. Its
     * callback handles results like performAssayingTask but shows no progress dialog.
     */
    private void executeLotAssayingRouteProcess(final ModelNewLot newlot) {
        LotAssayingTask lotAssayingTask = new LotAssayingTask(new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total, int progress) {

            }

            @Override
            public void onComplete(Object objResult) {
                ModelNewLot newLot;
                if (objResult != null) {
                    newLot = (ModelNewLot) objResult;
                    if (newLot != null) {
                        if (newLot.getTransCode().equalsIgnoreCase("9075")) {
                            newlot.setLotAssayingApprovalStatus("N");
                            newlot.setLotWeighingStatus("N");
                            DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingActivity.this, newlot, "TXNS");
                            if ("A".equalsIgnoreCase(newLot.getResponseStatus())) {
                                DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, "APPROVED", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        finish();
                                    }
                                }).show();
                            }
                            if ("R".equalsIgnoreCase(newLot.getResponseStatus())) {
                                newlot.setLotStatus("R");
                                DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingActivity.this, newlot, "TXNS");
                                DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, "REJECTED", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        finish();
                                    }
                                }).show();

                            }
                        }

                    }
                }

            }

            @Override
            public void onError(int transCode, String prompt) {
                // Here a session or server-down error only resets the socket and does not call
                // RouteTask again, so a repeated failure stops after one reroute.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                }else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.app_name, prompt + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LotAssayingActivity.this);
                        }
                    }).show();
                }else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_lot_entry_assaying, prompt, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Retry from this path goes back to performAssayingTask, which can
                            // reroute once more if the error comes back.
                            if (isActionConfirmed) {
                                if (Utils.isNetworkAvailable(LotAssayingActivity.this)) {
                                    performAssayingTask(newlot);
                                } else {
                                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, "Dispatch Assaying", getResources().getString(R.string.app_err_network_unavailable)).show();
                                }
                            }
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(prompt)) {
                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, "Dispatch Assaying",
                            prompt).show();
                }

            }
        }, LotAssayingActivity.this);

        new RouteTask(LotAssayingActivity.this, null,
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int totalCount, int progress) {

                    }

                    // Errors from RouteTask itself. Code 542 logs out only when the user confirms.
                    // Any other code shows the prompt, or a generic incorrect-response message
                    // when the prompt is blank after trimming.
                    @Override
                    public void onError(int transCode, String prompt) {
                        try {
                            if (transCode == 542) {
                                DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.app_name, prompt + "\n LOGGING OUT OF APPLICATION..!!",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    Utils.logoutFromApplication(LotAssayingActivity.this);
                                                }
                                            }
                                        }).show();
                            } else {
                                if (!TextUtils.isEmpty(prompt.trim())) {
                                    DialogUtils.getSimpleDialog(LotAssayingActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                            prompt).show();
                                } else {
                                    DialogUtils.getSimpleDialog(LotAssayingActivity.this,
                                            R.string.str_menu_screen_en_lbl_dispatch_entry,
                                            getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                    @Override
                    public void onComplete(Object objResult) {

                    }
                }, lotAssayingTask, newlot).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Builds the text for the confirmation dialog from the lists filled by
     * isRequiredtoCheckCapAndFloor. Each non-empty list gets a heading, a "Parameter - MaxLimit"
     * or "Parameter - MinLimit" line, one line per breach and a blank line. The final question is
     * always added.
     */
    protected String GenerateMessageForCapAndFloor() {
        StringBuilder builder = new StringBuilder();
        if (capList != null) {
            if (capList.size() > 0) {
                builder.append("The values of the following Assaying Parameters exceeds the limit.");
                builder.append(System.lineSeparator());
                builder.append("Parameter - MaxLimit");
                builder.append(System.lineSeparator());
                for (String message : capList) {
                    builder.append(message);
                    builder.append(System.lineSeparator());
                }
                builder.append(System.lineSeparator());
            }
        }
        if (floorList != null) {
            if (floorList.size() > 0) {
                builder.append("The values of the following Assaying Parameters is below the limit.");
                builder.append(System.lineSeparator());
                builder.append("Parameter - MinLimit");
                builder.append(System.lineSeparator());
                for (String message : floorList) {
                    builder.append(message);
                    builder.append(System.lineSeparator());
                }
                builder.append(System.lineSeparator());
            }
        }
        // Uses the same leading-segment test as setAssayingStatus, and adds a rejection warning
        // when it reads "Y" or "YES".
        String isRecjected = getAssayingParamValues().split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[0];
        if (isRecjected.equalsIgnoreCase("Y") || isRecjected.equalsIgnoreCase("YES")) {
            builder.append("Your lot will be rejected because you selected YES.");
            builder.append(System.lineSeparator());
        }
        builder.append("Do you want to continue anyway?");
        return builder.toString();
    }

    /**
     * Checks that every built row has a value and reports only the first missing one, in row
     * order, with a single dialog.
     */
    private boolean isParamsValid() {
        boolean isSuccess = false;
        boolean isEveryParamValid = true;

        // Validating parameters
        try {
            boolean[] validParams = new boolean[lotAssayParamNames.length];

            for (int i = 0; i < validParams.length; i++) {
                TextView textView = lotAssayParamNames[i];
                if (textView != null) {
                    View assayParamVal = lotAssayParamValsNew[i];

                    if (assayParamVal instanceof Spinner) {
                        // A spinner counts as filled only when it is off the "-Select-"
                        // placeholder, and an EditText only when its text is non-empty. A labelled
                        // row whose view is neither stays false.
                        validParams[i] = ((Spinner) assayParamVal).getSelectedItemPosition() != 0;
                    } else if (assayParamVal instanceof EditText) {
                        validParams[i] = !TextUtils.isEmpty(((EditText) assayParamVal).getText().toString());
                    }
                } else {
                    // Rows that were never built, with a null label, count as valid so they cannot
                    // block submission.
                    validParams[i] = true;
                }
            }

            String invalidParamName = null;
            View invalidParamView = null;

            for (int i = 0; i < validParams.length; i++) {
                if (!validParams[i]) {
                    isEveryParamValid = false;
                    invalidParamName = lotAssayParamNames[i].getText().toString();
                    invalidParamView = lotAssayParamValsNew[i];
                    break;
                }
            }

            if (isEveryParamValid) {
                isSuccess = true;
            } else {
                // The wording depends on the view type: "select" for a spinner, "enter" for a text
                // field.
                if (invalidParamView instanceof Spinner) {
                    DialogUtils.getSimpleDialog(this, getResources().getString(R.string.str_assay_arrival_label), "Please select " + invalidParamName + " parameter.").show();
                } else {
                    DialogUtils.getSimpleDialog(this, getResources().getString(R.string.str_assay_arrival_label), "Please enter " + invalidParamName + " value").show();
                }
                isSuccess = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // If an exception interrupts the checks, the result is whatever isEveryParamValid held
            // at that moment: true unless an invalid row had already been found.
            isSuccess = isEveryParamValid;
        }

        return isSuccess;
    }

    /**
     * Builds one row per non-blank parameter name and sizes the parallel arrays to the number of
     * names. The names and types are split with the SMS separator, and the ranges are split with
     * the internal separator inside the loop.
     */
    private void prepareCommodityParamUI() {

        String lotAssayingKeyList = DatabaseUtils.getAssayParams(LotAssayingActivity.this, newlot.getCommodity());
        lotAssayingParamKeys = lotAssayingKeyList;
        String lotAssayingParamTypeList = DatabaseUtils.getAssayParamsTypes(LotAssayingActivity.this, newlot.getCommodity());
        String assayingParamsRanges = DatabaseUtils.getAssayParamsRanges(LotAssayingActivity.this, newlot.getCommodity());

        // With no key list, the layout is cleared and the arrays are given 7 empty slots.
        // Validation and the cap/floor check then skip every slot.
        if (lotAssayingKeyList != null) {

            try {
                if (!TextUtils.isEmpty(lotAssayingKeyList)) {
                    layoutAssayParams.removeAllViews();
                    String assayParamNames[] = lotAssayingKeyList.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    String assayParamsType[] = lotAssayingParamTypeList.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                    lotAssayParamNames = new TextView[assayParamNames.length];
                    lotAssayParamValsNew = new View[assayParamNames.length];

                    for (int i = 0; i < assayParamNames.length; i++) {
                        String assayParamName = assayParamNames[i];
                        String key = "";
                        try {
                            key = assayParamsType[i];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ModelCommodityParamRule rule = Utils.getCommodityUIType(key);

                        String assayingValues = null;

                        if (assayingParamsRanges != null) {
                            assayingValues = assayingParamsRanges;
                        }
                        // A blank name is skipped, so its array slots stay null. Row indexes still
                        // follow the position in the name list, which keeps them aligned with the
                        // types and ranges.
                        if (!TextUtils.isEmpty(assayParamName.trim())) {
                            if (!TextUtils.isEmpty(assayingValues)) {
                                // If the ranges have fewer entries than the names, this index
                                // throws. The outer catch then stops building the remaining rows.
                                String assayingValue = assayingValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[i];
                                createChild(i, assayParamName, assayingValue, rule);
                            } else {
                                createChild(i, assayParamName, null, rule);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();

            lotAssayParamNames = new TextView[7];
            lotAssayParamValsNew = new View[7];
        }

    }

    /**
     * Enables the value view and edit image in each row. It relies on the inflated row layout: a
     * LinearLayout holding a TableLayout, whose first TableRow has a RelativeLayout in its second
     * cell, with the value view first and the image second.
     */
    private void setAssayParamEditable() {
        int childCount = layoutAssayParams.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearlayout = (LinearLayout) layoutAssayParams.getChildAt(i);
            TableLayout tablelayout = (TableLayout) linearlayout.getChildAt(0);
            TableRow tableRow = (TableRow) tablelayout.getChildAt(0);
            RelativeLayout relativeLayout = (RelativeLayout) tableRow.getChildAt(1);
            View paramVal = relativeLayout.getChildAt(0);
            View editImg = relativeLayout.getChildAt(1);

            paramVal.setEnabled(true);
            editImg.setEnabled(true);


        }
        layoutAssayParams.invalidate();
    }

    /**
     * Inflates one parameter row, stores its label and input view at index assayParamNo, and
     * appends the row to the layout. The input is set up according to the rule's UI type.
     */
    private void createChild(int assayParamNo, String assayParamName, String assayingValue, ModelCommodityParamRule rule) {
        // Inflated with no parent and attached at the end by addView, so rows appear in the order
        // createChild is called.
        View assayParamsView = LayoutInflater.from(LotAssayingActivity.this).inflate(R.layout.layout_dispatch_assaying_params_items, null);

        TextView lblAssayParamName = assayParamsView.findViewById(R.id.layout_dispatch_assaying_params_layout_item_lbl_param_name);

        EditText editText = assayParamsView.findViewById(R.id.layout_dispatch_assaying_params_layout_item_edt_param_val);
        Spinner spinner = assayParamsView.findViewById(R.id.layout_dispatch_assaying_params_layout_item_spn_param_val);

        lblAssayParamName.setText(assayParamName);
        lotAssayParamNames[assayParamNo] = lblAssayParamName;

        // The ranges are fetched again here and split with the internal separator. Only the
        // dropdown branch uses this array.
        String assayingRanges[] = DatabaseUtils.getAssayParamsRanges(LotAssayingActivity.this, newlot.getCommodity()).split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        //Filter according to type

        if (rule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DISCRETE) {
            // Text parameter
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // DISCRETE text is forced to upper case. The field starts empty whether or not a
            // stored value was passed.
            editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            editText.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);

            if (assayingValue != null)
                editText.setText("");
            else
                editText.setText("");

            lotAssayParamValsNew[assayParamNo] = editText;
        } else if (rule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
            // Numeric parameter
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] arrayOfInputFilter = new InputFilter[1];
            DecimalFilter decimalFilter = new DecimalFilter();
            // Numeric input is limited by DecimalFilter set up with setDigits(3), replacing any
            // filters the layout had.
            decimalFilter.setDigits(3);
            arrayOfInputFilter[0] = decimalFilter;
            editText.setFilters(arrayOfInputFilter);
            editText.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);

            if (assayingValue != null)
                editText.setText("");
            else
                editText.setText("");
            lotAssayParamValsNew[assayParamNo] = editText;
        } else if (rule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DATE) {
            // Date parameter
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // The picker opens on today's date each time the field is tapped.
            final Calendar c = Calendar.getInstance();
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(LotAssayingActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // Writes the date as day-month-year with no zero padding.
                                    // monthOfYear is zero-based, so it is shifted by one: day 5
                                    // with monthOfYear 2 gives "5-3-" followed by the year.
                                    String getCurrentDateTime = String.valueOf(dayOfMonth) + '-' + String.valueOf(monthOfYear + 1) + '-'
                                            + String.valueOf(year);
                                    editText.setText(getCurrentDateTime);
                                }
                            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            editText.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);

            if (assayingValue != null)
                editText.setText("");
            else
                editText.setText("");

            lotAssayParamValsNew[assayParamNo] = editText;

        } else if (rule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DROPDOWN) {
            // Option parameter
            try {
                editText.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);

                // Entry assayParamNo of the ranges is a ","-separated list of "value-label" pairs.
                // Labels fill the spinner and values are what get sent.
                String assayingValues[] = assayingRanges[assayParamNo].split(",");
                String actualValues[] = new String[assayingValues.length];
                String actualLabels[] = new String[assayingValues.length];

                try {
                    for (int i = 0; i < assayingValues.length; i++) {
                        actualValues[i] = assayingValues[i].split("-")[0];
                        actualLabels[i] = assayingValues[i].split("-")[1];
                    }
                } catch (Exception ex) {
                    Logger.log(ex.getMessage());
                }

                if (assayingRanges[assayParamNo] != null) {
                    try {
                        List<String> valuesList = new LinkedList<String>(Arrays.asList(actualLabels));
                        // The "-Select-" placeholder at index 0 shifts every real option by one.
                        // getAssayingParamValues and isParamsValid both rely on this shift.
                        valuesList.add(0, "-Select-");
                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(LotAssayingActivity.this, android.
                                R.layout.simple_spinner_dropdown_item, android.R.id.text1, valuesList);
                        spinner.setAdapter(adapter2);
                        if (assayingValue != null) {
                            int index = 0;
                            // Selects the option whose value matches assayingValue, ignoring case,
                            // with the index shifted by one for the placeholder. If several
                            // options match, the last one wins, and with no match the placeholder
                            // stays selected. Example: on "Y-YES,N-NO", a stored "N" selects index
                            // 2.
                            for (int i = 0; i < actualValues.length; i++) {
                                if (assayingValue.equalsIgnoreCase(actualValues[i])) {
                                    index = i;
                                    index = index + 1;
                                }

                            }
                            spinner.setSelection(index);
                        } else {
                            spinner.setSelection(0);
                        }
                        // Only a dropdown in row 0 is kept as spnFirstParam for the Submit
                        // visibility listener in initUI.
                        if(assayParamNo==0) {
                            spnFirstParam = spinner;
                        }

                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
                lotAssayParamValsNew[assayParamNo] = spinner;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e);
            }
        }
        // A rule that matches none of the four types still adds the row with its label, but it has
        // no input view in lotAssayParamValsNew.
        layoutAssayParams.addView(assayParamsView);
    }

    private boolean isValid() {

        // Remarks must hold more than whitespace. They are checked before the parameters, so at
        // most one dialog appears per tap.
        if (edtRemarks.getText().toString() != null && TextUtils.isEmpty(edtRemarks.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_lot_entry_assaying,
                    "Please enter remarks").show();
            return false;
        } else if (!isParamsValid()) {
            return false;
        }
        return true;
    }

    /**
     * The "_obj" extra is cast to ModelNewLot. Without extras newlot stays null.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newlot = (ModelNewLot) bundle.get("_obj");
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_dispatch_entry_assaying);
        setSupportActionBar(toolbar);
        // A stored language of -1 or English shows the English title, and any other value uses the
        // alternate title resource.
        if (preferences.getLanguage() != -1) {
            if (preferences.getLanguage() == Constants.Language.KEY_ENGLISH) {
                toolbar.setTitle(R.string.str_lot_assaying);
            } else {
                toolbar.setTitle(getResources().getString(R.string.title_activity_assaying_parameters_mar));
            }
        } else {
            toolbar.setTitle(R.string.str_lot_assaying);
        }
    }

}
