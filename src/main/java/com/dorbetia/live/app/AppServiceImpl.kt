/*
 * Implements IAppService by handing each call to an app-level singleton or helper: crash
 * reporting, the FongKong and Aliyun auth managers, settings, QR code building and activity
 * launching. Debug traffic is split by whether a message id is present and posted as an event
 * through WebSocketEventHelper. The suspending result query goes through the helper's nodeJsApi
 * against a fixed host. The class keeps no state of its own.
 */
package com.dorbetia.live.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppService
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.utils.QRCodeUtils
import com.dorbetia.rpauth.AliRpManager
import com.dorbetia.rpauth.IAliyunAuth
import com.dorbetia.sawa.manager.CrashReportManager
import com.dorbetia.sawa.manager.FongKongManager
import com.dorbetia.sawa.manager.IFongKongManager
import com.blankj.utilcode.util.ActivityUtils

class AppServiceImpl : IAppService {
    override fun onInit() {
        super.onInit()
    }

    override fun getCrashReportManager(): CrashReportManager {
        return CrashReportManager
    }

    override fun getFongKongManager(): IFongKongManager = FongKongManager
    override fun getAliyunAuth(): IAliyunAuth {
        return AliRpManager
    }

    override fun charlesDebug(msgId: Int?, path: String, body: String) {
        // A non-null msgId marks a WebSocket message, so it is posted with its id and the path as
        // its name; without an id, the path and body go out as a generic debug event.
        if (msgId != null) {
            WebSocketEventHelper.postEvent(
                WebSocketApiEvent(
                    msgId = msgId,
                    msgName = path,
                    body = body,
                )
            )
        } else {
            WebSocketEventHelper.postEvent(
                CommonDebugApiEvent(path, body)
            )
        }
    }

    override suspend fun charlesDebugResult(path: String, data: String): String {
        // Fixed host, handed with path and data to nodeJsApi.normal; the string that call returns
        // is passed back unchanged.
        val host = "charles-debug.example:3000"
        return WebSocketEventHelper.nodeJsApi.normal(host, path, data)
    }

    override fun startRpAuthAgreementActivity(context: Context, requestCode: Int) {
        // Prefers the activity behind the given context and falls back to the top activity. If
        // neither exists it quietly does nothing, since startActivityForResult needs an activity
        // to deliver the result to.
        val activity = context.getActivity() ?: ZpActivityUtils.getTopActivity() ?: return
        val intent = Intent(context, RpAuthAgreementActivity::class.java)
        ActivityUtils.startActivityForResult(activity, intent, requestCode)
    }

    override fun isAgreePrivacyPolicy(): Boolean {
        return SettingsManager.isAgreePrivacyPolicy()
    }

    override fun createQRCodeBitmap(
        content: String,
        heightPix: Int,
        margin: Int,
        codeColor: Int
    ): Bitmap? {
        return QRCodeUtils.createQRCodeBitmap(
            content = content,
            heightPix = heightPix,
            margin = margin,
            codeColor = codeColor
        )
    }
}
