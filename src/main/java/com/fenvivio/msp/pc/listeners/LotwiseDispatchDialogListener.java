package com.fenvivio.msp.pc.listeners;

import com.fenvivio.msp.pc.models.ModelDispatchLot;

/**
 * Answer of the lot-wise dispatch dialog: the edited lot and its position in the list.
 */
public interface LotwiseDispatchDialogListener {

    void onConfirmed(boolean isActionConfirmed, ModelDispatchLot lot, int position);
}
