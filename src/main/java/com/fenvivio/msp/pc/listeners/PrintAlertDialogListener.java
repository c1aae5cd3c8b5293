package com.fenvivio.msp.pc.listeners;

/**
 * Answer of the print dialog. DialogUtils.getPrintConfirmationDialog calls onConfirmedAction with
 * the chosen number of copies as a String.
 */
public interface PrintAlertDialogListener extends AlertDialogListener {

    void onConfirmedAction(boolean isActionConfirmed, Object object);
}
