// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2;

/** How to play a stream from a CDN instead of the server: its FLV addresses and extra parameters. */
public class ZegoStreamExtraPlayInfo {
    public String params = "";
    public String[] flvUrls;
}
