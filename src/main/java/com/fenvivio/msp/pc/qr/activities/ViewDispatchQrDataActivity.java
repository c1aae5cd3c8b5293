/*
 * Fetches the QR codes tied to one dispatch from the server and shows them in a paged list.
 * onCreate inflates the binding and builds the custom title bar, which assigns the back, search
 * and sync views. It then reads the dispatch, commodity and season ids from the launching intent,
 * wires the listeners and starts the request. getQRCodeList enqueues a Retrofit call behind a
 * blocking progress dialog and keeps both in fields, so onDestroy can cancel and close them. A
 * successful answer goes through setAdapterData into attachPageItems, which installs a new pager
 * adapter and reopens the page saved by setPagerSelectedIndex.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityViewDispatchQrDataBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.adapter.ViewDispatchQrDataPagerAdapter;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.models.ModelQRCodeDetails;
import com.fenvivio.msp.pc.qr.models.ViewDispatchQRDataModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewDispatchQrDataActivity extends AppCompatActivity {
    ActivityViewDispatchQrDataBinding binding;
    TextView txtTitleBarText;
    ImageView imgTitleBack;
    SearchView imgTitleSearch;
    ImageView imgSync;
    /**
     * Page that attachPageItems reopens each time it installs an adapter; starts at 0 and changes
     * only through setPagerSelectedIndex.
     */
    private int lastSelectedPagerIndex = 0;
    /**
     * The in-flight request and its dialog are kept so that onDestroy can cancel the call and
     * dismiss the dialog if the screen closes before the answer arrives.
     */
    private Call<ModelQRCodeDetails> qrListCall;
    private ProgressDialog qrListProgress;
    AppPreferences preferences;
    /**
     * These three ids come from intent extras and are sent unchanged in the request; they stay
     * null if the extras could not be read.
     */
    String dispatchId;
    String commodity;
    String seasonId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityViewDispatchQrDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setupActionBar must run before initListener, because the listeners are attached to views
        // that it looks up; preferences must be set before getQRCodeList, which reads the state
        // code, centre id and mobile number from it.
        setupActionBar();
        handleIntent();
        preferences=new AppPreferences(this);
        initListener();
        getQRCodeList();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report onFailure with isCanceled true, which the callback
        // checks so that no dialog is shown for a closing screen.
        if (qrListCall != null) qrListCall.cancel();
        if (qrListProgress != null && qrListProgress.isShowing()) qrListProgress.dismiss();
        super.onDestroy();
    }

    /**
     * If the intent carries no extras, getExtras returns null and the first getString throws; the
     * catch only logs this, so all three ids stay null and the request is still sent with them.
     */
    private void handleIntent() {
        try{
            Intent intent=getIntent();
            if(intent!=null) {
                Bundle bundle=intent.getExtras();
                dispatchId=bundle.getString("DID");
                commodity=bundle.getString("COMM");
                seasonId=bundle.getString("SID");

            }else{
                Logger.log("Inside handleIntent: Intent is null");
            }
        }catch(Exception ex){
            Logger.log("Inside handleIntent: Exception "+ex);
        }
    }

    private void getQRCodeList(){
        try{
            ProgressDialog progressDialog=new ProgressDialog(ViewDispatchQrDataActivity.this);
            // The dialog cannot be cancelled by the user, so it is closed only from inside the
            // callback or by onDestroy.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Fetching QR code list...");
            progressDialog.show();
            qrListProgress=progressDialog;
            LotQRModel request=new LotQRModel();
            // The request combines stored values (state code, market code from the centre id, user
            // id from the mobile number) with the three ids taken from the intent.
            request.setStateCode(preferences.getStateCode());
            request.setMarketCode(preferences.getCenterID());
            request.setDispatchId(dispatchId);
            request.setSeasonId(seasonId);
            request.setCommodity(commodity);
            request.setUserId(preferences.getMobileNumber());
            Logger.log("getQRCodeList Request : "+request.toJSON());
            QRAPIInterface apiInterface= QRRetrofitClient.getClient(ViewDispatchQrDataActivity.this).create(QRAPIInterface.class);
            Call<ModelQRCodeDetails> call=apiInterface.getDispatchQRCodeList(request);
            qrListCall=call;
            call.enqueue(new Callback<ModelQRCodeDetails>() {
                @Override
                public void onResponse(Call<ModelQRCodeDetails> call, Response<ModelQRCodeDetails> response) {
                    // Dismissed first on every answer so the screen is not left blocked. HTTP
                    // codes other than 200 are logged and shown in a dialog.
                    progressDialog.dismiss();
                    // There are two status checks: the HTTP code must be 200 and the body's own
                    // responseCode string must be "200"; only when both pass is the list shown.
                    if(response.code()==200){
                        Logger.log("getQRCodeList: "+response.body().toJSON());
                        ModelQRCodeDetails res=response.body();
                        if(res.getResponseCode().equals("200")){
                            ArrayList<ViewDispatchQRDataModel>list=res.getDispatchWiseQRDataList();
                            setAdapterData(list);
                        }else{
                            // The body answered with HTTP 200 but a different responseCode, so the
                            // server's own message is shown instead of a list.
                            DialogUtils.getSimpleDialog(ViewDispatchQrDataActivity.this,"View Dispatch QR Data",res.getResponseMessage()).show();
                        }
                    }else{
                        Logger.log("getQRCodeList: HTTP code "+response.code());
                        DialogUtils.getSimpleDialog(ViewDispatchQrDataActivity.this,"View Dispatch QR Data","Failed to fetch QR code list. HTTP code: "+response.code()).show();
                    }
                }

                @Override
                public void onFailure(Call<ModelQRCodeDetails> call, Throwable t) {
                    // A failed call closes the dialog, then logs and shows the error.
                    progressDialog.dismiss();
                    // A call cancelled in onDestroy returns here after the dialog is dismissed,
                    // without logging or showing anything.
                    if(call.isCanceled()) return;
                    Logger.log("getQRCodeList onFailure: "+t);
                    DialogUtils.getSimpleDialog(ViewDispatchQrDataActivity.this,"View Dispatch QR Data","Failed to fetch QR code list: "+t.getMessage()).show();
                }
            });


        }catch(Exception ex){
            // Only errors raised while building and enqueuing the request are caught here; the
            // callbacks run after enqueue returns, outside this try.
            Logger.log("Exception at getQRCodeList: "+ex);
        }
    }

    private void initListener() {
        // Back closes this screen and returns to whichever screen started it.
        imgTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * Records the page now on screen, so that the next attachPageItems reopens the pager at that
     * page rather than at the first one.
     */
    public void setPagerSelectedIndex(){
        this.lastSelectedPagerIndex=this.binding.layoutViewDispatchPager.getCurrentItem();
    }

    /**
     * Replaces the toolbar's title area with a custom layout and looks up the title text, back,
     * search and sync views inside it. DISPLAY_SHOW_CUSTOM is the only display flag set, so only
     * the custom view is shown.
     */
    private void setupActionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_dispatch);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_dispatch_view_qr_data_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText=(TextView)getSupportActionBar().getCustomView().findViewById(R.id.layout_view_qr_data_list_title_title);
        imgTitleBack=(ImageButton)getSupportActionBar().getCustomView().findViewById(R.id.layout_view_qr_data_list_title_bar_btn_back);
        imgTitleSearch=(SearchView)getSupportActionBar().getCustomView().findViewById(R.id.layout_dispatch_qr_data_title_bar_img_search);
        imgSync=(ImageView) getSupportActionBar().getCustomView().findViewById(R.id.layout_dispatch_qr_data_title_bar_img_sync);
        imgTitleSearch.setSelected(false);
        imgTitleSearch.setMaxWidth(android.R.attr.width);
        // The search view starts collapsed to its icon and takes word-capitalised text; its
        // searchable configuration is taken from this activity's component.
        imgTitleSearch.setIconified(true);
        imgTitleSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        imgTitleSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false from these listeners leaves the SearchView's default handling of
                // typing, submitting and closing in place.
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        imgTitleSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        imgTitleSearch.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void setAdapterData(ArrayList<ViewDispatchQRDataModel>list){
        attachPageItems(list);
    }

    /**
     * A new adapter replaces any earlier one on each answer. The indicator is rebound so that it
     * counts the new pages, and the saved index is applied only after the adapter is set, so it
     * refers to the new pages.
     */
    private void attachPageItems(ArrayList<ViewDispatchQRDataModel>list){
        ViewDispatchQrDataPagerAdapter pagerAdapter=new ViewDispatchQrDataPagerAdapter(getSupportFragmentManager(),list);
        binding.layoutViewDispatchPager.setAdapter(pagerAdapter);
        binding.layoutDispatchViewQrDataPagerIndicator.setViewPager(binding.layoutViewDispatchPager);
        binding.layoutViewDispatchPager.setCurrentItem(this.lastSelectedPagerIndex);
    }
}
