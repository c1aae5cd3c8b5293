/*
 * Shows a vertical list of pin entries for one land record, where both the record and the pins
 * arrive as serializable extras in the starting Intent. onCreate reads the extras first, then
 * finds the RecyclerView, and then binds a ViewPinListAdapter built from the activity, the land
 * details and the pin list. That order matters, because the adapter is built from the fields that
 * handleIntent fills in, and it is attached to the view that initUI looks up.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewPinListAdapter;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelPinDataForMsp;

import java.util.ArrayList;

public class ViewPinListForMsp extends AppCompatActivity {

    RecyclerView layout_pin_detail_list;
    ModelFetchLandDetails modelFetchLandDetails;
    ArrayList<ModelPinDataForMsp> modelPinDataForMspArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pin_list_for_msp);

        // The extras must be read before performSetAdapter, which passes these fields to the
        // adapter.
        handleIntent(getIntent());
        initUI();
        performSetAdapter(modelFetchLandDetails, modelPinDataForMspArrayList);
    }

    private void initUI() {
        layout_pin_detail_list = (RecyclerView) findViewById(R.id.layout_pin_detail_list);
    }

    /**
     * Uses a linear layout manager for a single vertical column and the default animator for item
     * changes.
     */
    private void performSetAdapter(ModelFetchLandDetails modelFetchLandDetails, ArrayList<ModelPinDataForMsp> modelPinDataForMspArrayList) {
        ViewPinListAdapter viewPinListAdapter = new ViewPinListAdapter(ViewPinListForMsp.this, modelFetchLandDetails, modelPinDataForMspArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layout_pin_detail_list.setLayoutManager(layoutManager);
        layout_pin_detail_list.setItemAnimator(new DefaultItemAnimator());
        layout_pin_detail_list.setAdapter(viewPinListAdapter);
    }

    /**
     * Installs the toolbar with the settings title bar layout and sets its title to "Land
     * Details".
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_land_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        TextView text = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        text.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void handleIntent(Intent data) {
        try {
            // If either extra is missing, getSerializableExtra gives null, and that null is passed
            // on to the adapter unchanged.
            modelFetchLandDetails = (ModelFetchLandDetails) data.getSerializableExtra("ModelFetchData");
            // The cast checks only that the object is an ArrayList; its element type is not
            // checked at runtime.
            modelPinDataForMspArrayList = (ArrayList<ModelPinDataForMsp>) data.getSerializableExtra("PinList");
        } catch (Exception ex) {
            // If a cast fails, the exception is logged and the remaining fields stay null rather
            // than the activity failing here.
            Logger.log(ex);
        }
    }
}
