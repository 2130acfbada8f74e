/*
 * Keeps an in-memory cache of ImAccountInfo per uid, each wrapped in a MutableLiveData so
 * observers see profile changes. Entries appear through createLiveData or a successful LiveModel
 * fetch, while updateCache only rewrites entries that already hold a value. Incoming IM messages
 * flip the follow flag, message times update chat and online timestamps, and remark edits reach
 * the server before the cache and stored card change. Logout drops the whole map.
 */
package com.lorrelix.social.live

import androidx.lifecycle.MutableLiveData

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.google.gson.reflect.TypeToken
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.im.IMUtil
import com.lorrelix.social.xjfad.manager.Manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object LiveUserManager : Manager() {
    /**
     * One LiveData per uid, created on demand and kept until logout.
     */
    private val cacheUsers = mutableMapOf<String, MutableLiveData<ImAccountInfo>>()
    /**
     * Uids whose server fetch is in progress; searchUser skips them to avoid duplicate requests.
     */
    private val inCacheUser = mutableListOf<String>()
    private val gson = GsonHelper.getGson()

    init {
        // Delete-contact and make-friends messages set isFollowed on the sender's cached entry;
        // other types and uncached users are left alone.
        IM.get().msgDispatcher.listenReceiveMessage("") {
            val type = IMMsgType.getType(it)
            val uid = it.userName()
            when {
                IMMsgType.isDeleteContact(type) -> updateCache(uid) {
                    it.copy(isFollowed = false)
                }
                IMMsgType.isMakeFriends(type) -> updateCache(uid) {
                    it.copy(isFollowed = true)
                }
                else -> Unit
            }
        }
    }

    fun createLiveData(uid: String): MutableLiveData<ImAccountInfo> {
        return cacheUsers.getOrPut(uid) { MutableLiveData<ImAccountInfo>() }
    }

    fun getLocalUser(uid: String): ImAccountInfo? {
        return getEasemobCard(uid)?.toImAccount(uid)
    }

    /**
     * The IM kv cache is read first, with KvStore as the fallback; its default "{}" is shorter
     * than 10 characters, so a missing card yields null.
     */
    private fun getEasemobCard(uid: String): EasemobCardItem? {
        var json =
            IM.kvCache.getString(uid, "").orEmpty()
        if (json.isEmpty()) {
            json =
                KvStore.get(uid, JSONObject().toString())
        }
        return if (json.length < 10) {
            null
        } else {
            gson.fromJson(
                json,
                object : TypeToken<EasemobCardItem>() {}.type
            )
        }
    }


    fun searchUser(uid: String) {
        if (inCacheUser.contains(uid)) return
        GlobalScope.launch(Dispatchers.Main.immediate) {
            promiseGetUser(uid)
        }
    }

    /**
     * Mutates the held object, then reassigns it through updateCacheImAccount so observers are
     * notified; nothing happens if the flag is unchanged or the uid is not cached.
     */
    fun updateSFollow(uid: String, isFollowed: Boolean) {
        cacheUsers[uid]?.value?.let {
            if (it.isFollowed == isFollowed) return
            it.isFollowed = isFollowed
            updateCacheImAccount(it)
        }
    }

    fun updateTs(uid: String, msg: IMMessage) {
        // msgTime is divided by 1000, e.g. 5000123 becomes 5000; lastOnlineTs only moves forward
        // and only for received messages.
        val ts = (msg.msgTime() / 1000).toInt()
        IMUtil.setTs(uid, msg)
        updateCache(uid) {
            val lastOnlineTs = it.lastOnlineTs
            val isReceive = msg.direct() == Direct.RECEIVE
            it.copy(
                chatTs = ts,
                lastOnlineTs = if (isReceive && lastOnlineTs < ts) ts else lastOnlineTs
            )
        }
    }

    /**
     * A cached value is returned without a network call; otherwise the server is asked.
     */
    suspend fun promiseGetUser(uid: String): ImAccountInfo? {
        val lv = cacheUsers[uid]
        val cache = lv?.value
        return if (cache == null) {
            getServiceUser(uid)
        } else {
            cache
        }
    }

    suspend fun getServiceUser(uid: String): ImAccountInfo? {
        inCacheUser.add(uid)
        val user = LiveModel.promiseGetUser(uid)
        if (user != null) {
            updateCacheImAccount(user)
        }
        inCacheUser.remove(uid)
        return user
    }


    fun updateSelf(uid: String) {
        updateCache(uid) {
            // Adds one, e.g. 100 becomes 101, so a new value is posted and observers fire.
            it.copy(
                lastOnlineTs = it.lastOnlineTs + 1
            )
        }
    }

    /**
     * MutableLiveData.setValue must run on the main thread, which is why searchUser launches on
     * Dispatchers.Main.immediate.
     */
    private fun updateCache(uid: String, update: (ImAccountInfo) -> ImAccountInfo) {
        val lv = cacheUsers[uid]
        val cache = lv?.value ?: return
        lv.value = update(cache)
    }

    suspend fun modifyUserRemark(uid: String, remark: String): ZpResult<ZpEmpty> {
        val result = LiveModel.setRemark(
            uid,
            UserType.LIVE,
            remark = remark,
            secretSayHi = "",
            clickedToast = ""
        )
        // The cache and the stored card change only after the server accepts the remark; the card
        // is rewritten only if one exists.
        if (result is ZpResult.Success) {
            updateCache(uid) { it.copy(remark = remark) }
            val card = getEasemobCard(uid)
            if (card != null) {
                LiveModel.saveEasemobCard(uid, card.copy(remark = remark))
            }
        }
        return result
    }

    private fun updateCacheImAccount(account: ImAccountInfo) {
        val lv = createLiveData(account.uid)
        val cache = lv.value
        if (cache == null) {
            lv.value = account
        } else {
            // Fields not listed here, such as chatTs and lastOnlineTs, keep their cached values.
            lv.value = cache.copy(
                liveUid = account.liveUid,
                icon = account.icon,
                nickname = account.nickname,
                isFollowed = account.isFollowed,
                isMyFans = account.isMyFans,
                isStar = account.isStar,
                remark = account.remark,
                sex = account.sex,
                age = account.age,
                isInvisibility = account.isInvisibility
            )
        }
    }


    /**
     * Observers still holding old LiveData instances get no further updates.
     */
    override fun onLogout() {
        cacheUsers.clear()
    }

    // Touching the object is enough to register the message listener in init.
    fun init() {}
}
