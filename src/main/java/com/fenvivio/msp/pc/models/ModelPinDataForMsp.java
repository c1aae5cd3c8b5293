/*
 * Holds one owner's PIN record from a PIN fetch reply: the owner name, nine PIN slots, and the
 * reply code and message. On a failed fetch, only transcode and errmsg are filled, so the owner
 * and the PIN slots stay null. The accessors store and return text as given.
 */
package com.fenvivio.msp.pc.models;

/**
 * One land owner's PIN record of a PIN fetch reply. A failed fetch carries only the
 * reply code and message.
 */
public class ModelPinDataForMsp {

    private String owner;
    /**
     * pin and pin1 to pin8 are nine separate text slots, each null until set;
     * ModelFetchLandDetails has slots with the same names.
     */
    private String pin;
    private String pin1;
    private String pin2;
    private String pin3;
    private String pin4;
    private String pin5;
    private String pin6;
    private String pin7;
    private String pin8;
    /**
     * The reply code is a String here, unlike the int codes in ModelOtp and ModelGunnyBagDeposit,
     * so callers must compare it with equals on its text.
     */
    private String transcode;
    /**
     * errmsg stays null until set, including on a successful record.
     */
    private String errmsg;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getPin3() {
        return pin3;
    }

    public void setPin3(String pin3) {
        this.pin3 = pin3;
    }

    public String getPin4() {
        return pin4;
    }

    public void setPin4(String pin4) {
        this.pin4 = pin4;
    }

    public String getPin5() {
        return pin5;
    }

    public void setPin5(String pin5) {
        this.pin5 = pin5;
    }

    public String getPin6() {
        return pin6;
    }

    public void setPin6(String pin6) {
        this.pin6 = pin6;
    }

    public String getPin7() {
        return pin7;
    }

    public void setPin7(String pin7) {
        this.pin7 = pin7;
    }

    public String getPin8() {
        return pin8;
    }

    public void setPin8(String pin8) {
        this.pin8 = pin8;
    }

    public String getTranscode() {
        return transcode;
    }

    public void setTranscode(String transcode) {
        this.transcode = transcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
