/*
 * Turns link strings into in-app navigation. handleUrl matches the flavor-specific schema prefix,
 * splits the rest into host, path and optional parameter, and hands them to handleNav. handleNav
 * either opens a live room, opens a browser, or runs a page lambda from pageMap. Plain http(s)
 * links go straight to the config-driven browser choice. The JSON parameters of toLiveRoom and
 * openBrowser are parsed inside try blocks, so bad input is only printed.
 */
package com.dorbetia.live.app.helper

import android.content.Context
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.noble.ui.NobleCenterActivity
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.span.ClickLinkSpan
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.RouterHolder
import org.json.JSONObject

object NavHelper {

    /**
     * Chosen once, when the object is first used, from the build flavor; links for another
     * flavor's prefix fall through to the other branches of handleUrl.
     */
    private val schemaPrefix: String = when (DevConstants.FLAVOR) {
        Flavor.Sahna -> "zvod://sahna/"
        Flavor.QazLive -> "zvod://qazlive/"
        else -> "zvod://dorbetia/main/"
    }

    /**
     * Targets for the "navPush" host, keyed by path; each lambda gets the raw parameter text,
     * which may be null.
     */
    private val pageMap = hashMapOf<String, (Context, String?) -> Unit>().apply {
        put("LiveBuy") { context, params ->
            ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(
                context,
                from = "LiveBuy",
                isDialog = false
            )
        }
        put("LiveRoom") { context, param ->
            toLiveRoom(param)
        }
        // A missing or non-numeric parameter gives level 0.
        put("noble_center") { context, param ->
            NobleCenterActivity.start(context, level = param?.toIntOrNull() ?: 0)
        }
    }

    /**
     * Clicked link spans go to RouterHolder rather than through handleUrl.
     */
    val spanListener = object : ClickLinkSpan.Listener {
        override fun onClick(context: Context, url: String) {
            RouterHolder.route(url)
        }
    }

    /**
     * Returns true once a schema link reaches a known host or an http(s) link is opened, and false
     * otherwise.
     */
    fun handleUrl(context: Context, url: String): Boolean {
        return if (url.startsWith(schemaPrefix)) {
            // 通过约定schema进行转跳
            val schema = url.substring(schemaPrefix.length)
            // A host must be followed by a slash; prefix + "toLiveRoom" alone returns false at the
            // next branch.
            val index = schema.indexOf('/')
            val host = if (index != -1) {
                schema.substring(0, index)
            } else {
                return false
            }
            // Example: prefix + "navPush/noble_center/3" gives host "navPush", path "noble_center"
            // and param "3".
            val pathParam = schema.substring(index + 1)
            val indexPath = pathParam.indexOf('/')
            val path: String
            val param: String?
            if (indexPath != -1) {
                path = pathParam.substring(0, indexPath)
                // Only the first slash after the path splits, so a JSON parameter may itself
                // contain slashes; an empty tail becomes null.
                param = pathParam.substring(indexPath + 1).takeIf { it.isNotEmpty() }
            } else {
                path = pathParam
                param = null
            }
            handleNav(context, host, path, param)
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // 浏览器
            openBrowserForConfig(context, url)
            true
        } else {
            false
        }
    }

    private fun handleNav(context: Context, nav: String, path: String, param: String?): Boolean {
        when (nav) {
            "toLiveRoom" -> toLiveRoom(param)
            "openBrowser" -> openBrowser(context, path, param)
            "navPush" -> {
                // An unknown path returns false before any login check.
                val page = pageMap[path] ?: return false
                // Login is requested before the page lambda runs in the same call.
                if (!DataJavaModule.isLogin()) {
                    // 如果没登录，跳转到登录页面
                    LiveBridge.login?.toLogin(context, "推送")
                }
                page(context, param)
            }
            else -> {
                return false
            }
        }
        // toLiveRoom and openBrowser count as handled even when their parameter is null or
        // unparsable.
        return true
    }

    private fun toLiveRoom(param: String?) {
        if (param == null) return
        try {
            // The parameter must be a JSON object with an integer "roomId"; other input ends in
            // the catch block.
            val obj = JSONObject(param)
            val roomId = obj.getInt("roomId")
            LiveBridge.toLiveRoom(roomId, "deep_link")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openBrowser(context: Context, browser: String, param: String?) {
        if (param == null) return
        try {
            val obj = JSONObject(param)
            val url = obj.getString("url")
            // A path of exactly "System" forces the system browser; any other path uses the web
            // config.
            if (browser == "System") {
                Utils.openSystemBrowser(url)
            } else {
                // 按照配置进行转跳
                openBrowserForConfig(context, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openBrowserForConfig(context: Context, url: String) {
        val config = SysProperties.webConfig
        // Without a web config the in-app web activity is used.
        if (config != null && config.isOpenSystemBroser(url)) {
            Utils.openSystemBrowser(url)
        } else {
            WebHelper.openWebActivity(context, url)
        }
    }
}
