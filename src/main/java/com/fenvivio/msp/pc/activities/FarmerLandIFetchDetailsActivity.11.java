package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelUOM;
import com.fenvivio.msp.pc.tasks.FetchStateDistrict;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen for a farmer's land details: state, district, taluka, land area split by unit of measure,
 * and a profile image.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

	private AutoCompleteTextView edtState, edtDistrict, edtTaluka;
	private EditText edtLandArea;
	private ImageView ivProfileImg;
	private byte[] profileImgByteArray;
	private ImageButton btnSave;
	private FileManager fileManager;
	private TableRow tblUOM;

	private String id;
	private int mode;

	private AlertDialog alertDialog;

	private AppPreferences pref;

	ArrayList<String> farmerCategoryNameList = new ArrayList<>();
	ArrayList<ModelCategory> farmerCategoryList = new ArrayList<>();

	private String stateCode;
	private String districtCode;


	/**
	 * This function will be responsible to execute the process of district fetching from server
	 *
	 */
	protected void executeFetchDistrictRouteProcess(final ArrayList<String> params) {

		// The district fetch is handed to a RouteTask, which runs it with params. Errors from
		// either task are handled here.
		FetchStateDistrict task = new FetchStateDistrict(this, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {
				// Error -45632 offers a Retry button. Retrying resets the socket and only fetches
				// again when a network is available.
				if (errCode == -45632) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											executeFetchDistrict();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					// An empty message, or the literal text "null", is shown as a blank line
					// before the logout notice.
					String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						// A null errMsg throws here. The exception is caught and logged, and no
						// dialog is shown.
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		});

		RouteTask fetchRouteTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, String errMsg) {
				try {
					if (errCode == 542) {
						String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
						DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
								}
							}
						}).show();

					} else {

						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		}, task, params);

		// Route tasks run on the shared serial executor, so they queue behind any other serial
		// AsyncTask in the process.
		fetchRouteTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * This function will be responsible to execute the process of fetching taluka from server
	 *
	 */
	protected void executeFetchTaluka() {

		final ArrayList<String> params = new ArrayList<>();

		// The order is fixed: state code at index 0, then district code at index 1. Either one is
		// null if it was never set.
		params.add(0, this.stateCode);
		params.add(1, this.districtCode);

		FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {

				// The dialog is not cancelable and is dismissed only in onComplete.
				progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {

				// Errors 915 and -9999 reset the socket and retry through the route process
				// without showing the user anything.
				if ((errCode == 915 || errCode == -9999)) {

					NetworkUtils.resetBusinessSocket();

					// The retry reuses the same params list, so it asks for the same state and
					// district codes.
					executeFetchTalukaRouteProcess(params);
				} else if (errCode == -45632) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											executeFetchTaluka();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					String displayMsg = TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null") ? "" : errMsg;
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, displayMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {
				if (this.progressDialog != null && this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
			}
		});

		// The taluka fetch itself runs on the thread pool, in parallel with other tasks.
		fetchTalukaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	/**
	 * This function will be responsible to execute the process of taluka fetching from server
	 *
	 */
	protected void executeFetchTalukaRouteProcess(final ArrayList<String> params) {

		FetchTalukaTask task = new FetchTalukaTask(this, new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, final String errMsg) {
				if (errCode == -45632) {

					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
							R.string.str_farmer_land_details_en_title, errMsg, "Retry",
							new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if (isActionConfirmed) {

										NetworkUtils.resetBusinessSocket();

										if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

											// Retry restarts from executeFetchTaluka, which can
											// come back here again through its own 915 or -9999
											// handling.
											executeFetchTaluka();
										} else {

											DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
													R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
										}
									}
								}
							}).show();

				} else if (errCode == 542) {
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
						}
					}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception e) {
						Logger.log(e);
					}
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		});

		RouteTask fetchRouteTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int actionTypeID, int progress) {

			}

			@Override
			public void onError(int errCode, String errMsg) {
				try {
					if (errCode == 542) {
						DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
								}
							}
						}).show();

					} else {

						if (!TextUtils.isEmpty(errMsg.trim())) {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title, errMsg).show();
						} else {

							DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
									R.string.str_farmer_land_details_en_title,
									FarmerLandIFetchDetailsActivity.this.getResources().
											getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}

			@Override
			public void onComplete(Object results) {

			}
		}, task, params);

		fetchRouteTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	public void displayTaluka() {
		String state = edtState.getText().toString().trim();
		String district = edtDistrict.getText().toString().trim();
		ArrayList<ModelLocation> modelTalukaList = DatabaseUtils.getTalukaByStateAndDistrict(this, state, district);
		if (modelTalukaList.size() == 1) {
			// The adapter is cleared before setText so that filling in the only taluka does not
			// trigger a suggestion lookup.
			edtTaluka.setAdapter(null);
			edtTaluka.setText(modelTalukaList.get(0).getTalukaName());
		}
		if (modelTalukaList.size() >= 1) {
			// A threshold of 1 starts suggestions after a single typed character.
			TalukaAutoSuggestAdapter adapterTaluka = new TalukaAutoSuggestAdapter(this, modelTalukaList, null, null);
			adapterTaluka.notifyDataSetChanged();
			edtTaluka.setAdapter(adapterTaluka);
			edtTaluka.setThreshold(1);
			// The taluka field is disabled in every branch, so it is only filled in by code.
			edtTaluka.setEnabled(false);
		} else {
			TalukaAutoSuggestAdapter adapterTaluka = new TalukaAutoSuggestAdapter(this, modelTalukaList, edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
			adapterTaluka.notifyDataSetChanged();
			edtTaluka.setAdapter(adapterTaluka);
			edtTaluka.setThreshold(1);
			edtTaluka.setEnabled(false);

		}
	}


	@Override
	public void imageDownloadSuccess(ModelImageResponse regResponse) {
		try {
			// A bad Base64 string or a failed path check lands in the outer catch and is only
			// logged.
			byte[] decodedBytes = Base64.decode(regResponse.getImage(), Base64.DEFAULT);
			Bitmap decodeBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
			ivProfileImg.setImageBitmap(decodeBitmap);
			profileImgByteArray = decodedBytes;
			String imageFolderPath = fileManager.profileImagePath(this);
			File file = new File(imageFolderPath + regResponse.getFileName());
			// File names that resolve outside the profile image folder are not written. The
			// decoded image has already been shown and kept in profileImgByteArray at this point.
			if (!isInsideFolder(new File(imageFolderPath), file)) {
				Logger.log("Profile image name points outside the image folder: " + regResponse.getFileName());
				return;
			}
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				fos.write(decodedBytes);
				fos.close();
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
	 * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
	 * so a folder "/a/img" does not match "/a/img2/x.jpg".
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	/**
	 * Asks the user to turn on automatic date and time when AUTO_TIME is 0. If the setting cannot
	 * be read, autoTime stays 0 and the prompt is still shown.
	 */
	private void getFlag(Context context) {
		if (Build.VERSION.SDK_INT >= 17) {
			int autoTime = 0;
			try {
				autoTime = Settings.Global.getInt(context.getContentResolver(),
						Settings.Global.AUTO_TIME);
			} catch (Exception e) {
				// proceed to show dialog
			}
			if (autoTime == 0) {

				DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {
					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						if (isActionConfirmed) {
							Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
							// Request code 7878 identifies the return from the date settings
							// screen.
							startActivityForResult(intent, 7878);
							Date when = new Date(System.currentTimeMillis());
						} else {
							// Declining closes the activity.
							finish();
						}
					}
				}).show();


			}
		} else {
			// Below API 17 the value is read through Settings.System. A null result here would
			// throw.
			if (Settings.System.getString(context.getContentResolver(), Settings.Global.AUTO_TIME).contentEquals("0")) {
				getConfirmationDialog(context).show();
			}
		}
	}

	/**
	 * Builds a dialog that cannot be dismissed by tapping outside it. Cancel finishes the
	 * activity, and the dialog is also kept in alertDialog.
	 */
	private AlertDialog getConfirmationDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(context.getResources().getString(R.string.app_name));
		builder.setMessage("Please sync date/time");
		builder.setPositiveButton("Sync Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
				startActivityForResult(intent, 7878);
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				FarmerLandIFetchDetailsActivity.this.finish();
			}
		});

		alertDialog = builder.create();
		return alertDialog;
	}


	/**
	 * Builds one input row per unit of measure for the given state and district. Each row converts
	 * its value by that unit's conversion factor and writes the sum into edtLandArea.
	 */
	private void setLandInputFields(String state, String dist) {
		// A single filter instance is shared by the total field and every row.
		DecimalFilter filter = new DecimalFilter();
		filter.setDigits(4);
		edtLandArea.setFilters(new InputFilter[]{filter});
		final ArrayList<String> uomVals = new ArrayList<String>();
		ArrayList<ModelUOM> moduleUOM = DatabaseUtils.getUOMList(this, state,
				dist);
		// A null list hides the whole unit table. An empty list keeps the table visible but hides
		// the row layout.
		if (moduleUOM != null) {
			tblUOM.setVisibility(View.VISIBLE);
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_farmer_additional_info_UOM);
			layout.removeAllViews();
			layout.setVisibility(View.VISIBLE);
			if (moduleUOM != null && moduleUOM.size() > 0) {
				// The total is computed from the rows, so it cannot take focus for direct typing.
				edtLandArea.setFocusable(false);
				for (int i = 0; i < moduleUOM.size(); i++) {
					// Every row gets a "0" slot before any typing, so the add and remove in the
					// watcher always find the index.
					uomVals.add("0");
					final ModelUOM uom = moduleUOM.get(i);
					final double conversionFactor = DatabaseUtils
							.getUOMConversionFactorFromKey(this, uom.getUom());
					LayoutInflater landUOMInflater = LayoutInflater.from(this);
					View v = landUOMInflater.inflate(
							R.layout.layout_farmer_land_uom_dialog_view, null);

					// The id is the row's index into uomVals, so row i always writes to
					// uomVals[i].
					v.setId(i);

					final EditText _edtlandarea = (EditText) v
							.findViewById(R.id.layout_farmer_additional_info_edt_land_area);
					_edtlandarea.setFilters(new InputFilter[]{filter});
					TextView uomTxt = (TextView) v
							.findViewById(R.id.layout_farmer_additional_info_txt_land_uom);
					uomTxt.setText(uom.getUom());
					_edtlandarea.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {

						}

						@Override
						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

							// replace this row's converted value and refresh the total
							String temp = _edtlandarea.getText().toString();
							// The row index comes from the view id set when the row was created.
							// Changing that id would make the watcher overwrite another row's
							// slot.
							int position = v.getId();
							if (!TextUtils.isEmpty(temp)) {


								// While the text ends with ".", the row counts as 0. This also
								// keeps a lone "." from reaching parseDouble, which would throw.
								if (!temp.endsWith(".")) {

									double landArea = Double.parseDouble(_edtlandarea
											.getText().toString()) * conversionFactor;
									String res = "" + landArea;
									// Inserting at the row index and then removing the next item
									// replaces this row's slot, so the list keeps one item per
									// row. For example, "2.5" typed with a conversion factor of
									// 0.4 stores "1.0" at this row's index.
									uomVals.add(position, "" + res);
									uomVals.remove(position + 1);
								} else {
									uomVals.add(position, "" + (double) 0);
									uomVals.remove(position + 1);
								}

							} else {
								uomVals.add(position, "" + (double) 0);
								uomVals.remove(position + 1);
							}

							if (uomVals != null) {
								double totalLand = Utils.getUomTotal(uomVals);
								edtLandArea.setText(totalLand + "");
							}

						}
					});

					// Mode 9398 hides the save button. In every other mode the button stays
					// visible.
					if (mode == 9398) {

						_edtlandarea.setEnabled(false);
						btnSave.setVisibility(View.INVISIBLE);

					} else {


						_edtlandarea.setEnabled(false);
						btnSave.setVisibility(View.VISIBLE);
					}

					layout.addView(v);

				}

			} else {
				layout.setVisibility(View.GONE);
			}
			layout.invalidate();
		} else {
			tblUOM.setVisibility(View.GONE);
		}
	}

	/**
	 * The "-Select-" placeholder goes to index 0, so name i+1 matches farmerCategoryList entry i.
	 */
	private void loadFarmerCategory() {
		// farmerCategoryList is replaced on each call, but farmerCategoryNameList is not cleared,
		// so names are appended again each time.
		farmerCategoryList = DatabaseUtils.getFarmerCategory(this, pref.getInstanceID());
		for (int i = 0; i < farmerCategoryList.size(); i++) {
			farmerCategoryNameList.add(farmerCategoryList.get(i).getCategoryName());
		}
		farmerCategoryNameList.add(0, "-Select-");
	}

}
