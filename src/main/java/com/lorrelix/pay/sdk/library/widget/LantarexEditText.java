package com.lorrelix.pay.sdk.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that reports taps on its left or right compound drawable to optional listeners, then
 * still passes every touch on to the normal EditText handling.
 */
public class LantarexEditText extends EditText {

    /**
     * Indexes into getCompoundDrawables(), which returns left, top, right, bottom in that order;
     * index 0 is therefore the left slot and index 2 the right one.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_RIGHT = 2;

    private onDrawableLeftListener mLeftListener;
    private onDrawableRightListener mRightListener;


    public LantarexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LantarexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*监听drawableLeft点击事件*/
    public interface onDrawableLeftListener {
        public void onDrawableLeftClick(View view);
    }

    /*监听drawableRight点击事件*/
    public interface onDrawableRightListener {
        public void onDrawableRightClick(View view);
    }

    public void setDrawableLeftListener(onDrawableLeftListener mLeftListener) {
        this.mLeftListener = mLeftListener;
    }

    public void setDrawableRightListener(onDrawableRightListener mRightListener) {
        this.mRightListener = mRightListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mLeftListener != null) {
                    // Index 0 is the left drawable.
                    Drawable leftDrawable = getCompoundDrawables()[DRAWABLE_LEFT];
                    // Compares the view-relative X with the left padding plus the drawable width.
                    if (leftDrawable != null && event.getX() <= (getPaddingLeft() + leftDrawable.getBounds().width())) {
                        mLeftListener.onDrawableLeftClick(this);
                    }
                }


                // Both checks run on the same ACTION_UP, so one tap can fire both listeners.
                if (mRightListener != null) {
                    // Index 2 is the right drawable; the tap counts when the view-relative X is
                    // within its width of the right padding edge.
                    Drawable rightDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (rightDrawable != null && event.getX() >= (getWidth() - getPaddingRight() - rightDrawable.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                    }
                }
                break;
            default:
                break;
        }

        // Always returns the base result, so focus, cursor and text selection keep working after a
        // drawable tap.
        return super.onTouchEvent(event);
    }
}
