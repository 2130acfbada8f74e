// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.videorender;

import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoPixelFormat;

public interface IZegoVideoRenderCallback {

    void onVideoRenderCallback(VideoFrame frame, VideoPixelFormat pixelFormat, String streamID);

    void setFlipMode(String streamID, int flipMode);

    void setRotation(String streamID, int rotation);
}
