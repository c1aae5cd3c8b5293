/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print), written for this project from the
 * app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.eposprint;

/**
 * A failed printer call, with a status code saying why.
 */
public class EposException extends Exception {

    /** A parameter was out of range (e.g. an unknown device type). */
    public static final int ERR_PARAM = 1;
    /** The printer could not be opened. */
    public static final int ERR_OPEN = 2;
    /** The call is not allowed now (e.g. sending before the printer is opened). */
    public static final int ERR_ILLEGAL = 3;

    private final int mErrorStatus;

    public EposException(int errorStatus) {
        super("Printer error " + errorStatus);
        mErrorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return mErrorStatus;
    }
}
