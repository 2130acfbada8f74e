// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormatSeries;

public class ZegoCustomVideoRenderConfig {
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
    public ZegoVideoFrameFormatSeries frameFormatSeries = ZegoVideoFrameFormatSeries.RGB;
    /** Whether the engine keeps rendering to the canvas besides handing out the frames. */
    public boolean enableEngineRender;
}
