// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

/**
 * Engine events, each a no-op by default: a handler overrides those it wants. The engine calls
 * them on the main thread.
 */
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        /** 0: the local user. */
        public int uid;
        /** 0-255 */
        public int volume;
    }

    public static class LocalVideoStats {
        public int captureFrameRate;
        public int encoderOutputFrameRate;
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        /** kbps */
        public int receivedBitrate;
        public int rendererOutputFrameRate;
    }

    public void onError(int err) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    /** state 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed. */
    public void onConnectionStateChanged(int state, int reason) {}

    /** states 0 idle, 1 not published, 2 publishing, 3 published. */
    public void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState,
                                           int elapseSinceLastState) {}

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {}

    public void onRtmpStreamingStateChanged(String url, int state, int reason) {}

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {}

    /** state 0 stopped, 1 starting, 2 decoding, 3 frozen, 4 failed. */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    /** quality 0 unknown, 1 excellent ... 6 down. */
    public void onLastmileQuality(int quality) {}

    /** state 710 playing, 711 paused, 713 stopped, 714 failed. */
    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioMixingPositionChanged(long position) {}
}
