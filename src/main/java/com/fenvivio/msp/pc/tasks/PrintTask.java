/*
 * Prints one or more copies of a lot slip on a receipt printer off the UI thread. onPreExecute
 * shows a progress dialog the user cannot cancel. doInBackground then loads the label strings for
 * the saved language and opens the app-wide printer for the first PrinterInformation. It looks up
 * the farmer's registration and bank records and, for each copy, builds header text, a boxed page
 * area and a Code 128 barcode into a fresh Builder before sending it. onPostExecute passes the
 * boolean outcome to the callback, clears the paper listeners and dismisses the dialog. mContext
 * must be an Activity, because it is cast to one for the dialogs and the destroyed check.
 */
package com.fenvivio.msp.pc.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.epson.eposprint.Builder;
import com.epson.eposprint.EposException;
import com.epson.eposprint.PaperEndEventListener;
import com.epson.eposprint.PaperNearEndEventListener;
import com.epson.eposprint.Print;
import com.epson.epsonio.EpsonIo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

/****************************************************************************************
 * PrintTask class which is used for print operation
 ***************************************************************************************/
public class PrintTask extends AsyncTask<PrinterInformation, Void, Boolean> {
    /**
     * Opaque ARGB colours written per barcode module in encodeAsBitMap: set modules become BLACK
     * and unset ones WHITE.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    /**
     * Pixel size used twice: once when encoding the barcode and again in addImage, so the image is
     * drawn at the size it was encoded.
     */
    private final int widthOfBarcode = 350;
    private final int heighOfBarcode = 80;
    private ProgressDialog progressDialog;
    private ModelLot lot;
    private ModelFarmerRegistration farmerRegistration;
    private ModelBankDetails bankDetails;
    private Context mContext;
    /**
     * Label text for each printed field, filled by setLanguageForPrint at the start of every run.
     * Each slip line is one of these labels, some padding spaces, a colon and the value.
     */
    private String header = "", farmerName = "", billno = "", purpose = "", agencyName = "", societyName = "", village = "", district = "", mobileno = "";
    private String no_of_bags = "", bagType = "", accountholdaername = "", accountno = "", ifsccode = "";
    private String lotId = "", seasonId = "", lotStatus = "", quantity = "", commodity = "", createdDate = "", rate = "", price = "";
    private String farmerIDType = "", farmerIDNumber = "", farmerTacId = "";
    /**
     * Loop count for doInBackground. With zero or a negative value no slip is sent and the task
     * reports false.
     */
    private int numberOfCopies = 0;
    /**
     * Holds the expanded lot status for the copy being built. It is reset on every copy before it
     * is printed.
     */
    private String lotStatusValue = "";
    private RequestCallback requestCallback;
    /**
     * When true, the slip also carries rate and price lines, plus bank lines if a bank record was
     * found for the farmer.
     */
    boolean from;
    /**
     * Closed and set to null at the start of doInBackground if it holds a value, before the
     * printer is opened.
     */
    private EpsonIo epsonIo;
    /**
     * Source of the language, centre ID and name, instance ID, agency, society and district
     * printed on the slip.
     */
    private AppPreferences preferences;

