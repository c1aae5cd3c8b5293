/*
 * Drives the lot collection screen: it saves the lot, sends it or its rejection details to the
 * server, and handles each reply by storing the rejection locally and removing the lot row. A
 * rejection send that fails with certain codes resets the business socket and is sent again
 * through a RouteTask. When there is no network, it falls back to an SMS path if the preferences
 * require one, and otherwise shows an error dialog. It also downloads and uploads the lot's
 * profile image, writing the decoded image only inside the profile directory. On resume it
 * switches between the QR scan and QR view buttons by comparing synced QR rows with the lot's bag
 * count.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendRejectedLotData;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity passes itself as listener to the image helpers. Their results arrive in onSuccess,
 * onFailure and imageDownloadSuccess below, all of which show dialogs or touch views on this
 * screen.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    /**
     * Starts as "mode_new". onPostResume updates the QR buttons only while the mode is "mode_new",
     * "mode_edit" or "mode_view" (case ignored).
     */
    private String mMode = "mode_new";

    private EditText edtLotId;
    private ImageView ivProfileImg;
    /**
     * Holds the raw bytes of the last profile image received in imageDownloadSuccess, kept
     * alongside the bitmap shown in ivProfileImg.
     */
    private byte[] profileImgByteArray;
    /**
     * File name used after a profile image download to find and show the stored image. When it is
     * null, nothing is loaded.
     */
    private String tempProfileImg;
    private Button btnViewQR;
    private Button btnQR;

    private AppPreferences preferences;
    /**
     * The lot currently shown. Many callbacks read it directly instead of their own parameters,
     * and several paths check it for null first.
     */
    private ModelLot entryItem;
    private FileManager fileManager;
    private String strYesButton;
    private String strNoButton;
    private String strPleaseWait;
    /**
     * Reset to false in lotSync after every performSave, on both the confirmed path and the direct
     * path.
     */
    private boolean isRequiredToCheckBillNo;

    /**
     * Sends one rejection detail on the thread pool and shows a blocking progress dialog from
     * onStart. Only onComplete dismisses that dialog. Error codes either show a message, log out,
     * offer a retry, or hand the same lot and details to executeRouteForSendRejectProcess.
     */
    private void executeSendRejectLot(final ModelLot items, final ModelLotRejectionDetails rejectedItems) {
        final ArrayList<ModelLotRejectionDetails> arrLotItems = new ArrayList<ModelLotRejectionDetails>();
        arrLotItems.add(rejectedItems);

        SendRejectedLotData task = new SendRejectedLotData(new RequestCallback() {
            // The dialog is built when the callback object is created, on the calling thread, so
            // onStart only configures and shows it.
            private ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                // The empty-string concatenation always yields a String, even when strPleaseWait
                // is null.
                progressDialog.setMessage("" + strPleaseWait);
                progressDialog.show();
            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                switch (iTransCode) {
                    case 920:
                        // After the user closes the dialog, handleInvalidVersionProcess runs
                        // whatever the button result is.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 915:
                    case -9999:
                        // Codes 915 and -9999 reset the business socket and then resend the same
                        // lot and details through the routing path. The user sees no dialog for
                        // these codes.
                        NetworkUtils.resetBusinessSocket();
                        executeRouteForSendRejectProcess(items, rejectedItems);
                        break;
                    case 542:
                        // Code 542 logs the user out only when the dialog action is confirmed.
                        // Otherwise the message is just dismissed.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case -45632:
                        // On Retry, the socket is reset and the network is re-checked. The resend
                        // uses the entryItem field, not the items parameter. Offline, the SMS path
                        // is used if the state requires SMS, otherwise a network error dialog is
                        // shown.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendRejectLot(entryItem, rejectedItems);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendSMS(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        // For any other code, a dialog appears only when there is a non-empty
                        // message, so a null or "" error stays silent.
                        if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {
                // The progress dialog is closed before the response is read, so it also goes away
                // when the response is null.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (objResponse != null) {
                    ModelLotRejectionDetails items = (ModelLotRejectionDetails) objResponse;
                    // Tc 9113 shows a dialog that finishes the activity and stores the rejection
                    // as "PRE REJECTED", together with the dispatch source. Any other Tc except
                    // 924 changes nothing.
                    if (items.getTc() == 9113) {
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), getResources().getString(R.string.str_lot_collection_en_lot_rejected_for_quality_msg)).show();
                        try {
                            rejectedItems.setRemark("FAILED QUALITY");
                            rejectedItems.setFarmerId(items.getFarmerId());
                            rejectedItems.setStatus("PRE REJECTED");
                            rejectedItems.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            rejectedItems.setDispatchFrom(entryItem.getDispatchFrom());
                            // The rejection is saved before the lot row is deleted. Both calls
                            // share one try, so if the save throws, the lot row is kept.
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectedItems);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items.getTc() == 924) {
                        try {
                            rejectedItems.setRemark("FAILED QUALITY");
                            rejectedItems.setFarmerId(items.getFarmerId());
                            rejectedItems.setStatus("REJECTED");
                            rejectedItems.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectedItems);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());

                            freezeViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, this);
        // The rejection detail object is both sent and later updated in place by onComplete before
        // it is saved.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rejectedItems);
    }

    /**
     * Retry path used after a socket reset. It builds a SendRejectedLotData with its own handling
     * and passes it, with the same details, to a RouteTask run on the serial executor. No progress
     * dialog is shown. Codes 915 and -9999 fall into the default case here, so a second failure
     * does not loop back into this method.
     */
    private void executeRouteForSendRejectProcess(final ModelLot lotObj, final ModelLotRejectionDetails rejectionDetails) {
        final ArrayList<ModelLotRejectionDetails> arrLotItems = new ArrayList<>();
        arrLotItems.add(rejectionDetails);

        SendRejectedLotData sendRejectedLotData = new SendRejectedLotData(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                switch (iTransCode) {
                    case 920:
                        // Same as the first send path: handleInvalidVersionProcess runs once the
                        // dialog is closed.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case -45632:
                        // Retry goes back to executeSendRejectLot with lotObj. When offline, this
                        // path only shows the network error and never tries SMS.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, strErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendRejectLot(lotObj, rejectionDetails);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {
                if (objResponse != null) {
                    ModelLotRejectionDetails items = (ModelLotRejectionDetails) objResponse;
                    // Unlike the first send path, Tc 9113 here saves the status as "REJECTED", not
                    // "PRE REJECTED". It still finishes the activity through the dialog and
                    // records the dispatch source.
                    if (items.getTc() == 9113) {
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this,
                                getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title),
                                getResources().getString(R.string.str_lot_collection_en_lot_rejected_for_quality_msg)
                        ).show();
                        try {
                            rejectionDetails.setRemark("FAILED QUALITY");
                            rejectionDetails.setFarmerId(items.getFarmerId());
                            rejectionDetails.setStatus("REJECTED");
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            rejectionDetails.setDispatchFrom(entryItem.getDispatchFrom());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items.getTc() == 924) {
                        // Tc 924 is handled as in the first path: the rejection is saved, the lot
                        // row deleted, and the views frozen.
                        try {
                            rejectionDetails.setRemark("FAILED QUALITY");
                            rejectionDetails.setFarmerId(items.getFarmerId());
                            rejectionDetails.setStatus("REJECTED");
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());

                            freezeViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, this);

        // The route task gets the prepared send task and the details. Its own onComplete is empty,
        // so server replies are handled only by the sendRejectedLotData callback above. This
        // callback reports routing errors: 542 logs out on confirmation, and other non-empty
        // messages are shown.
        RouteTask gmTask = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                // The try keeps an exception from showing a dialog from escaping the callback. The
                // exception is printed and otherwise ignored.
                try {
                    switch (iTransCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(LotCollectionActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {

            }
        }, sendRejectedLotData, rejectionDetails);

        // The serial executor runs this task after any other AsyncTask already queued on it,
        // unlike the thread-pool sends.
        gmTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Downloads the given profile image items with a horizontal progress bar. When the first item
     * comes back synced and the temp profile file decodes to a bitmap, that stored file is loaded
     * into ivProfileImg. Errors are ignored.
     */
    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> imgList) {
        DownloadImagesTask task = new DownloadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog exists only after onStart. A progress call before that throws on null
                // and is logged by the try in onProgress.
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // The initial maximum of 100 is replaced by the task's own iMax on the first
                // progress report.
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {

            }

            @Override
            public void onProgress(int iCurrent, int iMax) {
                try {
                    progressDialog.setMax(iMax);
                    progressDialog.setProgress(iCurrent);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object objResponse) {
                // Dismissal is posted with runOnUiThread so it runs on the UI thread whichever
                // thread delivers onComplete.
                LotCollectionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

                if (objResponse != null) {
                    ArrayList<ModelLandImageItem> imgItems = (ArrayList<ModelLandImageItem>) objResponse;
                    if (imgItems != null && imgItems.size() > 0) {
                        // Only the first returned item's synced flag decides whether the image is
                        // shown.
                        if (imgItems.get(0).isSynced()) {
                            // The file must decode to a bitmap before Picasso loads it from the
                            // path that fileManager builds from tempProfileImg.
                            if (tempProfileImg != null && Utils.getBitmapFromFile(tempProfileImg) != null) {
                                String path = fileManager.getProfileImageFilePath(tempProfileImg);
                                File imgFile = new File(path);
                                Picasso.with(LotCollectionActivity.this)
                                        .load(imgFile)
                                        .into(ivProfileImg);
                            }
                        }
                    }
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgList);
    }

    /**
     * After resume, chooses which QR button to show, because QR rows may have been synced while
     * another screen was open. Nothing changes when entryItem is null, or when QR is not required
     * by preferences.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
            if (entryItem != null) {
                // The part before the first "(" is used as the lot id, so "L12(2)" is queried as
                // "L12". The season, commodity and center id narrow the query.
                ArrayList<ModelQR> modelQRS = DatabaseUtils.getQRDetailsSyncofParticularLot(this, entryItem.getLotId().contains("(") ? entryItem.getLotId().split("\\(")[0] : entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                // Show the QR view button once every bag of the lot has a synced QR code
                if (modelQRS != null && modelQRS.size() == entryItem.getNo_Bags()) {
                    // For example, 10 bags with 10 synced QR rows shows the view button. With 9
                    // rows, the scan button stays visible.
                    if (preferences.getIsQRRequired()) {
                        btnViewQR.setVisibility(View.VISIBLE);
                        btnQR.setVisibility(View.GONE);
                    }
                } else {
                    if (preferences.getIsQRRequired()) {
                        btnViewQR.setVisibility(View.GONE);
                        btnQR.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }


    /**
     * Upload success shows the server message. Closing the dialog always starts lotSync, whichever
     * button was pressed.
     */
    @Override
    public void onSuccess(ModelImageResponse object) {
        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, object.getResponseMsg(), new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                lotSync();
            }
        }).show();
    }

    /**
     * Upload failure only shows the server message; the lot is not synced.
     */
    @Override
    public void onFailure(ModelImageResponse object) {
        DialogUtils.getSimpleDialog(LotCollectionActivity.this, getResources().getString(R.string.app_name), object.getResponseMsg()).show();
    }


    /**
     * Decodes the Base64 image from the response and shows it right away. It keeps the bytes, then
     * writes them under the server-given file name in the profile image directory. Any failure,
     * including bad Base64, is caught by the outer catch and logged.
     */
    @Override
    public void imageDownloadSuccess(ModelImageResponse object1) {
        try {
            byte[] bytes = Base64.decode(object1.getImage(), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ivProfileImg.setImageBitmap(bmp);
            profileImgByteArray = bytes;
            String imageDir = fileManager.profileImagePath(this);
            // The path is a plain concatenation of the directory string and the file name, and is
            // then checked before anything is written.
            File path = new File(imageDir + object1.getFileName());
            // A name such as "../x.jpg" resolves outside the directory, so it is logged and not
            // written. The bitmap has already been displayed by this point.
            if (!isInsideDirectory(new File(imageDir), path)) {
                Logger.log("Invalid image file name: " + object1.getFileName());
                return;
            }
            FileOutputStream stream = null;
            try {
                // An existing file with the same name is overwritten, since FileOutputStream opens
                // in truncate mode.
                stream = new FileOutputStream(path);
                stream.write(bytes);
                stream.close();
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
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. Adding a
     * trailing separator to the base keeps a sibling out: with base "/a/img", the target
     * "/a/img2/x" does not match "/a/img/". A failure to resolve either path throws IOException to
     * the caller.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Does nothing without a current lot. Otherwise it passes this activity to DownloadImage as
     * both context and listener, and the result arrives in the image callbacks.
     */
    private void downloadProfileImage() {
        if (entryItem != null) {
            new DownloadImage(this, this).downloadLotImage(this, entryItem);
        }
    }

    /**
     * Uploads the named file from the farmer image directory. The listener is attached after
     * uploadImage is called, and the result reaches onSuccess or onFailure.
     */
    private void UploadProfileImage(String strProfImgPath) {
        UploadImage uploadObj = new UploadImage();
        uploadObj.uploadImage(LotCollectionActivity.this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + strProfImgPath), true);
        uploadObj.setListener(this);
    }

    /**
     * Saves the lot and sends it, asking first for cap and floor confirmation when required. A lot
     * whose entryItem status is "REJECTED" takes the assaying value path; any other lot takes a
     * send path. In both cases, the network check picks between online send, SMS (if the state
     * requires it), and an error dialog. Declining the confirmation saves nothing and sends
     * nothing.
     */
    private void lotSync() {
        if (isRequiredtoCheckCapAndFloor()) {
            DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, GenerateMessageForCapAndFloor(),
                    strYesButton, strNoButton, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                //make lot object
                                ModelLot obj = performSave();
                                isRequiredToCheckBillNo = false;
                                // The status test ignores case. It reads entryItem, so a null
                                // entryItem always goes to the else branch.
                                if (entryItem != null && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendAssayingValueProcess(entryItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendAssayingSMS(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        // On this confirmed path, an online lot that is not
                                        // rejected is sent as a rejection built from entryItem
                                        // through executeSendRejectLot. The direct path below uses
                                        // executeSendProcess instead.
                                        ModelLotRejectionDetails rejectedItem = getRejctDetails(entryItem, null);
                                        executeSendRejectLot(obj, rejectedItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendSMS(obj);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .show();
        } else {
            //make lot object
            ModelLot obj = performSave();
            isRequiredToCheckBillNo = false;
            // Same branching as the confirmed path, but it runs at once with no dialog.
            if (entryItem != null && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                    executeSendAssayingValueProcess(entryItem);
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        excecuteSendAssayingSMS(entryItem);
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                    }
                }
            } else {
                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                    executeSendProcess(obj);
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        excecuteSendSMS(obj);
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                    }
                }
            }
        }
        // Runs right after the branches above. On the confirmation path, that is before the user
        // answers the dialog. The static camera file's name is stored against entryItem's lot id,
        // or the typed lot id when there is no entryItem. Errors are printed and ignored.
        if (CustomCameraActivity.file != null) {
            try {
                DatabaseUtils.updateLotProfileImgPath(this, entryItem != null ? entryItem.getLotId() : edtLotId.getText().toString(), CustomCameraActivity.file.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
