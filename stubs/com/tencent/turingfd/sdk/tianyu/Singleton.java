// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// a value made on first get() and then kept.
package com.tencent.turingfd.sdk.tianyu;

public abstract class Singleton<T> {
    private T instance;

    public abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
