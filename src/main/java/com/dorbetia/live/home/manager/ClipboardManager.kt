/*
 * Finds a route deeplink, first from an input-method content provider and otherwise from the
 * system clipboard, and routes to it. handleOnHome sorts the link into the Social tab, the Weibo
 * tab, a live room or a postContent-only link, and records a user property with the chosen way
 * before routing. checkAndHandleDeeplink routes any found link directly. Both paths share
 * hasCheckedOrHandled, so after one link reaches checkAndHandleDeeplinkImpl, later calls find
 * nothing. Expired links and routed links clear the clipboard, and each outcome is tracked as a
 * Clipboard analytics event.
 */
package com.dorbetia.live.home.manager

import android.net.Uri
import android.os.Bundle

import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.manager.UserManager
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.KeyboardDeepLinkUtil
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toMap
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.router.RouterHolder
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils

import java.net.URLDecoder

object ClipboardManager {
    private const val TAG = "ClipboardManager"
    /**
     * Set to true only in checkAndHandleDeeplinkImpl and never reset, so after the first routing
     * attempt, successful or not, both entry points return false for the life of the process.
     */
    private var hasCheckedOrHandled: Boolean = false

    /**
     * 在首页检查外链
     */
    fun handleOnHome() {
        // A false result covers no link, an expired link and a failed route; each still sets the
        // user property, with the HomeStrategy way and an empty value.
        if (!handleOnHomeImpl()) {
            val bundle = Bundle().also { bundle ->
                bundle.putString("_way", UserManager.Way.HomeStrategy.toString())
            }
            UserManager.setUserProperty(bundle, "")
        }
    }

     private fun handleOnHomeImpl(): Boolean{
        // The flag is tested after getClipboardInfo runs, so the clipboard or provider is still
        // read and logged when the flag is already set.
        val info = getClipboardInfo().takeIf { !hasCheckedOrHandled }
        if (info == null) {
            L.i(TAG) { "handleOnHome, info is null" }
            return false
        }
        L.d(TAG) { "handleOnHomeImpl: info=${info.toJson()}" }
        // Order decides ties: a URL containing both "HomeTab/Social" and "/toLiveRoom" is treated
        // as Social. Each check also calls isExpired without tracking, which clears the clipboard
        // when the link is expired.
        return when {
            checkHasSocial(info) -> {
                L.i(TAG) { "handleOnHome, has social" }
                val bundle = Bundle().also { bundle ->
                    bundle.putString("_way", UserManager.Way.HomeSocial.toString())
                }
                UserManager.setUserProperty(bundle, "social")
                checkAndHandleDeeplinkImpl(info, UserManager.Way.HomeSocial)
            }
            checkHasWeibo(info) -> {
                L.i(TAG) { "handleOnHome, has weibo" }
                val bundle = Bundle().also { bundle ->
                    bundle.putString("_way", UserManager.Way.HomeWeibo.toString())
                }
                UserManager.setUserProperty(bundle, "weibo")
                checkAndHandleDeeplinkImpl(info, UserManager.Way.HomeWeibo)
            }
            checkHasToLiveRoom(info) -> {
                L.i(TAG) { "handleOnHome, has toLiveRoom" }
                val bundle = Bundle().also { bundle ->
                    bundle.putString("_way", UserManager.Way.HomeLiveRoom.toString())
                }
                UserManager.setUserProperty(bundle, "live")
                checkAndHandleDeeplinkImpl(info, UserManager.Way.HomeLiveRoom)
            }
            // 其余外链处理过程没有跳转页面
            else -> handleNoJumpPage(info)
        }
    }

    private fun checkHasSocial(info: ClipboardInfo): Boolean {
        // Matches on the decoded inner target, not on the outer clipboard text.
        return info.decodeUrl.contains("HomeTab/Social") && !isExpired(info)
    }

    private fun checkHasWeibo(info: ClipboardInfo): Boolean {
        return info.decodeUrl.contains("HomeTab/Weibo") && !isExpired(info)
    }

    private fun checkHasToLiveRoom(info: ClipboardInfo): Boolean {
        return info.decodeUrl.contains("/toLiveRoom") && !isExpired(info)
    }

    /**
     * 其余外链处理，没有跳转页面
     */
    private fun handleNoJumpPage(info: ClipboardInfo): Boolean {
        val uri = info.uri
        // Only the outer clipboard URI's query is inspected here, not decodeUrl.
        if (uri.queryParameterNames.contains("postContent")) {
            val text = uri.getQueryParameter("postContent") ?: return false
            // The content is cached in MMKV whatever routeAction returns.
            val ret = RouterHolder.routeAction("/postContent", mapOf("content" to text))
            // 缓存发帖内容
            MMKVUtils.getInstance()
                .put("clipboard:route:post:content", text)
            L.i(TAG) { "handleNoJumpPage, clipUrl: $uri, ret: $ret" }
            // Only a successful action clears the clipboard; on failure the text stays and
            // hasCheckedOrHandled remains false, so a later check can read it again.
            if (ret) {
                ClipboardUtils.copyText("")
                return true
            }
        }
        return false
    }

