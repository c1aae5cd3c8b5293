package com.fenvivio.msp.pc.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseOpenHelper;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelQR;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rows the screens and tasks store for the tables no download fills, written as the callers
 * write them and read back through the lookups the screens use: each insert-or-update method
 * updates the row of the same natural key (farmer, land record, commodity, image file, lot
 * reference, QR code, scheduled farmer) and adds a row only for a new key.
 */
public class StorageRulesTest extends AppTestBase {

    private static final String VOTER = "VOTER5001";
    private static final String TAC = "FTAC27050";

    /** The number of rows of a table. */
    private int count(String table) {
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** A farmer as the registration screen saves it: ID proof, no TAC id until the server gives one. */
    private static ModelFarmerRegistration farmer(String idProof, String mobile) {
        ModelFarmerRegistration farmer = new ModelFarmerRegistration();
        farmer.setFirstName("SUNITA PAWAR").setMobileNumber(mobile).setIdProofType("VI").setIdProofNumber(idProof).setIsHashed(false);
        return farmer;
    }

    @Test
    public void farmerAndBankRowsStayOnePerFarmer() throws Exception {
        DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer(VOTER, "9876500010"), true);
        // the same ID proof registered again on this device is refused
        try {
            DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer(VOTER, "9876500011"), true);
            fail("a second registration of the ID proof was stored");
        } catch (FarmerAlreadyExistsException expected) {
            // refused
        }
        // the ID proof corrected before the sync: the old one finds the row
        DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer("VOTER5002", "9876500010"), false, VOTER, "VI");
        ModelBankDetails bank = new ModelBankDetails("SUNITA PAWAR", "SBIN0000001", "STATE BANK", "RIVERSIDE MAIN",
                "123456789", "VOTER5002", false, "VI");
        DatabaseUtils.insertOrUpdateFarmerBankDetails(app, bank);
        // 9051 gives the TAC id; the bank row takes it (SyncFarmRegDataTask)
        ModelFarmerRegistration synced = farmer("VOTER5002", "9876500010").setFarmerTacId(TAC).setSynced(true);
        DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(app, synced, false, "VOTER5002", "VI");
        DatabaseUtils.updateFarmerIdInBankDetails(app, "VOTER5002", "VI", TAC, 1);
        // a modification of the synced farmer and bank (9054, 9055)
        DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer("VOTER5002", "9876500012").setFarmerTacId(TAC).setSynced(true), false);
        bank.setFarmerId(TAC);
        bank.setAccNo("987654321");
        DatabaseUtils.insertOrUpdateFarmerBankDetails(app, bank);

        assertEquals(1, count("FarmerRegistration"));
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, "VOTER5002", "VI", null);
        assertEquals(TAC, stored.getFarmerTacId());
        assertEquals("9876500012", stored.getMobileNumber());
        assertEquals(null, DatabaseUtils.getFarmerFromDB(app, VOTER, "VI", null));
        assertEquals(1, count("FarmerBankDetails"));
        assertEquals("987654321", DatabaseUtils.getFarmerBankDetails(app, null, null, TAC).getAccNo());

        // changes held for approval: one pending copy each, which the bank screen shows first
        DatabaseUtils.insertOrUpdateFarmerPendingDetails(app, farmer("VOTER5002", "9876500013").setFarmerTacId(TAC));
        DatabaseUtils.insertOrUpdateFarmerPendingDetails(app, farmer("VOTER5002", "9876500014").setFarmerTacId(TAC));
        assertTrue(DatabaseUtils.isFarmerPending(app, TAC));
        assertEquals(1, count("FarmerPendingDetails"));
        bank.setAccNo("555555555");
        DatabaseUtils.insertOrUpdateBankPendingDetails(app, bank);
        bank.setAccNo("666666666");
        DatabaseUtils.insertOrUpdateBankPendingDetails(app, bank);
        assertEquals(1, count("BankPendingDetails"));
        assertEquals("666666666", DatabaseUtils.getFarmBankDetails(app, null, null, TAC).getAccNo());
        assertEquals("987654321", DatabaseUtils.getFarmerBankDetails(app, null, null, TAC).getAccNo());

        // IFSC codes looked up (9059): one row per code
        new AppPreferences(app).setInstanceID("1001");
        DatabaseUtils.insertOrUpdateBankIFSCDetails(app, new ArrayList<>(Arrays.asList(new ModelIFSCData("SBIN0000001", "STATE BANK", "OLD BRANCH"))));
        DatabaseUtils.insertOrUpdateBankIFSCDetails(app, new ArrayList<>(Arrays.asList(new ModelIFSCData("SBIN0000001", "STATE BANK", "RIVERSIDE MAIN"),
                new ModelIFSCData("HDFC0000003", "HARVEST BANK", "HILLVIEW EAST"))));
        assertEquals(Arrays.asList("HDFC0000003", "SBIN0000001"), sorted(DatabaseUtils.getIFSCCodes(app)));
        assertEquals("RIVERSIDE MAIN", DatabaseUtils.getIFSCData(app, "SBIN0000001").getBranchCode());
    }

    @Test
    public void aFileOfAnOlderVersionIsBroughtUpToDate() throws Exception {
        // the file of an app of version 38, before the verification flags (step 39)
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(app);
        for (String column : new String[]{"is_aadhaar_verified", "is_mobile_number_verified", "newAadhaarEncrypt", "newAadhaarHash"})
            db.execSQL("ALTER TABLE FarmerRegistration DROP COLUMN " + column);
        db.setVersion(38);
        db.close();
        resetProcessState();
        // the updated app opens it and stores a farmer whose Aadhaar is verified
        ModelFarmerRegistration farmer = farmer(VOTER, "9876500010");
        farmer.setAadharVerified("Y");
        DatabaseUtils.insertOrUpdateFarmerDetails(app, farmer, true);
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, VOTER, "VI", null);
        assertNotNull("the farmer was not stored", stored);
        assertEquals("Y", stored.getIsAadhaarVerified());
    }

    /** A land record as the land input screen saves it for a farmer not yet synced. */
    private static ModelLandDetails land(String survey, double area) {
        ModelLandDetails land = new ModelLandDetails(VOTER, survey, area, "O", "SUNITA PAWAR", "", "", false, "VI", "PADDY", "", false);
        land.setState("27").setDistrict("2701").setTaluka("270101").setSeasonId("KH2024");
        return land;
    }

    /** A yield limit of the farmer as the yield screens store it. */
    private static ModelFarmerLandYieldLimit limit(String commodity, double quintals) {
        return new ModelFarmerLandYieldLimit().setFarmerTacID(TAC).setIdNumber(VOTER).setIdType("VI").setCommodity(commodity)
                .setYieldLimit(quintals).setSeasonId("KH2024");
    }

    @Test
    public void landYieldAndImageRowsStayOnePerKey() throws Exception {
        DatabaseUtils.insertOrUpdateFarmerLandDetails(app, land("555", 2.0));
        // the farmer's TAC id reaches its land (SyncFarmRegDataTask); the server's copy (9053) updates it
        DatabaseUtils.updateFarmerIdInLandDetails(app, TAC, "VI", VOTER);
        ModelLandDetails sent = land("555", 2.5).setFarmerId(TAC);
        sent.setSynced(true);
        DatabaseUtils.insertOrUpdateFarmerLandDetails(app, sent);
        DatabaseUtils.insertOrUpdateFarmerLandDetails(app, land("556", 1.0).setFarmerId(TAC));
        ArrayList<ModelLandDetails> lands = DatabaseUtils.getFarmerLandDetails(app, VOTER, "VI", TAC);
        assertEquals(2, lands.size());
        ModelLandDetails first = lands.get(0).getSurveyNo().equals("555") ? lands.get(0) : lands.get(1);
        assertEquals(2.5, first.getArea(), 0.001);
        assertTrue(first.isSynced());
        // the same survey number in another season is another record
        assertTrue(DatabaseUtils.isSurveyAlreadyExistInLandRecord(app, land("555", 1.0).setFarmerId(TAC)));
        assertFalse(DatabaseUtils.isSurveyAlreadyExistInLandRecord(app, land("555", 1.0).setFarmerId(TAC).setSeasonId("RB2025")));

        DatabaseUtils.insertOrUpdateLandPendingDetails(app, land("701", 1.0).setFarmerId(TAC));
        DatabaseUtils.insertOrUpdateLandPendingDetails(app, land("701", 1.5).setFarmerId(TAC));
        assertEquals(1, DatabaseUtils.getpendingLandDetails(app, TAC).size());
        assertEquals(1.5, DatabaseUtils.getpendingLandDetails(app, TAC).get(0).getArea(), 0.001);

        // a yield limit per commodity: saved, then modified (9060, 9061); one held for approval
        DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(app, limit("PADDY", 25));
        DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(app, limit("PADDY", 40).setModified(true));
        DatabaseUtils.insertOrUpdateSavedFarmerYieldInputDetails(app, limit("MAIZE", 10));
        ArrayList<ModelFarmerLandYieldLimit> limits = DatabaseUtils.getFarmerYeildDetails(app, null, null, TAC);
        assertEquals(2, limits.size());
        for (ModelFarmerLandYieldLimit l : limits) {
            assertEquals(l.getCommodity(), l.getCommodity().equals("PADDY") ? 40 : 10, l.getYieldLimit(), 0.001);
        }
        DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(app, limit("PADDY", 150));
        DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(app, limit("PADDY", 160));
        assertEquals(1, DatabaseUtils.getPendingFarmerYeildDetails(app, TAC).size());
        assertEquals(160, DatabaseUtils.getPendingFarmerYeildDetails(app, TAC).get(0).getYieldLimit(), 0.001);

        // an image file: captured, then uploaded; storing it again keeps one row
        ModelLandImageItem photo = new ModelLandImageItem(TAC, "PADDY", "555", "KH2024", "M", "/images/land_555_1.jpg", "2024-11-03 10:00:00", false);
        DatabaseUtils.insertOrUpdateFarmerImageItem(app, photo);
        assertEquals(1, DatabaseUtils.getFarmerUnsyncedImagesByType(app, TAC, "M").size());
        photo.setSynced(true);
        DatabaseUtils.updateFarmerImageItem(app, photo);
        DatabaseUtils.insertOrUpdateFarmerImageItem(app, photo);
        assertTrue(DatabaseUtils.getFarmerUnsyncedImagesByType(app, TAC, "M").isEmpty());
        assertEquals(1, count("FarmerLandImageDetails"));
    }

    /** A QR code of a lot as the bag scanner stores it. */
    private static ModelQR qr(String code, String status, String sync) {
        ModelQR qr = new ModelQR();
        qr.setQrtxt(code);
        qr.setLotRefNo("L9001");
        qr.setCommodity("PADDYC");
        qr.setSeason("KH2024");
        qr.setMarket("PC001");
        qr.setIsSync(sync);
        qr.setStatus(status);
        return qr;
    }

    @Test
    public void lotQrAndScheduleRowsStayOnePerKey() throws Exception {
        // a new lot entered (9074), then its assaying from the server's reply, which carries only that
        ModelNewLot lot = new ModelNewLot();
        lot.setLotReferenceNumber("NL1001");
        lot.setFarmerName("SUNITA PAWAR");
        lot.setFarmerId(TAC);
        lot.setCommodity("PADDYA");
        lot.setLotStatus("PENDING");
        DatabaseUtils.insertOrUpdateNewLotDetails(app, lot, "SCREEN");
        ModelNewLot assayed = new ModelNewLot();
        assayed.setLotReferenceNumber("NL1001");
        assayed.setLotAssayingStatus("A");
        DatabaseUtils.insertOrUpdateNewLotDetails(app, assayed, "TXNS");
        assertEquals(1, DatabaseUtils.getAllNewLots(app, "").size());
        ModelNewLot stored = DatabaseUtils.getAllNewLots(app, "").get(0);
        assertEquals("A", stored.getLotAssayingStatus());
        assertEquals("SUNITA PAWAR", stored.getFarmerName());
        assertEquals("PENDING", stored.getLotStatus());

        // a bag code scanned, then synced; a second code is another row
        DatabaseUtils.insertOrUpdateQRDetails(app, qr("100000000000001", "SUCCESS", "N"));
        DatabaseUtils.insertOrUpdateQRDetails(app, qr("100000000000001", "SUCCESS", "Y"));
        DatabaseUtils.insertOrUpdateQRDetails(app, qr("100000000000002", "SUCCESS", "N"));
        assertEquals(2, DatabaseUtils.getQRDetailsofParticularLot(app, "L9001", "KH2024", "PADDYC", "PC001").size());
        assertEquals(1, DatabaseUtils.getQRDetailsNonSyncofParticularLot(app, "L9001", "KH2024", "PADDYC", "PC001").size());

        // a farmer scheduled, then rescheduled for the same commodity and season (1085)
        DatabaseUtils.insertorUpdateSchedulingDetails(app, schedule("2024-11-10"));
        DatabaseUtils.insertorUpdateSchedulingDetails(app, schedule("2024-11-12"));
        assertEquals(1, DatabaseUtils.getSchedulingDetails(app, "PADDY", "KH2024").size());
        assertEquals("2024-11-12", DatabaseUtils.getSchedulingDetails(app, "PADDY", "KH2024").get(0).getScheduledDate());
    }

    /** A 1085 reply as GenerateScheduleDecoder hands it over: the farmer scheduled on this day. */
    private static ModelFarmerScheduling schedule(String day) {
        ModelFarmerScheduling reply = new ModelFarmerScheduling("PADDY", "KH2024");
        reply.setViewSchedulingList(new ArrayList<>(Arrays.asList(
                new ModelFarmerScheduling(TAC, "SUNITA PAWAR", "PADDY", "KH2024", "PC001", day, "SCHEDULED"))));
        return reply;
    }

    /** The list, sorted. */
    private static ArrayList<String> sorted(ArrayList<String> list) {
        list.sort(null);
        return list;
    }
}
