/*
 * Drives the entry into composing a post. sendWeibo asks for storage permission first. Only when
 * every permission is granted does it call preSendWeibo on the view model. A successful pre-check
 * opens SendWeiboActivity. Any other result is routed by its result code to the auth center, a
 * feedback dialog, or a toast.
 */
package com.dorbetia.weibo.helper

import android.content.Context

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.WeiboResult
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.ui.sendWeibo.SendWeiboActivity
import com.dorbetia.weibo.viewmodel.WeiboViewModel

object SendWeiboHelper {
    private const val REQUEST_WRITE = 38

    /**
     * Public entry point; the source is passed through to SendWeiboActivity once every check
     * passes.
     */
    fun sendWeibo(context: Context, model: WeiboViewModel, source: WeiboReportSource) {
        requestWritePermission(context, model, source)
    }

    /**
     * 写存储权限
     */
    private fun requestWritePermission(
        context: Context,
        model: WeiboViewModel,
        source: WeiboReportSource
    ) {
        CompliancePermission(context).requirePermission(
            "file",
            PermSceneEnum.WEIBO_NEWS_SELECT_IMG,
            REQUEST_WRITE,
            false, false, false, false
        ).subscribe {
            // A refusal ends the flow with a toast, and the server pre-check is never made.
            if (!it.allGranted) {
                Toasty.showLong(R.string.live2_weibo_no_write_permission)
            } else {
                preSendWeiboImpl(context, model, source)
            }
        }
    }

    private fun preSendWeiboImpl(context: Context, model: WeiboViewModel, source: WeiboReportSource) {
        model.preSendWeibo { rsp ->
            if (rsp.isSuccess && rsp.data?.success == true) {
                startSendWeiboActivity(context, source)
            } else {
                // Opens the auth center route; shared by the two auth-related result codes below.
                val gotoAuth = {
                    RouterHolder.route("zvod://badamlive/AuthCenter?type=1")
                }
                // The String argument becomes the source query parameter of the feedback route and
                // shadows the outer report source; the dialog body is the server message, or empty
                // text when the message is null.
                val gotoFeedback: (source: String) -> Unit = { source ->
                    DorbetiaDialog.Builder(
                        context,
                        content = rsp.message ?: "",
                        positiveText = getStringGlobal(R.string.live2_weibo_to_feedback),
                        negativeText = getStringGlobal(R.string.live2_weibo_understood),
                        onPositive = object : DorbetiaDialog.SingleButtonCallback {
                            override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                RouterHolder.route("zvod://badamlive/Feedback?source=$source")
                            }
                        },
                        onNegative = object : DorbetiaDialog.SingleButtonCallback {
                            override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                dialog.dismiss()
                            }
                        }
                    ).show()
                }
                // Compares rsp.result against the codes of specific WeiboResult entries; anything
                // unmatched falls to the else branch.
                when (rsp.result) {
                    WeiboResult.ACCOUNT_GET_AUTH_FAIL.code -> {
                        gotoAuth()
                    }
                    WeiboResult.WEIBO_NO_AUTH_TO_SEND.code -> {
                        Toasty.showShort(rsp.message)
                        gotoAuth()
                    }
                    WeiboResult.WEIBO_NO_SEND_PERMISSION.code -> {
                        gotoFeedback("微博:申请发动态申请")
                    }
                    WeiboResult.WEIBO_IN_SEND_BLACKLIST.code -> {
                        gotoFeedback("微博:违反规则申诉")
                    }
                    else -> {
                        // The server message is toasted only when AuditPunishUtil.sendWeibo
                        // returns false for this result.
                        if (!AuditPunishUtil.sendWeibo(rsp.result, rsp.message ?: "")) {
                            Toasty.showShort(rsp.message)
                        }
                    }
                }
            }
        }
    }

    private fun startSendWeiboActivity(context: Context, source: WeiboReportSource) {
        SendWeiboActivity.start(context, source)
    }
}
