package com.fenvivio.msp.pc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.activities.LoginActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.SettingsActivity;
import com.fenvivio.msp.pc.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.StandInServer;

/**
 * Base of the job tests: runs the app in Robolectric against the stand-in server, started in this
 * JVM on free ports for each test, and drives it as a user does (typing, clicking, dialogs,
 * spinners, the options menu). It also does the host's part of Android: it starts each activity
 * the app asks for, returns results, destroys finished activities, answers permission requests
 * with "Allow" and stands in for the location settings screen; Play services' fused location
 * client is answered by ShadowLocationServices (named in robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // Retrofit answers enqueue() on the main thread only when it sees Android (Dalvik), as
        // on a device; set before any test class builds a client.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The mobile number of the operator login in the stand-in's data file (role SC,CY,CA,CW). */
    protected static final String OPERATOR = "9999900001";
    /** A login with role CY only. */
    protected static final String ASSAYER = "9999900002";
    /** A login the data file registers on another device: 10001 answers 542. */
    protected static final String OTHER_DEVICE_USER = "9999900003";
    /** Longest wait for a screen, dialog or condition, in milliseconds. */
    protected static final long TIMEOUT = 30000;

    /** The stand-in server of the running test. */
    protected StandInServer server;
    protected Application app;

    private final List<Entry> mStack = new ArrayList<>();
    private final List<Intent> mOutside = new ArrayList<>();
    private final Map<Object, Boolean> mAnswered = new IdentityHashMap<>();

    /** One activity the host started, with who asked for it and how. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        final ShadowActivity.IntentForResult request;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Activity requester,
              ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.requester = requester;
            this.request = request;
        }
    }

    /** Starts a fresh stand-in server and points the app's fixed addresses at it. */
    @Before
    public void setUpAppAndServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ACRA's crash handler ends the JVM on an uncaught exception in any thread; the host
        // prints it instead, so a stray background thread cannot end the whole run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        resetProcessState();
        startServer();
    }

    /** Closes the app's screens and stops the server. */
    @After
    public void tearDownAppAndServer() {
        closeApp();
        resetProcessState();
        StandInServer.stop();
    }

    /** Starts the in-process stand-in on free ports and sets the msp.* settings to it. */
    protected void startServer() throws Exception {
        server = StandInServer.start(0, 0, 0, 0, 0);
        pointAppAt(server.host(), server.restPort(), server.s3Port(), server.errorPort());
    }

    /** Sets the app's settings for its fixed addresses (REST, S3, error reports) to a host. */
    protected static void pointAppAt(String host, int restPort, int s3Port, int errorPort) {
        String rest = "http://" + host + ":" + restPort + "/";
        System.setProperty("msp.imageUrl", rest);
        System.setProperty("msp.aadhaarUrl", rest);
        System.setProperty("msp.qrUrl", rest);
        System.setProperty("msp.s3Endpoint", "http://" + host + ":" + s3Port);
        System.setProperty("msp.errorReportServer", host + ":" + errorPort);
    }

    /**
     * Clears what a new process would not have: the app's static sockets, database handle, REST
     * clients and cached device ids, which Robolectric keeps between tests of one JVM.
     */
    protected static void resetProcessState() {
        String pc = "com.fenvivio.msp.pc.";
        resetStatic(pc + "manager.network.utils.NetworkUtils", null,
                "m_Socket", "m_SocketRegistration", "mPrimarySocket", "mSecondarySocket");
        resetStatic("example.neml.com.errorloggingmanager.utils.CommonUtils", null, "m_Socket");
        resetStatic("example.neml.com.errorloggingmanager.ErrorReportHandler", null,
                "errorReportHandler", "appInfo", "sqLiteDatabase");
        resetStatic(pc + "database.DatabaseOpenHelper", null, "_database", "mContext");
        resetStatic(pc + "network.RetrofitClient", null, "retrofit");
        resetStatic(pc + "network.APIClient", null, "retrofit");
        resetStatic(pc + "qr.network.QRRetrofitClient", null, "retrofit");
        resetStatic(pc + "UMPPCPaddyProApp", null, "_imei", "_androidId", "mPrinter",
                "printerInformation", "onSMSReceiveListener", "baseInstance");
        resetStatic(pc + "algorithm.LotShortCodeGerenater", null, "preferences");
        resetStatic(pc + "parser.decoder.MastersDownloadDecoder", null, "appVersion");
        resetStatic(pc + "parser.decoder.ViewDataDecoder", "", "LoDate", "LoRejectedDate", "FrDate", "RoDate");
        resetStatic(pc + "parser.decoder.ViewDataDecoder", 0, "LoNOR", "LoRejectedNOR", "invNOR", "FrNOR",
                "RoNOR", "DsNOR");
        resetStatic(pc + "utils.Constants", 60000, "TIME_OUT");
        // FileProvider keeps the roots it read for the whole process; each test has its own files folder.
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (Exception ignored) {
            // nothing cached to forget
        }
    }

    private static void resetStatic(String className, Object value, String... fields) {
        for (String name : fields) {
            try {
                Field field = Class.forName(className).getDeclaredField(name);
                field.setAccessible(true);
                Object old = field.get(null);
                if (old instanceof Closeable) {
                    ((Closeable) old).close();
                }
                field.set(null, value);
            } catch (Exception ignored) {
                // a field that is not there (yet) has nothing to reset
            }
        }
    }

    // ------------------------------------------------------------------ host

    /**
     * Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest, with the
     * launcher's intent. Returns the screen shown once the looper has run.
     */
    protected Activity startApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertTrue("the manifest names no launcher activity", launch != null);
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        mStack.add(new Entry(Robolectric.buildActivity(cls, launch).setup(), null,
                new ShadowActivity.IntentForResult(launch, -1)));
        idle();
        return current();
    }

    /** Destroys every screen of the app, the top one first (the app's data stays). */
    protected void closeApp() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Entry e = mStack.get(i);
            try {
                if (e.resumed) {
                    e.controller.pause();
                }
                e.controller.stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        mStack.clear();
    }

    /** The activity on top, the one the user sees. */
    protected Activity current() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).controller.get();
    }

    /** The outside (other apps') activities the app asked for, in order. */
    protected List<Intent> outsideIntents() {
        return mOutside;
    }

    /**
     * Runs the main looper once (advancing its clock a little) and does the host's part: starts
     * asked-for activities, removes finished ones, delivers results, answers permission requests.
     */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        boolean changed = true;
        while (changed) {
            changed = startAskedActivities() | removeFinishedActivities() | answerPermissionRequests();
            if (changed) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private boolean startAskedActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            changed = true;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                continue; // the system's permission dialog: answerPermissionRequests answers it
            }
            Activity top = current();
            ComponentName component = next.intent.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                mOutside.add(next.intent);
                if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.intent.getAction())) {
                    // the user switches location on in the system settings and comes back
                    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                    shadowOf(lm).setLocationEnabled(true);
                    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                }
                if (next.requestCode >= 0 && top != null) {
                    shadowOf(top).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
                }
                continue;
            }
            Entry below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            if (below != null && below.resumed) {
                below.controller.pause().stop();
                below.resumed = false;
            }
            try {
                Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
                mStack.add(new Entry(Robolectric.buildActivity(cls, next.intent).setup(), top, next));
            } catch (ClassNotFoundException e) {
                throw new AssertionError("the manifest names a missing class " + component.getClassName(), e);
            }
        }
        return changed;
    }

    private boolean removeFinishedActivities() {
        boolean changed = false;
        for (Entry e : new ArrayList<>(mStack)) {
            Activity a = e.controller.get();
            if (!a.isFinishing()) {
                continue;
            }
            changed = true;
            if (e.resumed) {
                e.controller.pause();
            }
            e.controller.stop().destroy();
            mStack.remove(e);
            if (e.request.requestCode >= 0 && e.requester != null && isLive(e.requester)) {
                shadowOf(e.requester).receiveResult(e.request.intent, shadowOf(a).getResultCode(),
                        shadowOf(a).getResultIntent());
            }
        }
        Entry top = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (top != null && !top.resumed) {
            top.controller.restart().resume();
            top.resumed = true;
            changed = true;
        }
        return changed;
    }

    private boolean answerPermissionRequests() {
        boolean changed = false;
        for (Entry e : new ArrayList<>(mStack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(e.controller.get()).getLastRequestedPermission();
            if (request != null && mAnswered.put(request, true) == null) {
                // the user taps "Allow"
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                e.controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                changed = true;
            }
        }
        return changed;
    }

    private boolean isLive(Activity activity) {
        for (Entry e : mStack) {
            if (e.controller.get() == activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles the main looper while background work (AsyncTasks on real threads, sockets) goes on,
     * until the condition holds; fails with the screen's texts after the timeout.
     */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what + "; screen: " + screenTexts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until an activity of this class is on top and returns it. */
    protected <T extends Activity> T waitFor(Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(current()));
        return screen.cast(current());
    }

    // ------------------------------------------------------------------ user

    /** A view of the top screen by id, failing when it is not there. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        View v = current().findViewById(id);
        assertTrue("no view " + app.getResources().getResourceEntryName(id) + " on " + current(), v != null);
        return (V) v;
    }

    /** Types text into an EditText of the top screen (or of a showing dialog), replacing what is there. */
    protected void type(int id, String text) {
        View v = current().findViewById(id);
        for (int i = shownDialogs().size() - 1; v == null && i >= 0; i--) {
            v = shownDialogs().get(i).findViewById(id);
        }
        assertTrue("no field " + app.getResources().getResourceEntryName(id), v instanceof EditText);
        v.requestFocus();
        ((EditText) v).setText(text);
        idle();
    }

    /** Clicks a view of the top screen by id. */
    protected void click(int id) {
        View v = view(id);
        assertTrue(app.getResources().getResourceEntryName(id) + " is not enabled", v.isEnabled());
        v.performClick();
        idle();
    }

    /**
     * Clicks what shows this text on the top screen: a button or label, or an item of a list or
     * grid (found through its adapter, so items scrolled off screen count too).
     */
    protected void clickText(String text) {
        View root = current().getWindow().getDecorView();
        for (View v : findAll(root, x -> x instanceof AdapterView)) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, list);
                if (!findAll(item, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString())).isEmpty()) {
                    list.performItemClick(item, i, adapter.getItemId(i));
                    idle();
                    return;
                }
            }
        }
        List<View> hits = findAll(root, x -> x instanceof TextView && isVisible(x)
                && text.equals(((TextView) x).getText().toString()));
        assertTrue("nothing shows \"" + text + "\"; screen: " + screenTexts(), !hits.isEmpty());
        View v = hits.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Picks the spinner entry with this text, as a user does. */
    protected void pickSpinnerItem(int id, String text) {
        Spinner spinner = view(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("spinner " + app.getResources().getResourceEntryName(id) + " has no \"" + text
                + "\": " + spinnerItems(id));
    }

    /** The entries of a spinner of the top screen. */
    protected List<String> spinnerItems(int id) {
        Spinner spinner = view(id);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return items;
    }

    /** Opens the top screen's options menu and taps the item with this id. */
    protected void clickOptionsMenu(int itemId) {
        Activity a = current();
        a.invalidateOptionsMenu();
        idle();
        for (View v : findAll(a.getWindow().getDecorView(), x -> x instanceof Toolbar)) {
            Toolbar toolbar = (Toolbar) v;
            if (toolbar.getMenu().findItem(itemId) != null) {
                toolbar.getMenu().performIdentifierAction(itemId, 0);
                idle();
                return;
            }
        }
        assertTrue("the options menu has no item " + app.getResources().getResourceEntryName(itemId),
                shadowOf(a).clickMenuItem(itemId));
        idle();
    }

    /** The dialogs on screen, oldest first (those of destroyed screens left out). */
    protected List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(d.getContext());
            if (d.isShowing() && (owner == null || isLive(owner))) {
                shown.add(d);
            }
        }
        return shown;
    }

    /** Waits for a dialog showing this text and returns all its texts joined. */
    protected String waitForDialog(String text) {
        waitUntil("a dialog with \"" + text + "\"", () -> dialogWith(text) != null);
        return String.join(" | ", texts(dialogWith(text).getWindow().getDecorView()));
    }

    /** The newest showing dialog with this text in it, or null. */
    protected Dialog dialogWith(String text) {
        List<Dialog> shown = shownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            for (String t : texts(shown.get(i).getWindow().getDecorView())) {
                if (t.contains(text)) {
                    return shown.get(i);
                }
            }
        }
        return null;
    }

    /** Taps the button with this label on the newest showing dialog that has one. */
    protected void clickDialogButton(String label) {
        waitUntil("a dialog button \"" + label + "\"", () -> dialogButton(label) != null);
        dialogButton(label).performClick();
        idle();
    }

    /** Waits for a dialog with this text, then taps its button with this label. */
    protected void answerDialog(String text, String label) {
        waitForDialog(text);
        List<View> buttons = findAll(dialogWith(text).getWindow().getDecorView(), x -> x instanceof Button
                && isVisible(x) && label.equalsIgnoreCase(((Button) x).getText().toString()));
        assertTrue("the dialog \"" + text + "\" has no button " + label, !buttons.isEmpty());
        buttons.get(0).performClick();
        idle();
    }

    private Button dialogButton(String label) {
        List<Dialog> shown = shownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            List<View> b = findAll(shown.get(i).getWindow().getDecorView(), x -> x instanceof Button
                    && isVisible(x) && label.equalsIgnoreCase(((Button) x).getText().toString()));
            if (!b.isEmpty()) {
                return (Button) b.get(0);
            }
        }
        return null;
    }

    /** Every visible text of the top screen and its dialogs, as a user reads them. */
    protected List<String> screenTexts() {
        List<String> all = new ArrayList<>();
        if (current() != null) {
            all.add("[" + current().getClass().getSimpleName() + "]");
            all.addAll(texts(current().getWindow().getDecorView()));
        }
        for (Dialog d : shownDialogs()) {
            all.add("[dialog]");
            all.addAll(texts(d.getWindow().getDecorView()));
        }
        return all;
    }

    /** The texts of the tiles (grid and list items) of the top screen, all pages. */
    protected List<String> itemTexts() {
        List<String> all = new ArrayList<>();
        for (View v : findAll(current().getWindow().getDecorView(), x -> x instanceof AdapterView
                && !(x instanceof Spinner))) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                all.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        }
        return all;
    }

    /** The non-empty texts of the shown TextViews (buttons and fields too) under a view. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : findAll(root, x -> x instanceof TextView && isVisible(x))) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                texts.add(t);
            }
        }
        return texts;
    }

    /** True when the view and all its parents are VISIBLE (attached to a window or not). */
    protected static boolean isVisible(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The views under root (root included) that match. */
    protected static List<View> findAll(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (root == null) {
            return found;
        }
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), test));
            }
        }
        return found;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------------ the start chain

    /**
     * Gets past the splash screen as a new user does: the GPS prompt ("Yes"), the "What's new"
     * and SD card notices ("OK"), and on later starts the master download question
     * (downloadMaster: "Yes" or "No"). Returns the screen the app moves on to.
     */
    protected Activity passSplash(boolean downloadMaster) {
        waitUntil("the end of the splash screen", () -> {
            if (!(current() instanceof SplashActivity)) {
                return true;
            }
            if (dialogWith("GPS seems to be disabled") != null) {
                clickDialogButton("Yes");
            } else if (dialogWith("Features implemented") != null || dialogWith("SD Card not mounted") != null) {
                clickDialogButton("OK");
            } else if (dialogWith("Do you want to download master data?") != null) {
                clickDialogButton(downloadMaster ? "Yes" : "No");
            }
            return false;
        });
        return current();
    }

    /**
     * On the login screen: options menu, settings, the UAT master key, then the network dialog
     * with the stand-in's host and route port for both route servers. Back on the login screen.
     */
    protected void configureServer() {
        waitFor(LoginActivity.class);
        clickOptionsMenu(R.id.menu_config_settings);
        waitFor(SettingsActivity.class);
        type(R.id.layout_settings_edt_mster_key, "NeML#Uat");
        click(R.id.layout_settings_btn_save);
        answerDialog("Now you are set to UAT environment", "OK");
        waitUntil("the network dialog", () -> {
            List<Dialog> shown = shownDialogs();
            return !shown.isEmpty() && shown.get(shown.size() - 1).findViewById(R.id.layout_settings_edt_prim_ip_addr) != null;
        });
        type(R.id.layout_settings_edt_prim_ip_addr, server.host());
        type(R.id.layout_settings_edt_prim_port, String.valueOf(server.routePort()));
        type(R.id.layout_settings_edt_sec_ip_addr, server.host());
        type(R.id.layout_settings_edt_sec_port, String.valueOf(server.secondaryRoutePort()));
        clickDialogButton("Save");
        waitFor(LoginActivity.class);
    }

    /**
     * On the login screen: types the mobile number, taps configure and confirms "Registration
     * Completed."; ends on the settings screen.
     */
    protected SettingsActivity register(String mobile) {
        type(R.id.layout_config_edt_send_to, mobile);
        click(R.id.layout_config_btn_configr);
        answerDialog("Registration Completed.", "OK");
        return waitFor(SettingsActivity.class);
    }

    /**
     * On the settings screen after registration: waits for the master download to fill the
     * commodities, picks English, the first commodity and bag type and 60 seconds, saves and
     * confirms; ends on the menu.
     */
    protected MenuActivity completeSettings() {
        waitUntil("commodities from the master download", () -> {
            if (dialogWith("is available on server") != null) {
                clickDialogButton("OK");
            }
            return dialogWith("Please wait") == null
                    && spinnerItems(R.id.layout_settings_spn_comm).size() > 1;
        });
        pickSpinnerItem(R.id.layout_settings_spn_lang, "English");
        pickSpinnerItem(R.id.layout_settings_spn_comm, spinnerItems(R.id.layout_settings_spn_comm).get(1));
        waitUntil("bag types", () -> spinnerItems(R.id.layout_settings_spn_bag_type).size() > 1);
        pickSpinnerItem(R.id.layout_settings_spn_bag_type, spinnerItems(R.id.layout_settings_spn_bag_type).get(1));
        pickSpinnerItem(R.id.layout_settings_edt_time_out, "60 seconds");
        click(R.id.layout_settings_btn_save);
        answerDialog("Settings saved successfully.", "OK");
        return waitFor(MenuActivity.class);
    }

    /**
     * The whole start chain of a new user against the stand-in: launcher, splash, server
     * configuration, registration of the mobile number, settings with the master download; ends
     * on the menu.
     */
    protected MenuActivity registerAndLogin(String mobile) throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        register(mobile);
        return completeSettings();
    }

    /** {@link #registerAndLogin(String)} with the operator login (all roles). */
    protected MenuActivity registerAndLogin() throws Exception {
        return registerAndLogin(OPERATOR);
    }

    /** For tests that need it: an unmodifiable view of the host's activity stack, bottom first. */
    protected List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry e : mStack) {
            list.add(e.controller.get());
        }
        return Collections.unmodifiableList(list);
    }
}
