/*
 * Holds one pager page's view together with the data index it currently shows, which the adapter
 * compares when reusing pooled holders.
 */
package com.dorbetia.live.base.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EndLessViewHolder extends RecyclerView.ViewHolder {
    int realPosition = 0;
    public ViewGroup parent;

    public EndLessViewHolder(View v) {
        super(v);
    }

    public int getRealPosition() {
        return realPosition;
    }
}
