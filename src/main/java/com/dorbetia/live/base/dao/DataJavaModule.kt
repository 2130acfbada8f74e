package com.dorbetia.live.base.dao

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.RoomStatuChangEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus

/**
 * The logged-in account held in memory for the whole app. AccountManager stores it and loads it
 * back at start; an empty UserInfo (no token) means nobody is logged in.
 */
object DataJavaModule {

    @Volatile
    private var currentUserInfo = UserInfo()

    private val _accountInfoStateFlow = MutableStateFlow<UserInfo?>(null)

    /**
     * Emits every user set here, logged in or not; null until the first one is set.
     */
    val accountInfoStateFlow: StateFlow<UserInfo?> = _accountInfoStateFlow

    @get:JvmName("userInfoValue")
    val userInfo: UserInfo
        get() = currentUserInfo

    /**
     * The current user's own room; 0 while none is known.
     */
    @get:JvmName("roomIdValue")
    @set:JvmName("roomIdValue")
    var roomId: Int = 0

    /**
     * Seconds since the epoch of the last request answered with an expired token.
     */
    private var lastTokenExpireTime = 0L

    @JvmStatic
    fun getUserInfo(): UserInfo = currentUserInfo

    /**
     * Replaces the user in memory and posts UserInfoUpdateEvent with what changed.
     */
    @JvmStatic
    fun setUserInfo(userInfo: UserInfo) {
        val old = currentUserInfo
        currentUserInfo = userInfo
        _accountInfoStateFlow.value = userInfo
        EventBus.getDefault().post(
            UserInfoUpdateEvent(
                isLoginChange = old.isLogin != userInfo.isLogin,
                isUidChange = old.accountId != userInfo.accountId
            )
        )
    }

    @JvmStatic
    fun isLogin(): Boolean = currentUserInfo.isLogin

    /**
     * Stores the new balance and tells the balance views (DiamondsUpdateEvent) to read it again.
     */
    @JvmStatic
    fun updateDiamonds(diamonds: Int) {
        currentUserInfo.diamonds = diamonds
        AccountManager.saveUserInfo(currentUserInfo)
        EventBus.getDefault().post(DiamondsUpdateEvent())
    }

    @JvmStatic
    fun getRoomId(): Int = roomId

    @JvmStatic
    fun updateRoomId(roomId: Int) {
        this.roomId = roomId
    }

    @JvmStatic
    fun onRoomStatuChange(status: Int) {
        EventBus.getDefault().post(RoomStatuChangEvent(status))
    }

    @JvmStatic
    fun getLastTokenExpireTime(): Long = lastTokenExpireTime

    @JvmStatic
    fun setLastTokenExpireTime(time: Long) {
        lastTokenExpireTime = time
    }

    /**
     * Drops the stored and the in-memory user, which ends the logged-in state.
     */
    @JvmStatic
    fun clear() {
        roomId = 0
        AccountManager.saveUserInfo(UserInfo())
    }
}
