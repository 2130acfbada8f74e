// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

public interface IZegoLivePublisherExCallback {

    /** The relay state of every CDN target of the published stream. */
    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] stateInfo, String streamID);
}
