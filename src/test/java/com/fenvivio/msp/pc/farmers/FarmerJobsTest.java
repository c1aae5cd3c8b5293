/*
 * Drives the farmer screens end to end from the menu, with each test starting at registerAndLogin
 * and moving through registration, bank details, fetch, listing, modification, images and the
 * gallery using the FarmerTestBase helpers. Every step is a tap or typed text followed by waitFor,
 * waitUntil or answerDialog, so the calls must follow the order in which screens and dialogs
 * appear. State passes between steps only through the app's database, preferences and files, which
 * the tests read back with DatabaseUtils to check what was stored and whether it is marked synced.
 * onAnotherDevice deletes that local state partway through a test, so later checks see only what
 * the server sent back.
 */
package com.fenvivio.msp.pc.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerBankModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.GalleryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerBankDetailsActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerImages;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Farmer jobs from the menu against the stand-in server: registration with a live photo (9051)
 * and its bank details (IFSC 9059, 9052), the 901 answer for a known ID proof, fetching a farmer
 * (9058), the farmer list and a modification (9054), bank details completed later or modified
 * (9055), the farmer's images (S3, 9050), the photo gallery (S3), and the input they refuse.
 */
public class FarmerJobsTest extends FarmerTestBase {

    @Test
    public void registerFarmerFromTheMenuAndSyncIt() throws Exception {
        registerAndLogin();
        // registerFarmer takes the live photo by default, waits for a dialog showing the reply
        // text, then reads the farmer back by its hashed Aadhaar and document type "AD".
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");

        assertTrue(farmer.isSynced());
        // The assertion message is the id itself, so a failure shows the blank or whitespace-only
        // id that came back.
        assertTrue(farmer.getFarmerTacId(), farmer.getFarmerTacId().trim().length() > 0);
        assertEquals("9876543210", farmer.getMobileNumber());
        // Only the last group of AADHAAR, 0124, stays readable in the stored document; the first
        // eight of its twelve digits are masked with X.
        assertEquals("XXXXXXXX0124", farmer.getSemiMaskDoc());
        assertNotNull(farmer.getProfImgPath());

        // Registration goes on with the bank details: IFSC lookup (9059), then Submit (9052).
        clickDialogButton("OK");
        // enterBankDetails uses the farmer's first name as the account name and waits for the IFSC
        // lookup to fill the bank name before it submits. It then reads the bank row back by the
        // farmer's id.
        ModelBankDetails bank = enterBankDetails(farmer, "12345678901", "SBIN0000001");
        assertTrue(bank.isSynced());
        assertEquals("12345678901", bank.getAccNo());
        // The account number comes back exactly as typed, all eleven digits, while the bank name
        // is the one the server returned for SBIN0000001.
        assertEquals("STATE BANK", bank.getBankName());
    }

