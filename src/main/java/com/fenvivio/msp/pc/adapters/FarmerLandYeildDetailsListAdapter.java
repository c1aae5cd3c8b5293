/*
 * Renders commodity yield-limit records as list rows with a status label and edit and delete
 * buttons, for a list hosted by FarmerLandLimitActivity. getView fills recycled rows through a
 * ViewHolder. Both buttons cast mContext to that activity and pass the record and its row
 * position, to performEditFromDialog directly or to performDeleteLandDetail after a confirmation
 * dialog. Any other host context throws ClassCastException when a button is clicked.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.FarmerLandLimitActivity;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

public class FarmerLandYeildDetailsListAdapter extends ArrayAdapter<ModelFarmerLandYieldLimit> {


    private Context mContext;
    private ArrayList<ModelFarmerLandYieldLimit> listData;

    public FarmerLandYeildDetailsListAdapter(final Context pContext, final ArrayList<ModelFarmerLandYieldLimit> pListData) {
        super(pContext, 0, pListData);
        this.mContext = pContext;
        this.listData = pListData;
    }

    @Override
    public ModelFarmerLandYieldLimit getItem(int position) {
        // Returns straight from the constructor's list; an out-of-range position throws.
        if (listData != null)
            return listData.get(position);
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final ModelFarmerLandYieldLimit ModelFarmerLandYieldLimit = listData.get(position);

        // Views are inflated and looked up only for a new row; a recycled row gets its ViewHolder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_farmer_additional_info_land_limit_details_list_item, null);

            holder.txtCommodity = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_com);
            holder.txtLandLimit = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_limit);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_land_status);

            holder.btnDelete = (ImageButton) convertView.findViewById(R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_delete);

            holder.btnEdit = (ImageButton) convertView.findViewById(R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_edit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtCommodity.setText(ModelFarmerLandYieldLimit.getCommodity());
        // The yield limit is joined to an empty string to turn it into text.
        holder.txtLandLimit.setText("" + ModelFarmerLandYieldLimit.getYieldLimit());
        // Synced records read COMPLETED and unsynced ones SAVED; one of the two is always set, so
        // a recycled row never keeps an old label.
        if(ModelFarmerLandYieldLimit.isSynced()){
            holder.txtStatus.setText("COMPLETED");
        }else{
            holder.txtStatus.setText("SAVED");
        }
        // Even positions get the even selector and odd ones the odd selector, reset on every bind.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        // Listeners are created again on each bind and capture this row's record and position, so
        // a recycled row acts on what it now shows.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getConfirmationDialog(mContext, R.string.str_farmer_yeild_details_en_title, "Are your sure want to delete this record.", "Delete", "Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        // Only a confirmed dialog reaches the activity; choosing Cancel does
                        // nothing.
                        if (isActionConfirmed) {
                            FarmerLandLimitActivity actvity = (FarmerLandLimitActivity) mContext;
                            actvity.performDeleteLandDetail(ModelFarmerLandYieldLimit, position);
                        }
                    }
                }).show();

            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FarmerLandLimitActivity actvity = (FarmerLandLimitActivity) mContext;
                actvity.performEditFromDialog(ModelFarmerLandYieldLimit, position);

            }
        });
        return convertView;
    }


    /**
     * Holds a row's looked-up views between binds.
     */
    private class ViewHolder {
        public TextView txtCommodity;
        public TextView txtLandLimit;
        public TextView txtStatus;

        public ImageButton btnDelete;

        public ImageButton btnEdit;
    }


}
