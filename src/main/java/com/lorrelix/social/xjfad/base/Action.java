/*
 * A no-argument callback type whose factory wraps a callback behind a weak reference, so the
 * wrapper quietly does nothing once the target has been garbage-collected.
 */
package com.lorrelix.social.xjfad.base;

import java.lang.ref.WeakReference;

public interface Action {
    void action();

    class Factory {
        public static Action createWeak(final Action action) {
            WeakReference<Action> reference = new WeakReference<>(action);
            return () -> {
                Action action1 = reference.get();
                if (action1 != null) {
                    action1.action();
                }
            };
        }
    }
}
