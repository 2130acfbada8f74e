// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

import io.agora.mediaplayer.IMediaPlayer;

/**
 * The engine of the process, made by create and released by destroy; create gives an RtcEngineEx.
 * Calls return 0 when done and a negative error otherwise.
 */
public abstract class RtcEngine {

    private static RtcEngineEx engine;

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        if (engine == null) engine = new RtcEngineEx(config);
        return engine;
    }

    public static synchronized void destroy() {
        if (engine == null) return;
        engine.release();
        engine = null;
    }

    public abstract int enableVideo();

    /** Reports volumes every interval ms (0 or less: stops). */
    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract IMediaPlayer createMediaPlayer();

    /** cycle: times to play, -1 without end; startPos in ms. */
    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int setAudioMixingPosition(int pos);

    /** ms of the mixed file. */
    public abstract int getAudioMixingDuration();

    public abstract int getAudioTrackCount();

    public abstract int selectAudioTrack(int audioIndex);
}
