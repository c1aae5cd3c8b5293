/*
 * Shows delivery-order models as rows of commodity, season, requested quantity, a two-way status
 * and the created date. Row views are reused through a holder stored in the view tag, and rows
 * alternate between even and odd selectors by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

import java.util.ArrayList;

public class ReqListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ModelDeliveryOrderHolder> ROItem;

    public ReqListAdapter(Context context, ArrayList<ModelDeliveryOrderHolder> ROs) {
        mContext = context;
        // The list is held as given rather than copied, so getCount tracks its current size.
        ROItem = ROs;
    }

    @Override
    public int getCount() {
        return ROItem.size();
    }

    @Override
    public ModelDeliveryOrderHolder getItem(int i) {
        return ROItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0, so ids cannot distinguish them.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Fetched through getItem, so a position past the list's end throws here.
        ModelDeliveryOrderHolder item = getItem(i);
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(mContext);
            view = inflator.inflate(R.layout.layout_req_list_item, null);

            holder.txtCommodity = (TextView) view.findViewById(R.id.layout_ro_list_item_commodity);
            holder.txtSeasonId = (TextView) view.findViewById(R.id.layout_ro_list_item_season);
            holder.txtReqQty = (TextView) view.findViewById(R.id.layout_ro_list_item_req_qty);
            holder.txtStatus = (TextView) view.findViewById(R.id.layout_ro_list_item_status);
            holder.txtDispatchedQty = (TextView) view.findViewById(R.id.layout_ro_list_item_dispatched_qty);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtCommodity.setText(item.getCommodity());
        holder.txtSeasonId.setText(item.getSeasonID());
        // A requested quantity of -1 means none was given, and the cell is left blank.
        if (item.getRequestedQty() != -1)
            holder.txtReqQty.setText(item.getRequestedQty() + "");
        else
            holder.txtReqQty.setText("");

        // Any status other than ACKNOWLEDGED, ignoring case, shows as ISSUED; a null status throws
        // here.
        if (item.getStatus().equalsIgnoreCase("ACKNOWLEDGED"))
            holder.txtStatus.setText("ACKNOWLEDGED");
        else
            holder.txtStatus.setText("ISSUED");

        // The view found by the dispatched-quantity id shows the order's created date.
        holder.txtDispatchedQty.setText(item.getCreatedDate() + "");

        // Set selector based on item's position in the ListView
        if (i % 2 == 0)
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        else
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);

        return view;
    }

    private class ViewHolder {
        public TextView txtCommodity, txtSeasonId, txtReqQty, txtDispatchedQty, txtStatus;
    }
}
