/*
 * Declares the bridge from the Java engine layer into the native engine library. Every member is a
 * public static native method, so a call carries its arguments straight across JNI with no Java
 * logic, validation or locking in between. The class is package-private and final, so only code in
 * im.zego.zegoexpress.internal can call it and nothing can subclass it. Results come back as plain
 * values (mostly int, some boolean, float, String or void) or as objects such as ZegoVideoConfig
 * and SurfaceTexture that native code must supply. The native library must be loaded before the
 * first call, or the JVM throws UnsatisfiedLinkError when it binds the method.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDummyCaptureImageParams;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoDenoiseParams;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * Holds no state and declares no constructor, so the implicit constructor is package-private and
 * all use goes through the class name. Each method binds either by an exported symbol built from
 * the package, class and method names, or through RegisterNatives by name and signature. Renaming
 * the package, the class or a method, or changing a parameter type, therefore breaks the link, and
 * this only shows when a call fails at runtime. No name is overloaded, so the short symbol form
 * without a signature suffix is enough.
 */
final class ZegoExpressEngineJniAPI {
    /**
     * Takes the config object together with the log path, app ID, scenario and sign as separate
     * arguments and returns void, so any rejection on the native side is not reported through a
     * return value.
     */
    public static native void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long appID, int scenario, String sign);
    public static native void setLicenseToJni(String license);
    /**
     * logSize is a long while logCount is an int; both pass through with no range check on this
     * side.
     */
    public static native void setLogConfigToJni(String logPath, long logSize, int logCount);
    public static native void setPlatformLanguageJni(int language);
    /**
     * The Android Context reaches native code as a JNI local reference that is valid only for the
     * duration of this call, so native code that keeps it must hold a global reference. appID is a
     * long here, as in setEngineInitConfigToJni.
     */
    public static native int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Context context);
    public static native int engineUninitAsyncJni();
    public static native int getIncreaseSeq();
    public static native String getVersionJni();
    public static native void setRoomScenario(int scenario);
    /**
     * The login call and both logout calls take an int callbackID next to their room arguments;
     * the value crosses as is, and this class keeps no record of it.
     */
    public static native int logoutRoomWithCallbackJni(String roomID, int callbackID);
    public static native int logoutAllRoomWithCallbackJni(int callbackID);

    /**
     * toUserList arrives in native code as one array reference; a null array or a null element
     * reaches native code unchecked, since this class adds no guard.
     */
    public static native int sendCustomerMessageJni(String roomID, ZegoUser[] toUserList, String message);
    public static native int sendBroadcastMessageJni(String roomID, String message);
    public static native int sendBarrageMessageJni(String roomID, String message);
    /**
     * The payload is a byte[] with its size passed as a separate int, so the size is not derived
     * from the array length, and nothing in Java checks that the two agree; timeout and messageID
     * are plain ints with no range check here.
     */
    public static native int sendTransparentMessageJni(String roomID, int timeout, int messageID, ZegoUser[] toUserList, byte[] message, int size);

    /**
     * The user, room ID and room config are object references passed as they are, so a null for
     * any of them is not caught before the native call.
     */
    public static native int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config, int callbackID);
    public static native int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);
    public static native int renewTokenJni(String roomID, String token);
    public static native int setRoomExtraInfoJni(String roomID, String key, String value);
    /**
     * previewCanvas is typed Object, so the compiler accepts any reference and only native code
     * can check the actual type; viewMode, backgroundColor, channel and roiMaskColor are all ints,
     * so swapping them still compiles.
     */
    public static native int startPreviewJni(Object previewCanvas, int viewMode, int backgroundColor, int channel, boolean enableAlphaChannel, int roiMaskColor);
    public static native int startPublishingStreamJni(String streamID, int channel);
    public static native int startPublishingStreamWithConfigJni(String streamID, int channel, ZegoPublisherConfig config);
    public static native int stopPublishingStreamJni(int channel);
    public static native int setPublishStreamEncryptionKeyJni(String key, int channel);
    public static native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);
    public static native int addPublishCdnUrlJni(String streamID, String targetURL, int channel);
    public static native int removePublishCdnUrlJni(String streamID, String targetURL);
    /**
     * Twenty positional parameters, many of them adjacent ints (imageFormat, bufferFormat,
     * videoData, then width, height, leftMargin, topMargin), so an argument out of order still
     * compiles and is caught, if at all, only in native code. The params int[] and the cdnConfig
     * object pass by reference as they are.
     */
    public static native int startPlayingStreamJni(String streamID, Object playCanvas, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int channel, String roomID, int roiMaskColor, int delivery, int renderMode, boolean enableAlphaChannel, int imageFormat, int bufferFormat, int videoData, int[] params, int width, int height, int leftMargin, int topMargin, boolean enableHardwareSwap);
    public static native int stopPlayingStreamJni(String streamID);
    public static native int stopPreviewJni(int channel);

    public static native int setVideoConfigJni(ZegoVideoConfig videoConfig, int codecID, int channel);
    public static native int setAudioConfigJni(int config, int numerator, int denominator, int size);
    public static native int muteSpeakerJni(boolean isMute);
    public static native int setPlayVolumeJni(String streamID, int volume);
    public static native int setPlayStreamVideoTypeJni(String streamID, int streamType);
    public static native int setPlayStreamDecryptionKeyJni(String streamID, String key);
    public static native int setPlayStreamCrossAppInfoJni(String streamID, long appID, String token);
    public static native int setPlayStreamsAlignmentPropertyJni(int mode);

    /**
     * Binding uses the exact method name, so the absent Jni suffix here (also on getIncreaseSeq,
     * setRoomScenario and others) does not affect linking; adding the suffix would require
     * renaming the native symbol as well.
     */
    public static native int startPublishingStreamInScene(String streamID, int channel, ZegoScenePublisherConfig config);

    public static native int startPlayingStreamInSceneJni(String streamID, Object playCanvas, int sceneType, int streamType, boolean enableVideo, int roiMaskColor, int fps, ZegoCDNConfig cdnConfig, int bitrate, boolean enableHardwareSwap);

    /**
     * One of the few void methods: it hands an API name and an int error value to native code and
     * returns nothing to the caller.
     */
    public static native void handleApiCalledResult(String api, int error);
    public static native void logNoticeJni(String key, String value);
    public static native int enableBeautifyJni(int feature, int channel);
    public static native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);
    public static native int setElectronicEffectsJni(boolean enable, int electronicStrength, int channel);
    public static native int initVideoSuperResolutionJni();
    public static native int uninitVideoSuperResolutionJni();
    public static native int enableVideoSuperResolutionJni(String streamID, boolean enable);
    public static native int enableCameraJni(boolean enable, int channel, int moduleAction);
    /**
     * The capitalised name is part of the JNI binding exactly as written; bringing it in line with
     * the other names means renaming the native symbol at the same time.
     */
    public static native int ZegoVideoMirrorModeJni(int mirrorMode, int channel);
    public static native int updatePlayingCanvas(String streamID, Object playCanvas, int viewMode, int backgroundColor, int channel, boolean isMirror);
    /**
     * Shares the streamID, Object canvas, viewMode and backgroundColor prefix with
     * updatePlayingCanvas, then adds the isRepalace boolean, the channel, isMirror, roomID and
     * renderMode. Both flags are plain booleans, so swapping them compiles without error.
     */
    public static native int setPlayingCanvas(String streamID, Object playCanvas, int viewMode, int backgroundColor, boolean isRepalace, int channel, boolean isMirror, String roomID, int renderMode);
    public static native boolean isFeatureSupportedJni(int type);
    public static native int enableAudioMixingJni(boolean enable);
    public static native int muteLocalAudioMixingJni(boolean muteLocal);
    // 音量
    public static native int setAudioMixingVolumeJniWithType(int musicVolume, int publishOrPlay);
    /**
     * Differs from setAudioMixingVolumeJniWithType only in lacking the second int, so the two are
     * separate native symbols rather than overloads.
     */
    public static native int setAudioMixingVolumeJni(int musicVolume);

    public static native int enableHeadphoneAECJni(boolean enable);
    public static native int enableCheckPocJni(boolean enable);
    public static native int mutePublishStreamVideoJni(boolean isMute, int channel);
    public static native int mutePlayStreamVideoJni(String streamID, boolean isMute);
    public static native int muteAllPlayStreamAudioJni(boolean isMute);
    public static native int muteAllPlayStreamVideoJni(boolean isMute);
    public static native int enableCapturedVideoCustomVideoRenderJni(boolean enable, int bufferType);

    /// Effects Beauty
    public static native int enableEffectsBeautyJni(boolean enable);
    /**
     * Entity parameters such as this one can be read in native code only through JNI field or
     * method lookups; if those lookups go by name, renaming or shrinking the entity's members
     * breaks them without any compile error.
     */
    public static native int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);
    public static native int startEffectsEnvJni();
    public static native int stopEffectsEnvJni();

    /// Dump
    public static native void enableDebugAssistant(boolean enable);
    public static native int startDumpDataJni(int dumpDataFlag);
    public static native int stopDumpDataJni();
    public static native int uploadDumpDataJni();
    public static native int removeDumpDataJni();
    public static native int uploadLogJni();
    public static native int mutePlayStreamAudioJni(String streamID, boolean isMute);

    /**
     * Returns an entity object that native code must construct or fetch through JNI. A native
     * method may also return null, and no Java code here substitutes a default.
     */
    public static native ZegoNetworkTimeInfo getNetworkTimeInfo();

    public static native int enableFaceDetection(boolean enable, int index);

    /**
     * The only float-returning method here. setCameraZoomFactorJni takes its factor as a float
     * with the same channel argument, and no clamping between the two happens on this side.
     */
    public static native float getCameraMaxZoomFactorJni(int channel);


    public static native int enableTransientANSJni(boolean enable);
    public static native int enableANSJni(boolean enable);
    public static native int setANSModeJni(int mode);
    public static native int startPerformanceMonitorJni(int millisecond);
    public static native int stopPerformanceMonitorJni();

    public static native int enablePlayStreamVirtualStereoJni(boolean enable, int angle, String streamID);
    public static native int enableVirtualStereoJni(boolean enable, int angle);

    public static native int enableTrafficControlJni(boolean enable, int audioVideoResourceMode, int channel);
    public static native int setTrafficControlFocusOnJni(int focusOnMode, int channel);
    public static native int setMinVideoBitrateForTrafficControlJni(int bitrate, int videoLayerMode, int channel);
    public static native int setMinVideoFpsForTrafficControlJni(int fps, int channel);
    public static native int setMinVideoResolutionForTrafficControlJni(int width, int height, int channel);

    public static native int setPlayStreamFocusOnJni(String streamID);

    public static native int setCapturePipelineScaleModeJni(int capturePipelineScaleMode);

    /**
     * Takes a single int named audioStreamID, while setAudioConfigJni takes four ints and no
     * entity, so this getter and that setter do not mirror each other's shapes.
     */
    public static native ZegoAudioConfig getAudioConfigJni(int audioStreamID);

    public static native int mutePublishStreamAudioJni(boolean isMute, int channel);
    public static native int setAudioRouteToSpeakerJni(boolean defaultToSpeaker);
    public static native int setAudioSourceJni(int source, int channel);
    public static native int setAudioSourceWithConfigJni(int audioSource, ZegoAudioSourceMixConfig mixConfig);
    public static native int enableMixEnginePlayoutJni(boolean enable);

    /**
     * The PCM data is a ByteBuffer, with its length, sample rate and channel count as separate
     * ints; the length is not read from the buffer's position or limit on this side.
     */
    public static native int sendReferenceAudioPCMDataJni(ByteBuffer audioData, int dataLength, int sampleRate, int channelCount);

    public static native int muteAllPlayAudioStreamsJni(boolean isMute);
    public static native int muteAllPlayVideoStreamsJni(boolean isMute);
    /**
     * Fourteen parameters. Unlike startPlayingStreamJni it takes an extra String id and a
     * recommendedSEI string, but no canvas, view mode, background colour, channel, roomID or
     * params array, so the two calls cannot share an argument list.
     */
    public static native int switchPlayingStreamJni(String streamID, String id, ZegoCDNConfig cdnURLs, int roiMaskColor, String recommendedSEI, int delivery, int renderMode, int imageFormat, int bufferFormat, int videoData, int width, int height, int leftMargin, int topMargin);
    public static native int useFrontCameraJni(boolean enable, int channel);
    public static native int useAudioDeviceJni(String deviceID, int option);
    /**
     * Returns a ZegoRoomStreamList built on the native side for the room ID and int type; as with
     * the other object-returning methods, a null result passes straight to the caller.
     */
    public static native ZegoRoomStreamList getRoomStreamListJni(String roomID, int type);
    public static native int setRoomModeJni(int mode);
    public static native boolean isSpeakerMutedJni();
    public static native boolean isMicrophoneMutedJni();

    /**
     * The audio config arrives as a numerator and denominator pair of ints, the same pairing
     * setAudioConfigJni uses. The matching stop call takes a channel, while this start call takes
     * none.
     */
    public static native int startRecordingCapturedDataJni(String pathName, int audioConfigNumerator, int audioConfigDenominator);
    public static native int stopRecordingCapturedDataJni(int channel);

    /**
     * Start and stop both take a whole ZegoMixerTask rather than an identifier, so stopping also
     * requires a task object.
     */
    public static native int startMixerJni(ZegoMixerTask config);
    public static native int stopMixerJni(ZegoMixerTask config);

    public static native int setVideoSourceJni(int source, int publishChannelIndex, int codecID);

    public static native int setAppOrientationJni(int orientation, int channel);

    public static native int startNetworkProbeJni(ZegoNetworkProbeConfig config);
    public static native int stopNetworkProbeJni();

    public static native int setVoiceChangerPresetJni(int preset);
    public static native int setVoiceChangerParamJni(float param);

    //Configuration
    public static native int setGeoFenceJni(int type, int[] area);
    /**
     * Proxy lists arrive as ZegoProxyInfo arrays; the cloud variant adds a token. Both return
     * void, so a rejected list is not reported through a result.
     */
    public static native void setCloudProxyConfigToJni(ZegoProxyInfo[] proxyList, String token, boolean enableSocks5);
    public static native void setLocalProxyConfigToJni(ZegoProxyInfo[] proxyList, boolean enableSocks5);

    public static native void setDummyCaptureImagePathJni(String imagePath, int channel);
    public static native void setDummyCaptureImageParamsJni(ZegoDummyCaptureImageParams imageParams, int channel);

    public static native int enableHardwareEncoderJni(boolean enable);
    public static native int enableHardwareDecoderJni(boolean enable);
    public static native int enableVideoEncoderEnhancementJni(boolean enable, float strength, int channel);

    public static native int setAppOrientationModeJni(int orientationMode);
    public static native int setVideoDenoiseParams(ZegoVideoDenoiseParams param, int channel);
    public static native int setSEIConfigJni(ZegoSEIConfig config);

    public static native int setStreamAlignmentPropertyJni(int type, int channel);
    public static native int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval);

    public static native int setCameraZoomFactorJni(float zoomFactor, int channel);

    public static native boolean isCameraFocusSupportedJni(int channel);

    public static native int setCameraFocusModeJni(int focusMode, int channel);

    public static native int setCameraFocusPointInPreviewJni(float x, float y, int channel);

    public static native int setCameraExposureModeJni(int exposureMode, int channel);

    public static native int setCameraExposurePointInPreviewJni(float x, float y, int channel);

    public static native int setCameraExposureCompensationJni(float value, int channel);

    public static native int setCameraStabilizationModeJni(int stabilizationMode, int channel);

    public static native int enableAECJni(boolean enable);
    public static native int setAECModeJni(int aecMode);

    public static native int enableAGCJni(boolean enable);

    public static native int enableAlphaChannelVideoEncoderJni(boolean enable, int alphaLayout, int channel);

    public static native int enableSpeechEnhanceJni(boolean enable, int modeMask);

    public static native int setReverbPresetJni(int preset);
    /**
     * Ten positional parameters: nine floats and one boolean in fourth place. Any float can be
     * swapped with a neighbour without a compile error, so call sites must follow this exact
     * order.
     */
    public static native int setReverbAdvancedParam(float roomSize, float reverbTime, float damping, boolean downSampleEnable, float dryGain, float wetGain, float toneLow, float toneHigh, float preDelayTime, float stereoWidth);
    public static native int setReverbEchoParamJni(ZegoReverbEchoParam param);

    public static native int enableColorEnhancementJni(boolean enable, ZegoColorEnhancementParams params, int channel);
    /**
     * enable is an int here rather than a boolean, and channel comes before mode, so callers
     * convert their flag to an int first.
     */
    public static native int setLowlightEnhancementJni(int enable, int channel, int mode);

    public static native int startSoundLevelMonitorJni(int timeInMs, boolean enableVAD);
    public static native int stopSoundLevelMonitorJni();
    public static native int startFrequencySpectrumMonitorJni(int timeInMs);
    public static native int stopFrequencySpectrumMonitorJni();
    public static native int startAudioVADStableStateMonitorJni(int vadType, int timeInMs);
    public static native int stopAudioVADStableStateMonitorJni(int vadType);

    /**
     * SEI bytes pass as a whole byte[] with no length argument, so native code sees the array's
     * own length; sendSEISyncWithCustomVideoJni adds a long timestamp.
     */
    public static native int sendSEIJni(byte[] data, int channel);

    public static native int setCaptureVolumeJni(int volume);
    public static native int setAllPlayStreamVolume(int volume);
    public static native int setAudioDeviceModeJni(int mode);
    public static native int setAudioEqualizerGainJni(int index, float gain);
    public static native int enableAudioCaptureDeviceJni(boolean enable);

    public static native int enableBeforeAudioPrepAudioData(boolean enable, int sampleRate, int channelCount);
    public static native int enableAlignedAudioAuxData(boolean enable, int sampleRate, int channelCount);

    public static native int enableAuxBgmBalance(boolean enable);

    public static native int enableHeadphoneMonitorJni(boolean enable);
    public static native int setHeadphoneMonitorVolumeJni(int volume);
    public static native int setAudioCaptureStereoModeJni(int mode);

    public static native int setPublishDualStreamConfigJni(ZegoPublishDualStreamConfig[] configList, int channel);
    public static native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    public static native int sendAudioSideInfoJni(byte[] data, double dataLen, int channel);

    /**
     * Takes and returns a single String, which this class passes through unchanged; the content of
     * both is handled in native code.
     */
    public static native String callExperimentalAPIJni(String params);

    public static native int startAudioDataObserver(int sampleRate, int channelCount, int params);
    public static native int stopAudioDataObserver();

    public static native int enableCustomAudioIOJni(boolean enable, int sampleRate, int channelCount);
    public static native int setCustomAudioIOAudioRoute(int audioRoute);
    public static native int enableCustomAudioRemoteProcessingJni(boolean enable, int sampleRate, int channelCount, int params);
    public static native int enableCustomAudioCaptureProcessingJni(boolean enable, int sampleRate, int channelCount, int params);
    /**
     * The buffer's byte length, sample rate, an int params value and a sample count are separate
     * arguments, and none of them is checked against the buffer here.
     */
    public static native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int params, int samplesSize);
    /**
     * configLength is separate from dataLength, and timestamp is a long; channelCount and channel
     * are adjacent ints that are easy to swap.
     */
    public static native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long timestamp, int samples, int sampleRate, int channelCount, int channel);
    public static native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channelCount);
    public static native int setCustomVideoCaptureDeviceStateJni(boolean enable, int channel, int mode);
    public static native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel);
    public static native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);
    public static native int enableRemoteVideoCustomVideoRenderJni(boolean enable, String streamID);

    /**
     * Raw frames take an int[] of strides beside width and height, a long timestamp and an int
     * rotation. The stride count travels with the array, while the data length is passed
     * separately.
     */
    public static native int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long timestamp, int rotation, int channel);
    /**
     * Encoded frames carry two buffers, data and sei, each followed by its own length int, so each
     * length must belong to its buffer. isExternalClock sits just before the channel.
     */
    public static native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int codecID, boolean isKeyFrame, int width, int height, ByteBuffer sei, int seiLength, int rotation, long timestamp, boolean isExternalClock, int channel);

    public static native int setCustomVideoCaptureFillModeJni(int fillMode, int channel);
    public static native int setCustomVideoCaptureRotationJni(int rotation, int channel);
    /**
     * The matrix is a float[] with no separate length argument, so native code sees whatever
     * length the array has.
     */
    public static native int setCustomVideoCaptureTransformMatrixJni(float[] matrix, int channel);
    public static native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int sampleRate, int channelCount, int params);
    public static native int enableCustomAudioPlaybackProcessingJni(boolean enable, int sampleRate, int channelCount, int params);
    public static native int getAudioRouteTypeJni();

    public static native int isVideoDecoderSupportedJni(int codec, int source);
    public static native int isVideoEncoderSupportedJni(int codec, int source);
    public static native int getVideoDecoderSupportedJni(int codec, int source, int mode);
    public static native int getVideoEncoderSupportedJni(int codec, int source, int mode);
    public static native int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] rectList, int channel);

    public static native int sendSEISyncWithCustomVideoJni(byte[] data, long timestamp, int channel);
    public static native int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel);
    public static native int setCustomVideoCaptureFlipModeJni(int flipMode, int channel);
    public static native int enableH265EncodeFallbackJni(boolean enable);
    public static native int enableAudioCaptureDeviceAsyncJni(boolean enable, int type);
    // OpenGL Texture
    public static native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);
    /**
     * Texture frames take their timestamp as a double, while
     * sendCustomVideoProcessedTextureDataJni takes a long, so callers moving between the two must
     * convert the type explicitly.
     */
    public static native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double timestamp, int channel);

    public static native int startScreenCaptureJni(ZegoScreenCaptureConfig captureConfig);
    public static native int stopScreenCaptureJni();
    public static native int updateScreenCaptureConfigJni(ZegoScreenCaptureConfig captureConfig);

    public static native int takePlayStreamSnapshotJni(String id);
    public static native int takePublishStreamSnapshotByConfigJni(int config, int channel);
    public static native int takePublishStreamSnapshotJni(int channel);

    public static native int muteMicrophoneJni(boolean mute);
    public static native int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long timestamp, int channel, int config);

    public static native int enableCameraAdaptiveFPSJni(boolean enable, int highPhoneFPS, int deviceHardwareLevel, int channel);

    public static native int enableVideoObjectSegmentationJni(boolean enable, int flag, int channel);
    public static native int enableVideoObjectSegmentationWithConfigJni(boolean enable, ZegoObjectSegmentationConfig config, int channel);
    /**
     * Together with getCustomVideoCaptureSurfaceTextureJni, this is one of the only two methods
     * here that return a SurfaceTexture; the object comes from native code for the given width,
     * height and channel.
     */
    public static native SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel);

    //Auto Mixer
    public static native int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean start);

    public static native int enableCustomMediaCryptoJni(boolean enable);
    public static native int resetCustomVideoCaptureTextureContextJni(int channel);
    /**
     * Takes the speed-test config plus a separate int interval, so the interval is not part of the
     * config object on this path.
     */
    public static native int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);
    public static native int stopNetworkSpeedTest();
    public static native int testNetworkConnectivityJni();

    /**
     * Reads back a ZegoVideoConfig by channel index, while setVideoConfigJni also takes a codecID.
     * Nothing here caches the result or ties it to the instance given to the setter.
     */
    public static native ZegoVideoConfig getVideoConfigJni(int channelIndex);

    /**
     * Takes the extra info as a String and the channel as an int; like the other per-channel
     * calls, there is no Java-side check of the channel value.
     */
    public static native int setStreamExtraInfoJni(String extraInfo, int channel);
}
