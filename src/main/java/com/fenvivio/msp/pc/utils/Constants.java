/*
 * Shared constants for the app: numeric codes, string keys, status labels, packet separators and
 * configuration values that other classes compare against or send. Almost all of it lives in
 * nested interfaces, whose fields Java makes public, static and final without saying so, so
 * reading a value needs no instance. Three things run code instead of holding literals: the
 * TcpHandler separators are built from char arrays, FilePath.ImagePath calls Utils when its
 * interface is first initialized, and DispatchTo reads AppPreferences on every call. TIME_OUT and
 * PREVENT_TWO_CLICK_DELAY_MILLIS are the only non-final fields, so they are shared mutable process
 * state.
 */
package com.fenvivio.msp.pc.utils;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;

import java.io.File;
import java.util.HashMap;

/**
 * Plain holder class with no fields besides static ones; nothing here needs construction except
 * the Context passed to DispatchTo.
 */
public class Constants {

    /**
     * Not final, so any class can reassign it at run time and every later reader in the process
     * sees the new value instead of 60000.
     */
    public static int TIME_OUT = 60000;
    /**
     * Also non-final and shared process-wide; a change made by one screen affects every reader
     * afterwards.
     */
    public static int PREVENT_TWO_CLICK_DELAY_MILLIS = 2000;
    /**
     * With DOC_TYPE_MAX_CHARS.AADHAR_ID at 12, a group length of 4 splits a full number into three
     * groups: 12 / 4 = 3.
     */
    public static final int AADHAR_SEARATED_LENGTH = 4;

    /**
     * Fields in this and every other nested interface are implicitly public static final; the
     * interfaces are only namespaces and nothing implements them.
     */
    public interface MarketFlagType{
        String PSF = "PSF";
    }

    public interface ERR_TC {

        /**
         * 892 is also ErrorCode.ERR_FARMER_MODIFICATION_HAS_ENDED, so either constant matches the
         * same incoming code.
         */
        int ERR_FARMER_MODIFICATION_ENDED = 892;
        int ERR_BANK_MODIFICATION_ENDED = 890;
        int ERR_FARMER_REGISTRATION_ENDED = 976;
        int ERR_BANK_REGISTRATION_ENDED = 891;

    }

    /**
     * Menu identifiers, numbered 1 through 32 in the order declared, with no gaps up to
     * SCANNED_GUNNY_BAG_INVENTORY.
     */
    public interface MENU_ITEM_SERIAL_NUMBER {

        int VIEW_BAG_RECEIPT = 1;
        int FARMER_REGISTRATION = 2;
        int VIEW_FARMERS = 3;
        int LOT_COLLECTION = 4;
        int VIEW_LOTS = 5;

        int DUPLICATE_LOTS = 6;
        int LOT_REJECTION = 7;
        int VIEW_REJECTED_LOT = 8;

        //FOR LOT ASSAYING
        int LOT_COLLECTION_ASSAYING = 9;
        int VIEW_LOT_COLLECTION_ASSAYING = 10;

        int VIEW_INVENTORY = 11;
        int VIEW_BAG_INVENTORY = 12;
        int VIEW_REQUEST_LIST = 13;
        int VIEW_RO_LIST = 14;
        int DISPATCH_ENTRY = 15;
        int VIEW_DISPATCHES = 16;
        int DAILY_SUMMARY = 17;
        int DISPATCH_SUMMARY = 18;
        int DOWNLOAD_MASTER = 19;
        int DOWNLOAD_TXN = 20;
        int CENTER_REPORT = 21;
        int SETTINGS = 22;
        int SUPPORT = 23;
        int EXIT = 24;
        int LOG_OUT = 25;

        int FARMER_SCHEDULING = 26;
        int GUNNY_BAG_DEPOSIT = 27;

        int VIEW_FARMER_PHOTOS = 28;
        int VIEW_SUMMARY_REPORT = 29;
        int QR_CODE_SCANNER = 30;
        int BULK_QR_CODE_GENERATOR = 31;
        int SCANNED_GUNNY_BAG_INVENTORY = 32;

        int DOWNLOAD_DISPATCH_LOCATIONS = 20;
    }

    /**
     * Human-readable labels, not the short codes; the short codes sent for the same documents are
     * in DOC_TYPE.
     */
    public interface DOCUMENT_NAME {
        String VOTER_ID = "Voter ID";
        String AADHAR_ID = "Aadhaar ID";

    }

    /**
     * Maximum input lengths; the Aadhaar and voter limits are both 12.
     */
    public interface DOC_TYPE_MAX_CHARS {
        int AADHAR_ID = 12;
        int VOTER_ID = 12;
        int QUANTITY = 10;
    }

    /**
     * DOC_NUMBER_VOTER and VOTER_ID hold the same string "ID", so equals() cannot tell them apart;
     * KYC_AADHAR_ID ("KD") and AADHAR_ID ("AD") are distinct.
     */
    public interface DOC_TYPE {
        String DOC_NUMBER_VOTER = "ID";
        String KYC_AADHAR_ID = "KD";
        String VOTER_ID = "ID";
        String AADHAR_ID = "AD";
    }

    public interface DEFAULT_VALUES {
        String DEFAULT_MARKET = "DEFAULT";
    }

    /**
     * Short image-type codes; EXTENTION already includes the leading dot, so it is appended as is,
     * and SEPERATOR is a single underscore.
     */
    public interface ImageTypePrefix {
        String EXTENTION = ".jpg";
        String FARMER_REG_PROFILE_IMAGE_REG = "REG";
        String FARMER_REG_PROFILE_IMAGE_CROP = "CROP";
        String FARMER_REG_PROFILE_IMAGE_LOT = "LOT";
        String SEPERATOR = "_";


        /**
         * FARMER_BASIC is "ID", the same string as DOC_TYPE.VOTER_ID, so a value read back cannot
         * be mapped to one of them by content alone.
         */
        String FARMER_BASIC = "ID";
        String FARMER_LAND = "M";
        String FARMER_CERTIFICATE = "C";
        String FARMER_CERTIFICATE_LAND = "ALL";
        String FARMER_YEILD_CERTIFICATE = "YL";

        String FARMER_BASIC_REG_IMG = "FBD";
        String FARMER_LAND_REG_IMG = "FLD";
        String FARMER_BANK_REG_IMG = "FBK";


        String FARMER_PROFILE_IMAGE_BASICS = "FP";

        String FARMER_LAND_CERT_REG_IMG = "FLC";

