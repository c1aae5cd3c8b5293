package com.fenvivio.msp.pc.listeners.sms;

/**
 * States of one SMS sent through SMSManager: sent or not, then delivered or not.
 */
public interface OnSmsStateListener {

    void onSent();

    void onError(String error);

    void onDelivered();

    void onDeliveryFailed(String error);
}
