/*
 * Builds the request text for transaction 9067 from a delivery-order holder, the instance ID
 * stored in AppPreferences, device identifiers and the app version. Each field is written as key,
 * value separator, value and packet separator. Even the last field ends with a separator, placed
 * before the packet-end and end-end markers that the decoders split on. Values are appended in
 * string form, so a null value becomes the text null.
 */
package com.fenvivio.msp.pc.parser.encoder;

import android.content.Context;
import android.os.Build;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.utils.Utils;

import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_END_END;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_PACKET_SEPARATOR;
import static com.fenvivio.msp.pc.utils.Constants.TcpHandler.MAIN_VALUE_SEPARATOR;

public class AcceptBagReceiptEncoder {

    public static String encode(Context context, ModelDOFromPCHolder f_ModelReceipt){
        AppPreferences prefs = new AppPreferences(context);

        StringBuilder builder = new StringBuilder();
        builder.append("TC");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(9067);
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("DID");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(f_ModelReceipt.getDid());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("INID");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(prefs.getInstanceID());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("QTY");
        builder.append(MAIN_VALUE_SEPARATOR);
        // QTY and NOB take the holder's actual quantity and actual bag count exactly as its
        // getters return them.
        builder.append(f_ModelReceipt.getActual_qty());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("NOB");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(f_ModelReceipt.getActual_no_bags());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("IMEI");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(UMPPCPaddyProApp.getIMEI(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // The ANDID pair is added only on API level 29 (Android Q) or higher. On older devices the
        // packet goes straight from IMEI to APVALUES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.append("ANDID");
            builder.append(MAIN_VALUE_SEPARATOR);
            builder.append(UMPPCPaddyProApp.getAndroidId(context));
            builder.append(MAIN_PACKET_SEPARATOR);
        }

        builder.append("APVALUES");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(f_ModelReceipt.getAssayParamValues());
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("CT");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("A");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("APP");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append("MC");
        builder.append(MAIN_PACKET_SEPARATOR);

        builder.append("AV");
        builder.append(MAIN_VALUE_SEPARATOR);
        builder.append(Utils.getAppVersion(context));
        builder.append(MAIN_PACKET_SEPARATOR);

        // The packet-end marker follows the trailing packet separator, and then the end-end marker
        // closes the whole request.
        builder.append(MAIN_PACKET_END);
        builder.append(MAIN_PACKET_END_END);

        return builder.toString();
    }
}