        String FARMER_BANK = "BD";
    }
    /**
     * The first three values are simply their own field names; the others come in registration and
     * modification pairs ending in _REG and _MOD.
     */
    public interface ImageBucketDetails {
        String FARMER_LIVE_PICS_PATH = "FARMER_LIVE_PICS_PATH";
        String FARMER_CROP_LIVE_PICS_PATH = "FARMER_CROP_LIVE_PICS_PATH";
        String FARMER_LOT_LIVE_PICS_PATH = "FARMER_LOT_LIVE_PICS_PATH";
        String FARMER_BANK = "BANK_REG";
        String FARMER_BANK_MODIFIED = "BANK_MOD";

        String FARMER_BASIC = "BASIC_REG";

        String FARMER_BASIC_MODIFIED = "BASIC_MOD";

        String FARMER_LAND = "LAND_REG";

        String FARMER_LAND_MODIFIED = "LAND_MOD";


        String FARMER_PROFILE_IMAGE = "PROFILE_IMG_AWS";
    }


    /**
     * Role codes; the combined fields join single codes with commas, e.g. CACW is "CA" + "," +
     * "CW" = "CA,CW".
     */
    public interface USER_ROLES {
        String CENTER_INCHARGE = "CA";
        String WEIGH_MAN = "CW";
        String REVENUE_OFFICER = "RV";
        String ASSAYER = "CY";
        String AGRICULTURAL_OFFICER = "AR";
        String SOCIETY_ADMIN = "SC";
        String SOCIETY_OPERATOR = "SO";
        /**
         * Order inside each combination is fixed by these expressions, so an exact string match
         * against "CW,CA" would not equal CACW; SCCYCACW, for example, is "SC,CY,CA,CW".
         */
        String CACW = CENTER_INCHARGE + "," + WEIGH_MAN;
        String CYCA = ASSAYER + "," + CENTER_INCHARGE;
        String CYCW = ASSAYER + "," + WEIGH_MAN;
        String CYCACW = ASSAYER + "," + CENTER_INCHARGE + "," + WEIGH_MAN;
        String SCCA = SOCIETY_ADMIN + "," + CENTER_INCHARGE;
        String SCCW = SOCIETY_ADMIN + "," + WEIGH_MAN;
        String SCCACW = SOCIETY_ADMIN + "," + CENTER_INCHARGE + "," + WEIGH_MAN;

        String SCCY = SOCIETY_ADMIN + "," + ASSAYER;
        String SCCYCW = SOCIETY_ADMIN + "," + ASSAYER + "," + WEIGH_MAN;
        String SCCYCA = SOCIETY_ADMIN + "," + ASSAYER + "," + CENTER_INCHARGE;
        String SCCYCACW = SOCIETY_ADMIN + "," + ASSAYER + "," + CENTER_INCHARGE + "," + WEIGH_MAN;

    }

    /**
     * Arbitrary but distinct values within this interface (4167, 3456, 4567, 5647), so each can
     * serve as its own case in a switch.
     */
    public interface COMMODITY_PARAM_UI_TYPE_RULES {
        int DROPDOWN = 4167;
        int CAP_FLOOR = 3456;
        int DATE = 4567;
        int DISCRETE = 5647;
    }

    /**
     * Three distinct widget-type codes, also usable as separate switch cases.
     */
    public interface COMMODITY_PARAM_UI_TYPES {
        int DATE_PICKER = 757;
        int EDIT_TEXT = 876;
        int SPINNER = 346;
    }

    /**
     * Each value is spelled exactly as its field name, so a received type string can be matched
     * with equals() against these.
     */
    public interface COMMODITY_PARAM_TYPES {
        String SIMPLELIST = "SIMPLELIST";
        String RANKEDLIST = "RANKEDLIST";
        String MODERANKEDLIST = "MODERANKEDLIST";
        String LOCATIONRANKEDLIST = "LOCATIONRANKEDLIST";
        String MODEBASEDLIST = "MODEBASEDLIST";
        String LOCATIONBASEDLIST = "LOCATIONBASEDLIST";
        String CAP = "CAP";
        String CAPDATE = "CAPDATE";
        String FLOOR = "FLOOR";
        String FLOORDATE = "FLOORDATE";
        String DISCRETE = "DISCRETE";
    }

    /**
     * Fixed display strings rather than translatable resources; they do not change with the
     * selected Language.
     */
    public interface LabelValues {
        String APP_NAME = "MSP-Center";
        String APP_LOGS = "Logs";
    }

    public interface SupportHeaderLabels {
        String APPS = "Utility Apps";
        String HELP = "Help";
    }

    public interface ReferenceNoValues {
        String MANDATORY = "Mandatory";
        String OPTIONAL = "Optional";
    }

    /**
     * ERR_CONNECTION and ERR_SPECIAL_CHARACTER are user-facing messages, not status values like
     * CONNECTED and DISCONNECTED.
     */
    public interface ConnectionStatus {
        String CONNECTED = "Connected";
        String DISCONNECTED = "Disconnected";
        String ERR_CONNECTION = "Poor connectivity.Please check internet connection.";
        String ERR_SPECIAL_CHARACTER = "Incorrect Request.";

    }

    /**
     * Seven parameter ids, 1111111 through 1111117, one apart.
     */
    public interface AssayParamIds {
        int PARAM_1 = 1111111;
        int PARAM_2 = 1111112;
        int PARAM_3 = 1111113;
        int PARAM_4 = 1111114;
        int PARAM_5 = 1111115;
        int PARAM_6 = 1111116;
        int PARAM_7 = 1111117;
        /**
         * Equals the number of entries in PARAM_INDEX, 7.
         */
        int PARAM_THRESHOLD = 7;

        /**
         * PARAM_INDEX[i] holds PARAM_(i+1), e.g. PARAM_INDEX[0] is 1111111 and PARAM_INDEX[6] is
         * 1111117; the array reference is final but its elements can still be written by any
         * caller.
         */
        int[] PARAM_INDEX =
                {PARAM_1, PARAM_2, PARAM_3, PARAM_4, PARAM_5, PARAM_6, PARAM_7 };
    }

    public interface Statuses {

        /**
         * Priority numbers: COMPLETED has the highest value (3), SAVED the lowest (0), and most
         * other statuses share 2, so ordering by this number alone leaves many ties.
         */
        interface StatusPriorities {


