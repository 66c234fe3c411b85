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
 * Binds word_unit_list_item. Its fields match WordUnitListItem2Binding but come from a different
 * layout resource.
 */
public final class WordUnitListItemBinding {
    public final ImageView iv;
    public final LinearLayout ll;
    public final LinearLayout lockLl;
    private final LinearLayout rootView;
    public final TextView tv;

    /**
     * ll and lock_ll are both LinearLayout, so their order here must match the order of bind's
     * lookups.
     */
    private WordUnitListItemBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView) {
        this.rootView = linearLayout;
        this.iv = imageView;
        this.ll = linearLayout2;
        this.lockLl = linearLayout3;
        this.tv = textView;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordUnitListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup lets the root take its layout params. addView runs only when z
     * is true, which needs a non-null viewGroup.
     */
    public static WordUnitListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_unit_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static WordUnitListItemBinding bind(View view) {
        int i = R.id.iv;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ll;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.lock_ll;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.tv;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        // The top view of word_unit_list_item must be a LinearLayout, or this cast
                        // throws ClassCastException.
                        return new WordUnitListItemBinding((LinearLayout) view, imageView, linearLayout, linearLayout2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
