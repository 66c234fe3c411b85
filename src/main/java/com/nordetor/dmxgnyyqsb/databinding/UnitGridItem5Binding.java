/*
 * Wraps the unit_grid_item5 layout: its root LinearLayout, a nested LinearLayout and two
 * TextViews, with no ImageView field. inflate builds the tree unattached, adds it to parent on
 * request, and hands it to bind, which resolves the three children in order.
 */
package com.nordetor.dmxgnyyqsb.databinding;

import bindingsupport.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

public final class UnitGridItem5Binding {
  private final LinearLayout rootView;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem5Binding(LinearLayout rootView, LinearLayout lockLl,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.lockLl = lockLl;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnitGridItem5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem5Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout root; a null parent is only valid while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.unit_grid_item5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem5Binding bind(View rootView) {
    // Look up each child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.lock_ll;
      LinearLayout lockLl = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (lockLl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView is cast unchecked, so bind must receive a LinearLayout root or it throws
      // ClassCastException.
      return new UnitGridItem5Binding((LinearLayout) rootView, lockLl, tv, tv2);
    }
    // id still holds whichever lookup broke out of the block, starting with lock_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
