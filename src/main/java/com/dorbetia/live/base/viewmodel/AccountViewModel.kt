/*
 * Drives account operations for the screens. Most actions post a loading state, call the lazily
 * created AccountApi and subscribe with an observer built from this view model. The
 * verification-code and account-card calls instead run inside postWithLoadingResult, which fills a
 * BaseLiveData. Each result type has its own lazily created live data. The login-style calls pass
 * that live data's errorLiveData to their observer. Every permission toggle calls
 * modifyPermissions with one power-of-two value, given either as setVal or as delVal.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.BlockResult
import com.dorbetia.live.base.bean.GetWxId
import com.dorbetia.live.base.bean.LoginResult
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.account.SearchAccountResult
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.ImAccountDAO
import com.dorbetia.live.base.entity.UserInfoItem
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.network.Network
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.manager.IFongKongManager
import com.dorbetia.teledata.SaUtils

class AccountViewModel : RxViewModel() {

    /**
     * String constants grouped for callers. The values are strings, not ints, and skip 2 and 3.
     */
    object AccountCardFromPage {
        const val LiveRoom = "1"
        const val UserInfo = "4"
        const val Profile = "5"
    }

    /**
     * Network.proxy builds the API implementation on first use, and every request from this
     * instance then shares it.
     */
    private val accountApi: AccountApi by lazy {
        Network.proxy(AccountApi::class.java)
    }

    fun getWxId(
        wx_appid: String = WeChatUtils.appId,
        uuid: String,
        code: String
    ) {
        // The loading state is posted before the request is built. The observer is expected to end
        // it, because nothing else here does.
        postLoading()
        // Reading getWxIdLiveData.errorLiveData forces the lazy live data to exist before the
        // subscription starts. A screen that observes it later still gets the same instance.
        accountApi.getWxId(cuuid = uuid, code = code, wx_appid = wx_appid)
            .subscribe(GetWxIdObserver(this@AccountViewModel, getWxIdLiveData.errorLiveData))
    }
    val getWxIdLiveData: RxLiveData<GetWxId> by lazy {
        RxLiveData<GetWxId>()
    }

    fun mobileLogin(
        countryCode: Int = 86,
        phoneNumber: String,
        validationCode: String
    ) {
        postLoading()
        // countryCode defaults to 86 when the caller omits it. The result type is GetWxId, the
        // same as the WeChat flow.
        accountApi.mobileLogin(countryCode, phoneNumber, validationCode)
            .subscribe(MobileLoginObserver(
                this@AccountViewModel,
                mobileLoginLiveData.errorLiveData
            ))
    }
    val mobileLoginLiveData: RxLiveData<GetWxId> by lazy {
        RxLiveData<GetWxId>()
    }

    @JvmOverloads
    fun accountLogin(
        tag: String = "",
        fromLaunch: Boolean = false,
        page: String? = null,
        openid: String? = null,
        token: String? = null,
        from: String
    ) {
        postLoading()
        val accountInfo = AccountServiceWrapper.get().getAccountInfo()
        // A null or empty argument falls back to the stored account value. For example, openid ""
        // with a stored "abc" sends "abc". The same rule applies to token on the next line.
        val _openid = openid.takeIf { !it.isNullOrEmpty() }?: accountInfo.openid
        val _token = token.takeIf { !it.isNullOrEmpty() }?: accountInfo.token
        L.i(Companion.TAG) { "from:$from" }
        // The resolved openid and token, not the raw arguments, are passed both to the request and
        // to the observer. The observer therefore sees exactly the credentials that were sent.
        accountApi.accountLogin(
            openid = _openid,
            token = _token,
            page = page,
            // login type 0 is WeChat, 1 and 2 are phone logins
            loginType = when(AccountManager.getLoginType()) {
                // Any login type other than 0, 1 or 2 sends an empty string.
                0 -> "wechat"
                1 -> "phone"
                2 -> "phone"
                else -> ""
            },
            from = from
        ).subscribe(AccountLoginObserver(
            this@AccountViewModel,
            _openid,
            _token,
            fromLaunch,
            page,
            tag,
            accountLoginLiveData.errorLiveData
        ))
    }
    val accountLoginLiveData: RxLiveData<UserInfo> by lazy {
        RxLiveData<UserInfo>()
    }

    companion object {
        private const val TAG = "AccountViewModel"
    }

    /**
     * Copies five display fields from the server user into a new UserInfoItem and stores it
     * through the shared ImAccountDAO instance. No other fields of the item are set.
     */
    fun updateImUserInfo(userInfo: UserInfo) {
        val order = UserInfoItem()
        order.avatar = userInfo.icon
        order.userId = userInfo.imUserId
        order.headCardIcon = userInfo.headCardIcon
        order.headdress = userInfo.headdress
        order.userName = userInfo.nickname
        ImAccountDAO.instance.put(order)
    }

    val verifyCodeLiveData: BaseLiveData<String> by lazy {
        BaseLiveData<String>()
    }

    fun sendVerificationCode(phoneNumber: String, countryCode: Int,isZvodApi:Boolean = false) {
        postWithLoadingResult(verifyCodeLiveData, this@AccountViewModel) {
            postLoading()
            // Maps the app language to a numeric type for the request. ZH becomes 1 and RU becomes
            // 5, and any other language sends null.
            val type = when(MultiLanguage.getLanguage()){
                Language.ZH -> 1
                Language.UG -> 2
                Language.KZ_CN -> 3
                Language.RKZ -> 4
                Language.RU -> 5
                else -> null
            }
            // The token refresh runs before each send. If IFongKongManager.get() returns null, the
            // refresh is skipped and the request still goes out.
            IFongKongManager.get()?.updateTuringToken()
            // Both endpoints take the same arguments. The block blocks on the first emission, and
            // that value is what it returns to postWithLoadingResult.
            if(isZvodApi){
                accountApi.sendVerificationCodeZvod(phoneNumber, countryCode, type).blockingFirst()!!
            }else{
                accountApi.sendVerificationCode(phoneNumber, countryCode, type).blockingFirst()!!
            }
        }
    }

    val accountCardLiveData: BaseLiveData<AccountCard> by lazy {
        BaseLiveData<AccountCard>()
    }

    fun getAccountCard(id: String, roomId: Int? = null, fromPage: String? = null) {
        postWithLoadingResult(accountCardLiveData, this@AccountViewModel) {
            postLoading()
            // roomId and fromPage are optional and are forwarded as null when omitted.
            accountApi.accountCard(id, roomId, fromPage).blockingFirst()
        }
    }

    fun search(id: String) {
        // Unlike the other requests, search posts no loading state. All handling is left to
        // SearchObserver.
        accountApi.search(id).subscribe(SearchObserver(this@AccountViewModel))
    }

    val searchAccountLiveData: RxLiveData<SearchAccountResult> by lazy {
        RxLiveData<SearchAccountResult>()
    }

    val blockLiveData: RxLiveData<BlockResult> by lazy {
        RxLiveData<BlockResult>()
    }

    fun block(id: String, isCancel:Boolean) {
        postLoading()
        // The id and isCancel flag are also given to the observer, so it can tell which user and
        // which direction the result belongs to.
        accountApi.addOrCancelBlacklist(id, isCancel)
            .subscribe(BlockObserver(this@AccountViewModel, id, isCancel))
    }

    /**
     * Records a button event on the given page. BUTTON_STATUS gets one of two fixed labels chosen
     * by open, and RESULT gets the caller's text.
     */
    internal fun trackBtnClick(page: SaPage, open: Boolean, result: String) {
        val data = SaData().apply {
            putString(SaCol.BUTTON_STATUS, if(open) "开启" else "关闭")
            putString(SaCol.RESULT, result)
        }
        SaUtils.track(page, data)
    }

    val modifyPermissionsLiveData: RxLiveData<Any> by lazy {
        RxLiveData<Any>()
    }

    /**
     * For hiding, true sets the 256 bit and false clears it. The same observer class handles both
     * directions.
     */
    fun modifySirdaxPagePermission(hide: Boolean) {
        if (hide) {
            accountApi.modifyPermissions(setVal = 256).subscribe(ModifySirdaxPagePermissionObserver(this@AccountViewModel))
        } else {
            accountApi.modifyPermissions(delVal = 256).subscribe(ModifySirdaxPagePermissionObserver(this@AccountViewModel))
        }
    }

    fun modifyWeiboPermission(hide: Boolean) {
        if (hide) {
            accountApi.modifyPermissions(setVal = 512).subscribe(ModifyWeiboPermissionObserver1(this@AccountViewModel))
        } else {
            accountApi.modifyPermissions(delVal = 512).subscribe(ModifyWeiboPermissionObserver2(this@AccountViewModel))
        }
    }

    /**
     * true sets bit 2 and false clears it, with a separate observer for each direction.
     * isHideFansList does the same with bit 1.
     */
    fun isHideFollowList(hide:Boolean){
        hide.let {
            if(it){
                accountApi.modifyPermissions(setVal = 2).subscribe(HideFollowListObserver1(this@AccountViewModel))
            }else{
                accountApi.modifyPermissions(delVal =  2).subscribe(HideFollowListObserver2(this@AccountViewModel))
            }
        }
    }

    fun isHideFansList(hide: Boolean) {
        hide.let {
            if (it) {
                accountApi.modifyPermissions(setVal = 1)
                    .subscribe(HideFansListObserver1(this@AccountViewModel))
            } else {
                accountApi.modifyPermissions(delVal = 1)
                    .subscribe(HideFansListObserver2(this@AccountViewModel))
            }
        }
    }

    /**
     * The polarity is inverted here: true clears bit 16 and false sets it. The online-push, gift,
     * visibility and comment-float toggles follow this rule with bits 8, 32, 64 and 128.
     */
    fun isReceiveOfficialPush(isReceive:Boolean){
        isReceive.let {
            if(it){
                accountApi.modifyPermissions(delVal = 16).subscribe(ReceiveOfficialPushObserver1(this@AccountViewModel))
            }else{
                accountApi.modifyPermissions(setVal =  16).subscribe(ReceiveOfficialPushObserver2(this@AccountViewModel))
            }
        }
    }

    fun isReceiveOnLinePush(isReceive:Boolean){
        isReceive.let {
            if(it){
                accountApi.modifyPermissions(delVal = 8).subscribe(ReceiveOnLinePushObserver1(this@AccountViewModel))
            }else{
                accountApi.modifyPermissions(setVal =  8).subscribe(ReceiveOnLinePushObserver2(this@AccountViewModel))
            }
        }
    }

    fun isOpenGiftShow(isOpen: Boolean) {
        isOpen.let {
            if (it) {
                accountApi.modifyPermissions(delVal = 32)
                    .subscribe(OpenGiftShowObserver(this@AccountViewModel))
            } else {
                accountApi.modifyPermissions(setVal = 32)
                    .subscribe(CloseGiftShowObserver(this@AccountViewModel))
            }
        }
    }

    /**
     * Despite the method name, isOpen true clears bit 64 and routes to OpenVisibilityObserver.
     */
    fun isCloseVisibility(isOpen: Boolean) {
        isOpen.let {
            if (it) {
                accountApi.modifyPermissions(delVal = 64)
                    .subscribe(OpenVisibilityObserver(this@AccountViewModel))
            } else {
                accountApi.modifyPermissions(setVal = 64)
                    .subscribe(CloseVisibilityObserver(this@AccountViewModel))
            }
        }
    }

    fun isCloseCommentFloat(isOpen: Boolean) {
        isOpen.let {
            if (it) {
                accountApi.modifyPermissions(delVal = 128)
                    .subscribe(OpenCommentFloatObserver(this@AccountViewModel))
            } else {
                accountApi.modifyPermissions(setVal = 128)
                    .subscribe(CloseCommentFloatObserver(this@AccountViewModel))
            }
        }
    }

    /**
     * Only ServerException shows a message, using its msg. Any other error is ignored silently.
     */
    fun showSwitchErrorToast(e: Throwable) {
        if (e is ServerException) {
            Toasty.showLong(e.msg)
        }
    }

    val oneClickLoginLiveData: RxLiveData<LoginResult> by lazy {
        RxLiveData<LoginResult>()
    }

    fun oneClickLogin(token: String) {
        postLoading()
        // One-click, Google and Facebook login share a pattern. Each posts loading, sends its
        // provider credentials and passes its own LoginResult error live data to a matching
        // observer.
        accountApi.oneClickLogin(token = token)
            .subscribe(OneClickLoginObserver(this@AccountViewModel, oneClickLoginLiveData.errorLiveData))
    }

    val googleLoginLiveData: RxLiveData<LoginResult> by lazy {
        RxLiveData<LoginResult>()
    }

    fun googleLogin(idToken: String,googleAppId:String) {
        postLoading()
        accountApi.googleLogin(idToken = idToken, googleAppId = googleAppId)
            .subscribe(GoogleLoginObserver(this@AccountViewModel, googleLoginLiveData.errorLiveData))
    }

    val facebookLoginLiveData: RxLiveData<LoginResult> by lazy {
        RxLiveData<LoginResult>()
    }

    fun facebookLogin(userId: String, accessToken: String,facebookAppId:String) {
        postLoading()
        accountApi.facebookLogin(userId = userId, accessToken = accessToken, facebookAppId = facebookAppId)
            .subscribe(FacebookLoginObserver(this@AccountViewModel, facebookLoginLiveData.errorLiveData))
    }

    /**
     * Reports a completed registration through AppsFlyerHelper. Being internal, it is meant for
     * callers inside this module, such as the login observers.
     */
    internal fun onLoginSuccess() {
        AppsFlyerHelper.onCompleteRegistration()
    }
}