            int TYPE_CONFIRMED = 2;
            int TYPE_REJECTED = 2;
            int PENDING = 2;
            int CONFIRMED = 2;
            int REJECTED = 2;
            int APPROVED = 2;
            int SUBMITTED = 2;
            int ACK = 1;
            int ISSUED = 2;
            int DISPATCHED = 1;
            int INCOMPLETED = 1;
            int COMPLETED = 3;
            int ASSAYING_PENDING = 1;
            int SAVED = 0;

        }

        /**
         * Each status appears in up to three spellings, upper case, lower case (_L) and
         * capitalised (_CC), so equals() against the wrong casing fails; equalsIgnoreCase matches
         * any of them.
         */
        interface StatusKeys {

            /**
             * The single-letter confirmation codes repeat across the plain, _L and _CC variants;
             * "A" and "R" are the same values as MillerDispatchConfirmationType.
             */
            String TYPE_CONFIRMED = "A";
            String TYPE_REJECTED = "R";

            String TYPE_CONFIRMED_L = "a";
            String TYPE_REJECTED_L = "r";

            String TYPE_CONFIRMED_CC = "A";
            String TYPE_REJECTED_CC = "R";


            String PENDING = "PENDING";
            String CONFIRMED = "CONFIRMED";
            String REJECTED = "REJECTED";
            String APPROVED = "APPROVED";
            String SUBMITTED = "SUBMITTED";
            String ACK = "ACKNOWLEDGED";
            String ISSUED = "ISSUED";
            String DISPATCHED = "DISPATCHED";
            String INCOMPLETED = "INCOMPLETED";
            String COMPLETED = "COMPLETED";
            String ASSAYING_PENDING = "ASSAYING PENDING";

            String PENDING_L = "pending";
            String CONFIRMED_L = "confirmed";
            String REJECTED_L = "rejected";
            String APPROVED_L = "approved";
            String SUBMITTED_L = "submitted";
            String ACK_L = "acknowledged";

            String ISSUED_L = "issued";
            String DISPATCHED_L = "dispatched";
            String INCOMPLETED_L = "incompleted";
            String COMPLETED_L = "completed";

            String PENDING_CC = "Pending";
            String CONFIRMED_CC = "Confirmed";
            String REJECTED_CC = "Rejected";
            String APPROVED_CC = "Approved";
            String SUBMITTED_CC = "Submitted";
            String ACK_CC = "Acknowledged";

            String ISSUED_CC = "Issued";
            String DISPATCHED_CC = "Dispatched";
            String INCOMPLETED_CC = "Incompleted";
            String COMPLETED_CC = "Completed";


            /**
             * SAVED is the same string as STATUS.STATUS_SAVED.
             */
            String SAVED = "SAVED";
            String SAVED_L = "saved";
            String SAVED_CC = "Saved";


        }
    }


    /**
     * AV and RTYPE hold the same strings as TcpKeys.APP_VERSIONS and TcpKeys.RTYPE.
     */
    public interface EncoderKeys {
        String SEASON_ID = "SNID";
        String RTYPE = "RTYPE";
        String CT = "CT";
        String AV = "AV";
        String RMK = "RMK";
        String APVALUES = "APVALUES";
        String CREATED_DATE = "CDATE";
    }

    /**
     * CT_VALUE "A" is the value paired with the key EncoderKeys.CT.
     */
    public interface EncoderValues {
        String CT_VALUE = "A";
    }

    /**
     * Same string as StatusKeys.APPROVED and STATUS.STATUS_APPROVED.
     */
    public interface ROStatus {
        String APPROVED = "APPROVED";
    }

    public interface MillerDispatchConfirmationType {
        String TYPE_CONFIRMED = "A";
        String TYPE_REJECTED = "R";
    }


    /**
     * Same numbers as BundleValues.LANGUAGE_ENGISH (1) and LANGUAGE_MARATHI (2).
     */
    public interface Language {
        int KEY_ENGLISH = 1;
        int KEY_MARATHI = 2;

    }

    /**
     * A single apostrophe, identical to SMSTcpHandler.SMS_DETAILS_SEPARATOR.
     */
    public interface SendSMSTcpHandler {
        String SMS_DETAILS_SEPARATOR = "'";

    }

    /**
     * The two negative codes cannot coincide with any of the positive codes listed below.
     */
    public interface ErrorCode {
        int INCORRECT_RESPONSE = -45632;
        int ERR_INCORRECT_REQUEST = -45901;

        /**
         * NO_DATA_FOUND and ERR_NO_RECORD_FOUND are both 401, so a switch may label that case with
         * only one of them.
         */
        int NO_DATA_FOUND = 401;
        int ERR_PACKET_MALFORMED = 912;
        int ERR_APPCODE_NOT_FOUND = 917;
        int ERR_ROLE_IS_INCORRECT = 911;
        int ERR_NO_DATA = 910;
        int ERR_MODIFICATION_IN_PROGRESS = 998;
        /**
         * 896 is also used by several TransCodes approval-pending constants.
         */
        int ERR_PENDING = 896;
        int FARMER_ALREADY_REGISTERED = 901;
        int LOT_ASSAYING_ALREADY_REGISTERED = 938;
        int ERR_PROC_UTILIZATION_EXHAUSTED = 898;
        int ERR_FARMER_LAND_IN_PENDING = 899;
        int INVALID_VERSION = 920;
        int LOT_REF_ALREADY_REGISTERED = 924;
        int RO_CANCELLED = 934;
        int USER_NOT_LOGGED_IN = 915;
        int ERR_FARMER_MODIFICATION_HAS_ENDED = 892;
        int ERR_NO_RECORD_FOUND = 401;
        int ERR_EXCEEDED = 978;
        int ERR_PENDIG_APPROVAL = 1002;
        int ERR_KYC_NOT_VERIFIED = 1507;
        int ERR_NO_OF_FARMER_PER_DAY_REQ = 1088;
        int ERR_INSERT_FAILED = 1090;
        int ERR_TRANSACTION_FAILED = 1091;
        int ERR_UPDATE_FAILED = 1092;
        int ERR_QTY_UTILIZATION_EXHAUSTED = 947;
        int ERR_DAILY_UTILIZATION_EXHAUSTED = 944;
        int ERR_DATE_IS_NOT_IN_SEASON_DATE = 1087;
        int ERR_NO_SEASON_FOUND = 982;
        int ERR_INVALID_OWNER_STATE = 955;
        int ERR_INVALID_MAP_ID = 954;
        int ERR_LOT_COLLECTION_CLOSED = 959;
        int BUDGETED_QTY_LIMIT_EXCEEDED_FOR_STATE_AGENCY = 1061;
        int ERR_FARMER_NOT_SCHEDULED = 1105;
        /**
         * The explicit public final static only repeats what every other field here already is
         * implicitly.
         */
        public final static int ERR_DISPATCH_QTY_EXCEED = 1114;
        int ECROP_MODIFICATION_NOT_ALLOWED = 1040;


    }

