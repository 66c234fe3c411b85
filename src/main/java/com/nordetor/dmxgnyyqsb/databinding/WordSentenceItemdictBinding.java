/*
 * Gives typed access to the views of the word_sentence_itemdict layout, which binds iv, tv and
 * tv2. inflate builds the layout, optionally appends it to the parent, then calls bind, which
 * returns a binding only when all three views are found and otherwise throws naming the missing
 * one.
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
 * Instances come only from bind, so the root and all three child views are set once and are final.
 */
public final class WordSentenceItemdictBinding {
    public final ImageView iv;
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tv2;

    private WordSentenceItemdictBinding(LinearLayout rootView, ImageView iv, TextView tv, TextView tv2) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
        this.tv2 = tv2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordSentenceItemdictBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no parent layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params; when attachToParent is true viewGroup must be
     * non-null or addView throws.
     */
    public static WordSentenceItemdictBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_sentence_itemdict, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order iv, tv, tv2. The first null stops the chain, and id names it
     * in the exception.
     */
    public static WordSentenceItemdictBinding bind(View view) {
        int id = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
            if (tv != null) {
                id = R.id.tv2;
                TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
                if (tv2 != null) {
                    // The cast requires the layout root to be a LinearLayout, otherwise
                    // ClassCastException.
                    return new WordSentenceItemdictBinding((LinearLayout) view, iv, tv, tv2);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
