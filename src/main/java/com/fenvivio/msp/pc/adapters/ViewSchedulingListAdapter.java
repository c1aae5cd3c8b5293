/*
 * Fills a plain list of farmer scheduling records, one row each, showing the farmer id and name
 * with the scheduled centre code, date and status. Inflated rows are reused through a ViewHolder
 * stored in the view tag, and rows are striped by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;

import java.util.ArrayList;

public class ViewSchedulingListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ModelFarmerScheduling> listtems;

    public ViewSchedulingListAdapter(Context context, ArrayList<ModelFarmerScheduling> objects) {
        mContext = context;
        listtems = objects;
    }

    @Override
    public int getCount() {
        return listtems.size();
    }

    @Override
    public ModelFarmerScheduling getItem(int i) {
        return listtems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart and callers must go by position.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final ModelFarmerScheduling item = listtems.get(position);

        // A non-null convertView carries the ViewHolder set when it was first inflated, so only
        // new rows pay for the findViewById lookups.
        ViewHolder holder = null;

        if (v == null) {
            holder = new ViewHolder();

            v = LayoutInflater.from(mContext).inflate(R.layout.layout_view_scheduling_list_item, null);

            holder.txtFarmerTacId = (TextView) v.findViewById(R.id.layout_view_scheduling_list_item_farmer_tac_id);
            holder.txtFarmerName = (TextView) v.findViewById(R.id.layout_view_scheduling_list_item_farmer_name);
            holder.txtSCenterCode = (TextView) v.findViewById(R.id.layout_view_scheduling_list_item_scheduled_center_code);
            holder.txtSDate = (TextView) v.findViewById(R.id.layout_view_scheduling_list_item_scheduled_date);
            holder.txtSStatus = (TextView) v.findViewById(R.id.layout_view_scheduling_list_item_scheduled_status);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Every field is rewritten on each call, because a recycled row still shows the previous
        // record's values until they are replaced.
        holder.txtFarmerTacId.setText(item.getFarmerTacId());
        holder.txtFarmerName.setText(item.getFarmerName());
        holder.txtSCenterCode.setText(item.getScheduledCenterCode());
        holder.txtSDate.setText(item.getScheduledDate());
        holder.txtSStatus.setText(item.getScheduleStatus());

        // Even positions get the even selector and odd positions the odd one, which gives
        // alternating row backgrounds.
        if ((position % 2) == 0) {
            v.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            v.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return v;
    }

    private class ViewHolder {
        public TextView txtFarmerTacId, txtFarmerName, txtSCenterCode, txtSDate, txtSStatus;
    }
}
