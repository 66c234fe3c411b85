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
 * Binds word_option_item2: the image img, the layouts iv_ll and ll, and the texts tv and tv2. All
 * of them are required.
 */
public final class WordOptionItem2Binding {
    public final ImageView img;
    public final TextView tv2;
    public final LinearLayout ll;
    public final LinearLayout ivLl;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordOptionItem2Binding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.img = imageView;
        this.ivLl = linearLayout2;
        this.ll = linearLayout3;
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
     * With no parent, the inflater does not apply the root's layout_ attributes, so the caller
     * must set layout params when adding the view.
     */
    public static WordOptionItem2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WordOptionItem2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_option_item2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks run img, iv_ll, ll, tv, tv2. A missing view ends the chain, and its ID is reported.
     */
    public static WordOptionItem2Binding bind(View view) {
        int i = R.id.img;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_ll;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.ll;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.tv;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv2;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The inflated root must be a LinearLayout. Any other root type throws
                            // ClassCastException here, even after all children were found.
                            return new WordOptionItem2Binding((LinearLayout) view, imageView, linearLayout, linearLayout2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
