/*
 * Pins callbacks strongly while handing out weak wrappers of them. add stores the original in a
 * list and returns a weak wrapper of the matching interface, and the list keeps the original
 * reachable, so each wrapper works at least until clean() empties the list. After that, the
 * originals may be collected and their wrappers turn into no-ops or default-returning calls.
 */
package com.lorrelix.social.xjfad.base;

import com.lorrelix.social.xjfad.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public interface WeakActionRelease extends Release {
    void clean();

    class Factory {
        public static WeakActionRelease create() {
            return new WeakActionRelease() {
                // Strong references to every object passed to add, including objects the type
                // checks below reject, since storing happens before checking.
                private final List<Object> mReleases = new ArrayList<>();

                @Override
                public <T> T add(T t) {
                    mReleases.add(t);
                    // The checks run in this order and the first match wins, e.g. an object
                    // implementing both Action and Fun1 comes back wrapped as an Action.
                    if (t instanceof Action) {
                        return (T) Action.Factory.createWeak((Action) t);
                    } else if (t instanceof Action1) {
                        return (T) Action1.Factory.createWeak((Action1) t);
                    } else if (t instanceof Action2) {
                        return (T) Action2.Factory.createWeak((Action2) t);
                    } else if (t instanceof Action3) {
                        return (T) Action3.Factory.createWeak((Action3) t);
                    } else if (t instanceof Fun1) {
                        return (T) Fun1.Factory.createWeak((Fun1) t);
                    } else if (t instanceof Fun2) {
                        return (T) Fun2.Factory.createWeak((Fun2) t);
                    } else if (t instanceof Fun3) {
                        return (T) Fun3.Factory.createWeak((Fun3) t);
                    }
                    throw new IllegalArgumentException("WeakActionRelease can only add action-action3 and Fun1-Fun3!");
                }

                @Override
                public void clean() {
                    if (mReleases.size() > 0) {
                        // Logs the class name of the first registered object before all strong
                        // references are dropped; nothing is logged when the list is empty.
                        AppLog.d("first", mReleases.get(0).getClass().getName());
                    }
                    mReleases.clear();
                }
            };
        }
    }
}
