/*
 * Encodes land details as a code 953 record: instance id from preferences, ID proof number and
 * type, survey number and area, then a branch on land type. When Utils.getIndex matches the land
 * type to 1 in the farm_land_types resource array, the record gets O and three single-space
 * fields. Otherwise it gets R with the owner name, owner document type and document number. A and
 * MC close the record.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import android.content.Context;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmLandDetailsRequestSMSEncoder {
    public static String encode(Context context, ModelLandDetails f_Registration) {
        AppPreferences lAppPreferences = new AppPreferences(context);
        StringBuilder lStringBuilder = new StringBuilder();
        lStringBuilder.append(953).append("'")
                .append(lAppPreferences.getInstanceID()).append("'")
                .append(f_Registration.getIDProofNo()).append("'")
                .append(f_Registration.getiDProofType()).append("'")
                .append(f_Registration.getSurveyNo()).append("'")
                .append(f_Registration.getArea()).append("'");

        // The land type is compared against this resource array, so reordering the array changes
        // which branch runs.
        String[] mFarmLandTypeNames = context.getResources().getStringArray(R.array.farm_land_types);

        // Both branches write four fields after the area, with blanks written as a single space
        // rather than left empty; e.g. the O branch yields O' ' ' followed by 'A'MC.
        if (Utils.getIndex(f_Registration.getLandType(), mFarmLandTypeNames) == 1) {
            lStringBuilder.append("O").append("'").append(" ").append("'").append(" ").append("'").append(" ");
        } else {
            lStringBuilder.append("R").append("'").append(f_Registration.getOwnerName()).append("'").append(f_Registration.getOwnerDocType()).append("'").append(f_Registration.getOwnerDocNo());
        }

        lStringBuilder.append("'").append("A").append("'").append("MC");
        return lStringBuilder.toString();

    }
}
