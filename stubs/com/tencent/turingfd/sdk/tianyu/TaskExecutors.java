// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the background worker for packing.
package com.tencent.turingfd.sdk.tianyu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskExecutors {
    static final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "turing-worker");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }
}
