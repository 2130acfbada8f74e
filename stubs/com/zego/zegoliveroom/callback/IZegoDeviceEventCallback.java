// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

public interface IZegoDeviceEventCallback {

    void onDeviceError(String deviceName, int errorCode);
}
