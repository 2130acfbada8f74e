package com.lorrelix.pay.sdk.publish.dialog;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items the subclass draws in getView.
 */
public abstract class LorrelixBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected final List<T> mData = new ArrayList<>();

    public LorrelixBaseAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mData.clear();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Null for a position outside the list.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
