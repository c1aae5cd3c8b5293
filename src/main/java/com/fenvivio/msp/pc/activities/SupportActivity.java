/*
 * Shows a fixed support menu in an expandable list. It has a "Utility Apps" group with one
 * quick-support entry. A "Help" group with one "What's New" entry is added only when
 * Utils.generateFeatureMessage returned non-empty text. onCreate sets up the toolbar and reads
 * that message once. onResume rebuilds the adapter every time the screen comes to the front, then
 * expands each group and blocks collapsing. getHeaderList and getHeaderWiseMenuItemMap test the
 * same condition, so the header names and map keys stay in step.
 */
package com.fenvivio.msp.pc.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.SupportMenuListAdapter;
import com.fenvivio.msp.pc.models.ModelSupportMenuItem;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SupportActivity extends AppCompatActivity {

    private ExpandableListView listView;
    private SupportMenuListAdapter adapter;
    /**
     * Set once in init and read by both the header list and the map builders; an empty or null
     * value removes the Help group.
     */
    private String featureMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_support);
        setupActionBar();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here instead of in onCreate gives the list a fresh adapter each time the
        // activity resumes.
        setAdapter();
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_support);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Support");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));

    }

    private void init() {
        listView = (ExpandableListView) findViewById(R.id.layout_support_expandable_list);
        featureMessage = Utils.generateFeatureMessage();
    }

    private void setAdapter() {
        adapter = new SupportMenuListAdapter(this, getHeaderList(), getHeaderWiseMenuItemMap());
        listView.setAdapter(adapter);
        expandAllGroup();
    }

    private void expandAllGroup() {
        // Expands every group so all entries are visible without tapping a header.
        for (int count = 0; count < adapter.getGroupCount(); count++) {
            listView.expandGroup(count);
        }
        // Returning true consumes the header click, so the default collapse/expand never happens
        // and groups stay open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private ArrayList<String> getHeaderList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Utility Apps");
        // Example: a feature message of "" gives one header, "Utility Apps"; any non-empty text
        // gives two headers.
        if (featureMessage != null && !TextUtils.isEmpty(featureMessage))
            list.add("Help");
        return list;
    }

    /**
     * Keys must equal the header strings from getHeaderList exactly, including case, for each
     * group's items to be found under its header.
     */
    private HashMap<String, ArrayList<ModelSupportMenuItem>> getHeaderWiseMenuItemMap() {
        HashMap<String, ArrayList<ModelSupportMenuItem>> map = new HashMap<>();
        map.put("Utility Apps", getAppsList());
        if (featureMessage != null && !TextUtils.isEmpty(featureMessage))
            map.put("Help", getFeaturesList());
        return map;
    }

    private ArrayList<ModelSupportMenuItem> getFeaturesList() {
        ArrayList<ModelSupportMenuItem> list = new ArrayList<>();
        ModelSupportMenuItem item = new ModelSupportMenuItem();
        item.setTypeText("What's New");
        item.setMenuItemType(4569); // "What's New" menu item type
        list.add(item);
        return list;
    }

    private ArrayList<ModelSupportMenuItem> getAppsList() {
        ArrayList<ModelSupportMenuItem> list = new ArrayList<>();
        ModelSupportMenuItem item = new ModelSupportMenuItem();
        item.setTypeText("Quick Support - Team Viewer");
        item.setMenuItemType(4568); // quick support menu item type
        list.add(item);

        return list;
    }
}