    /**
     * Boolean constants under an INT name; they are plain Java booleans.
     */
    public interface BOOL_INT_VAL {
        boolean TRUE = true;
        boolean FALSE = false;
    }

    public interface INT_BOOL_VAL {
        /**
         * Integer form of true, 1, matching SyncStatus.SYNCED.
         */
        int TRUE = 1;
    }



    /**
     * Column names "date", "address" and "body" are those of the Android SMS content provider,
     * used here as the sort column and the sender and text columns of an inbox query.
     */
    public interface SMSConfig {

        String SMS_INBOX_URL = "content://sms/inbox";
        String SMS_INBOX_SORT_COLUMN_DATE = "date";
        String SMS_INBOX_QUERY_COLUMN_NUMBER = "address";
        String SMS_INBOX_QUERY_COLUMN_BODY = "body";
        String SMS_INBOX_QUERY_PRIMARY_NUMBER = "NEMLSS";

        String SMS_INBOX_QUERY_SECONDARY_NUMBER = "9000000001";

        String RECIPEINT_MOB_NO = "9000000001";
        String SIT_RECIPEINT_MOB_NO = "9000000002";

        String UAT_RECIPEINT_MOB_NO = "9000000003";

    }

    /**
     * Root element and field names of an XML payload; TAG_FATHER holds "co", so the name differs
     * from the tag it reads.
     */
    public interface XMLTag {
        String TAG_ROOT = "PrintLetterBarcodeData";
        String TAG_UID = "uid";
        String TAG_NAME = "name";
        String TAG_GENDER = "gender";
        String TAG_YOB = "yob";
        String TAG_HOUSE = "house";
        String TAG_STREET = "street";
        String TAG_LOCATION = "loc";
        String TAG_POST_OFFICE = "po";
        String TAG_DISTRICT = "dist";
        String TAG_SUB_DISTRICT = "subdist";
        String TAG_STATE = "state";
        String TAG_PINCODE = "pc";
        String TAG_LANDMARK = "lm";
        String TAG_VILLAGE_TALUKA_CITY = "vtc";
        String TAG_FATHER = "co";
    }


    /**
     * Request codes for activity results; all eight values differ, and each stays below 65536, the
     * limit the AndroidX fragment classes place on request codes.
     */
    public interface RequestCode {

        int FARMER_REGISTRATION_ACTIVITY_REQ = 4345;
        int LOT_COLLECTION_ACTIVITY_REQ = 43749;
        int DISPATCH_ACTIVITY_REQ = 43744;
        int DISPATCH_ENTRY_REQ = 43778;
        int DO_FROM_PC_REQ = 4040;
        int RO_TO_DISPATCH_REQ = 4039;

        int DISPATCH_ENTRY_ASSAYING_REQ = 4623;

        int DUPLICATE_LOTS_FROM_PARENT = 4855;
    }

    /**
     * Distinct ints, so a screen can switch on the mode it received.
     */
    public interface ScreenMode {
        int NEW = 93847;
        int EDIT = 937;
        int VIEW_ONLY = 9398;
        int MANUAL = 934;
    }

    /**
     * One-letter codes stored with a record: "M" for manual and "S" for scanned.
     */
    public interface CreationMode {
        String MANNUAL = "M";
        String SCANNED = "S";
    }

    /**
     * 0 and 1 flags; SYNCED equals INT_BOOL_VAL.TRUE.
     */
    public interface SyncStatus {
        int NOT_SYNCED = 0;
        int SYNCED = 1;
    }

    public interface Scheme {
        String HTTPS = "https";

    }

    /**
     * APP_ADAPTER_DEFAULT_NEW_POSITION is -1, which can never be a list index, so it marks a new
     * item that has no position yet.
     */
    public interface AppData {
        String APP_DEFAULT_REPORT_ISSUE_URL = "http://reports.example/";
        int APP_ADAPTER_DEFAULT_NEW_POSITION = -1;
    }

    public interface IntentValues {


        /**
         * INPUT_LAND_DETAILS_OK and INPUT_YEILD_DETAILS_OK share 9423, so a receiver can tell
         * those two results apart only by the request code.
         */
        int INPUT_LAND_DETAILS = 8764;
        int INPUT_LAND_DETAILS_OK = 9423;
        int INPUT_YEILD_DETAILS = 8765;
        int INPUT_YEILD_DETAILS_OK = 9423;
        int LAND_DETAILS_SUBMIT_OK = 5123;
        int BANK_DETAILS_SUBMIT_OK = 12345;



        String KEY_DISPATCHED_NO_OF_GUNNY_BAGS = "key_dispatched_no_of_gunny_bags";
        String KEY_AVAILABLE_NO_OF_GUNNY_BAGS = "key_available_no_of_gunny_bags";

    }

    /**
     * Intent extra keys; a value put under one key is readable only under the same exact string.
     */
    public interface IntentKeys {
        String KEY_FARMER_REGISTRATION = "_farmerRegistration";
        String KEY_ID = "_id";
        String KEY_FARM_NAME = "_fname";
        String KEY_FARM_MOBILE_NUMBER = "_fmob";
        String KEY_FARM_ID_PRF_NUM = "_fipn";
        String KEY_POSITION = "_position";
        String KEY_IMAGE_TYPE = "_imageType";
        String KEY_DATA_VALUE = "_value";
        String KEY_FARM_TAC_ID = "_ftacid";
        String KEY_FARM_ID_PRF_TYPE = "_fipt";
        String KEY_OBJECT = "_obj";
        String KEY_STATE = "_state";
        String KEY_DISTRICT = "_district";
        String KEY_ID_PROOF_ENCRYPT_NO = "_idProofEncryptNo";
        /**
         * Differs from KEY_ID_PROOF_ENCRYPT_NO only by the trailing "1", so the two extras are
         * separate entries.
         */
        String KEY_ID_PROOF_ENCRYPT_NO_DB = "_idProofEncryptNo1";
        String KEY_ID_PROOF_NO = "_idProofNo";
        String ACTION_SETTINGS = "action_settings";
        /**
         * "_mode" is not the same key as BundleKeys.KEY_MODE ("mode"); writing with one and
         * reading with the other finds nothing.
         */
        String KEY_MODE = "_mode";
        String KEY_LIVE_IMAGE_CAPTURE = "LIVE_IMAGE_CAPTURE";

