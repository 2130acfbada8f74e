// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.live2;

import android.os.Bundle;

/** Player events, each a no-op by default; called on the main thread. */
public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {}

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {}

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {}

    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {}

    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {}
}
