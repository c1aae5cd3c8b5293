package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plain checks of the stand-in server's wire format and state; the app's own tests go through
 * its tasks and decoders.
 */
public class StandInServerTest {

    private static final String F = "\u00DF", V = "\u00B5", SUB = "\u00B1", END = "\u00F7\u00B0";
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandInServer.start(0, 0, 0, 0, 0);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static String request(int tc, String... keyValues) {
        StringBuilder builder = new StringBuilder("TC" + V + tc + F);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.append(keyValues[i]).append(V).append(keyValues[i + 1]).append(F);
        }
        return builder.append("CT" + V + "A" + F + "APP" + V + "MC" + F + "AV" + V + "4.2.43" + F).append(END).toString();
    }

    private static String send(Socket socket, String request) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(request.getBytes(StandardCharsets.UTF_8));
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!reply.toString("UTF-8").contains("\u00B0")) {
            int count = in.read(buffer);
            if (count < 0) {
                break;
            }
            reply.write(buffer, 0, count);
        }
        return reply.toString("UTF-8");
    }

    /** Field n of packet p, read the way the app's decoders read it. */
    private static String field(String reply, int p, int n) {
        return reply.split("\u00B0")[0].split("\u00F7")[p].split(F)[n].split(V)[1];
    }

    @Test
    public void otpRegistrationMastersAndFarmerRoundTrip() throws Exception {
        try (Socket route = new Socket("127.0.0.1", mServer.routePort())) {
            assertEquals("10014", field(send(route, request(10014, "ID", "9999900001", "RTYPE", "M", "PWD", " ")), 0, 0));
            String otp = mServer.lastOtp("9999900001");
            assertEquals("401", field(send(route, request(10015, "ID", "9999900001", "LOTP", "x")), 0, 0));
            assertEquals("10015", field(send(route, request(10015, "ID", "9999900001", "LOTP", otp)), 0, 0));
            String reg = send(route, request(10001, "RTYPE", "M", "ID", "9999900001", "PWD", " "));
            assertFalse(reg.contains("NOP"));
            assertEquals("1001", field(reg, 0, 2));
            assertEquals(String.valueOf(mServer.businessPort()), field(reg, 0, 4));
        }
        try (Socket business = new Socket("127.0.0.1", mServer.businessPort())) {
            assertEquals("915", field(send(business, request(9001, "INID", "nobody")), 0, 0));
            String masters = send(business, request(9001, "INID", "1001"));
            String[] packets = masters.split("\u00B0")[0].split("\u00F7");
            assertTrue(packets.length > 30);
            for (String packet : packets) {
                for (String f : packet.split(F)) {
                    assertTrue("empty value in " + packet, f.split(V).length > 1);
                }
            }
            assertTrue(masters.contains("RTYPE" + V + "IDTYPE" + V + "AD" + SUB));

            String dtl = String.join(SUB, "Ramesh Patil", "M", "VI", "VOTER123", "Riverside", "270101", "Father",
                    "Ambewadi", "GEN", "45", "411001", "Street 1", "9876543210", "Western State", " ", "A",
                    "1980-01-01", " ", " ", "XXXX123", "prof.jpg");
            String reg = send(business, request(9051, "INID", "1001", "DTL", dtl, "CDATE", "2024-01-01 10:00:00"));
            assertEquals("9051", field(reg, 0, 0));
            String ftac = field(reg, 0, 4);
            assertEquals("901", field(send(business, request(9051, "INID", "1001", "DTL", dtl)), 0, 0));
            send(business, request(9060, "INID", "1001", "FTAC", ftac, "COM", "PADDYC", "LDTL", "40", "IMGDTLS", " "));
            assertEquals("889", field(send(business, request(9060, "INID", "1001", "FTAC", ftac, "COM", "PADDYC",
                    "LDTL", "40")), 0, 0));
            String farmer = send(business, request(9058, "INID", "1001", "DTYPE", "FT", "DNO", " ", "FTAC", ftac));
            assertEquals("9058", field(farmer, 0, 0));
            assertEquals(ftac, field(farmer, 0, 5).split(SUB)[13]);
            assertTrue(field(farmer, 0, 8).startsWith("PADDYC" + SUB));

            String lot = send(business, request(9003, "INID", "1001", "DLOTID", "M4011001-1A", "COM", "PADDYC",
                    "NOB", "20", "PT", "JUTE", "QTY", "10", "FTAC", ftac, "SNID", "KH2024"));
            assertEquals("9003", field(lot, 0, 0));
            assertEquals("10", field(lot, 0, 2));
            assertEquals("924", field(send(business, request(9003, "INID", "1001", "DLOTID", "M4011001-1A",
                    "COM", "PADDYC", "QTY", "10", "FTAC", ftac)), 0, 0));
            assertEquals("10", field(send(business, request(9006, "INID", "1001", "PC", "PC001")), 0, 3));
            assertEquals("934", field(send(business, request(9005, "INID", "1001", "COM", "PADDYC", "QTY", "4",
                    "NOB", "8", "RONO", "RO1003")), 0, 0));
            assertEquals("9005", field(send(business, request(9005, "INID", "1001", "COM", "PADDYC", "QTY", "4",
                    "NOB", "8", "RONO", "RO1001")), 0, 0));
            assertEquals("6", field(send(business, request(9006, "INID", "1001", "PC", "PC001")), 0, 3));
            String view = send(business, request(1084, "INID", "1001", "SNID", "KH2024", "STATUS", " ", "RTYPE", "VL"));
            assertEquals("M4011001-1A", field(view, 0, 4));
        }
    }

    @Test
    public void errorReportsS3AndAadhaar() throws Exception {
        try (Socket errors = new Socket("127.0.0.1", mServer.errorPort())) {
            assertEquals("1000", field(send(errors, request(1000, "INID", "1001", "RTC", "9003")), 0, 0));
        }
        assertEquals(1, mServer.errorReports().size());

        URL url = new URL(mServer.s3Url() + "/msp-images/live/27/reg/a.jpg");
        HttpURLConnection put = (HttpURLConnection) url.openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("image".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());
        HttpURLConnection get = (HttpURLConnection) url.openConnection();
        assertEquals("image", new String(Rest.readAll(get.getInputStream()), StandardCharsets.UTF_8));

        byte[] der = Files.readAllBytes(Paths.get("../../src/main/assets/upppublic.der"));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("123456789012".getBytes(StandardCharsets.UTF_8)));
        HttpURLConnection post = (HttpURLConnection) new URL(mServer.restUrl()
                + "api/AadharAuthentication/sendGenerateOTPRequest").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"encryptAdharNo\":\"" + encrypted + "\",\"hashAdharNo\":\""
                + Rest.hash("123456789012") + "\"}").getBytes(StandardCharsets.UTF_8));
        String reply = new String(Rest.readAll(post.getInputStream()), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"responseCode\":\"144000\""));
        assertNotNull(mServer.lastOtp("AADHAAR-9012"));
    }
}
