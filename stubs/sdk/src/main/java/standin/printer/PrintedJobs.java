/*
 * Part of the stand-ins for the vendors' printer SDKs (com.epson.*, net.posprinter), written for
 * this project from the app's own calls; no vendor source was used. Not a vendor class.
 */
package standin.printer;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The paper of the stand-in printers: every job a stand-in printer accepts is kept here, in
 * memory for a run or test to read ({@link #all()}, {@link #last()}), and appended as text to
 * {@code printed-jobs.txt} in the folder named by the system property {@value #DIR_PROPERTY}, or
 * the temp dir when it is not set.
 */
public final class PrintedJobs {

    /** System property naming the folder of printed-jobs.txt. */
    public static final String DIR_PROPERTY = "printer.output.dir";

    /** Name and Bluetooth address of the one printer the stand-in discovery finds. */
    public static final String PRINTER_NAME = "STAND-IN PRINTER";
    public static final String PRINTER_ADDRESS = "02:00:00:00:00:01";

    private static final List<Job> JOBS = new ArrayList<>();

    private PrintedJobs() {
    }

    /** One print job: the SDK that printed it, the device it went to, its text lines and images. */
    public static final class Job {
        public final String sdk;
        /** Address the job was sent to; "" when the printer object had no connection. */
        public final String device;
        public final List<String> lines;
        public final List<Bitmap> images;

        public Job(String sdk, String device, List<String> lines, List<Bitmap> images) {
            this.sdk = sdk;
            this.device = device == null ? "" : device;
            this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
            this.images = Collections.unmodifiableList(new ArrayList<>(images));
        }

        /** The text lines joined with '\n'. */
        public String text() {
            StringBuilder text = new StringBuilder();
            for (String line : lines) {
                text.append(line).append('\n');
            }
            return text.toString();
        }
    }

    /** Keeps a job and appends it to the jobs file; a file error is printed, the job stays kept. */
    public static synchronized void add(Job job) {
        JOBS.add(job);
        File dir = new File(System.getProperty(DIR_PROPERTY, System.getProperty("java.io.tmpdir")));
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, "printed-jobs.txt"), true)) {
            out.write("=== job " + JOBS.size() + " " + job.sdk + " " + job.device + " "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + "\n");
            out.write(job.text());
            for (Bitmap image : job.images) {
                out.write(image == null ? "[image: none]\n" : "[image " + image.getWidth() + "x" + image.getHeight() + "]\n");
            }
            out.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Every job kept since the start or the last clear, oldest first. */
    public static synchronized List<Job> all() {
        return new ArrayList<>(JOBS);
    }

    /** The newest job, or null when none was printed. */
    public static synchronized Job last() {
        return JOBS.isEmpty() ? null : JOBS.get(JOBS.size() - 1);
    }

    /** Forgets the kept jobs (the file is left as it is). */
    public static synchronized void clear() {
        JOBS.clear();
    }
}
