/*
 * Lets the user pick a from-date and a to-date, then loads the dispatch summary rows for that
 * range from DatabaseUtils and shows them in a list. The two date-set listeners write each picked
 * date both into its text field and into a ModelDatePicker field. The click listeners read those
 * fields back to preset each dialog and to bound the other one. On fetch, isValid checks that both
 * fields are filled, the texts are turned into SQLite date strings, and attachAdapter sorts,
 * reverses and shows the result. The language preference picks the label and error texts, so it
 * must be applied before any fetch.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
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
import com.fenvivio.msp.pc.adapters.ViewLotwiseDispatchSummaryAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelDatePicker;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchSummary;
import com.fenvivio.msp.pc.models.ModelViewLotwiseDispatchSummary;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ViewLotwiseDispatchSummaryActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private TextView titleBarTextView;
    private ImageButton titleBarBtnBack;

    /**
     * Rebuilt from the to-date text and then the from-date text on every fetch that passes
     * isValid.
     */
    private ModelViewLotwiseDispatchSummary m_ModelviewDispatchSummary;

    private TextView txtFromDate, txtToDate;
    private EditText edtFromDate, edtToDate;
    private ImageButton imgFromDate, imgToDate;

    private Button btnFetch, btnReset;
    private TextView lblDate, lblCommodity, lblDispatchedBags, lblDispatchedQty;
    private ListView listDispatchList;

    /**
     * Holds the last picked from-date with a 1-based month and stays null until the user picks
     * one; resetViews does not clear it, so the dialog reopens at the earlier choice.
     */
    private ModelDatePicker modelFromDatePicker;
    private ModelDatePicker modelToDatePicker;

    /**
     * String resource ids for the validation dialogs, chosen in setupDataLanguageSpecific; they
     * stay 0 until that method sets them.
     */
    private int errFromDate;
    private int errToDate;

    private AppPreferences preferences;

    // Listener for back button;
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_dispatch_summary);
        // Must exist before init, because init reads the language from it.
        preferences = new AppPreferences(this);
        // Runs before init because setupDataLanguageSpecific writes into titleBarTextView, which
        // is assigned here.
        setupActionBar();
        init();
    }

    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_view_dispatch_summary));
        // The custom title bar layout replaces the default title, since only DISPLAY_SHOW_CUSTOM
        // is set; its back button finishes the activity.
        getSupportActionBar().setCustomView(R.layout.layout_update_inventory_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBarTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_txt_title);
        titleBarTextView.setText(R.string.str_dispatch_summary_en_title);

        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void init() {
        txtFromDate = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_from_date);
        txtToDate = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_to_date);

        edtFromDate = (EditText) findViewById(R.id.layout_dispatch_summary_edt_from_date);
        edtToDate = (EditText) findViewById(R.id.layout_dispatch_summary_edt_to_date);

        imgFromDate = (ImageButton) findViewById(R.id.layout_dispatch_summary_btn_from_date);
        imgToDate = (ImageButton) findViewById(R.id.layout_dispatch_summary_btn_to_date);

        btnFetch = (Button) findViewById(R.id.layout_dispatch_summary_btn_fetch);
        btnReset = (Button) findViewById(R.id.layout_dispatch_summary_btn_reset);

        lblDate = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_date);
        lblCommodity = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_comm);
        lblDispatchedBags = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_dispatched_bags);
        lblDispatchedQty = (TextView) findViewById(R.id.layout_dispatch_summary_lbl_dispatched_qty);

        listDispatchList = (ListView) findViewById(R.id.layout_dispatch_summary_list_view);

        attachListener();
        setupDataLanguageSpecific(preferences.getLanguage());
    }

    private void attachListener() {
        imgFromDate.setOnClickListener(onFromDateClickListener);
        imgToDate.setOnClickListener(onToDateClickListener);
        btnReset.setOnClickListener(onResetClickListener);
        btnFetch.setOnClickListener(onFetchClickListener);
    }

    /**
     * Clears only the visible state. The picker models are kept, so both dialogs reopen at the old
     * dates. Both date fields are now empty, so neither dialog is bounded by the other date until
     * a new one is picked.
     */
    private void resetViews() {
        edtFromDate.setText("");
        edtToDate.setText("");
        listDispatchList.setVisibility(View.INVISIBLE);
    }

    // -1: no language chosen, 1: English, 2: Marathi
    private void setupDataLanguageSpecific(int language) {
        // A value other than -1 that matches neither language key runs no branch. The labels then
        // keep their layout text and both error ids stay 0.
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                titleBarTextView.setText(R.string.str_dispatch_summary_en_title);

                txtFromDate.setText(R.string.str_dispatch_summary_en_lbl_from_date);
                txtToDate.setText(R.string.str_dispatch_summary_en_lbl_to_date);

                lblDate.setText(R.string.str_dispatch_summary_en_lbl_date);
                lblCommodity.setText(R.string.str_dispatch_summary_en_lbl_commodity);
                lblDispatchedBags.setText(R.string.str_dispatch_summary_en_lbl_dispatched_bags);
                lblDispatchedQty.setText(R.string.str_dispatch_summary_en_lbl_dispatched_qty);

                errToDate=R.string.str_dispatch_summary_en_msg_select_to_date;
                errFromDate=R.string.str_dispatch_summary_en_msg_select_from_date;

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

                errToDate=R.string.str_dispatch_summary_mar_msg_select_to_date;
                errFromDate=R.string.str_dispatch_summary_mar_msg_select_from_date;

                btnFetch.setText(R.string.str_dispatch_summary_mar_lbl_btn_fetch);
                btnReset.setText(R.string.str_dispatch_summary_mar_lbl_btn_reset);
            }
        } else {
            // No stored language (-1) falls back to the English texts.
            titleBarTextView.setText(R.string.str_dispatch_summary_en_title);

            txtFromDate.setText(R.string.str_dispatch_summary_en_lbl_from_date);
            txtToDate.setText(R.string.str_dispatch_summary_en_lbl_to_date);

            lblDate.setText(R.string.str_dispatch_summary_en_lbl_date);
            lblCommodity.setText(R.string.str_dispatch_summary_en_lbl_commodity);
            lblDispatchedBags.setText(R.string.str_dispatch_summary_en_lbl_dispatched_bags);
            lblDispatchedQty.setText(R.string.str_dispatch_summary_en_lbl_dispatched_qty);

            errToDate=R.string.str_dispatch_summary_en_msg_select_to_date;
            errFromDate=R.string.str_dispatch_summary_en_msg_select_from_date;

            btnFetch.setText(R.string.str_dispatch_summary_en_lbl_btn_fetch);
            btnReset.setText(R.string.str_dispatch_summary_en_lbl_btn_reset);
        }
    }

    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetViews();
        }
    };

    View.OnClickListener onFetchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                m_ModelviewDispatchSummary = new ModelViewLotwiseDispatchSummary(edtToDate.getText().toString(), edtFromDate.getText().toString());

                ArrayList<ModelLotwiseDispatchSummary> DispatchList = null;

                try {
                    // Times are appended so the range spans whole days. The field text already
                    // ends with a space, so the joined string has two spaces before the time.
                    // After conversion, only the first 11 characters of each string are passed to
                    // the query.
                    String StartDate = Utils.getSQLiteDate(edtFromDate.getText().toString() + " " + "00:00:00");
                    String EndDate = Utils.getSQLiteDate(edtToDate.getText().toString() + " " + "23:59:59");

                    // If the conversion throws ParseException, DispatchList stays null and
                    // attachAdapter hides the list.
                    DispatchList = DatabaseUtils.getDispatchSummaryData(ViewLotwiseDispatchSummaryActivity.this, StartDate.substring(0, 11),EndDate.substring(0, 11));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                attachAdapter(DispatchList);
            }
        }
    };

    View.OnClickListener onFromDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens at the last picked from-date, with its month turned back to 0-based, or at
            // today if none was picked.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog;

            if (modelFromDatePicker != null) {
                datePickerDialog = new DatePickerDialog(ViewLotwiseDispatchSummaryActivity.this, R.style.DialogTheme, StartDateSetListener,
                        modelFromDatePicker.getYear(), modelFromDatePicker.getMonth() - 1, modelFromDatePicker.getDay());
            } else {
                datePickerDialog = new DatePickerDialog(ViewLotwiseDispatchSummaryActivity.this, R.style.DialogTheme, StartDateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            DatePicker datePicker = datePickerDialog.getDatePicker();

            try {
                // The upper bound is the picked to-date plus one second, when the to-date field
                // has text and a model. The Calendar keeps the current time of day because set
                // only replaces year, month and day. In every other case, including any exception,
                // the bound is the current time plus one second.
                if (edtToDate.getText().toString() != null && !edtToDate.getText().toString().isEmpty()) {
                    if (modelToDatePicker != null) {
                        Calendar calendar1 = Calendar.getInstance(TimeZone.getDefault());
                        calendar1.set(modelToDatePicker.getYear(), modelToDatePicker.getMonth() - 1, modelToDatePicker.getDay());
                        long milis = calendar1.getTimeInMillis() + 1000;
                        datePicker.setMaxDate(milis);
                    } else {
                        datePicker.setMaxDate(System.currentTimeMillis() + 1000);
                    }
                } else {
                    datePicker.setMaxDate(System.currentTimeMillis() + 1000);
                }
            } catch (Exception e) {
                datePicker.setMaxDate(System.currentTimeMillis() + 1000);
            }
            datePickerDialog.show();
        }
    };

    DatePickerDialog.OnDateSetListener StartDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the date as day-month-year with no zero padding and a trailing space. For
            // example, dayOfMonth 5 and monthOfYear 2 give "5-3-" followed by the year and a
            // space. The model keeps the 1-based month.
            edtFromDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year) + " ");
            modelFromDatePicker = new ModelDatePicker(dayOfMonth, monthOfYear + 1, year);
        }
    };

    View.OnClickListener onToDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog;

            // Presets the dialog from the last picked to-date, or today, in the same way as the
            // from-date dialog.
            if (modelToDatePicker != null) {
                datePickerDialog = new DatePickerDialog(ViewLotwiseDispatchSummaryActivity.this, R.style.DialogTheme, EndDateSetListener,
                        modelToDatePicker.getYear(), modelToDatePicker.getMonth() - 1, modelToDatePicker.getDay());
            } else {
                datePickerDialog = new DatePickerDialog(ViewLotwiseDispatchSummaryActivity.this, R.style.DialogTheme, EndDateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            DatePicker datePicker = datePickerDialog.getDatePicker();

            try {
                // The lower bound is set only when both the from-date text and its model exist; it
                // is the from-date at the current time of day, minus one second. Any exception is
                // swallowed, leaving no lower bound.
                if (edtFromDate.getText().toString() != null && !edtFromDate.getText().toString().isEmpty()) {
                    if (modelFromDatePicker != null) {
                        Calendar calendar1 = Calendar.getInstance(TimeZone.getDefault());
                        calendar1.set(modelFromDatePicker.getYear(), modelFromDatePicker.getMonth() - 1, modelFromDatePicker.getDay());
                        long milis = calendar1.getTimeInMillis() - 1000;
                        datePicker.setMinDate(milis);
                    }
                }
            } catch (Exception e) {
            }

            // Always set, so a to-date can never be later than now.
            datePicker.setMaxDate(System.currentTimeMillis() + 1000);
            datePickerDialog.show();
        }
    };

    DatePickerDialog.OnDateSetListener EndDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            edtToDate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year) + " ");
            modelToDatePicker = new ModelDatePicker(dayOfMonth, monthOfYear + 1, year);
        }
    };

    /**
     * Checks emptiness only, from-date first, so just one dialog is shown for the first empty
     * field. Date order is left to the picker bounds. The dialog title is always the English
     * resource, while the message follows the chosen language.
     */
    protected boolean isValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtFromDate.getText().toString())) {
            DialogUtils.getSimpleDialog(ViewLotwiseDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title, errFromDate).show();
        } else if (TextUtils.isEmpty(edtToDate.getText().toString())) {
            DialogUtils.getSimpleDialog(ViewLotwiseDispatchSummaryActivity.this, R.string.str_dispatch_summary_en_title , errToDate).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Exceptions from Utils.getSortedDatesForLotWise, for example on a null list, are printed and
     * then ignored. The list is then checked for null or empty before use.
     */
    protected void attachAdapter(ArrayList<ModelLotwiseDispatchSummary>  DispatchList) {
        try {
            Utils.getSortedDatesForLotWise(DispatchList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list hides the list, so earlier results are not shown.
        if (DispatchList != null && DispatchList.size() > 0) {
            // j always equals the number of items added so far, so add(j, ...) appends. The sorted
            // list is copied in reverse: [a, b, c] becomes [c, b, a].
            int j=0;
            ArrayList<ModelLotwiseDispatchSummary>  sortedDispatchList = new ArrayList<>();
            for(int i=DispatchList.size()-1; i>=0; i--) {
                sortedDispatchList.add(j, DispatchList.get(i));
                j++;
            }
            // A new adapter is built on every fetch, replacing the earlier results.
            ViewLotwiseDispatchSummaryAdapter viewLotwiseDispatchSummaryAdapter = new ViewLotwiseDispatchSummaryAdapter(sortedDispatchList, this);
            listDispatchList.setAdapter(viewLotwiseDispatchSummaryAdapter);
            listDispatchList.setVisibility(View.VISIBLE);
        } else {
            listDispatchList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMessageReceive(int TC) {

    }
}
