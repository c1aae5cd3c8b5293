package com.fenvivio.msp.pc.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.AppTestBase;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.network.APIClient;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.SendIssueTask;
import com.fenvivio.msp.pc.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import example.neml.com.errorloggingmanager.ErrorReportHandler;
import example.neml.com.errorloggingmanager.databaseutils.DatabaseStuff;
import example.neml.com.errorloggingmanager.models.ModelReportIssue;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's background work: error reports of failed transactions, stored by SMSHandler and sent
 * by ReportErrorService to the error-report server (1000), and the farmer images the scheduler's
 * alarm syncs over REST (BackgroundIntentService). The test does the system's part: it fires the
 * alarm and runs the services the app starts.
 */
public class BackgroundJobsTest extends AppTestBase {

    /** The scheduler is a process-wide singleton; a new process has none. */
    @Before
    public void forgetScheduler() throws Exception {
        Field engine = Class.forName("com.fenvivio.msp.pc.backgroundsync.Scheduler").getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    @Test
    public void aFailedRegistrationIsReportedToTheErrorServer() throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        runStartedServices();
        type(R.id.layout_config_edt_send_to, OTHER_DEVICE_USER);
        click(R.id.layout_config_btn_configr);
        answerDialog("registered on another device", "Exit");
        List<ModelReportIssue> stored = storedReports();
        assertEquals(1, stored.size());
        assertEquals("10001", stored.get(0).getRequestTransCode());
        assertEquals("542", stored.get(0).getErrorCode());

        // the next start sends what is stored
        closeApp();
        startApp();
        passSplash(false);
        runStartedServices();
        waitUntil("the report at the error server", () -> server.errorReports().size() == 1 && storedReports().isEmpty());
        Map<String, String> report = server.errorReports().get(0);
        assertEquals("10001", report.get("RTC").trim());
        assertEquals("542", report.get("ERCODE").trim());
        assertEquals(OTHER_DEVICE_USER, report.get("PRM").trim());
    }

    @Test
    public void anUnregisteredNumberIsNotReported() throws Exception {
        startApp();
        passSplash(false);
        configureServer();
        type(R.id.layout_config_edt_send_to, "9999911111");
        click(R.id.layout_config_btn_configr);
        answerDialog("is not registered", "OK");
        // 401 (no such record) is a code the error library keeps back
        assertTrue(storedReports().isEmpty());
    }

    @Test
    public void anIssueIsPostedWithItsData() throws Exception {
        List<String> bodies = new ArrayList<>();
        HttpServer issues = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        issues.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        issues.start();
        try {
            app.getSharedPreferences("UMPPCPaddyPro", 0).edit()
                    .putString("_reportIssueURL", "http://127.0.0.1:" + issues.getAddress().getPort() + "/").commit();
            new SendIssueTask(null, app).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new com.fenvivio.msp.pc.models.ModelReportIssue("9003", "Sync all lots", "0", "Connection Error."))
                    .get(30, TimeUnit.SECONDS);
        } finally {
            issues.stop(0);
        }
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("9003;Sync all lots'0;Connection Error."));
    }

    @Test
    public void theAlarmSyncsPendingFarmerImages() throws Exception {
        registerAndLogin();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull("the master download starts no scheduler", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(900000, alarm.interval);

        // a farmer photo named to the server (9050) whose file waits for the sync, and a name the
        // server lists that this device does not hold
        sendImageDetails(farmerImage("ID_1001_1.jpg", true), farmerImage("ID_1001_2.jpg", false));

        alarm.operation.send();
        runStartedServices();
        waitUntil("the upload and its answer", () -> !server.syncedImages().isEmpty() && restCallsDone());
        assertEquals("[F1001|basicList|ID_1001_1.jpg]", server.syncedImages().toString());
    }

    @Test
    public void imagesAfterOneWithASpecialCharacterAreStillAwaited() throws Exception {
        registerAndLogin();
        // '<' keeps the first request from being sent; the second must still be answered (9050)
        // before the task returns
        Map<String, ModelLandImageItem> saved = sendImageDetails(farmerImage("ID_1001_<1.jpg", false),
                farmerImage("ID_1001_2.jpg", false)).get(0);
        assertEquals("[ID_1001_2.jpg]", new ArrayList<>(saved.keySet()).toString());
    }

    /** True when the image REST client (APIClient) has no call in flight. */
    private static boolean restCallsDone() {
        try {
            Field client = APIClient.class.getDeclaredField("retrofit");
            client.setAccessible(true);
            Retrofit retrofit = (Retrofit) client.get(null);
            return retrofit == null || ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The error reports waiting in the app's database. */
    private List<ModelReportIssue> storedReports() {
        return DatabaseStuff.getAllIssues(app, ErrorReportHandler.sqLiteDatabase);
    }

    /**
     * Does the system's part for the services the app asked for: creates each one and hands it
     * its start intent. A service asked for again while it runs is not started twice (the app
     * checks for a running one, which the system would report).
     */
    private void runStartedServices() throws Exception {
        Set<String> started = new HashSet<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (started.add(intent.getComponent().getClassName())) {
                Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
            }
        }
        idle();
    }

    /**
     * A farmer photo (farmer F1001, type ID) as the registration screen leaves it: the file in the
     * farmer image folder with its row, or, when not kept, neither.
     */
    private ModelLandImageItem farmerImage(String name, boolean kept) throws Exception {
        File file = new File(new FileManager(app).getFarmerImageDirectoryPath(), name);
        ModelLandImageItem item = new ModelLandImageItem("F1001", null, null, null, "ID", file.getAbsolutePath(),
                Utils.getSQLiteDate(Utils.getDate()), true);
        if (kept) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            DatabaseUtils.insertOrUpdateFarmerImageItem(app, item);
        }
        return item;
    }

    /** Names the images to the business server (9050) as the screens do after an upload. */
    private ArrayList<HashMap<String, ModelLandImageItem>> sendImageDetails(ModelLandImageItem... images) throws Exception {
        return new SendImageFileDetailsTask(current(), null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList<>(Arrays.asList(images))).get(30, TimeUnit.SECONDS);
    }
}
