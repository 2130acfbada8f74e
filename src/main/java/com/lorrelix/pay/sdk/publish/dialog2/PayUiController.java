package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the traces of failed pay steps (and of a failed init) and uploads them to the pay server.
 */
class PayUiController {
    private final List<TraceJson> traces = new ArrayList<>();

    synchronized void addTrace(TraceJson trace) {
        traces.add(trace);
    }

    /**
     * Reports a trace that comes without a context (a failed init); it goes up with the next upload.
     */
    void report(TraceJson trace) {
        addTrace(trace);
    }

    /**
     * Sends what was kept (nothing when empty) once the server time is known; code names the reason
     * of the upload in the log.
     */
    void uploadTraces(final Context context, int code) {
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
        Logger.debug("upload %d traces (%d)", batch.size(), code);
        client.getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int ts) {
                client.reportTraceLogs(context, ts, batch);
            }
        });
    }
}
