package com.fenvivio.msp.pc.activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.io.File;
import java.util.ArrayList;

/**
 * Screen for taking land record photos. It keeps the last location fix in mLastLocation, and image
 * requests are checked against the farmer's saved land details before any camera or gallery is
 * opened.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {
    private AppPreferences pref;
    private FileManager fileManager;
    private Location mLastLocation;
    private File tempImage;
    private int landRecordImageSerialNumber;
    private TextView edtSurNo;
    private String farmerId;
    private String id;
    private String stateCode, districtCode, talukaCode, idProofNo, idProofType;
    private Spinner spnCommodity;
    private ModelLandDetails landDetails;

    /**
     * Shows a gallery-or-camera picker only if the land details are saved and the image limit for
     * imageType is not reached. Only the first saved land record decides the branch and the count.
     */
    private void takeNewPhoto(final String imageType) {

        ModelFarmerRegistration farmerDetiails = DatabaseUtils.getFarmerFromDB(this, idProofNo, idProofType, farmerId);
        ArrayList<ModelLandDetails> landDetailsList = DatabaseUtils.getFarmerLandDetailsWithIdProofAndType(this, idProofNo, idProofType, farmerId);

        // A non-empty farmer id on the first record means the record is tied to a registered
        // farmer. An empty id falls through to the farmer sync checks below.
        if (landDetailsList.size() > 0 && !TextUtils.isEmpty((landDetailsList.get(0).getFarmerId()))) {
            // The count is keyed on type, farmer id, survey number, commodity, state, district,
            // taluka and id proof. Picking is allowed only while the count is strictly below the
            // limit. With a limit of 3, counts 0, 1 and 2 open the picker and 3 shows the limit
            // dialog.
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            // In this branch the camera option checks permission first. If the
                            // check fails it requests permission with code 200 and opens no
                            // camera.
                            if (Utils.checkPermission(FarmerLandIFetchDetailsActivity.this)) {
                                takeFarmerDocumentPhoto(imageType);
                            } else {
                                Utils.requestPermission(FarmerLandIFetchDetailsActivity.this, 200);
                            }
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "Maximum Image Limit reached.").show();
            }
        } else if (landDetailsList.size() > 0 && TextUtils.isEmpty((landDetailsList.get(0).getFarmerId())) && !farmerDetiails.isSynced()) {
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            takeFarmerDocumentPhoto(imageType);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else if (landDetailsList.size() > 0 && TextUtils.isEmpty((landDetailsList.get(0).getFarmerId())) && farmerDetiails.isSynced()) {
            if (DatabaseUtils.getImageCountByTypeAndSurveyNumber(this, imageType, landDetailsList.get(0).getFarmerId(), landDetailsList.get(0).getSurveyNo(), landDetailsList.get(0).getCommodity(), landDetailsList.get(0).getState(), landDetailsList.get(0).getDistrict(), landDetailsList.get(0).getTaluka(), idProofNo, idProofType) < pref.getFarmerDetailsImageCount()) {
                final String[] options = {"Open Gallery", "Open Camera"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallary();
                        } else if (which == 1) {
                            takeFarmerDocumentPhoto(imageType);
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // An empty land list means nothing has been saved yet, so no picker is offered.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, "Save the Land Details first..!!").show();

        }
    }

    /**
     * Opens any app that returns an image through a chooser. The result arrives with request code
     * 1564, which keeps it apart from the camera's 5164.
     */
    private void openGallary() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                1564);

    }

    /**
     * Builds the target image file and starts the camera. A farmer id selects the naming by
     * farmer, commodity, land record serial and survey number. Without it, naming uses the id
     * proof number and type with the form's commodity and survey number. Type "C" and type "M"
     * (case-insensitive) get separate file paths, and any other type is rejected.
     */
    private void takeFarmerDocumentPhoto(String imageType) {
        // trim() needs idProofNo to be non-null whenever this method runs.
        ModelFarmerRegistration farmerDetailsTemp = DatabaseUtils.getFarmerFromDB(this, idProofNo.trim(), idProofType, farmerId);
        if (!TextUtils.isEmpty(farmerId)) {
            if (landDetails != null && landDetails.isSynced()) {
                if (TextUtils.isEmpty(imageType)) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                } else if ("C".equalsIgnoreCase(imageType)) {
                    // The serial is one past the last stored serial for this farmer and type. If
                    // the last "C" serial is 4, this image gets 5. "C" and "M" count
                    // independently.
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else if ("M".equalsIgnoreCase(imageType)) {
                    // Only type "M" needs a location fix. Without one it stops before a serial is
                    // taken or a file path is built.
                    if (mLastLocation == null) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                        return;
                    }
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                }

                if (tempImage != null) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else {
                        uri = Uri.fromFile(tempImage);
                    }

                    // The camera writes the full image to the "output" URI, so the file location
                    // is fixed before launch. The result comes back with request code 5164, the
                    // same for both image types.
                    Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoIntent.putExtra("output", uri);
                    startActivityForResult(photoIntent, 5164);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                }
            } else if (landDetails != null && !landDetails.isSynced()) {
                if (TextUtils.isEmpty(imageType)) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                } else if ("C".equalsIgnoreCase(imageType)) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else if ("M".equalsIgnoreCase(imageType)) {
                    if (mLastLocation == null) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                        return;
                    }
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                            landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                            landDetails.getSurveyNo(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                    return;
                }

                if (tempImage != null) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else {
                        uri = Uri.fromFile(tempImage);
                    }

                    Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoIntent.putExtra("output", uri);
                    startActivityForResult(photoIntent, 5164);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                }
            } else {
                // With no land record in memory, a lookup key is built from the form and the
                // stored record is fetched for retry. The flow continues only if that record
                // exists and is unsynced. A synced or missing record ends here with no message.
                if (landDetails == null) {
                    ModelLandDetails details = new ModelLandDetails();
                    details.setSurveyNo(edtSurNo.getText().toString());
                    details.setFarmerId(farmerId);
                    // The commodity spinner must have a selection. toString() on a null item
                    // throws.
                    details.setCommodity(spnCommodity.getSelectedItem().toString());
                    details.setState(stateCode);
                    details.setDistrict(districtCode);
                    details.setTaluka(talukaCode);
                    details.setIDProofNo(idProofNo);
                    details.setiDProofType(idProofType);

                    // The fetched record replaces the field, so later calls take the in-memory
                    // branches above instead of repeating the lookup.
                    landDetails = DatabaseUtils.getFarmerLandDetailsForRetry(this, details, farmerId);
                    if (landDetails != null && !landDetails.isSynced()) {
                        if (TextUtils.isEmpty(imageType)) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                            return;
                        } else if ("C".equalsIgnoreCase(imageType)) {
                            landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                            tempImage = new File(fileManager.getFarmerLandCertificateImageFilePath(landDetails.getFarmerId(),
                                    landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                                    landDetails.getSurveyNo(), landRecordImageSerialNumber));
                        } else if ("M".equalsIgnoreCase(imageType)) {
                            if (mLastLocation == null) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                                return;
                            }
                            landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByType(this, farmerId, imageType) + 1;
                            tempImage = new File(fileManager.getFarmerLandImageFilePath(landDetails.getFarmerId(),
                                    landDetails.getCommodity(), landDetails.getLandRecordSerialNumber(),
                                    landDetails.getSurveyNo(), landRecordImageSerialNumber));
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
                            return;
                        }

                        if (tempImage != null) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT > 23) {
                                uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                            } else {
                                uri = Uri.fromFile(tempImage);
                            }

                            Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            photoIntent.putExtra("output", uri);
                            startActivityForResult(photoIntent, 5164);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
                        }
                    }
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            "Farmer land record not synced. Please submit farmer land record.").show();
                }
            }
        } else if (farmerDetailsTemp != null && !farmerDetailsTemp.isSynced()) {
            if (TextUtils.isEmpty(imageType)) {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            } else if ("C".equalsIgnoreCase(imageType)) {
                landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                // The same serial fills both the land record serial and image serial arguments.
                // With serial 2, both positions receive 2.
                tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo,
                        idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
            } else if ("M".equalsIgnoreCase(imageType)) {
                // The location check here wraps the serial and path step, so a missing fix shows
                // the GPS message instead of returning early.
                if (mLastLocation != null) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo,
                            idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            }

            if (tempImage != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    uri = Uri.fromFile(tempImage);
                }

                Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoIntent.putExtra("output", uri);
                startActivityForResult(photoIntent, 5164);
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
            }
        } else if (farmerDetailsTemp != null && farmerDetailsTemp.isSynced()) {
            if (TextUtils.isEmpty(imageType)) {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            } else if ("C".equalsIgnoreCase(imageType)) {
                landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                tempImage = new File(fileManager.getFarmerLandCertificateImageFilePathWithIdProofNadType(idProofNo,
                        idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
            } else if ("M".equalsIgnoreCase(imageType)) {
                if (mLastLocation != null) {
                    landRecordImageSerialNumber = DatabaseUtils.getLastFarmerLandImageSerialNumberByTypeIdProofNumberAndType(this, idProofNo, idProofType, imageType) + 1;
                    tempImage = new File(fileManager.getFarmerLandImageFilePathByIdProofAndType(idProofNo,
                            idProofType, spnCommodity.getSelectedItem().toString(), landRecordImageSerialNumber, edtSurNo.getText().toString(), landRecordImageSerialNumber));
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Location not found. Please turn ON your GPS.").show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "New Photo", "Invalid photo type.").show();
            }

            if (tempImage != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    uri = Uri.fromFile(tempImage);
                }

                Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoIntent.putExtra("output", uri);
                startActivityForResult(photoIntent, 5164);
            } else {
                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, "SD card not found.").show();
            }
        } else {
            // Reached only when there is no farmer id and no farmer row for the id proof, so
            // nothing exists to attach an image to.
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, "Please Save the Land Details First and then Capture the Image..!!").show();

        }
    }

}
