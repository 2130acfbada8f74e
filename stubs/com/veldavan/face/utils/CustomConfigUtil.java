// Stand-in for the face SDK's UI customisation helper (com.veldavan.face.utils, vendor SDK, not
// served): holds the host's doc/NFC config JSON, decodes custom images given as Base64 or a file
// path, and applies dialog colours.
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;

public class CustomConfigUtil {
    public static JSONObject docConfig;
    public static JSONObject nfcConfig;

    public static class DialogConfig {
        public int titleColor;
        public int msgColor;
        public int confirmColor;
        public int cancelColor;
    }

    /** The custom image from Base64 first, else from the file path; null when neither decodes. */
    public static Bitmap getCustomUIBitmap(String base64, String path) {
        if (!TextUtils.isEmpty(base64)) {
            try {
                byte[] data = Base64.decode(base64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (IllegalArgumentException ignored) {
                // not Base64: try the path
            }
        }
        if (!TextUtils.isEmpty(path)) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }

    public static Drawable getCustomDrawable(String base64, String path) {
        Bitmap bitmap = getCustomUIBitmap(base64, path);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(ToygerConfig.getInstance().getContext().getResources(), bitmap);
    }

    /** The custom image when one is configured, else the bundled resource (none for an id <= 0). */
    public static Drawable getCustomDrawable(int defaultResId, String base64, String path) {
        Drawable custom = getCustomDrawable(base64, path);
        if (custom != null || defaultResId <= 0) {
            return custom;
        }
        return ToygerConfig.getInstance().getContext().getDrawable(defaultResId);
    }

    public static void applyDialogConfig(OcrCommonOverlay overlay, DialogConfig config) {
        if (overlay == null || config == null) {
            return;
        }
        overlay.setTitleColor(config.titleColor);
        overlay.setMessageColor(config.msgColor);
        overlay.setConfirmColor(config.confirmColor);
        overlay.setCancelColor(config.cancelColor);
    }
}
