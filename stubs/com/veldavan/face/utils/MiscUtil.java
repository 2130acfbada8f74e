// Stand-in for the face SDK's misc helpers (com.veldavan.face.utils, vendor SDK, not served).
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.alibaba.fastjson.JSON;

public class MiscUtil {
    /** Crops by a rect given as fractions (0..1) of the bitmap's width and height. */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int left = Math.max(0, Math.round(rect.left * w));
        int top = Math.max(0, Math.round(rect.top * h));
        int right = Math.min(w, Math.round(rect.right * w));
        int bottom = Math.min(h, Math.round(rect.bottom * h));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public static String object2Json(Object object) {
        return JSON.toJSONString(object);
    }
}
