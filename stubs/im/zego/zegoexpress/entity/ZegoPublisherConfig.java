// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    /** 1: stamp the stream with the synchronised network time, used to align several streams. */
    public int forceSynchronousNetworkTime;
}
