/*
 * Saves a remark name through the model, showing a loading dialog on the activity while the
 * suspending call runs.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.ui.adapter.isSuccess
import com.lorrelix.social.xjfad.widgets.LoadingDialog

suspend fun saveRemarkName(tools: LiveChatTools, name: String) {
    LoadingDialog.showDialog(tools.activity)
    val result = tools.model.modifyUserRemark(name)
    LoadingDialog.dismissDialog(tools.activity)
    // The toast text is chosen from the result's isSuccess check, so success and failure each give
    // feedback.
    toastLong(if (result.isSuccess()) R.string.social_save_info_success else R.string.social_save_info_failed)
}
