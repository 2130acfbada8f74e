// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

/** Receives the lines the SDK writes to its log. */
public interface IZegoLogHookCallback {

    void onLogWrite(String message);
}
