/*
 * Suspending task that saves a remark name for uid through WeiboUserManager while a loading dialog
 * covers the chat activity.
 */
package com.lorrelix.social.weibo

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.ui.adapter.isSuccess
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import kotlinx.coroutines.CoroutineScope

/**
 * 重命名备注信息
 */
class RemarkNameSaveTask(private val tools: WeiboChatTools, private val uid: String, private val name: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoadingDialog.showDialog(tools.activity)
        val ret = WeiboUserManager.modifyUserRemark(uid, name)
        // The loading dialog is dismissed before the toast, which picks the success or failure
        // message from the returned result's isSuccess.
        LoadingDialog.dismissDialog(tools.activity)
        (if (ret.isSuccess) R.string.social_save_info_success else R.string.social_save_info_failed).toastLong()
    }
}
