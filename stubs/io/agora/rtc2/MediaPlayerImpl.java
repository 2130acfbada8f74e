// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.agora.mediaplayer.Constants.MediaPlayerEvent;
import io.agora.mediaplayer.Constants.MediaPlayerReason;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.Constants.MediaStreamType;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.data.MediaStreamInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media player the engine creates: opens a resource (MediaClock.probe), then plays it on a
 * clock through the player states, reporting states, position and seeks to its observers on the
 * main thread. It decodes and renders nothing.
 */
final class MediaPlayerImpl implements IMediaPlayer {

    private static final int OK = 0;
    private static final int ERR_INVALID_STATE = -2;
    private static final int ERR_DESTROYED = -7;
    private static final long POSITION_INTERVAL = 1000;

    private final int id;
    private final RtcEngineEx engine;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private final MediaClock clock = new MediaClock();

    private MediaPlayerState state = MediaPlayerState.PLAYER_STATE_IDLE;
    private MediaClock.Media media;
    private int openGeneration;
    private boolean destroyed;
    private View view;
    private int renderMode = 1;
    private int playoutVolume = 100;
    private int publishVolume = 100;
    private int audioTrack;
    private final Map<String, Integer> options = new HashMap<>();

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            long position;
            boolean ended;
            synchronized (MediaPlayerImpl.this) {
                if (state != MediaPlayerState.PLAYER_STATE_PLAYING) return;
                position = clock.position();
                ended = media.durationMs > 0 && position >= media.durationMs;
                if (ended) {
                    clock.pause();
                    clock.seek(media.durationMs);
                    state = MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED;
                }
            }
            long now = System.currentTimeMillis();
            for (IMediaPlayerObserver o : observers) o.onPositionChanged(ended ? media.durationMs : position, now);
            if (ended) {
                for (IMediaPlayerObserver o : observers) {
                    o.onPlayerStateChanged(MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
                }
                return;
            }
            main.postDelayed(this, POSITION_INTERVAL);
        }
    };

    MediaPlayerImpl(int id, RtcEngineEx engine) {
        this.id = id;
        this.engine = engine;
    }

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    @Override
    public int open(final String url, final long startPos) {
        final int generation;
        synchronized (this) {
            if (destroyed) return ERR_DESTROYED;
            main.removeCallbacks(positionTick);
            clock.reset();
            media = null;
            generation = ++openGeneration;
        }
        setState(MediaPlayerState.PLAYER_STATE_OPENING, MediaPlayerReason.PLAYER_REASON_NONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaClock.Media found = MediaClock.probe(url);
                synchronized (MediaPlayerImpl.this) {
                    if (generation != openGeneration || destroyed) return;
                    if (found.found) {
                        media = found;
                        clock.seek(startPos);
                    }
                }
                if (found.found) {
                    setState(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
                } else {
                    setState(MediaPlayerState.PLAYER_STATE_FAILED, MediaPlayerReason.PLAYER_REASON_URL_NOT_FOUND);
                }
            }
        }, "MediaPlayer-open").start();
        return OK;
    }

    @Override
    public int play() {
        synchronized (this) {
            if (state == MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED) {
                clock.seek(0);
            } else if (state != MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && state != MediaPlayerState.PLAYER_STATE_PAUSED) {
                return ERR_INVALID_STATE;
            }
            clock.start();
        }
        setState(MediaPlayerState.PLAYER_STATE_PLAYING, MediaPlayerReason.PLAYER_REASON_NONE);
        main.removeCallbacks(positionTick);
        main.postDelayed(positionTick, POSITION_INTERVAL);
        return OK;
    }

    @Override
    public int pause() {
        synchronized (this) {
            if (state != MediaPlayerState.PLAYER_STATE_PLAYING) return ERR_INVALID_STATE;
            clock.pause();
        }
        main.removeCallbacks(positionTick);
        setState(MediaPlayerState.PLAYER_STATE_PAUSED, MediaPlayerReason.PLAYER_REASON_NONE);
        return OK;
    }

    @Override
    public int resume() {
        synchronized (this) {
            if (state != MediaPlayerState.PLAYER_STATE_PAUSED) return ERR_INVALID_STATE;
        }
        return play();
    }

    @Override
    public int stop() {
        synchronized (this) {
            if (state == MediaPlayerState.PLAYER_STATE_IDLE || state == MediaPlayerState.PLAYER_STATE_STOPPED) return OK;
            openGeneration++;
            clock.reset();
            media = null;
        }
        main.removeCallbacks(positionTick);
        setState(MediaPlayerState.PLAYER_STATE_STOPPED, MediaPlayerReason.PLAYER_REASON_NONE);
        return OK;
    }

    @Override
    public int seek(final long newPos) {
        synchronized (this) {
            if (media == null) return ERR_INVALID_STATE;
            clock.seek(media.durationMs > 0 ? Math.min(newPos, media.durationMs) : newPos);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (IMediaPlayerObserver o : observers) o.onPlayerEvent(MediaPlayerEvent.PLAYER_EVENT_SEEK_COMPLETE, newPos, "");
            }
        });
        return OK;
    }

    @Override
    public int destroy() {
        synchronized (this) {
            if (destroyed) return OK;
            destroyed = true;
            openGeneration++;
            clock.reset();
            state = MediaPlayerState.PLAYER_STATE_IDLE;
        }
        main.removeCallbacks(positionTick);
        observers.clear();
        engine.onMediaPlayerDestroyed(this);
        return OK;
    }

    @Override
    public synchronized int setView(View view) {
        this.view = view;
        return OK;
    }

    @Override
    public synchronized int setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        return OK;
    }

    @Override
    public synchronized int setPlayerOption(String key, int value) {
        options.put(key, value);
        return OK;
    }

    @Override
    public int setPlaybackSpeed(int speed) {
        if (speed <= 0) return ERR_INVALID_STATE;
        clock.setSpeed(speed / 100f);
        return OK;
    }

    @Override
    public synchronized int selectAudioTrack(int index) {
        if (media == null || index < 0 || index >= Math.max(1, media.audioTracks())) return ERR_INVALID_STATE;
        audioTrack = index;
        return OK;
    }

    @Override
    public synchronized int adjustPlayoutVolume(int volume) {
        playoutVolume = volume;
        return OK;
    }

    @Override
    public synchronized int adjustPublishSignalVolume(int volume) {
        publishVolume = volume;
        return OK;
    }

    @Override
    public synchronized int getStreamCount() {
        return media != null ? media.trackMimes.size() : 0;
    }

    @Override
    public synchronized MediaStreamInfo getStreamInfo(int index) {
        MediaStreamInfo info = new MediaStreamInfo();
        String mime = media != null && index >= 0 && index < media.trackMimes.size() ? media.trackMimes.get(index) : "";
        MediaStreamType type = mime.startsWith("audio/") ? MediaStreamType.STREAM_TYPE_AUDIO
                : mime.startsWith("video/") ? MediaStreamType.STREAM_TYPE_VIDEO : MediaStreamType.STREAM_TYPE_UNKNOWN;
        info.mediaStreamType = MediaStreamType.getValue(type);
        return info;
    }

    @Override
    public synchronized long getDuration() {
        return media != null ? media.durationMs : 0;
    }

    @Override
    public synchronized MediaPlayerState getState() {
        return state;
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
        return OK;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        observers.remove(observer);
        return OK;
    }

    private void setState(final MediaPlayerState newState, final MediaPlayerReason reason) {
        synchronized (this) {
            state = newState;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (IMediaPlayerObserver o : observers) o.onPlayerStateChanged(newState, reason);
            }
        });
    }
}
