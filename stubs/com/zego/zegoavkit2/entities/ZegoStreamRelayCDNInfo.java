// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.entities;

/** The relay of a published stream to one CDN address. */
public class ZegoStreamRelayCDNInfo {
    public String rtmpURL = "";
    /** 0 stopped, 1 relaying, 2 retrying. */
    public int state;
    /** Why the state changed, 0 when asked for. */
    public int detail;
    /** When the state changed, in seconds. */
    public long stateTime;
}
