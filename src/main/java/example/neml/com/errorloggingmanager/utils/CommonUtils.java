/*
 * Shared helpers and constants for the error-reporting code: the socket kept across requests,
 * choice of server address, date formatting, a network check, the set of server codes for which
 * SMS is restricted, and the protocol's separator characters. Host and port come from a host:port
 * system property when it is set, and otherwise from ServerConfig according to the environment
 * flags on ErrorReportHandler.appInfo. encodePackets turns protocol separators into readable
 * characters for the request and reply logs. The ERR_TC values feed the lazily built lookup behind
 * SMSToBeRestricted.
 */
package example.neml.com.errorloggingmanager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import example.neml.com.errorloggingmanager.ErrorReportHandler;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CommonUtils {
    public static final String TAG = "SMSMANAGER LIBRARY";
    public static final String APPTYPEVALUE = "A";
    public static final int INCORRECT_RESPONSE = -45632;
    /**
     * Day-first pattern that getDate produces and that getSQLiteDate expects as input.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    /**
     * Year-first pattern, whose text sorts in time order. getSQLiteDate converts into it.
     */
    private static final String SQLITE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final int TC_ERROR_SERVER_DOWN = -9999;
    /**
     * Static, so one connection is shared by every IssueReportConnectionManager. The request path
     * creates it, and resetBusinessSocket closes and nulls it.
     */
    public static Socket m_Socket;
    public static final int TC_REPORT_ERROR = 1000;

    /**
     * Used as a set: each key maps to itself and only containsKey is consulted. It is empty until
     * the first SMSToBeRestricted call fills it.
     */
    private static HashMap<Integer, Integer> TC_SET = new HashMap<>();

    /**
     * Returns true only when TC parses as an int that is in TC_SET. A non-numeric or null TC makes
     * parseInt throw; the exception is logged and iTC stays 0, which is not in the set, so the
     * result is false. For example, 905 (ERR_MKT) gives true, while 912 gives false because no
     * ERR_TC constant has that value.
     */
    public static boolean SMSToBeRestricted(String TC) {

        int iTC = 0;
        try {
            iTC = Integer.parseInt(TC);
        } catch (Exception e) {
            Log.e(TAG, "SMSToBeRestricted: ", e);
        }
        boolean isRestricted = false;
        // Filled once: after the first call the map is non-empty and this branch is skipped. The
        // double-brace form creates an anonymous HashMap subclass whose initializer runs the puts
        // below.
        if (TC_SET.isEmpty()) {
            TC_SET = new HashMap<Integer, Integer>() {
                {
                    // A code restricts SMS only if it is declared in ERR_TC and also put here. Two
                    // constants sharing a value would collapse into one entry.
                    put(ERR_TC.ERR_MSTR_NO_RECORDS, ERR_TC.ERR_MSTR_NO_RECORDS);
                    put(ERR_TC.ERR_DB_ERROR, ERR_TC.ERR_DB_ERROR);
                    put(ERR_TC.ERR_IMEI_NOT_FOUND, ERR_TC.ERR_IMEI_NOT_FOUND);
                    put(ERR_TC.ERR_CHECK_APPROVAL, ERR_TC.ERR_CHECK_APPROVAL);
                    put(ERR_TC.ERR_DOCUMENT_ALREADY_REGISTERED, ERR_TC.ERR_DOCUMENT_ALREADY_REGISTERED);
                    put(ERR_TC.ERR_UNIQUEID_ALREADY_REGISTERED, ERR_TC.ERR_UNIQUEID_ALREADY_REGISTERED);
                    put(ERR_TC.ERR_MOB_ALREADY_REGISTERED, ERR_TC.ERR_MOB_ALREADY_REGISTERED);
                    put(ERR_TC.ERR_USERID, ERR_TC.ERR_USERID);
                    put(ERR_TC.ERR_PWD, ERR_TC.ERR_PWD);
                    put(ERR_TC.ERR_MKT, ERR_TC.ERR_MKT);
                    put(ERR_TC.ERR_INVALID_TRANSCODE, ERR_TC.ERR_INVALID_TRANSCODE);
                    put(ERR_TC.ERR_ID_GEN_EXCEED, ERR_TC.ERR_ID_GEN_EXCEED);
                    put(ERR_TC.ERR_NO_DATA_FOUND, ERR_TC.ERR_NO_DATA_FOUND);
                    put(ERR_TC.ERR_INCORRECT_ROLE, ERR_TC.ERR_INCORRECT_ROLE);
                    put(ERR_TC.ERR_STATE_NAME, ERR_TC.ERR_STATE_NAME);
                    // ERR_PACKET_OK is included like the error codes, so 913 also yields true.
                    put(ERR_TC.ERR_PACKET_OK, ERR_TC.ERR_PACKET_OK);
                    put(ERR_TC.ERR_USER_NOT_LOGGED_IN, ERR_TC.ERR_USER_NOT_LOGGED_IN);
                    put(ERR_TC.ERR_TMID_NOT_FOUND, ERR_TC.ERR_TMID_NOT_FOUND);
                    put(ERR_TC.ERR_INVALID_MOBNO, ERR_TC.ERR_INVALID_MOBNO);
                    put(ERR_TC.ERR_INVALID_INSTANCEID, ERR_TC.ERR_INVALID_INSTANCEID);

                    put(ERR_TC.ERR_INVALID_NO_OF_BAGS, ERR_TC.ERR_INVALID_NO_OF_BAGS);
                    put(ERR_TC.ERR_FARMER_NOT_REGISTERED, ERR_TC.ERR_FARMER_NOT_REGISTERED);
                    put(ERR_TC.ERR_INVALID_MOBILENO, ERR_TC.ERR_INVALID_MOBILENO);
                    put(ERR_TC.ERR_LOT_ALREADY_REGISTERED, ERR_TC.ERR_LOT_ALREADY_REGISTERED);
                    put(ERR_TC.ERR_DEVICE_NOT_REGISTERED, ERR_TC.ERR_DEVICE_NOT_REGISTERED);
                    put(ERR_TC.ERR_MKT_CM_NOT_FOUND, ERR_TC.ERR_MKT_CM_NOT_FOUND);
                    put(ERR_TC.ERR_INVALID_DOC_NO, ERR_TC.ERR_INVALID_DOC_NO);
                    put(ERR_TC.ERR_INVALID_DATE, ERR_TC.ERR_INVALID_DATE);
                    put(ERR_TC.ERR_FUTURE_DATE, ERR_TC.ERR_FUTURE_DATE);
                    put(ERR_TC.ERR_DISPATCH_QTY_EXCEEDED, ERR_TC.ERR_DISPATCH_QTY_EXCEEDED);
                    put(ERR_TC.ERR_ALREADY_DISPATCHED, ERR_TC.ERR_ALREADY_DISPATCHED);
                    put(ERR_TC.ERR_NEGATIVE_INVENTORY, ERR_TC.ERR_NEGATIVE_INVENTORY);
                    put(ERR_TC.ERR_DUPLICATE_6RNO, ERR_TC.ERR_DUPLICATE_6RNO);
                    put(ERR_TC.ERR_CA_NOT_VALID, ERR_TC.ERR_CA_NOT_VALID);
                    put(ERR_TC.ERR_RO_NOT_ACTIVE, ERR_TC.ERR_RO_NOT_ACTIVE);
                    put(ERR_TC.ERR_INVALID_REGISTERED_STATE, ERR_TC.ERR_INVALID_REGISTERED_STATE);
                    put(ERR_TC.ERR_INVALID_REFERENCE_NO, ERR_TC.ERR_INVALID_REFERENCE_NO);
                    put(ERR_TC.ERR_LOT_ALREADY_ASSAYED, ERR_TC.ERR_LOT_ALREADY_ASSAYED);
                    put(ERR_TC.ERR_INVALID_LOT_ID, ERR_TC.ERR_INVALID_LOT_ID);
                    put(ERR_TC.ERR_DEVICE_NOT_ACTIVE, ERR_TC.ERR_DEVICE_NOT_ACTIVE);
                    put(ERR_TC.ERR_ASSYAING_NOT_DONE, ERR_TC.ERR_ASSYAING_NOT_DONE);
                    put(ERR_TC.ERR_DISPATCH_NOT_FOUND, ERR_TC.ERR_DISPATCH_NOT_FOUND);
                    put(ERR_TC.ERR_INVALID_RO_NO, ERR_TC.ERR_INVALID_RO_NO);


                    put(ERR_TC.ERR_DAILY_UTILIZATION_EXHAUSTED, ERR_TC.ERR_DAILY_UTILIZATION_EXHAUSTED);
                    put(ERR_TC.ERR_VALIDATION_DATA_NOT_FOUND, ERR_TC.ERR_VALIDATION_DATA_NOT_FOUND);
                    put(ERR_TC.ERR_PROCUREMENT_LIMIT_NOT_DEFINED, ERR_TC.ERR_PROCUREMENT_LIMIT_NOT_DEFINED);
                    put(ERR_TC.ERR_QTY_UTILIZATION_EXHAUSTED, ERR_TC.ERR_QTY_UTILIZATION_EXHAUSTED);
                    put(ERR_TC.ERR_INVALID_SURVEY_NUMBER, ERR_TC.ERR_INVALID_SURVEY_NUMBER);
                    put(ERR_TC.ERR_DIST_NAME, ERR_TC.ERR_DIST_NAME);

                    put(ERR_TC.ERR_FARMER_LAND_NOT_REGISTER, ERR_TC.ERR_FARMER_LAND_NOT_REGISTER);
                    put(ERR_TC.ERR_NO_NEW_RECORD, ERR_TC.ERR_NO_NEW_RECORD);
                    put(ERR_TC.RR_FARMER_NOT_REGISTER, ERR_TC.RR_FARMER_NOT_REGISTER);
                    put(ERR_TC.ERR_LOT_COLLECTION_WRONG_DATE, ERR_TC.ERR_LOT_COLLECTION_WRONG_DATE);
                    put(ERR_TC.ERR_INVALID_COMMODITY, ERR_TC.ERR_INVALID_COMMODITY);
                    put(ERR_TC.ERR_INACTIVE_COMMODITY, ERR_TC.ERR_INACTIVE_COMMODITY);
                    put(ERR_TC.ERR_LOT_ALREADY_PROCESSED, ERR_TC.ERR_LOT_ALREADY_PROCESSED);
                    put(ERR_TC.ERR_COLLECTION_CLOSED, ERR_TC.ERR_COLLECTION_CLOSED);
                    put(ERR_TC.ERR_INVALID_ASSAYING_METHODOLOGY, ERR_TC.ERR_INVALID_ASSAYING_METHODOLOGY);
                    put(ERR_TC.ERR_INVALID_REQUEST_ID, ERR_TC.ERR_INVALID_REQUEST_ID);
                    put(ERR_TC.ERR_COMMODITY_MILLER_NOT_MAPPED, ERR_TC.ERR_COMMODITY_MILLER_NOT_MAPPED);
                    put(ERR_TC.ERR_INVALID_MARKET, ERR_TC.ERR_INVALID_MARKET);
                    put(ERR_TC.ERR_INVENTORY_NOT_AVAILABLE, ERR_TC.ERR_INVENTORY_NOT_AVAILABLE);
                    put(ERR_TC.ERR_ASSAYED_QTY_EXCEEDED, ERR_TC.ERR_ASSAYED_QTY_EXCEEDED);
                    put(ERR_TC.ERR_ASSAYER_REJ_QTY_EXCEEDED, ERR_TC.ERR_ASSAYER_REJ_QTY_EXCEEDED);
                    put(ERR_TC.ERR_ALREADY_ASSAYED, ERR_TC.ERR_ALREADY_ASSAYED);
                    put(ERR_TC.ERR_TOTAL_ASSAYED_QTY_EXCEEDED, ERR_TC.ERR_TOTAL_ASSAYED_QTY_EXCEEDED);
                    put(ERR_TC.ERR_FARMER_ALREADY_REGISTERED, ERR_TC.ERR_FARMER_ALREADY_REGISTERED);
                    put(ERR_TC.ERR_FARMER_FROM_UNREGISTERED_MARKET, ERR_TC.ERR_FARMER_FROM_UNREGISTERED_MARKET);
                    put(ERR_TC.ERR_FARMER_ALREADY_MAPPED, ERR_TC.ERR_FARMER_ALREADY_MAPPED);
                    put(ERR_TC.ERR_FUNCTIONALITY_NOT_RELEASED, ERR_TC.ERR_FUNCTIONALITY_NOT_RELEASED);

                }
            };


        }
        if (!TC_SET.isEmpty()) {
            if (TC_SET.containsKey(iTC))
                isRestricted = true;
        }
        return isRestricted;
    }

    /**
     * Converts day-first text to year-first. On any failure, including null input, the error is
     * logged and the input is returned unchanged, so callers can get back the original format.
     * SimpleDateFormat is lenient by default, so an out-of-range field such as day 32 rolls into
     * the next month instead of failing. Text after the seconds is ignored.
     */
    public static String getSQLiteDate(String date) {
        try {
            // New formatters on each call mean no SimpleDateFormat instance, which is not
            // thread-safe, is shared between threads.
            Date l_Date = new SimpleDateFormat(DATE_FORMAT).parse(date);
            return new SimpleDateFormat(SQLITE_DATE_FORMAT).format(l_Date);
        } catch (Exception e) {
            Log.e(TAG, "getSQLiteDate: ", e);
            return date;
        }
    }

    /**
     * Current time in the device's default time zone, formatted with DATE_FORMAT.
     */
    public static String getDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(cal.getTime());
    }


    /**
     * Returns false for a null context, when there is no active network, or when it is not
     * connected. A connected network does not show that the report server is reachable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected())
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Closes and drops the shared socket so the next request opens a new one. If close throws, the
     * null assignment is skipped and the old socket stays; the request path then replaces it only
     * if it reports closed or unbound. Does nothing when no socket exists.
     */
    public static void resetBusinessSocket() {
        if (m_Socket != null) {
            try {
                m_Socket.close();
                m_Socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A system property in host:port form overrides the configured servers, and the host is
     * everything before the last colon; for example, myhost:9000 gives myhost. A value with no
     * colon makes substring(0, -1) throw StringIndexOutOfBoundsException. Without the property,
     * UAT takes precedence over SIT, and SIT over the default server.
     */
    public static String getIssueReportHostIPAddress(Context context) {
        String server = System.getProperty("msp.errorReportServer");
        if (server != null) return server.substring(0, server.lastIndexOf(':'));
        return ErrorReportHandler.appInfo.isUATConnected() ? ServerConfig.ISSUE_REPORT_UAT_SERVER_IP_ADD : ErrorReportHandler.appInfo.isSITConnected() ? ServerConfig.ISSUE_REPORT_SIT_SERVER_IP_ADD:ServerConfig.ISSUE_REPORT_SERVER_IP_ADD;
    }

    /**
     * Reads the same property as getIssueReportHostIPAddress and parses the part after the last
     * colon, so myhost:9000 gives 9000. A value with no colon has the whole string parsed, and a
     * non-numeric port throws NumberFormatException. The environment checks match
     * getIssueReportHostIPAddress, so host and port always come from the same source.
     */
    public static int getIssueReportHostPortNumber(Context context) {
        String server = System.getProperty("msp.errorReportServer");
        if (server != null) return Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
        return ErrorReportHandler.appInfo.isUATConnected() ? ServerConfig.ISSUE_REPORT_UAT_SERVER_PORT: ErrorReportHandler.appInfo.isSITConnected() ? ServerConfig.ISSUE_REPORT_SIT_SERVER_PORT:ServerConfig.ISSUE_REPORT_SERVER_PORT;
    }
    /**
     * Replaces each protocol separator with its readable counterpart from TcpHandler. replaceAll
     * treats its first argument as a regex and its second as a replacement in which '$' and '\\'
     * are special. The readable characters contain neither, so they are inserted literally.
     */
    public static String encodePackets(String readableString) {
        String encoded = readableString;
        encoded = encoded.replaceAll(TcpHandler.MAIN_PACKET_SEPARATOR, TcpHandler.MAIN_PACKET_SEPARATOR_OLD);
        encoded = encoded.replaceAll(TcpHandler.MAIN_VALUE_SEPARATOR, TcpHandler.MAIN_VALUE_SEPARATOR_OLD);
        encoded = encoded.replaceAll(TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR, TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_OLDER);
        encoded = encoded.replaceAll(TcpHandler.MAIN_PACKET_END, TcpHandler.MAIN_PACKET_END_OLD);
        encoded = encoded.replaceAll(TcpHandler.MAIN_PACKET_END_END, TcpHandler.MAIN_PACKET_END_END_OLD);
        encoded = encoded.replaceAll(TcpHandler.INTERNAL_DETAILS_SEPARATOR, TcpHandler.INTERNAL_DETAILS_SEPARATOR_OLD);
        encoded = encoded.replaceAll(TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS, TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS_OLD);
        return encoded;
    }
    /**
     * Status strings sent through notifyReadCompleted on the connection-check path. That is the
     * same callback that carries server replies, so listeners tell them apart by content.
     */
    public interface ConnectionStatus {
        String DISCONNECTED = "Disconnected";
        String CONNECTED = "Connected";
        String ERR_CONNECTION = "Connection error.";

    }

    /**
     * Host and port pairs for the default, SIT and UAT environments, chosen by the two
     * getIssueReportHost methods. TIME_OUT is applied as the socket read timeout, so it limits
     * each blocking read, not the whole exchange.
     */
    public interface ServerConfig {
        String ISSUE_REPORT_SERVER_IP_ADD = "errorreportingservices.example";
        int ISSUE_REPORT_SERVER_PORT = 40282;

        String ISSUE_REPORT_SIT_SERVER_IP_ADD = "172.20.32.130";
        int ISSUE_REPORT_SIT_SERVER_PORT = 48661;
        String ISSUE_REPORT_UAT_SERVER_IP_ADD = "uat-services.example";
        int ISSUE_REPORT_UAT_SERVER_PORT = 40282;
        /*Socket timeout for 30sec*/
        int TIME_OUT = 30000;


    }

    public interface LabelKeys {


        String USER_ID = "UID";
        String ERROR_MESSAGE = "ERMSG";
        String TRANSCODE = "TC";
        String ERROR_CODE = "ERCODE";
        String INSTANCE_ID = "INID";
        String APP = "APP";
        String APPTYPE = "CT";
        String REQUEST_TC = "RTC";
        String REQUEST_PARAMS = "PRM";
        String REQUEST_DATETIME = "SMSDT";
        String APP_VERSION = "AV";
        String STATE = "STATE";
        String REQUEST_CENTER = "CNTR";
        String MOBILE_NO = "MOB";


    }


    /**
     * One-character protocol markers and their readable forms, taken from the arrays by index:
     * packet separator 0, value separator 2, packet details 3, packet end 4, end of response 5,
     * internal details 6, SMS details 7. The request loop stops at MAIN_PACKET_END_END and splits
     * on MAIN_PACKET_END to count packets.
     */
    public interface TcpHandler {
        // separatorSymbolsReadable holds the readable stand-in for each entry of separatorSymbols, index for index
        char[] separatorSymbols = new char[]{0x00DF, 0x00B7, 0x00B5, 0x00B1, 0x00F7, 0x00B0, 0x00B2, 0x00B1};
        char[] separatorSymbolsReadable = new char[]{'|', ';', '=', '`', '~', '^', '#', '`'};
        /**
         * Character.toChars widens the char to an int code point and returns a one-char array for
         * any char value, so every marker is a single-character string.
         */
        String MAIN_PACKET_SEPARATOR = new String(Character.toChars(separatorSymbols[0]));
        String MAIN_VALUE_SEPARATOR = new String(Character.toChars(separatorSymbols[2]));
        String MAIN_PACKET_END = new String(Character.toChars(separatorSymbols[4]));
        String MAIN_PACKET_END_END = new String(Character.toChars(separatorSymbols[5]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR = new String(Character.toChars(separatorSymbols[3]));
        String INTERNAL_DETAILS_SEPARATOR = new String(Character.toChars(separatorSymbols[6]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR_SMS = new String(Character.toChars(separatorSymbols[7]));
        /**
         * Unlike the markers above it, this one is a literal rather than taken from the arrays.
         */
        String INTERNAL_PACKET_DETAILS_SEPARATOR_ADJUSTED = "#";

        String MAIN_PACKET_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[0]));    // old separator - '|' - new separator - ß
        String MAIN_VALUE_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[2]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[3]));
        /**
         * Built from the same index as INTERNAL_PACKET_DETAILS_SEPARATOR_OLD, so the two strings
         * are equal. encodePackets uses this one.
         */
        String INTERNAL_PACKET_DETAILS_SEPARATOR_OLDER = new String(Character.toChars(separatorSymbolsReadable[3]));
        String MAIN_PACKET_END_OLD = new String(Character.toChars(separatorSymbolsReadable[4]));
        String MAIN_PACKET_END_END_OLD = new String(Character.toChars(separatorSymbolsReadable[5]));
        String INTERNAL_DETAILS_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[6]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR_SMS_OLD = new String(Character.toChars(separatorSymbolsReadable[7]));

    }

    /**
     * Server codes that SMSToBeRestricted looks up by value. Declaration order does not matter,
     * but values must stay distinct for TC_SET. Interface fields are implicitly public static
     * final, so the modifiers here change nothing.
     */
    public interface ERR_TC {
        public static final int ERR_MSTR_NO_RECORDS = 401;
        public static final int ERR_DB_ERROR = 666;
        public static final int ERR_IMEI_NOT_FOUND = 205;
        public static final int ERR_CHECK_APPROVAL = 701;
        public static final int ERR_DOCUMENT_ALREADY_REGISTERED = 901;
        public static final int ERR_UNIQUEID_ALREADY_REGISTERED = 902;
        public static final int ERR_MOB_ALREADY_REGISTERED = 903;
        public static final int ERR_USERID = 904;
        public static final int ERR_PWD = 906;
        public static final int ERR_MKT = 905;
        public static final int ERR_INVALID_TRANSCODE = 908;
        public static final int ERR_ID_GEN_EXCEED = 909;
        public static final int ERR_NO_DATA_FOUND = 910;
        public static final int ERR_INCORRECT_ROLE = 911;
        public static final int ERR_PACKET_OK = 913;
        public static final int ERR_STATE_NAME = 914;
        public static final int ERR_USER_NOT_LOGGED_IN = 915;
        public static final int ERR_TMID_NOT_FOUND = 916;
        public static final int ERR_INVALID_MOBNO = 918;
        public static final int ERR_INVALID_INSTANCEID = 919;

        public static final int ERR_INVALID_NO_OF_BAGS = 922;
        public static final int ERR_FARMER_NOT_REGISTERED = 921;
        public static final int ERR_INVALID_MOBILENO = 923;
        public static final int ERR_LOT_ALREADY_REGISTERED = 924;
        public static final int ERR_DEVICE_NOT_REGISTERED = 925;
        public static final int ERR_MKT_CM_NOT_FOUND = 926;
        public static final int ERR_INVALID_DOC_NO = 927;
        public static final int ERR_INVALID_DATE = 928;
        public static final int ERR_FUTURE_DATE = 930;
        public static final int ERR_DISPATCH_QTY_EXCEEDED = 929;
        public static final int ERR_ALREADY_DISPATCHED = 931;
        public static final int ERR_NEGATIVE_INVENTORY = 936;
        public static final int ERR_DUPLICATE_6RNO = 932;
        public static final int ERR_CA_NOT_VALID = 933;
        public static final int ERR_RO_NOT_ACTIVE = 934;
        public static final int ERR_INVALID_REGISTERED_STATE = 935;
        public static final int ERR_INVALID_REFERENCE_NO = 937;
        public static final int ERR_LOT_ALREADY_ASSAYED = 939;
        public static final int ERR_INVALID_LOT_ID = 938;
        public static final int ERR_DEVICE_NOT_ACTIVE = 940;
        public static final int ERR_ASSYAING_NOT_DONE = 941;
        public static final int ERR_DISPATCH_NOT_FOUND = 942;
        public static final int ERR_INVALID_RO_NO = 943;


        public static final int ERR_DAILY_UTILIZATION_EXHAUSTED = 944;
        public static final int ERR_VALIDATION_DATA_NOT_FOUND = 945;
        public static final int ERR_PROCUREMENT_LIMIT_NOT_DEFINED = 946;
        public static final int ERR_QTY_UTILIZATION_EXHAUSTED = 947;
        public static final int ERR_INVALID_SURVEY_NUMBER = 948;
        public static final int RR_FARMER_NOT_REGISTER = 949;
        public static final int ERR_LOT_COLLECTION_WRONG_DATE = 950;
        public static final int ERR_NO_NEW_RECORD = 951;
        public static final int ERR_DIST_NAME = 952;
        public static final int ERR_FARMER_LAND_NOT_REGISTER = 953;

        public static final int ERR_INVALID_COMMODITY = 956;
        public static final int ERR_INACTIVE_COMMODITY = 957;
        public static final int ERR_LOT_ALREADY_PROCESSED = 958;
        public static final int ERR_COLLECTION_CLOSED = 959;
        public static final int ERR_INVALID_ASSAYING_METHODOLOGY = 960;
        public static final int ERR_INVALID_REQUEST_ID = 961;
        public static final int ERR_COMMODITY_MILLER_NOT_MAPPED = 962;
        public static final int ERR_INVALID_MARKET = 963;
        public static final int ERR_INVENTORY_NOT_AVAILABLE = 964;
        public static final int ERR_ASSAYED_QTY_EXCEEDED = 965;
        public static final int ERR_ASSAYER_REJ_QTY_EXCEEDED = 966;
        public static final int ERR_ALREADY_ASSAYED = 968;
        public static final int ERR_TOTAL_ASSAYED_QTY_EXCEEDED = 967;

        public static final int ERR_FARMER_ALREADY_REGISTERED = 969;
        public static final int ERR_FARMER_FROM_UNREGISTERED_MARKET = 970;
        public static final int ERR_FARMER_ALREADY_MAPPED = 971;
        /**
         * Declaring a new code here has no effect on SMSToBeRestricted until it is also put into
         * TC_SET.
         */
        public static final int ERR_FUNCTIONALITY_NOT_RELEASED = 972;


    }
}
