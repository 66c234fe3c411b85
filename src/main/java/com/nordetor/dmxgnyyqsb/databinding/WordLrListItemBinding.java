package com.nordetor.dmxgnyyqsb.databinding;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

/**
 * Holds the views of word_lr_list_item. The root must be a LinearLayout, and tv1 to tv4 must all
 * be present, or bind throws.
 */
public final class WordLrListItemBinding {
    public final TextView tv2;
    public final TextView tv3;
    private final LinearLayout rootView;
    public final TextView tv1;
    public final TextView tv4;

    private WordLrListItemBinding(LinearLayout rootView, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordLrListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * inflate itself never attaches. When attachToParent is true the view is added to the end of
     * viewGroup with addView, so attachToParent true needs a non-null parent.
     */
    public static WordLrListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_lr_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static WordLrListItemBinding bind(View view) {
        // Lookups run tv1, tv2, tv3, tv4 and stop at the first null. id is left at that ID for the
        // message.
        int id = R.id.tv1;
        TextView tv1 = (TextView) ViewFinder.findChildViewById(view, id);
        if (tv1 != null) {
            id = R.id.tv2;
            TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (tv2 != null) {
                id = R.id.tv3;
                TextView tv3 = (TextView) ViewFinder.findChildViewById(view, id);
                if (tv3 != null) {
                    id = R.id.tv4;
                    TextView tv4 = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tv4 != null) {
                        return new WordLrListItemBinding((LinearLayout) view, tv1, tv2, tv3, tv4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
