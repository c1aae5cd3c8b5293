/*
 * Shows a list of land records passed in by the starting Intent. handleIntent reads a List of
 * ModelLandDetails under the key "MODEL" and a ModelFetchLandDetails under "FETCH". initUI then
 * gives both to a ViewMultipleLandDetailsMsp adapter on the ListView, so handleIntent must run
 * first. With no extras, both fields stay null and the adapter receives nulls.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewMultipleLandDetailsMsp;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import java.util.List;

public class ViewMultipleLandRecordsMsp extends AppCompatActivity {

    private ListView listLands;
    private LinearLayout linearLayoutList;
    List<ModelLandDetails> modelLandDetails;
    ViewMultipleLandDetailsMsp adapter;
    ModelFetchLandDetails modelFetchLandDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_multiple_land_records_msp);

        handleIntent(getIntent());
        initUI();
    }

    private void handleIntent(Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Unchecked cast: the sender must put a Serializable List of ModelLandDetails under
            // this key, or a ClassCastException is thrown here.
            modelLandDetails = (List<ModelLandDetails>) bundle.getSerializable("MODEL");
            modelFetchLandDetails = (ModelFetchLandDetails) bundle.getSerializable("FETCH");
        }
    }

    private void initUI() {
        linearLayoutList = (LinearLayout) findViewById(R.id.list_linear_layout);

        listLands = (ListView) findViewById(R.id.listview_land_details);
        adapter = new ViewMultipleLandDetailsMsp(this, modelLandDetails, modelFetchLandDetails);
        listLands.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
