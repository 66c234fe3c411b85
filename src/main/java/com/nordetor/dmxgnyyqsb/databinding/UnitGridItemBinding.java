/*
 * Wraps the unit_grid_item layout, giving typed access to its root LinearLayout, an ImageView, a
 * nested LinearLayout and two TextViews. Callers use inflate to create a new tree or bind to wrap
 * an existing one; both end in bind, which tries iv, lock_ll, tv and tv2 in that order and throws
 * NullPointerException naming the first id not found.
 */
package com.nordetor.dmxgnyyqsb.databinding;

import bindingsupport.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

public final class UnitGridItemBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItemBinding(LinearLayout rootView, ImageView iv,
      LinearLayout lockLl, TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.lockLl = lockLl;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnitGridItemBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  public static UnitGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItemBinding bind(View rootView) {
    // Look up each child view; the first missing id is reported.
    int id;
    // A break skips the return and falls through to the exception; since id was set just before
    // the failed lookup, it identifies that child.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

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

      return new UnitGridItemBinding((LinearLayout) rootView, iv, lockLl, tv, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
