// Stand-in for the media player of the Zego LiveRoom SDK (com.zego.zegoavkit2), which no registry
// serves and whose real player is native code. load opens the resource to learn its duration
// (android.media.MediaExtractor); resume then plays it on a clock (position, speed, seek, pause,
// end), and the callback gets the player's events on the main thread as the SDK sends them. It
// decodes and shows nothing. Only what the tree calls is here.
package com.zego.zegoavkit2;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class ZegoMediaPlayer {

    private static final int ERROR_PATH_NOT_EXIST = -2;

    private enum State { IDLE, LOADED, PLAYING, PAUSED }

    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean inited;
    private int playerType;
    private int index;
    private IZegoMediaPlayerWithIndexCallback callback;
    private Object view;
    private long processInterval = 1000;
    private int volume = 50;
    private boolean mutedLocal;
    private float speed = 1f;

    private int loadGeneration;
    private String path;
    private long duration;
    private boolean hasVideo;
    private State state = State.IDLE;
    private boolean started;
    private long basePosition;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long position;
            boolean ended;
            synchronized (ZegoMediaPlayer.this) {
                if (state != State.PLAYING) return;
                position = position();
                ended = duration > 0 && position >= duration;
                if (ended) {
                    state = State.IDLE;
                    started = false;
                    basePosition = 0;
                }
            }
            IZegoMediaPlayerWithIndexCallback cb = callback;
            if (ended) {
                if (cb != null) {
                    cb.onReadEOF(index);
                    cb.onPlayEnd(index);
                }
                return;
            }
            if (cb != null) cb.onProcessInterval(position, index);
            main.postDelayed(this, processInterval);
        }
    };

    /** playerType 0: plays locally only, 1: mixed into the published stream. */
    public synchronized void init(int playerType, int playerIndex) {
        this.playerType = playerType;
        this.index = playerIndex;
        inited = true;
    }

    public void uninit() {
        synchronized (this) {
            inited = false;
            state = State.IDLE;
            started = false;
            path = null;
            loadGeneration++;
        }
        main.removeCallbacks(tick);
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public synchronized void setView(Object view) {
        this.view = view;
    }

    /** ms between two onProcessInterval while playing. */
    public synchronized void setProcessInterval(long interval) {
        processInterval = Math.max(50, interval);
    }

    public synchronized void setVolume(int volume) {
        this.volume = volume;
    }

    public synchronized void muteLocal(boolean mute) {
        mutedLocal = mute;
    }

    public synchronized void setPlaySpeed(float speed) {
        if (state == State.PLAYING) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
    }

    /** ms, 0 while unknown. */
    public synchronized long getDuration() {
        return duration;
    }

    /** Opens path off the main thread and waits at startPosition for resume. */
    public void load(final String path, final long startPosition) {
        final int generation;
        synchronized (this) {
            if (!inited) return;
            main.removeCallbacks(tick);
            state = State.IDLE;
            started = false;
            this.path = null;
            duration = 0;
            generation = ++loadGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean remote = path != null && path.contains("://") && !path.startsWith("file://");
                String local = path != null && path.startsWith("file://") ? path.substring(7) : path;
                boolean missing = path == null || path.isEmpty() || (!remote && !new File(local).exists());
                long foundDuration = 0;
                boolean video = false;
                if (!missing) {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(remote ? path : local);
                        for (int i = 0; i < extractor.getTrackCount(); i++) {
                            MediaFormat format = extractor.getTrackFormat(i);
                            String mime = format.getString(MediaFormat.KEY_MIME);
                            if (mime != null && mime.startsWith("video/")) video = true;
                            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                                foundDuration = Math.max(foundDuration, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                            }
                        }
                    } catch (Exception ignored) {
                        // Unreadable media: loaded with an unknown duration, like a live stream.
                    } finally {
                        extractor.release();
                    }
                }
                synchronized (ZegoMediaPlayer.this) {
                    if (generation != loadGeneration) return;
                    if (!missing) {
                        ZegoMediaPlayer.this.path = path;
                        duration = foundDuration;
                        hasVideo = video;
                        basePosition = Math.max(0, startPosition);
                        state = State.LOADED;
                    }
                }
                final boolean failed = missing;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        IZegoMediaPlayerWithIndexCallback cb = callback;
                        if (cb == null) return;
                        if (failed) {
                            cb.onPlayError(ERROR_PATH_NOT_EXIST, index);
                        } else {
                            cb.onLoadComplete(index);
                        }
                    }
                });
            }
        }, "ZegoMediaPlayer-load").start();
    }

    /** Starts a loaded resource, or goes on after pause. */
    public void resume() {
        final boolean first;
        synchronized (this) {
            if (state != State.LOADED && state != State.PAUSED) return;
            first = !started;
            started = true;
            state = State.PLAYING;
            startedAt = SystemClock.elapsedRealtime();
        }
        final boolean video = hasVideo && view != null;
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerWithIndexCallback cb = callback;
                if (cb == null) return;
                if (first) {
                    cb.onPlayStart(index);
                    cb.onAudioBegin(index);
                    if (video) cb.onVideoBegin(index);
                } else {
                    cb.onPlayResume(index);
                }
            }
        });
        main.removeCallbacks(tick);
        main.postDelayed(tick, processInterval);
    }

    public void pause() {
        synchronized (this) {
            if (state != State.PLAYING) return;
            basePosition = position();
            state = State.PAUSED;
        }
        main.removeCallbacks(tick);
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerWithIndexCallback cb = callback;
                if (cb != null) cb.onPlayPause(index);
            }
        });
    }

    public void stop() {
        synchronized (this) {
            if (state == State.IDLE) return;
            state = State.IDLE;
            started = false;
            path = null;
            basePosition = 0;
        }
        main.removeCallbacks(tick);
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerWithIndexCallback cb = callback;
                if (cb != null) cb.onPlayStop(index);
            }
        });
    }

    public void seekTo(final long millisecond) {
        final int code;
        synchronized (this) {
            if (path == null || millisecond < 0 || (duration > 0 && millisecond > duration)) {
                code = -1;
            } else {
                code = 0;
                basePosition = millisecond;
                startedAt = SystemClock.elapsedRealtime();
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerWithIndexCallback cb = callback;
                if (cb != null) cb.onSeekComplete(code, millisecond, index);
            }
        });
    }

    private long position() {
        if (state != State.PLAYING) return basePosition;
        return basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    }
}
