package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen for capturing bank-modification ("BD") images, uploading them and refreshing the farmer
 * record. It also insists on automatic date/time being on while it is open.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener
{
    private int _mode;
    private String _farmerId;
    private String _idProofType, _idProofNumber;
    private AppPreferences preferences;
    private ModelFarmerRegistration farmerModel;
    private FileManager fileManager;
    private ModelBankDetails _bankDetails;
    private File tempImage;
    private AlertDialog alertDialog;

    /**
     * Uploads the farmer's unsynced "BD" images. The bank-details flow continues only when every
     * uploaded image reports synced. A null task result ends here with no dialog.
     */
    private void executeUploadImageTask() {
        UploadImagesTask uploadImagesTask = new UploadImagesTask(this, new RequestCallback() {

            ProgressDialog progressDialog;
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (object != null) {
                    ArrayList<ModelLandImageItem> objects = (ArrayList<ModelLandImageItem>) object;
                    // One unsynced image in the result blocks the whole continuation, whatever the
                    // others report.
                    if( objects!=null && objects.size()>0){
                        boolean allImageSynced = true;
                        for( ModelLandImageItem t: objects ){
                            if( !(t.isSynced())){
                                allImageSynced = false;
                            }
                        }
                        if( allImageSynced ){
                            continueSyncBankDetailsProcess(true, objects);
                        }else{
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, "Image failed to Upload. Please try again.").show();
                        }
                    }else{
                        // An empty upload result means there was nothing new to send. It falls
                        // back to "BD" images already pending in the database. This lookup is
                        // keyed by _farmerId, while the upload below uses
                        // _bankDetails.getFarmerId().
                        ArrayList<ModelLandImageItem> imageitem = DatabaseUtils.getPendingFarmerImagesByType(FarmerBankModificationActivity.this, _farmerId, "BD");
                        if( imageitem != null && imageitem.size() > 0 ){
                            continueSyncBankDetailsProcess(true, imageitem);
                        }else{
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, "Please capture Bank modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int current, int total) {
                try {
                    progressDialog.setMax(total);
                    progressDialog.setProgress(current);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        });
        // Requires _bankDetails to be set before this runs. Only images not yet synced are handed
        // to the task.
        uploadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, _bankDetails.getFarmerId(), "BD"));
    }

    private boolean isModificationImageCaptured;

    /**
     * Lets the user add a "BD" image only while the farmer exists locally and the count stays
     * below the limit held in preferences. With a limit of 3 and 3 images captured, the limit
     * dialog is shown instead.
     */
    private void takeNewPhoto() {
        ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, _idProofNumber, _idProofType, _farmerId);
        if (farmer != null) {
            int noOfImageCaptured = DatabaseUtils.getImageCountByType(this, "BD", farmer.getFarmerTacId(), true);
            if (noOfImageCaptured < preferences.getFarmerDetailsImageCount())
            {
                // The order of these options must match the which == 0 / which == 1 checks below.
                final String[] options = {"Open Gallery", "Open Camera"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, options);

                builder.setAdapter(adapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if( which == 0 ) {
                            openGallary();
                        }else if( which == 1 ) {
                            // The camera is opened only after the permission check passes.
                            // Otherwise request code 200 is used, and onRequestPermissionsResult
                            // retries takeFarmerDocumentPhoto on that code.
                            if (Utils.checkPermission(FarmerBankModificationActivity.this)) {
                                takeFarmerDocumentPhoto();
                            } else {
                                Utils.requestPermission(FarmerBankModificationActivity.this, 200);
                            }
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                DialogUtils.getSimpleDialog(this, R.string.farm_reg_title, "Maximum Image Limit reached.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(this, R.string.farm_reg_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    private void openGallary() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1564 must match the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1564);
    }

    /**
     * Prepares a target file and lets the camera app write the photo into it. The path is kept in
     * tempImage because the result arrives later in onActivityResult. When _bankDetails is null
     * this does nothing and shows no message.
     */
    private void takeFarmerDocumentPhoto() {
        if (!TextUtils.isEmpty(_farmerId)) {
            if (_bankDetails != null) {
                tempImage = new File(fileManager.generateFarmerImageByType(this, "BD"));
                if (tempImage != null) {
                    Uri photoUri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        photoUri = FileProvider.getUriForFile(this, "com.fenvivio.msp.pc.provider", tempImage);
                    } else {
                        photoUri = Uri.fromFile(tempImage);
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Request code 5363 must match the camera branch in onActivityResult.
                    startActivityForResult(intent, 5363);
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, "SD card not found.").show();
                }
            }
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 5363) {
                try {
                    isModificationImageCaptured = true;

                    // In the camera branch a scaling failure jumps to the outer catch. The image
                    // is then not stored and no dialog appears.
                    Utils.scaleBitmap(tempImage);

                    // Uses the file the camera wrote to, so tempImage must still hold the path set
                    // in takeFarmerDocumentPhoto.
                    ModelLandImageItem modelLandImageItem = new ModelLandImageItem(_bankDetails.getFarmerId(), null, null, null, "BD", tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false);
                    modelLandImageItem.setIsModified(isModificationImageCaptured);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this,modelLandImageItem);

                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }else  if (requestCode == 1564 ) {
                try {

                    isModificationImageCaptured = true;

                    // The picked content is copied into an app-owned "BD" file. This gives the
                    // later steps a plain file path, as in the camera case. The whole image is
                    // buffered in memory in 4096-byte chunks before writing.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                    int bufferSize = 4096;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }

                    tempImage = new File(fileManager.generateFarmerImageByType(this, "BD"));
                    FileOutputStream fos = new FileOutputStream(tempImage.getAbsolutePath());
                    fos.write(byteBuffer.toByteArray());
                    fos.flush();
                    fos.close();

                    // Unlike the camera branch, a scaling failure here is tolerated and the
                    // unscaled copy is still stored.
                    try {
                        Utils.scaleBitmap(tempImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ModelLandImageItem modelLandImageItem = new ModelLandImageItem(_bankDetails.getFarmerId(), null, null, null, "BD", tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false);
                    modelLandImageItem.setIsModified(isModificationImageCaptured);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this,modelLandImageItem);

                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image selection failed.").show();
                }
            }
        }
    }

    /**
     * Same flow as executeUploadImageTask, but for "ID" images keyed by the farmer's TAC id.
     * Success leads to excecuteModifyFarmerProcess.
     */
    private void executeFarmerDocumenUploadImageTask(final ModelFarmerRegistration farmerRegModel) {
        UploadImagesTask uploadImagesTask = new UploadImagesTask(this, new RequestCallback() {

            ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.show();
            }

            @Override
            public void onComplete(Object objects) {
                // The dismiss is posted to the UI thread. The checks below run on whatever thread
                // delivered onComplete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

                if (objects != null) {
                    ArrayList<ModelLandImageItem> _unSyncedImages = (ArrayList<ModelLandImageItem>) objects;
                    if (objects != null && _unSyncedImages.size() > 0) {
                        boolean allImageSynced = true;
                        for (ModelLandImageItem t : _unSyncedImages) {
                            if (!(t.isSynced())) {
                                allImageSynced = false;
                            }
                        }
                        if (allImageSynced) {
                            excecuteModifyFarmerProcess(farmerRegModel, _unSyncedImages);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, "Image failed to Upload. Please try again.").show();
                        }
                    } else {
                        // The empty-result fallback reads pending "ID" images by _farmerId, not by
                        // the TAC id used for the upload.
                        ArrayList<ModelLandImageItem> imageitem = DatabaseUtils.getPendingFarmerImagesByType(FarmerBankModificationActivity.this, _farmerId, "ID");
                        if (imageitem != null && imageitem.size() > 0) {
                            excecuteModifyFarmerProcess(farmerRegModel, imageitem);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, "Please capture Farmer modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int current, int total) {

                try {
                    progressDialog.setMax(total);
                    progressDialog.setProgress(current);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        });

        uploadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, farmerRegModel.getFarmerTacId(), "ID"));
    }

    /**
     * Builds the date/time prompt used below API 17. It is stored in alertDialog so onResume can
     * dismiss it. Cancel closes the screen.
     */
    private AlertDialog getConfirmationDialog(final Context context)
    {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setCancelable(false);

        // set title
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));

        // set dialog message
        alertDialogBuilder
                .setMessage("Please sync date/time")
                .setPositiveButton("Sync Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        // The user returns from the system date settings through onResume, which
                        // checks the setting again.
                        startActivityForResult(intent, 7878);

                        Date date = new Date(System.currentTimeMillis());

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        finish();
                    }
                });

        // create alert dialog
        alertDialog = alertDialogBuilder.create();
        return alertDialog;
    }

    // Asks the user to enable automatic date/time when it is switched off
    private void getFlag(Context context) {
        // Reads the automatic-time setting, where 0 means off. If the read throws, flag stays 0
        // and the prompt is shown anyway.
        int flag = 0;
        // Settings.Global exists only from API 17. Older devices read the value as a string from
        // Settings.System.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                flag = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
                // Do nothing
            }

            if (flag == 0) {
                // Declining finishes the activity, so the screen cannot be used with automatic
                // time off.
                DialogUtils.getConfirmationDialog(context,"Please sync date/time","Sync Now","Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                        if (isActionConfirmed) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(intent, 7878);

                            Date date = new Date(System.currentTimeMillis());
                        } else {
                            finish();
                        }

                    }
                }).show();
            }

            Date date = new Date(System.currentTimeMillis());
        } else {
            flag = Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME).contentEquals("0") ? 0 : 1;
            if (!(flag > 0)) {
                getConfirmationDialog(context).show();
            }

            Date date = new Date(System.currentTimeMillis());
        }
    }

    /**
     * The check runs on every resume, including the return from date settings.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // AWSMobileClient is initialised on each resume. Both the result and any error are ignored
        // here.
        AWSMobileClient.getInstance().initialize(this, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {

            }

            @Override
            public void onError(final Exception e) {
            }
        });
        // Removes a prompt left from the last resume before getFlag may show a new one. Only the
        // pre-API-17 dialog is stored in alertDialog. The API 17+ prompt from DialogUtils is not
        // tracked here.
        if (alertDialog!= null)
        {
            alertDialog.dismiss();
        }
        getFlag(this);
    }

    /**
     * Checks connectivity first, so no fetch task starts offline.
     */
    public void performUpdateFarmer(){
        if(Utils.isNetworkAvailable(this)){
            executeUpdateFarmerDetails();
        }else{
            DialogUtils.getSimpleDialog(this,R.string.str_farm_reg_en_lbl_modify_bank_details, R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * Fetches the farmer by ID proof. Only trans code 9058 leads to updateFarmer. Other results
     * just close the progress dialog.
     */
    public void executeUpdateFarmerDetails() {

        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, _idProofNumber, _idProofType, new RequestCallback() {

            ProgressDialog progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object objects) {

                if (objects != null && ((ModelFarmerRegistrationResponse) objects).getTransCode() == 9058) {
                    updateFarmer();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, final String error) {
                // Code 915 resets the business socket and retries through
                // executeRouteForFetchFarmer. Code 542 offers a logout. Other errors close the
                // dialog silently.
                if (code == 915) {
                    // reset business socket and make this call again
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer(_idProofNumber, _idProofType);
                }
                else if (code == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, error + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                            }
                        }
                    }).show();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        });
        fetchFarmerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * The fetch task is not started here. It is handed to RouteTask, which runs on the serial
     * executor. Route errors and fetch errors are reported through separate callbacks.
     */
    public void executeRouteForFetchFarmer(String idProofNumber, String idProofType) {

        final FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, idProofNumber, idProofType, new RequestCallback() {

            ProgressDialog progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object objects) {

                if (objects != null &&  ((ModelFarmerRegistrationResponse) objects).getTransCode() == 9058) {
                    updateFarmer();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, final String error) {

                if (code == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, error + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                            }
                        }
                    }).show();
                } else {
                    // Unlike the first attempt, a non-empty error from the retried fetch is shown
                    // to the user.
                    if(!TextUtils.isEmpty(error)) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.farm_reg_title, error).show();
                    }
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });

        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object objects) {

            }

            @Override
            public void onError(int code, final String error) {
                try {
                    if (code == 542) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, error + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                }
                            }
                        }).show();
                    } else  if(!TextUtils.isEmpty(error.trim())) {
                           DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.farm_reg_title, error).show();
                    }  else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                       }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }, fetchFarmerTask);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * farmerModel must be non-null here. A modified farmer goes back to the previous screen.
     * Otherwise the screen closes and MenuActivity opens.
     */
    private void updateFarmerAndFinish(){
        _mode = 9398;
        handleUI();

        if( farmerModel.isModified() ) {
            this.onBackPressed();
        }else{
            finish();
            startActivity(new Intent(this, MenuActivity.class));
        }
    }

    /**
     * Leaves the screen only when isfinish is set. Otherwise it stays after handleUI.
     */
    private void updateFarmer(){
        _mode = 9398;
        handleUI();

        if( isfinish ){
            this.onBackPressed();
        }
    }

    private boolean isfinish;

    /**
     * Only request code 200 and only the first grant result are examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200:
                // A grant retries the camera capture straight away.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    takeFarmerDocumentPhoto();
                }
                else if (Build.VERSION.SDK_INT >= 23)
                {
                    // On API 23+ a denial explains why access is needed and requests it again with
                    // the same code. The prompt repeats until the permission is granted or the
                    // message is dismissed.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    {
                        Utils.showMessageOKCancel(this, "You need to allow access permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            Utils.requestPermission(FarmerBankModificationActivity.this, 200);
                                        }
                                    }
                                });
                    }

                }
                break;
        }
    }
}
