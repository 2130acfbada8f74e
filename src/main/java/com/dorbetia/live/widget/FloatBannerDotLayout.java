/*
 * Draws a centered row of banner indicators where the selected item is a wider pill and every
 * other item a circle. Each holder inflates one item view holding two image views, a size-square
 * circle and a selectedSize-by-size pill, and setCurrent shows only one of them per item, tinted
 * with the selected or normal color. setParams rebuilds the holders from the shared Params, and
 * calculateWidth predicts the row width from the same values.
 */
package com.dorbetia.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * 轮播小点，选中的小点显示为长条
 */
public class FloatBannerDotLayout extends LinearLayout {
    Params mParams;
    int mCurrent;

    public FloatBannerDotLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatBannerDotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBannerDotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    /**
     * Index-aligned with the child views; while it is empty, setCurrent rejects every index.
     */
    DotVH[] mVHs = new DotVH[0];

    public Params getParams() {
        return mParams;
    }

    /**
     * Removes all previous dots and creates params.count fresh holders; with a count of 0 the
     * clamped index becomes -1, which setCurrent rejects, leaving no selection.
     */
    public void setParams(Params params) {
        mParams = params;
        removeAllViews();
        mVHs = new DotVH[params.count];
        for (int i = 0; i < params.count; i++) {
            mVHs[i] = new DotVH(this, params);

            addView(mVHs[i].itemView);
        }
        // The index is clamped to the last dot, so a shorter list still shows one selected dot.
        setCurrent(Math.min(mCurrent, mVHs.length - 1));
    }

    /**
     * Adds up count-1 circles, one pill and horPadding per dot, since each dot carries half of it
     * on both sides. Example: count 5, size 8, selectedSize 20, horPadding 6 gives 4*8 + 20 + 5*6
     * = 82. A single dot gives selectedSize and a count of 0 gives 0. It reads mParams, so call it
     * only after setParams.
     */
    public int calculateWidth(){
        int w = 0;
        if (mParams.count > 1){
            w = (mParams.count - 1) * mParams.size + mParams.selectedSize + mParams.count * mParams.horPadding;
        } else {
            w = mParams.count * mParams.selectedSize;
        }
        return w;
    }

    public void setCurrent(int curret) {
        // An out-of-range index returns early, keeping the previous mCurrent and dot colors.
        if (curret >= mVHs.length || curret < 0) return;
        mCurrent = curret;
        // Every holder is rebound, so each call allocates count new bitmaps.
        for (int i = 0; i < mVHs.length; i++) {
            int color = i == curret ? mParams.selectedColor : mParams.color;
            mVHs[i].onBindView(color, i, mParams.horPadding,i == curret);
        }
    }

    public int getCount() {
        return mParams == null ? 0 : mParams.count;
    }

    public int getCurrent() {
        return mCurrent;
    }

    protected static class DotVH extends RecyclerView.ViewHolder {
        protected static final String TAG = "DotVH";
        ImageView iv;
        ImageView iv1;
        Params mParams;

        /**
         * Both shapes start white and sized from Params; the pill's corner radius is half its
         * height, which fully rounds its short ends. A size or selectedSize of 0 makes
         * Bitmap.createBitmap throw.
         */
        protected DotVH(ViewGroup parent, Params params) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dot, parent, false));
            this.mParams = params;
            iv = itemView.findViewById(com.dorbetia.live.R.id.imageView);
            iv1 = itemView.findViewById(R.id.imageView1);
            Bitmap bitmap = Bitmap.createBitmap(mParams.size, mParams.size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
            circularDrawable.setCornerRadius(mParams.size / 2f);
            iv.setImageDrawable(circularDrawable);
            iv.getLayoutParams().width = params.size;
            iv.getLayoutParams().height = params.size;

            bitmap = Bitmap.createBitmap(mParams.selectedSize, mParams.size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            circularDrawable = RoundedBitmapDrawableFactory.create(iv1.getResources(), bitmap);
            circularDrawable.setCornerRadius(mParams.size / 2f);
            iv1.setImageDrawable(circularDrawable);
            iv1.getLayoutParams().height = params.size;
            iv1.getLayoutParams().width = params.selectedSize;
        }

        protected void onBindView(int color, int position, int horPadding, boolean isSelected) {
            // Recolors only the shape about to be shown and hides the other with GONE, so the item
            // takes the pill width when selected and the circle width otherwise.
            if (isSelected) {
                Bitmap bitmap = Bitmap.createBitmap(mParams.selectedSize, mParams.size, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(iv1.getResources(), bitmap);
                circularDrawable.setCornerRadius(mParams.size / 2f);
                iv1.setImageDrawable(circularDrawable);
                iv1.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            } else {
                Bitmap bitmap = Bitmap.createBitmap(mParams.size, mParams.size, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
                circularDrawable.setCornerRadius(mParams.size / 2f);
                iv.setImageDrawable(circularDrawable);
                iv.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.GONE);
            }
            // Half the gap goes on each side in relative start/end terms, so neighbours sit
            // horPadding apart and the row stays symmetric in right-to-left layouts.
            itemView.setPaddingRelative(horPadding/2,0,horPadding/2,0);
        }
    }

    /**
     * Public fields plus setters; selectedSize is package-private and reached from outside through
     * getSelectSize and setSelectSize.
     */
    public static class Params {
        public int size;
        int selectedSize;
        public int horPadding;
        public int count;
        public int color = Color.WHITE;
        public int selectedColor = Color.parseColor("#FF6F61");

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

        public void setSelectSize(int selectedSize) {
            this.selectedSize = selectedSize;
        }

        public int getSelectSize() {
            return selectedSize;
        }

        public void setHorPadding(int horPadding) {
            this.horPadding = horPadding;
        }
    }
}
