/*
 * Static helpers for an Android procurement-centre app. They convert dates between a day-first
 * display layout and a year-first stored layout, shrink, stamp and EXIF-tag photos, name image
 * files and read serials back, choose storage paths, assemble truck-sheet PDFs, check permissions
 * and adjust small pieces of UI. Most methods read AppPreferences or the local database through
 * DatabaseUtils and keep no state of their own; the only mutable shared field is the error-code
 * list that isErrorTC fills on first use. Image and log files live under the base folder from
 * getPathBasedOnAndroidVersion or under Constants.FilePath.ImagePath. The getNext*FileNumber
 * parsers depend on the underscore field positions that the generate*FileName builders produce,
 * and getResizedBitmap recycles its input, so the image pipelines must use only the bitmap it
 * returns.
 */
package com.fenvivio.msp.pc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.activities.LoginActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseOpenHelper;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelDispatchEnrtyBill;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchSummary;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;
import com.fenvivio.msp.pc.security.AsignImpl;

import example.neml.com.errorloggingmanager.ErrorReportHandler;
import example.neml.com.errorloggingmanager.models.AppInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds only static members; COMMONERRLIST is its one mutable field and is shared by every caller.
 */
public class Utils {

    /**
     * Day-first display pattern, parsed or produced by getDate, toDate, getSQDate, getSQDate1 and
     * the display side of getSQLiteDate and getSyncDate. Day-first text given to a year-first
     * parser fails or is misread, so each helper must receive the layout it expects.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    /**
     * Request code sent with the location permission request in requestLocationPermission; the
     * activity's permission result callback receives this same number, so the code there must
     * compare against it.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 9954;
    /**
     * Year-first pattern used for stored timestamps: the sorting comparators and getSyncDate parse
     * with it, and getSQLiteDate writes it. Because the fields run from largest to smallest and
     * are zero padded, strings in this layout also sort correctly as plain text.
     */
    private static final String SQLITE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Starts empty and is filled by isErrorTC on its first call, after which it is only read.
     */
    private static ArrayList<Integer> COMMONERRLIST = new ArrayList<>();


