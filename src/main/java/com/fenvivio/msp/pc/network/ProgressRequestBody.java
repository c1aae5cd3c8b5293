package com.fenvivio.msp.pc.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A multipart file body that reports how much of the file has been written. The callbacks run on
 * the main thread, so they may update a dialog.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;

    private final File mFile;
    private final UploadCallbacks mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Upload events for one file: uploadStart before the first byte, onProgressUpdate with the
     * percentage written, onFinish after the last byte, onError when reading or writing fails.
     */
    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();

        void uploadStart();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    /**
     * Copies the file in 2 KiB pieces and posts the percentage after each piece. OkHttp may write
     * a body more than once (e.g. a retry); each write reports from 0 again.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long fileLength = mFile.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.uploadStart();
            }
        });
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                final int percentage = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onProgressUpdate(percentage);
                    }
                });
            }
        } catch (IOException e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            throw e;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }
}
