/*
 * Gives typed access to the views of the word_option_item2 layout. inflate builds the layout
 * against an optional parent, appends it only when asked, and hands the root to bind. bind looks
 * up img, iv_ll, ll, tv and tv2 in that order and builds the binding only when all five are found,
 * throwing otherwise; the root is cast to LinearLayout.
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
 * Built only by bind through the private constructor, so every instance holds all five child views
 * and the root as final fields.
 */
public final class WordOptionItem2Binding {
    public final ImageView img;
    public final TextView tv2;
    public final LinearLayout ll;
    public final LinearLayout ivLl;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordOptionItem2Binding(LinearLayout rootView, ImageView img, LinearLayout ivLl, LinearLayout ll, TextView tv, TextView tv2) {
        this.rootView = rootView;
        this.img = img;
        this.ivLl = ivLl;
        this.ll = ll;
        this.tv = tv;
        this.tv2 = tv2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * A null parent gives the root no parent layout params and leaves it detached.
     */
    public static WordOptionItem2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true and a null viewGroup, addView is called on null and throws
     * NullPointerException.
     */
    public static WordOptionItem2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_option_item2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static WordOptionItem2Binding bind(View view) {
        // id is reassigned before each lookup so the final throw names the missing view; if img
        // and iv_ll are found but ll is null, the message names ll.
        int id = R.id.img;
        ImageView img = (ImageView) ViewFinder.findChildViewById(view, id);
        if (img != null) {
            id = R.id.iv_ll;
            LinearLayout ivLl = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (ivLl != null) {
                id = R.id.ll;
                LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (ll != null) {
                    id = R.id.tv;
                    TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tv != null) {
                        id = R.id.tv2;
                        TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
                        if (tv2 != null) {
                            // If view is not a LinearLayout this cast throws ClassCastException
                            // even after all five lookups succeed.
                            return new WordOptionItem2Binding((LinearLayout) view, img, ivLl, ll, tv, tv2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
