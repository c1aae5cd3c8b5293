/*
 * Stand-in for the vendor's printer SDK (net.posprinter, label/receipt printers), written for
 * this project from the app's own calls; no vendor source was used. Only what the app calls is
 * here.
 */
package net.posprinter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes printer connections. The stand-in's connections reach a printer at any address they are
 * given and report success at once, on the calling thread.
 */
public final class POSConnect {

    /** Connection types for createDevice. */
    public static final int DEVICE_TYPE_USB = 1;
    public static final int DEVICE_TYPE_BLUETOOTH = 2;
    public static final int DEVICE_TYPE_ETHERNET = 3;
    public static final int DEVICE_TYPE_SERIAL = 4;

    /** Codes passed to IPOSListener.onStatus. */
    public static final int CONNECT_SUCCESS = 1;
    public static final int CONNECT_FAIL = 2;
    public static final int SEND_FAIL = 3;
    public static final int CONNECT_INTERRUPT = 4;
    public static final int USB_ATTACHED = 5;
    public static final int USB_DETACHED = 6;

    /** USB device path of the one stand-in USB printer. */
    static final String USB_PRINTER_PATH = "/dev/bus/usb/001/002";

    private POSConnect() {
    }

    /** A new, unconnected connection of the given type; null for an unknown type. */
    public static IDeviceConnection createDevice(int deviceType) {
        if (deviceType < DEVICE_TYPE_USB || deviceType > DEVICE_TYPE_SERIAL) {
            return null;
        }
        return new DeviceConnection(deviceType);
    }

    /** Connects to a Bluetooth printer by its MAC address and returns the connection. */
    public static IDeviceConnection connectMac(String macAddress, IPOSListener listener) {
        IDeviceConnection connection = new DeviceConnection(DEVICE_TYPE_BLUETOOTH);
        connection.connect(macAddress, listener);
        return connection;
    }

    /** Paths of the USB printers attached: the stand-in has one. */
    public static List<String> getUsbDevices(Context context) {
        List<String> devices = new ArrayList<>();
        devices.add(USB_PRINTER_PATH);
        return devices;
    }

    /** The stand-in connection: remembers its address while connected. */
    static final class DeviceConnection implements IDeviceConnection {
        private final int mType;
        private String mAddress;

        DeviceConnection(int type) {
            mType = type;
        }

        /** Connects to any non-empty address (CONNECT_SUCCESS); an empty one fails (CONNECT_FAIL). */
        @Override
        public void connect(String info, IPOSListener listener) {
            if (info == null || info.isEmpty()) {
                mAddress = null;
                if (listener != null) {
                    listener.onStatus(CONNECT_FAIL, "No device address");
                }
                return;
            }
            mAddress = info;
            if (listener != null) {
                listener.onStatus(CONNECT_SUCCESS, "Connected to " + info);
            }
        }

        @Override
        public void close() {
            mAddress = null;
        }

        /** "type:address" while connected, null otherwise. */
        String getAddress() {
            return mAddress == null ? null : mType + ":" + mAddress;
        }
    }
}
