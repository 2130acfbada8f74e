/*
 * Keeps the signed-in account for the app. It restores the account from SharedPreferences, logs in
 * by auth token or refreshes by session key, and publishes the account, login state and user
 * detail through LiveData. Every login result goes through handleLoginResult. On success it logs
 * into IM, marks the user logged in and calls changeAccountInfo. changeAccountInfo is the only
 * place that writes the cached JSON, sessionKey and accountLiveData. Logout first notifies every
 * registered Manager, then clears the account through changeAccountInfo(null).
 */
package com.lorrelix.social.xjfad.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.library.log.L
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.api.AccountInfo
import com.lorrelix.social.xjfad.api.ApiTool
import com.lorrelix.social.xjfad.api.UserDetail
import com.lorrelix.social.xjfad.api.api
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.utils.EasemobUtil
import com.lorrelix.social.xjfad.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AccountManager : Manager() {
    private const val TAG = "AccountManager"
    private const val ACCOUNT_PREF_NAME = "account_local_storage"
    private const val LOGIN_STATE = "account_login_state"
    private const val ACCOUNT_INFO_KEY = "account_info_key"
    private const val SESSION_INFO_KEY = "session_info_key"

    /**
     * The current account in memory; null means logged out. It is assigned only in
     * changeAccountInfo.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * accountInfo is still null when this is built, so the LiveData starts out holding null; later
     * values are posted by changeAccountInfo through a cast.
     */
    val accountLiveData: LiveData<AccountInfo> = MutableLiveData<AccountInfo>(accountInfo)

    /**
     * The session sent to sessionLogin; it keeps its old value when a new account arrives with an
     * empty session.
     */
    var sessionKey = ""
        private set
    private val context: Context
        get() = GlobalApp.getSApp()


    private val _isLogin = MutableLiveData(false)
    val isLogin : LiveData<Boolean> = _isLogin

    /**
     * loginByLocal must run first so that the null check below sees any restored account.
     */
    fun init(){
        loginByLocal()

        // Registered only for types 1027 and 1029: 1027 marks the binding valid locally, and 1029
        // fetches the account again from the server.
        SocialConnectionManager.get().addMessageHandler({type, data ->
            when(type){
                1027 -> accountInfo?.let { changeAccountInfo(it.copy(validBind = true)) }
                1029 -> GlobalScope.launch(Dispatchers.Main.immediate) { updateAccountInfo() }
            }
        }, 1027,1029)

        // When nothing was restored, the stored state is cleared and every manager is told to log
        // out, on the main thread.
        if (accountInfo == null) {
            GlobalScope.launch(Dispatchers.Main.immediate) { cleanPushAndLogout() }
        }
        // 切换语言是刷新详情
        GlobalScope.launch(Dispatchers.Main) {
            MultiLanguage.languageFlow.collect {
                requestDetail()
            }
        }
    }

    @JvmStatic
    fun get() = this

    /**
     * 0 when no account is held.
     */
    val uid: Int
        get() = accountInfo?.uid ?: 0

    val sex: Int
        get() = accountInfo?.sex ?: 0

    val name: String
        get() = accountInfo?.nickname ?: ""

    /**
     * Restores only when the LOGIN_STATE flag is true. The separately stored session overrides the
     * one in the parsed JSON. A synthetic success with code 0 sends the cache through the same
     * path as a network login, so IM login, isLogin and saving again all happen.
     */
    private fun loginByLocal() {
        if (Utils.getBoolValue(LOGIN_STATE, false)) {
            val sp = context.getSharedPreferences(ACCOUNT_PREF_NAME, Context.MODE_PRIVATE)
                ?: return
            val cache = sp.getString(ACCOUNT_INFO_KEY, "")
            val session = sp.getString(SESSION_INFO_KEY, "") ?: ""
            if (!TextUtils.isEmpty(cache)) {
                AppUtils.gson.fromJson(cache, AccountInfo::class.java)
                    .copy(
                        session = session
                    )
                    .run {
                        handleLoginResult("local", ZpServerResult(0, "success", data = this))
                    }
            }
        }
    }

    suspend fun loginByAuth(
        token: String,
        openId: String
    ): RespResult<AccountInfo?> {
        SensorsManager.get().clickLogin("live_auth")
        val ids = readIds()
        // Any throwable becomes code -2 carrying the exception message, so callers get a
        // RespResult rather than an exception; on success mapOnSuccess keeps only the user.
        val result: ZpServerResult<AccountInfo?> = try {
            api.liveAuthLogin(
                token,
                openId,
                SocialSDK.config.versionCode,
                "android",
                Build.MODEL,
                ids.devUUID,
                ids.sdcardUUID,
                ids.appLifeUUID
            ).mapOnSuccess {
                it.user
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ZpServerResult(-2, e.message.toString(), data = null)
        }
        return handleLoginResult("live_auth", result)
    }

    /**
     * A null type skips the analytics call. On failure, or when data is null, the code, message
     * and data are returned unchanged and no state is touched.
     */
    private fun handleLoginResult(
        type: String?,
        response: ZpServerResult<AccountInfo?>
    ): RespResult<AccountInfo?> {
        return response.run {
            val code = result
            val msg = message
            val data = data

            if (isSuccess && data != null) {
                if (type != null) {
                    SensorsManager.get().loginSuccess(type)
                }
                // 聊天注册
                IM.get().loginIM(EasemobUtil.safeGetType(), false)
                // postValue lets this run off the main thread.
                _isLogin.postValue(true)
                // 信息更新
                changeAccountInfo(data)
                return@run RespResult(0,msg,data)
            }
            return@run RespResult(code,msg,data)
        }
    }

    private fun changeAccountInfo(i: AccountInfo?) {
        val session = i?.session
        // Example: null info gives ""; info with session "abc" gives "abc"; info with an empty
        // session keeps the previous key.
        sessionKey = when {
            i == null -> ""
            !session.isNullOrEmpty() -> session
            else -> sessionKey
        }

        L.d(TAG, "change account session, empty: ${sessionKey.isEmpty()}")
        // A null account stores "" as its JSON, so a later loginByLocal skips restoring it.
        val content = i?.let { AppUtils.gson.toJson(it, AccountInfo::class.java) } ?: ""
        context.getSharedPreferences(ACCOUNT_PREF_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(ACCOUNT_INFO_KEY, content)
            ?.putString(SESSION_INFO_KEY, sessionKey)
            ?.apply()
        accountInfo = i
        (accountLiveData as MutableLiveData<AccountInfo>).postValue(accountInfo)
    }

    /**
     * Runs on the IO dispatcher. sdcardUUID falls back to "" on any throwable. For appLifeUUID
     * only IllegalAccessException is caught, and other throwables leave readIds.
     */
    private suspend fun readIds() = withContext(Dispatchers.IO){
        val uuid = DeviceUuidFactory(context).anyId
        // sdcard永久id
        var sdcardUUID = ""
        // apk再次安装重新生成
        var appLifeUUID = ""
        try {
            sdcardUUID = getLocalUUID()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            appLifeUUID = AppUtils.getLocalUUID()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        Ids(uuid, sdcardUUID, appLifeUUID)
    }

    /**
     * Refreshes with the current sessionKey. Only a success that carries a non-null user changes
     * state; failures change nothing.
     */
    suspend fun updateAccountInfo(){
        val ids = readIds()
        val result = safeApiCall {
            api.sessionLogin(
                sessionKey, SocialSDK.config.versionCode, Build.MODEL,
                ids.devUUID, ids.sdcardUUID, ids.appLifeUUID
            ).toZpResult()
        }
        if (result is ZpResult.Success) {
            if (result.data.user != null) {
                changeAccountInfo(result.data.user)
            }
        }
    }

    private fun logout() {
        // Includes this object if it is registered, whose onLogout sets isLogin to false; the
        // account is cleared and requests cancelled only after all managers have run.
        val iterator = Manager.managers.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().onLogout()
        }
        changeAccountInfo(null)
        ApiTool.cancelAllRequest()
    }

    /**
     * Always returns true.
     */
    fun cleanPushAndLogout() : Boolean{
        logout()
        return true
    }

    override fun onLogout() {
        // Uses setValue, so it must be called on the main thread; init launches logout on
        // Main.immediate.
        _isLogin.value = false
    }





    /**
     * Sets the status through setValue, so it needs the main thread; init collects the language
     * flow on Dispatchers.Main. It uses the current uid, which is 0 when logged out.
     */
    internal suspend fun requestDetail() {
        (detailStatusLiveData as MutableLiveData<DetailStatus>).value = DetailStatus.loading()
        // The when is exhaustive over Language, so a new Language constant needs a branch here.
        val lang = when (MultiLanguage.getLanguage()) {
            Language.ZH -> "chinese"
            Language.RKZ -> "rkz"
            Language.UG -> "ug"
            Language.KZ_CN -> "kz"
            Language.RU -> "ru"
        }
        val result = safeApiCall {
            api.getUserDetail(uid, lang).toZpResult()
        }
        if (result is ZpResult.Success) {
            (detailStatusLiveData as MutableLiveData<DetailStatus>).value = DetailStatus.success(result.data)
        } else {
            (detailStatusLiveData as MutableLiveData<DetailStatus>).value = DetailStatus.failed()
        }
    }


    internal val detailStatusLiveData: LiveData<DetailStatus> = MutableLiveData<DetailStatus>()

    data class Ids(
        val devUUID: String,
        val sdcardUUID: String,
        val appLifeUUID: String,
    )

    /**
     * status holds one of the companion constants, and detail is set only by success.
     */
    class DetailStatus private constructor(
        var status: Int,
        var detail: UserDetail?) {
        companion object {
            var STATUS_LOADING = 1
            var STATUS_SUCCESS = 2
            var STATUS_FAILED = 3

            fun failed() = DetailStatus(STATUS_FAILED, null)

            fun success(user: UserDetail?) = DetailStatus(STATUS_SUCCESS, user)

            fun loading() = DetailStatus(STATUS_LOADING, null)
        }
    }

}