    /**
     * Loads the photo file and shrinks it through getResizedBitmap. On Android Q and later it
     * turns the image upright from its EXIF orientation. It then stamps a timestamp, optional
     * farmer and centre details and optional coordinates, overwrites the same file with the
     * stamped JPEG and returns the stamped bitmap. flag must not be null, and only "CROP" or "LOT"
     * in any case add the farmer block. Read and write failures are only printed.
     */
    public static Bitmap scaleBitmapForProfPic(Context mContext, File image, Location mLocation,
                                               String flag, String farmerID)
    {

        // The whole file is read into one buffer sized from its length and decoded from that
        // buffer rather than from the path.
        int size = (int) image.length();
        byte[] bytes = new byte[size];
        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(image))) {
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // Arguments are height 1024 and width 728, in the order getResizedBitmap takes them; after
        // this call decodedBitmap may be recycled and must not be touched.
        Bitmap bmp = getResizedBitmap(decodedBitmap, 1024, 728);

        // The orientation is read from the file, which still holds the original image at this
        // point. A 90 or 270 degree turn swaps width and height, and the text positions below read
        // bmp's height after the turn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {

                ExifInterface exif = null;
                exif = new ExifInterface(image);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bmp = rotateImage(bmp, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bmp = rotateImage(bmp, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bmp = rotateImage(bmp, 270);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The stamp is the device's current time in the year-first layout, not the photo's capture
        // time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(Calendar.getInstance().getTime());
        Canvas canvas = new Canvas(bmp);
        // The farmer block is drawn through a second Canvas on the same bitmap, so its save,
        // translate and restore do not shift the date and coordinate text drawn later with canvas.
        if(flag.equalsIgnoreCase("CROP") || flag.equalsIgnoreCase("LOT")) {
            Canvas canvasText = new Canvas(bmp);
            Paint text_farmer = new Paint();
            text_farmer.setTextSize(24);
            text_farmer.setColor(Color.BLUE);
            text_farmer.setStyle(Paint.Style.FILL);

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(24);
            textPaint.setColor(Color.BLUE);
            textPaint.setStyle(Paint.Style.FILL);

            // The farmer name comes from the local database and the centre name and id from
            // preferences; the three lines are joined with newlines so StaticLayout stacks them.
            String farmerName = DatabaseUtils.fetchFarmerFromDb(mContext, farmerID);

            AppPreferences appPreferences = new AppPreferences(mContext);

            String nameLine = "Name : " + farmerName;
            String idLine = "Id : " + farmerID;
            String centreLine = "Center name : " + appPreferences.getCenterName() + "(" + appPreferences.getCenterID() + ")";
            String finalString = nameLine + "\n" + idLine + "\n" + centreLine;

            // StaticLayout wraps lines at the bitmap's width and draws from its own origin, which
            // the translate below moves to (20, 20).
            StaticLayout mTextLayout = new StaticLayout(finalString, textPaint, canvasText.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            canvasText.save();

            // calculate x and y position where your text will be placed

            float textX = 20;
            float textY = 20;

            canvasText.translate(textX, textY);
            mTextLayout.draw(canvasText);
            canvasText.restore();
        }
        // setColor is called twice and the later call wins, so the date is drawn in blue at 30 px.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        float height = paint.measureText("yY");
        canvas.drawText(date, 20, bmp.getHeight() - 70, paint);

        Paint latlongPaint = new Paint();
        latlongPaint.setColor(Color.WHITE);
        latlongPaint.setTextSize(24);
        latlongPaint.setColor(Color.BLUE);
        latlongPaint.setStyle(Paint.Style.FILL);


        // Without a location only the date is stamped. Coordinates use Locale.US with four
        // decimals so the separator is always a dot, e.g. 12.34567 prints as "12.3457".
        if (mLocation != null) {
            String latString = "Lat :" + String.format(Locale.US, "%.4f", mLocation.getLatitude());
            String lngString = "Long :" + String.format(Locale.US, "%.4f", mLocation.getLongitude());
            canvas.drawText(latString + " , " + lngString, 25, bmp.getHeight() - 36, latlongPaint);
        }

        // A quality-100 JPEG replaces the file's contents, so later readers of the file see the
        // resized, rotated and stamped image.
        ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes1);
        try {

            FileOutputStream fo = new FileOutputStream(image);
            fo.write(bytes1.toByteArray());
            fo.flush();
            fo.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Rotates about the origin and lets createBitmap size the result to the rotated bounds, so a
     * 728x546 image turned 90 degrees comes back 546x728. Filtering is on, and the source bitmap
     * is left as it was.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Only the GPS provider is checked; network-based location being on does not make this true.
     */
    public static boolean isGPSEnabled(Context mContext) {
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns the OTP dialog to its state before an OTP was requested. The countdown is cancelled
     * first so its ticks stop writing to the expiry label. The OTP rows are then hidden and
     * cleared, the Get OTP button is shown and made clickable again with its primary background,
     * and the Aadhaar field and scroll view are re-enabled. Either argument may be null; a null
     * dialog skips the view reset.
     */
    public static void setKycParameters(Context context, AlertDialog dialog, CountDownTimer countDownTimer){
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (dialog != null){
            dialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
            dialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnGetOtps).setClickable(true);
            dialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
            ((EditText) dialog.findViewById(R.id.edtOtps)).setText("");
            dialog.findViewById(R.id.btnGetOtps).setBackground(context.getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
            dialog.findViewById(R.id.scroll_kyc).setEnabled(true);
            dialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
            ((TextView) dialog.findViewById(R.id.tvOTPExpires)).setText("");
        }
    }

    /*
     * Validating format of Pan no with regular expression.
     * @param panNo pan number for Validation
     * @return true valid Pan number, false invalid Pan number
     */
    public static boolean isValidPan(String panNo) {
        // The whole string must match with no spaces: five capital letters, four digits, then one
        // capital letter. "ABCDE1234F" passes, while "abcde1234f" and "ABCDE1234FG" fail. A null
        // argument throws from matcher.
        String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        Pattern pattern = Pattern.compile(PAN_PATTERN);
        Matcher matcher = pattern.matcher(panNo);
        return matcher.matches();
    }

    /**
     * Returns the position of the first case-insensitive match. Null or empty searchFor returns 0,
     * and so does a value that matches nothing, which a caller cannot tell apart from a match at
     * index 0. A null array element throws.
     */
    public static int getIndex(String searchFor, String[] comparewith) {
        if (TextUtils.isEmpty(searchFor)) {
            return 0;
        }
        int k = 0;
        for (int i = 0; i < comparewith.length; i++) {
            if (comparewith[i].equalsIgnoreCase(searchFor)) {
                k = i;
                break;
            }
        }
        return k;
    }

    /**
     * List form of the array overload with the same rules: first case-insensitive match, and 0 for
     * empty input or no match.
     */
    public static int getIndex(String searchFor, ArrayList<String> comparewith) {
        if (TextUtils.isEmpty(searchFor)) {
            return 0;
        }
        int k = 0;

        for (int i = 0; i < comparewith.size(); i++) {
            if (comparewith.get(i).equalsIgnoreCase(searchFor)) {
                k = i;
                break;
            }
        }

        return k;
    }

    /**
     * Current local time in the day-first display layout; generateTruckSheetPdf uses it for its
     * date value.
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        String formattedDate = df.format(c.getTime());
        return formattedDate;

    }

    /**
     * Input must follow DATE_FORMAT. SimpleDateFormat is lenient by default, so out-of-range
     * fields roll over into the next unit instead of failing.
     */
    public static Date toDate(String date) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date mDate = formatter.parse(date);
        return mDate;
    }

    /**
     * Counterpart of toDate for the year-first stored layout, with the same lenient parsing.
     */
    public static Date toSQLiteDate(String date) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat(SQLITE_DATE_FORMAT);
        Date mDate = formatter.parse(date);
        return mDate;
    }

    /**
     * Reports only whether the active network says it is connected, using the older NetworkInfo
     * call; it does not test whether a server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Converts display text to stored text: day, month and year are reordered and the time is kept
     * to the second. Throws ParseException when the input does not start in the day-first pattern.
     */
    public static String getSQLiteDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date mDate = formatter.parse(date);
        SimpleDateFormat SqliteFormatter = new SimpleDateFormat(SQLITE_DATE_FORMAT);
        return SqliteFormatter.format(mDate);
    }

    /**
     * Parses and re-formats with the same day-first pattern, so well-formed text comes back
     * unchanged, while lenient parsing rolls out-of-range fields over before re-formatting.
     * getSQDate below does exactly the same.
     */
    public static String getSQDate1(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date mDate = formatter.parse(date);
        SimpleDateFormat displayFormatter = new SimpleDateFormat(DATE_FORMAT);
        return displayFormatter.format(mDate);
    }

    public static String getSQDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date mDate = formatter.parse(date);
        SimpleDateFormat displayFormatter = new SimpleDateFormat(DATE_FORMAT);
        return displayFormatter.format(mDate);
    }

    /**
     * Reverse of getSQLiteDate: stored year-first text becomes the day-first display layout.
     */
    public static String getSyncDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(SQLITE_DATE_FORMAT);
        Date mDate = formatter.parse(date);
        SimpleDateFormat displayFormatter = new SimpleDateFormat(DATE_FORMAT);
        return displayFormatter.format(mDate);
    }

    /**
     * The id is a literal prefix, the instance id from preferences and the current epoch
     * milliseconds, with no separators. Uniqueness rests on the instance id plus the clock, so two
     * calls in the same millisecond on one instance give the same id. The two generators below
     * follow the same scheme with their own prefixes.
     */
    public static String generateDispatchId(Context context) {
        return "RDA" + new AppPreferences(context).getInstanceID() + System.currentTimeMillis();
    }

    public static String generateLotwiseDispatchId(Context context) {
        return "LRDA" + new AppPreferences(context).getInstanceID() + System.currentTimeMillis();
    }

    public static String generateRequestId(Context context) {
        return "RRA" + new AppPreferences(context).getInstanceID() + System.currentTimeMillis();
    }

    /**
     * First tries a full day/month/year birth date and keeps only its year; if that parse fails
     * for any reason, the whole string is read as a bare year. Text that is neither throws
     * NumberFormatException from the fallback. Both paths subtract the birth year from the current
     * year and ignore month and day, so before a birthday the result is one higher than getAge's.
     */
    public static int calculateAge(String YOB) {

        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            Date birthDate = sdf1.parse(YOB);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
            int birthYear = Integer.parseInt(sdf2.format(birthDate));
            return calculateAge(birthYear);
        } catch (Exception e) {

        }


        return calculateAge(Integer.parseInt(YOB));
    }


    /**
     * Difference of calendar years, using the device's current year.
     */
    private static int calculateAge(int birthYear) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year - birthYear;
    }


    /**
     * Reads the versionName of this app's own package from PackageManager; a failed lookup is only
     * logged.
     */
    public static String getAppVersion(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e);
        }
        String appVersion = info.versionName;
        return appVersion;
    }

    /**
     * Free space is the available block count times the block size on the data partition. The
     * returned text comes from formatShortFileSize, which rounds more coarsely than the
     * formatFileSize text printed to standard output.
     */
    public static String getDeviceFreeSpace(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocks = statFs.getAvailableBlocks();
        long blockSize = statFs.getBlockSize();
        System.out.println("statFs:=" + statFs);
        System.out.println("SPACE AVAILABEL :=" + availableBlocks);
        System.out.println("SIZE OCCUPY:=" + blockSize);
        String freeSpace = Formatter.formatFileSize(context, (blockSize * availableBlocks));
        System.out.println("FREE SPACE:=" + freeSpace);
        System.out.println("FREE SPACE IN BYTES:" + availableBlocks + 1.067008E06F);
        return Formatter.formatShortFileSize(context, (blockSize * availableBlocks));
    }

    /**
     * Starts from the current time as a fallback and replaces it with the package's first install
     * time. It then formats and re-parses that time with a seconds-precision pattern. parse reads
     * only as far as its pattern needs and ignores the appended suffix, so the result is the
     * install instant with milliseconds dropped. If the package lookup throws, the current time is
     * returned.
     */
    public static long getAppInstalledDate(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        long firstInstallDate = System.currentTimeMillis();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallDate = packageInfo.firstInstallTime;
            date = new Date(firstInstallDate);
            String strDate = dateFormat.format(date);
            firstInstallDate = dateFormat.parse(strDate + " T00:00:00").getTime();
        } catch (Exception e) {
            Logger.log(e);
        }

        return firstInstallDate;
    }

    /**
     * Maps status codes to display labels, ignoring case. P, C, A, R and S become PENDING,
     * COMPLETED, APPROVED, REJECTED and SAVED, and the spelling SUBMITED becomes "Submit". The
     * listed full words come back in upper case, any other value is returned exactly as passed,
     * and a null status throws.
     */
    public static String getLotConvertedStatus(String status) {


        if (status.equalsIgnoreCase("SUBMITED")) {
            return "Submit";
        } else if (status.equalsIgnoreCase("P") || status.equalsIgnoreCase("PENDING")) {
            return "PENDING";
        } else if (status.equalsIgnoreCase("C") || status.equalsIgnoreCase("COMPLETED")) {
            return "COMPLETED";
        } else if (status.equalsIgnoreCase("A") || status.equalsIgnoreCase("APPROVED")) {
            return "APPROVED";
        } else if (status.equalsIgnoreCase("S")) {
            return "SAVED";
        } else if (status.equalsIgnoreCase("R") || status.equalsIgnoreCase("REJECTED")) {
            return "REJECTED";
        } else if (status.equalsIgnoreCase("SAVED"))
            return "SAVED";
        else if (status.equalsIgnoreCase("SAV"))
            return "SAV";
        else if (status.equalsIgnoreCase("PRINTED"))
            return "PRINTED";
        else if (status.equalsIgnoreCase("ASSAYING PENDING"))
            return "ASSAYING PENDING";
        else if (status.equalsIgnoreCase("QUANTITY EXCEEDS"))
            return "QUANTITY EXCEEDS";
        else if (status.equalsIgnoreCase("PRE REJECTED"))
            return "PRE REJECTED";
        else if (status.equalsIgnoreCase("CANCELLED"))
            return "CANCELLED";
        else
            return status;
    }

    /**
     * Only "APPROVED", in any letter case, gives true; every other value, including a short code
     * such as "A", gives false.
     */
    public static boolean convertROStatus(String valueStatus) {
        if (valueStatus.equalsIgnoreCase("APPROVED"))
            return true;
        else
            return false;
    }

    /**
     * Compares the two statuses by their rank in the application's STATUS_MAP. A strictly higher
     * rank for the new status is high priority; an equal or lower rank is not. An empty old
     * status, or a null old with a non-null new, counts as high; a null new with a non-null old
     * does not; both null keep the initial true. A status missing from the map unboxes null and
     * throws, and the catch turns that into false.
     */
    public static boolean isSMSStatusPriorityHigh(String newStatus, String oldStatus) {
        boolean isHighPriority = true;
        try {
            if (newStatus != null && oldStatus != null) {
                if (!TextUtils.isEmpty(oldStatus) && UMPPCPaddyProApp.STATUS_MAP.get(newStatus) <= UMPPCPaddyProApp.STATUS_MAP.get(oldStatus))
                    isHighPriority = false;
                else
                    isHighPriority = true;
            } else if (newStatus != null && oldStatus == null)
                isHighPriority = true;
            else if (newStatus == null && oldStatus != null)
                isHighPriority = false;

        } catch (Exception e) {
            Logger.log(e);
            isHighPriority = false;
        }
        return isHighPriority;
    }

    /**
     * Converts TRUE/ FALSE to boolean value
     */
    public static boolean convStringToBoolean(String stringFlag) {
        // Null or empty input gives false. The recognised words are matched ignoring case, so
        // "yes", "t" and "1" give true. Anything unrecognised, such as "2" or "maybe", also gives
        // false, because boolValue is set only in the true branch.
        boolean boolValue = false;
        if (TextUtils.isEmpty(stringFlag) || BOOLEAN_FLAGS.FLAG_F.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_FALSE.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_N.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_NO.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_0.equalsIgnoreCase(stringFlag)) {
        } else if (BOOLEAN_FLAGS.FLAG_T.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_TRUE.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_Y.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_YES.equalsIgnoreCase(stringFlag)
                || BOOLEAN_FLAGS.FLAG_1.equalsIgnoreCase(stringFlag)) {
            boolValue = true;
        }

        return boolValue;
    }

    /**
     * Get boolean for db value
     * Eg : convIntToBool(0);
     */
    public static boolean convIntToBool(int dbBoolValue) {
        // Only exactly 1 is true; 0, 2 and -1 all give false.
        return dbBoolValue == 1;
    }

    /**
     * Same rule as convIntToBool: true only for 1.
     */
    public static boolean convertSyncStatus(int status) {
        return status == 1;
    }

    /**
     * Accepted spellings for convStringToBoolean; the comparisons there ignore case, so lower-case
     * forms match too.
     */
    private interface BOOLEAN_FLAGS {
        String FLAG_T = "T";
        String FLAG_TRUE = "TRUE";
        String FLAG_Y = "Y";
        String FLAG_YES = "YES";
        String FLAG_1 = "1";
        String FLAG_F = "F";
        String FLAG_FALSE = "FALSE";
        String FLAG_N = "N";
        String FLAG_NO = "NO";
        String FLAG_0 = "0";
    }

    /**
     * Always returns twelve 'X' characters and reads no number; maskedLength fixes the length.
     */
    public static String getMaskedAadharNumber() {
        int maskedLength = 12;
        char[] mask = new char[maskedLength];
        for (int i = 0; i < maskedLength; i++) {
            if (i < maskedLength) mask[i] = 'X';
        }
        return new String(mask);
    }

    /**
     * Enables a manifest component at runtime; DONT_KILL_APP keeps the running process alive while
     * the setting changes.
     */
    private static void enableComponent(Context ctx, ComponentName componentName) {
        ctx.getPackageManager().setComponentEnabledSetting(
                componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Counterpart of enableComponent that disables the component with the same flag.
     */
    private static void disableComponent(Context ctx,
                                         ComponentName componentName) {

        final PackageManager pm = ctx.getPackageManager();

        pm.setComponentEnabledSetting(
                componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Lists every activity that answers the launcher intent and looks for one whose package name
     * contains a fixed package-name fragment, stopping at the first hit. Any exception during the
     * query leaves the result false. The two methods below scan the same way and return that
     * package's name or icon, or null when there is no match.
     */
    public static boolean isPackageInstalled(Context context) {
        boolean isInstalled = false;
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launcherApps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            for (ResolveInfo resolveInfo : launcherApps) {
                if (resolveInfo.activityInfo.packageName.contains("com.teamviewer.quicksupport")) {
                    isInstalled = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isInstalled;
    }

    /**
     * Returns the full package name of the first launcher entry that contains the fragment, which
     * may be longer than the fragment itself, or null when none matches.
     */
    public static String getPackageInstalledName(Context context) {
        String packageName = null;
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launcherApps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            for (ResolveInfo resolveInfo : launcherApps) {
                if (resolveInfo.activityInfo.packageName.contains("com.teamviewer.quicksupport")) {
                    packageName = resolveInfo.activityInfo.packageName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * Loads the launcher icon of that same first match through PackageManager; null when nothing
     * matches or loading throws.
     */
    public static Drawable getPackageIcon(Context context) {
        Drawable icon = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launcherApps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            for (ResolveInfo resolveInfo : launcherApps) {
                if (resolveInfo.activityInfo.packageName.contains("com.teamviewer.quicksupport")) {
                    icon = resolveInfo.activityInfo.loadIcon(packageManager);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return icon;
    }

    /**
     * Appends one line to today's log file in Logs/<dd-MM-yyyy> under an MSP-Center folder.
     * Because the base path already ends in MSP-Center, that folder is a nested second MSP-Center.
     * Nothing is written unless external storage reports mounted, and the log folder path is saved
     * to preferences on every call. Each mkdir creates only one level, so a missing parent leaves
     * the child missing and the open fails. All exceptions are swallowed.
     */
    public static void fileReadWrite(String logText) {
        String logLine = logText.concat("\n");
        AppPreferences appPreferences = new AppPreferences(UMPPCPaddyProApp.getContext());
        try {
            Date today = new Date();
            String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(today);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File rootFolder = new File(getPathBasedOnAndroidVersion() + File.separator + "MSP-Center");
                if (!rootFolder.exists()) {
                    rootFolder.mkdir();
                }
                File logFolder = new File(rootFolder.getAbsolutePath() + File.separator + "Logs");
                appPreferences.setErrorLogFilePath(logFolder.toString());
                if (!logFolder.exists()) {
                    logFolder.mkdir();
                }
                File dateFolder = new File(logFolder.getAbsolutePath() + File.separator + currentDate);
                if (!dateFolder.exists()) {
                    dateFolder.mkdir();
                }
                // The file is opened in append mode, so lines from the same day collect in one
                // file and each new day starts a new folder and file.
                FileOutputStream fos = new FileOutputStream(dateFolder + File.separator + "MH MSP-Center_" + currentDate
                        + "_logs.txt", true);
                fos.write(logLine.getBytes());
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs each non-null extra of the intent with its key, runtime class and toString value; null
     * extras are skipped, and a null intent or bundle logs nothing.
     */
    public static void parseBundle(Context context, Intent data) {
        if (data != null) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        if (bundle.get(key) != null) {
                            Logger.log("Key : " + key + ", ClassName : " + bundle.get(key).getClass().getName()
                                    + ", Value : " + bundle.get(key).toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e);
            }
        }
    }

    /**
     * Replaces each separator constant with its counterpart named _OLD, and one separator with a
     * backtick. replaceAll treats each first argument as a regular expression and each replacement
     * as text in which $ and backslash are special. The calls run in sequence on the previous
     * result, so changing their order or a constant's characters changes the output.
     */
    public static String encodePackets(String response) {
        return response.replaceAll(Constants.TcpHandler.MAIN_PACKET_SEPARATOR,
                Constants.TcpHandler.MAIN_PACKET_SEPARATOR_OLD)
                .replaceAll(Constants.TcpHandler.MAIN_VALUE_SEPARATOR, Constants.TcpHandler.MAIN_VALUE_SEPARATOR_OLD)
                .replaceAll(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR, "`")
                .replaceAll(Constants.TcpHandler.MAIN_PACKET_END, Constants.TcpHandler.MAIN_PACKET_END_OLD)
                .replaceAll(Constants.TcpHandler.MAIN_PACKET_END_END, Constants.TcpHandler.MAIN_PACKET_END_END_OLD)
                .replaceAll(Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR,
                        Constants.TcpHandler.INTERNAL_DETAILS_SEPARATOR_OLD)
                .replaceAll(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS,
                        Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS_OLD);
    }

    /**
     * Adds the strings as doubles, then rounds to three decimals by formatting with "##.000" and
     * parsing the text back; "1.5" and "2.25" give 3.75. An empty list formats zero as ".000",
     * which parses back to 0.0. A non-numeric entry throws NumberFormatException.
     */
    public static double getUomTotal(ArrayList<String> uomValues) {
        double total = 0.0;
        for (int i = 0; i < uomValues.size(); i++) {
            total += Double.parseDouble(uomValues.get(i));
        }
        return Double.parseDouble(new DecimalFormat("##.000").format(total));
    }

    /**
     * Maps a parameter input type, ignoring case, to the pair of codes stored in
     * ModelCommodityParamRule. DISCRETE, CAP and FLOOR share one drawable code, and CAP and FLOOR
     * get an input code different from DISCRETE's. CAPDATE and FLOORDATE share a pair, and the six
     * list types share a pair. Null, empty and unrecognised types get the same pair as DISCRETE.
     */
    public static ModelCommodityParamRule getCommodityUIType(String inputType) {

        int childDrawableID;
        int inputTypeId;

        if (!TextUtils.isEmpty(inputType)) {

            if (inputType.equalsIgnoreCase("DISCRETE") || inputType.equalsIgnoreCase("CAP") || inputType.equalsIgnoreCase("FLOOR")) {
                childDrawableID = 876;

                if (inputType.equalsIgnoreCase("CAP") || inputType.equalsIgnoreCase("FLOOR")) {

                    inputTypeId = 3456;
                } else {

                    inputTypeId = 5647;
                }

            } else if (inputType.equalsIgnoreCase("CAPDATE") || inputType.equalsIgnoreCase("FLOORDATE")) {
                childDrawableID = 757;
                inputTypeId = 4567;
            } else if (inputType.equalsIgnoreCase("SIMPLELIST") || inputType.equalsIgnoreCase("RANKEDLIST") || inputType.equalsIgnoreCase("LOCATIONBASEDLIST") || inputType.equalsIgnoreCase("MODEBASEDLIST") || inputType.equalsIgnoreCase("LOCATIONRANKEDLIST") || inputType.equalsIgnoreCase("MODERANKEDLIST")) {
                childDrawableID = 346;
                inputTypeId = 4167;
            } else {
                childDrawableID = 876;
                inputTypeId = 5647;
            }
        } else {
            childDrawableID = 876;
            inputTypeId = 5647;
        }

        return new ModelCommodityParamRule(childDrawableID, inputTypeId);
    }

    /**
     * The context must be an AppCompatActivity or the cast throws. Physical size is pixels divided
     * by each axis's dpi, and a diagonal of 6.5 inches or more counts as a tablet. 1200x1920 px at
     * 240 dpi is 5 by 8 inches, about 9.4 diagonal, so true; 720x1280 at 320 dpi is about 4.6, so
     * false.
     */
    public static boolean isDeviceIsTablet(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float heightInches = (float) displayMetrics.heightPixels / displayMetrics.ydpi;
        float widthInches = (float) displayMetrics.widthPixels / displayMetrics.xdpi;

        double screenDiagonal = Math.sqrt((heightInches * heightInches) + (widthInches * widthInches));

        if (screenDiagonal >= 6.5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sorts the list in place, earliest first, by parsing each date in the year-first stored
     * layout; nothing is returned. An unparseable date throws IllegalArgumentException out of the
     * sort.
     */
    public static void getSortedDates(ArrayList<ModelViewDispatchSummary> summaries) {
        Collections.sort(summaries, new Comparator<ModelViewDispatchSummary>() {
            @Override
            public int compare(ModelViewDispatchSummary lhs, ModelViewDispatchSummary rhs) {

                DateFormat f = new SimpleDateFormat(SQLITE_DATE_FORMAT);
                try {
                    return f.parse(lhs.getDate()).compareTo(f.parse(rhs.getDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }

            }
        });
    }

    /**
     * In-place sort, earliest modified date first. parse with a ParsePosition returns null instead
     * of throwing, and String.valueOf turns a null date into the text "null", which fails to parse
     * and so reaches the fallback below.
     */
    public static void getSortedDatesForDuplicateLots(ArrayList<ModelDuplicateLot> duplicateLots) {
        Collections.sort(duplicateLots, new Comparator<ModelDuplicateLot>() {
            @Override
            public int compare(ModelDuplicateLot lhs, ModelDuplicateLot rhs) {

                DateFormat f = new SimpleDateFormat(SQLITE_DATE_FORMAT);
                // A missing or unparseable date counts as the oldest one.
                Date lhsDate = f.parse(String.valueOf(lhs.getModifiedDate()), new ParsePosition(0));
                Date rhsDate = f.parse(String.valueOf(rhs.getModifiedDate()), new ParsePosition(0));
                return (lhsDate == null ? new Date(0) : lhsDate).compareTo(rhsDate == null ? new Date(0) : rhsDate);
            }
        });
    }

    /**
     * Fixed feature text, one item per line, with a newline after every line including the last.
     */
    public static String generateFeatureMessage() {
        StringBuilder generateFeatureMessage = new StringBuilder();
        generateFeatureMessage.append("Features implemented in this version:").append('\n');
        generateFeatureMessage.append("1. Aadhaar Authentication at farmer registration.").append('\n');
        generateFeatureMessage.append("2. KYC at farmer registration and land addition").append('\n');
        generateFeatureMessage.append("3. Android 13 Support provided").append("\n");

        return generateFeatureMessage.toString();
    }

    // Transaction codes whose responses are treated as common errors.
    public static boolean isErrorTC(int TC) {

        // The shared list is filled the first time any caller asks; after that each call is just a
        // linear contains on boxed integers.
        if (COMMONERRLIST.isEmpty()) {
            COMMONERRLIST.add(915);
            COMMONERRLIST.add(920);
            COMMONERRLIST.add(912);
            COMMONERRLIST.add(917);
            COMMONERRLIST.add(954);
            COMMONERRLIST.add(955);
            COMMONERRLIST.add(982);
            COMMONERRLIST.add(911);
            COMMONERRLIST.add(1002);
            COMMONERRLIST.add(892);
            COMMONERRLIST.add(892);
            COMMONERRLIST.add(1105);
            COMMONERRLIST.add(1114);
            COMMONERRLIST.add(1507);
            COMMONERRLIST.add(978);
        }

        if (!COMMONERRLIST.isEmpty())
            return COMMONERRLIST.contains(TC);

        return false;
    }

    /**
     * Returns the text before the colon minus the one character just before it, so "ABC :DEF"
     * gives "ABC". Null or empty input returns null. Without a colon, indexOf gives -1 and
     * substring throws.
     */
    public static String getScheme(String schemeType) {
        if (TextUtils.isEmpty(schemeType)) {
            return null;
        }
        return schemeType.substring(0, schemeType.indexOf(":") - 1);
    }

    /**
     * Delegates to a new AsignImpl instance's getHash; the context argument is not passed on.
     */
    public static String getHashedText(Context context, String inputvalue) {
        String hashValue = new AsignImpl().getHash(inputvalue);
        return hashValue;
    }

    /**
     * Delegates to a new AsignImpl instance's getEncrypt, passing the context through.
     */
    public static String getEncryptedText(Context context, String inputvalue) {
        return new AsignImpl().getEncrypt(inputvalue, context);
    }

    /**
     * Does the same read, shrink and quality-100 JPEG rewrite as scaleBitmapForProfPic, but with
     * no EXIF rotation and no text stamp. A null file is only logged.
     */
    public static void scaleBitmap(File image) {
        if (image != null) {
            int size = (int) image.length();
            byte[] bytes = new byte[size];
            try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(image))) {
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Bitmap bmp = getResizedBitmap(decodedBitmap, 1024, 728);
            ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes1);

            try {

                FileOutputStream fo = new FileOutputStream(image);
                fo.write(bytes1.toByteArray());
                fo.flush();
                fo.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("Image File is NULL");
        }
    }

    /**
     * Parameter order is height, then width. The longer side is scaled to its target and the other
     * side follows the aspect ratio. With targets 1024 high and 728 wide, a 1456x1092 landscape
     * image gives ratio 2.0 and becomes 728x546. A 3072x4096 portrait image gives ratio 4.0 and
     * becomes 768x1024. A square input matches neither branch and is scaled to the two targets as
     * passed.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Logger.log("Width and height are " + width + "--" + height);
        if (width > height) {
            // landscape
            float ratio = (float) width / newWidth;
            newHeight = (int) (height / ratio);
        } else if (height > width) {
            // portrait
            float ratio = (float) height / newHeight;
            newWidth = (int) (width / ratio);
        }
        Logger.log("after scaling Width and height are " + newWidth + "--" + newHeight);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        // The input bitmap is recycled here, unless it is returned as is (already the target
        // size), so callers must use only the returned bitmap and never touch bm again.
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Writes the location into the image's EXIF GPS tags. Location.convert with FORMAT_SECONDS
     * gives "degrees:minutes:seconds" text, and each part becomes a rational over 1 with the
     * fractional seconds dropped, so 12.3456 becomes "12/1,20/1,44/1". Absolute values are used
     * and the sign goes into the reference tags. A null location or an unreadable file is caught
     * and logged.
     */
    public static void addLocationProperties(File imgFile, Location mLocation) {
        try {
            ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());

            double lat = mLocation.getLatitude();
            double lon = mLocation.getLongitude();

            String[] latSplit = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS).split(":");
            String latSecondSplit = latSplit[2];
            String[] latSecondSplitSubValue = latSecondSplit.split("\\.");
            if (latSecondSplitSubValue.length == 0) {
                latSecondSplitSubValue = new String[3];
                latSecondSplitSubValue[0] = latSecondSplit;
            }
            String lattitudeString = latSplit[0] + "/1," + latSplit[1] + "/1," + latSecondSplitSubValue[0] + "/1";

            String[] lonSplit = Location.convert(Math.abs(lon), Location.FORMAT_SECONDS).split(":");

            String lonSecondSplit = lonSplit[2];
            String[] lonSecondSplitSubValue = lonSecondSplit.split("\\.");
            if (lonSecondSplitSubValue.length == 0) {
                lonSecondSplitSubValue = new String[3];
                lonSecondSplitSubValue[0] = lonSecondSplit;
            }
            String longitudeString = lonSplit[0] + "/1," + lonSplit[1] + "/1," + lonSecondSplitSubValue[0] + "/1";

            String latRefString;
            String longRefString;
            // Zero is not greater than zero, so a longitude of exactly 0 is tagged W and a
            // latitude of exactly 0 is tagged S.
            if (lon > 0) {
                longRefString = "E";
            } else {
                longRefString = "W";
            }

            if (lat > 0) {
                latRefString = "N";
            } else {
                latRefString = "S";
            }

            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longRefString);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latRefString);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, lattitudeString);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitudeString);

            // saveAttributes rewrites the file; until it runs, the tags set above exist only in
            // memory.
            exif.saveAttributes();

        } catch (Exception e) {
            Logger.log(e);

        }
    }

    /**
     * Builds "ID_<farmerID>_<serial>_.jpg". The serial is a double and prints with a decimal part,
     * so farmer "F1" with serial 3 gives "ID_F1_3.0_.jpg". getNextFileNumber reads the serial back
     * from the third underscore field. A null or empty farmerID returns an empty string.
     */
    public static String generateFarmerIdentityFileName(String farmerID, double currentSerialNumber) {
        StringBuilder farmerIdProofImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerIdProofImageName.append("ID");
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(farmerID);
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(currentSerialNumber);
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(".jpg");
        }
        return farmerIdProofImageName.toString();
    }

    /**
     * Same as above with prefix "BD" and no underscore before ".jpg", e.g. "BD_F1_3.0.jpg";
     * generateFarmerBankFileName below builds the identical string.
     */
    public static String generateFarmerIdentityFileNameBank(String farmerID,
                                                            double currentSerialNumber) {
        StringBuilder farmerIdProofImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerIdProofImageName.append("BD");
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(farmerID);
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(currentSerialNumber);
            farmerIdProofImageName.append(".jpg");
        }
        return farmerIdProofImageName.toString();
    }

    /**
     * Same as generateFarmerIdentityFileName but without the underscore before ".jpg", e.g.
     * "ID_F1_3.0.jpg".
     */
    public static String generateFarmerIdentityFileNameByIdProofAndType(String farmerID, double currentSerialNumber) {
        StringBuilder farmerIdProofImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerIdProofImageName.append("ID");
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(farmerID);
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(currentSerialNumber);
            farmerIdProofImageName.append(".jpg");
        }
        return farmerIdProofImageName.toString();
    }

    public static String generateFarmerBankFileName(String farmerID, double currentSerialNumber) {
        StringBuilder farmerIdProofImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerIdProofImageName.append("BD");
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(farmerID);
            farmerIdProofImageName.append("_");
            farmerIdProofImageName.append(currentSerialNumber);
            farmerIdProofImageName.append(".jpg");
        }
        return farmerIdProofImageName.toString();
    }


    /**
     * Builds "M_<farmerID>_<total>_<commodity>_<landSerial>_<serial>.jpg", six underscore fields
     * with the per-image serial last, for instance "M_F1_2_WHEAT_1_4.jpg". getNextLandFileNumber
     * reads that last field. A farmer ID or commodity containing an underscore shifts every later
     * field.
     */
    public static String generateFarmerLandFileName(String farmerID, String commodity, int landCurrentSerialNumber, int currentSerialNumber, int farmerImagesTotalLandCurrentSerialNumber) {
        StringBuilder farmerLandImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {

            farmerLandImageName.append("M");
            farmerLandImageName.append("_");
            farmerLandImageName.append(farmerID);
            farmerLandImageName.append("_");
            farmerLandImageName.append(farmerImagesTotalLandCurrentSerialNumber);
            farmerLandImageName.append("_");
            farmerLandImageName.append(commodity);
            farmerLandImageName.append("_");
            farmerLandImageName.append(landCurrentSerialNumber);
            farmerLandImageName.append("_");
            farmerLandImageName.append(currentSerialNumber);
            farmerLandImageName.append(".jpg");
        }
        return farmerLandImageName.toString();
    }

    /**
     * Inserts idProofType after the farmer ID, which gives seven fields and moves the serial to
     * index 6, where getNextLandFileNumberByIdProofAndType reads it.
     */
    public static String generateFarmerLandFileNameByIdPrrofAndType(String farmerID, String idProofType,
                                                                    String commodity,
                                                                    int land_current_serial_number,
                                                                    int currentSerialNumber,
                                                                    int farmerImagesTotalLandCurrentSerialNumber) {
        StringBuilder farmerLandImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {

            farmerLandImageName.append("M");
            farmerLandImageName.append("_");
            farmerLandImageName.append(farmerID);

            farmerLandImageName.append("_");
            farmerLandImageName.append(idProofType);

            farmerLandImageName.append("_");
            farmerLandImageName.append(farmerImagesTotalLandCurrentSerialNumber);
            farmerLandImageName.append("_");
            farmerLandImageName.append(commodity);
            farmerLandImageName.append("_");
            farmerLandImageName.append(land_current_serial_number);
            farmerLandImageName.append("_");
            farmerLandImageName.append(currentSerialNumber);
            farmerLandImageName.append(".jpg");
        }
        return farmerLandImageName.toString();
    }

    /**
     * Certificate name with prefix "C" and the same six-field layout as the land image name, so
     * the serial sits in the same position.
     */
    public static String generateFarmerLandCerificateFileName(String farmerID, String commodity, int landCurrentSerialNumber, int currentSerialNumber, int farmerImagesTotalLandCurrentSerialNumber) {
        StringBuilder farmerLandCertificateImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerLandCertificateImageName.append("C");
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(farmerID);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(farmerImagesTotalLandCurrentSerialNumber);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(commodity);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(landCurrentSerialNumber);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(currentSerialNumber);
            farmerLandCertificateImageName.append(".jpg");
        }
        return farmerLandCertificateImageName.toString();
    }

    /**
     * Certificate counterpart of the ID-proof land name: seven fields, with the serial at index 6.
     */
    public static String generateFarmerLandCerificateFileNameByIdProofAndType(String farmerID,
                                                                              String idProofType,
                                                                              String commodity,
                                                                              int land_current_serial_number,
                                                                              int currentSerialNumber,
                                                                              int farmerImagesTotalLandCurrentSerialNumber) {
        StringBuilder farmerLandCertificateImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerID)) {
            farmerLandCertificateImageName.append("C");
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(farmerID);

            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(idProofType);

            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(farmerImagesTotalLandCurrentSerialNumber);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(commodity);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(land_current_serial_number);
            farmerLandCertificateImageName.append("_");
            farmerLandCertificateImageName.append(currentSerialNumber);
            farmerLandCertificateImageName.append(".jpg");
        }
        return farmerLandCertificateImageName.toString();
    }

    /**
     * Splits on underscores, takes the third field and cuts it at its first dot. "ID_F1_3.0_.jpg"
     * and "BD_F1_3.0.jpg" both give "3", so the next number is 4.0. Zero, negative or NaN serials
     * restart at 1. A name with fewer than three fields, or with no dot in the third field,
     * throws.
     */
    public static double getNextFileNumber(String previousFileName) {
        String[] previousFileArray = previousFileName.split("_");
        String previousSerialNumber = previousFileArray[2].substring(0, previousFileArray[2].indexOf('.'));
        double currentSerialNumber = Double.parseDouble(previousSerialNumber);
        if (!(currentSerialNumber > 0)) {
            currentSerialNumber = 0;
        }
        return currentSerialNumber + 1;
    }

    /**
     * Same steps and result as getNextFileNumber; the ID-proof names keep the serial in the same
     * third field.
     */
    public static double getNextFileNumberByIdProofAndType(String previousFileName) {
        String[] previousFileArray = previousFileName.split("_");
        String previousSerialNumber =
                previousFileArray[2].substring(0, previousFileArray[2].indexOf('.'));
        double currentSerialNumber = Double.parseDouble(previousSerialNumber);

        if (!(currentSerialNumber > 0)) {
            currentSerialNumber = 0;
        }

        return currentSerialNumber + 1;
    }


    /**
     * Returns true if any character is '<' or '>'; null and empty text return false.
     */
    public static boolean isSpecialCharacterPresent(String text) {
        boolean isSpecialCharacter = false;
        if (text != null) {
            for (int index = 0; index < text.length(); index++) {
                char letter = text.charAt(index);
                if (getSpecialCharacter().contains(letter)) isSpecialCharacter = true;
            }
        }

        return isSpecialCharacter;
    }

    /**
     * The two angle brackets are the only characters treated as special.
     */
    private static HashSet<Character> getSpecialCharacter() {
        HashSet<Character> specialSet;
        specialSet = new HashSet<>();
        specialSet.add('<');
        specialSet.add('>');
        return specialSet;
    }

    /*To Get the Next index ofr Land File Name*/
    public static int getNextLandFileNumber(String previousFileName) {
        // Reads the sixth underscore field up to its dot, so "M_F1_2_WHEAT_1_4.jpg" gives 4 and
        // the method returns 5. A zero or negative serial restarts at 1, and a non-numeric field
        // throws NumberFormatException.
        String[] previousFileArray = previousFileName.split("_");
        String previousSerialNumber = previousFileArray[5].substring(0, previousFileArray[5].indexOf('.'));
        int currentSerialNumber = 0;
        if (Integer.parseInt(previousSerialNumber) > 0) {
            currentSerialNumber = Integer.parseInt(previousSerialNumber);
        }
        return currentSerialNumber + 1;
    }

    /**
     * Same as getNextLandFileNumber for the seven-field ID-proof names, reading index 6.
     */
    public static int getNextLandFileNumberByIdProofAndType(String previousFileName) {
        String[] previousFileArray = previousFileName.split("_");
        String previousSerialNumber =
                previousFileArray[6].substring(0, previousFileArray[6].indexOf('.'));
        int currentSerialNumber = 0;
        if (Integer.parseInt(previousSerialNumber) > 0) {
            currentSerialNumber = Integer.parseInt(previousSerialNumber);
        }
        return currentSerialNumber + 1;
    }


    /**
     * Picks a storage path template from preferences for an image type and fills in the state
     * code, plus the centre id for crop, lot and land types. REG, CROP, LOT and FP always use
     * their fixed templates. For ID, BD, M, C and any other type, a modified image is routed by
     * comparing the current time with end dates from preferences. A branch whose date parse fails,
     * or a case no condition covers, returns an empty string.
     */
    public static String getAWSBucketDetails(Context mContext, String imageType,
                                             boolean imageModifiedFlag, String farmerId) {


        boolean farmerPickFlag = false;
        String S3BucketLink = "";


        // farmerPickFlag is true when the farmer or their bank details are still pending locally.
        // The bank check also runs when farmerId is empty, and the flag only affects modified ID
        // and BD images.
        if (!TextUtils.isEmpty(farmerId))
            farmerPickFlag = DatabaseUtils.isFarmerPending(mContext, farmerId);

        if (!farmerPickFlag)
            farmerPickFlag = DatabaseUtils.isPendingBankDetails(mContext, farmerId);

        AppPreferences appPreferences = new AppPreferences(mContext);
        Date currentDate = new Date();
        // End dates in preferences are read in the year-first layout; compareTo(currentDate) > 0
        // means that end date is still in the future.
        SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (imageType.equalsIgnoreCase("REG"))
            S3BucketLink = String.format(appPreferences.getFarmerLivePicsPath(), appPreferences.getStateCodeForImageDetails());
        else if (imageType.equalsIgnoreCase("CROP"))
            S3BucketLink = String.format(appPreferences.getFarmerCropLivePicsPath(), appPreferences.getStateCodeForImageDetails(), appPreferences.getCenterID());
        else if (imageType.equalsIgnoreCase("LOT"))
            S3BucketLink = String.format(appPreferences.getFarmerLotLivePicsPath(), appPreferences.getStateCodeForImageDetails(), appPreferences.getCenterID());
        else if (imageType.equalsIgnoreCase("FP"))
            S3BucketLink = String.format(appPreferences.getProfileS3BucketName(), appPreferences.getStateCodeForImageDetails());
        else
        if (imageType.equalsIgnoreCase("ID") || imageType.equalsIgnoreCase("BD")) {
            try {
                // An unmodified ID or BD image always goes to the basic-details bucket. For a
                // modified one, ID uses the registration modification end and BD the bank
                // modification end. While both that end and the registration end lie ahead, a
                // still-pending farmer goes to the modified bucket and any other to the basic one;
                // once either date has passed, the modified bucket is used.
                if (!imageModifiedFlag) {
                    S3BucketLink = String.format(appPreferences.getFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
                } else {
                    Date regEndDate = oldFormatter.parse(appPreferences.getFarmerRegistrationEndDate());
                    Date regModEndDate = null;
                    if (imageType.equalsIgnoreCase("ID"))
                        regModEndDate = oldFormatter.parse(appPreferences.getFarmerRegistrationModificationEndDate());
                    else
                        regModEndDate = oldFormatter.parse(appPreferences.getFarmerBankModificationEndDate());

                    if (regModEndDate.compareTo(currentDate) > 0 && regEndDate.compareTo(currentDate) > 0)
                        S3BucketLink = farmerPickFlag ? String.format(appPreferences.getModifiedFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails()) : String.format(appPreferences.getFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
                    else
                        S3BucketLink = String.format(appPreferences.getModifiedFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (imageType.equalsIgnoreCase("M") || imageType.equalsIgnoreCase("C")) {
            // A blank centre id is replaced with the word DEFAULT in land paths, so the formatted
            // path always has its second segment.
            String INVALID_CENTER_ID = "DEFAULT";
            // Unmodified land and certificate images go to the land bucket while registration is
            // still open and to the modified-land bucket after it closes. Any exception is
            // swallowed and leaves the path empty.
            if (!imageModifiedFlag) {
                try {
                    Date regEndDate = oldFormatter.parse(appPreferences.getFarmerLandRegistrationEndDate());
                    if (regEndDate.compareTo(currentDate) > 0)
                        S3BucketLink = String.format(appPreferences.getFarmerLandDetailsBucket(), appPreferences.getStateCodeForImageDetails(), !TextUtils.isEmpty(appPreferences.getCenterID().trim()) ? appPreferences.getCenterID() : INVALID_CENTER_ID);
                    else
                        S3BucketLink = String.format(appPreferences.getModifiedFarmerLandDetailsBucket(), appPreferences.getStateCodeForImageDetails(), !TextUtils.isEmpty(appPreferences.getCenterID().trim()) ? appPreferences.getCenterID() : INVALID_CENTER_ID);
                } catch (Exception e) {
                }
            } else {
                try {
                    Date regEndDate = oldFormatter.parse(appPreferences.getFarmerLandRegistrationEndDate());
                    Date regModEndDate = oldFormatter.parse(appPreferences.getFarmerLandModificationEndDate());

                    // For modified land images, both windows open selects the land bucket.
                    // Modification open with registration closed, or modification already closed,
                    // selects the modified-land bucket. The remaining cases, such as an end date
                    // exactly equal to now, match no branch and leave the path empty.
                    if (regModEndDate.compareTo(currentDate) > 0 && regEndDate.compareTo(currentDate) > 0)
                        S3BucketLink = String.format(appPreferences.getFarmerLandDetailsBucket(), appPreferences.getStateCodeForImageDetails(), !TextUtils.isEmpty(appPreferences.getCenterID().trim()) ? appPreferences.getCenterID() : INVALID_CENTER_ID);
                    else if (regModEndDate.compareTo(currentDate) > 0 && regEndDate.compareTo(currentDate) < 0)
                        S3BucketLink = String.format(appPreferences.getModifiedFarmerLandDetailsBucket(), appPreferences.getStateCodeForImageDetails(), !TextUtils.isEmpty(appPreferences.getCenterID().trim()) ? appPreferences.getCenterID() : INVALID_CENTER_ID);
                    else if (currentDate.compareTo(regModEndDate) > 0)
                        S3BucketLink = String.format(appPreferences.getModifiedFarmerLandDetailsBucket(), appPreferences.getStateCodeForImageDetails(), !TextUtils.isEmpty(appPreferences.getCenterID().trim()) ? appPreferences.getCenterID() : INVALID_CENTER_ID);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other type uses the basic bucket when unmodified. When modified, it uses the
            // modified bucket only while the registration modification window is still open, and
            // the basic bucket after that.
            if (!imageModifiedFlag) {
                S3BucketLink = String.format(appPreferences.getFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
            } else {
                try {
                    Date regModEndDate = oldFormatter.parse(appPreferences.getFarmerRegistrationModificationEndDate());
                    if (regModEndDate.compareTo(currentDate) > 0)
                        S3BucketLink = String.format(appPreferences.getModifiedFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
                    else
                        S3BucketLink = String.format(appPreferences.getFarmerBasicDetailsBucket(), appPreferences.getStateCodeForImageDetails());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return S3BucketLink;
    }

    /**
     * Yield certificate name with prefix "YL" and the same six-field layout as the land image
     * name.
     */
    public static String generateFarmerYieldCertificateFileName(String farmerId, String commodity, int landRecordSerialNumber, int currentSerialNumber, int farmerImagesTotalLandCurrentSerialNumber) {
        StringBuilder farmerYieldCertificateImageName = new StringBuilder();
        if (!TextUtils.isEmpty(farmerId)) {
            farmerYieldCertificateImageName.append("YL");
            farmerYieldCertificateImageName.append("_");
            farmerYieldCertificateImageName.append(farmerId);
            farmerYieldCertificateImageName.append("_");
            farmerYieldCertificateImageName.append(farmerImagesTotalLandCurrentSerialNumber);
            farmerYieldCertificateImageName.append("_");
            farmerYieldCertificateImageName.append(commodity);
            farmerYieldCertificateImageName.append("_");
            farmerYieldCertificateImageName.append(landRecordSerialNumber);
            farmerYieldCertificateImageName.append("_");
            farmerYieldCertificateImageName.append(currentSerialNumber);
            farmerYieldCertificateImageName.append(".jpg");
        }
        return farmerYieldCertificateImageName.toString();
    }

    /**
     * Registers the app's identity with the error-logging library. If the library's shared appInfo
     * already exists it is updated in place; otherwise a new AppInfo is built and passed to
     * getInstance along with the app's database helper. The service is started in both cases,
     * after the info is set. The same mobile number fills both the user id and the mobile number
     * fields, and any failure is only printed.
     */
    public static void getAppInformationForErrorLoggingManager(Context context) {
        try {
            AppPreferences appPrefs = new AppPreferences(context);
            if (ErrorReportHandler.appInfo != null) {
                ErrorReportHandler.appInfo.setAppCode("MC");
                ErrorReportHandler.appInfo.setAppVersion(getAppVersion(context));
                ErrorReportHandler.appInfo.setSITConnected(appPrefs.getIsSITConnected());
                ErrorReportHandler.appInfo.setUATConnected(appPrefs.getIsUATConnected());
                ErrorReportHandler.appInfo.setUserId(appPrefs.getMobileNumber());
                ErrorReportHandler.appInfo.setInstanceId(appPrefs.getInstanceID());
                ErrorReportHandler.appInfo.setMobileNumber(appPrefs.getMobileNumber());
                ErrorReportHandler.startService(context);
            } else {
                AppInfo appInformationForErrorLoggingManager = new AppInfo();
                appInformationForErrorLoggingManager.setAppCode("MC");
                appInformationForErrorLoggingManager.setAppVersion(getAppVersion(context));
                appInformationForErrorLoggingManager.setSITConnected(appPrefs.getIsSITConnected());
                appInformationForErrorLoggingManager.setUATConnected(appPrefs.getIsUATConnected());
                appInformationForErrorLoggingManager.setUserId(appPrefs.getMobileNumber());
                appInformationForErrorLoggingManager.setInstanceId(appPrefs.getInstanceID());
                appInformationForErrorLoggingManager.setMobileNumber(appPrefs.getMobileNumber());
                ErrorReportHandler.getInstance(DatabaseOpenHelper.getInstance(context), appInformationForErrorLoggingManager);
                ErrorReportHandler.startService(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the ListView's height so that every row fits without the list's own scrolling. Each row
     * is built with a null convertView and measured at up to 500 dp wide with unbounded height.
     * Row heights, the dividers between rows and vertical padding are then added: three 100 px
     * rows with 2 px dividers and 8 px padding top and bottom give 320 px. Returns false and
     * changes nothing when there is no adapter.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // 500 dp in pixels for the screen density, e.g. 1000 px at density 2.0; rows are
                // measured as if at most this wide, so their text wraps at that width when the
                // height is computed.
                float px = 500 * (listView.getResources().getDisplayMetrics().density);
                item.measure(View.MeasureSpec.makeMeasureSpec((int) px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight =
                    listView.getDividerHeight() * (numberOfItems - 1);

            // Get padding
            int totalPadding = listView.getPaddingTop() +
                    listView.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Builds the truck-sheet bill from the lot-wise dispatch entry, its warehouse and dispatch
     * records, the society name and the commodity's MSP and HSN values, then passes it to
     * PermitBillGeneration.createPDF and returns the PDF path. The warehouse record's fields are
     * read without checks, so the lookup must find one. If PDF creation throws, the method returns
     * null.
     */
    public static String generateTruckSheetPdf(Context context, ModelLotwiseDispatchEntry modelLotwiseDispatchEntry) {
        AppPreferences appPreferences = new AppPreferences(context);
        ModelMillWarehouseCode modelMillWarehouseCode = DatabaseUtils.getWarehouseDetailsForWarehouseCode(context, modelLotwiseDispatchEntry.getDestinationCode());
        ModelDispatchEntry modelDispatchEntry = DatabaseUtils.getDispatchDetailsFromDB(context, modelLotwiseDispatchEntry.getDispatchId());
        String date = getDate();

        String hsnNumber = DatabaseUtils.getHsnNumber(context, modelLotwiseDispatchEntry.getCommodity(), modelLotwiseDispatchEntry.getSeason());

        ModelDispatchEnrtyBill modelDispatchEnrtyBill = new ModelDispatchEnrtyBill();
        modelDispatchEnrtyBill.setHsnNumber(TextUtils.isEmpty(hsnNumber) ? "" : hsnNumber);
        modelDispatchEnrtyBill.setDispatchId(modelLotwiseDispatchEntry.getDispatchId());
        modelDispatchEnrtyBill.setHeaderField("DELIVERY CHALLAN(TRUCK SHEET)");
        modelDispatchEnrtyBill.setSubheader1Field("Sample Produce Procurement Agency");
        modelDispatchEnrtyBill.setTruckSheetNumberField("Truck Sheet No.");
        modelDispatchEnrtyBill.setDateTime("Date : ");
        modelDispatchEnrtyBill.setFromField("From,");
        modelDispatchEnrtyBill.setSocietyField("Society");
        modelDispatchEnrtyBill.setAmcField("AMC");
        modelDispatchEnrtyBill.setDistrictField("District.");
        modelDispatchEnrtyBill.setToField("To,");
        modelDispatchEnrtyBill.setWarehouseManagerField("Warehouse Manager,");
        modelDispatchEnrtyBill.setWarehouseManagerAddressField("CWS/SWC/FCI/AMC");
        modelDispatchEnrtyBill.setWarehouseManagerLocationField("Location,");
        modelDispatchEnrtyBill.setWarehouseManagerDistrictField("District");
        modelDispatchEnrtyBill.setSerialNoField("S. No.");
        modelDispatchEnrtyBill.setVehicleNoField("Vehicle No.");
        modelDispatchEnrtyBill.setNoOfFarmersField("No. Of Farmers");
        modelDispatchEnrtyBill.setNoOfBagsField("Total Bags");
        modelDispatchEnrtyBill.setNetQtyinQtlField("Net Qty in Qtls");
        modelDispatchEnrtyBill.setMspField("MSP (Rs)");
        modelDispatchEnrtyBill.setValueField("Value Rs. Ps.");
        modelDispatchEnrtyBill.setSerialLotno("SL. NO.");
        modelDispatchEnrtyBill.setFarmerNameField("Farmer Name");
        modelDispatchEnrtyBill.setCenterReportField("Center Report");
        modelDispatchEnrtyBill.setBillNumberField("Bill No.");
        modelDispatchEnrtyBill.setLotIdField("Lot ID");
        modelDispatchEnrtyBill.setPurchasedInNoofBagsField("Purchased (in Bags)");
        modelDispatchEnrtyBill.setTransportedNoofBagsField("Transported (in Bags)");
        modelDispatchEnrtyBill.setQtyinQtlsField("Quantity (in QTLS)");
        modelDispatchEnrtyBill.setTotalField("Total:");
        modelDispatchEnrtyBill.setTruckDriverTransporterField("Truck Driver Transporter");
        modelDispatchEnrtyBill.setSignatureOfInchargeField("Signature of InCharge");
        modelDispatchEnrtyBill.setCommodity(modelLotwiseDispatchEntry.getCommodity());

        try {
            modelDispatchEnrtyBill.setDateTimeValueField(modelLotwiseDispatchEntry.getModifiedDate());
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        modelDispatchEnrtyBill.setSocietyValueField(appPreferences.getSocietyName());
        modelDispatchEnrtyBill.setAmcvalueField(modelMillWarehouseCode.getApmc());
        modelDispatchEnrtyBill.setDistrictvalueField(modelMillWarehouseCode.getApmcDistrictName());
        modelDispatchEnrtyBill.setWarehouseManagerLocationValueField(modelMillWarehouseCode.getWarehouseLocation());
        modelDispatchEnrtyBill.setWarehouseManagerDistrictValueField(modelMillWarehouseCode.getWarehouseDistrictName());

        ArrayList<ModelDispatchLot> modelDispatchLotArrayList = DatabaseUtils.getLotsForLotWiseDispatchWithDispatchIdForTruckSheet(context, modelLotwiseDispatchEntry.getDispatchId());
        String mspData = DatabaseUtils.getMSPValueWithCommodityAndSeason(context, modelLotwiseDispatchEntry.getCommodity(), modelLotwiseDispatchEntry.getSeason());

        // totalLotQty adds up each lot's purchased bag count, while totalBuyerQty and
        // netQtyinQtlValue come from the entry's dispatched bags and quantity; all three are shown
        // to three decimals.
        BigDecimal totalLotQty = new BigDecimal(0);
        BigDecimal totalBuyerQty = new BigDecimal(0);
        BigDecimal netQtyinQtlValue = new BigDecimal(0);

        BigDecimal msp = new BigDecimal(0);
        try {
            // A missing or non-numeric MSP leaves msp at zero, which also makes the value column
            // zero.
            msp = new BigDecimal(mspData);
        } catch (Exception e) {

        }

        ArrayList<ModelDispatchLot> modelDispatchLotArrayList1 = new ArrayList<>();
        // One output row per dispatched lot, numbered from 1. Farmer name, bill number and
        // purchased bags come from the lot's own record; bags and quantity to dispatch come from
        // the dispatch lot row. A missing bill number prints as empty.
        for (int i = 0; i < modelDispatchLotArrayList.size(); i++) {
            ModelDispatchLot modelDispatchLot = new ModelDispatchLot();

            ModelDispatchLot modelDispatchLot1 = DatabaseUtils.getLotsDetailsForLotWiseDispatch(context, modelDispatchLotArrayList.get(i).getLot_no());

            modelDispatchLot.setSerialNumber("" + (i + 1));
            modelDispatchLot.setFarmerName(modelDispatchLot1.getFarmerName());
            if (modelDispatchLot1.getBillNumber() != null && !TextUtils.isEmpty(modelDispatchLot1.getBillNumber()))
                modelDispatchLot.setBillNumber(modelDispatchLot1.getBillNumber());
            else
                modelDispatchLot.setBillNumber("");
            modelDispatchLot.setLot_no(modelDispatchLotArrayList.get(i).getLot_no());
            modelDispatchLot.setLot_no_of_bags(modelDispatchLot1.getLot_no_of_bags());
            modelDispatchLot.setBags_to_be_dispatch(modelDispatchLotArrayList.get(i).getLot_no_of_bags());
            modelDispatchLot.setQuantity_to_be_dispatch(modelDispatchLotArrayList.get(i).getLot_quantity());


            if (modelDispatchLot1.getLot_no_of_bags() != null && !TextUtils.isEmpty(modelDispatchLot1.getLot_no_of_bags())) {
                // Only lots with a bag count are added, and the scale is reset to 3 with half-up
                // rounding after each addition, so "12" becomes 12.000.
                totalLotQty = totalLotQty.add(new BigDecimal(modelDispatchLot1.getLot_no_of_bags())).setScale(3, BigDecimal.ROUND_HALF_UP);
            }

            modelDispatchLotArrayList1.add(modelDispatchLot);
        }

        try {
            netQtyinQtlValue = new BigDecimal(modelLotwiseDispatchEntry.getDispatchedQty()).setScale(3, RoundingMode.HALF_UP);
        } catch (Exception e) {
            netQtyinQtlValue = new BigDecimal(modelLotwiseDispatchEntry.getDispatchedQty());
        }
        try {
            totalBuyerQty = new BigDecimal(modelLotwiseDispatchEntry.getDispatchedNoOfBags()).setScale(3, RoundingMode.HALF_UP);
        } catch (Exception e) {
            totalBuyerQty = new BigDecimal(modelLotwiseDispatchEntry.getDispatchedNoOfBags());
        }

        modelDispatchEnrtyBill.setTotalValueField1("" + totalLotQty);
        modelDispatchEnrtyBill.setTotalValueField2("" + totalBuyerQty);
        modelDispatchEnrtyBill.setTotalValueField3("" + netQtyinQtlValue);

        modelDispatchEnrtyBill.setLotWiseDispatchesList(modelDispatchLotArrayList1);
        // The farmer count is the number of lot rows, so two lots from one farmer count twice.
        modelDispatchEnrtyBill.setNoOfFarmersValueField("" + modelDispatchLotArrayList.size());
        modelDispatchEnrtyBill.setNoOfBagsValueField("" + totalBuyerQty);
        modelDispatchEnrtyBill.setNetQtyinQtlValueField("" + netQtyinQtlValue);
        modelDispatchEnrtyBill.setMspValueField("" + msp);
        // BigDecimal multiply adds the operands' scales, so an MSP of "2000" times 12.500 quintals
        // prints as 25000.000.
        modelDispatchEnrtyBill.setValueValueField("" + msp.multiply(netQtyinQtlValue));
        modelDispatchEnrtyBill.setChallanNo("" + modelLotwiseDispatchEntry.getDelievryChallanNo());
        modelDispatchEnrtyBill.setTruckSheetNumberValueField(modelLotwiseDispatchEntry.getTruckSheetNo());
        try {
            // A missing dispatch record makes this line throw; the catch leaves the vehicle number
            // unset and the sheet is still built.
            modelDispatchEnrtyBill.setVehicleNoValueField(modelDispatchEntry.getVehicleNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = null;
        try {
            path = com.fenvivio.msp.pc.utils.PermitBillGeneration.createPDF(context, modelDispatchEnrtyBill);

        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
        return path;
    }

    /**
     * Same in-place sort, earliest first, as getSortedDates, keyed on the created date; an
     * unparseable date throws IllegalArgumentException.
     */
    public static void getSortedDatesForLotWise(ArrayList<ModelLotwiseDispatchSummary> summaries) {
        Collections.sort(summaries, new Comparator<ModelLotwiseDispatchSummary>() {
            @Override
            public int compare(ModelLotwiseDispatchSummary lhs, ModelLotwiseDispatchSummary rhs) {

                DateFormat f = new SimpleDateFormat(SQLITE_DATE_FORMAT);
                try {
                    return f.parse(lhs.getCreatedDate()).compareTo(f.parse(rhs.getCreatedDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }

            }
        });
    }

    /**
     * True if at least one land needs an image; an empty list gives false.
     */
    public static boolean getImageMadnetoy(ArrayList<ModelLandDetails> landList) {
        boolean isImageMandetory = false;
        for (ModelLandDetails modelLandDetails : landList) {
            if (modelLandDetails.isImageMadnetory()) {
                isImageMandetory = true;
            }

        }
        return isImageMandetory;
    }

    /**
     * For each land, checks whether a certificate image of type "C" is stored for the farmer's ID
     * proof and survey number. It also checks whether the land's commodity, season and centre
     * require one. The method returns true only from the early return below; otherwise it returns
     * false.
     */
    public static boolean getIsImageExist(Context context, ArrayList<ModelLandDetails> landList, String
            idProofNumber, String idProofType,
                                          String farmerId) {
        AppPreferences appPreferences = new AppPreferences(context);
        boolean isImageMandetory = false;
        boolean isImageExist = false;
        boolean isrequiredMandetory = false;
        boolean isECropMandetory = false;
        for (ModelLandDetails modelLandDetails : landList) {
            isECropMandetory = false;
            isImageExist = DatabaseUtils.isImageExist(context, idProofNumber, idProofType, "C", farmerId, modelLandDetails.getSurveyNo());
            isrequiredMandetory = DatabaseUtils.isCommodityDetails(context, modelLandDetails.getCommodity(), modelLandDetails.getSeasonId(),
                    appPreferences.getCenterID());
            // isECropMandetory is set only when the document-upload approval flag is "U", and only
            // for three of the four e-crop flag combinations: both set, both clear, or normal-land
            // only. A land with e-crop set and normal-land clear never makes the image mandatory.
            if ((modelLandDetails.isE_crop() && modelLandDetails.isE_crop_normal_land()) &&
                    (appPreferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U"))) {
                isECropMandetory = true;
            }
            if ((!modelLandDetails.isE_crop() && !modelLandDetails.isE_crop_normal_land()) &&
                    (appPreferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U"))) {
                isECropMandetory = true;
            }

            if ((!modelLandDetails.isE_crop() && modelLandDetails.isE_crop_normal_land()) &&
                    (appPreferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U"))) {
                isECropMandetory = true;
            }

            // The first land missing a required certificate image makes the image mandatory
            if (!isImageExist) {
                if (isrequiredMandetory) {
                    if (!isECropMandetory) {
                        isImageMandetory = false;
                    } else {
                        return true;
                    }
                } else {
                    isImageMandetory = false;
                }
            }
        }
        return isImageMandetory;
    }

    /**
     * Returns true as soon as any land lacks a stored certificate image, whatever the commodity or
     * approval rules; false when every land has one or the list is empty.
     */
    public static boolean getIsImageExist1(Context context, ArrayList<ModelLandDetails> landList, String
            idProofNumber, String idProofType,
                                           String farmerId) {
        AppPreferences appPreferences = new AppPreferences(context);
        boolean isImageExist = false;
        for (ModelLandDetails modelLandDetails : landList) {
            isImageExist = DatabaseUtils.isImageExist(context, idProofNumber, idProofType, "C", farmerId, modelLandDetails.getSurveyNo());
            if (!isImageExist) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads Images/<path> in the MSP-Center folder under the base path, decodes it and re-encodes
     * it as PNG. PNG is lossless, so the quality argument 0 has no effect. Returns null when the
     * file does not exist.
     */
    public static byte[] getBytesFromImage(String path) {
        String file_path = null;
        File profile_image_path = null;

        String folder_main = "MSP-Center";

        file_path = getPathBasedOnAndroidVersion()
                + File.separator + folder_main + File.separator + "Images"
                + File.separator + path;

        profile_image_path = new File(file_path);

        if (profile_image_path.exists()) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            BitmapFactory.decodeFile(getPathBasedOnAndroidVersion()
                    + File.separator + folder_main + File.separator + "Images" + File.separator + path).compress(Bitmap.CompressFormat.PNG, 0, stream);
            byte[] byteArray = stream.toByteArray();
            return byteArray;
        }
        return null;
    }

    /**
     * Both names are joined to Constants.FilePath.ImagePath by plain string concatenation. The
     * result is only logged, so callers cannot tell whether the rename happened.
     */
    public static void renameFile(String oldFileName, String newFileName) {
        File fileOne = new File(Constants.FilePath.ImagePath + oldFileName);
        File fileTwo = new File(Constants.FilePath.ImagePath + newFileName);
        if (fileOne.renameTo(fileTwo))
            Logger.log("File rename success");
        else
            Logger.log("File rename failed");
    }

    /**
     * A null or empty name returns null without touching the disk; otherwise decodeFile returns
     * null for a missing or undecodable file.
     */
    public static Bitmap getBitmapFromFile(String imagePath) {
        Bitmap bitMap = null;
        if (!TextUtils.isEmpty(imagePath))
            bitMap = BitmapFactory.decodeFile(Constants.FilePath.ImagePath + imagePath);
        return bitMap;
    }

    /**
     * Deletes a file under the image path and logs whether delete reported success; a false result
     * is not treated as an error.
     */
    public static void deleteDuplicateImage(String imgPath) {
        try {
            File imgFile = new File(Constants.FilePath.ImagePath + imgPath);
            if (imgFile.delete())
                Logger.log("Duplicate File " + imgPath + " deleted");
            else
                Logger.log("Duplicate File " + imgPath + " won't delete");
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Clears the configuration, instance, centre, mobile, owner and business-server settings and
     * resets the three sockets. It then starts the login screen and finishes the current one, so
     * mContext must be an Activity for the final cast.
     */
    public static void logoutFromApplication(Context mContext) {
        AppPreferences appPreferences = new AppPreferences(mContext);
        appPreferences.setIsConfigDone(false);
        appPreferences.setInstanceID(null);
        appPreferences.setCenterID(null);
        appPreferences.setMobileNumber(null);
        appPreferences.setOwner(null);
        appPreferences.setBusinessServerIP(null);
        appPreferences.setBusinessServerPort(0);
        NetworkUtils.resetPrimarySocket();
        NetworkUtils.resetSecondarySocket();
        NetworkUtils.resetBusinessSocket();
        Intent in = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(in);
        ((Activity) mContext).finish();
    }

    /**
     * Exact completed years from the birth date to today, with month counted 1 to 12; the day
     * before a birthday it gives one less than calculateAge.
     */
    public static String getAge(int year, int month, int day) {
        LocalDate now = LocalDate.now();
        LocalDate dob = LocalDate.of(year, month, day);
        Period diff = Period.between(dob, now);
        return String.valueOf(diff.getYears());
    }

    public static void setFieldMandatory(TextView tv) {
        // Appends a red asterisk through HTML, so the existing text is parsed as HTML too; calling
        // this twice on one view adds a second asterisk.
        tv.setText(Html.fromHtml(tv.getText() + "<font color='red'>*</font>"), TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns the first key whose value equals the argument, in the map's iteration order, so when
     * several keys share the value the order decides which comes back. Returns null when nothing
     * matches; a null value stored in the map throws on equals.
     */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Each source file becomes one entry named by its bare file name, so folder structure is
     * dropped and two sources with the same name make putNextEntry throw. Contents are copied in 1
     * KB chunks, and an unreadable source throws IOException out of the method.
     */
    public static File makeSingleZipOfMultipleFile(String zipFile, List<String> zippedFiles)
            throws IOException {
        FileOutputStream fos = new FileOutputStream(zipFile);
        ZipOutputStream zipOut = new ZipOutputStream(fos);

        for (String srcFile : zippedFiles) {
            File fileToZip = new File(srcFile);
            try (FileInputStream fis = new FileInputStream(fileToZip)) {
                ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
                zipOut.putNextEntry(zipEntry);

                byte[] bytes = new byte[1024];
                int length;
                while ((length = fis.read(bytes)) >= 0) {
                    zipOut.write(bytes, 0, length);
                }
            }
        }
        zipOut.close();
        fos.close();
        return new File(zipFile);
    }

    /**
     * On Android Q and later the base is the app's private files folder; otherwise it is the
     * shared external storage root. Both end in an MSP-Center folder, and the image and log paths
     * in this class build on it.
     */
    public static String getPathBasedOnAndroidVersion() {
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = UMPPCPaddyProApp.getContext().getFilesDir() + File.separator + "MSP-Center";
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator + "MSP-Center";
        }
        return path;
    }

    public static String
    getSubFourDigitMaskString(String aadharNumber) {
        // Returns the last four characters unmasked when the text is longer than four, so
        // "123456789012" gives "9012". Null, empty, a single space, or four characters or fewer
        // give "XXXX".
        if (!TextUtils.isEmpty(aadharNumber) && !aadharNumber.equals(" ") && aadharNumber.length() > 4) {
            return aadharNumber.substring(aadharNumber.length() - 4, aadharNumber.length());
        } else {
            return "XXXX";
        }


    }

    /**
     * Keeps the last four characters and replaces every earlier one with X, so "1234567890"
     * becomes "XXXXXX7890". Exactly four characters come back unmasked, and fewer than four throw
     * from substring.
     */
    public static String generateSemiMaskedNumber(String no) {
        String lastFourDigit = no.substring(no.length() - 4, no.length());
        String maskedNumber = "";
        for (int i = 0; i < no.length() - 4; i++) {
            maskedNumber += "X";
        }
        return maskedNumber + lastFourDigit;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * OK runs the caller's listener; Cancel has no listener and only dismisses the dialog.
     */
    public static void showMessageOKCancel(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Requests only the camera permission; the answer arrives later in the activity's permission
     * callback, with type as the request code.
     */
    public static void requestPermission(Activity activity, int type) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                type);
    }

    /**
     * Checks only the camera permission, the one requestPermission asks for.
     */
    public static boolean checkPermission(Activity activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Disables the view at once and re-enables it after Constants.PREVENT_TWO_CLICK_DELAY_MILLIS
     * through the view's message queue, so a second tap within that delay is ignored.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, Constants.PREVENT_TWO_CLICK_DELAY_MILLIS);
    }

    /**
     * Returns true if either fine or coarse location is already granted. Otherwise it asks for
     * both under MY_PERMISSIONS_REQUEST_LOCATION and returns false at once, and the user's answer
     * arrives later in the activity callback. The request is the same whether or not a rationale
     * is due, and mContext must be an Activity.
     */
    public static boolean requestLocationPermission(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {

                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Same grant test as requestLocationPermission, without asking: coarse access alone counts as
     * permitted.
     */
    public static boolean checkLocationPermission(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Encodes the text as a 512x512 QR code and copies each bit into an RGB_565 bitmap, black when
     * set and white otherwise, with one setPixel call per pixel. A WriterException is printed and
     * null is returned.
     */
    public static Bitmap getQrCodeBitmap(String text) {
        int _WIDTH = 512;
        int _HEIGHT = 512;
        BitMatrix result = null;
        Bitmap bitmap = null;
        String URI = text;
        try {
            result = new QRCodeWriter().encode(URI, BarcodeFormat.QR_CODE, _WIDTH, _HEIGHT);
            bitmap = Bitmap.createBitmap(_WIDTH, _HEIGHT, Bitmap.Config.RGB_565);

            for (int x = 0; x < _WIDTH; x++) {
                for (int y = 0; y < _HEIGHT; y++) {
                    bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Null, a String that is empty after trimming, and an empty List give false; everything else,
     * including empty maps, arrays and other collections, gives true.
     */
    public static boolean isNeitherNullNorEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof String && ((String) obj).trim().equals("")) {
            return false;
        }
        if (obj instanceof List && ((List<?>) obj).isEmpty()) {
            return false;
        }
        return true;
    }
}
