/*
 * Lists registered farmers, each row showing first name, TAC id, mobile number and a status
 * fetched per row through DatabaseUtils. Counting and item access come from ArrayAdapter over the
 * same list passed to super, while getView inflates its own layout, reuses rows through a
 * tag-stored holder and stripes their backgrounds by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;

import java.util.ArrayList;

public class ViewFarmersListAdapter extends ArrayAdapter<ModelFarmerRegistration> {
    private ArrayList<ModelFarmerRegistration> listData;
    private Context mContext;

    public ViewFarmersListAdapter(Context context, ArrayList<ModelFarmerRegistration> listData) {
        // Resource id 0 is passed because getView always inflates its own layout, so
        // ArrayAdapter's built-in view creation is never used.
        super(context, 0, listData);
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reads from the same list instance that was given to super, so positions match the counts
        // ArrayAdapter reports.
        ModelFarmerRegistration item = listData.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_farmers_list_item,
                    null);

            holder.txtFirstName = (TextView) convertView.findViewById(R.id.layout_view_farmer_list_item_txt_fname);
            holder.txtTacId = (TextView) convertView.findViewById(R.id.layout_view_farmer_list_item_txt_reg_id);
            holder.txtMobNo = (TextView) convertView.findViewById(R.id.layout_view_farmer_list_item_txt_mob_no);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.layout_view_farmer_list_item_txt_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtFirstName.setText(item.getFirstName());
        // A null or empty TAC id shows a single space, so a recycled row never keeps the previous
        // farmer's id.
        if (!TextUtils.isEmpty(item.getFarmerTacId())){
            holder.txtTacId.setText(item.getFarmerTacId());
        }else {
            holder.txtTacId.setText(" ");
        }
        holder.txtMobNo.setText(item.getMobileNumber());
        // The status is looked up on every bind from the ID proof type and number plus the TAC id,
        // passing a space when the TAC id is empty.
        holder.txtStatus.setText(DatabaseUtils.getStatusForEachFarmer(mContext, item.getIdProofType(), item.getIdProofNumber(), !TextUtils.isEmpty(item.getFarmerTacId()) ? item.getFarmerTacId() : " "));

        // Even positions get the even selector and odd ones the odd selector, set on both branches
        // so recycled rows are restriped.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView txtFirstName, txtMobNo, txtTacId, txtStatus;
    }
}
