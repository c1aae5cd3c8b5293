package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.DeleteLandDetailsTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Farmer land details screen. Covers deleting land records locally or remotely, refreshing
 * the list, and submitting farmer modifications followed by land synchronisation.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements
    OnSMSReceiveListener, ImageListener {

  private AppPreferences preferences;

  private ListView listLandDetails;
  private String msgToDisplay = "";

  private String farm_reg_msg_registered_en;
  private String _farmerId, _idProofType, _idProofNumber;
  private FarmerLandDetailsListAdapter adapter = null;
  /**
   * This holds the result of the last pending-land check made by refreshAdapter.
   */
  boolean IsLandDetials = false;
  private ImageButton btnPendingLand;

  /**
   * These are the land rows the modify flow walks, and on 901 it syncs all of them.
   */
  private ArrayList<ModelLandDetails> _landDetails;

  public void performDeleteLandDetail(final ModelLandDetails landDetails, int posittion) {
    if(landDetails != null) {

      // Only a record that is neither synced nor synced-and-modified is removed locally without
      // the server. Every other record needs the server to confirm through DeleteLandDetailsTask.
      if (!landDetails.isSynced()) {

        // The local delete keys on this screen's _idProofNumber and _farmerId, while the server
        // paths use the proof number and farmer id stored on landDetails itself.
        if (!landDetails.getIsSyncedAndModified()) {
          // Never synced: remove locally only
          DatabaseUtils.deleteFarmerLandDetail(FarmerLandDetailsActivity.this, _idProofNumber,
              _idProofType, landDetails.getSurveyNo(), landDetails.getCommodity(), _farmerId, landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

          DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
              R.string.str_farmer_land_details_en_title,
              getResources().getString(R.string.str_land_details_deleted))
              .show();
        } else {
          excecuteDeleteLandDetails(landDetails);
        }
      }else{
        excecuteDeleteLandDetails(landDetails);
      }
    }

    // This runs straight away, before any server delete finishes, so a record awaiting the server
    // still shows until the task's own success branch refreshes again. It also runs when
    // landDetails is null.
    refreshAdapter();

  }

  private void excecuteDeleteLandDetails(final ModelLandDetails landDetails) {
    if (Utils.isNetworkAvailable(this)) {
      DeleteLandDetailsTask task = new DeleteLandDetailsTask(this, new RequestCallback() {
        ProgressDialog progressDialog;

        @Override
        public void onStart() {
          progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
          progressDialog.setCancelable(false);
          progressDialog.setMessage("Please wait...");
          progressDialog.show();
        }

        @Override
        public void onComplete(Object object) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }

          if (object != null) {
            ModelLandDetails resultObejct = (ModelLandDetails) object;
            // 9057 drops the local row. 896 keeps it, takes the season id from the reply, marks it
            // synced and rewrites it through insertOrUpdateLandPendingDetails. Any other code in a
            // non-null reply is ignored without a message.
            if (resultObejct.getTranscode() == 9057) {
              try {

                DatabaseUtils
                    .deleteFarmerLandDetail(FarmerLandDetailsActivity.this,
                        landDetails.getIDProofNo(), _idProofType, landDetails.getSurveyNo(),
                        landDetails.getCommodity(), landDetails.getFarmerId(),
                        landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

                DialogUtils
                    .getSimpleDialog(FarmerLandDetailsActivity.this,
                        R.string.str_farmer_land_details_en_title,
                        getResources().getString(R.string.str_land_details_deleted)).show();

              } catch (Exception e) {

              }
              refreshAdapter();
            } else if(resultObejct.getTranscode() == 896) {
              try {

                landDetails.setSeasonId(resultObejct.getSeasonId());
                landDetails.setSynced(true);

                DatabaseUtils.insertOrUpdateLandPendingDetails(FarmerLandDetailsActivity.this, landDetails);
                refreshAdapter();
              } catch (Exception e) {

              }
            }
          }
        }

        @Override
        public void onError(int transCode, String errorMsg) {
          // Codes 915 and -9999 reset the business socket and resend once through RouteTask. The
          // routed callback only resets the socket for these codes, so a reroute never chains into
          // a second one.
          if (transCode == 915 || transCode == -9999) {

            NetworkUtils.resetBusinessSocket();
            excecuteDeleteLandDetailsRouteTask(landDetails);

          } else if (transCode == -45632) {

            // Retry resends through the direct path rather than RouteTask, so a later 915 or -9999
            // can reroute again.
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                R.string.str_farmer_land_details_en_title, errorMsg, "Retry",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActionConfirmed) {
                    if (isActionConfirmed) {
                      NetworkUtils.resetBusinessSocket();
                      if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                        excecuteDeleteLandDetails(landDetails);
                      } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            R.string.app_err_network_unavailable)
                            .show();
                      }
                    }
                  }
                }).show();

          } else if (transCode == 542) {

            String message = "";
            // The literal text "null" is treated like an empty message, so the dialog shows only
            // the logout notice.
            if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
              message = errorMsg;
            }

            // Logout runs when this dialog closes whether or not it was confirmed. The routing
            // callback below logs out only on confirmation.
            DialogUtils.getSimpleDialog(
                FarmerLandDetailsActivity.this,
                R.string.app_name,
                message
                    + "\n LOGGING OUT OF APPLICATION..!!",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActionConfirmed) {
                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                  }
                }).show();
          } else {
            try {
              if (!TextUtils.isEmpty(errorMsg)) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title, errorMsg).show();
              } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    getResources().getString(R.string.app_err_incorrect_response_from_server))
                    .show();
              }
            } catch (Exception e) {
              Logger.log(e);
            }
          }
        }

        @Override
        public void onProgress(int count, int percent) {

        }
      });
      // Deletes run on the thread pool and may overlap with other tasks. The routed resend below
      // uses the serial executor instead.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
    } else {
      DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
          R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable)
          .show();
    }
  }


  /**
   * This is the resend path after a socket reset. The same delete is handed to RouteTask with no
   * progress dialog, and its success codes are handled as in excecuteDeleteLandDetails.
   */
  private void excecuteDeleteLandDetailsRouteTask(final ModelLandDetails landDetails) {
    DeleteLandDetailsTask deleteLandDetailsTask = new DeleteLandDetailsTask(FarmerLandDetailsActivity.this, new RequestCallback() {
      ProgressDialog progressDialog;

      @Override
      public void onStart() {

      }

      @Override
      public void onComplete(Object object) {
        if (object != null) {
          ModelLandDetails resultObejct = (ModelLandDetails) object;
          if (resultObejct.getTranscode() == 9057) {
            try {

              DatabaseUtils
                  .deleteFarmerLandDetail(FarmerLandDetailsActivity.this,
                      landDetails.getIDProofNo(), _idProofType, landDetails.getSurveyNo(),
                      landDetails.getCommodity(), landDetails.getFarmerId(),
                      landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.str_land_details_deleted)).show();

              refreshAdapter();
            } catch (Exception e) {

            }
          } else if(resultObejct.getTranscode() == 896) {
            try {

              landDetails.setSeasonId(resultObejct.getSeasonId());
              landDetails.setSynced(true);

              DatabaseUtils.insertOrUpdateLandPendingDetails(FarmerLandDetailsActivity.this, landDetails);
              refreshAdapter();
            } catch (Exception e) {

            }
          }
        }

      }

      @Override
      public void onError(int transCode, String errorMsg) {

        if (transCode == 915 || transCode == -9999) {
          NetworkUtils.resetBusinessSocket();
        } else if (transCode == -45632) {
          DialogUtils.getSimpleDialog(
              FarmerLandDetailsActivity.this,
              R.string.str_farmer_land_details_en_title, errorMsg,
              "Retry", new AlertDialogListener() {

                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                  if (isActionConfirmed) {
                    NetworkUtils.resetBusinessSocket();
                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                      excecuteDeleteLandDetails(landDetails);
                    } else {
                      // When offline with state SMS required, the retry ends silently here. The
                      // direct path always shows the network message instead.
                      if (!preferences.getIsStateSMSRequired()) {
                        DialogUtils
                            .getSimpleDialog(
                                FarmerLandDetailsActivity.this,
                                R.string.str_farmer_land_details_en_title,
                                R.string.app_err_network_unavailable).show();
                      }
                    }
                  }
                }
              }).show();

        } else if (transCode == 542) {

          String message = "";
          if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
            message = errorMsg;
          }

          DialogUtils.getSimpleDialog(
              FarmerLandDetailsActivity.this,
              R.string.app_name,
              message
                  + "\n LOGGING OUT OF APPLICATION..!!",
              new AlertDialogListener() {

                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                  Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                }
              }).show();
        } else {
          try {
            // A message of only whitespace falls back to the generic incorrect-response text.
            if (!TextUtils.isEmpty(errorMsg.trim())) {
              DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                  R.string.str_farmer_land_details_en_title, errorMsg).show();
            } else {
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.app_err_incorrect_response_from_server))
                  .show();
            }
          } catch (Exception e) {
            Logger.log(e);
          }
        }
      }

      @Override
      public void onProgress(int curCnt, int totalCnt) {

      }
    });
    // This callback receives failures of the routing step itself. Its onComplete is empty because
    // the delete's result arrives through the delete task's own callback.
    RequestCallback routeCallBack = new RequestCallback() {

      @Override
      public void onStart() {

      }

      @Override
      public void onError(int transCode, String errorMsg) {
        try {
          if (transCode == 542) {

            String errMsg = "";
            if (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) {
              errMsg = "";
            } else {
              errMsg = errorMsg;
            }

            DialogUtils.getSimpleDialog(
                FarmerLandDetailsActivity.this,
                R.string.app_name,
                errMsg + "\n LOGGING OUT OF APPLICATION..!!",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActOptionConfirmed) {
                    if (isActOptionConfirmed) {
                      Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                    }
                  }
                }).show();

          } else {
            if (!TextUtils.isEmpty(errorMsg.trim())) {
              DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                  R.string.str_farmer_land_details_en_title, errorMsg).show();
            } else {
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.app_err_incorrect_response_from_server))
                  .show();
            }
          }
        } catch (Exception e) {
          Logger.log(e);
        }
      }

      @Override
      public void onProgress(int curCnt, int totalCnt) {

      }

      @Override
      public void onComplete(Object object) {

      }
    };

    RouteTask task = new RouteTask(FarmerLandDetailsActivity.this, null, routeCallBack,
        deleteLandDetailsTask, landDetails);
    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }


  /**
   * The adapter is rebuilt from getLandDetails on each call. The pending-land button shows only
   * while the database reports pending land for _farmerId.
   */
  public void refreshAdapter() {

    ArrayList<ModelLandDetails> lands = getLandDetails();

    adapter = new FarmerLandDetailsListAdapter(this, lands);
    listLandDetails.setAdapter(adapter);

    IsLandDetials = DatabaseUtils.isPendingLandDetails(this, _farmerId);

    if (IsLandDetials) btnPendingLand.setVisibility(View.VISIBLE);
    else btnPendingLand.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The list refreshes on every return, whatever the request or result code.
    refreshAdapter();
  }

  /**
   * Sends the farmer modification, then on success stores the farmer as synced and pushes pending
   * land. The task receives the proof number and type at construction and the registration object
   * at execute time.
   */
  private void excecuteModifyFarmerProcess(final ModelFarmerRegistration object_farmerRegDetail, final ArrayList<ModelLandImageItem> fileImageArr_arraylist) {
    ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(FarmerLandDetailsActivity.this,
        new RequestCallback() {
          ProgressDialog progressDialog;

          @Override
          public void onStart() {
            progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
          }

          @Override
          public void onComplete(Object object) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            if (object != null) {
              String[] resultObject = (String[]) object;
              ArrayList<ModelLandDetails> landList = new ArrayList<>();

              // resultObject[0] carries the reply code and resultObject[2] the TAC id, which is
              // used in the message and saved on the farmer. A 998 reply skips saving and calls
              // land sync with landList still empty.
              if (!TextUtils.isEmpty(resultObject[0])
                  && Integer.parseInt(resultObject[0]) == 9054) {
                // Farmer modified
                msgToDisplay = String.format(farm_reg_msg_registered_en, object_farmerRegDetail
                    .getFirstName().trim(), resultObject[2]);


                // These flags are set before the database write so the stored farmer is marked
                // synced and unmodified. The write also receives the old proof number together
                // with the current proof type.
                object_farmerRegDetail.setSynced(true);
                object_farmerRegDetail.setIsHashed(true);
                object_farmerRegDetail.setFarmerTacId(resultObject[2]);
                object_farmerRegDetail.setModified(false);
                object_farmerRegDetail.setIsImageModified(false);

                try {

                  DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this,
                      object_farmerRegDetail, false, object_farmerRegDetail.getOldProofNumber(), object_farmerRegDetail.getIdProofType());
                  object_farmerRegDetail.getIdProofType();

                  // Update image details
                  try {
                    // An image status failure is only printed, and land sync still follows.
                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandDetailsActivity.this, fileImageArr_arraylist);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }

                  // If insertOrUpdateFarmerDetails throws FarmerAlreadyExistsException, control
                  // skips past this step and no land sync starts.
                  if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {


                    // Every land row gets _farmerId, but only rows that are modified, unsynced and
                    // not synced-and-modified are sent.
                    for (ModelLandDetails landDetails : _landDetails) {
                      landDetails.setFarmerId(_farmerId);
                      if(!landDetails.getIsSyncedAndModified()) {
                        if (landDetails.isModified() && !landDetails.isSynced()) {
                          landList.add(landDetails);
                        }
                      }
                    }

                    executeSyncLandDetailsProcess(true, landList);
                  } else {
                    // When offline, land goes by SMS if the state requires it. Otherwise only the
                    // network message is shown.
                    if (preferences.getIsStateSMSRequired())
                      executeSMSSyncLandDetailsProcess();
                    else {
                      DialogUtils
                          .getSimpleDialog(FarmerLandDetailsActivity.this,
                              R.string.str_farmer_land_details_en_title,
                              R.string.app_err_network_unavailable).show();
                    }
                  }

                } catch (FarmerAlreadyExistsException e) {
                }

              } else if (!TextUtils.isEmpty(resultObject[0])
                  && Integer.parseInt(resultObject[0]) == 998) {

                // sync land details
                executeSyncLandDetailsProcess(true, landList);
              }
            }
          }

          @Override
          public void onError(int transCode, String errorMsg) {
            // For 901, all of _landDetails is synced unfiltered once the dialog closes, whatever
            // the confirmation value.
            if (transCode == 901) {
              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.farm_modification_title, errorMsg,
                  new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      executeSyncLandDetailsProcess(true, _landDetails);
                    }
                  }
              ).show();

            } else if (transCode == 915 || transCode == -9999) {

              // The whole modification is resent through the routed process after the socket
              // reset.
              NetworkUtils.resetBusinessSocket();
              executeModifyFarmerSyncRouteProcess(object_farmerRegDetail, fileImageArr_arraylist);

            } else if (transCode == -45632) {
              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.farm_modification_title, errorMsg,
                  "Retry", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      if (isActionConfirmed) {
                        NetworkUtils.resetBusinessSocket();
                        if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                          excecuteModifyFarmerProcess(object_farmerRegDetail, fileImageArr_arraylist);
                        } else {
                          DialogUtils
                              .getSimpleDialog(
                                  FarmerLandDetailsActivity.this,
                                  R.string.str_farmer_land_details_en_title,
                                  R.string.app_err_network_unavailable).show();
                        }
                      }
                    }
                  }).show();

            } else if (transCode == 998) {

              // A 998 error only informs the user. Unlike a 998 reply in onComplete, it starts no
              // land sync.
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.farm_Modification_in_progress)
                  .show();

            } else if (transCode == 542) {

              String message = "";
              if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                message = errorMsg;
              }

              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.app_name,
                  message
                      + "\n LOGGING OUT OF APPLICATION..!!",
                  new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                    }
                  }).show();
            } else {
              try {
                if (!TextUtils.isEmpty(errorMsg.trim())) {
                  DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title, errorMsg).show();
                } else {
                  DialogUtils
                      .getSimpleDialog(FarmerLandDetailsActivity.this,
                          R.string.str_farmer_land_details_en_title,
                          getResources()
                              .getString(R.string.app_err_incorrect_response_from_server))
                      .show();
                }
              } catch (Exception e) {
                Logger.log(e);
              }

            }
          }

          @Override
          public void onProgress(int count, int percent) {

          }
        }, object_farmerRegDetail.getIdProofNumber(), object_farmerRegDetail.getIdProofType(), fileImageArr_arraylist);

    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object_farmerRegDetail);
  }

}
