/*
 * Loads the inventory of gunny bags for one commodity from the QR web service and shows it page by
 * page in a ViewPager. onCreate reads the COMMODITY extra, sets up the custom action bar and fires
 * a single asynchronous Retrofit request built from the user, state and market codes in
 * preferences. A response whose code is "200" replaces inventoryList and rebuilds the pager
 * through setAdapterData; every other outcome is only logged. The pending call and its progress
 * dialog are held in fields so onDestroy can cancel and dismiss them.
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
import com.fenvivio.msp.pc.databinding.ActivityAvailableGunnyBagsBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.AvailableGunyBagPagerAdapter;
import com.fenvivio.msp.pc.qr.models.InventoryRequest;
import com.fenvivio.msp.pc.qr.models.ModelAvailableGunnyBags;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableGunnyBagsActivity extends AppCompatActivity {
    private ActivityAvailableGunnyBagsBinding binding;
    private AppPreferences preferences;
    ArrayList<ModelAvailableGunnyBags> gunnyBagsArrayList;
    private String commodity;
    private ImageButton titleBarBtnBack;
    MenuItem menuItemRefresh = null, menuItemSearch = null;
    /**
     * Starts empty and is replaced, not merged, by the server's list on each successful response.
     */
    ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> inventoryList;
    /**
     * Page shown after the adapter is rebuilt; stays 0 (the first page) until
     * setPagerSelectedIndex records another.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * Kept only so onDestroy can cancel the request and close its dialog.
     */
    private Call<ModelNoOfGunnyBags> bagsCall;
    private ProgressDialog bagsProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvailableGunnyBagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new AppPreferences(AvailableGunnyBagsActivity.this);

        inventoryList = new ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>();

        setupActionBar();
        if (getIntent() != null) {
            // Read before the request because it is sent as the commodity filter.
            commodity = getIntent().getExtras().getString("COMMODITY");
        }
        // The refresh menu item is hidden, so this is the only request the screen makes per
        // onCreate.
        getNoOfGunnyBagsDetails();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onResponse from rebuilding the pager for a destroyed activity; Retrofit
        // reports a cancelled call through onFailure, which only logs.
        if (bagsCall != null) bagsCall.cancel();
        // Dismissed here so the dialog window is not leaked when the activity goes away
        // mid-request.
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
            // Finishes without setting a result, unlike the custom back button, which sets
            // RESULT_OK.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void attachPageItems(ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> inventoryList) {
        // A new adapter is made on every call, so the indicator is rebound to the pager and the
        // saved page restored each time.
        AvailableGunyBagPagerAdapter pagerAdapter = new AvailableGunyBagPagerAdapter(getSupportFragmentManager(), inventoryList);
        binding.viewpagerAvailableGunnyBagsPager.setAdapter(pagerAdapter);
        binding.layoutAvailableGunnyBagsPagerIndicator.setViewPager(binding.viewpagerAvailableGunnyBagsPager);
        binding.viewpagerAvailableGunnyBagsPager.setCurrentItem(lastSelectedPagerIndex);
    }

    public void setPagerSelectedIndex() {
        // Saves the current page so the next attachPageItems call returns to it.
        lastSelectedPagerIndex = binding.viewpagerAvailableGunnyBagsPager.getCurrentItem();
    }

    private void setAdapterData(ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> gunnyBagsArrayList) {
        attachPageItems(gunnyBagsArrayList);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_available_gunny_bags);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_available_gunny_bags_title_bar);
        // DISPLAY_SHOW_CUSTOM replaces the standard title with the custom layout, whose back
        // button is wired just below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getSupportActionBar().getCustomView();
        titleBarBtnBack = (ImageButton) view.findViewById(R.id.layout_available_bags_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Custom back button: returns RESULT_OK to the caller and closes the screen.
     */
    View.OnClickListener onCancelClickListener = view -> {
        setResult(RESULT_OK);
        finish();
    };

    private void getNoOfGunnyBagsDetails() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(AvailableGunnyBagsActivity.this);
            // Non-cancelable, so the user waits for the request; both callbacks and onDestroy
            // dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            bagsProgress = progressDialog;

            InventoryRequest inventoryRequest = new InventoryRequest();
            inventoryRequest.setUserId(preferences.getMobileNumber());
            inventoryRequest.setStateCode(preferences.getStateCode());
            inventoryRequest.setMarketCode(preferences.getCenterID());
            // The request carries the dispatch flag "N" and the commodity taken from the intent.
            inventoryRequest.setIsDispatchDone("N");
            inventoryRequest.setCommodity(commodity);

            Logger.log("getScannedGunnyBagsInventory request: " + inventoryRequest.toJSON());
            QRAPIInterface APIService = QRRetrofitClient.getClient(AvailableGunnyBagsActivity.this).create(QRAPIInterface.class);
            Call<ModelNoOfGunnyBags> call = APIService.getMarketCommodityWiseQRList(inventoryRequest);
            bagsCall = call;
            // Retrofit runs these callbacks on the main thread, so the pager can be updated
            // directly in onResponse.
            call.enqueue(new Callback<ModelNoOfGunnyBags>() {
                @Override
                public void onResponse(Call<ModelNoOfGunnyBags> call, Response<ModelNoOfGunnyBags> response) {
                    progressDialog.dismiss();
                    // A null or empty body, such as Retrofit gives for an HTTP error, is logged
                    // and leaves the pager untouched.
                    if (Utils.isNeitherNullNorEmpty(response.body())) {
                        Logger.log("getScannedGunnyBagsInventory response: " + response.body().toJSON());
                        ModelNoOfGunnyBags modelNoOfGunnyBags = new ModelNoOfGunnyBags();
                        modelNoOfGunnyBags = response.body();

                        // Any response code other than "200" leaves the current pages in place
                        // with no message to the user.
                        if ("200".equals(modelNoOfGunnyBags.getResponseCode())) {
                            inventoryList = modelNoOfGunnyBags.getInventoryDetailsResponseList();

                            setAdapterData(inventoryList);
                        }
                    } else {
                        Logger.log("getScannedGunnyBagsInventory response is null ");
                    }
                }

                @Override
                public void onFailure(Call<ModelNoOfGunnyBags> call, Throwable t) {
                    // Network failures and cancelled calls are only logged; the screen stays as it
                    // was.
                    progressDialog.dismiss();
                    Logger.log("Exception in getQrDetailAPICall: " + t.toString());
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueueing the request are logged and not rethrown.
            Logger.log("Exception in getQrDetailAPICall: " + e);
        }
    }

}
