/*
 * Builds the text request, transaction code 9055, that sends a farmer's modified bank details with
 * the names of attached image files. Beside the flat fields, it packs two composite values, each
 * joined by INTERNAL_PACKET_DETAILS_SEPARATOR. BDTL holds five bank sub-values and IMGDTLS holds
 * one file name per image. Empty bank values, an empty date and an empty image list are each sent
 * as a single space. Data comes from the ModelBankDetails, the image list, AppPreferences and the
 * device and version helpers.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class EncoderModifyBankDetails {

    /**
     * images may be null or empty, which gives IMGDTLS a single space. A non-null entry whose
     * getLocalPath returns null makes new File throw NullPointerException.
     */
    public static String encode(Context context, ModelBankDetails model, ArrayList<ModelLandImageItem> images) {
        AppPreferences preferences = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();

        builder.append("TC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(9055);
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("INID" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(preferences.getInstanceID());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);
        }

        builder.append("FTAC" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getFarmerId());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // BDTL holds account name, account number, IFSC code, bank name and branch code, in that
        // order, with four separators and none after the last. Example: an empty name and account
        // number " 123 " give a space, the separator, 123, the separator, then the remaining three
        // values.
        builder.append("BDTL" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        StringBuilder bankBuilder = new StringBuilder();
        // TextUtils.isEmpty is true for both null and zero length. A value of only spaces passes
        // this check, trims to nothing, and leaves that slot empty between two separators.
        if (TextUtils.isEmpty(model.getAccName())) {
            bankBuilder.append(" ");
        } else {
            bankBuilder.append(model.getAccName().trim());
        }
        bankBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (TextUtils.isEmpty(model.getAccNo())) {
            bankBuilder.append(" ");
        } else {
            bankBuilder.append(model.getAccNo().trim());
        }
        bankBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (TextUtils.isEmpty(model.getIFSCCode())) {
            bankBuilder.append(" ");
        } else {
            bankBuilder.append(model.getIFSCCode().trim());
        }
        bankBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (TextUtils.isEmpty(model.getBankName())) {
            bankBuilder.append(" ");
        } else {
            bankBuilder.append(model.getBankName().trim());
        }
        bankBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        if (TextUtils.isEmpty(model.getBranchCode())) {
            bankBuilder.append(" ");
        } else {
            bankBuilder.append(model.getBranchCode().trim());
        }
        builder.append(bankBuilder.toString());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("CDATE" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // CDATE falls back to a single space when the model has no modified date.
        if (!TextUtils.isEmpty(model.getModifiedDate())) {
            builder.append(model.getModifiedDate());
        } else {
            builder.append(" ");
        }
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("IMGDTLS" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        StringBuilder imageBuilder = new StringBuilder();
        // Every file name is followed by the separator, including the last one. Images at
        // /a/one.jpg and /b/two.jpg give one.jpg, separator, two.jpg, separator.
        if (images != null && images.size() > 0) {
            for (ModelLandImageItem imageItem : images) {
                // Only the last path component is sent. The directory part of the local path is
                // not included.
                File file = new File(imageItem.getLocalPath());
                imageBuilder.append(file.getName());
                imageBuilder.append(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
            }
        } else {
            imageBuilder.append(" ");
        }
        builder.append(imageBuilder.toString());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("KYCVD" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        // KYCVD and AAT are appended as the model returns them, with no blank fallback.
        builder.append(model.getIsKYCVerified());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AAT" + Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(model.getAuthType());
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        // CT comes before APP here, the reverse of the lot-assaying request.
        builder.append("CT");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("APP");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(Constants.TcpHandler.MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(Constants.TcpHandler.MAIN_PACKET_SEPARATOR);


        // The two end markers close the request after the final field separator.
        builder.append(Constants.TcpHandler.MAIN_PACKET_END);

        builder.append(Constants.TcpHandler.MAIN_PACKET_END_END);

        return builder.toString();
    }
}
