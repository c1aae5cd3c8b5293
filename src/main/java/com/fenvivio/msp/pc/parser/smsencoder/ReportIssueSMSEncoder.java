/*
 * Builds an error report headed ERROR_TC instead of a numeric code. It holds the instance id and
 * MC, then the original transaction code and its parameters joined by a semicolon, and the error
 * code and message joined the same way. The app version follows, then the centre id and state code
 * from preferences. Empty values are replaced with a single space so no field is blank. Unlike the
 * other records, it ends with the state code instead of A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.utils.Utils;

public class ReportIssueSMSEncoder {

    public static String encode(Context mContext, ModelReportIssue reportModel, String InstanceID, String mobileNo) {

        AppPreferences appPreferences = new AppPreferences(mContext);

        StringBuilder sbuilder = new StringBuilder();

        // The reassignment only changes the local copy of the argument, not the caller's value.
        if (TextUtils.isEmpty(InstanceID)) {
            InstanceID = " ";
        }
        // This writes back to the model, so the caller's object still holds the space after
        // encoding.
        if (TextUtils.isEmpty(reportModel.getRequestParams())) {
            reportModel.setRequestParams(" ");
        }

        sbuilder.append("ERROR_TC").append("'")
                .append(InstanceID).append("'")//instanceId
                .append("MC").append("'")
                .append(reportModel.getRequestTransCode()).append(";")
                .append(reportModel.getRequestParams()).append("'")//origin trans
                .append(reportModel.getErrorCode()).append(";")
                .append(reportModel.getErrorMessage()).append("'")//errorDesc
                .append(Utils.getAppVersion(mContext)).append("'");//app_version
        if(TextUtils.isEmpty(appPreferences.getCenterID()))
            sbuilder.append(" ").append("'");
        else
            sbuilder.append(appPreferences.getCenterID()).append("'");//centerid
        // The state code is the last field, so no apostrophe follows it; e.g. version 2.1 with an
        // empty centre id and state code ends as 2.1, apostrophe, space, apostrophe, space.
        if(TextUtils.isEmpty(appPreferences.getStateCode()))
            sbuilder.append(" ");
        else
            sbuilder.append(appPreferences.getStateCode());//statecode


        return sbuilder.toString();

    }
}
