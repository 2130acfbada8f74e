package com.dorbetia.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.dorbetia.live.widget.room.IRoomView;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The root of a live room page: a vertical drag over the room switches to the previous or next
 * room, and a tap on the room reaches the listener (e.g. likes).
 * <p>
 * The layout takes over a gesture once it moves vertically more than the touch slop, unless it
 * began on a cover view (e.g. the message list, a seat panel: their gestures stay theirs) or on a
 * can-scroll view that can still scroll that way. The listener then hears the drag distance
 * (positive when the finger moved up, towards the next room), a fling, or the release. Every touch
 * is also offered on dispatchTouchEventFlow, for views that mirror the gestures.
 */
public class RoomGestureFrameLayout extends FrameLayout implements IRoomView {

    /** Longest snap animation after a release, in ms. */
    private static final long MAX_RELEASE_DURATION = 300L;
    /** Shortest snap animation after a release, in ms. */
    private static final long MIN_RELEASE_DURATION = 100L;

    public interface Listener {
        void onDown();

        void onSingleTapUp(@NonNull MotionEvent e);

        /** The finger moved by scrollY from where it went down; false when nothing moved. */
        boolean onScroll(float scrollY);

        void onFlingVertical(float scrollY);

        /** The finger left after a drag of scrollY; duration is the time the snap may take. */
        void onPointerUp(float scrollY, long duration, boolean force);
    }

    @Nullable
    private Listener listener;

    /** Set by the owning fragment to its view lifecycle scope. */
    private LifecycleCoroutineScope lifecycleCoroutineScope;

    private final List<View> coverViews = new ArrayList<>();
    private final List<View> canScrollViews = new ArrayList<>();

    private final MutableSharedFlow<MotionEvent> dispatchTouchEventFlow =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final GestureDetector tapDetector;
    private final Rect hitRect = new Rect();

    @Nullable
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean isDragging;
    /** The gesture began on a cover view or a scrollable child: it is not taken over. */
    private boolean isBlocked;
    @Nullable
    private View downScrollView;

    public RoomGestureFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoomGestureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGestureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                Listener l = listener;
                if (l != null) {
                    l.onSingleTapUp(e);
                }
                return true;
            }
        });
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Every touch this layout dispatches, for views that follow the room's gestures. */
    public SharedFlow<MotionEvent> getDispatchTouchEventFlow() {
        return dispatchTouchEventFlow;
    }

    @NonNull
    @Override
    public LifecycleCoroutineScope getLifecycleCoroutineScope() {
        return lifecycleCoroutineScope;
    }

    @Override
    public void setLifecycleCoroutineScope(@NonNull LifecycleCoroutineScope scope) {
        this.lifecycleCoroutineScope = scope;
    }

    /** Gestures that begin on these views are left to them. */
    public void addCoverView(View... views) {
        for (View view : views) {
            if (view != null && !coverViews.contains(view)) {
                coverViews.add(view);
            }
        }
    }

    /** A vertical drag on these views scrolls them while they can still scroll that way. */
    public void addCanScrollViews(View... views) {
        for (View view : views) {
            if (view != null && !canScrollViews.contains(view)) {
                canScrollViews.add(view);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Listener l = listener;
            if (l != null) {
                l.onDown();
            }
        }
        dispatchTouchEventFlow.tryEmit(MotionEvent.obtain(ev));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                downScrollView = findHitView(canScrollViews, ev);
                isBlocked = findHitView(coverViews, ev) != null && downScrollView == null;
                trackVelocity(ev, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (isBlocked || listener == null) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // dy < 0: the finger moves up, the content would scroll down (direction 1).
                    View scrollView = downScrollView;
                    if (scrollView != null && scrollView.canScrollVertically(dy < 0 ? 1 : -1)) {
                        isBlocked = true;
                        return false;
                    }
                    isDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touches that no child took reach here, so a tap on a control is not a tap on the room.
        tapDetector.onTouchEvent(ev);
        Listener l = listener;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                isBlocked = false;
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                trackVelocity(ev, false);
                float scrollY = downY - ev.getY();
                if (!isDragging && Math.abs(scrollY) > touchSlop
                        && Math.abs(scrollY) > Math.abs(ev.getX() - downX)) {
                    isDragging = true;
                }
                if (isDragging && l != null) {
                    l.onScroll(scrollY);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                trackVelocity(ev, false);
                float scrollY = downY - ev.getY();
                if (isDragging && l != null) {
                    float velocityY = 0f;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        velocityY = velocityTracker.getYVelocity();
                    }
                    boolean isFling = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(velocityY) > minFlingVelocity
                            // The fling goes the way the finger moved (velocity < 0: upwards).
                            && Math.signum(-velocityY) == Math.signum(scrollY);
                    if (isFling) {
                        l.onFlingVertical(scrollY);
                    } else {
                        l.onPointerUp(scrollY, releaseDuration(scrollY, velocityY), false);
                    }
                }
                isDragging = false;
                recycleVelocityTracker();
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * The time the content may take to settle after a release: the rest of a page at the release
     * speed, kept between MIN and MAX_RELEASE_DURATION.
     */
    private long releaseDuration(float scrollY, float velocityY) {
        float remaining = Math.max(0f, getHeight() - Math.abs(scrollY));
        float speed = Math.abs(velocityY);
        if (speed <= 0f) {
            return MAX_RELEASE_DURATION;
        }
        long duration = (long) (remaining / speed * 1000f);
        return Math.max(MIN_RELEASE_DURATION, Math.min(MAX_RELEASE_DURATION, duration));
    }

    @Nullable
    private View findHitView(List<View> views, MotionEvent ev) {
        int[] location = new int[2];
        int[] selfLocation = new int[2];
        getLocationOnScreen(selfLocation);
        int x = (int) ev.getX() + selfLocation[0];
        int y = (int) ev.getY() + selfLocation[1];
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            hitRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (hitRect.contains(x, y)) {
                return view;
            }
        }
        return null;
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (reset) {
            recycleVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleVelocityTracker();
    }
}
