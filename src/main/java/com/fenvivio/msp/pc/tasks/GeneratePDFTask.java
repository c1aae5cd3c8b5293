/*
 * Builds a truck sheet PDF for a lot-wise dispatch entry on a background thread while a
 * non-cancelable progress dialog covers the screen, then offers to share it. doInBackground passes
 * the entry to Utils.generateTruckSheetPdf and returns its file path. onPostExecute dismisses the
 * dialog and shows a Share/Close confirmation. On Share, the file is sent through a chooser and
 * the calling Activity finishes.
 */
package com.fenvivio.msp.pc.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;

public class GeneratePDFTask extends AsyncTask<Object, Void, String> {
    /**
     * Must be an Activity, because it hosts the dialogs and is cast to Activity to finish it.
     */
    Context mContext;
    private ProgressDialog progressDialog;
    private ModelLotwiseDispatchEntry modelLotwiseDispatchEntry;

    public GeneratePDFTask(ModelLotwiseDispatchEntry modelLotwiseDispatchEntry, Context context) {

        mContext = context;
        this.modelLotwiseDispatchEntry = modelLotwiseDispatchEntry;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait while generating file...");
        progressDialog.show();

    }


    @Override
    protected String doInBackground(Object... objects) {
        // The entry passed to execute replaces the one from the constructor, so objects[0] must be
        // a ModelLotwiseDispatchEntry.
        this.modelLotwiseDispatchEntry = (ModelLotwiseDispatchEntry) objects[0];
        return Utils.generateTruckSheetPdf(mContext, modelLotwiseDispatchEntry);
    }

    @Override
    protected void onPostExecute(final String filePath) {

        super.onPostExecute(filePath);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String msg = "File Generated Sucessfully!!";
        // A null or empty path keeps the generic message, and only a non-empty path is shown to
        // the user.
        if (!TextUtils.isEmpty(filePath)) {
            msg = "File generated successfully on path " + filePath;
        }

        DialogUtils.getConfirmationDialog(mContext, msg,
                "Share", "Close", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        // Close does nothing here and leaves the Activity open.
                        if (isActionConfirmed) {
                            // A null path on Share skips sharing and just finishes the Activity.
                            if (filePath != null) {

                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                File fileToSend = new File(filePath);

                                // A path that does not name an existing regular file ends the
                                // dialog without sharing or finishing.
                                if (!fileToSend.isFile() || !fileToSend.exists()) {

                                } else {
                                    // Above API 23 the file is exposed as a content URI through
                                    // the FileProvider authority; older versions use a plain file
                                    // URI.
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri path = FileProvider.getUriForFile(UMPPCPaddyProApp.getContext(), "com.fenvivio.msp.pc.provider", fileToSend);
                                        share.setType("application/pdf");
                                        share.putExtra(Intent.EXTRA_STREAM, path);
                                        share.putExtra(Intent.EXTRA_SUBJECT, "Delivery Challan PDF File");
                                        share.putExtra(Intent.EXTRA_TEXT, "Delivery Challan PDF File");
                                        // The Activity finishes right after the chooser starts, so
                                        // the share continues without it.
                                        mContext.startActivity(Intent.createChooser(share, "Share File"));
                                        ((Activity) mContext).finish();
                                    } else {
                                        if (fileToSend.exists()) {
                                            Uri uri = Uri.fromFile(fileToSend);
                                            share.setType("application/pdf");
                                            share.putExtra(Intent.EXTRA_STREAM, uri);
                                            share.putExtra(Intent.EXTRA_SUBJECT, "Delivery Challan PDF File");
                                            share.putExtra(Intent.EXTRA_TEXT, "Delivery Challan PDF File");
                                            mContext.startActivity(Intent.createChooser(share, "Share File"));
                                            ((Activity) mContext).finish();
                                        }
                                    }
                                }

                            } else {
                                ((Activity) mContext).finish();
                            }

                        }
                    }
                }).show();
    }


}
