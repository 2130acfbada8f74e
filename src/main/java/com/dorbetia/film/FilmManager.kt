/*
 * Runs the flow that starts a film screening room. goLiving checks login, real-person auth, an
 * in-progress flag and microphone permission, in that order. It then shows a loading dialog in
 * AppScope and calls goLivingImpl. goLivingImpl first asks the server for an existing screening
 * and routes into it if one is found. Otherwise it shows a diamond price confirmation or requests
 * a room directly. requestFilmLiving maps server error codes to dialogs or toasts. Most outcomes
 * are recorded through trackFilmPlay. The visibility and first-play flags persist in MMKV, and
 * isLivingProcess is shared state that is true only inside withLoading.
 */
package com.dorbetia.film

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.api.FilmApi
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.network.Network
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2

object FilmManager {

    /**
     * Set true only while withLoading runs its action, so a second tap that reaches the check in
     * goLiving while a request is running returns without doing anything.
     */
    private var isLivingProcess = false
    /**
     * In-memory copy of the stored flag; until init runs, isFilmVisible reports false whatever was
     * saved.
     */
    private var filmVisible = false
    private const val KEY_IS_FILM_VISIBLE = "key_is_film_visible"
    private const val KEY_FIRST_FILM_PLAY = "key_first_film_play"

    fun init() {
        filmVisible = MMKVUtils.getInstance().getBoolean(KEY_IS_FILM_VISIBLE, false)
    }

    fun isFilmVisible(): Boolean = filmVisible

    /**
     * Memory and storage are updated together, so the next init restores the same value.
     */
    fun setFilmVisible(show: Boolean) {
        filmVisible = show
        MMKVUtils.getInstance().put(KEY_IS_FILM_VISIBLE, show)
    }

    /**
     * Built on first access through lazy, so no proxy is created until a film request is made.
     */
    internal val filmApi by lazy { Network.proxy(FilmApi::class.java) }

    /**
     * Returns true only when the call succeeds and films is non-empty, and in that case it also
     * routes into the existing room. A failed call returns false, so the caller goes on to start a
     * new screening.
     */
    suspend fun checkLiving(): Boolean {
        var containLiving = false
        val result = safeApiCall { filmApi.getFilmLivingStatus().toZpResult() }
        result.onSuccess {
            if (!it.films.isNullOrEmpty()) {
                containLiving = true
                toFilmLiving(it.roomId, "checkLiving")
            }
        }
        return containLiving
    }

    /**
     * Each failing gate records a failed play with its own reason, except the in-progress gate,
     * which returns silently.
     */
    fun goLiving(
        context: Context,
        films: List<FilmItem>,
        price: Int,
        source: String,
    ) {
        // 'is login' check
        if (!LiveCheckLoginUtils.checkLogin(context, "去点映")) {
            trackFilmPlay(films, source, "失败", "未登录")
            return
        }
        if (!checkAuthStatus()) {
            trackFilmPlay(films, source, "失败", "未实人认证")
            return
        }
        // Prevent multiple clicks
        if (isLivingProcess) return
        // Check audio permission
        checkAudioPermission(context, films, source) {
            AppScope.launch {
                withLoading(context) {
                    goLivingImpl(context, films, price, source)
                }
            }
        }
    }

    private fun checkAudioPermission(
        context: Context,
        films: List<FilmItem>,
        source: String,
        granted: () -> Unit,
    ) {
        // The granted callback fires only when the result reports all requested permissions
        // granted; any denial shows a toast and records the failure instead.
        CompliancePermission(context)
            .requirePermission("microphone", PermSceneEnum.HOME_LIVE_BTN, 1)
            .subscribe { result: CompliancePermission.OnPermissionResult ->
                if (result.allGranted) {
                    granted.invoke()
                } else {
                    Toasty.showLong(com.dorbetia.resource.R.string.no_record_audio_permission)
                    trackFilmPlay(films, source, "失败", "没有录音权限")
                }
            }
    }

    /**
     * The finally block closes the dialog and clears the flag even if action throws or the
     * coroutine is cancelled, so goLiving cannot stay blocked after an error.
     */
    internal suspend fun withLoading(context: Context, action: suspend () -> Unit) {
        val progressDialog = UiDelegateImpl(context).apply { show() }
        isLivingProcess = true
        try {
            action()
        } finally {
            progressDialog.cancel()
            isLivingProcess = false
        }
    }

    internal suspend fun goLivingImpl(
        context: Context,
        films: List<FilmItem>,
        price: Int,
        source: String
    ) {
        // 检查用户有没有已开播/没有点映中的直播间
        if (checkLiving()) {
            trackFilmPlay(films, source, "失败", "在点映中")
            return
        }
        // 判断首期是否付费
        if (price > 0) {
            showPayPriceDialog(context, films, price, source)
            return
        }
        // 免费的直接开播
        requestFilmLiving(context, films, source)
    }

