// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {

    void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo);
}
