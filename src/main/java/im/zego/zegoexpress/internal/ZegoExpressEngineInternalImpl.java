/*
 * Implements the single engine instance as a thin Java layer over native code. Most instance
 * methods convert enum arguments to their int values, fill in defaults for null or omitted
 * arguments, and forward to a static method of ZegoExpressEngineJniAPI. Static fields hold state
 * shared with the rest of the package: the one engine reference, a main-thread Handler, the
 * application context, the caller's event and data handlers, and maps that tie a sequence number,
 * channel or stream ID to a one-shot result callback. Asynchronous calls store their callback in
 * one of these maps, keyed by a sequence number from the native layer, so a later result can be
 * matched to it. The expected order is native library loading, then the optional static config
 * setters, then createEngine, then feature calls, and last destroyEngine, which clears Java-side
 * state through release before the native asynchronous uninit.
 */
package im.zego.zegoexpress.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoAudioVADClient;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoPictureCapturer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioCaptureDeviceEnableCallback;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomMediaCryptoFactory;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerGetVideoDecoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherGetVideoEncoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAlphaLayoutType;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoExpLowlightEnhancementType;
import im.zego.zegoexpress.constants.ZegoExpNotifyDeviceStateMode;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoGeoFenceType;
import im.zego.zegoexpress.constants.ZegoLowlightEnhancementMode;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationType;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoProcessedDataUsageType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceSwitchMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceType;
import im.zego.zegoexpress.constants.ZegoSwitchPlayingStreamType;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecBackend;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoSourceType;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoViewUpdateType;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCrossAppInfo;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDummyCaptureImageParams;
import im.zego.zegoexpress.entity.ZegoDumpDataConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoExpLowlightEnhancementParams;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMediaDataPublisherConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoPublisherTakeSnapshotConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomSendTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePlayerConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoDenoiseParams;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keep tells shrinking tools not to remove or rename this class. The only instance is built inside
 * createEngine and is reached through getEngine, but most of the state the instance methods use is
 * static and outlives it.
 */