    /**
     * 检查剪切板是否是外链，如果是则立即跳转
     */
    fun checkAndHandleDeeplink(way: UserManager.Way? = null): Boolean {
        // Entry point without classification; when way is given it is added to the target as a
        // _way parameter.
        val temp = getClipboardInfo().takeIf { !hasCheckedOrHandled }
        if (temp == null) {
            L.i(TAG) { "checkAndHandleDeeplink, clipboard info is null" }
            return false
        }
        L.d(TAG) { "checkAndHandleDeeplink: temp=${temp.toJson()}" }
        return checkAndHandleDeeplinkImpl(temp, way)
    }

    private fun checkAndHandleDeeplinkImpl(
        clipboardInfo: ClipboardInfo,
        way: UserManager.Way? = null
    ): Boolean {
        var info = clipboardInfo
        if (way != null) {
            // The returned URL replaces decodeUrl only when it differs, so a target unchanged by
            // addUrlParam keeps the original info.
            val fixUrl = RouterHolder.addUrlParam(
                info.decodeUrl,
                mapOf("_way" to way.toString()),
                false
            )
            if (fixUrl != info.decodeUrl) {
                info = info.copy(decodeUrl = fixUrl)
            }
        }
        L.i(TAG) {
            "checkAndHandleDeeplink, way=$way, info=${info.toJson()}"
        }
        // Set before routing, so a failed or throwing route is not retried by a later call.
        hasCheckedOrHandled = true
        return handleDeeplink(info)
    }

