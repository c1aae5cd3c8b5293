/*
 * Exercises the app's QR and gunny-bag screens against the server and a captured label printer.
 * Server data is built through the app's own Retrofit client, QRRetrofitClient with
 * QRAPIInterface, so the screens read it as they would codes sent by another device of the centre.
 * Camera input is simulated by cameraReads, which takes the scanner activity's barcodeDetector by
 * reflection and hands its processor one QR barcode. Printed labels are checked by decoding their
 * bitmaps back to text with ZXing in readLabel, and PrintedJobs is cleared before each test so job
 * counts start at zero.
 */
package com.fenvivio.msp.pc.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.AddQRCodeDataActivity;
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.activities.ScannerView;
import com.fenvivio.msp.pc.activities.ViewQRDataActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.lots.LotTestBase;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.qr.activities.AvailableGunnyBagsActivity;
import com.fenvivio.msp.pc.qr.activities.BulkQRCodeGeneratorActivity;
import com.fenvivio.msp.pc.qr.activities.DispatchedGunnyBagsActivity;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.qr.activities.NoOfGunnyBagActivity;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.activities.ScannedGunnyBagsInventoryActivity;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.printer.PrintedJobs;
import stubs.server.StandInServer;

/**
 * QR code and gunny bag jobs against the stand-in server and the stand-in label printer: bag
 * codes scanned and verified for a lot (qrScanApi), a lot's codes from the server and on the
 * device, bulk labels (tile 31), the scanner (tile 30) with a code's details and reprint, and the
 * scanned gunny-bag inventory (tile 32).
 */
public class QrJobsTest extends LotTestBase {

    /**
     * Fifteen-digit numeric codes, the shape the scan screen accepts: it rejects a code with a
     * letter and one of thirteen digits.
     */
    private static final String CODE_1 = "100000000000001";
    private static final String CODE_2 = "100000000000002";
    private static final String CODE_3 = "100000000000003";
    private static final String CODE_4 = "100000000000004";

    @Before
    public void noLabelsPrintedYet() {
        // Runs before every test, so PrintedJobs.all() and last() see only labels printed by that
        // test.
        PrintedJobs.clear();
    }

    /** Opens a menu tile and waits for its screen. */
    private <T extends Activity> T openTile(int label, Class<T> screen) {
        // Returns the started screen, typed, so callers such as cameraReads can work on it
        // directly.
        clickText(app.getString(label));
        return waitFor(screen);
    }

    /**
     * What the server holds before the test: lot L0001 of the centre with two bag codes scanned,
     * the second loaded onto dispatch D0001, as another device of the centre sent them.
     */
    private void serverHoldsScannedBags() throws Exception {
        // Dispatch D0001 lists only CODE_2, so of the lot's two scanned bags one counts as
        // dispatched and one as available.
        server.addCollectedLot(OPERATOR, "L0001", "PADDYC", 2, 1.0);
        serverHoldsLotCodes("L0001", CODE_1, CODE_2);
        QRAPIInterface api = QRRetrofitClient.getClient(app).create(QRAPIInterface.class);
        LotQRModel dispatch = new LotQRModel();
        dispatch.setDispatchId("D0001");
        dispatch.setCommodity("PADDYC");
        dispatch.setDispatchQRCode(new ArrayList<>(Arrays.asList(CODE_2)));
        // A response code other than "200" fails the setup here instead of surfacing later as a
        // wrong screen.
        assertEquals("200", api.syncDispatchQRCodeDetails(dispatch).execute().body().getResponseCode());
    }

    /** Bag codes of a lot the server holds, as the lot's device synced them (lotWiseQRGenerated). */
    private void serverHoldsLotCodes(String lotId, String... codes) throws Exception {
        // State, market, season and commodity are filled alongside the lot reference; the codes
        // are copied into a mutable list.
        LotQRModel lot = new LotQRModel();
        lot.setStateCode("27");
        lot.setMarketCode("PC001");
        lot.setLotRefNo(lotId);
        lot.setSeasonId("KH2024");
        lot.setCommodity("PADDYC");
        lot.setLotQRCode(new ArrayList<>(Arrays.asList(codes)));
        QRAPIInterface api = QRRetrofitClient.getClient(app).create(QRAPIInterface.class);
        assertEquals("200", api.sendQRData(lot).execute().body().getResponseCode());
    }

