// Stand-in for the Agora RTC SDK 4.x engine (io.agora.*): the served 4.2.6 lacks what the tree uses
// and its native code cannot load on the JVM. It keeps the engine's state (channels joined, role,
// tracks published, remote users subscribed, devices, audio mixing, media players, observers) and
// calls the event handlers back on the main thread in the order the SDK does. It stands for the
// media server and the devices too: no camera frames, no decoded media and no statistics; the
// volumes it reports are those of silence and a subscribed remote user is served by it.
// Only what the tree calls is here.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.base.VideoFrame;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcEngineEx extends RtcEngine {

    private static final int OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_NOT_IN_CHANNEL = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int REASON_CONNECTING = 0;
    private static final int REASON_JOIN_SUCCESS = 1;
    private static final int REASON_LEAVE_CHANNEL = 5;

    private static final int PUBLISH_STATE_NO_PUBLISH = 1;
    private static final int PUBLISH_STATE_PUBLISHING = 2;
    private static final int PUBLISH_STATE_PUBLISHED = 3;

    private static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    private static final int REMOTE_VIDEO_STATE_STARTING = 1;
    private static final int REMOTE_VIDEO_STATE_DECODING = 2;
    private static final int REMOTE_VIDEO_REASON_LOCAL_MUTED = 3;
    private static final int REMOTE_VIDEO_REASON_LOCAL_UNMUTED = 4;

    private static final int AUDIO_MIXING_STATE_PLAYING = 710;
    private static final int AUDIO_MIXING_STATE_PAUSED = 711;
    private static final int AUDIO_MIXING_STATE_STOPPED = 713;
    private static final int AUDIO_MIXING_STATE_FAILED = 714;
    private static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    private static final int AUDIO_MIXING_REASON_STARTED_BY_USER = 720;
    private static final int AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED = 721;
    private static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    private static final int AUDIO_MIXING_REASON_STOPPED_BY_USER = 724;
    private static final int AUDIO_MIXING_REASON_PAUSED_BY_USER = 726;
    private static final int AUDIO_MIXING_REASON_RESUMED_BY_USER = 727;

    private static final int LASTMILE_QUALITY_UNKNOWN = 0;
    private static final long LASTMILE_REPORT_DELAY = 2000;
    private static final long MIXING_POSITION_INTERVAL = 1000;

    /** A channel joined under a uid, its handler, role and what it publishes and subscribes. */
    private static final class Channel {
        final RtcConnection connection;
        final IRtcEngineEventHandler handler;
        final long joinedAt = SystemClock.elapsedRealtime();
        int role;
        boolean camera;
        boolean customVideo;
        boolean microphone;
        boolean mediaPlayerAudio;
        boolean mediaPlayerVideo;
        int mediaPlayerId;
        boolean autoSubscribeAudio = true;
        boolean autoSubscribeVideo = true;
        boolean recordingOrPlayout = true;
        boolean interactiveAudience;
        final Set<Integer> videoSubscribed = new LinkedHashSet<>();
        final Set<Integer> audioSubscribed = new LinkedHashSet<>();
        final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
        final Map<Integer, Integer> playbackVolumes = new HashMap<>();

        Channel(RtcConnection connection, IRtcEngineEventHandler handler, int role) {
            this.connection = connection;
            this.handler = handler;
            this.role = role;
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RtcEngineConfig config;
    private final IRtcEngineEventHandler handler;
    private final long createdAt = SystemClock.elapsedRealtime();

    private Channel mainChannel;
    private final Map<RtcConnection, Channel> exChannels = new LinkedHashMap<>();

    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean localVideo = true;
    private boolean localAudio = true;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean recordingMuted;
    private int recordingVolume = 100;
    private boolean previewing;
    private VideoCanvas localCanvas;
    private int localMirrorMode = Constants.VIDEO_MIRROR_MODE_ENABLED;
    private CameraCapturerConfiguration cameraConfig =
            new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
    private String cameraId;
    private VideoEncoderConfiguration encoderConfig = new VideoEncoderConfiguration();
    private ImageTrackOptions imageSource;
    private boolean externalVideoSource;
    private long externalFramesPushed;
    private boolean defaultSpeakerphone = true;
    private boolean speakerphone = true;
    private int audioScenario;
    private final Map<String, Object> parameters = new HashMap<>();
    private IVideoFrameObserver videoFrameObserver;
    private final List<IMetadataObserver> metadataObservers = new ArrayList<>();

    private int volumeInterval;
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
            Channel channel;
            synchronized (RtcEngineEx.this) {
                channel = mainChannel;
                if (channel != null && channel.microphone && localAudio) speakers.add(volumeInfo(0));
                if (channel != null) {
                    for (int uid : channel.audioSubscribed) speakers.add(volumeInfo(uid));
                }
            }
            // Nothing is captured or decoded: every volume measured is that of silence.
            if (!speakers.isEmpty()) {
                handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), 0);
            }
            main.postDelayed(this, volumeInterval);
        }
    };

    private boolean lastmileTesting;

    private final List<MediaPlayerImpl> mediaPlayers = new ArrayList<>();
    private int nextMediaPlayerId = 1;

    private final MediaClock mixingClock = new MediaClock();
    private MediaClock.Media mixingMedia;
    private int mixingGeneration;
    private int mixingState = AUDIO_MIXING_STATE_STOPPED;
    private int mixingCyclesLeft;
    private int mixingVolume = 100;
    private int mixingTrack;
    private boolean mixingLoopback;
    private final Runnable mixingTick = new Runnable() {
        @Override
        public void run() {
            long position;
            int reason = 0;
            synchronized (RtcEngineEx.this) {
                if (mixingState != AUDIO_MIXING_STATE_PLAYING) return;
                position = mixingClock.position();
                if (mixingMedia.durationMs > 0 && position >= mixingMedia.durationMs) {
                    if (mixingCyclesLeft != 1) {
                        if (mixingCyclesLeft > 1) mixingCyclesLeft--;
                        mixingClock.seek(0);
                        position = 0;
                        reason = AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED;
                    } else {
                        mixingClock.reset();
                        mixingState = AUDIO_MIXING_STATE_STOPPED;
                        reason = AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED;
                    }
                }
            }
            if (reason == AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED) {
                handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_STOPPED, reason);
                return;
            }
            if (reason == AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED) {
                handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, reason);
            }
            handler.onAudioMixingPositionChanged(position);
            main.postDelayed(this, MIXING_POSITION_INTERVAL);
        }
    };

    RtcEngineEx(RtcEngineConfig config) {
        this.config = config;
        this.handler = config.mEventHandler != null ? config.mEventHandler : new IRtcEngineEventHandler() {};
    }

    synchronized void release() {
        main.removeCallbacks(volumeTick);
        main.removeCallbacks(mixingTick);
        mixingState = AUDIO_MIXING_STATE_STOPPED;
        lastmileTesting = false;
        for (MediaPlayerImpl player : new ArrayList<>(mediaPlayers)) player.destroy();
        exChannels.clear();
        mainChannel = null;
    }

    private static IRtcEngineEventHandler.AudioVolumeInfo volumeInfo(int uid) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = uid;
        return info;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    // ---------------------------------------------------------------- engine settings

    @Override
    public synchronized int enableVideo() {
        videoEnabled = true;
        return OK;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        main.removeCallbacks(volumeTick);
        volumeInterval = interval;
        if (interval > 0) main.postDelayed(volumeTick, interval);
        return OK;
    }

    /** JSON of key/value settings. */
    public synchronized int setParameters(String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, object.get(key));
            }
            return OK;
        } catch (JSONException e) {
            return ERR_INVALID_ARGUMENT;
        }
    }

    public synchronized int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return OK;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultSpeakerphone = defaultToSpeaker;
        speakerphone = defaultToSpeaker;
        return OK;
    }

    /** Only in a channel: the route there is switched. */
    public synchronized int setEnableSpeakerphone(boolean enabled) {
        if (mainChannel == null) return ERR_NOT_READY;
        speakerphone = enabled;
        return OK;
    }

    public long getCurrentMonotonicTimeInMs() {
        return SystemClock.elapsedRealtime() - createdAt;
    }

    /** Without a time server the wall time is the device clock. */
    public long getNtpWallTimeInMs() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- channels

    public int joinChannel(String token, final String channelId, int uid, ChannelMediaOptions options) {
        final Channel channel;
        synchronized (this) {
            if (channelId == null || channelId.isEmpty() || uid < 0) return ERR_INVALID_ARGUMENT;
            if (mainChannel != null) return ERR_JOIN_CHANNEL_REJECTED;
            RtcConnection connection = new RtcConnection();
            connection.channelId = channelId;
            connection.localUid = uid != 0 ? uid : 1 + (int) (Math.random() * Integer.MAX_VALUE - 1);
            channel = new Channel(connection, handler, clientRole);
            mainChannel = channel;
        }
        announceJoin(channel);
        applyOptions(channel, options);
        return OK;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        final Channel channel;
        synchronized (this) {
            if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) return ERR_INVALID_ARGUMENT;
            if (exChannels.containsKey(connection)) return ERR_JOIN_CHANNEL_REJECTED;
            RtcConnection key = new RtcConnection();
            key.channelId = connection.channelId;
            key.localUid = connection.localUid;
            channel = new Channel(key, eventHandler != null ? eventHandler : handler, Constants.CLIENT_ROLE_AUDIENCE);
            exChannels.put(key, channel);
        }
        announceJoin(channel);
        applyOptions(channel, options);
        return OK;
    }

    private void announceJoin(final Channel channel) {
        post(new Runnable() {
            @Override
            public void run() {
                channel.handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, REASON_CONNECTING);
                channel.handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS);
                channel.handler.onJoinChannelSuccess(channel.connection.channelId, channel.connection.localUid, channel.elapsed());
            }
        });
    }

    public int leaveChannel() {
        Channel channel;
        synchronized (this) {
            channel = mainChannel;
            mainChannel = null;
        }
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        announceLeave(channel);
        return OK;
    }

    public int leaveChannelEx(RtcConnection connection) {
        Channel channel;
        synchronized (this) {
            channel = exChannels.remove(connection);
        }
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        announceLeave(channel);
        return OK;
    }

    /** Leaving unpublishes every track of the channel, then disconnects. */
    private void announceLeave(final Channel channel) {
        final boolean video = channel.camera || channel.customVideo;
        final boolean audio = channel.microphone;
        post(new Runnable() {
            @Override
            public void run() {
                if (video) {
                    channel.handler.onVideoPublishStateChanged(videoSource(channel), channel.connection.channelId,
                            PUBLISH_STATE_PUBLISHED, PUBLISH_STATE_NO_PUBLISH, channel.elapsed());
                }
                if (audio) {
                    channel.handler.onAudioPublishStateChanged(channel.connection.channelId,
                            PUBLISH_STATE_PUBLISHED, PUBLISH_STATE_NO_PUBLISH, channel.elapsed());
                }
                channel.handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL);
            }
        });
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        Channel channel;
        synchronized (this) {
            clientRole = role;
            channel = mainChannel;
        }
        if (channel != null) {
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.clientRoleType = role;
            applyOptions(channel, options);
        }
        return OK;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        Channel channel;
        synchronized (this) {
            channel = mainChannel;
        }
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        applyOptions(channel, options);
        return OK;
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        Channel channel;
        synchronized (this) {
            channel = exChannels.get(connection);
            if (channel == null && mainChannel != null && mainChannel.connection.equals(connection)) channel = mainChannel;
        }
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        applyOptions(channel, options);
        return OK;
    }

    /**
     * Takes the set fields of options; a track that starts or stops being published (only a
     * broadcaster publishes) is reported as the SDK does: not published, publishing, published.
     */
    private void applyOptions(final Channel channel, ChannelMediaOptions options) {
        final boolean videoBefore;
        final boolean audioBefore;
        final boolean videoAfter;
        final boolean audioAfter;
        final Constants.VideoSourceType sourceBefore;
        synchronized (this) {
            videoBefore = publishesVideo(channel);
            audioBefore = publishesAudio(channel);
            sourceBefore = videoSource(channel);
            if (options != null) {
                if (options.clientRoleType != null) channel.role = options.clientRoleType;
                if (options.publishCameraTrack != null) channel.camera = options.publishCameraTrack;
                if (options.publishCustomVideoTrack != null) channel.customVideo = options.publishCustomVideoTrack;
                if (options.publishMicrophoneTrack != null) channel.microphone = options.publishMicrophoneTrack;
                if (options.publishMediaPlayerAudioTrack != null) channel.mediaPlayerAudio = options.publishMediaPlayerAudioTrack;
                if (options.publishMediaPlayerVideoTrack != null) channel.mediaPlayerVideo = options.publishMediaPlayerVideoTrack;
                if (options.publishMediaPlayerId != null) channel.mediaPlayerId = options.publishMediaPlayerId;
                if (options.autoSubscribeAudio != null) channel.autoSubscribeAudio = options.autoSubscribeAudio;
                if (options.autoSubscribeVideo != null) channel.autoSubscribeVideo = options.autoSubscribeVideo;
                if (options.enableAudioRecordingOrPlayout != null) channel.recordingOrPlayout = options.enableAudioRecordingOrPlayout;
                if (options.isInteractiveAudience != null) channel.interactiveAudience = options.isInteractiveAudience;
            }
            videoAfter = publishesVideo(channel);
            audioAfter = publishesAudio(channel);
        }
        final Constants.VideoSourceType sourceAfter = videoSource(channel);
        if (videoBefore == videoAfter && audioBefore == audioAfter) return;
        post(new Runnable() {
            @Override
            public void run() {
                String id = channel.connection.channelId;
                if (!videoBefore && videoAfter) {
                    channel.handler.onVideoPublishStateChanged(sourceAfter, id, PUBLISH_STATE_NO_PUBLISH, PUBLISH_STATE_PUBLISHING, channel.elapsed());
                    channel.handler.onVideoPublishStateChanged(sourceAfter, id, PUBLISH_STATE_PUBLISHING, PUBLISH_STATE_PUBLISHED, channel.elapsed());
                } else if (videoBefore && !videoAfter) {
                    channel.handler.onVideoPublishStateChanged(sourceBefore, id, PUBLISH_STATE_PUBLISHED, PUBLISH_STATE_NO_PUBLISH, channel.elapsed());
                }
                if (!audioBefore && audioAfter) {
                    channel.handler.onAudioPublishStateChanged(id, PUBLISH_STATE_NO_PUBLISH, PUBLISH_STATE_PUBLISHING, channel.elapsed());
                    channel.handler.onAudioPublishStateChanged(id, PUBLISH_STATE_PUBLISHING, PUBLISH_STATE_PUBLISHED, channel.elapsed());
                } else if (audioBefore && !audioAfter) {
                    channel.handler.onAudioPublishStateChanged(id, PUBLISH_STATE_PUBLISHED, PUBLISH_STATE_NO_PUBLISH, channel.elapsed());
                }
            }
        });
    }

    private static boolean publishesVideo(Channel channel) {
        return channel.role == Constants.CLIENT_ROLE_BROADCASTER && (channel.camera || channel.customVideo || channel.mediaPlayerVideo);
    }

    private static boolean publishesAudio(Channel channel) {
        return channel.role == Constants.CLIENT_ROLE_BROADCASTER && (channel.microphone || channel.mediaPlayerAudio);
    }

    private static Constants.VideoSourceType videoSource(Channel channel) {
        return channel.customVideo ? Constants.VideoSourceType.VIDEO_SOURCE_CUSTOM : Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY;
    }

    // ---------------------------------------------------------------- remote users

    public int setupRemoteVideo(VideoCanvas canvas) {
        return setupRemoteVideo(mainChannelOrNull(), canvas);
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        return setupRemoteVideo(channelOf(connection), canvas);
    }

    private synchronized int setupRemoteVideo(Channel channel, VideoCanvas canvas) {
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        if (canvas.view == null) {
            channel.remoteCanvases.remove(canvas.uid);
        } else {
            channel.remoteCanvases.put(canvas.uid, canvas);
        }
        return OK;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return muteRemoteVideo(mainChannelOrNull(), uid, muted);
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        return muteRemoteVideo(channelOf(connection), uid, muted);
    }

    /**
     * Subscribing to a user's video starts it (starting, then decoding) and unsubscribing stops
     * it: the stand-in serves every user a channel asks for.
     */
    private int muteRemoteVideo(final Channel channel, final int uid, final boolean muted) {
        final boolean changed;
        synchronized (this) {
            if (channel == null) return ERR_NOT_IN_CHANNEL;
            changed = muted ? channel.videoSubscribed.remove(uid) : channel.videoSubscribed.add(uid);
        }
        if (!changed) return OK;
        post(new Runnable() {
            @Override
            public void run() {
                if (muted) {
                    channel.handler.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STOPPED, REMOTE_VIDEO_REASON_LOCAL_MUTED, channel.elapsed());
                } else {
                    channel.handler.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STARTING, REMOTE_VIDEO_REASON_LOCAL_UNMUTED, channel.elapsed());
                    channel.handler.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_REASON_LOCAL_UNMUTED, channel.elapsed());
                }
            }
        });
        return OK;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return muteRemoteAudio(mainChannelOrNull(), uid, muted);
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return muteRemoteAudio(channelOf(connection), uid, muted);
    }

    private synchronized int muteRemoteAudio(Channel channel, int uid, boolean muted) {
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        if (muted) {
            channel.audioSubscribed.remove(uid);
        } else {
            channel.audioSubscribed.add(uid);
        }
        return OK;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return adjustPlayback(mainChannelOrNull(), uid, volume);
    }

    public int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection) {
        return adjustPlayback(channelOf(connection), uid, volume);
    }

    private synchronized int adjustPlayback(Channel channel, int uid, int volume) {
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        channel.playbackVolumes.put(uid, volume);
        return OK;
    }

    private synchronized Channel mainChannelOrNull() {
        return mainChannel;
    }

    private synchronized Channel channelOf(RtcConnection connection) {
        Channel channel = exChannels.get(connection);
        if (channel == null && mainChannel != null && mainChannel.connection.equals(connection)) channel = mainChannel;
        return channel;
    }

    // ---------------------------------------------------------------- local media

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideo = enabled;
        return OK;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        return OK;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return OK;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return OK;
    }

    public synchronized int muteRecordingSignal(boolean muted) {
        recordingMuted = muted;
        return OK;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return OK;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return OK;
    }

    public synchronized int startPreview() {
        if (!videoEnabled || !localVideo) return ERR_REFUSED;
        previewing = true;
        return OK;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return OK;
    }

    public synchronized int setLocalVideoMirrorMode(int mode) {
        localMirrorMode = mode;
        return OK;
    }

    public synchronized int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        cameraConfig = configuration;
        cameraId = null;
        return OK;
    }

    /** Turns to the other camera. */
    public synchronized int switchCamera() {
        cameraConfig = new CameraCapturerConfiguration(
                cameraConfig.cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                        ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
                        : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
        cameraId = null;
        return OK;
    }

    /** Turns to the camera with that id (of android.hardware.camera2). */
    public synchronized int switchCamera(String cameraId) {
        if (cameraId == null || cameraId.isEmpty()) return ERR_INVALID_ARGUMENT;
        this.cameraId = cameraId;
        return OK;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        if (configuration == null) return ERR_INVALID_ARGUMENT;
        encoderConfig = configuration;
        return OK;
    }

    /** An image published in place of the camera while enabled. */
    public synchronized int enableVideoImageSource(boolean enable, ImageTrackOptions options) {
        if (enable && (options == null || options.imageUrl == null || options.imageUrl.isEmpty())) return ERR_INVALID_ARGUMENT;
        imageSource = enable ? options : null;
        return OK;
    }

    public synchronized int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        externalVideoSource = enable;
        return OK;
    }

    /** Takes a frame of the external source, when one is set, for the custom video track. */
    public synchronized boolean pushExternalVideoFrame(VideoFrame frame) {
        if (!externalVideoSource || frame == null) return false;
        externalFramesPushed++;
        return true;
    }

    public synchronized int registerVideoFrameObserver(IVideoFrameObserver observer) {
        videoFrameObserver = observer;
        return OK;
    }

    public synchronized int registerMediaMetadataObserver(IMetadataObserver observer, int type) {
        if (observer == null) return ERR_INVALID_ARGUMENT;
        if (!metadataObservers.contains(observer)) metadataObservers.add(observer);
        return OK;
    }

    public synchronized int unregisterMediaMetadataObserver(IMetadataObserver observer, int type) {
        return metadataObservers.remove(observer) ? OK : ERR_INVALID_ARGUMENT;
    }

    // ---------------------------------------------------------------- network probe

    /**
     * The probe needs the SDK's probe server, which the stand-in does not have: the quality it
     * reports is unknown.
     */
    public int startLastmileProbeTest(LastmileProbeConfig probeConfig) {
        synchronized (this) {
            lastmileTesting = true;
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (RtcEngineEx.this) {
                    if (!lastmileTesting) return;
                }
                handler.onLastmileQuality(LASTMILE_QUALITY_UNKNOWN);
            }
        }, LASTMILE_REPORT_DELAY);
        return OK;
    }

    public synchronized int stopLastmileProbeTest() {
        lastmileTesting = false;
        return OK;
    }

    // ---------------------------------------------------------------- media players

    @Override
    public synchronized IMediaPlayer createMediaPlayer() {
        MediaPlayerImpl player = new MediaPlayerImpl(nextMediaPlayerId++, this);
        mediaPlayers.add(player);
        return player;
    }

    synchronized void onMediaPlayerDestroyed(MediaPlayerImpl player) {
        mediaPlayers.remove(player);
    }

    // ---------------------------------------------------------------- audio mixing

    @Override
    public int startAudioMixing(final String filePath, boolean loopback, int cycle, final int startPos) {
        if (cycle == 0 || cycle < -1) return ERR_INVALID_ARGUMENT;
        final int generation;
        synchronized (this) {
            main.removeCallbacks(mixingTick);
            mixingClock.reset();
            mixingMedia = null;
            mixingState = AUDIO_MIXING_STATE_STOPPED;
            mixingLoopback = loopback;
            mixingCyclesLeft = cycle;
            generation = ++mixingGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaClock.Media media = MediaClock.probe(filePath);
                synchronized (RtcEngineEx.this) {
                    if (generation != mixingGeneration) return;
                    if (media.found) {
                        mixingMedia = media;
                        mixingTrack = 0;
                        mixingClock.seek(startPos);
                        mixingClock.start();
                        mixingState = AUDIO_MIXING_STATE_PLAYING;
                    } else {
                        mixingState = AUDIO_MIXING_STATE_FAILED;
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (media.found) {
                            handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_STARTED_BY_USER);
                            main.postDelayed(mixingTick, MIXING_POSITION_INTERVAL);
                        } else {
                            handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_FAILED, AUDIO_MIXING_REASON_CAN_NOT_OPEN);
                        }
                    }
                });
            }
        }, "AudioMixing-open").start();
        return OK;
    }

    @Override
    public int stopAudioMixing() {
        synchronized (this) {
            mixingGeneration++;
            if (mixingState != AUDIO_MIXING_STATE_PLAYING && mixingState != AUDIO_MIXING_STATE_PAUSED) return OK;
            mixingState = AUDIO_MIXING_STATE_STOPPED;
            mixingClock.reset();
        }
        main.removeCallbacks(mixingTick);
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_STOPPED, AUDIO_MIXING_REASON_STOPPED_BY_USER);
            }
        });
        return OK;
    }

    @Override
    public int pauseAudioMixing() {
        synchronized (this) {
            if (mixingState != AUDIO_MIXING_STATE_PLAYING) return ERR_REFUSED;
            mixingState = AUDIO_MIXING_STATE_PAUSED;
            mixingClock.pause();
        }
        main.removeCallbacks(mixingTick);
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PAUSED, AUDIO_MIXING_REASON_PAUSED_BY_USER);
            }
        });
        return OK;
    }

    @Override
    public int resumeAudioMixing() {
        synchronized (this) {
            if (mixingState != AUDIO_MIXING_STATE_PAUSED) return ERR_REFUSED;
            mixingState = AUDIO_MIXING_STATE_PLAYING;
            mixingClock.start();
        }
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_RESUMED_BY_USER);
                main.postDelayed(mixingTick, MIXING_POSITION_INTERVAL);
            }
        });
        return OK;
    }

    @Override
    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        mixingVolume = volume;
        return OK;
    }

    @Override
    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingMedia == null || pos < 0) return ERR_REFUSED;
        mixingClock.seek(mixingMedia.durationMs > 0 ? Math.min(pos, mixingMedia.durationMs) : pos);
        return OK;
    }

    @Override
    public synchronized int getAudioMixingDuration() {
        return mixingMedia != null ? (int) mixingMedia.durationMs : 0;
    }

    @Override
    public synchronized int getAudioTrackCount() {
        return mixingMedia != null ? mixingMedia.audioTracks() : 0;
    }

    @Override
    public synchronized int selectAudioTrack(int audioIndex) {
        if (mixingMedia == null || audioIndex < 0 || audioIndex >= mixingMedia.audioTracks()) return ERR_INVALID_ARGUMENT;
        mixingTrack = audioIndex;
        return OK;
    }
}
