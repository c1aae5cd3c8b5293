// Part of the stand-in for the app's servers (see StandInServer), for runs and tests on this
// machine only: what it knows, read from its master data file and kept from what the app sent.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in server knows: the master data read from the data file, and everything the
 * app has sent while the server runs (farmers, banks, land, yield limits, lots, dispatches,
 * receipts, QR codes, images, stored objects, error reports). Callers lock the store while
 * they read or change it.
 */
final class Store {

    /** The data file shipped beside the server. */
    static final String DATA_FILE = "/stubs/server/master-data.txt";

    /** Data-file records by kind (first field), each as its remaining fields. */
    private final Map<String, List<String[]>> mData = new LinkedHashMap<>();

    final Map<String, Farmer> farmers = new LinkedHashMap<>();
    final Map<String, Lot> lots = new LinkedHashMap<>();
    final Map<String, NewLot> newLots = new LinkedHashMap<>();
    final Map<String, Dispatch> dispatches = new LinkedHashMap<>();
    final Map<String, Double> roDispatched = new LinkedHashMap<>();
    final List<Map<String, String>> qrCodes = new ArrayList<>();
    final List<Map<String, String>> images = new ArrayList<>();
    final List<Map<String, String>> gunnyDeposits = new ArrayList<>();
    final List<Map<String, String>> dailySummaries = new ArrayList<>();
    final List<Map<String, String>> schedules = new ArrayList<>();
    final List<Map<String, String>> errorReports = new ArrayList<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    /** The Android id each mobile number is registered on (DEVICE records and 10001, moved by 10015). */
    final Map<String, String> devices = new LinkedHashMap<>();
    private int mNextFarmer = 1;
    private int mNextDispatch = 1;

