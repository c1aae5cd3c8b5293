/*
 * Shows lots as an expandable list: each group row is one header lot, and its child rows are an
 * action row followed by the lots recorded as duplicates of it. The constructor maps each header
 * to its duplicate list and picks the dialog strings for the saved language; the getters and view
 * builders then read only that list and map. When a header is approved or rejected, a confirmation
 * dialog runs, an AsyncTask request goes out, and on failure the request is either retried, passed
 * to a RouteTask, or reported in a dialog. Every outcome ends in a dialog, closes the activity, or
 * reloads the host activity's data, so mContext must be a ViewDuplicateLotsActivity.
 */
package com.fenvivio.msp.pc.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DuplicateLotEntry;
import com.fenvivio.msp.pc.activities.ViewDuplicateLotsActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.tasks.ApproveDuplicateLotTask;
import com.fenvivio.msp.pc.tasks.RejectDuplicateLotTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Adapter to manage custom listing for Duplicate lots Organised according to
 * parent items and detail items at parent level
 */
public class DuplicateLotsListAdapter extends BaseExpandableListAdapter {

    /**
     * Dialog texts resolved once by setupDataLanguageSpecific during construction, so a change of
     * language after the adapter is built is not reflected until a new adapter is created;
     * str_retry labels the retry button of the incorrect-response dialogs and
     * str_submitted_successfully the success dialog after approve or reject.
     */
    private String str_do_you_want_to_approve;
    private String str_do_you_want_to_reject;
    private String str_cancel;
    private String str_continue;
    private String str_please_wait;
    private String str_retry;
    private String str_submitted_successfully;

    /**
     * Used to inflate layouts, read resources and show dialogs, and also cast to
     * ViewDuplicateLotsActivity (start child activities, refreshAdapter) and to AppCompatActivity
     * (finish on invalid version), so it must be an instance of the activity class that satisfies
     * both casts or those paths throw ClassCastException.
     */
    private Context mContext;

    /**
     * Group rows in display order: group position n shows the nth element, and the same element is
     * the key for its children in _listDuplicateLots and the item sent to the approve and reject
     * tasks.
     */
    private ArrayList<ModelDuplicateLot> _listHeader;
    /**
     * Children of each header, keyed by the header object itself, so lookups depend on
     * ModelDuplicateLot's equals and hashCode; two headers that compare equal share one slot, and
     * the one put later in the constructor loop wins.
     */
    private HashMap<ModelDuplicateLot, ArrayList<ModelDuplicateLot>> _listDuplicateLots;

    /**
     * Constructor of Class
     *
     * @param context
     *            Calling Activity Instance
     * @param entriesList
     *            List of parent item
     */
    public DuplicateLotsListAdapter(final Context context,
                                    final ArrayList<ModelDuplicateLot> entriesList) {
        // The list reference is kept as given, not copied, so later changes the caller makes to
        // entriesList change the groups shown after notifyDataSetChanged, but not the children map
        // built below, which this constructor fills only once.
        mContext = context;
        _listHeader = entriesList;
        _listDuplicateLots = new HashMap<ModelDuplicateLot, ArrayList<ModelDuplicateLot>>();

        // Creating Iterator to process duplicate lot entries
        Iterator<ModelDuplicateLot> itr = entriesList.iterator();

        // Iterating through entries
        while (itr.hasNext()) {
            // A null entriesList makes the iterator call above throw, so the null guards in the
            // group methods are reached only if _listHeader is later changed to null.
            ModelDuplicateLot dlEntry = itr.next();
            // A header with no duplicate list still gets an empty list, so getChildrenCount can
            // always call size() and returns 1, leaving the header with just its action row.
            if (dlEntry.getModelDuplcateLots() != null) {
                _listDuplicateLots.put(dlEntry, dlEntry.getModelDuplcateLots());
            } else {
                _listDuplicateLots.put(dlEntry,
                        new ArrayList<>());
            }
        }

        // Runs after the map is built and reads the language code from AppPreferences; the strings
        // must be set before any row is clicked, since the approve, reject and progress dialogs
        // read these fields directly.
        setupDataLanguageSpecific(new AppPreferences(mContext).getLanguage());
    }

