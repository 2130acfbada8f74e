// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.trtc;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The music player of a cloud: each music id plays its file on a clock (position, speed, seek,
 * pause, loops), with start, progress and completion sent to the id's observer on the main
 * thread. Files are opened (MediaExtractor) to learn duration and tracks; nothing is decoded.
 */
final class TXAudioEffectManagerImpl extends TXAudioEffectManager {

    private static final int ERR_FILE_NOT_FOUND = -4001;
    private static final long PROGRESS_INTERVAL = 250;

    private static final class Music {
        final int id;
        final String path;
        long duration;
        int audioTracks;
        int loopsLeft;
        boolean publish;
        boolean playing;
        long basePosition;
        long startedAt;
        float speed = 1f;
        int playoutVolume = 100;
        int publishVolume = 100;
        int track;

        Music(int id, String path) {
            this.id = id;
            this.path = path;
        }

        long position() {
            if (!playing) return basePosition;
            return basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Music> musics = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean any = false;
            for (Music music : musicsSnapshot()) {
                long position;
                boolean completed = false;
                synchronized (TXAudioEffectManagerImpl.this) {
                    if (!music.playing || musics.get(music.id) != music) continue;
                    any = true;
                    position = music.position();
                    if (music.duration > 0 && position >= music.duration) {
                        if (music.loopsLeft > 0) {
                            music.loopsLeft--;
                            music.basePosition = 0;
                            music.startedAt = SystemClock.elapsedRealtime();
                        } else {
                            music.playing = false;
                            musics.remove(music.id);
                            completed = true;
                        }
                        position = Math.min(position, music.duration);
                    }
                }
                TXMusicPlayObserver observer = observer(music.id);
                if (observer == null) continue;
                observer.onPlayProgress(music.id, position, music.duration);
                if (completed) observer.onComplete(music.id, 0);
            }
            if (any) main.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private synchronized Music[] musicsSnapshot() {
        return musics.values().toArray(new Music[0]);
    }

    private synchronized TXMusicPlayObserver observer(int id) {
        return observers.get(id);
    }

    /** Duration (ms, -1 unreadable, 0 unknown) and audio track count of a file or URL. */
    private static long[] probe(String path) {
        boolean remote = path != null && path.contains("://") && !path.startsWith("file://");
        String local = path != null && path.startsWith("file://") ? path.substring(7) : path;
        if (path == null || path.isEmpty() || (!remote && !new File(local).exists())) return new long[]{-1, 0};
        long duration = 0;
        long tracks = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(remote ? path : local);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) tracks++;
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                }
            }
        } catch (Exception ignored) {
            // Unreadable media: duration unknown.
        } finally {
            extractor.release();
        }
        return new long[]{duration, tracks};
    }

    /** Starts the music off the main thread; the observer hears whether it started. */
    @Override
    public boolean startPlayMusic(final AudioMusicParam param) {
        if (param == null || param.path == null || param.path.isEmpty()) return false;
        final Music music = new Music(param.id, param.path);
        music.loopsLeft = Math.max(0, param.loopCount);
        music.publish = param.publish;
        music.basePosition = Math.max(0, param.startTimeMS);
        synchronized (this) {
            musics.put(param.id, music);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] info = probe(music.path);
                final boolean found = info[0] >= 0;
                synchronized (TXAudioEffectManagerImpl.this) {
                    if (musics.get(music.id) != music) return;
                    if (found) {
                        music.duration = info[0];
                        music.audioTracks = (int) info[1];
                        music.playing = true;
                        music.startedAt = SystemClock.elapsedRealtime();
                    } else {
                        musics.remove(music.id);
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        TXMusicPlayObserver observer = observer(music.id);
                        if (observer != null) observer.onStart(music.id, found ? 0 : ERR_FILE_NOT_FOUND);
                        if (found) {
                            main.removeCallbacks(tick);
                            main.postDelayed(tick, PROGRESS_INTERVAL);
                        }
                    }
                });
            }
        }, "TXMusic-open").start();
        return true;
    }

    @Override
    public synchronized void stopPlayMusic(int id) {
        Music music = musics.remove(id);
        if (music != null) music.playing = false;
    }

    @Override
    public synchronized void pausePlayMusic(int id) {
        Music music = musics.get(id);
        if (music == null || !music.playing) return;
        music.basePosition = music.position();
        music.playing = false;
    }

    @Override
    public void resumePlayMusic(int id) {
        synchronized (this) {
            Music music = musics.get(id);
            if (music == null || music.playing) return;
            music.playing = true;
            music.startedAt = SystemClock.elapsedRealtime();
        }
        main.removeCallbacks(tick);
        main.postDelayed(tick, PROGRESS_INTERVAL);
    }

    @Override
    public synchronized void seekMusicToPosInMS(int id, int pts) {
        Music music = musics.get(id);
        if (music == null || pts < 0) return;
        music.basePosition = music.duration > 0 ? Math.min(pts, music.duration) : pts;
        music.startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    @Override
    public synchronized void setMusicPlayoutVolume(int id, int volume) {
        Music music = musics.get(id);
        if (music != null) music.playoutVolume = volume;
    }

    @Override
    public synchronized void setMusicPublishVolume(int id, int volume) {
        Music music = musics.get(id);
        if (music != null) music.publishVolume = volume;
    }

    @Override
    public synchronized void setMusicSpeedRate(int id, float speedRate) {
        Music music = musics.get(id);
        if (music == null || speedRate <= 0) return;
        music.basePosition = music.position();
        music.startedAt = SystemClock.elapsedRealtime();
        music.speed = speedRate;
    }

    @Override
    public synchronized void setMusicTrack(int id, int trackIndex) {
        Music music = musics.get(id);
        if (music != null && trackIndex >= 0 && trackIndex < Math.max(1, music.audioTracks)) music.track = trackIndex;
    }

    @Override
    public long getMusicDurationInMS(String path) {
        return probe(path)[0];
    }

    @Override
    public synchronized int getMusicTrackCount(int id) {
        Music music = musics.get(id);
        return music != null ? music.audioTracks : 0;
    }
}