        String KEY_TO_NO_OF_GUNNY_BAGS = "key_to_no_of_gunny_bags";

        String IS_PENDING_LAND = "IsPendingLand";
        String DISPATCH_ID = "DispatchId";

        String SEASON_ID = "SeasonId";

        String COMMODITY = "Commodity";

        String YIELD_LIMIT = "YieldLimit";


        /**
         * Request codes kept beside the extra keys; all six are distinct from each other.
         */
        int REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY = 1234;
        int REQ_CODE_FARMER_LAND_DETAILS_ACTIVITY = 5612;
        int REQ_CODE_FARMER_YEILD_DETAILS_ACTIVITY = 5614;
        int REQ_CODE_SETTING_ACTIVITY = 8345;
        int REQ_CODE_SCANNER_ACTIVITY = 34347;
        int REQ_CODE_SCANNER_FOR_BAGS_ACTIVITY = 34348;

    }

    /**
     * Action strings for broadcasts; a receiver's filter has to use the same string as the sender.
     */
    public interface IntentAction {
        String ACTION_SENT = "P_SMS_SENT";
        String ACTION_DELIVERED = "P_SMS_DELIVERED";

        String ACTION_LANGUAGE_CHANGED = "LANGUAGE_CHANGED";

    }

    /**
     * Bundle keys without the leading underscore used in IntentKeys, apart from KEY_SETTING_ORIGIN
     * and KEY_ANDROID_ID.
     */
    public interface BundleKeys {
        String KEY_MODE = "mode";
        String KEY_OBJECT = "obj";
        String KEY_LANGUAGE = "language";

        String KEY_SETTING_ORIGIN = "_exOrigin";
        String KEY_REG_MOBILE = "mobile";
        String KEY_REG_IMEI = "imei";
        String KEY_ANDROID_ID = "_androidId";

    }

    /**
     * Long and short status forms; a short code such as "A" does not equal its long form
     * "APPROVED", so code comparing stored values must know which form was written.
     */
    public interface STATUS {

        String STATUS_CANCELLED = "CANCELLED";
        String STATUS_SAVED = "SAVED";
        String STATUS_OLD_SAVED = "SAV";
        String STATUS_SAVED_SHORT = "S";
        /**
         * Spelled "SUBMITED", so it does not equal StatusKeys.SUBMITTED ("SUBMITTED").
         */
        String STATUS_SUBMITED = "SUBMITED";
        String STATUS_PENDING = "PENDING";
        String STATUS_PENDING_SHORT = "P";
        String STATUS_APPROVED = "APPROVED";
        String STATUS_APPROVED_SHORT = "A";
        String STATUS_REJECTED = "REJECTED";
        String STATUS_REJECTED_SHORT = "R";
        String STATUS_PENDING_APPROVAL = "PENDING FOR APPROVAL";
        String STATUS_PRE_REJECTED = "PRE REJECTED";
        String REJECT_STATUS_QUALITY_FAILED = "FAILED QUALITY";
        String STATUS_COMMODITY_DEACTIVATED = "COMMODITY DEACTIVATED";
        String STATUS_PRINTED = "PRINTED";
        String STATUS_SYNCED = "SYNCED";
        String STATUS_YES = "YES";
        String STATUS_NO = "NO";
        String STATUS_COMPLETE = "COMPLETED";
        String STATUS_INCOMPLETE = "INCOMPLETED";
        String STATUS_COMPLETE_SHORT = "C";
        /**
         * The value is "QUANTITY EXCEEDS" despite the field name.
         */
        String STATUS_QUEUED = "QUANTITY EXCEEDS";
        String STATUS_ISSUED = "ISSUED";
        String STATUS_DISCARDED = "DISCARDED";
        String STATUS_ASSAYING_PENDING = "ASSAYING PENDING";

        String STATUS_ACK = "ACKNOWLEDGED";

        String STATUS_CONFIRMED = "CONFIRMED";

        /**
         * Both values repeat STATUS_CONFIRMED and StatusKeys.REJECTED.
         */
        String STATUS_MILLER_CONFIRMED = "CONFIRMED";
        String STATUS_MILLER_REJECTED = "REJECTED";


        String ERR_PLEASE_TRY_AGAIN = "Incorrect Response. Please try again.";

    }

    /**
     * MIN_CHAR to MAX_CHAR spans 90 - 65 + 1 = 26 values inclusive; MAX_LIMIT is 99.
     */
    public interface LOT_CONFIG {
        int MIN_CHAR = 65;
        int MAX_CHAR = 90;
        int MAX_LIMIT = 99;
    }

    /**
     * String modes here differ from the int modes in ScreenMode, so a mode must be read back in
     * the same form it was stored.
     */
    public interface BundleValues {
        String MODE_VIEW_ONLY = "mode_view";
        String MODE_PRINTED = "mode_printed";
        String MODE_NEW = "mode_new";
        String MODE_EDIT = "mode_edit";
        String MODE_RO_TO_DISPATCH = "mode_rtd";
        String ORIGIN_SPLASH = "_orgSplash";
        String ORIGIN_CONFIG = "_orgConfig";
        String FOR_ASSAYER = "forAssayer";

        int LANGUAGE_ENGISH = 1;
        int LANGUAGE_MARATHI = 2;
    }

    /**
     * Keys placed in outgoing packets; APP_VERSION is "VER" while APP_VERSIONS is "AV".
     */
    public interface TcpKeys {
        String TRANS_CODE = "TC";
        String APP_VERSION = "VER";
        String APP_VERSIONS = "AV";
        String APP = "APP";
        String RTYPE = "RTYPE";
        String FROM_TXNS = "TXNS";
        String FROM_LOT_ENTRY_SCRREN = "SCREEN";

