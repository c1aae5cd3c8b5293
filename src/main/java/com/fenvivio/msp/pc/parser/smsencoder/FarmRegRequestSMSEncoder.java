/*
 * Encodes a farmer registration as code 951 followed by the instance id from preferences, market,
 * first name, gender, ID proof type and number, district, taluka, father name and village, each
 * ending with an apostrophe. The category code comes last and is replaced by a single space when
 * empty. The record ends with A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;
import android.text.TextUtils;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;

public class FarmRegRequestSMSEncoder {

    public static String encode(Context context, ModelFarmerRegistration f_Registration) {
        AppPreferences lAppPreferences = new AppPreferences(context);
        StringBuilder lStringBuilder = new StringBuilder();

        lStringBuilder.append(951).append("'")
                .append(lAppPreferences.getInstanceID()).append("'")
                .append(f_Registration.getMarket()).append("'")
                .append(f_Registration.getFirstName()).append("'")
                .append(f_Registration.getGender()).append("'")
                .append(f_Registration.getIdProofType()).append("'")
                .append(f_Registration.getIdProofNumber()).append("'")
                .append(f_Registration.getDistrict()).append("'")
                .append(f_Registration.getTaluka()).append("'")
                .append(f_Registration.getFatherName()).append("'")
                .append(f_Registration.getVillage()).append("'");

        // TextUtils.isEmpty treats both null and "" as empty, so a missing category becomes a
        // space rather than an empty field or the text null.
        if (TextUtils.isEmpty(f_Registration.getCategoryCode()))
            lStringBuilder.append(" ");
        else
            lStringBuilder.append(f_Registration.getCategoryCode());

        // The separator before A is added here because neither branch above puts an apostrophe
        // after the category field.
        lStringBuilder.append("'").append("A").append("'").append("MC");

        return lStringBuilder.toString();
    }
}
