// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.entities;

import java.nio.ByteBuffer;

/** A video frame of one or more planes. */
public class VideoFrame {
    public ByteBuffer[] byteBuffers;
    public int width;
    public int height;
}
