/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print, epsonio part), written for this
 * project from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epsonio;

/** Kinds of printer connection, as found by {@link Finder} and reported by {@link DeviceInfo}. */
public final class DevType {
    public static final int TCP = 257;
    public static final int BLUETOOTH = 258;
    public static final int USB = 259;

    private DevType() {
    }
}
