// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.networkprobe;

import android.os.Handler;
import android.os.Looper;

/**
 * Uplink speed test. It needs the test server of the SDK, which the stand-in does not have: a test
 * fails to connect, as it does without a reachable server, and stops.
 */
public final class ZegoNetWorkProbe {

    /** Test type of the uplink speed test, passed back with its events. */
    private static final int TYPE_UPLINK = 1;
    /** Connect error: the test server cannot be reached. */
    private static final int ERROR_NO_SERVER = 1;

    private static final ZegoNetWorkProbe instance = new ZegoNetWorkProbe();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoNetWorkProbeCallback callback;
    private int qualityCallbackInterval = 3000;
    private boolean testing;
    private int expectedBitrate;

    private ZegoNetWorkProbe() {
    }

    public static ZegoNetWorkProbe getInstance() {
        return instance;
    }

    public void setNetWorkProbeCallback(IZegoNetWorkProbeCallback callback) {
        this.callback = callback;
    }

    /** ms between two speed reports of a running test. */
    public void setQualityCallbackInterval(int interval) {
        qualityCallbackInterval = interval;
    }

    public void startUplinkSpeedTest(int bitrate) {
        expectedBitrate = bitrate;
        testing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!testing) return;
                testing = false;
                IZegoNetWorkProbeCallback cb = callback;
                if (cb == null) return;
                cb.onConnectResult(ERROR_NO_SERVER, new ZegoNetConnectInfo(), TYPE_UPLINK);
                cb.onTestStop(ERROR_NO_SERVER, TYPE_UPLINK);
            }
        });
    }

    public void stopUplinkSpeedTest() {
        if (!testing) return;
        testing = false;
        final IZegoNetWorkProbeCallback cb = callback;
        if (cb == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onTestStop(0, TYPE_UPLINK);
            }
        });
    }
}
