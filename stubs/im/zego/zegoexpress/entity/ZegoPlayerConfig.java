// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public ZegoCDNConfig cdnConfig;
}
