/*
 * Shows a gallery image with the farmer's name and tac id, and on request fetches that farmer from
 * the server, stores the farmer, bank and land rows locally and opens the registration screen.
 * onCreateView rebuilds a ModelGallery from the arguments and wires the close and view-details
 * buttons. The view-details button calls fetchFarmer, which runs a FetchFarmerTask. On success it
 * goes to saveAndShowFarmer and then startDetailsActivity. A not-logged-in error resets the
 * business socket and retries through executeRouteForFetchFarmer. Every task, dialog and database
 * call uses mActivity, which is set only in onCreateView, so no fetch may start before the view
 * exists.
 */
package com.fenvivio.msp.pc.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelGallery;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;

/**
 * Dialog that shows a gallery image with the farmer's name and id from the ModelGallery, and can
 * open that farmer's registration details. The image bytes and the farmer's name and id are kept
 * in the fragment's arguments, so the system can re-create the dialog; the activity argument is
 * not kept, the dialog uses the activity it is attached to.
 */
public class GalleryImageDialogFragment extends DialogFragment {

    private ImageView ivProfileImage;
    private byte[] byteArray;
    private Bitmap bitmap;
    private View rootView;
    private ImageView btnCancel;
    /**
     * Assigned from requireActivity() in onCreateView; fetchFarmer, both callbacks, the database
     * writes and startDetailsActivity all depend on it being set first.
     */
    private Activity mActivity;
    private TextView tvFarmerTacId;
    private TextView tvFarmerName;

    /**
     * Rebuilt in onCreateView from the argument strings, so only the farmer name and tac id are
     * ever set on it.
     */
    private ModelGallery model;

    private Button btnViewDetails;

    /**
     * The framework re-creates fragments through the no-argument constructor and restores the
     * arguments bundle set by the other constructor, so the dialog still finds its data.
     */
    public GalleryImageDialogFragment() {
    }

