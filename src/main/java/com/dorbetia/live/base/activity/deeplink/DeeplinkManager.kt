/*
 * Routes an incoming deep link uri to an in-app action or activity, trying several fallbacks in
 * turn. handleDeeplink first offers the link to the one interceptor held in shared state. For
 * links starting with the schema prefix, it then turns the path into a page key and looks that key
 * up in RouterHolder's action and page maps. If the link is still unhandled, it tries a source_url
 * extra, then opens the home page in the app build when no home exists, and finally debug builds
 * report the miss. getDataFromBrowser and the type checks only build that debug description.
 */
package com.dorbetia.live.base.activity.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.string
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONObject

object DeeplinkManager {

    /**
     * A single process-wide slot: setting a new interceptor replaces the old one, and null turns
     * interception off.
     */
    private var deeplinkInterceptor: DeepLinkInterceptor? = null
    fun getDeeplinkInterceptor(): DeepLinkInterceptor? {
        return deeplinkInterceptor
    }

    fun setDeeplinkInterceptor(deeplinkInterceptor: DeepLinkInterceptor?) {
        DeeplinkManager.deeplinkInterceptor = deeplinkInterceptor
    }

    fun handleDeeplink(context: Context, data: Uri?, extras: Bundle?) {
        val interceptor = deeplinkInterceptor
        if (interceptor?.intercept(context, data, extras) == true) {
            L.d(TAG) { "deeplink interceptor" }
            return
        }
        // Records whether any step has handled the link; each later fallback runs only while it is
        // still false.
        var res = false
        if (data != null) {
            val uriString = data.toString()
            val optimizeUrl: String = RouterHolder.optimizeUrl(uriString)
            L.d(TAG) { optimizeUrl }

            if (optimizeUrl.startsWith(DeepLinkActivity.schemaPrefix)) {
                // This strips the prefix and the query, then drops empty segments and rejoins them
                // behind a leading slash. For example, a remainder of "live//room/?x=1" becomes
                // "/live/room", and an empty remainder becomes "/".
                val path = optimizeUrl.replace(DeepLinkActivity.schemaPrefix, "").substringBefore('?')
                val pageSplit = path.split("/")
                val page = pageSplit.filter { it.isNotEmpty() }.joinToString(
                    prefix = "/",
                    separator = "/"
                )

                val action = RouterHolder.actionMap[page]
                val activityClass = RouterHolder.pageMap[page]
                val bundle = RouterHolder.parseBundle(data)
                // An action is tried first. If it is missing or returns false, a registered
                // activity class is started with the parsed bundle; otherwise the link stays
                // unhandled.
                res = if (action != null && action.invoke(context, bundle)) {
                    true
                } else if (activityClass != null) {
                    ActivityUtils.startActivity(Intent(context, activityClass).apply { putExtras(bundle) })
                    true
                } else {
                    false
                }
                // Guarded so that an exception while building or writing the log cannot stop the
                // fallbacks below.
                try {
                    L.d(TAG) { "url=${optimizeUrl}, page=${page}, action=${action}, activityClass=${activityClass}, resume=${res}. bundle=${bundle}" }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!res) {
                // A missing source_url gives an empty string, which the isNotEmpty check rejects.
                // A source equal to the current optimized url is skipped, so the same route is not
                // tried twice.
                val sourceUrl = extras?.getString("source_url") ?: ""
                val sourceURLRoute = RouterHolder.optimizeUrl(sourceUrl)
                if (
                    sourceURLRoute != optimizeUrl && sourceURLRoute.isNotEmpty() &&
                    RouterHolder.route(sourceURLRoute, false)
                ) {
                    res = true
                }
            }
        }
        // This runs even when data is null, but only in the app build and only if no home exists.
        if (BuildConfigUtils.isApp() && !res && !LiveBaseHook.homeExist()) {
            res = RouterHolder.routeToPage("/LiveHome")
            L.d(TAG) { "isLive=true, homeExist()=false, RouterHolder.routeToPage(\"/LiveHome\") = $res" }
        }
        // This is reached only when every route above has failed.
        if (DevConstants.DEBUG && !res) {
            Toasty.showShort("deeplink没处理")
            L.d(TAG) { "deeplink信息: ${getDataFromBrowser(data)}" }
        }
    }

    /**
     * Describes the uri with its scheme, host, path and typed query parameters, for debugging.
     */
    private fun getDataFromBrowser(data: Uri?): String {
        if (data == null) {
            return ""
        }
        val scheme = data.scheme
        val host = data.host
        val params = JSONObject()
        for (key in (data.queryParameterNames)) {
            val value = data.getQueryParameter(key) ?: ""
            // Numbers are narrowed to the smallest type that fits: "42" becomes Int, "5000000000"
            // becomes Long and "1.5" becomes Double. Values matching the string form of true or
            // false become Boolean, and anything else stays a string.
            val v: Any = when {
                isDouble(value) -> {
                    if (isLong(value)) {
                        if (isInt(value)) {
                            value.toInt()
                        } else {
                            value.toLong()
                        }
                    } else {
                        value.toDouble()
                    }
                }
                isBoolean(value) -> value.toBoolean()
                else -> value
            }
            params.put(key, v)
        }
        val uriPath: String? = data.path
        val result = params.prettyJson()
        return "$data\nscheme: $scheme\nhost: $host\npath:$uriPath\nparams: $result"
    }

    private fun isBoolean(value: String): Boolean {
        return value == true.string() || value == false.string()
    }

    private fun isDouble(value: String): Boolean {
        // Rejects NaN and infinities, so query values such as "NaN" or "Infinity" are kept as
        // strings.
        return value.toDoubleOrNull()?.isFinite() == true
    }

    private fun isLong(value: String): Boolean {
        return value.toLongOrNull() != null
    }

    private fun isInt(value: String): Boolean {
        return value.toIntOrNull() != null
    }

    /**
     * roomId is parsed once when the object is built and is null if the parameter is missing or
     * not an int. pkt is read again on every access, and an empty value is reported as null.
     */
    data class DeeplinkData(val data: Uri) {
        val roomId = data.getQueryParameter("roomId")?.toIntOrNull()
        val pkt: String?
            get() = data.getQueryParameter("pkt")?.let {
                if (it.isNotEmpty()) {
                    return@let it
                }
                null
            }
    }

    val deeplinkLiveData = MutableLiveData<DeeplinkData>()
    private const val TAG = "DeeplinkManager"
}
