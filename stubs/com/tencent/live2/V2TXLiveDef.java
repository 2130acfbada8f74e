// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.live2;

public class V2TXLiveDef {

    public enum V2TXLiveFillMode {
        /** Fills the view, cropping what does not fit. */
        V2TXLiveFillModeFill,
        /** Fits the whole picture in the view. */
        V2TXLiveFillModeFit
    }

    public static class V2TXLivePlayerStatistics {
        public double fps;
        /** kbps */
        public double videoBitrate;
    }
}
