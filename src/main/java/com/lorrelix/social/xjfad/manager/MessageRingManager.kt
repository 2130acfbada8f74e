/*
 * Plays the default notification sound for received ring-type messages once config() has
 * registered this object with the IM message dispatcher. onMessage and ringForMessage share
 * lastRingTs and a per-user-type flag. When a ring is requested as offline, that type is marked,
 * so the next received message for it skips the sound and only restarts the one-second throttle
 * window.
 */
package com.lorrelix.social.xjfad.manager

import android.media.RingtoneManager
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.getCurrentLoginType
import com.lorrelix.social.xjfad.im.IMMsgDispatcher
import com.lorrelix.social.xjfad.im.IMMsgType

object MessageRingManager : IMMsgDispatcher.MessageListener {

    private var lastRingTs = (0).toLong()
    private val ringTypes = hashMapOf<String, Boolean>()

    fun config() {
        // 消息提示音
        IM.get().msgDispatcher.listenReceiveMessage("", this)
    }

    override fun onMessage(message: IMMessage) {
        if (message.direct() == Direct.RECEIVE &&
            IMMsgType.isRingMessage(message) &&
            !Constants.isCustom(message.userName())
        ) {
            val userType = IM.currentLoginType ?: return
            if (ringTypes[userType.typeName] == true) {
                ringTypes[userType.typeName] = false
                lastRingTs = System.currentTimeMillis()
            } else {
                ringForMessage(userType, false)
            }
        }
    }

    /**
     * The flag is recorded before the throttle check, so it is set even when no sound plays.
     */
    fun ringForMessage(type: UserType, offlineMsg: Boolean) {
        ringTypes[type.typeName] = offlineMsg
        val ts = System.currentTimeMillis()
        // Example: a ring at 0 ms blocks one at 800 ms, and one at 1200 ms plays; lastRingTs
        // advances only when a ringtone actually plays.
        if (ts - lastRingTs > 1000) {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            if (notification == null) {
                return
            }
            try {
                val r = RingtoneManager.getRingtone(GlobalApp.getSApp(), notification)
                if (r != null) {
                    r.play()
                    lastRingTs = ts
                }
            } catch (e: Exception) {
            }
        }
    }
}
