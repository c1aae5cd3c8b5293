/*
 * Lists stored QR records with alternating row backgrounds and, on the AddQRCodeDataActivity
 * screen, lets the user delete a record. getView reuses rows through a ViewHolder held in the view
 * tag and sets each row's texts. It also wires a delete button whose confirmation removes the
 * record from the database and from listData, refreshes the list, then passes the shortened list
 * to the activity's handleUI.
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
import com.fenvivio.msp.pc.activities.AddQRCodeDataActivity;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.List;

public class ViewQRDataAdapter extends ArrayAdapter<ModelQR> {

    private Context mContext;
    private List<ModelQR> listData;

    public ViewQRDataAdapter(Context context, List<ModelQR> objects) {
        // Resource id 0 is passed because getView inflates its own layout and does not use
        // ArrayAdapter's default row view.
        super(context, 0, objects);

        mContext = context;
        listData = objects;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final ModelQR item = listData.get(position);

        ViewHolder holder;


        if (v == null) {
            holder = new ViewHolder();

            v = LayoutInflater.from(mContext).inflate(R.layout.layout_view_qr_list_data, null);

            holder.txtSrNo = (TextView) v.findViewById(R.id.layout_view_qr_sr);
            holder.txtQR = (TextView) v.findViewById(R.id.layout_view_qr_qr);
            holder.txtLot = (TextView) v.findViewById(R.id.layout_view_qr_status);
            holder.txtRemark = (TextView) v.findViewById(R.id.layout_view_qr_remark);
            holder.btnDelete = (ImageButton) v.findViewById(R.id.layout_view_qr_delete);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Visibility is adjusted only on AddQRCodeDataActivity: a record not marked "N" for sync
        // hides the button, and an "N" record of type "R" hides it too; on other screens the
        // button keeps whatever visibility the layout or the recycled row already has.
        if (mContext instanceof AddQRCodeDataActivity) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            if (item.getIsSync().equalsIgnoreCase("N")) {
                if (item.getQrType().equalsIgnoreCase("R")) {
                    holder.btnDelete.setVisibility(View.GONE);
                } else if (item.getIsSync().equalsIgnoreCase("Y")) {
                    holder.btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                holder.btnDelete.setVisibility(View.GONE);
            }
        }

        holder.txtSrNo.setText(item.getSerialNo());
        // The serial number is filled in, but its view is hidden, so it is never shown.
        holder.txtSrNo.setVisibility(View.GONE);
        holder.txtQR.setText(item.getQrtxt());
        holder.txtRemark.setText(item.getRemark());
        holder.txtLot.setText(item.getLotRefNo());

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.getConfirmationDialog(mContext, R.string.str_farmer_land_details_en_title, "Are your sure want to delete this record.", "Delete", "Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean action) {

                        // The record is deleted by its QR text together with market, commodity and
                        // season; the row at the bound position is then dropped from memory, and
                        // the context is cast to AddQRCodeDataActivity for handleUI, so deleting
                        // assumes that screen.
                        if (action) {
                            DatabaseUtils.deleteParticularQRData(mContext, item.getQrtxt(),item.getMarket(),item.getCommodity(),item.getSeason());
                            listData.remove(position);
                            notifyDataSetChanged();

                            ((AddQRCodeDataActivity) mContext).handleUI(listData);
                        }
                    }
                }).show();
            }
        });

        // Even positions use the even selector and odd positions the odd one, so rows 0 and 2 look
        // alike while row 1 differs.
        if ((position % 2) == 0) {
            v.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            v.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return v;
    }

    private class ViewHolder {
        private TextView txtSrNo, txtQR, txtLot, txtRemark;
        private ImageButton btnDelete;
    }

}
