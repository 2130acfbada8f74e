// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.mediaplayer.data;

/** A stream (track) of the opened media. */
public class MediaStreamInfo {
    /** Constants.MediaStreamType.getValue of its type. */
    public int mediaStreamType;
}
