/*
 * Reads the farmer's identity extras once when the screen is created and keeps them in fields, so
 * both button listeners can build their intents from them later. Each tap queries DatabaseUtils at
 * that moment and puts the result under "_obj", so records saved in a child screen show the next
 * time it opens. The land details screen gets all six identity and location extras; the limits
 * screen gets only the three ID extras.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.databinding.LayoutFarmerAddLandOrLimitDetailsBinding;

/**
 * Hub opened from farmer modification when the centre needs land limits: one button leads to the
 * farmer's land records (FarmerLandDetailsActivity), the other to the yield limits
 * (FarmerLandLimitActivity). Both lists are read afresh from the database on each tap.
 */
public class FarmerAddLandOrLimitDetailsActivity extends AppCompatActivity {

    private LayoutFarmerAddLandOrLimitDetailsBinding binding;
    /**
     * Set only when the intent has extras; otherwise they stay null and are passed on to the child
     * screens as null.
     */
    private String _idProofNumber;
    private String _idProofType;
    private String _farmerId;
    private String _id;
    private String _state;
    private String _district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupActionBar, which takes its toolbar, and before the
        // listeners below are attached to its buttons.
        binding = LayoutFarmerAddLandOrLimitDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners read these fields only when tapped, so filling them here in onCreate is early
        // enough.
        handleIntent(getIntent());
        setupActionBar();

        binding.layoutFarmerAdditionalInfoLandDetReqBtnAdd.setOnClickListener(onLandDetailsClickListener);
        binding.layoutFarmerAdditionalInfoLandLimitReqBtnAdd.setOnClickListener(onLandLimitClickListener);
        binding.layoutFarmerAdditionalInfoLandDetReqBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hub sends nothing itself; each child screen submits its own records.
        binding.layoutFarmerAdditionalInfoLandDetReqBtnSubmit.setVisibility(View.GONE);
    }

    /**
     * The extras are those FarmerModificationActivity gives FarmerLandDetailsActivity; the land
     * list in "_obj" is not kept, since it is re-read on each tap.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            _idProofNumber = bundle.getString("_fipn");
            _idProofType = bundle.getString("_fipt");
            _farmerId = bundle.getString("_ftacid");
            _id = bundle.getString("_id");
            _state = bundle.getString("_state");
            _district = bundle.getString("_district");
        }
    }

    private void setupActionBar() {
        // The toolbar must become the support action bar first; getSupportActionBar would
        // otherwise return null in the lines that follow.
        setSupportActionBar(binding.toolbarFarmLandOrLimit);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // setCustomView inflated the title bar layout, so its title view can now be found on the
        // custom view.
        TextView titleTextView = getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land / Yield Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Built when the activity object is constructed, before onCreate, but it reads the ID fields
     * only when clicked, after handleIntent has filled them.
     */
    View.OnClickListener onLandDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FarmerAddLandOrLimitDetailsActivity.this, FarmerLandDetailsActivity.class);
            // Land records are looked up by proof number, proof type and farmer ID at tap time.
            intent.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerAddLandOrLimitDetailsActivity.this,
                    _idProofNumber, _idProofType, _farmerId));
            intent.putExtra("_fipn", _idProofNumber);
            intent.putExtra("_id", _id);
            intent.putExtra("_fipt", _idProofType);
            intent.putExtra("_state", _state);
            intent.putExtra("_district", _district);
            intent.putExtra("_ftacid", _farmerId);
            startActivity(intent);
        }
    };

    View.OnClickListener onLandLimitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FarmerAddLandOrLimitDetailsActivity.this, FarmerLandLimitActivity.class);
            // The yield list travels under the same "_obj" key the land screen uses, but without
            // "_id", "_state" or "_district".
            intent.putExtra("_obj", DatabaseUtils.getFarmerYeildDetails(FarmerAddLandOrLimitDetailsActivity.this,
                    _idProofNumber, _idProofType, _farmerId));
            intent.putExtra("_fipn", _idProofNumber);
            intent.putExtra("_fipt", _idProofType);
            intent.putExtra("_ftacid", _farmerId);
            startActivity(intent);
        }
    };
}
