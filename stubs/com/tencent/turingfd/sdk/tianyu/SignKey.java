// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// an activated signing key: its secret, version and the activation string it came from.
package com.tencent.turingfd.sdk.tianyu;

final class SignKey {
    final String secret;
    final long version;
    final String activation;

    SignKey(String secret, long version, String activation) {
        this.secret = secret;
        this.version = version;
        this.activation = activation;
    }
}
