// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.mediaplayer;

public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE,
        PLAYER_STATE_OPENING,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_PAUSED,
        PLAYER_STATE_PLAYBACK_COMPLETED,
        PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED,
        PLAYER_STATE_STOPPED,
        PLAYER_STATE_FAILED
    }

    public enum MediaPlayerReason {
        PLAYER_REASON_NONE,
        PLAYER_REASON_URL_NOT_FOUND,
        PLAYER_REASON_INVALID_MEDIA_SOURCE
    }

    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_COMPLETE,
        PLAYER_EVENT_BUFFER_LOW,
        PLAYER_EVENT_BUFFER_RECOVER
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_SEI
    }

    public enum MediaPlayerPreloadEvent {
        PLAYER_PRELOAD_EVENT_COMPLETE
    }

    public enum MediaStreamType {
        STREAM_TYPE_UNKNOWN,
        STREAM_TYPE_VIDEO,
        STREAM_TYPE_AUDIO;

        public static int getValue(MediaStreamType type) {
            return type.ordinal();
        }
    }
}
