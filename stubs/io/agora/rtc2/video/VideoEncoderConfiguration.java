// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO,
        MIRROR_MODE_ENABLED,
        MIRROR_MODE_DISABLED
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions = new VideoDimensions(640, 360);
    public int frameRate = 15;
    /** kbps; 0 lets the engine choose. */
    public int bitrate;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
}
