/*
 * Uploads the farmer images that the server reports as still needed. Each start runs
 * onHandleIntent, which sends the market and state codes to fetchImageNames. On a "200" response
 * code, sendImageData logs the four returned lists and passes each one to executeSendImage, with
 * its list name as the image type. executeSendImage uploads every entry whose local path resolves
 * inside the farmer image directory and which DatabaseUtils reports as existing for syncing. Both
 * the fetch and the uploads are enqueued asynchronously, so the handler returns before any
 * response arrives.
 */
package com.fenvivio.msp.pc.backgroundsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelImageDataBean;
import com.fenvivio.msp.pc.models.ModelImageDataListBean;
import com.fenvivio.msp.pc.network.APIClient;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.ProgressRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class BackgroundIntentService extends IntentService {

    /**
     * Created in onCreate. It supplies the farmer image directory used both for the containment
     * check and to build upload file paths.
     */
    FileManager fileManager;
    private Context mContext;

    /**
     * The framework creates services through a public no-argument constructor. The name passed to
     * super only labels the worker thread.
     */
    public BackgroundIntentService() {
        super("BackgroundService");
    }

    /**
     * Creates an IntentService.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BackgroundIntentService(String name) {
        super(name);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's contents are ignored, so every start triggers one full fetch-and-upload
        // pass on the IntentService worker thread.
        Logger.log("On Handle Intent");
        performSyncTask();
    }

    @Override
    public void onCreate() {
        Logger.log("Sync called");
        // mContext and fileManager are set here, after super.onCreate, so they are ready before
        // any onHandleIntent call reads them.
        super.onCreate();
        mContext = this;
        fileManager = new FileManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base implementation queues the intent for onHandleIntent on the worker thread.
        return super.onStartCommand(intent, flags, startId);
    }


    protected void performSyncTask() {
        // The lock covers only building and enqueuing the fetch request; the response is handled
        // later, outside it.
        synchronized (this) {
            getRemainingImagesData();
        }
    }

    private void getRemainingImagesData() {
        Logger.log("---------------------------------------------------------------------");
        Logger.log("/**************           Fetch Images Request Start     ****************/");
        AppPreferences preferences = new AppPreferences(getApplicationContext());
        APIInterface apiService =
                APIClient.getClient(this, true).create(APIInterface.class);
        ModelImageDataListBean modelImageDataListBean = new ModelImageDataListBean();
        // The center ID from preferences is sent as the market code.
        modelImageDataListBean.setMarketCode(preferences.getCenterID());
        modelImageDataListBean.setStateCode(preferences.getStateCode());

        Logger.log("Fetch Image Request payload :" + "1) Market Code " + preferences.getCenterID() + " " + "2)State Code " + preferences.getStateCode());
        Call<ModelImageDataListBean> call = apiService.fetchImageNames(modelImageDataListBean);

        // enqueue returns at once and onResponse or onFailure runs later. As a result, the
        // end-of-request log lines below appear before the response is handled.
        call.enqueue(new Callback<ModelImageDataListBean>() {
            @Override
            public void onResponse(Call<ModelImageDataListBean> call, Response<ModelImageDataListBean> response) {
                // body() is null for an unsuccessful HTTP response. The NullPointerException that
                // getResponseCode then throws is caught and logged by the outer catch.
                ModelImageDataListBean data = response.body();

                try {
                    // Success is judged by the response code string in the body, not by the HTTP
                    // status.
                    if (data.getResponseCode().equals("200")) {
                        try {
                            Logger.log("Fetch image data successfully");
                            sendImageData(data);
                        } catch (Exception e) {
                            Logger.log(e.toString());
                        }
                    } else {
                        Logger.log(data.getResponseMsg());
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ModelImageDataListBean> call, Throwable t) {
                call.cancel();
                Logger.log(t.toString());
            }
        });
        Logger.log("/**************           Fetch Images Request End     ****************/");
        Logger.log("---------------------------------------------------------------------");
    }


    /**
     * Any of the four lists may be null. A null list is logged here and then skipped by
     * executeSendImage.
     */
    private void sendImageData(ModelImageDataListBean modelImageDataListBean) {
        Logger.log("---------------------------------------------------------------------");
        Logger.log("/$$$$$$$$$$$$$$$$     Fetch Response Data Logs Start          $$$$$$$$$$$$$$$$/");
        ArrayList<ModelImageDataBean> basic;
        basic = modelImageDataListBean.getBasicList();

        ArrayList<ModelImageDataBean> bank;
        bank = modelImageDataListBean.getBankList();

        ArrayList<ModelImageDataBean> basicUnverified;
        basicUnverified = modelImageDataListBean.getBasicListUnverified();

        ArrayList<ModelImageDataBean> bankUnverified;
        bankUnverified = modelImageDataListBean.getBankListUnverified();

        if (basic != null) {
            Logger.log("Basic Data");

            Logger.log("basicList Size: " + basic.size());
            for (ModelImageDataBean bean : basic) {
                Logger.log(" Fetch Image " + "Basic Data:" + " 1) Farmer Tac " + bean.getFarmerID() + " " + "2) Image name " + bean.getLocalPath());
            }
        } else {
            Logger.log("Basic Data is null");
        }
        if (bank != null) {
            Logger.log("Bank Data");

            Logger.log("bankList Size: " + bank.size());
            for (ModelImageDataBean bean1 : bank) {
                Logger.log(" Fetch Image " + "Bank Data:" + " 1) Farmer Tac " + bean1.getFarmerID() + " " + "2) Image name " + bean1.getLocalPath());
            }
        } else {
            Logger.log("Bank Data is null");
        }
        if (basicUnverified != null) {
            Logger.log("basicListUnverifiedList Data");

            Logger.log("basicListUnverifiedList Size: " + basicUnverified.size());
            for (ModelImageDataBean bean : basicUnverified) {
                Logger.log(" Fetch Image " + "basicListUnverifiedList Data:" + " 1) Farmer Tac " + bean.getFarmerID() + " " + "2) Image name " + bean.getLocalPath());
            }
        } else {
            Logger.log("basicListUnverifiedList Data is null");
        }
        if (bankUnverified != null) {
            Logger.log("bankListUnverifiedList Data");

            Logger.log("bankListUnverifiedList Size: " + bankUnverified.size());
            for (ModelImageDataBean bean1 : bankUnverified) {
                Logger.log(" Fetch Image " + " bankListUnverifiedList Data:" + " 1) Farmer Tac " + bean1.getFarmerID() + " " + "2) Image name " + bean1.getLocalPath());
            }
        } else {
            Logger.log("bankListUnverifiedList Data is null");
        }

        Logger.log("/$$$$$$$$$$$$$$$$     Fetch Response Data Logs End         $$$$$$$$$$$$$$$$$$$/");
        Logger.log("---------------------------------------------------------------------");
        // The upload batches are enqueued in this fixed order, each labelled with its list name as
        // the image type. The lock covers only the enqueuing, so the uploads may finish in any
        // order.
        synchronized (this) {
            executeSendImage(basic, "basicList");
            executeSendImage(bank, "bankList");
            executeSendImage(basicUnverified, "basicListUnverifiedList");
            executeSendImage(bankUnverified, "bankListUnverifiedList");
        }
    }

    /**
     * Builds and enqueues one upload per list entry. A failure on one entry is logged by the catch
     * around it, and the loop moves on to the next entry.
     */
    private void executeSendImage(ArrayList<ModelImageDataBean> array, String type) {
        AppPreferences preferences = new AppPreferences(mContext);
        Logger.log("---------------------------------------------------------------------");
        Logger.log("/--------------         Upload Request Start       -----------------/");
        if (array != null) {
            Logger.log("Image Records size: " + array.size() + " type " + type);
            // The loop body is the single try statement below, written without braces.
            for (ModelImageDataBean bean : array)
                try {
                    // Both conditions must hold. The containment check runs first, so a local path
                    // that escapes the directory through ".." segments is rejected before the
                    // database lookup and the upload.
                    if (isInFarmerImageDirectory(bean.getLocalPath())
                            && DatabaseUtils.isImageExistForSyncing(mContext, fileManager.getFarmerImageDirectoryPath() + File.separator + bean.getLocalPath())) {
                        Logger.log("Image name :" + bean.getLocalPath() + " is exists");
                        APIInterface apiService =
                                APIClient.getClient(BackgroundIntentService.this, true).create(APIInterface.class);
                        File file = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + bean.getLocalPath());

                        // These callbacks are empty, so the request body reports neither progress
                        // nor errors. Upload results arrive only through the call's own callback.
                        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onProgressUpdate(int percentage) {
                            }

                            @Override
                            public void uploadStart() {
                            }
                        });

                        // The file goes in the multipart field "file" under its own name. The
                        // parts built below are plain form-data text fields.
                        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                        Logger.log("Request Payload");
                        RequestBody imageNameRequest = RequestBody.create(MultipartBody.FORM, file.getName());
                        Logger.log("File Name: " + file.getName());

                        RequestBody farmerTac = RequestBody.create(MultipartBody.FORM, bean.getFarmerID());
                        Logger.log("Farmer tac: " + bean.getFarmerID());

                        RequestBody imageType = RequestBody.create(MultipartBody.FORM, type);
                        Logger.log("Image type: " + type);

                        RequestBody stateCode = RequestBody.create(MultipartBody.FORM, preferences.getStateCode());
                        Logger.log("State Code: " + preferences.getStateCode());

                        // postImage takes its arguments in this order: file part, file name,
                        // farmer ID, list type, state code.
                        Call<ModelImageDataListBean> call = apiService.postImage(image, imageNameRequest, farmerTac, imageType, stateCode);
                        call.enqueue(new Callback<ModelImageDataListBean>() {
                            @Override
                            public void onResponse(Call<ModelImageDataListBean> call, Response<ModelImageDataListBean> response) {
                                ModelImageDataListBean data = response.body();
                                try {
                                    // As with the fetch, a body code of "200" counts as success. A
                                    // null body throws here, and the outer catch logs it.
                                    if (data.getResponseCode().equals("200")) {
                                        try {
                                            Logger.log(data.getResponseMsg());
                                            Logger.log("Image Upload Completed named:" + file.getName() + " type: " + type);
                                        } catch (Exception e) {
                                            Logger.log(e.toString());
                                        }
                                    } else {
                                        Logger.log(data.getResponseMsg());
                                    }
                                } catch (Exception e) {
                                    Logger.log(e.toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<ModelImageDataListBean> call, Throwable t) {
                                call.cancel();
                                Logger.log(t.toString());
                            }
                        });
                    } else {
                        Logger.log("Image name: " + bean.getLocalPath() + " of type" + type + " not found in local folder");
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
        } else {
            Logger.log(type + " List is null");
        }
        Logger.log("/-------------         Upload Request End        ------------------/");
        Logger.log("---------------------------------------------------------------------");
    }

    /**
     * Resolves both the base directory and the candidate file to canonical paths, which removes
     * "." and ".." segments and follows symbolic links. The file is accepted only if its path
     * starts with the base plus a separator. The separator keeps a sibling such as "imgs2" from
     * passing for the base "imgs". An empty localPath resolves to the base itself and is rejected.
     * For example, "../other/a.jpg" resolves outside the base and returns false. An IOException
     * from getCanonicalPath is logged by executeSendImage's catch.
     */
    private boolean isInFarmerImageDirectory(String localPath) throws IOException {
        String basePath = new File(String.valueOf(fileManager.getFarmerImageDirectoryPath())).getCanonicalPath();
        String filePath = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + localPath).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
}