    /**
     * Copies the bytes and the model's name and tac id under "image", "farmerName" and
     * "farmerTacId", the keys onCreateView reads back; model1 must be non-null because it is
     * dereferenced here.
     */
    public GalleryImageDialogFragment(Activity activity, byte[] temp,  ModelGallery model1) {
        Bundle args = new Bundle();
        args.putByteArray("image", temp);
        args.putString("farmerName", model1.getFarmerName());
        args.putString("farmerTacId", model1.getFarmerTacId());
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.gallery_layout, container, false);
        ivProfileImage = rootView.findViewById(R.id.ivGalleryImage);
        mActivity = requireActivity();
        // The "image" argument must be present, because byteArray.length is read two lines below.
        byteArray = getArguments().getByteArray("image");
        model = new ModelGallery();
        model.setFarmerName(getArguments().getString("farmerName"));
        model.setFarmerTacId(getArguments().getString("farmerTacId"));
        // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null) then
        // leaves the image view empty.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ivProfileImage.setImageBitmap(bitmap);
        btnViewDetails= rootView.findViewById(R.id.btnViewDetails);
        tvFarmerName = rootView.findViewById(R.id.tvFarmerName);
        tvFarmerTacId = rootView.findViewById(R.id.tvFarmerTacId);
        tvFarmerTacId = rootView.findViewById(R.id.tvFarmerTacId);
        tvFarmerTacId = rootView.findViewById(R.id.tvFarmerTacId);
        btnCancel = rootView.findViewById(R.id.btnClose);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the label. A name such
        // as "Asha" is shown as "Name - Asha".
        if (TextUtils.isEmpty(model.getFarmerName())) {
            tvFarmerName.setVisibility(View.GONE);
        } else {
            tvFarmerName.setVisibility(View.VISIBLE);
            tvFarmerName.setText("Name - " + model.getFarmerName());
        }
        // Same rule for the id: "T42" is shown as "Farmer Id - T42", and a null or empty id hides
        // the label.
        if (TextUtils.isEmpty(model.getFarmerTacId())) {
            tvFarmerTacId.setVisibility(View.GONE);
        } else {
            tvFarmerTacId.setVisibility(View.VISIBLE);
            tvFarmerTacId.setText("Farmer Id - " + model.getFarmerTacId());
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryImageDialogFragment.this.dismiss();
            }
        });
        btnViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null id counts as unregistered here; an empty id hides the label above
                // but still starts a fetch.
                if(model.getFarmerTacId()!=null) {
                    fetchFarmer(model.getFarmerTacId());
                }
                else
                {
                    Toast.makeText(getContext(), "Farmer is not Registered", Toast.LENGTH_LONG).show();


                }
            }
        });
        return rootView;
    }


    /**
     * Runs FetchFarmerTask for docNo with " " as its second argument on the thread-pool executor.
     * The callback owns a progress dialog that onStart shows and that both onComplete and onError
     * dismiss.
     */
    public void fetchFarmer(final String docNo) {
        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(mActivity, docNo, " ", new RequestCallback() {
            // Created together with the callback, so each fetch gets its own dialog, built from
            // mActivity before the task starts.
            final ProgressDialog progressDialog = new ProgressDialog(mActivity);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching farmer details...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onComplete(Object result) {
                // Only a non-null response with trans code 9058 and a farmer object leads to
                // saving and opening details. Any other result just closes the progress dialog,
                // with no message.
                if (result != null) {
                    ModelFarmerRegistrationResponse response = (ModelFarmerRegistrationResponse) result;
                    if (response.getTransCode() == 9058) {
                      if (response.getFarmerObject() != null)  {
                          saveAndShowFarmer(response);
                      }
                    }
                }
                // Reached after saveAndShowFarmer, which may already have started the details
                // activity and dismissed this fragment.
                if (null != progressDialog) {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A not-logged-in error resets the business socket and retries the same docNo with
                // docType " "; the retry reports through its own callbacks.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer(docNo, " ");
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(mActivity, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(mActivity);
                        }
                    }).show();
                } else {
                    // For other codes an empty or null message shows nothing, and only the
                    // progress dialog is closed.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        DialogUtils.getSimpleDialog(mActivity, R.string.farm_reg_title,
                                errorMessage).show();
                    }
                }
                if (null != progressDialog) {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

        });
        fetchFarmerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Saves the fetched farmer, bank and land rows, then opens the farmer's details.
     */
    private void saveAndShowFarmer(ModelFarmerRegistrationResponse response) {
        // Each table is written in its own try, so a failure in one does not stop the others or
        // the details screen; the caught exceptions are only printed.
        try {
            DatabaseUtils.insertOrUpdateFarmerDetails(mActivity, response.getFarmerObject(), false);
        } catch (FarmerAlreadyExistsException e) {
            e.printStackTrace();
        }
        try {
            DatabaseUtils.insertOrUpdateFarmerBankDetails(mActivity, response.getBankDetails());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // The loop is inside the try, so a ParseException stops the remaining rows: with three
            // land rows and a failure on the second, the third is not saved.
            for (int i = 0; i < response.getLandDetails().size(); i++) {
                ModelLandDetails landDetails = response.getLandDetails().get(i);
                DatabaseUtils.insertOrUpdateFarmerLandDetails(mActivity, landDetails);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs even if some writes failed. startDetailsActivity reads the farmer back from the
        // database instead of using the response object.
        startDetailsActivity(response.getFarmerObject());
    }

    /**
     * Retry path. The RouteTask is handed the fetch task and runs on the serial executor. This
     * fetch shows no progress dialog and saves the farmer before opening the details.
     */
    public void executeRouteForFetchFarmer(String docNo, String docType) {
        // Built but not executed here; RouteTask receives it as its last constructor argument.
        final FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(mActivity, docNo, docType, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onComplete(Object result) {
                // Same success rule as fetchFarmer: trans code 9058 with a farmer object. Anything
                // else ends without a message.
                if (result != null) {
                    ModelFarmerRegistrationResponse response = (ModelFarmerRegistrationResponse) result;
                    if (response.getTransCode() == 9058) {
                     if (response.getFarmerObject()!=null)  {
                         saveAndShowFarmer(response);

                        }


                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Code 542 always reaches the logout branch. Any other non-empty message is shown
                // in a dialog.
                if (errorCode != 542 && !TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.getSimpleDialog(mActivity, R.string.farm_reg_title,
                            errorMessage).show();
                } else {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(mActivity, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(mActivity);
                            }
                        }).show();
                    }
                }
            }

        });

        // Gets null as its second argument and a callback whose onComplete does nothing, so only
        // its errors are reported here.
        RouteTask routeTask = new RouteTask(mActivity, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(mActivity, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Unlike the 542 branches in the fetch callbacks, logout here
                                // happens only when isActionConfirmed is true.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(mActivity);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorMessage.trim())) {
                        DialogUtils.getSimpleDialog(mActivity, R.string.farm_reg_title,
                                errorMessage).show();
                    } else {
                        DialogUtils.getSimpleDialog(mActivity, R.string.farm_reg_title,
                                getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, fetchFarmerTask);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Loads the stored farmer by id proof number, id proof type and tac id, passes that copy as
     * the "_obj" extra to FarmerRegistrationActivity, and then dismisses this dialog.
     */
    private void startDetailsActivity(ModelFarmerRegistration model) {
        ModelFarmerRegistration model1 = DatabaseUtils.getFarmerFromDB(mActivity, model.getIdProofNumber(),model.getIdProofType(),model.getFarmerTacId());
        Intent intent = new Intent(mActivity, FarmerRegistrationActivity.class);
        intent.putExtra("_obj", model1);
        startActivity(intent);
        GalleryImageDialogFragment.this.dismiss();
    }
}
