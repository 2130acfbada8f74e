/*
 * Gives a Dialog a hook for touches outside its window. onTouchEvent asks the registered listener
 * first and skips the default Dialog handling when the listener returns true. The listener is
 * consulted only while outside-cancel is enabled, which setCanceledOnTouchOutside mirrors into
 * mCancelable.
 */
package com.dorbetia.live.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description 点击Dialog窗口区域外部回调，拓展{@link Dialog#setCanceledOnTouchOutside(boolean)}
 */
public class OutsideClickDialog extends Dialog {
    public interface OnOutsideClickListener{
        /**
         * 点击了Dialog以外的外部区域
         * @return true：消费掉事件，进行事件拦截（不进行透传）
         *         false：不处理，继续透传
         */
        boolean consumeOutsideClick();
    }
    /**
     * Starts true and is changed only by setCanceledOnTouchOutside.
     */
    private boolean mCancelable = true;
    private OnOutsideClickListener onOutsideClickListener;

    public OutsideClickDialog(@NonNull Context context) {
        super(context);
    }

    public OutsideClickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OutsideClickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // An outside touch is either an ACTION_UP beyond the window bounds or an ACTION_OUTSIDE
        // event; either reaches the listener only while the dialog is showing and a listener is
        // set.
        if (mCancelable
                && isShowing() &&
                ((event.getAction()==MotionEvent.ACTION_UP && isOutOfBounds(getContext(), event))
                ||  event.getAction()==MotionEvent.ACTION_OUTSIDE)
                && onOutsideClickListener != null) {
            boolean consume = onOutsideClickListener.consumeOutsideClick();
            if (consume) return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(final Context context, final MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the dialog window, so the decor view's size is the bound,
        // widened by the touch slop; with slop 8 and width 300, x = 305 counts as inside and x =
        // 309 as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCancelable = cancel;
    }

    public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
        this.onOutsideClickListener = onOutsideClickListener;
    }

    /**
     * 主动触发外部点击回调
     */
    public void performClick() {
        // Calls the listener directly, ignoring its return value and skipping the mCancelable
        // check.
        if (onOutsideClickListener != null) {
            onOutsideClickListener.consumeOutsideClick();
        }
    }
}
