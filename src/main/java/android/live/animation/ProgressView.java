/*
 * Draws a filled rounded bar from the left edge whose width in pixels is the current progress
 * value and whose height is the view's. An ObjectAnimator bound to the "progress" property calls
 * setProgress(int) on each frame, and every setProgress or setColor call rebuilds the bar
 * rectangle and redraws. To animate, set the progress, color and duration first, then call
 * startAnim.
 */
package android.live.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private ObjectAnimator mAnimator;
    private Paint mPaint;
    private float mProgress;
    private int mColor;
    private float mRadius;

    private RectF mRect = new RectF();
    private long mDuration;


    public ProgressView(Context context) {
        super(context);
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAnimator = new ObjectAnimator();
        // ObjectAnimator finds setProgress(int) from this property name, so renaming that method
        // stops the animation.
        mAnimator.setPropertyName("progress");
        mAnimator.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle may have been built before layout, when getHeight() was still 0, so the
        // height is applied again on each draw.
        mRect.bottom = getHeight();
        canvas.drawRoundRect(mRect,mRadius,mRadius,mPaint);
    }

    private void updatePaint(){
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        // The bar is mProgress pixels wide; onDraw gives it the laid-out height.
        mRect = new RectF(0,0,mProgress,getHeight());
        invalidate();
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    @SuppressWarnings("unused")
    public void setProgress(int progress) {
        this.mProgress = progress;
        updatePaint();
    }

    public void setColor(String color) {
        mColor = Color.parseColor(color);
        updatePaint();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void startAnim() {
        // end() jumps to the final value, so mProgress holds the full target again before the next
        // run is set up.
        if (mAnimator.isRunning()) {
            mAnimator.end();
        }
        // For example, after setProgress(200), the animator calls setProgress with values from 0
        // to 200 over mDuration ms, widening the bar each frame.
        mAnimator.setIntValues(0,(int) mProgress);
        mAnimator.setDuration(mDuration);
        mAnimator.start();
    }


}
