/*
 * Builds an editable form of assaying parameters for one dispatch, then saves the entered values
 * locally and sends them to the server. handleIntent reads the dispatch id, commodity, saved
 * values and status, and it must run before initUI. prepareCommodityParamUI and createChild then
 * build one row per parameter from the commodity's names, types and ranges. They fill the parallel
 * arrays lotAssayParamNames and lotAssayParamValsNew, which validation, the CAP/FLOOR check and
 * value serialisation all index by parameter position. On submit the form is validated, optionally
 * confirmed against CAP/FLOOR limits, and saved. It is sent through DispatchAssayingTask unless
 * the dispatch status is SAVED, and RouteTask is used as a fallback for connection errors.
 */
package com.fenvivio.msp.pc.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.fenvivio.msp.pc.models.ModelDispatchAssaying;
import com.fenvivio.msp.pc.tasks.DispatchAssayingTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AssayingParametersActivity extends AppCompatActivity {
    AppPreferences appPreferences;
    /**
     * Raw parameter-name string read from the database for the commodity in
     * prepareCommodityParamUI; performSave sends it unchanged as the assay keys.
     */
    private String lotAssayingParamKeys;
    TextView txtDispatchId;
    EditText edtDispatchId;
    String dispatchId;
    //Lot Data
    private TextView[] lotAssayParamNames;
    /**
     * Input view for each parameter at the same index as lotAssayParamNames: an EditText for text,
     * decimal and date rules, or a Spinner for the range rule. Entries stay null for blank names
     * and for rules that match no branch in createChild.
     */
    private View[] lotAssayParamValsNew;

    String commodity;
    /**
     * Previously saved values for this dispatch; prepareCommodityParamUI splits them by
     * INTERNAL_PACKET_DETAILS_SEPARATOR and takes the entry at each parameter's position to
     * pre-fill its row.
     */
    String assayParams;
    LinearLayout layoutAssayParams;

    ImageButton btnBack;
    ImageButton btnSubmit;

    /**
     * Dispatch status from the database; submit compares it case-insensitively with "SAVED" to
     * decide between sending and asking the user to sync first.
     */
    String status;
    /**
     * Shared model that performSave fills and that both network paths send and re-save on
     * completion, so it must be filled before any task starts.
     */
    ModelDispatchAssaying dispatchAssaying = new ModelDispatchAssaying();

    /**
     * Messages of the form "label - limit", rebuilt on each isRequiredtoCheckCapAndFloor call and
     * read afterwards by GenerateMessageForCapAndFloor.
     */
    private ArrayList<String> capList;
    private ArrayList<String> floorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assaying_parameters);
        appPreferences = new AppPreferences(this);

        // Must come before initActionBar and initUI, because building the rows and filling the
        // dispatch id need dispatchId, commodity, assayParams and status.
        handleIntent();


        initActionBar();
        initUI();

        // Runs after initUI because it writes into txtDispatchId, which initUI looks up.
        setupDataLanguageSpecific(appPreferences.getLanguage());
    }

    /**
     * Initialize layout UI controls.
     */
    private void initUI() {

        edtDispatchId = (EditText) findViewById(R.id.layout_create_dispatch_entry_edt_dispatch_id);
        layoutAssayParams = (LinearLayout) findViewById(R.id.layout_create_dispatch_entry_layout_params_parent);
        txtDispatchId = (TextView) findViewById(R.id.layout_create_dispatch_entry_txt_dispatch_id);
        btnBack = (ImageButton) findViewById(R.id.layout_create_dispatch_entry_btn_cancel);
        btnSubmit = (ImageButton) findViewById(R.id.layout_create_dispatch_entry_btn_save);

        btnBack.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);

        // These three steps rely on their order: the dispatch id is shown first, then the rows are
        // built, and only then are their inner views enabled by walking the built layout.
        setValuesInEditText();

        prepareCommodityParamUI();

        setAssayParamEditable();
    }

    /**
     * Runs the full submit flow: validation, then an optional CAP/FLOOR confirmation, then a local
     * save and either a network send or a sync prompt.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                if (isRequiredtoCheckCapAndFloor()) {

                    String message = GenerateMessageForCapAndFloor();

                    // Shown only when at least one decimal value lies outside its limit; choosing
                    // "No" leaves the data unsaved and unsent.
                    DialogUtils.getConfirmationDialog(AssayingParametersActivity.this, R.string.str_assay_arrival_label, message, "Yes", "No", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                // The save happens before the status check, so values are stored
                                // locally even when the dispatch is SAVED and only the sync prompt
                                // is shown.
                                performSave();

                                if (!status.equalsIgnoreCase("SAVED")) {
                                    executeArrivalAssayingProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(AssayingParametersActivity.this, "Dispatch Entry", "Please Sync the Dispatch first").show();
                                }
                            }
                        }
                    }).show();
                } else {
                    // Same save-then-send sequence as the confirmed branch above, used when no
                    // value is outside its limit.
                    performSave();

                    if (!status.equalsIgnoreCase("SAVED")) {
                        executeArrivalAssayingProcess();
                    } else {
                        DialogUtils.getSimpleDialog(AssayingParametersActivity.this, "Dispatch Entry", "Please Sync the Dispatch first").show();
                    }
                }
            }

        }
    };

    /**
     * Sets result code 4623 with no data and closes the screen without saving.
     */
    View.OnClickListener onCancelClickListener = (v) -> {
        setResult(4623, null);
        finish();
    };


    /**
     * Collects decimal parameters whose values are above their CAP or below their FLOOR limit.
     *
     * @return true if any parameter is outside its limit
     */
    protected boolean isRequiredtoCheckCapAndFloor() {
        // Rows are compared only if their type maps to rule 3456 and the type text is exactly CAP
        // or FLOOR ignoring case. Example: a range of 12.5 and an entry of 13 give 13 > 12.5 under
        // CAP, so "label - 12.5" is added to capList. Any exception escaping the loop is swallowed
        // and the method returns false.
        boolean isRequired = false;
        try {

            String lotParams = DatabaseUtils.getAssayParams(this, commodity);
            String lotAssayParamsTypes = DatabaseUtils.getAssayParamsTypes(this, commodity);
            String lotAssayParamRanges = DatabaseUtils.getAssayParamsRanges(this, commodity);
            capList = new ArrayList<>();
            floorList = new ArrayList<>();
            // The lists are reset before this early return, so a commodity with no parameters
            // leaves both lists empty and no confirmation is shown.
            if (lotParams == null || TextUtils.isEmpty(lotParams)) return isRequired;
            String[] assayParamsTypes = lotAssayParamsTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
            String[] assayParamsRanges = lotAssayParamRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

            // Walks by position so the types, ranges and views line up with the names; rows whose
            // name is null, from skipped blank names, are ignored.
            for (int i = 0; i < lotAssayParamNames.length; i++) {
                TextView paramName = lotAssayParamNames[i];

                if (paramName != null) {
                    String type = "";
                    try {
                        // A missing type entry leaves the type empty, which gives whatever rule
                        // Utils maps an empty type to.
                        type = assayParamsTypes[i];
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (Utils.getCommodityUIType(type).getRule() == 3456) {
                        EditText paramValue = (EditText) lotAssayParamValsNew[i];
                        Double amount = 0.0;
                        try {
                            // An unparsable or missing range is treated as a limit of 0.0.
                            amount = Double.parseDouble(assayParamsRanges[i]);
                        } catch (Exception msg) {
                            msg.printStackTrace();
                        }

                        // Empty fields are skipped, so a blank decimal value never triggers the
                        // CAP/FLOOR warning; an unparsable value counts as 0.0.
                        if (paramValue instanceof EditText && !TextUtils.isEmpty(paramValue.getText().toString())) {
                            String value = paramValue.getText().toString();
                            Double compare = 0.0;
                            try {
                                compare = Double.parseDouble(value);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (type.equalsIgnoreCase("CAP")) {

                                if (compare > amount) {
                                    String message = paramName.getText().toString() + " - " + amount;
                                    capList.add(message);
                                }
                            } else if (type.equalsIgnoreCase("FLOOR")) {

                                if (compare < amount) {
                                    String message = paramName.getText().toString() + " - " + amount;
                                    floorList.add(message);
                                }

                            }
                        }

                    }
                }

            }

            // Returns false only when both lists are empty; if either holds an entry, execution
            // falls through and true is returned.
            if (capList == null || capList.size() == 0) {
                if (floorList == null) return isRequired;
                if (floorList.size() == 0) return isRequired;
            }

            isRequired = true;
        } catch (Exception ex) {
        }
        return isRequired;
    }

    private boolean isValid() {
        boolean isValid = false;
        // Trimming matters because setValuesInEditText puts a single space in the field when there
        // is no dispatch id, so that case fails here.
        if (TextUtils.isEmpty(edtDispatchId.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry_assaying, R.string.str_dispatch_id_not_there).show();
        } else if (isParamsValid()) {
            isValid = true;
        }
        return isValid;
    }


    /**
     * First records a valid flag for every position, then reports only the first invalid one in a
     * dialog, worded according to whether its view is a Spinner or not.
     */
    private boolean isParamsValid() {
        boolean isParamsValid = true;
        boolean[] isValid = null;
        String errParamName = null;
        View errorView = null;
        try {
            int length = lotAssayParamNames.length;
            isValid = new boolean[length];
            for (int i = 0; i < lotAssayParamNames.length; i++) {
                TextView paramName = lotAssayParamNames[i];
                if (paramName != null) {
                    View paramValue = lotAssayParamValsNew[i];

                    if (paramValue instanceof Spinner) {
                        Spinner spinner = (Spinner) paramValue;
                        // Position 0 is the "-Select-" entry that createChild inserts, so it
                        // counts as no choice.
                        isValid[i] = (spinner.getSelectedItemPosition() == 0) ? false : true;
                    } else if (paramValue instanceof EditText) {
                        EditText editText = (EditText) paramValue;
                        isValid[i] = (TextUtils.isEmpty(editText.getText().toString())) ? false : true;
                    }
                } else {
                    // Positions without a name were never built as rows and are not required.
                    isValid[i] = true;
                }
            }
            // Every false entry has a non-null name, because null names were marked true above. A
            // position whose view is neither a Spinner nor an EditText stays false and is reported
            // with the "enter value" wording.
            for (int i = 0; i < isValid.length; i++) {
                if (!isValid[i]) {
                    isParamsValid = false;
                    errParamName = lotAssayParamNames[i].getText().toString();
                    errorView = lotAssayParamValsNew[i];
                    break;
                }
            }

            if (isParamsValid) return isParamsValid;

            if (errorView instanceof Spinner) {

                DialogUtils.getSimpleDialog(this,
                        getResources().getString(R.string.str_assay_arrival_label),
                        "Please select " + errParamName + " parameter.").show();
            } else {
                DialogUtils.getSimpleDialog(this,
                        getResources().getString(R.string.str_assay_arrival_label),
                        "Please enter " + errParamName + " value").show();

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isParamsValid;

    }

    /**
     * Save Dispatch Assaying data into local database
     */
    private void performSave() {

        // The model is filled even when the id is empty, so the network path still sends these
        // values although nothing is written locally.
        dispatchAssaying.setDispatchID(dispatchId);
        dispatchAssaying.setAssayKeys(getAssayingParamKeys());
        dispatchAssaying.setAssayValues(getAssayingParamValues());

        try {
            // Writes only when a dispatch id is present; a ParseException or any other failure
            // from the database call is only printed.
            if (dispatchId != null && !TextUtils.isEmpty(dispatchId)) {
                DatabaseUtils.insertOrUpdateDispatchAssayDetails(this, dispatchAssaying);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getAssayingParamKeys() {
        return lotAssayingParamKeys;
    }

    /**
     * Joins one entry per parameter position, each followed by INTERNAL_PACKET_DETAILS_SEPARATOR.
     * A blank or unselected value becomes a single space, so positions stay aligned. Example with
     * three rows: "12.5", an empty field and spinner key "A" give "12.5" sep " " sep "A" sep.
     */
    private String getAssayingParamValues() {
        StringBuilder assayingParamValues = new StringBuilder();
        String ranges = DatabaseUtils.getAssayParamsRanges(this, commodity);
        // Ranges are split the same way createChild splits them, so the index i picks the same
        // range list that filled the spinner at that position.
        String[] assayingParamRangeItems = (ranges == null ? "" : ranges)
                .split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            View paramValue = lotAssayParamValsNew[i];

            // Rebuilds the "key-label" pairs for this position. For a range "A-Good,B-Bad" the
            // spinner shows "-Select-", "Good", "Bad", and selecting "Bad" (position 2) gives key
            // index 1, so "B" is stored rather than the label.
            if (paramValue instanceof Spinner) {
                String[] assayingRangeParam = assayingParamRangeItems[i].split(",");
                String assayingRangeParamKey[] = new String[assayingRangeParam.length];
                String assayingRangeParamValue[] = new String[assayingRangeParam.length];
                for (int j = 0; j < assayingRangeParam.length; j++) {
                    try {
                        assayingRangeParamKey[j] = assayingRangeParam[j].split("-")[0];
                        assayingRangeParamValue[j] = assayingRangeParam[j].split("-")[1];
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                Spinner spinner = (Spinner) paramValue;
                if (spinner.getSelectedItemPosition() != 0) {
                    // position 0 is the "-Select-" entry
                    assayingParamValues.append(assayingRangeParamKey[spinner.getSelectedItemPosition() - 1]);
                } else {
                    // Keeps a placeholder so the positions of the following parameters do not
                    // shift.
                    assayingParamValues.append(" ");
                }

            } else if (paramValue instanceof EditText) {
                EditText editText = (EditText) paramValue;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    assayingParamValues.append(editText.getText().toString());
                } else {
                    assayingParamValues.append(" ");
                }
            } else {
                // Covers positions left null, either for blank names or for rules that create no
                // input view.
                assayingParamValues.append(" ");
            }
            // The separator is also added after the last value, so the string ends with a
            // separator.
            assayingParamValues.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        }
        Logger.log(assayingParamValues.toString());
        return assayingParamValues.toString();
    }

    private void executeArrivalAssayingProcess() {
        // Checks connectivity before starting the task; when offline only a dialog is shown, and
        // the local save has already happened.
        if (Utils.isNetworkAvailable(AssayingParametersActivity.this)) {
            executeArrivalAssaying();
        } else {
            DialogUtils.getSimpleDialog(AssayingParametersActivity.this,
                    "Arrival Assaying", getResources().getString(R.string.app_err_network_unavailable)).show();
        }
    }

    private void executeArrivalAssaying() {

        // The callback shows a blocking progress dialog from onStart until onComplete, and onError
        // decides between retrying through RouteTask, offering a retry, logging out, or showing
        // the message.
        DispatchAssayingTask dispatchAssayingTask = new DispatchAssayingTask(AssayingParametersActivity.this,
                new RequestCallback() {
                    private ProgressDialog progressDialog;

                    @Override
                    public void onStart() {
                        progressDialog = new ProgressDialog(AssayingParametersActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(Object object) {
                        // Dismisses only if the dialog exists and is still showing, so a callback
                        // that arrives without onStart does not fail here.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            // The local copy is written again after every completed request,
                            // whatever the response was.
                            DatabaseUtils.insertOrUpdateDispatchAssayDetails(AssayingParametersActivity.this, dispatchAssaying);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        ModelDispatchAssaying response = (ModelDispatchAssaying) object;
                        // Only a response whose trans code is 9048 shows the success dialog; any
                        // other completed response closes silently.
                        if (response != null && response.getTransCode() == 9048) {
                            String title = getResources().getString(R.string.str_create_dispatch_label);
                            String message = "Dispatch Assaying Sent Successfully";
                            DialogUtils.getSimpleDialog(AssayingParametersActivity.this, title, message).show();
                        }
                    }

                    @Override
                    public void onError(int error, String message) {
                        // For these two codes the socket is reset and the same model is resent
                        // through executeArrivalAssayingRouteProcess.
                        if (error == Constants.ErrorCode.USER_NOT_LOGGED_IN || error == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // reset the socket and retry through the route task
                            NetworkUtils.resetBusinessSocket();
                            executeArrivalAssayingRouteProcess(dispatchAssaying);
                        } else if (error == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            // The message is parsed as an int for this dialog, so Integer.parseInt
                            // throws NumberFormatException if it does not hold digits. Confirming
                            // retries through RouteTask only when a network is available.
                            DialogUtils.getSimpleDialog(AssayingParametersActivity.this, Integer.parseInt(message),
                                    "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                if (Utils.isNetworkAvailable(AssayingParametersActivity.this)) {
                                                    executeArrivalAssayingRouteProcess(dispatchAssaying);
                                                } else {
                                                    DialogUtils.getSimpleDialog(AssayingParametersActivity.this,
                                                            "Dispatch Assaying", getResources().getString(R.string.app_err_network_unavailable)).show();
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (error == 542) {
                            // Error 542 shows the server message with a logout notice; closing the
                            // dialog with either answer logs the user out.
                            String msg = message + "\n LOGGING OUT OF APPLICATION..!!";
                            DialogUtils.getSimpleDialog(AssayingParametersActivity.this, R.string.app_name, msg, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(AssayingParametersActivity.this);
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(message)) {
                            DialogUtils.getSimpleDialog(AssayingParametersActivity.this, "Dispatch Assaying", message).show();
                        }
                    }

                    @Override
                    public void onProgress(int progress, int total) {

                    }
                }, dispatchAssaying);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing on the default serial executor.
        dispatchAssayingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dispatchAssaying);

    }


    /**
     * Sends the same model as executeArrivalAssaying, but inside a RouteTask, and uses its own
     * callbacks for the assaying result and for route errors.
     */
    private void executeArrivalAssayingRouteProcess(final ModelDispatchAssaying dispatchAssaying) {
        RequestCallback requestCallback = new RequestCallback() {
            private ProgressDialog pDialog;

            @Override
            public void onStart() {
                pDialog = new ProgressDialog(AssayingParametersActivity.this);
                pDialog.setCancelable(false);
                pDialog.setMessage("Please wait...");
                pDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    DatabaseUtils.insertOrUpdateDispatchAssayDetails(AssayingParametersActivity.this, dispatchAssaying);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ModelDispatchAssaying response = (ModelDispatchAssaying) object;
                if (response != null && response.getTransCode() == 9048) {
                    try {
                        String title = getResources().getString(R.string.str_assay_arrival_label);
                        String message = getResources().getString(R.string.str_arrival_assaying_success);
                        DialogUtils.getSimpleDialog(AssayingParametersActivity.this, title, message).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int error, String message) {

                // Unlike the direct path, these codes only reset the socket and start no further
                // retry, so this path does not call itself again.
                if (error == Constants.ErrorCode.USER_NOT_LOGGED_IN || error == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                } else if (error == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(AssayingParametersActivity.this, Integer.parseInt(message),
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        if (Utils.isNetworkAvailable(AssayingParametersActivity.this)) {
                                            // A confirmed retry goes back to the direct path, so
                                            // the two paths can hand over to each other through
                                            // the user's retry choices.
                                            executeArrivalAssayingProcess();
                                        } else {
                                            DialogUtils.getSimpleDialog(AssayingParametersActivity.this,
                                                    "Dispatch Assaying", getResources().getString(R.string.app_err_network_unavailable)).show();
                                        }
                                    }
                                }
                            }).show();
                } else if (error == 542) {
                    String msg = message + "\n LOGGING OUT OF APPLICATION..!!";
                    DialogUtils.getSimpleDialog(AssayingParametersActivity.this, R.string.app_name, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(AssayingParametersActivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(message)) {
                    DialogUtils.getSimpleDialog(AssayingParametersActivity.this, "Dispatch Assaying", message).show();
                }
            }

            @Override
            public void onProgress(int progress, int total) {

            }

        };

        // Created here but not started; the RouteTask below receives it as an argument.
        DispatchAssayingTask assayingTask = new DispatchAssayingTask(this, requestCallback, dispatchAssaying);

        RequestCallback routeListRequestCallback = new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int error, String message) {
                try {
                    // Route errors are handled separately from assaying errors. A blank message
                    // falls back to the generic incorrect-response text, and a null message makes
                    // trim throw, which the catch only logs.
                    if (error == 542) {
                        String msg = message + "\n LOGGING OUT OF APPLICATION..!!";
                        DialogUtils.getSimpleDialog(AssayingParametersActivity.this, R.string.app_name, msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(AssayingParametersActivity.this);
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(message.trim())) {
                        // Titled with the dispatch entry label, not the assaying label used by the
                        // other callbacks.
                        DialogUtils.getSimpleDialog(AssayingParametersActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, message).show();
                    } else {
                        DialogUtils.getSimpleDialog(AssayingParametersActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        };

        // the route task runs the assaying task once a route is available
        RouteTask routeTask = new RouteTask(this, null, routeListRequestCallback, assayingTask, dispatchAssaying);

        // Runs on the thread pool, as the direct path does.
        routeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Reads capList and floorList as left by the last isRequiredtoCheckCapAndFloor call, so it
     * must be called right after that method. Example: one CAP entry gives the exceed line, the
     * "Parameter - MaxLimit" header, "label - 12.5", a blank line, then the closing question.
     */
    protected String GenerateMessageForCapAndFloor() {
        StringBuilder message = new StringBuilder();

        // Each section appears only if its list has entries; when both are empty the message is
        // only the closing question.
        if (capList != null && capList.size() > 0) {

            message.append("The values of the following Assaying Parameters exceeds the limit.");
            message.append(System.lineSeparator());
            message.append("Parameter - MaxLimit");
            message.append(System.lineSeparator());
            for (String v : capList) {
                message.append(v);
                message.append(System.lineSeparator());
            }
            message.append(System.lineSeparator());

        }

        if (floorList != null && floorList.size() > 0) {

            message.append("The values of the following Assaying Parameters is below the limit.");
            message.append(System.lineSeparator());
            message.append("Parameter - MinLimit");
            message.append(System.lineSeparator());
            for (String v : floorList) {
                message.append(v);
                message.append(System.lineSeparator());
            }
            message.append(System.lineSeparator());

        }
        // This question matches the Yes/No buttons of the confirmation dialog that shows the
        // message.
        message.append("Do you want to continue anyway?");


        return message.toString();
    }


    private void setValuesInEditText() {
        // A single space is written instead of an empty string; isValid trims it and reports that
        // the dispatch id is missing.
        if (dispatchId == null || TextUtils.isEmpty(dispatchId)) {

            edtDispatchId.setText(" ");
        } else {
            edtDispatchId.setText(dispatchId);
        }
    }

    /**
     * Initialize App ActionBar
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dispatch_entry_assaying);
        setSupportActionBar(toolbar);
        // Any language other than English, including English's absence, gets the Marathi title;
        // only -1 falls back to English.
        if (appPreferences.getLanguage() != -1) {
            if (appPreferences.getLanguage() == Constants.Language.KEY_ENGLISH) {
                toolbar.setTitle(getResources().getString(R.string.title_activity_assaying_parameters));
            } else {
                toolbar.setTitle(getResources().getString(R.string.title_activity_assaying_parameters_mar));
            }
        } else {
            toolbar.setTitle(getResources().getString(R.string.title_activity_assaying_parameters));
            // This runs before initUI, so txtDispatchId is still null here and the label is set
            // later by setupDataLanguageSpecific.
            if (txtDispatchId != null) {
                txtDispatchId.setText(getResources().getString(R.string.str_dis_entry_en_lbl_dispatch_id));
            }

        }
    }

    private void handleIntent() {

        // Without extras, dispatchId, commodity, assayParams and status all stay null.
        if (getIntent().getExtras() != null) {
            dispatchId = getIntent().getStringExtra("DispatchId");
            commodity = getIntent().getStringExtra("Commodity");


            // Saved values for this dispatch, used to pre-fill the rows; a null or empty result
            // builds the rows empty.
            assayParams = DatabaseUtils.getAssayingParamsForDispatch(this, dispatchId);


            // Read once when the screen opens; submit does not refresh it.
            status = DatabaseUtils.getDispatchStatusForAssaying(this, dispatchId);
        }
    }


    /**
     * Expects the nesting that each inflated row has: a LinearLayout whose first child is a
     * TableLayout, whose first row holds a RelativeLayout at index 1 with the text field at 0 and
     * the spinner at 1. Both are enabled whichever one is visible.
     */
    private void setAssayParamEditable() {
        int layoutParamsCount = layoutAssayParams.getChildCount();
        for (int i = 0; i < layoutParamsCount; i++) {
            // A row of any other shape throws ClassCastException or NullPointerException, which is
            // not caught here.
            LinearLayout layoutItem = (LinearLayout) layoutAssayParams.getChildAt(i);
            TableLayout table = (TableLayout) layoutItem.getChildAt(0);
            TableRow itemRow = (TableRow) table.getChildAt(0);
            RelativeLayout itemRL = (RelativeLayout) itemRow.getChildAt(1);
            View layoutParamValText = itemRL.getChildAt(0);
            View layoutParamValSpinner = itemRL.getChildAt(1);

            layoutParamValText.setEnabled(true);
            layoutParamValSpinner.setEnabled(true);
        }
        layoutAssayParams.invalidate();
    }

    /**
     * Splits the names and types by INTERNAL_PACKET_DETAILS_SEPARATOR_SMS and builds one row per
     * non-blank name, keeping array indexes equal to the name positions. Any exception stops
     * building the remaining rows and is only printed.
     */
    private void prepareCommodityParamUI() {

        String lotParams = DatabaseUtils.getAssayParams(this, commodity);
        lotAssayingParamKeys = lotParams;
        String lotAssayParamsTypes = DatabaseUtils.getAssayParamsTypes(this, commodity);

        // With no parameter names, the form is cleared and arrays of 7 null entries are created,
        // so the later loops find no named rows.
        if (lotParams == null) {
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();
            lotAssayParamNames = new TextView[7];
            lotAssayParamValsNew = new View[7];
        } else {
            try {
                if (!TextUtils.isEmpty(lotParams)) {
                    layoutAssayParams.removeAllViews();
                    // Sizing both arrays from the name count means a position with no type or
                    // value still has a slot; the type then falls back to an empty string.
                    String[] assayParams = lotParams.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    String[] assayParamsTypes = lotAssayParamsTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                    lotAssayParamNames = new TextView[assayParams.length];
                    lotAssayParamValsNew = new View[assayParams.length];

                    for (int i = 0; i < assayParams.length; i++) {
                        String paramName = assayParams[i];
                        String type = "";
                        try {
                            type = assayParamsTypes[i];
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        ModelCommodityParamRule rule = Utils.getCommodityUIType(type);
                        // values already saved for this dispatch
                        String paramValue = this.assayParams;
                        // Blank names are skipped with no row added, leaving null at that index in
                        // both arrays.
                        if (TextUtils.isEmpty(paramName.trim()))
                            continue;
                        if (!TextUtils.isEmpty(paramValue)) {
                            // The saved value at the same index as the name is passed on; if the
                            // saved string has fewer entries, the resulting exception stops the
                            // loop.
                            createChild(i, paramName, paramValue.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR)[i], rule);
                        } else {
                            createChild(i, paramName, null, rule);
                        }
                    }


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void createChild(int position, String paramLable, String paramValues, ModelCommodityParamRule rule) {

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflating with a null parent means the row is attached only by the addView call at the
        // end of this method.
        View view = inflater.inflate(R.layout.layout_dispatch_assaying_params_items, null);
        TextView paramName = (TextView) view.findViewById(R.id.layout_dispatch_assaying_params_layout_item_lbl_param_name);
        EditText paramValueText = (EditText) view.findViewById(R.id.layout_dispatch_assaying_params_layout_item_edt_param_val);
        Spinner paramValueRange = (Spinner) view.findViewById(R.id.layout_dispatch_assaying_params_layout_item_spn_param_val);

        paramName.setText(paramLable);
        lotAssayParamNames[position] = paramName;

        // Ranges are read for every row, although only the spinner rule uses them.
        String ranges = DatabaseUtils.getAssayParamsRanges(this, commodity);
        String[] assayingParamRangeItems = (ranges == null ? "" : ranges).split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        // Each rule picks a different input: uppercase text, a decimal number limited by
        // DecimalFilter with 3 digits, a date chosen from a dialog, or a spinner of range labels.
        // A rule matching none of these still adds the row, but no input view is recorded.
        if (rule.getRule() == 5647) {
            paramValueText.setInputType(InputType.TYPE_CLASS_TEXT);
            paramValueText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            paramValueText.setVisibility(View.VISIBLE);
            paramValueRange.setVisibility(View.GONE);
            if (paramValues != null) {
                // Only the part before the first '#' of the saved value is shown; a value without
                // '#' is shown whole.
                paramValueText.setText(paramValues.split("#")[0]);

            } else {
                paramValueText.setText("");
            }
            lotAssayParamValsNew[position] = paramValueText;

        } else if (rule.getRule() == 3456) {
            // A decimal flag with DecimalFilter(3) limits what can be typed; the CAP/FLOOR check
            // later parses this text as a double.
            paramValueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFilter filter = new DecimalFilter();
            filter.setDigits(3);
            paramValueText.setFilters(new InputFilter[]{filter});
            paramValueText.setVisibility(View.VISIBLE);
            paramValueRange.setVisibility(View.GONE);
            if (paramValues != null) {
                paramValueText.setText(paramValues.split("#")[0]);

            } else {
                paramValueText.setText("");
            }
            lotAssayParamValsNew[position] = paramValueText;

        } else if (rule.getRule() == 4567) {
            paramValueText.setInputType(InputType.TYPE_CLASS_TEXT);

            // The calendar is read once when the row is built, so the picker always opens on that
            // day rather than on the date already in the field.
            final Calendar c = Calendar.getInstance();
            paramValueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog datePick = new DatePickerDialog(AssayingParametersActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // DatePicker months start at 0, so one is added. Day 5 with month
                            // index 2 becomes "05-03-" followed by the year, since values below 10
                            // get a leading zero.
                            month = month + 1;
                            String dy = String.valueOf(day);
                            String mon = String.valueOf(month);
                            if (day < 10) {
                                dy = "0" + day;
                            }
                            if (month < 10) {
                                mon = "0" + month;
                            }
                            paramValueText.setText(dy + "-" + mon + "-" + year);

                        }

                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                    datePick.show();
                }
            });
            paramValueText.setVisibility(View.VISIBLE);
            paramValueRange.setVisibility(View.GONE);
            if (paramValues != null) {
                paramValueText.setText(paramValues.split("#")[0]);

            } else {
                paramValueText.setText("");
            }
            lotAssayParamValsNew[position] = paramValueText;

        } else if (rule.getRule() == 4167) {
            try {
                paramValueText.setVisibility(View.GONE);
                paramValueRange.setVisibility(View.VISIBLE);

                // range items are "key-label" pairs separated by commas
                String[] assayingRangeParam = assayingParamRangeItems[position].split(",");
                String assayingRangeParamKey[] = new String[assayingRangeParam.length];
                String assayingRangeParamValue[] = new String[assayingRangeParam.length];
                try {
                    for (int i = 0; i < assayingRangeParam.length; i++) {
                        // A pair without "-" throws here and the loop stops, leaving the remaining
                        // keys and labels null.
                        assayingRangeParamKey[i] = assayingRangeParam[i].split("-")[0];
                        assayingRangeParamValue[i] = assayingRangeParam[i].split("-")[1];
                    }
                } catch (Exception ex) {
                    Logger.log(ex.getMessage());
                }
                if (assayingParamRangeItems[position] != null) {
                    try {

                        // The labels become the spinner items behind a "-Select-" entry at
                        // position 0, which shifts every label up by one.
                        List<String> asyParamsList = new LinkedList<String>(Arrays.asList(assayingRangeParamValue));
                        asyParamsList.add(0, "-Select-");


                        ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, asyParamsList);

                        paramValueRange.setAdapter(spinnerAdapter);

                        int selectedIndex = 0;
                        if (paramValues != null) {

                            // The saved value is compared whole with each key, ignoring case, with
                            // no '#' split. The last match wins, and the index is shifted by one
                            // for the "-Select-" entry.
                            for (int i = 0; i < assayingRangeParamKey.length; i++) {

                                if (paramValues.equalsIgnoreCase(assayingRangeParamKey[i])) {
                                    selectedIndex = i + 1;
                                }

                            }
                        }
                        paramValueRange.setSelection(selectedIndex);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }

                }

                lotAssayParamValsNew[position] = paramValueRange;
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.log(ex);
            }
        }
        // Rows are added in name order, so the order of the layout children matches the array
        // indexes that setAssayParamEditable walks.
        layoutAssayParams.addView(view);
    }


    /**
     * Prepare layout specific to english or marathi
     *
     * @param language language type
     */
    private void setupDataLanguageSpecific(int language) {
        // A language value that is neither -1, English nor Marathi leaves the dispatch id label
        // unchanged.
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                txtDispatchId.setText(getResources().getString(R.string.str_dis_entry_en_lbl_dispatch_id));
            } else if (language == Constants.Language.KEY_MARATHI) {
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_Id_mar));
            }

        } else {
            txtDispatchId.setText(getResources().getString(R.string.str_dis_entry_en_lbl_dispatch_id));

        }
    }


}
