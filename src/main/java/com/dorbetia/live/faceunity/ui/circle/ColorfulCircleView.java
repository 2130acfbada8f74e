package com.dorbetia.live.faceunity.ui.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbetia.live.faceunity.R;

/**
 * A colour swatch: a circle split into fill_mode (1 to 4) equal sectors, filled with fill_color_1
 * to fill_color_4 clockwise from the top.
 */
public class ColorfulCircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int[] mColors = new int[4];
    private int mFillMode = 1;

    public ColorfulCircleView(Context context) {
        this(context, null);
    }

    public ColorfulCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorfulCircleView, defStyleAttr, 0);
        mColors[0] = array.getColor(R.styleable.ColorfulCircleView_fill_color_1, Color.WHITE);
        mColors[1] = array.getColor(R.styleable.ColorfulCircleView_fill_color_2, Color.WHITE);
        mColors[2] = array.getColor(R.styleable.ColorfulCircleView_fill_color_3, Color.WHITE);
        mColors[3] = array.getColor(R.styleable.ColorfulCircleView_fill_color_4, Color.WHITE);
        mFillMode = array.getInt(R.styleable.ColorfulCircleView_fill_mode, 1);
        array.recycle();
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        int sectors = Math.max(1, Math.min(mColors.length, mFillMode));
        float sweep = 360f / sectors;
        for (int i = 0; i < sectors; i++) {
            mPaint.setColor(mColors[i]);
            canvas.drawArc(mOval, -90f + i * sweep, sweep, true, mPaint);
        }
    }
}
