/*
 * Contract for an object that reports a count and returns a Locale chosen by integer flags.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.Locale;

public interface Solar {
    int getCount();
    Locale getLocale(int flags);
}
