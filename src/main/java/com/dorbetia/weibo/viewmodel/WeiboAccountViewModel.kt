/*
 * Drives the account screens' network work: most public methods start a coroutine through the
 * AbsViewModel helpers or a BaseLiveData post extension, call the lazily created AccountApi, and
 * deliver the outcome by one of four routes: a LiveData field, a callback, an EventBus
 * WeiboFollowEvent, or an update to WeiboAccountManager. The LiveData fields are independent, so a
 * caller observes the field that matches the method it calls. No method returns a value directly.
 */
package com.dorbetia.weibo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.network.client.safeCall
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.api.AccountApi
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.bean.AccountSettingEnum
import com.dorbetia.weibo.bean.ConfigSettingsResult
import com.dorbetia.weibo.bean.ModifyHistoryResult
import com.dorbetia.weibo.bean.ModifyResult
import com.dorbetia.weibo.bean.MyBlacklistResult
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboFollowListResult
import com.dorbetia.weibo.bean.WeiboFollowResult
import com.dorbetia.weibo.bean.event.WeiboFollowEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class WeiboAccountViewModel : AbsViewModel(){
    /**
     * Built on first use by AccountApiFactory, which serves as the lazy initializer, so no API
     * object exists until a request runs.
     */
    internal val api: AccountApi by lazy(AccountApiFactory)
    val errorLiveData = MutableLiveData<Throwable>()
    val accountCardLiveData = RxLiveData<WeiboAccountCardResult>()
    /**
     * This and the following BaseLiveData fields are created only when first read; followsLiveData
     * and fansLiveData share a result type but are separate objects, so follow pages and fan pages
     * never mix.
     */
    val settingsLiveData by lazy { BaseLiveData<ConfigSettingsResult>() }
    val accountSettingsLiveData by lazy { BaseLiveData<ConfigSettingsResult>() }
    val checkStatusLiveData by lazy { BaseLiveData<List<AccountModifyFieldItem>>() }
    val modifyHistoryLiveData by lazy { BaseLiveData<ModifyHistoryResult>() }
    val followsLiveData by lazy { BaseLiveData<WeiboFollowListResult>() }

    val fansLiveData by lazy { BaseLiveData<WeiboFollowListResult>() }
    val myBlacklistLiveData by lazy { BaseLiveData<MyBlacklistResult>() }
    val modifyLiveData by lazy { BaseLiveData<ModifyResult>() }

    fun fetchAccount() {
        // Logged-out users have null passed to the manager and no request is made.
        if (!DataJavaModule.getUserInfo().isLogin) {
            WeiboAccountManager.updateEasemob(null)
            return
        }
        launchIO {
            val result = safeCall { api.getEasemob() }
            // result.data goes to the manager even when it is null, matching what the logged-out
            // branch passes.
            WeiboAccountManager.updateEasemob(result.data)
        }
    }

    fun create(callback: () -> Unit){
        launchIO {
            // The callback runs only when the call yields data, after the manager already holds
            // the new account, and is switched to the main dispatcher so it may touch UI.
            safeCall { api.create() }.data?.let {
                WeiboAccountManager.updateAccount(it)
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    /**
     * 关注TA
     * @param isCancel 是否取关
     * @param from 关注来源
     */
    internal fun followAccount(accountId: String, isCancel: Boolean, from: String = "") {
        launchIO {
            // The result is broadcast rather than stored, so any EventBus subscriber, not only
            // this screen, sees the follow change.
            postFollowResult(api.follow(accountId, isCancel))
        }
    }

    fun followCompat(accountId: String, isCancel: Boolean, from: String = "") {
        launchIO {
            // Same path as followAccount but through the compat endpoint, which also receives
            // from.
            postFollowResult(api.followCompat(accountId, isCancel, from))
        }
    }

    internal fun postFollowResult(res: WeiboFollowResult){
        EventBus.getDefault().post(WeiboFollowEvent(res))
    }


    /**
     * 在主线程弹出黑名单提示弹窗
     */
    private suspend fun showFollowMyBlackTipsDialog(run:(isCancel: Boolean) -> Unit) {
        withContext(Dispatchers.Main) {
            // The qualified name is needed: unqualified, the call would resolve to this member and
            // recurse instead of reaching the package-level dialog function.
            com.dorbetia.weibo.viewmodel.showFollowMyBlackTipsDialog(run)
        }
    }

    fun accountCard(accountId: String) {
        launchIO {
            try {
                val result = api.getCard(accountId)
                // data!! turns an empty response into a NullPointerException, which the catch
                // routes to the card's error LiveData, so observers never receive a null card.
                accountCardLiveData.postValue(result.data!!)
                // Only viewing one's own card refreshes the cached account; for another id, e.g.
                // "42" while the own id is "7", the manager is left untouched.
                if (accountId == WeiboAccountManager.getAccount()?.accountId) {
                    WeiboAccountManager.updateAccount(result.data?.account)
                }
            } catch (e: Exception) {
                accountCardLiveData.errorLiveData.postValue(e)
            }
        }
    }

    fun blockUser(accountId: String, callback: (isSuccess: Boolean)->Unit){
        launchIO {
            try {
                // false adds to the blacklist while removeBlock passes true; any exception, not
                // only network ones, reports false to the callback through launchUI.
                api.blackAccount(accountId, false)
                launchUI {
                    callback(true)
                }
            } catch (e: Exception) {
                launchUI {
                    callback(false)
                }
            }
        }
    }

    /**
     * 移除黑名单
     */
    fun removeBlock(accountId: String, callback: (isSuccess: Boolean)->Unit){
        launchIO {
            try {
                api.blackAccount(accountId, true)
                launchUI {
                    callback(true)
                }
            } catch (e: Exception) {
                launchUI {
                    callback(false)
                }
            }
        }
    }

    fun getFollowList(accountId: String, page: Int, pageSize: Int) {
        followsLiveData.post(this) {
            api.getFollowList(accountId, page, pageSize).run {
                // A null list becomes empty and the requested page and pageSize are echoed back,
                // e.g. page 3 with pageSize 20, so the result records which page it answers.
                return@run WeiboFollowListResult(
                    list ?: emptyList(),
                    hasMore,
                    page,
                    pageSize
                )
            }
        }
    }

    fun getFansList(accountId: String, page: Int, pageSize: Int) {
        fansLiveData.post(this) {
            api.getFansList(accountId, page, pageSize).run {
                return@run WeiboFollowListResult(
                    list ?: emptyList(),
                    hasMore,
                    page,
                    pageSize
                )
            }
        }
    }

    fun getMyBlacklist(page: Int, pageSize: Int) {
        myBlacklistLiveData.post(this) {
            api.getMyBlacklist(page, pageSize).run {
                // Same shape as the follow lists, built as MyBlacklistResult.
                return@run MyBlacklistResult(
                    list ?: emptyList(),
                    hasMore,
                    page,
                    pageSize
                )
            }
        }
    }

    fun modify(born: String? = null, sex: Int? = null, icon: String? = null, nickname: String? = null, area: String? = null) {
        modifyLiveData.post(this) {
            api.modify(born, sex, icon, nickname, area).also {
                it.modifyIcon = icon
            }
        }
    }

    fun getSettings() {
        settingsLiveData.post(this) {
            api.getSettings()
        }
    }

    fun getAccountSettings(accountId: String) {
        accountSettingsLiveData.post(this) {
            api.getAccountSettings(accountId)
        }
    }

    fun modifySetting(settingEnum: AccountSettingEnum, isOpen: Boolean){
        // Runs via launchUI and ignores the response, so no LiveData reports whether the toggle
        // succeeded.
        launchUI {
            api.modifySetting(settingEnum.setting, isOpen)
        }
    }

    fun getModifyHistory(){
        // Uses postWithLoadingResult instead of post, unlike the other loaders here.
        modifyHistoryLiveData.postWithLoadingResult(this){
            api.getModifyHistory()
        }
    }

    fun getCheckStatus(fieldTypes: List<Int>){
        checkStatusLiveData.post(this){
            // The field type codes are sent as given; the returned AccountModifyFieldItem list
            // goes to checkStatusLiveData.
            api.getCheckStatus(fieldTypes)
        }
    }

}
