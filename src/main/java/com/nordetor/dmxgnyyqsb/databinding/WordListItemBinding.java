package com.nordetor.dmxgnyyqsb.databinding;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

/**
 * Holds the views of one word_list_item layout. The root must be a LinearLayout with children tv,
 * tv2 and tv3, or bind throws.
 */
public final class WordListItemBinding {
    public final TextView tv2;
    public final TextView tv3;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordListItemBinding(LinearLayout rootView, TextView tv, TextView tv2, TextView tv3) {
        this.rootView = rootView;
        this.tv = tv;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to inflate only so the root gets layout params from it, and attaching is
     * done separately. Passing attachToParent true with a null parent throws at addView.
     */
    public static WordListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static WordListItemBinding bind(View view) {
        // id always holds the ID being looked up, so the exception names the first missing view.
        int id = R.id.tv;
        TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv != null) {
            id = R.id.tv2;
            TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (tv2 != null) {
                id = R.id.tv3;
                TextView tv3 = (TextView) ViewFinder.findChildViewById(view, id);
                if (tv3 != null) {
                    return new WordListItemBinding((LinearLayout) view, tv, tv2, tv3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