    private fun showPayPriceDialog(
        context: Context,
        films: List<FilmItem>,
        price: Int,
        source: String
    ) {
        // The icon goes just after the first occurrence of the price digits in the text. For
        // example, if the text were "Pay 30 diamonds", indexOf returns 4, plus length 2 gives 6,
        // so the icon follows "30".
        val content = getString2(com.dorbetia.resource.R.string.live2_film_pay_price, "{num}" to price)
        val num = price.toString()
        var numIndex = content.indexOf(num) + num.length
        // For KZ_CN the icon is put at index 0, before all of the text.
        if (MultiLanguage.getLanguage() == Language.KZ_CN) {
            // KZ_CN 时图标放在最前面
            numIndex = 0
        }
        val spannable = SpannableStringBuilder(content)
        // add diamond icon
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.film_diamond_24dp
        )
        // The !! throws if decodeResource returns null for the drawable.
        val imageSpan = CenterAlignImageSpan(context, bitmap!!)
        // The span covers all five characters of the placeholder text, so the icon is drawn in
        // their place.
        val spannableString = SpannableStringBuilder("image")
        spannableString.setSpan(imageSpan, 0, 5, 1)
        spannable.insert(numIndex, spannableString)
        DorbetiaDialog.Builder(
            context = context,
            contentSpan = spannable,
            positiveText = context.getString(com.dorbetia.resource.R.string.live2_film_ensure_pay),
            positiveColor =getColorGlobal(com.dorbetia.base.library.R.color.T_100),
            negativeText = context.getString(com.dorbetia.resource.R.string.live_cancel),
            onPositive2 = { _: DorbetiaDialog, _: DialogAction ->
                AppScope.launch {
                    // A new loading dialog is needed here, because the earlier one closed when
                    // goLivingImpl returned after showing this dialog.
                    withLoading(context) {
                        requestFilmLiving(context, films, source)
                    }
                }
            },
            onNegative2 = { _: DorbetiaDialog, _: DialogAction ->
                trackFilmPlay(films, source, "失败", "取消支付")
            },
        ).show()
    }

    internal suspend fun requestFilmLiving(context: Context, films: List<FilmItem>, source: String) {
        // Every selected film id is sent in one request.
        val ids = films.map { it.id }
        val result = safeApiCall { filmApi.filmLiving(ids).toZpResult() }
        result.onSuccess {
            // On success the user is taken to the new room and a success is logged with an empty
            // reason.
            toFilmLiving(it.roomId, "goLiving")
            trackFilmPlay(films, source, "成功", "")
        }
        result.onError { e ->
            val reason: String
            // The reason logged is the server code for a ServerException and "-1" for any other
            // error.
            if (e is ServerException) {
                reason = e.code.toString()
                when (e.code) {
                    2009 -> {
                        // 钻石不足弹窗
                        showDiamondNotEnoughDialog()
                    }
                    2025 -> { // 禁止未成年人直播
                        showProhibitMinorsLivingDialog(context)
                    }
                    else -> {
                        // 兜底异常处理, 直接toast展示后台返回的信息
                        val toast = e.toast?.let {
                            if (it.isEmpty()) null else it
                        } ?: e.message
                        if (!toast.isNullOrEmpty()) Toasty.showLong(toast)
                    }
                }
            } else {
                reason = "-1"
            }
            trackFilmPlay(films, source, "失败", reason)
        }
    }

    internal fun showDiamondNotEnoughDialog() {
        // Does nothing if there is no top activity, if it is not a FragmentActivity, or if no
        // IAppUiService is registered.
        val activity = ZpActivityUtils.getTopActivity()
        if (activity !is FragmentActivity) return
        val service: IAppUiService? = ServiceProviders.getService(IAppUiService::class.java)
        service?.showDiamondNotEnoughDialog(
            fm = activity.supportFragmentManager,
        )
    }

    //检查实名状态
    private fun checkAuthStatus(): Boolean {
        //未实人认证
        if (!DataJavaModule.getUserInfo().isAllAuth()) {
            // Sends the user to the auth page before returning false, which stops goLiving.
            RouterHolder.routeToPage("/RpAuth")
            return false
        }
        return true
    }

    /**
     * The from value tells the two entry points apart: "checkLiving" for an existing room and
     * "goLiving" for a newly created one.
     */
    internal fun toFilmLiving(roomId: Int, from: String = "") {
        RouterHolder.routeAction("/toFilmLiving", mapOf("roomId" to roomId, "from" to from))
    }

    fun showProhibitMinorsLivingDialog(context: Context) {
        val content = getString2(
            com.dorbetia.resource.R.string.live2_film_prohibit_minors_living,
            "{AppName}" to context.getString(com.dorbetia.resource.R.string.badamlive_bl)
        )

        DorbetiaDialog.Builder(
            context = context,
            content = content,
            positiveText = context.getString(com.dorbetia.resource.R.string.live_confirm),
            positiveColor = getColorGlobal(com.dorbetia.base.library.R.color.T_100),
            contentGravity = 1,
        ).show()
    }

    internal fun trackFilmPlay(
        films: List<FilmItem>,
        source: String,
        status: String,
        failReason: String
    ) {
        // The first tracked attempt reads true and then stores false, whatever its result. For
        // example, a first attempt that fails at login is logged as first-time, and a later
        // success is not.
        val isFirstPlay = MMKVUtils.getInstance().getBoolean(KEY_FIRST_FILM_PLAY, true)
        MMKVUtils.getInstance().put(KEY_FIRST_FILM_PLAY, false)
        // Ids 12 and 7 become "12,7".
        val filmIds = films.joinToString(",") { "${it.id}" }
        FilmSaUtils.trackFilmPlay(
            filmPlayId = filmIds,
            isLogin = DataJavaModule.isLogin(),
            source = source,
            result = status,
            failReason = failReason,
            isFirstTimePlay = isFirstPlay,
        )
    }
}
