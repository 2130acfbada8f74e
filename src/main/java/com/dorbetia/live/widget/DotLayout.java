/*
 * Draws a centered row of dot indicators, one per Params.count, each a rounded solid-color image
 * in its own inflated item view. setParams rebuilds every dot holder and then calls setCurrent,
 * which recolors every dot with the selected or normal color and, when notSelectedSize is set,
 * shrinks the unselected ones. Params is shared by reference with every holder, so color edits
 * show on the next setCurrent, while a new count or size needs setParams.
 */
package com.dorbetia.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.base.R;

/**
 * 轮播图下面的小点
 */
public class DotLayout extends LinearLayout {
    /**
     * Null until setParams; getCount reports 0 in that state.
     */
    Params mParams;
    int mCurrent;

    public DotLayout(@NonNull Context context) {
        this(context, null);
    }

    public DotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    /**
     * One holder per dot, index-aligned with the child views; it is empty before setParams, so
     * setCurrent then only stores the index.
     */
    DotVH[] mVHs = new DotVH[0];

    /**
     * Discards all existing dot views and inflates params.count new ones; a count of 0 leaves the
     * row empty. It reapplies the stored selection at the end so the new dots get their colors.
     */
    public void setParams(Params params) {
        mParams = params;
        removeAllViews();
        mVHs = new DotVH[params.count];
        for (int i = 0; i < params.count; i++) {
            mVHs[i] = new DotVH(this, params);

            addView(mVHs[i].itemView);
        }
        setCurrent(Math.min(mCurrent, mVHs.length));
    }

    /**
     * Rebinds every dot, not just the old and new selection, creating a fresh bitmap for each one.
     * An index outside 0..count-1 leaves every dot in the normal color.
     */
    public void setCurrent(int curret) {
        mCurrent = curret;
        for (int i = 0; i < mVHs.length; i++) {
            int color = i == curret ? mParams.selectedColor : mParams.color;
            mVHs[i].onBindView(color, i, mParams.horPadding, i == curret);
        }
    }

    public int getCount() {
        return mParams == null ? 0 : mParams.count;
    }

    public int getCurrent() {
        return mCurrent;
    }

    protected static class DotVH extends RecyclerView.ViewHolder {
        ImageView iv;
        Params mParams;

        /**
         * Starts each dot as a white size-by-size circle and fixes the image view to size pixels
         * square; Bitmap.createBitmap throws if size is not positive, so Params.size must be set
         * before setParams.
         */
        protected DotVH(ViewGroup parent, Params params) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dot, parent, false));
            this.mParams = params;
            iv = itemView.findViewById(R.id.imageView);
            Bitmap bitmap = Bitmap.createBitmap(mParams.size, mParams.size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
            circularDrawable.setCornerRadius(mParams.size / 2f);
            iv.setImageDrawable(circularDrawable);
            iv.getLayoutParams().width = params.size;
            iv.getLayoutParams().height = params.size;
        }

        protected void onBindView(int color, int position, int horPadding, boolean isSelected) {
            Bitmap bitmap = Bitmap.createBitmap(mParams.size, mParams.size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
            circularDrawable.setCornerRadius(mParams.size / 2f);
            iv.setImageDrawable(circularDrawable);
            // Only dots after the first get a start gap, so horPadding appears between dots and
            // never before the first one.
            if (position > 0) {
                itemView.setPadding(horPadding, 0, 0, 0);
            }
            // 未选中的小点按 notSelectedSize 缩小
            if (mParams.notSelectedSize > 0) {
                if (isSelected) {
                    iv.setScaleX(1f);
                    iv.setScaleY(1f);
                } else {
                    // Example: size 12 and notSelectedSize 8 give a scale of about 0.67; scaling
                    // does not change the 12-pixel layout box, so spacing stays the same.
                    float scale = (float) mParams.notSelectedSize / mParams.size;
                    iv.setScaleX(scale);
                    iv.setScaleY(scale);
                }
            }
        }
    }

    /**
     * Mutable settings read directly by the layout and its holders; size and count default to 0.
     */
    public static class Params {
        int size;
        int notSelectedSize;
        int horPadding;
        int count;
        int color = Color.WHITE;
        int selectedColor = Color.parseColor("#FF6F61");

        public void setCount(int count) {
            this.count = count;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setNotSelectSize(int notSelectedSize) {
            this.notSelectedSize = notSelectedSize;
        }

        public void setHorPadding(int horPadding) {
            this.horPadding = horPadding;
        }
    }
}
