/*
 * Builds and prints a one-page lot collection receipt as a PDF, syncs the lot's scanned QR codes
 * to a server, and runs an OTP expiry countdown. The print adapter reads shared activity state:
 * the lot in entryItem, the label strings, preferences and the farmer and bank records. It lays
 * the receipt out with fixed coordinates and stamps a barcode at the bottom. The Android print
 * framework must call onLayout before each onWrite, because onLayout creates the PdfDocument that
 * onWrite fills and then closes. sendLotQRData posts the lot and its QR list asynchronously and
 * reports the result in a dialog.
 */
package com.fenvivio.msp.pc.activities;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Lot whose details are printed on the receipt and whose identifiers are sent with the QR
     * sync; drawPage and onLayout dereference it without a null check, so it must be set before
     * printing starts.
     */
    private ModelLot entryItem;
    /**
     * These two strings are row labels, not values: drawPage prints each one before a colon,
     * followed by the lot id or the decoded status.
     */
    private String lotId, lotStatus;
    /**
     * Refreshed by drawPage only when the lot has a farmer id; otherwise the value from an earlier
     * call stays and can still supply the mobile row.
     */
    private ModelFarmerRegistration _farmerRegistration;
    /**
     * This field and the string fields below it, except the bank and preference objects, are label
     * text for the left column of receipt rows; the value after each colon comes from entryItem,
     * preferences or the database.
     */
    private String createdDate;
    private String billno;
    private String mobileno;
    private String quantity;
    private String rate;
    private String price;
    private String no_of_bags;
    private String header;
    private String bagType;
    private String accountholdaername;
    private String accountno;
    private String ifsccode;
    /**
     * Like _farmerRegistration, reloaded only for a non-empty farmer id; when null the three bank
     * rows are skipped.
     */
    private ModelBankDetails bankDetails;
    private AppPreferences preferences;
    private String farmerName;
    private String farmerTacID;
    private String farmerIDType;
    private String village;
    private String district;
    private String commodity;
    private String purpose;
    private String seasonId;
    private String agencyName;
    private String societyName;
    private String centerGodown;
    private String variety;
    /**
     * QR codes collected for this lot, sent as a list in the sync request.
     */
    private ArrayList<String> lotQrList;


    /**
     * One timer is kept so that a restart can cancel the running countdown before a new one
     * begins.
     */
    CountDownTimer countDownTimer1;

    /**
     * Counts down ten minutes in one-second ticks, hiding the resend control until the countdown
     * ends.
     */
    private void startCountDowntimer(TextView textView, TextView tvResendOTP) {
        if (countDownTimer1 != null)
            countDownTimer1.cancel();
        countDownTimer1 = new CountDownTimer(10 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                tvResendOTP.setVisibility(View.INVISIBLE);
                long millis = millisUntilFinished;
                // Seconds within the current minute, found by subtracting the whole minutes: for
                // 125000 ms that is 125 - 120 = 5, giving "05".
                String hms = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit
                        .MILLISECONDS.toMinutes(millis)));
                // The seconds text is spliced into the format string, so 125000 ms shows as "OTP
                // expire in 02:05 mins".
                String stime = String.format("OTP expire in %02d:" + hms + " mins",
                        TimeUnit.MILLISECONDS.toMinutes(millis));

                textView.setText(stime);
            }

            public void onFinish() {
                // The resend control becomes visible only once the full ten minutes have run out.
                tvResendOTP.setVisibility(View.VISIBLE);
                textView.setText("00:00");
            }
        };
        countDownTimer1.start();
    }

    @Override
    public void imageDownloadFailure() {

    }

    /**
     * Inner class so that it can read the activity's lot, labels and preferences directly; it
     * always reports and draws a fixed count of one page.
     */
    public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private int pageWidth;
        public PdfDocument myPdfDocument;
        /**
         * Any value above zero lets onLayout succeed; onWrite draws page indexes 0 to totalpages -
         * 1.
         */
        public int totalpages = 1;

        public MyPrintDocumentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            // A fresh document is made on each layout, which replaces the one onWrite closed and
            // set to null.
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);
            // Mils are converted to PostScript points with integer division first, so 8500 mils
            // becomes 8 inches and then 576 points.
            pageHeight =
                    newAttributes.getMediaSize().getHeightMils() / 1000 * 72;
            pageWidth =
                    newAttributes.getMediaSize().getWidthMils() / 1000 * 72;
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            if (totalpages > 0) {
                String farmerName = "";
                String localFarmername = null;
                // Looks the name up by the lot's document number and type, falling back to the lot
                // table when that returns null; the result names the print job.
                localFarmername = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, entryItem.getDocNo(), entryItem.getDocType());
                if (localFarmername == null) {
                    localFarmername = DatabaseUtils.getFarmerNameFromLotDB(LotCollectionActivity.this, entryItem.getLotId());
                } else {
                    localFarmername = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, entryItem.getDocNo(), entryItem.getDocType());
                }
                // This local shadows the farmerName label field, so only the document name uses
                // it.
                farmerName = localFarmername + ".pdf";
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder(farmerName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages).build();

                // Passing true tells the framework the layout changed, so it asks for the content
                // again.
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
            // Draws only the pages the framework asked for; with one page, index 0 is drawn when
            // any range covers it.
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder
                            (pageWidth,
                                    pageHeight, i).create();
                    PdfDocument.Page page =
                            myPdfDocument.startPage(newPage);
                    // On cancel the document is closed and cleared at once, so the next print has
                    // to go through onLayout again.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    drawPage(page, i);
                    myPdfDocument.finishPage(page);
                }
            }
            try {
                // The finally block closes the document on both success and IOException, so no
                // later onWrite can reuse it.
                myPdfDocument.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            // Reports the requested ranges back as written, as the pages were filtered against
            // those same ranges.
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Both ends of each range count as included, so a range from 0 to 0 matches page 0; the
         * first matching range returns true.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            for (int i = 0; i < pageRanges.length; i++) {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }

        /**
         * Draws the receipt top-down at x = 54: the bold header at y 72, the center name at 92,
         * then 14-point rows 20 points apart, with optional rows moving every later row down.
         */
        private void drawPage(PdfDocument.Page page,
                              int pagenumber) {
            Canvas canvas = page.getCanvas();
            StringBuilder stringBuilder = new StringBuilder();
            Paint title = new Paint();
            // With no farmer id the lookups are skipped and both fields keep whatever they held
            // before.
            if (!TextUtils.isEmpty(entryItem.getFarmerId())) {
                _farmerRegistration = DatabaseUtils.getFarmerFromDB(context, "", "", entryItem.getFarmerId());
                bankDetails = DatabaseUtils.getFarmerBankDetails(context, "", "", entryItem.getFarmerId());
            }

            title.setColor(Color.BLACK);
            title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            title.setTextSize(20);

            stringBuilder.append(header);

            // The header, and the center name below it, use the 20-point bold paint; every later
            // row uses the plain 14-point paint.
            canvas.drawText(stringBuilder.toString(), 54, 72, title);

            stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append(preferences.getCenterName());
            canvas.drawText(stringBuilder.toString(), 54, 92, title);

            stringBuilder.delete(0, stringBuilder.length());

            Paint kitkat = new Paint();
            kitkat.setColor(Color.BLACK);
            kitkat.setTextSize(14);

            stringBuilder.append(" " + billno + "             : " + entryItem.getBillNo() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 112, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + purpose + "             : Fixed Price\n");
            canvas.drawText(stringBuilder.toString(), 54, 132, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + seasonId + "           : " + entryItem.getSeasonId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 152, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + agencyName + "         : " + preferences.getAgencyName() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 172, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + societyName + "        : " + preferences.getSocietyName() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 192, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            String localFarmerName = null;
            // The farmer id is first turned into a document number; the name then comes from the
            // farmer table, or from the lot table when that lookup returns null.
            localFarmerName = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, DatabaseUtils.getDocNumberFromFarmerID(LotCollectionActivity.this, entryItem.getFarmerId()), entryItem.getDocType());
            if (localFarmerName == null) {
                localFarmerName = DatabaseUtils.getFarmerNameFromLotDB(LotCollectionActivity.this, entryItem.getLotId());
            } else {
                localFarmerName = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, DatabaseUtils.getDocNumberFromFarmerID(LotCollectionActivity.this, entryItem.getFarmerId()), entryItem.getDocType());
            }
            String farmerNameLine = " " + farmerName + "         : " + localFarmerName;
            stringBuilder.append(farmerNameLine);
            canvas.drawText(stringBuilder.toString(), 54, 212, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + farmerTacID + "       : " + entryItem.getFarmerId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 232, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // Document type codes map to row text: "ID" prints as voter id, "KD" as KYC Aadhaar,
            // and any other code as Aadhaar.
            if (entryItem.getDocType().equalsIgnoreCase("ID")) {
                stringBuilder.append(" " + farmerIDType + "             : Voter Id\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            } else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
                stringBuilder.append(" " + farmerIDType + "             : Kyc Aadhaar\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            } else {
                stringBuilder.append(" " + farmerIDType + "             : Aadhaar\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            }

            // A village stored as the literal text "null" prints as a blank.
            stringBuilder.append(" " + village + "    : " + (entryItem.getFarmerVillage().equalsIgnoreCase("null") ? " " : entryItem.getFarmerVillage()) + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 272, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + district + "            : " + preferences.getUserDistrict() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 292, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // From here rows use a running y: without a mobile number the commodity row takes 312,
            // with one it moves to 332.
            int next = 312;
            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getMobileNumber())) {
                stringBuilder.append(" " + mobileno + "           : " + _farmerRegistration.getMobileNumber() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, 312, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = 332;
            }

            stringBuilder.append(" " + commodity + "           : " + entryItem.getCommodity());
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            next = next + 20;

            //STORAGE LOCATION
            if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
                // The dispatch-from code is turned into a market description; this row appears
                // only when the lot has such a code.
                String storageLocation = DatabaseUtils.getMarketDescription(context, entryItem.getDispatchFrom());
                stringBuilder.append(" " + centerGodown + " : " + storageLocation);
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;
            }

            // A lot with no variety code prints OTHER instead of a looked-up name.
            if (entryItem.getVariety() == null) {
                stringBuilder.append(" " + variety + "           : OTHER");
            } else {
                stringBuilder.append(" " + variety + "           : " + DatabaseUtils.getVarietyNameFromCode(LotCollectionActivity.this, entryItem.getVariety()));
            }
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + lotId + "              : " + entryItem.getLotId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + no_of_bags + "          : " + entryItem.getNo_Bags() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + bagType + "            : " + entryItem.getBagType() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            // The unit of measure is read from the commodity table and shown in brackets after the
            // total quantity.
            stringBuilder.append(" " + quantity + "            : " + entryItem.getTotalQty() + " (" + DatabaseUtils.getCommodityUOMFromDB(context, entryItem.getCommodity()) + ")\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + rate + "                : Rs. " + entryItem.getRate() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + price + "               : Rs. " + entryItem.getPrice() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;
            // Holder, account number and IFSC take three consecutive rows; the step after this
            // block applies either way, so with no bank details one blank row sits between price
            // and status.
            if (bankDetails != null) {
                stringBuilder.append(" " + accountholdaername + " : " + bankDetails.getAccName() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;

                stringBuilder.append(" " + accountno + "      : " + bankDetails.getAccNo() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;

                stringBuilder.append(" " + ifsccode + "           : " + bankDetails.getIFSCCode() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            }
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            String status = "";
            // Single-letter status codes are spelled out; an unknown code prints as stored, and an
            // empty status prints nothing after the colon.
            if (!TextUtils.isEmpty(entryItem.getStatus())) {
                if (entryItem.getStatus().equalsIgnoreCase("C")) {
                    status = "COMPLETED";
                } else if (entryItem.getStatus().equalsIgnoreCase("P")) {
                    status = "PENDING";
                } else if (entryItem.getStatus().equalsIgnoreCase("A")) {
                    status = "APPROVED";
                } else if (entryItem.getStatus().equalsIgnoreCase("S")) {
                    status = "SAVED";
                } else if (entryItem.getStatus().equalsIgnoreCase("R")) {
                    status = "REJECTED";
                } else {
                    status = entryItem.getStatus();
                }
            }

            stringBuilder.append(" " + lotStatus + "          : " + status);
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + createdDate + "        : " + entryItem.getCreateDate());
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // The barcode encodes center id, instance id and lot id joined with '+', and is drawn
            // with its top 20 points below the creation date row.
            String bcodeValue = preferences.getCenterID() + "+" + preferences.getInstanceID() + "+" + entryItem.getLotId();
            Bitmap bitmap = generateBarCode(bcodeValue);
            canvas.drawBitmap(bitmap, 54, next + 20, new Paint());

        }
    }

    /**
     * Sends the lot and its QR list to the QR service; a non-cancelable progress dialog blocks the
     * screen until the call returns or fails.
     */
    private void sendLotQRData() {
        final ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending QR data...");
        progressDialog.show();

        // The scan time is the device's local time when the request is built, in the form
        // 2024-01-31 14:05:09.
        @SuppressLint("SimpleDateFormat") DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        LotQRModel model = new LotQRModel();
        model.setStateCode(preferences.getStateCode());
        model.setMarketCode(preferences.getCenterID());
        model.setLotRefNo(entryItem.getLotId());
        model.setSeasonId(entryItem.getSeasonId());
        model.setCommodity(entryItem.getCommodity());
        model.setUserId(preferences.getMobileNumber());
        model.setLotQRCode(lotQrList);
        model.setGunnyBagLotScanned(dFormat.format(Calendar.getInstance().getTime()));

        Logger.log("Lot QR Sync Request : " + model.toJSON());

        // enqueue runs the call in the background, and Retrofit delivers these callbacks on
        // Android's main thread, which is what allows the dialogs to be shown there.
        QRAPIInterface apiInterface = QRRetrofitClient.getClient(LotCollectionActivity.this).create(QRAPIInterface.class);
        apiInterface.sendQRData(model).enqueue(new Callback<LotQRModel>() {
            @Override
            public void onResponse(@NonNull Call<LotQRModel> call, @NonNull Response<LotQRModel> response) {
                progressDialog.dismiss();
                // Success needs two checks: HTTP status 200 and then the body's own response code,
                // compared as the string "200"; otherwise the body's message is shown.
                if (response.code() == 200) {
                    Logger.log("Lot QR Sync Response : " + response.body().toJSON());
                    LotQRModel model = response.body();
                    if (model.getResponseCode().equals("200")) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Sync successfully").show();
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", model.getResponseMsg()).show();
                    }
                } else {
                    // Any HTTP status other than 200 shows one generic message, without the body.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "Server error").show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LotQRModel> call, @NonNull Throwable t) {
                // On a network or conversion failure the dialog is only dismissed, and no message
                // is shown.
                progressDialog.dismiss();
            }
        });
    }

}
