/*
 * Forwards calls from the SDK to application callback interfaces through java.lang.reflect.Method
 * objects found by interface and method name. The handles live in static fields. Some are looked
 * up once by the static initializer. The rest are looked up on the first call that needs them and
 * cached on success. A lookup that fails leaves its field null, and the matching call helper then
 * does nothing or returns a fixed default. Exceptions thrown inside the listener reach these
 * helpers wrapped in InvocationTargetException, and the helpers drop them, so a failing callback
 * never propagates back to the caller.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCustomMediaCrypto;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Zego Callback Helpers.
 * Invokes callback interface methods through reflection, looking them up by name.
 */
public class ZegoCallbackHelpers {
    private static final String TAG = "ZegoCallbackHelpers";
    
    /**
     * Set by initVideoFrameMethod at class load. It holds the four-argument onVideoFrame overload,
     * and the field below holds the five-argument overload that also takes a JSONObject.
     */
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod = null;
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = null;
    /**
     * One instance shared by every traffic-control callback. Each call overwrites its four fields
     * before handing it to the listener, so a listener that keeps the reference sees the values
     * from the latest call.
     */
    static ZegoTrafficControlInfo trafficControlInfo = new ZegoTrafficControlInfo();

    /**
     * These and the event-handler handles below stay null until the first call helper that needs
     * them looks them up successfully. After that the cached Method is reused.
     */
    static Method CustomVideoCaptureOnStartMethod = null;
    static Method CustomVideoCaptureOnStopMethod = null;

    static Method CustomVideoProcessOnStartMethod = null;
    static Method CustomVideoProcessOnStopMethod = null;

    /**
     * Set only by the static initializer and never retried. If a lookup fails here, the matching
     * call helper returns without invoking anything.
     */
    static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod = null;
    static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = null;
    static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = null;

    /**
     * Looked up lazily on IZegoEventHandler, which is referenced directly as a class rather than
     * by a name string.
     */
    static Method OnPlayerVideoSizeChangedMethod = null;
    static Method OnPublishVideoSizeChangedMethod = null;
    static Method OnPublishVideoEncoderChangedMethod = null;

    static Method OnPlayerRenderVideoFirstFrameMethod = null;
    static Method OnPlayerSyncRecvRenderVideoFirstFrameMethod = null;
    static Method OnPlayerRenderCameraVideoFirstFrameMethod = null;
    static Method OnPlayerRenderMultiViewFirstFrameMethod = null;

    static Method OnPlayerRecvVideoFirstFrameMethod = null;
    static Method OnPlayerSyncRecvVideoFirstFrameMethod = null;

    static Method OnPlayerLowFpsWarningMethod = null;

    static Method OnRemoteCameraStateUpdateMethod = null;

    /**
     * Looked up lazily by its call helper. The helper also fills trafficControlInfo before each
     * invocation.
     */
    static Method CustomVideoCapturOnEncodedDataTrafficControl = null;

    static Method OnPublisherCapturedVideoFirstFrameMethod = null;
    static Method OnPublisherSendVideoFirstFrameMethod = null;
    static Method OnPublisherRenderVideoFirstFrameMethod = null;

    /**
     * These two are looked up at class load on the custom video process handler interface. The
     * surface-texture getter below is looked up the same way.
     */
    static Method OnCapturedUnprocessedRawDataMethod = null;
    static Method OnCapturedUnprocessedTextureDataMethod = null;

    static Method GetCustomVideoProcessInputSurfaceTexture = null;

    static Method CallMediaPlayerSnapshotMethod = null;

    /**
     * The factory methods and the per-crypto methods are looked up together in one try block by
     * initCustomMediaCryptoMethod.
     */
    static Method CustomMediaCryptoCreateMethod = null;
    static Method CustomMediaCryptoDestroyMethod = null;
    static Method CustomMediaCryptoGetEncryptDstLenMethod = null;

    static Method CustomMediaCryptoOnAudioEncryptCallbackMethod = null;
    static Method CustomMediaCryptoOnVideoEncryptCallbackMethod = null;

    static Method CustomMediaCryptoOnAudioDecryptCallbackMethod = null;
    static Method CustomMediaCryptoOnVideoDecryptCallbackMethod = null;
    
