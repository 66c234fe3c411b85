/*
 * Gives typed access to the views of the word_unit_list_item2 layout: an ImageView iv, two
 * LinearLayouts ll and lock_ll, and a TextView tv. inflate builds the layout against an optional
 * parent, appends it only when asked, and passes the root to bind. bind looks the four views up in
 * that order, builds the binding only when all are found, and otherwise throws naming the first
 * one missing.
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
 * Only bind creates instances, through the private constructor, so each field is set once and
 * holds a found view.
 */
public final class WordUnitListItem2Binding {
    public final ImageView iv;
    public final LinearLayout ll;
    public final LinearLayout lockLl;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordUnitListItem2Binding(LinearLayout rootView, ImageView iv, LinearLayout ll, LinearLayout lockLl, TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.ll = ll;
        this.lockLl = lockLl;
        this.tv = tv;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordUnitListItem2Binding inflate(LayoutInflater layoutInflater) {
        // Passing no parent leaves the root detached and without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so the binding wraps the item, not the parent. With attachToParent
     * true the item is added at the end, which needs a non-null viewGroup.
     */
    public static WordUnitListItem2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_unit_list_item2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The chain stops at the first null lookup, leaving id at that ID for the exception message.
     */
    public static WordUnitListItem2Binding bind(View view) {
        // Lookup order is iv, ll, lock_ll, tv; for example, with iv and ll present but lock_ll
        // missing, tv is never looked up and the message names lock_ll.
        int id = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iv != null) {
            id = R.id.ll;
            LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (ll != null) {
                id = R.id.lock_ll;
                LinearLayout lockLl = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (lockLl != null) {
                    id = R.id.tv;
                    TextView tv = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tv != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a different root type throws ClassCastException here.
                        return new WordUnitListItem2Binding((LinearLayout) view, iv, ll, lockLl, tv);
                    }
                }
            }
        }
        // The exception is unchecked, so callers of bind and inflate declare nothing for a layout
        // with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
