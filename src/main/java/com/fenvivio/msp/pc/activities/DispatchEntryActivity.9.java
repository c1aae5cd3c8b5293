package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DispatchEntryActivity extends AppCompatActivity
        implements  OnSMSReceiveListener {

    private Spinner spnCommodity;
    private Spinner spnSeasonId;
    private Spinner spnDispatchTo;
    private Spinner spnBagType;
    private EditText edtDispatchId;
    private EditText edtCMRQty;
    private EditText edtNoOfBags;
    private TableRow rowForDispatchId;

    /**
     * These hold the captions printed in front of each value on the slip.
     */
    private String dispatchId, RONumber, commodity, season, dispatchTo, dispatchID, vehicleNum, noOfBags,
            deliveryChallanNum, dispatchStatus, netQty, grossQty;

    /**
     * Takes one of "mode_new", "mode_edit" or "mode_view". It decides whether the bag count is
     * recalculated.
     */
    private String mMode = "mode_new";
    private ModelDispatchEntry entryItem;

    //Assaying Param
    private TextView[] lotAssayParamNames;
    private View[] lotAssayParamValsNew;

    private String lotAssayingParamKeys;

    private AppPreferences preferences = null;

    private ArrayList<String> capList;
    private ArrayList<String> floorList;

    //Qr code
    private ArrayList<String> lotQrList;


    public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private int pageWidth;
        PdfDocument myPdfDocument;
        int totalpages = 1;

        MyPrintDocumentAdapter(Context context)  {
            this.context = context;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                             Bundle metadata) {

            // A fresh document is built on every layout pass, and onWrite draws into whichever one
            // the latest pass left here.
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);

            // Mils are thousandths of an inch and a PDF point is 1/72 inch. The integer division
            // drops any fractional inch first, so 8268 mils gives 8 * 72 = 576 points.
            pageHeight =
                    newAttributes.getMediaSize().getHeightMils()/1000 * 72;
            pageWidth =
                    newAttributes.getMediaSize().getWidthMils()/1000 * 72;

            if (cancellationSignal.isCanceled() ) {
                callback.onLayoutCancelled();
                return;
            }

            // totalpages is fixed at 1, so this branch is always taken and the slip is always a
            // single page.
            if (totalpages > 0) {
                String pdfFileName = entryItem.getDispatchId();

                PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                        .Builder(pdfFileName+".pdf")
                        .setContentType(
                                PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages);

                PrintDocumentInfo info = builder.build();
                // Passing true reports the layout as changed, so the print framework always asks
                // for a new write after this.
                callback.onLayoutFinished(info, true);
            } else  {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(final PageRange[] pageRanges,
                            final ParcelFileDescriptor destination,
                            final CancellationSignal cancellationSignal,
                            final WriteResultCallback callback) {

            // Iterate over each page of the document,
            // check if it's in the output range.
            for (int i = 0; i < totalpages; i++) {
                // Check to see if this page is in the output range.
                if (pageInRange(pageRanges, i))
                {
                    PdfDocument.PageInfo
                            newPage = new
                            PdfDocument.PageInfo.Builder(pageWidth,
                            pageHeight, i).create();
                    PdfDocument.Page page =
                            myPdfDocument.startPage(newPage);

                    // The page is already started here, so on cancel the whole document is closed
                    // and dropped rather than finished.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    drawPage(page,i);
                    myPdfDocument.finishPage(page);
                }
            }

            // Write PDF document to file
            try {
                myPdfDocument.writeTo(
                        new FileOutputStream(
                                destination.getFileDescriptor()));

            } catch (IOException e) {

                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            callback.onWriteFinished(pageRanges);
        }


        /**
         * Page numbers are zero-based and both ends of a PageRange are inclusive. ALL_PAGES, which
         * runs from 0 to Integer.MAX_VALUE, therefore matches every page.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page)
        {
            for (int i = 0; i<pageRanges.length; i++)
            {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }


        /**
         * Layout is in points: the first baseline sits one inch down (72), the left margin is 0.75
         * inch (54), and each line moves the baseline 20 points down.
         */
        private void drawPage(PdfDocument.Page page,
                              int pagenumber) {
            Canvas canvas = page.getCanvas();

            StringBuilder sb = new StringBuilder();

            int titleBaseLine = 72;
            int leftMargin = 54;

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(20);

            String societyName = preferences.getSocietyName();

            // long names are split into lines of 36 characters
            if (societyName.length() > 36) {

                ArrayList<String> list = new ArrayList<String>();

                for(int index = 0; index < societyName.length(); index += 36) {
                    list.add(societyName.substring(index, Math.min(societyName.length(),index + 36)));
                }

                for (String string : list) {
                    sb.append(string);
                    canvas.drawText( sb.toString(), leftMargin, titleBaseLine, paint);
                    sb.delete(0, sb.length());
                    titleBaseLine += 20;
                }

            } else {
                sb.append(preferences.getSocietyName());
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                sb.delete(0, sb.length());
                titleBaseLine += 20;
            }

            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(16);

            sb.append(preferences.getCenterID());
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
            sb.delete(0, sb.length());

            titleBaseLine += 20;

            // The center name goes on its own line below the ID. A long name gets " - " only
            // before its first chunk, because the builder is cleared after each chunk.
            String ccName  = preferences.getCenterName();

            if (ccName.length() > 36) {

                ArrayList<String> list = new ArrayList<String>();

                for(int index = 0; index < ccName.length(); index += 36) {
                    list.add(ccName.substring(index, Math.min(ccName.length(),index + 36)));
                }

                sb.append(" - ");

                for (String string : list) {
                    sb.append(string);
                    canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                    sb.delete(0, sb.length());

                    titleBaseLine += 20;
                }

            } else {
                sb.append(" (");
                sb.append(preferences.getCenterName());
                sb.append(")");
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                sb.delete(0, sb.length());

                titleBaseLine += 20;
            }

            Paint txtpaint = new Paint();
            txtpaint.setColor(Color.BLACK);
            txtpaint.setTextSize(14);

            sb.append("  ");
            sb.append(dispatchID);
            sb.append("  :  ");
            sb.append(entryItem.getDispatchId());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());

            titleBaseLine += 20;

            // If the lookup returns nothing, the raw destination code is printed instead.
            String  dName = DatabaseUtils.getDestinationNamefromCode(DispatchEntryActivity.this,
                    entryItem.getDestinationCode(),
                    spnDispatchTo.getSelectedItem().toString());

            sb.append("  ");
            sb.append(dispatchTo);
            sb.append("  :  ");
            sb.append(TextUtils.isEmpty(dName)?entryItem.getDestinationCode():dName);
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            // The RO line prints only when the entry has an RO number. Without it, every later
            // line moves up by 20 points.
            if (!TextUtils.isEmpty(entryItem.getRoNumber())) {
                sb.append(RONumber);
                sb.append("  :  ");
                sb.append( entryItem.getRoNumber());
                sb.append("\n");
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
                sb.delete(0, sb.length());
                titleBaseLine += 20;
            }
            sb.append("  ");
            sb.append(commodity);
            sb.append("  :  ");
            sb.append( entryItem.getCommodity());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(season);
            sb.append("  :  ");
            sb.append( entryItem.getSeason());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(vehicleNum);
            sb.append("  :  ");
            sb.append( entryItem.getVehicleNumber());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(noOfBags);
            sb.append("  :  ");
            sb.append( entryItem.getDispatchedNoOfBags());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(netQty);
            sb.append("  :  ");
            sb.append( entryItem.getDispatchedQty());
            sb.append(" (Quintals) \n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(grossQty);
            sb.append("  :  ");
            sb.append( entryItem.getGrossQty());

            sb.append(" (Quintals) \n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            // The baseline is not advanced after this line; the status line below adds its 20
            // points inline instead.
            sb.append("  ");
            sb.append(deliveryChallanNum);
            sb.append("   :  ");
            sb.append(entryItem.getDelievryChallanNo());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());

            sb.append("  ");
            sb.append(dispatchStatus);
            sb.append("   :  ");
            sb.append(entryItem.getStatus());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine+20, txtpaint);
            sb.delete(0, sb.length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 8687) {
                scan();
            }
        }  else if (resultCode == 4623) {
            if (TextUtils.isEmpty(entryItem.getStatus()))  {
                mMode = "mode_view";
            }
            else if (entryItem.getStatus().equalsIgnoreCase("" +
                    "SAVED") ||
                    entryItem.getStatus().equalsIgnoreCase("SAV")) {
                mMode = "mode_edit";
            }
            else  {
                mMode = "mode_view";
            }

            updateUI();
        }

    }

    /**
     * Rebuilds capList and floorList from the current commodity and returns true if any entered
     * value breaks a limit. Types, limits and on-screen fields are matched by position: index i of
     * each split string belongs to lotAssayParamNames[i]. Any exception makes this return false.
     */
    protected boolean isRequiredtoCheckCapAndFloor() {

        try {

            String assayParams =
                    DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString());

            String assayParamType =
                    DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString());

            String assayParamValue =
                    DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString());

            capList = new ArrayList<>();
            floorList = new ArrayList<>();

            if (assayParams != null && !TextUtils.isEmpty(assayParams)) {

                String[] paramTypes = assayParamType.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                String[] paramValues = assayParamValue.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                for (int index = 0; index < lotAssayParamNames.length; index++) {
                    TextView title = lotAssayParamNames[index];
                    if (title != null) {
                        String pType = "";
                        try {
                            // A missing type becomes "", and a missing or unparseable limit
                            // becomes 0.0.
                            pType = paramTypes[index];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only parameters whose UI type has rule 3456 and whose field is a
                        // non-empty EditText are checked. All others never reach either list.
                        if (Utils.getCommodityUIType(pType).getRule() == 3456) {
                            View valueNew = lotAssayParamValsNew[index];
                            Double mValue = 0.0d;
                            try {
                                mValue = Double.parseDouble(paramValues[index]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (valueNew instanceof EditText) {
                                if (!TextUtils.isEmpty(((EditText) valueNew).getText().toString())) {
                                    String assignedValue = ((EditText) valueNew).getText().toString();
                                    Double aValue = 0.0d;
                                    try {
                                        // An entered value that cannot be parsed is compared as
                                        // 0.0.
                                        aValue = Double.parseDouble(assignedValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (pType.equalsIgnoreCase("CAP")) {
                                        // A value equal to the cap passes; only a strictly greater
                                        // value is listed.
                                        if (aValue > mValue) {
                                            capList.add(title.getText().toString()+" - " +
                                                    mValue);
                                        }
                                    }

                                    else if (pType.equalsIgnoreCase("FLOOR")) {
                                        // A value equal to the floor passes; only a strictly
                                        // smaller value is listed.
                                        if (aValue < mValue) {
                                            floorList.add(title.getText().toString()+ " - " +
                                                    mValue);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                return capList != null && capList.size() != 0 || (floorList != null && floorList.size() != 0);

            }

        } catch (Exception e) {

        }

        return false;
    }

    protected String GenerateMessageForCapAndFloor() {

        StringBuilder textMessage = new StringBuilder();

        if (capList != null && capList.size() > 0) {

            textMessage.append("The values of the following Assaying Parameters exceeds the limit.");
            textMessage.append(System.lineSeparator());
            textMessage.append("Parameter - MaxLimit");
            textMessage.append(System.lineSeparator());

            for(String s : capList) {
                textMessage.append(s);
                textMessage.append(System.lineSeparator());
            }
            textMessage.append(System.lineSeparator());
        }

        if (floorList != null && floorList.size() > 0 ) {

            textMessage.append("The values of the following Assaying Parameters is below the limit.");
            textMessage.append(System.lineSeparator());
            textMessage.append("Parameter - MinLimit");
            textMessage.append(System.lineSeparator());

            for(String s : floorList) {
                textMessage.append(s);
                textMessage.append(System.lineSeparator());
            }
            textMessage.append(System.lineSeparator());
        }

        textMessage.append("Do you want to continue anyway?");

        return textMessage.toString();
    }

    /**
     * Returns null when no entry is loaded.
     */
    private String getAssayingParamValues() {

        if (entryItem != null) {

            return DatabaseUtils.getAssayingParamsForDispatch(
                    this, entryItem.getDispatchId());

        } else {
            return null;
        }
    }

    private String getAssayingParamKeys ( ) {
        return lotAssayingParamKeys;
    }

    /**
     * The ID row stays hidden until the entry has a dispatch ID.
     */
    private void setDispatchId ( ) {
        if (!TextUtils.isEmpty(entryItem.getDispatchId()))  {
            rowForDispatchId.setVisibility(View.VISIBLE);
            edtDispatchId.setText(entryItem.getDispatchId());
        }
    }

    /**
     * Fills the CMR quantity as qty * EXPCMRRATIO for the selected commodity and season. For
     * example, 10 * 0.67 prints as "6.700", because %.3f always gives three decimals. Any parse or
     * lookup failure clears the CMR field.
     */
    private void calculateBags(String strQty) {

        try {
            Double dblRatio  = Double.parseDouble(DatabaseUtils.getDispatchParam(this,
                    "EXPCMRRATIO",
                    spnCommodity.getSelectedItem().toString(),
                    spnSeasonId.getSelectedItem().toString()));
            Double dblCMR = Double.parseDouble(strQty) * dblRatio;
            BigDecimal BigDblCMR = new BigDecimal(dblCMR);
            edtCMRQty.setText(String.format("%.3f",BigDblCMR.stripTrailingZeros()));
        } catch (Exception e) {
            e.printStackTrace();
            edtCMRQty.setText("");
        }

        try {

            String bagSize = DatabaseUtils.getPackValue(this, spnCommodity.getSelectedItem().toString(),
                    spnBagType.getSelectedItem().toString());
            // Bags are recalculated only in new or edit mode.
            if (mMode == "mode_new" || mMode.equalsIgnoreCase("mode_edit") ){
                if (!TextUtils.isEmpty(bagSize)) {
                    // A bag size of zero or less leaves the bag field unchanged.
                    if (Double.parseDouble(bagSize) > 0.0) {
                        // Rounded up so a partial bag still counts, e.g. 10 / 3 = 3.33 gives 4.
                        Double noOfBags = Double.parseDouble(strQty) / Double.parseDouble(bagSize);
                        String strNoBags = String.format("%.0f",Math.ceil(noOfBags));
                        edtNoOfBags.setText(strNoBags);
                        edtNoOfBags.setSelection(strNoBags.length());
                    }
                } else {
                    if (entryItem != null) {
                        String strNoBags = String.valueOf(entryItem.getDispatchedNoOfBags());
                        edtNoOfBags.setText(strNoBags);
                        edtNoOfBags.setSelection(strNoBags.length());
                    } else {
                        edtNoOfBags.setText("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (entryItem != null) {
                String strNoBags = String.valueOf(entryItem.getDispatchedNoOfBags());
                edtNoOfBags.setText(strNoBags);
                edtNoOfBags.setSelection(strNoBags.length());
            } else {
                edtNoOfBags.setText("");
            }
        }
    }

    /**
     * Sends the scanned QR codes for this dispatch with the state, market, season, commodity, RO
     * and user details. The dialog cannot be cancelled and blocks the screen until a response or a
     * failure arrives.
     */
    private void syncQrCodeData( ) {

        try {
            final ProgressDialog pd = new ProgressDialog(DispatchEntryActivity.this);
            pd.setCancelable(false);
            pd.setMessage("Sending QR data...");
            pd.show();

            LotQRModel model = new LotQRModel();
            model.setStateCode(preferences.getStateCode());
            model.setMarketCode(preferences.getCenterID());
            model.setDispatchId(entryItem.getDispatchId());
            model.setSeasonId(entryItem.getSeason());
            model.setCommodity(entryItem.getCommodity());
            model.setRoNo(entryItem.getRoNumber());
            model.setUserId(preferences.getMobileNumber());
            model.setDispatchQRCode(lotQrList);
            Logger.log("syncQrCodeData Request : "+model.toJSON());

            Retrofit retrofit = QRRetrofitClient.getClient(this);
            QRAPIInterface apiInterface = retrofit.create(QRAPIInterface.class);
            apiInterface.syncDispatchQRCodeDetails(model).enqueue(new Callback<LotQRModel>() {
                @Override
                public void onResponse(Call<LotQRModel> call, Response<LotQRModel> response) {
                    pd.dismiss();
                    // error responses carry no body
                    if (response.body() == null) {
                        return;
                    }
                    Logger.log("syncQrCodeData Response : "+response.body().toJSON());
                    LotQRModel qrModel = response.body();
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this,
                            R.string.str_menu_screen_en_lbl_dispatch_entry, qrModel.getResponseMsg()).show();
                }

                @Override
                public void onFailure(Call<LotQRModel> call, Throwable t) {
                    pd.dismiss();
                }
            });

        } catch (Exception e) {
            Logger.log("Exception at syncQrCodeData: "+e);
        }
    }

}
