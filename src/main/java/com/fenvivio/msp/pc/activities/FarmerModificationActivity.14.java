package com.fenvivio.msp.pc.activities;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for modifying an existing farmer: checks the device clock setting, resubmits the farmer
 * through the fetch/route tasks, handles the profile image and runs Aadhaar OTP verification
 * inside the KYC dialog.
 */
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private AppPreferences _pref;
    private FileManager fileManager;


    ArrayList<ModelCategory> farmerCategoryList = new ArrayList<>();
    ArrayList <String> farmerCategoryNameList = new ArrayList<>();
    private ImageView imagePhotoDisplay;
    private AlertDialog alertDialog;
    String _oldIdProofType, _oldIdProofNo, _farmerTacId;
    ModelFarmerRegistrationResponse response;
    private String tempProfileImg;
    private byte[] profileImgByteArray;
    private String aadharHash;
    private String aadharEncrypt;
    private String transactionId;
    private AlertDialog kycDialog;
    private String authType;
    private boolean adharFlag ;
    private boolean check1;
    private String aadhrNo;
    private boolean aadharAuthenticationCompleted;
    private ImageView ivProfileImg;
    private EditText edtMobileNo;

    /**
     * Prompts the user to turn on automatic date/time. Cancel closes the screen. Sync Now opens
     * the system date settings with request code 7878.
     */
    private void getFlag(Context context){
        // API 17 and later keep AUTO_TIME in Settings.Global. Earlier releases keep it in
        // Settings.System as a string.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int autoTime = 0;
            try {
                // If the read throws, autoTime stays 0, so a failed read is treated as "automatic
                // time off" and the prompt is shown.
                autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
            }
            if (autoTime == 0) {
                DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if(isActionConfirmed){
                            Intent go=new Intent(
                                    Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(go, 7878);
                            Date currentTime = new Date(System.currentTimeMillis());
                        }else {
                            finish();
                        }
                    }
                }).show();
            }
            Date currentTime = new Date(System.currentTimeMillis());
        }else {
            String autoTime = Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME);
            // Only an exact "0" triggers the prompt here. Any other stored value counts as
            // automatic time on.
            if (autoTime.contentEquals("0")) {
                getConfirmationDialog(context).show();
            }
            Date currentTime = new Date(System.currentTimeMillis());
        }
    }

    /**
     * Fallback prompt for releases before API 17. It is not cancelable, so the user must pick Sync
     * Now or Cancel.
     */
    private AlertDialog getConfirmationDialog(final Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setCancelable(false);
        builder.setTitle(c.getResources().getString(R.string.app_name));
        builder.setMessage("Please sync date/time");
        builder.setPositiveButton("Sync Now",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        Intent go=new Intent(
                                Settings.ACTION_DATE_SETTINGS);
                        startActivityForResult(go, 7878);
                        Date cuDate=new Date(System.currentTimeMillis());
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // The built dialog is also kept in the alertDialog field.
        return alertDialog = builder.create();
    }

    /**
     * The network check comes first, so no progress dialog or task starts while offline.
     */
    public void performUpdateFarmer(){
        // perform farmer submit request
        if (Utils.isNetworkAvailable(this)) {
            executeUpdateFarmerDetails();
        } else {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farm_reg_en_lbl_modify_bank_details,
                    R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * Sends the update through FetchFarmerTask using the previous ID proof type and number.
     */
    public void executeUpdateFarmerDetails() {
        new FetchFarmerTask(
                FarmerModificationActivity.this,
                _oldIdProofNo, _oldIdProofType,
                new RequestCallback() {
                    // Created when the callback is built, before onStart runs, so it is never null
                    // in onComplete or onError.
                    ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);

                    @Override
                    public void onStart() {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Updating Farmer...");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(Object object) {
                        // Only trans code 9058 closes the screen. Any other code only dismisses
                        // the progress dialog and shows nothing.
                        if (object != null
                                && (((ModelFarmerRegistrationResponse) object).getTransCode()
                                == 9058)) {
                            // farmer updated
                            updateFarmerAndFinish();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }


                    @Override
                    public void onProgress(int progressCount, int totalCount) {

                    }

                    @Override
                    public void onError(int rCode, final String rMsg) {
                        // 915 retries through executeRouteForFetchFarmer after resetting the
                        // business socket. That retry path handles 915 like any other error, so it
                        // does not loop.
                        if (rCode == 915) {
                            // session no longer valid: reset the socket and fetch again through the route task
                            NetworkUtils.resetBusinessSocket();
                            executeRouteForFetchFarmer(_oldIdProofNo, _oldIdProofType);
                        } else if (rCode == 542) {
                            // logged out by the server
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, rMsg
                                    + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Logout runs whichever button is pressed, unlike the route
                                    // path, which logs out only on confirmation.
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(rMsg)) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_reg_title, rMsg)
                                    .show();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Runs the same fetch/update, but wrapped in RouteTask. The route step has its own error
     * handling, and the wrapped task reports through fetchFarmerRequestCallback.
     */
    public void executeRouteForFetchFarmer(String _oldIdProofNo, String _oldIdProofType) {
        RequestCallback fetchFarmerRequestCallback = new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (object != null
                        && (((ModelFarmerRegistrationResponse) object).getTransCode()
                        == 9058)) {
                    // farmer updated
                    updateFarmerAndFinish();
                }
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {

            }

            @Override
            public void onError(int rCode, final String rMsg) {
                if (!TextUtils.isEmpty(rMsg)) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_reg_title, rMsg)
                            .show();
                }
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // Built here but not executed. RouteTask receives it as its follow-up task.
        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, _oldIdProofNo, _oldIdProofType, fetchFarmerRequestCallback);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
            }

            @Override
            public void onComplete(Object object) {
            }

            // Errors from the route step itself. Its start, progress and completion are ignored.
            @Override
            public void onError(int rCode, String rMsg) {
                try {

                    if (rCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, rMsg
                                + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Here logout happens only when the dialog is confirmed.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(rMsg.trim())) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, rMsg)
                                .show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title,
                                getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs on SERIAL_EXECUTOR, so route tasks queue one after another instead of running in
        // parallel.
        new RouteTask(FarmerModificationActivity.this, null, requestCallback, fetchFarmerTask, new Void[]{}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
    }

    private void updateFarmerAndFinish() {
        closeActivity();
    }

    /**
     * The screen closes only after the user dismisses the message.
     */
    protected void showFarmerModificationSuccessMsg(String msgToDisplay) {
        DialogUtils.getSimpleDialog(this, R.string.farm_modification_title, msgToDisplay,
                // on confirmed listener
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        updateFarmerAndFinish();
                    }
                })
                .show();
    }

    /**
     * The names list is never cleared, so a second call appends duplicate names.
     */
    private void loadFarmerCategory(){
        farmerCategoryList=DatabaseUtils.getFarmerCategory(this,_pref.getInstanceID());
        for (int i = 0; i < farmerCategoryList.size(); i++) {

            farmerCategoryNameList.add(farmerCategoryList.get(i).getCategoryName());
        }
        // The placeholder goes at index 0, so name position n matches farmerCategoryList index n -
        // 1. For example, spinner position 1 is category 0.
        farmerCategoryNameList.add(0,"-Select-");



    }

    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> dummyModelLandImageItem) {
        DownloadImagesTask downloadImagesTask=new DownloadImagesTask(this,new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // Created in onStart, so onProgress can run while it is still null. The try block
                // there absorbs that.
                progressDialog=new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                // Dismissal is posted to the UI thread in case onComplete is delivered on a
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();

                        }
                    }
                });
                if (object!=null){
                    ArrayList<ModelLandImageItem>modelLandImageItems=(ArrayList<ModelLandImageItem>)object;
                    // Only the first item's synced flag decides whether the profile photo is
                    // reloaded.
                    if (modelLandImageItems!=null&&modelLandImageItems.size()>0&&modelLandImageItems.get(0).isSynced()){
                        if (tempProfileImg!=null){
                            // The file is handed to Picasso only if it decodes as a bitmap, so a
                            // missing or corrupt file leaves the current image in place.
                            if (Utils.getBitmapFromFile(tempProfileImg)!=null){
                                File file = new File(fileManager.getProfileImageFilePath(tempProfileImg));

                                Picasso.with(FarmerModificationActivity.this).load(file).into(imagePhotoDisplay);
                            }

                        }
                    }
                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
                try {
                    // The bar's maximum follows totalCount, so progressCount is shown against the
                    // real total, not the initial 100.
                    progressDialog.setMax(totalCount);
                    progressDialog.setProgress(progressCount);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int transCode, final String rMsg) {

            }
        });
        downloadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new ArrayList[]{dummyModelLandImageItem});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 200:
                // Request code 200 is the camera permission asked for before taking a document
                // photo.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    takeFarmerDocumentPhoto();

                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On denial the user is asked again only on API 23 and later, and only
                        // while CAMERA is still not granted. Pressing OK re-requests with code
                        // 200, so this repeats until the user grants or cancels.
                        if (ContextCompat.checkSelfPermission(FarmerModificationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            Utils.showMessageOKCancel(FarmerModificationActivity.this,
                                    "You need to allow access permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // Need Rationale
                                                Utils.requestPermission(FarmerModificationActivity.this,
                                                        200);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onSuccess(ModelImageResponse regResponse) {
        DialogUtils.getSimpleDialog(this, R.string.app_name, regResponse.getResponseMsg(),
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        // The farmer modification runs only after the user dismisses the server's
                        // message.
                        executeFarmerModification();
                    }
                }).show();
    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse regResponse) {
        try {
            // The server sends the image as Base64. It is shown and kept in profileImgByteArray
            // before the file write, so a failed write still leaves the image on screen and in
            // memory.
            byte[] decodedString = Base64.decode(regResponse.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivProfileImg.setImageBitmap(bitmap);
            profileImgByteArray = decodedString;
            File imageFile = new File(fileManager.profileImagePath(this)  + regResponse.getFileName());
            File imageFolder = new File(String.valueOf(fileManager.profileImagePath(this)));
            try {
                // The file name comes from the server response. The bytes are written only if the
                // resolved path stays inside the profile image folder, so a name with ".." or an
                // absolute path is logged and skipped.
                if (isInsideFolder(imageFolder, imageFile)) {
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    outputStream.write(decodedString);
                    outputStream.close();
                } else {
                    Logger.log("imageDownloadSuccess: file name outside image folder");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so the check applies to the
     * real location on disk.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling folder from matching. For example,
        // "/data/img2/a.jpg" does not start with "/data/img/", even though it starts with
        // "/data/img".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private void showKycDialog(){
        kycDialog = DialogUtils.showKycDialog(FarmerModificationActivity.this
                ,_farmerTacId,edtMobileNo.getText().toString(),
                new KYCDialogListener(){
                    @Override
                    public void onGetOtp(String mobileNo, Boolean checkibotp) {
                        getOtpAPICall(mobileNo,checkibotp);
                    }

                    @Override
                    public void onSubmitOtp(String mobileNo,  String otp, String aadhaarNo, Boolean check) {
                        // OTP submission is ignored until Aadhaar verification has set adharFlag,
                        // which only a "144000" response does.
                        if (adharFlag) {
                            submitOtpAPICall(mobileNo, otp, aadhaarNo, check);
                        }
                    }

                    @Override
                    public void onAadhaarOTPAPICall(String aadhaarNo, Boolean check) {
                        getAadhaarOTPAPICall(aadhaarNo, check);
                    }

                    @Override
                    public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                        // Kept in fields so the values are still available after the fingerprint
                        // capture returns.
                        aadhrNo=aadhaarNo;
                        check1=check;
                        getCaptureFingerprint(aadhaarNo,check);
                    }
                    @Override
                    public void onSubmitKycOtp(String kycOtp, String aadhar) {
                        // Both the OTP and the Aadhaar number must be non-empty before any request
                        // is sent.
                        if (TextUtils.isEmpty(kycOtp) || TextUtils.isEmpty(aadhar)) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Please enter valid OTP")
                                    .show();


                        } else {
                            submitOTPVerificationAPICall(aadhar, kycOtp);

                        }
                    }
                });

        kycDialog.show();
        // The dialog's views exist only after show(), so the watcher is attached afterwards.
        final EditText etAadhaar = kycDialog.findViewById(R.id.edtAadharNumber);
        etAadhaar.addTextChangedListener(adhaarNoWatcher);
    }
    TextWatcher adhaarNoWatcher;
    private void submitOTPVerificationAPICall(String aadhar, String kycOtp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only the hashed and encrypted forms of the Aadhaar number go into the request.
        aadharHash = Utils.getHashedText(FarmerModificationActivity.this,aadhar);
        aadharEncrypt = Utils.getEncryptedText(FarmerModificationActivity.this, aadhar);
        final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(_pref.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(_farmerTacId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setStateCode(_pref.getStateCode());
        modelAadharOtp.setOtp(kycOtp);
        // transactionId must come from the earlier Aadhaar OTP request. Verification pairs the OTP
        // with that transaction.
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");

        // the request carries the OTP and Aadhaar data, so only the call itself is logged
        Logger.log("submitOTPVerificationAPICall Basic Modify Request");
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharVerifyOtp(modelAadharOtp);
        call.enqueue(new retrofit2.Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                // The dialog is not dismissed once the activity is finishing.
                if (!(FarmerModificationActivity.this).isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ModelAadharOtp modelAadharOtp1 = response.body();
                // A null body, which Retrofit returns for non-2xx responses, only closes the
                // progress dialog. No message is shown.
                if (modelAadharOtp1 != null) {
                    Logger.log("submitOTPVerificationAPICall Basic Modify Response :"+modelAadharOtp1.toJSON());
                    // "144000" marks success: it hides the KYC section, sets both flags, stores
                    // "Y" in the local database, shows Submit and locks the Aadhaar field.
                    if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        aadharAuthenticationCompleted = true;
                        DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "Y");
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details","OTP Verified Successfully")
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                    } else if(modelAadharOtp1.getResponseCode().equalsIgnoreCase("400")){
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details", modelAadharOtp1.getResponseMessage())
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);
                    } else  {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details", modelAadharOtp1.getResponseMessage())
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                     btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        EditText edtOtp = kycDialog.findViewById(R.id.edtOtps);
                        edtOtp.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!(FarmerModificationActivity.this).isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
