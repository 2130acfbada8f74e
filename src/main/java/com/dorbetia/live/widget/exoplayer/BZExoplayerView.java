package com.dorbetia.live.widget.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.dorbetia.live.base.utils.LogManager;
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace;
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener;
import com.dorbetia.live.widget.exoplayer.listener.BzAnalyticsListener;
import com.dorbetia.live.widget.exoplayer.listener.BzBandwidthMeter;
import com.dorbetia.live.widget.exoplayer.listener.LifecycleEventListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoSize;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * The room's ExoPlayer view: plays one live stream (flv over http) into a TextureView kept at
 * the video's aspect ratio, and reports the player's states to its BZVideoEventListener.
 * <p>
 * The source and the modifiers (paused, muted, repeat, resize mode, play in background) are kept
 * on the view and applied to every player it makes, so reloadSource() builds a fresh player that
 * plays on as before. Without playInBackground the stream pauses while the host (the view's
 * lifecycle owner) is paused; the host's destruction releases the player.
 */
public class BZExoplayerView extends FrameLayout implements IExoPlayerView, LifecycleEventListener, Player.Listener {

    private static final String TAG = "BZExoplayerView";

    /** How often progressChanged is reported while a player exists. */
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    /** Volume levels are reported at most this often. */
    private static final long VOLUME_INTERVAL_MS = 200L;

    // ------------------------------ source ------------------------------
    public Uri srcUri;
    public String extension;
    public String tag = "";
    public PlayerPlace playerPlace = PlayerPlace.Unknow;
    public int pullLevel;
    public Map<String, String> requestHeaders = new HashMap<>();
    public com.google.android.exoplayer2.upstream.DataSource.Factory mediaDataSourceFactory;

    /** Measures the pull speed of every stream this view loads. */
    public final BzBandwidthMeter bandwidthMeter = new BzBandwidthMeter();

    // ------------------------------ state ------------------------------
    /** True while the player waits for data. */
    public boolean isBuffering;
    /** True from the first STATE_READY of a player until it fails, ends or is released. */
    public boolean isReady;

    private final AspectRatioFrameLayout contentFrame;
    private final TextureView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private SimpleExoPlayer player;
    @Nullable
    private BZVideoEventListener eventListener;
    @Nullable
    private OnPlayerStateListener playerStateListener;
    @Nullable
    private BzAnalyticsListener analyticsListener;

    private boolean playInBackground;
    private boolean repeat;
    private boolean paused;
    private boolean muted;
    private boolean isPausedByHost;
    private boolean loadReported;
    private boolean releasedOnDetach;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    @Nullable
    private Observer<Object> reloadObserver;

    private volatile boolean enableVolumeMonitor;
    private long lastVolumeTime;

    @Nullable
    private LifecycleOwner hostOwner;

    /**
     * Told when this view makes a player (released = false) and just before the player is
     * released (released = true), e.g. to hang frame monitors on it.
     */
    public interface OnPlayerStateListener {
        void onPlayerStateChanged(@NonNull SimpleExoPlayer player, boolean released);
    }

    public BZExoplayerView(Context context) {
        this(context, null);
    }

    public BZExoplayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BZExoplayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setResizeMode(resizeMode);
        surfaceView = new TextureView(context);
        contentFrame.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    // ------------------------------ accessors ------------------------------

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** The view the video is rendered into (a TextureView). */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    @Nullable
    public BZVideoEventListener getBZVideoEventListener() {
        return eventListener;
    }

