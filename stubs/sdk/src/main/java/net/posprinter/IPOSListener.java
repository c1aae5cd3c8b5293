/*
 * Stand-in for the vendor's printer SDK (net.posprinter, label/receipt printers), written for
 * this project from the app's own calls; no vendor source was used. Only what the app calls is
 * here.
 */
package net.posprinter;

/** Told of connection events; code is one of the POSConnect.CONNECT_* / USB_* constants. */
public interface IPOSListener {
    void onStatus(int code, String msg);
}