    static {
        // Each init method catches its own lookup failures. A missing interface therefore clears
        // only that method's fields and does not stop the later lookups in this block.
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
        initOnCapturedUnprocessedRawDataMethod();
        initOnCapturedUnprocessedTextureDataMethod();
        initOnGetSurfaceTextureMethod();
        initMediaPlayerSnapshotMethod();
        initCustomMediaCryptoMethod();
    }

    /**
     * All seven lookups share one try block. If one fails, the ones after it are skipped and stay
     * null, while the earlier ones keep their handles. For example, if destroyMediaCrypto cannot
     * be found, createMediaCrypto is set but every encrypt and decrypt handle stays null, and
     * those helpers return their defaults.
     */
    private static void initCustomMediaCryptoMethod() {
        try {
            Class<?> factoryClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomMediaCryptoFactory");
            Class<?> cryptoClass = Class.forName("im.zego.zegoexpress.callback.IZegoCustomMediaCrypto");

            // getDeclaredMethod needs the exact parameter types, so a primitive boolean here will
            // not match a declaration that takes a boxed Boolean.
            CustomMediaCryptoCreateMethod = factoryClass.getDeclaredMethod("createMediaCrypto", String.class, boolean.class);
            // The destroy method's parameter type is the crypto interface loaded just above by
            // name. Both classes must therefore resolve before this lookup can succeed.
            CustomMediaCryptoDestroyMethod = factoryClass.getDeclaredMethod("destroyMediaCrypto", cryptoClass);

            CustomMediaCryptoGetEncryptDstLenMethod = cryptoClass.getDeclaredMethod("getEncryptDstLen", int.class);

            CustomMediaCryptoOnAudioEncryptCallbackMethod = cryptoClass.getDeclaredMethod("onAudioEncryptCallback", ByteBuffer.class,
                    ByteBuffer.class);
            CustomMediaCryptoOnVideoEncryptCallbackMethod = cryptoClass.getDeclaredMethod("onVideoEncryptCallback", ByteBuffer.class,
                    ByteBuffer.class);

            CustomMediaCryptoOnAudioDecryptCallbackMethod = cryptoClass.getDeclaredMethod("onAudioDecryptCallback", ByteBuffer.class,
                    ByteBuffer.class);
            CustomMediaCryptoOnVideoDecryptCallbackMethod = cryptoClass.getDeclaredMethod("onVideoDecryptCallback", ByteBuffer.class,
                    ByteBuffer.class);

        } catch (ClassNotFoundException | NoSuchMethodException ignored) {
        }
    }

