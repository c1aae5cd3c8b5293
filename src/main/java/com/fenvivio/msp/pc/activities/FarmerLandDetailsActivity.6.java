package com.fenvivio.msp.pc.activities;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerLandDetailsSMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private String _idProofNumber, _idProofType, _farmerId;
    private AppPreferences preferences;

    private int _mode;
    private String str_farmer_all_land_record_sent;
    private String msgToDisplay = "";


    /**
     * Syncs the given land records through RouteTask. A null or empty list shows the
     * all-records-sent message instead and finishes with result code 5123.
     */
    protected void executeSyncLandDetailsRouteProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> LandList) {

        if (LandList != null && LandList.size() > 0) {
            SyncFarmLandDetailsTask syncLandDetails = new SyncFarmLandDetailsTask(this, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int statusResId, int listSize) {
                }

                @Override
                public void onError(int transactionCode, String message) {
                    try {
                        // Code 542 ends the session. A missing or literal "null" message is
                        // blanked so only the logout notice is shown.
                        if (transactionCode == 542) {
                            if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null"))
                                message = "";
                            message += "\n LOGGING OUT OF APPLICATION..!!";
                            // The logout runs whatever the dialog answer is.
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, message, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(message.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    message).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();

                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                @Override
                public void onComplete(Object object) {

                    HashMap<String, ModelLandDetails> submittedList = null;
                    HashMap<String, ModelLandDetails> notSubmittedList = null;
                    HashMap<String, ModelLandDetails> resendList = null;
                    HashMap<String, ModelLandDetails> approvalReqList = null;
                    final ArrayList<ModelLandDetails> arrayList = new ArrayList<>();

                    ArrayList<ModelLandImageItem> locationImageList = new ArrayList<>();
                    ArrayList<ModelLandImageItem> cropImageList = new ArrayList<>();

                    // A null result shows nothing and leaves _mode and the adapter untouched.
                    if (object != null) {
                        // result holds: submitted, not submitted, to resend, sent for approval
                        ArrayList<Object> list = (ArrayList<Object>) object;

                        // The result list is read by position: 0 submitted, 1 not submitted, 2 to
                        // resend, 3 sent for approval. Only index 2 is read inside a try, so a
                        // missing or mistyped entry there leaves resendList null while the others
                        // must be present.
                        submittedList = (HashMap<String, ModelLandDetails>) list.get(0);
                        notSubmittedList = (HashMap<String, ModelLandDetails>) list.get(1);
                        try {
                            resendList = (HashMap<String, ModelLandDetails>) list.get(2);
                        } catch (Exception e) {

                        }
                        approvalReqList = (HashMap<String, ModelLandDetails>) list.get(3);

                        StringBuilder builder = new StringBuilder();
                        // After farmer registration, its message comes first, ahead of the land
                        // results.
                        if (isFarmRegDone) {
                            builder.append(msgToDisplay);
                            builder.append('\n');
                        }
                        if (submittedList != null && submittedList.size() > 0) {
                            builder.append("Land Details of the following survey numbers are submitted successfully: ");
                            Set<String> lotNumberSet = submittedList.keySet();
                            // Ends up holding the season of whichever lot the HashMap iterates
                            // last; that single value is stamped on every image uploaded below.
                            String seasonId="";
                            for (String lotNumber : lotNumberSet) {

                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = submittedList.get(lotNumber).getSeasonId();
                            }

                            // _idProofNumber must be non-null here because it is trimmed before
                            // the lookup.
                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);


                            // Images are uploaded only when the flag is "U" or "Y", compared
                            // case-insensitively.
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());
                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                // Both counts are checked first so the database is not queried for
                                // images when there are none. "M" images fill locationImageList
                                // and "C" images fill cropImageList.
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            // Each image carries the season before upload.
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);
                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);

                                    }

                                }

                            }

                        }

                        // Lots sent for approval go through the same image upload steps as
                        // submitted lots, so executeUploadImageTask can be called once per
                        // non-empty list for the same farmer's unsynced images.
                        if (approvalReqList != null && approvalReqList.size() > 0) {
                            // Sections are separated by a blank line only when text already
                            // precedes them; toString() never returns null.
                            if (builder.toString() != null && !builder.toString().isEmpty())
                                builder.append('\n').append('\n');
                            builder.append("Land Details of the following survey numbers are sent for approval: ");
                            Set<String> lotNumberSet = approvalReqList.keySet();
                            String seasonId="";
                            for (String lotNumber : lotNumberSet) {
                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = approvalReqList.get(lotNumber).getSeasonId();
                            }
                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);


                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());

                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);

                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);
                                    }

                                }

                            }

                        }

                        if (notSubmittedList != null && notSubmittedList.size() > 0) {

                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n').append('\n');
                            }
                            builder.append("Land Details of the following survey numbers are not submitted : ");
                            Set<String> lotNumberSet = notSubmittedList.keySet();
                            for (String lotNumber : lotNumberSet) {
                                ModelLandDetails landDetailForError = notSubmittedList.get(lotNumber);
                                builder.append('\n');
                                builder.append(lotNumber + ": " + landDetailForError.getErrorMessage());
                            }
                        }
                        if (resendList != null && resendList.size() > 0) {
                            // Cleared so that the retry contains only the lots from this response.
                            arrayList.clear();
                            builder.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                            Set<String> lotNumberSet = resendList.keySet();
                            String seasonId="";
                            for (String lotNumber : lotNumberSet) {
                                // Each resend lot number is looked up in submittedList, not
                                // resendList, so every resend key must also be present among the
                                // submitted lots.
                                ModelLandDetails landDetail = submittedList.get(lotNumber);
                                arrayList.add(landDetail); //This arrayList is used for the resend process if user confirms resend data.
                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = submittedList.get(lotNumber).getSeasonId();
                            }

                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);


                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());

                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);
                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);
                                    }

                                }
                            }

                        }

                        // The Retry dialog is offered only when there are lots to resend;
                        // otherwise a plain summary is shown.
                        if (!builder.toString().isEmpty()) {
                            if (resendList != null && resendList.size() > 0)
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            // The socket is reset before a network check and
                                            // resend.
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                                ArrayList<ModelLandDetails> landList = new ArrayList<>();
                                                for (ModelLandDetails detail : arrayList) {
                                                    // Each lot is re-read from the database before
                                                    // retrying, so the retry sends the stored record
                                                    // rather than the object returned by the sync task.
                                                    ModelLandDetails landDetailFromDB = DatabaseUtils.getFarmerLandDetailsForRetry(
                                                            FarmerLandDetailsActivity.this, detail, _farmerId);
                                                    landList.add(landDetailFromDB);
                                                }
                                                // The retry keeps the original isFarmRegDone value.
                                                executeSyncLandDetailsProcess(isFarmRegDone, landList);
                                            } else if (preferences.getIsStateSMSRequired()) {
                                                // The SMS fallback sends every entry of
                                                // getLandDetails(), not only the lots listed for
                                                // resend.
                                                executeSMSSyncLandDetailsProcess();
                                            } else
                                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                                        R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }).show();
                            else
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        builder.toString()).show();
                        }

                        // This runs even when no summary text was built, so the adapter is
                        // refreshed after every non-null result.
                        _mode = 9398;
                        refreshAdapter();
                    }
                }
            });
            // RouteTask runs the sync task on the given list on the thread pool. Its own
            // onComplete does nothing; results arrive through the sync task's callback above.
            new RouteTask(this, null, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int statusResId, int listSize) {
                }

                @Override
                public void onError(int transactionCode, String message) {
                    try {
                        if (transactionCode == 542) {
                            if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null"))
                                message = "";
                            message += "\n LOGGING OUT OF APPLICATION..!!";
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, message, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Unlike the sync task's handler, logout here happens only
                                    // when the dialog is confirmed.
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    message).show();
                        } else
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                @Override
                public void onComplete(Object object) {
                }
            }, syncLandDetails, LandList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        } else
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent, new AlertDialogListener() {
                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                    // The result carries code 5123 and no data intent.
                    setResult(5123, null);
                    finish();
                }
            }).show();
    }

    /**
     * Starts one SMS task per land record. Each one reports its own outcome, so several records
     * can open several dialogs.
     */
    private void executeSMSSyncLandDetailsProcess() {
        for (ModelLandDetails landDetails : getLandDetails()) {
            FarmerLandDetailsSMSTask syncLandDetails = new FarmerLandDetailsSMSTask(this, new OnSMSTaskListener() {
                @Override
                public void onSent() {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            "Data Sent Successfully.").show();
                }

                @Override
                public void onFailed(String message) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            message).show();
                }

                @Override
                public void onComplete() {

                }
            });
            syncLandDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
        }
    }

}
