/*
 * Fetches the gunny bag inventory for one commodity and shows it as swipeable pages with a page
 * indicator. onCreate reads the commodity from the "COMMODITY" intent extra and calls
 * getNoOfGunnyBagsDetails. That method builds an InventoryRequest from stored preferences and
 * enqueues a Retrofit call. When the response code is "200", the returned list replaces
 * inventoryList and a new pager adapter is attached, reopening lastSelectedPagerIndex. The refresh
 * menu item repeats the request. bagsCall and bagsProgress always hold the newest request, so
 * onDestroy can cancel it and close its dialog.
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
import com.fenvivio.msp.pc.databinding.ActivityNoOfGunnyBagBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.GunnyBagsPagerAdapter;
import com.fenvivio.msp.pc.qr.models.InventoryRequest;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOfGunnyBagActivity extends AppCompatActivity {
    private AppPreferences preferences;
    private ActivityNoOfGunnyBagBinding binding;
    private ImageButton titleBarBtnBack;
    /**
     * Starts empty and is replaced, not merged, by the list from each successful response.
     */
    ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> inventoryList;
    private String commodity;
    /**
     * Assigned in onCreateOptionsMenu, so these stay null until the menu has been created.
     */
    MenuItem menuItemRefresh = null;
    MenuItem menuItemSearch = null;
    /**
     * Page that each rebuild of the pager reopens; it changes only when setPagerSelectedIndex is
     * called, otherwise every refresh returns to page 0.
     */
    private int lastSelectedPagerIndex=0;
    /**
     * Pending request and its dialog, kept so onDestroy can stop them; each refresh overwrites
     * both with the newest pair.
     */
    private Call<ModelNoOfGunnyBags> bagsCall;
    private ProgressDialog bagsProgress;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoOfGunnyBagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new AppPreferences(this);
        inventoryList=new ArrayList<>();
        if (getIntent() != null) {
            // A missing extra leaves commodity null, and that null is sent as the request's
            // commodity.
            commodity = getIntent().getExtras().getString("COMMODITY");
        }
        // Starts the first load as soon as the layout is set; the result arrives asynchronously,
        // after setupActionBar has run.
        getNoOfGunnyBagsDetails();
        setupActionBar();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report onFailure instead of onResponse, so the pager is not
        // rebuilt for a destroyed activity.
        if (bagsCall != null) bagsCall.cancel();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed first.
        if (bagsProgress != null && bagsProgress.isShowing()) bagsProgress.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scanned_gunny_bag, menu);

        menuItemRefresh = menu.findItem(R.id.action_refresh);
        menuItemSearch = menu.findItem(R.id.action_search);
        // The search item is shown, but onOptionsItemSelected has no case for it, so a tap goes to
        // the superclass.
        menuItemSearch.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Each refresh shows a new progress dialog and sends a fresh request with the same
                // commodity.
                getNoOfGunnyBagsDetails();
                return true;

            // The home action finishes without setting a result, whereas the custom back button
            // sets RESULT_OK.
            case android.R.id.home:
                finish();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * A new adapter is built on every load rather than updating the old one. The indicator is
     * re-bound after setAdapter so it counts the new pages. setCurrentItem comes last because it
     * needs those pages; with lastSelectedPagerIndex 2 and five items, the third page opens.
     */
    private void attachPageItems(ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> inventoryList) {
        GunnyBagsPagerAdapter adapter=new GunnyBagsPagerAdapter(getSupportFragmentManager(),inventoryList);
        binding.viewpagerNoOfGunnyBagsPager.setAdapter(adapter);
        binding.layoutNoOfGunnyBagsPagerIndicator.setViewPager(binding.viewpagerNoOfGunnyBagsPager);
        binding.viewpagerNoOfGunnyBagsPager.setCurrentItem(lastSelectedPagerIndex);
    }

    /**
     * Records the visible page so the next rebuild after a refresh returns to it.
     */
    public void setPagerSelectedIndex() {
        lastSelectedPagerIndex = binding.viewpagerNoOfGunnyBagsPager.getCurrentItem();
    }


    private void setAdapterData(ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> inventoryList) {
        attachPageItems(inventoryList);
    }


    private void setupActionBar() {

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_no_of_gunny_bags);
        setSupportActionBar(myToolbar);
        // The custom title bar must be set before DISPLAY_SHOW_CUSTOM is applied and before its
        // back button is looked up below.
        getSupportActionBar().setCustomView(R.layout.layout_no_of_gunny_bags_title_bar);
        ActionBar actionBar = getSupportActionBar();
        // setDisplayOptions replaces every display flag, so only the custom view is shown until
        // the home flag is enabled again further down.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_no_of_gunny_bags_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing through the title bar's back button reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();

        }
    };


    private void getNoOfGunnyBagsDetails() {

        try {
            // Each call gets its own dialog, made non-cancelable so it stays up until onResponse
            // or onFailure closes it.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage("Please wait...");
            progress.show();
            bagsProgress = progress;

            //request
            InventoryRequest inventoryRequest = new InventoryRequest();
            // The mobile number serves as the user id and the center id as the market code, all
            // read from preferences.
            inventoryRequest.setUserId(preferences.getMobileNumber());
            inventoryRequest.setStateCode(preferences.getStateCode());
            inventoryRequest.setMarketCode(preferences.getCenterID());
            inventoryRequest.setCommodity(commodity);
            Logger.log("getScannedGunnyBagsInventory request: " + inventoryRequest.toJSON());

            QRAPIInterface apiInterface = QRRetrofitClient.getClient(this).create(QRAPIInterface.class);

            Call<ModelNoOfGunnyBags> call = apiInterface.getMarketCommodityWiseQRList(inventoryRequest);
            bagsCall = call;

            call.enqueue(new Callback<ModelNoOfGunnyBags>() {
                @Override
                public void onResponse(Call<ModelNoOfGunnyBags> call, Response<ModelNoOfGunnyBags> response) {

                    progress.dismiss();

                    // A body that fails Utils.isNeitherNullNorEmpty is only logged, and the pages
                    // already shown stay as they were.
                    if (Utils.isNeitherNullNorEmpty(response.body())) {

                        Logger.log("getScannedGunnyBagsInventory response: " + response.body().toJSON());
                        ModelNoOfGunnyBags inventoryDetails = new ModelNoOfGunnyBags();
                        inventoryDetails = response.body();

                        // The constant comes first, so a null code simply fails the check. Any
                        // code other than "200" leaves the current pages unchanged and shows no
                        // message.
                        if ("200".equals(inventoryDetails.getResponseCode())) {

                            inventoryList = inventoryDetails.getInventoryDetailsResponseList();
                            setAdapterData(inventoryList);

                        }
                    } else {
                        Logger.log("getScannedGunnyBagsInventory response is null ");
                    }
                }

                @Override
                public void onFailure(Call<ModelNoOfGunnyBags> call, Throwable t) {
                    // A failure, including a cancel from onDestroy, only closes the dialog and
                    // logs; the pager keeps its last content.
                    progress.dismiss();
                    Logger.log("Exception in getQrDetailAPICall: " + t.toString());
                }
            });
        } catch (Exception e) {
            Logger.log("Exception in getQrDetailAPICall: " + e);
        }
    }

}
