/*
 * Holds the process-wide state for the app: the application context, a connection-status lookup
 * map, AWS configuration, Epson and thermal printer handles, and an SMS listener, all kept in
 * static fields so other classes can reach them through the static getters and setters. The app
 * context and AWS configuration are set in onCreate, so getContext and any toast shown from here
 * return usable values only after that has run. The connect methods each replace the single
 * thermal printer connection, and the shared listener reports every result back as a toast.
 */
package com.fenvivio.msp.pc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.epson.eposprint.Print;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.printer.PrinterInformation;

import java.util.HashMap;

import net.posprinter.IDeviceConnection;
import net.posprinter.IPOSListener;
import net.posprinter.POSConnect;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", mailTo = "android@reports.example", mode = ReportingInteractionMode.TOAST,
    resToastText = R.string.app_crash_toast_text)
public class UMPPCPaddyProApp extends Application {
  /**
   * Stays empty until prepareStatusMap is called, so any lookup before that returns null.
   */
  public static HashMap<String, Integer> STATUS_MAP = new HashMap<>();
  public static AWSConfiguration awsConfiguration;
  private static String _imei;
  private static String _androidId;
  private static Print mPrinter;
  private static PrinterInformation printerInformation;
  private static OnSMSReceiveListener onSMSReceiveListener;
  private static Context sContext;
  /**
   * Codes that are not handled in the switch are ignored; only a successful connect also notifies
   * the app's other components.
   */
  private final IPOSListener connectListener = (code, msg) -> {
    switch (code) {
      case 1:
        showToast("Connect success");
        sendMessage(1);
        break;
      case 2:
        showToast("Connect failed");
        break;
      case 3:
        showToast("Send Failed");
        break;
      case 4:
        showToast("Connection has disconnected");
        break;
      case 5:
        showToast("USB ATTACHED");
        break;
      case 6:
        showToast("USB DETACHED");
        break;
      default:
        break;
    }
  };
  public IDeviceConnection curConnect = null;
  /**
   * A singleton instance of the application class for easy access in other places
   */
  static UMPPCPaddyProApp baseInstance = null;

  /**
   * Broadcasts the printer connection status locally.
   *
   * @param msgStatus
   */
  private void sendMessage(int msgStatus) {
    // Only components registered with LocalBroadcastManager for the "connectEvent" action receive
    // this broadcast; they read the status from the int extra "message".
    Log.d("sender", "Broadcasting message");
    Intent intent = new Intent("connectEvent");
    intent.putExtra("message", msgStatus);
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  /**
   * Show basic toast
   *
   * @param msg
   */
  private void showToast(String msg) {
    // This relies on sContext, which is null until onCreate has run.
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Setting the context and instance first means that anything the later steps trigger already
    // finds getContext and baseInstance filled in.
    sContext = getApplicationContext();
    baseInstance = this;

    // The following line triggers the initialization of ACRA library
    ACRA.init(this);

    // AWS CONFIGURATION
    awsConfiguration = new AWSConfiguration(this);
  }

  /**
   * Returns the application's singular instance of the App
   *
   * @return the instance of UMPPCPaddyProApp
   */
  public static UMPPCPaddyProApp getInstance() {
    return (baseInstance == null) ? baseInstance = new UMPPCPaddyProApp() : baseInstance;
  }

  public static String getAndroidId(Context context) {
    // The value is fetched from Settings.Secure only once and then cached, but an empty or null
    // result causes a fresh fetch on the next call.
    if (TextUtils.isEmpty(_androidId)) {
      _androidId =
          Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    return _androidId;
  }

  public static String getIMEI(Context context) {
    // From Android Q on, the method never queries the device and always returns a single space.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      _imei = " ";
      Logger.log("************ CURRENT VERSION IS " + Build.VERSION.SDK_INT);
    } else {
      // Below Q, the lookup repeats only while the cached value is empty; a thrown exception is
      // printed and leaves _imei unchanged, so the next call tries again.
      if (TextUtils.isEmpty(_imei)) {
        TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
          _imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
          e.printStackTrace();
        }
        Logger.log("************ CURRENT VERSION IS " + Build.VERSION.SDK_INT);
      }
    }
    return _imei;
  }

  public static OnSMSReceiveListener getOnSMSReceiveListener() {
    return onSMSReceiveListener;
  }

  public static void setOnSMSReceiveListener(OnSMSReceiveListener onSMSReceiveListener) {
    UMPPCPaddyProApp.onSMSReceiveListener = onSMSReceiveListener;
  }

