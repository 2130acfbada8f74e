// Stand-in for the Zego Express SDK engine (im.zego.zegoexpress), which no registry serves and whose
// real engine is native code. It keeps the engine's state (room, published and played streams,
// camera, microphone, monitors) and calls the handlers back on the main thread in the order the
// SDK does. It stands for the media server and the devices too: there is no other party in a room,
// so no remote streams are announced; a stream the app asks to play is served (there is no server to
// refuse it), but no media flows, so there are no statistics to measure and the levels it reports
// are those of silence. Only what the tree calls is here.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoSourceType;
import im.zego.zegoexpress.constants.ZegoViewUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ZegoExpressEngine {

    private static final Map<String, String> advancedConfig = new HashMap<>();
    private static volatile IZegoApiCalledEventHandler apiCalledHandler;
    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private final IZegoEventHandler eventHandler;

    private String roomID;
    private ZegoUser user;

    /** Per publish channel: stream ID published, camera, preview canvas, sources and configs. */
    private final Map<ZegoPublishChannel, String> publishing = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoPublisherConfig> publisherConfigs = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Boolean> cameraOn = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Boolean> frontCamera = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoCanvas> previews = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoVideoConfig> videoConfigs = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoVideoMirrorMode> mirrorModes = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoVideoSourceType> videoSources = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoAudioSourceType> audioSources = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, String> dummyCaptureImages = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Integer> alignment = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoCustomVideoProcessConfig> processing = new EnumMap<>(ZegoPublishChannel.class);
    /** Target CDN URLs of each published stream ID. */
    private final Map<String, List<String>> cdnUrls = new HashMap<>();

    /** Streams being played: stream ID to its canvas (null when played without a view). */
    private final Map<String, ZegoCanvas> playing = new LinkedHashMap<>();
    private final Map<String, ZegoPlayerConfig> playerConfigs = new HashMap<>();
    private final Map<String, Integer> playVolumes = new HashMap<>();
    private final Map<String, Boolean> remoteCustomRender = new HashMap<>();

    private int captureVolume = 100;
    private boolean microphoneMuted;
    private boolean publishAudioMuted;
    private boolean publishVideoMuted;
    private boolean aec;
    private boolean headphoneAec;
    private boolean trafficControl;
    private int trafficControlProperty;
    private ZegoAudioDeviceMode audioDeviceMode = ZegoAudioDeviceMode.GENERAL;
    private ZegoCustomVideoRenderConfig customRender;
    private IZegoCustomVideoRenderHandler customVideoRenderHandler;
    private IZegoCustomVideoProcessHandler customVideoProcessHandler;

    private final List<ZegoMediaPlayer> mediaPlayers = new ArrayList<>();
    private int nextPlayerIndex;

    private int soundLevelInterval;
    private final Runnable soundLevelTick = new Runnable() {
        @Override
        public void run() {
            // Nothing is captured or received, so the level measured is that of silence.
            boolean capturing;
            HashMap<String, Float> levels = new HashMap<>();
            synchronized (ZegoExpressEngine.this) {
                capturing = !publishing.isEmpty();
                for (String streamID : playing.keySet()) {
                    levels.put(streamID, 0f);
                }
            }
            if (capturing) {
                eventHandler.onCapturedSoundLevelUpdate(0f);
            }
            if (!levels.isEmpty()) {
                eventHandler.onRemoteSoundLevelUpdate(levels);
            }
            main.postDelayed(this, soundLevelInterval);
        }
    };

    private boolean speedTesting;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler != null ? eventHandler : new IZegoEventHandler() {};
    }

    /** Creates the single engine of the process, or returns it when it exists. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, eventHandler);
        }
        reportApi(0, "createEngine", "appID=" + profile.appID);
        return engine;
    }

    public static synchronized void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        final ZegoExpressEngine e = engine;
        engine = null;
        if (e == null) {
            if (callback != null) callback.onDestroyCompletion();
            return;
        }
        e.release();
        e.main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onDestroyCompletion();
            }
        });
    }

    /** Advanced settings (key/value) apply to the engine of the process, now and later. */
    public static void setEngineConfig(ZegoEngineConfig config) {
        synchronized (advancedConfig) {
            advancedConfig.putAll(config.advancedConfig);
        }
    }

    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        apiCalledHandler = callback;
    }

    private static void reportApi(final int errorCode, final String funcName, final String info) {
        final IZegoApiCalledEventHandler handler = apiCalledHandler;
        if (handler == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onApiCalledResult(errorCode, funcName, info);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private synchronized void release() {
        stopSoundLevelMonitor();
        stopNetworkSpeedTest();
        for (ZegoMediaPlayer player : new ArrayList<>(mediaPlayers)) {
            destroyMediaPlayer(player);
        }
        playing.clear();
        publishing.clear();
        roomID = null;
    }

    // ---------------------------------------------------------------- room

    public synchronized void loginRoom(final String roomID, final ZegoUser user, ZegoRoomConfig config,
                                       final IZegoRoomLoginCallback callback) {
        final int error;
        if (roomID == null || roomID.isEmpty()) {
            error = ZegoExpressErrorCode.RoomRoomidNull;
        } else if (user == null || user.userID == null || user.userID.isEmpty()) {
            error = ZegoExpressErrorCode.RoomUserIdNull;
        } else {
            error = 0;
            this.roomID = roomID;
            this.user = user;
        }
        reportApi(error, "loginRoom", "roomID=" + roomID);
        post(new Runnable() {
            @Override
            public void run() {
                JSONObject extended = new JSONObject();
                if (error == 0) {
                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, extended);
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, extended);
                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, extended);
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, extended);
                } else {
                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED, error, extended);
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, error, extended);
                }
                if (callback != null) callback.onRoomLoginResult(error, extended);
            }
        });
    }

    public synchronized void logoutRoom(final String roomID, final IZegoRoomLogoutCallback callback) {
        final boolean current = this.roomID != null && this.roomID.equals(roomID);
        final int error = current ? 0 : ZegoExpressErrorCode.CommonNotLoginRoom;
        if (current) {
            // Leaving the room ends what was published and played in it.
            for (ZegoPublishChannel channel : new ArrayList<>(publishing.keySet())) {
                stopPublishingStream(channel);
            }
            for (String streamID : new ArrayList<>(playing.keySet())) {
                stopPlayingStream(streamID);
            }
            this.roomID = null;
        }
        reportApi(error, "logoutRoom", "roomID=" + roomID);
        post(new Runnable() {
            @Override
            public void run() {
                JSONObject extended = new JSONObject();
                if (current) {
                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, extended);
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, extended);
                }
                if (callback != null) callback.onRoomLogoutResult(error, extended);
            }
        });
    }

    // ---------------------------------------------------------------- capture and preview

    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    public synchronized void startPreview(ZegoCanvas canvas, final ZegoPublishChannel channel) {
        boolean started = previews.containsKey(channel);
        previews.put(channel, canvas);
        reportApi(0, "startPreview", "channel=" + channel);
        if (!started) startProcessing(channel);
    }

    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    public synchronized void stopPreview(ZegoPublishChannel channel) {
        boolean started = previews.containsKey(channel);
        previews.remove(channel);
        reportApi(0, "stopPreview", "channel=" + channel);
        if (started && !publishing.containsKey(channel)) stopProcessing(channel);
    }

    /** Capture runs while a channel previews or publishes; custom processing follows it. */
    private void startProcessing(final ZegoPublishChannel channel) {
        final IZegoCustomVideoProcessHandler handler = customVideoProcessHandler;
        if (handler == null || !processing.containsKey(channel)) return;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStart(channel);
            }
        });
    }

    private void stopProcessing(final ZegoPublishChannel channel) {
        final IZegoCustomVideoProcessHandler handler = customVideoProcessHandler;
        if (handler == null || !processing.containsKey(channel)) return;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStop(channel);
            }
        });
    }

    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    public synchronized void enableCamera(boolean enable, ZegoPublishChannel channel) {
        cameraOn.put(channel, enable);
        reportApi(0, "enableCamera", "enable=" + enable + ", channel=" + channel);
    }

    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    public synchronized void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        frontCamera.put(channel, enable);
        reportApi(0, "useFrontCamera", "enable=" + enable + ", channel=" + channel);
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    public synchronized void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        mirrorModes.put(channel, mode);
        reportApi(0, "setVideoMirrorMode", "mode=" + mode + ", channel=" + channel);
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    public synchronized void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        videoConfigs.put(channel, config);
        reportApi(0, "setVideoConfig", "channel=" + channel);
    }

    public synchronized int setVideoSource(ZegoVideoSourceType source, ZegoPublishChannel channel) {
        videoSources.put(channel, source);
        reportApi(0, "setVideoSource", "source=" + source + ", channel=" + channel);
        return 0;
    }

    public synchronized int setAudioSource(ZegoAudioSourceType source, ZegoPublishChannel channel) {
        audioSources.put(channel, source);
        reportApi(0, "setAudioSource", "source=" + source + ", channel=" + channel);
        return 0;
    }

    /** An image published instead of the camera while the camera is off; null clears it. */
    public synchronized void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {
        if (filePath == null) {
            dummyCaptureImages.remove(channel);
        } else {
            dummyCaptureImages.put(channel, filePath);
        }
        reportApi(0, "setDummyCaptureImagePath", "path=" + filePath + ", channel=" + channel);
    }

    public synchronized void setCaptureVolume(int volume) {
        captureVolume = volume;
        reportApi(0, "setCaptureVolume", "volume=" + volume);
    }

    public synchronized void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
        reportApi(0, "muteMicrophone", "mute=" + mute);
    }

    public synchronized void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
        reportApi(0, "mutePublishStreamAudio", "mute=" + mute);
    }

    public synchronized void mutePublishStreamVideo(boolean mute) {
        publishVideoMuted = mute;
        reportApi(0, "mutePublishStreamVideo", "mute=" + mute);
    }

    public synchronized void enableAEC(boolean enable) {
        aec = enable;
        reportApi(0, "enableAEC", "enable=" + enable);
    }

    public synchronized void enableHeadphoneAEC(boolean enable) {
        headphoneAec = enable;
        reportApi(0, "enableHeadphoneAEC", "enable=" + enable);
    }

    public synchronized void enableTrafficControl(boolean enable, int property) {
        trafficControl = enable;
        trafficControlProperty = property;
        reportApi(0, "enableTrafficControl", "enable=" + enable + ", property=" + property);
    }

    public synchronized void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
        audioDeviceMode = mode;
        reportApi(0, "setAudioDeviceMode", "mode=" + mode);
    }

    public synchronized void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config,
                                                         ZegoPublishChannel channel) {
        if (enable) {
            processing.put(channel, config);
        } else {
            processing.remove(channel);
        }
        reportApi(0, "enableCustomVideoProcessing", "enable=" + enable + ", channel=" + channel);
    }

    public synchronized void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        customVideoProcessHandler = handler;
    }

    public synchronized void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        customRender = enable ? config : null;
        reportApi(0, "enableCustomVideoRender", "enable=" + enable);
    }

    public synchronized void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        customVideoRenderHandler = handler;
    }

    /** Whether the frames of one remote stream go to the custom renderer (engine-wide default on). */
    public synchronized void enableRemoteVideoCustomVideoRender(boolean enable, String streamID) {
        remoteCustomRender.put(streamID, enable);
        reportApi(0, "enableRemoteVideoCustomVideoRender", "enable=" + enable + ", streamID=" + streamID);
    }

    // ---------------------------------------------------------------- publishing

    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        startPublishingStream(streamID, new ZegoPublisherConfig(), channel);
    }

    public synchronized void startPublishingStream(final String streamID, ZegoPublisherConfig config,
                                                   final ZegoPublishChannel channel) {
        final int error;
        if (streamID == null || streamID.isEmpty()) {
            error = ZegoExpressErrorCode.CommonStreamIdNull;
        } else if (roomID == null) {
            error = ZegoExpressErrorCode.CommonNotLoginRoom;
        } else {
            error = 0;
            boolean wasCapturing = previews.containsKey(channel) || publishing.containsKey(channel);
            publishing.put(channel, streamID);
            publisherConfigs.put(channel, config);
            if (!wasCapturing) startProcessing(channel);
        }
        reportApi(error, "startPublishingStream", "streamID=" + streamID + ", channel=" + channel);
        post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    eventHandler.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_START, streamID, "");
                    eventHandler.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_SUCCESS, streamID, "");
                } else {
                    eventHandler.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_FAIL, streamID, "errorCode=" + error);
                }
            }
        });
    }

    public synchronized void stopPublishingStream(ZegoPublishChannel channel) {
        final String streamID = publishing.remove(channel);
        publisherConfigs.remove(channel);
        reportApi(0, "stopPublishingStream", "channel=" + channel);
        if (streamID == null) return;
        cdnUrls.remove(streamID);
        if (!previews.containsKey(channel)) stopProcessing(channel);
        post(new Runnable() {
            @Override
            public void run() {
                eventHandler.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_END, streamID, "");
            }
        });
    }

    /** 1: the published stream is aligned with the other streams stamped with network time. */
    public synchronized void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel) {
        this.alignment.put(channel, alignment);
        reportApi(0, "setStreamAlignmentProperty", "alignment=" + alignment + ", channel=" + channel);
    }

    /**
     * SEI goes out with the stream published on the channel; a stream this engine plays is the
     * only receiver it can reach, and it gets the data when it plays that stream.
     */
    public synchronized void sendSEI(final byte[] data, ZegoPublishChannel channel) {
        final String streamID = publishing.get(channel);
        reportApi(streamID == null ? ZegoExpressErrorCode.PlayerStreamWasNotPlayed : 0, "sendSEI", "channel=" + channel);
        if (streamID == null || !playing.containsKey(streamID)) return;
        post(new Runnable() {
            @Override
            public void run() {
                eventHandler.onPlayerSyncRecvSEI(streamID, data);
            }
        });
    }

    public synchronized void addPublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        final int error;
        if (targetURL == null || targetURL.isEmpty()) {
            error = ZegoExpressErrorCode.CommonCdnUrlInvalid;
        } else if (streamID == null || streamID.isEmpty()) {
            error = ZegoExpressErrorCode.CommonStreamIdNull;
        } else {
            error = 0;
            List<String> urls = cdnUrls.get(streamID);
            if (urls == null) {
                urls = new ArrayList<>();
                cdnUrls.put(streamID, urls);
            }
            if (!urls.contains(targetURL)) urls.add(targetURL);
        }
        reportApi(error, "addPublishCdnUrl", "streamID=" + streamID + ", url=" + targetURL);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPublisherUpdateCdnUrlResult(error);
            }
        });
    }

    public synchronized void removePublishCdnUrl(String streamID, String targetURL, final IZegoPublisherUpdateCdnUrlCallback callback) {
        List<String> urls = cdnUrls.get(streamID);
        final int error = urls != null && urls.remove(targetURL) ? 0 : ZegoExpressErrorCode.CommonCdnUrlInvalid;
        reportApi(error, "removePublishCdnUrl", "streamID=" + streamID + ", url=" + targetURL);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPublisherUpdateCdnUrlResult(error);
            }
        });
    }

    // ---------------------------------------------------------------- playing

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /**
     * Playing a stream that is already played only changes its canvas and config. The stand-in has
     * no server to refuse a stream, so a play with a valid ID starts and succeeds.
     */
    public synchronized void startPlayingStream(final String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (streamID == null || streamID.isEmpty()) {
            reportApi(ZegoExpressErrorCode.CommonStreamIdNull, "startPlayingStream", "streamID=" + streamID);
            post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onPlayerStreamEvent(ZegoStreamEvent.PLAY_FAIL, streamID,
                            "errorCode=" + ZegoExpressErrorCode.CommonStreamIdNull);
                }
            });
            return;
        }
        final boolean started = playing.containsKey(streamID);
        playing.put(streamID, canvas);
        playerConfigs.put(streamID, config);
        reportApi(0, "startPlayingStream", "streamID=" + streamID);
        if (started) return;
        post(new Runnable() {
            @Override
            public void run() {
                eventHandler.onPlayerStreamEvent(ZegoStreamEvent.PLAY_START, streamID, "");
                eventHandler.onPlayerStreamEvent(ZegoStreamEvent.PLAY_SUCCESS, streamID, "");
            }
        });
    }

    /** DELETE detaches the stream's view; the stream keeps playing. */
    public synchronized void setPlayingCanvas(String streamID, ZegoViewUpdateType updateType, ZegoCanvas canvas) {
        if (playing.containsKey(streamID) && updateType == ZegoViewUpdateType.DELETE) {
            playing.put(streamID, null);
        }
        reportApi(playing.containsKey(streamID) ? 0 : ZegoExpressErrorCode.PlayerStreamWasNotPlayed,
                "setPlayingCanvas", "streamID=" + streamID);
    }

    public synchronized void stopPlayingStream(final String streamID) {
        boolean was = playing.containsKey(streamID);
        playing.remove(streamID);
        playerConfigs.remove(streamID);
        playVolumes.remove(streamID);
        reportApi(was ? 0 : ZegoExpressErrorCode.PlayerStreamWasNotPlayed, "stopPlayingStream", "streamID=" + streamID);
        if (!was) return;
        post(new Runnable() {
            @Override
            public void run() {
                eventHandler.onPlayerStreamEvent(ZegoStreamEvent.PLAY_END, streamID, "");
            }
        });
    }

    public synchronized void setPlayVolume(String streamID, int volume) {
        playVolumes.put(streamID, volume);
        reportApi(0, "setPlayVolume", "streamID=" + streamID + ", volume=" + volume);
    }

    // ---------------------------------------------------------------- monitors and tests

    /** Reports sound levels every millisecond interval while something is published or played. */
    public void startSoundLevelMonitor(int millisecond) {
        main.removeCallbacks(soundLevelTick);
        soundLevelInterval = Math.max(100, millisecond);
        main.postDelayed(soundLevelTick, soundLevelInterval);
        reportApi(0, "startSoundLevelMonitor", "interval=" + millisecond);
    }

    public void stopSoundLevelMonitor() {
        main.removeCallbacks(soundLevelTick);
        soundLevelInterval = 0;
        reportApi(0, "stopSoundLevelMonitor", "");
    }

    /**
     * The test needs a speed-test server, which the stand-in does not have: it fails once, as a
     * real engine does when it cannot reach one, and stops.
     */
    public synchronized void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        speedTesting = true;
        reportApi(0, "startNetworkSpeedTest", "interval=" + interval);
        if (!config.testUplink) return;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngine.this) {
                    if (!speedTesting) return;
                    speedTesting = false;
                }
                eventHandler.onNetworkSpeedTestError(ZegoExpressErrorCode.CommonEngineNotStarted, ZegoNetworkSpeedTestType.UPLINK);
            }
        }, interval);
    }

    public synchronized void stopNetworkSpeedTest() {
        speedTesting = false;
        reportApi(0, "stopNetworkSpeedTest", "");
    }

    /** Without a time server the network time is the device clock, with no deviation known. */
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    // ---------------------------------------------------------------- media players

    public synchronized ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer player = new ZegoMediaPlayer(nextPlayerIndex++);
        mediaPlayers.add(player);
        reportApi(0, "createMediaPlayer", "index=" + player.getIndex());
        return player;
    }

    public synchronized void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer == null || !mediaPlayers.remove(mediaPlayer)) {
            reportApi(ZegoExpressErrorCode.MediaPlayerNoInstance, "destroyMediaPlayer", "");
            return;
        }
        mediaPlayer.destroy();
        reportApi(0, "destroyMediaPlayer", "index=" + mediaPlayer.getIndex());
    }
}
