package com.fenvivio.msp.pc.printer;

import android.content.Context;

import com.epson.epsonio.DevType;
import com.epson.epsonio.DeviceInfo;
import com.epson.epsonio.EpsonIoException;
import com.epson.epsonio.Finder;
import com.fenvivio.msp.pc.logs.Logger;

/**
 * Searches for Epson printers in the background and reports the result once to the registered
 * listener: the printers found, or null when none turned up within SEARCH_TIME. The listener is
 * called on the search thread.
 */
public class FindPrinter {

    /**
     * How long a search looks before it reports null, in milliseconds.
     */
    private static final long SEARCH_TIME = 8000;

    private final Context mContext;
    private int mFilter = DevType.BLUETOOTH;
    private int mInterval = 500;
    private FindPrinterListenerInterface mListener;
    private volatile boolean mSearching;
    private volatile Thread mSearchThread;

    public FindPrinter(Context context) {
        mContext = context;
    }

    /**
     * The kind of printer to search for, as an Epson device type (257 TCP, 258 Bluetooth, 259
     * USB).
     */
    public void setFilter(int deviceType) {
        mFilter = deviceType;
    }

    /**
     * Milliseconds between two looks at the search result.
     */
    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void registFindPrinterListener(FindPrinterListenerInterface listener) {
        mListener = listener;
    }

    /**
     * Starts a search and returns true; returns false when a search of this finder still runs or
     * the search cannot start. A search that finds nothing stops itself; one that finds printers
     * runs until stopFindPrinter.
     */
    public synchronized boolean startFindPrinter() {
        if (mSearching) {
            return false;
        }
        try {
            Finder.start(mContext, mFilter, null);
        } catch (EpsonIoException e) {
            Logger.log(e);
            return false;
        }
        mSearching = true;
        mSearchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                search();
            }
        });
        mSearchThread.start();
        return true;
    }

    /**
     * Ends the search; the listener is not called after this.
     */
    public synchronized void stopFindPrinter() {
        mSearching = false;
        Finder.stop();
    }

    /**
     * Looks at the result every mInterval ms until a printer is found, the search is stopped or
     * SEARCH_TIME has passed.
     */
    private void search() {
        long deadline = System.currentTimeMillis() + SEARCH_TIME;
        while (isCurrent()) {
            try {
                Thread.sleep(mInterval);
                if (!isCurrent()) {
                    return;
                }
                DeviceInfo[] found = Finder.getDeviceInfoList();
                if (found != null && found.length > 0) {
                    report(found);
                    return;
                }
            } catch (InterruptedException | EpsonIoException e) {
                Logger.log(e);
            }
            if (System.currentTimeMillis() > deadline) {
                synchronized (this) {
                    if (!isCurrent()) {
                        return;
                    }
                    stopFindPrinter();
                }
                report(null);
                return;
            }
        }
    }

    private boolean isCurrent() {
        return mSearching && mSearchThread == Thread.currentThread();
    }

    private void report(DeviceInfo[] found) {
        if (mListener != null) {
            mListener.findPrinterListener(found);
        }
    }
}
