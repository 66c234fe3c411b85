/*
 * Base adapter backed by a list. It supplies the count and item lookup; subclasses supply the row
 * views.
 */
package com.nordetor.dmxgnyyqsb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses build the rows.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected final LayoutInflater layoutInflater;
    protected final List<T> datas;

    public SimpleBaseAdapter(Context context, List<T> datas) {
        this.layoutInflater = LayoutInflater.from(context);
        // The list is kept by reference, so the adapter always reads the caller's current
        // contents.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside the list throws from List.get.
        return datas.get(position);
    }
}
