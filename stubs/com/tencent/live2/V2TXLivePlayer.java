// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.live2;

import android.view.TextureView;

/** A player of a live stream URL; calls return 0 when done, negative otherwise. */
public interface V2TXLivePlayer {

    int setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TextureView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int startLivePlay(String url);

    int stopPlay();

    /** 1 while playing, else 0. */
    int isPlaying();

    /** 0-100 */
    int setPlayoutVolume(int volume);

    int enableReceiveSeiMessage(boolean enable, int payloadType);

    /** Reports the playout volume every intervalMs (0: stops). */
    int enableVolumeEvaluation(int intervalMs);
}
