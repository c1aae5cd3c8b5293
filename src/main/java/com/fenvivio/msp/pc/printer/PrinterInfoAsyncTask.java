/*
 * Fetches a printer's name over the Epson I/O layer on a worker thread while a non-cancelable wait
 * dialog is up, then reports to a PrinterInfoCallback on the UI thread. The constructor picks the
 * dialog text from the saved language, onPreExecute shows the dialog, doInBackground runs
 * getPrinterInfo, and onPostExecute closes the connection, dismisses the dialog and calls back.
 * getPrinterInfo keeps its ComEpsonIO in a field so that onPostExecute can close it.
 */
package com.fenvivio.msp.pc.printer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.epson.epsonio.DeviceInfo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;

public class PrinterInfoAsyncTask extends AsyncTask<Void, Void, Integer> {

	public static final int REQUEST_PRINTER_INFO = 1;

	private Context mContext = null;
	private DeviceInfo mDeviceInfo = null;
	private PrinterInformation mPrinterInfo = null;
	private PrinterInfoCallback mCallback = null;
	ComEpsonIO comEpsonIO = null;
	private String str_please_wait;
	private ProgressDialog progressDialog;

	public PrinterInfoAsyncTask(Context context, PrinterInfoCallback callback, DeviceInfo deviceInfo, boolean pairNow) {
		this.mContext = context;
		this.mCallback = callback;
		mDeviceInfo = deviceInfo;
		try {
			// Any exception while reading the language is swallowed, leaving str_please_wait null.
			setupDataLanguageSpecific(new AppPreferences(context).getLanguage());
		} catch (Exception e) {
		}
	}

	private void setupDataLanguageSpecific(int selectedLanguage) {
		// -1 and 1 give the English text and 2 the other one; any other value leaves the message
		// null.
		if (selectedLanguage != -1) {
			if (selectedLanguage == 1)
				this.str_please_wait = mContext.getResources().getString(R.string.str_please_wait_en);
			else if (selectedLanguage == 2)
				this.str_please_wait = mContext.getResources().getString(R.string.str_please_wait_mar);
		} else {
			this.str_please_wait = mContext.getResources().getString(R.string.str_please_wait_en);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(str_please_wait);
		progressDialog.show();
	}

	@Override
	public Integer doInBackground(Void... params) {
		return getPrinterInfo();
	}

	@Override
	public void onPostExecute(Integer result) {
		// Closed here, after the background work has ended, and nulled so a repeat call does
		// nothing.
		if (comEpsonIO != null) {
			comEpsonIO.closeConnection();
			comEpsonIO = null;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (null != mCallback) {
			// A result of 0 comes with a filled PrinterInformation; any early return leaves
			// mPrinterInfo null.
			mCallback.printerInfoCallback(REQUEST_PRINTER_INFO, result, mPrinterInfo);
		}
	}

	private int getPrinterInfo() {
		// One-element array used as an out-parameter that ComEpsonIO.getPrinterInfo fills with the
		// name.
		String[] fullPrinterName = { "" };

		if (mDeviceInfo == null) {
			return 1;
		}

		mDeviceInfo.getDeviceType();

		comEpsonIO = new ComEpsonIO();
		// 67 requests the printer's remote name
		int result = comEpsonIO.getPrinterInfo(
				mDeviceInfo, 67,
				fullPrinterName);
		if (result != 0) {
			return result;
		}

		mPrinterInfo = new PrinterInformation();
		mPrinterInfo.setDeviceType(mDeviceInfo.getDeviceType());
		mPrinterInfo.setPrinterName(fullPrinterName[0]);

		// Set address
		if (257 == mDeviceInfo.getDeviceType()) {
			mPrinterInfo.setAddress(mDeviceInfo.getMacAddress());
		} else if (258 == mDeviceInfo.getDeviceType()) {
			mPrinterInfo.setAddress(mDeviceInfo.getDeviceName());
		} else {
			mPrinterInfo.setAddress("");
		}

		return result;
	}

}
