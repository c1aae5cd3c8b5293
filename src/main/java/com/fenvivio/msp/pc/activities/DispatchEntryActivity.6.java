package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.tasks.SendDispatchEntryTask;
import com.fenvivio.msp.pc.tasks.sms.SendDispatchentrySMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Screen for entering a dispatch and sending it to the server. When no network is available and
 * the state requires it, the entry is sent by SMS instead.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private AppPreferences preferences = null;
    private AutoCompleteTextView edtState, edtWarehouse;
    private EditText edtQty, edtNoOfBags, edtGrossQty, edtOldGunnyBags, edtNewGunnyBags, edtVehicleNo;
    private int erridBagType;
    private Spinner spnCommodity, spnDispatchFrom, spnDispatchTo, spnBagType, spnSeasonId;
    /**
     * mMode takes the values "mode_new", "mode_edit" and "mode_view". It is changed after send
     * results and then applied by updateUI.
     */
    private String mMode = "mode_new", stateCode, warehouseCode;
    private ModelDispatchEntry entryItem;
    private int erridDispatchTo;
    private ModelDeliveryOrderHolder roDetails;
    /**
     * QR codes scanned for the lot. When non-empty, the count must equal the number of bags for
     * the QR check to pass.
     */
    private ArrayList<String> lotQrList;
    private TextView txtTitleBarText;
    String str_dis_entry_en_lbl_err_no_bags, str_dis_entry_en_lbl_err_dis_net_qty, str_dis_entry_en_lbl_err_dis_qty, str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty, str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero, str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero, str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero;

    /**
     * To execute the API to send data to server
     *
     * @param entry The ModelDispatchEntry object
     */
    private void executeDispatchProcess(final ModelDispatchEntry entry) {

        if (entry != null) {
            if (lotQrList.size() > 0) {
                // Joins the scanned QR codes with a backtick separator and no trailing separator,
                // e.g. ["A","B","C"] becomes "A`B`C". The QR list is set only when at least one
                // code was scanned; the task runs either way.
                StringBuilder qrListStringBuilder = new StringBuilder();
                for (int i = 0; i < lotQrList.size(); i++) {
                    if (i == lotQrList.size() - 1) {
                        qrListStringBuilder.append(lotQrList.get(i));
                    } else {
                        qrListStringBuilder.append(lotQrList.get(i));
                        qrListStringBuilder.append("`");
                    }
                }
                entry.setQRList(qrListStringBuilder.toString());
            }
        }

        new SendDispatchEntryTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog cannot be cancelled, so the user cannot interact with the form while
                // the request is running.
                progressDialog = new ProgressDialog(DispatchEntryActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                final String[] dispatchDetails = (String[]) object;
                if (dispatchDetails != null) {
                    // The first element is parsed as the server's result code and throws if it is
                    // not numeric. 9005 means the entry was accepted, and the second element then
                    // holds the dispatch id. Any code other than 9005 or 934 leaves the screen
                    // unchanged.
                    if (Integer.parseInt(dispatchDetails[0]) == 9005) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch entry sent successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // The dispatch id is stored before the mode flips to view, so
                                // updateUI and the totals see the confirmed entry.
                                entryItem.setDispatchId(dispatchDetails[1]);
                                entryItem.setStatus("CONFIRMED");
                                setDispatchId();
                                mMode = "mode_view";
                                updateUI();
                                setTotalSavedQty();
                            }
                        }).show();
                    } else if (Integer.parseInt(dispatchDetails[0]) == 934) {
                        // Code 934 moves straight to view mode without a confirmation dialog and
                        // without storing a dispatch id.
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // For 915 and -9999 the business socket is reset first, and the same entry is then
                // passed to executeRouteProcess without any dialog.
                if ((transCode == 915) || (transCode == -9999)) {
                    NetworkUtils.resetBusinessSocket();
                    executeRouteProcess(entry);

                } else if (transCode == -45632) {
                    // This retry path resends entryItem, not the entry this task was started with.
                    // Without a network it falls back to SMS only if the state requires SMS;
                    // otherwise it reports that the network is unavailable.
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                    executeDispatchProcess(entryItem);
                                } else {
                                    if (preferences.getIsStateSMSRequired())
                                        executeSendDispatchEntrySMSProcess(entryItem);
                                    else {
                                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();

                } else if (transCode == 542) {
                    // This is to handle the logout option
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(DispatchEntryActivity.this);
                        }
                    }).show();
                } else {
                    // If errorMsg is null, trim() throws. The exception is logged, no dialog is
                    // shown, and the mode still switches to edit.
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {

                        Logger.log(ex);
                    }
                    // The mode is switched back to edit here, but updateUI is not called on this
                    // path.
                    mMode = "mode_edit";

                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entry);
    }

    /**
     * to execute the process to send dispatch entry using SMS
     *
     * @param entry The {@link ModelDispatchEntry} object
     */
    private void executeSendDispatchEntrySMSProcess(final ModelDispatchEntry entry) {
        // Only onComplete changes state. After the success dialog is confirmed, the screen moves
        // to view mode.
        SendDispatchentrySMSTask task = new SendDispatchentrySMSTask(this, new OnSMSTaskListener() {

            @Override
            public void onComplete() {
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Data Sent Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }).show();
            }

            @Override
            public void onSent() {
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entry);
    }

    /**
     * Validates the form inputs and, when requested, the scanned QR codes.
     */
    private boolean isValid(boolean scanQr) {
        // Empty fields stay at 0, so the "<= 0" checks further down also catch them.
        double qty = 0, grossQty = 0, noOfBags = 0;

        if (!TextUtils.isEmpty(edtQty.getText().toString())) {
            qty = Double.parseDouble(edtQty.getText().toString());
        }

        if (!TextUtils.isEmpty(edtGrossQty.getText().toString())) {
            grossQty = Double.parseDouble(edtGrossQty.getText().toString());
        }

        if (!TextUtils.isEmpty(edtNoOfBags.getText().toString())) {
            noOfBags = Double.parseDouble(edtNoOfBags.getText().toString());
        }

        if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
            stateCode = DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(edtWarehouse.getText().toString().trim())) {
            // When a delivery order is loaded, it decides the destination: type "ML" takes the
            // mill id, and every other type takes the warehouse code.
            if ((roDetails != null) && (!TextUtils.isEmpty(roDetails.getDeliveryOrderId()))) {
                if ("ML".equalsIgnoreCase(roDetails.getDestinationType())) {
                    warehouseCode = roDetails.getMillId();
                } else if ("WH".equalsIgnoreCase(roDetails.getDestinationType())){
                    warehouseCode = roDetails.getWarehouseCode();
                } else {
                    warehouseCode = roDetails.getWarehouseCode();
                }
            } else {
                if (spnDispatchTo != null && spnDispatchTo.getSelectedItemPosition() != 0) {
                    if (edtWarehouse != null && !TextUtils.isEmpty(edtWarehouse.getText().toString())) {
                        // Without a delivery order, the destination is looked up by the text
                        // before the first "-" in the warehouse field and the selected dispatch-to
                        // type. Only the first match is used.
                        ArrayList<ModelMillWarehouseCode> warehouseDispatchTo = DatabaseUtils.getAutoDispatchToList(this, edtWarehouse.getText().toString().split("-")[0], spnDispatchTo.getSelectedItem().toString());
                        if (warehouseDispatchTo.size() != 0) {
                            if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("WH")) {
                                warehouseCode = warehouseDispatchTo.get(0).getWarehouse_code();
                            } else if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("ML")) {
                                warehouseCode = warehouseDispatchTo.get(0).getMill_code();
                            }
                        }
                    }
                }
            }
        }
        double nbags = 0, obags = 0, nebags = 0;
        // Parsing stops at the first empty or non-numeric field, leaving the remaining counts at
        // 0. The emptiness checks below report such fields before the sum check is reached.
        try {
            nbags = Double.parseDouble(edtNoOfBags.getText().toString());
            obags = Double.parseDouble(edtOldGunnyBags.getText().toString());
            nebags = Double.parseDouble(edtNewGunnyBags.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checks run in this order, and only the first failing rule is shown. Spinner position 0
        // is the unselected placeholder.
        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_land_details_en_err_land_state).show();
        } else if (spnDispatchFrom.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please select dispatch From Selection").show();
        } else if (TextUtils.isEmpty(stateCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_registration_en_lbl_err_incorrect_state).show();
        } else if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_land_details_en_err_comm).show();
        } else if (spnSeasonId.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_menu_screen_en_lbl_dispatch_entry_season_id).show();
        } else if (TextUtils.isEmpty(edtWarehouse.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter Dispatch destination.").show();
        } else if (TextUtils.isEmpty(warehouseCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter valid destination").show();
        } else if (spnBagType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, erridBagType).show();
        } else if (TextUtils.isEmpty(edtNoOfBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_no_bags).show();
        } else if (TextUtils.isEmpty(edtOldGunnyBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter no. of old gunny bags.").show();
        } else if (TextUtils.isEmpty(edtNewGunnyBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter no. of new gunny bags.").show();
        } else if (nbags != (obags + nebags)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Total gunny bags should be equal to total No. of Bags").show();
        } else if (TextUtils.isEmpty(edtVehicleNo.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter vehicle number.").show();
        } else if (TextUtils.isEmpty(edtQty.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_qty).show();
        } else if (TextUtils.isEmpty(edtGrossQty.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty).show();
        } else if (qty <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero).show();
        } else if (grossQty <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero).show();
        } else if (grossQty < qty) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty).show();
        } else if (noOfBags <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero).show();
        } else {
            // The dispatch-to selection is checked only after every other field has passed.
            if (spnDispatchTo.getSelectedItemPosition() != 0) {
                if (scanQr) {
                    // QR rules apply only when scanQr is set. If QR is required and mandatory, at
                    // least one scan is needed. If it is required but optional, an empty list
                    // passes. A mandatory flag without the required flag is rejected.
                    String qrManFlag = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
                    String qrReqFlag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
                    if (qrReqFlag.equalsIgnoreCase("Y") && qrManFlag.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                        DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en, "Please Scan QR").show();
                        return false;
                    } else if (qrReqFlag.equalsIgnoreCase("Y") && qrManFlag.equalsIgnoreCase("N") && lotQrList.isEmpty()) {
                        return true;
                    } else if (qrReqFlag.equalsIgnoreCase("N") && qrManFlag.equalsIgnoreCase("Y")) {
                        DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en, "Please Enable QR Flag").show();
                        return false;
                    } else if (!edtNoOfBags.getText().toString().equals(String.valueOf(lotQrList.size())) && lotQrList.size() > 0) {
                        lotQrList.clear();
                        DialogUtils.getSimpleDialog(this, "Lot Collection", "Bag Count Doesn't match with Qr Count.Please Scan Again").show();
                        return false;
                    } else {
                        return true;
                    }
                }
                return true;
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, erridDispatchTo).show();
            }
        }
        return false;
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_dispatch_entry);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        ImageButton btnActionBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        // The listener is read at this point, so it must be assigned before initActionBar runs; a
        // later assignment does not reach the button.
        btnActionBack.setOnClickListener(onCancelClickListener);
        // Appends the center ID to the layout's title text, e.g. title "T" with center "C01"
        // becomes "T - C01".
        String titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
        txtTitleBarText.setText(titleText);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onCancelClickListener;
}