        /**
         * Several request types share a string: FARMER and SYNC_FARMER are both "FR", and
         * RTypes.APP_VERSION is "AV", unlike the outer APP_VERSION ("VER").
         */
        interface RTypes {
            String RTYPT_RT = "RT";
            String IMAGE_TYPE = "IMGTYPE";
            String DSG = "DSG";
            String RTYPE_MARKET_FLAG = "MF";
            String HOLIDAY = "HM";
            String FILE_NAME = "FILENM";
            String PIN = "PIN";
            String DT = "DT";
            String FARMER_DETAILS_BUCKET = "BKT";
            String LAND_LIMIT = "OSF";
            String Farmer_LAND_PENDING_DETAILS = "FRLP";
            String LAND_YIELD_PENDING_LIMIT = "LPDTL";
            String Farmer_PENDING_DETAILS = "FRP";
            String FARMER_REG_DATES = "FVLDT";
            String LAND_REG_DATES = "LVLDT";
            String LOT_WISE_CR = "LWLVL";
            String LVTV = "LVTV";
            String FARMER_TAC = "FTAC";
            String SOCIETY_DETAILS = "SD";
            String IMAGE = "IMG";
            String ST = "ST";
            String BAG_TYPE = "GT";
            String TL = "TL";
            String MCM = "MCM";
            String MCMLOT = "MCMLOT";
            String SDT = "SDT";

            String UCDTL = "UCDTL";

            String USER_ROLE = "USER";
            String FARMER = "FR";
            String FARMER_CATEGORY = "CST_DTL";

            String GODOWN_CENTER_MASTER = "GD";

            String SYNC_LOTS = "LT";
            String SYNC_FARMER = "FR";

            String DISTRICT_MANDAL_LIST = "APDM";

            String SYNC_RO = "CRO";
            String PROCUREMENT_COMMODITY = "PR";

            String SYNC_DISPATCHES = "DS";

            String SYNC_REJECTED_LOTS = "RLT";
            /**
             * DLT_APPROVE and DLT_REJECT are "A" and "R", the same letters used by the
             * confirmation types.
             */
            String DLT_APPROVE = "A";
            String DLT_REJECT = "R";
            String DLT_EDIT = "EDIT";

            String IFSC = "IFSC";

            String DISPATCH_ASSAYING_REJECTION_DETAILS = "DARD";

            String SYNC_INVENTORY = "INV";

            String CONFIG_DETAIL = "CFLAG";

            String VARIETY = "VRTYMSTR";

            String SYNC_LOTWISE_DISPATCHES = "LWD";
            /**
             * "CA" is also USER_ROLES.CENTER_INCHARGE; the two live in different namespaces, so
             * context decides which is meant.
             */
            String COMMISSION_AGENT = "CA";
            String LOTWISE_DISPATCH_SUMMARY = "LDS";


            /**
             * View request types; every value in this group differs from the others.
             */
            String View_Lots = "VL";
            String View_Duplicate_Lots = "VDL";
            String View_Lot_wise_dispatches = "VLWD";
            String View_Dispatches = "VD";
            String View_Rejected_Lots = "VRL";
            String View_RO = "VRO";
            String View_Advance_Lots = "VAL";



            String IDTYPE = "IDTYPE";

            String MARKET_WAREHOUSE_MAP = "MKWH";

            String MARKET_MILL_WAREHOUSE_MAP = "ER";

            String LAST_LOT_REF_NO = "LLN";//LAST LOT REFERENCE NUMBER

            String APP_VERSION = "AV";

            String ASSAY_PARAM = "AP";

            String DISPATCH_PARAMS = "PM";

            String DUPLICATE_LOTS = "DLT";

            String DISPATCH_REJECTION_DETAILS = "DRD";

            String INSTUMENT_TYPE = "IT";

            String BQF = "BQF";

            String UOM_CONVERSION = "UC";

            String DISPATCH_ASSAYING = "DSA";

            String COMMODITY_GROUP = "CGDTL";

            String COMPLETED_LOTS_FOR_LOT_WISE_DISPATCH = "CLT";

            String MARKET_MILL_MAP = "MKML";


        }
    }

    /**
     * NO_APPLICABLE and RATE_DEFUALT are both "NA".
     */
    public interface AppConfig {
        String NO_APPLICABLE = "NA";
        String APP_UTILITY_NAME = "Quick Support - Team Viewer";
        String APP_UTILITY_PACKAGE = "com.teamviewer.quicksupport.market";
        String APP_UTILITY_SEARCH_PACKAGE = "com.teamviewer.quicksupport";
        String APP_UTILITY_LINK = "https://play.google.com/store/apps/details?id=com.teamviewer.quicksupport.market&hl=en";
        String RATE_DEFUALT = "NA";
        String RATE_DEFUALT_N = "N";
        String RATE_DEFUALT_M = "M";
        String APP_NAME = "MC";
        String APP_LOGIN_CLIENT_NAME = "M";
        String FEATURES = "What's New";
        String OWNER_NAFED = "MH MSP";
        String MASTER_SIT_HOT_KEY = "<MASTER_SIT_HOT_KEY>";
        String MASTER_HOT_KEY = "<MASTER_HOT_KEY>";

    }

    /**
     * Same single-apostrophe separator as SendSMSTcpHandler.
     */
    public interface SMSTcpHandler {
        String SMS_DETAILS_SEPARATOR = "'";
    }

    // Packet separators; the *_OLD variants use the readable symbol set
    public interface TcpHandler {

        String INTERNAL_PACKET_DETAILS_SEPARATOR_LIST = ",";
        String INTERNAL_PACKET_DETAILS_SEPARATOR_LIST_KEY = "-";
        String INTERNAL_PACKET_DETAILS_SEPARATOR_OLD = "`";
        String INTERNAL_PACKET_DETAILS_SEPARATOR_ADJUSTED = "#";
        /**
         * Both arrays hold eight chars, and in each one index 3 and index 7 hold the same char, so
         * INTERNAL_PACKET_DETAILS_SEPARATOR equals INTERNAL_PACKET_DETAILS_SEPARATOR_SMS, and
         * likewise for the readable set.
         */
        char[] separatorSymbolsReadable = {'|', ';', '=', '`', '~', '^', '#', '`'};
        /**
         * These literals are non-ASCII, so the source must be compiled with the encoding it was
         * saved in; a different encoding changes the chars and packets would no longer split on
         * them.
         */
        char[] separatorSymbols = {'ß', '·', 'µ', '±', '÷', '°', '²', '±'};
        /**
         * Character.toChars widens the char to a code point and returns one char, so each
         * separator is a one-character String picked by array index.
         */
        String MAIN_PACKET_SEPARATOR = new String(Character.toChars(separatorSymbols[0]));
        String MAIN_VALUE_SEPARATOR = new String(Character.toChars(separatorSymbols[2]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR = new String(Character.toChars(separatorSymbols[3]));
        String MAIN_PACKET_END = new String(Character.toChars(separatorSymbols[4]));
        String MAIN_PACKET_END_END = new String(Character.toChars(separatorSymbols[5]));
        String INTERNAL_DETAILS_SEPARATOR = new String(Character.toChars(separatorSymbols[6]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR_SMS = new String(Character.toChars(separatorSymbols[7]));

        /**
         * If any of these are passed to String.split, which takes a regular expression, '|' and
         * '^' must be quoted, since both are metacharacters there.
         */
        String MAIN_PACKET_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[0]));
        String MAIN_VALUE_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[2]));
        /**
         * Built at run time rather than from literals, so none of these TcpHandler strings are
         * compile-time constants and they cannot serve as switch case labels.
         */
        String MAIN_PACKET_END_OLD = new String(Character.toChars(separatorSymbolsReadable[4]));
        String MAIN_PACKET_END_END_OLD = new String(Character.toChars(separatorSymbolsReadable[5]));
        String INTERNAL_DETAILS_SEPARATOR_OLD = new String(Character.toChars(separatorSymbolsReadable[6]));
        String INTERNAL_PACKET_DETAILS_SEPARATOR_SMS_OLD = new String(Character.toChars(separatorSymbolsReadable[7]));

    }

