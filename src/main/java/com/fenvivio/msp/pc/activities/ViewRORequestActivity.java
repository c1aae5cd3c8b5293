/*
 * Shows a paged list of requests for the center, with header labels and a title bar that switch
 * between English and Marathi. onCreate registers the activity both as the app's SMS listener and
 * as a local receiver of "LANGUAGE_CHANGED" broadcasts, then builds the title bar and then the
 * body. The pager is rebuilt from a fresh list at start, on every incoming SMS and on the result
 * for request code 43749. onDestroy undoes both registrations.
 */
package com.fenvivio.msp.pc.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.ReqListPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

import java.util.ArrayList;

public class ViewRORequestActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private TextView txtTitleBarText, txtHeaderCommodity, txtHeaderSeason, txtHeaderStatus,
            txtHeaderReqQty, txtCreatedDate;

    private AppPreferences preferences;
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    /**
     * Backing list for the pager, replaced by a new empty list each time initUI or
     * onMessageReceive calls attachPageItems.
     */
    ArrayList<ModelDeliveryOrderHolder> list;

    // UI
    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private ImageButton titleBarBtnBack;


    // Receiver
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The value defaults to 0 when the extra is absent, and -1 is ignored. Only the
            // Marathi and English keys from Constants are mapped, onto cases 2 and 1 of
            // setupDataLanguageSpecific, so any other value leaves the labels as they are.
            final int language = intent.getIntExtra("language", 0);

            // The label updates touch views, so they are posted with runOnUiThread.
            ViewRORequestActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (language != -1) {
                        if (language == Constants.Language.KEY_MARATHI) {
                            // Marathi
                            setupDataLanguageSpecific(2);
                        } else if (language == Constants.Language.KEY_ENGLISH) {
                            // English
                            setupDataLanguageSpecific(1);
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_req_pages);

        preferences = new AppPreferences(this);
        // Registers this activity with the app class so that onMessageReceive is called for
        // incoming SMS. onDestroy removes it again.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        // This must stay paired with the unregisterReceiver in onDestroy, or the receiver would
        // keep a reference to the destroyed activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("LANGUAGE_CHANGED"));

        // setupActionBar must run before initUI, because initUI applies the language labels, which
        // also write to txtTitleBarText found there.
        setupActionBar();
        initUI();
    }

    // setup action bar
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_view_request);
        setSupportActionBar(toolbar);

        getSupportActionBar().setCustomView(R.layout.layout_req_pages_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_ro_title_bar_txt_title);
        txtTitleBarText.setText(R.string.str_req_list_en_header_title);

        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_ro_title_bar_txt_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onBackClickListener);

        // For example, title text "T" and center ID "C1" give "T - C1".
        String title = txtTitleBarText.getText() + " - " + preferences.getCenterID();
        txtTitleBarText.setText(title);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    // initializing UI
    private void initUI() {
        // initUI can run again from onActivityResult. It looks the views up again, re-applies the
        // stored language and resets the pager to an empty list.
        txtHeaderCommodity = findViewById(R.id.layout_ro_list_header_txt_commodity);
        txtHeaderSeason = findViewById(R.id.layout_ro_list_header_txt_season);
        txtHeaderReqQty = findViewById(R.id.layout_ro_list_header_txt_qty);
        txtHeaderStatus = findViewById(R.id.layout_ro_list_header_txt_status);
        txtCreatedDate = findViewById(R.id.layout_ro_list_header_dispatched_qty);

        pager = findViewById(R.id.layout_ro_list_pager);
        pageIndicator = findViewById(R.id.layout_ro_list_pager_indicator);

        setupDataLanguageSpecific(preferences.getLanguage());
        list = new ArrayList<>();
        attachPageItems(list);
    }

    // setup data to languages
    private void setupDataLanguageSpecific(int message) {
        // Accepts -1 and 1 (both English) and 2 (Marathi); any other value changes nothing. Each
        // case first resets the title to its resource string before appending the center ID, so
        // repeated calls give "T - C1" rather than "T - C1 - C1".
        switch (message) {
            case -1:
                txtTitleBarText.setText(R.string.str_req_list_en_header_title);
                txtHeaderCommodity.setText(R.string.str_ro_list_request_en_comm);
                txtHeaderSeason.setText(R.string.str_ro_list_en_season);
                txtHeaderStatus.setText(R.string.str_ro_list_en_status);
                txtHeaderReqQty.setText(R.string.str_ro_list_en_requested_qty);
                txtCreatedDate.setText(R.string.str_req_list_en_created_date);

                String title = txtTitleBarText.getText() + " - " + preferences.getCenterID();
                txtTitleBarText.setText(title);

                break;

            case 1:
                txtTitleBarText.setText(R.string.str_req_list_en_header_title);
                txtHeaderCommodity.setText(R.string.str_ro_list_request_en_comm);
                txtHeaderSeason.setText(R.string.str_ro_list_en_season);
                txtHeaderStatus.setText(R.string.str_ro_list_en_status);
                txtHeaderReqQty.setText(R.string.str_ro_list_en_requested_qty);
                txtCreatedDate.setText(R.string.str_req_list_en_created_date);

                String title1 = txtTitleBarText.getText() + " - " + preferences.getCenterID();
                txtTitleBarText.setText(title1);

                break;

            case 2:
                txtTitleBarText.setText(R.string.str_req_list_mar_header_title);
                txtHeaderCommodity.setText(R.string.str_ro_list_mar_comm);
                txtHeaderSeason.setText(R.string.str_ro_list_mar_season);
                txtHeaderStatus.setText(R.string.str_ro_list_mar_status);
                txtHeaderReqQty.setText(R.string.str_ro_list_mar_requested_qty);
                txtCreatedDate.setText(R.string.str_req_list_mar_created_date);

                String title2 = txtTitleBarText.getText() + " - " + preferences.getCenterID();
                txtTitleBarText.setText(title2);

                break;
        }
    }

    // attach pager adapter
    private void attachPageItems(ArrayList<ModelDeliveryOrderHolder> list) {

        // A new adapter is built on each call. Rebinding the indicator keeps its dots in step with
        // the new adapter, and the view returns to the first page.
        ReqListPagerAdapter adapter = new ReqListPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);

        pager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 43749 refresh the screen, whatever the result code or
        // data.
        if (requestCode == 43749) {
            initUI();
        }
    }

    @Override
    public void onMessageReceive(int TC) {
        // Every incoming message, whatever its TC, resets the pager to a fresh empty list on the
        // first page.
        list = new ArrayList<>();
        attachPageItems(list);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // The listener is cleared only if it still points to this activity, so a screen that
        // registered itself later keeps its registration.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }
}
