// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
    public ZegoUser user;
}
