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

    private WordOptionItemBinding(LinearLayout rootView, ImageView img, TextView tv) {
        this.rootView = rootView;
        this.img = img;
        this.tv = tv;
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
     * The parent supplies layout params. The view is attached only when attachToParent is true,
     * and then viewGroup must not be null.
     */
    public static WordOptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_option_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static WordOptionItemBinding bind(View view) {
        int id = R.id.img;
        ImageView img = (ImageView) ViewFinder.findChildViewById(view, id);
        if (img != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
            if (tv != null) {
                return new WordOptionItemBinding((LinearLayout) view, img, tv);
            }
        }
        // Reached only when a lookup returned null. id then names that view, either img or tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