    /**
     * TC_REPORT_ERROR is a String among int codes.
     */
    public interface SMSTransCodes {
        String TC_REPORT_ERROR = "ERROR_TC";
        int TC_ACCEPT_BAG_RECEIPT = 967;

        /**
         * Several values are reused elsewhere, e.g. 9050 and 9054 are also TransCodes values, so a
         * code alone does not say whether it came over SMS or TCP.
         */
        int TC_SMS_SYNC_DATA_REQUEST = 951;
        int TC_SMS_MSTR_DWNLD = 901;
        int TC_SMS_REGISTRATION = 902;
        int TC_SMS_LOT_COLLECTION = 903;
        int TC_SMS_LOT_COLLECTION_ASSAYING = 927;
        int TC_SMS_READY_TO_LOAD = 904;
        int TC_SMS_DISPATCH = 905;
        int TC_SMS_VIEW_INVENTORY = 906;
        int TC_DAILY_INVENTORY_SUMMARY = 921;
        int TC_SMS_FARM_BANK_DTL_REQUEST = 952;
        int TC_SMS_INTEMATION_DO_GENERATION = 9050;
        int TC_SMS_INTEMATION_DISPATCH_STATUS = 9054;
        int TC_SMS_FARM_LAND_DTL_REQUEST = 953;
    }

    /**
     * Many codes share a number, e.g. 9002 three times, 9005, 9027, 9032, 9056, 9057 twice each
     * and 896 three times; Java rejects two case labels with the same value in one switch, so only
     * one name per number can appear there.
     */
    public interface TransCodes {
        int ERR_LAND_REGISTRATION_ENDED = 985;
        /**
         * The two negative codes cannot equal any positive code in this interface.
         */
        int TC_ERROR_CONNECTION = -2222;
        int TC_ERROR_SERVER_DOWN = -9999;
        int TC_FETCH_STATE_DISTRICT = 9002;

        int TC_FETCH_FARMER = 9058;
        int TC_FETCH_OTP = 10014;
        int TC_SEND_QR = 9082;
        int TC_SUBMIT_OTP = 10015;
        int TC_FETCH_TALUKA_FOR_PIN = 9002;
        int TC_PIN_FETCH_MSP = 9081;
        int TC_VILLAGE_FETCH_MSP = 9080;
        int TC_TALUKA_FETCH_MSP = 9079;
        int TC_DISTRICT_FETCH_MSP = 9078;
        int TC_REGISTRATION = 10001;
        int TC_MSTR_DWNLD = 9001;
        int TC_FARMER_MSTR_DWNLD = 9011;
        int TC_FETCH_DISTRICT_TALUKA = 9002;
        int TC_LOTWISE_DISPATCH = 9005;
        int TC_LOT_COLLECTION = 9003;
        int TC_LOT_COLLECTION_ASSAYING = 9027;
        int TC_LOT_REJECTION = 9113;
        int TC_READY_TO_LOAD = 9004;
        int TC_DISPATCH = 9005;
        int TC_ACCEPT_BAG_RECEIPT = 9067;
        int TC_ACCEPT_BAG_RECEIPT_FAILURE = 9070;
        int TC_REJECT_BAG_RECEIPT = 9068;
        int TC_FETCH_IFSC_DATA = 9059;
        int TC_WEIGHMENT = 9077;
        int TC_NEW_LOT_COLLECTION = 9074;

        int TC_VIEW_INVENTORY = 9006;

        int TC_DWNLD_TXN_DATA = 9022;
        int TC_Farmer_SCHEDULED = 1086;
        /**
         * 1087 is also ErrorCode.ERR_DATE_IS_NOT_IN_SEASON_DATE, so the meaning depends on which
         * interface the caller checks.
         */
        int TC_GUNNY_BAG_DEPOSIT = 1087;
        int TC_GENERATE_FARMER_SCHEDULED = 1085;
        int TC_VIEW_DATA = 1084;

        int TC_DAILY_INVENTORY_SUMMARY = 9021;
        int TC_WEIGHMENT_DUPLICATE = 1047;
        int TC_CENTER_REPORT = 9073;
        int TC_FARMER_BANK_DETAILS_REQUEST = 9052;
        int TC_LOT_ASSAY_REQUESt = 9075;

        int TC_FARMER_LAND_DETAILS_APPROVAL_PENDING = 896;

        int TC_LOT_ASSAY_APPROVAL_REQUEST = 9076;


        int TC_FETCH_VILLAGE = 9066;
        int TC_FETCH_WAREHOUSE_DETAILS = 9049;
        int TC_FETCH_FARMER_UTILIZATION = 9030;
        int TC_FETCH_DUPLICATE_LOTS = 9031;
        int TC_REJECT_DUPLICATE_LOT_FOR_NAFED = 9032;
        int TC_APPROVE_DUPLICATE_LOT_FOR_NAFED = 9032;
        int TC_EDIT_DUPLICATE_LOT_FOR_NAFED = 9033;
        int TC_ASSAYING_VALUE_FOR_NAFED_SUCCESS = 9027;

        int TC_VIEW_DISPATCH_SUMMARY = 9028;

        int TC_ASSAYING_VALUE_FOR_NAFED_FAILURE = 939;

