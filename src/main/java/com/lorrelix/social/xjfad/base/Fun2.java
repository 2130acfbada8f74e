/*
 * A two-input function whose last parameter is a default result. Its weak wrapper forwards both
 * inputs and the default while the target lives, and after collection returns the caller's default
 * instead of calling anything, e.g. invoke(a, b, "") gives "".
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Fun2<A, B, T> {
    T invoke(A a, B b, T t);

    class Factory {
        public static <A, B, T> Fun2<A, B, T> createWeak(final Fun2<A, B, T> action) {
            final WeakReference<Fun2<A, B, T>> reference = new WeakReference<>(action);
            return (a, b, defaultValue) -> {
                Fun2<A, B, T> target = reference.get();
                if (target != null) {
                    return target.invoke(a, b, defaultValue);
                }
                return defaultValue;
            };
        }
    }
}
