// Part of the stand-in for the app's servers (see StandInServer), for runs and tests on this
// machine only: the REST services the app reaches through Retrofit and a small S3 store.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import stubs.server.Store.Dispatch;
import stubs.server.Store.Farmer;
import stubs.server.Store.Lot;

/**
 * The HTTP side of the stand-in: the REST services the app reaches through Retrofit
 * (network/APIInterface, qr/network/QRAPIInterface; every call is a POST with a JSON or
 * multipart body) and a small S3 store (PUT, GET, HEAD, DELETE of objects and a bucket's
 * listing by prefix, path-style /bucket/key or virtual-host bucket.host/key).
 */
final class Rest {

    /** The private half of the project's upppublic.der key (PKCS#8 DER). */
    static final String PRIVATE_KEY = "/stubs/server/upp-private.der";

    private final Store mStore;
    private final Transactions mTransactions;
    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    /** Aadhaar OTP transactions: transaction id to {Aadhaar number, OTP}. */
    private final Map<String, String[]> mAadhaarTxns = new LinkedHashMap<>();
    /** Files received over REST: file name to bytes. */
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    /** Files received by the background sync (farmerImageCtrl/upload): farmer|type|name. */
    private final Set<String> mSynced = new HashSet<>();
    private PrivateKey mPrivateKey;

    Rest(Store store, Transactions transactions) {
        mStore = store;
        mTransactions = transactions;
    }

    // ---------------------------------------------------------------- REST

