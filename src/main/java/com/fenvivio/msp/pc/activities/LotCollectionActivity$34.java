package com.fenvivio.msp.pc.activities;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.epson.epsonio.DeviceInfo;

class LotCollectionActivity$34 implements Runnable {

    final DeviceInfo[] deviceInfoList;

    final LotCollectionActivity activity;

    LotCollectionActivity$34(final LotCollectionActivity activity, final DeviceInfo[] deviceInfoList) {
        this.activity = activity;
        this.deviceInfoList = deviceInfoList;
    }

    /**
     * Builds the printer chooser, listing each device by printer name, or by MAC address when the
     * name is empty. A finishing activity gets neither a dialog nor a retry.
     */
    public void run() {
        int i = 0;
        // One extra entry for "Save as PDF" when supported
        String[] strArr = new String[this.deviceInfoList.length + (this.activity.isPDFSupported ? 1 : 0)];
        while (i < this.deviceInfoList.length) {
            if (TextUtils.isEmpty(this.deviceInfoList[i].getPrinterName())) {
                strArr[i] = this.deviceInfoList[i].getMacAddress();
            } else {
                strArr[i] = this.deviceInfoList[i].getPrinterName();
            }
            i++;
        }
        if (this.activity.isPDFSupported) {
            // For example, two devices give three entries, with index 2 as the PDF option.
            strArr[strArr.length - 1] = "Save as PDF";
        }
        if (strArr.length > 0) {
            if (!this.activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.activity.strSelectPrinter);
                builder.setAdapter(new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, strArr), new LotCollectionActivity$34$1(this, strArr));
                builder.create().show();
            }
            return;
        }
        // Reached only when there are no devices and no PDF option.
        this.activity.retry();
    }
}
