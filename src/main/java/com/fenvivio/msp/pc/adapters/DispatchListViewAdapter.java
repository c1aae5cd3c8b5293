/*
 * Binds each row of the dispatch list to one entry of the static
 * LotwiseDispatchEntryActivity.lotsTobeDispatched list. That list also supplies the count and the
 * items, so the host activity and this adapter share one list. Each row shows lot number, quantity
 * and bags. Tapping any of those fields opens an edit dialog, and a confirmed edit replaces the
 * entry. The remove button is hidden in "mode_view"; otherwise, after confirmation, it deletes the
 * lot from the database and from the shared list. Every change is reported back through
 * setParameters, and the context must be a LotwiseDispatchEntryActivity because the callbacks cast
 * it to one.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.LotwiseDispatchDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class DispatchListViewAdapter extends BaseAdapter {

    /**
     * Used for inflation and dialogs, and cast to the host activity inside the row callbacks.
     */
    Context mContext;
    /**
     * The last edit dialog opened from any row. It is checked so that a tap does not open a second
     * dialog while one is still showing.
     */
    private AlertDialog editDialog = null;
    /**
     * Compared with "mode_view" ignoring case to decide whether the remove button is shown; it is
     * also passed on to the edit dialog.
     */
    private String mModeView = "";

    public DispatchListViewAdapter(Context p_context, ArrayList<ModelDispatchLot> lots, String mMode) {
        mContext = p_context;
        mModeView = mMode;
    }

    /**
     * Reads the shared activity list on every call, so changes made there appear once
     * notifyDataSetChanged runs.
     */
    public int getCount() {
        return LotwiseDispatchEntryActivity.lotsTobeDispatched.size();
    }

    public Object getItem(int position) {
        return LotwiseDispatchEntryActivity.lotsTobeDispatched.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View l_RowView;
        // Reuses the recycled row when one is given, otherwise inflates the row layout.
        if (view == null) {
            LayoutInflater l_Inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            l_RowView = l_Inflater.inflate(R.layout.layout_dispatch_row_item, null);
        } else {
            l_RowView = view;
        }

        EditText et_lot_No = l_RowView.findViewById(R.id.edt_lot_no);
        EditText et_quantity_TobeDispatched = l_RowView.findViewById(R.id.edt_quantity_to_be_dispatch1);
        EditText et_bag_To_be_dispatched = l_RowView.findViewById(R.id.edt_bags_to_be_dispatch1);
        ImageButton imgbtn_remove = l_RowView.findViewById(R.id.removeRejectRow);

        // The entry is captured here and used by every listener below, so each listener acts on
        // the object bound when this row was built.
        ModelDispatchLot modelLotWiseDispatch = LotwiseDispatchEntryActivity.lotsTobeDispatched.get(position);

        // A null field leaves the view's current text as it is.
        if (modelLotWiseDispatch.getLot_no() != null) {
            et_lot_No.setText(modelLotWiseDispatch.getLot_no());
        }

        if (modelLotWiseDispatch.getQuantity_to_be_dispatch() != null) {
            et_quantity_TobeDispatched.setText(modelLotWiseDispatch.getQuantity_to_be_dispatch());
        }
        if (modelLotWiseDispatch.getBags_to_be_dispatch() != null) {
            et_bag_To_be_dispatched.setText(modelLotWiseDispatch.getBags_to_be_dispatch());
        }
        // The comparison ignores case, so "MODE_VIEW" also hides the button.
        if (mModeView.equalsIgnoreCase("mode_view")) {
            imgbtn_remove.setVisibility(View.GONE);
        } else {
            imgbtn_remove.setVisibility(View.VISIBLE);
        }

        imgbtn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.getConfirmationDialog(mContext, "Are you sure you want to delete?", "Yes", "No",
                        new AlertDialogListener() {
                            public void onConfirmed(boolean f_isActionConfirmed) {
                                if (f_isActionConfirmed) {
                                    try {
                                        // The index is looked up by object rather than taken from
                                        // position, because earlier removals shift entries. If the
                                        // object is no longer in the list, indexOf returns -1 and
                                        // remove(-1) throws into the catch below.
                                        int lotIndex = LotwiseDispatchEntryActivity.lotsTobeDispatched.indexOf(modelLotWiseDispatch);

                                        // The database row is deleted first, keyed by lot number,
                                        // dispatch id and pack type. If this call throws, the
                                        // in-memory list is left unchanged.
                                        DatabaseUtils.deleteLotDetailForLotwiseDispatch(mContext, modelLotWiseDispatch.getLot_no(),
                                                modelLotWiseDispatch.getDispatchId(), modelLotWiseDispatch.getPack_type());

                                        // After removal, the activity is told of the delete, the
                                        // list view height is recomputed for the new row count and
                                        // the adapter refreshes. The lot refetch after the try
                                        // block runs whether or not these steps succeed.
                                        LotwiseDispatchEntryActivity.lotsTobeDispatched.remove(lotIndex);
                                        ((LotwiseDispatchEntryActivity) mContext).setParameters(LotwiseDispatchEntryActivity.lotsTobeDispatched, "delete");
                                        Utils.setListViewHeightBasedOnItems(LotwiseDispatchEntryActivity.dispatchListView);
                                        ((LotwiseDispatchEntryActivity) mContext).dispatchListViewAdapter.notifyDataSetChanged();

                                        // Commodity and season spinners are enabled only when no
                                        // lots remain, and disabled otherwise.
                                        if (LotwiseDispatchEntryActivity.lotsTobeDispatched.size() == 0) {
                                            ((LotwiseDispatchEntryActivity) mContext).setCommoditySeasonSpinnersEnabled(true);
                                        } else {
                                            ((LotwiseDispatchEntryActivity) mContext).setCommoditySeasonSpinnersEnabled(false);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((LotwiseDispatchEntryActivity) mContext).executeFetchLotsTask();


                                }
                            }
                        }).show();


            }

        });

        et_lot_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (modelLotWiseDispatch != null) {
                    // A new dialog opens only if none has been created yet or the last one has
                    // closed.
                    if (editDialog == null || (editDialog != null && editDialog.isShowing() == false)) {
                        try {
                            // A separate list holding the current entries is passed to the dialog.
                            // The shared list is written only in onConfirmed.
                            ArrayList<ModelDispatchLot> mModelList = new ArrayList<ModelDispatchLot>();
                            mModelList.addAll(LotwiseDispatchEntryActivity.lotsTobeDispatched);

                            editDialog = DialogUtils.dialoglotwiseDispatch(modelLotWiseDispatch, position, mModeView,
                                    mContext, new LotwiseDispatchDialogListener() {
                                        public void onConfirmed(boolean f_isActionConfirmed, ModelDispatchLot obj, int position) {
                                            if (f_isActionConfirmed) {
                                                try {
                                                    // Here position is the value handed back by the
                                                    // dialog, which shadows the row's own position. The
                                                    // entry at that index is replaced with the edited
                                                    // object, and the activity is told with "add".
                                                    LotwiseDispatchEntryActivity.lotsTobeDispatched.set(position, obj);
                                                    DispatchListViewAdapter.this.notifyDataSetChanged();
                                                    ((LotwiseDispatchEntryActivity) mContext).setParameters(LotwiseDispatchEntryActivity.lotsTobeDispatched, "add");
                                                } catch (Exception e) {
                                                    // Failures while storing the edit are logged and
                                                    // leave the list as it was up to the failing step.
                                                    Logger.log(e);
                                                }
                                            }
                                        }
                                    }, mModelList, modelLotWiseDispatch.getCommodity(), modelLotWiseDispatch.getSeason_id(), mModelList);
                        } catch (ParseException e) {
                            // If building the dialog throws a parse error, nothing is shown and
                            // editDialog keeps its previous value.
                            e.printStackTrace();
                            return;
                        }
                        editDialog.show();
                    }
                }

            }

        });
        // Same edit flow as the lot number field, started from the quantity field.
        et_quantity_TobeDispatched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelLotWiseDispatch != null) {
                    if (editDialog == null || (editDialog != null && editDialog.isShowing() == false)) {
                        try {
                            ArrayList<ModelDispatchLot> mModelList = new ArrayList<ModelDispatchLot>();
                            mModelList.addAll(LotwiseDispatchEntryActivity.lotsTobeDispatched);
                            editDialog = DialogUtils.dialoglotwiseDispatch(modelLotWiseDispatch, position, mModeView,
                                    mContext, new LotwiseDispatchDialogListener() {
                                        public void onConfirmed(boolean f_isActionConfirmed, ModelDispatchLot obj, int position) {
                                            if (f_isActionConfirmed) {
                                                try {
                                                    LotwiseDispatchEntryActivity.lotsTobeDispatched.set(position, obj);
                                                    DispatchListViewAdapter.this.notifyDataSetChanged();
                                                    ((LotwiseDispatchEntryActivity) mContext).setParameters(LotwiseDispatchEntryActivity.lotsTobeDispatched, "add");
                                                } catch (Exception e) {
                                                    Logger.log(e);
                                                }
                                            }
                                        }
                                    }, mModelList, modelLotWiseDispatch.getCommodity(), modelLotWiseDispatch.getSeason_id(), mModelList);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        editDialog.show();
                    }
                }

            }
        });
        // Same edit flow again, started from the bags field.
        et_bag_To_be_dispatched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelLotWiseDispatch != null) {
                    if (editDialog == null || (editDialog != null && editDialog.isShowing() == false)) {
                        try {
                            ArrayList<ModelDispatchLot> mModelList = new ArrayList<ModelDispatchLot>();
                            mModelList.addAll(LotwiseDispatchEntryActivity.lotsTobeDispatched);
                            editDialog = DialogUtils.dialoglotwiseDispatch(modelLotWiseDispatch, position, mModeView,
                                    mContext, new LotwiseDispatchDialogListener() {
                                        public void onConfirmed(boolean f_isActionConfirmed, ModelDispatchLot obj, int position) {
                                            if (f_isActionConfirmed) {
                                                try {
                                                    LotwiseDispatchEntryActivity.lotsTobeDispatched.set(position, obj);
                                                    DispatchListViewAdapter.this.notifyDataSetChanged();
                                                    ((LotwiseDispatchEntryActivity) mContext).setParameters(LotwiseDispatchEntryActivity.lotsTobeDispatched, "add");
                                                } catch (Exception e) {
                                                    Logger.log(e);
                                                }
                                            }
                                        }
                                    }, mModelList, modelLotWiseDispatch.getCommodity(), modelLotWiseDispatch.getSeason_id(), mModelList);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        editDialog.show();
                    }
                }

            }
        });


        // The returned row carries fresh listeners bound to this position each time getView runs.
        return l_RowView;
    }
}
