/*
 * Turns an error report plus app details into the text request sent to the server, and parses the
 * server's reply back into a model. encode writes fourteen key-value fields in a fixed order, each
 * followed by the field separator, then the packet end marker and the request end marker. decode
 * cuts the reply at those markers and reads only its first two fields, a transaction code and a
 * status.
 */
package example.neml.com.errorloggingmanager;

import android.text.TextUtils;
import android.util.Log;

import example.neml.com.errorloggingmanager.models.AppInfo;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;
import example.neml.com.errorloggingmanager.utils.CommonUtils;

public class ReportError {
    /**
     * Field positions in a decoded reply: the transaction code comes first and the status second.
     */
    private final static int INDEX_TC = 0;
    private final static int INDEX_STTS = 1;
    /**
     * Position of the value inside one key-value pair after it is split on the value separator. It
     * shares the number 1 with INDEX_STTS but indexes a pair, not a field.
     */
    private final static int INDEX_OBJECT_VALUE = 1;
    private static final String END_OF_REQ_RESP = CommonUtils.TcpHandler.MAIN_PACKET_END_END;
    private static final String END_OF_PACKET = CommonUtils.TcpHandler.MAIN_PACKET_END;
    /**
     * decode splits on characters built from entries 0 and 2 of separatorSymbols, whereas encode
     * writes the separator strings defined below.
     */
    private static final String MAIN_PACKET_SEPARATOR = new String(Character.toChars(CommonUtils.TcpHandler.separatorSymbols[0]));
    private static final String MAIN_VALUE_SEPARATOR = new String(Character.toChars(CommonUtils.TcpHandler.separatorSymbols[2]));
    private static final String INDIVISUAL_SEPERATOR = CommonUtils.TcpHandler.MAIN_PACKET_SEPARATOR;
    private static final String KEY_VALUE_SEPERATER = CommonUtils.TcpHandler.MAIN_VALUE_SEPARATOR;
    /**
     * Written when an optional field is null or empty, so each key still carries a value.
     */
    private static final String BLANK_SPACE = " ";

    /**
     * The optional fields INID, PRM, ERMSG, MOB, UID, CNTR and STATE fall back to a blank space.
     * The others are appended as they are, so a null there shows up as the text null. For example,
     * an empty mobile number produces MOB, the value separator, a space, then the field separator.
     */
    public static String encode(ModelReportIssue objErrorReport, AppInfo appInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("TC" + KEY_VALUE_SEPERATER).append(CommonUtils.TC_REPORT_ERROR).append(INDIVISUAL_SEPERATOR);
        builder.append("INID" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(appInfo.getInstanceId()))
            builder.append(appInfo.getInstanceId());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("RTC" + KEY_VALUE_SEPERATER).append(objErrorReport.getRequestTransCode()).append(INDIVISUAL_SEPERATOR);

        builder.append("PRM" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(objErrorReport.getRequestParams()))
            builder.append(objErrorReport.getRequestParams());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("ERCODE" + KEY_VALUE_SEPERATER).append(objErrorReport.getErrorCode()).append(INDIVISUAL_SEPERATOR);

        builder.append("ERMSG" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(objErrorReport.getErrorMessage()))
            builder.append(objErrorReport.getErrorMessage());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("MOB" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(appInfo.getMobileNumber()))
            builder.append(appInfo.getMobileNumber());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("UID" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(appInfo.getUserId()))
            builder.append(appInfo.getUserId());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("CNTR" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(appInfo.getCenter()))
            builder.append(appInfo.getCenter());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("STATE" + KEY_VALUE_SEPERATER);
        if (!TextUtils.isEmpty(appInfo.getState()))
            builder.append(appInfo.getState());
        else
            builder.append(BLANK_SPACE);
        builder.append(INDIVISUAL_SEPERATOR);

        builder.append("SMSDT" + KEY_VALUE_SEPERATER).append(objErrorReport.getRequestDateTime()).append(INDIVISUAL_SEPERATOR);

        builder.append("APP" + KEY_VALUE_SEPERATER).append(appInfo.getAppCode()).append(INDIVISUAL_SEPERATOR);

        // The CT field always carries the constant A.
        builder.append("CT" + KEY_VALUE_SEPERATER).append("A").append(INDIVISUAL_SEPERATOR);

        builder.append("AV" + KEY_VALUE_SEPERATER).append(appInfo.getAppVersion()).append(INDIVISUAL_SEPERATOR);

        // The packet end marker comes before the request end marker, the same order in which
        // decode splits a reply.
        builder.append(END_OF_PACKET);
        builder.append(END_OF_REQ_RESP);
        return builder.toString();
    }

    public static ModelReportIssue decode(String response) {
        ModelReportIssue model = new ModelReportIssue();
        try {
            // split takes a regular expression, and the leading backslash makes the first
            // character of the marker literal.
            String[] toplist = response.split("\\" + END_OF_REQ_RESP);
            String[] str1 = null;
            String[] fieldstr;
            // A reply made only of end markers splits into an empty array, which leaves str1 null
            // so that no fields are set.
            if (toplist != null && toplist.length > 0) {
                str1 = toplist[0].split("\\" + END_OF_PACKET);
            }
            if (str1 != null) {
                fieldstr = str1[0].split("\\" + MAIN_PACKET_SEPARATOR);
                String requestTc = fieldstr[INDEX_TC].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                // A first value equal to TC_REPORT_ERROR is kept as the transaction code. Any
                // other number is stored as the error code, which SendErrorReportTask treats as a
                // failure. A reply carrying the report code therefore leaves the error code unset.
                if (Integer.parseInt(requestTc) == CommonUtils.TC_REPORT_ERROR)
                    model.setRequestTransCode(requestTc);
                else
                    model.setErrorCode(requestTc);
                String requestStts = fieldstr[INDEX_STTS].split(MAIN_VALUE_SEPARATOR)[INDEX_OBJECT_VALUE];
                model.setRequestStatus(requestStts);
            }
        } catch (Exception e) {
            Log.e("SMSMANAGER LIBRARY", "decode: ", e);
        }
        return model;
    }


}
