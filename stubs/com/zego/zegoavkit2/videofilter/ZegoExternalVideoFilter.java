// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.videofilter;

/** The video pre-processing factory of each publish channel (0 main, 1 auxiliary). */
public final class ZegoExternalVideoFilter {

    private static final ZegoVideoFilterFactory[] factories = new ZegoVideoFilterFactory[2];

    private ZegoExternalVideoFilter() {
    }

    /** Set before capture starts on the channel; null removes it. */
    public static synchronized boolean setVideoFilterFactory(ZegoVideoFilterFactory factory, int channelIndex) {
        if (channelIndex < 0 || channelIndex >= factories.length) return false;
        factories[channelIndex] = factory;
        return true;
    }

    /** The factory the engine starts and stops with capture on the channel. */
    public static synchronized ZegoVideoFilterFactory getVideoFilterFactory(int channelIndex) {
        if (channelIndex < 0 || channelIndex >= factories.length) return null;
        return factories[channelIndex];
    }
}
