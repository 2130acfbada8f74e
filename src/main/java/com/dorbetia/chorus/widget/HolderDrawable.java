/*
 * Wraps a replaceable inner drawable and forwards drawing, alpha, color filter, opacity and bounds
 * to it; while no inner drawable is set, drawing and those setters do nothing.
 */
package com.dorbetia.chorus.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HolderDrawable extends Drawable {
    private Drawable holder;

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (holder != null) {
            holder.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (holder != null) {
            holder.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (holder != null) {
            holder.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        if (holder != null) {
            return holder.getOpacity();
        }
        // With no inner drawable there is nothing to draw, so opacity is reported as unknown.
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (holder != null) {
            holder.setBounds(bounds);
        }
    }

    public void setHolder(Drawable holder) {
        this.holder = holder;
        if (holder != null) {
            // onBoundsChange only forwards later bound changes, so a newly set drawable gets the
            // current bounds here or it would keep its own.
            holder.setBounds(getBounds());
        }
        // Requests a redraw so the swap, including clearing to null, shows at once.
        invalidateSelf();
    }
}
