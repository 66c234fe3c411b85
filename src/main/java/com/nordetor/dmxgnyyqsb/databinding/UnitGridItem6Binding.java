/*
 * Wraps the unit_grid_item6 layout, keeping its root LinearLayout, an ImageView, a nested
 * LinearLayout and two TextViews in final fields. The one-argument inflate delegates with a null
 * parent and no attach; the three-argument form inflates, optionally adds to parent, and passes
 * the tree to bind, which builds the binding only after every child lookup succeeds.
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

public final class UnitGridItem6Binding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem6Binding(LinearLayout rootView, ImageView iv,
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

  public static UnitGridItem6Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root; addView then attaches it
    // manually when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_grid_item6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem6Binding bind(View rootView) {
    // Look up each child view; the first missing id is reported.
    int id;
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

      // Reached only when all four lookups returned non-null; the root must be a LinearLayout for
      // the cast.
      return new UnitGridItem6Binding((LinearLayout) rootView, iv, lockLl, tv, tv2);
    }
    // id holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
