// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.entity;

import java.nio.ByteBuffer;

/** PCM audio, the format of ZegoAudioAuxDataConfig. */
public class ZegoAudioFrame {
    public int sampleRate;
    public int audioChannels;
    public ByteBuffer buffer;
}
