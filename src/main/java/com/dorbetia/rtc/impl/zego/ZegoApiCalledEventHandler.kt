/*
 * Receives the engine's result for each API call and logs only failed calls, those with a non-zero
 * error code, along with the function name and info.
 */
package com.dorbetia.rtc.impl.zego

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler

class ZegoApiCalledEventHandler(

): IZegoApiCalledEventHandler() {
    override fun onApiCalledResult(errorCode: Int, funcName: String, info: String) {
        if (errorCode != 0){
            ZegoRtcImpl.logE { "onApiCalledResult, funcName=$funcName, errorCode=$errorCode, info=$info" }
        }
    }
}
