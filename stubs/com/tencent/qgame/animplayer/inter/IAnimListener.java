// Stand-in for VAP (com.tencent.qgame.animplayer): playback events. Callbacks come on the player's thread.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    /** Called once the config is read; returning false stops the play. */
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    void onVideoStart();

    /** Per-frame hook; the three-argument form reaches it unless overridden. */
    default void onVideoRender(int frameIndex, AnimConfig config) {
    }

    /** outputDone is true on the last frame of each pass. */
    default void onVideoRender(int frameIndex, boolean outputDone, AnimConfig config) {
        onVideoRender(frameIndex, config);
    }

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