    /** Reads the data file from the class path. */
    Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException("Missing data file " + DATA_FILE);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|", -1);
                mData.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>())
                        .add(Arrays.copyOfRange(parts, 1, parts.length));
            }
        }
        for (String[] device : data("DEVICE")) {
            devices.put(device[0].trim(), device[1].trim());
        }
    }

    /** The data-file records of one kind; an empty list when there are none. */
    List<String[]> data(String kind) {
        return mData.getOrDefault(kind, new ArrayList<>());
    }

    /** The first record of a kind whose field {@code index} equals {@code value}, or null. */
    String[] find(String kind, int index, String value) {
        for (String[] row : data(kind)) {
            if (row.length > index && row[index].trim().equalsIgnoreCase(value == null ? "" : value.trim())) {
                return row;
            }
        }
        return null;
    }

    /** The LOGIN record of a mobile number, or null. */
    String[] loginByMobile(String mobile) {
        return find("LOGIN", 0, mobile);
    }

    /** The LOGIN record of an instance id, or null. */
    String[] loginByInstance(String inid) {
        return find("LOGIN", 2, inid);
    }

    /** The season of farmer registration (9001 FVLDT, last field). */
    String season() {
        for (String[] row : data("9001")) {
            if (row[0].equals("FVLDT")) {
                return row[row.length - 1].trim();
            }
        }
        return " ";
    }

    /** A 9001 master record of a type whose field at position {@code pos} equals value. */
    String[] master(String rtype, int pos, String value) {
        for (String[] row : data("9001")) {
            // row[0] is the RTYPE, row[i] is packet position i + 3
            if (row[0].equals(rtype) && row.length > pos - 3
                    && row[pos - 3].trim().equalsIgnoreCase(value == null ? "" : value.trim())) {
                return row;
            }
        }
        return null;
    }

    /** The name of a state code, or the code itself. */
    String stateName(String code) {
        String[] row = find("STATE", 0, code);
        return row == null ? code : row[1];
    }

    /** The code of a state given by code or name. */
    String stateCode(String codeOrName) {
        String[] row = find("STATE", 1, codeOrName);
        return row == null ? codeOrName : row[0];
    }

    /** The name of a district code, or the code itself. */
    String districtName(String state, String code) {
        for (String[] row : data("DISTRICT")) {
            if (row[1].equals(code)) {
                return row[2];
            }
        }
        return code;
    }

    /** The code of a district given by code or name. */
    String districtCode(String codeOrName) {
        String[] row = find("DISTRICT", 2, codeOrName);
        return row == null ? codeOrName : row[1];
    }

    /** A new farmer id: FTAC, state code and a running number. */
    String newFarmerId(String state) {
        return String.format("FTAC%s%06d", state.trim(), mNextFarmer++);
    }

    /** A new dispatch id for a centre. */
    String newDispatchId(String centre) {
        return String.format("D%s%05d", centre.trim(), mNextDispatch++);
    }

    /** The farmer whose ID document number (as sent or as its hash) matches, or null. */
    Farmer farmerByDocument(String docNo) {
        if (docNo == null || docNo.trim().isEmpty()) {
            return null;
        }
        for (Farmer farmer : farmers.values()) {
            if (docNo.trim().equals(farmer.get(Farmer.ID_NO).trim())
                    || docNo.trim().equals(farmer.get(Farmer.ENC_DOC_NO).trim())
                    || docNo.trim().equals(farmer.get(Farmer.NEW_AADHAAR_HASH).trim())) {
                return farmer;
            }
        }
        return null;
    }

    /** Now as the app writes dates. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today as yyyy-MM-dd. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * A registered farmer: the 28 values of the farmer record the app reads back (9058 [5]),
     * with bank, land and yield limits.
     */
    static final class Farmer {
        static final int NAME = 0, GENDER = 1, ID_TYPE = 2, ID_NO = 3, DISTRICT = 4, TALUKA = 5,
                FATHER = 6, VILLAGE = 7, AGE = 8, PIN = 9, ADDRESS = 10, MOBILE = 11, STATE = 12,
                FTAC = 13, STATUS = 14, CATEGORY = 15, STATE_NAME = 16, DISTRICT_NAME = 17,
                PROFILE_IMAGE = 18, DOB = 19, PAN = 20, RATION = 21, SEMI_MASK = 22,
                PROF_IMG_PATH = 23, AADHAAR_VERIFIED = 24, MOBILE_VERIFIED = 25,
                NEW_AADHAAR_ENC = 26, NEW_AADHAAR_HASH = 27, ENC_DOC_NO = 28, MODE = 29, SIZE = 30;

        final String[] values = new String[SIZE];
        /** accName, accNo, ifsc, bankName, branch; null until sent. */
        String[] bank;
        final List<Map<String, String>> lands = new ArrayList<>();
        /** Yield limits by commodity: commodity, season, limit, images. */
        final Map<String, String[]> yields = new LinkedHashMap<>();
        String created = now();

        Farmer() {
            Arrays.fill(values, " ");
        }

        String get(int index) {
            return values[index] == null ? " " : values[index];
        }

        /**
         * Copies the 21 values of a 9051/9054 DTL: name, gender, idType, idNo, district name,
         * taluka, father, village, category, age, pin, address, mobile, state name, encrypted
         * document number, mode, date of birth, ration, PAN, semi-masked number, profile image.
         */
        void setFromDtl(String[] dtl, Store store) {
            int[] into = {NAME, GENDER, ID_TYPE, ID_NO, DISTRICT_NAME, TALUKA, FATHER, VILLAGE,
                    CATEGORY, AGE, PIN, ADDRESS, MOBILE, STATE_NAME, ENC_DOC_NO, MODE, DOB, RATION,
                    PAN, SEMI_MASK, PROFILE_IMAGE};
            for (int i = 0; i < into.length && i < dtl.length; i++) {
                values[into[i]] = dtl[i];
            }
            values[STATE] = store.stateCode(get(STATE_NAME));
            values[DISTRICT] = store.districtCode(get(DISTRICT_NAME));
            values[PROF_IMG_PATH] = get(PROFILE_IMAGE);
        }

        /** Total registered land area of the farmer for a commodity (group) code. */
        double landArea(String commodity) {
            double total = 0;
            for (Map<String, String> land : lands) {
                if (commodity == null || land.getOrDefault("LCOMGC", "").trim().equalsIgnoreCase(commodity.trim())) {
                    total += Wire.toDouble(land.getOrDefault("LARCE", "0"));
                }
            }
            return total;
        }
    }

    /** A collected (or rejected) lot, as sent by 9003/9113 and changed by later calls. */
    static final class Lot {
        final Map<String, String> fields = new LinkedHashMap<>();
        String status = "COLLECTED";
        boolean duplicate;
        boolean rejected;
        double dispatched;
        String syncDate = now();

        String get(String key) {
            String value = fields.get(key);
            return value == null || value.isEmpty() ? " " : value;
        }

        double qty() {
            return Wire.toDouble(get("QTY"));
        }
    }

    /** A lot of the new-lot flow (9074 entry, 9075 assaying, 9076 approval, 9077 weighment). */
    static final class NewLot {
        final Map<String, String> fields = new LinkedHashMap<>();
        String status = "ENTRY";
    }

    /** A dispatch (9005) with its bag receipt (9067/9068) and assaying (9048). */
    static final class Dispatch {
        final Map<String, String> fields = new LinkedHashMap<>();
        String id;
        String receiptStatus = "DISPATCHED";
        double acceptedQty;
        String syncDate = now();

        String get(String key) {
            String value = fields.get(key);
            return value == null || value.isEmpty() ? " " : value;
        }
    }
}
