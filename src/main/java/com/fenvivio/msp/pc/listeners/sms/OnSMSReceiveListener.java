package com.fenvivio.msp.pc.listeners.sms;

/**
 * The screen registered with UMPPCPaddyProApp.setOnSMSReceiveListener is told the transaction
 * code of each reply SMS from the server.
 */
public interface OnSMSReceiveListener {

    void onMessageReceive(int transCode);
}
