/*
 * Screen where the user picks a From and a To date and fetches the dispatch summary rows for that
 * range over the network into a ListView. The two date pickers share modelFromDatePicker and
 * modelToDatePicker, so each picker's bounds depend on what the other last chose. Fetch first
 * validates both fields, then runs ViewDispatchSummaryTask with a ModelViewDispatchSummary built
 * from the field text. For some error codes the business socket is reset and the same request goes
 * through RouteTask via executeRouteFetchDispatch, whose callbacks mirror the direct path. Labels
 * and validation messages follow the language stored in AppPreferences.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewDispatchSummaryAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDatePicker;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.ViewDispatchSummaryTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ViewDispatchSummaryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private Button btnReset, btnFetch;
    private TextView titleBarTextView, lblDate, lblSeason, lblCommodity, lblDispatchedBags, lblDispatchedQty, txtFromDate, txtToDate;
    private ImageButton titleBarBtnBack;
    private EditText edtFromDate, edtToDate;
    private ImageButton imgFromDate, imgToDate;
    private ListView listDispatchList;
    private AppPreferences preferences;
    /**
     * Rebuilt from the field text on every valid Fetch and passed to the task. It is not read
     * anywhere else here.
     */
    private ModelViewDispatchSummary m_ModelviewDispatchSummary;
    /**
     * String resource ids for the "select date" messages, chosen in setupDataLanguageSpecific.
     * They keep their default 0 if the stored language matches none of the handled cases.
     */
    private int errFromDate, errToDate;
    /**
     * Last dates picked in each dialog, with a 1-based month. They are null until the first pick
     * and are not cleared by Reset.
     */
    private ModelDatePicker modelFromDatePicker, modelToDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_dispatch_summary);
        // Must be assigned before init(), because init reads the stored language through it.
        preferences = new AppPreferences(this);
        // Runs before init() because setupDataLanguageSpecific writes to titleBarTextView, which
        // is only found here.
        setupActionBar();
        init();
    }

    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_view_dispatch_summary));
        // Reuses the layout_update_inventory_title_bar layout as the custom title bar. The English
        // title set below may be replaced by the language setup.
        getSupportActionBar().setCustomView(R.layout.layout_update_inventory_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarTextView = getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_txt_title);
        titleBarTextView.setText(R.string.str_dispatch_summary_en_title);
        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_btn_back);
        // The title bar's back button simply finishes this activity.
        titleBarBtnBack.setOnClickListener(onCancelClickListener);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void init() {
        txtFromDate = findViewById(R.id.layout_dispatch_summary_lbl_from_date);
        txtToDate = findViewById(R.id.layout_dispatch_summary_lbl_to_date);
        edtFromDate = findViewById(R.id.layout_dispatch_summary_edt_from_date);
        edtToDate = findViewById(R.id.layout_dispatch_summary_edt_to_date);
        imgFromDate = findViewById(R.id.layout_dispatch_summary_btn_from_date);
        imgToDate = findViewById(R.id.layout_dispatch_summary_btn_to_date);
        btnFetch = findViewById(R.id.layout_dispatch_summary_btn_fetch);
        btnReset = findViewById(R.id.layout_dispatch_summary_btn_reset);
        lblDate = findViewById(R.id.layout_dispatch_summary_lbl_date);
        lblCommodity = findViewById(R.id.layout_dispatch_summary_lbl_comm);
        lblDispatchedBags = findViewById(R.id.layout_dispatch_summary_lbl_dispatched_bags);
        lblDispatchedQty = findViewById(R.id.layout_dispatch_summary_lbl_dispatched_qty);
        lblSeason = findViewById(R.id.layout_dispatch_summary_lbl_season);
        listDispatchList = findViewById(R.id.layout_dispatch_summary_list_view);
        attachListener();
        // Labels, button texts and the two error message ids all depend on the stored language
        // value.
        setupDataLanguageSpecific(preferences.getLanguage());
    }

    private void attachListener() {
        imgFromDate.setOnClickListener(onFromDateClickListener);
        imgToDate.setOnClickListener(onToDateClickListener);
        btnReset.setOnClickListener(onResetClickListener);
        btnFetch.setOnClickListener(onFetchClickListener);
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetViews();
        }
    };

    /**
     * The date models are left untouched. The picker bounds only use them while the opposite text
     * field is non-empty, so stale models affect only where each dialog opens.
     */
    private void resetViews() {
        edtFromDate.setText("");
        edtToDate.setText("");
        // The list is hidden, not cleared. Its adapter stays attached until the next successful
        // fetch replaces it.
        listDispatchList.setVisibility(View.INVISIBLE);
    }

    View.OnClickListener onFetchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                // The constructor receives the To text first and the From text second, both in the
                // "d-M-yyyy " form written by the date listeners.
                m_ModelviewDispatchSummary = new ModelViewDispatchSummary(edtToDate.getText().toString(), edtFromDate.getText().toString());
                // The network check happens before any task is created. Without a connection, only
                // a dialog is shown and nothing is sent.
                if (Utils.isNetworkAvailable(ViewDispatchSummaryActivity.this)) {
                    executeFetchDispatch(m_ModelviewDispatchSummary);
                } else {
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title, R.string.app_err_network_unavailable).show();
                }
            }
        }
    };

    View.OnClickListener onFromDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog startDateDialog;
            // The dialog opens on today when nothing has been picked yet, otherwise on the last
            // From date.
            if (null == modelFromDatePicker) {
                startDateDialog = new DatePickerDialog(ViewDispatchSummaryActivity.this, R.style.DialogTheme, StartDateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } else {
                // ModelDatePicker keeps a 1-based month, while DatePickerDialog expects 0-based,
                // hence the minus one.
                startDateDialog = new DatePickerDialog(ViewDispatchSummaryActivity.this, R.style.DialogTheme, StartDateSetListener,
                        modelFromDatePicker.getYear(), modelFromDatePicker.getMonth() - 1, modelFromDatePicker.getDay());
            }
            DatePicker startDatePicker = startDateDialog.getDatePicker();
            try {
                // The To date caps the From picker only when the To field has text and a To model
                // exists. Otherwise the cap is now plus one second.
                if (edtToDate.getText().toString() != null && !edtToDate.getText().toString().isEmpty()
                        && modelToDatePicker != null) {
                    calendar = Calendar.getInstance(TimeZone.getDefault());
                    // Calendar.set changes only year, month and day, so the cap keeps the current
                    // time of day on the To date. Selecting the To day itself still stays
                    // possible.
                    calendar.set(modelToDatePicker.getYear(), modelToDatePicker.getMonth() - 1, modelToDatePicker.getDay());
                    startDatePicker.setMaxDate(calendar.getTimeInMillis());
                } else
                    startDatePicker.setMaxDate(System.currentTimeMillis() + 1000);
            } catch (Exception e) {
            }
            // This always runs after the try block, so the From picker is capped at no later than
            // the current moment plus one second on every path. No future date can be chosen.
            startDatePicker.setMaxDate(Math.min(startDatePicker.getMaxDate(), System.currentTimeMillis() + 1000));
            startDateDialog.show();
        }
    };

    DatePickerDialog.OnDateSetListener StartDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The text is day-month-year without zero padding, with a trailing space. For example,
            // dayOfMonth 5 and monthOfYear 2 in year y give "5-3-y ".
            String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year + " ";
            edtFromDate.setText(selectedDate);
            // The month is stored 1-based, which is why every reader subtracts one before using
            // it.
            modelFromDatePicker = new ModelDatePicker(dayOfMonth, (monthOfYear + 1), year);
        }
    };
    View.OnClickListener onToDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog endDateDialog;
            // The dialog opens on today or on the last To date, mirroring the From picker.
            if (null == modelToDatePicker) {
                endDateDialog = new DatePickerDialog(ViewDispatchSummaryActivity.this, R.style.DialogTheme, EndDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } else {
                endDateDialog = new DatePickerDialog(ViewDispatchSummaryActivity.this, R.style.DialogTheme, EndDateSetListener, modelToDatePicker.getYear(), modelToDatePicker.getMonth() - 1, modelToDatePicker.getDay());
            }
            DatePicker endDatePicker = endDateDialog.getDatePicker();
            try {
                // The From date becomes the lower bound only when the From field has text and a
                // model exists. Any exception from setMinDate is swallowed and leaves the picker
                // unbounded below.
                if (edtFromDate.getText().toString() != null && !edtFromDate.getText().toString().isEmpty()) {
                    if (modelFromDatePicker != null) {
                        Calendar calendarFrom = Calendar.getInstance(TimeZone.getDefault());
                        calendarFrom.set(modelFromDatePicker.getYear(), modelFromDatePicker.getMonth() - 1, modelFromDatePicker.getDay());
                        // calendarFrom keeps the current time of day, so the From day itself
                        // remains selectable as the To date.
                        endDatePicker.setMinDate(calendarFrom.getTimeInMillis());
                    }
                }
            } catch (Exception e) {
            }
            // The To picker is capped at now plus one second. Its lower bound is the From date when
            // one was picked.
            endDatePicker.setMaxDate(System.currentTimeMillis() + 1000);
            endDateDialog.show();
        }
    };
    DatePickerDialog.OnDateSetListener EndDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year + " ";
            // Same "d-M-yyyy " format as the From field, so both strings reach the request in one
            // shape.
            edtToDate.setText(selectedDate);
            modelToDatePicker = new ModelDatePicker(dayOfMonth, (monthOfYear + 1), year);
        }
    };

    /**
     * A value of -1 and the English key both give English texts. The Marathi key gives Marathi
     * texts. Any other value changes nothing, leaving the layout texts and the English title from
     * setupActionBar.
     */
    private void setupDataLanguageSpecific(int language) {
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                titleBarTextView.setText(R.string.str_dispatch_summary_en_title);
                txtFromDate.setText(R.string.str_dispatch_summary_en_lbl_from_date);
                txtToDate.setText(R.string.str_dispatch_summary_en_lbl_to_date);
                lblDate.setText(R.string.str_dispatch_summary_en_lbl_date);
                lblCommodity.setText(R.string.str_dispatch_summary_en_lbl_commodity);
                lblDispatchedBags.setText(R.string.str_dispatch_summary_en_lbl_dispatched_bags);
                lblDispatchedQty.setText(R.string.str_dispatch_summary_en_lbl_dispatched_qty);
                errToDate = R.string.str_dispatch_summary_en_msg_select_to_date;
                errFromDate = R.string.str_dispatch_summary_en_msg_select_from_date;
                btnFetch.setText(R.string.str_dispatch_summary_en_lbl_btn_fetch);
                btnReset.setText(R.string.str_dispatch_summary_en_lbl_btn_reset);
            } else if (language == Constants.Language.KEY_MARATHI) {
                titleBarTextView.setText(R.string.str_dispatch_summary_mar_title);
                txtFromDate.setText(R.string.str_dispatch_summary_mar_lbl_from_date);
                txtToDate.setText(R.string.str_dispatch_summary_mar_lbl_to_date);
                lblDate.setText(R.string.str_dispatch_summary_mar_lbl_date);
                lblCommodity.setText(R.string.str_dispatch_summary_mar_lbl_commodity);
                lblDispatchedBags.setText(R.string.str_dispatch_summary_mar_lbl_dispatched_bags);
                lblDispatchedQty.setText(R.string.str_dispatch_summary_mar_lbl_dispatched_qty);
                // Only the Marathi branch sets the season label. In the English cases it keeps
                // whatever text the layout gives it.
                lblSeason.setText(R.string.str_view_dispatch_summary_lbl_season);
                errToDate = R.string.str_dispatch_summary_mar_msg_select_to_date;
                errFromDate = R.string.str_dispatch_summary_mar_msg_select_from_date;
                btnFetch.setText(R.string.str_dispatch_summary_mar_lbl_btn_fetch);
                btnReset.setText(R.string.str_dispatch_summary_mar_lbl_btn_reset);
            }
        } else {
            titleBarTextView.setText(R.string.str_dispatch_summary_en_title);
            txtFromDate.setText(R.string.str_dispatch_summary_en_lbl_from_date);
            txtToDate.setText(R.string.str_dispatch_summary_en_lbl_to_date);
            lblDate.setText(R.string.str_dispatch_summary_en_lbl_date);
            lblCommodity.setText(R.string.str_dispatch_summary_en_lbl_commodity);
            lblDispatchedBags.setText(R.string.str_dispatch_summary_en_lbl_dispatched_bags);
            lblDispatchedQty.setText(R.string.str_dispatch_summary_en_lbl_dispatched_qty);
            errToDate = R.string.str_dispatch_summary_en_msg_select_to_date;
            errFromDate = R.string.str_dispatch_summary_en_msg_select_from_date;
            btnFetch.setText(R.string.str_dispatch_summary_en_lbl_btn_fetch);
            btnReset.setText(R.string.str_dispatch_summary_en_lbl_btn_reset);
        }
    }

    /**
     * The From field is checked before the To field, so at most one dialog shows per tap. The
     * dialog title is always the English title resource, whatever the language.
     */
    protected boolean isValid() {
        boolean isValid = true;
        // Only emptiness is checked. Order and range are already enforced by the picker bounds.
        if (TextUtils.isEmpty(edtFromDate.getText().toString())) {
            DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title, errFromDate).show();
            isValid = false;
        } else if (TextUtils.isEmpty(edtToDate.getText().toString())) {
            DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title, errToDate).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Runs one fetch for modelDisp. The anonymous RequestCallback owns its own ProgressDialog,
     * created in onStart and dismissed in onComplete.
     */
    protected void executeFetchDispatch(final ModelViewDispatchSummary modelDisp) {
        ViewDispatchSummaryTask task = new ViewDispatchSummaryTask(new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(ViewDispatchSummaryActivity.this);
                // The dialog cannot be cancelled, so the user waits until onComplete dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Populating list...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                // A null result leaves the list visibility as it was, but the progress dialog is
                // still dismissed below.
                if (result != null) {
                    ArrayList<ModelViewDispatchSummary> dispatchList = (ArrayList<ModelViewDispatchSummary>) result;
                    if (dispatchList.size() > 0) {
                        // Only the first row's getTc() is checked. The list is shown and filled
                        // only when it equals 9028; any other value, or an empty list, hides it.
                        if (dispatchList.get(0).getTc() == 9028) {
                            listDispatchList.setVisibility(View.VISIBLE);
                            attachAdapter(dispatchList);
                        } else {
                            listDispatchList.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        listDispatchList.setVisibility(View.INVISIBLE);
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // For these two codes there is no dialog. The socket is reset and the same request
                // is retried once through the routing path.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Reset the socket and retry via routing
                    NetworkUtils.resetBusinessSocket();
                    executeRouteFetchDispatch(modelDisp);
                } else if (transCode == 542) {
                    // For code 542 the message gets a logout notice appended, and the dialog's
                    // listener logs out without looking at the confirm flag.
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(ViewDispatchSummaryActivity.this);
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // A Retry dialog. Only a confirmed choice resets the socket and reruns this
                    // direct fetch, after a fresh network check.
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(ViewDispatchSummaryActivity.this))
                                    executeFetchDispatch(modelDisp);
                                else
                                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title, R.string.app_err_network_unavailable).show();
                            }
                        }
                    }).show();
                } else {
                    // Every other code just shows the server message under the activity title.
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, errorMsg).show();
                }
            }

            @Override
            public void onProgress(int transCode, int progress) {
            }
        }, this);
        // The thread pool lets this fetch run alongside other AsyncTasks instead of queueing
        // behind them.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelDisp);
    }

    /**
     * Sorts the rows in place with Utils.getSortedDates, then shows them in reverse of that order.
     */
    protected void attachAdapter(ArrayList<ModelViewDispatchSummary> dispatchList) {
        try {
            // A sorting failure is only printed. The rows are then shown in whatever order they
            // came in.
            Utils.getSortedDates(dispatchList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dispatchList != null && dispatchList.size() > 0) {
            // Reverse the list order for display
            ArrayList<ModelViewDispatchSummary> d1 = new ArrayList<>();
            int ii = 0;
            // Appends from the last index down, because ii always equals d1's current size. For
            // example, [A, B, C] becomes [C, B, A].
            for (int i = dispatchList.size() - 1; i >= 0; i--) {
                d1.add(ii++, dispatchList.get(i));
            }
            ViewDispatchSummaryAdapter dispatchAdapter = new ViewDispatchSummaryAdapter(d1, this);
            // A new adapter replaces the previous one on each successful fetch.
            listDispatchList.setAdapter(dispatchAdapter);
        }
    }

    /**
     * Retry path used after the direct fetch fails with a not-logged-in or server-down code. Its
     * callbacks copy the direct ones, except for the error cases noted below.
     */
    protected void executeRouteFetchDispatch(final ModelViewDispatchSummary modelDisp) {
        // Built but not executed here. It is handed, with modelDisp, to the RouteTask below.
        final ViewDispatchSummaryTask fetchDispatchTask = new ViewDispatchSummaryTask(new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(ViewDispatchSummaryActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Populating list...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    ArrayList<ModelViewDispatchSummary> dispatchList = (ArrayList<ModelViewDispatchSummary>) result;
                    if (dispatchList.size() > 0) {
                        if (dispatchList.get(0).getTc() == 9028) {
                            listDispatchList.setVisibility(View.VISIBLE);
                            attachAdapter(dispatchList);
                        } else {
                            listDispatchList.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        listDispatchList.setVisibility(View.INVISIBLE);
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // The not-logged-in and server-down codes are not handled separately here. They
                // fall to the plain dialog, so this path does not start another round of routing.
                if (transCode == 542) {
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(ViewDispatchSummaryActivity.this);
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                // A confirmed Retry goes back to the direct fetch, not through
                                // RouteTask again.
                                if (Utils.isNetworkAvailable(ViewDispatchSummaryActivity.this))
                                    executeFetchDispatch(modelDisp);
                                else
                                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, R.string.app_err_network_unavailable).show();
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, errorMsg).show();
                }
            }

            @Override
            public void onProgress(int transCode, int progress) {
            }
        }, this);
        // RouteTask gets the unstarted fetch task and the request model. It runs on the serial
        // executor, queued behind other serial AsyncTasks. Its own start, progress and complete
        // callbacks do nothing; only errors are shown.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Unlike the fetch callbacks, logout here happens only when the
                                // dialog reports a confirmed action.
                                if (isActionConfirmed)
                                    Utils.logoutFromApplication(ViewDispatchSummaryActivity.this);
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(ViewDispatchSummaryActivity.this, R.string.title_activity_view_dispatch_summary, errorMsg).show();
                    }
                } catch (Exception e) {
                    // Exceptions while building or showing the dialog are only printed, so an
                    // error here never crashes the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int transCode, int progress) {
            }
        }, fetchDispatchTask, modelDisp).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * SMS callbacks from OnSMSReceiveListener are accepted but ignored on this screen.
     */
    @Override
    public void onMessageReceive(int transCode) {
    }

}
