/*
 * Scans the QR code of each bag in a lot with the camera until the number of accepted codes equals
 * the lot's bag count, then returns the list as the "QRList" result. Each detection is checked
 * against the codes accepted on this screen and against stored synced and unsynced QR records. A
 * new code is saved as an unsynced ModelQR row, confirmed with a tone and counted on screen.
 * onResume builds a new detector and camera source and onPause releases them. Detections arrive
 * off the UI thread, so screen updates go through runOnUiThread.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ScannerQRCodeActivity extends AppCompatActivity{

    SurfaceView surfaceView;
    TextView txtTotalBags, txtRemainingBags, txtQRString, txtError;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Request code passed with the camera permission request made from surfaceCreated.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    String intentData = "";
    /**
     * Accepted codes in scan order. Its size gives the remaining-bag count, the next bag number
     * and the completion test.
     */
    ArrayList<String> qrDataList;
    ArrayList<ModelQR> modelQRArrayList;
    AppPreferences appPreferences;
    ModelLot modelLot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_q_r_code);
        appPreferences = new AppPreferences(ScannerQRCodeActivity.this);
        // This empty list is replaced by handleIntent with the "QRList" extra, so codes scanned
        // earlier for the lot count toward the total.
        qrDataList = new ArrayList<>();
        handleIntent(getIntent());
        initViews();

    }

    private void handleIntent(Intent intent) {
        // initViews dereferences modelLot, so callers must supply "LotData".
        modelLot = (ModelLot) intent.getSerializableExtra("LotData");
        qrDataList = (ArrayList<String>) intent.getSerializableExtra("QRList");
    }

    private void initViews() {
        surfaceView = findViewById(R.id.surfaceView);
        txtTotalBags = findViewById(R.id.titleTotalBagsValue);
        txtRemainingBags = findViewById(R.id.titleRemainBagsValue);
        txtQRString = findViewById(R.id.qr_string);
        txtError = findViewById(R.id.error_string);
        // Both labels start at the bag count; handleUI then subtracts the codes already in the
        // list.
        txtTotalBags.setText(String.valueOf(modelLot.getNo_Bags()));
        txtRemainingBags.setText(String.valueOf(modelLot.getNo_Bags()));
        handleUI();
    }


    /**
     * Handles the UI for the added QR codes.
     */
    private void handleUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtTotalBags.setText(String.valueOf(modelLot.getNo_Bags()));
                txtRemainingBags.setText(String.valueOf(modelLot.getNo_Bags()-qrDataList.size()));
                if(qrDataList.size()!=0){
                    txtQRString.setText(qrDataList.get(qrDataList.size()-1));
                    txtQRString.setTextColor(getRandomElement());
                }
                txtError.setText("NA");
            }
        });
    }

    /**
     * Picks one entry of the androidcolors array uniformly; the array must be non-empty, as
     * nextInt(0) throws.
     */
    public int getRandomElement() {
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        Random rand = new Random();
        int randomColor = intArray[rand.nextInt(intArray.length)];
        return randomColor;
    }

    private void initialiseDetectorsAndSources() {
        // The detector is limited to QR codes; the camera requests a 1920x1080 preview with
        // autofocus.
        barcodeDetector = new BarcodeDetector.Builder(ScannerQRCodeActivity.this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        cameraSource = new CameraSource.Builder(ScannerQRCodeActivity.this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera starts when the surface appears if permission is already granted;
                // otherwise permission is requested instead.
                try {
                    if (ActivityCompat.checkSelfPermission(ScannerQRCodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScannerQRCodeActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The camera stops when the surface goes away; release happens separately in
                // onPause.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Only the first barcode of a frame is used; others in the same frame are ignored.
                if (barcodes.size() != 0) {
                    intentData = barcodes.valueAt(0).displayValue;
                    try {
                        Logger.log("barcode : "+ intentData);
                        if (intentData != null) {
                            // If the list is already full, the result is returned at once and the
                            // code is neither checked nor saved.
                            if(qrDataList.size()==modelLot.getNo_Bags()){
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("QRList",qrDataList);
                                setResult(Activity.RESULT_OK,returnIntent);
                                finish();
                            }else{
                                // The in-memory check runs before any database query, so codes
                                // seen on this screen cost no lookup.
                                if (qrDataList.contains(intentData)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            txtError.setText("Scanned QR is Already present in System");
                                        }
                                    });
                                } else {
                                    ModelQR modelQR = new ModelQR();
                                    modelQR.setQrtxt(intentData);
                                    // The number is the count before adding plus one, e.g. 3
                                    // accepted codes give "Bag No: 4".
                                    modelQR.setSerialNo("Bag No: "+String.valueOf(qrDataList.size()+1));
                                    // The lot reference keeps only the text before the first "(",
                                    // e.g. "L12(A)" becomes "L12"; IDs without "(" are used whole.
                                    modelQR.setLotRefNo(modelLot.getLotId().contains("(")?modelLot.getLotId().split("\\(")[0]:modelLot.getLotId());
                                    modelQR.setSeason(modelLot.getSeasonId());
                                    modelQR.setCommodity(modelLot.getCommodity());
                                    modelQR.setMarket(appPreferences.getCenterID());
                                    modelQR.setCreatedBy(appPreferences.getUserName());
                                    modelQR.setIsSync("N");
                                    modelQR.setNoOfBags(String.valueOf(modelLot.getNo_Bags()));
                                    modelQR.setQrDate(Utils.getDate());
                                    modelQR.setQrType("S");
                                    modelQR.setFarmerTac(modelLot.getFarmerId());
                                    // A code stored by any earlier scan, synced or not, is
                                    // rejected even if it is absent from qrDataList.
                                    if (DatabaseUtils.getDoesNonSyncQRAlreadyExist(ScannerQRCodeActivity.this, modelQR) || DatabaseUtils.getDoesSyncQRAlreadyExist(ScannerQRCodeActivity.this, modelQR)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                txtError.setText("Scanned QR is Already present in System");
                                            }
                                        });
                                    } else {
                                        // A DTMF tone at volume 50 for 300 ms marks an accepted
                                        // scan.
                                        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
                                        toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 300);
                                        // The code is added to the list before the insert, so
                                        // handleUI and the completion check count it.
                                        qrDataList.add(intentData);
                                        DatabaseUtils.insertOrUpdateQRDetails(ScannerQRCodeActivity.this, modelQR);
                                        handleUI();
                                        // Reaching the bag count sets RESULT_OK with the full list
                                        // and finishes; the sleep and tone release below still
                                        // run.
                                        if(qrDataList.size()==modelLot.getNo_Bags()) {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("QRList", qrDataList);
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                        }
                                        try {
                                            // Blocking the detector thread for one second pauses
                                            // further detections and lets the 300 ms tone finish
                                            // before release.
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            Logger.log(e);
                                        }
                                        toneGenerator.release();
                                    }
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ScannerQRCodeActivity.this, "Error While Scanning, Please Scan Again", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }catch (Exception e){
                        Logger.log(e);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here pairs with onResume, which always builds a new camera source.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started directly only when the surface is already valid and permission is
        // granted; otherwise surfaceCreated starts it.
        initialiseDetectorsAndSources();
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid() && ActivityCompat.checkSelfPermission(ScannerQRCodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.getConfirmationDialog(ScannerQRCodeActivity.this, R.string.app_name,
                        "Do you really want to go back?", "YES",
                        "NO",
                        new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    ScannerQRCodeActivity.this.finish();
                                }
                            }
                        }).show();
            }
        });

    }
}
