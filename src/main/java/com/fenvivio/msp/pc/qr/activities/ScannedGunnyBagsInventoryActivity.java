/*
 * Fetches the scanned gunny bag inventory for the user's market and lists it in a RecyclerView.
 * onCreate sets up the action bar, then calls getScannedGunnyBagsInventory. That method sends the
 * user id, state code and market code from preferences through Retrofit. On a "200" response the
 * returned list replaces inventoryList and setAdapter rebuilds the list. The refresh menu item
 * repeats the request. onDestroy cancels the pending call and closes the progress dialog tracked
 * in inventoryCall and inventoryProgress.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityScannedGunnyBagsInventoryBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.ScannedGunnyBagsAdapter;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;
import com.fenvivio.msp.pc.qr.models.ModelScannedGunnyBags;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannedGunnyBagsInventoryActivity extends AppCompatActivity {
    private AppPreferences preferences;
    private ActivityScannedGunnyBagsInventoryBinding binding;
    private ImageButton titleBarBtnBack;
    /**
     * Replaced by the server's list on each successful response; setAdapter hands this current
     * reference to a new adapter.
     */
    ArrayList<ModelInventoryDetails> inventoryList;
    MenuItem menuItemRefresh = null;
    /**
     * Newest request and its dialog, overwritten on each refresh so onDestroy can stop the latest
     * one.
     */
    private Call<ModelScannedGunnyBags> inventoryCall;
    private ProgressDialog inventoryProgress;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScannedGunnyBagsInventoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new AppPreferences(this);
        inventoryList=new ArrayList<>();
        setupActionBar();
        // The first load starts right after setup; its result arrives asynchronously.
        getScannedGunnyBagsInventory();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure instead of onResponse, so no adapter is set on
        // a destroyed activity.
        if (inventoryCall != null) inventoryCall.cancel();
        // Closing a dialog that is still showing avoids leaking its window when the activity goes
        // away.
        if (inventoryProgress != null && inventoryProgress.isShowing()) inventoryProgress.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scanned_gunny_bag, menu);

        // The menu resource also holds a search item, which this screen leaves at its resource
        // default.
        menuItemRefresh=menu.findItem(R.id.action_refresh);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Each refresh shows a new dialog and re-sends the same preference-based request.
                getScannedGunnyBagsInventory();
                return true;

            case android.R.id.home:
                // The home action finishes without a result, whereas the custom back button sets
                // RESULT_OK.
                finish();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * A new adapter and layout manager are created each time, so after a refresh the list starts
     * again at the top.
     */
    private void setAdapter(){
        ScannedGunnyBagsAdapter inventoryAdapter=new ScannedGunnyBagsAdapter(this,inventoryList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);

        binding.rvGunnyBags.setLayoutManager(layoutManager);
        binding.rvGunnyBags.setItemAnimator(new DefaultItemAnimator());
        binding.rvGunnyBags.setAdapter(inventoryAdapter);

    }


    private void setupActionBar() {

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_scanned_gunny_bags);
        setSupportActionBar(myToolbar);
        // The custom title bar must be set before DISPLAY_SHOW_CUSTOM is applied and before its
        // back button is looked up.
        getSupportActionBar().setCustomView(R.layout.layout_scanned_gunny_title_bar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_scanned_bags_title_bar_btn_back);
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


    private void getScannedGunnyBagsInventory() {

        try {
            // A non-cancelable dialog stays up until onResponse or onFailure closes it.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage("Please wait...");
            progress.show();
            inventoryProgress = progress;

            //request
            ModelScannedGunnyBags inventoryRequest = new ModelScannedGunnyBags();
            // The same model class is used for both the request and the response. The mobile
            // number acts as the user id and the center id as the market code.
            inventoryRequest.setUserId(preferences.getMobileNumber());
            inventoryRequest.setStateCode(preferences.getStateCode());
            inventoryRequest.setMarketCode(preferences.getCenterID());
            Logger.log("getScannedGunnyBagsInventory request: " + inventoryRequest.toJSON());

            QRAPIInterface apiInterface = QRRetrofitClient.getClient(this).create(QRAPIInterface.class);

            Call<ModelScannedGunnyBags> call = apiInterface.getScannedGunnyBagsInventoryData(inventoryRequest);
            inventoryCall = call;

            call.enqueue(new Callback<ModelScannedGunnyBags>() {
                @Override
                public void onResponse(Call<ModelScannedGunnyBags> call, Response<ModelScannedGunnyBags> response) {

                    progress.dismiss();

                    // A body that fails Utils.isNeitherNullNorEmpty is only logged, and the
                    // current list stays on screen.
                    if (Utils.isNeitherNullNorEmpty(response.body())) {

                        Logger.log("getScannedGunnyBagsInventory response: " + response.body().toJSON());
                        ModelScannedGunnyBags inventoryDetails = new ModelScannedGunnyBags();
                        inventoryDetails = response.body();

                        // Only "200" refreshes the list; any other code leaves it unchanged and
                        // shows no message.
                        if ("200".equals(inventoryDetails.getResponseCode())) {

                            inventoryList = inventoryDetails.getInventoryDetailsResponseList();
                            setAdapter();

                        }
                    } else {
                        Logger.log("getScannedGunnyBagsInventory response is null ");
                    }
                }

                @Override
                public void onFailure(Call<ModelScannedGunnyBags> call, Throwable t) {
                    // Failures, including a cancel from onDestroy, only close the dialog and log;
                    // the list keeps its last content.
                    progress.dismiss();
                    Logger.log("Exception in getQrDetailAPICall: " + t.toString());
                }
            });
        } catch (Exception e) {
            Logger.log("Exception in getQrDetailAPICall: " + e);
        }
    }

}
