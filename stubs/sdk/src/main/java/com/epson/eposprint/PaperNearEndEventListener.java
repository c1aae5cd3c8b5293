/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print), written for this project from the
 * app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.eposprint;

/** Told when the printer's paper is nearly out; the stand-in never runs low. */
public interface PaperNearEndEventListener {
    void onPaperNearEndEvent(String deviceName);
}