    /**
     * Method to Setup Data language specific
     *
     * @param selLangCode
     *            Language selection Code
     *            <ul>
     *            <li>1 = English
     *            <li>2 = Marathi
     *            </ul>
     *
     */
    private void setupDataLanguageSpecific(final int selLangCode) {
        // -1 takes the English strings in the else branch below; a code that matches neither
        // KEY_ENGLISH nor KEY_MARATHI enters this branch but assigns nothing, leaving every str_
        // field null.
        if (selLangCode != -1) {
            // The English and Marathi branches set the same seven fields from resource ids that
            // differ only by the _en or _mar suffix, so adding a language means adding a branch
            // that sets all seven.
            if (selLangCode == Constants.Language.KEY_ENGLISH) {
                str_do_you_want_to_approve = mContext.getResources().getString(
                        R.string.str_do_you_want_to_approve_en);
                str_do_you_want_to_reject = mContext.getResources().getString(
                        R.string.str_do_you_want_to_reject_en);
                str_cancel = mContext.getResources().getString(
                        R.string.str_cancel_en);
                str_continue = mContext.getResources().getString(
                        R.string.str_continue_en);
                str_please_wait = mContext.getResources().getString(R.string.str_please_wait_en);
                str_retry = mContext.getResources().getString(R.string.str_retry_en);
                str_submitted_successfully = mContext.getResources().
                        getString(R.string.str_submitted_successfully_en);
            } else if (selLangCode == Constants.Language.KEY_MARATHI) {
                str_do_you_want_to_approve = mContext.getResources().getString(
                        R.string.str_do_you_want_to_approve_mar);
                str_do_you_want_to_reject = mContext.getResources().getString(
                        R.string.str_do_you_want_to_reject_mar);
                str_cancel = mContext.getResources().getString(
                        R.string.str_cancel_mar);
                str_continue = mContext.getResources().getString(
                        R.string.str_continue_mar);
                str_please_wait = mContext.getResources().getString(R.string.str_please_wait_mar);
                str_retry = mContext.getResources().getString(R.string.str_retry_mar);
                str_submitted_successfully = mContext.getResources().
                        getString(R.string.str_submitted_successfully_mar);
            }
        } else {
            // Code -1 gives the same English strings as KEY_ENGLISH, so a missing language choice
            // still yields usable dialog text.
            str_do_you_want_to_approve = mContext.getResources().getString(
                    R.string.str_do_you_want_to_approve_en);
            str_do_you_want_to_reject = mContext.getResources().getString(
                    R.string.str_do_you_want_to_reject_en);
            str_cancel = mContext.getResources().getString(
                    R.string.str_cancel_en);
            str_continue = mContext.getResources().getString(
                    R.string.str_continue_en);
            str_please_wait = mContext.getResources().getString(R.string.str_please_wait_en);
            str_retry = mContext.getResources().getString(R.string.str_retry_en);
            str_submitted_successfully = mContext.getResources().getString(R.string.str_submitted_successfully_en);
        }
    }

