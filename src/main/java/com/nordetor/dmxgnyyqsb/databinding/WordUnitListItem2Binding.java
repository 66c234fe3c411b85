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
 * Binds word_unit_list_item2: the image iv, the layouts ll and lock_ll, and the text tv. All are
 * required.
 */
public final class WordUnitListItem2Binding {
    public final ImageView iv;
    public final LinearLayout ll;
    public final LinearLayout lockLl;
    private final LinearLayout rootView;
    public final TextView tv;

    /**
     * The argument order is root, iv, ll, lock_ll, tv. Both inner layouts are LinearLayout, so
     * swapping them would still compile without error.
     */
    private WordUnitListItem2Binding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView) {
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

    public static WordUnitListItem2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so the binding wraps the item, not the parent. With z true the item
     * is added at the end, which needs a non-null viewGroup.
     */
    public static WordUnitListItem2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_unit_list_item2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The chain stops at the first null lookup, leaving i at that ID for the exception message.
     */
    public static WordUnitListItem2Binding bind(View view) {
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
                        return new WordUnitListItem2Binding((LinearLayout) view, imageView, linearLayout, linearLayout2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
