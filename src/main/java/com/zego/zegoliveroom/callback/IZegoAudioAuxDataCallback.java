/*
 * Callback delivering an aligned auxiliary audio frame with an expected data length.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoAudioFrame;

public interface IZegoAudioAuxDataCallback {

    /**
     * 辅助音频数据回调
     */
    public void onAlignedAudioAuxDataCallback(ZegoAudioFrame audioFrame, int expectDataLen);
}
