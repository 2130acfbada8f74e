/*
 * Entry point for incoming link intents: it records launch-source timing from the link's query
 * parameters, then routes the link and closes itself. App links on the two recognised http hosts
 * are first rewritten with locally configured regex rules. Links no rule matches go to
 * SysViewModel for parsing; its success and error LiveData observers route the result or fall back
 * to the live home screen, then finish. Any other link goes to DeeplinkManager, and the activity
 * finishes at once.
 */
package com.dorbetia.live.base.activity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.common.IAutoFinishActivity
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.router.RouterHolder
import java.util.regex.Pattern

class DeepLinkActivity : FragmentActivity(), IAutoFinishActivity {
    companion object {
        const val TAG = "DeepLinkActivity"
        val schemaPrefix = RouterHolder.schemaPrefix
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppTimeReport.resetTimestamp()
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ${intent}")
        intent.data?.also { uri ->
            Log.d(TAG, "onCreate: ${uri}")
            // DeeplinkData is posted only when deeplinkFrom is present; "keyboard" in any letter
            // case takes its own timing path, and any other value is stored as the start source.
            uri.getQueryParameter("deeplinkFrom")?.also { from ->
                if(from.equals("keyboard", true)) {
                    AppTimeReport.startFromKeyboard()
                } else {
                    AppTimeReport.setStartFrom(from)
                }
                Log.d(TAG, "onCreate: deeplinkFrom=$from")
                try {
                    // A throw here is caught and printed, so the routing below still runs.
                    DeeplinkManager.deeplinkLiveData.value = DeeplinkManager.DeeplinkData(uri)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }

            uri.getQueryParameter("fromDetail")?.also { fromDetail ->
                AppTimeReport.setStartFromDetail(fromDetail)
            }

            uri.getQueryParameter("live_timestamp")?.also { timestamp ->
                try {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // caught, so no init timestamp is set.
                    AppTimeReport.setInitTimestamp(timestamp.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //http的applink先用本地配置匹配，匹配不到再请求后台解析
        if (isHttpLink(intent.data)) {
            // Only app-link hosts take this path; the activity stays open until handleHttpLink or
            // a parse observer finishes it.
            handleHttpLink(intent.data.toString())
        } else {
            // Other links, including a null data Uri, go to DeeplinkManager with the extras, and
            // the activity finishes immediately.
            DeeplinkManager.handleDeeplink(this, intent.data, intent.extras)
            finish()
        }

        // Fires when the parseScheme call from handleHttpLink succeeds; the parsed link is routed
        // and the activity closes.
        viewModel.parseSchemeLiveData.observe(this) { deeplink ->
            Log.d(TAG, "parseScheme success deeplink = $deeplink")
            RouterHolder.route(deeplink)
            finish()
        }
        with(viewModel.parseSchemeLiveData.errorLiveData) {
            observe(this@DeepLinkActivity) {
                // Any parse error falls back to the live home route.
                RouterHolder.route("zvod://badamlive/LiveHome")
                finish()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun isHttpLink(deepLink: Uri?): Boolean {
        if (deepLink == null) {
            return false
        }
        val scheme = deepLink.scheme
        val host = deepLink.host
        return scheme != null && scheme.startsWith("http")
                && (host == "applinks.live.example" || host == "applinks-test.live.example")
    }

    private fun handleHttpLink(deeplink: String?) {
        if (deeplink == null) return
        // A link ending in openApp/ opens the live home screen without consulting any rules.
        if (deeplink.endsWith("openApp/")) {
            RouterHolder.route("zvod://badamlive/LiveHome")
            finish()
            return
        }
        //用本地配置的正则表达式匹配
        val localLink = handleHttplinkLocal(deeplink)
        Log.d(TAG, "handleHttpLink localLink = $localLink")
        if (localLink == null) {
            // No local rule matched, so parsing is delegated; the result comes back through the
            // observers set in onCreate.
            viewModel.parseScheme(deeplink)
        } else {
            RouterHolder.route(localLink)
            finish()
        }
    }

    /**
     * Reads the rules from SysProperties.scheme as JSON, with a regex at index 0 and a replacement
     * at index 1 of each rule. The first regex that matches the whole URL wins, and null means no
     * config or no match.
     */
    fun handleHttplinkLocal(url: String): String? {
        val scheme = GsonHelper.getGson().fromJson(SysProperties.scheme, Scheme::class.java)
            ?: return null
        scheme.patterns?.let {
            for (list in it) {
                val compile = Pattern.compile(list[0])
                val matcher = compile.matcher(url)
                if (matcher.matches())
                    return list[0].toRegex().replace(url, list[1])
            }
        }
        return null
    }

}
