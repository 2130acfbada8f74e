/*
 * Drives Android screen capture and app-audio capture for native code through one static instance.
 * A start call stores the settings and opens a helper activity that asks the user for
 * screen-capture consent. On approval it binds a foreground service, and once that connects it
 * obtains a MediaProjection and builds the video and audio capturers from the stored settings.
 * Results and failures go to native code as numeric codes, tagged with the handle set through
 * setThis. Stopping unbinds the service, stops both capturers and stops the projection, and
 * destroying also releases the native audio source.
 */
package im.zego.internal.screencapture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ZegoScreenCaptureManager {
    /**
     * The one eagerly created instance; every static entry point and the nested activity read and
     * write its fields.
     */
    private static final ZegoScreenCaptureManager instance = new ZegoScreenCaptureManager();
    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    private ZegoScreenCapture screenCapture;
    private ZegoAudioCapture audioCapture;
    private ServiceConnection connection;
    private Context context;
    private Intent mediaProjectionIntent;
    private int mediaProjectionResultCode;
    private boolean captureVideo;
    private boolean captureAudio;
    private int applicationVolume;
    private int channels;
    private int sampleRate;
    /**
     * Volatile so a rectangle replaced by an update call is seen by other threads without locking.
     */
    private volatile Rect cropRect;
    private int captureOrientation;
    /**
     * Static, so the helper activity and the callbacks can pass the same native handle; every
     * native report sends it.
     */
    private static long mThis;

    /**
     * Set to 1 by setAudioCaptureFactory, to 2 or 0 by enableScreenCaptureAudioMixing, and back to
     * 0 on destroy; passed to attachAudioSource.
     */
    private int audioSourceUsage = 0;
    /**
     * -1 means the native audio source has not been initialized yet;
     * attachAudioSourceToPublishChannel switches it to 0 on first use.
     */
    private int audioSourceIndex = -1;

    public static native void OnScreenCaptureExceptionOccurredNative(long that, int errorCode);

    public static native boolean MockAudioRecordInitFailedNative(long that);

    public static native void initAudioCapture(int channelIndex);

    public static native void attachAudioSource(int audioSourceIndex, int channelIndex, int audioSourceUsage);

    public static native void uninitAudioSource(int audioSourceIndex);

    /**
     * Refuses a second start while a projection is held and reports code 6. config.cropRect must
     * be non-null, because the log line reads its edges.
     */
    public static void startScreenCapture(Context context, ZegoScreenCaptureInnerConfig config) {
        if (instance.mediaProjection != null) {
            OnScreenCaptureExceptionOccurredNative(mThis, 6);
            return;
        }
        // Keeps the application context rather than the caller's, so the singleton does not keep
        // an activity alive.
        instance.context = context.getApplicationContext();
        instance.captureVideo = config.captureVideo;
        instance.captureAudio = config.captureAudio;
        instance.applicationVolume = config.applicationVolume;
        instance.sampleRate = config.sampleRate;
        instance.channels = config.channel;
        instance.cropRect = config.cropRect;
        instance.captureOrientation = config.captureOrientation;
        Log.i("ScreenCapture", String.format("captureVideo:%b, captureAudio:%b, applicationVolume:%d, sampleRate:%d, channel:%d, left:%d, top:%d, right:%d, bottom:%d, captureOrientation:%d",
                config.captureVideo, config.captureAudio, config.applicationVolume, config.sampleRate, config.channel, config.cropRect.left, config.cropRect.top, config.cropRect.right, config.cropRect.bottom, config.captureOrientation));
        // This only launches the consent flow; the capturers are built later, in
        // setMediaProjection.
        instance.startCapture();
    }

    /**
     * Overwrites all stored settings before applying them, so a later setMediaProjection also uses
     * the new values.
     */
    public static void updateScreenCaptureConfig(ZegoScreenCaptureInnerConfig config) {
        instance.captureVideo = config.captureVideo;
        instance.captureAudio = config.captureAudio;
        instance.applicationVolume = config.applicationVolume;
        instance.sampleRate = config.sampleRate;
        instance.channels = config.channel;
        instance.cropRect = config.cropRect;
        instance.captureOrientation = config.captureOrientation;

        instance.updateMediaConfig();
    }

    public static void stopScreenCapture() {
        instance.stopCapture();
        // Clearing the flags after teardown means a later update or projection starts with both
        // audio and video off until a new config sets them.
        instance.captureAudio = false;
        instance.captureVideo = false;
    }

    /**
     * stopCapture runs first, so the capturers and the projection are released before the native
     * audio source is unregistered.
     */
    public static void destroyScreenCapture() {
        instance.stopCapture();
        ZegoScreenCapture.destroyCapture();
        // 反注册设备
        if (instance.audioSourceIndex != -1) {
            uninitAudioSource(instance.audioSourceIndex);
        }
        instance.audioSourceIndex = -1;
        instance.audioSourceUsage = 0;
    }

    /**
     * Reports code 9 and stops if there is no context or the system gives no projection manager.
     * The manager is cached and reused by the helper activity.
     */
    private void startCapture() {
        if (null == context) {
            Log.e("ScreenCapture", "context is null");
            OnScreenCaptureExceptionOccurredNative(mThis, 9);
            return;
        }
        if (null == projectionManager) {
            projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        if (null == projectionManager) {
            Log.e("ScreenCapture", "projectionManager is null");
            OnScreenCaptureExceptionOccurredNative(mThis, 9);
            return;
        }
        Intent intent = new Intent(context, ZegoScreenCaptureAssistantActivity.class);
        // NEW_TASK is required because the context here is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The consent result is saved before binding because onServiceConnected reads it through
     * getMediaProjection. An earlier connection is unbound first, and errors are ignored when it
     * is already gone.
     */
    private void bindForegroundService(int resultCode, Intent intent) {
        saveMediaProjectionIntent(resultCode, intent);
        if (null != connection) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                //noop
            }
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ZegoScreenCaptureService.ZegoScreenCaptureLocalBinder binder = (ZegoScreenCaptureService.ZegoScreenCaptureLocalBinder) service;
                ZegoScreenCaptureService screenCaptureService = binder.getService();
                // If the service hit a security exception, code 4 is reported and no projection is
                // requested.
                if (screenCaptureService.occurSecurityException()) {
                    OnScreenCaptureExceptionOccurredNative(mThis, 4);
                } else {
                    instance.getMediaProjection();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Losing the service stops the projection and reports code 7. The capturer objects
                // stay in place until stopCapture.
                if (null != mediaProjection) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
                OnScreenCaptureExceptionOccurredNative(mThis, 7);
            }
        };

        Intent target = new Intent(context, ZegoScreenCaptureService.class);
        context.bindService(target, connection, Context.BIND_AUTO_CREATE);
    }

    private void saveMediaProjectionIntent(int resultCode, Intent data) {
        mediaProjectionIntent = data;
        mediaProjectionResultCode = resultCode;
    }

    private void getMediaProjection() {
        // Reports code 4 when the saved result and intent yield no projection.
        MediaProjection mediaProjection = projectionManager.getMediaProjection(mediaProjectionResultCode, mediaProjectionIntent);
        if (null == mediaProjection) {
            OnScreenCaptureExceptionOccurredNative(mThis, 4);
            return;
        }
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // stopCapture clears connection before it stops the projection. So a stop started
                // by this class skips the report, and only a stop coming from outside reports code
                // 10 and tears down.
                if (connection != null) {
                    OnScreenCaptureExceptionOccurredNative(mThis, 10);
                    instance.stopCapture();
                }
            }
        }, null);
        setMediaProjection(mediaProjection);
    }

    /**
     * Synchronized because it can run from the public calls and from the projection's onStop
     * callback. Order: unbind, stop video, stop audio, stop projection.
     */
    private synchronized void stopCapture() {
        if (null != connection) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                //noop
            }
            connection = null;
        }
        if (null != screenCapture) {
            screenCapture.stopCapture();
            screenCapture = null;
        }
        if (null != audioCapture) {
            audioCapture.stopCapture();
            audioCapture = null;
        }
        if (null != mediaProjection) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Each capturer is built only once. The current settings are then pushed to both, so changes
     * made while consent was pending still apply.
     */
    private void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        if (null == screenCapture) {
            screenCapture = new ZegoScreenCapture(context, mediaProjection);
            screenCapture.setThis(mThis);
        }
        if (null == audioCapture) {
            audioCapture = new ZegoAudioCapture(context, channels, sampleRate, mediaProjection, applicationVolume, audioSourceIndex);
            audioCapture.setThis(mThis);
        }
        audioCapture.updateAudioConfig(captureAudio, sampleRate, channels, applicationVolume, audioSourceIndex);
        screenCapture.updateVideoConfig(captureVideo, cropRect, captureOrientation);
    }

    private void updateMediaConfig() {
        // Reports code 5 when neither capturer exists, for example before consent has completed.
        if (null == audioCapture && null == screenCapture) {
            OnScreenCaptureExceptionOccurredNative(mThis, 5);
            return;
        }
        if (screenCapture != null) {
            // On API 34 and later, if video is wanted but the screen capturer is not running, the
            // whole flow restarts and asks for consent again. Returning here skips the audio
            // update, which setMediaProjection applies once the new projection arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && !screenCapture.IsCapturing() && captureVideo) {
                stopCapture();
                startCapture();
                return;
            } else {
                screenCapture.updateVideoConfig(captureVideo, cropRect, captureOrientation);
            }
        }
        if (audioCapture != null)
            audioCapture.updateAudioConfig(captureAudio, sampleRate, channels, applicationVolume, audioSourceIndex);
    }

    /**
     * A null context is ignored. Unlike startScreenCapture, this stores the context as given, and
     * it reapplies video settings if a capturer already exists.
     */
    public static void setVideoCaptureFactory(Context context, int channelIndex) {
        if (context == null) {
            return;
        }
        instance.context = context;
        ZegoScreenCapture.setVideoCaptureFactory(context, channelIndex);
        if (instance.screenCapture != null) {
            instance.screenCapture.updateVideoConfig(instance.captureVideo, instance.cropRect, instance.captureOrientation);
        }
    }

    public static void setAudioCaptureFactory(Context context, int channelIndex) {
        if (context == null) {
            return;
        }

        // 设置音频源使用外部音频
        instance.audioSourceUsage = 1;
        instance.context = context;
        attachAudioSourceToPublishChannel(channelIndex);
    }

    /**
     * Mixing always attaches to publish channel 0.
     */
    public static void enableScreenCaptureAudioMixing(boolean enable) {
        if (enable) {
            instance.audioSourceUsage = 2;
        } else {
            instance.audioSourceUsage = 0;
        }
        attachAudioSourceToPublishChannel(0);
    }

    private static void attachAudioSourceToPublishChannel(int index) {
        // 首次需要初始化
        if (instance.audioSourceIndex == -1) {
            instance.audioSourceIndex = 0;
            initAudioCapture(0);
        }
        attachAudioSource(instance.audioSourceIndex, index,
                instance.audioSourceUsage);
        // Gives an existing audio capturer the source index, which may have just changed from -1.
        if (instance.audioCapture != null) {
            instance.audioCapture.updateAudioConfig(instance.captureAudio,
                    instance.sampleRate, instance.channels,
                    instance.applicationVolume,
                    instance.audioSourceIndex);
        }
    }

    /**
     * An instance method that sets the static handle used by all instances and nested callbacks.
     */
    public void setThis(long that) {
        mThis = that;
    }

    /**
     * A helper activity whose only job is to show the system consent prompt and pass the result
     * back to the manager.
     */
    public static class ZegoScreenCaptureAssistantActivity extends Activity {
        private final int REQUEST_CODE = 1001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 获取 ZegoScreenCaptureManager 实例

            ZegoScreenCaptureManager zegoScreenCaptureManager = instance;

            // The manager is null when this activity runs before startCapture has obtained it;
            // code 9 is reported and the activity closes.
            if (zegoScreenCaptureManager.projectionManager == null) {
                Log.e("ScreenCapture", "ZegoScreenCaptureAssistantActivity projectionManager is null");
                OnScreenCaptureExceptionOccurredNative(mThis, 9);
                finish();
            } else {
                // 使用获取到的 projectionManager 进行后续操作
                Intent intent = zegoScreenCaptureManager.projectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an approved result for this request code binds the service, then reports code
            // 0. A refusal or any other result reports code 4. The activity finishes in both
            // cases.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                instance.bindForegroundService(resultCode, data);
                OnScreenCaptureExceptionOccurredNative(mThis, 0);
            } else {
                OnScreenCaptureExceptionOccurredNative(mThis, 4);
            }
            finish();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Forwards the new intent to the analytics helper's tracking hook.
            PushAutoTrackHelper.onNewIntent(this, intent);
        }
    }
}
