package com.fenvivio.msp.pc.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.epson.eposprint.Builder;
import com.epson.eposprint.EposException;
import com.epson.eposprint.PaperEndEventListener;
import com.epson.eposprint.PaperNearEndEventListener;
import com.epson.eposprint.Print;
import com.epson.epsonio.EpsonIo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.utils.DialogUtils;

/**
 * The asynctask which is used to print the dispatch details.
 *
 */
public class PrintDispatchDetailsTask extends AsyncTask<PrinterInformation, Void, Boolean> {
    private Context mContext;
    private ModelDispatchEntry details;
    private AppPreferences preferences;
    /**
     * Number of receipts to print; zero or a negative value prints nothing and yields false.
     */
    private int m_No_Copies = 0;
    private RequestCallback requestCallback;
    private ProgressDialog progressDialog;

    //Declaration of variables for printing
    /**
     * The string labels used for printing details
     */
    private String dispatchTo, dispatchId, totalDispatchedQty, commodity, season, noOfBags,
            deliveryChallanNum, vehicleNum, netQty, grossQty, dispatchStatus;

    private EpsonIo epsonIo;

    /**
     * Preferences are read at construction; a null callback is replaced by a no-op.
     */
    public PrintDispatchDetailsTask(Context context,
                                    ModelDispatchEntry dispatchDetails,
                                    int numbreOfCopies, RequestCallback callback) {
        mContext = context;
        preferences = new AppPreferences(context);
        details = dispatchDetails;
        m_No_Copies = numbreOfCopies;
        this.requestCallback = callback;
        if (callback == null) {
            requestCallback = new RequestCallback() {

                @Override
                public void onStart() {
                    //ignore
                }

                @Override
                public void onProgress(int value, int total) {
                    //ignore
                }

                @Override
                public void onError(int code, String what) {
                    //ignore
                }

                @Override
                public void onComplete(Object result) {
                    //ignore
                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled and is dismissed in onPostExecute only after onComplete
        // has run.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait while printing...");
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(PrinterInformation... params) {

        boolean isPrintSuccess = false;
        // Labels must be set before the loop, which appends them to every copy.
        setLanguageForPrint(preferences.getLanguage());
        // The printer is shared application-wide: it is created on first use, with the application
        // context so it keeps no screen alive, and reused by later tasks.
        if (UMPPCPaddyProApp.getPrinter() == null)
            UMPPCPaddyProApp.setPrinter(new Print(mContext.getApplicationContext()));

        // Each run sets the paper listeners, and onPostExecute clears them. The printer calls them
        // on its own thread, so their dialogs are shown on this task's screen's UI thread.
        UMPPCPaddyProApp.getPrinter().setPaperNearEndEventCallback(new PaperNearEndEventListener() {
            @Override
            public void onPaperNearEndEvent(String arg0) {
                showPrinterMessage("Message Near :" + arg0);
            }
        });
        UMPPCPaddyProApp.getPrinter().setPaperEndEventCallback(new PaperEndEventListener() {
            @Override
            public void onPaperEndEvent(String arg0) {
                showPrinterMessage("Message :" + arg0);
            }
        });

        try {
            if (epsonIo != null) {
                try {
                    epsonIo.close();
                } catch (Exception e) {
                    Logger.log(e);
                }
                epsonIo = null;

            }
            try {
                // A failure to open is only logged; the loop still builds and sends every copy.
                UMPPCPaddyProApp.getPrinter().openPrinter(convDtoP(params[0].getDeviceType()), params[0].getAddress());
            } catch (Exception e) {
                Logger.log(e);
            }
            // Every copy gets a fresh Builder with the same content.
            for (int i = 0; i < m_No_Copies; i++) {
                Builder builder = null;
                try {
                    builder = new Builder(params[0].getPrinterName(), 0);
                } catch (EposException e) {
                    Logger.log(e);
                }
                builder.addFeedLine(1);
                builder.addTextAlign(1);
                StringBuilder logo = new StringBuilder();
                // This size applies to the society name line; commonTextDataForAllLanguages then
                // switches to 2x1 for the centre lines and 1x1 for the body.
                builder.addTextSize(2, 2);
                commonTextDataForAllLanguages(builder, logo);
                logo.append("  " + dispatchId + "  :  " + details.getDispatchId() + "\n");
                logo.append("  " + dispatchTo + "  :  " + details.getDestinationName() + "\n");
                // The release order line appears only when the RO number is non-empty, and its
                // label stays in English for every language.
                if (!TextUtils.isEmpty(details.getRoNumber())) {
                    logo.append("  " + "Release Order Number" + "  :  " + details.getRoNumber() + "\n");
                }
                logo.append("  " + commodity + "  :  " + details.getCommodity() + "\n");
                logo.append("  " + season + "  :  " + details.getSeason() + "\n");
                logo.append("  " + vehicleNum + "  :  " + details.getVehicleNumber() + "\n");
                logo.append("  " + noOfBags + "  :  " + details.getDispatchedNoOfBags() + "\n");
                // Net and gross quantities are printed as returned, followed by the "(Quintals)"
                // suffix.
                logo.append("  " + netQty + "  :  " + details.getDispatchedQty() + " (Quintals) " + "\n");
                logo.append("  " + grossQty + "  :  " + details.getGrossQty() + " (Quintals) " + "\n");
                logo.append("  " + deliveryChallanNum + "   :  " + details.getDelievryChallanNo() + "\n");
                logo.append("  " + dispatchStatus + "   :  " + details.getStatus() + "\n");

                builder.addText(logo.toString());
                logo.delete(0, logo.length());
                builder.addFeedLine(1);
                builder.addFeedLine(1);
                builder.addFeedLine(1);
                builder.addPageEnd();
                // sendData writes the printer status into this single-element array and waits up
                // to 5000 ms.
                int[] status = new int[1];
                try {
                    UMPPCPaddyProApp.getPrinter().sendData(builder, 5000, status);
                    Log.v("Status", "" + status[0]);
                    isPrintSuccess = true;
                } catch (Exception e) {
                    Logger.log(e);
                    // A failed send reports the print as not done.
                    isPrintSuccess = false;
                    // The remaining copies are skipped after the first failed send.
                    break;
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        // False when a send fails or no copy reached sendData, for example with zero copies or an
        // exception while building.
        return isPrintSuccess;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        requestCallback.onComplete(result);
        // The run is over. The app-wide printer drops this run's paper listeners, which hold
        // this task and its screen; the next run sets its own.
        UMPPCPaddyProApp.getPrinter().setPaperNearEndEventCallback(null);
        UMPPCPaddyProApp.getPrinter().setPaperEndEventCallback(null);
        // A screen destroyed meanwhile (e.g. rotated) has already taken the dialog's window away.
        if (null != progressDialog && progressDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a printer message on the UI thread of this task's screen, unless that screen is
     * finishing or destroyed by then.
     */
    private void showPrinterMessage(final String message) {
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed())
                    DialogUtils.getSimpleDialog(activity, R.string.app_name, message).show();
            }
        });
    }

    /**
     * Method to add the header text to the print builder for all languages.
     *
     * @param builder    Builder object the text is added to.
     * @param textToSend String used to append the text.
     * @throws EposException if the builder rejects the text
     */
    private void commonTextDataForAllLanguages(Builder builder,
                                               StringBuilder textToSend) throws EposException {

        // The society name is printed at the size the caller set. After each addText the buffer is
        // cleared, so the caller's StringBuilder comes back empty for the body text.
        textToSend.append(preferences.getSocietyName() + "\n");
        builder.addText(textToSend.toString());
        textToSend.delete(0, textToSend.length());
        builder.addTextSize(2, 1);
        textToSend.append(preferences.getCenterID() + "\n");
        textToSend.append(" (" + preferences.getCenterName() + ")\n");
        builder.addText(textToSend.toString());
        textToSend.delete(0, textToSend.length());

        builder.addTextSize(1, 1);
        builder.addTextAlign(0);
    }

    /**
     * Sets the print labels for the given language.
     *
     * @param language the selected language
     */
    private void setLanguageForPrint(int language) {

        // Language 2 selects the *_mar resources; -1 and every other value fall through to the
        // *_en set.
        switch (language) {
            case 2:
                dispatchTo = mContext.getResources().getString(R.string.str_dispatch_print_disptch_to_mar);
                dispatchId = mContext.getResources().getString(R.string.str_dispatch_print_disptch_Id_mar);
                commodity = mContext.getResources().getString(R.string.str_dispatch_print_commodity_mar);
                season = mContext.getResources().getString(R.string.str_dispatch_print_season_mar);
                totalDispatchedQty = mContext.getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_mar);
                vehicleNum = mContext.getResources().getString(R.string.str_dispatch_print_vehicle_num_mar);
                noOfBags = mContext.getResources().getString(R.string.str_dispatch_print_no_of_bags_mar);
                netQty = mContext.getResources().getString(R.string.str_dispatch_print_net_qty_mar);
                grossQty = mContext.getResources().getString(R.string.str_dispatch_print_gross_qty_mar);
                deliveryChallanNum = mContext.getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_mar);
                dispatchStatus = mContext.getResources().getString(R.string.str_dispatch_print_dispatch_status_mar);
                break;
            case -1:
            default:
                dispatchTo = mContext.getResources().getString(R.string.str_dispatch_print_disptch_to_en);
                dispatchId = mContext.getResources().getString(R.string.str_dispatch_print_disptch_ID_en);
                commodity = mContext.getResources().getString(R.string.str_dis_entry_en_lbl_Commodity);
                season = mContext.getResources().getString(R.string.str_dispatch_print_season_en);
                totalDispatchedQty = mContext.getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_en);
                vehicleNum = mContext.getResources().getString(R.string.str_dispatch_print_vehicle_num_en);
                noOfBags = mContext.getResources().getString(R.string.str_dispatch_print_no_of_bags_en);
                netQty = mContext.getResources().getString(R.string.str_dispatch_print_net_qty_en);
                grossQty = mContext.getResources().getString(R.string.str_dispatch_print_gross_qty_en);
                deliveryChallanNum = mContext.getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en);
                dispatchStatus = mContext.getResources().getString(R.string.str_dispatch_print_dispatch_status);
                break;

        }
    }

    /**
     * Maps the discovered device type to the printer's device type.
     */
    private int convDtoP(int select) {
        // 257, 258 and 259 map to 0, 1 and 2; any other value returns -1, which is passed
        // unchanged to openPrinter.
        int interfaceType = -1;
        switch (select) {
            case 257: {
                interfaceType = 0;
                break;
            }
            case 258: {
                interfaceType = 1;
                break;
            }
            case 259: {
                interfaceType = 2;
                break;
            }
        }
        return interfaceType;
    }


}
