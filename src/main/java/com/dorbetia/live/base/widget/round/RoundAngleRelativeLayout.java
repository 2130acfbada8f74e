/*
 * A RelativeLayout that makes its four corners transparent by drawing its children into an
 * offscreen layer and then punching out a wedge at each corner. The constructor reads a shared
 * radius and per-corner radii from attributes. dispatchDraw saves the layer, lets the children
 * draw, erases the corners with an erasing paint, and restores so the layer is composited back.
 * updatePath keeps a rounded-rect path in step with size and radius changes, and drawRound can
 * paint that path with the same erasing paint.
 */
package com.dorbetia.live.base.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorbetia.live.base.R;

/**
 * 圆角布局,在 dispatchDraw 中把四个角擦除成透明
 */
public class RoundAngleRelativeLayout extends RelativeLayout {

    /**
     * Corner radii in pixels. They stay 0 when there are no attributes, and a radius of 0 or less
     * leaves that corner square.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    /**
     * roundPaint erases whatever it covers; imagePaint has no xfermode, so the saved layer
     * composites back normally.
     */
    private Paint roundPaint;
    private Paint imagePaint;
    public RoundAngleRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each corner falls back to the shared radius, so radius=8dp with only topLeftRadius=2dp gives
     * 2dp top-left and 8dp on the other three corners; getDimension returns pixels.
     */
    public RoundAngleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleLayout);
            float radius = a.getDimension(R.styleable.RoundAngleLayout_radius, 0);
            topLeftRadius = a.getDimension(R.styleable.RoundAngleLayout_topLeftRadius, radius);
            topRightRadius = a.getDimension(R.styleable.RoundAngleLayout_topRightRadius, radius);
            bottomLeftRadius = a.getDimension(R.styleable.RoundAngleLayout_bottomLeftRadius, radius);
            bottomRightRadius = a.getDimension(R.styleable.RoundAngleLayout_bottomRightRadius, radius);
            a.recycle();
        }

        roundPaint = new Paint();
        // Under DST_OUT only the source alpha matters (result = destination × (1 − source alpha)),
        // so opaque white removes the covered pixels completely.
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT:画到的区域从下层内容中擦除
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
        // Width and height are still 0 here, so the path is degenerate until onSizeChanged
        // rebuilds it.
        updatePath();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }


    /**
     * The corner draw methods read these fields at the next draw, while updatePath refreshes
     * mPath.
     */
    public void setRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        updatePath();
    }

    public void setTopRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        updatePath();
    }

    private Path mPath = new Path();

    /**
     * The radii array holds an (x, y) pair per corner, clockwise from top-left: TL, TR, BR, BL, as
     * Path.addRoundRect expects.
     */
    private void updatePath() {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        mPath = new Path();
        float[] rids = new float[8];
        rids[0] = rids[1] = topLeftRadius;
        rids[2] = rids[3] = topRightRadius;
        rids[4] = rids[5] = bottomRightRadius;
        rids[6] = rids[7] = bottomLeftRadius;
        mPath.addRoundRect(rectF, rids, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines the erasure to pixels the children drew, instead of
        // clearing whatever lies beneath in the canvas.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The corners must be erased after super.dispatchDraw, otherwise there is nothing yet to
        // remove.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // restore composites the layer, with its cut corners, onto the real canvas.
        canvas.restore();
    }

    private void drawRound(Canvas canvas) {
        if (mPath != null && !mPath.isEmpty()) {
            canvas.drawPath(mPath, roundPaint);
        }
    }

    /**
     * The wedge runs from (0,r) to the corner (0,0) to (r,0), then along the arc of the 2r box
     * from −90° (top point) sweeping −90° to 180° (left point). With r=10, this covers the part of
     * the 10×10 square outside the quarter circle.
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at 0°, the right point (width, r), and sweeps back to the top point
            // (width−r, 0), closing the wedge in the top-right square.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc starts at 90°, the bottom point (r, height), and sweeps to 180°, the left
            // point (0, height−r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc starts at 0°, the right point (width, height−r), and sweeps 90° to the
            // bottom point (width−r, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
