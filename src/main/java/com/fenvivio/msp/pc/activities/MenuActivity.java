package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.MenuPagerAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.LayoutMenuBinding;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.models.ModelMenu;
import com.fenvivio.msp.pc.models.ModelTransactionsMasterData;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.DownloadTransactionsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

/**
 * Home screen reached after login and settings. Shows the menu tiles in pages of 20 through
 * MenuPagerAdapter; a tap is handled by MenuPageFragment, which calls back here for the master
 * and transaction downloads.
 */
public class MenuActivity extends AppCompatActivity {

    private LayoutMenuBinding mBinding;
    private AppPreferences preferences;

    /**
     * The settings screen broadcasts LANGUAGE_CHANGED when it saves, so the tiles are rebuilt.
     */
    private final BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupMenu();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LayoutMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        preferences = new AppPreferences(this);
        setupActionBar();
        setupMenu();
        IntentFilter languageFilter = new IntentFilter(Constants.IntentAction.ACTION_LANGUAGE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mLanguageReceiver, languageFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mLanguageReceiver, languageFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mLanguageReceiver);
        super.onDestroy();
    }

    private void setupActionBar() {
        setSupportActionBar(mBinding.toolbarNewMenu);
        getSupportActionBar().setCustomView(R.layout.layout_menu_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.layout_menu_title_bar_txt_title);
        txtTitle.setText(getString(R.string.app_name) + " - " + Utils.getAppVersion(this));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Builds the tile list from the preferences the master download sets and hands it to the
     * pager. The view-requests tile shows only when the master data makes it visible.
     */
    private void setupMenu() {
        ArrayList<ModelMenu> menuList = new ArrayList<>();
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_bag_receipts, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_BAG_RECEIPT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_farmer_registration, Constants.MENU_ITEM_SERIAL_NUMBER.FARMER_REGISTRATION);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_farmers, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_FARMERS);
        addTile(menuList, R.string.str_actual_menu_lot_collection_en, Constants.MENU_ITEM_SERIAL_NUMBER.LOT_COLLECTION);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_lots, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_LOTS);
        addTile(menuList, R.string.str_menu_screen_en_lbl_duplicate_lots, Constants.MENU_ITEM_SERIAL_NUMBER.DUPLICATE_LOTS);
        addTile(menuList, R.string.str_menu_screen_en_lbl_lot_rejection, Constants.MENU_ITEM_SERIAL_NUMBER.LOT_REJECTION);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_rejected_lots, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_REJECTED_LOT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_new_lot_collection, Constants.MENU_ITEM_SERIAL_NUMBER.LOT_COLLECTION_ASSAYING);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_new_lots, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_LOT_COLLECTION_ASSAYING);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_inventory, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_INVENTORY);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_bag_inventory, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_BAG_INVENTORY);
        if (preferences.getIsViewReqVisible()) {
            addTile(menuList, R.string.str_menu_screen_en_lbl_view_requests, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_REQUEST_LIST);
        }
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_ro_list, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_RO_LIST);
        addTile(menuList, R.string.str_menu_screen_en_lbl_dispatch_entry, Constants.MENU_ITEM_SERIAL_NUMBER.DISPATCH_ENTRY);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_dispatches, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_DISPATCHES);
        addTile(menuList, R.string.str_menu_screen_en_lbl_daily_summary, Constants.MENU_ITEM_SERIAL_NUMBER.DAILY_SUMMARY);
        addTile(menuList, R.string.str_menu_screen_en_lbl_dispatch_summary, Constants.MENU_ITEM_SERIAL_NUMBER.DISPATCH_SUMMARY);
        addTile(menuList, R.string.str_menu_screen_en_lbl_download_master, Constants.MENU_ITEM_SERIAL_NUMBER.DOWNLOAD_MASTER);
        addTile(menuList, R.string.str_menu_screen_en_lbl_download_txn, Constants.MENU_ITEM_SERIAL_NUMBER.DOWNLOAD_TXN);
        addTile(menuList, R.string.str_menu_screen_en_lbl_center_report, Constants.MENU_ITEM_SERIAL_NUMBER.CENTER_REPORT);
        addTile(menuList, R.string.str_actual_menu_farmer_scheduling_en, Constants.MENU_ITEM_SERIAL_NUMBER.FARMER_SCHEDULING);
        addTile(menuList, R.string.str_menu_screen_en_lbl_gunny_bag_deposit, Constants.MENU_ITEM_SERIAL_NUMBER.GUNNY_BAG_DEPOSIT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_view_farmer_photos, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_FARMER_PHOTOS);
        addTile(menuList, R.string.str_menu_screen_en_lbl_summary_report, Constants.MENU_ITEM_SERIAL_NUMBER.VIEW_SUMMARY_REPORT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_qr_code_scanner, Constants.MENU_ITEM_SERIAL_NUMBER.QR_CODE_SCANNER);
        addTile(menuList, R.string.str_menu_screen_en_lbl_bulk_qr_code_generator, Constants.MENU_ITEM_SERIAL_NUMBER.BULK_QR_CODE_GENERATOR);
        addTile(menuList, R.string.str_menu_screen_en_lbl_scanned_gunny_bag_inventory, Constants.MENU_ITEM_SERIAL_NUMBER.SCANNED_GUNNY_BAG_INVENTORY);
        addTile(menuList, R.string.str_menu_screen_en_lbl_settings, Constants.MENU_ITEM_SERIAL_NUMBER.SETTINGS);
        addTile(menuList, R.string.str_menu_screen_en_lbl_support, Constants.MENU_ITEM_SERIAL_NUMBER.SUPPORT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_exit, Constants.MENU_ITEM_SERIAL_NUMBER.EXIT);
        addTile(menuList, R.string.str_menu_screen_en_lbl_logout, Constants.MENU_ITEM_SERIAL_NUMBER.LOG_OUT);

        mBinding.layoutMenuGridPager.setAdapter(new MenuPagerAdapter(this, getSupportFragmentManager(), menuList));
        mBinding.layoutMenuPagerIndicator.setViewPager(mBinding.layoutMenuGridPager);
    }

    private void addTile(ArrayList<ModelMenu> menuList, int label, int serialNumber) {
        menuList.add(new ModelMenu(getString(label), serialNumber));
    }

    /**
     * Tile 19: downloads the master data (TC 9001), going through the route servers when the
     * business server does not know this instance.
     */
    public void processMasterDatadownload() {
        if (!Utils.isNetworkAvailable(this)) {
            DialogUtils.getSimpleDialog(this, R.string.app_name, R.string.app_err_network_unavailable).show();
            return;
        }
        new DownloadMasterTask(this, new DownloadCallback(true, false))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Tile 20: downloads the transactions changed since the last sync dates (TC 9022), with the
     * same route retry as the master download.
     */
    public void executeDownloadTrans() {
        if (!Utils.isNetworkAvailable(this)) {
            DialogUtils.getSimpleDialog(this, R.string.app_name, R.string.app_err_network_unavailable).show();
            return;
        }
        new DownloadTransactionsTask(this, new DownloadCallback(false, false))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Re-registers through RouteTask, which then runs the download once more.
     */
    private void executeRouteProcess(boolean isMaster) {
        AsyncTask task = isMaster ? new DownloadMasterTask(this, new DownloadCallback(true, true))
                : new DownloadTransactionsTask(this, new DownloadCallback(false, true));
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalRecord, int getRecord) {
            }

            @Override
            public void onError(int transErrCode, String errMsg) {
                showError(transErrCode, errMsg);
            }

            @Override
            public void onComplete(Object result) {
            }
        }, task, new Void[]{}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * 542 logs the user out after the notice; any other error is shown as it came.
     */
    private void showError(int transErrCode, String errMsg) {
        if (transErrCode == 542) {
            String message = errMsg;
            if (TextUtils.isEmpty(message) || errMsg.equalsIgnoreCase("null")) {
                message = "";
            }
            DialogUtils.getSimpleDialog(this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                    if (isActionConfirmed)
                        Utils.logoutFromApplication(MenuActivity.this);
                }
            }).show();
        } else {
            DialogUtils.getSimpleDialog(this, R.string.app_name, errMsg).show();
        }
    }

    /**
     * Callback of both downloads. 915 or -9999 (instance unknown, server down) goes through the
     * route process once; -45632 offers a retry; success tells the user and, for the master data,
     * rebuilds the tiles from the flags it set.
     */
    private class DownloadCallback implements RequestCallback {
        private final boolean isMaster;
        private final boolean isRouted;
        private boolean isNeedToCallRoute = false;
        private ProgressDialog progressDialog;

        DownloadCallback(boolean isMaster, boolean isRouted) {
            this.isMaster = isMaster;
            this.isRouted = isRouted;
        }

        @Override
        public void onStart() {
            progressDialog = new ProgressDialog(MenuActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onProgress(int totalRecord, int getRecord) {
        }

        @Override
        public void onError(int transErrCode, String errMsg) {
            if ((transErrCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transErrCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) && !isRouted) {
                isNeedToCallRoute = true;
            } else {
                showError(transErrCode, errMsg);
            }
        }

        @Override
        public void onComplete(Object result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            if (isNeedToCallRoute) {
                NetworkUtils.resetBusinessSocket();
                executeRouteProcess(isMaster);
                return;
            }
            int transCode = 0;
            String status = null;
            if (result instanceof ModelMasterData) {
                transCode = ((ModelMasterData) result).getTransCode();
                status = ((ModelMasterData) result).getStatus();
            } else if (result instanceof ModelTransactionsMasterData) {
                transCode = ((ModelTransactionsMasterData) result).getTransCode();
                status = ((ModelTransactionsMasterData) result).getFailureStatus();
            }
            if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                DialogUtils.getSimpleDialog(MenuActivity.this, R.string.app_name, status, "Retry", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if (isActionConfirmed) {
                            NetworkUtils.resetBusinessSocket();
                            if (isMaster)
                                processMasterDatadownload();
                            else
                                executeDownloadTrans();
                        }
                    }
                }).show();
            } else if (transCode == 9001) {
                setupMenu();
                DialogUtils.getSimpleDialog(MenuActivity.this, R.string.app_name, "Master data downloaded successfully.").show();
            } else if (transCode == 9022) {
                DialogUtils.getSimpleDialog(MenuActivity.this, R.string.app_name, "Transactions downloaded successfully.").show();
            }
        }
    }
}
