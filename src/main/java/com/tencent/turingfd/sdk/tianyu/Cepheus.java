/*
 * Runnable that sends one upload request, trying each path of a Chamaeleon.ProbeGroup in order
 * until one goes through, and records the path that worked in the group's selectedIndex. It does
 * nothing when Banana.isEnabled returns false for the application context.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

public class Cepheus implements Runnable {

    public final Chamaeleon.ProbeGroup request;

    /**
     * When positive, used as both the connect and the read timeout; zero or a negative value
     * leaves the builder's defaults.
     */
    public final int timeout;

    public Cepheus(Chamaeleon.ProbeGroup request, int timeout) {
        this.request = request;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        Context appContext;
        synchronized (AppContextHolder.class) {
            appContext = AppContextHolder.context;
        }

        if (!Banana.isEnabled(appContext)) {
            return;
        }

        // Try each path in turn and remember the index of the first one that succeeds
        for (int i = 0; i < this.request.paths.length; ++i) {
            try {
                String path = this.request.paths[i];
                Codlin.UploadRequestBuilder builder = new Codlin.UploadRequestBuilder(path);

                if (this.timeout > 0) {
                    builder.connectTimeout = this.timeout;
                }
                if (this.timeout > 0) {
                    builder.readTimeout = this.timeout;
                }

                Codlin service = new Codlin(builder);

                // A path counts as successful when send returns without throwing; a throw moves on
                // to the next path.
                ComaBerenices.send(service, service.url, service.payload);

                // selectedIndex is left untouched when every path fails.
                this.request.selectedIndex = i;
                break;
            } catch (Throwable e) {
            }

        }
    }
}
