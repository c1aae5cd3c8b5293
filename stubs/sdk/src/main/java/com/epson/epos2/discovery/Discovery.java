/*
 * Stand-in for the vendor's printer SDK (Epson ePOS2, discovery part), written for this project
 * from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epos2.discovery;

/**
 * Printer search of the newer SDK. The app only ever stops it; its searches run through
 * com.epson.epsonio.Finder, so the stand-in has no search of its own to end and stop returns.
 */
public class Discovery {

    private Discovery() {
    }

    /** Ends a running search; with none running it does nothing. */
    public static void stop() {
    }
}
