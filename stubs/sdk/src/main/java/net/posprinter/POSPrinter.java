/*
 * Stand-in for the vendor's printer SDK (net.posprinter, label/receipt printers), written for
 * this project from the app's own calls; no vendor source was used. Only what the app calls is
 * here.
 */
package net.posprinter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import standin.printer.PrintedJobs;

/**
 * Prints through one connection. The stand-in collects what is sent until a cut and then keeps it
 * as one job in {@link PrintedJobs}, with the connection's "type:address" as its device ("" when
 * the printer was built without a connection or the connection is closed).
 */
public class POSPrinter {

    private final IDeviceConnection mConnection;
    private final List<String> mLines = new ArrayList<>();
    private final List<Bitmap> mImages = new ArrayList<>();

    public POSPrinter(IDeviceConnection connection) {
        mConnection = connection;
    }

    /**
     * Prints a bitmap with the given alignment (0 left, 1 centre, 2 right) scaled to width dots.
     */
    public POSPrinter printBitmap(Bitmap bitmap, int alignment, int width) {
        mImages.add(bitmap);
        return this;
    }

    /** Feeds one line (an empty line in the kept text). */
    public POSPrinter feedLine() {
        mLines.add("");
        return this;
    }

    /** Feeds distance dots, cuts the paper half through and ends the job. */
    public POSPrinter cutHalfAndFeed(int distance) {
        String device = "";
        if (mConnection instanceof POSConnect.DeviceConnection) {
            String address = ((POSConnect.DeviceConnection) mConnection).getAddress();
            device = address == null ? "" : address;
        }
        PrintedJobs.add(new PrintedJobs.Job("posprinter", device, mLines, mImages));
        mLines.clear();
        mImages.clear();
        return this;
    }
}
