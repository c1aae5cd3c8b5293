/*
 * Feeds an ExpandableListView with string group headers and, under each header, support menu items
 * looked up in a map keyed by that header text. getGroupView draws a bold header. getChildView
 * chooses its behaviour from the item's type code. For 4568 the row shows whether a particular app
 * is installed, and its button either launches that app or opens its store page. Any other type
 * shows the feature message with the app version, and a "read more" button opens the message in a
 * dialog. Children are not selectable, so the row button is the only interaction.
 */
package com.fenvivio.msp.pc.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.models.ModelSupportMenuItem;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SupportMenuListAdapter extends BaseExpandableListAdapter
{

    /**
     * Used to inflate rows, query installed packages and start activities from the row buttons.
     */
    private Context mContext;

    /**
     * Group order comes from this list, and each header string is also the key into the map below
     * for that group's children.
     */
    private ArrayList<String> _listHeader;
    /**
     * Every header in the list needs an entry here, because getChildrenCount and getChild call
     * size() and get() on the looked-up value directly.
     */
    private HashMap<String, ArrayList<ModelSupportMenuItem>> _listHeaderWiseMenuItem;

    public SupportMenuListAdapter(Context context, ArrayList<String> headerList, HashMap<String, ArrayList<ModelSupportMenuItem>> headerWiseMenuItemMap)
    {
        this.mContext = context;
        this._listHeader = headerList;
        this._listHeaderWiseMenuItem = headerWiseMenuItemMap;
    }

    @Override
    public int getGroupCount() {

        // A null header list yields no groups, so the list shows nothing.
        if(this._listHeader==null)
        {
            return 0;
        }
        else
        {
            return this._listHeader.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if(this._listHeader==null && this._listHeaderWiseMenuItem==null)
        {
            return 0;
        }
        else
        {
            return this._listHeaderWiseMenuItem.get(this._listHeader.get(groupPosition)).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {

        if(this._listHeader == null)
        {
            return null;
        }
        else
        {
            return this._listHeader.get(groupPosition);
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(this._listHeader==null && this._listHeaderWiseMenuItem==null)
        {
            return 0;
        }
        else
        {
            return this._listHeaderWiseMenuItem.get(this._listHeader.get(groupPosition)).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false so the list does not rely on
        // them staying the same across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerText = this._listHeader.get(groupPosition);

        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.mContext);
            // Inflated with a null parent, so the XML root's layout params are not applied; a
            // recycled header view skips this step.
            convertView = inflater.inflate(R.layout.layout_support_list_header,null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.layout_support_list_header_title);
        // Bold is reapplied on every bind, so a recycled view always ends up bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerText);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast relies on getChild returning the item object from the header's list.
        final ModelSupportMenuItem menuItem = (ModelSupportMenuItem) getChild(groupPosition, childPosition);

        if (convertView == null)
        {
            LayoutInflater inflater = null;

            // A new view is inflated only for type codes 4568 and 4569, and both use the same
            // image-and-text layout; the branches below tell the two apart.
            if(menuItem.getMenuItemType()== 4568)
            {
                inflater = LayoutInflater.from(this.mContext);
                convertView = inflater.inflate(R.layout.layout_support_list_item_img_text, null);
            }
            else if (menuItem.getMenuItemType() == 4569)
            {
                inflater = LayoutInflater.from(this.mContext);
                convertView = inflater.inflate(R.layout.layout_support_list_item_img_text, null);
            }

        }

        if (convertView != null)
        {
            final ImageView imgIcon = (ImageView) convertView.findViewById(R.id.layout_support_list_item_img_text_icon);
            final TextView lblText = (TextView) convertView.findViewById(R.id.layout_support_list_item_img_text_lbl);
            final TextView txtHintName = (TextView) convertView.findViewById(R.id.layout_support_list_item_img_text_lbl_hint_txt);
            final Button chkStatus = (Button) convertView.findViewById(R.id.layout_support_list_item_img_text_status);

            if(menuItem.getMenuItemType()== 4568)
            {
                // The listener is set again on each bind because recycled rows may have carried
                // another item's listener.
                chkStatus.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Installation is checked at click time, so the button acts on the current
                        // state even if the app was installed or removed after the row was drawn.
                        if(Utils.isPackageInstalled(mContext))
                        {
                            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(Utils.getPackageInstalledName(mContext));
                            mContext.startActivity(launchIntent);
                        }
                        else
                        {
                            // Without the app, an ACTION_VIEW intent on a store web link lets the
                            // system open it in a browser or a store app.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.teamviewer.quicksupport.market&hl=en"));
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Whether an icon is returned decides the Installed or Not Installed label, while
                // isPackageInstalled separately decides the Open or Install button text.
                Drawable packageIcon = Utils.getPackageIcon(this.mContext);

                if (packageIcon == null)
                {
                    imgIcon.setVisibility(View.GONE);
                    txtHintName.setText("Not Installed");
                    txtHintName.setTextColor(Color.RED);
                }
                else
                {
                    imgIcon.setVisibility(View.VISIBLE);
                    imgIcon.setImageDrawable(packageIcon);
                    txtHintName.setText("Installed");
                    txtHintName.setTextColor(Color.GREEN);
                }
                lblText.setText(menuItem.getTypeText());
                chkStatus.setVisibility(View.VISIBLE);
                if(Utils.isPackageInstalled(mContext))
                {
                    chkStatus.setText("Open");
                }else
                    chkStatus.setText("Install");
            }
            else
            {
                // Rows other than 4568 never show the icon.
                imgIcon.setVisibility(View.GONE);
                chkStatus.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The dialog shows the same feature message, and its listener ignores the
                        // confirmation result.
                        Dialog dialog = DialogUtils.getSimpleDialogForFeatures(mContext, Utils.generateFeatureMessage(), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {

                            }
                        });
                        dialog.show();

                    }
                });
                txtHintName.setText(Utils.generateFeatureMessage());
                txtHintName.setTextColor(Color.BLACK);
                // The button stays invisible unless the layout check below finds the message too
                // long.
                chkStatus.setVisibility(View.INVISIBLE);
                // Show "read more" only when the feature message does not fit in two lines
                txtHintName.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself after its first check, whether or not the
                        // text fits, so it does not run again on later layouts.
                        txtHintName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Line count is only known after layout, which is why this runs in a
                        // layout listener. A message that wraps to four lines is cut to two with
                        // an ellipsis and the button appears; a two-line message leaves the button
                        // hidden.
                        if(txtHintName.getLineCount()>2)
                        {
                            txtHintName.setEllipsize(TruncateAt.END);
                            txtHintName.setLines(2);
                            chkStatus.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The label appends the installed app version in parentheses after the item's type
                // text.
                lblText.setText(menuItem.getTypeText() + " (version " + Utils.getAppVersion(this.mContext) + ")");
                chkStatus.setText(R.string.app_feature_msg_read_more);

            }
        }
        // Rows at child positions 0, 2, 4 and so on get the gradient background.
        if (childPosition % 2 == 0)
        {
            convertView.setBackgroundResource(R.drawable.grad_list_odd_item_bg);
        }
        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false for every child keeps rows from being selected.
        return false;
    }

}
