/*
 * Turns page names, action names and URL strings into screen launches. routeToPage and routeAction
 * look the name up in pageMap or actionMap, also under a leading slash. On a miss, tryRoute builds
 * a URL from schemaPrefix and the params and hands it to route. route rewrites app deeplinks to
 * the current flavor's prefix, asks the package manager which activities can open the result and
 * prefers this app's own; http URLs go to webHelper and other schemes to a system VIEW intent. The
 * parseBundle overloads turn query or map values into typed Bundle extras.
 */
package com.dorbetia.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.string
import com.dorbetia.live.base.utils.toJson
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object RouterHolder {

    const val TAG = "RouterHolder"

    /**
     * Map<page, Activity::class.java>
     */
    val pageMap = ConcurrentHashMap<String, Class<out Activity>>()

    /**
     * Map<action, (Context, Bundle) -> Boolean>
     */
    val actionMap = ConcurrentHashMap<String, (Context, Bundle) -> Boolean>()

    /**
     * When this is null, http URLs passed to route open nothing and route still returns true.
     */
    var webHelper: IWebHelper? = null

    /**
     * Opens the feedback, debug and scan screens.
     */
    var routerIntance: Router? = RouterProvider()

    val schemaPrefix = when(DevConstants.FLAVOR) {
        Flavor.Live -> "zvod://badamlive/"
        Flavor.Sahna -> "zvod://sahna/"
        Flavor.QazLive-> "zvod://qazlive/"
    }

    private val others: Map<String, String> = mapOf(
        "zvod://goto_liveroom" to "$schemaPrefix/goto_liveroom"
    )

    /**
     * 路由跳 page
     */
    fun routeToPage(page: String, params: Map<String, Any> = HashMap()): Boolean {
        // The second lookup lets a name match whether or not it was registered with a leading
        // slash.
        val activityClazz = pageMap[page] ?: pageMap["/$page"]
        L.d(TAG) {
            "routeToPage: page=$page, activityClass=$activityClazz, params=${params.toJson()}"
        }
        return if (activityClazz != null) {
            // Params become typed extras through parseBundle(Map), so a value of 5 arrives as an
            // Int extra.
            val intent = Intent(BaseUtils.getContext(), activityClazz).putExtras(parseBundle(params))
            ActivityUtils.startActivity(intent)
            true
        } else {
            // In debug builds tryRoute only shows a toast and returns false.
            tryRoute(page, params)
        }
    }

    /**
     * 路由跳action
     */
    fun routeAction(deeplinkAction: String, params: Map<String, Any> = HashMap()): Boolean {
        val action = actionMap[deeplinkAction] ?: actionMap["/$deeplinkAction"]
        return if (action != null) {
            // The handler gets the top activity and the typed bundle, and its Boolean is returned
            // as is.
            action(ActivityUtils.getTopActivity(), parseBundle(params))
        } else {
            tryRoute(deeplinkAction, params)
        }
    }

    /**
     * 路由调转
     */
    private fun tryRoute(pageOrAction: String, params: Map<String, Any> = HashMap()): Boolean {
        // Debug builds never fall back to URL routing, so an unregistered name shows up as a toast
        // instead.
        if (DevConstants.DEBUG) {
            Toasty.showShort("$pageOrAction tryRoute失败")
            return false
        }
        return try {
            val builder = Uri.parse("$schemaPrefix/$pageOrAction").buildUpon()
            params.keys.forEach { key ->
                builder.appendQueryParameter(key, params[key].toString())
            }
            route(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmOverloads
    fun route(
        url: String,
        replaceSchemHost: Boolean = true,
        forceLiveDeeplink: Boolean = false,
    ): Boolean {
        L.e(TAG) { url }
        when {
            //以下网页跳转前需要预处理
            url.startsWith("zvod://") ||
                    url.startsWith("zvodpush://") ||
                    url.startsWith("fadada://") -> {
                try {
                    // With replaceSchemHost false the host is kept and only repeated slashes are
                    // collapsed.
                    val jumpUrl = if (replaceSchemHost) {
                        replace(url)
                    } else {
                        optimizeUrl(url)
                    }
                    val intent = Intent()
                        .apply {
                            action = "android.intent.action.VIEW"
                            data = Uri.parse(jumpUrl)
                            // The original, unrewritten URL travels along as source_url unless the
                            // intent is sent as a common one below.
                            putExtra("source_url", url)
                        }
                    val list = BaseUtils.getContext()
                        .packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    // With no resolver for the rewritten URL, the original string is retried
                    // without rewriting; forceLiveDeeplink is not passed on and falls back to
                    // false.
                    if (list.size == 0) {
                        if (jumpUrl != url) {
                            return route(url, false)
                        }
                        return false
                    }
                    var commonIntent = true
                    if (list.size >= 1) {
                        // Pins the intent to the live app package chosen by flavor and returns
                        // false if that package cannot handle the URL; source_url is then dropped
                        // and NEW_TASK set only when BuildConfigUtils.isApp() is false.
                        if (forceLiveDeeplink) {
                            val packageName = if (DevConstants.FLAVOR == Flavor.Sahna) {
                                "com.dorbetia.live.kz"
                            } else {
                                "com.dorbetia.live"
                            }
                            val resolveInfo = list.find {
                                it.activityInfo.packageName == packageName
                            }
                            if (resolveInfo != null) {
                                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                                commonIntent = !BuildConfigUtils.isApp()
                            } else {
                                return false
                            }
                        } else {
                            // Prefers this app's own activity, making the intent explicit and
                            // keeping source_url; if only other apps resolve it, the intent stays
                            // implicit.
                            val resolveInfo = list.find {
                                it.activityInfo.packageName == AppUtils.getAppPackageName()
                            }
                            resolveInfo?.let {
                                intent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                                commonIntent = false
                            }
                        }
                    }
                    if (commonIntent) {
                        intent.removeExtra("source_url")
                        // Assigning flags replaces any others with NEW_TASK alone.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    return ActivityUtils.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            // Checked after the deeplink branch, so a deeplink carrying download=true still goes
            // through resolution above.
            url.contains("download=true") || SysProperties.webConfig?.isOpenSystemBroser(url) == true -> {//打开系统浏览器下载
                Utils.openSystemBrowser(url)
            }
            else -> {
                if (url.startsWith("http")) {//网页
                    val context = ActivityUtils.getTopActivity()
                    webHelper?.openWebActivity(context, url)
                } else {//其他跳转走系统的action
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        val uri = Uri.parse(url)
                        // Starting an activity from the application context needs NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = uri
                        BaseUtils.getContext().startActivity(intent)
                        L.d(TAG) { "url = $url" }
                    } catch (e: Exception) {
                        // An unresolvable scheme throws here and the method returns false.
                        e.printStackTrace()
                        return false
                    }
                }
            }
        }
        // Besides the zvod/zvodpush/fadada branch, only a failed system action launch reports
        // false; the other branches return true.
        return true
    }

    private fun replace(url: String): String {
        var src = optimizeUrl(url)
            .replace("zvodpush://", "zvod://")
            .replace("zvod://dorbetia/main/navPush/", schemaPrefix)
            .replace("zvod://dorbetia/main/", schemaPrefix)
            .replace("zvod://badamlive/main/navPush/", schemaPrefix)
            .replace("zvod://badamlive/main/", schemaPrefix)
            .replace("zvod://dorbetia/", schemaPrefix)
            .replace("zvod://sahna/main/navPush/", schemaPrefix)
            .replace("zvod://sahna/main/", schemaPrefix)
            .let { result ->
                if (DevConstants.FLAVOR == Flavor.Sahna || DevConstants.FLAVOR == Flavor.QazLive) {
                    // Only Sahna and QazLive also map badamlive forms; on Live those already carry
                    // the prefix.
                    result
                        .replace("zvod://badamlive/main/", schemaPrefix)
                        .replace("zvod://badamlive/", schemaPrefix)
                } else {
                    result
                }
            }
        others.keys.forEach {
            if (src.startsWith(it)) {
                val value = others[it]
                if (value != null) {
                    src = src.replace(it, value)
                }
            }
        }
        // Collapses the double slash that an others value brings in.
        return optimizeUrl(src)
    }

    /**
     * 优化url
     * 1、多个'/'替换成一个'/'
     */
    fun optimizeUrl(url: String): String {
        val index = url.indexOf("://")
        return if (index >= 0) {
            val scheme = url.substring(0, index + 3)
            val rest = url.substring(index + 3)
            val queryIndex = rest.indexOf('?')
            val path = if (queryIndex >= 0) rest.substring(0, queryIndex) else rest
            val content = path.replace("//", "/") + rest.substring(path.length)
            "$scheme$content"
        } else {
            url
        }
    }

    /**
     * 给url添加参数
     */
    fun addUrlParam(url: String, params: Map<String, Any>, replaceParam: Boolean = true): String {
        return try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            // A query left empty after filtering becomes null, so the builder holds no empty
            // query.
            if (replaceParam) {
                // Only the pairs of the keys being set are dropped; the others stay as written.
                builder.encodedQuery(uri.encodedQuery?.split("&")
                    ?.filter { !params.containsKey(Uri.decode(it.substringBefore("="))) }
                    ?.joinToString("&")?.ifEmpty { null })
            }
            params.forEach {
                // With replaceParam true existing values of the key are dropped before it is
                // appended; with false existing keys are skipped. A parse failure returns
                // url unchanged.
                if (replaceParam || uri.getQueryParameter(it.key) == null) {
                    builder.appendQueryParameter(it.key, it.value.toString())
                }
            }
            builder.build().toString()
        } catch (e: Exception) {
            url
        }
    }

    /**
     * Each query value gets the narrowest fitting type: "42" becomes an Int, "3000000000" a Long,
     * "1.5" a Double, a value equal to the string() form of true or false a Boolean, and anything
     * else a String. Leading zeros are lost, since "007" is stored as Int 7.
     */
    fun parseBundle(data: Uri): Bundle {
        val bundle = Bundle()

        for (name in data.queryParameterNames) {
            val value = data.getQueryParameter(name) ?: ""
            when {
                value.isDouble() -> {
                    when {
                        value.isLong() -> {
                            when {
                                value.isInt() -> {
                                    bundle.putInt(name, value.toInt())
                                }
                                else -> {
                                    bundle.putLong(name, value.toLong())
                                }
                            }
                        }
                        else -> {
                            bundle.putDouble(name, value.toDouble())
                        }
                    }
                }
                value.isBoolean() -> {
                    bundle.putBoolean(name, value.toBoolean())
                }
                else -> {
                    bundle.putString(name, value)
                }
            }
        }
        // Defaults the from extra to "deeplink" unless the query supplies its own.
        if (!data.queryParameterNames.contains("from")) {
            bundle.putString("from", "deeplink")
        }
        return bundle
    }

    /**
     * Same typing as the Uri overload, applied to each value's toString(); IBinder values are
     * stored as binders first, other objects end up as their string form, and no from default is
     * added.
     */
    fun parseBundle(params: Map<String, Any>): Bundle {
        val bundle = Bundle()

        params.map {
            it.key to it.value.toString()
        }.forEach { (k, v) ->
            val value = params[k]
            when {
                value is IBinder -> bundle.putBinder(k, value)
                v.isDouble() -> {
                    when {
                        v.isLong() -> {
                            when {
                                v.isInt() -> {
                                    bundle.putInt(k, v.toInt())
                                }
                                else -> {
                                    bundle.putLong(k, v.toLong())
                                }
                            }
                        }
                        else -> {
                            bundle.putDouble(k, v.toDouble())
                        }
                    }
                }
                v.isBoolean() -> {
                    bundle.putBoolean(k, v.toBoolean())
                }
                else -> {
                    bundle.putString(k, v)
                }
            }
        }
        return bundle
    }

    private fun String.isBoolean(): Boolean {
        return this == true.string() || this == false.string()
    }

    /**
     * Every string that passes isLong or isInt also passes here, which is why parseBundle tests
     * isDouble first and narrows inward.
     */
    private fun String.isDouble(): Boolean {
        return toDoubleOrNull() != null
    }

    private fun String.isLong(): Boolean {
        return toLongOrNull() != null
    }

    private fun String.isInt(): Boolean {
        return toIntOrNull() != null
    }
}
