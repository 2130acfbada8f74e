/*
 * A Drawable that paints a rounded rectangle or circle with a blurred drop shadow, under a solid
 * or horizontal-gradient fill. Builder collects the options, and builder() copies them into final
 * fields. setBounds shrinks the shape inward on shadowed sides so the blur and offset fit inside
 * the bounds, and draw paints a shadow pass and then a fill pass with the same geometry. draw
 * reads mRect, so setBounds must run first. The static helpers switch the view to a software layer
 * and install the drawable as its background.
 */
package com.dorbetia.live.base.widget.shadow;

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

import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {

    /**
     * Side flags combine with |. DIRECTION_ALL (0) means every side gets room for the shadow.
     */
    public static final int DIRECTION_ALL = 0;
    public static final int DIRECTION_LEFT = 0b00000001;
    public static final int DIRECTION_TOP = 0b00000010;
    public static final int DIRECTION_RIGHT = 0b00000100;
    public static final int DIRECTION_BOTTOM = 0b00001000;

    /**
     * Only SHAPE_ROUND takes the rounded-rect branch in draw; any other value draws a circle.
     */
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_CIRCLE = 2;

    /**
     * RADIUS_ALL uses mShapeRadius on every corner; any other flag combination uses the matching
     * per-corner radii and leaves the rest square.
     */
    public static final int RADIUS_ALL = 0;
    public static final int RADIUS_TOP_LEFT = 0b00000001;
    public static final int RADIUS_TOP_RIGHT = 0b00000010;
    public static final int RADIUS_BOTTOM_RIGHT = 0b00000100;
    public static final int RADIUS_BOTTOM_LEFT = 0b00001000;

    private final int mShape;
    private final int mShapeRadius;
    private final Paint mShadowPaint;
    private final Paint mBgPaint;

    /**
     * One entry gives a solid fill; two or more give a left-to-right gradient.
     */
    private final int[] mBgColor;

    private RectF mRect;

    private final int blur;
    private final int mOffsetX;
    private final int mOffsetY;
    private final int mDirection;

    private final int mRadiusType;
    private final int mRadiusTopLeft;
    private final int mRadiusTopRight;
    private final int mRadiusBottomRight;
    private final int mRadiusBottomLeft;

    private ShadowDrawable(Builder build) {
        mShape = build.shape;
        mBgColor = build.bgColor;
        mShapeRadius = build.shapeRadius;
        mRadiusType = build.radiusType;
        mRadiusTopLeft = build.shapeRadiusTopLeft;
        mRadiusTopRight = build.shapeRadiusTopRight;
        mRadiusBottomRight = build.shapeRadiusBottomRight;
        mRadiusBottomLeft = build.shapeRadiusBottomLeft;

        blur = build.blur;
        mOffsetX = build.offsetX;
        mOffsetY = build.offsetY;

        mShadowPaint = new Paint();
        // The shadow paint's own colour is transparent, so its shape is invisible and only the
        // shadow layer shows.
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setShadowLayer(blur, build.offsetX, build.offsetY, build.shadowColor);
        // The OUTER blur softens only outside the shape edge, and it is added only for a positive
        // blur.
        if (blur > 0) {
            mShadowPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER));
        }
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mDirection = build.direction;
    }

    /**
     * This is true only when specific flags are set and the given side is not among them. For
     * example, mDirection=LEFT|BOTTOM (9) and RIGHT (4) give 9&4=0, so the right edge is not
     * inset.
     */
    private boolean notHasDirection(int direction) {
        return mDirection != DIRECTION_ALL && (mDirection & direction) == 0;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // For bounds 0..100 with blur 10 and offsetX 4 on all sides, the shape spans 6..86, so the
        // shifted shadow reaches 6+4−10=0 on the left and 86+4+10=100 on the right.
        super.setBounds(left, top, right, bottom);

        //对绘制阴影区域做裁切
        left = notHasDirection(DIRECTION_LEFT) ? left : left + blur - mOffsetX;
        right = notHasDirection(DIRECTION_RIGHT) ? right : right - blur - mOffsetX;
        top = notHasDirection(DIRECTION_TOP) ? top : top + blur - mOffsetY;
        bottom = notHasDirection(DIRECTION_BOTTOM) ? bottom : bottom - blur - mOffsetY;

        mRect = new RectF(left, top, right, bottom);
    }

    /**
     * In draw this runs only when mRadiusType is not RADIUS_ALL, so each corner depends on its own
     * flag.
     */
    private boolean hasRadius(int r) {
        return mRadiusType == RADIUS_ALL || (mRadiusType & r) > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null array from setBgColor(int[]) skips this step, so the fill paint keeps whatever
        // colour or shader it already had.
        if (mBgColor != null) {
            if (mBgColor.length == 1) {
                mBgPaint.setColor(mBgColor[0]);
            } else {
                // The gradient spans mRect's left-to-right edges with evenly spaced colours (null
                // positions), and it is rebuilt on every draw.
                mBgPaint.setShader(new LinearGradient(
                        mRect.left,
                        mRect.height() / 2,
                        mRect.right,
                        mRect.height() / 2,
                        mBgColor, null, Shader.TileMode.CLAMP)
                );
            }

        }
        if (mShape == SHAPE_ROUND) {
            if (mRadiusType == RADIUS_ALL) {
                // The shadow pass must come first so the fill is painted over the shape area.
                canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
                canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
            } else {
                Path path = new Path();
                // Corners whose flag is missing keep 0 and stay square.
                float[] radii = {0, 0, 0, 0, 0, 0, 0, 0};
                if (hasRadius(RADIUS_TOP_LEFT)) {
                    radii[0] = mRadiusTopLeft;
                    radii[1] = mRadiusTopLeft;
                }
                if (hasRadius(RADIUS_TOP_RIGHT)) {
                    radii[2] = mRadiusTopRight;
                    radii[3] = mRadiusTopRight;
                }
                if (hasRadius(RADIUS_BOTTOM_RIGHT)) {
                    radii[4] = mRadiusBottomRight;
                    radii[5] = mRadiusBottomRight;
                }
                if (hasRadius(RADIUS_BOTTOM_LEFT)) {
                    radii[6] = mRadiusBottomLeft;
                    radii[7] = mRadiusBottomLeft;
                }
                path.addRoundRect(mRect, radii, Path.Direction.CW);
                canvas.drawPath(path, mShadowPaint);
                canvas.drawPath(path, mBgPaint);
            }
        } else {
            // The circle sits at the centre with the shorter side as its diameter, so a rect of
            // 80×60 gives radius 30.
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2.0f, mShadowPaint);
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2.0f, mBgPaint);
        }
    }

    /**
     * Alpha and the colour filter affect only the shadow paint; the fill keeps its own colours.
     */
    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The view is set to a software layer so the shadow layer and blur mask are drawn on shapes.
     */
    public static void setShadowDrawable(View v, Drawable shadowDrawable) {
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, shadowDrawable);
    }

    /**
     * No background colour is set here, so the fill stays at the Builder's transparent default.
     */
    public static void setShadowDrawable(View v, int shapeRadius, int shadowColor, int blur, int offsetx, int offsety, int direction) {
        Drawable shadowDrawable = new ShadowDrawable.Builder()
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setBlur(blur).setOffsetX(offsetx).setOffsetY(offsety)
                .setDirection(direction)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, shadowDrawable);
    }

    public static void setShadowDrawable(View v, int bgColor, int shapeRadius, int shadowColor, int blur, int offsetx, int offsety, int direction) {
        Drawable shadowDrawable = new ShadowDrawable.Builder()
                .setBgColor(bgColor).setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setBlur(blur).setOffsetX(offsetx).setOffsetY(offsety)
                .setDirection(direction)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, shadowDrawable);
    }

    /**
     * 构建者
     */
    public static class Builder {
        /**
         * By default the shape is 1 (SHAPE_ROUND) and the shadow is semi-transparent black.
         */
        private int shape = 1;
        private int shapeRadius = 0;
        private int radiusType;
        private int shadowColor = Color.parseColor("#4d000000");
        private int blur = 0;
        private int offsetX = 0;
        private int offsetY = 0;
        /**
         * setBgColor(int) writes into this array, while setBgColor(int[]) replaces the reference
         * without copying it. After the array form, a later setBgColor(int) writes into index 0 of
         * the caller's array, and the built drawable holds that same array.
         */
        private int[] bgColor = new int[1];
        private int direction = DIRECTION_ALL;
        private int shapeRadiusTopLeft;
        private int shapeRadiusTopRight;
        private int shapeRadiusBottomRight;
        private int shapeRadiusBottomLeft;

        {
            // This initializer runs before the constructor body and sets the transparent fill, all
            // directions and RADIUS_ALL.
            bgColor[0] = Color.TRANSPARENT;
            direction = DIRECTION_ALL;
            radiusType = RADIUS_ALL;
        }

        public Builder() {
        }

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

        public Builder setBgColor(int bgColor) {
            this.bgColor[0] = bgColor;
            return this;
        }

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
            shapeRadiusTopLeft = radiusTopLeft;
            return this;
        }

        public Builder setRadiusTopRight(int radiusTopRight) {
            shapeRadiusTopRight = radiusTopRight;
            return this;
        }

        public Builder setRadiusBottomRight(int radiusBottomRight) {
            shapeRadiusBottomRight = radiusBottomRight;
            return this;
        }

        public Builder setRadiusBottomLeft(int radiusBottomLeft) {
            shapeRadiusBottomLeft = radiusBottomLeft;
            return this;
        }

        /**
         * Each call builds a new drawable from the current values, but every drawable shares the
         * builder's bgColor array.
         */
        public ShadowDrawable builder() {
            return new ShadowDrawable(this);
        }

        private static final float shadowOpacityFactor = 0.75f;

        // 按 shadowOpacityFactor 降低透明度,RGB 不变
        public int valueOf(int color) {
            // Alpha is scaled by 0.75 and rounded: 0xFF becomes 191.25+0.5, cast to 191, and 128
            // becomes 96. The RGB channels are divided and multiplied by 255 and rounded, which
            // returns each channel unchanged.
            return (int) (Color.alpha(color) / 255.0f * shadowOpacityFactor * 255 + 0.5f) << 24
                    | (int) (Color.red(color) / 255.0f * 255 + 0.5f) << 16
                    | (int) (Color.green(color) / 255.0f * 255 + 0.5f) << 8
                    | (int) (Color.blue(color) / 255.0f * 255 + 0.5f);
        }
    }
}
