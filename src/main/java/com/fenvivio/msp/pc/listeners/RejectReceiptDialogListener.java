package com.fenvivio.msp.pc.listeners;

import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

/**
 * Answer of the reject-receipt dialog, with the receipt holding the chosen rejection type, dispatch
 * id and remark.
 */
public interface RejectReceiptDialogListener {

    void onConfirmed(boolean isActionConfirmed, ModelDOFromPCHolder receipt);
}
