/*
 * Broadcasts room events to many listeners. It implements IZegoRoomCallback and keeps listeners in
 * an insertion-ordered set. Each override passes its arguments unchanged to every registered
 * listener in turn, nullable values included. Adding and removing are plain set operations, so
 * duplicates are ignored and removing an absent listener does nothing.
 */
package com.dorbetia.zego.callback

import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.ZegoRoomInfo
import com.zego.zegoliveroom.entity.ZegoStreamInfo

class ZegoRoomCallbackContainer : IZegoRoomCallback {

    private val roomCallbacks = LinkedHashSet<IZegoRoomCallback>()

    fun addRoomCallback(callback: IZegoRoomCallback) {
        roomCallbacks.add(callback)
    }

    fun removeRoomCallback(callback: IZegoRoomCallback) {
        roomCallbacks.remove(callback)
    }

    override fun onKickOut(reason: Int, roomID: String?, customReason: String?) {
        roomCallbacks.forEach {
            it.onKickOut(reason, roomID, customReason)
        }
    }

    override fun onDisconnect(errorCode: Int, roomID: String?) {
        roomCallbacks.forEach {
            it.onDisconnect(errorCode, roomID)
        }
    }

    override fun onReconnect(errorCode: Int, roomID: String?) {
        roomCallbacks.forEach {
            it.onReconnect(errorCode, roomID)
        }
    }

    override fun onTempBroken(errorCode: Int, roomID: String?) {
        roomCallbacks.forEach {
            it.onTempBroken(errorCode, roomID)
        }
    }

    override fun onRoomInfoUpdated(info: ZegoRoomInfo?, roomID: String?) {
        roomCallbacks.forEach {
            it.onRoomInfoUpdated(info, roomID)
        }
    }

    /**
     * The same array reference goes to each listener, so a change one listener makes to it is seen
     * by the listeners after it.
     */
    override fun onStreamUpdated(type: Int, listStream: Array<out ZegoStreamInfo>?, roomID: String?) {
        roomCallbacks.forEach {
            it.onStreamUpdated(type, listStream, roomID)
        }
    }

    override fun onStreamExtraInfoUpdated(listStream: Array<out ZegoStreamInfo>?, roomID: String?) {
        roomCallbacks.forEach {
            it.onStreamExtraInfoUpdated(listStream, roomID)
        }
    }

    override fun onRecvCustomCommand(userID: String?, userName: String?, content: String?, roomID: String?) {
        roomCallbacks.forEach {
            it.onRecvCustomCommand(userID, userName, content, roomID)
        }
    }

    /**
     * This event carries no room ID, so the arguments alone do not tell listeners which room the
     * quality report is for.
     */
    override fun onNetworkQuality(userID: String?, txQuality: Int, rxQuality: Int) {
        roomCallbacks.forEach {
            it.onNetworkQuality(userID, txQuality, rxQuality)
        }
    }

    /**
     * The remaining time is passed through as received; the container takes no action on expiry
     * itself.
     */
    override fun onTokenWillExpired(roomID: String?, remainTimeInSecond: Int) {
        roomCallbacks.forEach {
            it.onTokenWillExpired(roomID, remainTimeInSecond)
        }
    }

    override fun onFatalError(errorCode: Int) {
        roomCallbacks.forEach {
            it.onFatalError(errorCode)
        }
    }
}
