package com.dorbetia.live.base.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.viewmodel.ImViewModel

/**
 * Red points outside the IM chats: official messages, the gift wall and the coin tasks.
 */
object ImRedPointPolicy {
    private const val TAG = "ImRedPointPolicy"

    const val OFFICIAL_MESSAGE_NOT_LIGHT = 0
    const val OFFICIAL_MESSAGE_IS_LIGHT = 1

    /**
     * Official messages are asked again only after this long, unless forced.
     */
    private const val REQUEST_INTERVAL_MS = 10_000L

    private var lastRequestTime = 0L

    private val officialMessageStatus = MutableLiveData(OfficialMessageStatusEntity())

    /**
     * OFFICIAL_MESSAGE_IS_LIGHT while there are unread official messages.
     */
    @get:JvmName("officialMessageLightLiveData")
    val officialMessageStatusLiveData = MutableLiveData(OFFICIAL_MESSAGE_NOT_LIGHT)

    /**
     * Shows the IM red point whatever the counts are.
     */
    @get:JvmName("forceImRedDotLiveDataValue")
    val forceImRedDotLiveData = MutableLiveData(false)

    /**
     * A gift wall award can be collected.
     */
    val giftWallRpLiveData = MutableLiveData(false)

    @Volatile
    @get:JvmName("showCoinTaskRedPointValue")
    @set:JvmName("showCoinTaskRedPointValue")
    var showCoinTaskRedPoint = false

    /**
     * The latest official message status, with the place that set it in from.
     */
    fun getOfficialMessageStatusLiveData(): LiveData<OfficialMessageStatusEntity> = officialMessageStatus

    fun getForceImRedDotLiveData(): LiveData<Boolean> = forceImRedDotLiveData

    fun showCoinTaskRedPoint(): Boolean = showCoinTaskRedPoint

    fun setShowCoinTaskRedPoint(show: Boolean) {
        showCoinTaskRedPoint = show
    }

    fun setGiftWallRp(show: Boolean) {
        giftWallRpLiveData.postValue(show)
    }

    fun updateMessageStatus(status: OfficialMessageStatusEntity, from: String) {
        L.d(TAG) { "updateMessageStatus: unread=${status.unreadCount}, from=$from" }
        status.from = from
        officialMessageStatus.postValue(status)
        officialMessageStatusLiveData.postValue(
            if (status.unreadCount > 0) OFFICIAL_MESSAGE_IS_LIGHT else OFFICIAL_MESSAGE_NOT_LIGHT
        )
        val last = status.lastMessage
        ChatRedDotManager.updateAnnounce(
            Announce(status.unreadCount, last?.title, ((last?.datetime ?: 0L)).toInt())
        )
    }

    fun updateOfficialMessageCount(count: Int, from: String) {
        val status = (officialMessageStatus.value ?: OfficialMessageStatusEntity()).copy(unreadCount = count)
        updateMessageStatus(status, from)
    }

    /**
     * Clears the official unread count here, before the server is told.
     */
    fun setOfficialMessageRead() {
        updateOfficialMessageCount(0, "setOfficialMessageRead")
    }

    fun markAllOfficialMessageRead(app: String) {
        ImViewModel().markAllOfficialMessageRead(app) {
            updateOfficialMessageCount(0, "markAllOfficialMessageRead")
        }
    }

    /**
     * Asks the server for the official message status of the logged-in account; nobody logged in
     * means no unread messages. Unless force, or limitLiveAndWeibo is false, a request within
     * REQUEST_INTERVAL_MS of the last one is skipped.
     */
    fun requestMessage(force: Boolean, limitLiveAndWeibo: Boolean = true) {
        if (!DataJavaModule.isLogin()) {
            updateOfficialMessageCount(0, "requestMessage; not login")
            return
        }
        val now = System.currentTimeMillis()
        if (!force && limitLiveAndWeibo && now - lastRequestTime < REQUEST_INTERVAL_MS) {
            return
        }
        lastRequestTime = now
        ImViewModel().getOfficialMessageStatus { }
    }

    /**
     * Forgets all states when the app's provider goes away.
     */
    fun onDestroy() {
        lastRequestTime = 0L
        showCoinTaskRedPoint = false
        forceImRedDotLiveData.postValue(false)
        giftWallRpLiveData.postValue(false)
        updateOfficialMessageCount(0, "onDestroy")
    }
}
