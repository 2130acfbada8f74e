// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.entity;

/**
 * Statistics of the published stream, beyond the frame rates of the engine's own statistics;
 * rates in kbps, rtt in ms, loss 0-255.
 */
public class ZegoPublishStreamQuality extends com.zego.zegoavkit2.entities.ZegoPublishStreamQuality {
    public double vkbps;
    public double acapFps;
    public double anetFps;
    public double akbps;
    public int rtt;
    public int pktLostRate;
    /** 0 excellent, 1 good, 2 medium, 3 bad. */
    public int quality;
    public boolean isHardwareVenc;
    public int videoCodecId;
    public int width;
    public int height;
    public double totalBytes;
    public double audioBytes;
    public double videoBytes;
    public double cpuAppUsage;
    public double cpuTotalUsage;
    public double memoryAppUsage;
    public double memoryTotalUsage;
    public double memoryAppUsed;
}
