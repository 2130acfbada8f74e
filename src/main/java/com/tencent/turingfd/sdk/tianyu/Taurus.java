/*
 * Adapts an Android LocaleList, received as a plain Object, to Solar by delegating lookup, count
 * and hashing.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.os.LocaleList;

import java.util.Locale;

public final class Taurus implements Solar {
    public final LocaleList locales ;
    /**
     * The cast throws ClassCastException if the argument is not a LocaleList, which exists only
     * from API 24.
     */
    public Taurus( Object localeList ) {
        this.locales = (LocaleList) localeList ;
    }
    @Override
    public Locale getLocale(int i ) {
        return this.locales.get( i ) ;
    }
    @Override
    public int hashCode(  ) {
        return this.locales.hashCode(  ) ;
    }
    @Override
    public int getCount(  ) {
        return this.locales.size(  ) ;
    }
}
