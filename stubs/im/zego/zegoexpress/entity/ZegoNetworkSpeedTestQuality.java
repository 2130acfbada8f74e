// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoNetworkSpeedTestQuality {
    public ZegoStreamQualityLevel quality = ZegoStreamQualityLevel.UNKNOWN;
}
