// A stand-in for the app's servers, for runs and tests on this machine only: the primary and
// secondary route servers (10001, 10014, 10015), the business server (every other TCP
// transaction), the REST services of the Retrofit clients, an S3 object store and the
// error-report server (1000). It answers from the master data file
// (src/main/resources/stubs/server/master-data.txt) and from what the app sent while it runs.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Starts the listeners of the stand-in server on localhost and keeps them until {@link #stop()}.
 *
 * <pre>
 * java -jar stubs-server.jar [route=40203] [route2=0] [business=40290] [rest=40008] [s3=40009]
 *                            [errors=40282] [host=127.0.0.1]
 * </pre>
 * A port of 0 takes a free port (route2=0, the default, means the secondary route shares the
 * primary route's port). In a JVM test: {@code StandInServer.start(0, 0, 0, 0, 0)}, then read
 * the ports back with the getters.
 */
public final class StandInServer {

    /** Default ports: route (primary and secondary), business, REST, S3, error reports. */
    public static final int DEFAULT_ROUTE_PORT = 40203;
    public static final int DEFAULT_BUSINESS_PORT = 40290;
    public static final int DEFAULT_REST_PORT = 40008;
    public static final int DEFAULT_S3_PORT = 40009;
    public static final int DEFAULT_ERROR_PORT = 40282;

    private static StandInServer sRunning;

    private final Store mStore;
    private final Transactions mTransactions;
    private final String mHost;
    private final List<ServerSocket> mSockets = new ArrayList<>();
    private final List<Socket> mConnections = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService mThreads = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in-server");
        thread.setDaemon(true);
        return thread;
    });
    private ServerSocket mRoute;
    private ServerSocket mRoute2;
    private ServerSocket mBusiness;
    private ServerSocket mErrors;
    private HttpServer mRest;
    private Rest mRestHandlers;
    private HttpServer mS3;

    private StandInServer(String host) throws IOException {
        mHost = host;
        mStore = new Store();
        mTransactions = new Transactions(mStore, this);
    }

    /** Starts the server with the given ports and host, or the defaults. */
    public static void main(String[] args) throws Exception {
        int route = DEFAULT_ROUTE_PORT, route2 = 0, business = DEFAULT_BUSINESS_PORT, rest = DEFAULT_REST_PORT,
                s3 = DEFAULT_S3_PORT, errors = DEFAULT_ERROR_PORT;
        String host = "127.0.0.1";
        for (String arg : args) {
            String[] pair = arg.replaceFirst("^--", "").split("=", 2);
            if (pair.length != 2) {
                System.err.println("Usage: route=PORT route2=PORT business=PORT rest=PORT s3=PORT errors=PORT host=HOST");
                System.exit(2);
            }
            switch (pair[0]) {
                case "route": route = Integer.parseInt(pair[1]); break;
                case "route2": route2 = Integer.parseInt(pair[1]); break;
                case "business": business = Integer.parseInt(pair[1]); break;
                case "rest": rest = Integer.parseInt(pair[1]); break;
                case "s3": s3 = Integer.parseInt(pair[1]); break;
                case "errors": errors = Integer.parseInt(pair[1]); break;
                case "host": host = pair[1]; break;
                default:
                    System.err.println("Unknown option " + pair[0]);
                    System.exit(2);
            }
        }
        StandInServer server = start(host, route, route2, business, rest, s3, errors);
        System.out.println("Stand-in server on " + host + ": route " + server.routePort() + ", secondary route "
                + server.secondaryRoutePort() + ", business " + server.businessPort() + ", REST http://" + host + ":"
                + server.restPort() + "/, S3 http://" + host + ":" + server.s3Port() + ", error reports "
                + server.errorPort());
        Thread.currentThread().join();
    }

    /**
     * Starts a server on 127.0.0.1 in this JVM, the secondary route sharing the primary route's
     * port. Ports of 0 take free ports; read them back with the getters.
     */
    public static synchronized StandInServer start(int route, int business, int rest, int s3, int errors)
            throws IOException {
        return start("127.0.0.1", route, 0, business, rest, s3, errors);
    }

    /** Starts a server; a secondary route port of 0 means the primary route port serves both. */
    public static synchronized StandInServer start(String host, int route, int route2, int business, int rest,
            int s3, int errors) throws IOException {
        if (sRunning != null) {
            sRunning.close();
        }
        StandInServer server = new StandInServer(host);
        try {
            InetAddress address = InetAddress.getByName(host);
            server.mRoute = server.listen(address, route, server.mTransactions::route);
            server.mRoute2 = route2 == 0 ? server.mRoute : server.listen(address, route2, server.mTransactions::route);
            server.mBusiness = server.listen(address, business, server.mTransactions::business);
            server.mErrors = server.listen(address, errors, server.mTransactions::errorReport);
            Rest handlers = new Rest(server.mStore, server.mTransactions);
            server.mRestHandlers = handlers;
            server.mRest = HttpServer.create(new InetSocketAddress(address, rest), 0);
            server.mRest.createContext("/", handlers::rest);
            server.mRest.setExecutor(server.mThreads);
            server.mRest.start();
            server.mS3 = HttpServer.create(new InetSocketAddress(address, s3), 0);
            server.mS3.createContext("/", handlers::s3);
            server.mS3.setExecutor(server.mThreads);
            server.mS3.start();
        } catch (IOException | RuntimeException e) {
            server.close();
            throw e;
        }
        sRunning = server;
        return server;
    }

    /** Stops the server started last, if any. */
    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.close();
            sRunning = null;
        }
    }

    /** The server started last, or null. */
    public static synchronized StandInServer running() {
        return sRunning;
    }

    public String host() {
        return mHost;
    }

    public int routePort() {
        return mRoute.getLocalPort();
    }

    public int secondaryRoutePort() {
        return mRoute2.getLocalPort();
    }

    public int businessPort() {
        return mBusiness.getLocalPort();
    }

    public int restPort() {
        return mRest.getAddress().getPort();
    }

    public int s3Port() {
        return mS3.getAddress().getPort();
    }

    public int errorPort() {
        return mErrors.getLocalPort();
    }

    /** The base URL of the REST services, ending in '/'. */
    public String restUrl() {
        return "http://" + mHost + ":" + restPort() + "/";
    }

    /** The S3 endpoint. */
    public String s3Url() {
        return "http://" + mHost + ":" + s3Port();
    }

    /** The last OTP sent to a mobile number (10014 or the REST OTP calls), as a phone would show it. */
    public String lastOtp(String mobile) {
        synchronized (mStore) {
            return mStore.otps.get(mobile);
        }
    }

    /** The error reports (1000) received, each as its request fields. */
    public List<Map<String, String>> errorReports() {
        synchronized (mStore) {
            return new ArrayList<>(mStore.errorReports);
        }
    }

    /** The gunny bag deposits (1087) received, each as its request fields. */
    public List<Map<String, String>> gunnyDeposits() {
        synchronized (mStore) {
            return new ArrayList<>(mStore.gunnyDeposits);
        }
    }

    /**
     * Puts a lot collected earlier at the centre of a login into its stock, as a 9003 would have
     * (for runs that start with stock to dispatch): season of the master data, no farmer, with
     * the bag QR codes given scanned onto it.
     */
    public void addCollectedLot(String mobile, String lotId, String commodity, int bags, double qty, String... qrCodes) {
        synchronized (mStore) {
            String[] login = mStore.loginByMobile(mobile);
            Store.Lot lot = new Store.Lot();
            lot.fields.put("INID", login[2]);
            lot.fields.put("DLOTID", lotId);
            lot.fields.put("COM", commodity);
            lot.fields.put("NOB", String.valueOf(bags));
            lot.fields.put("QTY", Wire.num(qty));
            lot.fields.put("SNID", mStore.season());
            mStore.lots.put(lotId, lot);
            for (String code : qrCodes) {
                Map<String, String> qr = new LinkedHashMap<>();
                qr.put("qrText", code);
                qr.put("lotId", lotId);
                qr.put("lotRefNo", lotId);
                qr.put("commodity", commodity);
                qr.put("seasonId", mStore.season());
                qr.put("marketCode", login[6]);
                qr.put("stateCode", login[4]);
                qr.put("scannedOn", Store.now());
                mStore.qrCodes.add(qr);
            }
        }
    }

    /**
     * Puts a lot of a farmer (FTAC, Aadhaar; jute bags, assay values within the limits) into the
     * centre of a login with this status, e.g.
     * "ASSAYING PENDING" for a lot whose assay values are still to come (9027), "REJECTED", or
     * "PENDING FOR APPROVAL" for a lot held as a duplicate (9031).
     */
    public void addFarmerLot(String mobile, String lotId, String commodity, int bags, double qty, String ftac,
                             String status) {
        addCollectedLot(mobile, lotId, commodity, bags, qty);
        synchronized (mStore) {
            Store.Lot lot = mStore.lots.get(lotId);
            lot.fields.put("FTAC", ftac);
            lot.fields.put("DTYPE", "AD");
            lot.fields.put("PT", "JUTE");
            lot.fields.put("APVALUES", "15#1#2#A#");
            lot.fields.put("CDATE", new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date()));
            lot.status = status;
            lot.rejected = status.equals("REJECTED");
            lot.duplicate = status.equals("PENDING FOR APPROVAL");
        }
    }

    /** The land records the server holds for a farmer (as 9053/9056 sent them); empty when none. */
    public List<Map<String, String>> lands(String ftac) {
        synchronized (mStore) {
            Store.Farmer farmer = mStore.farmers.get(ftac);
            return farmer == null ? new ArrayList<>() : new ArrayList<>(farmer.lands);
        }
    }

    /** A farmer's yield limit for a commodity: commodity, season, limit, image names; or null. */
    public String[] yieldLimit(String ftac, String commodity) {
        synchronized (mStore) {
            Store.Farmer farmer = mStore.farmers.get(ftac);
            return farmer == null ? null : farmer.yields.get(commodity);
        }
    }

    /** The farmer images the background sync uploaded (farmerImageCtrl/upload), each farmer|type|name. */
    public Set<String> syncedImages() {
        synchronized (mStore) {
            return mRestHandlers.syncedImages();
        }
    }

    /**
     * Sets the QR flags of a commodity's lot settings (9001 MCMLOT, positions 14 and 19: bag QR
     * codes used, and scanning them mandatory) for the master downloads that follow.
     */
    public void setQrFlags(String commodity, boolean required, boolean mandatory) {
        synchronized (mStore) {
            for (String[] row : mStore.data("9001")) {
                // row[i] is packet position i + 3
                if (row[0].equals("MCMLOT") && row[4].trim().equalsIgnoreCase(commodity)) {
                    row[11] = required ? "Y" : "N";
                    row[16] = mandatory ? "Y" : "N";
                }
            }
        }
    }

    /** The stored S3 object at bucket/key, or null. */
    public byte[] object(String bucket, String key) {
        synchronized (mStore) {
            return mStore.objects.get(bucket + "/" + key);
        }
    }

    private ServerSocket listen(InetAddress address, int port, Function<Map<String, String>, Wire.Reply> handler)
            throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(address, port));
        mSockets.add(socket);
        mThreads.execute(() -> accept(socket, handler));
        return socket;
    }

    private void accept(ServerSocket server, Function<Map<String, String>, Wire.Reply> handler) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                mConnections.add(socket);
                mThreads.execute(() -> serve(socket, handler));
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("[stand-in] accept failed: " + e);
                }
            }
        }
    }

    /** Answers the requests of one connection one after another, keeping it open. */
    private void serve(Socket socket, Function<Map<String, String>, Wire.Reply> handler) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            String request;
            while ((request = Wire.readRequest(in, pending)) != null) {
                Map<String, String> fields = Wire.parse(request);
                Wire.Reply reply;
                try {
                    reply = handler.apply(fields);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Wire.Reply.status(912, "Request could not be processed: " + e);
                }
                out.write(reply.text().getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (SocketException e) {
            // the app closed or reset the connection
        } catch (IOException e) {
            System.err.println("[stand-in] connection failed: " + e);
        } finally {
            mConnections.remove(socket);
        }
    }

    private void close() {
        for (ServerSocket socket : mSockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (mConnections) {
            for (Socket socket : mConnections) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (mRest != null) {
            mRest.stop(0);
        }
        if (mS3 != null) {
            mS3.stop(0);
        }
        mThreads.shutdownNow();
    }
}