    /** Dispatches a REST call by the last two segments of its path. */
    void rest(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String[] segments = path.split("/");
            String call = segments.length >= 2 ? segments[segments.length - 2] + "/" + segments[segments.length - 1] : path;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject reply;
            synchronized (mStore) {
                if (type != null && type.startsWith("multipart/")) {
                    reply = multipart(call, Multipart.parse(type, body));
                } else {
                    JsonElement parsed = body.length == 0 ? new JsonObject()
                            : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    reply = json(call, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                }
            }
            if (reply == null) {
                send(exchange, 404, "application/json", ("{\"responseCode\":\"404\",\"responseMessage\":\"No service at "
                        + path + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", ("{\"responseCode\":\"500\",\"responseMessage\":\"" + e + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject json(String call, JsonObject req) {
        switch (call) {
            case "OTPGeneration/OTPGenerationForMobileNo":
            case "OTPGeneration/sendOtpToFarmerWhileFarmerReg":
                return sendMobileOtp(req);
            case "OTPGeneration/submitFarmerRegMobileOTP":
                return checkMobileOtp(req, false);
            case "OTPGeneration/farmerOTPAndAadharVerification":
                return checkMobileOtp(req, true);
            case "AadharAuthentication/sendGenerateOTPRequest":
                return aadhaarOtp(req);
            case "AadharAuthentication/sendAadharOTPVerficationRequest":
                return aadhaarVerify(req);
            case "AadharAuthentication/sendAadharBioMetricRequest":
                return aadhaarBiometric(req);
            case "liveImageUpload/viewImage":
                return viewImage(req);
            case "liveImageUpload/fetchSummaryReport":
                return summaryReport(req);
            case "farmerImageCtrl/getPendingImageFarmer":
                return pendingImages(req);
            case "lotQRDetails/lotWiseQRGenerated":
                return lotQrCodes(req);
            case "dispatchQRDetails/dispatchWiseQRGenerated":
                return dispatchQrCodes(req);
            case "lotQRDetails/fetchLotWiseQRDetails":
                return lotQrList(req);
            case "lotQRDetails/fetchQRCodeWiseLotDetails":
                return qrCodeDetails(req);
            case "dispatchQRDetails/fetchdispatchWiseQRDetails":
                return dispatchQrList(req);
            case "lotQRDetails/QRExistsForLotId":
                return qrCheck(req);
            case "inventoryApi/getInventorySummaryDetails":
                return bagSummary(req);
            case "inventoryApi/getCommodityWiseDispatchQRDetails":
                return dispatchedBags(req);
            case "inventoryApi/getMarketCommodityWiseQRList":
                return bagList(req);
            default:
                return null;
        }
    }

    private JsonObject multipart(String call, List<Multipart.Part> parts) {
        switch (call) {
            case "liveImageUpload/cropAddition":
                return uploadImages(parts, "FARMER_CROP_LIVE_PICS_PATH");
            case "liveImageUpload/farmerRegistration":
                return uploadImages(parts, "FARMER_LIVE_PICS_PATH");
            case "liveImageUpload/lotCollection":
                return uploadImages(parts, "FARMER_LOT_LIVE_PICS_PATH");
            case "farmerImageCtrl/upload":
                return syncUpload(parts);
            default:
                return null;
        }
    }

    /** A reply carrying the request's fields with a response code and message set. */
    private static JsonObject answer(JsonObject req, String code, String message) {
        JsonObject reply = req.deepCopy();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseMessage", message);
        reply.addProperty("responseMsg", message);
        return reply;
    }

    private static String s(JsonObject req, String... keys) {
        for (String key : keys) {
            JsonElement value = req.get(key);
            if (value != null && !value.isJsonNull() && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                return value.getAsString().trim();
            }
        }
        return "";
    }

    private String newOtp() {
        return String.format("%06d", mRandom.nextInt(1000000));
    }

    /** OTPGenerationForMobileNo and sendOtpToFarmerWhileFarmerReg: an OTP for the farmer's mobile. */
    private JsonObject sendMobileOtp(JsonObject req) {
        String mobile = s(req, "mobileNo");
        if (!mobile.matches("\\d{10}")) {
            return answer(req, "400", "Invalid mobile number");
        }
        String otp = newOtp();
        mStore.otps.put(mobile, otp);
        System.out.println("[stand-in] farmer OTP for " + mobile + ": " + otp);
        return answer(req, "200", "OTP sent to mobile number ending " + mobile.substring(6));
    }

    /**
     * submitFarmerRegMobileOTP and farmerOTPAndAadharVerification: checks the mobile OTP; the
     * second also checks the Aadhaar number (decrypted) against its hash. 199 wrong OTP, 101 no
     * OTP sent, 400 Aadhaar not verified, 200 done.
     */
    private JsonObject checkMobileOtp(JsonObject req, boolean withAadhaar) {
        String mobile = s(req, "mobileNo");
        String expected = mStore.otps.get(mobile);
        if (expected == null) {
            return answer(req, "101", "No OTP was sent to this mobile number; please request one");
        }
        if (!expected.equals(s(req, "OTP", "otp"))) {
            return answer(req, "199", "Invalid OTP");
        }
        if (withAadhaar && !s(req, "aadhaarNoEncrypt").isEmpty()) {
            String number = decrypt(s(req, "aadhaarNoEncrypt"));
            if (number == null || !number.matches("\\d{12}")
                    || !s(req, "aadhaarNoHash").isEmpty() && !s(req, "aadhaarNoHash").equals(hash(number))) {
                return answer(req, "400", "Aadhaar number could not be verified");
            }
        }
        mStore.otps.remove(mobile);
        Farmer farmer = mStore.farmers.get(s(req, "farmerId"));
        if (farmer != null) {
            farmer.values[Farmer.MOBILE_VERIFIED] = "Y";
            if (withAadhaar) {
                farmer.values[Farmer.AADHAAR_VERIFIED] = "Y";
                farmer.values[Farmer.NEW_AADHAAR_ENC] = s(req, "aadhaarNoEncrypt");
                farmer.values[Farmer.NEW_AADHAAR_HASH] = s(req, "aadhaarNoHash");
            }
        }
        return answer(req, "200", withAadhaar ? "Mobile number and Aadhaar verified" : "Mobile number verified");
    }

    /** Base64 of SHA-256, as security/AsignImpl.getHash makes it. */
    static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a Base64 RSA/ECB/PKCS1 text made with upppublic.der; null when it cannot. */
    String decrypt(String base64) {
        try {
            if (mPrivateKey == null) {
                try (InputStream in = Rest.class.getResourceAsStream(PRIVATE_KEY)) {
                    mPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(readAll(in)));
                }
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * sendGenerateOTPRequest: the stand-in identity service decrypts the Aadhaar number, checks
     * it against its hash and sends an OTP (printed) under a new transaction id. 144000 is
     * success; anything else is shown as a failure.
     */
    private JsonObject aadhaarOtp(JsonObject req) {
        String number = decrypt(s(req, "encryptAdharNo"));
        if (number == null || !number.matches("\\d{12}")) {
            return answer(req, "400", "Aadhaar number could not be read");
        }
        if (!s(req, "hashAdharNo").isEmpty() && !s(req, "hashAdharNo").equals(hash(number))) {
            return answer(req, "400", "Aadhaar number does not match its hash");
        }
        String txn = "UIDTXN" + System.currentTimeMillis() + mRandom.nextInt(1000);
        String otp = newOtp();
        mAadhaarTxns.put(txn, new String[]{number, otp});
        mStore.otps.put("AADHAAR-" + number.substring(8), otp);
        System.out.println("[stand-in] Aadhaar OTP for XXXXXXXX" + number.substring(8) + ": " + otp);
        JsonObject reply = answer(req, "144000", "OTP sent to the mobile number linked with Aadhaar XXXXXXXX"
                + number.substring(8));
        reply.addProperty("uidaitransactionId", txn);
        return reply;
    }

    /** sendAadharOTPVerficationRequest: the OTP of the transaction (or of the number). */
    private JsonObject aadhaarVerify(JsonObject req) {
        String[] txn = mAadhaarTxns.get(s(req, "uidaitransactionId"));
        if (txn == null) {
            String number = decrypt(s(req, "encryptAdharNo"));
            for (String[] candidate : mAadhaarTxns.values()) {
                if (candidate[0].equals(number)) {
                    txn = candidate;
                }
            }
        }
        if (txn == null) {
            return answer(req, "400", "No Aadhaar OTP was requested");
        }
        if (!txn[1].equals(s(req, "otp", "OTP"))) {
            return answer(req, "400", "Invalid Aadhaar OTP");
        }
        markAadhaar(req);
        return answer(req, "144000", "Aadhaar authentication successful");
    }

    /** sendAadharBioMetricRequest: a readable Aadhaar number with a captured PID block. */
    private JsonObject aadhaarBiometric(JsonObject req) {
        String number = decrypt(s(req, "encryptAdharNo"));
        if (number == null || !number.matches("\\d{12}")) {
            return answer(req, "400", "Aadhaar number could not be read");
        }
        if (s(req, "pidInfo").isEmpty()) {
            return answer(req, "400", "No biometric data captured");
        }
        JsonObject reply = answer(req, "144000", "Aadhaar biometric authentication successful");
        reply.addProperty("uidaitransactionId", "UIDBIO" + System.currentTimeMillis());
        markAadhaar(req);
        return reply;
    }

    private void markAadhaar(JsonObject req) {
        Farmer farmer = mStore.farmers.get(s(req, "farmerId"));
        if (farmer != null) {
            farmer.values[Farmer.AADHAAR_VERIFIED] = "Y";
        }
    }

    /**
     * cropAddition, farmerRegistration, lotCollection: keeps every file under its name, and puts
     * it in S3 where the photo gallery looks for that kind of live photo (the place the data
     * file's BKT record gives it, for the upload's state and market).
     */
    private JsonObject uploadImages(List<Multipart.Part> parts, String livePicsKind) {
        JsonObject payload = new JsonObject();
        List<String> names = new ArrayList<>();
        for (Multipart.Part part : parts) {
            if (part.fileName != null) {
                mFiles.put(part.fileName, part.data);
                names.add(part.fileName);
            } else if (part.name.equals("payload")) {
                JsonElement parsed = JsonParser.parseString(new String(part.data, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    payload = parsed.getAsJsonObject();
                }
            }
        }
        if (names.isEmpty()) {
            return answer(payload, "400", "No file received");
        }
        String place = livePicsPlace(livePicsKind, s(payload, "stateCode"), s(payload, "marketCode"));
        for (String name : names) {
            if (place != null) {
                mStore.objects.put(place + name, mFiles.get(name));
            }
        }
        JsonObject reply = answer(payload, "200", names.size() + " file(s) uploaded: " + String.join(", ", names));
        reply.addProperty("fileName", String.join(",", names));
        return reply;
    }

    /** "bucket/path" of a kind of image in the data file's BKT record, formatted; null when none. */
    private String livePicsPlace(String kind, String state, String market) {
        for (String[] row : mStore.data("9001")) {
            if (row.length > 1 && row[0].equals("BKT")) {
                for (String entry : row[1].split("~")) {
                    String[] pair = entry.split("\\^", 2);
                    if (pair.length == 2 && pair[0].equals(kind) && pair[1].contains("#")) {
                        String[] place = pair[1].split("#", 2);
                        return place[0] + "/" + String.format(place[1], state, market);
                    }
                }
            }
        }
        return null;
    }

    /**
     * viewImage: the image of a farmer (REG: the profile image named at registration), of a
     * land (CROP: the crop image of the survey number) or of a lot, as Base64.
     */
    private JsonObject viewImage(JsonObject req) {
        String type = s(req, "type");
        String farmerId = s(req, "farmerId");
        List<String> wanted = new ArrayList<>();
        Farmer farmer = mStore.farmers.get(farmerId);
        if (farmer != null && type.equalsIgnoreCase("REG")) {
            wanted.add(farmer.get(Farmer.PROFILE_IMAGE).trim());
        }
        if (farmer != null && type.equalsIgnoreCase("CROP")) {
            for (Map<String, String> land : farmer.lands) {
                if (land.getOrDefault("LSURVEYNO", "").trim().equalsIgnoreCase(s(req, "surveyNo"))) {
                    wanted.add(land.getOrDefault("IMGCROP", "").trim());
                }
            }
        }
        Lot lot = mStore.lots.get(s(req, "lotId"));
        if (lot != null) {
            wanted.add(lot.get("IMGPROC").trim());
        }
        for (Map<String, String> image : mStore.images) {
            if (image.getOrDefault("FTAC", "").trim().equals(farmerId)) {
                wanted.add(image.getOrDefault("FILENM", "").trim());
            }
        }
        for (String name : wanted) {
            byte[] data = name.isEmpty() ? null : findFile(name);
            if (data != null) {
                JsonObject reply = answer(req, "200", "Image found");
                reply.addProperty("fileName", name);
                reply.addProperty("image", Base64.getEncoder().encodeToString(data));
                return reply;
            }
        }
        return answer(req, "404", "No image found");
    }

    /** A file received over REST, or an S3 object whose key ends with the name. */
    private byte[] findFile(String name) {
        String base = name.substring(name.lastIndexOf('/') + 1);
        if (mFiles.containsKey(base)) {
            return mFiles.get(base);
        }
        for (Map.Entry<String, byte[]> object : mStore.objects.entrySet()) {
            if (object.getKey().endsWith("/" + base)) {
                return object.getValue();
            }
        }
        return null;
    }

    /** The login record of a centre (market code), or null. */
    private String[] loginOfCentre(String market) {
        for (String[] login : mStore.data("LOGIN")) {
            if (login[6].equalsIgnoreCase(market)) {
                return login;
            }
        }
        return null;
    }

    /** True when a commodity is the one asked for or is of the group asked for; blank asks for all. */
    private boolean ofCommodity(String commodity, String asked) {
        String[] row = mStore.master("UCDTL", 4, commodity);
        return asked.isEmpty() || commodity.equalsIgnoreCase(asked) || (row != null && row[2].trim().equalsIgnoreCase(asked));
    }

    /** fetchSummaryReport: figures of a centre for a commodity or commodity group from what the server holds. */
    private JsonObject summaryReport(JsonObject req) {
        String market = s(req, "marketCode");
        String commodity = s(req, "commodity");
        String[] login = loginOfCentre(market);
        if (login == null) {
            return answer(req, "404", "Unknown centre " + market);
        }
        Set<String> benefitted = new HashSet<>();
        double qty = 0;
        double bags = 0;
        double value = 0;
        double inventory = 0;
        Set<String> commodities = new HashSet<>();
        for (Lot lot : mStore.lots.values()) {
            boolean wanted = ofCommodity(lot.get("COM").trim(), commodity);
            if (!lot.rejected && !lot.duplicate && wanted && lot.get("INID").trim().equals(login[2])) {
                benefitted.add(lot.get("FTAC").trim());
                qty += lot.qty();
                bags += Wire.toDouble(lot.get("NOB"));
                value += lot.qty() * Wire.toDouble(lot.get("PRICE"));
                commodities.add(lot.get("COM").trim());
            }
        }
        for (String com : commodities) {
            inventory += mTransactions.inventory(login[2], com);
        }
        double dispatchQty = 0;
        double dispatchBags = 0;
        for (Dispatch d : mStore.dispatches.values()) {
            boolean wanted = ofCommodity(d.get("COM").trim(), commodity);
            if (wanted && !d.receiptStatus.equals("REJECTED") && d.get("INID").trim().equals(login[2])) {
                dispatchQty += Wire.toDouble(d.get("QTY"));
                dispatchBags += Wire.toDouble(d.get("NOB"));
            }
        }
        String limit = " ";
        String agency = " ";
        for (String[] row : mStore.data("9001")) {
            if (row[0].equals("PR") && row[1].equalsIgnoreCase(market) && ofCommodity(row[2].trim(), commodity)) {
                limit = row[9].split("\\^").length > 2 ? row[9].split("\\^")[2] : " ";
            }
            if (row[0].equals("MF")) {
                agency = row[5];
            }
        }
        String[] centre = mStore.find("CENTRE", 0, market);
        JsonObject reply = answer(req, "200", "Summary report");
        reply.addProperty("userId", login[1]);
        reply.addProperty("sessionId", mStore.season());
        reply.addProperty("totalFarmerRegistered", String.valueOf(mStore.farmers.size()));
        reply.addProperty("farmerBenefitted", String.valueOf(benefitted.size()));
        reply.addProperty("scheduledFarmer", String.valueOf(mStore.schedules.size()));
        reply.addProperty("procurementQty", Wire.num(qty));
        reply.addProperty("totalBags", Wire.num(bags));
        reply.addProperty("payementCreditedfarm", "0");
        reply.addProperty("dispatchQty", Wire.num(dispatchQty));
        reply.addProperty("dispatchBag", Wire.num(dispatchBags));
        reply.addProperty("procurementLimit", limit);
        reply.addProperty("marketdescription", centre == null ? market : centre[1]);
        reply.addProperty("stateAgencyName", agency);
        reply.addProperty("districtAgencyName", centre == null ? " " : centre[8]);
        reply.addProperty("marketDistrictName", centre == null ? " " : mStore.districtName(login[4], centre[7]));
        reply.addProperty("societyName", centre == null ? " " : centre[3]);
        reply.addProperty("totalInvpQty", Wire.num(inventory));
        reply.addProperty("utilizedBudget", Wire.num(value));
        reply.addProperty("totalPaymentAmount", "0");
        return reply;
    }

    /**
     * getPendingImageFarmer: farmer images named to the business server (9050) from the market
     * asked for (marketCode) that the background sync has not uploaded yet: basic (ID and
     * profile) and bank (BD) lists.
     */
    private JsonObject pendingImages(JsonObject req) {
        JsonArray basic = new JsonArray();
        JsonArray bank = new JsonArray();
        for (Map<String, String> image : mStore.images) {
            String farmerId = image.getOrDefault("FTAC", "").trim();
            String type = image.getOrDefault("IMGTYPE", "").trim();
            String name = image.getOrDefault("FILENM", "").trim();
            String[] sender = mStore.loginByInstance(image.getOrDefault("INID", "").trim());
            if (sender == null || !sender[6].equalsIgnoreCase(s(req, "marketCode"))
                    || mSynced.contains(farmerId + "|" + type + "|" + name) || name.isEmpty()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("farmerId", farmerId);
            item.addProperty("localPath", name);
            (type.equalsIgnoreCase("BD") ? bank : basic).add(item);
        }
        JsonObject reply = answer(req, "200", (basic.size() + bank.size()) + " image(s) pending");
        reply.add("basicList", basic);
        reply.add("bankList", bank);
        reply.add("basicListUnverified", new JsonArray());
        reply.add("bankListUnverified", new JsonArray());
        return reply;
    }

    /** What the background sync uploaded so far: farmer|type|name. */
    Set<String> syncedImages() {
        return new HashSet<>(mSynced);
    }

    /** farmerImageCtrl/upload: a file of the background sync with Name, farmId, Type, StateCode. */
    private JsonObject syncUpload(List<Multipart.Part> parts) {
        Map<String, String> fields = new LinkedHashMap<>();
        Multipart.Part file = null;
        for (Multipart.Part part : parts) {
            if (part.fileName != null) {
                file = part;
            } else {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8).trim());
            }
        }
        JsonObject req = new JsonObject();
        fields.forEach(req::addProperty);
        if (file == null) {
            return answer(req, "400", "No file received");
        }
        String name = fields.getOrDefault("Name", file.fileName);
        mFiles.put(name, file.data);
        mSynced.add(fields.getOrDefault("farmId", "") + "|" + fields.getOrDefault("Type", "") + "|" + name);
        return answer(req, "200", "Image " + name + " uploaded");
    }

    // ---------------------------------------------------------------- QR and bag inventory

    private static List<String> strings(JsonObject req, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = req.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (!item.isJsonNull() && !item.getAsString().trim().isEmpty()) {
                    list.add(item.getAsString().trim());
                }
            }
        }
        return list;
    }

    /** The stored QR code record (from 9082 or the QR API) of a QR text, or null. */
    private Map<String, String> qr(String code) {
        for (Map<String, String> qr : mStore.qrCodes) {
            if (qr.get("qrText").equals(code)) {
                return qr;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** The lot of a lot id or lot reference number, or null (also for a blank id). */
    private Lot lot(String id) {
        Lot lot = mStore.lots.get(id);
        if (lot == null && !id.trim().isEmpty()) {
            for (Lot candidate : mStore.lots.values()) {
                if (candidate.get("LOTREFNO").trim().equals(id)) {
                    lot = candidate;
                }
            }
        }
        return lot;
    }

    /** lotWiseQRGenerated: the bag QR codes scanned onto a lot. */
    private JsonObject lotQrCodes(JsonObject req) {
        List<String> codes = strings(req, "lotQRCode");
        if (codes.isEmpty()) {
            return answer(req, "400", "No QR codes sent");
        }
        String lotId = s(req, "lotId", "lotRefNo");
        for (String code : codes) {
            Map<String, String> existing = qr(code);
            if (existing != null && !existing.getOrDefault("lotId", "").isEmpty()
                    && !existing.get("lotId").equals(lotId)) {
                return answer(req, "400", "QR code " + code + " is already used for lot " + existing.get("lotId"));
            }
        }
        Lot lot = lot(lotId);
        for (String code : codes) {
            Map<String, String> qr = qr(code);
            if (qr == null) {
                qr = new LinkedHashMap<>();
                qr.put("qrText", code);
                mStore.qrCodes.add(qr);
            }
            qr.put("lotId", lotId);
            qr.put("lotRefNo", s(req, "lotRefNo", "lotId"));
            qr.put("commodity", s(req, "commodity"));
            qr.put("seasonId", s(req, "seasonId"));
            qr.put("marketCode", s(req, "marketCode"));
            qr.put("stateCode", s(req, "stateCode"));
            qr.put("farmerId", lot == null ? qr.getOrDefault("farmerId", "") : lot.get("FTAC").trim());
            qr.put("qty", lot == null ? "" : Wire.num(lot.qty() / Math.max(1, Wire.toDouble(lot.get("NOB")))));
            qr.put("bagType", lot == null ? "" : lot.get("PT").trim());
            qr.put("scannedOn", now());
        }
        return answer(req, "200", codes.size() + " QR code(s) saved for lot " + lotId);
    }

    /** dispatchWiseQRGenerated: the bag QR codes loaded onto a dispatch. */
    private JsonObject dispatchQrCodes(JsonObject req) {
        List<String> codes = strings(req, "dispatchQRCode");
        String dispatchId = s(req, "dispatchId");
        if (codes.isEmpty() || dispatchId.isEmpty()) {
            return answer(req, "400", "Dispatch id and QR codes are needed");
        }
        for (String code : codes) {
            Map<String, String> qr = qr(code);
            if (qr != null && !qr.getOrDefault("dispatchId", "").isEmpty() && !qr.get("dispatchId").equals(dispatchId)) {
                return answer(req, "400", "QR code " + code + " is already dispatched in " + qr.get("dispatchId"));
            }
        }
        for (String code : codes) {
            Map<String, String> qr = qr(code);
            if (qr == null) {
                qr = new LinkedHashMap<>();
                qr.put("qrText", code);
                qr.put("commodity", s(req, "commodity"));
                mStore.qrCodes.add(qr);
            }
            qr.put("dispatchId", dispatchId);
            qr.put("roNo", s(req, "roNo"));
            qr.put("dispatchedOn", now());
        }
        return answer(req, "200", codes.size() + " QR code(s) saved for dispatch " + dispatchId);
    }

    /** fetchLotWiseQRDetails: the QR codes of a lot. */
    private JsonObject lotQrList(JsonObject req) {
        String id = s(req, "lotRefNo", "lotId");
        JsonArray list = new JsonArray();
        for (Map<String, String> qr : mStore.qrCodes) {
            if (id.equals(qr.getOrDefault("lotRefNo", "")) || id.equals(qr.getOrDefault("lotId", ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("lotQRCode", qr.get("qrText"));
                item.addProperty("lotId", qr.getOrDefault("lotId", ""));
                item.addProperty("commodity", qr.getOrDefault("commodity", ""));
                item.addProperty("farmerId", qr.getOrDefault("farmerId", ""));
                item.addProperty("qty", qr.getOrDefault("qty", ""));
                item.addProperty("bagScannedOn", qr.getOrDefault("scannedOn", qr.getOrDefault("date", "")));
                item.addProperty("bagType", qr.getOrDefault("bagType", qr.getOrDefault("qrType", "")));
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return answer(req, "404", "No QR codes for lot " + id);
        }
        JsonObject reply = answer(req, "200", list.size() + " QR code(s)");
        reply.add("lotWiseQRDataList", list);
        return reply;
    }

    /** The dispatch-wise list item of a QR code. */
    private static JsonObject dispatchItem(Map<String, String> qr) {
        JsonObject item = new JsonObject();
        item.addProperty("qrCode", qr.get("qrText"));
        item.addProperty("lotId", qr.getOrDefault("lotId", ""));
        item.addProperty("commodity", qr.getOrDefault("commodity", ""));
        item.addProperty("lotQty", qr.getOrDefault("qty", ""));
        item.addProperty("farmerId", qr.getOrDefault("farmerId", ""));
        item.addProperty("bagScannedOn", qr.getOrDefault("dispatchedOn", qr.getOrDefault("scannedOn", "")));
        item.addProperty("lotRefNo", qr.getOrDefault("lotRefNo", ""));
        item.addProperty("bagType", qr.getOrDefault("bagType", ""));
        return item;
    }

    /** fetchQRCodeWiseLotDetails: the centre, lot and farmer of one QR code. */
    private JsonObject qrCodeDetails(JsonObject req) {
        String code = s(req, "qrCode", "lotQRCode");
        Map<String, String> qr = qr(code);
        if (qr == null) {
            return answer(req, "404", "QR code " + code + " not found");
        }
        JsonObject reply = answer(req, "200", "QR code found");
        String market = qr.getOrDefault("marketCode", s(req, "marketCode", "centerCode"));
        String[] centre = mStore.find("CENTRE", 0, market);
        Lot lot = lot(qr.getOrDefault("lotId", ""));
        Farmer farmer = lot == null ? null : mStore.farmers.get(lot.get("FTAC").trim());
        reply.addProperty("qrCode", code);
        reply.addProperty("lotQRCode", code);
        reply.addProperty("marketCode", market);
        reply.addProperty("centerName", centre == null ? market : centre[1]);
        reply.addProperty("centerLocation", centre == null ? "" : centre[4]);
        reply.addProperty("centerLatitude", centre == null ? "" : centre[5]);
        reply.addProperty("centerLongitude", centre == null ? "" : centre[6]);
        reply.addProperty("districtName", centre == null ? "" : mStore.districtName("", centre[7]));
        reply.addProperty("society", centre == null ? "" : centre[3]);
        reply.addProperty("agency", centre == null ? "" : centre[8]);
        reply.addProperty("seasonId", qr.getOrDefault("seasonId", ""));
        reply.addProperty("commodity", qr.getOrDefault("commodity", ""));
        reply.addProperty("lotId", qr.getOrDefault("lotId", ""));
        reply.addProperty("lotRefNo", qr.getOrDefault("lotRefNo", ""));
        reply.addProperty("bagScannedOn", qr.getOrDefault("scannedOn", ""));
        reply.addProperty("farmerId", lot == null ? qr.getOrDefault("farmerId", "") : lot.get("FTAC").trim());
        reply.addProperty("farmerMobileNo", farmer == null ? "" : farmer.get(Farmer.MOBILE).trim());
        if (lot != null) {
            double rate = Wire.toDouble(lot.get("PRICE"));
            reply.addProperty("qty", Wire.num(lot.qty()));
            reply.addProperty("noOfBags", lot.get("NOB").trim());
            reply.addProperty("tradePrice", Wire.num(rate));
            reply.addProperty("tradeValue", Wire.num(rate * lot.qty()));
            reply.addProperty("lotStatus", lot.status);
            reply.addProperty("lotCreatedDate", lot.get("CDATE").trim());
        }
        JsonArray dispatched = new JsonArray();
        if (!qr.getOrDefault("dispatchId", "").isEmpty()) {
            dispatched.add(dispatchItem(qr));
        }
        reply.add("dispatchWiseQRDataList", dispatched);
        return reply;
    }

    /** fetchdispatchWiseQRDetails: the QR codes loaded onto a dispatch. */
    private JsonObject dispatchQrList(JsonObject req) {
        String dispatchId = s(req, "dispatchId");
        JsonArray list = new JsonArray();
        for (Map<String, String> qr : mStore.qrCodes) {
            if (dispatchId.equals(qr.getOrDefault("dispatchId", ""))) {
                list.add(dispatchItem(qr));
            }
        }
        if (list.size() == 0) {
            return answer(req, "404", "No QR codes for dispatch " + dispatchId);
        }
        JsonObject reply = answer(req, "200", list.size() + " QR code(s)");
        reply.add("dispatchWiseQRDataList", list);
        return reply;
    }

    /**
     * QRExistsForLotId: for a lot scan (transactionType L) the code must be free or already on
     * this lot; for a dispatch scan (D) it must be on a lot and not yet dispatched.
     */
    private JsonObject qrCheck(JsonObject req) {
        String code = s(req, "qrCode", "lotQRCode");
        Map<String, String> qr = qr(code);
        boolean dispatchScan = s(req, "transactionType").equalsIgnoreCase("D");
        String lot = s(req, "lotRefNo", "lotId");
        if (!dispatchScan) {
            if (qr != null && !qr.getOrDefault("lotId", "").isEmpty() && !qr.get("lotId").equals(lot)
                    && !qr.getOrDefault("lotRefNo", "").equals(lot)) {
                return answer(req, "400", "QR code " + code + " is already used for lot " + qr.get("lotId"));
            }
            return answer(req, "200", "QR code " + code + " can be used");
        }
        if (qr == null || qr.getOrDefault("lotId", "").isEmpty()) {
            return answer(req, "400", "QR code " + code + " is not on any lot");
        }
        if (!qr.getOrDefault("dispatchId", "").isEmpty()) {
            return answer(req, "400", "QR code " + code + " is already dispatched in " + qr.get("dispatchId"));
        }
        JsonObject reply = answer(req, "200", "QR code " + code + " can be dispatched");
        reply.addProperty("lotId", qr.get("lotId"));
        reply.addProperty("commodity", qr.getOrDefault("commodity", ""));
        return reply;
    }

    /** QR codes of a centre (all when market is blank), by commodity. */
    private Map<String, List<Map<String, String>>> qrByCommodity(String market) {
        Map<String, List<Map<String, String>>> byCommodity = new LinkedHashMap<>();
        for (Map<String, String> qr : mStore.qrCodes) {
            if (market.isEmpty() || market.equalsIgnoreCase(qr.getOrDefault("marketCode", market))) {
                byCommodity.computeIfAbsent(qr.getOrDefault("commodity", ""), k -> new ArrayList<>()).add(qr);
            }
        }
        return byCommodity;
    }

    /** getInventorySummaryDetails: bags with QR codes per commodity: generated, dispatched, available. */
    private JsonObject bagSummary(JsonObject req) {
        JsonArray list = new JsonArray();
        int total = 0;
        int dispatched = 0;
        for (Map.Entry<String, List<Map<String, String>>> e : qrByCommodity(s(req, "marketCode")).entrySet()) {
            int gone = 0;
            for (Map<String, String> qr : e.getValue()) {
                gone += qr.getOrDefault("dispatchId", "").isEmpty() ? 0 : 1;
            }
            JsonObject item = new JsonObject();
            item.addProperty("stateCode", s(req, "stateCode"));
            item.addProperty("marketCode", s(req, "marketCode"));
            item.addProperty("seasonId", s(req, "seasonId"));
            item.addProperty("commodity", e.getKey());
            item.addProperty("gunnyBagsGenerated", e.getValue().size());
            item.addProperty("gunnyBagsDispatched", gone);
            item.addProperty("availableGunnyBags", e.getValue().size() - gone);
            list.add(item);
            total += e.getValue().size();
            dispatched += gone;
        }
        JsonObject reply = answer(req, list.size() == 0 ? "404" : "200",
                list.size() == 0 ? "No QR codes scanned" : total + " bag(s) with QR codes");
        reply.addProperty("noOfGunnyBags", String.valueOf(total));
        reply.addProperty("dispatchedGunnyBags", String.valueOf(dispatched));
        reply.addProperty("availableGunnyBags", String.valueOf(total - dispatched));
        reply.add("inventoryDetailsResponseList", list);
        return reply;
    }

    /** One bag of the inventory lists. */
    private JsonObject bagItem(Map<String, String> qr) {
        JsonObject item = new JsonObject();
        item.addProperty("stateCode", qr.getOrDefault("stateCode", ""));
        item.addProperty("marketCode", qr.getOrDefault("marketCode", ""));
        item.addProperty("seasonId", qr.getOrDefault("seasonId", ""));
        item.addProperty("lotRefNo", qr.getOrDefault("lotRefNo", ""));
        item.addProperty("qrCode", qr.get("qrText"));
        item.addProperty("bagType", qr.getOrDefault("bagType", qr.getOrDefault("qrType", "")));
        item.addProperty("dispatchedId", qr.getOrDefault("dispatchId", ""));
        item.addProperty("lotId", qr.getOrDefault("lotId", ""));
        if (!qr.getOrDefault("qty", "").isEmpty()) {
            item.addProperty("lotQty", Wire.toDouble(qr.get("qty")));
        }
        item.addProperty("farmerId", qr.getOrDefault("farmerId", ""));
        item.addProperty("qrScanDateAtLot", qr.getOrDefault("scannedOn", qr.getOrDefault("date", "")));
        Dispatch d = mStore.dispatches.get(qr.getOrDefault("dispatchId", ""));
        item.addProperty("dispatchTo", d == null ? "" : d.get("DISPATCHTONAME").trim());
        if (d != null) {
            item.addProperty("dispatchQty", Wire.toDouble(d.get("QTY")));
        }
        item.addProperty("dispatchStatus", d == null ? (qr.getOrDefault("dispatchId", "").isEmpty() ? "" : "DISPATCHED")
                : d.receiptStatus);
        item.addProperty("roNo", qr.getOrDefault("roNo", ""));
        item.addProperty("commodity", qr.getOrDefault("commodity", ""));
        return item;
    }

    /** getCommodityWiseDispatchQRDetails: bags loaded onto dispatches, for a commodity if given. */
    private JsonObject dispatchedBags(JsonObject req) {
        JsonArray list = new JsonArray();
        for (Map<String, String> qr : mStore.qrCodes) {
            boolean wanted = s(req, "commodity").isEmpty() || s(req, "commodity").equalsIgnoreCase(qr.getOrDefault("commodity", ""));
            if (wanted && !qr.getOrDefault("dispatchId", "").isEmpty()) {
                list.add(bagItem(qr));
            }
        }
        JsonObject reply = answer(req, list.size() == 0 ? "404" : "200",
                list.size() == 0 ? "No dispatched bags" : list.size() + " dispatched bag(s)");
        reply.add("inventoryDetailsResponseList", list);
        return reply;
    }

    /** getMarketCommodityWiseQRList: bags of a commodity, dispatched (isDispatchDone Y) or not. */
    private JsonObject bagList(JsonObject req) {
        boolean dispatched = s(req, "isDispatchDone").equalsIgnoreCase("Y");
        JsonArray list = new JsonArray();
        for (Map<String, String> qr : mStore.qrCodes) {
            boolean wanted = s(req, "commodity").isEmpty() || s(req, "commodity").equalsIgnoreCase(qr.getOrDefault("commodity", ""));
            boolean gone = !qr.getOrDefault("dispatchId", "").isEmpty();
            boolean market = s(req, "marketCode").isEmpty() || s(req, "marketCode").equalsIgnoreCase(qr.getOrDefault("marketCode", s(req, "marketCode")));
            if (wanted && market && (s(req, "isDispatchDone").isEmpty() || gone == dispatched)) {
                list.add(bagItem(qr));
            }
        }
        JsonObject reply = answer(req, list.size() == 0 ? "404" : "200",
                list.size() == 0 ? "No bags found" : list.size() + " bag(s)");
        reply.add("inventoryDetailsResponseList", list);
        return reply;
    }

    // ---------------------------------------------------------------- S3

    /** S3 objects: PUT stores, GET/HEAD return, DELETE removes; ETag is the MD5 of the content. */
    /** ListObjects of a bucket: the keys that start with the "prefix" query parameter. */
    private byte[] listObjects(String bucket, String query) throws IOException {
        // Only the prefix and encoding-type parameters are read here; S3 also honours delimiter
        // (grouping keys into CommonPrefixes), max-keys and marker or continuation tokens, which
        // this stub ignores.
        String prefix = "";
        boolean urlKeys = false;
        for (String param : query == null ? new String[0] : query.split("&")) {
            String[] pair = param.split("=", 2);
            String value = pair.length < 2 ? "" : java.net.URLDecoder.decode(pair[1], "UTF-8");
            if (pair[0].equals("prefix")) {
                prefix = value;
            } else if (pair[0].equals("encoding-type")) {
                urlKeys = value.equals("url");
            }
        }
        // The listing always says IsTruncated false and carries every matching key, whereas S3
        // returns at most 1000 keys (or max-keys) per page and sets IsTruncated true when more
        // remain.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>").append(bucket)
                .append("</Name><Prefix>").append(xmlText(prefix, urlKeys)).append("</Prefix><Marker></Marker>"
                        + "<MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
        // Every LastModified in the listing is the time of the listing itself, not the time the
        // object was stored as in S3.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).format(new Date());
        synchronized (mStore) {
            for (Map.Entry<String, byte[]> object : mStore.objects.entrySet()) {
                if (object.getKey().startsWith(bucket + "/" + prefix)) {
                    String key = object.getKey().substring(bucket.length() + 1);
                    xml.append("<Contents><Key>").append(xmlText(key, urlKeys)).append("</Key><LastModified>").append(date)
                            .append("</LastModified><ETag>&quot;").append(md5(object.getValue())).append("&quot;</ETag><Size>")
                            .append(object.getValue().length).append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
                }
            }
        }
        return xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String xmlText(String text, boolean urlEncoded) throws IOException {
        String value = urlEncoded ? java.net.URLEncoder.encode(text, "UTF-8").replace("%2F", "/") : text;
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    void s3(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String hostName = host == null ? "" : host.replaceAll(":\\d+$", "");
            String bucket;
            String key;
            String trimmed = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replaceFirst("^/", "");
            if (!hostName.isEmpty() && !hostName.matches("[\\d.]+") && !hostName.equals("localhost") && hostName.contains(".")) {
                bucket = hostName.substring(0, hostName.indexOf('.'));
                key = trimmed;
            } else {
                int slash = trimmed.indexOf('/');
                bucket = slash < 0 ? trimmed : trimmed.substring(0, slash);
                key = slash < 0 ? "" : trimmed.substring(slash + 1);
            }
            String id = bucket + "/" + key;
            // No Authorization header or request signature is checked here, whereas S3 refuses
            // requests to private buckets that are unsigned or wrongly signed.
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (method.equals("PUT")) {
                // The chunk signatures of an aws-chunked body are dropped unread, where S3
                // verifies each one; the Content-Type and x-amz-meta headers of the PUT are not
                // kept either.
                byte[] data = isChunked(exchange) ? unchunk(body) : body;
                synchronized (mStore) {
                    mStore.objects.put(id, data);
                }
                exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                send(exchange, 200, null, new byte[0]);
                return;
            }
            // Buckets exist here only as key prefixes, so a GET of an unknown bucket lists nothing
            // with 200, where S3 answers 404 NoSuchBucket.
            if (method.equals("GET") && key.isEmpty()) {
                send(exchange, 200, "application/xml", listObjects(bucket, exchange.getRequestURI().getRawQuery()));
                return;
            }
            byte[] data;
            synchronized (mStore) {
                data = method.equals("DELETE") ? mStore.objects.remove(id) : mStore.objects.get(id);
            }
            if (method.equals("DELETE")) {
                send(exchange, 204, null, null);
                return;
            }
            if (data == null) {
                send(exchange, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            // Last-Modified is the time of this request rather than the time of the PUT, as S3
            // would report.
            exchange.getResponseHeaders().set("Last-Modified",
                    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH).format(new Date()));
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = exchange.getRequestHeaders().getFirst("Range");
            // A suffix range such as bytes=-500 is read here as bytes 0 to 500, whereas S3 returns
            // the last 500 bytes. A start past the end is not answered with 416 as in S3.
            if (method.equals("GET") && range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", 2);
                int from = bounds[0].isEmpty() ? 0 : Integer.parseInt(bounds[0]);
                int to = bounds.length < 2 || bounds[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(bounds[1]));
                byte[] part = java.util.Arrays.copyOfRange(data, Math.min(from, data.length), to + 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                send(exchange, 206, "application/octet-stream", part);
                return;
            }
            if (method.equals("HEAD")) {
                // HEAD and GET always report application/octet-stream, where S3 gives back the
                // Content-Type stored with the object.
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            send(exchange, 200, "application/octet-stream", data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/xml", ("<Error><Code>InternalError</Code><Message>" + e + "</Message></Error>")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean isChunked(HttpExchange exchange) {
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        return sha != null && sha.startsWith("STREAMING-") || encoding != null && encoding.contains("aws-chunked");
    }

    /** Decodes an aws-chunked body: "hex-size;chunk-signature=…\r\n data \r\n" … "0;…\r\n\r\n". */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            at = lineEnd + 2;
            if (size == 0) {
                break;
            }
            out.write(body, at, size);
            at += size + 2;
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP helpers

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** A multipart/form-data body split into its parts. */
    static final class Multipart {

        /** One part: its form name, its file name (null for plain fields) and its bytes. */
        static final class Part {
            String name = "";
            String fileName;
            byte[] data;
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            String boundary = null;
            for (String param : contentType.split(";")) {
                if (param.trim().startsWith("boundary=")) {
                    boundary = param.trim().substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return parts;
            }
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, marker, 0);
            while (at >= 0) {
                int start = at + marker.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, marker, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                Part part = new Part();
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ENGLISH).startsWith("content-disposition")) {
                        part.name = param(line, "name");
                        part.fileName = param(line, "filename");
                    }
                }
                int dataEnd = next - 2; // CRLF before the next boundary
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                parts.add(part);
                at = next;
            }
            return parts;
        }

        private static String param(String line, String name) {
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) {
                    return p.substring(name.length() + 1).replace("\"", "");
                }
            }
            return name.equals("name") ? "" : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
