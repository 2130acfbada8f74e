// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// keeps the activated signing key for the process.
package com.tencent.turingfd.sdk.tianyu;

final class SignKeyStore {
    private static volatile SignKey stored;

    private SignKeyStore() {
    }

    static void save(SignKey key) {
        stored = key;
    }

    /** Null until a key was saved. */
    static SignKey load() {
        return stored;
    }
}
