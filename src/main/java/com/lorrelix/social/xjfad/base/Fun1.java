/*
 * A one-input function that also receives a fallback of its result type. The weak wrapper returns
 * the target's result while it is reachable and hands back the fallback unchanged once it is
 * collected, e.g. invoke(x, 0) yields 0.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Fun1<A, B> {
    B invoke(A a, B b);

    class Factory {
        public static <A, B> Fun1<A, B> createWeak(final Fun1<A, B> action) {
            final WeakReference<Fun1<A, B>> reference = new WeakReference<>(action);
            return (a, defaultValue) -> {
                Fun1<A, B> target = reference.get();
                if (target != null) {
                    return target.invoke(a, defaultValue);
                }
                return defaultValue;
            };
        }
    }
}
