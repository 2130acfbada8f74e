// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.mediaplayer;

import android.view.View;

import io.agora.mediaplayer.data.MediaStreamInfo;

/** A media player of the engine; calls return 0 when done, negative otherwise. */
public interface IMediaPlayer {

    int getMediaPlayerId();

    int open(String url, long startPos);

    int play();

    int pause();

    int resume();

    int stop();

    int seek(long newPos);

    int destroy();

    int setView(View view);

    /** 1 fill the view (crop), 2 fit in the view. */
    int setRenderMode(int renderMode);

    int setPlayerOption(String key, int value);

    /** Percent of normal speed. */
    int setPlaybackSpeed(int speed);

    int selectAudioTrack(int index);

    int adjustPlayoutVolume(int volume);

    int adjustPublishSignalVolume(int volume);

    int getStreamCount();

    MediaStreamInfo getStreamInfo(int index);

    /** ms, 0 while unknown. */
    long getDuration();

    Constants.MediaPlayerState getState();

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);
}
