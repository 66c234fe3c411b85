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
 * Binds word_sentence_item: the image views iv and lianxi_iv and the text views tv and tv2. All
 * four are required.
 */
public final class WordSentenceItemBinding {
    public final ImageView iv;
    public final ImageView lianxiIv;
    private final LinearLayout rootView;
    public final TextView tv;
    public final TextView tv2;

    private WordSentenceItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.iv = imageView;
        this.lianxiIv = imageView2;
        this.tv = textView;
        this.tv2 = textView2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static WordSentenceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching with addView after inflating with attachToRoot false means the binding always
     * wraps the item itself, never the parent.
     */
    public static WordSentenceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.word_sentence_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup sets i before it runs, so a failure message holds the missing ID. For example,
     * it names lianxi_iv when iv exists but lianxi_iv does not.
     */
    public static WordSentenceItemBinding bind(View view) {
        int i = R.id.iv;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.lianxi_iv;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.tv;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv2;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new WordSentenceItemBinding((LinearLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
