package com.fenvivio.msp.pc.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseOpenHelper;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.models.ModelTransactionsMasterData;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.parser.decoder.DecodeRegistration;
import com.fenvivio.msp.pc.parser.decoder.DownloadTxnDataDecoder;
import com.fenvivio.msp.pc.parser.decoder.MastersDownloadDecoder;
import com.fenvivio.msp.pc.parser.decoder.ViewDataDecoder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The decoders' reading of replies laid out as the stand-in server lays them out (its Wire and
 * Transactions classes), and the rows the tasks store from them: registration (10001) as
 * RouteTask takes it, the master download (9001), the transaction download (9022) and the view
 * data (1084). A second reply with the same records updates the stored rows.
 */
public class DecoderRulesTest extends AppTestBase {

    static final String FIELD = "\u00DF", VALUE = "\u00B5", SUB = "\u00B1", REC = "\u00B2";

    /** A reply: the packets, each ended by '÷', the whole ended by '°'. */
    static String reply(String... packets) {
        return String.join("\u00F7", packets) + "\u00F7\u00B0";
    }

    /** One packet: TC first, then "KEYµvalue" fields, each ended by 'ß'. */
    static String packet(int tc, String... keysAndValues) {
        StringBuilder text = new StringBuilder("TC" + VALUE + tc + FIELD);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            text.append(keysAndValues[i]).append(VALUE).append(keysAndValues[i + 1]).append(FIELD);
        }
        return text.toString();
    }

    /** A list record (NOP, SEQ, RTYPE, then positions 4.. as F4..), blank values sent as " ". */
    static String record(int tc, String rtype, String[] r) {
        List<String> fields = new ArrayList<>(Arrays.asList("NOP", "1", "SEQ", "1", "RTYPE", rtype));
        for (int i = 4; i < r.length; i++) {
            fields.add("F" + i);
            fields.add(r[i] == null || r[i].isEmpty() ? " " : r[i]);
        }
        return packet(tc, fields.toArray(new String[0]));
    }

    /** A record of this many positions, blank but for the given position, value pairs. */
    static String[] at(int size, Object... positionsAndValues) {
        String[] r = new String[size];
        Arrays.fill(r, " ");
        for (int i = 0; i < positionsAndValues.length; i += 2) {
            r[(Integer) positionsAndValues[i]] = (String) positionsAndValues[i + 1];
        }
        return r;
    }

    /** Sub-values of one record, joined by '±'. */
    static String sub(String... parts) {
        return String.join(SUB, parts);
    }

    /** The number of rows of every table of the app's database. */
    Map<String, Integer> rowCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<String> tables = new ArrayList<>();
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            counts.put(table, count(table));
        }
        return counts;
    }

    /** The number of rows of a table. */
    int count(String table) {
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void registrationReplyGivesWhatRouteTaskStores() throws Exception {
        ModelRegistration request = new ModelRegistration(null, null, OPERATOR, "358240051111110");
        String ok = reply(packet(10001, "UID", "U1001", "INID", "1001", "IP", "127.0.0.1", "PORT", "40290",
                "OWNER", "MSP", "STATE", "27", "MAPID", "MAP01", "MKT", "PC001", "SMKT", "SM01"));
        ModelRegistration user = DecodeRegistration.decodeResponse(ok, request);
        assertEquals(10001, user.getTC());
        assertEquals("1001", user.getInstanceID());
        assertEquals("PC001", user.getProcCenter());
        assertEquals("127.0.0.1", user.getIPAddress());
        assertEquals(40290, user.getPort());
        assertEquals("MSP", user.getOwner());
        assertEquals("27", user.getState());
        assertEquals(OPERATOR, user.getMobileNo());
        assertEquals("358240051111110", user.getIMEINo());

        // an error code carries its message; a reply missing a field or with a bad port is unreadable
        ModelRegistration refused = DecodeRegistration.decodeResponse(reply(packet(542, "STATUS", "Registered on another device.")), request);
        assertEquals(542, refused.getTC());
        assertEquals("Registered on another device.", refused.getSTATUS());
        assertEquals(-45632, DecodeRegistration.decodeResponse(ok.replace("40290", "4o290"), request).getTC());
        assertEquals(-45632, DecodeRegistration.decodeResponse(reply(packet(10001, "UID", "U1001")), request).getTC());

        // USER_MASTER keeps one row per mobile number: a later registration updates it
        DatabaseUtils.insertOrUpdateUser(app, user);
        ModelRegistration again = DecodeRegistration.decodeResponse(ok.replace("INID" + VALUE + "1001", "INID" + VALUE + "1002"), request);
        again.setDistrict("2701");
        DatabaseUtils.insertOrUpdateUser(app, again);
        ModelRegistration stored = DatabaseUtils.getUser(app, OPERATOR);
        assertEquals("1002", stored.getInstanceID());
        assertEquals("PC001", stored.getProcCenter());
        assertEquals("2701", stored.getDistrict());
        assertEquals(1, count("USER_MASTER"));
    }

    @Test
    public void masterDownloadAgainUpdatesEveryRowInPlace() throws Exception {
        registerAndLogin();
        Map<String, Integer> before = rowCounts();
        double otherRate = DatabaseUtils.getCommodityRateFromDB(app, "PADDYA");
        List<String> holidays = DatabaseUtils.getHolidayList(app);
        assertTrue(otherRate > 0 && !holidays.isEmpty());

        // the same master data from tile 19 adds no row anywhere
        clickText(app.getString(R.string.str_menu_screen_en_lbl_download_master));
        answerDialog("Master data downloaded successfully.", "OK");
        assertEquals(before, rowCounts());

        // changed records replace the stored ones; a new holiday is added
        String changed = reply(
                packet(9001, "NOP", "4", "SEQ", "1", "RTYPE", "PR", "DTL", "PC001", "DTL", "PADDYC",
                        "DTL", sub("JUTE", "Y", "N", "50") + REC + sub("PP", "N", "N", "40"), "DTL", "2300", "DTL", " ",
                        "DTL", " ", "DTL", "QTL", "DTL", "Y", "DTL", sub("250", "50", "100000"), "DTL", "Y"),
                packet(9001, "NOP", "4", "SEQ", "2", "RTYPE", "AP", "DTL", "PADDYC",
                        "DTL", sub("Moisture", "Foreign matter", "Damaged grains", "Grade"), "DTL", sub("CAP", "CAP", "CAP", "SIMPLELIST"),
                        "DTL", sub("14", "2", "5", "A-Good,B-Fair")),
                packet(9001, "NOP", "4", "SEQ", "3", "RTYPE", "UC", "DTL", sub("QTL", "KG", "101")),
                packet(9001, "NOP", "4", "SEQ", "4", "RTYPE", "HM", "DTL", "2099-08-15", "DTL", "Independence Day"));
        ModelMasterData masters = MastersDownloadDecoder.decodeResponse(app, changed);
        assertEquals(9001, masters.getTransCode());
        DatabaseUtils.insertOrUpdateMasterData(app, masters);
        assertEquals(2300, DatabaseUtils.getCommodityRateFromDB(app, "PADDYC"), 0.001);
        assertEquals(otherRate, DatabaseUtils.getCommodityRateFromDB(app, "PADDYA"), 0.001);
        assertTrue(DatabaseUtils.getAssayParamsRanges(app, "PADDYC"), DatabaseUtils.getAssayParamsRanges(app, "PADDYC").startsWith("14"));
        assertEquals(101, DatabaseUtils.getUOMConversionFactorFromKey(app, "QTL"), 0.001);
        holidays.add("2099-08-15");
        assertTrue(DatabaseUtils.getHolidayList(app).containsAll(holidays));
        Map<String, Integer> expected = new LinkedHashMap<>(before);
        expected.put("HolidayMaster", before.get("HolidayMaster") + 1);
        assertEquals(expected, rowCounts());

        // an error reply gives its code and message, which the task shows instead of storing
        ModelMasterData refused = MastersDownloadDecoder.decodeResponse(app, reply(packet(915, "STATUS", "User not logged in")));
        assertEquals(915, refused.getTransCode());
        assertEquals("User not logged in", refused.getStatus());
    }

    @Test
    public void masterBucketsKeepTheModifiedFarmerImagesBucket() throws Exception {
        String buckets = sub("BASIC_MOD", "msp-images#farmer/%s/basic-mod/") + REC + sub("BANK_MOD", "msp-images#farmer/%s/bank-mod/");
        MastersDownloadDecoder.decodeResponse(app, reply(packet(9001, "NOP", "1", "SEQ", "1", "RTYPE", "BKT", "DTL", buckets)));
        // the modified farmer's photos go to the basic-mod folder, not to the bank one
        assertEquals("farmer/%s/basic-mod/", new AppPreferences(app).getModifiedFarmerBasicDetailsBucket());
    }

    /** A farmer record (FR): the farmer's ± fields, the bank, the lands (²-separated), the sync date. */
    static String farmerRecord(String mobile, String accountNo, String area, String syncDate) {
        String farmer = sub(at(32, 0, "RAMESH PATIL", 1, "M", 2, "VI", 3, "VOTER9001", 4, "2701", 5, "270101", 7, "AMBEWADI",
                8, "45", 9, "411001", 10, "MAIN ROAD", 11, mobile, 12, "27", 13, "FTAC27001", 14, "COMPLETED", 16, area));
        String bank = sub("RAMESH PATIL", accountNo, "SBIN0000001", "STATE BANK", "RIVERSIDE MAIN", "COMPLETED", " ");
        String land = sub(at(26, 0, "555", 1, "O", 2, area, 3, "PADDY", 4, "RAMESH PATIL", 8, "COMPLETED", 9, "N", 13, "KH2024",
                14, "27", 15, "2701", 16, "270101", 17, "N", 18, "N", 19, "N", 25, "K555"));
        return record(9022, "FR", at(9, 4, farmer, 5, bank, 6, land, 8, syncDate));
    }

    /** A lot record (LT in 9022, VL in 1084) of farmer FTAC27001. */
    static String lotRecord(int tc, String rtype, String lotId, String status, String qty, String syncDate) {
        return record(tc, rtype, lotFields(lotId, status, qty, syncDate));
    }

    /** The positions of a lot record, 4 to 43. */
    static String[] lotFields(String lotId, String status, String qty, String syncDate) {
        return at(44, 4, lotId, 5, "VI", 6, "VOTER9001", 7, "PADDYC", 8, "10", 9, "JUTE", 10, qty, 11, "B1", 12, status,
                13, "2024-11-02 10:00:00", 14, syncDate, 15, "Moisture#Foreign matter#", 16, "15#1#", 17, "2183",
                19, "RAMESH PATIL", 32, "FTAC27001", 33, "KH2024");
    }

    /** The 9022 records of one dispatch D1 of release order RO1: the RO, the dispatch, its receipt and assaying. */
    static String[] dispatchRecords(String roQty, String dispatchStatus, String receiptStatus, String syncDate) {
        String[] ro = at(25, 4, "PC001", 5, "PADDYC", 6, roQty, 7, "RO1", 8, "RO1", 10, roQty, 11, "ISSUED", 12, syncDate,
                15, "WH01", 16, "Riverside Central Warehouse", 17, "KH2024", 18, "WH");
        String[] ds = at(27, 4, "D1", 5, "WH", 6, "PADDYC", 7, "KH2024", 8, "WH01", 9, "10", 10, "MH12AB1234", 11, "20",
                12, "10.5", 13, "JUTE", 15, dispatchStatus, 16, "2024-11-03", 17, syncDate, 18, "RO1");
        String[] rc = at(20, 4, "1001", 5, "WH01", 6, "PADDYC", 7, "D1", 8, "RO1", 9, "20", 10, "10", 11, "MH12AB1234",
                12, receiptStatus, 17, "0", 18, syncDate, 19, "PC001");
        String[] da = at(10, 4, "D1", 5, "Moisture#", 6, receiptStatus.equals("CONFIRMED") ? "14#" : "13#", 9, syncDate);
        return new String[]{record(9022, "CRO", ro), record(9022, "DS", ds), record(9022, "RC", rc), record(9022, "DA", da)};
    }

    /**
     * The 9022 records of lot L1 in dispatch D1: the lot of the lot-wise dispatch (LWD), its
     * dispatch totals (LDS), and a rejection and an assaying rejection of it (RJ, DARD).
     */
    static String[] lotInDispatchRecords(String bags, String qty, String rejectedQty, String syncDate) {
        String[] lwd = at(27, 4, "D1", 10, "PADDYC", 11, "KH2024", 12, "L1", 13, "JUTE", 14, bags, 15, qty, 25, syncDate);
        String[] lds = {"", "", "", "", "27", "PC001", "PADDYC", "KH2024", "L1", "D1", "0", qty, qty, "0", qty, bags, bags,
                "U1001", syncDate, "U1001", syncDate};
        String[] rj = at(8, 4, "D1", 5, "L1", 6, sub(" ", "HM", rejectedQty, "2", "Wet bags"), 7, syncDate);
        String[] arj = at(8, 4, "D1", 5, "L1", 6, sub(" ", "FM", rejectedQty, "2", "Dust"), 7, syncDate);
        return new String[]{record(9022, "LWD", lwd), record(9022, "LDS", lds), record(9022, "RJ", rj), record(9022, "DARD", arj)};
    }

    /** The stock of PADDYC in the season (INV). */
    static String inventoryRecord(String qty) {
        return record(9022, "INV", at(9, 4, "PC001", 5, "PADDYC", 6, qty, 7, "KH2024", 8, "1"));
    }

    /** Decodes a 9022 reply and stores it as DownloadTransactionsTask does. */
    ModelTransactionsMasterData download(String reply) {
        ModelTransactionsMasterData data = DownloadTxnDataDecoder.decode(app, reply);
        if (data.getTransCode() == 9022) {
            DatabaseUtils.insertOrUpdateTransMasterData(app, data);
        }
        return data;
    }

    @Test
    public void transactionDownloadFillsItsTablesAndUpdatesThem() throws Exception {
        AppPreferences prefs = new AppPreferences(app);
        prefs.setInstanceID("1001");
        String day1 = "2024-11-03 10:00:00";
        List<String> packets = new ArrayList<>(Arrays.asList(farmerRecord("9876500001", "111122223333", "2.5", day1),
                lotRecord(9022, "LT", "L1", "PENDING", "5", day1), lotRecord(9022, "LT", "L2", "REJECTED", "4", day1),
                inventoryRecord("100")));
        packets.addAll(Arrays.asList(dispatchRecords("500", "SAVED", "CONFIRMED", day1)));
        packets.addAll(Arrays.asList(lotInDispatchRecords("20", "10", "1", day1)));
        assertEquals(9022, download(reply(packets.toArray(new String[0]))).getTransCode());

        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(app, null, null, "FTAC27001");
        assertEquals("RAMESH PATIL", farmer.getFirstName());
        assertEquals("9876500001", farmer.getMobileNumber());
        assertTrue(farmer.isSynced());
        assertEquals("111122223333", DatabaseUtils.getFarmerBankDetails(app, null, null, "FTAC27001").getAccNo());
        List<ModelLandDetails> lands = DatabaseUtils.getFarmerLandDetails(app, "VOTER9001", "VI", "FTAC27001");
        assertEquals(1, lands.size());
        assertEquals("555", lands.get(0).getSurveyNo());
        assertEquals(2.5, lands.get(0).getArea(), 0.001);
        assertEquals("PENDING", DatabaseUtils.getLotStatus(app, "L1"));
        // a rejected lot goes to the rejections, not to the lots
        assertEquals("", DatabaseUtils.getLotStatus(app, "L2"));
        assertEquals(Arrays.asList("L2"), rejectedLotIds());
        assertEquals(500, DatabaseUtils.getRODetailsfromDB(app, "RO1").getDeliveryOrderQty(), 0.001);
        assertEquals("SAVED", DatabaseUtils.getDispatchDetailsFromDB(app, "D1").getStatus());
        assertEquals("14#", DatabaseUtils.getAssayingParamsForDispatch(app, "D1"));
        assertEquals("CONFIRMED", receipt("D1").getStatus());
        assertEquals(100, stock("PADDYC"), 0.001);
        assertEquals("[L1 JUTE 20]", lotsOf("D1").toString());
        assertEquals("10", DatabaseUtils.getDispatchSummaryData(app, "2024-11-01", "2024-11-30").get(0).getCumulativeDispatchQuantity());
        assertEquals("1", DatabaseUtils.getRejectList(app, "D1").get(0).getQuantity());
        assertEquals("1", DatabaseUtils.getAssayingRejectList(app, "D1").get(0).getQuantity());
        // the next request asks only for what is newer
        assertEquals(day1, prefs.getLastFarmerSyncDate());
        assertEquals(day1, prefs.getLastLotSyncDate());
        assertEquals(day1, prefs.getLastDispachSyncDate());
        Map<String, Integer> rows = rowCounts();

        // the same records, changed on the server, update the stored rows
        String day2 = "2024-11-04 09:30:00";
        packets = new ArrayList<>(Arrays.asList(farmerRecord("9876500002", "444455556666", "3.0", day2),
                lotRecord(9022, "LT", "L1", "COMPLETED", "5.5", day2), lotRecord(9022, "LT", "L2", "REJECTED", "4", day2),
                inventoryRecord("80")));
        packets.addAll(Arrays.asList(dispatchRecords("450", "CONFIRMED", "ACCEPTED", day2)));
        packets.addAll(Arrays.asList(lotInDispatchRecords("18", "9", "1.5", day2)));
        download(reply(packets.toArray(new String[0])));
        assertEquals(rows, rowCounts());
        assertEquals("9876500002", DatabaseUtils.getFarmerFromDB(app, "VOTER9001", "VI", null).getMobileNumber());
        assertEquals("444455556666", DatabaseUtils.getFarmerBankDetails(app, "VOTER9001", "VI", null).getAccNo());
        assertEquals(3.0, DatabaseUtils.getFarmerLandDetails(app, "VOTER9001", "VI", "FTAC27001").get(0).getArea(), 0.001);
        assertEquals("COMPLETED", DatabaseUtils.getLotStatus(app, "L1"));
        assertEquals(450, DatabaseUtils.getRODetailsfromDB(app, "RO1").getDeliveryOrderQty(), 0.001);
        assertEquals("CONFIRMED", DatabaseUtils.getDispatchDetailsFromDB(app, "D1").getStatus());
        assertEquals("13#", DatabaseUtils.getAssayingParamsForDispatch(app, "D1"));
        assertEquals("ACCEPTED", receipt("D1").getStatus());
        assertEquals(80, stock("PADDYC"), 0.001);
        assertEquals("[L1 JUTE 18]", lotsOf("D1").toString());
        assertEquals("9", DatabaseUtils.getDispatchSummaryData(app, "2024-11-01", "2024-11-30").get(0).getCumulativeDispatchQuantity());
        assertEquals("1.5", DatabaseUtils.getRejectList(app, "D1").get(0).getQuantity());
        assertEquals("1.5", DatabaseUtils.getAssayingRejectList(app, "D1").get(0).getQuantity());
        assertEquals(day2, prefs.getLastLotSyncDate());

        // nothing new: the server's 401 leaves the rows and dates as they are
        ModelTransactionsMasterData none = download(reply(packet(401, "STATUS", "No transactions found")));
        assertEquals(401, none.getTransCode());
        assertEquals("No transactions found", none.getFailureStatus());
        assertEquals(day2, prefs.getLastLotSyncDate());
        assertEquals(rows, rowCounts());
    }

    @Test
    public void transactionDownloadOfAnEmptyReplyIsIncorrect() {
        ModelTransactionsMasterData none = DownloadTxnDataDecoder.decode(app, "\u00B0");
        assertEquals(-45632, none.getTransCode());
        assertEquals("Incorrect Response. Please try again.", none.getFailureStatus());
    }

    /** A lot held as a duplicate (VDL): the lot layout with the duplicate flag and season at 33 and 34. */
    static String duplicateRecord(String lotId, String status) {
        String[] r = Arrays.copyOf(lotFields(lotId, status, "5", "2024-11-03 10:00:00"), 39);
        r[33] = "Y";
        r[34] = "KH2024";
        return record(1084, "VDL", r);
    }

    @Test
    public void viewReplyUpdatesTheLotsTheListsShow() throws Exception {
        String vl = reply(lotRecord(1084, "VL", "L1", "PENDING", "5", "2024-11-03 10:00:00"),
                lotRecord(1084, "VL", "L3", "COMPLETED", "7", "2024-11-03 10:00:00"));
        ViewDataModel view = ViewDataDecoder.decode(app, vl);
        assertEquals(1084, view.getTransCode());
        DatabaseUtils.insertOrUpdateDataForViews(app, view);
        assertEquals("[L1 PENDING 5, L3 COMPLETED 7]", lotsShown().toString());

        DatabaseUtils.insertOrUpdateDataForViews(app, ViewDataDecoder.decode(app,
                reply(lotRecord(1084, "VL", "L1", "COMPLETED", "5.5", "2024-11-04 10:00:00"))));
        assertEquals("[L1 COMPLETED 5.5, L3 COMPLETED 7]", lotsShown().toString());

        // a duplicate lot listed again with its new status stays one row of the duplicate list
        DatabaseUtils.insertOrUpdateDataForViews(app, ViewDataDecoder.decode(app, reply(duplicateRecord("L4", "PENDING FOR APPROVAL"))));
        DatabaseUtils.insertOrUpdateDataForViews(app, ViewDataDecoder.decode(app, reply(duplicateRecord("L4", "APPROVED"))));
        List<ModelDuplicateLot> duplicates = DatabaseUtils.getDuplicateLotsForView(app, "PC001", "", "KH2024");
        assertEquals(1, duplicates.size());
        assertEquals("APPROVED", duplicates.get(0).getStatus());
        assertEquals("FTAC27001", duplicates.get(0).getFarmerRegID());

        ViewDataModel none = ViewDataDecoder.decode(app, reply(packet(401, "STATUS", "No records found")));
        assertEquals(401, none.getTransCode());
        assertEquals("No records found", none.getStatus());
    }

    /** The lots the view-lots list reads (all seasons and statuses): id, status, quantity. */
    List<String> lotsShown() {
        List<String> shown = new ArrayList<>();
        for (ModelLot lot : DatabaseUtils.getLotsForView(app, "", "", "")) {
            shown.add(lot.getLotId() + " " + lot.getStatus() + " " + lot.getTotalQty());
        }
        shown.sort(null);
        return shown;
    }

    /** The lots of a lot-wise dispatch as its truck sheet lists them: lot, pack type, bags. */
    List<String> lotsOf(String dispatchId) {
        List<String> lots = new ArrayList<>();
        for (ModelDispatchLot lot : DatabaseUtils.getLotsForLotWiseDispatchWithDispatchIdForTruckSheet(app, dispatchId)) {
            lots.add(lot.getLot_no() + " " + lot.getPack_type() + " " + lot.getLot_no_of_bags());
        }
        return lots;
    }

    /** The lot ids of the rejected-lots list. */
    List<String> rejectedLotIds() {
        List<String> ids = new ArrayList<>();
        for (ModelLotRejectionDetails lot : DatabaseUtils.getrejectedLots(app, "")) {
            ids.add(lot.getLotID());
        }
        return ids;
    }

    /** The bag receipt of a dispatch as the receipts list reads it. */
    ModelDOFromPCHolder receipt(String dispatchId) {
        for (ModelDOFromPCHolder r : DatabaseUtils.getListDOFromPCFromDB(app)) {
            if (r.getDid().equals(dispatchId)) {
                return r;
            }
        }
        throw new AssertionError("no receipt " + dispatchId);
    }

    /** The stored stock of a commodity, which must be one row. */
    double stock(String commodity) {
        double qty = 0;
        int rows = 0;
        for (ModelViewInventory row : DatabaseUtils.getAllViewInventoryCommodities(app)) {
            if (row.getCommodity().equals(commodity)) {
                qty = row.getQty();
                rows++;
            }
        }
        assertEquals(commodity + " rows", 1, rows);
        return qty;
    }
}
