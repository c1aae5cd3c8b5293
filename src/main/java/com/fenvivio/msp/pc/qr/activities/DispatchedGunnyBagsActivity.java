/*
 * Lists dispatched gunny bags for the user's market in a ViewPager, loaded by one asynchronous
 * Retrofit call when the screen opens. The request sends only the user, state and market codes
 * from preferences, with no commodity filter, and uses the same model class that the response is
 * parsed into. When the response code is "200" its list replaces inventoryList and the pager is
 * rebuilt; any other result is only logged. onDestroy cancels the pending call and closes its
 * progress dialog through the fields that hold them.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityDispatchedGunnyBagsBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.DispatchedGunnyBagsPagerAdapter;
import com.fenvivio.msp.pc.qr.models.ModelDispatchedGunnyBags;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchedGunnyBagsActivity extends AppCompatActivity {
    private ActivityDispatchedGunnyBagsBinding binding;
    private AppPreferences preferences;
    MenuItem menuItemRefresh = null, menuItemSearch = null;
    /**
     * Empty until a "200" response replaces it with the server's list.
     */
    ArrayList<ModelInventoryDetails> inventoryList;
    private ImageButton titleBarBtnBack;
    /**
     * Page restored on each adapter rebuild; 0 until setPagerSelectedIndex saves another.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * Held so onDestroy can cancel the request and dismiss its dialog.
     */
    private Call<ModelDispatchedGunnyBags> bagsCall;
    private ProgressDialog bagsProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDispatchedGunnyBagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new AppPreferences(DispatchedGunnyBagsActivity.this);

        inventoryList = new ArrayList<>();

        setupActionBar();
        // The only load: the refresh menu item is hidden, so the list is fetched once per
        // onCreate.
        getDispatchedGunnyBagsDetails();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onResponse from touching this activity's views after destroy; Retrofit
        // then calls onFailure, which only logs.
        if (bagsCall != null) bagsCall.cancel();
        // Prevents a leaked dialog window if the screen closes mid-request.
        if (bagsProgress != null && bagsProgress.isShowing()) bagsProgress.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scanned_gunny_bag, menu);
        menuItemRefresh = menu.findItem(R.id.action_refresh);
        menuItemSearch = menu.findItem(R.id.action_search);
        menuItemSearch.setVisible(true);
        menuItemRefresh.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The Up arrow finishes with no result set, whereas the custom back button sets
            // RESULT_OK.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void attachPageItems(ArrayList<ModelInventoryDetails> dispatchedList) {
        // Built anew on each call with the given list, so the indicator is rebound and the saved
        // page reapplied.
        DispatchedGunnyBagsPagerAdapter pagerAdapter = new DispatchedGunnyBagsPagerAdapter(getSupportFragmentManager(), dispatchedList);
        binding.viewpagerDispatchedGunnyBagsPager.setAdapter(pagerAdapter);
        binding.layoutDispatchedGunnyBagsPagerIndicator.setViewPager(binding.viewpagerDispatchedGunnyBagsPager);
        binding.viewpagerDispatchedGunnyBagsPager.setCurrentItem(lastSelectedPagerIndex);
    }

    public void setPagerSelectedIndex() {
        // Saves the current page for the next attachPageItems call.
        lastSelectedPagerIndex = binding.viewpagerDispatchedGunnyBagsPager.getCurrentItem();
    }

    private void setAdapterData(ArrayList<ModelInventoryDetails> dispatchedList) {
        attachPageItems(dispatchedList);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dispatched_gunny_bags);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_dispatched_gunny_bar_title_bar);
        // Shows the custom title layout in place of the default title; its back button is wired
        // below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getSupportActionBar().getCustomView();
        titleBarBtnBack = (ImageButton) view.findViewById(R.id.layout_dispatched_bags_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen.
     */
    View.OnClickListener onCancelClickListener = view -> {
        setResult(RESULT_OK);
        finish();
    };

    private void getDispatchedGunnyBagsDetails() {

        try {
            final ProgressDialog progressDialog = new ProgressDialog(DispatchedGunnyBagsActivity.this);
            // The user cannot dismiss it; onResponse, onFailure and onDestroy each close it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            bagsProgress = progressDialog;

            // The request body is the same class as the response; only the user, state and market
            // codes are set.
            ModelDispatchedGunnyBags modelDispatchedGunnyBags = new ModelDispatchedGunnyBags();
            modelDispatchedGunnyBags.setUserId(preferences.getMobileNumber());
            modelDispatchedGunnyBags.setStateCode(preferences.getStateCode());
            modelDispatchedGunnyBags.setMarketCode(preferences.getCenterID());

            Logger.log("getScannedGunnyBagsInventory request: " + modelDispatchedGunnyBags.toJSON());
            QRAPIInterface APIService = QRRetrofitClient.getClient(DispatchedGunnyBagsActivity.this).create(QRAPIInterface.class);
            Call<ModelDispatchedGunnyBags> call = APIService.getCommodityWiseDispatchQRDetails(modelDispatchedGunnyBags);
            bagsCall = call;
            // Callbacks arrive on the main thread, which lets onResponse rebuild the pager
            // directly.
            call.enqueue(new Callback<ModelDispatchedGunnyBags>() {
                @Override
                public void onResponse(Call<ModelDispatchedGunnyBags> call, Response<ModelDispatchedGunnyBags> response) {
                    progressDialog.dismiss();
                    // A null or empty body is logged and the pages stay unchanged.
                    if (Utils.isNeitherNullNorEmpty(response.body())) {
                        Logger.log("getScannedGunnyBagsInventory response: " + response.body().toJSON());
                        ModelDispatchedGunnyBags modelDispatchedGunnyBags = new ModelDispatchedGunnyBags();
                        modelDispatchedGunnyBags = response.body();

                        // Other response codes leave the pages as they are and tell the user
                        // nothing.
                        if ("200".equals(modelDispatchedGunnyBags.getResponseCode())) {
                            inventoryList = modelDispatchedGunnyBags.getInventoryDetailsResponseList();

                            setAdapterData(inventoryList);
                        }
                    } else {
                        Logger.log("getScannedGunnyBagsInventory response is null ");
                    }
                }

                @Override
                public void onFailure(Call<ModelDispatchedGunnyBags> call, Throwable t) {

                    // Failures and cancelled calls end the wait dialog and are only logged.
                    progressDialog.dismiss();
                    Logger.log("Exception in getQrDetailAPICall: " + t.toString());
                }
            });
        } catch (Exception e) {
            // Setup exceptions are logged only and not rethrown.
            Logger.log("Exception in getQrDetailAPICall: " + e);
        }
    }
}
