package com.fenvivio.msp.pc.printer;

/**
 * The printer chosen for printing: its Epson device type (257 TCP, 258 Bluetooth, 259 USB), its
 * name as the printer reports it, and the address PrintTask opens it at.
 */
public class PrinterInformation {

    private int deviceType;
    private String printerName;
    private String address;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
