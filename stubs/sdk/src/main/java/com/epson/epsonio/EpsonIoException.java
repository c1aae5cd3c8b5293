/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print, epsonio part), written for this
 * project from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epsonio;

/** A failed search or connection call, with a status code saying why. */
public class EpsonIoException extends Exception {

    /** A parameter was out of range. */
    public static final int ERR_PARAM = 1;
    /** The device could not be opened. */
    public static final int ERR_OPEN = 2;
    /** The call is not allowed now (e.g. reading a closed connection). */
    public static final int ERR_ILLEGAL = 3;

    private final int mStatus;

    public EpsonIoException(int status) {
        super("Printer I/O error " + status);
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
