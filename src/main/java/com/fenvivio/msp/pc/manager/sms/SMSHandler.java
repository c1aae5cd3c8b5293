/*
 * Copies the error code, transaction code, message and request parameters from the app's
 * ModelReportIssue into the error-logging library's model and saves it through ErrorReportHandler.
 * Any Exception, including one from a null report, is printed and swallowed, so a failed report
 * does not reach the caller.
 */
package com.fenvivio.msp.pc.manager.sms;

import android.content.Context;

import com.fenvivio.msp.pc.models.ModelReportIssue;

import example.neml.com.errorloggingmanager.ErrorReportHandler;

public class SMSHandler {

    public static void reportError(final Context context, final ModelReportIssue reportIssue) {
        try {
            // The fully qualified name is needed because the imported ModelReportIssue has the
            // same simple name.
            example.neml.com.errorloggingmanager.models.ModelReportIssue modelReportIssue =
                    new example.neml.com.errorloggingmanager.models
                            .ModelReportIssue();
            modelReportIssue.setErrorCode(reportIssue.getErrorCode());
            modelReportIssue.setRequestTransCode(reportIssue.getRequestTransCode());
            modelReportIssue.setErrorMessage(reportIssue.getErrorMessage());
            modelReportIssue.setRequestParams(reportIssue.getRequestParams());
            ErrorReportHandler.saveError(modelReportIssue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
