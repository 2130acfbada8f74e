// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp),
// which no registry serves and whose real engine is native code. The cloud keeps the room it is
// in, its listener, capture volume, volumes of remote users, the mute image and the video
// listeners, and calls the listener back on the main thread as the SDK does. It stands for the
// media server and devices too: no other user is in a room and no frame is captured or received.
// Only what the tree calls, and how a cloud is had and enters a room, is here.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    /** enterRoom without a room or a user. */
    private static final int ERR_ENTER_ROOM_PARAMS = -1;

    private static TRTCCloud sharedInstance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManagerImpl();

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private int scene;
    private int audioCaptureVolume = 100;
    private final Map<String, Integer> remoteAudioVolumes = new HashMap<>();
    private Bitmap muteImage;
    private int muteImageFps;
    private TRTCCloudListener.TRTCVideoFrameListener videoProcessListener;
    private int processPixelFormat;
    private int processBufferType;
    private TRTCCloudListener.TRTCVideoRenderListener localRenderListener;
    private int renderPixelFormat;
    private int renderBufferType;

    private TRTCCloud(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) sharedInstance = new TRTCCloud(context);
        return sharedInstance;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** The result comes to onEnterRoom: the ms it took, or a negative error (no room or user). */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid;
        synchronized (this) {
            valid = params != null && params.userId != null && !params.userId.isEmpty()
                    && (params.roomId != 0 || (params.strRoomId != null && !params.strRoomId.isEmpty()));
            if (valid) {
                this.params = params;
                this.scene = scene;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) l.onEnterRoom(valid ? Math.max(1, SystemClock.elapsedRealtime() - start) : ERR_ENTER_ROOM_PARAMS);
            }
        });
    }

    public void exitRoom() {
        final boolean inRoom;
        synchronized (this) {
            inRoom = params != null;
            params = null;
            remoteAudioVolumes.clear();
        }
        if (!inRoom) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) l.onExitRoom(0);
            }
        });
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /** 0-100 (up to 150 amplifies). */
    public synchronized void setAudioCaptureVolume(int volume) {
        audioCaptureVolume = volume;
    }

    public synchronized void setRemoteAudioVolume(String userId, int volume) {
        remoteAudioVolumes.put(userId, volume);
    }

    /** The image sent while the camera is off, fps frames a second; null sends nothing. */
    public synchronized void setVideoMuteImage(Bitmap image, int fps) {
        muteImage = image;
        muteImageFps = fps;
    }

    /** Pre-processing of the local video; null removes it. Returns 0. */
    public synchronized int setLocalVideoProcessListener(int pixelFormat, int bufferType,
                                                         TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoProcessListener = listener;
        processPixelFormat = pixelFormat;
        processBufferType = bufferType;
        return 0;
    }

    /** Custom rendering of the local video; null removes it. Returns 0. */
    public synchronized int setLocalVideoRenderListener(int pixelFormat, int bufferType,
                                                        TRTCCloudListener.TRTCVideoRenderListener listener) {
        localRenderListener = listener;
        renderPixelFormat = pixelFormat;
        renderBufferType = bufferType;
        return 0;
    }
}
