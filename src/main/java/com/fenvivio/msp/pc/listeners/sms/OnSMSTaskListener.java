package com.fenvivio.msp.pc.listeners.sms;

/**
 * Outcome of an SMS task. A delivery failure is reported as onFailed too.
 */
public interface OnSMSTaskListener {

    void onSent();

    void onFailed(String error);

    void onComplete();
}