        int TC_FARMER_IMAGE_DETAILS_ALREADY_EXISTS = 9089;

        int TC_FARMER_LAND_DETAILS_ALREADY_EXISTS = 989;

        int TC_YEILD_DETAILS_ALREADY_EXISTS = 889;
        int TC_YEILD_DETAILS_APPROVAL_PENDING = 896;

        int TC_MODIFY_BANK_DETAILS = 9055;
        int TC_MODIFY_FARMER_DETAILS = 9054;
        int TC_LOT_PROCESS_STATUS = 9056;
        int TC_LOT_MODIFICATION_STATUS = 9057;
        int TC_FARMER_LAND_DETAILS_REQUEST = 9053;
        int TC_FARMER_MODEIFY_LAND_DETAILS_REQUEST = 9056;
        int TC_FARMER_MODEIFY_YEILD_DETAILS_REQUEST = 9061;
        int TC_DELETE_LAND_DETAILS = 9057;
        int TC_DELETE_YEILD_DETAILS = 9062;
        int TC_FETCH_FARMER_LAND_YIELD_LIMIT = 9060;
        int TC_SYNC_DATA_REQUEST = 9051;
        int TC_FARMER_IMAGE_DETAILS_SEND_REQUEST = 9050;
        int TC_ACCEPT_ASSAYING = 9048;
        int TC_DELETE_LAND_DETAILS_APPROVAL_PENDING = 896;

        int TC_CATEGORY_REQUEST = 9063;
        int TC_FETCH_FARMER_LAND = 9064;
        int TC_FETCH_LOTS_FOR_DISPATCH = 9065;

    }

    /**
     * Host and port pairs for three environments, each with a primary and a secondary entry; the
     * primary and secondary ports match within each environment.
     */
    public interface ServerConfig {

        String PRIMARY_SERVER_IP_ADD = "primary-server.example";

        int PRIMARY_SERVER_PORT = 40290;

        String PRIMARY_UAT_SERVER_IP_ADD = "test-server.example";

        int PRIMARY_UAT_SERVER_PORT = 40203;

        String PRIMARY_SIT_SERVER_IP_ADD = "test-server.example";
        int PRIMARY_SIT_SERVER_PORT = 40010;


        String SECONDARY_SERVER_IP_ADD = "secondary-server.example";
        int SECONDARY_SERVER_PORT = 40290;
        String SECONDARY_UAT_SERVER_IP_ADD = "test-server.example";
        int SECONDARY_UAT_SERVER_PORT = 40203;

        String SECONDARY_SIT_SERVER_IP_ADD = "test-server.example";
        int SECONDARY_SIT_SERVER_PORT = 40010;
    }

    /**
     * Each DATABASE_VERSION_n equals n, running from 2 to 44 without gaps.
     */
    public interface DatabaseConfig {
        String DATABASE_NAME = "MSPCenterAPP.db3";
        int DATABASE_VERSION_2 = 2;
        int DATABASE_VERSION_3 = 3;
        int DATABASE_VERSION_4 = 4;
        int DATABASE_VERSION_5 = 5;
        int DATABASE_VERSION_6 = 6;
        int DATABASE_VERSION_7 = 7;
        int DATABASE_VERSION_8 = 8;
        int DATABASE_VERSION_9 = 9;
        int DATABASE_VERSION_10 = 10;
        int DATABASE_VERSION_11 = 11;
        int DATABASE_VERSION_12 = 12;
        int DATABASE_VERSION_13 = 13;
        int DATABASE_VERSION_14 = 14;
        int DATABASE_VERSION_15 = 15;

        int DATABASE_VERSION_16 = 16;
        int DATABASE_VERSION_17 = 17;
        int DATABASE_VERSION_18 = 18;
        int DATABASE_VERSION_19 = 19;
        int DATABASE_VERSION_20 = 20;
        int DATABASE_VERSION_21 = 21;
        int DATABASE_VERSION_22 = 22;
        int DATABASE_VERSION_23 = 23;
        int DATABASE_VERSION_24 = 24;
        int DATABASE_VERSION_25 = 25;
        int DATABASE_VERSION_26 = 26;
        int DATABASE_VERSION_27 = 27;

        int DATABASE_VERSION_28 = 28;
        int DATABASE_VERSION_29 = 29;
        int DATABASE_VERSION_30 = 30;
        int DATABASE_VERSION_31 = 31;
        int DATABASE_VERSION_32 = 32;
        int DATABASE_VERSION_33 = 33;
        int DATABASE_VERSION_34 = 34;
        int DATABASE_VERSION_35 = 35;
        int DATABASE_VERSION_36 = 36;
        int DATABASE_VERSION_37 = 37;
        int DATABASE_VERSION_38 = 38;
        int DATABASE_VERSION_39 = 39;
        int DATABASE_VERSION_40 = 40;
        int DATABASE_VERSION_41 = 41;


        int DATABASE_VERSION_42 = 42;
        int DATABASE_VERSION_43 = 43;
        int DATABASE_VERSION_44 = 44;
    }

    public interface FilePath {
        /**
         * Not a compile-time constant, so Utils.getPathBasedOnAndroidVersion() runs once, when
         * FilePath is first initialized, and the result stays fixed for the process; the trailing
         * separator lets a file name be appended directly.
         */
        String ImagePath = Utils.getPathBasedOnAndroidVersion() + File.separator + "Images" + File.separator;
    }

    /**
     * Short codes whose display text is the DispatchToValues field of the same name.
     */
    public interface DispatchToKeys{

        String WAREHOUSE= "WH";//"Warehouse"
        String MILL= "ML";//"Mill"

    }


    public interface DispatchToValues{

        String WAREHOUSE= "Warehouse";//"Warehouse"
        String MILL= "Mill";//"Mill"

    }

    /**
     * Returns a fresh map on every call; "WH" is always present and "ML" is added only when the
     * stored flag is true, so false gives {WH=Warehouse} and true gives both entries, in an
     * iteration order HashMap does not fix.
     */
    public static HashMap<String,String> DispatchTo(Context context){
        // A new AppPreferences is built from the Context each call, so the flag reflects the
        // stored value at call time.
        AppPreferences appPreferences = new AppPreferences(context);
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(DispatchToKeys.WAREHOUSE,DispatchToValues.WAREHOUSE);
        if (appPreferences.getDispatchToMillWarehouseFlag())
            hashMap.put(DispatchToKeys.MILL,DispatchToValues.MILL);
        return hashMap;

    }

}
