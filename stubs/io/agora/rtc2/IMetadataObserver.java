// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

import io.agora.rtc2.video.AgoraMetadata;

/** Sends and receives metadata (SEI) with the video of a channel. */
public interface IMetadataObserver {

    int getMaxMetadataSize();

    /** The metadata to send with the next video frame, or null. */
    byte[] onReadyToSendMetadata(long timeStampMs, int sourceType);

    void onMetadataReceived(AgoraMetadata metadata);
}
