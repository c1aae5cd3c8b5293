/*
 * Shows procurement summary figures for the centre stored in preferences, filtered by a commodity
 * and a season chosen from two spinners. onCreate first binds the views. It then fills the
 * commodity spinner from the local database and fills the season spinner with the season ids for
 * the selected commodity. Selecting an item in either spinner, or tapping the sync icon, calls
 * getSummaryReport. getSummaryReport posts the two selections plus the stored centre and state
 * codes to the API. When the reply carries response code "200", setUIData copies the returned
 * figures into the text views; otherwise the server's message is shown in a dialog.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelSummaryReport;
import com.fenvivio.msp.pc.models.ModelSummaryReportResponse;
import com.fenvivio.msp.pc.network.APIClient;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryReportActivity extends AppCompatActivity {

    /**
     * setUIData fills these ten views, each from one getter of the summary response.
     */
    private TextView tvRegFarmers, tvScheduledFarmers, tvProcLimit,
                    tvProcQty, tvBagCount, tvBenefitedFarmers,
                    tvPaymentCreditedFarmers, tvDispatchQty, tvDispatchBagCount,
                    tvAvailableQty;

    private ArrayList<String> l_SeasonId;

    private Spinner spnSeasonId, spnCommodity;
    private AppPreferences pref;
    /**
     * Holds the body of the most recent response; each onResponse overwrites it, with null when
     * the body is missing.
     */
    private ModelSummaryReportResponse regResponse;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_report);
        setupActionBar();
        initUI();
        // Must be created before the database lookups below and before any report request, because
        // all of them read the centre ID from it.
        pref = new AppPreferences(this);
        // Each commodity group code for this centre becomes one spinner entry, in the order the
        // database returns them.
        ArrayList<ModelCommodityGroup> l_Commodity = DatabaseUtils.getNonMarketCommoditiesByPC(SummaryReportActivity.this, pref.getCenterID());
        ArrayList<String> l_CommStr = new ArrayList<String>();
        if(l_Commodity.size() >0) {
            for (ModelCommodityGroup objComm : l_Commodity) {
                l_CommStr.add(objComm.getCommodityGroupCode());
            }
        }
        ArrayAdapter<String> commodity = new ArrayAdapter<String>  (SummaryReportActivity.this,
                R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, l_CommStr);
        spnCommodity.setAdapter(commodity);

        // With no commodities the spinner has no selection, so getSelectedItem() would be null and
        // toString() would throw; an empty season list is used instead. Otherwise setting a
        // non-empty adapter selects position 0, so the first commodity code drives this lookup.
        ArrayList<ModelEcropDetails> l_seasonList = l_CommStr.isEmpty() ? new ArrayList<ModelEcropDetails>()
                : DatabaseUtils.getEcropDetails(SummaryReportActivity.this, pref.getCenterID(), spnCommodity.getSelectedItem().toString());
        ArrayList<String> l_seasonId = new ArrayList<String>();
        if(l_seasonList.size() >0) {
            for (ModelEcropDetails objEcrop : l_seasonList) {
                l_seasonId.add(objEcrop.getSeason_id());
            }
        }
        ArrayAdapter<String> season = new ArrayAdapter<String>  (SummaryReportActivity.this,
                R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, l_seasonId);
        spnSeasonId.setAdapter(season);


        // The spinner also reports its initial selection, so this listener loads the season list
        // and the report once after the screen opens, not only on user changes.
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ModelEcropDetails> l_seasonList = DatabaseUtils.getEcropDetails(SummaryReportActivity.this, pref.getCenterID(), spnCommodity.getSelectedItem().toString());
                ArrayList<String> l_seasonId = new ArrayList<String>();
                // The season adapter is replaced only when the new commodity has seasons; with an
                // empty list the previous commodity's season entries stay in the spinner.
                if(l_seasonList.size() >0) {
                    for (ModelEcropDetails objEcrop : l_seasonList) {
                        l_seasonId.add(objEcrop.getSeason_id());
                    }
                    ArrayAdapter<String> season = new ArrayAdapter<String> (getApplicationContext(),
                            R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, l_seasonId);
                    // Replacing the adapter moves the season selection to the first season of the
                    // new list.
                    spnSeasonId.setAdapter(season);
                }
                // Runs even when no season list was found, so the request uses whatever season is
                // currently selected.
                getSummaryReport();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any season choice reruns the report with the currently selected commodity.
                getSummaryReport();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Must run before onCreate touches either spinner, since both fields stay null until bound
     * here.
     */
    private void initUI(){
        spnSeasonId = (Spinner) findViewById(R.id.spn_view_dipatch_season_id);
        spnCommodity = (Spinner) findViewById(R.id.spn_view_dispatch_status);

        tvRegFarmers =findViewById(R.id.tvRegFarmers);
        tvScheduledFarmers = findViewById(R.id.tvScheduledFarmers);
        tvProcLimit = findViewById(R.id.tvProcLimit);
        tvProcQty = findViewById(R.id.tvProcQty);
        tvBagCount = findViewById(R.id.tvBagCount);
        tvBenefitedFarmers = findViewById(R.id.tvBenefitedFarmers);
        tvPaymentCreditedFarmers = findViewById(R.id.tvPaymentCreditedFarmers);

        tvDispatchQty = findViewById(R.id.tvDispatchQty);
        tvDispatchBagCount = findViewById(R.id.tvDispatchBagCount);
        tvAvailableQty = findViewById(R.id.tvAvailableQty);
    }

    /**
     * Installs a custom title bar: the back button finishes with RESULT_OK, the search view is
     * hidden, and the sync icon repeats the report request.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_summary_report);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_gate_entry_pages_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title);
        ImageButton btnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_txt_title_bar_btn_back);
        SearchView search = (SearchView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_search);
        ImageView imgSync = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.layout_home_title_bar_img_sync);

        btnBack.setOnClickListener(onCancelClickListener);
        search.setVisibility(View.GONE);
        // Sync reuses the current spinner selections; with no season selected, getSummaryReport
        // returns without a request.
        imgSync.setOnClickListener(v -> getSummaryReport());


        txtTitleBarText.setText(getString(R.string.str_summary_report));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Sets RESULT_OK before finishing, so a caller that started this screen for a result receives
     * OK on back.
     */
    View.OnClickListener onCancelClickListener = v -> {
        setResult(RESULT_OK);
        finish();
    };

    /**
     * Builds the request from the current spinner selections plus the centre and state codes
     * stored in AppPreferences. No request is made while the season spinner has no selection.
     */
    private void getSummaryReport(){
        if (spnSeasonId.getSelectedItem() == null) {
            return;
        }
        final ModelSummaryReport summaryReport = new ModelSummaryReport();
        summaryReport.setCommodity(spnCommodity.getSelectedItem().toString());
        summaryReport.setMarketCode(pref.getCenterID());
        summaryReport.setStateCode(pref.getStateCode());
        summaryReport.setSeasonId(spnSeasonId.getSelectedItem().toString());

        // Not cancelable, so the screen stays blocked until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        APIInterface apiService = APIClient.getClient(this, true).create(APIInterface.class);
        final Call<ModelSummaryReportResponse> responseCall = apiService.fetchSummaryReport(summaryReport);
        responseCall.enqueue(new Callback<ModelSummaryReportResponse>() {
            @Override
            public void onResponse(Call<ModelSummaryReportResponse> call, Response<ModelSummaryReportResponse> response) {
                // The dialog is dismissed only while the activity is not finishing; a null body
                // then leaves the views unchanged and shows nothing.
                if(!isFinishing()){
                    progressDialog.dismiss();
                }
                regResponse = response.body();
                if (regResponse != null) {

                    // The code is compared as the string "200". Any other value keeps the previous
                    // figures on screen and shows the server's message.
                    if (regResponse.getResponseCode().equals("200")) {
                        setUIData(regResponse);
                    } else { // Response Code false.
                        DialogUtils.getSimpleDialog(SummaryReportActivity.this, "Summary Report", regResponse.getResponseMsg()).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelSummaryReportResponse> call, Throwable t) {
                // A network or parsing failure closes the dialog and shows the error message.
                if(!isFinishing()){
                    progressDialog.dismiss();
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of throwing.
                    DialogUtils.getSimpleDialog(SummaryReportActivity.this, "Summary Report", String.valueOf(t.getMessage())).show();
                }
            }
        });
    }

    /**
     * Copies the response values straight into the views without formatting, so they appear
     * exactly as the server sent them.
     */
    private void setUIData(ModelSummaryReportResponse objSumm){
        tvRegFarmers.setText(objSumm.getTotalFarmerRegistered());
        tvScheduledFarmers.setText(objSumm.getScheduledFarmer());
        tvProcLimit.setText(objSumm.getProcurementLimit());
        tvProcQty.setText(objSumm.getProcurementQty());
        tvBagCount.setText(objSumm.getTotalBags());
        tvBenefitedFarmers.setText(objSumm.getFarmerBenefitted());
        tvPaymentCreditedFarmers.setText(objSumm.getPayementCreditedfarm());
        tvDispatchQty.setText(objSumm.getDispatchQty());
        tvDispatchBagCount.setText(objSumm.getDispatchBag());
        tvAvailableQty.setText(objSumm.getTotalInvpQty());



    }

}
