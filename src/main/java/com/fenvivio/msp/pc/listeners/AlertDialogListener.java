package com.fenvivio.msp.pc.listeners;

/**
 * Answer of a DialogUtils dialog: true for the positive button, false for the negative one.
 */
public interface AlertDialogListener {

    void onConfirmed(boolean isActionConfirmed);
}