    private fun handleDeeplink(info: ClipboardInfo): Boolean {
        // Tracking is on here, so an expiry found at this point is also sent to analytics; expiry
        // always comes from the outer URI's expireTime.
        val isExpired = isExpired(info, true)
        if (isExpired) {
            L.i(TAG) { "handleDeeplink, isExpired" }
            return false
        }
        try {
            var isHandle = false
            // clipboard=true goes only into the routed URL; the tracked MESSAGE and the expiry
            // check use info without it.
            val decodeUrl = Uri.parse(info.decodeUrl)
                .buildUpon()
                .appendQueryParameter("clipboard", "true")
                .build()
                .toString()
            // Tab links become in-place actions only when the top activity is the live home;
            // otherwise, or when the action returns false, the full URL goes through
            // RouterHolder.route.
            val isLiveHome = ActivityUtils.getTopActivity() is ILiveHomeActivity
            val bundle = RouterHolder.parseBundle(Uri.parse(decodeUrl))
            if (isLiveHome) {
                if (decodeUrl.contains("/HomeTab/Social")) {
                    isHandle = RouterHolder.routeAction("/HomeTab/Social", bundle.toMap())
                }
                if (decodeUrl.contains("/HomeTab/Weibo")) {
                    isHandle = RouterHolder.routeAction("/HomeTab/Weibo", bundle.toMap())
                }
            }
            if (!isHandle) {
                isHandle = RouterHolder.route(decodeUrl)
            }
            // One event per attempt records the source text, the target and whether it was
            // handled.
            SaUtils.track(
                SaPage.Clipboard, SaData().apply {
                    putString(SaCol.SOURCE, info.text)
                    putString(SaCol.MESSAGE, info.decodeUrl)
                    putBoolean(SaCol.IS_HANDLE, isHandle)
                })
            L.i(TAG) {
                "handleDeeplink, decodeUrl: $decodeUrl, handle: $isHandle"
            }
            if (isHandle) {
                clearClipboard(info, decodeUrl)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SaUtils.track(
                SaPage.Clipboard, SaData().apply {
                    putString(SaCol.SOURCE, info.text)
                    putString(SaCol.MESSAGE, info.decodeUrl)
                    putBoolean(SaCol.IS_ERROR, true)
                    putString(SaCol.ERROR_MESSAGE, e.message ?: "")
                }
            )
        }
        return false
    }

    private fun clearClipboard(info: ClipboardInfo, decodeUrl: String) {
        // For provider links the stored provider value is deleted; the system clipboard is then
        // cleared only when clearClipboardForCP is on.
        if (info.isContentProvider) {
            clearContentProvider()
            if (!SysProperties.clearClipboardForCP.get()) {
                return
            }
        }
        // The clipboard is read back after writing empty text; anything still there is tracked as
        // a failed clear.
        ClipboardUtils.copyText("")
        val afterClearText = (ClipboardUtils.getText() ?: "").toString()
        if (afterClearText.isNotEmpty()) {
            SaUtils.track(
                SaPage.Clipboard, SaData().apply {
                    putString(SaCol.SOURCE, info.text)
                    putString(SaCol.MESSAGE, decodeUrl)
                    putBoolean(SaCol.IS_ERROR, true)
                    putString(SaCol.ERROR_MESSAGE, "afterClearText: $afterClearText")
                }
            )
        }
    }

    /**
     * 从剪贴板中获取数据
     */
    private fun getClipboardInfo(): ClipboardInfo? {
        // When readContentProvider is on, a provider link takes precedence over the clipboard.
        if (SysProperties.readContentProvider.get()) {
            val contentProviderInfo = getContentProviderInfo()
            if (contentProviderInfo != null) {
                return contentProviderInfo
            }
        }
        try {
            var text = (ClipboardUtils.getText() ?: "").toString()
            L.i(TAG) { "getClipboardInfo, text: $text" }
            // The prefix in the next check goes through optimizeUrl as well, so both sides are
            // compared in the same form.
            if (text.startsWith(RouterHolder.schemaPrefix)) {
                text = RouterHolder.optimizeUrl(text)
            }
            // Only the "/Clipboard/Route" wrapper link is accepted; any other text yields null.
            if (!text.startsWith(RouterHolder.optimizeUrl(RouterHolder.schemaPrefix + "/Clipboard/Route"))) {
                return null
            }
            val clipUrl = Uri.parse(text)
            // getQueryParameter already decodes once and URLDecoder decodes again: "url=%252F"
            // gives "%2F" and then "/". A missing url parameter returns null.
            val decodeUrl = clipUrl.getQueryParameter("url")
                ?.let {
                    URLDecoder.decode(it, "utf-8")
                } ?: return null
            return ClipboardInfo(uri = clipUrl, text = text, decodeUrl = decodeUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * uri is the outer link whose query holds expireTime and postContent, text is its normalized
     * string, and decodeUrl is the route target.
     */
    data class ClipboardInfo(
        val uri: Uri,
        val text: String,
        val decodeUrl: String,
        val isContentProvider: Boolean = false,
    )

    /**
     * 通过ContentProvider获取信息
     */
    private fun getContentProviderInfo(): ClipboardInfo? {
        try {
            // The cached LiveData value is preferred; only without it is the input-method provider
            // queried.
            val fromCache = KeyboardDeepLinkUtil.contentValueLiveData.value != null
            var text = KeyboardDeepLinkUtil.contentValueLiveData.value?.deeplink
                ?: KeyboardDeepLinkUtil.queryImeValue()?.deeplink
                ?: ""
            L.i(TAG) { "getContentProviderInfo, ${if (fromCache) "缓存, " else ""}text: $text" }
            // Unlike the clipboard path, no "/Clipboard/Route" wrapper is needed: the whole
            // URL-decoded text becomes the target.
            if (text.startsWith(RouterHolder.schemaPrefix)) {
                text = RouterHolder.optimizeUrl(text)
                val clipUrl = Uri.parse(text)
                val decodeUrl = URLDecoder.decode(text, "utf-8")
                return ClipboardInfo(
                    text = text,
                    uri = clipUrl,
                    decodeUrl = decodeUrl,
                    isContentProvider = true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun clearContentProvider() {
        try {
            // Errors are only printed, so clearClipboard goes on to its property check.
            KeyboardDeepLinkUtil.deleteImeValue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断外链里是否有过期严重
     *
     * @return true 代表 已过期
     */
    private fun isExpired(clipboardInfo: ClipboardInfo, track: Boolean = false): Boolean {
        // 负数按 0 处理
        val expireTime = clipboardInfo.uri.getQueryParameter("expireTime")
            ?.toLongOrNull()
            ?.coerceAtLeast(0) ?: 0L
        // Both times are in epoch seconds. Example: expireTime 100 at currentTime 200 is expired;
        // 200 at 200 is not; a missing, unparsable, zero or negative value never expires.
        val currentTime = System.currentTimeMillis() / 1000
        // expireTime = 0 表示不过期
        val isExpired = expireTime in 1 until currentTime
        // Every expiry clears the clipboard, including the untracked checks made while sorting
        // home links.
        if (isExpired) {
            val errorMessage = "expireTime: $expireTime, currentTime: $currentTime, 超时"
            L.i(TAG) { "isExpired, $errorMessage" }
            ClipboardUtils.copyText("")
            if (track) {
                SaUtils.track(
                    SaPage.Clipboard, SaData().apply {
                        putString(SaCol.SOURCE, clipboardInfo.text)
                        putString(SaCol.MESSAGE, clipboardInfo.decodeUrl)
                        putBoolean(SaCol.IS_EXPIRED, true)
                        putBoolean(SaCol.IS_ERROR, true)
                        putString(SaCol.ERROR_MESSAGE, "errorMessage: $errorMessage")
                    }
                )
            }
        }
        return isExpired
    }
}
