// Stand-in for the media player of the Zego Express SDK (im.zego.zegoexpress), which no registry
// serves. It opens the resource to learn its duration and audio tracks (android.media.MediaExtractor),
// then plays it on a clock: position, speed, seek, pause and the end of the resource, with progress,
// state and sound level (of silence: it decodes no audio) reported to the event handler on the main
// thread as the SDK does. Only what the tree calls is here.
package im.zego.zegoexpress;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoMediaStreamType;
import im.zego.zegoexpress.entity.ZegoCanvas;

import java.io.File;

public class ZegoMediaPlayer {

    private final int index;
    private final Handler main = new Handler(Looper.getMainLooper());

    private IZegoMediaPlayerEventHandler eventHandler;
    private ZegoCanvas canvas;
    private ZegoMediaStreamType streamType = ZegoMediaStreamType.AUDIO_VIDEO;
    private int volume = 60;
    private boolean aux;
    private int audioTrackIndex;
    private float speed = 1f;
    private long progressInterval = 1000;
    private int soundLevelInterval;

    private String resource;
    private int loadGeneration;
    private long duration;
    private int audioTrackCount;

    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private long basePosition;
    private long startedAt;
    private boolean firstFrameSent;
    private boolean destroyed;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            long position;
            boolean ended;
            synchronized (ZegoMediaPlayer.this) {
                if (state != ZegoMediaPlayerState.PLAYING) return;
                position = position();
                ended = duration > 0 && position >= duration;
                if (ended) {
                    basePosition = duration;
                    state = ZegoMediaPlayerState.PLAY_ENDED;
                }
            }
            IZegoMediaPlayerEventHandler handler = eventHandler;
            if (ended) {
                main.removeCallbacks(soundLevelTick);
                if (handler != null) {
                    handler.onMediaPlayerPlayingProgress(ZegoMediaPlayer.this, duration);
                    handler.onMediaPlayerStateUpdate(ZegoMediaPlayer.this, ZegoMediaPlayerState.PLAY_ENDED, 0);
                }
                return;
            }
            if (handler != null) handler.onMediaPlayerPlayingProgress(ZegoMediaPlayer.this, position);
            main.postDelayed(this, progressInterval);
        }
    };

    private final Runnable soundLevelTick = new Runnable() {
        @Override
        public void run() {
            if (state != ZegoMediaPlayerState.PLAYING || soundLevelInterval <= 0) return;
            IZegoMediaPlayerEventHandler handler = eventHandler;
            if (handler != null) handler.onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer.this, 0f);
            main.postDelayed(this, soundLevelInterval);
        }
    };

    ZegoMediaPlayer(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        eventHandler = handler;
    }

    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        loadResourceWithPosition(path, 0, callback);
    }

    /**
     * Stops what plays, then opens path off the main thread. A local file must exist; a URL is
     * opened as it is, and one that cannot be read yields an unknown duration, like a live stream.
     */
    public void loadResourceWithPosition(final String path, final long startPosition,
                                         final IZegoMediaPlayerLoadResourceCallback callback) {
        final int generation;
        synchronized (this) {
            stopClock();
            state = ZegoMediaPlayerState.NO_PLAY;
            resource = null;
            duration = 0;
            audioTrackCount = 0;
            firstFrameSent = false;
            generation = ++loadGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                long foundDuration = 0;
                int foundTracks = 0;
                boolean remote = path != null && path.contains("://") && !path.startsWith("file://");
                String local = path != null && path.startsWith("file://") ? path.substring(7) : path;
                if (path == null || path.isEmpty() || (!remote && !new File(local).exists())) {
                    error = ZegoExpressErrorCode.MediaPlayerFilePathNotExists;
                } else {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(remote ? path : local);
                        for (int i = 0; i < extractor.getTrackCount(); i++) {
                            MediaFormat format = extractor.getTrackFormat(i);
                            String mime = format.getString(MediaFormat.KEY_MIME);
                            if (mime != null && mime.startsWith("audio/")) foundTracks++;
                            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                                foundDuration = Math.max(foundDuration, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                            }
                        }
                    } catch (Exception ignored) {
                        // Unreadable media: loaded with an unknown duration.
                    } finally {
                        extractor.release();
                    }
                }
                final int result = error;
                synchronized (ZegoMediaPlayer.this) {
                    if (generation != loadGeneration || destroyed) return;
                    if (result == 0) {
                        resource = path;
                        duration = foundDuration;
                        audioTrackCount = foundTracks;
                        basePosition = Math.max(0, duration > 0 ? Math.min(startPosition, duration) : startPosition);
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onLoadResourceCallback(result);
                    }
                });
            }
        }, "ZegoMediaPlayer-load").start();
    }

    public void start() {
        synchronized (this) {
            if (resource == null || state == ZegoMediaPlayerState.PLAYING) return;
            if (state == ZegoMediaPlayerState.PLAY_ENDED) basePosition = 0;
            state = ZegoMediaPlayerState.PLAYING;
            startedAt = SystemClock.elapsedRealtime();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onMediaPlayerStateUpdate(ZegoMediaPlayer.this, ZegoMediaPlayerState.PLAYING, 0);
                    if (!firstFrameSent) {
                        firstFrameSent = true;
                        handler.onMediaPlayerFirstFrameEvent(ZegoMediaPlayer.this,
                                streamType == ZegoMediaStreamType.AUDIO || canvas == null
                                        ? ZegoMediaPlayerFirstFrameEvent.AUDIO_RENDERED
                                        : ZegoMediaPlayerFirstFrameEvent.VIDEO_RENDERED);
                    }
                }
            }
        });
        startClock();
    }

    public void pause() {
        synchronized (this) {
            if (state != ZegoMediaPlayerState.PLAYING) return;
            basePosition = position();
            state = ZegoMediaPlayerState.PAUSING;
        }
        stopClock();
        notifyState(ZegoMediaPlayerState.PAUSING);
    }

    public void resume() {
        synchronized (this) {
            if (state != ZegoMediaPlayerState.PAUSING) return;
            state = ZegoMediaPlayerState.PLAYING;
            startedAt = SystemClock.elapsedRealtime();
        }
        notifyState(ZegoMediaPlayerState.PLAYING);
        startClock();
    }

    public void stop() {
        synchronized (this) {
            if (state == ZegoMediaPlayerState.NO_PLAY) return;
            state = ZegoMediaPlayerState.NO_PLAY;
            basePosition = 0;
            firstFrameSent = false;
        }
        stopClock();
        notifyState(ZegoMediaPlayerState.NO_PLAY);
    }

    public void seekTo(long millisecond, final IZegoMediaPlayerSeekToCallback callback) {
        final int error;
        synchronized (this) {
            if (resource == null || millisecond < 0 || (duration > 0 && millisecond > duration)) {
                error = ZegoExpressErrorCode.MediaPlayerSeekError;
            } else {
                error = 0;
                basePosition = millisecond;
                startedAt = SystemClock.elapsedRealtime();
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSeekToTimeCallback(error);
            }
        });
    }

    public synchronized void setPlaySpeed(float speed) {
        if (state == ZegoMediaPlayerState.PLAYING) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
    }

    public synchronized void setVolume(int volume) {
        this.volume = volume;
    }

    /** Whether the player's audio is mixed into the published stream. */
    public synchronized void enableAux(boolean enable) {
        aux = enable;
    }

    public synchronized void setProgressInterval(long millisecond) {
        progressInterval = Math.max(50, millisecond);
    }

    public synchronized void setAudioTrackIndex(int index) {
        audioTrackIndex = index;
    }

    public synchronized void setPlayMediaStreamType(ZegoMediaStreamType streamType) {
        this.streamType = streamType;
    }

    public synchronized void setPlayerCanvas(ZegoCanvas canvas) {
        this.canvas = canvas;
    }

    public void enableSoundLevelMonitor(boolean enable, int millisecond) {
        soundLevelInterval = enable ? Math.max(100, millisecond) : 0;
        main.removeCallbacks(soundLevelTick);
        if (enable && state == ZegoMediaPlayerState.PLAYING) main.postDelayed(soundLevelTick, soundLevelInterval);
    }

    public synchronized ZegoMediaPlayerState getCurrentState() {
        return state;
    }

    /** ms, 0 while unknown. */
    public synchronized long getTotalDuration() {
        return duration;
    }

    public synchronized int getAudioTrackCount() {
        return audioTrackCount;
    }

    void destroy() {
        synchronized (this) {
            destroyed = true;
            state = ZegoMediaPlayerState.NO_PLAY;
            resource = null;
        }
        stopClock();
        eventHandler = null;
    }

    private long position() {
        if (state != ZegoMediaPlayerState.PLAYING) return basePosition;
        return basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    }

    private void startClock() {
        main.removeCallbacks(progressTick);
        main.postDelayed(progressTick, progressInterval);
        main.removeCallbacks(soundLevelTick);
        if (soundLevelInterval > 0) main.postDelayed(soundLevelTick, soundLevelInterval);
    }

    private void stopClock() {
        main.removeCallbacks(progressTick);
        main.removeCallbacks(soundLevelTick);
    }

    private void notifyState(final ZegoMediaPlayerState newState) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerEventHandler handler = eventHandler;
                if (handler != null) handler.onMediaPlayerStateUpdate(ZegoMediaPlayer.this, newState, 0);
            }
        });
    }
}
