/*
 * Shows a lot's farmer, season and bag count, then prints QR labels on a USB receipt printer and
 * returns their texts to the caller. The print button only starts a USB connection. The outcome
 * arrives later as a local "connectEvent" broadcast, and a message of 1 runs generateQRs.
 * generateQRs builds one code per requested label, prints each bitmap in order, and finishes with
 * result code 208 plus the printed texts under LOT_QR_LIST. Backing out, either way, finishes with
 * result 102 and no data.
 */
package com.fenvivio.msp.pc.qr.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityGenerateQractivityBinding;
import com.fenvivio.msp.pc.databinding.LayoutCreateGateEntryTitleBarBinding;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.POSConnect;
import net.posprinter.POSPrinter;

public class GenerateQRActivity extends AppCompatActivity {

    public static int QR_PRINT_RESULT_CODE = 208;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private ActivityGenerateQractivityBinding binding;
    private ModelLot modelLot;
    private AppPreferences appPreferences;
    private String edtQrNo;
    /**
     * Holds the texts of the codes whose bitmaps were built in the latest generateQRs run, in
     * print order; this is the list handed back to the caller.
     */
    private ArrayList<String> qrList;
    private POSPrinter printer = new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);
    /**
     * Only message 1 starts printing. Messages 2 to 6 show a dialog. Any other value, including
     * the default 0 when the extra is absent, is ignored.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int message = intent.getIntExtra("message", 0);

            Log.d("receiver", "Got message: " + message);
            switch (message) {
                case 1:
                    generateQRs();
                    break;
                case 2:
                    DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "Connection failed").show();
                    break;
                case 3:
                    DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "Send fail").show();
                    break;
                case 4:
                    DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "Connection interrupted").show();
                    break;

                case 5:
                    DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "USB attached").show();
                    break;
                case 6:
                    DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "USB detached").show();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenerateQractivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // setting up action bar
        setupActionBar();
        appPreferences = new AppPreferences(this);

        Utils.setFieldMandatory(binding.tvFarmerId);
        Utils.setFieldMandatory(binding.tvFarmerName);
        Utils.setFieldMandatory(binding.tvSeasonId);

        // Expects the launching intent to carry a ModelLot under LOT_DATA; without extras or that
        // key, this line or the next throws. The bag count only seeds the QR-count field, which
        // the user may change before printing.
        modelLot = (ModelLot) getIntent().getExtras().getSerializable("LOT_DATA");
        binding.edtFarmerId.setText(modelLot.getFarmerId());
        binding.edtFarmerName.setText(modelLot.getFarmerName());
        binding.edtSeasonId.setText(modelLot.getSeasonId());
        binding.edtQrNo.setText(modelLot.getNo_Bags() + "");

        // Takes only the first device in the USB list. The connection result is not handled here
        // but reaches mMessageReceiver later.
        binding.btnGeneratePrintQr.setOnClickListener(view -> {
            List<String> usbDevices = POSConnect.getUsbDevices(this);
            if (usbDevices.size() > 0) {
                UMPPCPaddyProApp.getInstance().connectUSB(usbDevices.get(0));
            } else {
                DialogUtils.getSimpleDialog(this, "QR Generator", "No device found.").show();
            }

        });

        // Stays registered until onDestroy, so a connect event that arrives while the activity is
        // paused still triggers printing.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("connectEvent"));


    }


    View.OnClickListener onCancelClickListener = view -> {
        setResult(102);
        finish();
    };

    private void setupActionBar() {
        setSupportActionBar(binding.toolbarQr);

        LayoutCreateGateEntryTitleBarBinding titleBinding = LayoutCreateGateEntryTitleBarBinding.inflate(getLayoutInflater());
        RelativeLayout customActionBarView = titleBinding.getRoot();

        getSupportActionBar().setCustomView(customActionBarView);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        titleBinding.layoutCreateGateEntryTitleBarBtnBack.setOnClickListener(onCancelClickListener);
        titleBinding.layoutCreateGateEntryTitleBarTxtTitle.setText("QR Generator");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void generateQRs() {
        // bound to the connection the Print tap has just made (the field kept the one at creation)
        printer = new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);
        // The count comes from the editable field, not the lot. A field that does not hold a
        // whole number shows a dialog and prints nothing.
        int count;
        try {
            count = Integer.parseInt(binding.edtQrNo.getText().toString());
        } catch (NumberFormatException e) {
            DialogUtils.getSimpleDialog(GenerateQRActivity.this, "QR Generator", "Enter a valid number of QR codes.").show();
            return;
        }

        // For a count of 0 or less, the loop below never runs and the activity finishes with an
        // empty list.
        qrList = new ArrayList<>();
        ArrayList<Bitmap> list = new ArrayList<>();
        // A WriterException skips that code. Because a text is added only after its bitmap, qrList
        // and list stay index-aligned. For example, a count of 3 with one failure prints and
        // returns 2 codes.
        for (int i = 0; i < count; i++) {
            String text = getQrText();
            QRCodeWriter writer = new QRCodeWriter();
            try {
                // Asks for a 400x400 matrix, but the width and height used below are read back
                // from the matrix rather than assumed.
                BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 400, 400);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Fills row by row: with a width of 400, module (x=5, y=2) lands at index
                        // 2*400+5 = 805. Set modules become black and the rest white.
                        pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                list.add(bitmap);
                qrList.add(text);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }
        // Printing starts only after every bitmap is built, with one call per label in generation
        // order.
        for (int i = 0; i < list.size(); i++) {
            printBitmap(list.get(i));
        }

        // The result is set even when no code could be built, so this path always hands back a
        // LOT_QR_LIST extra.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("LOT_QR_LIST", qrList);
        setResult(QR_PRINT_RESULT_CODE, intent);
        finish();
    }

    private String getQrText() {
        // The text is the current System.nanoTime value in decimal, zero-padded to at least 15
        // digits with ASCII digits. A value with more digits is kept whole, not cut.
        long seed = System.nanoTime();
        return String.format(java.util.Locale.US, "%015d", seed);
    }

    private void printBitmap(Bitmap printBmp) {
        // Each label is followed by a line feed and a partial cut with feed, so consecutive codes
        // come out as separate slips.
        printer.printBitmap(printBmp, 1, 384)
                .feedLine()
                .cutHalfAndFeed(1);

    }

    @Override
    public void onBackPressed() {
        setResult(102);
        finish();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

}
