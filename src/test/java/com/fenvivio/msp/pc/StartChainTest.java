/*
 * Drives the app through its start screens as a user would, then checks which activity is showing
 * and what AppPreferences now holds. Tests that need a logged-in user begin with registerAndLogin;
 * the others walk the splash and server configuration themselves and then type a number on the
 * login screen. Each refusal is checked twice: by the dialog text and by getIsConfigDone staying
 * false. A refusal that still marked the configuration done therefore fails the test.
 */
package com.fenvivio.msp.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.fenvivio.msp.pc.activities.LoginActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.OTPActivity;
import com.fenvivio.msp.pc.activities.SplashActivity;
import com.fenvivio.msp.pc.database.AppPreferences;

import org.junit.Test;

import java.util.List;

/**
 * The start chain of a new user against the stand-in server: launcher, splash, server
 * configuration, registration (and the OTP path of a number registered on another device),
 * settings with the master download, the menu; a second start; logout; refused numbers (and a
 * number registered here, on a second device).
 */
public class StartChainTest extends AppTestBase {

    @Test
    public void newUserReachesTheMenuWithItsTiles() throws Exception {
        // startApp returns the first activity shown, and on a fresh install that must be the
        // splash screen.
        assertTrue(startApp() instanceof SplashActivity);
        passSplash(false);
        configureServer();
        AppPreferences prefs = new AppPreferences(app);
        // The route host and port typed during configuration are read back as the manual primary
        // server.
        assertEquals(server.host(), prefs.getManualUatPrimaryServerIP());
        assertEquals(server.routePort(), prefs.getManualUatPrimaryServerPort());
        register(OPERATOR);
        // Registration stores instance ID "1001" and the business port the server reports, which
        // is kept apart from the route port checked above.
        assertEquals("1001", prefs.getInstanceID());
        assertEquals(server.businessPort(), prefs.getBusinessServerPort());
        completeSettings();

        List<String> tiles = itemTexts();
        assertTrue(tiles.toString(), tiles.contains(app.getString(R.string.str_menu_screen_en_lbl_farmer_registration)));
        assertTrue(tiles.toString(), tiles.contains(app.getString(R.string.str_menu_screen_en_lbl_dispatch_entry)));
        assertTrue(tiles.toString(), tiles.contains(app.getString(R.string.str_menu_screen_en_lbl_logout)));
        assertTrue(prefs.getIsSettingsDone());
        // Language 1 is "English" in str_settings_languages_msp. 60000 ms is time-out position 0,
        // that is 60000 + 30000 * 0.
        assertEquals(1, prefs.getLanguage());
        assertEquals(60000, prefs.getTimeOut());
    }

    @Test
    public void secondStartGoesStraightToTheMenu() throws Exception {
        registerAndLogin();
        closeApp();
        // After closeApp, a new launch finds the stored settings, so passSplash lands on
        // MenuActivity instead of the login screen.
        startApp();
        assertTrue(passSplash(false) instanceof MenuActivity);
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_logout));
        waitFor(LoginActivity.class);
        // Logout clears the config flag and leaves exactly one activity, so the menu is not kept
        // on the back stack.
        assertFalse(new AppPreferences(app).getIsConfigDone());
        assertEquals(1, activities().size());
    }

    @Test
    public void emptyMobileNumberIsRefused() throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        // The configure button is pressed while the mobile number field is still empty.
        click(R.id.layout_config_btn_configr);
        waitForDialog("Please enter mobile number");
        clickDialogButton("OK");
        assertTrue(current() instanceof LoginActivity);
        assertFalse(new AppPreferences(app).getIsConfigDone());
    }

    @Test
    public void unregisteredMobileNumberIsRefused() throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        type(R.id.layout_config_edt_send_to, "9999911111");
        click(R.id.layout_config_btn_configr);
        waitForDialog("is not registered");
        clickDialogButton("OK");
        assertTrue(current() instanceof LoginActivity);
        assertFalse(new AppPreferences(app).getIsConfigDone());
    }

    @Test
    public void numberRegisteredHereIsRefusedOnASecondDevice() throws Exception {
        registerAndLogin();
        clickText(app.getString(R.string.str_menu_screen_en_lbl_logout));
        waitFor(LoginActivity.class);
        // the same number typed on a second device
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "second-device");
        type(R.id.layout_config_edt_send_to, OPERATOR);
        click(R.id.layout_config_btn_configr);
        waitForDialog("registered on another device");
        assertFalse(new AppPreferences(app).getIsConfigDone());
    }

    @Test
    public void numberOfAnotherDeviceGoesThroughTheOtp() throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        type(R.id.layout_config_edt_send_to, OTHER_DEVICE_USER);
        click(R.id.layout_config_btn_configr);
        // The app asks before going on with a number tied to another device; choosing Continue
        // leads to the OTP screen.
        answerDialog("registered on another device", "Continue");
        waitFor(OTPActivity.class);
        String otp = server.lastOtp(OTHER_DEVICE_USER);
        assertNotNull(otp);

        // A wrong code is made certain by typing whichever of two fixed codes differs from the
        // real one. If the server sent "000000", the test types "111111"; otherwise it types
        // "000000".
        type(R.id.edt_otp, "000000".equals(otp) ? "111111" : "000000");
        click(R.id.button_send_otp);
        waitForDialog("Invalid OTP");
        clickDialogButton("OK");
        // An invalid code keeps the user on the OTP screen to try again.
        assertTrue(current() instanceof OTPActivity);

        type(R.id.edt_otp, otp);
        click(R.id.button_send_otp);
        answerDialog("OTP verified", "OK");
        waitFor(LoginActivity.class);
        // Once the code is verified, the number registers on the login screen and goes through
        // settings like a new user.
        register(OTHER_DEVICE_USER);
        completeSettings();
    }
}
