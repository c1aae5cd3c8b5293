package com.fenvivio.msp.pc.printer;

import com.epson.epsonio.DeviceInfo;
import com.epson.epsonio.EpsonIo;
import com.epson.epsonio.EpsonIoException;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.logs.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Asks a found printer about itself over a raw connection, with the printer's "transmit printer
 * ID" command (GS I n). The connection stays open until closeConnection.
 */
public class ComEpsonIO {

    private static final int TIMEOUT = 3000;
    private static final int REPLY_SIZE = 80;

    private EpsonIo mEpsonIo;

    /**
     * Sends GS I infoId (67 asks for the printer name) and puts the reply text in result[0].
     * Returns 0 on success, the connection's error status when opening, writing or reading
     * fails, or 1 when the printer sends no well-formed reply ('_', text, NUL).
     */
    public int getPrinterInfo(DeviceInfo deviceInfo, int infoId, String[] result) {
        try {
            EpsonIo epsonIo = new EpsonIo();
            epsonIo.open(deviceInfo.getDeviceType(), deviceInfo.getDeviceName(), UMPPCPaddyProApp.getContext());
            mEpsonIo = epsonIo;
            byte[] command = {0x1D, 0x49, (byte) infoId};
            mEpsonIo.write(command, 0, command.length, TIMEOUT);

            byte[] reply = new byte[REPLY_SIZE];
            int length = 0;
            long deadline = System.currentTimeMillis() + TIMEOUT;
            // Reads until the closing NUL arrives, the buffer is full or the time is up.
            while (length < REPLY_SIZE && System.currentTimeMillis() < deadline) {
                int read = mEpsonIo.read(reply, length, REPLY_SIZE - length, TIMEOUT);
                length += read;
                if (length > 0 && reply[length - 1] == 0) {
                    break;
                }
                if (read == 0) {
                    Thread.sleep(50);
                }
            }
            if (length < 2 || reply[0] != '_' || reply[length - 1] != 0) {
                return 1;
            }
            result[0] = new String(reply, 1, length - 2, StandardCharsets.US_ASCII);
            return 0;
        } catch (EpsonIoException e) {
            Logger.log(e);
            return e.getStatus();
        } catch (InterruptedException e) {
            Logger.log(e);
            return 1;
        }
    }

    /**
     * Closes the connection getPrinterInfo opened; does nothing when none is open.
     */
    public void closeConnection() {
        if (mEpsonIo == null) {
            return;
        }
        try {
            mEpsonIo.close();
        } catch (EpsonIoException e) {
            Logger.log(e);
        }
        mEpsonIo = null;
    }
}
