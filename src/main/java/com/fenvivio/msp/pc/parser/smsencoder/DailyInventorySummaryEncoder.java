/*
 * Turns a daily summary model into an apostrophe-separated record: code 921, the instance id, then
 * date, commodity, lot count, total quantity, bill number, bag count and farmer count, ending with
 * A and MC.
 */
package com.fenvivio.msp.pc.parser.smsencoder;

import com.fenvivio.msp.pc.models.ModelDailyUpdateSummary;

public class DailyInventorySummaryEncoder {

    public static String encode(ModelDailyUpdateSummary f_ModelStorageEntry, String instanceID,String pc) {

        StringBuilder builder = new StringBuilder();
        builder.append(921).append("'")
                .append(instanceID).append("'")
                .append(f_ModelStorageEntry.getDate()).append("'")
                .append(f_ModelStorageEntry.getCommodity()).append("'")
                .append(f_ModelStorageEntry.getNumberOfLots()).append("'")
                .append(f_ModelStorageEntry.getTotalQty()).append("'")
                .append(f_ModelStorageEntry.getBillNumber()).append("'")
                .append(f_ModelStorageEntry.getNumberOfBags()).append("'")
                .append(f_ModelStorageEntry.getNumberOfFarmers()).append("'");

                // Every field above already ends in an apostrophe, so the trailer is added without
                // a leading separator; adding one here would create an empty field.
                builder.append("A").append("'").append("MC");

        return builder.toString();
    }
}
