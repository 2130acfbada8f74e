package com.dorbetia.live.base.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.UserType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Unread counts behind the message red dots: IM chats per account type (from the social SDK),
 * the official announcement (from ImRedPointPolicy) and new feed (Weibo) messages.
 */
object ChatRedDotManager {

    private val imUnreadMap = ConcurrentHashMap<UserType, MutableLiveData<Int>>()

    /**
     * The official announcement shown as the first conversation.
     */
    val announceLiveData = MutableLiveData(Announce(0, null, 0))

    /**
     * New messages on the feed timeline.
     */
    val weiboMessage = MutableLiveData(0)

    private val _anyMessageCompactFlow = MutableStateFlow(false)

    /**
     * Whether there is any unread live IM message or announcement; emits when that changes.
     */
    val anyMessageCompactFlow: StateFlow<Boolean> = _anyMessageCompactFlow

    /**
     * Unread IM messages of the given account type.
     */
    fun createLiveData(type: UserType): LiveData<Int> = unreadLiveData(type)

    private fun unreadLiveData(type: UserType): MutableLiveData<Int> {
        return imUnreadMap.getOrPut(type) { MutableLiveData(0) }
    }

    /**
     * Sets the unread IM count of one account type.
     */
    fun update(type: UserType, count: Int) {
        unreadLiveData(type).postValue(count)
        notifyChanged(type, count)
    }

    /**
     * Sets the unread IM count of every account type, e.g. 0 after logout.
     */
    fun updateImUnreadCount(count: Int) {
        UserType.allTypes().forEach { update(it, count) }
    }

    fun updateAnnounce(announce: Announce) {
        announceLiveData.postValue(announce)
        notifyChanged(announce = announce)
    }

    fun postTimelineStatus(count: Int) {
        weiboMessage.postValue(count)
    }

    /**
     * Any unread live IM message or official announcement. The values are read at once; scope is
     * the caller's and is not kept.
     */
    fun isAnyMessage(scope: CoroutineScope): Boolean = anyMessage()

    /**
     * The dot on the live message entry: unread live IM messages or announcement.
     */
    fun showLiveMessageDot(scope: CoroutineScope): Boolean = anyMessage()

    /**
     * The dot on the home feed tab: new timeline messages or unread feed IM messages.
     */
    fun showHomeWeiboTabDot(): Boolean {
        return (weiboMessage.value ?: 0) > 0 || (unreadLiveData(UserType.WEIBO).value ?: 0) > 0
    }

    private fun anyMessage(
        liveCount: Int = unreadLiveData(UserType.LIVE).value ?: 0,
        announce: Announce? = announceLiveData.value
    ): Boolean {
        return liveCount > 0 || (announce?.unread ?: 0) > 0
    }

    /**
     * postValue reaches the LiveData later, so the value just set is passed in directly.
     */
    private fun notifyChanged(type: UserType? = null, count: Int = 0, announce: Announce? = null) {
        val liveCount = if (type == UserType.LIVE) count else unreadLiveData(UserType.LIVE).value ?: 0
        _anyMessageCompactFlow.value = anyMessage(liveCount, announce ?: announceLiveData.value)
    }
}
