/*
 * Fetches the QR details recorded for one lot from the server and shows them as pages in a view
 * pager with an indicator. onCreate reads the lot id and starts getQRData at once. The
 * asynchronous response either fills the pager through setAdapterData or shows a dialog. The call
 * and its progress dialog are kept in fields so onDestroy can cancel and close them.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityLotViewQrdataBinding;
import com.fenvivio.msp.pc.databinding.LayoutCreateGateEntryTitleBarBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.LotViewQRDataPagerAdapter;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel.ViewLotQRDetails;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotViewQRDataActivity extends AppCompatActivity {

    private ActivityLotViewQrdataBinding binding;
    private String lotId;
    private AppPreferences preferences;
    /**
     * Page to open whenever an adapter is set. It starts at 0 and changes only through
     * setPagerSelectedIndex.
     */
    private int lastSelectedPagerIndex = 0;
    private Call<ViewLotQRModel> qrDataCall;
    private ProgressDialog qrDataProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLotViewQrdataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initialise action bar
        setupActionBar();

        preferences = new AppPreferences(this);

        if (getIntent() != null) {
            // Requires a LOT_ID extra, because getQRData calls contains on lotId and throws when
            // it is null.
            lotId = getIntent().getExtras().getString("LOT_ID");
        }
        getQRData();

    }

    @Override
    protected void onDestroy() {
        if (qrDataCall != null) qrDataCall.cancel();
        if (qrDataProgress != null && qrDataProgress.isShowing()) qrDataProgress.dismiss();
        super.onDestroy();
    }

    private void getQRData() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching QR data...");
        progressDialog.show();
        qrDataProgress = progressDialog;

        // Only the part before the first "(" is sent. For example, "LOT42(3)" becomes "LOT42",
        // while an id without "(" is sent unchanged.
        String refID = lotId;
        if (lotId.contains("(")) {
            String[] array = lotId.split("\\(");
            refID = array[0];
        }

        LotQRModel requestModel = new LotQRModel();
        requestModel.setLotRefNo(refID);
        requestModel.setStateCode(preferences.getStateCode());
        // The market code carries the stored center id, and the user id is the stored mobile
        // number.
        requestModel.setMarketCode(preferences.getCenterID());
        requestModel.setUserId(preferences.getMobileNumber());

        Logger.log("View Lot QR Request : " + requestModel.toJSON());

        QRAPIInterface qrapiInterface = QRRetrofitClient.getClient(this)
                .create(QRAPIInterface.class);
        Call<ViewLotQRModel> apiCall = qrapiInterface.fetchLotQRCodeDetails(requestModel);
        qrDataCall = apiCall;
        apiCall.enqueue(new Callback<ViewLotQRModel>() {
            @Override
            public void onResponse(Call<ViewLotQRModel> call, Response<ViewLotQRModel> response) {
                // Closed before any branch, so every response outcome leaves the dialog closed.
                progressDialog.dismiss();
                // Only HTTP 200 is handled. Any other status is logged and reported in a dialog.
                if (response.code() == 200) {
                    Logger.log("View Lot QR Response : " + response.body().toJSON());

                    ViewLotQRModel qrResponse = response.body();
                    // An HTTP 200 still needs the body's own response code to equal "200".
                    // Otherwise the server's message is shown and the pager stays unset.
                    if (qrResponse.getResponseCode().equals("200")) {
                        ArrayList<ViewLotQRDetails> lotQRList = qrResponse.getLotQRList();
                        setAdapterData(lotQRList);
                    } else {
                        DialogUtils.getSimpleDialog(LotViewQRDataActivity.this, "View QR Data", qrResponse.getResponseMessage()).show();
                    }

                } else {
                    Logger.log("View Lot QR Response : HTTP code " + response.code());
                    DialogUtils.getSimpleDialog(LotViewQRDataActivity.this, "View QR Data", "Unable to fetch QR data. Please try again.").show();
                }
            }

            @Override
            public void onFailure(Call<ViewLotQRModel> call, Throwable t) {
                progressDialog.dismiss();
                // A cancel from onDestroy ends here silently; any other failure is logged and
                // reported.
                if (call.isCanceled()) return;
                Logger.log("View Lot QR Failure : " + t.getMessage());
                DialogUtils.getSimpleDialog(LotViewQRDataActivity.this, "View QR Data", "Unable to fetch QR data. Please try again.").show();
            }
        });
    }

    private void setAdapterData(ArrayList<ViewLotQRDetails> qrList) {
        // Each call builds a new adapter over the fetched list. The indicator is rebound to the
        // pager so it follows the new adapter.
        LotViewQRDataPagerAdapter adapter = new LotViewQRDataPagerAdapter(getSupportFragmentManager(), qrList);
        binding.layoutViewQrPager.setAdapter(adapter);
        binding.layoutViewQrPagerIndicator.setViewPager(binding.layoutViewQrPager);
        // Reopens the page recorded by setPagerSelectedIndex, or page 0 when none was recorded.
        binding.layoutViewQrPager.setCurrentItem(lastSelectedPagerIndex);
    }

    View.OnClickListener onCancelClickListener = v -> {
        setResult(RESULT_CANCELED);
        finish();
    };

    private void setupActionBar() {
        setSupportActionBar(binding.toolbarViewQrData);

        LayoutCreateGateEntryTitleBarBinding titleBinding = LayoutCreateGateEntryTitleBarBinding.inflate(getLayoutInflater());
        RelativeLayout customActionBarView = titleBinding.getRoot();

        getSupportActionBar().setCustomView(customActionBarView);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBinding.layoutCreateGateEntryTitleBarBtnBack.setOnClickListener(onCancelClickListener);
        titleBinding.layoutCreateGateEntryTitleBarTxtTitle.setText("View QR Data");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Records the pager's current page so the next setAdapterData reopens it.
     */
    public void setPagerSelectedIndex() {
        lastSelectedPagerIndex = binding.layoutViewQrPager.getCurrentItem();
    }

}
