/*
 * Draws a rounded-rectangle bubble with a triangular pointer behind a FrameLayout's children,
 * using one anti-aliased Paint whose color and optional shadow come from XML attributes or
 * setters. The padding on the pointer's side reserves room for the triangle. onSizeChanged or
 * refreshRect fit the body rectangle inside the padding and place the pointer's anchor at the
 * middle of that side, then applyOffset shifts it along the edge. onDraw rebuilds one Path each
 * frame from the rectangle plus the triangle for the current direction. The shape and style
 * setters do not invalidate, so changes appear only after refreshUI.
 */
package com.dorbetia.live.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import com.dorbetia.base.utils.DirectionExtKt;
import com.dorbetia.live.base.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BubbleLayout extends FrameLayout {
    // 默认气泡阴影大小
    private static final float DEFAULT_SHADOW_DP = 4;
    /**
     * Restricts an int to the five constants below for lint checks; SOURCE retention keeps the
     * annotation out of the compiled class.
     */
    @IntDef({LEFT, TOP, RIGHT, BOTTOM, NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction{}
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;
    public static final int NONE = 5;
    private Paint mBorderPaint;     // 设置气泡边框样式(需要绘制的边框)
    private int mRadius;                // 气泡圆角
    private int mShadowSize;            // 阴影大小
    private int mShadowColor;           // 阴影颜色
    /**
     * Starts false, so the shadow size and color read in init are stored but not drawn until
     * showShadow(true).
     */
    private boolean mShowShadow = false; // 是否显示阴影效果
    @Direction
    private int mDirection;         // 气泡所选位置

    private Path mPath;             // 布局整体路径

    private RectF mRect;            // 气泡布局整体内容布局
    private Point mDatumPoint;      // 气泡三角形锚点
    private Point mDataPointOri;    // 气泡初始锚点
    /**
     * Pixels the anchor moves along its edge from the side's midpoint, applied by applyOffset.
     */
    private int mOffset;            // 气泡偏移值
    private boolean isInited = false;//初始化完成

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {


        // Missing attributes fall back to a white background, a grey shadow, a 4 dp shadow, square
        // corners, a BOTTOM pointer and no offset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        int background_color = array.getColor(R.styleable.BubbleLayout_background_color, Color.WHITE);
        int shadow_color = array.getColor(R.styleable.BubbleLayout_shadow_color, Color.parseColor("#999999"));
        // COMPLEX_UNIT_DIP scales by density, so the default shadow is 4 dp.
        int default_shadow_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_SHADOW_DP, getResources().getDisplayMetrics());
        int shadow_size = array.getDimensionPixelSize(R.styleable.BubbleLayout_shadow_size, default_shadow_size);

        //土司圆角
        int radius = array.getDimensionPixelSize(R.styleable.BubbleLayout_radius, 0);
        int direction = array.getInt(R.styleable.BubbleLayout_direction, BOTTOM);
        int offset = array.getDimensionPixelOffset(R.styleable.BubbleLayout_offset, 0);
        array.recycle();

        this.mRadius = radius;
        this.mDirection = direction;
        this.mOffset = offset;

        // The paint must exist before setBackgroundColor and setShadow run, since this class's
        // versions of both write into it.
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        setBackgroundColor(background_color);
        setShadow(shadow_size, shadow_color);


        mPath = new Path();
        mRect = new RectF();
        mDatumPoint = new Point();
        mDataPointOri = new Point();
        isInited = true;

        //开启onDraw方法
        setWillNotDraw(false);
        // 必须关闭硬件加速，不然阴影效果无效
        setLayerType(LAYER_TYPE_SOFTWARE, mBorderPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The anchor stays at 0,0 until onSizeChanged or refreshRect sets it, so nothing is drawn
        // before layout. NONE has no anchor and is drawn from the body rect alone.
        if (mDirection != NONE && (mDatumPoint.x <= 0 || mDatumPoint.y <= 0)) return;

        // Resetting first keeps each frame from appending another rectangle and triangle onto the
        // previous frame's path.
        mPath.reset();

        switch (mDirection) {
            case LEFT:
                drawLeftTriangle(canvas);
                break;
            case TOP:
                drawTopTriangle(canvas);
                break;
            case RIGHT:
                drawRightTriangle(canvas);
                break;
            case BOTTOM:
                drawBottomTriangle(canvas);
                break;
            case NONE:
                drawNone(canvas);
                break;
            default:
                break;
        }
    }

    private void drawNone(Canvas canvas) {
        // Only the rounded body rectangle is filled; no triangle is added.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawLeftTriangle(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        // The pointer size comes from the padding on its side, so with zero padding nothing is
        // drawn at all, not even the body.
        if (paddingLeft == 0) return;

        // Example: paddingLeft 20 and anchor (20, 50) give a triangle at (20, 40), (10, 50), (20,
        // 60), whose tip reaches halfway into the padding; an odd padding loses a pixel to integer
        // division.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // 因为是等腰三角形
        mPath.moveTo(mDatumPoint.x, mDatumPoint.y - paddingLeft / 2);// 画第一条线
        mPath.lineTo(mDatumPoint.x - paddingLeft / 2, mDatumPoint.y);// 画第二条线
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y + paddingLeft / 2);// 画第三条线
        mPath.close();// 封闭第四个边
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawTopTriangle(Canvas canvas) {
        int paddingTop = getPaddingTop();
        if (paddingTop == 0) return;

        // Same shape turned upward: the base lies on the body's top edge and the tip rises half of
        // paddingTop above the anchor.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // 因为是等腰三角形,所以只需要三个点
        mPath.moveTo(mDatumPoint.x + paddingTop / 2, mDatumPoint.y);// 画第一条线
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y - paddingTop / 2);// 画第二条线
        mPath.lineTo(mDatumPoint.x - paddingTop / 2, mDatumPoint.y);// 画第三条线
        mPath.close();// 封闭第四个边
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawRightTriangle(Canvas canvas) {
        int paddingRight = getPaddingRight();
        if (paddingRight == 0) return;

        // Mirror of the left pointer: the tip extends half of paddingRight to the right of the
        // anchor.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // 因为是等腰三角形
        mPath.moveTo(mDatumPoint.x, mDatumPoint.y - paddingRight / 2);// 画第一条线
        mPath.lineTo(mDatumPoint.x + paddingRight / 2, mDatumPoint.y);// 画第二条线
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y + paddingRight / 2);// 画第三条线
        mPath.close();// 封闭第四个边
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawBottomTriangle(Canvas canvas) {
        int paddingBottom = getPaddingBottom();
        if (paddingBottom == 0) return;

        // The tip points down by half of paddingBottom below the anchor on the body's bottom edge.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // 因为是等腰三角形,所以只需要三个点
        mPath.moveTo(mDatumPoint.x + paddingBottom / 2, mDatumPoint.y);// 画第一条线
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y + paddingBottom / 2);// 画第二条线
        mPath.lineTo(mDatumPoint.x - paddingBottom / 2, mDatumPoint.y);// 画第三条线
        mPath.close();// 封闭第四个边
        canvas.drawPath(mPath, mBorderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The body fills the view minus its padding, so the padding on the pointer's side is the
        // space the triangle draws into.
        mRect.left = getPaddingLeft();
        mRect.top = getPaddingTop();
        mRect.right = w - getPaddingRight();
        mRect.bottom = h - getPaddingBottom();

        // Example: BOTTOM in a 200 by 100 view with paddingBottom 16 puts the unshifted anchor at
        // (100, 84), the middle of the body's bottom edge; NONE leaves it untouched.
        switch (mDirection) {
            case LEFT:
                mDataPointOri.x = getPaddingLeft();
                mDataPointOri.y = h / 2;
                break;
            case TOP:
                mDataPointOri.x = w / 2;
                mDataPointOri.y = getPaddingTop();
                break;
            case RIGHT:
                mDataPointOri.x = w - getPaddingRight();
                mDataPointOri.y = h / 2;
                break;
            case BOTTOM:
                mDataPointOri.x = w / 2;
                mDataPointOri.y = h - getPaddingBottom();
                break;
            default:
                break;
        }
        applyOffset();
    }

    /**
     * LEFT and RIGHT slide the anchor vertically by mOffset, while TOP and BOTTOM slide it
     * horizontally by the value DirectionExtKt.getOppositeLTR returns for mOffset. Starting from
     * mDataPointOri each time keeps repeated calls from adding offsets together.
     */
    private void applyOffset() {
        switch (mDirection) {
            case LEFT:
            case RIGHT:
                mDatumPoint.y = mDataPointOri.y + mOffset;
                mDatumPoint.x = mDataPointOri.x;
                break;
            case TOP:
            case BOTTOM:
                mDatumPoint.x = mDataPointOri.x + DirectionExtKt.getOppositeLTR(mOffset);
                mDatumPoint.y = mDataPointOri.y;
                break;
            default:
                break;
        }
    }

    /**
     * Moves the anchor at once but does not redraw; follow with refreshUI.
     */
    public void setOffset(int offset) {
        this.mOffset = offset;
        applyOffset();
    }

    /**
     * Sets only the bubble paint's color; this call does not set the View background.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBorderPaint.setColor(color);
    }

    /**
     * 是否显示阴影
     */
    public void showShadow(boolean showShadow) {
        // Reapplies the stored size and color so the toggle reaches the paint immediately.
        mShowShadow = showShadow;
        setShadow(mShadowSize, mShadowColor);
    }

    /**
     * 设置阴影颜色
     */
    public void setShadowColor(@ColorInt int shadowColor) {
        setShadow(mShadowSize, shadowColor);
    }

    /**
     * 设置阴影大小
     */
    public void setShadowSize(int shadowSize) {
        setShadow(shadowSize, mShadowColor);
    }

    /**
     * 设置阴影的大小和颜色
     *
     * @param shadowSize  阴影大小
     * @param shadowColor 阴影颜色
     */
    public void setShadow(int shadowSize, @ColorInt int shadowColor) {
        this.mShadowSize = shadowSize;
        this.mShadowColor = shadowColor;
        // The shadow radius equals shadowSize and is offset 1 px right and down. When hidden, the
        // layer is cleared, but size and color are still kept for a later showShadow(true).
        if (mShowShadow) {
            mBorderPaint.setShadowLayer(shadowSize, 1F, 1F, shadowColor);
        } else {
            mBorderPaint.setShadowLayer(0, 0, 0, 0);
        }
    }

    /***
     * 设置圆角大小
     * @param radius 圆角
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
    }


    /**
     * 设置气泡位置，注意这里传值跟direction正好相反，也就是说，要在左边展示，传right
     * 支持："top" "left" "bottom" "right" "none" 大小写都支持
     *
     * @param direction 位置
     */
    public void setDirection(String direction) {
        // Empty input and unrecognised words leave the current direction as it is; the anchor does
        // not move until refreshRect runs.
        if (TextUtils.isEmpty(direction)) {
            return;
        }
        direction = direction.toLowerCase();
        if (TextUtils.equals(direction, "top")) {
            this.mDirection = TOP;
        } else if (TextUtils.equals(direction, "bottom")) {
            this.mDirection = BOTTOM;
        } else if (TextUtils.equals(direction, "left")) {
            this.mDirection = LEFT;
        } else if (TextUtils.equals(direction, "right")) {
            this.mDirection = RIGHT;
        } else if (TextUtils.equals(direction, "none")) {
            this.mDirection = NONE;
        }
    }

    public void refreshUI() {
        // Calls made before init completes are ignored.
        if(isInited) {
            invalidate();
        }
    }

    /**
     * Same geometry as onSizeChanged but taken from the current width and height, for use after
     * padding, direction or offset changes that leave the size unchanged.
     */
    public void refreshRect() {
        mRect.left = getPaddingLeft();
        mRect.top = getPaddingTop();
        mRect.right = getWidth() - getPaddingRight();
        mRect.bottom = getHeight() - getPaddingBottom();


        switch (mDirection) {
            case LEFT:
                mDataPointOri.x = getPaddingLeft();
                mDataPointOri.y = getHeight() / 2;
                break;
            case TOP:
                mDataPointOri.x = getWidth() / 2;
                mDataPointOri.y = getPaddingTop();
                break;
            case RIGHT:
                mDataPointOri.x = getWidth() - getPaddingRight();
                mDataPointOri.y = getHeight() / 2;
                break;
            case BOTTOM:
                mDataPointOri.x = getWidth() / 2;
                mDataPointOri.y = getHeight() - getPaddingBottom();
                break;
            default:
                break;
        }
        applyOffset();
    }

    public int getDirection() {
        return mDirection;
    }

    /**
     * Changes only the padding on the pointer's side, which also sets the triangle size; with NONE
     * it does nothing. mRect is not recomputed here, so refreshRect brings the body in line.
     */
    public void setPadding(int contentPadding) {
        switch (mDirection) {
            case LEFT:
                setPadding(contentPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
                break;
            case TOP:
                setPadding(getPaddingLeft(), contentPadding, getPaddingRight(), getPaddingBottom());
                break;
            case RIGHT:
                setPadding(getPaddingLeft(), getPaddingTop(), contentPadding, getPaddingBottom());
                break;
            case BOTTOM:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), contentPadding);
                break;
        }
    }
}
