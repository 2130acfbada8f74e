// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {

    /** errorCode 0: logged in; streamList: the streams already in the room. */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