    /**
     * Keeps the inputs for the background run. A null callback is replaced by one whose methods do
     * nothing, so onPostExecute can call onComplete without a null check.
     */
    public PrintTask(Context mContet, ModelLot lot, boolean from, int numberOfCopies, RequestCallback callback) {
        this.mContext = mContet;
        this.preferences = new AppPreferences(mContet);
        this.lot = lot;
        this.from = from;
        this.numberOfCopies = numberOfCopies;
        this.requestCallback = callback;
        if (this.requestCallback == null) {
            this.requestCallback = new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress, int total) {
                }

                @Override
                public void onComplete(Object responseObject) {
                }

                @Override
                public void onError(int errorId, String message) {
                }
            };
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on mContext, so the task must be started from a screen. It is not cancelable, so
        // the user cannot dismiss it while copies are being sent.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait while printing...");
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(PrinterInformation... params) {
        // Runs before anything else in this method because every field line below reads the label
        // fields this call fills.
        setLanguageForPrint(preferences.getLanguage());
        // The printer object lives on the application and is shared by every PrintTask. It is
        // created only on the first run, with the application context, so it keeps no screen alive.
        if (UMPPCPaddyProApp.getPrinter() == null) {
            UMPPCPaddyProApp.setPrinter(new Print(mContext.getApplicationContext()));
        }

        // Both paper listeners are set on every run and cleared in onPostExecute. The printer calls
        // them on its own thread, so their dialogs are shown on this task's screen's UI thread.
        UMPPCPaddyProApp.getPrinter().setPaperNearEndEventCallback(new PaperNearEndEventListener() {
            @Override
            public void onPaperNearEndEvent(String message) {
                showPrinterMessage("Message Near :" + message);
            }
        });
        UMPPCPaddyProApp.getPrinter().setPaperEndEventCallback(new PaperEndEventListener() {
            @Override
            public void onPaperEndEvent(String message) {
                showPrinterMessage("Message :" + message);
            }
        });
        // The task's result. It turns true only after a sendData call returns without throwing. It
        // is never reset, so with three copies where the second throws, the outer catch ends the
        // loop and the task still returns true.
        boolean isBegin = false;
        try {
            // A leftover connection is closed first. Errors from close are only logged so they
            // cannot stop the print.
            if (epsonIo != null) {

                try{

                    epsonIo.close();
                }catch(Exception e){
                    Logger.log(e);
                }

                epsonIo = null;
            }

            // A failed open is only logged, so the slips are still built and any failure surfaces
            // at sendData, which the outer catch turns into false.
            try{
                // Only the first PrinterInformation is used. convDtoP turns its device type into
                // the printer type value passed to openPrinter.
                UMPPCPaddyProApp.getPrinter().openPrinter(convDtoP(params[0].getDeviceType()),params[0].getAddress());

            }catch(Exception e){
                Logger.log(e);
            }


            // Both records are read once per run, not per copy. With no farmer ID both stay null,
            // so the mobile number prints empty and the bank lines are left out.
            if (!TextUtils.isEmpty(lot.getFarmerId())) {
                farmerRegistration = DatabaseUtils.getFarmerFromDB(mContext, "", "", lot.getFarmerId());
                bankDetails = DatabaseUtils.getFarmerBankDetails(mContext, "", "", lot.getFarmerId());
            }
            // Each pass builds a new Builder and barcode and makes its own sendData call, so each
            // copy is a separate job.
            for (int i = 0; i < this.numberOfCopies; i++) {
                StringBuilder textData;
                Bitmap barcodeBitmap;
                int resultcode[] = new int[1];
                // Barcode content is centre ID, instance ID and lot ID joined by "+". For example,
                // centre "C1", instance "7" and lot "L9" give "C1+7+L9".
                barcodeBitmap = generateBarCode(preferences.getCenterID() + "+" + preferences.getInstanceID() + "+" + lot.getLotId());
                Builder printBuilder = null;
                try {
                    printBuilder = new Builder(params[0].getPrinterName(), 0);
                } catch (EposException e) {
                    Logger.log(e);
                }
                // Header and centre name print at double size (2, 2) with alignment 1.
                // commonTextDataForAllLanguages then switches to single size and alignment 0 for
                // the field lines.
                printBuilder.addFeedLine(1);
                printBuilder.addTextAlign(1);
                textData = new StringBuilder();

                printBuilder.addTextSize(2, 2);
                // The Marathi branch, the other-language branch and the no-language (-1) branch
                // append the same lines in the same order. Only the labels differ, and those come
                // from setLanguageForPrint, so a change to the slip layout has to be made in all
                // three.
                if (preferences.getLanguage() != -1) {
                    if (preferences.getLanguage() == Constants.Language.KEY_MARATHI) {
                        // The header sits in the buffer until commonTextDataForAllLanguages
                        // appends the centre name, sends both at double size and empties the
                        // buffer.
                        textData.append(header + "\n");
                        commonTextDataForAllLanguages(printBuilder, textData);
                        // Padding before each colon is fixed, so how well the values line up
                        // depends on how long each label string is.
                        textData.append(" " + billno + "             : "+lot.getBillNo()+"\n");
                        textData.append(" " + purpose + "             : Fixed Price\n");
                        textData.append(" " + seasonId + "           : "+lot.getSeasonId()+"\n");
                        textData.append(" " + agencyName + "         : "+preferences.getAgencyName()+"\n");
                        textData.append(" " + societyName + "        : "+preferences.getSocietyName()+"\n");
                        // The name is looked up by document number and type. When that lookup
                        // returns null, the name stored for the lot is used instead. When it
                        // returns a name, the same lookup runs a second time to get the printed
                        // value.
                        textData.append(" "+ farmerName + "         : "+
                                (DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType())==null?
                                DatabaseUtils.getFarmerNameFromLotDB(mContext,lot.getLotId()):
                                DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType()))+"\n");
                        textData.append(" " + farmerTacId + "       : "+lot.getFarmerId()+"\n");

                        // documentType is a field, so a document type other than "AD" or "ID"
                        // prints whatever it last held, which before any match is null and prints
                        // as "null". getDocType() must not be null here.
                        if(lot.getDocType().equalsIgnoreCase("AD"))
                            documentType = "Aadhaar ID";
                        else if(lot.getDocType().equalsIgnoreCase("ID"))
                            documentType = "Voter ID";


                        textData.append(" " + farmerIDType + "             : "+documentType+"\n");

                        String farmerDocNumber = lot.getDocNo();
                        if(lot.getDocType().equalsIgnoreCase("AD")) // aadhar
                            farmerDocNumber = Utils.getMaskedAadharNumber();
                        else if(lot.getDocType().equalsIgnoreCase("ID")) // voter
                            farmerDocNumber = Utils.getMaskedAadharNumber();


                        // A null village prints as a single space rather than the text "null".
                        String farmerTalukaName = "";
                        if(lot.getFarmerVillage()!=null)
                            farmerTalukaName = lot.getFarmerVillage();
                        else
                            farmerTalukaName = " ";
                        // Two appends share this line: the village from the lot, then the
                        // district, which comes from preferences rather than from the lot.
                        textData.append(" " + village + "    : "+(farmerTalukaName)+"\n");                        textData.append(" " + district + "            : "+preferences.getUserDistrict()+"\n");
                        // Mobile number comes from the registration record and is empty when none
                        // was found.
                        textData.append(" " + mobileno + "           : "+(farmerRegistration != null ? farmerRegistration.getMobileNumber() : "")+"\n");
                        textData.append(" " + commodity + "           : "+lot.getCommodity()+"\n");
                        textData.append(" " + lotId + "              : " + lot.getLotId() + "\n");
                        textData.append(" " + no_of_bags + "          : "+lot.getNo_Bags()+"\n");
                        textData.append(" " + bagType + "            : "+lot.getBagType()+"\n");
                        // Quantity is followed by the unit stored for the commodity. A quantity of
                        // 25 with unit X prints "25 (X)".
                        textData.append(" " + quantity + "            : "+lot.getTotalQty()+" ("+DatabaseUtils.getCommodityUOMFromDB(mContext,lot.getCommodity())+")\n");

                        // Rate and price print whenever from is true. The three bank lines need a
                        // bank record as well.
                        if (from) {
                            textData.append(" " + rate + "                : Rs. " + lot.getRate() + "\n");
                            textData.append(" " + price + "               : Rs. " + lot.getPrice() + "\n");
                            if (bankDetails != null) {
                                textData.append(" " + accountholdaername + " : "+bankDetails.getAccName()+"\n");
                                textData.append(" " + accountno + "      : "+bankDetails.getAccNo()+"\n");
                                textData.append(" " + ifsccode + "           : "+bankDetails.getIFSCCode()+"\n");
                            }
                        }


                        // Single-letter codes C, P, A, S and R expand to words, matched without
                        // regard to case, so "a" prints as "APPROVED". Any other non-empty code
                        // prints as stored, and a null or empty status prints nothing.
                        if (!TextUtils.isEmpty(lot.getStatus())) {
                            lotStatusValue = lot.getStatus();
                            if (lotStatusValue.equalsIgnoreCase("C")) {
                                lotStatusValue = "COMPLETED";
                            } else if (lotStatusValue.equalsIgnoreCase("P")) {
                                lotStatusValue = "PENDING";
                            } else if (lotStatusValue.equalsIgnoreCase("A")) {
                                lotStatusValue = "APPROVED";
                            } else if (lotStatusValue.equalsIgnoreCase("S")) {
                                lotStatusValue = "SAVED";
                            }
                            else if (lotStatusValue.equalsIgnoreCase("R")) {
                                lotStatusValue = "REJECTED";
                            }
                            else {
                                lotStatusValue = lot.getStatus();
                            }
                        } else {
                            lotStatusValue = "";
                        }


                        // No newline is added here. The next text on the slip is the created-date
                        // line, which starts inside the boxed page area.
                        textData.append(" " + lotStatus + "          : "+lotStatusValue);

                    } else {
                        // Same layout as the Marathi branch. The labels were filled for a language
                        // other than Marathi.
                        textData.append(header + "\n");
                        commonTextDataForAllLanguages(printBuilder, textData);
                        textData.append(" " + billno + "             : "+lot.getBillNo()+"\n");
                        textData.append(" " + purpose + "             : Fixed Price\n");
                        textData.append(" " + seasonId + "           : "+lot.getSeasonId()+"\n");
                        textData.append(" " + agencyName + "         : "+preferences.getAgencyName()+"\n");
                        textData.append(" " + societyName + "        : "+preferences.getSocietyName()+"\n");
                        textData.append(" "+ farmerName + "         : "+
                                (DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType())==null?
                                DatabaseUtils.getFarmerNameFromLotDB(mContext,lot.getLotId()):
                                        DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType()))+"\n");
                        textData.append(" " + farmerTacId + "       : "+lot.getFarmerId()+"\n");

                        if(lot.getDocType().equalsIgnoreCase("AD"))
                            documentType = "Aadhaar ID";
                        else if(lot.getDocType().equalsIgnoreCase("ID"))
                            documentType = "Voter ID";


                        textData.append(" " + farmerIDType + "             : "+documentType+"\n");

                        String farmerDocNumber = lot.getDocNo();
                        if(lot.getDocType().equalsIgnoreCase("AD")) // aadhar
                            farmerDocNumber = Utils.getMaskedAadharNumber();
                        else if(lot.getDocType().equalsIgnoreCase("ID")) // voter
                            farmerDocNumber = Utils.getMaskedAadharNumber();


                        String farmerTalukaName = "";
                        if(lot.getFarmerVillage()!=null)
                            farmerTalukaName = lot.getFarmerVillage();
                        else
                            farmerTalukaName = " ";
                        textData.append(" " + village + "    : "+(farmerTalukaName)+"\n");                        textData.append(" " + district + "            : "+preferences.getUserDistrict()+"\n");
                        textData.append(" " + mobileno + "           : "+(farmerRegistration != null ? farmerRegistration.getMobileNumber() : "")+"\n");
                        textData.append(" " + commodity + "           : "+lot.getCommodity()+"\n");
                        textData.append(" " + lotId + "              : " + lot.getLotId() + "\n");
                        textData.append(" " + no_of_bags + "          : "+lot.getNo_Bags()+"\n");
                        textData.append(" " + bagType + "            : "+lot.getBagType()+"\n");
                        textData.append(" " + quantity + "            : "+lot.getTotalQty()+" ("+DatabaseUtils.getCommodityUOMFromDB(mContext,lot.getCommodity())+")\n");
                        if (from) {
                            textData.append(" " + rate + "                : Rs. " + lot.getRate() + "\n");
                            textData.append(" " + price + "               : Rs. " + lot.getPrice() + "\n");
                            if (bankDetails != null) {
                                textData.append(" " + accountholdaername + " : "+bankDetails.getAccName()+"\n");
                                textData.append(" " + accountno + "      : "+bankDetails.getAccNo()+"\n");
                                textData.append(" " + ifsccode + "           : "+bankDetails.getIFSCCode()+"\n");
                            }
                        }


                        if (!TextUtils.isEmpty(lot.getStatus())) {
                            lotStatusValue = lot.getStatus();
                            if (lotStatusValue.equalsIgnoreCase("C")) {
                                lotStatusValue = "COMPLETED";
                            } else if (lotStatusValue.equalsIgnoreCase("P")) {
                                lotStatusValue = "PENDING";
                            } else if (lotStatusValue.equalsIgnoreCase("A")) {
                                lotStatusValue = "APPROVED";
                            } else if (lotStatusValue.equalsIgnoreCase("S")) {
                                lotStatusValue = "SAVED";
                            }
                            else if (lotStatusValue.equalsIgnoreCase("R")) {
                                lotStatusValue = "REJECTED";
                            }
                            else {
                                lotStatusValue = lot.getStatus();
                            }
                        } else {
                            lotStatusValue = "";
                        }


                        textData.append(" " + lotStatus + "          : "+lotStatusValue);
                    }
                } else {
                    // No language was saved (-1). Same layout again, with the English labels set
                    // by setLanguageForPrint.
                    textData.append(header + "\n");
                    commonTextDataForAllLanguages(printBuilder, textData);
                    textData.append(" " + billno + "             : "+lot.getBillNo()+"\n");
                    textData.append(" " + purpose + "             : Fixed Price\n");
                    textData.append(" " + seasonId + "           : "+lot.getSeasonId()+"\n");
                    textData.append(" " + agencyName + "         : "+preferences.getAgencyName()+"\n");
                    textData.append(" " + societyName + "        : "+preferences.getSocietyName()+"\n");
                    textData.append(" "+ farmerName + "         : "+
                            (DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType())==null?
                            DatabaseUtils.getFarmerNameFromLotDB(mContext,lot.getLotId()):
                                    DatabaseUtils.getFarmerNameFromDB(mContext,lot.getDocNo(), lot.getDocType()))+"\n");
                    textData.append(" " + farmerTacId + "       : "+lot.getFarmerId()+"\n");

                    if(lot.getDocType().equalsIgnoreCase("AD"))
                        documentType = "Aadhaar ID";
                    else if(lot.getDocType().equalsIgnoreCase("ID"))
                        documentType = "Voter ID";


                    textData.append(" " + farmerIDType + "             : "+documentType+"\n");

                    String farmerDocNumber = lot.getDocNo();
                    if(lot.getDocType().equalsIgnoreCase("AD")) // aadhar
                        farmerDocNumber = Utils.getMaskedAadharNumber();
                    else if(lot.getDocType().equalsIgnoreCase("ID")) // voter
                        farmerDocNumber = Utils.getMaskedAadharNumber();


                    String farmerTalukaName = "";
                    if(lot.getFarmerVillage()!=null)
                        farmerTalukaName = lot.getFarmerVillage();
                    else
                        farmerTalukaName = " ";
                    textData.append(" " + village + "    : "+(farmerTalukaName)+"\n");                    textData.append(" " + district + "            : "+preferences.getUserDistrict()+"\n");
                    textData.append(" " + mobileno + "           : "+(farmerRegistration != null ? farmerRegistration.getMobileNumber() : "")+"\n");
                    textData.append(" " + commodity + "           : "+lot.getCommodity()+"\n");
                    textData.append(" " + lotId + "              : " + lot.getLotId() + "\n");
                    textData.append(" " + no_of_bags + "          : "+lot.getNo_Bags()+"\n");
                    textData.append(" " + bagType + "            : "+lot.getBagType()+"\n");
                    textData.append(" " + quantity + "            : "+lot.getTotalQty()+" ("+DatabaseUtils.getCommodityUOMFromDB(mContext,lot.getCommodity())+")\n");
                    if (from) {
                        textData.append(" " + rate + "                : Rs. " + lot.getRate() + "\n");
                        textData.append(" " + price + "               : Rs. " + lot.getPrice() + "\n");
                        if (bankDetails != null) {
                            textData.append(" " + accountholdaername + " : "+bankDetails.getAccName()+"\n");
                            textData.append(" " + accountno + "      : "+bankDetails.getAccNo()+"\n");
                            textData.append(" " + ifsccode + "           : "+bankDetails.getIFSCCode()+"\n");
                        }
                    }


                    if (!TextUtils.isEmpty(lot.getStatus())) {
                        lotStatusValue = lot.getStatus();
                        if (lotStatusValue.equalsIgnoreCase("C")) {
                            lotStatusValue = "COMPLETED";
                        } else if (lotStatusValue.equalsIgnoreCase("P")) {
                            lotStatusValue = "PENDING";
                        } else if (lotStatusValue.equalsIgnoreCase("A")) {
                            lotStatusValue = "APPROVED";
                        } else if (lotStatusValue.equalsIgnoreCase("S")) {
                            lotStatusValue = "SAVED";
                        }
                        else if (lotStatusValue.equalsIgnoreCase("R")) {
                            lotStatusValue = "REJECTED";
                        }
                        else {
                            lotStatusValue = lot.getStatus();
                        }
                    } else {
                        lotStatusValue = "";
                    }


                    textData.append(" " + lotStatus + "          : "+lotStatusValue);
                }
                // The whole field block goes to the printer as one text command, and the buffer is
                // emptied for the parts below.
                printBuilder.addText(textData.toString());
                textData.delete(0, textData.length());
                // Page mode starts here with a drawn rectangle. The created date is the only text
                // placed inside that box before addPageEnd closes it.
                addRectangleForPrinting(printBuilder, textData);
                addPrintBuilderaAfterRect(printBuilder, textData);
                textData.append(" " + createdDate + "        : "+lot.getCreateDate()+"\n");
                printBuilder.addText(textData.toString());
                textData.delete(0, textData.length());
                printBuilder.addFeedLine(1);
                // The page ends before the image is added, so the barcode prints in normal mode
                // below the box.
                printBuilder.addPageEnd();
                try {
                    // A failure to add the image is only logged. The slip is still sent, without
                    // the barcode.
                    printBuilder.addImage(barcodeBitmap, 0, 0, widthOfBarcode, heighOfBarcode, 1);
                } catch (EposException e) {
                    Log.d("Epos Error Message for Image", e.getErrorStatus() + "");
                }
                textData.delete(0, textData.length());

                printBuilder.addFeedLine(1);
                // One feed line, then a cut, ends each copy.
                printBuilder.addCut(1);

                // An exception from sendData is caught by the outer handler before isBegin is
                // set, so a failed send reports false. The 5000 is the send timeout in
                // milliseconds, and sendData writes its status code into resultcode[0].
                UMPPCPaddyProApp.getPrinter().sendData(printBuilder, 5000, resultcode);
                // result is set once the slip has been sent
                isBegin = true;
                // The status code from sendData is only logged. isBegin was already set above,
                // whatever the code says.
                Log.v("Status", resultcode[0] + "");
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        // False when nothing was sent, for example because the copy count was zero or the first
        // copy threw.
        return isBegin;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread. The callback receives the Boolean before the listeners are
        // cleared and the dialog is dismissed.
        super.onPostExecute(result);
        requestCallback.onComplete(result);
        // The run is over. The app-wide printer drops this run's paper listeners, which hold
        // this task and its screen; the next run sets its own.
        UMPPCPaddyProApp.getPrinter().setPaperNearEndEventCallback(null);
        UMPPCPaddyProApp.getPrinter().setPaperEndEventCallback(null);
        // A screen destroyed meanwhile (e.g. rotated) has already taken the dialog's window away.
        if(progressDialog != null && progressDialog.isShowing() && !((Activity) mContext).isDestroyed()){
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a printer message on the UI thread of this task's screen, unless that screen is
     * finishing or destroyed by then.
     */
    private void showPrinterMessage(final String message) {
        // The cast requires mContext to be an Activity. The listeners call this from the printer's
        // thread, so the dialog is posted to the UI thread instead.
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
     * Returns null when the writer rejects the content. The WriterException is logged rather than
     * rethrown, so the copy is still built.
     */
    private Bitmap generateBarCode(String barcodeData) {
        Bitmap bitmap = null;
        try {
            bitmap = encodeAsBitMap(barcodeData, BarcodeFormat.CODE_128, widthOfBarcode, heighOfBarcode);
        } catch (WriterException e) {
            Logger.log(e);
        }
        return bitmap;
    }

    /**
     * Returns null for null content or when the Code 128 writer throws IllegalArgumentException
     * for content it cannot encode. Otherwise it copies the bit matrix into a bitmap one pixel at
     * a time.
     */
    private Bitmap encodeAsBitMap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        if (contents == null) return null;
        Code128Writer code128Writer = new Code128Writer();
        BitMatrix result;
        try {
            result = code128Writer.encode(contents, format, img_width, img_height);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        // Size is taken from the returned matrix, not from the requested width and height, so the
        // loops below never index outside it.
        int width = result.getWidth();
        int height = result.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One setPixel call per pixel. At the requested 350 by 80 that is 28,000 calls for each
        // copy.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? BLACK : WHITE);
            }
        }
        return bitmap;
    }

    /**
     * add page area and rectangle for printing
     **/
    private void addRectangleForPrinting(Builder printBuilder, StringBuilder textData) throws EposException {
        // Sends any pending text first, then switches to single size and enters page mode. The
        // page area is 380 by 190 and holds a 350 by 180 rectangle drawn from its origin. A
        // 10-unit feed comes before the first line in the box.
        printBuilder.addText(textData.toString());
        textData.delete(0, textData.length());
        printBuilder.addTextSize(1, 1);
        printBuilder.addPageBegin();
        printBuilder.addPageArea(0, 0, 380, 190);
        printBuilder.addPageRectangle(0, 0, 350, 180, 2);
        printBuilder.addFeedUnit(10);

    }

    private void commonTextDataForAllLanguages(Builder printBuilder, StringBuilder textData) throws EposException {
        // The centre name joins the header already in the buffer. Both are sent at the double size
        // set by the caller, followed by a blank line.
        textData.append(preferences.getCenterName()+"\n\n");
        printBuilder.addText(textData.toString());
        textData.delete(0, textData.length());

        printBuilder.addTextSize(1, 1);
        // The buffer was emptied just above, so this sends an empty string.
        printBuilder.addText(textData.toString());
        textData.delete(0, textData.length());
        printBuilder.addTextSize(1, 1);
        // Single size and alignment 0 stay in effect for every field line the caller appends after
        // this.
        printBuilder.addTextAlign(0);

    }

    private void addPrintBuilderaAfterRect(Builder printBuilder, StringBuilder textData) throws EposException {
        // At its call site the buffer is already empty, so this sends no text. It then adds 10
        // more feed units inside the page area and keeps single size for the created-date line.
        printBuilder.addText(textData.toString());
        textData.delete(0, textData.length());
        printBuilder.addFeedUnit(10);
        printBuilder.addTextSize(1, 1);
    }

    /**
     * A language of -1 and any language other than Marathi both load English labels. Marathi loads
     * the Marathi resources, including some resource names with no language suffix for the bill,
     * purpose, agency, society, village, district, mobile, bag and bank labels.
     */
    private void setLanguageForPrint(int language) {

        if (language != -1) {
            if (language == Constants.Language.KEY_MARATHI) {

                header = mContext.getResources().getString(R.string.str_mar_lbl_pc_slip);
                farmerName = mContext.getResources().getString(R.string.print_farmer_name_mar);
                lotId = mContext.getResources().getString(R.string.print_lot_id_mar);
                seasonId = mContext.getResources().getString(R.string.print_season_id_mar);
                lotStatus = mContext.getResources().getString(R.string.print_lot_status_mar);
                quantity = mContext.getResources().getString(R.string.print_quantity_mar);
                commodity = mContext.getResources().getString(R.string.print_commodity_mar);
                createdDate = mContext.getResources().getString(R.string.print_created_date_mar);
                rate = mContext.getResources().getString(R.string.print_rate_mar);
                price = mContext.getResources().getString(R.string.print_price_mar);

                farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_mar);
                farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_mar);

                farmerTacId = mContext.getResources().getString(R.string.print_farmer_tac_id_mar);
                billno = mContext.getResources().getString(R.string.print_bill);
                purpose = mContext.getResources().getString(R.string.print_purpose);

                agencyName = mContext.getResources().getString(R.string.print_agency);
                societyName = mContext.getResources().getString(R.string.print_society);
                village = mContext.getResources().getString(R.string.print_village);
                district = mContext.getResources().getString(R.string.print_district);
                mobileno = mContext.getResources().getString(R.string.print_mobileno);
                no_of_bags = mContext.getResources().getString(R.string.print_no_of_bag);
                bagType = mContext.getResources().getString(R.string.print_bag_type);

                accountholdaername = mContext.getResources().getString(R.string.print_account_holder_name);
                accountno = mContext.getResources().getString(R.string.print_account_no);
                ifsccode = mContext.getResources().getString(R.string.print_ifsc);
            } else {
                // Any saved language other than Marathi falls back to the English labels.
                header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
                farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
                billno = mContext.getResources().getString(R.string.billno);
                purpose = mContext.getResources().getString(R.string.purpose);
                agencyName = mContext.getResources().getString(R.string.agency);
                societyName = mContext.getResources().getString(R.string.society);
                village = mContext.getResources().getString(R.string.village);
                district = mContext.getResources().getString(R.string.district);
                mobileno = mContext.getResources().getString(R.string.mobileno);
                no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
                bagType = mContext.getResources().getString(R.string.bagType);

                accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
                accountno = mContext.getResources().getString(R.string.accountno);
                ifsccode = mContext.getResources().getString(R.string.ifsccode);


                lotId = mContext.getResources().getString(R.string.print_lot_id_en);
                seasonId = mContext.getResources().getString(R.string.print_season_id_en);
                lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);

                quantity = mContext.getResources().getString(R.string.print_quantity_en);
                commodity = mContext.getResources().getString(R.string.print_commodity_en);
                createdDate = mContext.getResources().getString(R.string.print_created_date_en);
                rate = mContext.getResources().getString(R.string.print_rate_en);
                price = mContext.getResources().getString(R.string.print_price_en);

                farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
                farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);

                farmerTacId = mContext.getResources().getString(R.string.print_farmer_tac_no_en);


            }
        } else {
            // Same English labels as the branch above, assigned in a different order.
            header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);

            billno = mContext.getResources().getString(R.string.billno);
            purpose = mContext.getResources().getString(R.string.purpose);
            agencyName = mContext.getResources().getString(R.string.agency);
            societyName = mContext.getResources().getString(R.string.society);
            village = mContext.getResources().getString(R.string.village);
            district = mContext.getResources().getString(R.string.district);
            mobileno = mContext.getResources().getString(R.string.mobileno);
            no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
            bagType = mContext.getResources().getString(R.string.bagType);

            accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
            accountno = mContext.getResources().getString(R.string.accountno);
            ifsccode = mContext.getResources().getString(R.string.ifsccode);


            lotId = mContext.getResources().getString(R.string.print_lot_id_en);

            quantity = mContext.getResources().getString(R.string.print_quantity_en);
            commodity = mContext.getResources().getString(R.string.print_commodity_en);
            createdDate = mContext.getResources().getString(R.string.print_created_date_en);
            rate = mContext.getResources().getString(R.string.print_rate_en);
            price = mContext.getResources().getString(R.string.print_price_en);

            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);

            farmerTacId = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
            seasonId = mContext.getResources().getString(R.string.print_season_id_en);
            lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
        }
    }
    /**
     * Shared by all three layout branches and kept across copies, so a value set on one copy stays
     * for the next.
     */
    private String documentType;

    /**
     * Maps device type 257, 258 and 259 to 0, 1 and 2. Any other value gives -1, which is passed
     * to openPrinter as it is.
     */
    private int convDtoP(int deviceType) {
        int printerType = -1;
        switch (deviceType) {
            case 257:
                printerType = 0;
                break;
            case 258:
                printerType = 1;
                break;
            case 259:
                printerType = 2;
                break;
            default:
                break;
        }
        return printerType;
    }
}
