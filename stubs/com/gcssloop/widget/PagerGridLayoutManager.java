// Stand-in for PagerGridLayoutManager (com.gcssloop.widget), which no registry serves: lays a
// RecyclerView's items out in pages of rows x columns that scroll page by page.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Items fill a page row by row; pages follow each other horizontally (HORIZONTAL) or vertically
 * (VERTICAL). Every item gets an equal share of the page: width / columns by height / rows.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Told the page count whenever it changes, and the page index whenever the shown page changes. */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private final int mOrientation;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private int mPendingPage = -1;
    private RecyclerView mRecyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
        mOrientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int pageLength() {
        return mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    int offset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    int totalPageCount() {
        int count = getItemCount();
        return count / mOnePageSize + (count % mOnePageSize == 0 ? 0 : 1);
    }

    private int maxOffset() {
        return Math.max(0, (totalPageCount() - 1) * pageLength());
    }

    /** The page nearest to the scroll position. */
    int currentPage() {
        int length = pageLength();
        return length <= 0 ? 0 : (offset() + length / 2) / length;
    }

    /** Where position sits, in the coordinates of the whole scrolled strip. */
    private Rect itemRect(int position) {
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        int left = (index % mColumns) * itemWidth;
        int top = (index / mColumns) * itemHeight;
        if (mOrientation == HORIZONTAL) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            setPageCount(0);
            return;
        }
        if (state.isPreLayout() || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        if (mPendingPage >= 0) {
            setOffset(Math.min(mPendingPage, totalPageCount() - 1) * pageLength());
            mPendingPage = -1;
        }
        setOffset(Math.min(offset(), maxOffset()));
        fill(recycler);
        setPageCount(totalPageCount());
        setPageIndex(currentPage());
    }

    private void setOffset(int offset) {
        if (mOrientation == HORIZONTAL) {
            mOffsetX = offset;
        } else {
            mOffsetY = offset;
        }
    }

    /** Lays out the items that overlap the visible page area and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + pageWidth(), mOffsetY + pageHeight());
        int firstPage = Math.max(0, offset() / Math.max(1, pageLength()) - 1);
        int start = firstPage * mOnePageSize;
        int end = Math.min(getItemCount(), start + 3 * mOnePageSize);
        for (int position = start; position < end; position++) {
            Rect rect = itemRect(position);
            if (!Rect.intersects(rect, visible)) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, pageWidth() - rect.width(), pageHeight() - rect.height());
            layoutDecorated(view,
                    rect.left - mOffsetX + getPaddingLeft(), rect.top - mOffsetY + getPaddingTop(),
                    rect.right - mOffsetX + getPaddingLeft(), rect.bottom - mOffsetY + getPaddingTop());
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(maxOffset(), offset() + delta));
        int consumed = target - offset();
        if (consumed != 0) {
            setOffset(target);
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(currentPage());
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = (targetPosition / mOnePageSize) * pageLength();
        int direction = Integer.compare(target, offset());
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /** The scroll that brings the page of position into place: {dx, dy}. */
    int[] getSnapOffset(int position) {
        int target = (position / mOnePageSize) * pageLength();
        return mOrientation == HORIZONTAL
                ? new int[]{target - mOffsetX, 0}
                : new int[]{0, target - mOffsetY};
    }

    /** The first item of the page nearest to the scroll position, if it is laid out. */
    View findSnapView() {
        return findViewByPosition(currentPage() * mOnePageSize);
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    boolean isAllowContinuousScroll() {
        return mAllowContinuousScroll;
    }

    /** When false, a fling moves at most one page. */
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        mLastPageCount = -1;
        mLastPageIndex = -1;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPage(position / mOnePageSize);
    }

    /** Jumps to page without animation. */
    public void scrollToPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= totalPageCount()) {
            return;
        }
        mPendingPage = pageIndex;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int[] snap = getSnapOffset(position);
        recyclerView.smoothScrollBy(snap[0], snap[1]);
    }

    private void setPageCount(int pageCount) {
        if (pageCount != mLastPageCount) {
            mLastPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
    }

    private void setPageIndex(int pageIndex) {
        if (pageIndex != mLastPageIndex && pageIndex < Math.max(1, mLastPageCount)) {
            mLastPageIndex = pageIndex;
            if (mPageListener != null) {
                mPageListener.onPageSelect(pageIndex);
            }
        }
    }
}
