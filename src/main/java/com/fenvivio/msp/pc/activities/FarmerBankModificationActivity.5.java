package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.tasks.FetchIFSCDataTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Screen for modifying a farmer's bank details. Labels and messages follow the selected language,
 * and an IFSC lookup fills bank name and branch from stored IFSC data.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private TextView lblAccName, lblAccNo, lblBankName, lblIFSCNo, lblBranch, titleTextView;
    private EditText edtBankName, edtBranch;
    private AutoCompleteTextView edtIFSCNo;
    private ModelFarmerRegistration farmerModel;
    /**
     * Despite the "_en" in their names, these fields hold text in whichever language
     * setupDataLanguageSpecific picked.
     */
    private String farm_reg_msg_registered_en, str_farmer_bank_details_en_err_acc_nm, str_farmer_bank_details_en_err_acc_no,
            str_farmer_bank_details_en_err_length_acc_no, str_farmer_bank_details_en_err_bank, str_farmer_bank_details_en_err_ifsc_code,
            str_farmer_bank_details_en_err_inv_acc_ifsc_code, str_farmer_bank_details_en_msg_data_sent_success,
            str_farmer_bank_details_en_msg_data_save_success, str_bank_details, msgInvalidIFSCCode;
    MenuItem menuItemImgages, menuItemNew, menuItemView, menuItemUpload;

    private ModelBankDetails _bankDetails;

    /**
     * Only 1, -1 and 2 are handled. Any other ID sets no labels and leaves the message fields at
     * their previous values, null on first use. This must run before setupActionBar, which reads
     * str_bank_details.
     */
    private void setupDataLanguageSpecific(int langID) {
        switch (langID) {

            case 1://English Language Selected


                lblAccName.setText(R.string.str_farmer_bank_details_en_lbl_acc_nm);
                lblAccNo.setText(R.string.str_farmer_bank_details_en_lbl_acc_no);

                lblBankName.setText(R.string.str_farmer_bank_details_en_lbl_bank);
                lblBranch.setText(R.string.str_farmer_bank_details_en_lbl_branch);
                lblIFSCNo.setText(R.string.str_farmer_bank_details_en_lbl_ifsc_code);

                str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_nm);
                str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_no);
                str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
                str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_en_err_bank);
                str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_ifsc_code);
                str_farmer_bank_details_en_err_inv_acc_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_invalid_acc_ifsc_code);

                str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_sent_success);
                str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_save_success);

                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
                str_bank_details = getResources().getString(R.string.str_farm_reg_en_lbl_modify_bank_details);

                msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_en_msg_invalid_ifsc_code);
                break;


            // -1 falls back to English text, but the title here uses the "capture" label where
            // case 1 uses "modify".
            case -1://No Language is selected..Set it to English


                lblAccName.setText(R.string.str_farmer_bank_details_en_lbl_acc_nm);
                lblAccNo.setText(R.string.str_farmer_bank_details_en_lbl_acc_no);

                lblBankName.setText(R.string.str_farmer_bank_details_en_lbl_bank);
                lblBranch.setText(R.string.str_farmer_bank_details_en_lbl_branch);
                lblIFSCNo.setText(R.string.str_farmer_bank_details_en_lbl_ifsc_code);

                str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_nm);
                str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_no);
                str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
                str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_en_err_bank);
                str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_en_err_acc_ifsc_code);

                str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_sent_success);
                str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_en_msg_data_save_success);

                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
                str_bank_details = getResources().getString(R.string.str_farm_reg_en_lbl_capture_bank_details);

                msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_en_msg_invalid_ifsc_code);
                break;


            case 2://Marathi Language Selected


                lblAccName.setText(R.string.str_farmer_bank_details_mar_lbl_acc_nm);
                lblAccNo.setText(R.string.str_farmer_bank_details_mar_lbl_acc_no);

                lblBankName.setText(R.string.str_farmer_bank_details_mar_lbl_bank);
                lblBranch.setText(R.string.str_farmer_bank_details_mar_lbl_branch);
                lblIFSCNo.setText(R.string.str_farmer_bank_details_mar_lbl_ifsc_code);

                str_farmer_bank_details_en_err_acc_nm = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_nm);
                str_farmer_bank_details_en_err_acc_no = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_no);
                str_farmer_bank_details_en_err_length_acc_no = getResources().getString(R.string.str_farmer_bank_details_en_err_length_acc_no);
                str_farmer_bank_details_en_err_bank = getResources().getString(R.string.str_farmer_bank_details_mar_err_bank);
                str_farmer_bank_details_en_err_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_mar_err_acc_ifsc_code);
                str_farmer_bank_details_en_err_inv_acc_ifsc_code = getResources().getString(R.string.str_farmer_bank_details_mar_err_invalid_acc_ifsc_code);

                str_farmer_bank_details_en_msg_data_sent_success = getResources().getString(R.string.str_farmer_bank_details_mar_msg_data_sent_success);
                str_farmer_bank_details_en_msg_data_save_success = getResources().getString(R.string.str_farmer_bank_details_mar_msg_data_save_success);

                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_mar);
                str_bank_details = getResources().getString(R.string.str_farm_reg_mar_lbl_capture_bank_details);

                msgInvalidIFSCCode = getResources().getString(R.string.str_farmer_bank_details_mar_msg_invalid_ifsc_code);
                break;
        }
    }

    /**
     * The caller reads "isBasicModified" under result code 12345. farmerModel must be set by this
     * point or the back press throws.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("isBasicModified", farmerModel.isModified());
        setResult(12345, data);
        finish();
    }


    private void setupActionBar() {
        Toolbar toolbar_select_farmer_back = (Toolbar) findViewById(R.id.toolbar_farm_bank_modify_details);
        setSupportActionBar(toolbar_select_farmer_back);
        // The custom view must be set before getCustomView() is searched for the title TextView.
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText(str_bank_details);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }


    /**
     * Looks up the IFSC code currently typed, on the thread pool, behind a progress dialog that
     * cannot be cancelled. Error codes 915 and -9999 retry through
     * executeRouteProcessForFetchIFSCData.
     */
    private void performFetchIFSCDetails() {

        new FetchIFSCDataTask(FarmerBankModificationActivity.this, new RequestCallback() {

            private ProgressDialog progressDialog = null;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching IFSC details...");
                progressDialog.show();

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null
                        && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A non-null result is assumed to be a non-empty list. An empty list makes get(0)
                // throw.
                if (object != null) {
                    ArrayList<ModelIFSCData> ifscData = (ArrayList<ModelIFSCData>) object;
                    // Only transcode 9059 counts as success. Any other response is dropped
                    // silently.
                    if (!TextUtils.isEmpty("" + ifscData.get(0).getTranscode())
                            && ifscData.get(0).getTranscode() == 9059) {
                        //Save the ifsc data
                        DatabaseUtils.insertOrUpdateBankIFSCDetails(FarmerBankModificationActivity.this, ifscData);

                        //set the data for selected IFSC to its fields
                        setdataForSelectedIFSC();

                    }
                }

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errMsg) {
                //Reset the socket and fetch the data again through the route
                if (errorCode == 915
                        || errorCode == -9999) {

                    NetworkUtils.resetBusinessSocket();

                    executeRouteProcessForFetchIFSCData();

                } else if (errorCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                performFetchIFSCDetails();
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed)
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errMsg)) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errMsg).show();
                }
            }


        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, edtIFSCNo.getText().toString());
    }

    /**
     * The lookup task is built here but not executed here. It is handed to RouteTask together with
     * the IFSC code. This path shows no progress dialog.
     */
    private void executeRouteProcessForFetchIFSCData() {
        FetchIFSCDataTask task = new FetchIFSCDataTask(FarmerBankModificationActivity.this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

                if (object != null) {
                    ArrayList<ModelIFSCData> ifscData = (ArrayList<ModelIFSCData>) object;
                    if (!TextUtils.isEmpty("" + ifscData.get(0).getTranscode())
                            && ifscData.get(0).getTranscode() == 9059) {
                        //Save the ifsc data
                        DatabaseUtils.insertOrUpdateBankIFSCDetails(FarmerBankModificationActivity.this, ifscData);

                        //set the data for selected IFSC to its fields
                        setdataForSelectedIFSC();

                    }
                }
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            // Unlike the direct path, there is no 915 or -9999 branch here. A socket failure after
            // routing therefore does not reroute again.
            @Override
            public void onError(int errorCode, String errMsg) {

                if (errorCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                performFetchIFSCDetails();
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed)
                                Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errMsg)) {
                    DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errMsg).show();
                }
            }
        });

        new RouteTask(FarmerBankModificationActivity.this, null,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, int max) {

                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        // A null errMsg makes trim() throw. The catch only prints it, so no dialog
                        // appears in that case.
                        try {
                            if (errorCode == 542) {
                                //Logout from the Application
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed)
                                            Utils.logoutFromApplication(FarmerBankModificationActivity.this);
                                    }
                                }).show();
                            } else if (!TextUtils.isEmpty(errMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, errMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, R.string.str_farm_reg_en_lbl_modify_bank_details, FarmerBankModificationActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(Object object) {

                    }

                }, task, edtIFSCNo.getText().toString()).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    //Fill bank name and branch from the stored data of the entered IFSC code.
    private void setdataForSelectedIFSC() {
        if (!TextUtils.isEmpty(edtIFSCNo.getText().toString())) {
            ModelIFSCData ifscData = DatabaseUtils.getIFSCData(FarmerBankModificationActivity.this, edtIFSCNo.getText().toString());
            if (ifscData != null) {
                // A single space keeps the field non-empty when stored data has no value. The
                // fields are then locked so the looked-up values stay as shown.
                edtBankName.setText(!TextUtils.isEmpty(ifscData.getBankName()) ? ifscData.getBankName() : " ");
                // The branch box is filled from the branch code, not a branch name.
                edtBranch.setText(!TextUtils.isEmpty(ifscData.getBranchCode()) ? ifscData.getBranchCode() : " ");
                edtBankName.setEnabled(false);
                edtBranch.setEnabled(false);
            } else {
                edtBankName.setText("");
                edtBranch.setText("");
                edtBankName.setEnabled(true);
                edtBranch.setEnabled(true);
            }
        }

    }

    /**
     * Image items are shown only when _bankDetails exists at inflation time. Upload stays hidden
     * in both cases.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_bank_reg, menu);
        menuItemImgages = menu.findItem(R.id.menu_farm_bank_reg_capture_image);
        menuItemNew = menu.findItem(R.id.menu_farm_bank_reg_capture_img_new);
        menuItemView = menu.findItem(R.id.menu_farm_bank_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_bank_reg_capture_img_upload);

        // The other handlers rely on this: the view action dereferences _bankDetails, and it is
        // reachable only when this branch showed it.
        if (_bankDetails != null) {
            menuItemImgages.setVisible(true);
            menuItemNew.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(false);
        } else {
            menuItemImgages.setVisible(false);
            menuItemNew.setVisible(false);
            menuItemView.setVisible(false);
            menuItemUpload.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handled items still fall through to super, and its return value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log("" + item.getItemId());
        switch (item.getItemId()) {
            case R.id.menu_farm_bank_reg_capture_img_new: {
                takeNewPhoto();
                break;
            }

            // Upload is still handled, though onCreateOptionsMenu never shows it.
            case R.id.menu_farm_bank_reg_capture_img_upload: {
                executeUploadImageTask();
                break;
            }

            case R.id.menu_farm_bank_reg_capture_img_view: {
                Intent intentViewImg = new Intent(FarmerBankModificationActivity.this, ViewFarmerImages.class);
                // ViewFarmerImages reads the keys "_ftacid" and "_imageType". "BD" selects this
                // image type.
                intentViewImg.putExtra("_ftacid", _bankDetails.getFarmerId());
                intentViewImg.putExtra("_imageType", "BD");
                startActivity(intentViewImg);
                break;
            }
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
