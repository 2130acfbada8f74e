/*
 * A two-argument callback. Its factory builds a forwarding wrapper over a weak reference, so the
 * wrapper never keeps the target alive and reaches it only while something else holds it strongly.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Action2<A,B>{
    void action(A a,B b);

    class Factory {
        public static <A, B> Action2<A, B> createWeak(final Action2<A, B> action) {
            final WeakReference<Action2<A, B>> reference = new WeakReference<>(action);
            return (a, b) -> {
                Action2<A, B> target = reference.get();
                if (target != null) {
                    target.action(a, b);
                }
            };
        }
    }
}