    /**
     * Looks up the snapshot result callback, which takes an int error code and a Bitmap. Failure
     * leaves CallMediaPlayerSnapshotMethod null.
     */
    private static void initMediaPlayerSnapshotMethod() {
        try {
            CallMediaPlayerSnapshotMethod = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback").getDeclaredMethod("onPlayerTakeSnapshotResult", int.class, Bitmap.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    /**
     * Resolves the getter used by getCustomVideoProcessInputSurfaceTexture, the only helper here
     * that returns a value the SDK uses as a Surface source.
     */
    private static void initOnGetSurfaceTextureMethod() {
        try{
            GetCustomVideoProcessInputSurfaceTexture = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler")
                    .getDeclaredMethod("getCustomVideoProcessInputSurfaceTexture", int.class, int.class, ZegoPublishChannel.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    /**
     * The parameter list must match the interface declaration exactly, including primitive long
     * for the timestamp. Any mismatch raises NoSuchMethodException and leaves the field null.
     */
    private static void initOnCapturedUnprocessedRawDataMethod() {
        try {
            OnCapturedUnprocessedRawDataMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler")
                    .getDeclaredMethod("onCapturedUnprocessedRawData", ByteBuffer.class, int[].class, ZegoVideoFrameParam.class, long.class
                            , ZegoPublishChannel.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    private static void initOnCapturedUnprocessedTextureDataMethod() {
        try {
            OnCapturedUnprocessedTextureDataMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler")
                    .getDeclaredMethod("onCapturedUnprocessedTextureData", int.class, int.class, int.class, long.class
                            , ZegoPublishChannel.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    /**
     * The encoded-frame callback takes one ByteBuffer plus an int length, unlike the raw-frame
     * callbacks, which take arrays of planes and lengths.
     */
    private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
        try{
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler")
                    .getDeclaredMethod("onRemoteVideoFrameEncodedData", ByteBuffer.class, int.class, ZegoVideoEncodedFrameParam.class, long.class, String.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    private static void initCustomVideoRenderRemoteFrameDataMethod() {
        try{
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler").getDeclaredMethod("onRemoteVideoFrameRawData", ByteBuffer[].class, int[].class,
                    ZegoVideoFrameParam.class, String.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    private static void initCaptureVideoFrameRawDataMethod() {
        try {
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler").getDeclaredMethod("onCapturedVideoFrameRawData", ByteBuffer[].class, int[].class,
                    ZegoVideoFrameParam.class, ZegoVideoFlipMode.class, ZegoPublishChannel.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    /**
     * Both overloads sit in one try block. If the four-argument lookup fails, the extra-info
     * overload is never looked up either.
     */
    private static void initVideoFrameMethod() {
        try {
            Class<?> videoHandlerInterface = Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler");
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod = videoHandlerInterface.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class,
                    ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class);

            zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = videoHandlerInterface
                    .getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class,
                            JSONObject.class);
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {

        }
    }

    /**
     * Delivers one media player video frame to the listener. When both overloads were found, the
     * listener receives two calls for the same frame: the four-argument one first, then the one
     * with extraInfo. The listener must implement IZegoMediaPlayerVideoHandler, otherwise invoke
     * throws IllegalArgumentException, which is not among the caught exceptions.
     */
    public static void callMediaVideoFrameMethod(Object listener,
            ZegoMediaPlayer zegoMediaPlayer,
            ByteBuffer[] datas,
            int[] dataLength,
            ZegoVideoFrameParam videoFrameParam,
            JSONObject extraInfo) {
        try {
            if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(listener, zegoMediaPlayer, datas, dataLength, videoFrameParam);
            }
            // Checked on its own rather than in an else branch, so this call also runs after the
            // first one.
            if (zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.invoke(listener, zegoMediaPlayer, datas, dataLength, videoFrameParam, extraInfo);
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Delivers the first-rendered-frame event for streamID. The Method is looked up on the first
     * call and cached in a static field for later calls.
     */
    public static void callOnPlayerRenderVideoFirstFrameMethod(Object listener,
                                                                  String streamID) {
        try {
            // After a failed lookup the field stays null, so every later call tries
            // getDeclaredMethod again and fails silently the same way.
            if (OnPlayerRenderVideoFirstFrameMethod == null) {
                OnPlayerRenderVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerRenderVideoFirstFrame", String.class);
            }
            // Anything the listener throws arrives wrapped in InvocationTargetException and is
            // dropped by the catch below.
            OnPlayerRenderVideoFirstFrameMethod.invoke(listener, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPlayerSyncRecvRenderVideoFirstFrameMethod(Object listener,
                                                                  String streamID) {
        try {
            if (OnPlayerSyncRecvRenderVideoFirstFrameMethod == null) {
                OnPlayerSyncRecvRenderVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerSyncRecvRenderVideoFirstFrame", String.class);
            }
            OnPlayerSyncRecvRenderVideoFirstFrameMethod.invoke(listener, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPlayerRenderCameraVideoFirstFrameMethod(Object listener,
                                                    String streamID) {
        try {
            if (OnPlayerRenderCameraVideoFirstFrameMethod == null) {
                OnPlayerRenderCameraVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerRenderCameraVideoFirstFrame", String.class);
            }
            OnPlayerRenderCameraVideoFirstFrameMethod.invoke(listener, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Same lazy pattern with two String arguments. The context string is passed through unchanged
     * after streamID.
     */
    public static void callOnPlayerRenderMultiViewFirstFrameMethod(Object listener,
                                                                   String streamID, String context) {
        try {
            if (OnPlayerRenderMultiViewFirstFrameMethod == null) {
                OnPlayerRenderMultiViewFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerRenderMultiViewFirstFrame", String.class, String.class);
            }
            OnPlayerRenderMultiViewFirstFrameMethod.invoke(listener, streamID, context);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPlayerRecvVideoFirstFrameMethod(Object listener,
                                                             String streamID) {
        try {
            if (OnPlayerRecvVideoFirstFrameMethod == null) {
                OnPlayerRecvVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
            }
            OnPlayerRecvVideoFirstFrameMethod.invoke(listener, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPlayerSyncRecvVideoFirstFrameMethod(Object listener,
                                                             String streamID) {
        try {
            if (OnPlayerSyncRecvVideoFirstFrameMethod == null) {
                // Like the other event lookups, this one is resolved on IZegoEventHandler and
                // then cached for later calls.
                OnPlayerSyncRecvVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerSyncRecvVideoFirstFrame", String.class);
            }
            OnPlayerSyncRecvVideoFirstFrameMethod.invoke(listener, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * The codec ID enum goes first and the stream ID second, matching the declared parameter
     * order. Swapping them would make invoke reject the arguments.
     */
    public static void callOnPlayerLowFpsWarningMethod(Object listener,
                                                                 ZegoVideoCodecID codecID, String streamID) {
        try {
            if (OnPlayerLowFpsWarningMethod == null) {
                OnPlayerLowFpsWarningMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerLowFpsWarning", ZegoVideoCodecID.class, String.class);
            }
            OnPlayerLowFpsWarningMethod.invoke(listener, codecID, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Passes the remote device state enum through to the listener unchanged.
     */
    public static void callOnRemoteCameraStateUpdateMethod(Object listener,
                                                           String streamID, ZegoRemoteDeviceState state) {
        try {
            if (OnRemoteCameraStateUpdateMethod == null) {
                OnRemoteCameraStateUpdateMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
            }
            OnRemoteCameraStateUpdateMethod.invoke(listener, streamID, state);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Unlike the event-handler helpers, this interface is loaded by name, so
     * ClassNotFoundException is also caught and leaves the handle null for a retry on the next
     * call.
     */
    public static void callCustomVideoCaptureOnStartMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStartMethod == null) {
                CustomVideoCaptureOnStartMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler")
                        .getDeclaredMethod("onStart", ZegoPublishChannel.class);
            }
            CustomVideoCaptureOnStartMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ignored) {

        }
    }

    /**
     * Looks up onStart on the process handler interface, not on the capture handler. The two
     * interfaces each declare a method with this name and signature, so they need separate cached
     * handles.
     */
    public static void callCustomVideoProcessOnStartMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStartMethod == null) {
                CustomVideoProcessOnStartMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler")
                        .getDeclaredMethod("onStart", ZegoPublishChannel.class);
            }
            CustomVideoProcessOnStartMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ignored) {

        }
    }

    /**
     * Packs the four numbers into the shared trafficControlInfo instead of passing them one by
     * one. For example, width 1280, height 720, fps 15 and bitrate 1500 become those four fields
     * of the one object, which is then passed with the channel.
     */
    public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(Object listener, int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCapturOnEncodedDataTrafficControl == null) {
                CustomVideoCapturOnEncodedDataTrafficControl = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler")
                        .getDeclaredMethod("onEncodedDataTrafficControl",
                                ZegoTrafficControlInfo.class,
                                ZegoPublishChannel.class
                        );
            }
            // The fields are written only after the lookup succeeds. If the lookup throws, the
            // shared object keeps the values from the previous call.
            trafficControlInfo.bitrate = bitrate;
            trafficControlInfo.fps = fps;
            trafficControlInfo.height = height;
            trafficControlInfo.width = width;

            CustomVideoCapturOnEncodedDataTrafficControl.invoke(listener, trafficControlInfo, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ignored) {

        }
    }

    /**
     * The stop counterpart of callCustomVideoCaptureOnStartMethod. It uses the same interface name
     * and caches its handle separately.
     */
    public static void callCustomVideoCaptureOnStopMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStopMethod == null) {
                CustomVideoCaptureOnStopMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler")
                        .getDeclaredMethod("onStop", ZegoPublishChannel.class);
            }
            CustomVideoCaptureOnStopMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ignored) {

        }
    }

    public static void callCustomVideoProcessOnStopMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStopMethod == null) {
                CustomVideoProcessOnStopMethod = Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler")
                        .getDeclaredMethod("onStop", ZegoPublishChannel.class);
            }
            CustomVideoProcessOnStopMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException ignored) {

        }
    }

    /**
     * Publisher first-frame events take only the publish channel. Like the player events, they are
     * looked up on IZegoEventHandler.
     */
    public static void callOnPublisherCapturedVideoFirstFrameMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (OnPublisherCapturedVideoFirstFrameMethod == null) {
                OnPublisherCapturedVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPublisherCapturedVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherCapturedVideoFirstFrameMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPublisherSendVideoFirstFrameMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (OnPublisherSendVideoFirstFrameMethod == null) {
                OnPublisherSendVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPublisherSendVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherSendVideoFirstFrameMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    public static void callOnPublisherRenderVideoFirstFrameMethod(Object listener, ZegoPublishChannel channel) {
        try {
            if (OnPublisherRenderVideoFirstFrameMethod == null) {
                OnPublisherRenderVideoFirstFrameMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPublisherRenderVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherRenderVideoFirstFrameMethod.invoke(listener, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * width and height are autoboxed to Integer by invoke's varargs and unboxed by reflection to
     * match the int parameters declared in the lookup.
     */
    public static void callOnPlayerVideoSizeChangedMethod(Object listener, String streamID, int width, int height) {
        try {
            if (OnPlayerVideoSizeChangedMethod == null) {
                OnPlayerVideoSizeChangedMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPlayerVideoSizeChanged", String.class, int.class, int.class);
            }
            OnPlayerVideoSizeChangedMethod.invoke(listener, streamID, width, height);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * The parameter order here is width, height, then channel. This differs from the player size
     * event, which puts streamID first.
     */
    public static void callOnPublisherVideoSizeChangedMethod(Object listener, int width, int height,
                                                           ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoSizeChangedMethod == null) {
                OnPublishVideoSizeChangedMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
            }
            OnPublishVideoSizeChangedMethod.invoke(listener, width, height, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Reports an encoder switch with the old codec first and the new codec second, followed by the
     * channel.
     */
    public static void callOnPublisherVideoEncoderChangedMethod(Object listener, ZegoVideoCodecID fromCodec, ZegoVideoCodecID toCodec, ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoEncoderChangedMethod == null) {
                OnPublishVideoEncoderChangedMethod = IZegoEventHandler.class
                        .getDeclaredMethod("onPublisherVideoEncoderChanged", ZegoVideoCodecID.class, ZegoVideoCodecID.class, ZegoPublishChannel.class);
            }
            OnPublishVideoEncoderChangedMethod.invoke(listener, fromCodec, toCodec, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Relies on the static initializer's lookup alone. A null handle means the call is skipped
     * with no retry, unlike the lazily looked-up helpers above.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object listener,
                                                                    ByteBuffer[] data, int[] dataLength,
                                                                    ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode,
                                                                    ZegoPublishChannel channel) {
        try{
            if(CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(listener, data, dataLength, param, flipMode, channel);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Passes the remote frame planes and their lengths to the listener together with the stream ID
     * they belong to.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object listener, ByteBuffer[] datas, int[] dataLength,
                                                                      ZegoVideoFrameParam param, String streamID) {
        try{
            if(CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(listener, datas, dataLength, param, streamID);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Forwards one encoded frame. dataLen and referenceTimeMillisecond are boxed for invoke and
     * unboxed back to int and long.
     */
    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object listener, ByteBuffer buffers, int dataLen, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
        try {
            if(CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null) {
                return;
            }
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(listener, buffers, dataLen, param, referenceTimeMillisecond, streamID);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Hands an unprocessed captured frame to the process handler: a single buffer with an int
     * array of lengths, the frame parameters, a timestamp and the channel.
     */
    public static void onCapturedUnprocessedRawData(Object listener, ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        try{
            if(OnCapturedUnprocessedRawDataMethod == null) {
                return;
            }
            OnCapturedUnprocessedRawDataMethod.invoke(listener, data, dataLength, param, referenceTimeMillisecond, channel);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * The texture variant passes an OpenGL texture ID and its size instead of a buffer. All three
     * ints are boxed for invoke.
     */
    public static void onCapturedUnprocessedTextureData(Object listener, int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        try{
            if(OnCapturedUnprocessedTextureDataMethod == null) {
                return;
            }
            OnCapturedUnprocessedTextureDataMethod.invoke(listener, textureID, width, height, referenceTimeMillisecond, channel);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Asks the process handler for an input SurfaceTexture of the given size. It returns null when
     * the getter was never found, when the listener throws, or when the result is not a
     * SurfaceTexture.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(Object listener, int width, int height, ZegoPublishChannel channel) {
        try{
            if(GetCustomVideoProcessInputSurfaceTexture == null) {
                return null;
            }
            Object result = GetCustomVideoProcessInputSurfaceTexture.invoke(listener, width, height, channel);
            return (SurfaceTexture) result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Delivers the snapshot result. The Bitmap is passed as given and may be null when errorCode
     * reports a failure.
     */
    public static void callMediaPlayerSnapshotMethod(Object listener, int errorCode, Bitmap image) {
        try{
            if (CallMediaPlayerSnapshotMethod == null) {
                return;
            }
            CallMediaPlayerSnapshotMethod.invoke(listener, errorCode, image);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Returns whatever the factory's createMediaCrypto returns. It returns null when the handle is
     * missing or the factory throws, so callers must treat null as no crypto object.
     */
    public static Object callCustomMediaCryptoCreateMethod(Object listener, String streamID, boolean isEncrypt) {
        try{
            if (CustomMediaCryptoCreateMethod == null) {
                return null;
            }
            return CustomMediaCryptoCreateMethod.invoke(listener, streamID, isEncrypt);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
        return null;
    }

    /**
     * destroy must be an IZegoCustomMediaCrypto, normally the object earlier returned by
     * callCustomMediaCryptoCreateMethod. The cast below runs before invoke.
     */
    public static void callCustomMediaCryptoDestroyMethod(Object listener, Object destroy) {
        try{
            if (CustomMediaCryptoDestroyMethod == null) {
                return;
            }
            CustomMediaCryptoDestroyMethod.invoke(listener, (IZegoCustomMediaCrypto)destroy);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
    }

    /**
     * Asks the crypto object how large the output buffer must be for srcLen input bytes.
     */
    public static int callCustomMediaCryptoGetEncryptDstLenMethod(Object listener, int srcLen) {
        try{
            if (CustomMediaCryptoGetEncryptDstLenMethod == null) {
                // With no handle, the input length is returned unchanged. For example, srcLen 100
                // yields 100, meaning no room is added for encryption.
                return srcLen;
            }
            // invoke returns the int result boxed as an Integer, and the cast unboxes it.
            return (int) CustomMediaCryptoGetEncryptDstLenMethod.invoke(listener, srcLen);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
        // Reached only when the listener threw or access was denied. The fallback is the same as
        // when no handle exists.
        return srcLen;
    }

    /**
     * Returns the listener's int result from encrypting inBuffer into outBuffer. Both a missing
     * handle and a failed call yield 1.
     */
    public static int callCustomMediaCryptoOnAudioEncryptCallbackMethod(Object listener, ByteBuffer inBuffer,
                                                          ByteBuffer outBuffer) {
        try{
            if (CustomMediaCryptoOnAudioEncryptCallbackMethod == null) {
                return 1;
            }
            // The listener writes into outBuffer, and this helper passes back only the int the
            // listener returns.
            return (int) CustomMediaCryptoOnAudioEncryptCallbackMethod.invoke(listener, inBuffer, outBuffer);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
        return 1;
    }

    /**
     * Same contract as the audio variant, using the video encrypt handle and the same fallback of
     * 1.
     */
    public static int callCustomMediaCryptoOnVideoEncryptCallbackMethod(Object listener, ByteBuffer inBuffer,
                                                                        ByteBuffer outBuffer) {
        try{
            if (CustomMediaCryptoOnVideoEncryptCallbackMethod == null) {
                return 1;
            }
            return (int) CustomMediaCryptoOnVideoEncryptCallbackMethod.invoke(listener, inBuffer, outBuffer);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
        return 1;
    }

    /**
     * Decrypts inBuffer into outBuffer through the listener. It falls back to 1 when the handle is
     * missing or the call fails.
     */
    public static int callCustomMediaCryptoOnAudioDecryptCallbackMethod(Object listener, ByteBuffer inBuffer,
                                                                        ByteBuffer outBuffer) {
        try{
            if (CustomMediaCryptoOnAudioDecryptCallbackMethod == null) {
                return 1;
            }
            return (int) CustomMediaCryptoOnAudioDecryptCallbackMethod.invoke(listener, inBuffer, outBuffer);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
        return 1;
    }

    /**
     * Video counterpart of the audio decrypt helper, with the same fallback value of 1.
     */
    public static int callCustomMediaCryptoOnVideoDecryptCallbackMethod(Object listener, ByteBuffer inBuffer,
                                                                        ByteBuffer outBuffer) {
        try{
            if (CustomMediaCryptoOnVideoDecryptCallbackMethod == null) {
                return 1;
            }
            return (int) CustomMediaCryptoOnVideoDecryptCallbackMethod.invoke(listener, inBuffer, outBuffer);
        } catch (IllegalAccessException | InvocationTargetException ignored) {

        }
        // The shared fallback after a caught exception, so a failed call and a missing handle both
        // return 1.
        return 1;
    }
}
