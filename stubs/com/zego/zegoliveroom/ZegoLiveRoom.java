// Stand-in for the engine of the Zego LiveRoom SDK (com.zego.zegoliveroom), which no registry serves
// and whose real engine is native code. It keeps the engine's state (SDK init, user, room, the
// stream published, the streams played, camera, preview, AV config, relay targets) and calls the
// callbacks back on the main thread in the order the SDK does. It stands for the media server and
// the devices too: no other party is in a room, so no remote streams are announced; a stream the app
// asks to play is served (there is no server to refuse it), but no media flows, so no first frames
// or quality statistics arrive. Only what the tree calls is here.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZegoLiveRoom {

    /** What the app gives the SDK before init: its context and where logs go. */
    public interface SDKContextEx {
        Application getAppContext();

        String getSoFullPath();

        String getLogPath();

        long getLogFileSize();

        String getSubLogFolder();

        IZegoLogHookCallback getLogHookCallback();
    }

    private static final int CHANNELS = 2;

    private static SDKContextEx sdkContext;
    private static String userID;
    private static String userName;
    private static boolean testEnv;
    private static final Map<String, String> config = new HashMap<>();
    private static boolean hardwareEncoder;
    private static boolean hardwareDecoder;
    private static long playQualityMonitorCycle = 3000;
    private static long publishQualityMonitorCycle = 3000;
    private static final String[] dummyCaptureImages = new String[CHANNELS];
    /** The engine that is initialised; the sound level monitor reports its streams. */
    private static ZegoLiveRoom active;

    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean inited;
    private String roomID;
    private int role;
    private long roomSession;

    private String publishingStreamID;
    private String publishTitle;
    private final Map<String, ZegoStreamRelayCDNInfo> relayTargets = new LinkedHashMap<>();
    private boolean audioPublishMuted;
    private boolean videoPublishMuted;

    private final Map<String, Object> playViews = new LinkedHashMap<>();
    private final Map<String, ZegoStreamExtraPlayInfo> playInfos = new HashMap<>();
    private final Map<String, Integer> playVolumes = new HashMap<>();
    private final Map<String, Integer> viewModes = new HashMap<>();
    private final Map<String, int[]> recvBufferLimits = new HashMap<>();

    private final boolean[] previewing = new boolean[CHANNELS];
    private final boolean[] cameraOn = {true, true};
    private final boolean[] frontCam = {true, true};
    private final int[] mirrorModes = new int[CHANNELS];
    private final ZegoAvConfig[] avConfigs = {new ZegoAvConfig(2), new ZegoAvConfig(2)};
    private final int[][] videoSources = new int[CHANNELS][];
    private Object previewView;
    private int previewViewMode;
    private boolean speaker = true;
    private boolean aec;
    private int trafficControlProperties;
    private boolean trafficControl;
    private boolean engineRunning;
    private final Map<String, String> experimental = new HashMap<>();

    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePublisherExCallback publisherExCallback;
    private IZegoLivePlayerCallback2 playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoAVEngineCallback avEngineCallback;
    private IZegoDeviceEventCallback deviceEventCallback;

    // ---------------------------------------------------------------- process-wide settings

    public static synchronized boolean setSDKContext(SDKContextEx context) {
        sdkContext = context;
        return context != null;
    }

    public static synchronized boolean setUser(String id, String name) {
        if (id == null || id.isEmpty()) return false;
        userID = id;
        userName = name;
        return true;
    }

    public static synchronized void setTestEnv(boolean test) {
        testEnv = test;
    }

    /** "key=value" settings. */
    public static synchronized void setConfig(String keyValue) {
        int eq = keyValue.indexOf('=');
        if (eq > 0) config.put(keyValue.substring(0, eq), keyValue.substring(eq + 1));
    }

    public static String version() {
        return ZegoSdkInfo.VERSION;
    }

    public static synchronized boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static synchronized boolean requireHardwareDecoder(boolean require) {
        hardwareDecoder = require;
        return true;
    }

    public static synchronized boolean setPlayQualityMonitorCycle(long cycleMs) {
        if (cycleMs < 500) return false;
        playQualityMonitorCycle = cycleMs;
        return true;
    }

    public static synchronized boolean setPublishQualityMonitorCycle(long cycleMs) {
        if (cycleMs < 500) return false;
        publishQualityMonitorCycle = cycleMs;
        return true;
    }

    /** The image published on a channel while its camera is off; null clears it. */
    public static synchronized void setDummyCaptureImagePath(String path, int channelIndex) {
        if (channelIndex >= 0 && channelIndex < CHANNELS) dummyCaptureImages[channelIndex] = path;
    }

    /** The stream the initialised engine publishes, or null (read by the sound level monitor). */
    public static synchronized String publishingStreamID() {
        return active != null ? active.publishingStreamID : null;
    }

    /** The streams the initialised engine plays (read by the sound level monitor). */
    public static synchronized List<String> playingStreamIDs() {
        return active != null ? new ArrayList<>(active.playViews.keySet()) : new ArrayList<String>();
    }

    private static void log(String message) {
        SDKContextEx context = sdkContext;
        IZegoLogHookCallback hook = context != null ? context.getLogHookCallback() : null;
        if (hook != null) hook.onLogWrite("[ZegoLiveRoom] " + message);
    }

    // ---------------------------------------------------------------- SDK

    /** Needs setSDKContext first; the result comes to callback on the main thread. */
    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        synchronized (ZegoLiveRoom.class) {
            if (sdkContext == null || appSign == null) return false;
            inited = true;
            active = this;
        }
        log("initSDK appID=" + appID + ", testEnv=" + testEnv);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onInitSDK(0);
            }
        });
        return true;
    }

    public boolean unInitSDK() {
        synchronized (ZegoLiveRoom.class) {
            if (!inited) return false;
            logoutRoom();
            for (int channel = 0; channel < CHANNELS; channel++) stopPreview(channel);
            inited = false;
            if (active == this) active = null;
        }
        log("unInitSDK");
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePublisherExCallback(IZegoLivePublisherExCallback callback) {
        publisherExCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        avEngineCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    /**
     * JSON {"method": ..., "params": {...}}: the settings of the named method are kept. The answer
     * is JSON too, with "errorcode" 0 when taken.
     */
    public synchronized String callExperimentalAPI(String params) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(params);
            String method = request.optString("method");
            int error = method.isEmpty() ? -1 : 0;
            if (error == 0) experimental.put(method, String.valueOf(request.opt("params")));
            answer.put("method", method);
            answer.put("errorcode", error);
        } catch (JSONException e) {
            try {
                answer.put("errorcode", -1);
            } catch (JSONException ignored) {
                // put of a number into a new object does not fail
            }
        }
        return answer.toString();
    }

    // ---------------------------------------------------------------- room

    /** role 1 anchor, 2 audience. The result, with the streams already in the room, comes later. */
    public synchronized boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!inited || userID == null || roomID == null || roomID.isEmpty()) return false;
        this.roomID = roomID;
        this.role = role;
        roomSession = System.currentTimeMillis();
        log("loginRoom " + roomID + ", user=" + userID + ", role=" + role);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    /** Leaving the room ends publishing and playing in it. */
    public synchronized boolean logoutRoom() {
        if (roomID == null) return false;
        stopPublishing();
        for (String streamID : new ArrayList<>(playViews.keySet())) stopPlayingStream(streamID);
        log("logoutRoom " + roomID);
        roomID = null;
        return true;
    }

    // ---------------------------------------------------------------- capture and preview

    public synchronized boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    /** 0 aspect fit, 1 aspect fill, 2 fill. */
    public synchronized boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        return startPreview(0);
    }

    public synchronized boolean startPreview(int channelIndex) {
        if (!inited || channelIndex < 0 || channelIndex >= CHANNELS) return false;
        boolean capturing = isCapturing(channelIndex);
        previewing[channelIndex] = true;
        if (!capturing) onCaptureStart(channelIndex);
        return true;
    }

    public boolean stopPreview() {
        return stopPreview(0);
    }

    public synchronized boolean stopPreview(int channelIndex) {
        if (channelIndex < 0 || channelIndex >= CHANNELS || !previewing[channelIndex]) return false;
        previewing[channelIndex] = false;
        if (!isCapturing(channelIndex)) onCaptureStop(channelIndex);
        return true;
    }

    private boolean isCapturing(int channelIndex) {
        return previewing[channelIndex] || (channelIndex == 0 && publishingStreamID != null);
    }

    private void onCaptureStart(final int channelIndex) {
        final ZegoVideoFilterFactory factory = ZegoExternalVideoFilter.getVideoFilterFactory(channelIndex);
        if (factory != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    factory.onStart(channelIndex);
                }
            });
        }
        updateEngineRunning();
    }

    private void onCaptureStop(final int channelIndex) {
        final ZegoVideoFilterFactory factory = ZegoExternalVideoFilter.getVideoFilterFactory(channelIndex);
        if (factory != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    factory.onStop(channelIndex);
                }
            });
        }
        updateEngineRunning();
    }

    /** The audio/video engine runs while anything is captured, published or played. */
    private void updateEngineRunning() {
        boolean running = previewing[0] || previewing[1] || publishingStreamID != null || !playViews.isEmpty();
        if (running == engineRunning) return;
        engineRunning = running;
        final IZegoAVEngineCallback callback = avEngineCallback;
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (engineRunning) {
                    callback.onAVEngineStart();
                } else {
                    callback.onAVEngineStop();
                }
            }
        });
    }

    public boolean enableCamera(boolean enable) {
        return enableCamera(enable, 0);
    }

    public synchronized boolean enableCamera(boolean enable, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= CHANNELS) return false;
        cameraOn[channelIndex] = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return setFrontCam(front, 0);
    }

    public synchronized boolean setFrontCam(boolean front, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= CHANNELS) return false;
        frontCam[channelIndex] = front;
        return true;
    }

    /** 0 mirror preview only, 1 mirror preview and stream, 2 mirror none, 3 mirror stream only. */
    public synchronized boolean setVideoMirrorMode(int mode, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= CHANNELS || mode < 0 || mode > 3) return false;
        mirrorModes[channelIndex] = mode;
        return true;
    }

    /** Where a channel takes its video from (source type, source index) for publishing. */
    public synchronized boolean setVideoSource(int sourceType, int sourceIndex, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= CHANNELS) return false;
        videoSources[channelIndex] = new int[]{sourceType, sourceIndex};
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig avConfig) {
        return setAVConfig(avConfig, 0);
    }

    public synchronized boolean setAVConfig(ZegoAvConfig avConfig, int channelIndex) {
        if (avConfig == null || channelIndex < 0 || channelIndex >= CHANNELS) return false;
        avConfigs[channelIndex] = avConfig;
        return true;
    }

    public synchronized boolean enableSpeaker(boolean enable) {
        speaker = enable;
        return true;
    }

    public synchronized boolean enableAEC(boolean enable) {
        aec = enable;
        return true;
    }

    /** properties: bit mask of what traffic control may lower (1 fps, 2 resolution). */
    public synchronized void enableTrafficControl(int properties, boolean enable) {
        trafficControlProperties = properties;
        trafficControl = enable;
    }

    public synchronized boolean muteAudioPublish(boolean mute) {
        audioPublishMuted = mute;
        return true;
    }

    public synchronized boolean muteVideoPublish(boolean mute) {
        videoPublishMuted = mute;
        return true;
    }

    // ---------------------------------------------------------------- publishing

    /** Publishes channel 0 in the room; the state comes to the publisher callback. */
    public synchronized boolean startPublishing(final String streamID, String title, int flag) {
        if (roomID == null || streamID == null || streamID.isEmpty() || publishingStreamID != null) return false;
        boolean capturing = isCapturing(0);
        publishingStreamID = streamID;
        publishTitle = title;
        if (!capturing) onCaptureStart(0);
        updateEngineRunning();
        log("startPublishing " + streamID);
        final IZegoLivePublisherCallback callback = publisherCallback;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            });
        }
        return true;
    }

    public synchronized boolean stopPublishing() {
        if (publishingStreamID == null) return false;
        log("stopPublishing " + publishingStreamID);
        publishingStreamID = null;
        relayTargets.clear();
        if (!isCapturing(0)) onCaptureStop(0);
        updateEngineRunning();
        return true;
    }

    /** Relays the published stream to a CDN address. */
    public synchronized boolean addPublishTarget(String target, final String streamID,
                                                 final IZegoUpdatePublishTargetCallback callback) {
        if (target == null || target.isEmpty() || streamID == null || !streamID.equals(publishingStreamID)) return false;
        ZegoStreamRelayCDNInfo info = new ZegoStreamRelayCDNInfo();
        info.rtmpURL = target;
        info.state = 1;
        info.stateTime = System.currentTimeMillis() / 1000;
        relayTargets.put(target, info);
        notifyRelay(streamID, callback);
        return true;
    }

    public synchronized boolean deletePublishTarget(String target, final String streamID,
                                                    final IZegoUpdatePublishTargetCallback callback) {
        ZegoStreamRelayCDNInfo info = relayTargets.remove(target);
        if (info == null) return false;
        info.state = 0;
        info.stateTime = System.currentTimeMillis() / 1000;
        final ZegoStreamRelayCDNInfo[] stopped = {info};
        final IZegoLivePublisherExCallback exCallback = publisherExCallback;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onUpdatePublishTargetState(0, streamID);
                if (exCallback != null) exCallback.onRelayCDNStateUpdate(stopped, streamID);
            }
        });
        return true;
    }

    private void notifyRelay(final String streamID, final IZegoUpdatePublishTargetCallback callback) {
        final ZegoStreamRelayCDNInfo[] states = relayTargets.values().toArray(new ZegoStreamRelayCDNInfo[0]);
        final IZegoLivePublisherExCallback exCallback = publisherExCallback;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onUpdatePublishTargetState(0, streamID);
                if (exCallback != null) exCallback.onRelayCDNStateUpdate(states, streamID);
            }
        });
    }

    // ---------------------------------------------------------------- playing

    public boolean startPlayingStream(String streamID, Object view) {
        return startPlayingStream(streamID, view, null);
    }

    /**
     * Plays a stream into view, from the server or, with extra info, from its CDN addresses. The
     * stand-in has no server to refuse a stream, so a valid request plays (state 0).
     */
    public synchronized boolean startPlayingStream(final String streamID, Object view, ZegoStreamExtraPlayInfo info) {
        if (!inited || streamID == null || streamID.isEmpty()) return false;
        boolean started = playViews.containsKey(streamID);
        playViews.put(streamID, view);
        playInfos.put(streamID, info);
        if (started) return true;
        updateEngineRunning();
        log("startPlayingStream " + streamID);
        final IZegoLivePlayerCallback2 callback = playerCallback;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPlayStateUpdate(0, streamID);
                }
            });
        }
        return true;
    }

    public synchronized boolean stopPlayingStream(String streamID) {
        if (!playViews.containsKey(streamID)) return false;
        playViews.remove(streamID);
        playInfos.remove(streamID);
        playVolumes.remove(streamID);
        viewModes.remove(streamID);
        recvBufferLimits.remove(streamID);
        updateEngineRunning();
        log("stopPlayingStream " + streamID);
        return true;
    }

    /** 0 aspect fit, 1 aspect fill, 2 fill. */
    public synchronized boolean setViewMode(int mode, String streamID) {
        if (!playViews.containsKey(streamID)) return false;
        viewModes.put(streamID, mode);
        return true;
    }

    public synchronized boolean setPlayVolume(int volume, String streamID) {
        if (volume < 0 || volume > 200) return false;
        playVolumes.put(streamID, volume);
        return true;
    }

    /** Limits (ms) of the receive buffer of a played stream. */
    public synchronized boolean setRecvBufferLevelLimit(int minLevel, int maxLevel, String streamID) {
        if (minLevel < 0 || maxLevel < minLevel) return false;
        recvBufferLimits.put(streamID, new int[]{minLevel, maxLevel});
        return true;
    }
}
