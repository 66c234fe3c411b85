/*
 * Wraps the book_grid_item2 layout, exposing its root LinearLayout, one ImageView and two
 * TextViews as final fields. Both inflate overloads build the view tree and pass it to bind, which
 * resolves each child by id and fills the private constructor; bind also works on a tree inflated
 * elsewhere.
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

public final class BookGridItem2Binding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  public final TextView tv2;

  private BookGridItem2Binding(LinearLayout rootView, ImageView iv,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view rather than parent; attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.book_grid_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookGridItem2Binding bind(View rootView) {
    // Look up each child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (iv == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new BookGridItem2Binding((LinearLayout) rootView, iv, tv, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
