/*
 * Keeps the signed-in Weibo account and its Easemob item in process-wide LiveData and persists
 * both as JSON in WeiboStore, so getAccount can fall back to the stored copy. updateAccount and
 * updateEasemob write to the store and then post the value. logout clears the active flag, the
 * posted values, the refresh-token state and the stored account, in that order. The active flag is
 * stored per pairing of Weibo account and live account, and tryLogin uses it to choose between
 * fetching the account directly and creating one first.
 */
package com.dorbetia.weibo

import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.http.WeiboRefreshTokenIntercept
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import io.reactivex.Observable

object WeiboAccountManager {
    /**
     * Easemob JSON lives under weibo_info_<live accountId> and the account under one fixed key.
     * The active flag lives under weibo_has_active:<weibo accountId>:<live accountId>.
     */
    private const val KEY_STORE_PREFIX = "weibo_info"
    private const val KEY_USER_INFO = "weibo_user_info"
    private const val KEY_HAS_ACTIVE = "weibo_has_active"

    val accountLiveData = MutableLiveData<WeiboAccountInfo?>()
    val loginLiveData = MutableLiveData<String>()
    val easemob = MutableLiveData<EasemobItem?>()

    fun getAccount(): WeiboAccountInfo? {
        // The store is read only while the live data is empty, and readStoreInfo posts the
        // account only on its first successful read.
        return accountLiveData.value ?: readStoreInfo()
    }

    fun isLogin(): Boolean {
        return getAccount()?.accountId?.isNotNullOrEmpty() == true
    }
    fun hasFullInfo(): Boolean {
        return isLogin() && easemob.value != null
    }

    fun liveLogin(from: String = "Weibo") {
        RouterHolder.routeAction("/login", mapOf("from" to from))
    }

    fun tryLogin(
        page: WeiboPage,
        skipIfNotActive: Boolean
    ) {
        // Fetches directly when logged in and either the active check is not required or the flag
        // is set, and otherwise runs create first. For example, skipIfNotActive true, logged in
        // and not active goes through create.
        if ((!skipIfNotActive && isLogin()) || (isActive() && isLogin())) {
            WeiboAccountViewModel().fetchAccount()
        } else {
            create {
                WeiboAccountViewModel().fetchAccount()
            }
        }
    }

    fun updateAccount(info: WeiboAccountInfo?) {
        if (info != null) {
            // Rx observables cannot be serialized to JSON
            if ((info as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            WeiboStore.get().put(KEY_USER_INFO, disableHtmlGson.toJson(info))
            accountLiveData.postValue(info)
            // A null current value counts as empty, so an empty openId posts nothing. Because
            // postValue is asynchronous, this check can still see an older value.
            if (loginLiveData.value.orEmpty() != info.openId) {
                loginLiveData.postValue(info.openId)
            }
        }
    }

    fun active(page: WeiboPage) {
        tryLogin(page, false)
    }

    private fun makeAsActive() {
        WeiboStore.get().put("${KEY_HAS_ACTIVE}:${getId()}", true)
    }

    private fun getId(): String {
        // With no account, the first part interpolates as the text null, so the flag is still read
        // and written under a null-prefixed id.
        return "${getAccount()?.accountId}:${DataJavaModule.getUserInfo().accountId}"
    }

    fun isActive(): Boolean {
        return WeiboStore.get().getBoolean("${KEY_HAS_ACTIVE}:${getId()}", false)
    }

    private fun clearActive() {
        WeiboStore.get().removeKey("${KEY_HAS_ACTIVE}:${getId()}")
    }

    private fun create(callback: () -> Unit) {
        WeiboAccountViewModel().create(callback)
    }

    fun logout() {
        // This runs first because getId still needs the account. Removing the stored JSON and
        // resetting hasReadStore lets a later store read post an account again.
        clearActive()
        accountLiveData.postValue(null)
        loginLiveData.postValue("")
        WeiboRefreshTokenIntercept.clean()
        WeiboStore.get().removeKey(KEY_USER_INFO)
        hasReadStore = false
        updateEasemob(null)
    }

    fun updateEasemob(item: EasemobItem?) {
        if (item != null) {
            makeAsActive()
        }
        val key = getEaseKey(DataJavaModule.getUserInfo())
        if (item != null) {
            // Rx observables cannot be serialized to JSON
            if ((item as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            WeiboStore.get().put(key, disableHtmlGson.toJson(item))
        } else {
            // A null item is stored as {}, which readLocalEasemob treats as empty.
            WeiboStore.get().put(key, "{}")
        }
        L.e("WEIBO") { "$item" }
        easemob.postValue(item)
    }

    private fun getEaseKey(userInfo: UserInfo): String {
        return "${KEY_STORE_PREFIX}_${userInfo.accountId}"
    }

    fun readLocalEasemob() {
        val userInfo = DataJavaModule.getUserInfo()
        if (!userInfo.isLogin) return
        val key = getEaseKey(userInfo)
        val json = WeiboStore.get().getString(key, "{}")
        // A length above 3 skips both an empty string and {}, which has length 2. A stored item is
        // passed through updateEasemob, which writes it back and marks the account active.
        if (json != null && json.length > 3) {
            updateEasemob(GsonHelper.getGson().fromJson(json, ReadLocalEasemobTypeToken().type))
        }
    }

    private var hasReadStore = false
    private fun readStoreInfo(): WeiboAccountInfo? {
        val jsonText = WeiboStore.get().getString(KEY_USER_INFO, "")
        // Empty text or {} (length 2) means no stored account.
        if (jsonText == null || jsonText.length <= 2) {
            return null
        }
        val info = GsonHelper.getGson().fromJson<WeiboAccountInfo>(jsonText, ReadStoreInfoTypeToken().type)
        // On the first read, this writes the same JSON back and posts the account to accountLiveData.
        if (!hasReadStore) {
            hasReadStore = true
            updateAccount(info)
        }
        return info

    }
}
