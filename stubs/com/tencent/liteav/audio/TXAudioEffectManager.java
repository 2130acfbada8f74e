// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.liteav.audio;

/**
 * Plays music files into the room (and the speaker), each under an id; the cloud gives it with
 * getAudioEffectManager. Volumes are 0-150.
 */
public abstract class TXAudioEffectManager {

    public static class AudioMusicParam {
        public int id;
        public String path;
        /** How many more times to play after the first. */
        public int loopCount;
        /** Whether remote users hear it too. */
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        /** errCode 0: started; negative: the file cannot be played. */
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public abstract boolean startPlayMusic(AudioMusicParam musicParam);

    public abstract void stopPlayMusic(int id);

    public abstract void pausePlayMusic(int id);

    public abstract void resumePlayMusic(int id);

    public abstract void seekMusicToPosInMS(int id, int pts);

    public abstract void setMusicObserver(int id, TXMusicPlayObserver observer);

    public abstract void setMusicPlayoutVolume(int id, int volume);

    public abstract void setMusicPublishVolume(int id, int volume);

    public abstract void setMusicSpeedRate(int id, float speedRate);

    public abstract void setMusicTrack(int id, int trackIndex);

    /** ms of the file, -1 when it cannot be read. */
    public abstract long getMusicDurationInMS(String path);

    public abstract int getMusicTrackCount(int id);
}
