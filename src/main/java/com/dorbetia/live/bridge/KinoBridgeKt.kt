/*
 * Opens a share flow for a web request when sharing is allowed: the Gson-parsed ShareLink fills a
 * ShareInfoItem.
 */
package com.dorbetia.live.bridge

import android.app.Activity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.bean.kinoBridge.ShareLink
import com.dorbetia.live.widget.dialog.JsShareDialog
import com.dorbetia.network.api.ShareInfoItem
import com.google.gson.Gson

/**
 * 显示分享页面
 * @params args 分享内容
 */
fun shareLink(activity: Activity, args: String) {
    if (!ShareBridge.canShare()) return
    L.d(KinoBridgeKt.TAG) { "shareLink:$args" }
    val shareDialog = JsShareDialog(activity, -1, true)
    try {
        val json = Gson().fromJson(args, ShareLink::class.java)
        val item = ShareInfoItem("", 0, json.url, json.subTitle, json.thumbnail, json.title, json.type)
        val wxScene = json.getWxScene()
        // A non-null scene shares at once without showing the dialog; otherwise the dialog is
        // shown with the link, and parse errors are only printed.
        if (wxScene != null) {
            shareDialog.shareNow(item, wxScene)
        } else {
            shareDialog.setNewsLink(item)
            shareDialog.show()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