    /**
     * Each Save here shows one error dialog, which is answered before the one field is corrected
     * and saved again: blank first name, then a short mobile number, an Aadhaar that fails its
     * check, and a short pincode.
     */
    @Test
    public void wrongInputIsRefusedBeforeAnythingIsStoredOrSent() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_first_nm), "OK");
        type(R.id.layout_farmer_reg_edt_first_nm, "RAMESH PATIL");
        // Five digits are refused for length; the next step types all ten.
        type(R.id.layout_farmer_reg_edt_mob_no, "98765");
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len), "OK");
        type(R.id.layout_farmer_reg_edt_mob_no, "9876543210");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_gender, "Male");
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        type(R.id.layout_aadhar_card_01, "2345");
        type(R.id.layout_aadhar_card_02, "6789");
        // 2345 6789 0123 fails the Aadhaar check; changing only the last group to 0124 gives
        // AADHAAR, which passes.
        type(R.id.layout_aadhar_card_03, "0123");
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_invalid_aadhar), "OK");
        type(R.id.layout_aadhar_card_03, "0124");
        // Four digits fail the pincode length check; the full six-digit 411001 is typed
        // afterwards.
        type(R.id.layout_farmer_reg_edt_pincode, "4110");
        click(R.id.layout_farmer_reg_btn_save);
        answerDialog(app.getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len), "OK");
        // None of the refusals stored anything, so getAllFarmers returns no farmer at all.
        assertTrue(DatabaseUtils.getAllFarmers(app, "", false).isEmpty());

        // A bank the server does not know is answered with its message.
        type(R.id.layout_farmer_reg_edt_pincode, "411001");
        // The pincode lookup fills the taluka asynchronously, so the next step polls until that
        // field is no longer empty.
        click(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        waitUntil("the taluka of the pincode", () -> !text(R.id.layout_farmer_reg_edt_tal).isEmpty());
        type(R.id.layout_farmer_reg_edt_vtc, "AMBEWADI");
        type(R.id.layout_farmer_reg_edt_addr, "NEAR TEMPLE");
        click(R.id.layout_farmer_reg_btn_save);
        // Save stores the farmer on the device and shows its saved dialog; nothing is synced at
        // this point.
        answerDialog(app.getString(R.string.str_farmer_registration_en_alrt_saved_successfully), "OK");
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(PendingFarmerBankDetailsActivity.class);
        // The IFSC is typed only for the lookup, and the server's refusal names the code that was
        // sent.
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code, "ABCD0123456");
        click(R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn);
        answerDialog("IFSC code ABCD0123456 not found", "OK");
        // backToMenu sends Back to each screen until the menu is on top.
        backToMenu();

        // The same ID proof a second time is refused on the device; a fetch needs a number, and
        // an unknown farmer id is answered by the server.
        clickText(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration));
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_farmer_reg_btn_manual_reg);
        type(R.id.layout_farmer_reg_edt_first_nm, "R PATIL");
        type(R.id.layout_farmer_reg_edt_mob_no, "9123456789");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_gender, "Male");
        pickSpinnerItem(R.id.spn_doc_type, "Aadhaar card");
        type(R.id.layout_aadhar_card_01, "2345");
        type(R.id.layout_aadhar_card_02, "6789");
        type(R.id.layout_aadhar_card_03, "0124");
        type(R.id.layout_farmer_reg_edt_pincode, "411001");
        click(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        waitUntil("the taluka of the pincode", () -> !text(R.id.layout_farmer_reg_edt_tal).isEmpty());
        type(R.id.layout_farmer_reg_edt_vtc, "AMBEWADI");
        type(R.id.layout_farmer_reg_edt_addr, "MAIN ROAD");
        click(R.id.layout_farmer_reg_btn_save);
        // The same Aadhaar as the farmer saved above, with another name and mobile number, is
        // refused, and the farmer count stays at one.
        answerDialog(app.getString(R.string.farm_reg_err_already_registered_en), "OK");
        assertEquals(1, DatabaseUtils.getAllFarmers(app, "", false).size());
        backToMenu();
        // A blank id is refused with the blank-document error from the app's own strings.
        fetchFarmer("");
        answerDialog(app.getString(R.string.err_doc_id_blank), "OK");
        backToMenu();
        // An id the server does not hold is answered with the server's text "Farmer not
        // registered".
        fetchFarmer("FTAC99999999");
        answerDialog("Farmer not registered", "OK");
    }

    /**
     * The second farmer is registered so that, once the device has been wiped, a fetch by id has a
     * farmer to find that the 901 reply did not already bring back.
     */
    @Test
    public void knownIdProofIsAnswered901AndAFarmerIsFetched() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration first = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        backToMenu();
        ModelFarmerRegistration second = registerFarmer(AADHAAR_2, "SURESH JADHAV", "9876543211", "registered successfully");
        // The database, preferences and app files are deleted and the app logs in again, so both
        // farmers now exist only on the server.
        onAnotherDevice();

        // The same Aadhaar typed again with other details: 901 with its bank status, and the
        // farmer the server holds is stored and shown.
        registerFarmer(AADHAAR, "R PATIL", "9123456789", "NOT REGISTERED");
        // The farmer stored from the 901 reply is looked up by the id given at the first
        // registration. It carries the server's name RAMESH PATIL, not the typed R PATIL.
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, null, null, first.getFarmerTacId());
        assertNotNull(stored);
        assertTrue(stored.isSynced());
        assertEquals("RAMESH PATIL", stored.getFirstName());
        assertEquals("RAMESH PATIL", text(R.id.layout_farmer_reg_edt_first_nm));
        // The farmer on screen came from the server, and its Sync button is no longer shown.
        assertFalse(view(R.id.layout_farmer_reg_btn_sync).isShown());

        // Fetch by farmer id (9058): the farmer and its record are stored and shown.
        clickDialogButton("OK");
        backToMenu();
        fetchFarmer(second.getFarmerTacId());
        // The fetch finishes asynchronously, so the test polls the first-name field rather than
        // reading it at once.
        waitUntil("the fetched farmer", () -> "SURESH JADHAV".equals(text(R.id.layout_farmer_reg_edt_first_nm)));
        assertEquals("9876543211", DatabaseUtils.getFarmerFromDB(app, null, null, second.getFarmerTacId()).getMobileNumber());
    }

    @Test
    public void farmersAreListedSearchedAndOneIsModified() throws Exception {
        registerAndLogin();
        registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        backToMenu();
        // Suresh, without a photo: a wrong check digit is refused, the right one registers him.
        String invalid = app.getString(R.string.str_farmer_registration_en_lbl_err_invalid_aadhar);
        // With livePhoto false, no photo is taken. The returned farmer is ignored because the
        // lookup ran while the form was still refused.
        registerFarmer("789034561238", "SURESH JADHAV", "9876543211", invalid, false);
        // This dismisses the check-digit error that registerFarmer waited for.
        answerDialog(invalid, "OK");
        // Only the last group is retyped, from 1238 to 1236, which turns the number into
        // 789034561236.
        type(R.id.layout_aadhar_card_03, "1236");
        // Sync is tapped on the same form that was just corrected, without going back through the
        // menu.
        click(R.id.layout_farmer_reg_btn_sync);
        answerDialog("registered successfully", "OK");
        // The farmer is found the same way registerFarmer finds one: by the hashed Aadhaar and
        // document type AD.
        ModelFarmerRegistration suresh = DatabaseUtils.getFarmerFromDB(app, Utils.getHashedText(app, "789034561236"), "AD", null);
        backToMenu();

        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmers));
        waitFor(ViewFarmerActivity.class);
        // The list fills asynchronously, so both names are polled together before the search.
        waitUntil("both farmers", () -> itemTexts().contains("RAMESH PATIL") && itemTexts().contains("SURESH JADHAV"));
        ((SearchView) view(R.id.layout_vehicle_list_title_bar_img_search)).setQuery("SURESH", true);
        // The test waits for Ramesh to drop out rather than for Suresh to appear, because Suresh
        // was already listed before the query.
        waitUntil("the search result", () -> !itemTexts().contains("RAMESH PATIL"));
        assertTrue(itemTexts().contains("SURESH JADHAV"));

        // A synced farmer opens read-only; Modify leads to the modification screen.
        clickText("SURESH JADHAV");
        waitFor(FarmerRegistrationActivity.class);
        // The disabled first-name field is what shows the synced farmer opened read-only.
        assertFalse(view(R.id.layout_farmer_reg_edt_first_nm).isEnabled());
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        type(R.id.layout_farmer_reg_edt_addr, "NEAR SCHOOL");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_category, "General");

        // Sync: no profile photo goes up (Ramesh's was the last taken); the modification photo is asked for.
        syncModificationWithPhoto();
        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, null, null, suresh.getFarmerTacId());
        // The address typed on the modification screen is now stored and marked synced.
        assertEquals("NEAR SCHOOL", stored.getAddress());
        assertTrue(stored.isSynced());

        // The server kept his state and district (those of pincode 411001), and he still has no photo.
        onAnotherDevice();
        // After the device is wiped, only the server's copy can supply these values.
        fetchFarmer(suresh.getFarmerTacId());
        waitUntil("the fetched farmer", () -> "NEAR SCHOOL".equals(text(R.id.layout_farmer_reg_edt_addr)));
        ModelFarmerRegistration fetched = DatabaseUtils.getFarmerFromDB(app, null, null, suresh.getFarmerTacId());
        assertEquals("27", fetched.getState());
        assertEquals("2701", fetched.getDistrict());
        // The path is trimmed first, so whitespace also counts as no photo.
        assertTrue(fetched.getProfImgPath().trim().isEmpty());
    }

    /**
     * Save stores the bank details unsent, and Submit, reached later from the farmer list, sends
     * them.
     */
    @Test
    public void savedBankDetailsAreCompletedLater() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        waitFor(PendingFarmerBankDetailsActivity.class);
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_name, "RAMESH PATIL");
        // Six digits fail the account-length check on Save; the eleven-digit number is accepted.
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no, "123456");
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code, "SBIN0000001");
        click(R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn);
        waitUntil("the bank of the IFSC code", () -> !text(R.id.layout_farmer_additional_info_bank_det_req_edt_bank_nm).isEmpty());
        click(R.id.layout_farmer_additional_info_bank_det_req_btn_save);
        answerDialog(app.getString(R.string.str_farmer_bank_details_en_err_length_acc_no), "OK");
        type(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no, "12345678901");
        click(R.id.layout_farmer_additional_info_bank_det_req_btn_save);
        answerDialog(app.getString(R.string.str_farmer_bank_details_en_msg_data_save_success), "OK");
        // After Save the stored bank row exists but is not marked synced.
        assertFalse(DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId()).isSynced());
        backToMenu();

        // Later, from the farmer list: the saved details come back on the same screen and go out (9052).
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmers));
        // A synced farmer opens on the registration screen, whose bank details button leads back
        // to the unsent details.
        clickText("RAMESH PATIL");
        waitFor(FarmerRegistrationActivity.class);
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(PendingFarmerBankDetailsActivity.class);
        // The account number saved earlier is loaded back into the form.
        assertEquals("12345678901", text(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no));
        click(R.id.layout_farmer_additional_info_bank_det_req_btn_submit);
        answerDialog("Submitted Successfully", "OK");
        assertTrue(DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId()).isSynced());
        // Once the details are submitted, the account field is disabled.
        assertFalse(view(R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no).isEnabled());
    }

    /** Native graphics: the image grid decodes its pictures through content URIs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void farmerImagesAreTakenViewedAndUploaded() throws Exception {
        registerAndLogin();
        // Without the live photo, the one image the grid counts later is the document photo taken
        // below.
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully", false);
        clickDialogButton("OK");
        // Back leaves the bank details screen that follows the registration and returns to the
        // farmer.
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);

        // A photo of the ID document from the options menu, then the farmer's images.
        clickOptionsMenu(R.id.menu_farm_reg_capture_img_new);
        // takeCameraPhoto writes a 64 by 48 JPEG to the file named in EXTRA_OUTPUT and returns
        // RESULT_OK to the screen that asked.
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        clickOptionsMenu(R.id.menu_farm_reg_capture_img_view);
        waitFor(ViewFarmerImages.class);
        GridView grid = view(R.id.layout_farmer_images_grid_view_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // performItemClick needs a view, so the adapter builds one for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        // The most recent outside intent is the one the tap sent: a view request for an image.
        Intent viewer = outsideIntents().get(outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());

        // Upload: the file to S3, its details to the server (9050).
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);
        // The upload sends the file and then its details, as the comment above says.
        clickOptionsMenu(R.id.menu_farm_reg_capture_img_upload);
        waitForDialog("submitted successfully");
        // No image of type "ID" is left unsynced for this farmer after the upload.
        assertTrue(DatabaseUtils.getFarmerUnsyncedImagesByType(app, farmer.getFarmerTacId(), "ID").isEmpty());
    }

    @Test
    public void galleryBringsFarmerPhotosFromS3AndOpensAFarmer() throws Exception {
        registerAndLogin();
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        // Wiping the device removes the live photo file, so the fetch restores the farmer but not
        // the picture.
        onAnotherDevice();
        fetchFarmer(farmer.getFarmerTacId());
        waitUntil("the fetched farmer", () -> "RAMESH PATIL".equals(text(R.id.layout_farmer_reg_edt_first_nm)));
        backToMenu();

        // Tile 28: the farmer's live photo is not on this device until the farmers page syncs.
        clickText(app.getString(R.string.str_menu_screen_en_lbl_view_farmer_photos));
        GalleryActivity gallery = waitFor(GalleryActivity.class);
        // The gallery's first fragment is taken as the farmers page, and its own views are
        // searched.
        View farmersPage = gallery.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView photos = farmersPage.findViewById(R.id.recycler_view);
        // Before the sync, the page shows its no-data view.
        assertTrue(isVisible(farmersPage.findViewById(R.id.llNoData)));
        farmersPage.findViewById(R.id.ivSync).performClick();
        waitUntil("the downloaded photo", () -> photos.getAdapter().getItemCount() == 1);
        // The downloaded file sits under the profile image directory, at the relative path stored
        // with the farmer.
        assertTrue(new File(new FileManager(app).profileImagePath(app) + farmer.getProfImgPath()).exists());

        // The photo opens with the farmer's name; View Details fetches the farmer (9058).
        RecyclerView.ViewHolder item = photos.getAdapter().createViewHolder(photos, 0);
        photos.getAdapter().bindViewHolder(item, 0);
        item.itemView.findViewById(R.id.image_resource).performClick();
        waitForDialog("Name - RAMESH PATIL");
        // It stays open, with its farmer, when the screen turns.
        current().recreate();
        idle();
        // After recreate, the same dialog, with the same farmer's name, must be found again.
        waitForDialog("Name - RAMESH PATIL");
        // View Details is clicked inside the dialog found by its text, not through a generic
        // button helper.
        dialogWith("Name - RAMESH PATIL").findViewById(R.id.btnViewDetails).performClick();
        waitFor(FarmerRegistrationActivity.class);
        assertEquals("RAMESH PATIL", text(R.id.layout_farmer_reg_edt_first_nm));
    }

    /** A registered farmer with synced bank details, back on its registration screen. */
    private ModelFarmerRegistration farmerWithBankDetails() throws Exception {
        // This uses the full registration with the live photo; the OK leads straight to the bank
        // details screen.
        registerAndLogin();
        ModelFarmerRegistration farmer = registerFarmer(AADHAAR, "RAMESH PATIL", "9876543210", "registered successfully");
        clickDialogButton("OK");
        enterBankDetails(farmer, "12345678901", "SBIN0000001");
        // Back from the bank screen returns to the farmer. Because the details are now synced, the
        // bank button there opens the modification screen instead.
        current().onBackPressed();
        waitFor(FarmerRegistrationActivity.class);
        return farmer;
    }

    @Test
    public void syncedBankDetailsAreModified() throws Exception {
        // Back on the farmer, its synced bank details open for modification.
        ModelFarmerRegistration farmer = farmerWithBankDetails();
        // Synced details open on FarmerBankModificationActivity, prefilled with the stored account
        // number.
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(FarmerBankModificationActivity.class);
        assertEquals("12345678901", text(R.id.layout_modify_bank_det_req_edt_acc_no));
        type(R.id.layout_modify_bank_det_req_edt_acc_no, "99988877766");
        type(R.id.layout_modify_bank_det_req_edt_ifsc_code, "HDFC0000003");
        click(R.id.layout_modify_bank_ifsc_code_fetch_btn);
        // The bank name is compared ignoring case, and HDFC0000003 must come back as HARVEST BANK.
        waitUntil("the bank of the IFSC code", () -> "HARVEST BANK".equalsIgnoreCase(text(R.id.layout_modify_bank_det_req_edt_bank_nm)));

        // A modification needs a photo of the bank document first.
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        // With the photo saved, Submit now asks for confirmation, which is answered "yes".
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "yes");
        answerDialog(app.getString(R.string.str_bank_details_submitted_success_msg), "OK");
        // A successful modification ends on the menu.
        waitFor(MenuActivity.class);

        ModelBankDetails bank = DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId());
        assertEquals("99988877766", bank.getAccNo());
        assertEquals("HDFC0000003", bank.getIFSCCode());
        // The stored row holds the new account and IFSC and is marked synced.
        assertTrue(bank.isSynced());
    }

    /**
     * The photo is taken before the instance id is changed, so only the final submit meets the
     * refused login.
     */
    @Test
    public void bankDetailsRefusedForALostLoginAreResentWithoutAnErrorShown() throws Exception {
        ModelFarmerRegistration farmer = farmerWithBankDetails();
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(FarmerBankModificationActivity.class);
        type(R.id.layout_modify_bank_det_req_edt_acc_no, "99988877766");
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");

        // The server no longer knows the device's login: 9055 is answered 915, the app registers
        // again (10001) and resends.
        new AppPreferences(app).setInstanceID("0");
        // This submit goes out with the instance id set to "0" just before it.
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "yes");
        waitForDialog(app.getString(R.string.str_bank_details_submitted_success_msg));
        // dialogWith returns null here: no "User not logged in" dialog was shown before the
        // success message.
        assertNull(dialogWith("User not logged in"));
        answerDialog(app.getString(R.string.str_bank_details_submitted_success_msg), "OK");
        // The resent request stored the new account number.
        assertEquals("99988877766", DatabaseUtils.getFarmerBankDetails(app, null, null, farmer.getFarmerTacId()).getAccNo());
    }

    /**
     * The farmer's address change is never synced on its own, yet it ends up synced by submitting
     * the bank details.
     */
    @Test
    public void unsentFarmerChangeGoesOutBeforeTheModifiedBankDetails() throws Exception {
        ModelFarmerRegistration farmer = farmerWithBankDetails();

        // A new address with its photo, not sent: the farmer is saved as modified on the way to
        // its bank details.
        click(R.id.modify_farmer);
        waitFor(FarmerModificationActivity.class);
        type(R.id.layout_farmer_reg_edt_addr, "NEAR SCHOOL");
        pickSpinnerItem(R.id.layout_farmer_reg_spn_category, "General");
        // Leaving for the bank details with an unsent change first asks for the modification
        // photo.
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        // The second tap, now with a photo, opens the bank modification screen.
        click(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        waitFor(FarmerBankModificationActivity.class);

        // Modified bank details: the farmer goes out first (9054), then the bank details (9055).
        type(R.id.layout_modify_bank_det_req_edt_acc_no, "99988877766");
        click(R.id.layout_modify_bank_det_req_btn_submit);
        // The bank modification needs its own photo, separate from the farmer's photo taken above.
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details_capture_image), "OK");
        takeCameraPhoto();
        answerDialog("Image saved successfully.", "OK");
        click(R.id.layout_modify_bank_det_req_btn_submit);
        answerDialog(app.getString(R.string.str_confirm_msg_modify_bank_details), "yes");
        answerDialog(app.getString(R.string.str_bank_details_submitted_success_msg), "OK");

        ModelFarmerRegistration stored = DatabaseUtils.getFarmerFromDB(app, null, null, farmer.getFarmerTacId());
        assertNotNull(stored);
        assertTrue(stored.isSynced());
        // The new address is stored and marked synced, even though only the bank Submit was
        // tapped.
        assertEquals("NEAR SCHOOL", stored.getAddress());
    }
}
