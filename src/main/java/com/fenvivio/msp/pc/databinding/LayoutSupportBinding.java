/*
 * Binds the support screen layout: a RelativeLayout root holding an ExpandableListView, an
 * AppBarLayout and a Toolbar, each of them required. inflate builds the tree from
 * R.layout.layout_support and passes it to bind. bind checks the three IDs in turn and throws at
 * the first missing one with its resource name, so a binding that is returned has all three fields
 * set.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView layoutSupportExpandableList;

  @NonNull
  public final AppBarLayout toolbarLayoutSupport;

  @NonNull
  public final Toolbar toolbarSupport;

  /**
   * Private so that instances come only from bind, after each view has passed its null check.
   */
  private LayoutSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView layoutSupportExpandableList,
      @NonNull AppBarLayout toolbarLayoutSupport, @NonNull Toolbar toolbarSupport) {
    this.rootView = rootView;
    this.layoutSupportExpandableList = layoutSupportExpandableList;
    this.toolbarLayoutSupport = toolbarLayoutSupport;
    this.toolbarSupport = toolbarSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupportBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. For example, if the list is present but
    // toolbar_layout_support is not, the break leaves id equal to that ID, and the message names
    // it rather than the list.
    int id;
    missingId: {
      id = R.id.layout_support_expandable_list;
      ExpandableListView layoutSupportExpandableList = rootView.findViewById(id);
      if (layoutSupportExpandableList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_support;
      AppBarLayout toolbarLayoutSupport = rootView.findViewById(id);
      if (toolbarLayoutSupport == null) {
        break missingId;
      }

      id = R.id.toolbar_support;
      Toolbar toolbarSupport = rootView.findViewById(id);
      if (toolbarSupport == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a root of the wrong
      // type.
      return new LayoutSupportBinding((RelativeLayout) rootView, layoutSupportExpandableList,
          toolbarLayoutSupport, toolbarSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
