// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2.video;

/** An image published instead of the camera. */
public class ImageTrackOptions {
    public String imageUrl;
    public int fps;
    public VideoEncoderConfiguration.MIRROR_MODE_TYPE mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;

    public ImageTrackOptions(String imageUrl, int fps) {
        this.imageUrl = imageUrl;
        this.fps = fps;
    }

    public ImageTrackOptions(String imageUrl, int fps, VideoEncoderConfiguration.MIRROR_MODE_TYPE mirrorMode) {
        this(imageUrl, fps);
        this.mirrorMode = mirrorMode;
    }
}
