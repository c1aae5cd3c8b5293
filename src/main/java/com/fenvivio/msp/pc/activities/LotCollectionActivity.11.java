/*
 * Prints a lot record on a Bluetooth receipt printer and supports lot entry with assay, rate and
 * amount checks. Printing first makes sure Bluetooth is on and, from Android 12, that connect
 * permission is held. If the app object holds no printer, it runs a timed discovery and loads
 * printer info, then asks for a copy count and runs a print task that marks the lot as printed in
 * the database. Assay values are read from parallel view arrays, and commodity lookups all key on
 * the commodity spinner's selected text. Each resume checks that automatic time is on.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.epson.epos2.discovery.Discovery;
import com.epson.epsonio.DeviceInfo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.printer.PrinterInfoAsyncTask;
import com.fenvivio.msp.pc.printer.PrinterInfoCallback;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.tasks.PrintTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Starts as "mode_new". A successful print sets it to "mode_printed" unless it is "mode_view",
     * which leaves the stored status as it was.
     */
    private String mMode = "mode_new";
    /**
     * The lot that startPrinting sends to PrintTask, and whose lot, farmer and season ids pick the
     * row whose status is updated. The permission callback also passes it when it retries a print.
     */
    private ModelLot entryItem;


    private Spinner spnCommodity;


    /**
     * Passed as the message argument to getSimpleDialog when isRateAvailable finds the rate
     * undefined; the next field is used the same way when the rate has expired.
     */
    private int str_farmer_registration_mar_lbl_err_rate_not_def;
    private int str_farmer_registration_mar_lbl_err_rate_expired;

    private AlertDialog alertDialog;

    /**
     * scan() calls this finder with no null check, so it must be assigned before a print that
     * needs discovery.
     */
    private FindPrinter mFindPrinter = null;
    /**
     * Number of copies passed to PrintTask. The copy dialog overwrites it, and it keeps the last
     * chosen value for later prints.
     */
    private int m_No_Copies = 1;
    private String strSearchingForPrinter;
    private String strPrinterNotFoundPleaseTryAgain;
    private String strSaveAsPdf;
    private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;
    /**
     * Chooses which retry dialog appears after discovery finds nothing: with a save-as-PDF option
     * or a plain message.
     */
    boolean isPDFSupported;

    private LinearLayout layoutAssayParams;
    /**
     * Parallel to lotAssayParamVals, so index i names the field that isAssayParamValid reports as
     * empty.
     */
    private TextView[] lotAssayParamNames;
    private EditText[] lotAssayParamVals;
    /**
     * Read by getAssayingParamValues. Entry i must line up with segment i of the commodity's range
     * string whenever it is a Spinner.
     */
    private View[] lotAssayParamValsNew;
    private String lotAssayingParamKeys;
    private String strAssayParameter;
    private String strIsEmpty;
    private String strSyncNow, strCancel, strPleaseSyncDateTime;
    /**
     * Recorded on each print request; the permission callback resets it to 0 when it retries.
     */
    private int singlePrintPosition;

    /**
     * Picks one of three paths. With no cached printer and Bluetooth on, it scans. With Bluetooth
     * off, it requests permission or asks the system to enable Bluetooth. With a cached printer
     * and Bluetooth on, it goes straight to the copy dialog and prints.
     */
    public void performEpsonPrint(final int position, final ModelLot lot) {
        singlePrintPosition= position;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null printer in the app object means no printer is known yet, so discovery has to run.
        if (UMPPCPaddyProApp.getPrinter()==null) {
            if (bluetoothAdapter.isEnabled()) {

                scan();
            } else {
                // The BLUETOOTH_CONNECT runtime permission exists only from API 31 (S). On older
                // versions the enable request is sent without a permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the one onRequestPermissionsResult matches, and it
                        // re-enters performEpsonPrint once permission is granted.
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.BLUETOOTH_CONNECT}, 1); // Request permission
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Shows the system prompt to turn Bluetooth on, with 8687 as the request
                        // code.
                        startActivityForResult(intent, 8687);
                    }
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 8687);
                }
            }
        } else {
            // A printer is cached but the adapter is off, so it takes the same enable path as
            // above and skips discovery.
            if (!bluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.BLUETOOTH_CONNECT}, 1); // Request permission
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, 8687);
                    }
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 8687);
                }
            } else {
                // The dialog passes the chosen copy count to onConfirmedAction as a String;
                // onConfirmed is left empty.
                DialogUtils.getPrintConfirmationDialog(LotCollectionActivity.this, new PrintAlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {
                    }

                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copy = (String) f_Object;
                                // For example, "2" gives two copies. Text that is not a number
                                // makes parseInt throw NumberFormatException.
                                m_No_Copies = Integer.parseInt(copy);
                            }
                            // Prints with the printer information cached in the app object.
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                        }
                    }
                }).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0) {
                // The last Bluetooth permission in the result decides
                boolean bluetoothPermission = false;

                // For example, with CONNECT granted and then SCAN denied, the flag ends false.
                // Permissions that are not Bluetooth ones leave it unchanged.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }

                }
                // Once permission is granted, it prints position 0 with entryItem if Bluetooth is
                // on; otherwise it asks the system to enable Bluetooth.
                if (bluetoothPermission) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter.isEnabled()) {
                        singlePrintPosition = 0;
                        performEpsonPrint(0, entryItem);
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Checks the permission again right before the call; if it is still
                        // missing, nothing further happens.
                        if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivityForResult(intent, 8687);
                    }

                }
            }

        }
    }

    /**
     * Shows a cancelable progress dialog and registers a result listener on the finder. It then
     * schedules a stop after 8000 ms and starts the search. If the start fails, a background
     * thread keeps retrying.
     */
    private void scan() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        runOnUiThread(() -> {
            progressDialog.setCancelable(true);
            progressDialog.setMessage(strSearchingForPrinter);
            progressDialog.show();
        });


        // Filter and interval values are passed to the finder as they are.
        mFindPrinter.setFilter(258);
        mFindPrinter.setInterval(100);
        // The listener can run off the main thread, so dismissing the dialog and printing are
        // posted to the UI thread.
        mFindPrinter.registFindPrinterListener((deviceInfoList) -> {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null list means nothing was found and the retry dialog is shown. Otherwise the
            // result is printed and the search is stopped.
            if (deviceInfoList == null) {
                retry();
            } else {

                runOnUiThread(()-> {
                    print(deviceInfoList);
                });
                mFindPrinter.stopFindPrinter();

            }

        });
        // Handler's no-argument constructor binds to the calling thread's Looper, so the 8000 ms
        // stop runs on the thread that called scan.
        Handler handler = new Handler();
        // Discovery is stopped and the dialog dismissed after 8 seconds whether or not a printer
        // was found. Exceptions here are only logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Discovery.stop();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    Logger.log(e);
                }

            }
        }, 8000L);

        // When the first start fails, a new thread calls startFindPrinter every 500 ms. The loop
        // ends only when a start succeeds, and interrupts do not stop it.
        if (!mFindPrinter.startFindPrinter()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mFindPrinter.startFindPrinter()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            thread.start();
        }
    }

    /**
     * Always posts to the UI thread, because it is called from the finder's listener.
     */
    final void retry() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPDFSupported) {
                    // The listener acts only on the negative button, the save-as-PDF choice, which
                    // calls saveAsDocument.
                    DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, "OK", strSaveAsPdf, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (!isActionConfirmed) {
                                saveAsDocument();
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strPrinterNotFoundPleaseTryAgain).show();
                }
            }
        });
    }

    /**
     * Loads the found device's details in PrinterInfoAsyncTask, with the false flag as shown, and
     * then offers the copy dialog.
     */
    final void print(final DeviceInfo deviceInfo) {
        new PrinterInfoAsyncTask(this, new PrinterInfoCallback() {
            @Override
            public void printerInfoCallback(int taskId, int result, PrinterInformation resultPrinterInfo) {
                // Caches the returned info in the app object; startPrinting reads it back from
                // there.
                UMPPCPaddyProApp.setPrinterInformation(resultPrinterInfo);
                DialogUtils.getPrintConfirmationDialog(LotCollectionActivity.this, new PrintAlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {

                    }

                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copy = (String) f_Object;
                                m_No_Copies = Integer.parseInt(copy);
                            }
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                        }
                    }
                }).show();
            }
        }, deviceInfo,false).execute(new Void[0]);
    }


    /**
     * Runs PrintTask on the shared thread-pool executor for entryItem with the copy count. Only
     * onComplete has logic: a Boolean true result updates the mode and status, then refreshes the
     * views.
     */
    private void startPrinting(PrinterInformation resultPrinterInfo) {
        new PrintTask(this, entryItem,true, m_No_Copies, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int reqCode, String errorMsg) {
            }

            @Override
            public void onComplete(Object object) {
                // A null or false result leaves the mode, the database and the views unchanged.
                if(object!=null){
                    if ((boolean)object){
                        //Print success
                        if (!mMode.equalsIgnoreCase("mode_view")) {
                            mMode = "mode_printed";
                            try {
                                // A database failure is swallowed, so mMode is already
                                // "mode_printed" even if the status row was not updated.
                                DatabaseUtils.UpdateGateEntryStatus(LotCollectionActivity.this,"PRINTED", entryItem.getLotId(), entryItem.getFarmerId(), entryItem.getSeasonId());
                            } catch (Exception e) {
                            }
                        }
                        // Runs after every successful print, including in "mode_view".
                        handleViews();
                    }

                }
            }

            @Override
            public void onProgress(int progress, int max) {
            }



        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resultPrinterInfo);
    }

    /**
     * Expects each child to be a LinearLayout whose first child is a TableLayout. That table's
     * first TableRow must hold a RelativeLayout at index 1, with the label at 0 and the input at
     * 1. Any other layout fails with a ClassCastException.
     */
    private void setAssayParamEditable(boolean f_shouldEditable) {
        int count = layoutAssayParams.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout container = (LinearLayout) layoutAssayParams.getChildAt(i);
            TableLayout view = (TableLayout) container.getChildAt(0);
            TableRow firstRow = (TableRow) view.getChildAt(0);
            RelativeLayout secondRowRelativeLayout = (RelativeLayout) firstRow.getChildAt(1);
            View textAssayParameter = secondRowRelativeLayout.getChildAt(0);
            View assayParameter = secondRowRelativeLayout.getChildAt(1);
            textAssayParameter.setEnabled(f_shouldEditable);
            assayParameter.setEnabled(f_shouldEditable);
        }
        // Redraws the list so the enabled state shows at once.
        layoutAssayParams.invalidate();
    }



    private String getAssayingParamKeys() {
        return lotAssayingParamKeys;
    }

    /**
     * Builds one '#'-terminated field per parameter. A spinner adds the value part of its selected
     * "value-key" entry, a filled EditText adds its text, and an empty field adds a space. For
     * example, a spinner on position 2 of "A-1,B-2" followed by an empty text field gives "B# #".
     */
    private String getAssayingParamValues() {
        StringBuilder sAssayingParamValues = new StringBuilder();
        String assayParamTemp = DatabaseUtils.getAssayParamsRanges(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
        // A missing range string becomes empty, and splitting it gives one empty segment.
        if (assayParamTemp == null)
            assayParamTemp = "";
        String[] spinnerAssayParamRange = assayParamTemp.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        String temp[], spinnerValues[], spinnerkeys[];

        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            if (lotAssayParamValsNew[i] instanceof Spinner) {

                temp = spinnerAssayParamRange[i].split(",");
                spinnerValues = new String[temp.length];
                spinnerkeys = new String[temp.length];

                for (int ii = 0; ii < temp.length; ii++) {
                    try {
                        // For an entry with no '-', the value is still stored, because index 0 is
                        // read before index 1 throws. The key stays null and the exception is
                        // printed.
                        spinnerValues[ii] = temp[ii].split("-")[0];
                        spinnerkeys[ii] = temp[ii].split("-")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Spinner spinner = (Spinner) lotAssayParamValsNew[i];

                // Position 0 counts as no choice, so position p maps to value p-1.
                if (spinner.getSelectedItemPosition() != 0) {
                    sAssayingParamValues.append(spinnerValues[spinner.getSelectedItemPosition() - 1]);
                } else {

                    sAssayingParamValues.append(" ");
                }


            } else if (lotAssayParamValsNew[i] instanceof EditText) {
                EditText edtAssayParam = (EditText) lotAssayParamValsNew[i];
                if (!TextUtils.isEmpty(edtAssayParam.getText().toString()))
                    sAssayingParamValues.append(edtAssayParam.getText().toString());
                else sAssayingParamValues.append(" ");
            }


            // The separator follows every field, including the last one.
            sAssayingParamValues.append("#");
        }
        Logger.log(sAssayingParamValues.toString());
        return sAssayingParamValues.toString();
    }

    /**
     * Returns true at once when assaying is not mandatory for the commodity or the field array is
     * null. Otherwise it stops at the first non-null empty field, shows that parameter's name in a
     * dialog, and returns false.
     */
    private boolean isAssayParamValid() {
        boolean isEnteredAssayParamsValid = true;
        int errIdx = -1;

        boolean isAssayingMandatory = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
        if (!isAssayingMandatory)
            return isEnteredAssayParamsValid;
        if (lotAssayParamVals != null)
            for (int i = 0; i < lotAssayParamVals.length; i++) {
                if (lotAssayParamVals[i] != null && TextUtils.isEmpty(lotAssayParamVals[i].getText().toString())) {
                    isEnteredAssayParamsValid = false;
                    errIdx = i;
                    break;
                }
            }

        if (errIdx != -1 && isAssayingMandatory) {
            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strAssayParameter + lotAssayParamNames[errIdx].getText().toString() + strIsEmpty).show();
        }


        return isEnteredAssayParamsValid;
    }

    private void handleInvalidVersionProcess() {
        finish();
    }

    private BigDecimal calculatePrice(double f_GrRate) {
        BigDecimal f_Result;
        // On the -1 or -2 rate path the result is this zero, with scale 0, not 0.00.
        f_Result = new BigDecimal(0.0);
        // Locks the activity instance, the same lock calculateAmt uses.
        synchronized (this) {
            double new_Rate_temp = 0.0;

            new_Rate_temp = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            // Rates of -1 and -2 leave the price at zero
            if (new_Rate_temp != -1 && new_Rate_temp != -2)
                f_Result = new BigDecimal(new_Rate_temp * f_GrRate).setScale(2, RoundingMode.HALF_UP);

        }
        return f_Result;
    }

    /**
     * A rate of -2 shows the not-defined message. Otherwise it loads the rate's start and end
     * dates. Both empty counts as available. Only one empty gives the not-defined message. When
     * both are present, the literal "null" in either counts as available; otherwise today must lie
     * strictly between the two dates, or the expired message is shown.
     */
    private boolean isRateAvailable() {
        Boolean isRateAvailable = false;
        String sRateEffectiveFrom = null, sRateExpiryDate = null;

        //Current date
        String sCurrentDate = null;
        try {
            sCurrentDate = Utils.getDate();
        } catch (Exception e) {
        }
        // Only -2 is handled apart here; any other value, -1 included, goes on to the date checks.
        double new_Rate_temp = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());

        if (new_Rate_temp == -2) {
            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_not_def).show();
        } else {
            //Rate effective from
            try {
                sRateEffectiveFrom = DatabaseUtils.getCommodityRateEffectiveFromDateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e1) {
            }
            //Rate expiry date
            try {
                sRateExpiryDate = DatabaseUtils.getCommodityRateExpiryDateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e1) {
            }

            try {
                if ((!TextUtils.isEmpty(sRateEffectiveFrom)) && (!TextUtils.isEmpty(sRateExpiryDate))) {
                    //Check the rate is expired or not.
                    try {
                        if ((!sRateEffectiveFrom.equalsIgnoreCase("null")) &&
                                (!sRateExpiryDate.equalsIgnoreCase("null"))) {
                            // Date.after and Date.before are strict, so a current date equal to
                            // either bound counts as outside the range. A parse exception is
                            // caught below and returns false with no dialog.
                            if (((Utils.toDate(sCurrentDate)).after(Utils.toSQLiteDate(sRateEffectiveFrom))) &&
                                    ((Utils.toDate(sCurrentDate)).before(Utils.toSQLiteDate(sRateExpiryDate)))) {
                                isRateAvailable = true;
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_expired).show();
                            }
                        } else {
                            isRateAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log(e);
                    }
                } else if ((TextUtils.isEmpty(sRateEffectiveFrom)) && (TextUtils.isEmpty(sRateExpiryDate))) {
                    isRateAvailable = true;
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_not_def).show();
                }
            } catch (Exception f_Exp) {
            }
        }
        return isRateAvailable;
    }

    /**
     * The product is computed as a double and then rounded half-up to two places. For example,
     * 61.5 × 2.5 gives 153.75, and 0.1 × 3 (0.30000000000000004) gives 0.30.
     */
    private BigDecimal calculateAmt(double price, double grWeight) {
        BigDecimal largeValuePrice = new BigDecimal(0.00);
        synchronized (this) {
            largeValuePrice = new BigDecimal(price * grWeight).setScale(2, RoundingMode.HALF_UP);
        }
        return largeValuePrice;
    }

    @Override
    public boolean onKeyDown(int f_KeyCode, KeyEvent f_Event) {
        // Back finishes the activity, and the event is still passed to the superclass, whose
        // result is returned.
        if (f_KeyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }// f_KeyCode == KeyEvent.KEYCODE_BACK
        return super.onKeyDown(f_KeyCode, f_Event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the sync dialog built by getConfirmationDialog before checking again, so
        // returning from date settings does not stack another copy.
        if (alertDialog != null)
            alertDialog.dismiss();

        getFlag(this);
    }

    /**
     * From API 17 it reads Settings.Global.AUTO_TIME, and a read failure leaves the flag at 0,
     * which counts as off. When off, "Sync Now" opens date settings with request code 7878 and
     * "Cancel" finishes the activity. Older versions compare Settings.System AUTO_TIME with "0"
     * and use getConfirmationDialog.
     */
    private void getFlag(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            int flag = 0;
            try {
                flag = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
            }
            if (flag == 0) {
                DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if (isActionConfirmed) {
                            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(intent, 7878);
                            Date now = new Date(System.currentTimeMillis());
                        } else {
                            finish();
                        }
                    }
                }).show();

            }
            Date now = new Date(System.currentTimeMillis());
        } else {
            if (android.provider.Settings.System.getString(context.getContentResolver(),
                    android.provider.Settings.System.AUTO_TIME).contentEquals("0"))
                getConfirmationDialog(context).show();
            Date now = new Date(System.currentTimeMillis());
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, titled with the app name, whose buttons open date
     * settings or finish the activity. It is stored in alertDialog so that onResume can dismiss
     * it.
     */
    private AlertDialog getConfirmationDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R
                .string.app_name));
        builder.setMessage(strPleaseSyncDateTime);
        builder.setPositiveButton(strSyncNow,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        startActivityForResult(intent, 7878);
                        Date now = new Date(System.currentTimeMillis());
                    }
                });
        builder.setNegativeButton(strCancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog = builder.create();
        return alertDialog;
    }

}
