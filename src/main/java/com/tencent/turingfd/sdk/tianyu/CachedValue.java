/*
 * Holds one value with a millisecond time-to-live. put stamps the store time and get clears the
 * value once it is older than its ttl; both run under the instance lock.
 */
package com.tencent.turingfd.sdk.tianyu;

public final class CachedValue<T> {

    public T value;

    public long storedAt;

    public long ttl;

    public synchronized void put(T value, long ttl) {
        if (value == null) {
            return;
        }
        this.value = value;
        this.storedAt = System.currentTimeMillis();
        this.ttl = ttl;
    }

    // a negative ttl never expires, a zero ttl expires at once
    public synchronized T get() {
        T current = this.value;
        if (current == null) {
            return null;
        }
        long currentTtl = this.ttl;
        if (currentTtl < 0) {
            return current;
        }
        // Expiry is strictly after the ttl. Stored at 1000 with ttl 500, the value is still
        // returned at 1500 and cleared at 1501; Math.abs also expires it when the clock has moved
        // back that far.
        if (currentTtl == 0 || Math.abs(System.currentTimeMillis() - this.storedAt) > this.ttl) {
            this.value = null;
            return null;
        }
        return this.value;
    }
}
