/*
 * Shows one page of main-menu tiles in a grid and turns a tap on a tile into an action chosen by
 * the tile's serial number. newInstance puts the tile list into a new fragment's arguments under
 * "data". onCreateView reads the list back, binds it to a MenuListAdapter on the grid and sends
 * each tap to processEventClick. Most serial numbers open a screen with an Intent; a few call back
 * into the host MenuActivity, finish the host or log out. The partial-dispatch flag and user role
 * from AppPreferences pick between alternative dispatch screens and gate the new-lot tile.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.BagTrackerActivity;
import com.fenvivio.msp.pc.activities.CenterReportActivity;
import com.fenvivio.msp.pc.activities.DailyInventorySummaryActivity;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.FarmerSchedulingActivity;
import com.fenvivio.msp.pc.activities.GalleryActivity;
import com.fenvivio.msp.pc.activities.GunnyBagDepositActivity;
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.activities.LotRejectionActivity;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.MenuActivity;
import com.fenvivio.msp.pc.activities.NewLotCollectionActivity;
import com.fenvivio.msp.pc.activities.ScannerView;
import com.fenvivio.msp.pc.activities.SettingsActivity;
import com.fenvivio.msp.pc.activities.SummaryReportActivity;
import com.fenvivio.msp.pc.activities.SupportActivity;
import com.fenvivio.msp.pc.activities.ViewBagReceiptsActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchActivity;
import com.fenvivio.msp.pc.activities.ViewDispatchSummaryActivity;
import com.fenvivio.msp.pc.activities.ViewDuplicateLotsActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerActivity;
import com.fenvivio.msp.pc.activities.ViewInventoryActivity;
import com.fenvivio.msp.pc.activities.ViewLotsActivity;
import com.fenvivio.msp.pc.activities.ViewLotwiseDispatchActivity;
import com.fenvivio.msp.pc.activities.ViewLotwiseDispatchSummaryActivity;
import com.fenvivio.msp.pc.activities.ViewNewLotListActivity;
import com.fenvivio.msp.pc.activities.ViewROActivity;
import com.fenvivio.msp.pc.activities.ViewRORequestActivity;
import com.fenvivio.msp.pc.activities.ViewRejectedLotsActivity;
import com.fenvivio.msp.pc.adapters.MenuListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.models.ModelMenu;
import com.fenvivio.msp.pc.qr.activities.BulkQRCodeGeneratorActivity;
import com.fenvivio.msp.pc.qr.activities.ScannedGunnyBagsInventoryActivity;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class MenuPageFragment extends Fragment{

    /**
     * Tile list read from the arguments in onCreateView; it is the adapter's data and also the
     * list that click positions are looked up in.
     */
    private ArrayList<ModelMenu> menuItems;
    private MenuListAdapter adapter;
    private GridView gridView;

    /**
     * Both fields are assigned in newInstance on the instance it is called on, not on the fragment
     * it returns; processEventClick builds its own preferences before reading them.
     */
    private AppPreferences preferences;
    private Context mContext;

    /**
     * Called on an existing instance, it returns a separate new fragment. The list goes into that
     * fragment's arguments, which the framework keeps and hands back when it re-creates the
     * fragment. The bundle can only be saved if every ModelMenu in the list is Serializable.
     */
    public MenuPageFragment newInstance(Context context, ArrayList<ModelMenu> gLots){
        mContext = context;
        preferences = new AppPreferences(context);
        MenuPageFragment fragment = new MenuPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must have been set through newInstance; without them getArguments() returns
        // null and this line throws. The cast is unchecked, so a "data" value holding other
        // element types fails later, when an element is read as a ModelMenu.
        menuItems = (ArrayList<ModelMenu>) getArguments().get("data");

        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container here; the container applies its own when it attaches the returned view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_menu_grid_list, null);

        gridView = (GridView) v.findViewById(R.id.layout_menu_grid_list_grid_view);
        adapter = new MenuListAdapter(getActivity(), menuItems);
        gridView.setColumnWidth(GridView.AUTO_FIT);
        // Columns widen to share out any spare horizontal space in the grid.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes menuItems, the same list the adapter shows, so the two
                // must stay the same list.
                processEventClick(menuItems.get(position));
            }
        });

        return v;
    }

    /**
     * Maps a tile's serial number to its action. A number with no case here does nothing, and each
     * case ends in break, so the order of the cases has no effect. Screens are started through
     * this fragment, which passes the request to its host activity.
     */
    private void processEventClick(ModelMenu menuObject){

        // Rebuilt from the attached activity on every click, so the partial-dispatch and role
        // checks below read through the host's context.
        preferences = new AppPreferences(getActivity());

        switch (menuObject.getSerialNumber()){

            // Cases 19 and 20 cast the host to MenuActivity, so the fragment must sit in a
            // MenuActivity; under any other host these taps throw ClassCastException.
            case 19: //Download master data
                ((MenuActivity)getActivity()).processMasterDatadownload();
                break;

            case 20: //Download transactions
                ((MenuActivity)getActivity()).executeDownloadTrans();
                break;

            case 22: //Settings
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                // Started through the fragment, so the result is addressed to this fragment with
                // request code 8345 rather than to the host's own requests.
                startActivityForResult(settingsIntent, 8345);
                break;

            case 24: //Exit
                // Finishes only the host activity; screens below it in the task are left as they
                // are.
                getActivity().finish();
                break;

            case 25: //Logout
                Utils.logoutFromApplication(getActivity());
                break;

            case 11: //View Net Inventory
                Intent viewNetInventoryIntent = new Intent(getActivity(), ViewInventoryActivity.class);
                // With SINGLE_TOP, an instance of the target already at the top of the task is
                // reused through onNewIntent; otherwise a new one starts as usual. Cases 12, 15,
                // 16, 17, 18 and 22 start their screens without this flag.
                viewNetInventoryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewNetInventoryIntent);
                break;
            case 12: //View Bag Inventory
                startActivity(new Intent(getActivity(), BagTrackerActivity.class));
                break;
            case 17: //View Daily Summary Report
                Intent viewDailyInventoryIntent = new Intent(getActivity(), DailyInventorySummaryActivity.class);
                startActivity(viewDailyInventoryIntent);
                break;
            case 29: //View Summary Report
                Intent viewDailyInventoryIntent1 = new Intent(getActivity(), SummaryReportActivity.class);
                viewDailyInventoryIntent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewDailyInventoryIntent1);
                break;
            case 21: //View Center Report
                Intent centerReport = new Intent(getActivity(), CenterReportActivity.class);
                centerReport.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(centerReport);
                break;

            case 16: //View Dispatch Board
                Intent viewDispatchBoardIntent = null;

                // A true partial-dispatch preference selects the lot-wise screen. Cases 15 and 18
                // make the same choice, so the board, summary and create tiles all switch
                // together.
                if(preferences.getIsPartialDispatch()){
                    viewDispatchBoardIntent = new Intent(getActivity(), ViewLotwiseDispatchActivity.class);
                }
                else{
                    viewDispatchBoardIntent = new Intent(getActivity(), ViewDispatchActivity.class);
                }

                startActivity(viewDispatchBoardIntent);
                break;

            case 18: //View Dispatch Summary
                Intent viewDispatchSummaryBoardIntent = null;
                if(preferences.getIsPartialDispatch()){
                    viewDispatchSummaryBoardIntent = new Intent(getActivity(), ViewLotwiseDispatchSummaryActivity.class);
                }
                else{
                    viewDispatchSummaryBoardIntent = new Intent(getActivity(), ViewDispatchSummaryActivity.class);
                }
                startActivity(viewDispatchSummaryBoardIntent);
                break;

            case 4:  //Collect Lots
                Intent CHNoIntent = new Intent(getActivity(), LotCollectionActivity.class);
                // The "mode" extra set to "mode_new" is passed only by cases 4, 7, 9, 10 and 15.
                CHNoIntent.putExtra("mode", "mode_new");
                CHNoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(CHNoIntent);
                break;
            case 9:  //Collect New Lots, allowed only for these roles
                // The whole role string must equal one of these, ignoring case. For example
                // "sc,cy" passes, but "CY,SC" or "SC, CY" do not, because order and spaces are
                // compared exactly as written. The role is read again for each comparison.
                if (preferences.getUserRole().equalsIgnoreCase("SO")
                        || preferences.getUserRole().equalsIgnoreCase("SC")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CY")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CA")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CW")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CY,CW")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CY,CA")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CA,CW")
                        || preferences.getUserRole().equalsIgnoreCase("SC,CY,CA,CW") ) {
                    Intent CHNumberIntent = new Intent(getActivity(), NewLotCollectionActivity.class);
                    CHNumberIntent.putExtra("mode", "mode_new");
                    CHNumberIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(CHNumberIntent);
                }
                else
                {
                    // Any other role gets a dialog and no screen is opened.
                    DialogUtils.getSimpleDialog(getActivity(),R.string.app_name,"Role is incorrect!!!").show();
                }
                break;
            case 10:  //view New lots
                Intent viewNewlotsIntent = new Intent(getActivity(), ViewNewLotListActivity.class);
                viewNewlotsIntent.putExtra("mode", "mode_new");
                viewNewlotsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewNewlotsIntent);
                break;
            case 7:  //Reject Lots
                Intent lotCollectionIntent = new Intent(getActivity(), LotRejectionActivity.class);
                lotCollectionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                lotCollectionIntent.putExtra("mode", "mode_new");
                startActivity(lotCollectionIntent);
                break;

            case 8: //View Rejected lots
                Intent rejectionIntent = new Intent(getActivity(), ViewRejectedLotsActivity.class);
                rejectionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(rejectionIntent);
                break;

            case 5: //View Collected Lots
                Intent viewLotsIntent = new Intent(getActivity(), ViewLotsActivity.class);
                viewLotsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewLotsIntent);
                break;

            case 6: //View Duplicate Lots
                Intent viewDuplicateLotsIntent = new Intent(getActivity(), ViewDuplicateLotsActivity.class);
                viewDuplicateLotsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewDuplicateLotsIntent);
                break;

            case 3: //View Farmers
                Intent viewFarmersIntent = new Intent(getActivity(), ViewFarmerActivity.class);
                viewFarmersIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewFarmersIntent);
                break;

            case 2: //Collect Farmer Details
                Intent farmerEntryIntent = new Intent(getActivity(), FarmerRegistrationActivity.class);
                farmerEntryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(farmerEntryIntent);
                break;

            case 1:
                //View Bag Receipts
                Intent viewGateEntryIntent = new Intent(getActivity(), ViewBagReceiptsActivity.class);
                viewGateEntryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewGateEntryIntent);
                break;

            case 23: //Help
                Intent intent = new Intent(getActivity(), SupportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            case 15: //Create RO
                Intent createDispatchEntryIntent = null;
                if(preferences.getIsPartialDispatch()){
                    createDispatchEntryIntent = new Intent(getActivity(), LotwiseDispatchEntryActivity.class);
                }
                else {
                    createDispatchEntryIntent = new Intent(getActivity(), DispatchEntryActivity.class);
                }
                // Whichever entry screen was chosen above gets the same mode extra, so both start
                // as a new entry.
                createDispatchEntryIntent.putExtra("mode", "mode_new");
                startActivity(createDispatchEntryIntent);
                break;
            case 13: //View Requests
                Intent viewRequestIntent = new Intent(getActivity(), ViewRORequestActivity.class);
                viewRequestIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewRequestIntent);
                break;
            case 14: //View RO List
                Intent viewROIntent = new Intent(getActivity(), ViewROActivity.class);
                viewROIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(viewROIntent);
                break;

            case 26: //Farmer Appointment
                Intent farmerScheduledIntent = new Intent(getActivity(), FarmerSchedulingActivity.class);
                farmerScheduledIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(farmerScheduledIntent);
                break;
            case 27://gunny deposit
                Intent gunnyBgDepositIntent = new Intent(getActivity(), GunnyBagDepositActivity.class);
                gunnyBgDepositIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gunnyBgDepositIntent);
                break;
            case 28: //Gallery
                Intent galleryIntent = new Intent(getActivity(), GalleryActivity.class);
                galleryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(galleryIntent);
                break;
            // Cases 30 to 32 open the scanner and QR screens with the same single-top flag and no
            // extras.
            case 30:
                Intent scanIntent = new Intent(getActivity(), ScannerView.class);
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(scanIntent);
                break;

            case 31:
                Intent addQRCodesIntent = new Intent(getActivity(), BulkQRCodeGeneratorActivity.class);
                addQRCodesIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(addQRCodesIntent);
                break;
            case 32:
                Intent scannedGunnyBagsIntent = new Intent(getActivity(), ScannedGunnyBagsInventoryActivity.class);
                scannedGunnyBagsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(scannedGunnyBagsIntent);
                break;
        }
    }

}
