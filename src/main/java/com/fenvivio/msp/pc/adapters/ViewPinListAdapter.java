/*
 * Shows a list of pin survey entries as folding cards and lets the user carry one entry forward
 * into the land-detail screen. onBindViewHolder fills each card from a ModelPinDataForMsp row.
 * Both proceed buttons follow the same path: a network check, a YES/NO dialog, then
 * getAddedPinDetailsinBean writes the row's pins and owner into the shared ModelFetchLandDetails,
 * which is sent in an Intent before the hosting Activity finishes. Fold state lives in two places
 * that must agree: the unfoldedIndexes set of adapter positions, which survives view recycling,
 * and each holder's unfolded flag, which follows the cell on screen.
 */
package com.fenvivio.msp.pc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LandDetailMspActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.foldcell.FoldingCell;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelPinDataForMsp;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.HashSet;
import java.util.List;

public class ViewPinListAdapter extends RecyclerView.Adapter<ViewPinListAdapter.MyViewHolder> {

    private List<ModelPinDataForMsp> modelPinDataForMspList;
    private Context mContext;
    private AppPreferences preferences;
    /**
     * Land details passed in by the caller; every confirmed proceed writes a row's pin values into
     * this same object before sending it on.
     */
    private ModelFetchLandDetails modelFetchLandDetails;
    /**
     * Adapter positions whose cells the user has unfolded; binding reads it to restore a recycled
     * cell's fold state, and registerToggle is its only writer.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    /**
     * The context is later cast to Activity when a proceed is confirmed, so it must be the hosting
     * Activity and not an application context.
     */
    public ViewPinListAdapter(Context context, ModelFetchLandDetails modesl, List<ModelPinDataForMsp> modelPinDataForMspList) {
        this.modelPinDataForMspList = modelPinDataForMspList;
        this.modelFetchLandDetails = modesl;
        this.mContext = context;
        preferences = new AppPreferences(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating against parent with attachToRoot false applies the layout's params and leaves
        // attaching the view to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_pin_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each of the nine pin fields shows "-" when null or empty, since TextUtils.isEmpty covers
        // both, and its text otherwise; a row with pin "12" and pin1 null shows "12" and "-".
        final ModelPinDataForMsp entry = modelPinDataForMspList.get(position);
        if (TextUtils.isEmpty(entry.getPin())) {
            holder.edt_pin.setText("-");
        } else
            holder.edt_pin.setText(entry.getPin());

        if (TextUtils.isEmpty(entry.getPin1())) {
            holder.edt_pin1.setText("-");
        } else
            holder.edt_pin1.setText(entry.getPin1());

        if (TextUtils.isEmpty(entry.getPin2())) {
            holder.edt_pin2.setText("-");
        } else
            holder.edt_pin2.setText(entry.getPin2());
        if (TextUtils.isEmpty(entry.getPin3())) {
            holder.edt_pin3.setText("-");
        } else
            holder.edt_pin3.setText(entry.getPin3());

        if (TextUtils.isEmpty(entry.getPin4())) {
            holder.edt_pin4.setText("-");
        } else
            holder.edt_pin4.setText(entry.getPin4());
        if (TextUtils.isEmpty(entry.getPin5())) {
            holder.edt_pin5.setText("-");
        } else
            holder.edt_pin5.setText(entry.getPin5());
        if (TextUtils.isEmpty(entry.getPin6())) {
            holder.edt_pin6.setText("-");
        } else
            holder.edt_pin6.setText(entry.getPin6());
        if (TextUtils.isEmpty(entry.getPin7())) {
            holder.edt_pin7.setText("-");
        } else
            holder.edt_pin7.setText(entry.getPin7());
        if (TextUtils.isEmpty(entry.getPin8())) {
            holder.edt_pin8.setText("-");
        } else
            holder.edt_pin8.setText(entry.getPin8());


        // The folded face repeats only the first three pins in plain text views, with the same "-"
        // rule as the edit fields above.
        if (TextUtils.isEmpty(entry.getPin())) {
            holder.item_pin.setText("-");
        } else
            holder.item_pin.setText(entry.getPin());

        if (TextUtils.isEmpty(entry.getPin1())) {
            holder.item_pin1.setText("-");
        } else
            holder.item_pin1.setText(entry.getPin1());

        if (TextUtils.isEmpty(entry.getPin2())) {
            holder.item_pin2.setText("-");
        } else
            holder.item_pin2.setText(entry.getPin2());

        // The folded face and the unfolded face each have a proceed button, and both do the same
        // thing, so the user can continue from either state.
        holder.btnProceedFolded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the click does nothing, and no dialog or message is
                // shown here.
                if (Utils.isNetworkAvailable(mContext)) {
                    DialogUtils.getConfirmationDialog(mContext, R.string.app_name, "Do you want to Continue with this Pin Survey Number", "YES", "NO", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean action) {
                            // Only YES proceeds: the entry captured for this row is merged into
                            // the shared land details, which travel under the "ModelFetchLand"
                            // extra, and finishing this Activity removes the pin list from the
                            // back stack.
                            if (action) {
                                Intent intent = new Intent(mContext, LandDetailMspActivity.class);
                                intent.putExtra("ModelFetchLand", getAddedPinDetailsinBean(modelFetchLandDetails, entry));
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }
                    }).show();
                }
            }
        });

        holder.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(mContext)) {
                    DialogUtils.getConfirmationDialog(mContext, R.string.app_name, "Do you want to Continue with this Pin Survey Number", "YES", "NO", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean action) {
                            if (action) {
                                Intent intent = new Intent(mContext, LandDetailMspActivity.class);
                                intent.putExtra("ModelFetchLand", getAddedPinDetailsinBean(modelFetchLandDetails, entry));
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }
                    }).show();
                }

            }
        });


        // A recycled holder keeps the fold state of the row it last showed, so the cell is toggled
        // only when that state differs from what unfoldedIndexes records for this position; a
        // holder unfolded for position 3 and rebound to a folded position 9 is toggled closed.
        boolean shouldBeUnfolded = unfoldedIndexes.contains(position);
        if (holder.unfolded != shouldBeUnfolded) {
            holder.fc.toggle(true);
            holder.unfolded = shouldBeUnfolded;
        }

        // Tapping either face flips the cell, the holder flag and the set entry together, which
        // keeps all three in step; position is the value captured at bind time.
        holder.linear_cell_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.fc.toggle(true);
                holder.unfolded = !holder.unfolded;
                registerToggle(position);
            }
        });

        holder.linear_cell_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.fc.toggle(true);
                holder.unfolded = !holder.unfolded;
                registerToggle(position);
            }
        });

    }

    /**
     * Flips membership: a position already in the set is removed and any other is added, so two
     * taps on the same row leave the set as it was.
     */
    private void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    private void registerFold(int position) {
        // HashSet has only remove(Object), so the int is boxed and the value itself is removed,
        // not an element at an index.
        unfoldedIndexes.remove(position);
    }

    private void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    @Override
    public int getItemCount() {
        return modelPinDataForMspList.size();
    }

    /**
     * Looks up every view of layout_pin_item once, when the holder is created; unfolded starts
     * false, and binding compares it with unfoldedIndexes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox_id1, checkbox_id;
        private EditText edt_pin3, edt_pin4, edt_pin5, edt_pin6, edt_pin7, edt_pin8, edt_pin, edt_pin1, edt_pin2;
        private TextView item_pin, item_pin1, item_pin2;
        private Button btnProceed, btnProceedFolded;

        private LinearLayout linear_cell_title, linear_cell_content;
        private FoldingCell fc;
        private boolean unfolded;

        public MyViewHolder(View view) {
            super(view);

            fc = (FoldingCell) view.findViewById(R.id.folding_cell);

            checkbox_id1 = (CheckBox) view.findViewById(R.id.checkbox_id1);

            item_pin = (TextView) view.findViewById(R.id.item_pin);
            item_pin1 = (TextView) view.findViewById(R.id.item_pin_1);
            item_pin2 = (TextView) view.findViewById(R.id.item_pin_2);
            edt_pin = (EditText) view.findViewById(R.id.edt_pin);
            edt_pin1 = (EditText) view.findViewById(R.id.edt_pin_1);
            edt_pin2 = (EditText) view.findViewById(R.id.edt_pin_2);

            edt_pin3 = (EditText) view.findViewById(R.id.edt_pin_3);
            edt_pin4 = (EditText) view.findViewById(R.id.edt_pin_4);
            edt_pin5 = (EditText) view.findViewById(R.id.edt_pin_5);
            edt_pin6 = (EditText) view.findViewById(R.id.edt_pin_6);
            edt_pin7 = (EditText) view.findViewById(R.id.edt_pin_7);
            edt_pin8 = (EditText) view.findViewById(R.id.edt_pin_8);
            btnProceed = (Button) view.findViewById(R.id.btn_proceed);
            btnProceedFolded = (Button) view.findViewById(R.id.btn_proceed_folded);

            linear_cell_title = (LinearLayout) view.findViewById(R.id.linear_cell_title);
            linear_cell_content = (LinearLayout) view.findViewById(R.id.linear_cell_content);
        }
    }

    // Copies the selected pin data into the given land details and returns them.
    private ModelFetchLandDetails getAddedPinDetailsinBean(ModelFetchLandDetails modelFetchLandDetails, ModelPinDataForMsp modelPinDataForMsp) {

        // The adapter's single instance is changed in place, so the caller's object also holds
        // these values, and each later confirmed row overwrites the previous row's pins and owner.
        modelFetchLandDetails.setPin(modelPinDataForMsp.getPin());
        modelFetchLandDetails.setPin1(modelPinDataForMsp.getPin1());
        modelFetchLandDetails.setPin2(modelPinDataForMsp.getPin2());
        modelFetchLandDetails.setPin3(modelPinDataForMsp.getPin3());
        modelFetchLandDetails.setPin4(modelPinDataForMsp.getPin4());
        modelFetchLandDetails.setPin5(modelPinDataForMsp.getPin5());
        modelFetchLandDetails.setPin6(modelPinDataForMsp.getPin6());
        modelFetchLandDetails.setPin7(modelPinDataForMsp.getPin7());
        modelFetchLandDetails.setPin8(modelPinDataForMsp.getPin8());
        modelFetchLandDetails.setOwnerName(modelPinDataForMsp.getOwner());

        return modelFetchLandDetails;
    }

}
