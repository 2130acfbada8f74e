/*
 * Applies a locale to Android resources through static helpers. updateLanguage first sets the
 * process default locale, using LocaleList on API 24 and later and Locale before that. It then
 * writes the locale into the resources configuration in place. attachBaseContext wraps a context
 * in a configuration context built from its current resource configuration. The from argument is
 * only used as log text.
 */
package com.dorbetia.live.base.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.dorbetia.library.log.L;

import java.util.Locale;

/**
 * Language switching utility class
 */
public class LanguageUtils {
    /* LogTag */
    protected static final String TAG = "LanguageUtils";

    /**
     * Throwing here also blocks creating an instance through reflection.
     */
    private LanguageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void updateLanguage(Context context, Locale locale, String from) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(new LocaleList(locale));
        } else {
            Locale.setDefault(locale);
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }

    public static Context attachBaseContext(Context context, String from) {
        try {
            L.d(TAG, "attachBaseContext, " + from);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // If this throws, the original context is returned unchanged.
            context = context.createConfigurationContext(configuration);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return context;
    }
}
