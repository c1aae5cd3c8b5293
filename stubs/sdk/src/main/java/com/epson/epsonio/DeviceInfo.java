/*
 * Stand-in for the vendor's printer SDK (Epson ePOS-Print, epsonio part), written for this
 * project from the app's own calls; no vendor source was used. Only what the app calls is here.
 */
package com.epson.epsonio;

/**
 * One printer found by {@link Finder}: its connection type ({@link DevType}), printer name, the
 * device name used to connect (the Bluetooth address for Bluetooth) and MAC address.
 */
public class DeviceInfo {

    private final int mDeviceType;
    private final String mPrinterName;
    private final String mDeviceName;
    private final String mMacAddress;

    public DeviceInfo(int deviceType, String printerName, String deviceName, String macAddress) {
        mDeviceType = deviceType;
        mPrinterName = printerName;
        mDeviceName = deviceName;
        mMacAddress = macAddress;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getPrinterName() {
        return mPrinterName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getMacAddress() {
        return mMacAddress;
    }
}
