/*
 * Logs into a room using the config's token and a user built from the uid, then reports the result
 * asynchronously. The SDK callback calls the implementation's success hook first, then emits a
 * Boolean login result in the room coroutine scope.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.config.RtcLoginRoomConfig

import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 加入房间
 */
class LoginRoomTask(
    private val config: RtcLoginRoomConfig,
    private val impl: ZegoRtcImpl
) {
    operator fun invoke(){
        val roomConfig = ZegoRoomConfig()
        roomConfig.token = config.token
        // The numeric uid and roomId are passed to the SDK as strings.
        val user = ZegoUser(config.uid.toString())
        impl.engine.loginRoom(config.roomId.toString(), user, roomConfig) { errorCode: Int, extendedData: JSONObject? ->
            ZegoRtcImpl.log { "loginRoom result, errorCode=$errorCode, extendedData=${extendedData.toString()}" }
            if (errorCode == 0){
                impl.onLoginRoomSuccess()
            }
            // The callback is not a suspend context, so a coroutine is launched to emit. Failed
            // logins emit false and skip the success hook.
            impl.roomScope.launch {
                impl._loginResultEvent.emit(errorCode == 0)
            }
        }
    }
}
