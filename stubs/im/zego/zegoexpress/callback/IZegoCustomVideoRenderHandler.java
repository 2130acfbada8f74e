// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

/** Receives the frames of custom video rendering (see ZegoExpressEngine.enableCustomVideoRender). */
public abstract class IZegoCustomVideoRenderHandler {

    public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
                                            ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {}
}
