/*
 * A three-argument callback. createWeak returns a wrapper that reads its weak reference on every
 * call and passes all three arguments on only if the target still exists, otherwise ignoring the
 * call.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Action3<A,B,C>{
    void action(A a,B b,C c);

    class Factory {
        public static <A, B, C> Action3<A, B, C> createWeak(final Action3<A, B, C> action) {
            final WeakReference<Action3<A, B, C>> reference = new WeakReference<>(action);
            return (a, b, c) -> {
                Action3<A, B, C> target = reference.get();
                if (target != null) {
                    target.action(a, b, c);
                }
            };
        }
    }
}
