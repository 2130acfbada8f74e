/*
 * Turns audit-punishment server errors into dialogs on the top activity. Each public entry reduces
 * its input to a code and a message and passes them to handle, which acts on two codes.
 * TOAST_WITH_FEEDBACK shows a confirm button plus a button that routes to the feedback page, and
 * 10003 shows only a confirm button. An entry returns true only when a dialog was shown. Other
 * codes, throwables that are not a ServerException, and a missing top activity give false. The
 * optional callback runs when the dialog is dismissed.
 */
package com.dorbetia.live.base.audit

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.network.ext.getToastOrMessage
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.TOAST_WITH_FEEDBACK
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal

object AuditPunishUtil {
    const val TAG = "AuditPunishUtil"
    /**
     * Tells whether a code is one of the two that handle turns into a dialog.
     */
    fun isAudit(it: Int) = it == TOAST_WITH_FEEDBACK || it == 10003
    /**
     * Checks the same two codes on a ServerException; any other throwable gives false.
     */
    fun isAudit(it: Throwable) = it is ServerException && (it.code == TOAST_WITH_FEEDBACK || it.code == 10003)

    /**
     * Logs at error level on every call, including calls with codes it ignores.
     */
    private fun handle(code: Int, toast: String, dismissCallback: (() -> Unit)? = null): Boolean {
        L.e("audit", TAG) { "$code, $toast" }
        when (code) {
            TOAST_WITH_FEEDBACK -> {
                // With no activity to host the dialog, nothing is shown and false is returned.
                val act = ZpActivityUtils.getTopActivity() ?: return false
                // Both buttons dismiss the dialog; the negative one also routes to the feedback
                // page with source Audit.
                DorbetiaDialog.Builder(
                    act,
                    content = toast,
                    positiveText = R.string.live_decoration_confirm.getStringGlobal(),
                    negativeText = R.string.live2_weibo_to_feedback.getStringGlobal(),
                    onPositive2 = { dialog: DorbetiaDialog, _: DialogAction ->
                        dialog.dismiss()
                    },
                    onNegative2 = { dialog: DorbetiaDialog, _: DialogAction ->
                        dialog.dismiss()
                        RouterHolder.route("zvod://badamlive/Feedback?source=Audit")
                    },
                    onDismiss = { dismissCallback?.invoke() },
                    buttonOrientation = 1
                ).show()
            }
            // Same dialog with an empty negative text, leaving only the confirm action.
            10003 -> {
                val act = ZpActivityUtils.getTopActivity() ?: return false
                DorbetiaDialog.Builder(
                    act,
                    content = toast,
                    positiveText = R.string.live_decoration_confirm.getStringGlobal(),
                    negativeText = "",
                    onPositive2 = { dialog: DorbetiaDialog, _: DialogAction ->
                        dialog.dismiss()
                    },
                    onDismiss = { dismissCallback?.invoke() },
                    buttonOrientation = 1
                ).show()
            }
            else -> {
                return false
            }
        }
        return true
    }

    fun login(it: Throwable): Boolean {
        if (it !is ServerException) return false
        return handle(it.code, it.toastOrMessage)
    }

    // 用户开播、解封、禁封、举报
    fun profile(it: Throwable, callback: (() -> Unit)?): Boolean {
        if (it !is ServerException) return false
        return handle(it.code, it.toastOrMessage, callback)
    }

    // 主播申请上麦
    fun joinRoom(it: Throwable, callback: () -> Unit) {
        // joinRoom, liveRoomComment, withdrawSalary and weiboComment discard the result of handle.
        if (it !is ServerException) return
        handle(it.code, it.toastOrMessage, callback)
    }

    // 直播间评论、点赞.. 送礼
    fun liveRoomComment(it: Throwable) {
        if (it !is ServerException) return
        handle(it.code, it.toastOrMessage)
    }
    // 直播间开启红包、点筹码
    fun liveRoomOpen(it: Throwable): Boolean {
        if (it !is ServerException) return false
        return handle(it.code, it.toastOrMessage)
    }
    // 提现
    fun withdrawSalary(it: Throwable) {
        if (it !is ServerException) return
        handle(it.code, it.toastOrMessage)
    }
    // 主播申领单人/多人派对类型
    fun liveCall(code: Int, msg: String, type: AuditPunishLiveCallType): Boolean {
        L.d("AuditPunish") {
            "type: ${type.name}"
        }
        // Passes an empty lambda, so dismissal does nothing; type feeds only the log line above.
        return handle(code, msg) {}
    }
    // 发布微博、评论
    fun sendWeibo(code: Int, msg: String): Boolean {
        return handle(code, msg)
    }

    fun weiboComment(it: Throwable, dismissCallback: (() -> Unit)?) {
        if (it !is ServerException) return
        handle(it.code, it.toastOrMessage, dismissCallback)
    }

    /**
     * type is not read, so the result depends only on the code.
     */
    fun diamond(it: ServerException, type: AuditPunishDiamondType): Boolean {
        return handle(it.code, it.toastOrMessage)
    }

    fun diamond(it: ZpServerException, type: AuditPunishDiamondType): Boolean {
        // ZpServerException supplies its code through result.
        return handle(it.result, it.getToastOrMessage())
    }
}
