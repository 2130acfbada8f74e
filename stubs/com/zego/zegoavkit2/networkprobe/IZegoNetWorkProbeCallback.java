// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.networkprobe;

public interface IZegoNetWorkProbeCallback {

    /** errCode 0: connected to the test server. */
    void onConnectResult(int errCode, ZegoNetConnectInfo info, int type);

    void onUpdateSpeed(ZegoNetQualityInfo quality, int type);

    void onTestStop(int errCode, int type);
}
