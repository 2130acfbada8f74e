// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.entity;

/** Statistics of a played stream; rates in kbps, frame rates in fps, times in ms, loss 0-255. */
public class ZegoPlayStreamQuality {
    public double vkbps;
    public double vrndFps;
    public int rtt;
    public int pktLostRate;
    public int peerToPeerDelay;
    public int peerToPeerPktLostRate;
    /** 0 excellent, 1 good, 2 medium, 3 bad. */
    public int quality;
    public boolean isHardwareVdec;
    public double cpuAppUsage;
    public double cpuTotalUsage;
    public double memoryAppUsage;
    public double memoryTotalUsage;
    public double memoryAppUsed;
}
