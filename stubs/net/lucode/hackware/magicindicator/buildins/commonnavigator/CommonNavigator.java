// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the navigator that lays out the
// adapter's title views in a row, draws its indicator under them and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.R;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.TitleBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * In adjust mode the titles share the full width by their weights; otherwise they keep their own
 * width inside a HorizontalScrollView (id R.id.scroll_view) that keeps the current title at
 * scrollPivotX of the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_DESELECTED = 2;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private boolean mAttached;
    private boolean mLayoutPending;
    private int mCurrentIndex;
    private int mScrollState;
    private float mLastScroll;
    private boolean mLeftToRight = true;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private int[] mStates = new int[0];
    private float[] mEnterPercents = new float[0];
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                init();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public boolean getAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (index < 0 || index >= mTitleViews.size()) {
            return null;
        }
        return mTitleViews.get(index);
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mPositionDataList.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setId(R.id.scroll_view);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mStates = new int[count];
        mEnterPercents = new float[count];
        for (int i = 0; i < count; i++) {
            mEnterPercents[i] = -1f;
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator instanceof View) {
                mIndicatorContainer.addView((View) mIndicator,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        mLastScroll = mCurrentIndex;
        if (count > 0) {
            dispatchSelected(mCurrentIndex);
            dispatchSettled(mCurrentIndex);
        }
        mLayoutPending = true;
    }

    /** Without a fixed height it is as high as its titles, as a tab strip is; the indicator draws within that. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY && mTitleContainer != null) {
            int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mTitleContainer.measure(any, any);
            int height = mTitleContainer.getMeasuredHeight();
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mLayoutPending) {
            mLayoutPending = false;
            if (mIndicator != null && !mTitleViews.isEmpty()) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
            scrollTo(mCurrentIndex, 0f);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        Rect content = new Rect();
        for (IPagerTitleView titleView : mTitleViews) {
            PositionData data = new PositionData();
            if (titleView instanceof View) {
                View view = (View) titleView;
                data.mLeft = view.getLeft();
                data.mTop = view.getTop();
                data.mRight = view.getRight();
                data.mBottom = view.getBottom();
                TitleBounds.content(view, content);
                data.mContentLeft = data.mLeft + content.left;
                data.mContentTop = data.mTop + content.top;
                data.mContentRight = data.mLeft + content.right;
                data.mContentBottom = data.mTop + content.bottom;
            }
            mPositionDataList.add(data);
        }
    }

    private void dispatchSelected(int index) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mTitleViews.get(i);
            if (titleView == null) {
                continue;
            }
            if (i == index) {
                if (mStates[i] != STATE_SELECTED) {
                    mStates[i] = STATE_SELECTED;
                    titleView.onSelected(i, count);
                }
            } else if (mStates[i] != STATE_DESELECTED) {
                mStates[i] = STATE_DESELECTED;
                titleView.onDeselected(i, count);
            }
        }
    }

    /** Brings every title to its resting look: the one at index fully entered, the others fully left. */
    private void dispatchSettled(int index) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                enter(i, 1f);
            } else if (mEnterPercents[i] != 0f) {
                leave(i, 1f);
            }
        }
    }

    private void enter(int index, float enterPercent) {
        IPagerTitleView titleView = mTitleViews.get(index);
        if (titleView != null && mEnterPercents[index] != enterPercent) {
            mEnterPercents[index] = enterPercent;
            titleView.onEnter(index, mTitleViews.size(), enterPercent, mLeftToRight);
        }
    }

    private void leave(int index, float leavePercent) {
        IPagerTitleView titleView = mTitleViews.get(index);
        if (titleView != null && mEnterPercents[index] != 1f - leavePercent) {
            mEnterPercents[index] = 1f - leavePercent;
            titleView.onLeave(index, mTitleViews.size(), leavePercent, mLeftToRight);
        }
    }

    private void scrollTo(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(position, last));
        PositionData next = mPositionDataList.get(Math.min(position + 1, last));
        float from = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        float to = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        mScrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleViews.size();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        float scroll = position + positionOffset;
        if (scroll != mLastScroll) {
            mLeftToRight = scroll > mLastScroll;
        }
        mLastScroll = scroll;
        if (positionOffset == 0f || position + 1 >= count) {
            dispatchSettled(position);
        } else {
            int next = position + 1;
            if (mLeftToRight) {
                leave(position, positionOffset);
                enter(next, positionOffset);
            } else {
                leave(next, 1f - positionOffset);
                enter(position, 1f - positionOffset);
            }
            for (int i = 0; i < count; i++) {
                if (i != position && i != next && mEnterPercents[i] != 0f) {
                    leave(i, 1f);
                }
            }
        }
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (position >= 0 && position < mTitleViews.size()) {
            dispatchSelected(position);
            if (mScrollState == 0) {
                dispatchSettled(position);
                scrollTo(position, 0f);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }
}
