/*
 * Lists land records, one row each with owner, survey number, khata number and total acreage, and
 * turns a tap on a row into navigation. The tap starts LandDetailMspActivity with the row's record
 * and the shared fetch details as extras, then finishes the hosting activity. For that reason the
 * context given to the constructor must be an Activity.
 */
package com.fenvivio.msp.pc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LandDetailMspActivity;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import java.util.List;

public class ViewMultipleLandDetailsMsp extends ArrayAdapter<ModelLandDetails> {
    private List<ModelLandDetails> listData;
    private Context mContext;
    private ModelFetchLandDetails modelFetchLandDetails;

    public ViewMultipleLandDetailsMsp(Context context, List<ModelLandDetails> objects, ModelFetchLandDetails fetchLandDetails) {
        // Resource id 0 is passed because getView inflates its own layout and never asks the
        // superclass for a view; the superclass still uses the list to count rows.
        super(context, 0, objects);
        mContext = context;
        listData = objects;
        modelFetchLandDetails = fetchLandDetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ModelLandDetails item = listData.get(position);
        View view = convertView;
        // Only a missing convertView triggers inflation and the four lookups; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_view_multiple_land_details, null);
            holder.txtOwner = (TextView) view.findViewById(R.id.layout_multiple_owner);
            holder.txtSurvey = (TextView) view.findViewById(R.id.layout_multiple_survey);
            holder.txtKhata = (TextView) view.findViewById(R.id.layout_multiple_khata);
            holder.txtTotalLand = (TextView) view.findViewById(R.id.layout_multiple_total_land);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtOwner.setText(item.getOwnerName());
        holder.txtSurvey.setText(item.getSurveyNo());
        holder.txtKhata.setText(item.getKhatano());
        holder.txtTotalLand.setText(item.getTotal_acre());

        // The listener is replaced on every bind, so a recycled row opens the record it now shows
        // rather than the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LandDetailMspActivity.class);
                // Extra M1 carries the tapped record and F1 the fetch details given to the
                // constructor, so both model types must be Parcelable or Serializable for
                // putExtra.
                intent.putExtra("M1", item);
                intent.putExtra("F1", modelFetchLandDetails);
                // After starting the detail screen the host is finished, so back does not return
                // to this list; the cast throws ClassCastException if the adapter was built with a
                // non-Activity context.
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        });

        // Even and odd positions get different selectors, set on every bind because recycled views
        // may come from a row of the other parity.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return view;
    }

    private class ViewHolder {
        private TextView txtOwner, txtSurvey, txtKhata, txtTotalLand;
    }
}
