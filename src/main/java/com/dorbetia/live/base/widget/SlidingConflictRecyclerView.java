/*
 * A RecyclerView that decides, for each gesture, whether an enclosing ViewPager may take over the
 * touch. When a child is added, it walks up the parent chain and caches the nearest ViewPager
 * ancestor. On ACTION_DOWN it copies the event. On each move it compares the travel since that
 * copy with the page position from pageListener, then locks or releases the direct parent. Nothing
 * is toggled unless a ViewPager ancestor and a pageListener are both present.
 */
package com.dorbetia.live.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 解决嵌套在ViewPager中的RecyclerView滑动冲突
 */
public class SlidingConflictRecyclerView extends RecyclerView {
    protected static final String TAG = "SlidingConflictRecyclerView";
    /**
     * Copy made with MotionEvent.obtain on ACTION_DOWN. Move handling measures distance from it,
     * and up or cancel sets it back to null.
     */
    MotionEvent downEvent;
    ViewPager viewPager;

    public SlidingConflictRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SlidingConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingConflictRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 查找外层的ViewPager
        ViewParent parent = getParent();
        // This search runs on every child addition, so the cached pager follows the hierarchy as
        // of the last add; it becomes null when no ancestor is a ViewPager.
        while (parent != null) {
            if (parent instanceof ViewPager) {
                viewPager = (ViewPager) parent;
                return;
            }
            parent = parent.getParent();
        }
        viewPager = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final ViewParent parent = getParent();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downEvent = MotionEvent.obtain(ev);
                if (parent != null && viewPager != null && pageListener != null) {
                    // 按下时 禁止父级拦截
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null && viewPager != null && pageListener != null) {
                    float moveY = Math.abs(ev.getY() - downEvent.getY());
                    float moveX = Math.abs(ev.getX() - downEvent.getX());
                    boolean moveVertical = moveY > moveX;
                    // The parent is released when there are no pages, when the drag is mostly
                    // vertical, when dragging left on the last page, or when dragging right on the
                    // first page. For example, 30px left and 10px down with current 2 of pageSize
                    // 3 releases it.
                    if (pageListener.pageSize() == 0
                            || moveVertical
                            || (ev.getX() < downEvent.getX() && pageListener.current() == pageListener.pageSize() - 1)
                            || (ev.getX() > downEvent.getX() && pageListener.current() == 0 && pageListener.pageSize() > 0)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    } else {
                        // A mainly horizontal drag that matches none of those cases stays with
                        // this view.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downEvent = null;
                if (parent != null && viewPager != null && pageListener != null) {
                    // 抬起或取消时 允许父级拦截
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event still reaches RecyclerView's own handling; this method only changes the
        // parent's interception flag.
        return super.dispatchTouchEvent(ev);
    }

    public PageListener pageListener;

    /**
     * Supplies the zero-based current index and the page count that the move check compares.
     */
    public interface PageListener {
        int current();
        int pageSize();
    }
}
