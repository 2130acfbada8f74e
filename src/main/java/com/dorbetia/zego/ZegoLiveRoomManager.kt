/*
 * Wraps the ZegoLiveRoom instance held by ZegoIniter so the app tracks one logged-in room and can
 * start or stop playing streams over CDN or RTC. loginRoom checks that the SDK was initialised,
 * logs out of a different room still recorded, then records the new room ID and hash only when the
 * SDK's asynchronous callback reports errorCode 0. logoutRoom acts only when the caller's IDs
 * match that recorded state, and otherwise returns null without calling the SDK.
 */
package com.dorbetia.zego

import android.view.TextureView
import android.view.View
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.toJson
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback

object ZegoLiveRoomManager {
    private const val TAG = "ZegoLiveRoomManager"
    /**
     * Read from ZegoIniter on every access instead of being cached here.
     */
    private val zegoLiveRoom: ZegoLiveRoom
        get() = ZegoIniter.zegoLiveRoom

    /**
     * Empty means no room is recorded as joined; set only by a successful login callback and
     * cleared by logoutRoom.
     */
    var loginRoomID : String = ""
       private set
    var _roomHash : String = ""
        private set

    /**
     * logoutResult stays null when no previous room was logged out, either because none differed
     * or because logoutRoom skipped it.
     */
    data class LoginRoomResult(val result: Boolean, val logoutResult: Boolean? = null, val isInitSDK: Boolean)
    // 登录房间
    fun loginRoom(
        roomID: String,
        roomHash: String,
        userID: String,
        userName: String,
        role: Int,
        callback: IZegoLoginCompletionCallback? = null
    ): LoginRoomResult {
        if (!ZegoIniter.isInitSDKSuccess()) {
            LogManager.d(TAG) { "登录失败! 请先InitSdk" }
            return LoginRoomResult(false, isInitSDK = false)
        }
        log("loginRoom, roomID=$roomID, loginRoomID=$loginRoomID")
        var r: Boolean? = null
        /**
         * Example: recorded "A", requested "B" logs out of A first; requested "A" again skips
         * logout and sends the login anyway.
         */
        if(loginRoomID.isNotEmpty() && loginRoomID != roomID) {
            // 如果登录了房间， 而且登录的房间和需要登录的房间不一样
            r = logoutRoom(loginRoomID, null, "loginRoom")
        } else {
            log("相同房间${roomID}, 不需要logoutRoom")
        }

        ZegoLiveRoom.setUser(userID, userName)
        /**
         * The returned Boolean only reports whether the request was issued; loginRoomID and
         * _roomHash change later, inside this callback, and only on errorCode 0.
         */
        val loginRoomResult = zegoLiveRoom.loginRoom(roomID, role) { errorCode, streamInfos ->
            LogManager.d(TAG) { "loginRoom结果: roomID=${roomID}, roomHash=${roomHash}, errorCode=$errorCode, streamInfos=${streamInfos?.toJson()}" }
            if (errorCode == 0) {
                loginRoomID = roomID
                _roomHash = roomHash
            }
            callback?.onLoginCompletion(errorCode, streamInfos)
        }

        return LoginRoomResult(loginRoomResult, r, isInitSDK = true)
    }

    // 登出房间
    fun logoutRoom(roomID: String, roomHash: String?, tag: String): Boolean? {
        // A null roomHash compares the room ID alone, which is how loginRoom ends the previous
        // room.
        val allEquals = if (roomHash == null) {
            loginRoomID == roomID
        } else {
            loginRoomID == roomID && _roomHash == roomHash
        }
        val logHashEquals =  if (roomHash == null) {
            "{loginRoomID($loginRoomID) == roomID($roomID)} = ${loginRoomID == roomID}"
        } else {
            "{loginRoomID($loginRoomID) == roomID($roomID)} = ${loginRoomID == roomID}, {_roomHash($_roomHash) == roomHash($roomHash)} = ${_roomHash == roomHash}"
        }
        return if (allEquals) {
            log("logoutRoom, [${tag}] 执行, roomID=$roomID, roomHash=$roomHash. $logHashEquals")
            val result = zegoLiveRoom.logoutRoom()
            // The recorded room is cleared whatever the SDK call returned.
            loginRoomID = ""
            _roomHash = ""
            result
        } else {
            log("logoutRoom, [${tag}] 没执行, roomID=$roomID, roomHash=$roomHash. $logHashEquals")
            null
        }
    }

    fun startPlayingStreamByCdn(streamID: String, view: TextureView, flvUrl: String): Boolean {
        log("startPlayingStreamByCdn, streamID=${streamID}, flvUrl=$flvUrl")
        val info = ZegoStreamExtraPlayInfo()
        // Only flvUrls carries the CDN address; params is left empty.
        info.params = ""
        info.flvUrls = arrayOf(flvUrl)
        return zegoLiveRoom.startPlayingStream(streamID, view, info)
    }

    fun stopPlayingStreamByCdn(streamID: String): Boolean {
        log("stopPlayingStreamByCdn, streamID=${streamID}")
        return zegoLiveRoom.stopPlayingStream(streamID)
    }

    fun startPlayingStreamByRtc(streamID: String, view: View?): Boolean {
        log("startPlayingStream, streamID=${streamID}")
        return zegoLiveRoom.startPlayingStream(streamID, view)
    }

    /**
     * Makes the same SDK call as stopPlayingStreamByCdn and differs only in its log text.
     */
    fun stopPlayingStream(streamID: String): Boolean {
        log("stopPlayingStream, streamID=${streamID}")
        return zegoLiveRoom.stopPlayingStream(streamID)
    }

    private fun log(msg: String) {
    }
}
