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
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.epson.epsonio.DeviceInfo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.printer.FindPrinterListenerInterface;
import com.fenvivio.msp.pc.printer.PrinterInfoAsyncTask;
import com.fenvivio.msp.pc.printer.PrinterInfoCallback;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.tasks.PrintDispatchDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendDispatchEntryTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;
    private String strSaveAsPdf;

    private Spinner spnCommodity;

    private boolean isPDFSupported;

    LinearLayout layoutListLandDetails, layoutRejection;
    private ModelDispatchEntry entryItem;

    private EditText edtRejectNoOfBags, edtRejectQty;
    private EditText edtAssayRejectNoOfBags, edtAssayRejectQty;
    private EditText edtAssayAcceptNoOfBags, edtAssayAcceptQty;
    private String commodity;
    private AppPreferences preferences = null;
    /**
     * Entry state for this screen. It starts as "mode_new", becomes "mode_edit" after a failed
     * send and "mode_view" after a successful one.
     */
    private String mMode = "mode_new";

    ArrayList<ModelRejectionDetails> rejectList = new ArrayList<>();
    ArrayList<ModelAssayingRejectionDetails> AssayRejectList = new ArrayList<>();
    private int singlePrintPosition = 0;

    /**
     * Sends the dispatch entry through RouteTask. The outcome drives mMode: success moves to view
     * mode, errors move to edit mode, and 542 logs the user out.
     */
    private void executeRouteProcess(final Object f_Object) {
        SendDispatchEntryTask task = new SendDispatchEntryTask(this, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

                // Codes 915 and -9999 are not reported to the user
                if (f_ErrorSubCodeType != 915 && f_ErrorSubCodeType != -9999) {
                    if (f_ErrorSubCodeType == -45632) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {

                                if (f_isActionConfirmed) {
                                    // The business socket is reset before resending. Without a
                                    // network the entry is sent by SMS, but only when the state
                                    // requires SMS. Otherwise the network-unavailable message is
                                    // shown.
                                    NetworkUtils.resetBusinessSocket();

                                    if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                        executeDispatchProcess(entryItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            executeSendDispatchEntrySMSProcess(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }).show();
                    } else if (f_ErrorSubCodeType == 542) {
                        // Here the app logs out whichever button is pressed. The RouteTask handler
                        // below logs out only on confirmation.
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, f_ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {
                                Utils.logoutFromApplication(DispatchEntryActivity.this);
                            }
                        }).show();
                    } else {
                        try {
                            if (!TextUtils.isEmpty(f_ErrorMessage.trim())) {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            // log failure
                            Logger.log(e);
                        }
                        // After any other reported error the entry becomes editable again, so the
                        // user can correct it and resend. The -45632 and 542 branches leave mMode
                        // unchanged.
                        mMode = "mode_edit";
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(Object f_ResultObject) {

                final String[] dispatchDetails = (String[]) f_ResultObject;
                if (dispatchDetails != null) {
                    // The result is a String array whose first element is a numeric code. On 9005
                    // the second element is the new dispatch ID. It is stored and the screen
                    // switches to view mode only after the user closes the success dialog.
                    if (Integer.parseInt(dispatchDetails[0]) == 9005) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch entry sent successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {
                                entryItem.setDispatchId(dispatchDetails[1]);
                                setDispatchId();
                                mMode = "mode_view";
                                updateUI();
                                setTotalSavedQty();
                            }
                        }).show();
                    } else if (Integer.parseInt(dispatchDetails[0]) == 934) {
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }
            }
        });
        // The dispatch task is handed to RouteTask with its input and runs on the serial executor,
        // so it never overlaps other serially queued tasks. RouteTask's own errors are handled
        // here, while the dispatch result arrives in the task callback above.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

                try {

                    if (f_ErrorSubCodeType == 542) {

                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, f_ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {

                                if (f_isActionConfirmed) {
                                    Utils.logoutFromApplication(DispatchEntryActivity.this);
                                }

                            }
                        }).show();

                    } else {

                        if (!TextUtils.isEmpty(f_ErrorMessage.trim())) {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    // log failure
                    Logger.log(e);
                }
                // This runs for every routing error, including 542, so the entry returns to edit
                // mode even while the logout dialog is open.
                mMode = "mode_edit";
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object f_ResultObject) {


            }
        }, task, f_Object).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * The list starts with the "-Select-" placeholder, so real bag types begin at index 1. A
     * commodity must be selected before this is called.
     */
    private String[] getBagtypes() {
        final ArrayList<String> ar = new ArrayList<>();
        ar.add("-Select-");

        ArrayList<ModelCommodity> bags = DatabaseUtils.getBagTypeByCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());

        for (ModelCommodity bag : bags) {
            ar.add(bag.getPackType());
        }

        return ar.toArray(new String[ar.size()]);
    }

    /**
     * Rebuilds the rejection section from scratch, clearing old rows first so repeated calls do
     * not duplicate them.
     */
    private void generateUI() {
        int reject_bags = 0;
        String reject_qty = "0.0";

        layoutRejection.removeAllViews();
        findViewById(R.id.layout_order_detail_tbl_reject_details_header).setVisibility(View.VISIBLE);
        layoutRejection.setVisibility(View.VISIBLE);

        int bags = entryItem.getRejected_No_Bags();
        // Only a non-zero rejected count is used. Zero leaves reject_bags at 0.
        if (bags != 0 && !TextUtils.isEmpty(bags + "")) {
            reject_bags = bags;

            // Rejected bags shown here exclude the ones rejected at assaying
            if (bags != 0 && (entryItem.getAssayedRejectedBag() != 0 && !TextUtils.isEmpty(entryItem.getAssayedRejectedBag() + ""))) {
                // For example, 10 rejected bags with 4 rejected at assaying shows 6.
                reject_bags = reject_bags - entryItem.getAssayedRejectedBag();

            }
        }

        String qty = entryItem.getRejected_Qty();
        if (qty != null && !TextUtils.isEmpty(qty.trim())) {
            reject_qty = qty;
            if (!reject_qty.trim().equalsIgnoreCase("0") && entryItem.getAssayedRejectedQty() != null && !TextUtils.isEmpty(entryItem.getAssayedRejectedQty().trim())) {
                // The quantity shown excludes what was rejected at assaying, rounded half-up to 3
                // decimals. For example, "12.5" minus "2.25" gives "10.250". A rejected quantity
                // of "0" is shown as is, with no subtraction.
                Double rejectQ = Double.parseDouble(reject_qty) - Double.parseDouble(entryItem.getAssayedRejectedQty().trim());
                BigDecimal rejectQty = new BigDecimal(rejectQ).setScale(3, BigDecimal.ROUND_HALF_UP);
                reject_qty = String.valueOf(rejectQty);
            }

        }
        edtRejectNoOfBags.setText(String.valueOf(reject_bags));
        edtRejectQty.setText(reject_qty);

        if (rejectList != null && rejectList.size() > 0) {
            for (int i = 0; i < rejectList.size(); i++) {
                // This local shadows the entryItem field within the loop.
                ModelRejectionDetails entryItem = rejectList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_receipt_details_rejection, null);
                // Each row, its table row and its details button take the list position as ID,
                // because the click handler uses v.getId() as the index into rejectList. The list
                // must not change after the rows are built, or a click opens the wrong entry.
                view.setId(i);

                EditText edtLotId = (EditText) view.findViewById(R.id.layout_receipt_details_reject_lot_id);
                EditText edtShortageQuanity = (EditText) view.findViewById(R.id.layout_receipt_details_reject_qty);
                EditText edtShortageNoOfBags = (EditText) view.findViewById(R.id.layout_receipt_details_reject_nob);
                ImageView btnRead = (ImageView) view.findViewById(R.id.layout_receipt_details_reject_lbl_details);
                TableRow getRow = (TableRow) view.findViewById(R.id.layout_receipt_details_reject_tbl_row);
                getRow.setId(i);
                edtLotId.setText(entryItem.getLotID());
                edtShortageQuanity.setText(entryItem.getQuantity());
                edtShortageNoOfBags.setText(entryItem.getNoOfBags());

                btnRead.setId(i);
                btnRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelRejectionDetails entryItem = rejectList.get(v.getId());
                        try {
                            DialogUtils.viewRejectReceipt(entryItem, DispatchEntryActivity.this);
                        } catch (Exception e) {

                        }
                    }
                });
                layoutRejection.addView(view);
            }

        }


    }


    /**
     * Rebuilds the assaying-rejection section. Old rows are cleared first so repeated calls do not
     * stack them.
     */
    private void generateUIForAssaying() {


        layoutListLandDetails.removeAllViews();
        findViewById(R.id.layout_order_detail_tbl_assaying_reject_details_header).setVisibility(View.VISIBLE);
        layoutListLandDetails.setVisibility(View.VISIBLE);
        edtAssayAcceptNoOfBags.setText(entryItem.getAssayedAcceptedBag());
        edtAssayAcceptQty.setText(entryItem.getAssayedAcceptedQty());

        int assay_Reject_Bags = entryItem.getAssayedRejectedBag();
        edtAssayRejectNoOfBags.setText(String.valueOf(assay_Reject_Bags));

        String assayed_Reject_Qty = entryItem.getAssayedRejectedQty();

        edtAssayRejectQty.setText(assayed_Reject_Qty);


        if (AssayRejectList != null && AssayRejectList.size() > 0) {

            for (int i = 0; i < AssayRejectList.size(); i++) {
                ModelAssayingRejectionDetails entryItem = AssayRejectList.get(i);

                View view = LayoutInflater.from(this).inflate(R.layout.layout_dispatch_assaying_rejection, null);
                view.setId(i);

                EditText edtLotId = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_lot_id);
                EditText edtRejectQuantity = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_qty);
                EditText edtRejectNoOfBags = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_nob);
                ImageView btnRead = (ImageView) view.findViewById(R.id.layout_receipt_details_assay_reject_lbl_details);

                edtLotId.setText(entryItem.getLotID());
                edtRejectQuantity.setText(entryItem.getQuantity());
                edtRejectNoOfBags.setText(entryItem.getNoOfBags());

                // The button ID is the position in AssayRejectList, and the click handler uses it
                // as the index, so the list and the rows must stay in step.
                btnRead.setId(i);
                btnRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelAssayingRejectionDetails entryItem = AssayRejectList.get(v.getId());
                        try {
                            DialogUtils.viewAssayRejectReceipt(entryItem, DispatchEntryActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                layoutListLandDetails.addView(view);
            }

        }


    }


    /**
     * With no printer cached, Bluetooth must be on before scanning. On Android 12 and later that
     * also needs the BLUETOOTH_CONNECT permission first, which is requested with code 1. With a
     * printer cached, the copy count is asked for and printing starts at once.
     */
    public void performEpsonPrint(final int position, final ModelDispatchEntry entryItem) {
        singlePrintPosition = position;

        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();



        if (UMPPCPaddyProApp.getPrinter() == null) {
            if (!mBluetoothAdapter.isEnabled()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                1);

                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 8687);
                    }

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 8687);
                }
            } else {
                scan();
            }
        } else {
            DialogUtils.getPrintConfirmationDialog(DispatchEntryActivity.this, new PrintAlertDialogListener() {
                @Override
                public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {

                    if (f_isActionConfirmed) {
                        if (f_Object instanceof String) {
                            String count = (String) f_Object;
                            // The copy count comes back as a String. Any other object keeps the
                            // previous m_No_Copies, which persists between prints and starts at 1.
                            m_No_Copies = Integer.parseInt(count);
                        }
                        startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                    }

                }

                @Override
                public void onConfirmed(boolean f_isActionConfirmed) {

                }
            }).show();


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 matches the BLUETOOTH_CONNECT request in performEpsonPrint. success
        // reflects the last Bluetooth permission listed in the results, so an earlier denial can
        // be overridden by a later grant.
        if (requestCode == 1) {
            if (grantResults.length > 0) {

                boolean success = false;
                for (int index = 0; index < permissions.length; index++) {
                    if (permissions[index].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    } else if (permissions[index].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    } else if (permissions[index].equals(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    }
                }
                if (success) {
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        singlePrintPosition = 0;

                        // Once permission is granted, printing restarts from position 0 rather
                        // than the originally requested position.
                        performEpsonPrint(0, entryItem);

                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        // BLUETOOTH_CONNECT is checked again before asking to enable Bluetooth,
                        // and without it nothing happens.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        startActivityForResult(enableBtIntent, 8687);
                    }
                }
            }
        }

    }


    private FindPrinter mFindPrinter;

    /*
     * Searches for printers and lets the user pick one, or save as PDF.
     */
    private void scan() {

        // Built on the calling thread but shown through runOnUiThread. It cannot be cancelled and
        // is dismissed only when the listener reports.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Searching for printer...");
                progressDialog.show();
            }
        });

        this.mFindPrinter.setFilter(258);
        this.mFindPrinter.setInterval(100);


        this.mFindPrinter.registFindPrinterListener(new FindPrinterListenerInterface() {

            @Override
            public void findPrinterListener(final DeviceInfo[] deviceInfoList) {

                // The listener may run off the UI thread, so every dialog change is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

                if (deviceInfoList == null) {
                    // A null list means no printer was found. The PDF option is offered only when
                    // isPDFSupported is set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (isPDFSupported) {


                                DialogUtils.getConfirmationDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, "OK", strSaveAsPdf, new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {

                                        // Confirming only closes the dialog. The negative button,
                                        // labelled with strSaveAsPdf, saves as a document.
                                        if (!isActionConfirmed) {
                                            saveAsDocument();
                                        }

                                    }
                                }).show();


                            } else {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Printer not found. Please try again.").show();

                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String strMAC = null;
                            // One extra slot for the "Save as PDF" entry
                            int len = deviceInfoList.length + 1;
                            String[] objects = new String[len];
                            for (int i = 0; i < deviceInfoList.length; i++) {
                                // A printer with no name is listed by its MAC address.
                                if (TextUtils.isEmpty(deviceInfoList[i].getPrinterName())) {
                                    strMAC = deviceInfoList[i].getMacAddress();
                                    objects[i] = strMAC;
                                } else {
                                    strMAC = deviceInfoList[i].getPrinterName();
                                    objects[i] = strMAC;
                                }
                            }

                            if (isPDFSupported) {
                                objects[len - 1] = "Save as PDF";
                            }


                            AlertDialog.Builder adb = new AlertDialog.Builder(DispatchEntryActivity.this);
                            adb.setTitle("Select Printer");

                            adb.setAdapter(new ArrayAdapter<>(DispatchEntryActivity.this, android.R.layout.simple_list_item_1, objects), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // Only the last index is the PDF entry. Every lower id is a
                                    // printer position in deviceInfoList.
                                    if (isPDFSupported && objects.length - 1 == id) {
                                        saveAsDocument();
                                    } else {
                                        print(deviceInfoList[id]);
                                    }

                                }
                            });

                            adb.create().show();

                        }
                    });

                    // The search is stopped only after a non-null list arrives. An empty result
                    // leaves it running.
                    mFindPrinter.stopFindPrinter();
                }
            }

        });


        // Keep retrying until the search can be started
        if (!mFindPrinter.startFindPrinter()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mFindPrinter.startFindPrinter()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }


    /*
     * Loads the selected printer's information, then asks for the number of copies and prints.
     */

    private void print(final DeviceInfo deviceInfo) {

        new PrinterInfoAsyncTask(this, new PrinterInfoCallback() {
            @Override
            public void printerInfoCallback(int requestCode, int resultCode, PrinterInformation resultPrinterInfo) {
                // The printer information is stored app-wide, and startPrinting reads it back from
                // there rather than from resultPrinterInfo.
                UMPPCPaddyProApp.setPrinterInformation(resultPrinterInfo);
                DialogUtils.getPrintConfirmationDialog(DispatchEntryActivity.this, new PrintAlertDialogListener() {
                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {

                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String count = (String) f_Object;
                                m_No_Copies = Integer.parseInt(count);
                            }

                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());

                        }

                    }

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {

                    }
                }).show();


            }
        }, deviceInfo, false).execute();

    }

    /**
     * Set from the print confirmation dialog and passed to PrintDispatchDetailsTask. It is not
     * reset after printing.
     */
    private int m_No_Copies = 1;

    private void startPrinting(PrinterInformation resultPrinterInfo) {

        // Runs on the thread pool, so printing may overlap other tasks. Errors are ignored, and
        // the UI refreshes only when the task reports true.
        new PrintDispatchDetailsTask(this, entryItem, m_No_Copies, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object f_ResultObject) {
                if (f_ResultObject != null && (boolean) f_ResultObject) {
                    updateUI();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resultPrinterInfo);


    }

    // For saving as PDF
    public void saveAsDocument() {
        // Null attributes leave page settings to the system print dialog. The job is named after
        // the app, for example "<app name> Document".
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter pda = new MyPrintDocumentAdapter(DispatchEntryActivity.this);
        printManager.print(jobName, pda, null);
    }


}
