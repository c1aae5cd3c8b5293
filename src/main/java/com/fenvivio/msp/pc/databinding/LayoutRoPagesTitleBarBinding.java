/*
 * Wraps the title text and back button of the layout_ro_pages_title_bar layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind finds both children by ID and
 * passes them to the private constructor, and the result stays tied to that tree.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutRoPagesTitleBarBinding
        implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutRoTitleBarTxtTitle;

    @androidx.annotation.NonNull
    public final android.widget.ImageButton layoutRoTitleBarTxtTitleBarBtnBack;

    private LayoutRoPagesTitleBarBinding(
            @androidx.annotation.NonNull
            android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull
            android.widget.TextView layoutRoTitleBarTxtTitle,
            @androidx.annotation.NonNull
            android.widget.ImageButton layoutRoTitleBarTxtTitleBarBtnBack) {
        this.rootView = rootView;
        this.layoutRoTitleBarTxtTitle = layoutRoTitleBarTxtTitle;
        this.layoutRoTitleBarTxtTitleBarBtnBack = layoutRoTitleBarTxtTitleBarBtnBack;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesTitleBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesTitleBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the root is returned detached, though a non-null parent still
        // supplies its layout parameters; with true, parent must be non-null.
        android.view.View root = inflater.inflate(R.layout.layout_ro_pages_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesTitleBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The title is checked before the back button, so if both are missing the message names
        // layout_ro_title_bar_txt_title. The button's absence is reported only once the title is
        // present.
        missingId: {
            id = R.id.layout_ro_title_bar_txt_title;
            android.widget.TextView layoutRoTitleBarTxtTitle = rootView.findViewById(id);
            if (layoutRoTitleBarTxtTitle == null) {
                break missingId;
            }

            id = R.id.layout_ro_title_bar_txt_title_bar_btn_back;
            android.widget.ImageButton layoutRoTitleBarTxtTitleBarBtnBack = rootView.findViewById(id);
            if (layoutRoTitleBarTxtTitleBarBtnBack == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though both children were found.
            return new LayoutRoPagesTitleBarBinding((android.widget.RelativeLayout) rootView,
                    layoutRoTitleBarTxtTitle, layoutRoTitleBarTxtTitleBarBtnBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