@Keep
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {

    /**
     * Holds the last config passed to setEngineConfig, or a default ZegoEngineConfig when null was
     * passed. It stays null until setEngineConfig is first called, and release does not reset it.
     */
    private static ZegoEngineConfig mEngineConfig;
    /**
     * Written by the static initializer and by ensureSoLoaded. It is volatile so a successful load
     * on one thread is seen by a later check on another thread.
     */
    private static volatile boolean hasSoLoaded = false;

    static {
        // Tries the library from the standard search path as soon as the class loads. On
        // UnsatisfiedLinkError the failure is only logged, so the class still loads and
        // ensureSoLoaded can try other locations later.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * Tries up to two fallback loads, in order, when the library is not loaded yet. With the
     * static load failed and a non-empty explicit path, ZegoLibraryLoadUtil.loadSpecialLibrary is
     * tried first. If that returns false, or the path was empty, loadSoFile is tried with the
     * library file name and the extract-from-APK flag. Once hasSoLoaded is true, both steps are
     * skipped.
     */
    static void ensureSoLoaded(Context context, String zegoSoFullPath, boolean enableExtractLibFromAPK) {

        if(!hasSoLoaded && !TextUtils.isEmpty(zegoSoFullPath)) {
            hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(zegoSoFullPath, context);
        }

        // This step also runs when the first step was skipped because no explicit path was given,
        // so it is the last attempt in every case where loading has not yet succeeded.
        if(!hasSoLoaded) {
            hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", context, enableExtractLibFromAPK);
        }
    }

    /**
     * The one engine instance, or null before createEngine, after a failed native init, and after
     * destroyEngine. In this file it is written only inside the class lock, by createEngine and by
     * release. It is volatile so that getEngine, which reads it without the lock, sees the latest
     * value.
     */
    private static volatile ZegoExpressEngine engine = null;
    /**
     * The Application passed to the successful createEngine call. release does not clear it.
     */
    private static Context mContext = null;
    /**
     * The user's event handler, assigned only through setEventHandler and set back to null by
     * release. SuppressLint turns off the SupportAnnotationUsage lint check for the Keep
     * annotation on this field.
     */
    @SuppressLint("SupportAnnotationUsage")
    @Keep
    public static IZegoEventHandler eventHandler = null;

    /**
     * Set through setApiCalledCallback, which needs no engine. release does not touch it, so it
     * stays in place across a destroy and a later create.
     */
    @SuppressLint("SupportAnnotationUsage")
    @Keep
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    /**
     * Bound to the main looper in createEngine and set to null in release. It is null before the
     * first successful createEngine and after destroy, which is why the posting code below checks
     * it first.
     */
    public static Handler mUIHandler = null;

    /**
     * These hold the custom video render, capture, crypto and processing handlers as plain Object
     * references. The typed setters further down assign them without checking for an engine, and
     * release sets them back to null.
     */
    public static Object mCustomVideoRenderHandler = null;
    public static Object mCustomVideoCaptureHandler = null;
    public static Object mCustomMediaCryptoFactory = null;
    public static Object mCustomVideoProcessHandler = null;
    /**
     * These are the user's audio, mixing, custom audio processing and data record handlers. Each
     * is assigned only by its setter and cleared by release. The destroy completion callback below
     * is different: destroyEngine sets it, and release leaves it alone.
     */
    public static IZegoAudioDataHandler iZegoAudioDataHandler = null;
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler = null;
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler;
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler = null;
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback = null;
    /**
     * Each map holds one-shot result callbacks keyed by a sequence number, which comes either from
     * the native call's return value or from getIncreaseSeq. Every write to these HashMaps in this
     * file happens inside synchronized on the class, because HashMap is not thread-safe. Any other
     * code that reads or removes entries needs the same lock. release clears all of them.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();


    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();
    public static HashMap<Integer, IZegoRoomSendTransparentMessageCallback> sIMSendTransparentMessageHandler = new HashMap<>();
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<>();
    /**
     * Player snapshot callbacks are keyed by stream ID, and publisher snapshot callbacks by
     * channel value. A second snapshot request for the same stream or channel, made before the
     * first result arrives, replaces the earlier callback, so only the latest one stays reachable
     * through the map.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoAudioCaptureDeviceEnableCallback> sAudioCaptureDeviceEnableHandler = new HashMap<>();
    /**
     * These two maps are written without the class lock and rely on ConcurrentHashMap for thread
     * safety. ConcurrentHashMap rejects null values, which is why the puts further down are
     * guarded by a non-null check on the callback.
     */
    public static ConcurrentHashMap<Integer, IZegoPublisherGetVideoEncoderSupportedCallback> sPublisherGetVideoEncoderSupported = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, IZegoPlayerGetVideoDecoderSupportedCallback> sPlayerGetVideoDecoderSupported = new ConcurrentHashMap<>();

    /**
     * Returns the stored config object itself, not a copy, or null if setEngineConfig was never
     * called.
     */
    public static ZegoEngineConfig getEngineConfig() {
        return ZegoExpressEngineInternalImpl.mEngineConfig;
    }

    /**
     * Passes a null Application. If the config names soFullPath, ensureSoLoaded then receives a
     * null Context.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        ZegoExpressEngineInternalImpl.setEngineConfig(engineConfig, null);
    }

    /**
     * Stores the config, or a fresh default when given null, then flattens its advanced settings
     * into one string. If soFullPath is set, it loads the native library from that path and pushes
     * everything to the native layer. The mEngineConfig.logConfig fields are read unconditionally,
     * so the stored config must carry a logConfig.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {

        if (engineConfig != null) {
            mEngineConfig = engineConfig;
        } else {
            mEngineConfig = new ZegoEngineConfig();
        }

        // Each entry becomes "key=value;" in the map's key iteration order. For example, entries
        // a→1 and b→2 give "a=1;b=2;". A null or empty advancedConfig gives the empty string. A
        // null value is appended as the text "null" by StringBuilder.
        StringBuilder advancedConfig = new StringBuilder();
        if (mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advancedConfig.append(key);
                advancedConfig.append("=");
                advancedConfig.append(mEngineConfig.advancedConfig.get(key));
                advancedConfig.append(";");
            }
        }
        // An explicit library path is tried only here. Without one, the engine relies on the
        // static initializer or a later ensureSoLoaded call.
        if(!TextUtils.isEmpty(mEngineConfig.soFullPath)) {
            ensureSoLoaded(application, mEngineConfig.soFullPath, mEngineConfig.enableExtractLibFromAPK);
        }

        // This is a native call, so the library must already be loaded or it fails with
        // UnsatisfiedLinkError. The log settings are passed both inside the config object and as
        // separate flattened arguments.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath, mEngineConfig.logConfig.logSize, mEngineConfig.logConfig.logCount, advancedConfig.toString());
    }

    /**
     * A null argument is replaced with a default ZegoLogConfig, so the native side always gets a
     * path, a size and a count.
     */
    public static void setLogConfig(ZegoLogConfig logConfig) {
        if (logConfig == null) {
            logConfig = new ZegoLogConfig();
        }
        ZegoExpressEngineJniAPI.setLogConfigToJni(logConfig.logPath, logConfig.logSize, logConfig.logCount);
    }

    /**
     * Passes the license string to the native layer unchanged, without checking it.
     */
    public static void setLicense(String license) {
        ZegoExpressEngineJniAPI.setLicenseToJni(license);
    }


    /**
     * A null list becomes a zero-length array, so the native side gets an array in every case.
     * toArray fills the presized array and returns it.
     */
    public static void setLocalProxyConfig(ArrayList<ZegoProxyInfo> proxyInfo, boolean enable) {
        if (proxyInfo == null) {
            proxyInfo = new ArrayList<>();
        }
        ZegoProxyInfo[] infoList = proxyInfo.toArray(new ZegoProxyInfo[proxyInfo.size()]);
        ZegoExpressEngineJniAPI.setLocalProxyConfigToJni(infoList, enable);
    }

    /**
     * Works like setLocalProxyConfig, with the secret key forwarded alongside the array and the
     * enable flag.
     */
    public static void setCloudProxyConfig(ArrayList<ZegoProxyInfo> proxyInfo, String secretKey, boolean enable) {

        if (proxyInfo == null) {
            proxyInfo = new ArrayList<>();
        }
        ZegoProxyInfo[] infoList = proxyInfo.toArray(new ZegoProxyInfo[proxyInfo.size()]);
        ZegoExpressEngineJniAPI.setCloudProxyConfigToJni(infoList, secretKey, enable);
    }

    /**
     * Reads appID, appSign, scenario and application from the profile, so the profile must not be
     * null. It hands them to the base class's static factory with isTestEnv fixed to false.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngine.createEngine(profile.appID, profile.appSign, false, profile.scenario, profile.application, eventHandler);
    }

    /**
     * Builds the singleton. It checks the native version, validates the application, runs native
     * init and creates the main-thread handler. A non-zero init result returns null instead of
     * throwing, and the failure goes to the event handler's onDebugError.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, @NonNull ZegoScenario scenario, @NonNull Application application, IZegoEventHandler eventHandler) {
        // Holding the class lock for the whole creation makes concurrent createEngine calls,
        // destroyEngine and setEventHandler take turns.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // An existing engine is returned as it is. The appID, scenario and eventHandler passed
            // to this call are then not applied.
            if (engine != null) {
                return engine;
            }

            // getVersion asks the loaded native library for its version string. A mismatch with
            // the string this class expects throws before any init. This call also needs the
            // native library to be loaded already.
            if (!"3.23.2.48846".equals(getVersion())) {
                throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
            }

            if (application == null) {
                throw new RuntimeException("[ZEGO] Android application context not set!");
            }

            // A non-zero result leaves engine null, so a later createEngine call tries native init
            // again rather than returning a half-built instance.
            int initReturnValue = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario.value(), application);
            if (initReturnValue != 0) {
                if (eventHandler != null) {
                    eventHandler.onDebugError(initReturnValue, "createEngine", "createEngine failed");
                }
                return null;
            }

            // The handler, engine and context are assigned only after init succeeds. engine must
            // be set before setEventHandler below, because setEventHandler does nothing while
            // engine is null.
            mUIHandler = new Handler(Looper.getMainLooper());
            engine = new ZegoExpressEngineInternalImpl();
            mContext = application;

            // setEventHandler takes the same class lock again. Java monitors are reentrant, so
            // this does not deadlock.
            if (eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }

            return engine;
        }
    }

    /**
     * A static setting forwarded as the mode's int value. It does not check whether an engine
     * exists.
     */
    public static void setRoomMode(@NonNull ZegoRoomMode roomMode) {
        ZegoExpressEngineJniAPI.setRoomModeJni(roomMode.value());
    }

    /**
     * Copies the area list into an int array, so [3, 7] becomes {3, 7}. A null list is passed to
     * the native layer as a null array.
     */
    public static void setGeoFence(@Nullable ZegoGeoFenceType type, @Nullable List<Integer>area) {
        int[] intArea = null;
        if (area != null) {
            intArea = new int[area.size()];
            for (int i = 0; i < area.size(); i++) {
                intArea[i] = area.get(i);
            }
        }

        ZegoExpressEngineJniAPI.setGeoFenceJni(type.value(), intArea);
    }

    /**
     * Reads the volatile field without the lock. It returns null before creation, after a failed
     * init, and after destroyEngine.
     */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public ZegoAudioConfig getAudioConfig() {
        return getAudioConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    /**
     * The native layer returns a plain int, and ZegoAudioRoute.getZegoAudioRoute maps it back to
     * the enum.
     */
    @Override
    public ZegoAudioRoute getAudioRouteType() {
        int audioRouteType = ZegoExpressEngineJniAPI.getAudioRouteTypeJni();
        return ZegoAudioRoute.getZegoAudioRoute(audioRouteType);
    }

    /**
     * Uses the MAIN channel. A null key is passed on to the native layer unchanged.
     */
    @Override
    public void setPublishStreamEncryptionKey(@Nullable String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishStreamEncryptionKey(@Nullable String key, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void takePublishStreamSnapshot(@Nullable IZegoPublisherTakeSnapshotCallback takeSnapshotResultHandler) {
        takePublishStreamSnapshot(takeSnapshotResultHandler, ZegoPublishChannel.MAIN);
    }

    /**
     * The callback is stored under the channel value before the native call, so the entry already
     * exists when the snapshot is taken. A null callback is stored too, because HashMap allows
     * null values, and it replaces any callback still pending for that channel.
     */
    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback takeSnapshotResultHandler, @NonNull ZegoPublishChannel channel) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), takeSnapshotResultHandler);
        }
        ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
    }

    /**
     * Uses the same map and key as takePublishStreamSnapshot, so both kinds of request share one
     * pending slot per channel. Only config.position is passed to the native layer.
     */
    @Override
    public void takePublishStreamSnapshotByConfig(ZegoPublisherTakeSnapshotConfig config, IZegoPublisherTakeSnapshotCallback takeSnapshotResultHandler, @NonNull ZegoPublishChannel channel) {

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), takeSnapshotResultHandler);
        }
        ZegoExpressEngineJniAPI.takePublishStreamSnapshotByConfigJni(config.position.value(), channel.value());

    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Despite the parameter name, any channel is accepted and its int value is passed through.
     */
    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel main) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(main.value());
    }

    /**
     * Uses the MAIN channel. The two-argument overload handles a null mode.
     */
    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode) {
        setVideoMirrorMode(mirrorMode, ZegoPublishChannel.MAIN);
    }

    /**
     * Runs under the class lock so it cannot overlap createEngine. The completion callback is
     * stored before release() and the async uninit, because release() does not clear it and the
     * uninit finishes later. When no engine is live, the argument is not stored. In that case the
     * passed callback, if any, is invoked at once.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback destroyCompletionCallback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                iZegoDestroyCompletionCallback = destroyCompletionCallback;
                ((ZegoExpressEngineInternalImpl) engine).release();
                ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            } else if(destroyCompletionCallback != null) {
                destroyCompletionCallback.onDestroyCompletion();
            }
        }
    }

    /**
     * Does nothing while no engine exists. It will not replace one non-null handler with another.
     * Passing null always clears the current handler, and after that a new handler can be set.
     */
    @Override
    public void setEventHandler(IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                // For example, with handler A installed, passing B reports code 1000008 through
                // handleApiCalledResult and keeps A. Passing null first clears A, and then B is
                // accepted.
                if (ZegoExpressEngineInternalImpl.eventHandler != null && eventHandler != null) {
                    ZegoExpressEngineJniAPI.handleApiCalledResult("setEventHandler", 1000008);
                } else {
                    ZegoExpressEngineInternalImpl.eventHandler = eventHandler;
                }
            }
        }

    }

    /**
     * Static and independent of the engine, so it can be set before createEngine. Passing null
     * removes the handler.
     */
    public static void setApiCalledCallback(@Nullable IZegoApiCalledEventHandler apiCalledEventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.apiCalledEventHandler = apiCalledEventHandler;
        }
    }

    /**
     * A static native query that does not depend on an engine instance.
     */
    public static boolean isFeatureSupported(ZegoFeatureType featureType) {
        return ZegoExpressEngineJniAPI.isFeatureSupportedJni(featureType.value());
    }

    /**
     * Tears down the Java-side state while destroyEngine holds the class lock. It runs in this
     * order: empty every callback map, null every user handler, null the engine and main-thread
     * handler, then destroy all media players, range scenes, audio effect players and AI voice
     * changers through their helper classes. It leaves mContext, mEngineConfig,
     * apiCalledEventHandler and the destroy completion callback in place.
     */
    private void release() {

        // Pending one-shot callbacks are dropped by removing their map entries. The user objects
        // that were waiting on them are not called from here.
        eventHandler = null;
        if (sRoomSetExtraInfoHandler != null) {
            sRoomSetExtraInfoHandler.clear();
        }
        if (sRoomLoginResultHandler != null) {
            sRoomLoginResultHandler.clear();
        }
        if (sRoomLogoutResultHandler != null) {
            sRoomLogoutResultHandler.clear();
        }
        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }
        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }
        if (sIMSendBroadcastMessageHandler != null) {
            sIMSendBroadcastMessageHandler.clear();
        }
        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }
        if (sIMSendTransparentMessageHandler != null) {
            sIMSendTransparentMessageHandler.clear();
        }
        if (sIMSendBarrageMessageHandler != null) {
            sIMSendBarrageMessageHandler.clear();
        }
        if (sPublisherTakeSnapshotResultHandler != null) {
            sPublisherTakeSnapshotResultHandler.clear();
        }
        if (sPlayerTakeSnapshotResultHandler != null) {
            sPlayerTakeSnapshotResultHandler.clear();
        }
        if (sTestNetworkConnectivityHandler != null) {
            sTestNetworkConnectivityHandler.clear();
        }
        if (sNetworkProbeResultHandler != null) {
            sNetworkProbeResultHandler.clear();
        }
        if (sUploadLogResultHandler != null) {

            sUploadLogResultHandler.clear();
        }
        if (sAudioCaptureDeviceEnableHandler != null) {
            sAudioCaptureDeviceEnableHandler.clear();
        }
        if(sPublisherGetVideoEncoderSupported != null) {
            sPublisherGetVideoEncoderSupported.clear();
        }
        if(sPlayerGetVideoDecoderSupported != null) {
            sPlayerGetVideoDecoderSupported.clear();
        }


        // Nulling these references stops the static fields from keeping the user's handler objects
        // reachable after destroy. It also means a handler must be set again after the next
        // createEngine.
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomMediaCryptoFactory = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        // mUIHandler goes to null along with engine. From then on, getVideoEncoderSupported,
        // getVideoDecoderSupported and showToastMsg can no longer post to the main thread.
        engine = null;
        mUIHandler = null;

        // The helper classes tear down their instances only after the engine reference is gone.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
        ZegoRangeSceneInternalImpl.destroyAllRangeSceneInstance();
        ZegoAudioEffectPlayerInternalImpl.destroyAllAudioEffectPlayer();
        ZegoAIVoiceChangerInternalImpl.destroyAllAIVoiceChangerInstance();
    }

    /**
     * Makes the same native call as uploadLog() and discards the sequence number it returns, so no
     * result can be matched to a callback.
     */
    public static void submitLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }

    /**
     * Asks the native library for its version string. createEngine compares it against the string
     * this jar expects.
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * Forwards the string unchanged and returns whatever string the native layer gives back.
     */
    @Override
    public String callExperimentalAPI(String params) {
        return ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
    }

    /**
     * A null path is forwarded to the native layer unchanged.
     */
    @Override
    public void setDummyCaptureImagePath(String filePath, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(filePath, channel.value());
    }

    @Override
    public void setDummyCaptureImageParams(ZegoDummyCaptureImageParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setDummyCaptureImageParamsJni(params, channel.value());
    }

    /**
     * Logs in with no room config and no result callback.
     */
    @Override
    public void loginRoom(@NonNull String roomID, @NonNull ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    /**
     * A null roomID is turned into the empty string before the native call. user and config are
     * passed on as they are.
     */
    @Override
    public void loginRoom(@NonNull String roomID, @NonNull ZegoUser user, @Nullable ZegoRoomConfig config, @Nullable IZegoRoomLoginCallback callback) {
        if (roomID == null) {
            roomID = "";
        }

        // The sequence number is drawn and the callback stored before the native call, so the
        // entry exists when the login runs. A null callback is not stored, but its sequence number
        // is still passed on.
        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(callback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLoginResultHandler.put(seq, callback);
            }
        }

        ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user, roomID, config, seq);
    }

    /**
     * Discards the returned sequence number, so nothing is registered for the result.
     */
    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }

    /**
     * Here the key is the value returned by the native upload call, so the callback can only be
     * stored after the call returns. A null callback is stored as well.
     */
    @Override
    public void uploadLog(IZegoUploadLogResultCallback uploadLogResultHandler) {
        int seq = ZegoExpressEngineJniAPI.uploadLogJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sUploadLogResultHandler.put(seq, uploadLogResultHandler);
        }
    }

    /**
     * Forwards the scenario's int value.
     */
    @Override
    public void setRoomScenario(@NonNull ZegoScenario scenario) {
        ZegoExpressEngineJniAPI.setRoomScenario(scenario.value());
    }

    /**
     * Forwards the flag as it is.
     */
    @Override
    public void enableDebugAssistant(boolean enable) {
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
    }

    /**
     * Uses no result callback.
     */
    @Override
    public void loginRoom(@NonNull String roomID, @NonNull ZegoUser user, @Nullable ZegoRoomConfig config) {
        loginRoom(roomID, user, config, null);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void startPublishingStream(@NonNull String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
    }

    /**
     * A null param is replaced with a default ZegoAudioFrameParam, whose sampleRate and channel
     * values are then forwarded. The bitmask is passed unchanged.
     */
    @Override
    public void startAudioDataObserver(int bitmask, ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }

        ZegoExpressEngineJniAPI.startAudioDataObserver(bitmask, param.sampleRate.value(), param.channel.value());
    }

    @Override
    public void stopAudioDataObserver() {
        ZegoExpressEngineJniAPI.stopAudioDataObserver();
    }

    /**
     * Forwards the flag and the angle unchanged. The next method does the same for one played
     * stream.
     */
    @Override
    public void enableVirtualStereo(boolean enable, int angle) {
        ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);
    }

    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, @NonNull String streamID) {
        ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID);
    }

    /**
     * Creation is handled by the internal helper class, and the returned manager is passed back
     * unchanged.
     */
    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(@NonNull String streamID) {
        return ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(streamID);
    }

    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(manager);
    }

    /**
     * Forwards the flag, the mode's int value and the tone ID.
     */
    @Override
    public void setElectronicEffects(boolean enable, @NonNull ZegoElectronicEffectsMode mode, int toneID) {
        ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, mode.value(), toneID);
    }

    /**
     * Forwards the band index and gain unchanged, without a range check.
     */
    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
    }

    @Override
    public void setVoiceChangerPreset(@NonNull ZegoVoiceChangerPreset preset) {
        ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
    }

    /**
     * A null param is ignored without any native call. Only the pitch field is forwarded.
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        }
    }

    @Override
    public void setReverbPreset(@NonNull ZegoReverbPreset preset) {
        ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
    }

    /**
     * A null param is ignored. Otherwise ten fields are passed, in the order the native function
     * takes them.
     */
    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping, param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay, param.stereoWidth);
        }
    }

    /**
     * A null param is ignored. Otherwise the whole object is passed to the native layer.
     */
    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        }
    }

    /**
     * Forwards the capture config object and the channel's int value.
     */
    @Override
    public void enableCustomVideoCapture(boolean enable, @NonNull ZegoCustomVideoCaptureConfig captureConfig, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, captureConfig, channel.value());
    }

    /**
     * Applies engine-wide, with no channel argument.
     */
    @Override
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
    }

    /**
     * The channel picks which locally captured stream is rendered through the custom path. The
     * next method does the same for a remote stream, chosen by ID.
     */
    @Override
    public void enableCapturedVideoCustomVideoRender(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCapturedVideoCustomVideoRenderJni(enable, channel.value());
    }

    @Override
    public void enableRemoteVideoCustomVideoRender(boolean enable, @NonNull String streamID) {
        ZegoExpressEngineJniAPI.enableRemoteVideoCustomVideoRenderJni(enable, streamID);
    }

    /**
     * Forwards the volume unchanged, without a range check.
     */
    @Override
    public void setHeadphoneMonitorVolume(int volume) {
        ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
    }

    @Override
    public void enableMixEnginePlayout(boolean enable) {
        ZegoExpressEngineJniAPI.enableMixEnginePlayoutJni(enable);
    }

    /**
     * Uses a fixed period of 3000. The next overload takes the period from the caller.
     */
    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), 3000);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int period) {
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), period);
    }

    /**
     * Stops monitoring for the given type only.
     */
    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(type.value());
    }

    /**
     * Passes 0 as the sequence number. No callback is registered, and no number is drawn from the
     * counter.
     */
    @Override
    public void logoutRoom() {
        ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni(0);
    }

    /**
     * Calls the callback overload with null, so a sequence number is still drawn but nothing is
     * stored.
     */
    @Override
    public void logoutRoom(@NonNull String roomID) {
        logoutRoom(roomID, null);
    }

    /**
     * Registers the callback before the native call, the same way loginRoom does, and then logs
     * out of every room.
     */
    @Override
    public void logoutRoom(@Nullable IZegoRoomLogoutCallback logoutRoomCallback) {
        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(logoutRoomCallback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(seq, logoutRoomCallback);
            }
        }

        ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni(seq);
    }

    /**
     * Same registration as the callback-only overload, but only the named room is logged out.
     */
    @Override
    public void logoutRoom(@NonNull String roomID, @Nullable IZegoRoomLogoutCallback logoutRoomCallback) {
        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(logoutRoomCallback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(seq, logoutRoomCallback);
            }
        }

        ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID, seq);
    }

    /**
     * Switches with no room config.
     */
    @Override
    public void switchRoom(@Nullable String fromRoomID, @NonNull String toRoomID) {
        this.switchRoom(fromRoomID, toRoomID, null);
    }

    /**
     * A null fromRoomID and a null config are both forwarded to the native layer unchanged.
     */
    @Override
    public void switchRoom(@Nullable String fromRoomID, @NonNull String toRoomID, @Nullable ZegoRoomConfig config) {
        ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
    }

    /**
     * Forwards the room ID and the new token unchanged.
     */
    @Override
    public void renewToken(@NonNull String roomID, @NonNull String token) {
        ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
    }

    /**
     * The key is the native call's return value, so the callback is stored afterwards. A null
     * callback is stored too.
     */
    @Override
    public void setRoomExtraInfo(@NonNull String roomID, String key, String value, @Nullable IZegoRoomSetRoomExtraInfoCallback roomSetRoomExtraInfoResultHandler) {
        int seq = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomSetExtraInfoHandler.put(seq, roomSetRoomExtraInfoResultHandler);
        }
    }

    /**
     * The native layer builds and returns the list object directly.
     */
    @Override
    public ZegoRoomStreamList getRoomStreamList(@NonNull String roomID, @NonNull ZegoRoomStreamListType type) {
        return ZegoExpressEngineJniAPI.getRoomStreamListJni(roomID, type.value());
    }

    /**
     * A null mode becomes ONLY_PREVIEW_MIRROR before it is converted to its int value.
     */
    @Override
    public void setVideoMirrorMode(@Nullable ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel) {
        if (mirrorMode == null) {
            mirrorMode = ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR;
        }
        ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mirrorMode.value(), channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setAppOrientation(@Nullable ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    /**
     * Applies to the whole engine, with no channel argument.
     */
    @Override
    public void setAppOrientationMode(@NonNull ZegoOrientationMode mode) {
        ZegoExpressEngineJniAPI.setAppOrientationModeJni(mode.value());
    }

    /**
     * A null orientation becomes ORIENTATION_0. The channel is still dereferenced, so it must be
     * supplied.
     */
    @Override
    public void setAppOrientation(@Nullable ZegoOrientation orientation, @Nullable ZegoPublishChannel channel) {
        if (orientation == null) {
            orientation = ZegoOrientation.ORIENTATION_0;
        }

        ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
    }

    /**
     * Picks one of three native calls. A null canvas sends a null view with ASPECT_FILL,
     * background 0, no alpha blend and rotation 0. A canvas with no viewMode keeps its own
     * settings but uses ASPECT_FILL. Otherwise every field of the canvas is forwarded.
     */
    @Override
    public void startPreview(@Nullable ZegoCanvas canvas, @NonNull ZegoPublishChannel channel) {
        if (canvas == null) {
            ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value(), false, 0);
        } else if (canvas.viewMode == null) {
            ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value(), canvas.alphaBlend, canvas.rotation);
        } else {
            ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value(), canvas.alphaBlend, canvas.rotation);
        }
    }

    /**
     * Passes a null canvas on MAIN, so the native layer gets no view.
     */
    @Override
    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview(@NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setVideoConfig(@NonNull ZegoVideoConfig video) {
        setVideoConfig(video, ZegoPublishChannel.MAIN);
    }

    /**
     * The codec falls back to DEFAULT when either the config or its codecID is null. The config
     * object is still forwarded, even when it is null.
     */
    @Override
    public void setVideoConfig(@Nullable ZegoVideoConfig videoConfig, ZegoPublishChannel channel) {

        ZegoVideoCodecID defaultCodec = ZegoVideoCodecID.DEFAULT;
        if (!(videoConfig == null || videoConfig.codecID == null)) {
            defaultCodec = videoConfig.codecID;
        }
        ZegoExpressEngineJniAPI.setVideoConfigJni(videoConfig, channel.value(), defaultCodec.value());

    }

    @Override
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    /**
     * A null list becomes a zero-length array before it crosses to the native layer.
     */
    @Override
    public void setPublishDualStreamConfig(@Nullable ArrayList<ZegoPublishDualStreamConfig> _configList, @NonNull ZegoPublishChannel channel) {
        if (_configList == null) {
            _configList = new ArrayList<>();
        }
        ZegoPublishDualStreamConfig[] configList = _configList.toArray(new ZegoPublishDualStreamConfig[_configList.size()]);
        ZegoExpressEngineJniAPI.setPublishDualStreamConfigJni(configList, channel.value());
    }

    /**
     * Publishes with no publisher config.
     */
    @Override
    public void startPublishingStream(@NonNull String streamID, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
    }

    /**
     * The config is passed to the native layer as it is, after the channel.
     */
    @Override
    public void startPublishingStream(@NonNull String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
    }

    /**
     * Publishes on the given channel using the scene publisher config.
     */
    @Override
    public void startPublishingStreamInScene(String streamID, ZegoPublishChannel mainChannel, ZegoScenePublisherConfig mainChannelConfig) {
        ZegoExpressEngineJniAPI.startPublishingStreamInScene(streamID, mainChannel.value(), mainChannelConfig);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPublishingStream(@NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setStreamExtraInfo(@NonNull String extraInfo, @Nullable IZegoPublisherSetStreamExtraInfoCallback setStreamExtraInfoResultHandler) {
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, setStreamExtraInfoResultHandler);
    }

    /**
     * Forwards the flag and the channel's int value.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
    }

    /**
     * Forwards the value unchanged along with the channel's int value.
     */
    @Override
    public void setStreamAlignmentProperty(int audioMid, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(audioMid, channel.value());
    }

    /**
     * Stores the handler under the sequence number returned by the native call, null handlers
     * included.
     */
    @Override
    public void setStreamExtraInfo(@NonNull String extraInfo, @NonNull ZegoPublishChannel channel, @Nullable IZegoPublisherSetStreamExtraInfoCallback handler) {
        int seq = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(seq, handler);
        }
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    /**
     * Forwards the volume unchanged, without a range check.
     */
    @Override
    public void setCaptureVolume(int volume) {
        ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
    }

    @Override
    public void setAudioCaptureStereoMode(@NonNull ZegoAudioCaptureStereoMode mode) {
        ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
        setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * A non-null config passes the bitrate, the channel count value and the codec value, along
     * with the publish channel. A null config passes -1 for all four arguments, so in that case
     * the channel argument is not used.
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel) {
        if (config != null) {
            ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(),config.codecID.value(), channel.value());
        } else {
            ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, -1);
        }
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void enableTrafficControl(boolean enable, int property) {
        enableTrafficControl(enable, property, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, property, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, @NonNull ZegoTrafficControlMinVideoBitrateMode mode) {
        setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, @NonNull ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());
    }

    /**
     * Forwards the fps and the channel's int value.
     */
    @Override
    public void setMinVideoFpsForTrafficControl(int fps, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(fps, channel.value());
    }

    /**
     * Forwards the width, the height and the channel's int value.
     */
    @Override
    public void setMinVideoResolutionForTrafficControl(int width, int height, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoResolutionForTrafficControlJni(width, height, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setTrafficControlFocusOn(@NonNull ZegoTrafficControlFocusOnMode mode) {
        setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setTrafficControlFocusOn(@NonNull ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());
    }

    /**
     * A null CDN config is forwarded as null.
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, @Nullable ZegoCDNConfig zegoCDNConfig, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, zegoCDNConfig, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setPublishWatermark(@Nullable ZegoWatermark watermark, boolean isPreviewVisible) {
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    /**
     * Uses a timeout of 0.
     */
    @Override
    public void addPublishCdnUrl(@NonNull String streamID, @NonNull String targetURL, @Nullable IZegoPublisherUpdateCdnUrlCallback updateCdnUrlResultHandler) {
        addPublishCdnUrl(streamID, targetURL, 0, updateCdnUrlResultHandler);
    }

    /**
     * Both adding and removing CDN URLs store their callbacks in the same map, keyed by the
     * sequence number each native call returns.
     */
    @Override
    public void addPublishCdnUrl(@NonNull String streamID, @NonNull String targetURL, int timeout, @Nullable IZegoPublisherUpdateCdnUrlCallback updateCdnUrlResultHandler) {
        int seq = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL, timeout);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, updateCdnUrlResultHandler);
        }
    }

    @Override
    public void removePublishCdnUrl(@NonNull String streamID, @NonNull String targetURL, @Nullable IZegoPublisherUpdateCdnUrlCallback updateCdnUrlResultHandler) {
        int seq = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, updateCdnUrlResultHandler);
        }
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, @Nullable ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Applies engine-wide, with no channel argument.
     */
    @Override
    public void setCapturePipelineScaleMode(@NonNull ZegoCapturePipelineScaleMode mode) {
        ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
    }

    /**
     * Plays with no player config.
     */
    @Override
    public void startPlayingStream(@NonNull String streamID, @Nullable ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    @Override
    public void setPublishWatermark(@Nullable ZegoWatermark watermark, boolean isPreviewVisible, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
    }

    /**
     * The config object is passed to the native layer as it is.
     */
    @Override
    public void setSEIConfig(@NonNull ZegoSEIConfig config) {
        ZegoExpressEngineJniAPI.setSEIConfigJni(config);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    /**
     * Passes the data, the reference time and the channel to the native layer without checking
     * them.
     */
    @Override
    public void sendSEISyncWithCustomVideo(byte[] data, long referenceTimeInMs, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(data, referenceTimeInMs, channel.value());
    }

    @Override
    public void sendAudioSideInfo(byte[] data, double referenceTimeInMs, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendAudioSideInfoJni(data, referenceTimeInMs, channel.value());
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void enableHardwareEncoder(boolean enable) {
        ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
    }

    @Override
    public void enableH265EncodeFallback(boolean enable) {
        ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable);
    }

    /**
     * Queries with backend ANY and treats any non-zero native result as supported. For example, 2
     * gives true and 0 gives false. The next overload returns the raw int instead.
     */
    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {
        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value()) != 0;
    }

    @Override
    public int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), codecBackend.value());
    }

    /**
     * Reports support asynchronously. A sequence number is drawn and a non-null callback stored
     * before the native request. If the request fails to start, the stored entry is removed and
     * the callback is posted to the main thread with the result 0.
     */
    @Override
    public void getVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPublisherGetVideoEncoderSupportedCallback callback) {
        // The number is drawn before the native call, so the entry exists before any result is
        // reported.
        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(callback != null) {
            sPublisherGetVideoEncoderSupported.put(seq, callback);
        }

        // A non-zero return means the native request did not start. In that case no result will
        // arrive for this sequence number.
        int ret = ZegoExpressEngineJniAPI.getVideoEncoderSupportedJni(codecID.value(), codecBackend.value(), seq);
        // For example, if ret is -1 and the callback is non-null, the map entry is removed and 0
        // is delivered. If mUIHandler is null, because there is no live engine, the entry is still
        // removed but the callback is not called.
        if(0 != ret && callback != null) {
            sPublisherGetVideoEncoderSupported.remove(seq);
            if (mUIHandler != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onPublisherGetVideoEncoderSupportedResult(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Resolves every optional ZegoPlayerConfig field to a concrete value and calls one of two
     * native entry points, depending on the canvas. A null config plays from RTC with the default
     * resource modes, codec UNKNOWN, template ID 0, an empty roomID, no CDN config and no adaptive
     * template list.
     */
    @Override
    public void startPlayingStream(@NonNull String streamID, @Nullable ZegoCanvas canvas, @Nullable ZegoPlayerConfig config) {

        // A null config and a config without a cdnConfig both give null.
        ZegoCDNConfig cdnConfig;
        if (config == null || config.cdnConfig == null) {
            cdnConfig = null;
        } else {
            cdnConfig = config.cdnConfig;
        }

        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            resourceMode = config.resourceMode;
        }

        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if (config != null && config.videoCodecID != null) {
            videoCodecID = config.videoCodecID;
        }

        ZegoResourceType sourceResourceType = ZegoResourceType.RTC;
        if (config != null && config.sourceResourceType != null) {
            sourceResourceType = config.sourceResourceType;
        }

        // codecTemplateID is a primitive, so it is read whenever a config exists, with no further
        // null check.
        int codecTemplateID = 0;
        if (config != null) {
            codecTemplateID = config.codecTemplateID;
        }

        ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
        if (config != null && config.resourceSwitchMode != null) {
            resourceSwitchMode = config.resourceSwitchMode;
        }

        // DEFAULT is used unless the config sets resourceWhenStopPublish.
        ZegoStreamResourceType resourceWhenStopPublish = ZegoStreamResourceType.DEFAULT;

        if (config != null && config.resourceWhenStopPublish != null) {
            resourceWhenStopPublish = config.resourceWhenStopPublish;
        }

        // Both adaptive fields are primitive or array types read directly from the config. A null
        // template list is forwarded as null.
        int adaptiveSwitch = 0;
        int[] adaptiveTemplateIDList = null;
        if (config != null) {
            adaptiveSwitch = config.adaptiveSwitch;
            adaptiveTemplateIDList = config.adaptiveTemplateIDList;
        }

        ZegoResourceType beforePlay = ZegoResourceType.RTC;
        ZegoResourceType playing = ZegoResourceType.RTC;
        ZegoResourceType afterPlay = ZegoResourceType.RTC;
        // The three resource types are copied from customResourceConfig as they are. Each must be
        // non-null, because value() is called on each of them below.
        if (config != null && config.customResourceConfig != null) {
            beforePlay = config.customResourceConfig.beforePublish;
            playing = config.customResourceConfig.publishing;
            afterPlay = config.customResourceConfig.afterPublish;
        }

        // With no canvas, the native side gets a null view, view mode 0, background 0, no alpha
        // blend, rotation 0 and no mirror.
        if (canvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, resourceMode.value(),
                    config != null ? config.roomID : "", videoCodecID.value(), sourceResourceType.value(), codecTemplateID,
                    false,resourceSwitchMode.value(), resourceWhenStopPublish.value(), adaptiveSwitch, adaptiveTemplateIDList,
                    beforePlay.value(), playing.value(), afterPlay.value(), 0, false);
        } else {
            // A missing viewMode defaults to ASPECT_FIT here, while startPreview,
            // updatePlayingCanvas and setPlayingCanvas default to ASPECT_FILL.
            ZegoViewMode viewMode = canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT : canvas.viewMode;
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, cdnConfig,
                    resourceMode.value(), config != null ? config.roomID : "", videoCodecID.value(), sourceResourceType.value(), codecTemplateID,
                    canvas.alphaBlend,resourceSwitchMode.value(), resourceWhenStopPublish.value(), adaptiveSwitch, adaptiveTemplateIDList,
                    beforePlay.value(), playing.value(), afterPlay.value(), canvas.rotation, canvas.mirror);
        }

    }

    /**
     * Plays with no canvas and no config.
     */
    @Override
    public void startPlayingStream(@NonNull String streamID) {
        startPlayingStream(streamID, null, null);
    }

    /**
     * Plays with the given config and no canvas.
     */
    @Override
    public void startPlayingStream(@NonNull String streamID, @Nullable ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /**
     * Builds the call from the resource mode and CDN config, passing the config's rangeSceneHandle
     * when a config exists.
     */
    @Override
    public void startPlayingStreamInScene(String streamID, ZegoCanvas canvas, ZegoScenePlayerConfig config) {

        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            resourceMode = config.resourceMode;
        }

        ZegoCDNConfig cdnConfig = null;
        if(config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }

        if (canvas == null) {
            // With no config, the scene handle passed is -1.
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(streamID, null, 0, 0, false, config != null ? config.rangeSceneHandle : -1, resourceMode.value(), cdnConfig, 0, false);
        } else {
            // As in startPlayingStream, a missing viewMode defaults to ASPECT_FIT.
            ZegoViewMode viewMode = canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT : canvas.viewMode;
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, canvas.alphaBlend, config != null ? config.rangeSceneHandle : -1, resourceMode.value(), cdnConfig, canvas.rotation, canvas.mirror);
        }
    }

    /**
     * Plays in the scene with no canvas.
     */
    @Override
    public void startPlayingStreamInScene(String streamID, ZegoScenePlayerConfig config) {
        startPlayingStreamInScene(streamID, null, config);
    }

    /**
     * Resolves the same optional fields as startPlayingStream, but takes no canvas, adaptive list
     * or stop-publish resource type. It adds the switch type and timeout.
     */
    @Override
    public void switchPlayingStream(@NonNull String fromStreamID, @NonNull String toStreamID, @Nullable ZegoPlayerConfig config) {
        ZegoCDNConfig cdnConfig = null;
        if (config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }

        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            resourceMode = config.resourceMode;
        }

        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if (config != null && config.videoCodecID != null) {
            videoCodecID = config.videoCodecID;
        }
        ZegoResourceType sourceResourceType = ZegoResourceType.RTC;
        if (config != null && config.sourceResourceType != null) {
            sourceResourceType = config.sourceResourceType;
        }

        int codecTemplateID = 0;
        if (config != null) {
            codecTemplateID = config.codecTemplateID;
        }

        ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
        if (config != null && config.resourceSwitchMode != null) {
            resourceSwitchMode = config.resourceSwitchMode;
        }

        ZegoResourceType beforePlay = ZegoResourceType.RTC;
        ZegoResourceType playing = ZegoResourceType.RTC;
        ZegoResourceType afterPlay = ZegoResourceType.RTC;
        if (config != null && config.customResourceConfig != null) {
            beforePlay = config.customResourceConfig.beforePublish;
            playing = config.customResourceConfig.publishing;
            afterPlay = config.customResourceConfig.afterPublish;
        }

        // With no switchStreamConfig, the switch type is DEFAULT and the timeout is 30. A present
        // switchStreamConfig supplies both values, and its switchType must not be null.
        ZegoSwitchPlayingStreamType switchRoomType = ZegoSwitchPlayingStreamType.DEFAULT;
        int switchTimeout = 30;

        if (config != null && config.switchStreamConfig != null) {
            switchRoomType = config.switchStreamConfig.switchType;
            switchTimeout = config.switchStreamConfig.switchTimeout;
        }

        ZegoExpressEngineJniAPI.switchPlayingStreamJni(fromStreamID, toStreamID, cdnConfig, resourceMode.value(), config != null ? config.roomID : "", videoCodecID.value(),
                sourceResourceType.value(), codecTemplateID, resourceSwitchMode.value(), beforePlay.value(), playing.value(),
                afterPlay.value(), switchRoomType.value(), switchTimeout);
    }

    /**
     * Stops playback of the given stream ID.
     */
    @Override
    public void stopPlayingStream(@NonNull String streamID) {
        ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
    }

    /**
     * A null key is forwarded to the native layer unchanged.
     */
    @Override
    public void setPlayStreamDecryptionKey(@NonNull String streamID, @Nullable String decryptionKey) {
        ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, decryptionKey);
    }

    /**
     * Only the app ID and token from crossAppInfo are forwarded.
     */
    @Override
    public void setPlayStreamCrossAppInfo(@NonNull String streamID, @NonNull ZegoCrossAppInfo crossAppInfo) {
        ZegoExpressEngineJniAPI.setPlayStreamCrossAppInfoJni(streamID, crossAppInfo.appID, crossAppInfo.token);
    }

    /**
     * The callback is stored under the stream ID before the native call. A later request for the
     * same stream replaces it.
     */
    @Override
    public void takePlayStreamSnapshot(@NonNull String streamID, @Nullable IZegoPlayerTakeSnapshotCallback takeSnapshotResultHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, takeSnapshotResultHandler);
        }
        ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
    }

    /**
     * Forwards the volume unchanged, without a range check.
     */
    @Override
    public void setAllPlayStreamVolume(int volume) {
        ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
    }

    /**
     * Forwards the stream ID and volume unchanged, without a range check.
     */
    @Override
    public void setPlayVolume(@NonNull String streamID, int volume) {
        ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
    }

    /**
     * Forwards the stream type's int value for the given stream.
     */
    @Override
    public void setPlayStreamVideoType(@NonNull String streamID, @NonNull ZegoVideoStreamType streamType) {
        ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
    }

    /**
     * Forwards both bounds unchanged. This method does not check that the minimum is at most the
     * maximum.
     */
    @Override
    public void setPlayStreamBufferIntervalRange(@NonNull String streamID, int minBufferInterval, int maxBufferInterval) {
        ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval, maxBufferInterval);
    }

    /**
     * Forwards the stream ID unchanged.
     */
    @Override
    public void setPlayStreamFocusOn(@NonNull String streamID) {
        ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);
    }

    /**
     * Forwards the stream ID and the mute flag.
     */
    @Override
    public void mutePlayStreamAudio(@NonNull String streamID, boolean mute) {
        ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
    }

    @Override
    public void mutePlayStreamVideo(@NonNull String streamID, boolean mute) {
        ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
    }

    /**
     * muteAllPlayStreamAudio and muteAllPlayAudioStreams call two separate native functions. The
     * video pair below works the same way.
     */
    @Override
    public void muteAllPlayStreamAudio(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
    }

    @Override
    public void muteAllPlayAudioStreams(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayAudioStreamsJni(mute);
    }

    @Override
    public void muteAllPlayStreamVideo(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
    }

    @Override
    public void muteAllPlayVideoStreams(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayVideoStreamsJni(mute);
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
        ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
    }

    /**
     * Same check as isVideoEncoderSupported, with backend ANY and any non-zero result counted as
     * supported.
     */
    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {
        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value()) != 0;
    }

    @Override
    public int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), codecBackend.value());
    }

    /**
     * Follows the same pattern as getVideoEncoderSupported, using the decoder map and callback. A
     * failed start is removed from the map and reported as 0 on the main thread, but only while
     * mUIHandler exists.
     */
    @Override
    public void getVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend, IZegoPlayerGetVideoDecoderSupportedCallback callback) {
        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(callback != null) {
            sPlayerGetVideoDecoderSupported.put(seq, callback);
        }

        int ret = ZegoExpressEngineJniAPI.getVideoDecoderSupportedJni(codecID.value(), codecBackend.value(), seq);
        if(0 != ret && callback != null) {
            sPlayerGetVideoDecoderSupported.remove(seq);
            if (mUIHandler != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onPlayerGetVideoDecoderSupportedResult(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards the mode's int value.
     */
    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode streamAlignmentMode) {
        ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(streamAlignmentMode.value());
    }

    /**
     * Forwards the stream ID and the flag.
     */
    @Override
    public void enableVideoSuperResolution(@NonNull String streamID, boolean enable) {
        ZegoExpressEngineJniAPI.enableVideoSuperResolutionJni(streamID, enable);
    }

    /**
     * Takes no arguments. uninitVideoSuperResolution below is its counterpart.
     */
    @Override
    public void initVideoSuperResolution() {
        ZegoExpressEngineJniAPI.initVideoSuperResolutionJni();
    }

    @Override
    public void uninitVideoSuperResolution() {
        ZegoExpressEngineJniAPI.uninitVideoSuperResolutionJni();
    }

    /**
     * Returns the native result code. A null canvas sends a null view with ASPECT_FILL, rotation 0
     * and no mirror. alphaBlend is not part of this call.
     */
    @Override
    public int updatePlayingCanvas(@NonNull String streamID, @Nullable ZegoCanvas canvas) {
        if (canvas == null) {
            return ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, null, ZegoViewMode.ASPECT_FILL.value(), 0, 0, false);
        } else {
            if (canvas.viewMode == null) {
                return ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, canvas.rotation, canvas.mirror);
            } else {
                return ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view, canvas.viewMode.value(), canvas.backgroundColor, canvas.rotation, canvas.mirror);
            }
        }
    }

    /**
     * Like updatePlayingCanvas, but with an update type, alpha blend and viewContext. A null
     * canvas sends the empty string as viewContext.
     */
    @Override
    public int setPlayingCanvas(@NonNull String streamID, @NonNull ZegoViewUpdateType updateType, @Nullable ZegoCanvas canvas) {
        if (canvas == null) {
            return ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, null, ZegoViewMode.ASPECT_FILL.value(), 0, false, 0, false, "", updateType.value());
        } else if (canvas.viewMode == null) {
            return ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, canvas.alphaBlend, canvas.rotation, canvas.mirror, canvas.viewContext, updateType.value());
        } else {
            return ZegoExpressEngineJniAPI.setPlayingCanvas(streamID, canvas.view, canvas.viewMode.value(), canvas.backgroundColor, canvas.alphaBlend, canvas.rotation, canvas.mirror, canvas.viewContext, updateType.value());
        }
    }

    /**
     * Before starting, it rewrites the task's output list in place, so the caller's task object is
     * changed. The start callback is stored under the sequence number returned by the native start
     * call.
     */
    @Override
    public void startMixerTask(@NonNull ZegoMixerTask task, @Nullable IZegoMixerStartCallback mixerStartResultHandler) {

        // Every output is checked, so task.outputList must not be null, and every output must have
        // a videoConfig.
        for (int i = 0; i < task.outputList.size(); i++) {

            // A fresh output built only from the target provides the default videoConfig to
            // compare against.
            ZegoMixerOutput output = new ZegoMixerOutput(task.outputList.get(i).target);

            // 如果用户当前 output 的码率是默认值, 就把 output 的码率改为 task 的码率
            if (task.outputList.get(i).videoConfig.bitrate == output.videoConfig.bitrate) {
                // In a replaced output, only the target, the task-level bitrate and these four
                // codec fields are kept. Any other field of the original output takes the fresh
                // object's default value.
                output.videoConfig.bitrate = task.videoConfig.bitrate;
                output.videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                output.videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                output.videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                output.videoConfig.enableLowBitrateHD = task.outputList.get(i).videoConfig.enableLowBitrateHD;
                task.outputList.set(i, output);
            }
        }

        // The sequence number is known only after the native call, so the callback is stored
        // afterwards. A null callback is stored as well.
        int seq = ZegoExpressEngineJniAPI.startMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, mixerStartResultHandler);
        }
    }

    /**
     * Uses the same start map as startMixerTask. The key is the value returned by the native call
     * with start set to true.
     */
    @Override
    public void startAutoMixerTask(@NonNull ZegoAutoMixerTask task, @Nullable IZegoMixerStartCallback mixerStartResultHandler) {
        int startOrStop = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, true);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(startOrStop, mixerStartResultHandler);
        }
    }

    /**
     * The same native function with start set to false gives the key for the stop map.
     */
    @Override
    public void stopAutoMixerTask(@NonNull ZegoAutoMixerTask task, @Nullable IZegoMixerStopCallback mixerStopCallback) {
        int startOrStop = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, false);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(startOrStop, mixerStopCallback);
        }
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void enableAudioMixing(boolean enable) {
        ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
    }

    /**
     * Only stores the handler. No native call is made, and release clears it.
     */
    @Override
    public void setAudioMixingHandler(@Nullable IZegoAudioMixingHandler audioMixingHandler) {
        iZegoAudioMixingHandler = audioMixingHandler;
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void muteLocalAudioMixing(boolean mute) {
        ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
    }

    /**
     * The overload with a type and the one without call different native functions.
     */
    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, type.value());
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
    }

    /**
     * Stores the handler under the sequence number returned by the native stop call.
     */
    @Override
    public void stopMixerTask(@NonNull ZegoMixerTask task, @Nullable IZegoMixerStopCallback mixerStopCallback) {
        int seq = ZegoExpressEngineJniAPI.stopMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, mixerStopCallback);
        }
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void muteSpeaker(boolean mute) {
        ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
    }

    /**
     * Uses the MAIN channel. The two-argument overload then adds the notify mode.
     */
    @Override
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * Fills in ZegoExpNotifyDeviceStateMode.OPEN as the notify mode.
     */
    @Override
    public void enableCamera(boolean enable, @NonNull ZegoPublishChannel channel) {
        enableCamera(enable, ZegoExpNotifyDeviceStateMode.OPEN, channel);
    }

    @Override
    public void enableCamera(boolean enable, ZegoExpNotifyDeviceStateMode notifyMode, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCameraJni(enable, notifyMode.value(), channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void useFrontCamera(boolean enable) {

        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * Forwards the flag and the channel's int value.
     */
    @Override
    public void useFrontCamera(boolean enable, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
    }

    /**
     * Returns the native answer for the given channel.
     */
    @Override
    public boolean isCameraFocusSupported(@NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    /**
     * Forwards the mode's int value and the channel.
     */
    @Override
    public void setCameraFocusMode(@NonNull ZegoCameraFocusMode mode, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value());
    }

    /**
     * Forwards the point coordinates unchanged, without a range check.
     */
    @Override
    public void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(x, y, channel.value());
    }

    /**
     * Forwards the mode's int value and the channel.
     */
    @Override
    public void setCameraExposureMode(@NonNull ZegoCameraExposureMode mode, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value());
    }

    /**
     * Forwards the point coordinates unchanged, without a range check.
     */
    @Override
    public void setCameraExposurePointInPreview(float x, float y, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(x, y, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setCameraExposureCompensation(float value) {
        setCameraExposureCompensation(value, ZegoPublishChannel.MAIN);
    }

    /**
     * Forwards the value unchanged, without a range check.
     */
    @Override
    public void setCameraExposureCompensation(float value, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(value, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    /**
     * Forwards the factor unchanged, without a range check.
     */
    @Override
    public void setCameraZoomFactor(float factor, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    /**
     * Returns the native value for the given channel.
     */
    @Override
    public float getCameraMaxZoomFactor(@NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    /**
     * Forwards both fps bounds unchanged. This method does not check their order.
     */
    @Override
    public void enableCameraAdaptiveFPS(boolean enable, int minimumFPS, int maximumFPS, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCameraAdaptiveFPSJni(enable, minimumFPS, maximumFPS, channel.value());
    }

    /**
     * A null device ID is forwarded as null.
     */
    @Override
    public void useAudioDevice(@Nullable String deviceID, @NonNull ZegoAudioDeviceType deviceType) {
        ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, deviceType.value());
    }

    /**
     * Forwards the mode's int value.
     */
    @Override
    public void setAudioDeviceMode(@NonNull ZegoAudioDeviceMode mode) {
        ZegoExpressEngineJniAPI.setAudioDeviceModeJni(mode.value());
    }

    /**
     * Uses the caller's interval with VAD off.
     */
    @Override
    public void startSoundLevelMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
    }

    /**
     * Uses an interval of 100 with VAD off.
     */
    @Override
    public void startSoundLevelMonitor() {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
    }

    /**
     * The interval and the VAD flag both come from the config, so a config object has to be
     * supplied.
     */
    @Override
    public void startSoundLevelMonitor(@Nullable ZegoSoundLevelConfig config) {
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(config.millisecond, config.enableVAD);
    }

    /**
     * Takes no arguments.
     */
    @Override
    public void stopSoundLevelMonitor() {
        ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
    }

    /**
     * Uses an interval of 100. The spectrum monitor methods call the native frequency spectrum
     * functions.
     */
    @Override
    public void startAudioSpectrumMonitor() {
        startAudioSpectrumMonitor(100);
    }

    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
    }

    /**
     * Forwards the interval unchanged.
     */
    @Override
    public void startPerformanceMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);

    }

    /**
     * Takes no arguments.
     */
    @Override
    public void stopPerformanceMonitor() {
        ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
    }

    /**
     * The synchronous variant, with no callback and no sequence number.
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
    }

    /**
     * Registers a non-null callback under a freshly drawn sequence number before the native call,
     * the same way loginRoom does.
     */
    @Override
    public void enableAudioCaptureDeviceAsync(boolean enable, @Nullable IZegoAudioCaptureDeviceEnableCallback audioCaptureDeviceEnableCallback) {

        int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
        if(audioCaptureDeviceEnableCallback != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sAudioCaptureDeviceEnableHandler.put(seq, audioCaptureDeviceEnableCallback);
            }
        }

        ZegoExpressEngineJniAPI.enableAudioCaptureDeviceAsyncJni(enable, seq);
    }

    /**
     * This call and the AEC, AGC and ANS toggles and modes that follow each forward a single flag
     * or a mode's int value to its own native function.
     */
    @Override
    public void enableAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableAECJni(enable);
    }

    @Override
    public void enableHeadphoneAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
    }

    @Override
    public void setAECMode(@NonNull ZegoAECMode mode) {
        ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
    }

    @Override
    public void enableCheckPoc(boolean enable) {
        ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
    }

    @Override
    public void enableAGC(boolean enable) {
        ZegoExpressEngineJniAPI.enableAGCJni(enable);
    }

    @Override
    public void enableANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableANSJni(enable);
    }

    @Override
    public void enableTransientANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
    }

    @Override
    public void setANSMode(@NonNull ZegoANSMode mode) {
        ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
    }

    /**
     * Forwards the flag and the level unchanged.
     */
    @Override
    public void enableSpeechEnhance(boolean enable, int level) {
        ZegoExpressEngineJniAPI.enableSpeechEnhanceJni(enable, level);
    }

    /**
     * Starts with a freshly built default ZegoScreenCaptureConfig.
     */
    @Override
    public void startScreenCapture() {
        startScreenCapture(new ZegoScreenCaptureConfig());
    }

    /**
     * A null config is forwarded as null.
     */
    @Override
    public void startScreenCapture(@Nullable ZegoScreenCaptureConfig config) {
        ZegoExpressEngineJniAPI.startScreenCaptureJni(config);
    }

    /**
     * A null config is forwarded as null.
     */
    @Override
    public void updateScreenCaptureConfig(@Nullable ZegoScreenCaptureConfig config) {

        ZegoExpressEngineJniAPI.updateScreenCaptureConfigJni(config);
    }

    /**
     * Takes no arguments.
     */
    @Override
    public void stopScreenCapture() {
        ZegoExpressEngineJniAPI.stopScreenCaptureJni();
    }

    /**
     * Uses the MAIN channel. The feature int is forwarded as it is.
     */
    @Override
    public void enableBeautify(int feature) {
        enableBeautify(feature, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableBeautify(int feature, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableBeautifyJni(feature, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setBeautifyOption(@Nullable ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    /**
     * A null option is forwarded as null.
     */
    @Override
    public void setBeautifyOption(@Nullable ZegoBeautifyOption option, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
    }

    /**
     * startEffectsEnv and stopEffectsEnv take no arguments and each call their own native
     * function.
     */
    @Override
    public void startEffectsEnv() {
        ZegoExpressEngineJniAPI.startEffectsEnvJni();
    }

    @Override
    public void stopEffectsEnv() {
        ZegoExpressEngineJniAPI.stopEffectsEnvJni();
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void enableEffectsBeauty(boolean enable) {
        ZegoExpressEngineJniAPI.enableEffectsBeautyJni(enable);
    }

    /**
     * The parameter object is forwarded as it is.
     */
    @Override
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(param);
    }

    /**
     * Always sends the NORMAL type. The params overload below sends the caller's type instead.
     */
    @Override
    public void setLowlightEnhancement(ZegoLowlightEnhancementMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setLowlightEnhancementJni(mode.value(), ZegoExpLowlightEnhancementType.NORMAL.value(), channel.value());
    }

    /**
     * Both mode and type come from params, so both must be set.
     */
    @Override
    public void setLowlightEnhancementParams(ZegoExpLowlightEnhancementParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setLowlightEnhancementJni(params.mode.value(), params.type.value(), channel.value());
    }

    /**
     * The params object is forwarded as it is, along with the channel.
     */
    @Override
    public void setVideoDenoiseParams(ZegoVideoDenoiseParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setVideoDenoiseParams(params, channel.value());
    }

    /**
     * Each shorter overload fills in instance index 0 and the MAIN channel as needed, and returns
     * the int result code from the native layer.
     */
    @Override
    public int setVideoSource(@NonNull ZegoVideoSourceType source) {
        return setVideoSource(source, 0);
    }

    @Override
    public int setVideoSource(@NonNull ZegoVideoSourceType source, int instanceIndex) {
        return this.setVideoSource(source, instanceIndex, ZegoPublishChannel.MAIN);
    }

    @Override
    public int setVideoSource(@NonNull ZegoVideoSourceType source, @NonNull ZegoPublishChannel channel) {
        return this.setVideoSource(source, 0, channel);
    }

    @Override
    public int setVideoSource(@NonNull ZegoVideoSourceType source, int instanceIndex, @NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.setVideoSourceJni(source.value(), instanceIndex, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public int setAudioSource(@NonNull ZegoAudioSourceType source) {
        return setAudioSource(source, ZegoPublishChannel.MAIN);
    }

    /**
     * Returns the native int result.
     */
    @Override
    public int setAudioSource(@NonNull ZegoAudioSourceType source, @NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.setAudioSourceJni(source.value(), channel.value());
    }

    /**
     * This overload takes a mix config instead of a channel and returns the native int result.
     */
    @Override
    public int setAudioSource(@NonNull ZegoAudioSourceType source, @Nullable ZegoAudioSourceMixConfig config) {
        return ZegoExpressEngineJniAPI.setAudioSourceWithConfigJni(source.value(), config);
    }

    /**
     * Forwards the data and the channel's int value.
     */
    @Override
    public void sendSEI(@NonNull byte[] data, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
    }

    /**
     * Stores the callback under the sequence number returned by the native send, null callbacks
     * included.
     */
    @Override
    public void sendBarrageMessage(@NonNull String roomID, @NonNull String message, @Nullable IZegoIMSendBarrageMessageCallback sendBarrageMessageResultHandler) {
        int seq = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarrageMessageHandler.put(seq, sendBarrageMessageResultHandler);
        }
    }

    /**
     * This creator and the create and destroy methods below hand off to each object type's
     * internal helper class. release calls the destroy-all methods of several of those classes.
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    @Override
    public void destroyAudioEffectPlayer(@Nullable ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    @Override
    public void destroyMediaPlayer(@Nullable ZegoMediaPlayer mediaPlayer) {

        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    /**
     * Reads mode and channel from the config, so a config object has to be supplied.
     */
    @Override
    public ZegoMediaDataPublisher createMediaDataPublisher(@Nullable ZegoMediaDataPublisherConfig config) {
        return ZegoMediaDataInternalImpl.createMediaDataPublisher(config.mode.value(), config.channel);
    }

    /**
     * A null publisher is passed to the helper as null.
     */
    @Override
    public void destroyMediaDataPublisher(@Nullable ZegoMediaDataPublisher mediaDataPublisher) {
        ZegoMediaDataInternalImpl.destroyMediaDataPublisher(mediaDataPublisher);
    }

    @Override
    public ZegoRangeAudio createRangeAudio() {
        return ZegoRangeAudioInternalImpl.createRangeAudio();
    }

    @Override
    public void destroyRangeAudio(@Nullable ZegoRangeAudio rangeAudio) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(rangeAudio);
    }

    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic() {
        return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
    }

    @Override
    public void destroyCopyrightedMusic(@Nullable ZegoCopyrightedMusic copyrightedMusic) {
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(copyrightedMusic);
    }

    @Override
    public ZegoAudioVADClient createAudioVADClient() {
        return ZegoAudioVADClientInternalImpl.createAudioVADClient();
    }

    @Override
    public void destroyAudioVADClient(@Nullable ZegoAudioVADClient audioVADClient) {
        ZegoAudioVADClientInternalImpl.destroyAudioVADClient(audioVADClient);
    }

    @Override
    public ZegoRangeScene createRangeScene() {
        return ZegoRangeSceneInternalImpl.createRangeScene();
    }

    @Override
    public void destroyRangeScene(@Nullable ZegoRangeScene rangeScene) {
        ZegoRangeSceneInternalImpl.destroyRangeSceneInstance(rangeScene);
    }

    @Override
    public ZegoAIVoiceChanger createAIVoiceChanger() {
        return ZegoAIVoiceChangerInternalImpl.createAIVoiceChanger();
    }

    @Override
    public void destroyAIVoiceChanger(@Nullable ZegoAIVoiceChanger aiVoiceChanger) {
        ZegoAIVoiceChangerInternalImpl.destroyAIVoiceChanger(aiVoiceChanger);
    }

    /**
     * The answer comes from the AI voice changer helper class, not from this class.
     */
    @Override
    public boolean isAIVoiceChangerSupported() {
        return ZegoAIVoiceChangerInternalImpl.isAIVoiceChangerSupported();
    }

    /**
     * Only stores the handler. No native call is made, and release clears it.
     */
    @Override
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler customVideoRenderHandler) {
        mCustomVideoRenderHandler = customVideoRenderHandler;
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void enableCustomVideoCapture(boolean enable, @NonNull ZegoCustomVideoCaptureConfig captureConfig) {
        this.enableCustomVideoCapture(enable, captureConfig, ZegoPublishChannel.MAIN);
    }

    /**
     * Only stores the handler. No native call is made.
     */
    @Override
    public void setCustomVideoCaptureHandler(@Nullable IZegoCustomVideoCaptureHandler customVideoCaptureHandler) {
        mCustomVideoCaptureHandler = customVideoCaptureHandler;
    }

    /**
     * The factory is stored first. The native layer is then told custom crypto is on exactly when
     * the factory is non-null, so passing null turns it off.
     */
    @Override
    public void setCustomMediaCryptoFactory(IZegoCustomMediaCryptoFactory factory){
        mCustomMediaCryptoFactory = factory;
        ZegoExpressEngineJniAPI.enableCustomMediaCryptoJni(factory != null);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        this.sendCustomVideoCaptureRawData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void enableCustomVideoProcessing(boolean enable, @NonNull ZegoCustomVideoProcessConfig config) {
        this.enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Only stores the handler. No native call is made.
     */
    @Override
    public void setCustomVideoProcessHandler(@Nullable IZegoCustomVideoProcessHandler customVideoProcessHandler) {
        mCustomVideoProcessHandler = customVideoProcessHandler;
    }

    /**
     * Forwards the config object and the channel's int value.
     */
    @Override
    public void enableCustomVideoProcessing(boolean enable, @NonNull ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
    }

    /**
     * Uses the MAIN channel, and the next overload fills in the usage type BOTH.
     */
    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        this.sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        this.sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoProcessedDataUsageType.BOTH, channel);
    }

    /**
     * Forwards the texture, its size, the timestamp, the usage value and the channel.
     */
    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoProcessedDataUsageType usage, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, usage.value(), channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    /**
     * Returns the SurfaceTexture that the native layer provides for the given size and channel.
     */
    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, @NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height, channel.value());
    }

    /**
     * Stores the callback under the sequence number returned by the native send, null callbacks
     * included.
     */
    @Override
    public void sendBroadcastMessage(@NonNull String roomID, @NonNull String message, @Nullable IZegoIMSendBroadcastMessageCallback sendBroadcastMessageResultHandler) {

        int seq = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBroadcastMessageHandler.put(seq, sendBroadcastMessageResultHandler);
        }
    }

    /**
     * A null recipient list becomes a zero-length array. The native function takes the command
     * first, then the recipients, then the room ID.
     */
    @Override
    public void sendCustomCommand(@NonNull String roomID, @NonNull String command, @Nullable ArrayList<ZegoUser> toUserList, @Nullable IZegoIMSendCustomCommandCallback sendCustomCommandResultHandler) {
        if (toUserList == null) {
            toUserList = new ArrayList<>();
        }
        int seq = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, toUserList.toArray(new ZegoUser[toUserList.size()]), roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(seq, sendCustomCommandResultHandler);
        }
    }

    /**
     * A null message returns at once, with no native call and no stored callback, so that callback
     * is not called from here. A null recvUserList is replaced with an empty list on the caller's
     * own message object.
     */
    @Override
    public void sendTransparentMessage(@NonNull String roomID, @NonNull ZegoRoomSendTransparentMessage message, @Nullable IZegoRoomSendTransparentMessageCallback sendTransparentMessageResultHandler) {
        if (message == null) {
            return;
        }
        if (message.recvUserList == null) {
            message.recvUserList = new ArrayList<>();
        }
        int seq = ZegoExpressEngineJniAPI.sendTransparentMessageJni(roomID, message.sendMode.value(), message.sendType.value(), message.recvUserList.toArray(new ZegoUser[message.recvUserList.size()]), message.content, message.timeOut);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendTransparentMessageHandler.put(seq, sendTransparentMessageResultHandler);
        }
    }

    /**
     * Unpacks the frame's format, strides, size and rotation into separate native arguments, so
     * param must not be null.
     */
    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, param.format.value(), param.strides, param.width, param.height, referenceTimeMillisecond, channel.value(), param.rotation);
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        this.sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * Every field of the encoded frame parameter is passed separately, including the SEI buffer
     * and its length.
     */
    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, param.format.value(), param.isKeyFrame, param.width, param.height, param.SEIData, param.SEIDataLength, param.rotation, referenceTimeMillisecond, param.isExternalClock, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void setCustomVideoCaptureFillMode(@NonNull ZegoViewMode viewMode) {
        setCustomVideoCaptureFillMode(viewMode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFillMode(@NonNull ZegoViewMode viewMode, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(viewMode.value(), channel.value());
    }

    /**
     * Uses the MAIN channel. The parameter named viewMode holds a flip mode.
     */
    @Override
    public void setCustomVideoCaptureFlipMode(@NonNull ZegoVideoFlipMode viewMode) {
        setCustomVideoCaptureFlipMode(viewMode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFlipMode(@NonNull ZegoVideoFlipMode viewMode, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(viewMode.value(), channel.value());
    }

    /**
     * Forwards the rotation unchanged, without a range check.
     */
    @Override
    public void setCustomVideoCaptureRotation(int rotation, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    /**
     * Forwards the flag, the state's int value and the channel.
     */
    @Override
    public void setCustomVideoCaptureDeviceState(boolean enable, @NonNull ZegoRemoteDeviceState state, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(enable, state.value(), channel.value());
    }

    /**
     * The matrix array is forwarded as it is.
     */
    @Override
    public void setCustomVideoCaptureTransformMatrix(float[] transformMatrix, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(transformMatrix, channel.value());
    }

    /**
     * A null list becomes a zero-length array before it is forwarded.
     */
    @Override
    public void setCustomVideoCaptureRegionOfInterest(@Nullable ArrayList<ZegoRoiRect> _rectList, @NonNull ZegoPublishChannel channel) {

        if (_rectList == null) {
            _rectList = new ArrayList<>();
        }

        ZegoRoiRect[] rectList = _rectList.toArray(new ZegoRoiRect[_rectList.size()]);
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(rectList, channel.value());
    }

    /**
     * Forwards the channel's int value.
     */
    @Override
    public void resetCustomVideoCaptureTextureContext(@NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.resetCustomVideoCaptureTextureContextJni(channel.value());
    }

    /**
     * Forwards the texture, its size, the timestamp and the channel.
     */
    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, @NonNull ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(@NonNull ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureEncodedData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * Only stores the handler. No native call is made, and release clears it.
     */
    @Override
    public void setAudioDataHandler(@Nullable IZegoAudioDataHandler audioDataHandler) {
        iZegoAudioDataHandler = audioDataHandler;
    }

    /**
     * Only stores the handler. No native call is made, and release clears it.
     */
    @Override
    public void setCustomAudioProcessHandler(@Nullable IZegoCustomAudioProcessHandler customAudioProcessHandler) {
        iZegoCustomAudioProcessHandler = customAudioProcessHandler;
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void enableCustomAudioIO(boolean enable, @NonNull ZegoCustomAudioConfig config) {
        this.enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Shows a long toast, directly when called on the main thread and through mUIHandler
     * otherwise. It does nothing for a null context. Any exception is swallowed, including one
     * from a null mUIHandler before createEngine or after destroy, and the message is then
     * dropped.
     */
    public static void showToastMsg(final String msg, final Context context) {
        if (context != null) {
            try {
                // Comparing threads with the main looper's thread decides whether the toast can be
                // shown right away.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null param becomes a default ZegoAudioFrameParam, and a null channel becomes MAIN, before
     * the sample rate and channel count are unpacked.
     */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, @Nullable ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }

        if(channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value(), channel.value());
    }

    /**
     * Handles a null param and a null channel the same way as the PCM variant, with the channel
     * default written inline.
     */
    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int timeStampUnit, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data, dataLength, configLength, referenceTimeMillisecond, timeStampUnit, param.sampleRate.value(), param.channel.value(),channel == null? ZegoPublishChannel.MAIN.value(): channel.value());
    }

    /**
     * Uses the MAIN channel.
     */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, @Nullable ZegoAudioFrameParam param) {
        sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    /**
     * Falls back to default frame parameters when param is null. The caller's buffer is handed to
     * the native fetch call.
     */
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, @Nullable ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }

        ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());
    }

    /**
     * Handles a null param the same way as the PCM capture method.
     */
    @Override
    public void sendReferenceAudioPCMData(ByteBuffer data, int dataLength, @Nullable ZegoAudioFrameParam param) {
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.sendReferenceAudioPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());
    }
    
    /**
     * Forwards the route's int value.
     */
    @Override
    public void setCustomAudioIOAudioRoute(ZegoAudioRoute route) {
        ZegoExpressEngineJniAPI.setCustomAudioIOAudioRoute(route.value());
    }

    /**
     * A null config becomes a default ZegoCustomAudioConfig, and a null channel becomes MAIN. Only
     * the config's sourceType is forwarded.
     */
    @Override
    public void enableCustomAudioIO(boolean enable, @Nullable ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        if (config == null) {
            config = new ZegoCustomAudioConfig();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable, config.sourceType.value(), channel.value());
    }

    /**
     * Substitutes defaults for a null config, a null recordType and a null channel, then forwards
     * the file path and the type's int value.
     */
    @Override
    public void startRecordingCapturedData(@Nullable ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }

        // The default type is written into the caller's own config object, not into a copy.
        if (config.recordType == null) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }

        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }

        ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath, config.recordType.value(), channel.value());
    }

    /**
     * A null channel becomes MAIN.
     */
    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }
        ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel.value());
    }

    /**
     * Only stores the handler. No native call is made, and release clears it.
     */
    @Override
    public void setDataRecordEventHandler(@Nullable IZegoDataRecordEventHandler eventHandler) {
        iZegoDataRecordEventHandler = eventHandler;
    }

    /**
     * With a null config, samples, channel and sample rate are all sent as 0. Otherwise the
     * config's samples count is sent along with the int values of its channel and sample rate. The
     * next three processing methods follow the same pattern.
     */
    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, @Nullable ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, samples, channel, sampleRate);
    }
    
    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, @Nullable ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples, channel, sampleRate);
    }

    /**
     * Reads sampleRate and channel from param with no null fallback, so a param must be supplied.
     * The next method does the same.
     */
    @Override
    public void enableAlignedAudioAuxData(boolean enable, ZegoAudioFrameParam param)
    {
        ZegoExpressEngineJniAPI.enableAlignedAudioAuxData(enable, param.sampleRate.value(), param.channel.value());
    }
    
    @Override
    public void enableBeforeAudioPrepAudioData(boolean enable, ZegoAudioFrameParam param) {
        ZegoExpressEngineJniAPI.enableBeforeAudioPrepAudioData(enable, param.sampleRate.value(), param.channel.value());
    }
    
    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, @Nullable ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, @Nullable ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples, channel, sampleRate);
    }


    private static void setPlatformLanguage(int language) {
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(language);
    }

    private static void logNotice(String title, String content) {
        ZegoExpressEngineJniAPI.logNoticeJni(title, content);
    }

    /**
     * This method has no Override annotation. The callback is stored under the sequence number the
     * native call returns.
     */
    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        int seq = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(seq, callback);
        }
    }

    /**
     * Uses an interval of 3000.
     */
    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        startNetworkSpeedTest(config, 3000);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
    }

    /**
     * Takes no arguments.
     */
    @Override
    public void stopNetworkSpeedTest() {
        ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
    }

    /**
     * The native layer builds and returns the info object.
     */
    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    /**
     * Stores the callback under the sequence number returned by the native probe start, null
     * callbacks included.
     */
    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        int seq = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(seq, callback);
        }
    }

    @Override
    public void stopNetworkProbe() {
        ZegoExpressEngineJniAPI.stopNetworkProbeJni();
    }

    /**
     * One overload forwards only the object type's int value, and the other forwards a whole
     * config object.
     */
    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationType objectType, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationJni(enable, objectType.value(), channel.value());
    }

    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationWithConfigJni(enable, config, channel.value());
    }

    /**
     * Forwards the flag, the layout type's int value and the channel.
     */
    @Override
    public void enableAlphaChannelVideoEncoder(boolean enable, ZegoAlphaLayoutType layoutType, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableAlphaChannelVideoEncoderJni(enable, layoutType.value(), channel.value());
    }

    /**
     * Forwards the level unchanged, along with the channel.
     */
    @Override
    public void enableVideoEncoderEnhancement(boolean enable, float enhancementLevel, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableVideoEncoderEnhancementJni(enable, enhancementLevel, channel.value());
    }

    /**
     * The mode is a raw int forwarded unchanged.
     */
    @Override
    public void setCameraStabilizationMode(int mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraStabilizationModeJni(mode, channel.value());
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void enableAuxBgmBalance(boolean enable) {
        ZegoExpressEngineJniAPI.enableAuxBgmBalance(enable);
    }

    /**
     * Forwards the flag and the channel's int value.
     */
    @Override
    public void enableFaceDetection(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableFaceDetection(enable, channel.value());
    }

    /**
     * Only the config's dataType is forwarded, so the config must be non-null.
     */
    @Override
    public void startDumpData(ZegoDumpDataConfig config) {
        ZegoExpressEngineJniAPI.startDumpDataJni(config.dataType.value());
    }

    /**
     * This method and the upload and remove methods below each call their own native function with
     * no arguments.
     */
    @Override
    public void stopDumpData() {
        ZegoExpressEngineJniAPI.stopDumpDataJni();
    }

    @Override
    public void uploadDumpData() {
        ZegoExpressEngineJniAPI.uploadDumpDataJni();
    }

    @Override
    public void removeDumpData() {
        ZegoExpressEngineJniAPI.removeDumpDataJni();
    }

    /**
     * The params object is forwarded as it is, along with the channel.
     */
    @Override
    public void enableColorEnhancement(boolean enable, ZegoColorEnhancementParams params, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableColorEnhancementJni(enable, params, channel.value());
    }

    /**
     * Creation and destruction are handled by the picture capturer helper class.
     */
    @Override
    public ZegoPictureCapturer createPictureCapturer() {
        return ZegoPictureCapturerInternalImpl.createPictureCapturer();
    }

    @Override
    public void destroyPictureCapturer(@Nullable ZegoPictureCapturer pictureCapturer) {
        ZegoPictureCapturerInternalImpl.destroyPictureCapturer(pictureCapturer);
    }
}
