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
 * Binds word_option_item, with img and tv required under a LinearLayout root.
 */
public final class WordOptionItemBinding {
    public final ImageView img;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordOptionItemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.img = imageView;
        this.tv = textView;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordOptionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params. The view is attached only when z is true, and then
     * viewGroup must not be null.
     */
    public static WordOptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_option_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static WordOptionItemBinding bind(View view) {
        int i = R.id.img;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView != null) {
                return new WordOptionItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        // Reached only when a lookup returned null. i then names that view, either img or tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
