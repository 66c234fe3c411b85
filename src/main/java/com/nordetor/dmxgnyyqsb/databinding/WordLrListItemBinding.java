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

    private WordLrListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.tv1 = textView;
        this.tv2 = textView2;
        this.tv3 = textView3;
        this.tv4 = textView4;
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
     * inflate itself never attaches. When z is true the view is added to the end of viewGroup with
     * addView, so z true needs a non-null parent.
     */
    public static WordLrListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_lr_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static WordLrListItemBinding bind(View view) {
        // Lookups run tv1, tv2, tv3, tv4 and stop at the first null. i is left at that ID for the
        // message.
        int i = R.id.tv1;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.tv2;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.tv3;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.tv4;
                    TextView textView4 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView4 != null) {
                        return new WordLrListItemBinding((LinearLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
