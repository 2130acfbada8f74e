package com.abc.def.ghi;

import android.content.Context;

/**
 * Looks up resource ids by name (the names in {@link Rm}) in the app's package, so the SDK code
 * needs no compiled R class. A name that does not exist gives 0.
 */
public class Res {
    private static volatile Res sInstance;

    private final Context context;

    private Res(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Res getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Res.class) {
                if (sInstance == null) {
                    sInstance = new Res(context);
                }
            }
        }
        return sInstance;
    }

    private int get(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getId(String name) {
        return get(name, "id");
    }

    public int getLayout(String name) {
        return get(name, "layout");
    }

    public int getString(String name) {
        return get(name, "string");
    }

    public int getDrawable(String name) {
        return get(name, "drawable");
    }

    public int getMipmap(String name) {
        return get(name, "mipmap");
    }

    public int getColor(String name) {
        return get(name, "color");
    }

    public int getDimen(String name) {
        return get(name, "dimen");
    }

    public int getStyle(String name) {
        return get(name, "style");
    }
}
