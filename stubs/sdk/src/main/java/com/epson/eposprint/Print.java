/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print), written for this project from the
 * app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.eposprint;

import android.content.Context;

import standin.printer.PrintedJobs;

/**
 * A printer connection. The stand-in opens any device address it is given, accepts every job it
 * is sent, keeps it in {@link standin.printer.PrintedJobs} and reports it printed.
 */
public class Print {

    /** Device types for openPrinter. */
    public static final int DEVTYPE_TCP = 0;
    public static final int DEVTYPE_BLUETOOTH = 1;
    public static final int DEVTYPE_USB = 2;

    /** Status bit set in sendData's status when the job was printed. */
    public static final int ST_PRINT_SUCCESS = 2;

    private String mDeviceAddress;
    private PaperEndEventListener mPaperEndListener;
    private PaperNearEndEventListener mPaperNearEndListener;

    public Print(Context context) {
    }

    /**
     * Opens the printer at the address (IP for TCP, Bluetooth address, or USB device name).
     * Opening again moves the connection to the new address. Throws ERR_PARAM for an unknown type
     * or an empty address.
     */
    public void openPrinter(int deviceType, String deviceName) throws EposException {
        if (deviceType < DEVTYPE_TCP || deviceType > DEVTYPE_USB || deviceName == null || deviceName.isEmpty()) {
            throw new EposException(EposException.ERR_PARAM);
        }
        mDeviceAddress = deviceName;
    }

    public void setPaperEndEventCallback(PaperEndEventListener listener) {
        mPaperEndListener = listener;
    }

    public void setPaperNearEndEventCallback(PaperNearEndEventListener listener) {
        mPaperNearEndListener = listener;
    }

    /**
     * Prints the builder's job within timeout milliseconds and puts the printer status into
     * status[0] (ST_PRINT_SUCCESS). Throws ERR_ILLEGAL when the printer is not open and ERR_PARAM
     * for a missing builder.
     */
    public void sendData(Builder builder, int timeout, int[] status) throws EposException {
        if (mDeviceAddress == null) {
            throw new EposException(EposException.ERR_ILLEGAL);
        }
        if (builder == null || timeout <= 0) {
            throw new EposException(EposException.ERR_PARAM);
        }
        PrintedJobs.add(new PrintedJobs.Job("eposprint", mDeviceAddress, builder.getLines(), builder.getImages()));
        if (status != null && status.length > 0) {
            status[0] = ST_PRINT_SUCCESS;
        }
    }
}
