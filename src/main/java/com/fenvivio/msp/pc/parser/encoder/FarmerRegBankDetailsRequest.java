/*
 * Turns a farmer's bank account details into one text request carrying the fixed code 9052. It
 * uses the same key, value and separator layout as the other encoders in this package. The five
 * bank values are packed into the single BDTL field, separated by
 * INTERNAL_PACKET_DETAILS_SEPARATOR. Empty text values are replaced by a single space, so the
 * position of each sub-value stays fixed.
 */
package com.fenvivio.msp.pc.parser.encoder;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.utils.Utils;

public class FarmerRegBankDetailsRequest {

    /**
     * The mobile number comes from the caller rather than the model and is appended unchanged.
     * Device details and the instance ID are read from the context.
     */
    public static String encode(Context context, ModelBankDetails modelBankDetails, String mobileNo) {
        AppPreferences mPreferences = new AppPreferences(context);
        StringBuilder sb = new StringBuilder();
        sb.append("TC" + MAIN_VALUE_SEPARATOR).append(9052).append(MAIN_PACKET_SEPARATOR);
        sb.append("INID" + MAIN_VALUE_SEPARATOR).append(mPreferences.getInstanceID()).append(MAIN_PACKET_SEPARATOR);
        sb.append("FTAC" + MAIN_VALUE_SEPARATOR).append(modelBankDetails.getFarmerId()).append(MAIN_PACKET_SEPARATOR);
        sb.append("IMEI").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getIMEI(context)).append(MAIN_PACKET_SEPARATOR);

        // ANDID is written only on API 29 or later. On older devices the key is missing
        // altogether.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sb.append("ANDID").append(MAIN_VALUE_SEPARATOR).append(UMPPCPaddyProApp.getAndroidId(context)).append(MAIN_PACKET_SEPARATOR);
        }

        sb.append("BDTL" + MAIN_VALUE_SEPARATOR);
        // Account name, account number, IFSC code, bank name, branch code
        StringBuilder bankDetails = new StringBuilder();
        // TextUtils.isEmpty treats both null and "" as empty, and either case becomes a single
        // space. Other values are trimmed, so "  ABC " becomes "ABC". A value made only of spaces
        // passes the check and trims to an empty sub-value.
        if (TextUtils.isEmpty(modelBankDetails.getAccName())) {
            bankDetails.append(" ");
        } else {
            bankDetails.append(modelBankDetails.getAccName().trim());
        }
        // Separators go only between the five sub-values, giving four in total with none after the
        // branch code. This differs from the image list encoding, which also ends with a
        // separator.
        bankDetails.append(INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelBankDetails.getAccNo())) {
            bankDetails.append(" ");
        } else {
            bankDetails.append(modelBankDetails.getAccNo().trim());
        }
        bankDetails.append(INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelBankDetails.getIFSCCode())) {
            bankDetails.append(" ");
        } else {
            bankDetails.append(modelBankDetails.getIFSCCode().trim());
        }
        bankDetails.append(INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelBankDetails.getBankName())) {
            bankDetails.append(" ");
        } else {
            bankDetails.append(modelBankDetails.getBankName().trim());
        }
        bankDetails.append(INTERNAL_PACKET_DETAILS_SEPARATOR);
        if (TextUtils.isEmpty(modelBankDetails.getBranchCode())) {
            bankDetails.append(" ");
        } else {
            bankDetails.append(modelBankDetails.getBranchCode().trim());
        }
        sb.append(bankDetails.toString()).append(MAIN_PACKET_SEPARATOR);

        sb.append("CDATE" + MAIN_VALUE_SEPARATOR);
        // Only null is replaced with a space here, so an empty created date is sent as an empty
        // value.
        if (modelBankDetails.getCreatedDate() != null) {
            sb.append(modelBankDetails.getCreatedDate());
        } else {
            sb.append(" ");
        }
        sb.append(MAIN_PACKET_SEPARATOR);

        sb.append("MOB" + MAIN_VALUE_SEPARATOR).append(mobileNo).append(MAIN_PACKET_SEPARATOR);
        // KYCVD and AAT are appended exactly as the getters return them. A null reference would be
        // written as the text "null" by StringBuilder.
        sb.append("KYCVD").append(MAIN_VALUE_SEPARATOR).append(modelBankDetails.getIsKYCVerified()).append(MAIN_PACKET_SEPARATOR);
        sb.append("AAT").append(MAIN_VALUE_SEPARATOR).append(modelBankDetails.getAuthType()).append(MAIN_PACKET_SEPARATOR);

        sb.append("CT").append(MAIN_VALUE_SEPARATOR).append("A").append(MAIN_PACKET_SEPARATOR);
        sb.append("APP").append(MAIN_VALUE_SEPARATOR).append("MC").append(MAIN_PACKET_SEPARATOR);
        sb.append("AV").append(MAIN_VALUE_SEPARATOR).append(Utils.getAppVersion(context)).append(MAIN_PACKET_SEPARATOR);
        // The two end markers close the packet after the AV field.
        sb.append(MAIN_PACKET_END).append(MAIN_PACKET_END_END);
        return sb.toString();
    }
}
