// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.videorender;

public enum VideoRenderType {
    /** The SDK renders to the views itself. */
    VIDEO_RENDER_TYPE_NONE,
    /** The SDK renders and also hands out every frame as RGB. */
    VIDEO_RENDER_TYPE_EXTERNAL_INTERNAL_RGB
}