    /**
     * The camera's part: the scanner's barcode detector hands its processor a frame with this
     * code, as the camera source does when it reads one.
     */
    @SuppressWarnings("unchecked")
    static void cameraReads(Activity scanner, String code) throws Exception {
        // getDeclaredField looks only at the class itself, so the scanner activity must declare
        // barcodeDetector directly, not inherit it.
        Field detectorField = scanner.getClass().getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Detector<Barcode> detector = (Detector<Barcode>) detectorField.get(scanner);
        Detector.Processor<Barcode> processor = null;
        // The processor is found by type among Detector's own fields, not by name; if more than
        // one field matched, the last one would be used.
        for (Field f : Detector.class.getDeclaredFields()) {
            if (Detector.Processor.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        // Only format, rawValue and displayValue are set on the fake barcode.
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = code;
        barcode.displayValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // The processor is called directly on the test thread with a one-item detection set, with
        // no camera source running.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
    }

    /** The text a printed QR label holds, read back from its image. */
    static String readLabel(Bitmap label) throws Exception {
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource takes; a 200×200 label gives 40000 ints.
        int[] pixels = new int[label.getWidth() * label.getHeight()];
        label.getPixels(pixels, 0, label.getWidth(), 0, 0, label.getWidth(), label.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(label.getWidth(), label.getHeight(), pixels))),
                // a label is the code alone; without this hint about one code in a hundred is missed
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void bagCodesAreScannedAndVerifiedForALot() throws Exception {
        // CODE_1 is already on the server for L0001, so scanning it below must be refused as in
        // use.
        serverHoldsLotCodes("L0001", CODE_1);
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        fillLot("PADDYA", "2", "1", "15", "1", "2", "Good");
        click(R.id.btnScanQr);
        answerDialog("Please verify that the number of bags entered is correct", "Yes");
        LotQrScanActivity scan = waitFor(LotQrScanActivity.class);
        // The bag count of 2 typed on the lot form is carried into the scan screen.
        assertEquals("2", text(R.id.edtNoOfBags));

        // Format errors appear in txtQR without a dialog; a code the server knows gets a dialog
        // naming its lot; a new code is accepted and counted.
        cameraReads(scan, "10000000000000A");
        assertEquals("QR code should be numeric.", text(R.id.txtQR));
        cameraReads(scan, "1000000000000");
        assertEquals("QR code should be 15 digit.", text(R.id.txtQR));
        cameraReads(scan, CODE_1);
        answerDialog("QR code " + CODE_1 + " is already used for lot L0001", "OK");
        cameraReads(scan, CODE_3);
        answerDialog("QR code " + CODE_3 + " can be used", "OK");
        assertEquals("1", text(R.id.edtBagScanned));
        // A second scan of an accepted code is stopped with an inline message, without a dialog.
        cameraReads(scan, CODE_3);
        assertEquals("QR already scanned.", text(R.id.txtQR));
        // The second accepted code matches the two bags entered, which sends the scan screen back
        // to the lot form.
        cameraReads(scan, CODE_4);
        answerDialog("QR code " + CODE_4 + " can be used", "OK");

        // both bags verified: the codes go back to the lot, whose bag count is now fixed
        waitFor(LotCollectionActivity.class);
        check("bag count locked", !view(R.id.layout_create_gate_entry_edt_no_of_bags).isEnabled()
                && view(R.id.btnGenerateQr).getVisibility() == View.INVISIBLE);
        click(R.id.layout_create_gate_entry_btn_submit);
        okDialog("Lot submitted successfully.");
        // The lot is submitted first and its QR codes are synced after it.
        waitForDialog("QR Sync successfully");
    }

    @Test
    public void bagCodeVerificationFailureIsShownAndScanningGoesOn() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        fillLot("PADDYA", "2", "1", "15", "1", "2", "Good");
        click(R.id.btnScanQr);
        answerDialog("Please verify that the number of bags entered is correct", "Yes");
        LotQrScanActivity scan = waitFor(LotQrScanActivity.class);

        // the server cannot be reached while a code is verified
        StandInServer.stop();
        cameraReads(scan, CODE_3);
        answerDialog("QR verification failed. Please try again.", "OK");
        cameraReads(scan, "1000000000000");
        assertEquals("QR code should be 15 digit.", text(R.id.txtQR));
    }

    @Test
    public void lotCodesFromTheServerAndTheDevice() throws Exception {
        // The server holds lot L9001 with both codes, and the device holds the same two codes
        // below, so the server-side and device-side views can both list them.
        server.addFarmerLot(OPERATOR, "L9001", "PADDYC", 2, 1, FARMER_ID, "COMPLETED");
        serverHoldsLotCodes("L9001", CODE_1, CODE_2);
        registerAndLogin();
        farmerOnDevice();
        // codes attached to the lot earlier on this device (the master data asks for QR codes at PC001)
        for (String code : Arrays.asList(CODE_1, CODE_2)) {
            // Each ModelQR links a code to L9001 with its commodity, season, market and farmer,
            // stored through insertOrUpdateQRDetails.
            ModelQR qr = new ModelQR();
            qr.setQrtxt(code);
            qr.setLotRefNo("L9001");
            qr.setCommodity("PADDYC");
            qr.setSeason("KH2024");
            qr.setMarket("PC001");
            qr.setFarmerTac(FARMER_ID);
            qr.setIsSync("Y");
            qr.setStatus("SUCCESS");
            qr.setQrType("S");
            DatabaseUtils.insertOrUpdateQRDetails(app, qr);
        }
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_lots));
        waitUntil("the lots of 1084 VL", () -> itemTexts().contains("L9001"));
        clickText("L9001");
        waitFor(LotCollectionActivity.class);

