package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.databinding.ActivityCustomCameraBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Live photo screen (request 405). Shows the device camera's preview; the camera button takes a
 * picture, saves it as a JPEG in the farmer images folder (named by the "LIVE_IMAGE_CAPTURE"
 * type: REG, CROP or LOT) and hands it back through the static {@link #bitmap} and {@link #file},
 * which the calling screens read. The result is RESULT_OK with "abc" set to {@link #CAPTURED};
 * callers open the camera again only when "abc" is 100.
 */
public class CustomCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /** The last picture taken. */
    public static Bitmap bitmap;
    /** The file the last picture was saved to, under FileManager.getFarmerImageDirectoryPath(). */
    public static File file;

    /** "abc" value of a captured picture; any value but 100 tells the caller to read it. */
    private static final int CAPTURED = 200;

    private ActivityCustomCameraBinding binding;
    private Camera mCamera;
    private boolean isSurfaceReady = false;
    private String mImageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mImageType = getIntent().getStringExtra("LIVE_IMAGE_CAPTURE");
        if (TextUtils.isEmpty(mImageType))
            mImageType = "REG";
        binding.surfaceView.getHolder().addCallback(this);
        binding.ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
            startPreview();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * The preview starts once both the camera is open and the surface exists, whichever comes
     * last.
     */
    private void startPreview() {
        if (mCamera == null || !isSurfaceReady)
            return;
        try {
            mCamera.setPreviewDisplay(binding.surfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceReady = false;
    }

    private void takePicture() {
        if (mCamera == null) {
            DialogUtils.getSimpleDialog(this, R.string.app_name, "Camera is not available.").show();
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
            }
        });
    }

    /**
     * Decodes the camera's JPEG, writes it to a new file and returns it to the caller. A picture
     * that cannot be decoded or written leaves the screen open for another try.
     */
    private void savePicture(byte[] data) {
        try {
            Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (picture == null) {
                DialogUtils.getSimpleDialog(this, R.string.app_name, "Unable to capture image, please try again.").show();
                startPreview();
                return;
            }
            File imageFile = new File(new FileManager(this).generateFarmerImageByType(this, mImageType));
            imageFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            bitmap = picture;
            file = imageFile;
            Intent result = new Intent();
            result.putExtra("abc", CAPTURED);
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            Logger.log(e);
            DialogUtils.getSimpleDialog(this, R.string.app_name, "Unable to capture image, please try again.").show();
            startPreview();
        }
    }
}
