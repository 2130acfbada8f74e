// Stand-in for Tencent TRTC / LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.live2, com.tencent.rtmp), which no registry serves; only what the tree uses.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a video is rendered into: the engine adds its render view as a child. */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    /** Removes the render view, so the video no longer shows here. */
    public void removeVideoView() {
        removeAllViews();
    }
}
