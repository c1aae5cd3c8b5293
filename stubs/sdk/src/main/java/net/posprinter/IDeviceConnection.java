/*
 * Stand-in for the vendor's printer SDK (net.posprinter, label/receipt printers), written for
 * this project from the app's own calls; no vendor source was used. Only what the app calls is
 * here.
 */
package net.posprinter;

/** A connection to one printer, made by {@link POSConnect}. */
public interface IDeviceConnection {

    /**
     * Connects to the device named by info (USB path, Bluetooth or MAC address, IP, or
     * "port,baudrate") and tells the listener the result.
     */
    void connect(String info, IPOSListener listener);

    /** Ends the connection. */
    void close();
}
