/*
 * Builds a code 952 record for bank details. The instance id is read from the app's stored
 * preferences rather than passed in. It is followed by ID proof number and type, account name and
 * number, IFSC code, bank name, branch code and the supplied mobile number, and the record closes
 * with A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelBankDetails;

public class FarmBankDetailsRequestSMSEncoder {

    public static String encode(Context context, ModelBankDetails f_Registration, String frmMobile) {
        // A new preferences object is built from the given context on each call, so the instance
        // id is whatever is stored when encode runs.
        AppPreferences lAppPreferences = new AppPreferences(context);
        StringBuilder lStringBuilder = new StringBuilder();
        lStringBuilder.append(952).append("'")
                .append(lAppPreferences.getInstanceID()).append("'")
                .append(f_Registration.getIDProofNo()).append("'")
                .append(f_Registration.getIDProofType()).append("'")
                .append(f_Registration.getAccName()).append("'")
                .append(f_Registration.getAccNo()).append("'")
                .append(f_Registration.getIFSCCode()).append("'")
                .append(f_Registration.getBankName()).append("'")
                .append(f_Registration.getBranchCode()).append("'")
                .append(frmMobile).append("'").append("A").append("'").append("MC");
        return lStringBuilder.toString();

    }
}
