// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.CacheStatistics;
import io.agora.mediaplayer.data.PlayerPlaybackStats;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;

/** Media player events, called on the main thread. */
public interface IMediaPlayerObserver {

    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason reason);

    void onPositionChanged(long positionMs, long timestampMs);

    void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPlayBufferUpdated(long playCachedBuffer);

    void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event);

    void onAgoraCDNTokenWillExpire();

    void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to);

    void onPlayerInfoUpdated(PlayerUpdatedInfo info);

    void onPlayerCacheStats(CacheStatistics stats);

    void onPlayerPlaybackStats(PlayerPlaybackStats stats);

    void onAudioVolumeIndication(int volume);
}
