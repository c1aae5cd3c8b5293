/*
 * Scans bag QR codes for a lot with the camera and has a server verify each one before counting
 * it, until the expected bag count is reached. onResume builds a barcode detector and camera
 * source, and onPause releases them. setProcess installs the detection handler and clears the
 * verifying flag, which pauses scanning while a request is in flight. A code that passes the local
 * checks goes to isApiCall, and the server's answer opens a dialog whose OK button re-arms
 * scanning through setProcess. Once as many codes are accepted as bag_count says, the activity
 * finishes with result 209 and the codes under LOT_QR_LIST; cancelling returns 102.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityLotQrScanActivityBinding;
import com.fenvivio.msp.pc.databinding.LayoutCreateGateEntryTitleBarBinding;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelScanQRApi;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotQrScanActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA_PERMISSION = 201;
    public static final int QR_SCAN_RESULT_CODE = 209;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private String noOfBags;
    private String commodity;
    private String season;
    private String qrData;
    private boolean flag;
    /**
     * Holds the accepted codes in acceptance order. A code joins only after the server confirms it
     * and its success dialog is confirmed, so the list size is the scanned-bag count shown on
     * screen.
     */
    private ArrayList<String> qrList = new ArrayList<>();
    private String lotId;
    private ActivityLotQrScanActivityBinding binding;
    private ModelLot entryItem;
    private AppPreferences preferences;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Set on the detector thread before a request starts and cleared only by setProcess.
     * Detections are therefore ignored from the moment a code is sent until its result dialog is
     * confirmed. It is volatile because it is written and read on more than one thread.
     */
    private volatile boolean verifying;
    /**
     * Kept so onDestroy can cancel an in-flight verification; only the latest call is held.
     */
    private Call<ModelScanQRApi> verifyCall;
    private ProgressDialog verifyProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLotQrScanActivityBinding.inflate(getLayoutInflater());
        preferences = new AppPreferences(this);
        setContentView(binding.getRoot());

        // setting up the action bar
        setupActionBar();


        Bundle bundle = getIntent().getExtras();
        // bag_count must hold an integer string, because both completion checks parse it each time
        // they run. flag selects the transaction type sent with every verification.
        noOfBags = bundle.getString("bag_count");
        commodity = bundle.getString("commodity");
        season = bundle.getString("season");
        lotId = bundle.getString("lotId");
        flag = bundle.getBoolean("flag");

        binding.edtNoOfBags.setText(noOfBags);
        binding.edtBagScanned.setText("0");

    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbarQrScan);

        LayoutCreateGateEntryTitleBarBinding titleBinding = LayoutCreateGateEntryTitleBarBinding.inflate(getLayoutInflater());
        RelativeLayout customActionBarView = titleBinding.getRoot();

        getSupportActionBar().setCustomView(customActionBarView);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBinding.layoutCreateGateEntryTitleBarBtnBack.setOnClickListener(onCancelClickListener);
        titleBinding.layoutCreateGateEntryTitleBarTxtTitle.setText("QR Scan");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    View.OnClickListener onCancelClickListener = view -> {
        setResult(102);
        finish();
    };

    private void initialiseDetectorsAndSources() {

        // The detector and camera are rebuilt on every onResume, and both are released in
        // onPause.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Requests a 1920x1080 preview with autofocus. The camera feeds its frames into the
        // detector built above.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // The callback is kept in a field so onPause can remove it; otherwise each resume would
        // add another callback to the same holder. When camera permission is missing,
        // surfaceCreated only requests it and leaves the camera stopped.
        binding.surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                try {
                    if (ActivityCompat.checkSelfPermission(LotQrScanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(binding.surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(LotQrScanActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        SurfaceHolder surfaceHolder = binding.surfaceView.getHolder();
        // Covers resuming while the surface already exists. surfaceCreated does not fire again
        // then, so the camera is started here when the surface is valid and permission is granted.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid() && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        setProcess();
    }

    /**
     * Replaces the detector's processor and clears verifying, which re-arms scanning. It runs on
     * every resume and after every result dialog is confirmed.
     */
    private void setProcess() {

        verifying = false;
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {

                // Runs on the detector's thread, which is why every view change goes through
                // runOnUiThread. Only the first item of a frame is considered.
                SparseArray<Barcode> qrcodes = detections.getDetectedItems();

                if (qrcodes.size() != 0 && !verifying) {
                    Logger.log("Scanned QR code: " + qrcodes.valueAt(0).displayValue);
                    qrData = qrcodes.valueAt(0).displayValue;
                    // The count check runs before the code is examined, so it fires only on a
                    // detection after the list is already full. For example, with bag_count "0"
                    // the first code seen finishes the activity with an empty list.
                    if (Integer.parseInt(noOfBags) == qrList.size()) {
                        Logger.log("noOfBags & qrlist size " + noOfBags + qrList.size());
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("LOT_QR_LIST", qrList);
                        setResult(QR_SCAN_RESULT_CODE, intent);
                        finish();
                    } else if (qrList.contains(qrData)) {
                        // show QR exists error.
                        runOnUiThread(() -> binding.txtQR.setText("QR already scanned."));
                    } else {
                        //check the format of the qr data
                        if (!isNumeric(qrData)) {
                            // isNumeric also accepts an empty string, which the length check then
                            // rejects. A code such as "12345" gets the 15-digit message, and only
                            // exactly 15 digits reach the server.
                            runOnUiThread(() -> binding.txtQR.setText("QR code should be numeric."));
                        } else if (qrData.length() != 15) {
                            runOnUiThread(() -> binding.txtQR.setText("QR code should be 15 digit."));
                        } else {
                            //call qr verification api.
                            verifying = true;
                            runOnUiThread(() -> isApiCall());
                        }

                    }
                }
            }
        });
    }

    private void isApiCall() {
        // The user cannot dismiss this dialog. It is closed in the callbacks and kept in a field
        // so onDestroy can close it too.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        verifyProgress = progressDialog;

        ModelScanQRApi request = new ModelScanQRApi();
        request.setStateCode(preferences.getStateCode());
        request.setUserId(preferences.getMobileNumber());
        request.setCommodity(commodity);
        request.setSeasonId(season);
        request.setUserId(preferences.getCenterID());
        request.setLotRefNo(lotId);

        if (flag) {
            request.setTransactionType("L");
        } else {
            request.setTransactionType("D");
        }

        // qrData came from the same detection that set verifying. No later detection can overwrite
        // it until setProcess runs.
        request.setQrCode(qrData);

        Logger.log("SUBMIT KYC Request: " + request.toJSON());

        QRAPIInterface apiInterface = QRRetrofitClient.getClient(this)
                .create(QRAPIInterface.class);
        Call<ModelScanQRApi> call = apiInterface.qrScanApi(request);
        verifyCall = call;

        call.enqueue(new Callback<ModelScanQRApi>() {
            @Override
            public void onResponse(Call<ModelScanQRApi> call, Response<ModelScanQRApi> response) {
                Logger.log("SUBMIT KYC Response: " + response);
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ModelScanQRApi scanResponse = response.body();
                if (scanResponse != null) {
                    Logger.log("SUBMIT KYC Response: " + scanResponse.toJSON());
                    // A success needs a parsed body whose response code equals "200", compared
                    // ignoring case. With Retrofit, a non-2xx HTTP status leaves the body null, so
                    // that case goes to showFailureDialog.
                    if (scanResponse.getResponseCode().equalsIgnoreCase("200")) {

                        showSuccessDialog(scanResponse);


                    } else {
                        showErrorDialog(scanResponse);
                    }
                } else {
                    showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<ModelScanQRApi> call, Throwable t) {
                // A network failure closes the progress dialog and reports the failure.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A call cancelled by onDestroy ends here without a dialog.
                if (call.isCanceled()) return;
                showFailureDialog();
            }

        });
    }

    /**
     * Scanning resumes only when OK is pressed, so detections stay ignored while any result dialog
     * is open.
     */
    private void showErrorDialog(ModelScanQRApi kycResponse) {
        DialogUtils.getConfirmationDialog(this, kycResponse.getResponseMessage(), "OK", "", new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                setProcess();
            }
        }).show();

    }

    private void showFailureDialog() {
        DialogUtils.getConfirmationDialog(this, "QR verification failed. Please try again.", "OK", "", new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                setProcess();
            }
        }).show();
    }

    private void showSuccessDialog(ModelScanQRApi kycResponse) {
        DialogUtils.getConfirmationDialog(this, kycResponse.getResponseMessage(), "OK", "", new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                // The code is added before setProcess clears verifying, so a new detection cannot
                // replace qrData first. For example, with bag_count "3", the third confirmation
                // brings the size to 3 and the activity finishes here without waiting for another
                // detection.
                qrList.add(qrData);
                setProcess();
                runOnUiThread(() -> {
                    binding.txtQR.setText("QR Code : " + qrData);
                    binding.edtBagScanned.setText("" + qrList.size());
                });

                if (Integer.parseInt(noOfBags) == qrList.size()) {
                    Logger.log("noOfBags & qrlist size " + noOfBags + qrList.size());
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("LOT_QR_LIST", qrList);
                    setResult(QR_SCAN_RESULT_CODE, intent);
                    finish();
                }
            }
        }).show();
    }


    private boolean isNumeric(String qrData) {
        if (qrData.matches("^[0-9]*$"))
            return true;

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initialiseDetectorsAndSources();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes what onResume set up, since the next onResume builds a new detector, camera and
        // callback.
        binding.surfaceView.getHolder().removeCallback(surfaceCallback);
        cameraSource.release();
    }

    @Override
    protected void onDestroy() {
        // A cancelled call reaches onFailure, which skips the failure dialog. The progress dialog
        // is closed here if it is still up.
        if (verifyCall != null) verifyCall.cancel();
        if (verifyProgress != null && verifyProgress.isShowing()) verifyProgress.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(102);
        finish();
    }
}
