/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print, epsonio part), written for this
 * project from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epsonio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.printer.PrintedJobs;

/**
 * A raw byte connection to a printer. The stand-in printer answers the "transmit printer ID"
 * command (GS I n, bytes 1D 49 n): for n = 67 (printer name) it replies '_', the name
 * ({@link PrintedJobs#PRINTER_NAME}) and a NUL byte; for other n it replies '_' and NUL. Other
 * bytes written are taken and ignored.
 */
public class EpsonIo {

    private boolean mOpen;
    private final ByteArrayOutputStream mReply = new ByteArrayOutputStream();

    /**
     * Connects to the device (Bluetooth address, IP or USB device name) of the given
     * {@link DevType}. Throws ERR_PARAM for an unknown type or empty device name, ERR_ILLEGAL when
     * already open.
     */
    public void open(int deviceType, String deviceName, Context context) throws EpsonIoException {
        if ((deviceType != DevType.TCP && deviceType != DevType.BLUETOOTH && deviceType != DevType.USB)
                || deviceName == null || deviceName.isEmpty()) {
            throw new EpsonIoException(EpsonIoException.ERR_PARAM);
        }
        if (mOpen) {
            throw new EpsonIoException(EpsonIoException.ERR_ILLEGAL);
        }
        mOpen = true;
    }

    /**
     * Sends size bytes from data[offset]; returns the number sent (all of them).
     */
    public synchronized int write(byte[] data, int offset, int size, int timeout) throws EpsonIoException {
        checkOpen();
        for (int i = offset; i + 2 < offset + size; i++) {
            if (data[i] == 0x1D && data[i + 1] == 0x49) {
                mReply.write('_');
                if (data[i + 2] == 67) {
                    byte[] name = PrintedJobs.PRINTER_NAME.getBytes(StandardCharsets.US_ASCII);
                    mReply.write(name, 0, name.length);
                }
                mReply.write(0);
                i += 2;
            }
        }
        return size;
    }

    /**
     * Reads up to size waiting reply bytes into data[offset]; returns how many were read, 0 when
     * the printer has nothing to say.
     */
    public synchronized int read(byte[] data, int offset, int size, int timeout) throws EpsonIoException {
        checkOpen();
        byte[] waiting = mReply.toByteArray();
        int count = Math.min(size, waiting.length);
        System.arraycopy(waiting, 0, data, offset, count);
        mReply.reset();
        mReply.write(waiting, count, waiting.length - count);
        return count;
    }

    /** Ends the connection; throws ERR_ILLEGAL when it is not open. */
    public void close() throws EpsonIoException {
        checkOpen();
        mOpen = false;
        mReply.reset();
    }

    private void checkOpen() throws EpsonIoException {
        if (!mOpen) {
            throw new EpsonIoException(EpsonIoException.ERR_ILLEGAL);
        }
    }
}
