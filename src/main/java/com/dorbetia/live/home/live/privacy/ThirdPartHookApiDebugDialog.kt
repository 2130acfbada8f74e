/*
 * Builds a two-item list dialog that calls AppUtils version and app-info helpers, some directly
 * and some through BlankjProxy, and logs what they return. The second item collects those values
 * into one JSONObject, logs it and shows it as a toast. Create a Builder and call show(). Nothing
 * is kept between taps.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.toast
import com.dorbetia.privacy_proxy.ThirdPartApiPrivacyProxy.BlankjProxy
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

import io.reactivex.Observable

import org.json.JSONObject

class ThirdPartHookApiDebugDialog {
    companion object {
        private const val TAG = "ThirdPartHookApiDebugDialog"
    }

    class Builder(val context: Context = ActivityUtils.getTopActivity()) {
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

        init {
            // Items are matched by exact text in the callback, so renaming a label here needs the
            // same change in the if checks below.
            builder.items("blankj AppUtils.getAppVersionName", "blankj AppUtils各种信息")
                .itemsCallback { _, _, _, item ->
                    if (item == "blankj AppUtils.getAppVersionName") {
                        // Unlike the telephony dialog, this callback runs its calls on the calling
                        // thread and starts no thread.
                        LogManager.d(TAG) { "AppUtils.getAppVersionName=${AppUtils.getAppVersionName()}" }
                        LogManager.d(TAG) { "AppUtils.getAppVersionName(\"sawa\")=${BlankjProxy.getAppVersionName("com.dorbetia.pk.saudi.dev")}" }
                    } else if (item == "blankj AppUtils各种信息") {
                        val json = JSONObject()
                        val appUtilsAppInfo = AppUtils.getAppInfo()
                        json.put("getAppVersionName", AppUtils.getAppVersionName())
                        // Each key contains the package name that was queried, so the current
                        // package and the fixed package appear as separate entries.
                        json.put("getAppVersionName(\"${context.packageName}\")", BlankjProxy.getAppVersionName(context.packageName))
                        json.put("getAppVersionName(\"com.dorbetia.pk.saudi.dev\")", BlankjProxy.getAppVersionName("com.dorbetia.pk.saudi.dev"))
                        json.put("getAppName", AppUtils.getAppName())
                        json.put("getAppPackageName", AppUtils.getAppPackageName())
                        // If getAppInfo returns an Observable, the branch throws here, so nothing
                        // is logged or toasted.
                        if ((appUtilsAppInfo as Any?) is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        // The AppInfo object is serialized with disableHtmlGson and parsed back
                        // into a JSONObject, so it nests as an object instead of a quoted string.
                        val appInfoJson = disableHtmlGson.toJson(appUtilsAppInfo)
                        json.put("getAppInfo", JSONObject(appInfoJson))
                        LogManager.d(TAG) { "AppUtils各种信息: \n$json" }
                        // The toast shows the compact JSON, while the log line above shows the
                        // same content after a newline.
                        toast(json.toString())
                    }
                }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
