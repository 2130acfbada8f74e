/*
 * Installs a custom video render handler that wraps the given capture-frame callback. A null
 * callback clears the handler instead.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback

class SetCaptureVideoFrameCallbackTask(
    private val callback: IRtcCaptureVideoFrameCallback?,
    private val impl: ZegoRtcImpl
) {
    fun invoke(){
        if (callback == null){
            impl.engine.setCustomVideoRenderHandler(null)
        } else {
            impl.engine.setCustomVideoRenderHandler(ZegoVideoRenderHandler(callback))
        }
    }
}
