/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print), written for this project from the
 * app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.eposprint;

/** Told when the printer runs out of paper; the stand-in never runs out. */
public interface PaperEndEventListener {
    void onPaperEndEvent(String deviceName);
}
