// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.videofilter;

/**
 * Supplies the video pre-processing of a publish channel: the engine calls onStart when capture
 * starts on a channel the factory is set for and onStop when capture there ends.
 */
public abstract class ZegoVideoFilterFactory {

    public abstract void onStart(int channelIndex);

    public abstract void onStop(int channelIndex);
}
