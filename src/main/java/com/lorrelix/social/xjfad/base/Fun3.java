/*
 * A three-input function with a trailing default result. createWeak wraps it weakly, so each call
 * either forwards all four arguments and returns the target's answer or, once the target is
 * collected, simply returns the default passed in.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Fun3<A, B, C, T> {
    T invoke(A a, B b, C c, T t);

    class Factory {
        public static <A, B, C, T> Fun3<A, B, C, T> createWeak(final Fun3<A, B, C, T> action) {
            final WeakReference<Fun3<A, B, C, T>> reference = new WeakReference<>(action);
            return (a, b, c, defaultValue) -> {
                Fun3<A, B, C, T> target = reference.get();
                if (target != null) {
                    return target.invoke(a, b, c, defaultValue);
                }
                return defaultValue;
            };
        }
    }
}
