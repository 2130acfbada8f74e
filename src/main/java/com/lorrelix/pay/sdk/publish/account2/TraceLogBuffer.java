package com.lorrelix.pay.sdk.publish.account2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the traces of failed pay steps and sends them to the pay server on flush.
 */
final class TraceLogBuffer {
    private final List<TraceJson> traces = new ArrayList<>();

    synchronized void addTrace(TraceJson trace) {
        traces.add(trace);
    }

    /**
     * Sends what was collected (nothing when empty) once the server time is known; code names the
     * reason of the flush in the log.
     */
    void flush(final Context context, int code) {
        final List<TraceJson> batch;
        synchronized (this) {
            if (traces.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(traces);
            traces.clear();
        }
        final ApiClient client = ApiClient.getInstance();
        if (client == null) {
            Logger.error("drop %d traces: client not set up", batch.size());
            return;
        }
        Logger.debug("flush %d traces (%d)", batch.size(), code);
        client.getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int ts) {
                client.reportTraceLogs(context, ts, batch);
            }
        });
    }
}
