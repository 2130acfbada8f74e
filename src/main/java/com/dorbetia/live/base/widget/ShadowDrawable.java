/*
 * Paints a rounded-rectangle or circular shape with a drop shadow, for use as a view background.
 * The Builder collects shape, corner radii, shadow color, blur, offset, sides and fill colors, and
 * builder() passes them to the private constructor, which sets up a shadow paint and a fill paint.
 * setBounds must run before draw: it derives the shape rectangle mRect by insetting the bounds for
 * blur and offset. draw then paints the shape once with the shadow paint and again with the fill
 * paint on top. The static helpers install a drawable as a view's background on a software layer.
 */
package com.dorbetia.live.base.widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    /**
     * Only SHAPE_ROUND gives a rectangle; any other value is drawn as a circle.
     */
    private final int mShape;
    /**
     * One entry means a solid fill; more entries mean a horizontal gradient.
     */
    private final int[] mBgColor;
    /**
     * Assigned only in setBounds, so it stays null until bounds are set.
     */
    private RectF mRect;
    private final int mOffsetX;
    private final int mOffsetY;
    private final int blur;
    private final int mShapeRadius;
    /**
     * DIRECTION_ALL (0) insets every side; otherwise an OR of DIRECTION_ flags picks which sides
     * are inset.
     */
    private final int mDirection;

    public final static int SHAPE_ROUND = 1;
    public final static int SHAPE_CIRCLE = 2;
    public final static int DIRECTION_ALL = 0;
    public final static int DIRECTION_LEFT = 1;
    public final static int DIRECTION_TOP = 2;
    public final static int DIRECTION_RIGHT = 4;
    public final static int DIRECTION_BOTTOM = 8;
    /**
     * Corner bit flags combined with OR; RADIUS_ALL (0) instead draws every corner with the single
     * shapeRadius.
     */
    public final static int RADIUS_TOP_LEFT = 1;
    public final static int RADIUS_TOP_RIGHT = 1<<1;
    public final static int RADIUS_BOTTOM_RIGHT = 1<<2;
    public final static int RADIUS_BOTTOM_LEFT = 1<<3;
    public final static int RADIUS_ALL = 0;
    private final int mRadiusType;
    private final int mRadiusTopLeft;
    private final int mRadiusTopRight;
    private final int mRadiusBottomRight;
    private final int mRadiusBottomLeft;

    private final Paint mShadowPaint;
    private final Paint mBgPaint;


    private ShadowDrawable(Builder builder) {
        mShape = builder.shape;
        mBgColor = builder.bgColor;
        mShapeRadius = builder.shapeRadius;
        mRadiusType = builder.radiusType;
        mRadiusTopLeft = builder.shapeRadiusTopLeft;
        mRadiusTopRight = builder.shapeRadiusTopRight;
        mRadiusBottomRight = builder.shapeRadiusBottomRight;
        mRadiusBottomLeft = builder.shapeRadiusBottomLeft;
        blur = builder.blur;
        mOffsetX = builder.offsetX;
        mOffsetY = builder.offsetY;
        mShadowPaint = new Paint();
        // The paint's own fill is transparent, so what it contributes is the shadow from
        // setShadowLayer, shifted by the offsets and softened by blur.
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setShadowLayer(blur, builder.offsetX, builder.offsetY, builder.shadowColor);
        // Only a positive blur adds the OUTER blur mask, which blurs outside the shape's edge.
        if (blur > 0) {
            mShadowPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER));
        }
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mDirection = builder.direction;
    }

    /**
     * With DIRECTION_ALL this is false for every side, so all four sides get inset; otherwise it
     * is true for each side whose flag is absent.
     */
    private boolean notHasDirection(int direction) {
        return mDirection != DIRECTION_ALL && (direction & mDirection) == 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Each side moves in by blur and back by the offset, leaving room for the shifted shadow;
        // e.g. bounds 0,0,100,100 with blur 10, offsetX 4, offsetY 6 give 6,4,86,84.
        int left2 = left + blur - mOffsetX;
        int top2 = top + blur - mOffsetY;
        int right2 = right - blur - mOffsetX;
        int bottom2 = bottom - blur - mOffsetY;
        // A side not selected stays flush with the bounds; with only DIRECTION_BOTTOM the example
        // above becomes 0,0,100,84.
        int rectLeft = notHasDirection(DIRECTION_LEFT) ? left: left2;
        int rectTop = notHasDirection(DIRECTION_TOP) ? top: top2;
        int rectRight = notHasDirection(DIRECTION_RIGHT) ? right: right2;
        int rectBottomt = notHasDirection(DIRECTION_BOTTOM) ? bottom: bottom2;
        mRect = new RectF(
            rectLeft,
            rectTop,
            rectRight,
            rectBottomt
        );
    }

    /**
     * RADIUS_ALL rounds every corner; otherwise a corner is rounded only if its bit is set in
     * mRadiusType.
     */
    private boolean hasRadius(int directionRadius) {
        return mRadiusType == RADIUS_ALL || (directionRadius & mRadiusType) > 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mBgColor != null) {
            if (mBgColor.length == 1) {
                mBgPaint.setColor(mBgColor[0]);
            } else {
                // Both y values are equal, so the gradient runs purely horizontally from mRect's
                // left to right edge, and null positions space the colors evenly; it is rebuilt
                // each draw so it follows the current mRect.
                mBgPaint.setShader(new LinearGradient(
                    mRect.left,
                    mRect.height() / 2,
                    mRect.right,
                    mRect.height() / 2,
                    mBgColor,
                    null,
                    Shader.TileMode.CLAMP
                ));
            }
        }
        if (mShape == SHAPE_ROUND) {
            // The uniform case uses mShapeRadius; the per-corner branch below ignores it and uses
            // the four corner radii.
            if (mRadiusType == RADIUS_ALL) {
                // The shadow is drawn first and the fill second, so the fill covers the shape and
                // only the shadow outside it remains visible.
                canvas.drawRoundRect(
                    mRect,
                    (float) mShapeRadius,
                    (float) mShapeRadius,
                    mShadowPaint
                );
                canvas.drawRoundRect(
                    mRect,
                    (float) mShapeRadius,
                    (float) mShapeRadius,
                    mBgPaint
                );
            } else {
                Path path = new Path();
                // Path.addRoundRect reads x,y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left; corners left at 0 stay square.
                float[] radius = {0, 0, 0, 0, 0, 0, 0, 0};
                if (hasRadius(RADIUS_TOP_LEFT)) {
                    radius[0] = mRadiusTopLeft;
                    radius[1] = mRadiusTopLeft;
                }
                if (hasRadius(RADIUS_TOP_RIGHT)) {
                    radius[2] = mRadiusTopRight;
                    radius[3] = mRadiusTopRight;
                }
                if (hasRadius(RADIUS_BOTTOM_RIGHT)) {
                    radius[4] = mRadiusBottomRight;
                    radius[5] = mRadiusBottomRight;
                }
                if (hasRadius(RADIUS_BOTTOM_LEFT)) {
                    radius[6] = mRadiusBottomLeft;
                    radius[7] = mRadiusBottomLeft;
                }
                path.addRoundRect(
                    mRect,
                    radius,
                    Path.Direction.CW
                );
                canvas.drawPath(path, mShadowPaint);
                canvas.drawPath(path, mBgPaint);
            }
        } else {
            // The circle fits the shorter side and is centered in mRect; an 80 by 60 rect gives
            // radius 30.
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, mShadowPaint);
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, mBgPaint);
        }
    }

    /**
     * Alpha and the color filter below change only the shadow paint, not the fill.
     */
    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Defaults give a round shape with uniform radius 0, no blur or offset, a transparent solid
     * fill and shadows on all sides.
     */
    public static class Builder {
        private int shape = SHAPE_ROUND;
        private int shapeRadius = 0;
        private int shapeRadiusTopLeft;
        private int shapeRadiusTopRight;
        private int shapeRadiusBottomRight;
        private int shapeRadiusBottomLeft;
        private int shadowColor = Color.parseColor("#4d000000");
        private int blur = 0;
        private int offsetX = 0;
        private int offsetY = 0;
        /**
         * Read only by valueOf.
         */
        private static final float shadowOpacityFactor = 0.75f;
        private int[] bgColor = new int[]{Color.TRANSPARENT};
        private int direction = DIRECTION_ALL;
        private int radiusType = RADIUS_ALL;

        public Builder() { }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setBlur(int blur) {
            this.blur = blur;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /**
         * Writes slot 0 of whichever array is held now, so after setBgColor(int[]) it replaces
         * that array's first gradient color rather than switching to a solid fill.
         */
        public Builder setBgColor(int bgColor) {
            this.bgColor[0] = bgColor;
            return this;
        }
        /**
         * The array is kept by reference.
         */
        public Builder setBgColor(int[] bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setRadiusType(int radiusType) {
            this.radiusType = radiusType;
            return this;
        }

        public Builder setRadiusTopLeft(int radiusTopLeft) {
            this.shapeRadiusTopLeft = radiusTopLeft;
            return this;
        }

        public Builder setRadiusTopRight(int radiusTopRight) {
            this.shapeRadiusTopRight = radiusTopRight;
            return this;
        }

        public Builder setRadiusBottomRight(int radiusBottomRight) {
            this.shapeRadiusBottomRight = radiusBottomRight;
            return this;
        }

        public Builder setRadiusBottomLeft(int radiusBottomLeft) {
            this.shapeRadiusBottomLeft = radiusBottomLeft;
            return this;
        }

        /**
         * The drawable keeps this builder's bgColor array without copying it, so a later
         * setBgColor(int) on this builder also changes the built drawable's fill.
         */
        public ShadowDrawable builder() {
            return new ShadowDrawable(this);
        }

        // 透明度按 shadowOpacityFactor 缩放，其余通道保持不变
        public int valueOf(int color) {
            // Only alpha changes: r, g and b are divided by 255 and multiplied back, rounding to
            // the same value; an alpha of 255 becomes 191 (255 x 0.75 = 191.25, plus 0.5,
            // truncated).
            int a = (int)(((((color >> 24)&0xFF) / 255f) * shadowOpacityFactor) * 255 + 0.5f);
            int r = (int)((((color >> 16)&0xFF) / 255f) * 255 + 0.5f);
            int g = (int)((((color >> 8)&0xFF) / 255f) * 255 + 0.5f);
            int b = (int) ((((color >> 0)&0xFF) / 255f) * 255 + 0.5f);
            return a << 24 | r << 16 | g << 8 | b << 0;
        }
    }

    public static void setShadowDrawable(View view, Drawable shadowDrawable) {
        // The shadow layer and blur mask filter are drawn through a software layer, since
        // hardware-accelerated drawing may not render them.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static void setShadowDrawable(
            View view,
            int shapeRadius,
            int shadowColor,
            int blur,
            int offsetX,
            int offsetY,
            int direction
    ) {
        // No fill color is set, so the fill stays the default transparent and the shape uses one
        // uniform corner radius.
        Drawable shadowDrawable = new ShadowDrawable.Builder()
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setBlur(blur)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .setDirection(direction)
                .builder();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }


    public static void setShadowDrawable(
        View view,
        int bgColor,
        int shapeRadius,
        int shadowColor,
        int blur,
        int offsetX,
        int offsetY,
        int direction
    ) {
        // Same as the overload above, but the shape is also filled with the solid bgColor.
        Drawable shadowDrawable = new ShadowDrawable.Builder()
            .setBgColor(bgColor)
            .setShapeRadius(shapeRadius)
            .setShadowColor(shadowColor)
            .setBlur(blur)
            .setOffsetX(offsetX)
            .setOffsetY(offsetY)
            .setDirection(direction)
            .builder();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }
}
