/*
 * Lists a farmer's pending land yield records, loaded from the database by the farmer ID passed in
 * the "_ftacid" extra. The list is rebuilt from the database in onCreate and again in every
 * onResume, so changes made on the detail screen show on return. Tapping a row opens
 * ViewLandYieldLimitActivity with that row's fields, the farmer ID, its position and the
 * serialized row, in view-only mode. The cancel button closes the screen.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.PendingLandYieldListAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class PendingLandYieldList extends AppCompatActivity {

    /**
     * A new adapter replaces this one on every refresh rather than updating the old one in place.
     */
    private PendingLandYieldListAdapter adapter = null;
    private ArrayList<ModelFarmerLandYieldLimit> _landDetails;
    /**
     * Starts at 0 and is switched to VIEW_ONLY when a tapped row has an item; nothing sets it
     * back.
     */
    int _mode = 0;
    TextView titleTextView;
    ListView listLandDetails;
    ImageButton btnCancel;
    String _farmerId;
    String commodity, season, yieldLimit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_land_yield_list);
        // The intent is read first because the query needs _farmerId, and initUI precedes
        // refreshAdapter because setAdapter needs the list view.
        handleIntent(getIntent());
        initUI();
        setUpActionBar();
        refreshAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onCreate and onResume both run, so the database is queried twice before
        // the list is first shown.
        refreshAdapter();
    }

    private void refreshAdapter() {
        adapter = new PendingLandYieldListAdapter(this, getLandDetails());
        listLandDetails.setAdapter(adapter);
    }

    /**
     * Method to retrieve the Land details to be displayed.
     *
     * @return list of land details.
     */
    private ArrayList<ModelFarmerLandYieldLimit> getLandDetails() {
        // _farmerId is passed as read from the extras and is null if none were supplied.
        _landDetails = DatabaseUtils.getPendingFarmerYeildDetails(this, _farmerId);
        return _landDetails;
    }


    /**
     * Method to setup the action bar.
     */
    private void setUpActionBar() {
        Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar_farm_land_details_pending_yield);
        setSupportActionBar(actionBar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        // DISPLAY_SHOW_CUSTOM alone replaces every other display flag, so the custom title layout
        // is shown instead of the default title; the home flag is added back below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = (TextView) getSupportActionBar().getCustomView()
                .findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land Yield Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * UI initialization.
     */
    private void initUI() {
        listLandDetails = (ListView) findViewById(R.id.layout_farmer_additional_info_land_det_list_view_pending_yield);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_cancel_pending_yield);
        attachListener();
    }

    /**
     * Method to handle the incoming intent.
     *
     * @param intent - intent delivered.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            _farmerId = (String) bundle.get("_ftacid");
        }
    }

    /**
     * Method to attach the listener to the UI items.
     */
    private void attachListener() {
        btnCancel.setOnClickListener(onCancelClickListener);

        listLandDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The null check decides only the mode; the extras below read the same item again.
                if (adapter.getItem(i) != null) {
                    _mode = Constants.ScreenMode.VIEW_ONLY;
                }
                Intent detailIntent = new Intent(PendingLandYieldList.this, ViewLandYieldLimitActivity.class);
                Bundle extra = new Bundle();
                extra.putString("Commodity", adapter.getItem(i).getCommodity());
                extra.putString("SeasonId", adapter.getItem(i).getSeasonId());
                // The yield limit is sent as text, so the receiver gets a String even though the
                // model holds another type.
                extra.putString("YieldLimit", String.valueOf(adapter.getItem(i).getYieldLimit()));
                extra.putString("_ftacid", _farmerId);
                extra.putInt("_mode", _mode);
                extra.putInt("_position", i);
                // putSerializable requires ModelFarmerLandYieldLimit to be Serializable; the
                // detail screen receives a copy of the row, not this list's object.
                extra.putSerializable("_value", adapter.getItem(i));
                detailIntent.putExtras(extra);
                startActivity(detailIntent);
            }
        });
    }

    /**
     * Listener Method, gets called when cancel clicked.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The list is reloaded just before the activity finishes.
            refreshAdapter();
            finish();
        }
    };
}
