/*
 * Renders land-detail records as list rows that show survey number, area, land type and a status
 * label, with edit and delete buttons that call back into the hosting activity. The host is either
 * FarmerLandDetailsActivity or PendingFarmerLandDetailsActivity, and getView chooses the button
 * visibility rules and delete callback by testing mContext against those classes. Deletion goes
 * through a confirmation dialog before the activity's performDeleteLandDetail gets the record and
 * its position. Editing calls performEditFromDialog directly. Row views are recycled through a
 * ViewHolder tag.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerLandDetailsActivity;
import com.fenvivio.msp.pc.activities.PendingFarmerLandDetailsActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

public class FarmerLandDetailsListAdapter extends ArrayAdapter<ModelLandDetails> {


    private Context mContext;
    private ArrayList<ModelLandDetails> listData;

    public FarmerLandDetailsListAdapter(final Context pContext, final ArrayList<ModelLandDetails> pListData) {
        super(pContext, 0, pListData);
        this.mContext = pContext;
        this.listData = pListData;

    }

    @Override
    public ModelLandDetails getItem(int position) {
        // Reads from the list passed to the constructor; a position outside it throws instead of
        // returning null.
        if (listData != null)
            return listData.get(position);
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The record comes from listData, the same list handed to ArrayAdapter, so changes the
        // activity makes to that list show up in both.
        final ModelLandDetails ModelLandDetails = listData.get(position);
        AppPreferences appPrefs = null;
        appPrefs = new AppPreferences(mContext);
        // A new row inflates the layout and caches its views in a ViewHolder, while a recycled row
        // reuses the tag; that reuse is why every text, listener and visibility below is set on
        // each call.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_farmer_additional_info_land_details_list_item, null);
            holder.txtSurveyNo = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_txt_srvy_no);

            holder.txtLandAcre = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_txt_land_acr);
            holder.txtLandType = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_txt_land_type);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_txt_land_status);


            holder.btnDelete = (ImageButton) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_btn_delete);
            holder.btnEdit = (ImageButton) convertView.findViewById(R.id.layout_farmer_additional_info_land_details_list_item_btn_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtSurveyNo.setText(ModelLandDetails.getSurveyNo());
        // Area and land type are joined to an empty string to turn non-String values into text.
        holder.txtLandAcre.setText("" + ModelLandDetails.getArea());
        holder.txtLandType.setText("" + ModelLandDetails.getLandType());


        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }


        // A DecimalFilter set to 3 digits is attached as the area view's input filter, replaced on
        // every bind.
        DecimalFilter filter = new DecimalFilter();
        filter.setDigits(3);

        holder.txtLandAcre.setFilters(new InputFilter[]{filter});

        // Listeners are set again on each bind so a recycled row acts on the record and position
        // it now shows.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = position;
                DialogUtils.getConfirmationDialog(mContext, R.string.str_farmer_land_details_en_title,
                        "Are your sure want to delete this record.", "Delete", "Cancel", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                //Delete
                                if (isActionConfirmed) {
                                    // The delete callback goes to whichever of the two activity
                                    // types hosts the list; any other context type throws
                                    // ClassCastException in the else branch.
                                    if (mContext instanceof PendingFarmerLandDetailsActivity) {
                                        ((PendingFarmerLandDetailsActivity) mContext).performDeleteLandDetail(ModelLandDetails, pos);
                                    } else {
                                        ((FarmerLandDetailsActivity) mContext).performDeleteLandDetail(ModelLandDetails, pos);
                                    }
                                }
                            }
                        }).show();

            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit casts to FarmerLandDetailsActivity; the pending screen's rows carry the
                // pending flag, which hides Edit there (below).
                FarmerLandDetailsActivity actvity = (FarmerLandDetailsActivity) mContext;
                actvity.performEditFromDialog(ModelLandDetails, position);

            }
        });
        // On FarmerLandDetailsActivity, synced e-crop records hide both buttons, synced non-e-crop
        // normal land shows edit only, and other synced non-e-crop land shows both. Unsynced
        // records show both buttons for normal land and neither otherwise. All four flag
        // combinations set both buttons, so recycled rows keep no stale visibility.
        if (mContext instanceof FarmerLandDetailsActivity) {
            Logger.log("item.isE_crop() item.isE_crop_normal_land() " + position + " " + ModelLandDetails.getCommodity() + " "
                    + ModelLandDetails.getArea() + " " + ModelLandDetails.isE_crop() + " " + ModelLandDetails.isE_crop_normal_land());
            if (ModelLandDetails.isSynced()) {
                //Hide Delete
                if ((ModelLandDetails.isE_crop() && ModelLandDetails.isE_crop_normal_land())
                        || (ModelLandDetails.isE_crop() && !ModelLandDetails.isE_crop_normal_land())) {
                    holder.btnEdit.setVisibility(View.INVISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                } else if (!ModelLandDetails.isE_crop() && ModelLandDetails.isE_crop_normal_land()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                } else if (!ModelLandDetails.isE_crop() && !ModelLandDetails.isE_crop_normal_land()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                }

            } else {
                if (ModelLandDetails.isNormalLand()) {
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.btnEdit.setVisibility(View.INVISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                }
            }

        } else {

            // Other hosts: delete shows for e-crop normal land and is hidden for other e-crop
            // land. Non-e-crop records show delete, as the layout does.
            if (ModelLandDetails.isE_crop() && ModelLandDetails.isE_crop_normal_land()) {
                holder.btnDelete.setVisibility(View.VISIBLE);
            } else if (ModelLandDetails.isE_crop() && !ModelLandDetails.isE_crop_normal_land()) {
                holder.btnDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.btnDelete.setVisibility(View.VISIBLE);
            }


            // The pending flag is a string compared without regard to case, so "TRUE" also hides
            // edit.
            if (ModelLandDetails.getComeFromPendingScreeng().equalsIgnoreCase("true")) {
                holder.btnEdit.setVisibility(View.INVISIBLE);
            } else {
                holder.btnEdit.setVisibility(View.VISIBLE);
            }

        }
        // For synced records, COMPLETED shows when full registration is done, and otherwise
        // PENDING or COMPLETED follows the pending status. Unsynced records show SAVED whether or
        // not they were modified after a sync.
        if (ModelLandDetails.isSynced()) {
            if (ModelLandDetails.isCompleteRegDone()) {
                holder.txtStatus.setText("COMPLETED");
            } else {
                if (ModelLandDetails.getPendingStatus()) {
                    holder.txtStatus.setText("PENDING");
                } else {
                    holder.txtStatus.setText("COMPLETED");
                }
            }
        } else {
            if (ModelLandDetails.getIsSyncedAndModified()) {
                holder.txtStatus.setText("SAVED");
            } else {
                holder.txtStatus.setText("SAVED");
            }
        }

        return convertView;
    }


    /**
     * Caches a row's looked-up views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        public TextView txtSurveyNo;
        public TextView txtLandAcre;
        public TextView txtLandType;
        public TextView txtStatus;
        public ImageButton btnDelete;

        public ImageButton btnEdit;
    }


}
