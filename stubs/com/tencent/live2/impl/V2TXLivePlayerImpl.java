// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp),
// which no registry serves. The player keeps its URL, view, fill mode, volume and SEI setting and
// sends the observer, on the main thread, the events a started play gives: loading, then playing.
// It stands for the stream server too, so a play of a valid URL is served; it decodes nothing, so
// the volume it evaluates is that of silence and it has no statistics to report.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private static final int OK = 0;
    private static final int ERR_INVALID_PARAMETER = -2;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private V2TXLivePlayerObserver observer;
    private TextureView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String url;
    private boolean playing;
    private int playGeneration;
    private int playoutVolume = 100;
    private boolean receiveSei;
    private int seiPayloadType;
    private int volumeInterval;

    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (!playing || volumeInterval <= 0) return;
            V2TXLivePlayerObserver o = observer;
            if (o != null) o.onPlayoutVolumeUpdate(V2TXLivePlayerImpl.this, 0);
            main.postDelayed(this, volumeInterval);
        }
    };

    public V2TXLivePlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return OK;
    }

    @Override
    public int setRenderView(TextureView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        if (url == null || url.isEmpty() || !url.contains("://")) return ERR_INVALID_PARAMETER;
        final int generation;
        synchronized (this) {
            this.url = url;
            playing = true;
            generation = ++playGeneration;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                V2TXLivePlayerObserver o = observer;
                if (o == null || generation != playGeneration || !playing) return;
                o.onVideoLoading(V2TXLivePlayerImpl.this, new Bundle());
                o.onVideoPlaying(V2TXLivePlayerImpl.this, true, new Bundle());
            }
        });
        startVolumeEvaluation();
        return OK;
    }

    @Override
    public int stopPlay() {
        synchronized (this) {
            playing = false;
            url = null;
            playGeneration++;
        }
        main.removeCallbacks(volumeTick);
        return OK;
    }

    @Override
    public synchronized int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_PARAMETER;
        playoutVolume = volume;
        return OK;
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        receiveSei = enable;
        seiPayloadType = payloadType;
        return OK;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
        startVolumeEvaluation();
        return OK;
    }

    private void startVolumeEvaluation() {
        main.removeCallbacks(volumeTick);
        if (playing && volumeInterval > 0) main.postDelayed(volumeTick, volumeInterval);
    }
}
