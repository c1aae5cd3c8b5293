/*
 * Displays land yield details passed in by the starting activity as read-only fields. onCreate
 * first copies the Commodity, SeasonId, YieldLimit and _ftacid extras into fields, then sets up
 * the title bar and views. setUpValuesInEditText fills and disables each field that received a
 * non-empty value. The cancel button is the only action and closes the screen.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;

public class ViewLandYieldLimitActivity extends AppCompatActivity {

    EditText edtLandYield, edtSeasonId, spnCommodity;
    ImageButton btnCancel;
    TextView titleTextView;
    String commodity, yieldLimit, season, _farmerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_land_yield_limit);
        // Must run before initUI, whose setUpValuesInEditText reads the fields set here.
        handleIntent(getIntent());
        setUpActionBar();
        initUI();
    }


    private void initUI() {
        edtLandYield = findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_view);
        edtSeasonId = findViewById(R.id.layout_farmer_additional_info_land_yield_req_edt_season_id_view);
        spnCommodity = findViewById(R.id.commodity);
        btnCancel = findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel_view);

        btnCancel.setOnClickListener(onBackClickListener);

        setUpValuesInEditText();
    }

    /**
     * A field whose extra was missing or empty stays blank and editable. Nothing typed into it is
     * ever read back.
     */
    private void setUpValuesInEditText() {

        if (yieldLimit != null && !TextUtils.isEmpty(yieldLimit)) {
            edtLandYield.setText(yieldLimit);
            edtLandYield.setEnabled(false);
        }

        if (season != null && !TextUtils.isEmpty(season)) {
            edtSeasonId.setText(season);
            edtSeasonId.setEnabled(false);
        }

        if (commodity != null && !TextUtils.isEmpty(commodity)) {
            spnCommodity.setText(commodity);
            spnCommodity.setEnabled(false);
        }

    }

    /**
     * Each extra is cast to String, so a non-String value under one of these keys throws
     * ClassCastException. With no extras at all, all four fields stay null.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            commodity = (String) bundle.get("Commodity");
            season = (String) bundle.get("SeasonId");
            yieldLimit = (String) bundle.get("YieldLimit");
            _farmerId = (String) bundle.get("_ftacid");

        }
    }

    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_farmer_land_yield_input_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        // The title is a fixed English string, not chosen by any language preference.
        titleTextView.setText("Land Yield Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }
}
