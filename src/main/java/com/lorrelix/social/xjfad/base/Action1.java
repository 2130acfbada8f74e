/*
 * A one-argument callback. createWeak returns a wrapper that holds its target only weakly,
 * forwards the argument while the target is reachable, and drops the call after collection.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Action1<T> {
    void action(T t);

    class Factory {
        public static <T> Action1<T> createWeak(final Action1<T> action) {
            WeakReference<Action1<T>> reference = new WeakReference<>(action);
            return value -> {
                Action1<T> target = reference.get();
                if (target != null) {
                    target.action(value);
                }
            };
        }
    }
}
