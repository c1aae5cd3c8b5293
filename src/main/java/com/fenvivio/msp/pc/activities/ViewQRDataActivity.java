/*
 * Lists the QR records of one lot, looked up by lot number, season and commodity taken from the
 * Intent and by the center ID saved in AppPreferences. onCreate must create appPreferences before
 * handleIntent reads the center ID, and it must run handleIntent before initUI uses its result.
 * The ListView gets an adapter only when at least one record is found.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewQRDataAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelQR;

import java.util.ArrayList;

public class ViewQRDataActivity extends AppCompatActivity {

    private LinearLayout linearLayoutList;
    private ListView listLands;
    ArrayList<ModelQR> modelQRS;
    ViewQRDataAdapter adapter;
    AppPreferences appPreferences;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_q_r_data);
        appPreferences = new AppPreferences(ViewQRDataActivity.this);
        handleIntent(getIntent());
        initUI();
    }

    private void handleIntent(Intent data) {
        // If there is no "Lot" extra, getStringExtra returns null and the contains call below
        // throws NullPointerException.
        String lotNo = data.getStringExtra("Lot");
        String season = data.getStringExtra("Season");
        String commodity = data.getStringExtra("Commodity");
        if (lotNo.contains("(")) {
            // Keeps only the text before the first "("; for example "L12(3)" becomes "L12". The
            // parenthesis is escaped because split takes a regular expression.
            lotNo = lotNo.split("\\(")[0];
        }
        modelQRS = DatabaseUtils.getQRDetailsofParticularLot(ViewQRDataActivity.this, lotNo, season, commodity, appPreferences.getCenterID());
    }

    private void initUI() {
        linearLayoutList = (LinearLayout) findViewById(R.id.list_linear_layout);
        listLands = (ListView) findViewById(R.id.listview_qr_details);
        // With null or no results the ListView keeps no adapter and stays empty.
        if (modelQRS == null || modelQRS.size() == 0) {
            // no QR data to show
        } else {
            adapter = new ViewQRDataAdapter(this, modelQRS);
            listLands.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