    public void setEventListener(@Nullable BZVideoEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * A player that already exists is handed to the new listener at once.
     */
    public void setOnPlayerStateListener(@Nullable OnPlayerStateListener listener) {
        this.playerStateListener = listener;
        if (listener != null && player != null) {
            listener.onPlayerStateChanged(player, false);
        }
    }

    /** Whether onAudioVolumeChanged is reported from the played audio. */
    public void setEnableVolumeMonitor(boolean enable) {
        this.enableVolumeMonitor = enable;
    }

    /** Taps on the video no longer reach this view's click listener. */
    public void removePlayerViewOnClickListener() {
        setOnClickListener(null);
        setClickable(false);
        surfaceView.setOnClickListener(null);
        surfaceView.setClickable(false);
    }

    // ------------------------------ source ------------------------------

    public boolean setSrc(Uri uri, String extension, Map<String, String> headers) {
        return setSrc(uri, extension, headers, playerPlace, pullLevel, tag);
    }

    /**
     * Sets the stream to play. A different uri (or no player yet) loads it in a new player; the
     * same uri keeps the running player. Returns whether a player now plays it.
     */
    public boolean setSrc(Uri uri, String extension, Map<String, String> headers,
                          PlayerPlace playerPlace, int pullLevel, String tag) {
        if (uri == null) {
            return false;
        }
        boolean isSameSource = uri.equals(this.srcUri) && player != null;
        this.srcUri = uri;
        this.extension = extension;
        this.playerPlace = playerPlace != null ? playerPlace : PlayerPlace.Unknow;
        this.pullLevel = pullLevel;
        this.tag = tag != null ? tag : "";
        this.requestHeaders = headers != null ? new HashMap<>(headers) : new HashMap<>();
        this.mediaDataSourceFactory = DataSourceUtil.getDefaultDataSourceFactory(getContext(), bandwidthMeter, requestHeaders);
        if (!isSameSource) {
            reloadSource();
        }
        return player != null;
    }

    // ------------------------------ modifiers ------------------------------

    public void setPlayInBackground(boolean playInBackground) {
        this.playInBackground = playInBackground;
    }

    public void setRepeatModifier(boolean repeat) {
        this.repeat = repeat;
        if (player != null) {
            player.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public void setPausedModifier(boolean paused) {
        this.paused = paused;
        if (player != null) {
            player.setPlayWhenReady(!paused && !isPausedByHost);
        }
    }

    public void setMutedModifier(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
        }
    }

    /** One of AspectRatioFrameLayout's RESIZE_MODE_ values. */
    public void setResizeModeModifier(int resizeMode) {
        this.resizeMode = resizeMode;
        contentFrame.setResizeMode(resizeMode);
    }

    // ------------------------------ player ------------------------------

    /**
     * Drops the current player, if any, and plays the current source in a new one.
     */
    @Override
    public void reloadSource() {
        LogManager.d(TAG, "reloadSource, tag=" + tag + ", uri=" + srcUri);
        releasePlayer();
        initializePlayer();
    }

    private void initializePlayer() {
        if (srcUri == null) {
            return;
        }
        if (mediaDataSourceFactory == null) {
            mediaDataSourceFactory = DataSourceUtil.getDefaultDataSourceFactory(getContext(), bandwidthMeter, requestHeaders);
        }
        BZRendererFactory renderersFactory = new BZRendererFactory(getContext(), audioBufferSink);
        SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(getContext(), renderersFactory)
                .setBandwidthMeter(bandwidthMeter)
                .build();
        player = newPlayer;
        loadReported = false;
        isReady = false;
        isBuffering = false;
        newPlayer.addListener(this);
        newPlayer.setVideoTextureView(surfaceView);

        BzAnalyticsListener analytics = new BzAnalyticsListener(hostOwner, () -> player);
        analytics.setInfo(tag, srcUri, pullLevel, playerPlace);
        newPlayer.addAnalyticsListener(analytics);
        analyticsListener = analytics;
        if (hostOwner != null) {
            Observer<Object> observer = event -> {
                // Only the listener of the current player asks for reloads.
                if (analytics == analyticsListener) {
                    reloadSource();
                }
            };
            reloadObserver = observer;
            analytics.getReloadLiveData().observe(hostOwner, observer);
        }
        bandwidthMeter.addEventListener(mainHandler, bandwidthListener);

        MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(srcUri));
        newPlayer.setMediaSource(mediaSource);
        newPlayer.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        newPlayer.setVolume(muted ? 0f : 1f);
        newPlayer.setPlayWhenReady(!paused && !isPausedByHost);
        newPlayer.prepare();

        BZVideoEventListener listener = eventListener;
        if (listener != null) {
            listener.loadStart();
        }
        OnPlayerStateListener stateListener = playerStateListener;
        if (stateListener != null) {
            stateListener.onPlayerStateChanged(newPlayer, false);
        }
        mainHandler.removeCallbacks(progressTask);
        mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    /**
     * Releases the player; the source stays, so reloadSource() can play it again.
     */
    public void releasePlayer() {
        SimpleExoPlayer oldPlayer = player;
        if (oldPlayer == null) {
            return;
        }
        mainHandler.removeCallbacks(progressTask);
        OnPlayerStateListener stateListener = playerStateListener;
        if (stateListener != null) {
            stateListener.onPlayerStateChanged(oldPlayer, true);
        }
        BzAnalyticsListener analytics = analyticsListener;
        if (analytics != null) {
            analytics.onRelease();
            if (reloadObserver != null) {
                analytics.getReloadLiveData().removeObserver(reloadObserver);
                reloadObserver = null;
            }
            oldPlayer.removeAnalyticsListener(analytics);
            analyticsListener = null;
        }
        bandwidthMeter.removeEventListener(bandwidthListener);
        oldPlayer.removeListener(this);
        oldPlayer.release();
        player = null;
        isReady = false;
        isBuffering = false;
    }

    /**
     * Stops and releases the player, logged under [tag]; the listener hears stop().
     */
    public void release(String tag) {
        LogManager.d(TAG, "release, from=" + tag + ", uri=" + srcUri);
        releasedOnDetach = false;
        boolean hadPlayer = player != null;
        releasePlayer();
        BZVideoEventListener listener = eventListener;
        if (hadPlayer && listener != null) {
            listener.stop();
        }
    }

    @Override
    public void cleanUpResources() {
        release("cleanUpResources");
    }

    @Override
    public boolean hasPlayer() {
        return player != null;
    }

    /** Whether the player plays as soon as it is ready; false without a player. */
    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    /** The player's Player.STATE_ value; STATE_IDLE without a player. */
    public int getCurrentState() {
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    /** Duration in ms; 0 without a player or while unknown. */
    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /** Plays the source again from the start; without a player a new one is made. */
    public void replay() {
        if (player == null) {
            reloadSource();
        } else {
            player.seekTo(0);
        }
        setPausedModifier(false);
    }

    // ------------------------------ Player.Listener ------------------------------

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        SimpleExoPlayer current = player;
        BZVideoEventListener listener = eventListener;
        switch (playbackState) {
            case Player.STATE_IDLE:
                setBuffering(false);
                if (listener != null) listener.idle();
                break;
            case Player.STATE_BUFFERING:
                setBuffering(true);
                break;
            case Player.STATE_READY:
                isReady = true;
                setBuffering(false);
                if (!loadReported && current != null && listener != null) {
                    loadReported = true;
                    VideoSize size = current.getVideoSize();
                    long duration = current.getDuration() == C.TIME_UNSET ? 0 : current.getDuration();
                    listener.load(duration, current.getCurrentPosition(), size.width, size.height);
                }
                if (listener != null) listener.ready();
                break;
            case Player.STATE_ENDED:
                isReady = false;
                setBuffering(false);
                if (listener != null) listener.end();
                break;
            default:
                break;
        }
    }

    private void setBuffering(boolean buffering) {
        if (isBuffering == buffering) {
            return;
        }
        isBuffering = buffering;
        BZVideoEventListener listener = eventListener;
        if (listener != null) {
            listener.buffering(buffering);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        isReady = false;
        setBuffering(false);
        String message = error.getErrorCodeName() + ": " + error.getMessage();
        LogManager.d(TAG, "onPlayerError, uri=" + srcUri + ", " + message);
        BZVideoEventListener listener = eventListener;
        if (listener != null) {
            listener.error(message, error);
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            float ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            contentFrame.setAspectRatio(ratio);
        }
    }

    // ------------------------------ host lifecycle ------------------------------

    @Override
    public void onHostResume() {
        if (isPausedByHost) {
            isPausedByHost = false;
            if (player != null) {
                player.setPlayWhenReady(!paused);
            }
        }
    }

    @Override
    public void onHostPause() {
        if (!playInBackground && player != null) {
            isPausedByHost = true;
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onHostDestroy() {
        cleanUpResources();
    }

    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            onHostResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onHostPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onHostDestroy();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
        if (owner != null && owner != hostOwner) {
            if (hostOwner != null) {
                hostOwner.getLifecycle().removeObserver(hostObserver);
            }
            hostOwner = owner;
            owner.getLifecycle().addObserver(hostObserver);
        }
        if (releasedOnDetach) {
            releasedOnDetach = false;
            reloadSource();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasedOnDetach = player != null;
        releasePlayer();
        if (hostOwner != null) {
            hostOwner.getLifecycle().removeObserver(hostObserver);
            hostOwner = null;
        }
    }

    // ------------------------------ reports ------------------------------

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            SimpleExoPlayer current = player;
            if (current == null) {
                return;
            }
            BZVideoEventListener listener = eventListener;
            if (listener != null) {
                long duration = current.getDuration() == C.TIME_UNSET ? 0 : current.getDuration();
                listener.progressChanged(current.getCurrentPosition(), current.getTotalBufferedDuration(), duration);
            }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final BandwidthMeter.EventListener bandwidthListener = (elapsedMs, bytesTransferred, bitrateEstimate) -> {
        BZVideoEventListener listener = eventListener;
        if (listener != null) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    };

    /**
     * Sees the decoded audio (16-bit PCM) on the playback thread; while the volume monitor is on
     * it reports the level, 0..100 from the root mean square of the samples, on the main thread.
     */
    private final TeeAudioProcessor.AudioBufferSink audioBufferSink = new TeeAudioProcessor.AudioBufferSink() {
        private int encoding = C.ENCODING_PCM_16BIT;

        @Override
        public void flush(int sampleRateHz, int channelCount, int encoding) {
            this.encoding = encoding;
        }

        @Override
        public void handleBuffer(ByteBuffer buffer) {
            if (!enableVolumeMonitor || encoding != C.ENCODING_PCM_16BIT) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (now - lastVolumeTime < VOLUME_INTERVAL_MS) {
                return;
            }
            lastVolumeTime = now;
            ByteBuffer samples = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            int count = samples.remaining() / 2;
            if (count == 0) {
                return;
            }
            double sum = 0;
            for (int i = 0; i < count; i++) {
                double sample = samples.getShort() / 32768.0;
                sum += sample * sample;
            }
            final int volume = (int) Math.min(100, Math.round(Math.sqrt(sum / count) * 100));
            mainHandler.post(() -> {
                BZVideoEventListener listener = eventListener;
                if (listener != null && enableVolumeMonitor) {
                    listener.onAudioVolumeChanged(volume);
                }
            });
        }
    };
}
