/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print, epsonio part), written for this
 * project from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epsonio;

import android.content.Context;

import standin.printer.PrintedJobs;

/**
 * Searches for printers of one connection type. The stand-in's search finds one printer at once:
 * {@link PrintedJobs#PRINTER_NAME} at {@link PrintedJobs#PRINTER_ADDRESS}.
 */
public final class Finder {

    private static int sSearchType;
    private static boolean sRunning;

    private Finder() {
    }

    /**
     * Starts a search for printers of the given {@link DevType}; a running search is replaced.
     * option is the search's extra setting and is not used by the stand-in. Throws ERR_PARAM for
     * an unknown type.
     */
    public static synchronized void start(Context context, int deviceType, String option) throws EpsonIoException {
        if (deviceType != DevType.TCP && deviceType != DevType.BLUETOOTH && deviceType != DevType.USB) {
            throw new EpsonIoException(EpsonIoException.ERR_PARAM);
        }
        sSearchType = deviceType;
        sRunning = true;
    }

    /**
     * The printers found so far by the running search. Throws ERR_ILLEGAL when no search runs.
     */
    public static synchronized DeviceInfo[] getDeviceInfoList() throws EpsonIoException {
        if (!sRunning) {
            throw new EpsonIoException(EpsonIoException.ERR_ILLEGAL);
        }
        return new DeviceInfo[]{new DeviceInfo(sSearchType, PrintedJobs.PRINTER_NAME,
                PrintedJobs.PRINTER_ADDRESS, PrintedJobs.PRINTER_ADDRESS)};
    }

    /** Ends the search; stopping when none runs does nothing. */
    public static synchronized void stop() {
        sRunning = false;
    }
}