  /**
   * Lookups are case-sensitive, so each status is listed in upper, lower and capitalized form;
   * "ASSAYING PENDING" exists only in upper case. A status that is not listed maps to null.
   * Calling this again writes the same values, so repeat calls do no harm.
   */
  public static void prepareStatusMap() {
    STATUS_MAP.put("SAVED", 0);
    STATUS_MAP.put("ASSAYING PENDING", 1);
    STATUS_MAP.put("PENDING", 2);
    STATUS_MAP.put("SUBMITTED", 2);
    STATUS_MAP.put("COMPLETED", 3);
    STATUS_MAP.put("CONFIRMED", 2);
    STATUS_MAP.put("REJECTED", 2);
    STATUS_MAP.put("APPROVED", 2);
    STATUS_MAP.put("A", 2);
    STATUS_MAP.put("R", 2);
    STATUS_MAP.put("INCOMPLETED", 1);
    STATUS_MAP.put("DISPATCHED", 1);
    STATUS_MAP.put("ACKNOWLEDGED", 1);
    STATUS_MAP.put("ISSUED", 2);
    STATUS_MAP.put("saved", 0);
    STATUS_MAP.put("pending", 2);
    STATUS_MAP.put("submitted", 2);
    STATUS_MAP.put("completed", 3);
    STATUS_MAP.put("confirmed", 2);
    STATUS_MAP.put("rejected", 2);
    STATUS_MAP.put("approved", 2);
    STATUS_MAP.put("a", 2);
    STATUS_MAP.put("r", 2);
    STATUS_MAP.put("incompleted", 1);
    STATUS_MAP.put("dispatched", 1);
    STATUS_MAP.put("acknowledged", 1);
    STATUS_MAP.put("issued", 2);
    STATUS_MAP.put("Saved", 0);
    STATUS_MAP.put("Pending", 2);
    STATUS_MAP.put("Submitted", 2);
    STATUS_MAP.put("Completed", 3);
    STATUS_MAP.put("Confirmed", 2);
    STATUS_MAP.put("Rejected", 2);
    STATUS_MAP.put("Approved", 2);
    STATUS_MAP.put("Incompleted", 1);
    STATUS_MAP.put("Dispatched", 1);
    STATUS_MAP.put("Acknowledged", 1);
    STATUS_MAP.put("Issued", 2);
  }

  public static void setPrinter(Print print) {
    mPrinter = print;
  }

  public static Print getPrinter() {
    return mPrinter;
  }

  public static PrinterInformation getPrinterInformation() {
    return printerInformation;
  }

  public static void setPrinterInformation(PrinterInformation pi) {
    printerInformation = pi;
  }

  public static Context getContext() {
    return sContext;
  }


  /**
   * Thermal Printer IDevice Calls
   */
  //connect USB printer
  public void connectUSB(String usbPath) {
    // Closing the previous connection first means only one printer connection is open at a time;
    // each connect method below does the same before it replaces curConnect.
    if (curConnect != null) {
      curConnect.close();
    }

    // A new device object is created on every call, and the result is reported later through
    // connectListener rather than by a return value.
    curConnect = POSConnect.createDevice(1);
    curConnect.connect(usbPath, connectListener);
  }

  //connect network printer
  public void connectNet(String ip) {
    if (curConnect != null) {
      curConnect.close();
    }

    curConnect = POSConnect.createDevice(3);
    curConnect.connect(ip, connectListener);
  }

  //connect Bluetooth printer
  public void connectBt(String btAdd) {
    if (curConnect != null) {
      curConnect.close();
    }

    curConnect = POSConnect.createDevice(2);
    curConnect.connect(btAdd, connectListener);
  }

  //connect printer by MAC address
  public void connectMAC(String macAdd) {
    if (curConnect != null) {
      curConnect.close();
    }

    // Here the library builds and connects the device in one call instead of using createDevice
    // followed by connect.
    curConnect = POSConnect.connectMac(macAdd, connectListener);
  }

  //connect serial port printer
  public void connectSerial(String com, String baudrate) {
    if (curConnect != null) {
      curConnect.close();
    }

    curConnect = POSConnect.createDevice(4);
    // The port and baud rate are joined with a comma into one target string, so "/dev/ttyS0" and
    // "115200" become "/dev/ttyS0,115200".
    curConnect.connect(com+","+baudrate, connectListener);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // This runs before onCreate, so the extra dex files are loaded before any code that needs
    // them.
    MultiDex.install(this);
  }
}
