/*
 * Loads the details of one lot QR code from the server, shows them in a read-only style form, and
 * prints the code as a QR image on a connected POS printer. onCreate sets up the action bar, reads
 * the "QR_CODE" intent extra and calls getQrDetailAPICall. On a "200" response the content section
 * is shown and setData fills it, combining response fields with center data from preferences. Any
 * other code shows the no-data section and the server's message. The print button encodes whatever
 * text edtQrCode holds at click time. qrDetailsCall and qrDetailsProgress let onDestroy stop a
 * pending request.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityQrCodeDetailsBinding;
import com.fenvivio.msp.pc.databinding.LayoutCreateGateEntryTitleBarBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.qr.models.ModelQRCodeDetails;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;

import net.posprinter.POSPrinter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeDetailsActivity extends AppCompatActivity {

    private AppPreferences preferences;
    private ActivityQrCodeDetailsBinding binding;
    /**
     * Built from the app's connection when the activity is created; each print replaces it with
     * one bound to the connection current at that moment.
     */
    private POSPrinter printer=new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);
    private String qrCode;
    private String fromScreen;
    private Call<ModelQRCodeDetails> qrDetailsCall;
    private ProgressDialog qrDetailsProgress;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrCodeDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = new AppPreferences(this);

        setupActionBar();

        if (getIntent() != null) {
            // The code is sent to the server and later shown exactly as received in the extra.
            qrCode = getIntent().getExtras().getString("QR_CODE");
             Logger.log("Qr code: "+qrCode);
            // The request runs only when an intent is present; otherwise both sections keep the
            // layout's initial visibility.
            getQrDetailAPICall();
        }
        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text comes from the field, not from qrCode, so the printout matches what
                // setData wrote there or what the user has since typed.
                String text =binding.edtQrCode.getText().toString();
                QRCodeWriter writer = new QRCodeWriter();
                try {
                    // QRCodeWriter scales the symbol, including its quiet zone, to fill the
                    // requested 400 by 400 size.
                    BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 400, 400);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // The pixels are stored row by row, so module (x, y) goes to index
                            // y*width+x; with width 400, (5, 2) lands at 805. Set modules become
                            // black and unset ones white.
                            pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK:Color.WHITE;
                        }
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The stride equals the width because the rows in the array are packed with no
                    // padding.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);


                    // The connection is checked on every click, since it can change while this
                    // screen is open.
                    if (UMPPCPaddyProApp.getInstance().curConnect != null) {
                        printer = new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);
                        printer.printBitmap(bitmap, 1, 384).feedLine().cutHalfAndFeed(1);
                    } else {
                        // With no printer connection nothing is printed and only an informational
                        // dialog appears.
                        Dialog dialog=DialogUtils.getSimpleDialog(QRCodeDetailsActivity.this,"QR Code Details","Device not Connected");
                        dialog.show();
                    }

                } catch (WriterException e) {
                    // An encoding failure is only written to the stack trace; no dialog is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling routes the callback to onFailure, where the isCanceled check suppresses the
        // error dialog.
        if (qrDetailsCall != null) qrDetailsCall.cancel();
        if (qrDetailsProgress != null && qrDetailsProgress.isShowing()) qrDetailsProgress.dismiss();
        super.onDestroy();
    }


    private void setupActionBar() {

        setSupportActionBar(binding.toolbarQrDetails);
        // The gate entry title bar layout is reused here; its title text is replaced below.
        LayoutCreateGateEntryTitleBarBinding toolbarBinding = LayoutCreateGateEntryTitleBarBinding.inflate(getLayoutInflater());

        RelativeLayout relativeLayout = toolbarBinding.getRoot();
        getSupportActionBar().setCustomView(relativeLayout);
        // Only the custom view is displayed; setDisplayShowHomeEnabled then adds the home flag
        // back.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        toolbarBinding.layoutCreateGateEntryTitleBarBtnBack.setOnClickListener(onCancelClickListener);
        toolbarBinding.layoutCreateGateEntryTitleBarTxtTitle.setText("QR Code Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The title bar's back button reports RESULT_CANCELED to the caller.
            setResult(RESULT_CANCELED);
            finish();

        }
    };


    private void  getQrDetailAPICall() {

        try {
            // A non-cancelable dialog blocks the screen until the callback closes it.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage("Please wait...");
            progress.show();
            qrDetailsProgress = progress;

            //request
            ModelQRCodeDetails qrCodeDetailsRequest = new ModelQRCodeDetails();
            // The same model class serves as both the request body and the response type.
            qrCodeDetailsRequest.setStateCode(preferences.getStateCode());
            qrCodeDetailsRequest.setCenterCode(preferences.getCenterID());
            qrCodeDetailsRequest.setQrCode(qrCode);
            qrCodeDetailsRequest.setUserId(preferences.getMobileNumber());

            QRAPIInterface apiInterface = QRRetrofitClient.getClient(this).create(QRAPIInterface.class);

            Call<ModelQRCodeDetails> call = apiInterface.getQRCodeDetails(qrCodeDetailsRequest);
            qrDetailsCall = call;

            call.enqueue(new Callback<ModelQRCodeDetails>() {
                @Override
                public void onResponse(Call<ModelQRCodeDetails> call, Response<ModelQRCodeDetails> response) {

                    progress.dismiss();

                    // A missing body, as Retrofit gives for an unsuccessful HTTP status, is only
                    // logged; neither section changes and no dialog appears.
                    if (response.body() == null) {
                        Logger.log("Lot QR Sync Response is null");
                        return;
                    }

                    Logger.log("Lot QR Sync Response : " + response.body().toJSON());


                    ModelQRCodeDetails modelQRCodeDetails = response.body();
                    if (modelQRCodeDetails.getResponseCode().equals("200")){
                        // Exactly one of the two sections is visible after a response: content on
                        // "200", the no-data view otherwise.
                        binding.rlContent.setVisibility(View.VISIBLE);
                        binding.llNoData.setVisibility(View.GONE);
                        setData(modelQRCodeDetails);
                    }else {
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.rlContent.setVisibility(View.GONE);
                        Dialog dialog = DialogUtils.getSimpleDialog(QRCodeDetailsActivity.this, "QR Code Details", modelQRCodeDetails.getResponseMessage());
                        dialog.show();
                    }

                }

                @Override
                public void onFailure(Call<ModelQRCodeDetails> call, Throwable t) {
                    // A failure removes the progress dialog, then logs and reports the error.
                    progress.dismiss();
                    // A cancelled call comes from onDestroy, so no dialog is shown on a closing
                    // activity.
                    if (call.isCanceled()) return;
                    Logger.log("Lot QR Sync Failure : " + t.getMessage());
                    DialogUtils.getSimpleDialog(QRCodeDetailsActivity.this, "QR Code Details", "Unable to fetch QR code details. Please try again.").show();
                }
            });
        } catch (Exception e) {
            Logger.log("Exception in getQrDetailAPICall: " + e);
        }
    }

    /**
     * Center and location fields come from local preferences, not from the response. Lot, farmer
     * and trade fields come from the server model.
     */
    private void setData(ModelQRCodeDetails modelQRCodeDetails) {

        try {
            binding.edtQrCode.setText(modelQRCodeDetails.getLotQRCode());
            binding.edtStateCode.setText(preferences.getStateCode());
            binding.edtCenterName.setText(preferences.getCenterName());
            binding.edtCenterCode.setText(preferences.getCenterID());
            binding.edtCenterLocn.setText(preferences.getCenterLocation());
            binding.edtCenterLat.setText(preferences.getCenterLatitude());
            binding.edtCenterLon.setText(preferences.getCenterLongitude());
            binding.edtDistName.setText(preferences.getCenterDistrict());
            binding.edtSociety.setText(preferences.getSocietyName());
            binding.edtAgency.setText(preferences.getCenterAgent());

            binding.edtSeasonId.setText(modelQRCodeDetails.getSeasonId());
            binding.edtCommodity.setText(modelQRCodeDetails.getCommodity());
            binding.edtFarmerId.setText(modelQRCodeDetails.getFarmerId());
            binding.edtFarmerMobNo.setText(modelQRCodeDetails.getFarmerMobileNo());
            binding.edtBagScanon.setText(modelQRCodeDetails.getBagScannedOn());
            binding.edtLotId.setText(modelQRCodeDetails.getLotId());
            binding.edtLotRefNo.setText(modelQRCodeDetails.getLotRefNo());
            binding.edtLotQty.setText(modelQRCodeDetails.getQty());
            binding.edtTotalBags.setText(modelQRCodeDetails.getNoOfBags());

            binding.edtTradePrice.setText(modelQRCodeDetails.getCommodityRate());
            binding.edtTradeValue.setText(modelQRCodeDetails.getProcurementValues());
            binding.edtLotCreateDt.setText(modelQRCodeDetails.getLotCreatedDate());
            // The raw status is the default, so an unrecognized code such as "X" is displayed
            // unchanged.
            String lotStatus=modelQRCodeDetails.getLotStatus();

            // Matching ignores case, so "c" also shows as Completed. A null status throws here;
            // the catch then logs it, the fields above stay filled and the status field is left
            // unchanged.
            if (modelQRCodeDetails.getLotStatus().equalsIgnoreCase("C")){
                lotStatus="Completed";
            }else if (modelQRCodeDetails.getLotStatus().equalsIgnoreCase("P")){
                lotStatus="Pending";
            }else if (modelQRCodeDetails.getLotStatus().equalsIgnoreCase("R")){
                lotStatus="Rejected";
            }else if (modelQRCodeDetails.getLotStatus().equalsIgnoreCase("RV")){
                lotStatus="Reversed";
            }
            binding.edtLotStatus.setText(lotStatus);

        } catch (Exception e) {
            // Any failure while filling the form is only logged; fields written before the failure
            // keep their values.
            Logger.log("Exception in setData method: " + e);
        }
    }

}
