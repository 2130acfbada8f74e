// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Custom video pre-processing (see ZegoExpressEngine.enableCustomVideoProcessing): the engine calls
 * onStart when capture starts on a channel with processing enabled and onStop when it ends.
 */
public abstract class IZegoCustomVideoProcessHandler {

    public void onStart(ZegoPublishChannel channel) {}

    public void onStop(ZegoPublishChannel channel) {}
}
