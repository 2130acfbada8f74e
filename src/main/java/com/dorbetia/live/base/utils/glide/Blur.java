/*
 * Glide bitmap transformation that blurs each bitmap with ImageUtils.fastBlur, using its scale and
 * radius. Equality, hash and disk cache key all derive from those two values, so Glide reuses
 * cached results only for matching settings.
 */
package com.dorbetia.live.base.utils.glide;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class Blur extends BitmapTransformation {
    float scale;
    float radius;

    public Blur() {
        this.scale = 0.1f;
        this.radius = 5f;
    }

    public Blur(float scale, float radius) {
        this.scale = scale;
        this.radius = radius;
    }

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.Blur.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and requested output size are not used; the result comes from the source bitmap
        // alone.
        return ImageUtils.fastBlur(toTransform, scale, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Blur)) {
            return false;
        }
        Blur other = (Blur) o;
        // Comparing bit patterns makes NaN equal NaN and tells 0.0 from -0.0, matching hashCode.
        return Float.floatToIntBits(other.scale) == Float.floatToIntBits(scale)
                && Float.floatToIntBits(other.radius) == Float.floatToIntBits(radius);
    }

    @Override
    public int hashCode() {
        return (-1411312269 * 31 + Float.floatToIntBits(scale)) * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide expects this key to agree with equals and hashCode; all three depend on the
        // type, scale and radius.
        messageDigest.update(ID_BYTES);
        // Two 4-byte floats fill the 8 bytes, big-endian by ByteBuffer default, after the ID
        // bytes.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(scale).putFloat(radius).array());
    }
}
