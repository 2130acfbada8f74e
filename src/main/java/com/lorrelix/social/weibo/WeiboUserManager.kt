/*
 * Keeps one LiveData of ImAccountInfo per uid, so every observer of a user sees the same changing
 * value. Server data comes in through getServiceUser and is merged into any existing value. Local
 * edits such as follow state, remark and timestamps go through updateCache, and they apply only
 * once a value exists. At object init, an IM receive listener sets isFollowed from delete-contact
 * and make-friends messages. onLogout drops every LiveData.
 */
package com.lorrelix.social.weibo

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken
import com.dorbetia.live.base.network.bean.NoneRsp
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.EasemobCardItem
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.toImAccount
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.im.IMUtil
import com.lorrelix.social.xjfad.manager.Manager
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.ui.adapter.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object WeiboUserManager : Manager() {
    private val cacheUsers = mutableMapOf<String, MutableLiveData<ImAccountInfo>>()

    /**
     * Holds uids whose server fetch is running, so searchUser does not start a second fetch for
     * them.
     */
    private val inCacheUser = mutableListOf<String>()

    /**
     * Returns the same instance for a uid on every call. A new instance starts with no value until
     * a fetch or merge fills it.
     */
    fun createLiveData(uid: String): MutableLiveData<ImAccountInfo> {
        var liveData = cacheUsers[uid]
        if (liveData != null) return liveData
        liveData = MutableLiveData()
        cacheUsers[uid] = liveData
        return liveData
    }

    fun getLocalUser(uid: String): ImAccountInfo? {
        var localJson = IM.kvCache.getString(uid, "").orEmpty()
        if (localJson.isEmpty()) {
            val emptyObject: String = JSONObject().toString()
            localJson = KvStore.get(uid, emptyObject)
        }

        // Text shorter than 10 characters counts as no card. This covers the "{}" fallback from
        // the empty JSONObject.
        if (localJson.length < 10) return null

        val localCard = gson.fromJson<EasemobCardItem>(
            localJson,
            object : TypeToken<EasemobCardItem>() {}.type
        )
        return localCard!!.toImAccount(uid)
    }

    fun searchUser(uid: String) {
        if (inCacheUser.contains(uid)) return
        // Main.immediate runs the fetch on the main thread, which LiveData's value setter
        // requires. If the caller is already on the main thread, it starts at once.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            promiseGetUser(uid)
        }
    }

    /**
     * A cached value skips the network call. An existing but empty LiveData still leads to a
     * fetch.
     */
    private suspend fun promiseGetUser(uid: String): ImAccountInfo? {
        val account = cacheUsers[uid]?.value
        if (account != null) return account

        return getServiceUser(uid)
    }

    suspend fun getServiceUser(uid: String): ImAccountInfo? {
        inCacheUser.add(uid)
        val account = WeiboModel.promiseGetUser(uid)
        if (account != null) {
            updateCacheImAccount(account)
        }
        inCacheUser.remove(uid)
        return account
    }

    fun updateSelf(uid: String) {
        updateCache(uid) {
            // Adds one to the cached lastOnlineTs. It does nothing when the uid has no cached
            // value.
            it.copy(lastOnlineTs = it.lastOnlineTs + 1)
        }
    }

    fun updateSFollow(uid: String, isFollowed: Boolean) {
        updateCache(uid) { it.copy(isFollowed = isFollowed) }
    }

    fun updateTs(uid: String, msg: IMMessage) {
        // msgTime is in milliseconds; lastOnlineTs moves forward only on received messages.
        val ts = (msg.msgTime() / 1000).toInt()
        IMUtil.setTs(uid, msg)
        updateCache(uid) {
            val isReceive = msg.direct() == Direct.RECEIVE
            it.copy(chatTs = ts, lastOnlineTs = if (isReceive && it.lastOnlineTs < ts) ts else it.lastOnlineTs)
        }
    }

    suspend fun modifyUserRemark(uid: String, remark: String): RespResult<NoneRsp?> {
        val result = WeiboModel.setRemark(uid, remark)
        if (result.isSuccess()) {
            updateCache(uid) { it.copy(remark = remark) }
        }
        return result
    }

    /**
     * Does nothing when no value is cached yet, so updates made before the first fetch are
     * dropped. Otherwise the transform's result replaces the value and reaches the observers.
     */
    private fun updateCache(uid: String, update: (ImAccountInfo) -> ImAccountInfo) {
        val cache = cacheUsers[uid]?.value ?: return
        cacheUsers[uid]?.value = update(cache)
    }

    /**
     * Fields not listed in the copy, such as chatTs and lastOnlineTs, keep their current values.
     * This stops a server refresh from resetting locally tracked timestamps.
     */
    private fun updateCacheImAccount(account: ImAccountInfo) {
        val liveData = createLiveData(account.uid)
        val current = liveData.value
        if (current == null) {
            liveData.value = account
        } else {
            liveData.value = current.copy(
                liveUid = account.liveUid,
                icon = account.icon,
                nickname = account.nickname,
                isFollowed = account.isFollowed,
                isMyFans = account.isMyFans,
                isStar = account.isStar,
                remark = account.remark,
                sex = account.sex,
                age = account.age,
                isInvisibility = account.isInvisibility,
            )
        }
    }

    init {
        val imMsgListener = IM.get().msgDispatcher
        // Messages whose type is neither delete-contact nor make-friends are ignored here.
        imMsgListener.listenReceiveMessage("") {
            val type = IMMsgType.getType(it)
            val uid = it.userName()
            when {
                IMMsgType.isDeleteContact(type) -> {
                    updateCache(uid) { acc -> acc.copy(isFollowed = false) }
                }
                IMMsgType.isMakeFriends(type) -> {
                    updateCache(uid) { acc -> acc.copy(isFollowed = true) }
                }
            }
        }
    }

    override fun onLogout() {
        // After the map is cleared, createLiveData hands out new instances. Observers still
        // holding old instances no longer receive updates.
        cacheUsers.clear()
    }

    // Touching the object runs its init block, which registers the message listener
    fun init() {}
}
