// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {

    /** A connection event of publishing or playing; info holds "StreamID". */
    void onLiveEvent(int event, HashMap<String, String> info);

    void onStreamEvent(int event, String streamID, HashMap<String, String> extraInfo);
}
