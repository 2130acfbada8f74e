// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

/** Events of a media player, each with the index of the player. */
public interface IZegoMediaPlayerWithIndexCallback {

    void onPlayStart(int playerIndex);

    void onPlayPause(int playerIndex);

    void onPlayStop(int playerIndex);

    void onPlayResume(int playerIndex);

    /** code -1 unsupported format, -2 path does not exist, -3 cannot decode, -4 nothing to play. */
    void onPlayError(int code, int playerIndex);

    void onVideoBegin(int playerIndex);

    void onAudioBegin(int playerIndex);

    void onPlayEnd(int playerIndex);

    void onBufferBegin(int playerIndex);

    void onBufferEnd(int playerIndex);

    void onSeekComplete(int code, long millisecond, int playerIndex);

    void onSnapshot(Bitmap image, int playerIndex);

    void onLoadComplete(int playerIndex);

    void onProcessInterval(long timestamp, int playerIndex);

    void onReadEOF(int playerIndex);

    void onMediaPlayerVideoSizeChanged(int width, int height, int playerIndex);

    void onRenderingProcessInterval(long timestamp, int playerIndex);
}
