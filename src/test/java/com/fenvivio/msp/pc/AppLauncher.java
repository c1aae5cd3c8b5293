package com.fenvivio.msp.pc;

import org.junit.Test;

import java.util.List;

import stubs.server.StandInServer;

/**
 * Launches the app in Robolectric as Android does and prints the screen it reaches, with its
 * texts. Not a test (Surefire leaves it out unless named):
 *
 * <pre>
 * mvn -f stubs/server exec:java          # the stand-in server, default ports
 * cd app && mvn -B -o test -Dtest=AppLauncher [-Dmsp.server=127.0.0.1] [-Dmsp.restPort=40008]
 *        [-Dmsp.s3Port=40009] [-Dmsp.errorPort=40282] [-Dmsp.runSeconds=8]
 * </pre>
 * It does the host's part only: builds the Application from the manifest, starts the launcher
 * activity, runs the main looper (starting the activities the app asks for and allowing the
 * permissions it requests), and points the app's fixed addresses (REST, S3, error reports) at the
 * stand-in. The route servers are chosen by the user on the login screen, as in the app.
 */
public class AppLauncher extends AppTestBase {

    /** Uses the stand-in started separately instead of one in this JVM. */
    @Override
    protected void startServer() {
        pointAppAt(System.getProperty("msp.server", "127.0.0.1"),
                Integer.getInteger("msp.restPort", StandInServer.DEFAULT_REST_PORT),
                Integer.getInteger("msp.s3Port", StandInServer.DEFAULT_S3_PORT),
                Integer.getInteger("msp.errorPort", StandInServer.DEFAULT_ERROR_PORT));
    }

    /** Starts the app, runs it until its screen stays the same for two seconds, prints it. */
    @Test
    public void launch() throws Exception {
        startApp();
        long start = System.currentTimeMillis();
        long minimum = Integer.getInteger("msp.runSeconds", 8) * 1000L;
        List<String> screen = screenTexts();
        long since = start;
        while (System.currentTimeMillis() - start < 60000) {
            idle();
            Thread.sleep(20);
            List<String> now = screenTexts();
            if (!now.equals(screen)) {
                screen = now;
                since = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - start > minimum && System.currentTimeMillis() - since > 2000) {
                break;
            }
        }
        System.out.println("==== screen: " + current().getClass().getName());
        for (String text : screen) {
            System.out.println("  " + text);
        }
    }
}
