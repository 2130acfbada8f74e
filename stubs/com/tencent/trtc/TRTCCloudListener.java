// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/** Room events, each a no-op by default: a listener overrides those it wants. Called on the main thread. */
public abstract class TRTCCloudListener {

    /** Pre-processing of the local video on the GL thread of the engine. */
    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        /** Draws srcFrame into dstFrame; returns 0. */
        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

        void onGLContextDestory();
    }

    /** Receives the frames of a video for custom rendering. */
    public interface TRTCVideoRenderListener {
        void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
    }

    /** result: ms taken to enter when positive, an error code when negative. */
    public void onEnterRoom(long result) {}

    /** reason 0: exitRoom was called. */
    public void onExitRoom(int reason) {}

    public void onConnectionLost() {}

    public void onConnectionRecovery() {}

    public void onStartPublishing(int err, String errMsg) {}

    public void onStopPublishing(int err, String errMsg) {}

    public void onStartPublishCDNStream(int err, String errMsg) {}

    public void onStopPublishCDNStream(int err, String errMsg) {}

    public void onStartPublishMediaStream(String taskId, int code, String message, Bundle extraInfo) {}

    public void onUpdatePublishMediaStream(String taskId, int code, String message, Bundle extraInfo) {}

    public void onStopPublishMediaStream(String taskId, int code, String message, Bundle extraInfo) {}

    public void onSendFirstLocalVideoFrame(int streamType) {}

    public void onSendFirstLocalAudioFrame() {}

    public void onUserVideoAvailable(String userId, boolean available) {}

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}

    public void onFirstAudioFrame(String userId) {}

    public void onRemoteVideoStatusUpdated(String userId, int streamType, int status, int reason, Bundle extraInfo) {}

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}

    public void onRecvSEIMsg(String userId, byte[] data) {}

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    public void onStatistics(TRTCStatistics statistics) {}

    public void onSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult result) {}
}
