package com.fenvivio.msp.pc.activities;

import android.content.DialogInterface;

class LotCollectionActivity$34$1 implements DialogInterface.OnClickListener {

    final String[] objects;

    final LotCollectionActivity$34 parent;

    LotCollectionActivity$34$1(final LotCollectionActivity$34 parent, final String[] objects) {
        this.parent = parent;
        this.objects = objects;
    }

    /**
     * With PDF support the last index means "Save as PDF". Every other index is a position in
     * deviceInfoList; for example, with two printers plus PDF, index 2 saves.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.parent.activity.isPDFSupported && this.objects.length - 1 == i) {
            this.parent.activity.saveAsDocument();
        } else {
            this.parent.activity.print(this.parent.deviceInfoList[i]);
        }
    }
}
