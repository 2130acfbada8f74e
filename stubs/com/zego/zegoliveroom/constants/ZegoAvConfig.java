// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.constants;

/**
 * Video settings of a publish channel, starting from one of six presets: 0 very low, 1 low,
 * 2 generic, 3 high, 4 very high, 5 super high. Sizes are portrait, bitrates in bps.
 */
public class ZegoAvConfig {

    public static final int[] VIDEO_BITRATES = {300 * 1000, 400 * 1000, 600 * 1000, 1200 * 1000, 1500 * 1000, 3000 * 1000};

    private static final int[][] VIDEO_RESOLUTIONS = {
            {180, 320}, {270, 480}, {360, 640}, {540, 960}, {720, 1280}, {1080, 1920}
    };

    private int videoCaptureResolutionWidth;
    private int videoCaptureResolutionHeight;
    private int videoEncodeResolutionWidth;
    private int videoEncodeResolutionHeight;
    private int videoFPS = 15;
    private int videoBitrate;

    public ZegoAvConfig(int level) {
        int preset = Math.max(0, Math.min(level, VIDEO_BITRATES.length - 1));
        setVideoCaptureResolution(VIDEO_RESOLUTIONS[preset][0], VIDEO_RESOLUTIONS[preset][1]);
        setVideoEncodeResolution(VIDEO_RESOLUTIONS[preset][0], VIDEO_RESOLUTIONS[preset][1]);
        videoBitrate = VIDEO_BITRATES[preset];
    }

    public void setVideoCaptureResolution(int width, int height) {
        videoCaptureResolutionWidth = width;
        videoCaptureResolutionHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        videoEncodeResolutionWidth = width;
        videoEncodeResolutionHeight = height;
    }

    public int getVideoCaptureResolutionWidth() {
        return videoCaptureResolutionWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return videoCaptureResolutionHeight;
    }

    public int getVideoEncodeResolutionWidth() {
        return videoEncodeResolutionWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return videoEncodeResolutionHeight;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }
}
