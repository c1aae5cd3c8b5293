/*
 * Fetches stored images from S3 for a list of farmer registration, land detail and lot models and
 * saves them into the profile image folder, reporting through a RequestCallback. doInBackground
 * builds an S3 client on first use and turns each model's image field into an object key prefix.
 * It then lists the objects under that prefix and copies each one to a local file named after the
 * key's last segment. A model is appended to a shared result list once for each of its objects
 * that was written, and that list is handed to onComplete. Progress is published per model before
 * its listing starts, and an error flag set during the background work decides in onPostExecute
 * whether onError or onComplete runs.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadGalleryImages<T> extends AsyncTask<T, Integer[], T> {

    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    boolean isError = false;
    private Context mContext;
    private AmazonS3Client amazonS3Client;
    private TransferUtility transferUtility;
    private RequestCallback _callback;
    /**
     * Collects the models whose images were written; it is returned as the task result, cast to T,
     * so callers receive an ArrayList even though the declared result type is generic.
     */
    private ArrayList<T> uploadimglist = new ArrayList<>();


    private AppPreferences preferences;
    private FileManager fileManager;
    private String imageType;
    private String accessKey;
    private String secretKey;
    private String defaultBucket = "";
    private static final String TAG = "DownloadGalleryImages";
    private String strScreenOrigin;

    /**
     * Credentials and the bucket are read from preferences once, here; values saved later are not
     * seen by this instance.
     */
    public DownloadGalleryImages(Context context, String imageType,RequestCallback callback) {
        this.imageType = imageType;
        this._callback = callback;
        this.mContext = context;
        preferences = new AppPreferences(context);
        fileManager = new FileManager(context);
        this.strScreenOrigin=strScreenOrigin;

        accessKey = preferences.getAWSAccessKey();
        secretKey = preferences.getAWSSecretKey();

        // A non-empty bucket name from preferences wins; otherwise the bucket falls back to the
        // app_aws_default_bucket_uat string resource.
        if (!TextUtils.isEmpty(preferences.getImageUploadBucketName())) {
            defaultBucket = preferences.getImageUploadBucketName();
        } else {
            defaultBucket = context.getString(R.string.app_aws_default_bucket_uat);
        }


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this._callback.onStart();

    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);

        // On error the caller gets code 0 with the generic error string and onComplete is skipped,
        // so exactly one of the two callbacks runs.
        if (isError) {
            _callback.onError(0, mContext.getResources().getString(R.string.str_error_occured_en));
        } else {
            _callback.onComplete(result);
        }
    }

    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        // Each publishProgress call passes one pair {itemIndex, listSize}, so only the first array
        // is read; e.g. {1, 4} becomes onProgress(1, 4) for the second of four models.
        Integer[] progress = values[0];
        this._callback.onProgress(progress[0], progress[1]);
    }

    @Override
    protected T doInBackground(T... paramsList) {

        // The client is built on the first run only; the socket timeout is 120 * 1000 ms, that is
        // 120 seconds, and a msp.s3Endpoint system property, when set, points requests at that
        // endpoint.
        if (transferUtility == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setSocketTimeout(120 * 1000);
            amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey), configuration);
            if (System.getProperty("msp.s3Endpoint") != null) amazonS3Client.setEndpoint(System.getProperty("msp.s3Endpoint"));
            transferUtility = TransferUtility.builder()
                    .context(mContext.getApplicationContext())
                    .defaultBucket(defaultBucket)
                    .s3Client(amazonS3Client)
                    .build();

            Logger.log(" Amazon s3 Bucket show Image Connect---> ");
        }


        // The task must be executed with an ArrayList as its first argument; the cast is
        // unchecked, and since it sits outside the try blocks any failure here ends the task
        // rather than setting isError.
        ArrayList<T> paramList = (ArrayList<T>) paramsList[0];


        try {
            isError = false;

            String farmerbucketPath = "";
            Logger.log("Media to be viewed from S3 Bucket path ---> ");
            // Any exception inside the loop is caught by the handlers below, logged, and ends the
            // loop early; the models downloaded so far are still returned and isError stays false.
            try {
                for (int i = 0; i < paramList.size(); i++) {
                    // Cleared for each model so a previous item's path never carries over; models
                    // of other types, or with an empty image field, keep it empty and are skipped
                    // below.
                    farmerbucketPath = "";

                    // Farmer registrations use the profile image and TAC id, while land details
                    // and lots use the crop live image and farmer id; the prefix from
                    // Utils.getAWSBucketDetails is followed directly by the stored image name.
                    if(paramList.get(i) instanceof ModelFarmerRegistration) {
                        ModelFarmerRegistration model = (ModelFarmerRegistration) paramList.get(i);
                        if(!TextUtils.isEmpty(model.getProfImgPath())) {
                            farmerbucketPath = Utils.getAWSBucketDetails(mContext, imageType, false, model.getFarmerTacId());
                            farmerbucketPath = farmerbucketPath + "" + model.getProfImgPath();
                        }

                    }else if(paramList.get(i) instanceof ModelLandDetails) {
                        ModelLandDetails model = (ModelLandDetails) paramList.get(i);
                        if(!TextUtils.isEmpty(model.getFarmerCropLiveImg())){
                            farmerbucketPath = Utils.getAWSBucketDetails(mContext, imageType, false, model.getFarmerId());
                            farmerbucketPath = farmerbucketPath + "" + model.getFarmerCropLiveImg();
                        }

                    }else if(paramList.get(i) instanceof ModelLot) {
                        ModelLot model = (ModelLot) paramList.get(i);
                        if(!TextUtils.isEmpty(model.getFarmerCropLiveImg())){
                            farmerbucketPath = Utils.getAWSBucketDetails(mContext, imageType, false, model.getFarmerId());
                            farmerbucketPath = farmerbucketPath + "" + model.getFarmerCropLiveImg();
                        }

                    }




                    Logger.log("Media  to be viewed from S3 Bucket for ObjectListing---> "+ farmerbucketPath);
                    if(!TextUtils.isEmpty(farmerbucketPath)) {
                        // Sent before the listing with a zero-based index, so the third of five
                        // models reports {2, 5}; skipped models send nothing.
                        publishProgress(new Integer[][]{{i, paramList.size()}});

                        // The path is used as a key prefix, so every object whose key starts with
                        // it is listed and downloaded, not just an exact match.
                        ObjectListing listing = amazonS3Client.listObjects(defaultBucket, farmerbucketPath);
                        List<S3ObjectSummary> summaries = listing.getObjectSummaries();

                        if (listing.getObjectSummaries().size() > 0) {
                            for (S3ObjectSummary summary : summaries) {
                                String fileName = summary.getKey();
                                Logger.log(" fileName:>" + fileName);
                                // Keeps the text from the last slash on and then drops slashes, so
                                // key a/b/img.jpg becomes img.jpg; a key with no slash makes
                                // lastIndexOf return -1, substring throws, and the catch below
                                // ends the loop.
                                String destinationFileName = fileName.substring(fileName.lastIndexOf("/"));

                                destinationFileName = destinationFileName.replace("/", "");
                                Logger.log("destFileName " + destinationFileName);

                                String downloadImagePathTarget = fileManager.profileImagePath(mContext) + destinationFileName;
                                Logger.log(" download target path---> " + downloadImagePathTarget);
                                // The folder is created on demand so FileOutputStream can open the
                                // target file.
                                if (!new File(fileManager.profileImagePath(mContext)).exists()) {
                                    new File(fileManager.profileImagePath(mContext)).mkdirs();
                                }

                                File image = new File(fileManager.profileImagePath(mContext) + "/", destinationFileName);
                                // An older copy with the same name is removed so the new download
                                // fully replaces it.
                                if (image.exists()) {
                                    image.delete();
                                }


                                // The three branches differ only in the model cast; each streams
                                // the object into the target file and records the model.
                                if(paramList.get(i) instanceof ModelFarmerRegistration) {

                                    ModelFarmerRegistration model = (ModelFarmerRegistration) paramList.get(i);

                                    S3Object object = amazonS3Client.getObject(defaultBucket, fileName);
                                    S3ObjectInputStream objectContent = object.getObjectContent();
                                    Logger.log("Image in  to be viewed OBJECT LISTING ---> " + object);
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(downloadImagePathTarget);
                                        Logger.log("Image in  to be viewed from S3 Bucket FileOutputStream---> " + fos);
                                        // Copies in 1024-byte chunks until read returns -1 at end
                                        // of stream; the finally block closes the S3 stream and
                                        // the file even when a write throws.
                                        byte[] read_buf = new byte[1024];
                                        int read_len = 0;
                                        while ((read_len = objectContent.read(read_buf)) > 0) {
                                            fos.write(read_buf, 0, read_len);
                                        }
                                    } finally {
                                        objectContent.close();
                                        if (fos != null) fos.close();
                                    }
                                    Logger.log("for image : target " + downloadImagePathTarget);
                                    // Added once per downloaded object, so a model whose prefix
                                    // matched two keys appears twice in the result.
                                    uploadimglist.add((T) model);



                                }else if(paramList.get(i) instanceof ModelLandDetails) {

                                    ModelLandDetails model = (ModelLandDetails) paramList.get(i);

                                    S3Object object = amazonS3Client.getObject(defaultBucket, fileName);
                                    S3ObjectInputStream objectContent = object.getObjectContent();
                                    Logger.log("Image in  to be viewed OBJECT LISTING ---> " + object);
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(downloadImagePathTarget);
                                        Logger.log("Image in  to be viewed from S3 Bucket FileOutputStream---> " + fos);
                                        byte[] read_buf = new byte[1024];
                                        int read_len = 0;
                                        while ((read_len = objectContent.read(read_buf)) > 0) {
                                            fos.write(read_buf, 0, read_len);
                                        }
                                    } finally {
                                        objectContent.close();
                                        if (fos != null) fos.close();
                                    }
                                    Logger.log("for image : target " + downloadImagePathTarget);
                                    uploadimglist.add((T) model);



                                }else if(paramList.get(i) instanceof ModelLot) {

                                    ModelLot model = (ModelLot) paramList.get(i);

                                    S3Object object = amazonS3Client.getObject(defaultBucket, fileName);
                                    S3ObjectInputStream objectContent = object.getObjectContent();
                                    Logger.log("Image in  to be viewed OBJECT LISTING ---> " + object);
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(downloadImagePathTarget);
                                        Logger.log("Image in  to be viewed from S3 Bucket FileOutputStream---> " + fos);
                                        byte[] read_buf = new byte[1024];
                                        int read_len = 0;
                                        while ((read_len = objectContent.read(read_buf)) > 0) {
                                            fos.write(read_buf, 0, read_len);
                                        }
                                    } finally {
                                        objectContent.close();
                                        if (fos != null) fos.close();
                                    }
                                    Logger.log("for image : target " + downloadImagePathTarget);
                                    uploadimglist.add((T) model);



                                }
                            }
                        } else {
                            Logger.log("Object not found");
                        }
                    }
                }
            } catch (FileNotFoundException f) {
                System.err.println(f.getMessage());
                Logger.log(" FileNotFoundException show image" + f.getMessage());
            } catch (IOException i) {
                System.err.println(i.getMessage());
                Logger.log(" IOException show image" + i.getMessage());
            } catch (Exception e) {
                Logger.log(" Exception show image" + e.getMessage());
            }


        } catch (AmazonServiceException e) {
            System.err.println(e.getErrorMessage());
            Logger.log(" AmazonServiceException show image" + e.getErrorMessage());
            isError = true;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            Logger.log(" Exception show image" + e.getMessage());
            isError = true;
        }

        // Wakes any thread waiting on this task's monitor once the work has finished.
        synchronized (this) {
            notify();
        }

        return (T) uploadimglist;
    }

}
