// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.videorender;

/**
 * External rendering settings. The stand-in captures and decodes no video, so no frame ever
 * reaches the callback; the settings are kept for the engine.
 */
public final class ZegoExternalVideoRender {

    private static VideoRenderType renderType = VideoRenderType.VIDEO_RENDER_TYPE_NONE;
    private static IZegoVideoRenderCallback callback;
    private static final boolean[] previewEnabled = new boolean[2];

    private ZegoExternalVideoRender() {
    }

    public static synchronized void setVideoRenderType(VideoRenderType type) {
        renderType = type;
    }

    public static synchronized void setVideoRenderCallback(IZegoVideoRenderCallback renderCallback) {
        callback = renderCallback;
    }

    /** Whether the preview of a publish channel (0 or 1) is handed out too. */
    public static synchronized boolean enableVideoPreview(boolean enable, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= previewEnabled.length) return false;
        previewEnabled[channelIndex] = enable;
        return true;
    }
}
