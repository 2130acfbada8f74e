// Stand-in for the face SDK's resource helper (com.veldavan.face.utils, vendor SDK, not served):
// looks resources up by name in the app package and resolves configured colour strings.
package com.veldavan.face.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.veldavan.face.ToygerConfig;

public class ResourceUtil {
    private static final String[] TYPES = {"mipmap", "drawable", "color", "string", "layout", "raw", "dimen", "id"};

    /** The id of the named resource, first found among the SDK's resource types; -1 when none. */
    public static int getResourceID(String name) {
        Context context = ToygerConfig.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(name)) {
            return -1;
        }
        Resources res = context.getResources();
        for (String type : TYPES) {
            int id = res.getIdentifier(name, type, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return -1;
    }

    /**
     * The configured colour string ("#RRGGBB" / "#AARRGGBB") when it parses; otherwise the
     * default, which is read as a colour resource id when it is one and used as a colour value
     * when it is not.
     */
    public static int getIntColor(Context context, String color, int defaultColor) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // fall back to the default below
            }
        }
        if (context != null) {
            try {
                return context.getResources().getColor(defaultColor, context.getTheme());
            } catch (Resources.NotFoundException ignored) {
                return defaultColor;
            }
        }
        return defaultColor;
    }
}
