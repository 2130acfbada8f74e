/*
 * Hands a dispatcher result to a waiting thread. Unless the shared flag says cancelled, onResult
 * stores the result in the shared reference and notifies one thread waiting on the shared lock.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ResultWaiter implements Request.Attachment {
    public final AtomicBoolean cancelled;
    public final AtomicReference resultRef;
    public final Object lock;

    public ResultWaiter(RequestDispatcher dispatcher, AtomicBoolean atomicBoolean, AtomicReference atomicReference, Object obj) {
        this.cancelled = atomicBoolean;
        this.resultRef = atomicReference;
        this.lock = obj;
    }

    public void onResult(Result result) {
        if (this.cancelled.get()) {
            return;
        }
        // The result is set before notify, so the woken thread finds it in place.
        this.resultRef.set(result);
        synchronized (this.lock) {
            this.lock.notify();
        }
    }
}
