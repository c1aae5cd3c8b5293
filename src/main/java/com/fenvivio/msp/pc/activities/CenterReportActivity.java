/*
 * Shows a procurement-center summary for one commodity and season chosen by the user. The center's
 * commodity codes come from the local database, and picking one loads that commodity group's
 * season ids into the second spinner. Search checks both choices, stores them in fields and starts
 * a background report task; its callback fills the count TextViews and reveals the report layout.
 * If the server answers that the user is not logged in, the socket is reset and the same request
 * is queued behind a route task, while code 542 shows a dialog that logs out. Labels follow the
 * stored language preference.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCenterReportDetails;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.tasks.CenterReportTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Any change to either spinner or a new search hides the report layout, so figures stay hidden
 * while they may not match the current selection.
 */
public class CenterReportActivity extends AppCompatActivity {

    /**
     * These six views start out holding label strings from setupDataLanguageSpecific and are
     * overwritten with report values when a successful result arrives.
     */
    private TextView txt_no_of_farmer1, txt_no_of_lots_entered1, txt_total_proc_quant1, txt_dispatch_quant1, txt_dues_completed, txt_dues_pending;
    /**
     * Title view and static header labels; they are given text only by setupDataLanguageSpecific,
     * and some of the headers only in the Marathi branch.
     */
    private TextView txtTitleBarText, txtCommodity, txtSeasonId, txtNoOfFarmers, txtNoOfLots, txtTotalProc, txtDispatchedQty,txtduesCompleted,txtduesPending;
    private Spinner spinner_commodity, spinner_season_id;
    private Button btn_search;
    /**
     * Filled from the spinners on each valid search and reused unchanged by the retry path, so a
     * retry asks for the same report as the first attempt.
     */
    private String str_seasonid, str_commodity;
    private LinearLayout layout_report;
    Typeface font;
    private AppPreferences preferences = null;
    /**
     * Every commodity row for this center; codes may repeat across rows, which is why the spinner
     * list is de-duplicated.
     */
    ArrayList<ModelUnifedCommodity> commLandList = new ArrayList<>();
    /**
     * Season rows for the last matched commodity group; read when the season spinner's list is
     * rebuilt.
     */
    ArrayList<ModelEcropDetails> seasonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_center_report);
        // Preferences must exist before initUI, which reads the center id and language from them.
        preferences = new AppPreferences(this);
        // Runs before initUI because setupDataLanguageSpecific, called at the end of initUI,
        // writes to the title view that initActionBar looks up.
        initActionBar();
        initUI();
    }

    private void initUI() {
        txt_no_of_farmer1 = (TextView) findViewById(R.id.txt_no_of_farmer);
        txt_no_of_lots_entered1 = (TextView) findViewById(R.id.txt_no_of_lots_entered);
        txt_total_proc_quant1 = (TextView) findViewById(R.id.txt_total_proc_quant);
        txt_dispatch_quant1 = (TextView) findViewById(R.id.txt_dispatch_quant);

        txt_dues_completed = (TextView) findViewById(R.id.txt_dues_completed);
        txt_dues_pending = (TextView) findViewById(R.id.txt_dues_pending);


        spinner_commodity = (Spinner) findViewById(R.id.spinner_commodity);
        spinner_season_id = (Spinner) findViewById(R.id.spinner_season_id);
        layout_report = (LinearLayout) findViewById(R.id.layout_report);

        btn_search = (Button) findViewById(R.id.btn_search);
        txtCommodity= (TextView) findViewById(R.id.layout_txt_center_report_commodity);
        txtSeasonId= (TextView) findViewById(R.id.layout_txt_center_report_season_id);
        txtNoOfFarmers= (TextView) findViewById(R.id.layout_view_farmer_header_txt_first_name);
        txtNoOfLots= (TextView) findViewById(R.id.layout_view_farmer_header_txt_tac_id);
        txtTotalProc= (TextView) findViewById(R.id.layout_view_farmer_header_txt_mobile_no);
        txtDispatchedQty=(TextView)findViewById(R.id.layout_view_farmer_header_txt_status);
        txtduesCompleted=(TextView)findViewById(R.id.layout_view_farmer_header_txt_dues_completed);
        txtduesPending=(TextView)findViewById(R.id.layout_view_farmer_header_txt_dues_pending);

        // The center id from preferences limits the commodity rows to this center.
        commLandList = DatabaseUtils.getCommodityCode(this,preferences.getCenterID());
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> seasonidList = new ArrayList<>();

        // Position 0 in both spinners is the "-Select-" placeholder; isValid relies on this to
        // reject a search with no real choice.
        seasonidList.add("-Select-");
        for (ModelUnifedCommodity commodity : commLandList) {
            list.add(commodity.getCommodity_code());
        }
        // Passing the codes through a HashSet removes duplicates but gives no fixed order; for
        // rows with codes A, B, A the spinner shows "-Select-" followed by A and B in whatever
        // order the set yields.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(list);
        list.clear();
        list.addAll(hashSet);
        // The placeholder is inserted after de-duplication so it always stays at index 0.
        list.add(0,"-Select-");
        spinner_commodity.setAdapter(new ArrayAdapter<String>(CenterReportActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, list));

        // Selecting a commodity rebuilds the season list from the database for that commodity's
        // group code.
        spinner_commodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layout_report.setVisibility(View.GONE);
                // Codes are compared ignoring case; when several rows match, the lookup runs once
                // for each and the last match sets seasonId.
                if (commLandList != null && commLandList.size() > 0) {
                    for (ModelUnifedCommodity commodity : commLandList) {
                        if (commodity.getCommodity_code().equalsIgnoreCase(spinner_commodity.getSelectedItem().toString())) {
                            seasonId=DatabaseUtils.getEcropDetails(CenterReportActivity.this,preferences.getCenterID(),commodity.getCommodity_group_code());
                        }
                    }
                }
                // The same list object is cleared and refilled, and a new adapter is set each
                // time, so seasons from an earlier commodity do not remain.
                seasonidList.clear();
                seasonidList.add("-Select-");
                if (seasonId != null && seasonId.size() > 0) {
                    for (ModelEcropDetails commodity : seasonId) {
                        seasonidList.add(commodity.getSeason_id());
                    }
                }
                // Setting a new adapter gives the season spinner fresh contents, so the user has
                // to choose a season again after changing the commodity.
                spinner_season_id.setAdapter(new ArrayAdapter<String>(CenterReportActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonidList));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Changing the season only hides the old report; the new figures are fetched only when
        // Search is pressed.
        spinner_season_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layout_report.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_report.setVisibility(View.GONE);
                if(isValid())
                {
                    // The chosen texts are saved into fields here because both centerReportDetails
                    // and the retry path read them later.
                    str_seasonid = spinner_season_id.getSelectedItem().toString();
                    str_commodity = spinner_commodity.getSelectedItem().toString();
                    // Without a network, a dialog is shown and no task is started.
                    if (Utils.isNetworkAvailable(CenterReportActivity.this)) {
                        centerReportDetails();
                    } else {
                        DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.str_center_report, R.string.app_err_network_unavailable).show();
                    }
                }

            }
        });

        // Runs last in initUI because every view it writes to must already be looked up.
        setupDataLanguageSpecific(preferences.getLanguage());
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_center);
        setSupportActionBar(toolbar);
        // The title bar uses a custom layout, and DISPLAY_SHOW_CUSTOM on the next line is what
        // makes it visible.
        getSupportActionBar().setCustomView(R.layout.layout_center_report_title);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The title TextView is taken from the custom bar view, not from the activity layout.
        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_center_title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private boolean isValid() {

        // Checks the commodity first, so with neither chosen only the commodity message appears;
        // true is returned only when both spinners are past the placeholder.
        if (spinner_commodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(CenterReportActivity.this, "Center Details", "Please Select Commodity").show();
            return false;
        } else if (spinner_season_id.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(CenterReportActivity.this, "Center Details", "Please select Season Id").show();
            return false;
        }
        return true;
    }

    public void centerReportDetails() {
        // Runs the report task on the shared thread pool; the empty string is the single execute
        // argument and the request data travel in the constructor.
        new CenterReportTask(CenterReportActivity.this, str_seasonid, str_commodity, new RequestCallback() {
            // Each request creates its own non-cancelable dialog, shown in onStart and dismissed
            // at the end of onComplete or onError.
            ProgressDialog progressDialog = new ProgressDialog(CenterReportActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ModelCenterReportDetails reportDetails = (ModelCenterReportDetails) object;
                    // Only a result whose transCode equals 9073 is shown; any other code leaves
                    // the layout hidden, and the dialog is still dismissed below.
                    if (reportDetails.getTransCode() == 9073) {

                        // A null field leaves that TextView holding whatever it showed before,
                        // either the label text or a value from an earlier search.
                        if (reportDetails.getNo_of_farmer() != null) {
                            txt_no_of_farmer1.setText(reportDetails.getNo_of_farmer());
                        }
                        if (reportDetails.getNo_of_lots_entered() != null) {
                            txt_no_of_lots_entered1.setText(reportDetails.getNo_of_lots_entered());
                        }
                        if (reportDetails.getTotal_proc_quant() != null) {
                            txt_total_proc_quant1.setText(reportDetails.getTotal_proc_quant());
                        }
                        if (reportDetails.getDispatch_quant() != null) {
                            txt_dispatch_quant1.setText(reportDetails.getDispatch_quant());
                        }
                        if (reportDetails.getduesCompleted() != null) {
                            txt_dues_completed.setText(reportDetails.getduesCompleted());
                        }
                        if (reportDetails.getduespending() != null) {
                            txt_dues_pending.setText(reportDetails.getduespending());
                        }

                        layout_report.setVisibility(View.VISIBLE);
                    }


                }
                // Dismissed after a null result or an unmatched code too, so the screen is never
                // left blocked.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, final String errorMsg) {

                // This branch is the only one that retries, and it hands on the stored commodity
                // and season, not the spinners' current items.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                    // reset the business socket and retry through a route task
                    NetworkUtils.resetBusinessSocket();

                    if (Utils.isNetworkAvailable(CenterReportActivity.this)) {
                        executeRouteForCenterReport(str_seasonid, str_commodity);
                    } else {
                        DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.str_center_report, R.string.app_err_network_unavailable).show();
                    }
                } else {
                    // On code 542 the server message is shown with a logout notice, and the app
                    // logs out whichever way the dialog is confirmed.
                    if(transCode== 542)
                    {
                        DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.app_name,
                                errorMsg+"\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                       Utils.logoutFromApplication(CenterReportActivity.this);
                                    }
                                }).show();
                    }
                    else {
                        // Other errors show a dialog only when the message has text; an empty or
                        // null message gives no dialog, though the progress dialog is still
                        // dismissed.
                        if (!TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.farm_reg_title, errorMsg).show();
                    }
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onProgress(int lenghtOfFile, int processedBytes) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Builds a second report task and passes it as the last argument of a RouteTask; the report
     * task is not started directly here.
     */
    public void executeRouteForCenterReport(final String seasonid, final String commodity) {

        // Works like the first report callback except that its onError has no not-logged-in
        // branch, so this path never calls executeRouteForCenterReport again and a search is
        // retried at most once.
        RequestCallback executeCallback = new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(CenterReportActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {

                // The cast comes before the null check, which is valid because casting null gives
                // null.
                ModelCenterReportDetails reportDetails = (ModelCenterReportDetails) object;
                if (reportDetails != null && reportDetails.getTransCode() == 9073) {

                    if (reportDetails.getNo_of_farmer() != null) {
                        txt_no_of_farmer1.setText(reportDetails.getNo_of_farmer());
                    }
                    if (reportDetails.getNo_of_lots_entered() != null) {
                        txt_no_of_lots_entered1.setText(reportDetails.getNo_of_lots_entered());
                    }
                    if (reportDetails.getTotal_proc_quant() != null) {
                        txt_total_proc_quant1.setText(reportDetails.getTotal_proc_quant());
                    }
                    if (reportDetails.getDispatch_quant() != null) {
                        txt_dispatch_quant1.setText(reportDetails.getDispatch_quant());
                    }
                    if (reportDetails.getduesCompleted() != null) {
                        txt_dues_completed.setText(reportDetails.getduesCompleted());
                    }
                    if (reportDetails.getduespending() != null) {
                        txt_dues_pending.setText(reportDetails.getduespending());
                    }
                    layout_report.setVisibility(View.VISIBLE);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // Here too, code 542 logs out whichever way the dialog is confirmed.
                if (transCode == 542) {
                    DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(CenterReportActivity.this);
                                }
                            }).show();
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.farm_reg_title, errorMsg).show();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onProgress(int lenghtOfFile, int processedBytes) {
            }
        };

        // Built with the same season and commodity strings handed in by the caller.
        CenterReportTask executeRouteTask = new CenterReportTask(this, seasonid, commodity, executeCallback);

        // The route callback's onStart and onComplete do nothing; report figures reach the screen
        // only through executeCallback.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object object) {
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Unlike the report callbacks, this dialog logs out only when the listener reports
                // that the action was confirmed.
                if (transCode == 542) {
                    DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.app_name,
                            errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(CenterReportActivity.this);
                                    }
                                }
                            }).show();
                } else if (!TextUtils.isEmpty(errorMsg.trim())) {

                    DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.farm_reg_title, errorMsg).show();
                } else {
                    // A blank or whitespace-only message falls back to the app's generic
                    // incorrect-response text, so a route failure always shows a dialog.
                    DialogUtils.getSimpleDialog(CenterReportActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                }
            }

            @Override
            public void onProgress(int lenghtOfFile, int processedBytes) {
            }
        },
                executeRouteTask);

        // The route task runs on the serial executor, so it waits behind any other AsyncTask
        // queued there.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    // language specific
    private void setupDataLanguageSpecific(int language) {
        font = Typeface.createFromAsset(getAssets(), "Marathi.TTF");
        // -1 is treated as no saved choice and gets the same English labels as KEY_ENGLISH; any
        // other unmatched value sets no text, and the layout's own text remains.
        if (language == -1) {
            // default language
            txtTitleBarText.setText(R.string.center_report);
            txtCommodity.setText(R.string.str_settings_en_lbl_commodity);
            txt_no_of_farmer1.setText(R.string.str_no_of_farmer_registerd);
            txt_no_of_lots_entered1.setText(R.string.str_no_of_lot_enterd);
            txt_total_proc_quant1.setText(R.string.str_total_prcured_quantity);
            txt_dispatch_quant1.setText(R.string.str_dispatch_quantity);
            txtduesCompleted.setText(R.string.str_dues_completed);
            txtduesPending.setText(R.string.str_dues_pending);
            txtduesCompleted.setText(R.string.str_dues_completed);
            txtduesPending.setText(R.string.str_dues_pending);
            txtSeasonId.setText(R.string.str_season_id);
            btn_search.setText(R.string.str_center_report_btn_search);
        } else {
            if (language == Constants.Language.KEY_ENGLISH) {
                // english
                txtTitleBarText.setText(R.string.center_report);
                txtCommodity.setText(R.string.str_settings_en_lbl_commodity);
                txt_no_of_farmer1.setText(R.string.str_no_of_farmer_registerd);
                txt_no_of_lots_entered1.setText(R.string.str_no_of_lot_enterd);
                txt_total_proc_quant1.setText(R.string.str_total_prcured_quantity);
                txt_dispatch_quant1.setText(R.string.str_dispatch_quantity);
                txtduesCompleted.setText(R.string.str_dues_completed);
                txtduesPending.setText(R.string.str_dues_pending);
                txtSeasonId.setText(R.string.str_season_id);
                btn_search.setText(R.string.str_center_report_btn_search);
            } else if (language == Constants.Language.KEY_MARATHI) {
                // marathi
                txtTitleBarText.setText(R.string.mar_center_report);
                txtCommodity.setText(R.string.str_settings_mar_lbl_commodity);
                txt_no_of_farmer1.setText(R.string.str_mar_no_of_farmer_registerd);
                txt_no_of_lots_entered1.setText(R.string.str_mar__no_of_lot_enterd);
                txt_total_proc_quant1.setText(R.string.str_mar_total_prcured_quantity);
                txt_dispatch_quant1.setText(R.string.str_mar_dispatch_quantity);
                txtSeasonId.setText(R.string.str_mar__season_id);
                btn_search.setText(R.string.str_center_mar_report_btn_search);
                // Only the Marathi branch sets the column headers, so in the English cases they
                // show the text from the layout.
                txtNoOfFarmers.setText(R.string.str_mar_no_of_farmer_registerd);
                txtNoOfLots.setText(R.string.str_mar__no_of_lot_enterd);
                txtTotalProc.setText(R.string.str_mar_total_prcured_quantity);
                txtDispatchedQty.setText(R.string.str_mar_dispatch_quantity);
                txtduesCompleted.setText(R.string.str_mar_dues_completed);
                txtduesPending.setText(R.string.str_mar_dues_pending);
            }
        }
    }
}
