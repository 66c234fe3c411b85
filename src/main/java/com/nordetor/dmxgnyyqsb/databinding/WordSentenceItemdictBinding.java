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
 * Requires iv, tv and tv2 under a LinearLayout root, the same as the sentence item binding but
 * without lianxi_iv.
 */
public final class WordSentenceItemdictBinding {
    public final ImageView iv;
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tv2;

    private WordSentenceItemdictBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.iv = imageView;
        this.tv = textView;
        this.tv2 = textView2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with no parent and does not attach. The caller must add getRoot() to a container
     * itself.
     */
    public static WordSentenceItemdictBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WordSentenceItemdictBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_sentence_itemdict, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Views are checked in the order iv, tv, tv2. The first null stops the chain, and i names it
     * in the exception.
     */
    public static WordSentenceItemdictBinding bind(View view) {
        int i = R.id.iv;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tv2;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView2 != null) {
                    return new WordSentenceItemdictBinding((LinearLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
