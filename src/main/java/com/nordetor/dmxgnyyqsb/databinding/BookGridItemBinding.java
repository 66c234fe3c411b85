/*
 * Wraps the book_grid_item layout, whose root LinearLayout and single TextView become fields of
 * BookGridItemBinding. The inflate overloads build the tree without attaching it, optionally add
 * it to parent, then call bind to look up the TextView.
 */
package com.nordetor.dmxgnyyqsb.databinding;

import bindingsupport.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

public final class BookGridItemBinding {
  private final LinearLayout rootView;

  public final TextView tv;

  private BookGridItemBinding(LinearLayout rootView, TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BookGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.book_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookGridItemBinding bind(View rootView) {
    // Look up the child view; a missing id is reported.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new BookGridItemBinding((LinearLayout) rootView, tv);
    }
    // id still holds R.id.tv here, so the exception text carries its resource name, in the form
    // package:id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
