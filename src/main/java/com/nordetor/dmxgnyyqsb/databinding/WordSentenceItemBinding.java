/*
 * Gives typed access to the views of the word_sentence_item layout. inflate builds the layout
 * against an optional parent, appends it only when asked, and passes the root to bind. bind needs
 * iv, lianxi_iv, tv and tv2 all present and throws naming the first one missing; the root is cast
 * to LinearLayout.
 */
package com.nordetor.dmxgnyyqsb.databinding;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

/**
 * Only bind can create an instance, so the four child views and the root are always set together
 * and never change.
 */
public final class WordSentenceItemBinding {
    public final ImageView iv;
    public final ImageView lianxiIv;
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tv2;

    private WordSentenceItemBinding(LinearLayout rootView, ImageView iv, ImageView lianxiIv, TextView tv, TextView tv2) {
        this.rootView = rootView;
        this.iv = iv;
        this.lianxiIv = lianxiIv;
        this.tv = tv;
        this.tv2 = tv2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordSentenceItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given here, so the root is neither attached nor given parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is only used for layout params during inflation; attachToParent true with a null
     * viewGroup throws at addView.
     */
    public static WordSentenceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_sentence_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before it runs, so a failure message holds the missing ID. For example,
     * it names lianxi_iv when iv exists but lianxi_iv does not.
     */
    public static WordSentenceItemBinding bind(View view) {
        // The nested ifs mean a later view is never looked up once an earlier one is null, so only
        // the first missing view is reported.
        int id = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv != null) {
            id = R.id.lianxi_iv;
            ImageView lianxiIv = (ImageView) ViewFinder.findChildViewById(view, id);
            if (lianxiIv != null) {
                id = R.id.tv;
                TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
                if (tv != null) {
                    id = R.id.tv2;
                    TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tv2 != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed; a
                        // different root type throws ClassCastException.
                        return new WordSentenceItemBinding((LinearLayout) view, iv, lianxiIv, tv, tv2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
