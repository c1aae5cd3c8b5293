/*
 * Shows dispatch entries in a list, one row per ModelDispatchEntry, reusing rows through a
 * ViewHolder kept in the view tag. Each bind also reads the database: the destination name from
 * its code and dispatch type, and the delivery order quantity from the entry's RO number. Dispatch
 * dates are reformatted for display, and rows alternate between even and odd background selectors.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ViewDispatchListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor stores the caller's list reference, and getCount and getView read it
     * directly.
     */
    private ArrayList<ModelDispatchEntry> gateEntryItems;

    public ViewDispatchListAdapter(Context context, ArrayList<ModelDispatchEntry> objects) {
        mContext = context;
        this.gateEntryItems = objects;
    }

    @Override
    public int getCount() {
        return gateEntryItems.size();
    }

    @Override
    public ModelDispatchEntry getItem(int position) {
        return gateEntryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelDispatchEntry dispatchEntry = gateEntryItems.get(position);
        ViewHolder viewHolder;
        View view;
        // Six text views are looked up once per inflated row and kept in the holder, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.layout_view_dispatch_list_item, null);

            viewHolder.txtDispatchTo = view.findViewById(R.id.layout_view_dispatch_list_item_dispatch_to);
            viewHolder.txtVehNo = view.findViewById(R.id.layout_view_dispatch_list_item_veh_no);
            viewHolder.txtComm = view.findViewById(R.id.layout_view_dispatch_list_item_comm);
            viewHolder.txtDoQty = view.findViewById(R.id.layout_view_dispatch_list_item_do_qty);
            viewHolder.txtStatus = view.findViewById(R.id.layout_view_dispatch_list_item_status);
            viewHolder.txtDispatchedQty = view.findViewById(R.id.layout_view_dispatch_list_item_dispatch_qty);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The database lookup runs on every bind, but a non-empty name stored on the entry takes
        // its place.
        String destinationFromCode = DatabaseUtils.getDestinationNamefromCode(mContext,
                dispatchEntry.getDestinationCode(), dispatchEntry.getDispatchType());
        if (!TextUtils.isEmpty(dispatchEntry.getDestinationName())) {
            destinationFromCode = dispatchEntry.getDestinationName();
        }
        // A code of "D12" with name "Depot" shows "D12 - Depot"; with no name only "D12" is shown.
        if (destinationFromCode == null || TextUtils.isEmpty(destinationFromCode)) {
            viewHolder.txtDispatchTo.setText(dispatchEntry.getDestinationCode());
        } else {
            viewHolder.txtDispatchTo.setText(dispatchEntry.getDestinationCode() + " - " + destinationFromCode);
        }
        // Input uses a 12-hour hour field, and output keeps only day-month-year.
        DateFormat dbFormatDateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        DateFormat otherFormatDateTime = new SimpleDateFormat("dd-MM-yyyy");
        try {
            String dispatchDate = dispatchEntry.getDispatchDate();
            String formatedDate = otherFormatDateTime.format(dbFormatDateTime.parse(dispatchDate));
            viewHolder.txtVehNo.setText(dispatchEntry.getVehicleNumber() + "\n" + formatedDate);
        } catch (Exception e) {
            e.printStackTrace();
            // If the date is null or in another format, the raw date string is shown under the
            // vehicle number.
            viewHolder.txtVehNo.setText(dispatchEntry.getVehicleNumber() + "\n" + dispatchEntry.getDispatchDate());
        }

        viewHolder.txtComm.setText(dispatchEntry.getCommodity());
        try {
            // An empty RO number skips the database, and a missing delivery order leaves the
            // quantity blank; an exception leaves the text as it was.
            ModelDeliveryOrderHolder targetDO = TextUtils.isEmpty(dispatchEntry.getRoNumber()) ? null
                    : DatabaseUtils.getRODetailsfromDB(mContext, dispatchEntry.getRoNumber());
            viewHolder.txtDoQty.setText(targetDO == null ? "" : String.valueOf(targetDO.getDeliveryOrderQty()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.txtStatus.setText(dispatchEntry.getStatus());
        // Appending "" turns the quantity into text.
        viewHolder.txtDispatchedQty.setText(dispatchEntry.getDispatchedQty() + "");
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        return view;
    }

    private class ViewHolder {
        public TextView txtDispatchTo;
        public TextView txtVehNo;
        public TextView txtComm;
        public TextView txtDoQty;
        public TextView txtStatus;
        public TextView txtDispatchedQty;
    }
}
