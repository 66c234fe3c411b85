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

    private WordListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.tv = textView;
        this.tv2 = textView2;
        this.tv3 = textView3;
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
     * done separately. Passing z true with a null parent throws at addView.
     */
    public static WordListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static WordListItemBinding bind(View view) {
        // i always holds the ID being looked up, so the exception names the first missing view.
        int i = R.id.tv;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.tv2;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.tv3;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView3 != null) {
                    return new WordListItemBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
