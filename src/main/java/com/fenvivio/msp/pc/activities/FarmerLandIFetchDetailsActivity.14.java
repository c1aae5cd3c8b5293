package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.ImageUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements
        LocationListener, ImageListener {

    private ModelLandDetails landDetails;
    private String farmerId, idProofNo, idProofType;

    // Spinners
    private Spinner spnCommodity;

    // Edit texts
    private AutoCompleteTextView edtState, edtDistrict;
    private TextView edtSurNo;

    private Location mLastLocation;

    private File tempImage;
    private int landRecordImageSerialNumber;
    private FileManager fileManager;

    private String stateCode, districtCode;
    private String talukaCode;
    String imageType;

    /**
     * Background task that takes a picked image, records its location, copies it
     * into the land record folder and saves its details to the database.
     */
    private class SaveImageTask extends AsyncTask<Void, String, Void> {

        Context context;
        ProgressDialog progressDialog;
        Intent filePath;
        ModelLandDetails modelLandDetails;

        SaveImageTask(Context context, Intent filePath, ModelLandDetails modelLandDetails) {
            this.context = context;
            this.filePath = filePath;
            this.modelLandDetails = modelLandDetails;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            // The dialog cannot be dismissed, which keeps the screen blocked until onPostExecute
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Processing image...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // This runs on the UI thread and shows a separate dialog for each message published.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    com.fenvivio.msp.pc.R.string.str_menu_farmer_basic_menu_new_image, values[0]).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // EXIF is read through a file path resolved from the picked URI, while the bytes
                // below are read through the content resolver, so a failed path lookup lands in
                // the outer catch.
                File file = new File(ImageUtils.getPath(FarmerLandIFetchDetailsActivity.this, filePath.getData()));

                //read exif information from image
                double latitude = -1;
                double longitude = -1;
                try {
                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                    float[] latlng = new float[2];
                    exifInterface.getLatLong(latlng);
                    // A zero in either coordinate is treated as missing, so the image keeps the -1
                    // default.
                    if (latlng[0] != 0 && latlng[1] != 0) {
                        latitude = latlng[0];
                        longitude = latlng[1];
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

                //read the picked image
                InputStream inputStream = getContentResolver().openInputStream(filePath.getData());

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int nRead;
                byte[] data = new byte[4096];

                // The whole picked file is buffered in memory, 4096 bytes per read, before the
                // destination is known.
                while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                byte[] fileBytes = buffer.toByteArray();
                // Without a farmer id, serial numbers and paths are keyed by id proof number and
                // type, and commodity and survey number come from the screen instead of
                // landDetails.
                if (!TextUtils.isEmpty(farmerId)) {
                    // Only "C" and "M" are accepted, in any case; anything else reports
                    // "Unsupported file." and writes nothing.
                    if ("C".equalsIgnoreCase(imageType)) {
                        // The next serial continues per farmer and type, so if the last stored is
                        // 3, this image gets 4.
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(FarmerLandIFetchDetailsActivity.this, farmerId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(), landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(), landDetails.getSurveyNo(), landRecordImageSerialNumber));
                    } else if ("M".equalsIgnoreCase(imageType)) {
                        Utils.addLocationProperties(tempImage, mLastLocation);
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(FarmerLandIFetchDetailsActivity.this, farmerId, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(), landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(), landDetails.getSurveyNo(), landRecordImageSerialNumber));
                    } else {
                        publishProgress("Unsupported file.");
                        // Returning early still runs onPostExecute, which closes the progress
                        // dialog.
                        return null;
                    }
                } else {

                    if ("C".equalsIgnoreCase(imageType)) {
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo, idProofType, spnCommodity.getSelectedItem().toString(), landDetails.getLandRecordSerialNumber(), edtSurNo.getText().toString().trim(), landRecordImageSerialNumber));
                    } else if ("M".equalsIgnoreCase(imageType)) {
                        Utils.addLocationProperties(tempImage, mLastLocation);
                        landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType, imageType) + 1;
                        tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo, idProofType, spnCommodity.getSelectedItem().toString(), landDetails.getLandRecordSerialNumber(), edtSurNo.getText().toString().trim(), landRecordImageSerialNumber));
                    } else {
                        publishProgress("Unsupported file.");
                        return null;
                    }
                }

                // The destination is overwritten with the picked bytes before scaling and tagging.
                FileOutputStream fos = new FileOutputStream(tempImage.getAbsolutePath());
                fos.write(fileBytes);
                fos.flush();
                fos.close();
                try {
                    // A scaling failure is ignored, and the unscaled copy is kept.
                    Utils.scaleBitmap(tempImage);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Location tags are added after scaling, so they apply to the file as it ends up.
                // Latitude and longitude are set together, so checking one is enough.
                if (latitude != -1) {
                    Location location = new Location(LocationManager.GPS_PROVIDER);
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    Utils.addLocationProperties(tempImage, location);
                }


                // Codes are looked up from the state and district names as typed when the image is
                // saved.
                stateCode = DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this, edtState.getText().toString().trim());
                districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerLandIFetchDetailsActivity.this, stateCode, edtDistrict.getText().toString().trim());

                // Without a taluka on the passed model, talukaCode keeps its earlier value.
                if (modelLandDetails != null && modelLandDetails.getTaluka() != null) {
                    talukaCode = modelLandDetails.getTaluka();
                }

                // New items start as not modified, dated today, with the serial number used in the
                // file path.
                ModelLandImageItem imageItem = new ModelLandImageItem(farmerId, spnCommodity.getSelectedItem().toString(), edtSurNo.getText().toString().trim(), landDetails.getSeasonId(), imageType, tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(false).setSerialNumber(landRecordImageSerialNumber).setState(stateCode).setDistrict(districtCode).setTaluka(talukaCode);
                imageItem.setIdProofNo(idProofNo);
                imageItem.setIdProofType(idProofType);
                DatabaseUtils.insertOrUpdateFarmerImageItem(FarmerLandIFetchDetailsActivity.this, imageItem);
                publishProgress("Image saved successfully.");
            } catch (Exception ex) {
                Logger.log(ex);
                // Any failure, including a failed write or database insert, reports the same
                // message.
                publishProgress("Image selection failed.");
            }
            return null;
        }
    }
}
