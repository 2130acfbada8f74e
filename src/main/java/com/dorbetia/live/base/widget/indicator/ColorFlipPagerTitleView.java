package com.dorbetia.live.base.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour flips between normal and selected halfway (changePercent) through a
 * swipe, and which takes the selected size and typeface when selected. Sizes are in sp.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private float changePercent = 0.5f;
    private float normalTextSize;
    private float selectedTextSize;
    private Typeface normalTypeface;
    private Typeface selectTypeface;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        normalTextSize = ConvertUtils.px2sp(getTextSize());
        selectedTextSize = normalTextSize;
        normalTypeface = getTypeface();
        selectTypeface = getTypeface();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(selectedTextSize);
        setTypeface(selectTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(normalTextSize);
        setTypeface(normalTypeface);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= changePercent ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= changePercent ? mSelectedColor : mNormalColor);
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }

    /**
     * Applied at once, as the title starts deselected.
     */
    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
        setTextSize(normalTextSize);
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public Typeface getNormalTypeface() {
        return normalTypeface;
    }

    /**
     * Applied at once, as the title starts deselected.
     */
    public void setNormalTypeface(Typeface normalTypeface) {
        this.normalTypeface = normalTypeface;
        setTypeface(normalTypeface);
    }

    public Typeface getSelectTypeface() {
        return selectTypeface;
    }

    public void setSelectTypeface(Typeface selectTypeface) {
        this.selectTypeface = selectTypeface;
    }
}
