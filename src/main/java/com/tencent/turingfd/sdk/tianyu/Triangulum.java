/*
 * Builds a Sculptor for the device's system locales, choosing the source by API level and starting
 * from Sculptor.DEFAULT.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public final class Triangulum {
    public static Sculptor getLocaleInfo( Context context ) {
        Sculptor sculptor = Sculptor.DEFAULT;
        int i = Build.VERSION.SDK_INT ;
        // From API 33 the LocaleManager service supplies the list; if the lookup returns null,
        // DEFAULT is returned unchanged.
        if( i >= 33 ) {
            Object systemService = context.getSystemService("locale");
            if ( systemService != null ) {
                sculptor = new Sculptor(
                    new Taurus(
                        ((LocaleManager) systemService).getSystemLocales(  ) ) );
            }
        } else {
            Configuration configuration = Resources.getSystem().getConfiguration();
            // Below 33 the system configuration is read: API 24 to 32 pass every locale as
            // comma-joined tags, e.g. "en-US,fr-FR", while older releases pass only the primary
            // locale.
            sculptor =
                i >= 24 ? Sculptor.fromLanguageTags( configuration.getLocales().toLanguageTags(
                    ) ) : Sculptor.fromLanguageTags(configuration.locale.toLanguageTag());
        }
        return sculptor;
    }
}
