/*
 * Bridges events raised by the native engine into the Java callback objects held as static fields
 * of ZegoExpressEngineInternalImpl, which the static import makes visible here by simple name.
 * Most notifications are posted as Runnables to the shared mUIHandler, and each Runnable re-reads
 * its target handler when it runs, so a handler cleared in the meantime receives nothing; when
 * mUIHandler is null the event is dropped. Raw media hooks (audio and video frames, media crypto,
 * mixing data) instead run synchronously on the calling thread and may return values to native
 * code. One-shot results are matched to callbacks stored in maps under a sequence number, channel
 * or stream ID, and the entry is removed after use. Integer codes from native code become enum
 * constants either by ordinal index into values() or through a static lookup helper.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoAudioCaptureDeviceEnableCallback;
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
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoSuperResolutionState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBackendType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoFaceDetectionInfo;
import im.zego.zegoexpress.entity.ZegoFacePositionInfo;
import im.zego.zegoexpress.entity.ZegoMediaSideInfo;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoRoomRecvTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRtcStatsInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import static im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.*;

/**
 * 接收引擎的 JNI 回调，并转发给已注册的 Java 回调
 */
class ZegoExpressEngineJniCallback {
    /**
     * Delivers the outcome of an API call to apiCalledEventHandler. Unlike the other posted events
     * it is not dropped when mUIHandler is null: it falls back to a new Handler bound to the main
     * looper, so the Runnable still runs on the main thread.
     */
    public static void onApiCalledResult(final int errorCode, final String funcName, final String msg) {
        // The field is read once into a local, so the null check and the post use the same Handler
        // even if mUIHandler is reassigned on another thread between the two steps.
        Handler tempHandler = mUIHandler;
        if (tempHandler == null) {
            tempHandler = new Handler(Looper.getMainLooper());
        }
        tempHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked when the Runnable executes, not when it is posted, so a
                // listener removed before the main thread gets to it is skipped without error.
                if (apiCalledEventHandler != null) {
                    apiCalledEventHandler.onApiCalledResult(errorCode, funcName, msg);
                }
            }
        });
    }

    /**
     * Forwards a debug error to eventHandler through the UI handler; with no mUIHandler the error
     * is discarded, with no fallback to the main looper as in onApiCalledResult.
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }

    /**
     * Asks the registered crypto factory, through ZegoCallbackHelpers, for a per-stream crypto
     * instance. The returned Object is what native code later passes back as instance to the
     * destroy, length and encrypt/decrypt hooks below; with no factory the result is null and
     * those hooks take their fallback paths.
     */
    static Object onCustomMediaCryptoCreate(final String streamID, final boolean isEncrypt) {
        if (mCustomMediaCryptoFactory != null) {
            return ZegoCallbackHelpers.callCustomMediaCryptoCreateMethod(mCustomMediaCryptoFactory, streamID, isEncrypt);
        }

        return null;
    }

    /**
     * Hands a crypto instance back to the factory for release; if no factory is registered at this
     * moment the call does nothing.
     */
    static void onCustomMediaCryptoDestroy(Object instance) {
        if (mCustomMediaCryptoFactory != null) {
            ZegoCallbackHelpers.callCustomMediaCryptoDestroyMethod(mCustomMediaCryptoFactory, instance);
        }
    }

    /**
     * Reports the output size needed to encrypt srcLen bytes. A null instance means no crypto is
     * active, so the size is returned unchanged: 1200 in gives 1200 out.
     */
    static int onCustomMediaCryptoGetEncryptDstLen(Object instance, int srcLen) {
        return instance != null ? ZegoCallbackHelpers.callCustomMediaCryptoGetEncryptDstLenMethod(instance, srcLen) : srcLen;
    }

    /**
     * Runs synchronously on the media thread with the native input and output buffers. A null
     * instance returns 1 without touching either buffer; the three hooks that follow use the same
     * fallback value.
     */
    static int onCustomMediaCryptoAudioEncryptCallback(Object instance, ByteBuffer inData, ByteBuffer outData) {
        return instance != null ? ZegoCallbackHelpers.callCustomMediaCryptoOnAudioEncryptCallbackMethod(instance, inData, outData) : 1;
    }

    /**
     * Video counterpart of the audio encrypt hook, dispatched through its own helper method with
     * the same null-instance result of 1.
     */
    static int onCustomMediaCryptoVideoEncryptCallback(Object instance, ByteBuffer inData, ByteBuffer outData) {
        return instance != null ? ZegoCallbackHelpers.callCustomMediaCryptoOnVideoEncryptCallbackMethod(instance, inData, outData) : 1;
    }

    /**
     * Audio decrypt hook; the instance is the one created for the stream by
     * onCustomMediaCryptoCreate, and null again yields 1.
     */
    static int onCustomMediaCryptoAudioDecryptCallback(Object instance,  ByteBuffer inData, ByteBuffer outData) {
        return instance != null ? ZegoCallbackHelpers.callCustomMediaCryptoOnAudioDecryptCallbackMethod(instance, inData, outData) : 1;
    }

    /**
     * Video decrypt hook, same shape and fallback as the other three crypto hooks.
     */
    static int onCustomMediaCryptoVideoDecryptCallback(Object instance, ByteBuffer inData, ByteBuffer outData) {
        return instance != null ? ZegoCallbackHelpers.callCustomMediaCryptoOnVideoDecryptCallbackMethod(instance, inData, outData) : 1;
    }


    /**
     * Posts the custom capture start notice to the UI handler; the native channel number is turned
     * into a ZegoPublishChannel with getZegoPublishChannel before the helper invokes the capture
     * handler, which it receives as a plain Object.
     */
    static void onCustomVideoCaptureWillStart(final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // The capture handler is checked on the UI thread when the Runnable runs, so a
                // handler unset after posting is not called.
                if (mCustomVideoCaptureHandler != null) {
                    Object videoCaptureHandler = mCustomVideoCaptureHandler;
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(videoCaptureHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Stop counterpart of onCustomVideoCaptureWillStart, but here the channel is mapped by
     * ordinal: 0 gives the first ZegoPublishChannel constant, and a number past the last constant
     * throws ArrayIndexOutOfBoundsException on the handler thread.
     */
    public static void onCustomVideoCaptureWillStop(final int channel) {
        if(mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mCustomVideoCaptureHandler != null) {
                    Object videoCaptureHandler = mCustomVideoCaptureHandler;
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(videoCaptureHandler, ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Converts the native stream array into an ArrayList on the calling thread, then posts it, the
     * update type and the parsed extended data to eventHandler.
     */
    public static void onRoomStreamUpdate(final String roomID, final int updateType, final ZegoStream[] streamList, final String extendedData) {
        // streamList must be non-null because its length is read before the handler check; an
        // empty array gives an empty list that is still delivered.
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i = 0; i < streamList.length; i ++) {
            streamArrayList.add(streamList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    // updateType indexes ZegoUpdateType by declaration order, and extendedData
                    // passes through getJsonObject, so text that is not valid JSON reaches the
                    // handler as an empty JSONObject.
                    eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[updateType], streamArrayList, getJsonObject(extendedData));
                }
            }
        });
    }

    /**
     * Called synchronously when the engine pulls audio for mixing: the handler's
     * ZegoAudioMixingData goes straight back to native code, and null is returned when no mixing
     * handler is registered.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int dataLength) {
        if (iZegoAudioMixingHandler != null) {
            return iZegoAudioMixingHandler.onAudioMixingCopyData(dataLength);
        }

        return null;
    }

    /**
     * Posts a room state change; state selects a ZegoRoomState by ordinal, so 1 picks the second
     * declared constant, and errorCode passes through unchanged.
     */
    public static void onRoomStateUpdate(final String roomID, final int state, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    /**
     * Posts a room state change described by a reason code rather than a state; reason is mapped
     * by ordinal into ZegoRoomStateChangedReason.
     */
    public static void onRoomStateChanged(final String roomID, final int reason, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    String extendedDataNew = extendedData;
                    // An empty string is replaced with "{}", the text of an empty JSON object,
                    // before parsing, so the handler receives an empty JSONObject for it.
                    if (extendedData.isEmpty()) {
                        extendedDataNew = "{}";
                    }

                    eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.values()[reason], errorCode, getJsonObject(extendedDataNew));
                }
            }
        });
    }

    /**
     * Completes a pending login: the callback stored in sRoomLoginResultHandler under seq receives
     * the error code and parsed extended data, then the entry is removed.
     */
    public static void onRoomLoginResult(final int seq, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Locking ZegoExpressEngineInternalImpl.class makes the lookup, invocation and
                // removal one step with respect to any other code that locks the same class while
                // touching this map.
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLoginCallback loginCallback = sRoomLoginResultHandler.get(seq);
                    if (loginCallback != null) {
                        String extendedDataNew = extendedData;
                        if (extendedData.isEmpty()) {
                            extendedDataNew = "{}";
                        }

                        loginCallback.onRoomLoginResult(errorCode, getJsonObject(extendedDataNew));
                    }

                    // Removal runs whether or not a callback was found. For example, seq 7
                    // registered once is invoked on the first result; a second result with seq 7
                    // finds nothing and invokes nothing.
                    sRoomLoginResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Logout counterpart of onRoomLoginResult, using sRoomLogoutResultHandler with the same lock,
     * empty-string rule and unconditional removal.
     */
    public static void onRoomLogoutResult(final int seq, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLogoutCallback logoutCallback = sRoomLogoutResultHandler.get(seq);
                    if (logoutCallback != null) {
                        String extendedDataNew = extendedData;
                        if (extendedData.isEmpty()) {
                            extendedDataNew = "{}";
                        }

                        logoutCallback.onRoomLogoutResult(errorCode, getJsonObject(extendedDataNew));
                    }

                    sRoomLogoutResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Copies the room extra info array into an ArrayList on the calling thread, then posts the
     * list and room ID to eventHandler.
     */
    public static void onRoomExtraInfoUpdate(final String roomID, final ZegoRoomExtraInfo[] roomExtraInfoList) {
        final ArrayList<ZegoRoomExtraInfo> roomExtraInfoArrayList = new ArrayList<>();
        for (int i = 0; i < roomExtraInfoList.length; i++) {
            roomExtraInfoArrayList.add(roomExtraInfoList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                if (eventHandler != null) {
                    eventHandler.onRoomExtraInfoUpdate(roomID, roomExtraInfoArrayList);
                }
            }
        });

    }

    /**
     * Resolves a set-room-extra-info request by seq under the class lock; only errorCode reaches
     * the callback, and the entry is removed even when no callback was stored.
     */
    public static void onRoomSetRoomExtraInfoResult(final String roomID, final String key, final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomSetRoomExtraInfoCallback callback = sRoomSetExtraInfoHandler.get(seq);
                    if (callback != null) {
                        callback.onRoomSetRoomExtraInfoResult(errorCode);
                    }

                    sRoomSetExtraInfoHandler.remove(seq);
                }
            }
        });
    }

    public static void onStreamExtraInfoUpdate(final ZegoStream[] streamList, final int streamInfoCount, final String roomID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                }
            }
        });

    }

    /**
     * Runs synchronously on the native calling thread, not through the UI handler, passing the
     * channel mapped by getZegoPublishChannel to the custom process handler.
     */
    public static void onCustomVideoProcessStart(int channel) {
        if (mCustomVideoProcessHandler != null) {
            Object videoProcessHandler = mCustomVideoProcessHandler;
            ZegoCallbackHelpers.callCustomVideoProcessOnStartMethod(videoProcessHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    /**
     * Stop counterpart of onCustomVideoProcessStart, also synchronous and mapping the channel with
     * getZegoPublishChannel.
     */
    public static void onCustomVideoProcessStop(final int channel) {
        if (mCustomVideoProcessHandler != null) {
            Object videoProcessHandler = mCustomVideoProcessHandler;
            ZegoCallbackHelpers.callCustomVideoProcessOnStopMethod(videoProcessHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    /**
     * Hands an unprocessed raw frame to the process handler synchronously; data, the per-plane
     * dataLength array and the frame param pass through as received, and the channel is mapped by
     * ordinal.
     */
    public static void onCapturedUnprocessedRawData(ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, int channel) {
        if (mCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedRawData(mCustomVideoProcessHandler, data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Returns the SurfaceTexture the process handler supplies for the given size and channel, or
     * null when no process handler is registered, so the native caller has to accept a null
     * surface.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        if (mCustomVideoProcessHandler != null) {
            return ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(mCustomVideoProcessHandler, width, height, ZegoPublishChannel.values()[channel]);
        }

        return null;
    }

    /**
     * Texture-based variant of the raw frame hook: the GL texture ID, size and timestamp go to the
     * process handler synchronously, with the channel mapped by ordinal.
     */
    public static void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        if (mCustomVideoProcessHandler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedTextureData(mCustomVideoProcessHandler, textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Forwards remote stream audio to the custom audio process handler on the calling thread, with
     * the buffer, its length, frame param, stream ID and timestamp passed through.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(data, dataLength, param, streamID, timestamp);
        }
    }

    /**
     * Playback audio variant; it carries no stream ID, and nothing happens when the process
     * handler is null.
     */
    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessPlaybackAudioData(data, dataLength, param, timestamp);
        }
    }

    /**
     * Captured audio variant with the same arguments as the playback hook.
     */
    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(data, dataLength, param, timestamp);
        }
    }

    /**
     * Captured audio after headphone monitoring, delivered to its own handler method with the same
     * argument list as the captured hook.
     */
    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, param, timestamp);
        }
    }

    /**
     * Aux audio variant, which carries no timestamp.
     */
    public static void onAlignedAudioAuxData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        if (iZegoCustomAudioProcessHandler != null) {
            iZegoCustomAudioProcessHandler.onAlignedAudioAuxData(data, dataLength, param);
        }
    }

    /**
     * Unlike the other process hooks, native code sends sample rate and channel count as raw ints,
     * so a ZegoAudioFrameParam is built per call through the lookup helpers before the handler
     * runs.
     */
    public static void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength,int sampleRate, int channel) {
        if (iZegoCustomAudioProcessHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoCustomAudioProcessHandler.onBeforeAudioPrepAudioData(data, dataLength, param);
        }
    }

    /**
     * Copies the user array into an ArrayList before the handler check, then posts it with the
     * update type mapped by ordinal.
     */
    public static void onRoomUserUpdate(final String roomID, final int updateType, final ZegoUser[] userList) {
        final ArrayList<ZegoUser> userArrayList = new ArrayList<>();
        for (int i = 0; i < userList.length; i++) {
            userArrayList.add(userList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[updateType], userArrayList);
                }
            }
        });
    }

    /**
     * Posts the remaining token lifetime, in seconds as received from native code, together with
     * the room ID.
     */
    public static void onRoomTokenWillExpire(final String roomID, final int remainTimeInSecond) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRoomTokenWillExpire(roomID, remainTimeInSecond);
                }
            }
        });
    }

    /**
     * Posts a publisher state change; state is mapped by ordinal into ZegoPublisherState and
     * extendedData is parsed with getJsonObject.
     */
    public static void onPublisherStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    /**
     * Parses extendedData into a JSONObject and returns an empty object on JSONException, so
     * handlers never see a parse failure; "{\"k\":1}" yields an object holding k, while "abc"
     * yields an empty object.
     */
    private static JSONObject getJsonObject(String extendedData) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extendedData);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }

        return jsonObject;
    }

    /**
     * Completes a CDN URL update keyed by seq. Unlike the room results there is no class lock
     * here, and the entry is removed only when a callback was found.
     */
    public static void onPublisherUpdateCdnUrlResult(final String streamID, final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherUpdateCdnUrlCallback callback = sPublisherUpdateCDNURLHandler.get(seq);
                if (callback != null) {
                    callback.onPublisherUpdateCdnUrlResult(errorCode);
                    sPublisherUpdateCDNURLHandler.remove(seq);
                }
            }
        });
      }

    /**
     * Copies the SEI bytes out of mediaSideInfo, then fans out three ways: onPlayerRecvSEI is
     * posted, while onPlayerSyncRecvSEI and onPlayerRecvMediaSideInfo run synchronously.
     */
    public static void onPlayerRecvMediaSideInfo(ZegoMediaSideInfo mediaSideInfo) {
        final String streamID = mediaSideInfo.streamID;
        // remaining() counts the bytes from the current position to the limit; with position 0 and
        // limit 32 a 32-byte array is filled, leaving the position at 32.
        int dataSize = mediaSideInfo.SEIData.remaining();
        final byte[] data = new byte[dataSize];
        // After the copy the buffer is rewound to position 0, so the synchronous
        // onPlayerRecvMediaSideInfo receives SEI bytes that can be read again. The call goes
        // through Buffer so it binds to Buffer.rewind, which every runtime has, rather than the
        // covariant ByteBuffer override of newer runtimes.
        mediaSideInfo.SEIData.get(data, 0, data.length);
        ((Buffer) mediaSideInfo.SEIData).rewind();

        // Returning here means that without mUIHandler neither the posted nor the two synchronous
        // SEI callbacks run.
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted Runnable uses the copied byte array, so it does not depend on the
                // buffer's position when it finally runs.
                if (eventHandler != null) {
                    eventHandler.onPlayerRecvSEI(streamID, data);
                }
            }
        });

        // These two calls run at once on the native calling thread, while the posted
        // onPlayerRecvSEI runs later on the handler's thread.
        if (eventHandler != null) {
            eventHandler.onPlayerSyncRecvSEI(streamID, data);
            eventHandler.onPlayerRecvMediaSideInfo(mediaSideInfo);
        }
    }

    /**
     * Synchronous and not gated on mUIHandler, so audio side info reaches eventHandler even while
     * posted events are being dropped; the whole data array is passed.
     */
    public static void onPlayerRecvAudioSideInfo(final String streamID, final byte[] data, final int dataLength) {
        if (eventHandler != null) {
            eventHandler.onPlayerRecvAudioSideInfo(streamID, data);
        }
    }

    /**
     * Completes a stream extra info update by seq without the class lock; the entry is removed
     * only when a callback was stored.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherSetStreamExtraInfoCallback callback = sPublisherUpdateStreamExtraInfoHandler.get(seq);
                if (callback != null) {
                    callback.onPublisherSetStreamExtraInfoResult(errorCode);
                    sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Posts the same ZegoPublishStreamQuality reference received from native code; the handler
     * sees the object as it is when the Runnable runs.
     */
    public static void onPublisherQualityUpdate(final String streamID, final ZegoPublishStreamQuality quality) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherQualityUpdate(streamID, quality);
                }
            }
        });
    }

    public static void onPublisherMediaEvent(final int media_event, final int reason, final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {

                }
            }
        });
    }

    /**
     * The native audio first-frame notice for the publisher reaches eventHandler as
     * onPublisherCapturedAudioFirstFrame, with no channel argument.
     */
    public static void onPublisherRecvAudioFirstFrame() {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherCapturedAudioFirstFrame();
                }
            }
        });
    }

    /**
     * Video first-frame capture notice, dispatched through ZegoCallbackHelpers with the publish
     * channel mapped by ordinal.
     */
    public static void onPublisherRecvVideoFirstFrame(final int zegoPublishChannel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Send-side audio first frame; the channel is mapped by ordinal, so it must lie within the
     * ZegoPublishChannel constants.
     */
    public static void onPublisherSendAudioFirstFrame(final int zegoPublishChannel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherSendAudioFirstFrame(ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Send-side video first frame, routed through the helper with the channel mapped by ordinal.
     */
    public static void onPublisherSendVideoFirstFrame(final int zegoPublishChannel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherSendVideoFirstFrameMethod(eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Local render first frame, also routed through the helper with the channel mapped by ordinal.
     */
    public static void onPublisherRenderVideoFirstFrame(final int zegoPublishChannel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
            }
        });
    }

    /**
     * Posts the new encoded size with width and height unchanged and the channel mapped by
     * ordinal.
     */
    public static void onPublisherVideoSizeChanged(final int width, final int height, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(eventHandler, width, height,
                            ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Both codec IDs index ZegoVideoCodecID by ordinal; from 0 to 1 reports a switch from the
     * first declared codec to the second.
     */
    public static void onPublisherVideoEncoderChanged(final int fromCodecID, final int toCodecID, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(eventHandler, ZegoVideoCodecID.values()[fromCodecID], ZegoVideoCodecID.values()[toCodecID], ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Copies the relay info array into an ArrayList before the handler check; only the list and
     * streamID are captured by the Runnable.
     */
    public static void onPublisherRelayCDNStateUpdate(final String streamID, ZegoStreamRelayCDNInfo[] infoList) {
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i = 0; i < infoList.length; i ++) {
            infoArrayList.add(infoList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherRelayCDNStateUpdate(streamID, infoArrayList);
                }
            }
        });
    }

    /**
     * Low frame rate warning; here the codec and channel go through lookup helpers instead of
     * ordinal indexing.
     */
    public static void onPublisherLowFpsWarning(final int codecID, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherLowFpsWarning(ZegoVideoCodecID.getZegoVideoCodecID(codecID), ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Reports a failure to use the dummy capture image, passing the path as received and mapping
     * the channel with getZegoPublishChannel.
     */
    public static void onPublisherDummyCaptureImagePathError(final int errorCode, final String path, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherDummyCaptureImagePathError(errorCode, path, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Builds a ZegoFaceDetectionInfo on the calling thread from the image size and face
     * rectangles, then posts it. The local variable has the same name as its class; Java resolves
     * the name to the variable, so the field writes below go to this instance.
     */
    public static void onPublisherFaceDetectInfo(final int width, final int height, ZegoFacePositionInfo[] rectList, final int channel) {
        final ZegoFaceDetectionInfo ZegoFaceDetectionInfo = new ZegoFaceDetectionInfo();
        ZegoFaceDetectionInfo.imageWidth = width;
        ZegoFaceDetectionInfo.imageHeight = height;
        ZegoFaceDetectionInfo.facePositionList = new ArrayList<>();

        // Rectangles are appended in native order; an empty array yields an empty
        // facePositionList, which is still delivered.
        for (int i = 0; i < rectList.length; i++) {
            ZegoFaceDetectionInfo.facePositionList.add(rectList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherFaceDetectInfo(ZegoFaceDetectionInfo, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Posts a player state change; state is mapped by ordinal into ZegoPlayerState and
     * extendedData is parsed with getJsonObject.
     */
    public static void onPlayerStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    /**
     * Posts the result of a stream switch with the error code unchanged.
     */
    public static void onPlayerSwitched(final String streamID, final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerSwitched(streamID, errorCode);
                }
            }
        });
    }

    /**
     * Posts the ZegoPlayStreamQuality reference received from native code, keyed by stream ID.
     */
    public static void onPlayerQualityUpdate(final String streamID, final ZegoPlayStreamQuality quality) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerQualityUpdate(streamID, quality);
                }
            }
        });
    }

    /**
     * mediaEvent is mapped by ordinal into ZegoPlayerMediaEvent inside the Runnable.
     */
    public static void onPlayerMediaEvent(final String streamID, final int mediaEvent) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEvent]);
                }
            }
        });
    }

    /**
     * Player audio first frame is reported twice: onPlayerSyncRecvAudioFirstFrame runs at once on
     * the native thread, then onPlayerRecvAudioFirstFrame is posted; both are skipped when
     * mUIHandler is null because the check comes first.
     */
    public static void onPlayerRecvAudioFirstFrame(final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        if (eventHandler != null) {
            eventHandler.onPlayerSyncRecvAudioFirstFrame(streamID);
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerRecvAudioFirstFrame(streamID);
                }
            }
        });
    }

    /**
     * Same two-stage pattern for video first frames, with both stages dispatched through
     * ZegoCallbackHelpers.
     */
    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        if (eventHandler != null) {
            ZegoCallbackHelpers.callOnPlayerSyncRecvVideoFirstFrameMethod(eventHandler, streamID);
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(eventHandler, streamID);
                }
            }
        });
    }

    /**
     * Posts a low frame rate warning for a played stream; codecID is mapped by ordinal here,
     * unlike the publisher warning, which uses a lookup helper.
     */
    public static void onPlayerLowFpsWarning(final int codecID, final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(eventHandler,
                            ZegoVideoCodecID.values()[codecID], streamID);
                }
            }
        });
    }

    /**
     * Render first frame follows the same order: a synchronous helper call on the native thread,
     * then a posted one.
     */
    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        if (eventHandler != null) {
            ZegoCallbackHelpers.callOnPlayerSyncRecvRenderVideoFirstFrameMethod(eventHandler, streamID);
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(eventHandler, streamID);
                }
            }
        });
    }

    /**
     * Camera render first frame is only posted; it has no synchronous stage.
     */
    public static void onPlayerRenderCameraVideoFirstFrame(final String streamID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderCameraVideoFirstFrameMethod(eventHandler, streamID);
                }
            }
        });
    }

    /**
     * Multi-view render first frame; viewContext is passed through as received alongside the
     * stream ID.
     */
    public static void onPlayerRenderMultiViewFirstFrame(final String streamID, final String viewContext){
        if(mUIHandler == null){
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderMultiViewFirstFrameMethod(eventHandler, streamID,viewContext);
                }
            }
        });
    }

    /**
     * Posts the new decoded size of the stream through the helper.
     */
    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(eventHandler, streamID, width, height);
                }
            }
        });
    }

    /**
     * Publisher stream event mapped with getZegoStreamEvent; extraInfo is handed over as a raw
     * string and not parsed as JSON.
     */
    public static void onPublisherStreamEvent(final int eventID, final String streamID, final String extraInfo) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPublisherStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
            }
        });
    }

    /**
     * Player-side counterpart of onPublisherStreamEvent, with the same mapping and raw extraInfo
     * string.
     */
    public static void onPlayerStreamEvent(final int eventID, final String streamID, final String extraInfo) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
            }
        });
    }

    /**
     * Super-resolution state is mapped with its lookup helper, and errorCode passes through
     * unchanged.
     */
    public static void onPlayerVideoSuperResolutionUpdate(final String streamID, final int state, final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPlayerVideoSuperResolutionUpdate(streamID, ZegoSuperResolutionState.getZegoSuperResolutionState(state), errorCode);
                }
            }
        });
    }

    /**
     * Copies the stream array into an ArrayList before the handler check and posts it with the
     * room ID.
     */
    public static void onRoomStreamExtraInfoUpdate(final String roomID, ZegoStream[] streamList) {
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i = 0; i < streamList.length; i ++) {
            streamArrayList.add(streamList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                }
            }
        });
    }

    /**
     * Copies the received broadcast messages into an ArrayList in arrival order before posting.
     */
    public static void onIMRecvBroadcastMessage(final String roomID, ZegoBroadcastMessageInfo[] messageList) {
        final ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<>();
        for (int i = 0; i < messageList.length; i ++){
            messageArrayList.add(messageList[i]);
        }

        if (mUIHandler == null) {
            return;
        }
        
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * Posts a custom command with the sender's ZegoUser reference and the command text unchanged.
     */
    public static void onIMRecvCustomCommand(final String roomID, final ZegoUser fromUser, final String command) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
            }
        });
    }

    /**
     * Wraps the content bytes and sender into a ZegoRoomRecvTransparentMessage after the handler
     * check, so no message object is built for an event that will be dropped; the byte array is
     * stored by reference.
     */
    public static void onRecvRoomTransparentMessage(final String roomID, final ZegoUser fromUser, final byte[] content) {
        if (mUIHandler == null) {
            return;
        }

        final ZegoRoomRecvTransparentMessage message = new ZegoRoomRecvTransparentMessage();
        message.content = content;
        message.sendUser = fromUser;

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRecvRoomTransparentMessage(roomID, message);
                }
            }
        });
    }

    /**
     * Completes a broadcast send by seq under the class lock, passing the server-side messageID as
     * a long; the entry is removed even when no callback was stored.
     */
    public static void onIMSendBroadcastMessageResult(final String roomID, final int errorCode, final int seq, final long messageID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoIMSendBroadcastMessageCallback callbackHandler = sIMSendBroadcastMessageHandler.get(seq);
                    if (null != callbackHandler) {
                        callbackHandler.onIMSendBroadcastMessageResult(errorCode, messageID);
                    }

                    sIMSendBroadcastMessageHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Arrays.asList lets addAll copy every message into a fresh ArrayList in one call. The list is
     * not declared final but is never reassigned, so the Runnable can capture it.
     */
    public static void onIMRecvBarrageMessage(final String roomID, ZegoBarrageMessageInfo[] messageList) {
        ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<>();
        messageArrayList.addAll(Arrays.asList(messageList));

        if (mUIHandler == null) {
            return;
        }
        
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onIMRecvBarrageMessage(roomID, messageArrayList);
                }
            }
        });
    }

    /**
     * Completes a barrage send by seq without the class lock and always removes the entry; here
     * messageID is a String, unlike the long used for broadcast messages.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBarrageMessageCallback callback = sIMSendBarrageMessageHandler.get(seq);
                if (callback != null) {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }

                sIMSendBarrageMessageHandler.remove(seq);
            }
        });
    }

    /**
     * Completes a custom command send by seq; the entry is removed unconditionally after the
     * optional callback.
     */
    public static void onIMSendCustomCommandResult(final String roomID, final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendCustomCommandCallback callbackHandler = sIMSendCustomCommandHandler.get(seq);
                if (null != callbackHandler) {
                    callbackHandler.onIMSendCustomCommandResult(errorCode);
                }

                sIMSendCustomCommandHandler.remove(seq);
            }
        });
    }

    /**
     * Completes a transparent message send by seq, using the same get-invoke-remove order without
     * a lock.
     */
    public static void onRoomSendTransparentMessageResult(final String roomID, final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoRoomSendTransparentMessageCallback callback = sIMSendTransparentMessageHandler.get(seq);
                if (callback != null) {
                    callback.onRoomSendTransparentMessageResult(errorCode);
                }

                sIMSendTransparentMessageHandler.remove(seq);
            }
        });
    }

    /**
     * Remote camera state mapped by ordinal into ZegoRemoteDeviceState and dispatched through the
     * helper.
     */
    public static void onRemoteCameraStateUpdate(final String streamID, final int state) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(eventHandler, streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Remote microphone state, mapped by ordinal and delivered as onRemoteMicStateUpdate.
     */
    public static void onRemoteMICStateUpdate(final String streamID, final int state) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Remote speaker state, mapped by ordinal like the camera and microphone states.
     */
    public static void onRemoteSpeakerStateUpdate(final String streamID, final int state) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRemoteSpeakerStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Engine state mapped with getZegoEngineState before posting.
     */
    public static void onEngineStateUpdate(final int zegoEngineState) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(zegoEngineState));
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread and clears the field after invoking it, so one
     * registered destroy-completion callback fires at most once even if this is called again.
     */
    public static void onEngineUninitUpdate() {
        if (iZegoDestroyCompletionCallback != null) {
            iZegoDestroyCompletionCallback.onDestroyCompletion();
            iZegoDestroyCompletionCallback = null;
        }
    }

    /**
     * Posts a fatal error code unchanged to eventHandler.
     */
    public static void onFatalError(final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onFatalError(errorCode);
                }
            }
        });
    }

    /**
     * Synchronous and not gated on mUIHandler; the backend type is mapped with its lookup helper
     * on the calling thread.
     */
    public static void onVideoBackendTypeChanged(final int type) {
        if (eventHandler != null) {
            eventHandler.onVideoBackendTypeChanged(ZegoVideoBackendType.getZegoVideoBackendType(type));
        }
    }

    /**
     * Both the exception type and the device type are mapped by ordinal; deviceId is passed
     * through unchanged.
     */
    public static void onLocalDeviceExceptionOccurred(final int exceptionType, final int deviceType, final String deviceId) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType.values()[exceptionType],
                            ZegoDeviceType.values()[deviceType], deviceId);
                }
            }
        });
    }

    /**
     * Audio route mapped by ordinal into ZegoAudioRoute.
     */
    public static void onAudioRouteChange(final int audioRoute) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onAudioRouteChange(ZegoAudioRoute.values()[audioRoute]);
                }
            }
        });
    }

    /**
     * Completes an audio capture device enable request by seq under the class lock, removing the
     * entry whether or not a callback was stored.
     */
    public static void onAudioCaptureDeviceEnableResult(final int errorCode, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoAudioCaptureDeviceEnableCallback callback = sAudioCaptureDeviceEnableHandler.get(seq);
                    if (callback != null) {
                        callback.onAudioCaptureDeviceEnableResult(errorCode);
                    }

                    sAudioCaptureDeviceEnableHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Posts the native HashMap itself, keyed by Integer; the handler gets that same instance later
     * on the UI thread.
     */
    public static void onMixerSoundLevelUpdate(final HashMap<Integer, Float> soundLevelHashMap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Automatic mixer variant of the sound level map, keyed by String.
     */
    public static void onAutoMixerSoundLevelUpdate(final HashMap<String, Float> soundLevelHashMap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onAutoMixerSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Player sound levels are delivered to eventHandler as onRemoteSoundLevelUpdate with the same
     * map instance.
     */
    public static void onPlayerSoundLevelUpdate(final HashMap<String, Float> soundLevelHashMap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                }
            }
        });
    }

    /**
     * Detailed player sound level info, delivered as onRemoteSoundLevelInfoUpdate.
     */
    public static void onPlayerSoundLevelInfoUpdate(final HashMap<String, ZegoSoundLevelInfo> soundLevelInfoHashMap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRemoteSoundLevelInfoUpdate(soundLevelInfoHashMap);
                }
            }
        });
    }

    /**
     * Posts a single captured sound level value.
     */
    public static void onCapturedSoundLevelUpdate(final float soundLevel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onCapturedSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    /**
     * Posts the captured ZegoSoundLevelInfo reference as received.
     */
    public static void onCapturedSoundLevelInfoUpdate(final ZegoSoundLevelInfo soundLevelInfo) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onCapturedSoundLevelInfoUpdate(soundLevelInfo);
                }
            }
        });
    }

    /**
     * The captured spectrum array is posted by reference and reaches eventHandler as
     * onCapturedAudioSpectrumUpdate.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                }
            }
        });
    }

    /**
     * Per-stream spectra map delivered as onRemoteAudioSpectrumUpdate.
     */
    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrums) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRemoteAudioSpectrumUpdate(frequencySpectrums);
                }
            }
        });
    }

    /**
     * Both the monitor type and the VAD result are mapped with lookup helpers before the handler
     * is called.
     */
    public static void onAudioVADStateUpdate(final int type, final int state) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType.getZegoAudioVADStableStateMonitorType(type), ZegoAudioVADType.getZegoAudioVADType(state));
                }
            }
        });
    }

    /**
     * Completes a mixer start by seq without the class lock, parsing extendedData with
     * getJsonObject; the entry is always removed.
     */
    public static void onMixerStartResult(final int seq, final int errorCode, final String extendedData) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStartCallback callback = sMixerStartResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStartResult(errorCode, getJsonObject(extendedData));
                }

                sMixerStartResultHandler.remove(seq);
            }
        });
    }

    /**
     * Completes a mixer stop by seq with the same get-invoke-remove order.
     */
    public static void onMixerStopResult(final int seq, final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStopCallback callback = sMixerStopResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStopResult(errorCode);
                }

                sMixerStopResultHandler.remove(seq);
            }
        });
    }

    /**
     * Posts the room's online user count unchanged.
     */
    public static void onRoomOnlineUserCountUpdate(final String roomID, final int count) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRoomOnlineUserCountUpdate(roomID, count);
                }
            }
        });
    }

    /**
     * Copies the relay info array before the handler check; the handler receives taskID first, the
     * reverse of the native argument order.
     */
    public static void onMixerRelayCDNStateUpdate(final ZegoStreamRelayCDNInfo[] infoList, final String taskID) {
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i = 0; i < infoList.length; i ++) {
            infoArrayList.add(infoList[i]);
        }

        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onMixerRelayCDNStateUpdate(taskID, infoArrayList);
                }
            }
        });
    }

    /**
     * Runs synchronously with no UI handler; a ZegoAudioFrameParam is built per call from the raw
     * sample rate and channel ints before the data handler sees the buffer.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoAudioDataHandler.onCapturedAudioData(data, dataLength, param);
        }
    }

    /**
     * Player audio variant; the stream ID is appended after the frame param.
     */
    public static void onPlayerAudioData(ByteBuffer data, int dataLength, String streamID, int sampleRate, int channel) {
        if (iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoAudioDataHandler.onPlayerAudioData(data, dataLength, param, streamID);
        }
    }

    /**
     * Playback audio variant, building the frame param the same way.
     */
    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoAudioDataHandler.onPlaybackAudioData(data, dataLength, param);
        }
    }

    /**
     * Mixed audio variant, building the frame param the same way.
     */
    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        if (iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);
            iZegoAudioDataHandler.onMixedAudioData(data, dataLength, param);
        }
    }

    /**
     * Builds a ZegoVideoEncodedFrameParam from native scalars and hands the encoded buffer to the
     * render handler synchronously; the SEI buffer reference is stored in the param as is, and the
     * format is mapped with its lookup helper.
     */
    public static void onRemoteVideoFrameEncodedData(ByteBuffer buffers, int dataLen, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, long referenceTimeMillisecond, String streamID) {
        if (mCustomVideoRenderHandler != null) {
            ZegoVideoEncodedFrameParam params = new ZegoVideoEncodedFrameParam();
            params.isKeyFrame = isKeyFrame;
            params.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            params.width = width;
            params.height = height;
            params.SEIData = SEIData;
            params.SEIDataLength = SEIDataLength;
            ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(mCustomVideoRenderHandler, buffers, dataLen, params, referenceTimeMillisecond, streamID);
        }
    }

    /**
     * The record config is built inside the Runnable at run time, with only filePath and
     * recordType filled, and the state is mapped with its lookup helper.
     */
    public static void onCapturedDataRecordStateUpdate(final int state, final int errorCode, final String filePath, final int recordType, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    iZegoDataRecordEventHandler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.getZegoDataRecordState(state), errorCode, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Progress and config objects are built inside the Runnable; the quality reference from native
     * code is stored in the progress object unchanged.
     */
    public static void onCapturedDataRecordProgressUpdate(final long duration, final long currentFileSize, final ZegoPublishStreamQuality quality, final String filePath, final int recordType, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
                    progress.currentFileSize = currentFileSize;
                    progress.duration = duration;
                    progress.quality = quality;

                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

                    iZegoDataRecordEventHandler.onCapturedDataRecordProgressUpdate(progress, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Builds a ZegoVideoFrameParam for a locally captured frame and calls the render handler
     * synchronously; pixel format, flip mode and channel are all mapped by ordinal.
     */
    public static void onCustomVideoRenderCapturedFrameData(ByteBuffer[] buffers, int[] dataLen, int[] strides, int width, int height,
                                                      int videoPixelFormat, int videoFlipMode, int rotation, int index) {

        if (mCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam params = new ZegoVideoFrameParam();
            // Strides are copied element by element into the param's own strides array, so
            // strides.length must not exceed that array's length; a three-plane frame fills slots
            // 0 to 2.
            for (int i = 0; i < strides.length; i++) {
                params.strides[i] = strides[i];
            }

            params.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            params.width = width;
            params.height = height;
            params.rotation = rotation;

            ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(mCustomVideoRenderHandler, buffers, dataLen, params,
                    ZegoVideoFlipMode.values()[videoFlipMode], ZegoPublishChannel.values()[index]);
        }
    }

    /**
     * Remote-frame counterpart of the captured render hook: no flip mode or channel, the stream ID
     * identifies the source, and the format is mapped by ordinal.
     */
    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] buffers, int[] dataLen, int[] strides, int width, int height, int videoPixelFormat, int rotation, String streamID) {
        if (mCustomVideoRenderHandler != null) {
            ZegoVideoFrameParam params = new ZegoVideoFrameParam();
            for (int i = 0; i < strides.length; i++) {
                params.strides[i] = strides[i];
            }

            params.format = ZegoVideoFrameFormat.values()[videoPixelFormat];
            params.width = width;
            params.height = height;
            params.rotation = rotation;

            ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(mCustomVideoRenderHandler, buffers, dataLen, params, streamID);
        }
    }

    /**
     * Posts the suggested width, height, frame rate and bitrate to the custom capture handler,
     * with the channel mapped by getZegoPublishChannel.
     */
    public static void onEncodedDataTrafficControl(final int width, final int height, final int fps, final int bitrate, final int channel) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCustomVideoCaptureHandler != null) {
                    Object videoCaptureHandler = mCustomVideoCaptureHandler;
                    ZegoCallbackHelpers.callCustomVideoCaptureOnEncodedDataTrafficControlMethod(videoCaptureHandler, width, height, fps, bitrate, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Snapshot results are keyed by the publish channel number, not a seq, so the callback found
     * is whichever one is stored under that channel; it is removed only when found.
     */
    public static void onPublisherTakeSnapshotResult(final int channel, final int errorCode, final Bitmap bitmap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherTakeSnapshotCallback snapshotCallback = sPublisherTakeSnapshotResultHandler.get(channel);
                if (snapshotCallback != null) {
                    snapshotCallback.onPublisherTakeSnapshotResult(errorCode, bitmap);
                    sPublisherTakeSnapshotResultHandler.remove(channel);
                }
            }
        });
    }

    /**
     * Player snapshots are keyed by stream ID string, with the same find, invoke and
     * remove-when-found order.
     */
    public static void onPlayerTakeSnapshotResult(final String streamId, final int errorCode, final Bitmap bitmap) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPlayerTakeSnapshotCallback snapshotCallback = sPlayerTakeSnapshotResultHandler.get(streamId);
                if (snapshotCallback != null) {
                    snapshotCallback.onPlayerTakeSnapshotResult(errorCode, bitmap);
                    sPlayerTakeSnapshotResultHandler.remove(streamId);
                }
            }
        });
    }

    /**
     * Posts the performance status object reference as received.
     */
    public static void onPerformanceStatusUpdate(final ZegoPerformanceStatus status) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onPerformanceStatusUpdate(status);
                }
            }
        });
    }

    /**
     * Network mode mapped by ordinal into ZegoNetworkMode.
     */
    public static void onNetworkModeChanged(final int mode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onNetworkModeChanged(ZegoNetworkMode.values()[mode]);
                }
            }
        });
    }

    /**
     * Completes a connectivity test by seq; the entry is removed only when a callback was stored.
     */
    public static void onTestNetworkConnectivityCallback(final int seq, final int errorCode, final ZegoTestNetworkConnectivityResult result) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoTestNetworkConnectivityCallback callback = sTestNetworkConnectivityHandler.get(seq);
                if (callback != null) {
                    callback.onTestNetworkConnectivityCallback(errorCode, result);
                    sTestNetworkConnectivityHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Speed test error with the test type mapped by ordinal into ZegoNetworkSpeedTestType.
     */
    public static void onNetworkSpeedTestError(final int error_code, final int type) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onNetworkSpeedTestError(error_code, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Speed test quality update, with the type mapped by ordinal like the error path.
     */
    public static void onNetworkSpeedTestQualityUpdate(final ZegoNetworkSpeedTestQuality quality, final int type) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onNetworkSpeedTestQualityUpdate(quality, ZegoNetworkSpeedTestType.values()[type]);
                }
            }
        });
    }

    /**
     * Completes a network probe by seq, removing the entry only when a callback was stored.
     */
    public static void onNetworkProbeResultCallback(final int seq, final int errorCode, final ZegoNetworkProbeResult result) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoNetworkProbeResultCallback callback = sNetworkProbeResultHandler.get(seq);
                if (callback != null) {
                    callback.onNetworkProbeResult(errorCode, result);
                    sNetworkProbeResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Completes a log upload by seq with the same remove-when-found rule.
     */
    public static void onUploadLogResultCallback(final int seq, final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoUploadLogResultCallback callback = sUploadLogResultHandler.get(seq);
                if (callback != null) {
                    callback.onUploadLogResult(errorCode);
                    sUploadLogResultHandler.remove(seq);
                }
            }
        });
    }

    /**
     * remove returns the stored callback and drops the entry in one step, so a repeated seq finds
     * nothing; the support value passes through unchanged.
     */
    public static void onGetVideoEncoderSupportedResultCallback(final int support, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherGetVideoEncoderSupportedCallback callback = sPublisherGetVideoEncoderSupported.remove(seq);
                if (callback != null) {
                    callback.onPublisherGetVideoEncoderSupportedResult(support);
                }
            }
        });
    }

    /**
     * Decoder counterpart using the same remove-then-invoke step.
     */
    public static void onGetVideoDecoderSupportedResultCallback(final int support, final int seq) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPlayerGetVideoDecoderSupportedCallback callback = sPlayerGetVideoDecoderSupported.remove(seq);
                if (callback != null) {
                    callback.onPlayerGetVideoDecoderSupportedResult(support);
                }
            }
        });
    }

    /**
     * Posts the experimental API payload as the raw JSON string, without parsing it.
     */
    public static void onRecvExperimentalAPI(final String json) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRecvExperimentalAPI(json);
                }
            }
        });
    }

    /**
     * Upstream and downstream quality codes are each mapped with getZegoStreamQualityLevel.
     */
    public static void onNetworkQuality(final String userID, final int upstreamQuality, final int downstreamQuality) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onNetworkQuality(userID, ZegoStreamQualityLevel.getZegoStreamQualityLevel(upstreamQuality), ZegoStreamQualityLevel.getZegoStreamQualityLevel(downstreamQuality));
                }
            }
        });
    }

    /**
     * Posts the ZegoRtcStatsInfo reference as received.
     */
    public static void onRtcStats(final ZegoRtcStatsInfo info) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRtcStats(info);
                }
            }
        });

    }

    /**
     * Posts a notice with no arguments once native code reports that network time has been
     * synchronized.
     */
    public static void onNetworkTimeSynchronized() {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onNetworkTimeSynchronized();
                }
            }
        });
    }

    /**
     * The segmentation state is mapped by ordinal while the channel goes through
     * getZegoPublishChannel.
     */
    public static void onVideoObjectSegmentationStateChanged(final int state, final int channel, final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onVideoObjectSegmentationStateChanged(ZegoObjectSegmentationState.values()[state],
                            ZegoPublishChannel.getZegoPublishChannel(channel), errorCode);
                }
            }
        });
    }

    /**
     * Posts a dump-data request with no arguments.
     */
    public static void onRequestDumpData() {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRequestDumpData();
                }
            }
        });
    }

    /**
     * Posts the upload request with the dump directory and the takePhoto flag as received.
     */
    public static void onRequestUploadDumpData(final String dumpDir, final boolean takePhoto) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onRequestUploadDumpData(dumpDir, takePhoto);
                }
            }
        });
    }

    /**
     * Posts the start-dump error code unchanged.
     */
    public static void onStartDumpData(final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onStartDumpData(errorCode);
                }
            }
        });
    }

    /**
     * Posts the stop-dump error code together with the dump directory.
     */
    public static void onStopDumpData(final int errorCode, final String dumpDir) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onStopDumpData(errorCode, dumpDir);
                }
            }
        });
    }

    /**
     * Posts the upload-dump error code unchanged.
     */
    public static void onUploadDumpData(final int errorCode) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onUploadDumpData(errorCode);
                }
            }
        });
    }

    /**
     * The exception type is mapped with its lookup helper and reaches eventHandler as
     * onScreenCaptureExceptionOccurred.
     */
    public static void onScreenCaptureMobileExceptionOccurred(final int exceptionType) {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onScreenCaptureExceptionOccurred(
                            ZegoScreenCaptureExceptionType.getZegoScreenCaptureExceptionType(exceptionType));
                }
            }
        });
    }

    /**
     * Posts the screen capture start notice, delivered as onScreenCaptureStart.
     */
    public static void onScreenCaptureMobileStart() {
        if (mUIHandler == null) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onScreenCaptureStart();
                }
            }
        });
    }
}
