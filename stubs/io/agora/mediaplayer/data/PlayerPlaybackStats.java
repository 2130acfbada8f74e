// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.mediaplayer.data;

/** Carried by an observer event the stand-in never raises (it has no sources, cache or playback statistics). */
public class PlayerPlaybackStats {
}