    @Override
    public int getGroupCount() {
        // A null header list shows an empty list instead of throwing; otherwise one group row per
        // header entry.
        if (_listHeader == null) {
            return 0;
        }
        return this._listHeader.size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Both fields must be null for the early return, and the constructor always sets the map,
        // so in practice the count comes from the line below.
        if (_listHeader == null && _listDuplicateLots == null) {
            return 0;
        }
        // The extra 1 is the action row with the approve and reject buttons, always at child
        // position 0; a header with 3 duplicates gives 3 + 1 = 4 rows, with positions 1 to 3
        // showing duplicates 0 to 2.
        return this._listDuplicateLots.get(_listHeader.get(groupPosition))
                .size() + 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        if (_listHeader == null) {
            return null;
        }
        // Returns the header itself, the same object used as the map key and passed to the tasks.
        return _listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Indexes the duplicate list with childPosition as given, without the action-row offset,
        // so callers with a row position pass childPosition - 1, as getChildView does.
        if (_listHeader == null && _listDuplicateLots == null) {
            return 0;
        }
        // Position 1 on a header with no duplicates would call get(0) on an empty list and throw
        // IndexOutOfBoundsException, but getChildView does not reach that case because such a
        // header has only its action row at position 0.
        return this._listDuplicateLots.get(_listHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Ids are just positions, so they only identify a row until the list changes; a group's id
        // is its index in _listHeader.
        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids stable although they come from positions, so the expanded state the list
        // view keeps by id follows positions, not lot objects, across a refresh.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        // A new holder is built on each call and never stored as a tag, so the view lookups below
        // run on every bind, whether or not convertView was recycled.
        ViewHolder viewHolder = new ViewHolder();
        // Inflated with no parent, so the list view later supplies default layout parameters; a
        // recycled group view keeps its layout and is simply rebound below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.layout_duplicate_lots_parent_item, null);
        }

        // Always true after the inflate above; the binding and listener are redone for each call,
        // so a recycled view never keeps the previous group's text or click target.
        if (convertView != null) {
            // initialize widgets
            viewHolder.txtpLotRefNo = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_lot_ref_no);
            viewHolder.txtpComm = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_commodity);
            viewHolder.txtpFrId = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_fr_id);
            viewHolder.txtpFrName = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_fr_name);
            viewHolder.txtpDate = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_date);
            viewHolder.txtpStatus = (TextView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_status);
            viewHolder.btnpExpand = (ImageView) convertView
                    .findViewById(R.id.layout_duplicate_lots_parent_btn_expand);

            // update views here
            ModelDuplicateLot dlEntry = _listHeader.get(groupPosition);
            // Header rows show the lot's modified date, while duplicate rows below show the create
            // date, so the two date columns do not report the same field.
            viewHolder.txtpLotRefNo.setText(dlEntry.getLotId());
            viewHolder.txtpComm.setText(dlEntry.getCommodity());
            viewHolder.txtpFrId.setText(dlEntry.getFarmerRegID());
            viewHolder.txtpFrName.setText(dlEntry.getFarmerName());
            viewHolder.txtpDate.setText(dlEntry.getModifiedDate());
            viewHolder.txtpStatus.setText(dlEntry.getStatus());
            // The selected state drives the expand icon's state-based drawable, so the icon
            // matches the flag the list passes for this group.
            if (isExpanded) {
                viewHolder.btnpExpand.setSelected(true);
            } else {
                viewHolder.btnpExpand.setSelected(false);
            }

            // Assign event listeners
            viewHolder.btnpExpand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // isExpanded is captured when the view is bound, so the toggle is only correct
                    // because the list rebinds the group after each change; expandGroup with true
                    // animates the opening. parent must be the ExpandableListView or the cast
                    // throws.
                    if (isExpanded) {
                        ((ExpandableListView) parent).collapseGroup(groupPosition);
                    } else {
                        ((ExpandableListView) parent).expandGroup(groupPosition, true);
                    }
                    // Forces a rebind so the next click reads the new expanded flag and the icon's
                    // selected state is updated.
                    notifyDataSetChanged();
                }
            });

            // Change background colour as per even or odd list setting
            if ((groupPosition % 2) == 0) {
                // Alternates backgrounds by group index: group 0 and 2 get the even selector,
                // group 3 the odd selector, and the drawable is reset on every bind because a
                // recycled view may carry the other one.
                convertView
                        .setBackgroundResource(R.drawable.app_list_item_even_selector);
            } else {
                convertView
                        .setBackgroundResource(R.drawable.app_list_item_odd_selector);
            }
        }

        // return view
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {
        // The child type methods at the end of the class keep position 0 and later positions in
        // separate recycling pools, so a recycled convertView always has the layout this position
        // needs and its tag holds a holder made for that layout.
        ViewHolder viewHolder;

        // Inflate layout
        if (convertView == null) {
            // Position 0 gets the action layout with the buttons; other positions get the detail
            // layout. Inflating with the parent and false uses its layout parameters without
            // attaching the view.
            if (childPosition == 0) {
                // Holder creation
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.layout_duplicate_lots_action, parent, false);
                // A fresh holder is empty; its fields are filled by the findViewById calls further
                // down, which run on every bind, not only on creation.
                viewHolder = new ViewHolder();
            } else {
                // Holder creation
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.layout_duplicate_lots_child_item, parent, false);
                viewHolder = new ViewHolder();
            }
        }else{
            // Reuses the holder stored as the tag on an earlier bind; the following statement
            // stores it again, which is how a newly inflated view gets its tag.
            viewHolder =(ViewHolder) convertView.getTag();
        }
        // Saving view holder
        convertView.setTag(viewHolder);

        // Find views
        if (convertView != null) {
            // Processing request for parent item
            if (childPosition == 0) {
                // Any exception while finding or wiring the buttons is printed and swallowed, so a
                // missing view id leaves the row without working buttons instead of crashing the
                // list.
                try {
                    // The three ids belong to the action layout, which only row 0 inflates;
                    // looking them up on a detail row would give null.
                    viewHolder.btnEdit = (Button) convertView
                            .findViewById(R.id.layout_duplicate_lots_parent_btn_edit);
                    viewHolder.btnApprove = (Button) convertView
                            .findViewById(R.id.layout_duplicate_lots_parent_btn_approve);
                    viewHolder.btnReject = (Button) convertView
                            .findViewById(R.id.layout_duplicate_lots_parent_btn_reject);

                    // Hide edit button
                    viewHolder.btnEdit.setVisibility(View.INVISIBLE);

                    // assign click listeners
                    viewHolder.btnEdit
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    Intent intent = new Intent(mContext,
                                            DuplicateLotEntry.class);
                                    intent.putExtra("mode", "mode_edit");
                                    intent.putExtra("obj", (Serializable) _listHeader
                                            .get(groupPosition));
                                    ((ViewDuplicateLotsActivity) mContext)
                                            .startActivityForResult(intent, 4855);
                                }

                            });

                    // The approve and reject listeners are rebound on each bind, capturing
                    // groupPosition, so a recycled action row always acts on the header it
                    // currently shows.
                    viewHolder.btnApprove
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    // The title is always the English resource id, while the
                                    // message and button labels use the language-specific strings
                                    // chosen in the constructor.
                                    DialogUtils
                                            .getConfirmationDialog(
                                                    mContext,
                                                    R.string.str_view_duplicate_lots_en_title,
                                                    str_do_you_want_to_approve,
                                                    str_continue, str_cancel,
                                                    new AlertDialogListener() {

                                                        @Override
                                                        public void onConfirmed(
                                                                boolean isActionConfirmed) {
                                                            // A declined confirmation does nothing, with no
                                                            // request and no refresh.
                                                            if (isActionConfirmed) {
                                                                // Network availability is checked only after
                                                                // confirmation, so a connection lost while the
                                                                // dialog is open is still caught before the request
                                                                // starts.
                                                                if (Utils
                                                                        .isNetworkAvailable(mContext)) {
                                                                    executeSendApproveLotCollectionProcess(_listHeader
                                                                            .get(groupPosition));
                                                                } else {
                                                                    DialogUtils
                                                                            .getSimpleDialog(
                                                                                    mContext,
                                                                                    R.string.str_view_duplicate_lots_en_title,
                                                                                    R.string.app_err_network_unavailable)
                                                                            .show();
                                                                }
                                                            }
                                                        }
                                                    }).show();
                                }

                            });

                    // Mirrors the approve listener in every step except the message text and the
                    // method called, which is executeSendRejectLotCollectionProcess.
                    viewHolder.btnReject
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    DialogUtils
                                            .getConfirmationDialog(
                                                    mContext,
                                                    R.string.str_view_duplicate_lots_en_title,
                                                    str_do_you_want_to_reject,
                                                    str_continue, str_cancel,
                                                    new AlertDialogListener() {

                                                        @Override
                                                        public void onConfirmed(
                                                                boolean isActionConfirmed) {
                                                            if (isActionConfirmed) {
                                                                // send
                                                                // request
                                                                if (Utils
                                                                        .isNetworkAvailable(mContext)) {
                                                                    // The header is read from _listHeader when the
                                                                    // dialog is confirmed, not when the button was
                                                                    // bound, so it reflects the list at that moment.
                                                                    executeSendRejectLotCollectionProcess(_listHeader
                                                                            .get(groupPosition));
                                                                } else {
                                                                    DialogUtils
                                                                            .getSimpleDialog(
                                                                                    mContext,
                                                                                    R.string.str_view_duplicate_lots_en_title,
                                                                                    R.string.app_err_network_unavailable)
                                                                            .show();
                                                                }
                                                            }
                                                        }
                                                    }).show();
                                }

                            });
                } catch (Exception e) {
                    // Errors while wiring the action row are only printed; the row still gets its
                    // background and is returned.
                    e.printStackTrace();
                }
            } else {
                // processing request for detail items
                try {
                    // Subtracting one skips the action row: child position 1 reads duplicate index
                    // 0 and position 4 reads index 3.
                    ModelDuplicateLot dlEntry = (ModelDuplicateLot) getChild(
                            groupPosition, childPosition - 1);
                    // The child ids, including the capitalised Layout_duplicate_lots_child_status,
                    // must match the detail layout exactly; a mismatch gives null and the setText
                    // calls throw into the catch below.
                    viewHolder.txtLotRefNo = (TextView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_lot_ref_no);
                    viewHolder.txtComm = (TextView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_commodity);
                    viewHolder.txtFrId = (TextView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_fr_id);
                    viewHolder.txtFrName = (TextView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_fr_name);
                    viewHolder.txtDate = (TextView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_date);
                    viewHolder.txtStatus = (TextView) convertView
                            .findViewById(R.id.Layout_duplicate_lots_child_status);
                    viewHolder.btnDetails = (ImageView) convertView
                            .findViewById(R.id.layout_duplicate_lots_child_btn_details);

                    // udpate child item views
                    viewHolder.txtLotRefNo.setText(dlEntry.getLotId());
                    viewHolder.txtComm.setText(dlEntry.getCommodity());
                    viewHolder.txtFrId.setText(dlEntry.getFarmerRegID());
                    viewHolder.txtFrName.setText(dlEntry.getFarmerName());
                    // Detail rows show the duplicate's create date, while header rows use the
                    // modified date.
                    viewHolder.txtDate.setText(dlEntry.getCreateDate());
                    viewHolder.txtStatus.setText(dlEntry.getStatus());

                    // asssign click listener for detail button
                    viewHolder.btnDetails
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    // Opens DuplicateLotEntry with mode "mode_view" and the tapped
                                    // duplicate under "obj", re-read through getChild when
                                    // clicked; the result returns to ViewDuplicateLotsActivity
                                    // with request code 4855, the same code the edit listener
                                    // uses.
                                    Intent intent = new Intent(mContext,
                                            DuplicateLotEntry.class);
                                    intent.putExtra("mode", "mode_view");
                                    intent.putExtra(
                                            "obj",
                                            (ModelDuplicateLot) getChild(
                                                    groupPosition,
                                                    childPosition - 1));
                                    ((ViewDuplicateLotsActivity) mContext)
                                            .startActivityForResult(intent,
                                                    4855);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Change background colour as per even or odd list setting
            if ((childPosition % 2) == 0) {
                // Child shading alternates by child position, counting the action row: position 0
                // is even, so the first duplicate at position 1 gets the odd selector.
                convertView
                        .setBackgroundResource(R.drawable.app_list_item_even_selector);
            } else {
                convertView
                        .setBackgroundResource(R.drawable.app_list_item_odd_selector);
            }
        }
        // return view
        return convertView;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition,
                                     final int childPosition) {
        // Rows do not respond to selection; actions happen only through the buttons and the
        // details icon inside them.
        return false;
    }

    /**
     * Method to execute approve process through server
     *
     * @param entryItem
     *            Entry Object for approve process
     */
    protected void executeSendApproveLotCollectionProcess(
            final ModelDuplicateLot entryItem) {
        // The callback is passed to the constructor and the item to executeOnExecutor below; each
        // call builds a new task and a new callback, so a retry never reuses a finished AsyncTask,
        // which can only be executed once.
        ApproveDuplicateLotTask sdlpTask = new ApproveDuplicateLotTask(
                new RequestCallback() {
                    // Created when the anonymous callback is constructed, on the thread that calls
                    // this method, which is the UI thread for button clicks and dialog callbacks;
                    // each request attempt owns its own dialog.
                    ProgressDialog progressDialog = new ProgressDialog(mContext);

                    @Override
                    public void onStart() {
                        // Not cancelable, so the user cannot dismiss it with back or an outside
                        // tap; only the dismiss in onComplete closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(str_please_wait);
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {
                    }

                    // Dispatch on the error code: INVALID_VERSION shows the message and then
                    // finishes the activity through handleInvalidVersionProcess;
                    // USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN resets the business socket and
                    // retries the approval through executeRouteForApproveProcess;
                    // INCORRECT_RESPONSE offers a retry; any other code shows the message and then
                    // reloads the list.
                    @Override
                    public void onError(final int errorCode,
                                         final String errorMessage) {
                        // The invalid-version dialog finishes the activity whatever the user
                        // confirms, since the listener ignores isActionConfirmed.
                        if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage,
                                            new AlertDialogListener() {

                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    handleInvalidVersionProcess();
                                                }
                                            }).show();
                        } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                                || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // Resetting business socket
                            NetworkUtils.resetBusinessSocket();

                            // Send request for route process
                            executeRouteForApproveProcess(entryItem);
                        } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            // Retry dialog: confirming resets the socket and, if the network is
                            // up, starts a new direct attempt; declining, or finding no network,
                            // ends in refreshAdapter.
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage, str_retry,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    // Confirmation and network are checked again because
                                                    // time has passed since the original click; the
                                                    // socket is reset before the retry so the new
                                                    // attempt opens a fresh connection.
                                                    if (isActionConfirmed) {
                                                        // resetting sockets
                                                        NetworkUtils
                                                                .resetBusinessSocket();
                                                        // checking network
                                                        // availability
                                                        if (Utils
                                                                .isNetworkAvailable(mContext)) {
                                                            // Re-enters this method with the same entry,
                                                            // creating a new task and progress dialog; retries
                                                            // repeat for as long as the user keeps confirming
                                                            // and the error stays INCORRECT_RESPONSE.
                                                            executeSendApproveLotCollectionProcess(entryItem);
                                                        } else {
                                                            DialogUtils
                                                                    .getSimpleDialog(
                                                                            mContext,
                                                                            R.string.str_view_duplicate_lots_en_title,
                                                                            mContext.getResources()
                                                                                    .getString(R.string.app_err_network_unavailable),
                                                                            new AlertDialogListener() {
                                                                                @Override
                                                                                public void onConfirmed(
                                                                                        boolean isActionConfirmed) {
                                                                                    // Reloading
                                                                                    // data
                                                                                    // into
                                                                                    // lists
                                                                                    // and
                                                                                    // refreshing
                                                                                    // list
                                                                                    // views
                                                                                    refreshAdapter();
                                                                                }
                                                                            })
                                                                    .show();
                                                        }
                                                    } else {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }
                                            }).show();
                        } else {
                            // Showing error dialog
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    // Reloading data into
                                                    // lists and refreshing list
                                                    // views
                                                    refreshAdapter();
                                                }
                                            }).show();
                        }
                    }

                    @Override
                    public void onComplete(final Object result) {
                        // Dismisses only if the dialog is still showing, so a dialog already
                        // closed by the window going away is not dismissed twice.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (result != null) {
                            // Success requires the returned lot's trans code to equal
                            // TC_APPROVE_DUPLICATE_LOT_FOR_NAFED; then the success dialog is shown
                            // and the list is reloaded when it is closed. A non-null result with
                            // any other code shows nothing and does not reload; a null result
                            // reloads at once.
                            if (((ModelDuplicateLot) result).getTransCode() == Constants.TransCodes.TC_APPROVE_DUPLICATE_LOT_FOR_NAFED) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.str_view_duplicate_lots_en_title,
                                                str_submitted_successfully,
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }).show();
                            }
                        } else {
                            // Reloading data into lists and refreshing list
                            // views
                            refreshAdapter();
                        }
                    }
                }, mContext);
        // The thread pool executor lets this request run alongside other AsyncTasks instead of
        // waiting behind them in the default serial queue.
        sdlpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryItem);
    }

    /**
     * Method to execute approve process through route task
     *
     * @param entryItem
     *            Entry item to be approve
     */
    private void executeRouteForApproveProcess(
            final ModelDuplicateLot entryItem) {
        // Same approve handling as the direct path, but with no progress dialog: onStart and
        // onProgress are empty, so nothing is shown while the routed request runs, and onComplete
        // has no dialog to dismiss.
        ApproveDuplicateLotTask task = new ApproveDuplicateLotTask(
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {

                    }

                    @Override
                    public void onError(final int errorCode,
                                         final String errorMessage) {

                        // Unlike the direct path, a login or server-down error here is ignored,
                        // since routing again could loop; invalid version and incorrect response
                        // are handled as before, and the retry goes back to the direct path,
                        // executeSendApproveLotCollectionProcess.
                        if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage,
                                            str_retry,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    handleInvalidVersionProcess();
                                                }
                                            }).show();
                        } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                                || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // Ideally, this should not happen
                        } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            // The retry button label here is the literal "Retry", not the
                            // language-specific str_retry used by the other retry dialogs.
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage,
                                            "Retry",
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    if (isActionConfirmed) {
                                                        // resetting sockets
                                                        NetworkUtils
                                                                .resetBusinessSocket();
                                                        // checking network
                                                        // availability
                                                        if (Utils
                                                                .isNetworkAvailable(mContext)) {
                                                            // A retry after routing restarts the direct request
                                                            // with its progress dialog, so a later login or
                                                            // server-down error can lead to routing again.
                                                            executeSendApproveLotCollectionProcess(entryItem);
                                                        } else {
                                                            DialogUtils
                                                                    .getSimpleDialog(
                                                                            mContext,
                                                                            R.string.str_view_duplicate_lots_en_title,
                                                                            mContext.getResources()
                                                                                    .getString(R.string.app_err_network_unavailable),
                                                                            new AlertDialogListener() {
                                                                                @Override
                                                                                public void onConfirmed(
                                                                                        boolean isActionConfirmed) {
                                                                                    // Reloading
                                                                                    // data
                                                                                    // into
                                                                                    // lists
                                                                                    // and
                                                                                    // refreshing
                                                                                    // list
                                                                                    // views
                                                                                    refreshAdapter();
                                                                                }
                                                                            })
                                                                    .show();
                                                        }
                                                    } else {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }
                                            }).show();
                        } else {
                            // Showing error dialog
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMessage,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    // Reloading data into
                                                    // lists and refreshing list
                                                    // views
                                                    refreshAdapter();
                                                }
                                            }).show();
                        }
                    }

                    @Override
                    public void onComplete(final Object result) {
                        if (result != null) {
                            // Success is judged by the same trans-code comparison as the direct
                            // path, so both paths show the same confirmation and reload.
                            if (((ModelDuplicateLot) result).getTransCode() == Constants.TransCodes.TC_APPROVE_DUPLICATE_LOT_FOR_NAFED) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.str_view_duplicate_lots_en_title,
                                                str_submitted_successfully,
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }).show();
                            }
                        } else {
                            // Reloading data into lists and refreshing list
                            // views
                            refreshAdapter();
                        }
                    }
                }, mContext);
        // The approve task is not executed here; it is handed to RouteTask with the entry, along
        // with null for its second argument and a callback that only reports errors, since its
        // onStart, onProgress and onComplete are empty.
        RouteTask routeTask = new RouteTask(mContext, null,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {

                    }

                    @Override
                    public void onError(final int errorCode,
                                         final String errorMsg) {
                        try {
                            // Error code 542 adds a logging-out line to the message and, when the
                            // dialog is confirmed, calls Utils.logoutFromApplication; every other
                            // code shows the message alone. The title here is app_name, not the
                            // duplicate-lots title.
                            if (errorCode == 542) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.app_name,
                                                errorMsg
                                                        + "\n LOGGING OUT OF APPLICATION..!!",
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        if (isActionConfirmed) {
                                                            // Logs out only when isActionConfirmed is true;
                                                            // closing the dialog another way leaves the user
                                                            // signed in.
                                                            Utils.logoutFromApplication(mContext);
                                                        }
                                                    }
                                                }).show();
                            } else
                                DialogUtils.getSimpleDialog(mContext,
                                        R.string.str_view_duplicate_lots_en_title,
                                        errorMsg).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(final Object result) {

                    }
                }, task, entryItem);
        // The serial executor runs this task only after AsyncTasks queued earlier on the same
        // executor have finished, so routing is done one request at a time.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Method to reject lost collection process through server
     *
     * @param entryItem2
     *            Entry object to be sent to server
     */
    protected void executeSendRejectLotCollectionProcess(
            final ModelDuplicateLot entryItem2) {
        // Reject counterpart of executeSendApproveLotCollectionProcess, with the same error
        // dispatch, retry and routing steps, but it starts RejectDuplicateLotTask and on login or
        // server-down errors falls back to executeRouteForRejectDuplicatesProcess.
        RejectDuplicateLotTask task = new RejectDuplicateLotTask(
                new RequestCallback() {
                    // A new progress dialog per attempt, created on the calling thread and shown
                    // from onStart, not cancelable, and closed only in onComplete.
                    ProgressDialog progressDialog = new ProgressDialog(mContext);

                    @Override
                    public void onStart() {

                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(str_please_wait);
                        progressDialog.show();

                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {

                    }

                    @Override
                    public void onError(final int errorCode,
                                         final String errorMsg) {

                        // Same error-code handling as approve: the invalid version closes the
                        // activity, login or server-down errors reset the socket and route, an
                        // incorrect response offers a retry, and anything else shows the message
                        // and reloads.
                        if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    handleInvalidVersionProcess();
                                                }
                                            }).show();
                        } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                                || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // Resetting business socket
                            NetworkUtils.resetBusinessSocket();

                            // Send request for route process
                            executeRouteForRejectDuplicatesProcess(entryItem2);
                        } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg, str_retry,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    if (isActionConfirmed) {
                                                        // resetting sockets
                                                        NetworkUtils
                                                                .resetBusinessSocket();
                                                        // checking network
                                                        // availability
                                                        if (Utils
                                                                .isNetworkAvailable(mContext)) {
                                                            // The retry re-enters this method with the same
                                                            // entry, so each retry gets a fresh task and
                                                            // progress dialog.
                                                            executeSendRejectLotCollectionProcess(entryItem2);
                                                        } else {
                                                            DialogUtils
                                                                    .getSimpleDialog(
                                                                            mContext,
                                                                            R.string.str_view_duplicate_lots_en_title,
                                                                            mContext.getResources()
                                                                                    .getString(R.string.app_err_network_unavailable),
                                                                            new AlertDialogListener() {
                                                                                @Override
                                                                                public void onConfirmed(
                                                                                        boolean isActionConfirmed) {
                                                                                    // Reloading
                                                                                    // data
                                                                                    // into
                                                                                    // lists
                                                                                    // and
                                                                                    // refreshing
                                                                                    // list
                                                                                    // views
                                                                                    refreshAdapter();
                                                                                }
                                                                            })
                                                                    .show();
                                                        }
                                                    } else {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }
                                            }).show();
                        } else {
                            // Showing error dialog
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    // Reloading data into
                                                    // lists and refreshing list
                                                    // views
                                                    refreshAdapter();
                                                }
                                            }).show();
                        }

                    }

                    @Override
                    public void onComplete(final Object result) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (result != null) {
                            // Success is judged by TC_REJECT_DUPLICATE_LOT_FOR_NAFED instead of
                            // the approve code; a non-null result with any other code shows
                            // nothing and does not reload.
                            if (((ModelDuplicateLot) result).getTransCode() == Constants.TransCodes.TC_REJECT_DUPLICATE_LOT_FOR_NAFED) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.str_view_duplicate_lots_en_title,
                                                str_submitted_successfully,
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }).show();
                            }
                        } else {
                            // Reloading data into lists and refreshing list
                            // views
                            refreshAdapter();
                        }

                    }
                }, mContext);
        // Runs on the thread pool like the approve request, with the entry as the task's single
        // argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryItem2);
    }

    /**
     * Method to reject dulpicate lots entry process through route task
     *
     * @param entryItem
     *            Entry item to be sent for reject process
     */
    private void executeRouteForRejectDuplicatesProcess(
            final ModelDuplicateLot entryItem) {
        // Routed reject attempt with no progress dialog; a login or server-down error here is
        // ignored so it cannot route again, while a retry returns to the direct reject path.
        RejectDuplicateLotTask task = new RejectDuplicateLotTask(
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {

                    }

                    @Override
                    public void onError(final int errorCode,
                                         final String errorMsg) {

                        if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    handleInvalidVersionProcess();
                                                }
                                            }).show();
                        } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                                || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // Ideally, this should not happen
                        } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg, str_retry,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    if (isActionConfirmed) {
                                                        // resetting sockets
                                                        NetworkUtils
                                                                .resetBusinessSocket();
                                                        // checking network
                                                        // availability
                                                        if (Utils
                                                                .isNetworkAvailable(mContext)) {
                                                            // Goes back to
                                                            // executeSendRejectLotCollectionProcess, which shows
                                                            // a progress dialog and can route again if the same
                                                            // error returns.
                                                            executeSendRejectLotCollectionProcess(entryItem);
                                                        } else {
                                                            DialogUtils
                                                                    .getSimpleDialog(
                                                                            mContext,
                                                                            R.string.str_view_duplicate_lots_en_title,
                                                                            mContext.getResources()
                                                                                    .getString(R.string.app_err_network_unavailable),
                                                                            new AlertDialogListener() {
                                                                                @Override
                                                                                public void onConfirmed(
                                                                                        boolean isActionConfirmed) {
                                                                                    // Reloading
                                                                                    // data
                                                                                    // into
                                                                                    // lists
                                                                                    // and
                                                                                    // refreshing
                                                                                    // list
                                                                                    // views
                                                                                    refreshAdapter();
                                                                                }
                                                                            })
                                                                    .show();
                                                        }
                                                    } else {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }
                                            }).show();
                        } else {
                            // Showing error dialog
                            DialogUtils
                                    .getSimpleDialog(
                                            mContext,
                                            R.string.str_view_duplicate_lots_en_title,
                                            errorMsg,
                                            new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(
                                                        boolean isActionConfirmed) {
                                                    // Reloading data into
                                                    // lists and refreshing list
                                                    // views
                                                    refreshAdapter();
                                                }
                                            }).show();
                        }

                    }

                    @Override
                    public void onComplete(final Object result) {

                        if (result != null) {
                            if (((ModelDuplicateLot) result).getTransCode() == Constants.TransCodes.TC_REJECT_DUPLICATE_LOT_FOR_NAFED) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.str_view_duplicate_lots_en_title,
                                                str_submitted_successfully,
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        // Reloading data into
                                                        // lists and refreshing
                                                        // list views
                                                        refreshAdapter();
                                                    }
                                                }).show();
                            }
                        } else {
                            // Reloading data into lists and refreshing list
                            // views
                            refreshAdapter();
                        }

                    }
                }, mContext);
        // As on the approve side, the reject task is not executed here but handed to RouteTask
        // with the entry and a null second argument; this RouteTask callback only reports errors.
        RouteTask routeTask = new RouteTask(mContext, null,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final int progress,
                                           final int secondaryProgress) {

                    }

                    @Override
                    public void onError(final int errorCode,
                                         final String errorMsg) {
                        try {
                            // Code 542 adds the logging-out note and logs out on confirmation; any
                            // other code is shown in a plain dialog, and any exception while
                            // building the dialog is printed and swallowed.
                            if (errorCode == 542) {
                                DialogUtils
                                        .getSimpleDialog(
                                                mContext,
                                                R.string.app_name,
                                                errorMsg
                                                        + "\n LOGGING OUT OF APPLICATION..!!",
                                                new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(
                                                            boolean isActionConfirmed) {
                                                        if (isActionConfirmed) {
                                                            Utils.logoutFromApplication(mContext);
                                                        }
                                                    }
                                                }).show();
                            } else
                                DialogUtils.getSimpleDialog(mContext,
                                        R.string.str_view_duplicate_lots_en_title,
                                        errorMsg).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(final Object result) {

                    }
                }, task, entryItem);
        // Queued on the serial executor, so it runs after AsyncTasks already queued there.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Method to handle process for invalid app version
     */
    private void handleInvalidVersionProcess() {
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Method to reload lists and refresh adapter
     */
    private void refreshAdapter() {
        ((ViewDuplicateLotsActivity) mContext).refreshAdapter();
        // Runs after the host activity's refreshAdapter, so the rebind sees whatever the activity
        // reloaded; the children map built in the constructor is not rebuilt here.
        this.notifyDataSetChanged();
    }

    /**
     * View Holder class to maintain ids for different views Distinct views for
     * parent and child items
     */
    private class ViewHolder {

        // Parent item entries
        public TextView txtpLotRefNo;
        /**
         * Header row views, looked up again on each getGroupView call, since that method never
         * stores the holder as a tag.
         */
        public TextView txtpComm;
        public TextView txtpFrId;
        public TextView txtpFrName;
        public TextView txtpDate;
        public TextView txtpStatus;
        public ImageView btnpExpand;

        // Bottom Layout item entries
        public Button btnEdit;
        /**
         * Action row buttons, set only for child position 0; on a detail-row holder they stay
         * null.
         */
        public Button btnApprove;
        public Button btnReject;

        // Child item entries
        public TextView txtLotRefNo;
        /**
         * Detail row views, set only for child positions above 0; on an action-row holder they
         * stay null.
         */
        public TextView txtComm;
        public TextView txtFrId;
        public TextView txtFrName;
        public TextView txtDate;
        public TextView txtStatus;
        public ImageView btnDetails;

    }

    /**
     * Two child view types, the action row and the detail row, so the list view keeps a separate
     * recycling pool for each.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is only the action row at position 0 and type 1 is every duplicate row, for
        // example position 3 gives type 1; the values must stay below getChildTypeCount.
        if (childPosition == 0){
            return 0;
        }else{
            return 1;
        }
    }
}
