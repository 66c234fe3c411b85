/*
 * Gives typed access to the views of the word_unit_list_item layout, with the same four views as
 * the word_unit_list_item2 binding: iv, ll, lock_ll and tv. inflate builds the layout, optionally
 * appends it to the parent, and calls bind, which builds the binding only when all four views are
 * found and otherwise throws naming the first one missing.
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
 * Created only by bind, so the root and the four child views are fixed together for the instance's
 * lifetime.
 */
public final class WordUnitListItemBinding {
    public final ImageView iv;
    public final LinearLayout ll;
    public final LinearLayout lockLl;
    private final LinearLayout rootView;
    public final TextView tv;

    private WordUnitListItemBinding(LinearLayout rootView, ImageView iv, LinearLayout ll, LinearLayout lockLl, TextView tv) {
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

    public static WordUnitListItemBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root gets no parent layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup lets the root take its layout params. addView runs only when
     * attachToParent is true, which needs a non-null viewGroup.
     */
    public static WordUnitListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.word_unit_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static WordUnitListItemBinding bind(View view) {
        // Each lookup sets id first, so if iv is present but ll is null, the throw below names ll
        // and the later views are never looked up.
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
                        // The root must be a LinearLayout; otherwise this cast throws
                        // ClassCastException after every lookup has succeeded.
                        return new WordUnitListItemBinding((LinearLayout) view, iv, ll, lockLl, tv);
                    }
                }
            }
        }
        // getResourceName converts the id left by the failed lookup into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
