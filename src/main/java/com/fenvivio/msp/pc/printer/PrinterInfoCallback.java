/*
 * Receives the request code, result code and printer details once a printer query finishes.
 */
package com.fenvivio.msp.pc.printer;

public interface PrinterInfoCallback {
	void printerInfoCallback(final int request, final int result, final PrinterInformation printerInfo);
}
