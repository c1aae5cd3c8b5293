/*
 * Shows one page of dispatch entries and opens the dispatch-entry screen for a tapped entry.
 * newInstance stores the list under "data"; onCreateView binds it to a ViewDispatchListAdapter and
 * installs the tap handler. On a tap the handler first notifies the host ViewDispatchActivity,
 * then fills in the entry's destination name from the database. It then either reports a missing
 * RO number or starts DispatchEntryActivity in edit or view mode with the entry attached.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchActivity;
import com.fenvivio.msp.pc.adapters.ViewDispatchListAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;

public class ViewDispatchPageFragment extends Fragment{

    /**
     * Entries read from the arguments; tap positions index this same list that the adapter shows.
     */
    private ArrayList<ModelDispatchEntry> viewDispatchList;
    private ViewDispatchListAdapter adapter;
    private ListView listView;

    public ViewDispatchPageFragment newInstance(ArrayList<ModelDispatchEntry> gLots){
        ViewDispatchPageFragment fragment = new ViewDispatchPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDispatchList = (ArrayList<ModelDispatchEntry>) getArguments().get("data");

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_view_dispatch_list, null);

        listView = (ListView) v.findViewById(R.id.layout_view_dispatch_list_view);

        adapter = new ViewDispatchListAdapter(getActivity(), viewDispatchList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               ((ViewDispatchActivity)getActivity()).setPagerSelectedIndex();

                // This is the object held in the list, so the destination name set below stays on
                // it even when no screen is opened.
                final ModelDispatchEntry obj = viewDispatchList.get(position);
                String str = "";
                    try {
                        str = DatabaseUtils.getDestinationNamefromCode(getActivity(), obj.getDestinationCode(), obj.getDispatchType());
                        obj.setDestinationName(str);
                    } catch (Exception ex) {
                        // Any exception from the lookup leaves a single space as the name, and the
                        // tap goes on.
                        obj.setDestinationName(" ");
                    }

               Intent intent = new Intent(getActivity(), DispatchEntryActivity.class);
               // An entry with no dispatch id only gets a dialog; nothing is started.
               if (TextUtils.isEmpty(obj.getDispatchId())) {
                   DialogUtils.getSimpleDialog(getActivity(), R.string.str_menu_screen_en_lbl_view_dispatches, "RO number not generated.").show();
               } else {
                   // Only saved dispatches can be edited
                   if (!TextUtils.isEmpty(obj.getStatus())) {
                       // Example: status "saved" or "Sav" gives mode_edit; any other status, or a
                       // null or empty one, gives mode_view.
                       if (obj.getStatus().equalsIgnoreCase("SAVED") || obj.getStatus().equalsIgnoreCase("SAV")) {
                           intent.putExtra("mode", "mode_edit");
                       } else {
                           intent.putExtra("mode", "mode_view");
                       }
                   } else
                       intent.putExtra("mode", "mode_view");

                   intent.putExtra("obj", obj);
                   // Started from the activity rather than the fragment, so request code 43744 and
                   // its result go to the host activity's onActivityResult.
                   getActivity().startActivityForResult(intent, 43744);
               }
            }
        });

        return v;
    }

}