        // btnViewQRData lists the lot's codes as returned by the server.
        click(R.id.btnViewQRData);
        waitFor(LotViewQRDataActivity.class);
        waitUntil("the lot's codes from the server", () -> itemTexts().containsAll(Arrays.asList(CODE_1, CODE_2)));
        clickText(CODE_2);
        waitFor(QRCodeDetailsActivity.class);
        waitUntil("the code's details", () -> "L9001".equals(text(R.id.edt_LotId)));
        assertEquals(FARMER_ID, text(R.id.edt_Farmer_Id));
        // Two finishes close the code details and then the server code list, returning to the lot
        // form for the device-side button.
        current().finish();
        idle();
        current().finish();
        idle();

        check("View QR shown", view(R.id.layout_create_gate_entry_btn_view_qr).isShown());
        click(R.id.layout_create_gate_entry_btn_view_qr);
        // ViewQRDataActivity lists the codes stored on the device for the lot.
        waitFor(ViewQRDataActivity.class);
        List<String> rows = itemTexts();
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(CODE_1, CODE_2)));
    }

    @Test
    public void seriesOfCodesIsAttachedToALot() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        // Three bags, so the series started at 200000000000001 covers 200000000000001 to
        // 200000000000003, three rows in all.
        fillLot("PADDYA", "3", "1.5", "15", "1", "2", "Good");
        String lotId = text(R.id.layout_create_gate_entry_edt_lot_id);
        check("QR attach shown for PC001", view(R.id.layout_create_gate_entry_btn_qr).isShown());
        click(R.id.layout_create_gate_entry_btn_qr);
        waitFor(AddQRCodeDataActivity.class);
        // the screen ignores a tap within a second of the last one
        click(R.id.layout_box_details_btn_series);
        // Advancing the main looper clock by one second gets past the tap guard before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(R.id.layout_box_details_edt_remaining_scan, "200000000000001");
        click(R.id.layout_qr_fetch_series);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.layout_box_details_btn_sync);
        // The lot submit dialog comes first, then the QR send dialog.
        okDialog("Lot submitted successfully.");
        okDialog("QR Send Successfully");
        assertEquals(3, DatabaseUtils.getQRDetailsSyncofParticularLot(app, lotId, "KH2024", "PADDYA", "PC001").size());

        // the last code of the series is on the server, with its own lot
        backToMenu();
        // Scanning the series' last code, 200000000000003, must show the new lot, proving the
        // whole series reached the server.
        cameraReads(openTile(R.string.str_menu_screen_en_lbl_qr_code_scanner, ScannerView.class), "200000000000003");
        waitFor(QRCodeDetailsActivity.class);
        waitUntil("the code's lot", () -> lotId.equals(text(R.id.edt_LotId)));
    }

    @Test
    public void lotTheServerRefusesLeavesTheQrScreenFree() throws Exception {
        registerAndLogin();
        farmerOnDevice();
        openLotCollection();
        // more than the farmer's daily limit of PADDYA (50)
        fillLot("PADDYA", "120", "60", "15", "1", "2", "Good");
        click(R.id.layout_create_gate_entry_btn_qr);
        waitFor(AddQRCodeDataActivity.class);
        click(R.id.layout_box_details_btn_series);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(R.id.layout_box_details_edt_remaining_scan, "200000000000001");
        click(R.id.layout_qr_fetch_series);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.layout_box_details_btn_sync);
        okDialog("Daily limit of 50 for the farmer is exhausted");
        // After the refusal is dismissed no dialog may still be showing; the message names the
        // wait spinner that would otherwise stay up.
        assertTrue("the wait spinner is still up", shownDialogs().isEmpty());
    }

    @Test
    public void bulkQrLabelsArePrinted() throws Exception {
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_bulk_qr_code_generator, BulkQRCodeGeneratorActivity.class);
        assertEquals("PC001", text(R.id.layout_edt_qr_code_center_code));
        type(R.id.layout_edt_qr_code_no_of_qr, "3");
        click(R.id.btn_print);
        // Each label is its own job, so three codes give three jobs.
        waitUntil("three labels", () -> PrintedJobs.all().size() == 3);
        List<String> codes = new ArrayList<>();
        for (PrintedJobs.Job job : PrintedJobs.all()) {
            assertEquals("1:/dev/bus/usb/001/002", job.device); // the USB label printer Print connected
            // Each job carries one image, which is decoded back to its code.
            assertEquals(1, job.images.size());
            codes.add(readLabel(job.images.get(0)));
        }
        // Only the first code is checked for digits only, and three distinct codes show no label
        // was printed twice.
        assertTrue(codes.toString(), codes.get(0).matches("[0-9]+") && codes.stream().distinct().count() == 3);

        // a second batch from a new screen: the closed one prints nothing more
        backToMenu();
        openTile(R.string.str_menu_screen_en_lbl_bulk_qr_code_generator, BulkQRCodeGeneratorActivity.class);
        type(R.id.layout_edt_qr_code_no_of_qr, "2");
        click(R.id.btn_print);
        // Counted right after the tap: 3 earlier jobs plus 2 new gives 5.
        assertEquals(5, PrintedJobs.all().size());
    }

    @Test
    public void bulkQrLabelsWithNoCountAsked() throws Exception {
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_bulk_qr_code_generator, BulkQRCodeGeneratorActivity.class);
        click(R.id.btn_print);
        // With no count typed, printing is refused with a dialog and nothing is printed.
        answerDialog("Enter a valid number of QR codes.", "OK");
        assertTrue(PrintedJobs.all().isEmpty());
    }

    @Test
    public void scannedCodeOpensItsDetailsAndReprints() throws Exception {
        // The server gets lot L0001 and its codes before login, so the scanner finds them on the
        // first read.
        serverHoldsScannedBags();
        registerAndLogin();
        ScannerView scanner = openTile(R.string.str_menu_screen_en_lbl_qr_code_scanner, ScannerView.class);
        cameraReads(scanner, CODE_1);
        waitFor(QRCodeDetailsActivity.class);
        waitUntil("the code's lot", () -> "L0001".equals(text(R.id.edt_LotId)));
        assertEquals(CODE_1, text(R.id.edt_QrCode));
        assertEquals("PADDYC", text(R.id.edt_Commodity));
        assertEquals("2", text(R.id.edt_TotalBags));
        // Commodity, bag count and centre name come from the server's data for the code's lot.
        assertEquals("Riverside Procurement Centre", text(R.id.edt_CenterName));

        // no label printer connected yet in this run
        click(R.id.btnPrint);
        // Before any printer is connected in this run, reprint reports that no device is connected
        // and prints nothing.
        answerDialog("Device not Connected", "OK");
        assertTrue(PrintedJobs.all().isEmpty());
        // once the printer is connected (by the bulk label screen), the label is printed again
        backToMenu();
        openTile(R.string.str_menu_screen_en_lbl_bulk_qr_code_generator, BulkQRCodeGeneratorActivity.class);
        type(R.id.layout_edt_qr_code_no_of_qr, "1");
        click(R.id.btn_print);
        // The bulk print is job 1, so after reprint there are 2 jobs and the last decodes back to
        // CODE_1.
        waitUntil("the bulk label", () -> PrintedJobs.all().size() == 1);
        backToMenu();
        cameraReads(openTile(R.string.str_menu_screen_en_lbl_qr_code_scanner, ScannerView.class), CODE_1);
        waitFor(QRCodeDetailsActivity.class);
        waitUntil("the code's lot", () -> "L0001".equals(text(R.id.edt_LotId)));
        click(R.id.btnPrint);
        assertEquals(2, PrintedJobs.all().size());
        assertEquals(CODE_1, readLabel(PrintedJobs.last().images.get(0)));
    }

    @Test
    public void scannerCameraStartsOnceThePermissionIsAllowed() throws Exception {
        // Registers one camera with the Robolectric camera shadow so the scanner has a camera to
        // open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Only create runs here, so the surface holder can be swapped before the activity starts.
        ActivityController<ScannerView> scanner = Robolectric.buildActivity(ScannerView.class).create();
        // a live surface: Robolectric's own holder has none
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        // The private holder field of ShadowSurfaceView is replaced by reflection with the holder
        // that returns a live surface.
        Field holderField = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
        holderField.setAccessible(true);
        holderField.set(shadowOf((SurfaceView) scanner.get().findViewById(R.id.surfaceView)), holder);
        scanner.start().postCreate(null).resume().visible();
        // The callbacks are copied to a new list before calling them, so a callback that adds or
        // removes callbacks cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The scanner must ask for the CAMERA permission first, before the camera is started.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner.get()).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission dialog pauses the scanner; the user allows and it resumes, its surface alive
        scanner.pause();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scanner.resume();
        // cameraSource is read by reflection; a non-null preview size is taken to mean the source
        // has been started.
        Field sourceField = ScannerView.class.getDeclaredField("cameraSource");
        sourceField.setAccessible(true);
        assertTrue("the camera is not started", ((CameraSource) sourceField.get(scanner.get())).getPreviewSize() != null);
        // The full teardown stops the camera source before the test ends.
        scanner.pause().stop().destroy();
    }

    @Test
    public void unknownCodeShowsNoDetails() throws Exception {
        registerAndLogin();
        // A well-formed fifteen-digit code that the server does not know.
        cameraReads(openTile(R.string.str_menu_screen_en_lbl_qr_code_scanner, ScannerView.class), "999999999999999");
        waitFor(QRCodeDetailsActivity.class);
        answerDialog("QR code 999999999999999 not found", "OK");
        // The details screen shows its no-data view and hides its content.
        assertEquals(View.VISIBLE, view(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, view(R.id.rlContent).getVisibility());
    }

    @Test
    public void scannedGunnyBagInventoryCountsAndLists() throws Exception {
        serverHoldsScannedBags();
        registerAndLogin();
        openTile(R.string.str_menu_screen_en_lbl_scanned_gunny_bag_inventory, ScannedGunnyBagsInventoryActivity.class);
        // From serverHoldsScannedBags: 2 scanned bags, 1 on dispatch D0001 and 1 still available.
        waitUntil("the commodity row", () -> screenTexts().contains("PADDYC"));
        assertEquals("2", text(R.id.layout_gate_entry_list_item_no_of_bags));
        assertEquals("1", text(R.id.layout_gate_entry_list_item_dispatched_bags));
        assertEquals("1", text(R.id.layout_gate_entry_list_item_available_bags));

        click(R.id.layout_gate_entry_list_item_no_of_bags);
        waitFor(NoOfGunnyBagActivity.class);
        waitUntil("both bags", () -> screenTexts().containsAll(Arrays.asList(CODE_1, CODE_2)));
        // Each sub-list is finished to get back to the inventory row before the next count is
        // tapped.
        current().finish();
        idle();
        click(R.id.layout_gate_entry_list_item_available_bags);
        waitFor(AvailableGunnyBagsActivity.class);
        waitUntil("the bag not dispatched", () -> screenTexts().contains(CODE_1));
        // CODE_2 went on dispatch, so the available list must not show it.
        assertTrue(!screenTexts().contains(CODE_2));
        current().finish();
        idle();
        click(R.id.layout_gate_entry_list_item_dispatched_bags);
        waitFor(DispatchedGunnyBagsActivity.class);
        waitUntil("the dispatched bag", () -> screenTexts().contains(CODE_2));
        // A dispatched code opens the same details screen as the scanner and shows its lot L0001.
        clickText(CODE_2);
        waitFor(QRCodeDetailsActivity.class);
        waitUntil("the dispatched code's lot", () -> "L0001".equals(text(R.id.edt_LotId)));
    }
}
