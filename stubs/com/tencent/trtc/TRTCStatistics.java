// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.trtc;

import java.util.ArrayList;

/** Statistics of a room: round trip time and the streams sent and received. */
public class TRTCStatistics {

    public static class TRTCLocalStatistics {
        /** TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_* */
        public int streamType;
        public double frameRate;
    }

    public static class TRTCRemoteStatistics {
        public int streamType;
        public double frameRate;
    }

    /** ms */
    public int rtt;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();
}
