/*
 * Shows land records in a RecyclerView in which each item is a folding cell with a title part
 * (farmer id, owner, survey number, area) and a content part with further details, including
 * district and taluka names resolved from their codes for the state code saved in preferences. A
 * checkbox per item writes its state into the record itself, so the selection lives in the list of
 * models. Unfolded cells are remembered by adapter position in a set and reapplied on every bind,
 * because holders are recycled across positions. Clicking either part of a cell toggles it, flips
 * the holder's flag and updates the set together.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.foldcell.FoldingCell;
import com.fenvivio.msp.pc.models.ModelLandDetails;

import java.util.HashSet;
import java.util.List;

public class ViewLandListAdapter extends RecyclerView.Adapter<ViewLandListAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the selection made with the checkboxes is written into these objects.
     */
    private List<ModelLandDetails> ModelLandDetailsList;
    private AppPreferences preferences;
    /**
     * Adapter positions whose cells are unfolded; it is keyed by position, not by record.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox_id1;
        private TextView item_farmer_id, item_owner_name, item_survey_no, edt_survery_no, item_area;
        private EditText edt_farmer_id, edt_owner_name, edt_area, edt_commodity, edt_district, edt_taluka, edt_khata_no1;
        private FoldingCell fc;
        private LinearLayout linear_cell_title, linear_cell_content;
        private CheckBox checkbox_id;
        /**
         * Whether this holder's cell is currently unfolded; it starts false and is compared with
         * the set on each bind.
         */
        private boolean unfolded;


        public MyViewHolder(View view) {
            super(view);
            fc = (FoldingCell) view.findViewById(R.id.folding_cell);
            checkbox_id1 = (CheckBox) view.findViewById(R.id.checkbox_id1);

            item_farmer_id = (TextView) view.findViewById(R.id.item_farmer_id);
            item_owner_name = (TextView) view.findViewById(R.id.item_owner_name);
            item_survey_no = (TextView) view.findViewById(R.id.item_survey_no);
            item_area = (TextView) view.findViewById(R.id.item_area);

            edt_farmer_id = (EditText) view.findViewById(R.id.edt_farmer_id);
            edt_owner_name = (EditText) view.findViewById(R.id.edt_owner_name);
            edt_survery_no = (TextView) view.findViewById(R.id.edt_survery_no);
            // Set once at creation; a TextView must be selected for marquee scrolling to run when
            // its layout uses that ellipsize mode.
            edt_survery_no.setSelected(true);
            edt_area = (EditText) view.findViewById(R.id.edt_area);
            edt_commodity = (EditText) view.findViewById(R.id.edt_commodity);
            edt_district = (EditText) view.findViewById(R.id.edt_district);
            edt_taluka = (EditText) view.findViewById(R.id.edt_taluka);
            edt_khata_no1 = (EditText) view.findViewById(R.id.edt_khata_no1);
            linear_cell_title = (LinearLayout) view.findViewById(R.id.linear_cell_title);
            linear_cell_content = (LinearLayout) view.findViewById(R.id.linear_cell_content);
        }
    }


    public ViewLandListAdapter(Context context, List<ModelLandDetails> ModelLandDetailsList) {
        this.ModelLandDetailsList = ModelLandDetailsList;
        this.mContext = context;
        // Supplies the state code that the district and taluka lookups need.
        this.preferences = new AppPreferences(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_land_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ModelLandDetails entry = ModelLandDetailsList.get(position);

        // Each value is written to both the title and the content view; an empty value writes ""
        // so a recycled holder does not show the previous record's text.
        if (!TextUtils.isEmpty(entry.getFarmerId())) {
            holder.item_farmer_id.setText(entry.getFarmerId());
            holder.edt_farmer_id.setText(entry.getFarmerId());
        } else {
            holder.item_farmer_id.setText("");
            holder.edt_farmer_id.setText("");
        }

        if (!TextUtils.isEmpty(entry.getOwnerName())) {
            holder.item_owner_name.setText(entry.getOwnerName());
            holder.edt_owner_name.setText(entry.getOwnerName());
        } else {
            holder.item_owner_name.setText("");
            holder.edt_owner_name.setText("");
        }


        if (!TextUtils.isEmpty(entry.getSurveyNo())) {
            holder.item_survey_no.setText(entry.getSurveyNo());
            holder.edt_survery_no.setText(entry.getSurveyNo());
        } else {
            holder.item_survey_no.setText("");
            holder.edt_survery_no.setText("");
        }


        if (!TextUtils.isEmpty(entry.getArea() + "")) {
            holder.item_area.setText(entry.getArea() + "");
            holder.edt_area.setText(entry.getArea() + "");
        }

        if (!TextUtils.isEmpty(entry.getCommodity())) {

            holder.edt_commodity.setText(entry.getCommodity());
        } else {
            holder.edt_commodity.setText("");
        }
        if (!TextUtils.isEmpty(entry.getDistrict())) {
            // The stored district code is turned into a name through DatabaseUtils, using the
            // state code from preferences.
            holder.edt_district.setText(DatabaseUtils.getDistrictNameFromDistrictCode(mContext, preferences.getStateCode(), entry.getDistrict()));
        } else {
            holder.edt_district.setText("");
        }

        if (!TextUtils.isEmpty(entry.getTaluka())) {

            // A taluka name needs the state, the district and the taluka code, so the entry's
            // district code is passed as well.
            holder.edt_taluka.setText(DatabaseUtils.getTalukaNameByCode(mContext, preferences.getStateCode(), entry.getDistrict(), entry.getTaluka()));
        } else {
            holder.edt_taluka.setText("");
        }


        if (!TextUtils.isEmpty(entry.getKhatano())) {

            holder.edt_khata_no1.setText(entry.getKhatano());
        } else {
            holder.edt_khata_no1.setText("");
        }


        // A recycled holder still carries the listener of its previous entry
        holder.checkbox_id1.setOnCheckedChangeListener(null);
        if (entry.getIsChecked()){
            holder.checkbox_id1.setChecked(true);
        }
        else {
            holder.checkbox_id1.setChecked(false);
        }

        // The new listener captures this bind's entry, so each tick updates the record now at this
        // position, and the ticked records can be read back from the list.
        holder.checkbox_id1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    entry.setIsChecked(true);
                }
                else {
                    entry.setIsChecked(false);
                }
            }
        });


        // A recycled holder may carry another position's fold state; for example, a holder
        // unfolded at position 3 and rebound to position 10, which is not in the set, is toggled
        // closed here, and nothing changes when the state already matches.
        boolean shouldBeUnfolded = unfoldedIndexes.contains(position);
        if (holder.unfolded != shouldBeUnfolded) {
            holder.fc.toggle(true);
            holder.unfolded = shouldBeUnfolded;
        }

        // Title and content clicks do the same three steps, toggling the cell, flipping the
        // holder's flag and recording the position, so the view, the flag and the set stay in
        // step.
        holder.linear_cell_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.fc.toggle(true);
                holder.unfolded = !holder.unfolded;
                registerToggle(position);

            }
        });
        holder.linear_cell_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.fc.toggle(true);
                holder.unfolded = !holder.unfolded;
                registerToggle(position);

            }
        });
    }

    /**
     * Flips the position's membership in the set: an unfolded position is removed and a folded one
     * added.
     */
    private void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    private void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    private void registerFold(int position) {
        unfoldedIndexes.remove(position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which must be non-null.
        return ModelLandDetailsList.size();
    }

}
