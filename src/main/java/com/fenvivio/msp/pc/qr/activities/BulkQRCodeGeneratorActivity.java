/*
 * Prints a batch of QR codes on a USB printer reached through the application object's current
 * connection. initViews fills the centre details from preferences, wires the Print button and
 * registers a local receiver for "connectEvent" broadcasts. Print only asks the application to
 * connect to the first USB device; printing starts when the receiver gets message 1, which runs
 * generateQRs, while codes 2 to 6 show a dialog. generateQRs reads the requested count, renders
 * every code to a bitmap first and then sends each to the printer. The receiver stays registered
 * until onDestroy.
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.ActivityQrcodeGeneratorBinding;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.POSConnect;
import net.posprinter.POSPrinter;

public class BulkQRCodeGeneratorActivity extends AppCompatActivity {
    private ActivityQrcodeGeneratorBinding binding;

    private ImageButton titleBarBtnBack;
    private AppPreferences preferences;
    private TextView titleBarText;

    /**
     * Printer wrapper that printBitmap writes to; generateQRs rebinds it before printing.
     */
    private POSPrinter printer = new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrcodeGeneratorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = new AppPreferences(BulkQRCodeGeneratorActivity.this);

        setupActionBar();
        initViews();
    }

    private void initViews() {
        // Only the centre details come from preferences; the count field is left for the user to
        // fill.
        binding.layoutEdtStateCode.setText(preferences.getStateCode());
        binding.layoutEdtCreateCenter.setText(preferences.getCenterName());
        binding.layoutEdtQrCodeCenterCode.setText(preferences.getCenterID());
        binding.layoutEdtQrCodeSeason.setText(preferences.getSeasonId());
        binding.layoutEdtQrCodeSociety.setText(preferences.getSocietyName());
        binding.layoutEdtQrCodeCenterLocation.setText(preferences.getCenterLocation());
        binding.layoutEdtQrCodeCenterLatitude.setText(preferences.getCenterLatitude());
        binding.layoutEdtQrCodeCenterLongitude.setText(preferences.getCenterLongitude());
        binding.layoutEdtQrCodeAgent.setText(preferences.getCenterAgent());
        binding.layoutEdtQrCodeDistrict.setText(preferences.getCenterDistrict());

        binding.btnPrint.setOnClickListener(view -> {
            // When several USB devices are attached only the first is used; with none, a dialog
            // shows and nothing else happens.
            List<String> usbDevices = POSConnect.getUsbDevices(BulkQRCodeGeneratorActivity.this);
            if (usbDevices.size() > 0) {
                // Nothing is printed here; the connection result comes back through
                // mMessageReceiver.
                UMPPCPaddyProApp.getInstance().connectUSB(usbDevices.get(0));
            } else {
                DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "No device found.").show();
            }
        });

        // Registered once per onCreate and paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("connectEvent"));
    }

    private void generateQRs() {
        // bound to the connection the Print tap has just made (the field kept the one at creation)
        printer = new POSPrinter(UMPPCPaddyProApp.getInstance().curConnect);
        // All bitmaps are built before the first one is sent, so nothing prints until the whole
        // batch is rendered.
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        // An empty or non-numeric count shows a dialog and prints nothing; zero or a negative count
        // prints nothing.
        int noOfQRs;
        try {
            noOfQRs = Integer.parseInt(binding.layoutEdtQrCodeNoOfQr.getText().toString().trim());
        } catch (NumberFormatException e) {
            DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "Enter a valid number of QR codes.").show();
            return;
        }
        for (int i = 0; i < noOfQRs; i++) {
            // Each code holds the current nanoTime as 15-digit decimal text, so codes in one batch
            // differ only because the clock moves between loop passes.
            String text = String.format(java.util.Locale.US, "%015d", System.nanoTime());
            QRCodeWriter writer = new QRCodeWriter();
            try {
                // For example, a nanoTime of 987654321 is written as 000000987654321, and a value
                // with more digits is written in full; the matrix is requested at 400 by 400.
                BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 400, 400);
                // Size is read back from the matrix rather than assumed to be 400.
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // Row-major layout: with width 400, the module at x 3, y 2 goes to index 2 * 400 +
                // 3 = 803.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Stride equals width because the array holds whole rows with no padding.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                bitmapArrayList.add(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            printBitmap(bitmapArrayList.get(i));
        }
    }

    private void printBitmap(Bitmap qrBitmap) {
        // Each code is sent as its own chain ending in a line feed and a half cut, so every code
        // comes out on its own piece.
        printer.printBitmap(qrBitmap, 1, 384).feedLine().cutHalfAndFeed(1);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_qr_generator);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_bulk_qr_code_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getSupportActionBar().getCustomView();
        titleBarBtnBack = (ImageButton) view.findViewById(R.id.layout_bulk_qr_generator_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Custom back button: returns RESULT_OK and closes the screen.
     */
    View.OnClickListener onCancelClickListener = view -> {
        setResult(RESULT_OK);
        finish();
    };

    @Override
    protected void onDestroy() {
        // Unregistering here stops broadcasts reaching a destroyed activity and matches the
        // register in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra reads as 0 and falls to the default branch.
            int action = intent.getIntExtra("message", 0);
            Log.d("receiver", "Got message: " + action);
            // Message 1 prints; 2 to 6 only show a dialog and neither retry the connection nor
            // print; any other value is ignored.
            switch (action) {
                case 1:
                    // Each message 1 prints a fresh batch using the count currently in the field.
                    generateQRs();
                    break;
                case 2:        //连接失败
                    DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "Connection failed").show();
                    break;
                case 3:         //发送失败
                    DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "Send fail").show();
                    break;
                case 4:
                    DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "Connection interrupted").show();
                    break;

                case 5:          //USB已经连接
                    DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "USB attached").show();
                    break;
                case 6:
                    DialogUtils.getSimpleDialog(BulkQRCodeGeneratorActivity.this, "QR Generator", "USB detached").show();
                    break;
                default:
                    break;
            }
        }
    };
}
