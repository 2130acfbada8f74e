// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.networkprobe;

public class ZegoNetQualityInfo {
    /** Stream used by the test. */
    public String stream = "";
    /** ms */
    public int connectcost;
    /** ms */
    public int rtt;
    /** 0-255 */
    public int pktlostrate;
    /** kbps */
    public double speed;
    /** ms */
    public int netDelay;
    /** 0 excellent, 1 good, 2 medium, 3 bad, 4 dead, -1 unknown. */
    public int quality = -1;
}
