/*
 * Dialog button handler that shows the activity's UI delegate, then asks its view model to delete
 * the weibo given at construction, whichever button was pressed.
 */
package com.dorbetia.weibo

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboInfo

internal class OnClickMoreCallback(
    private val activity: RelateWeiboListActivity,
    private val info: WeiboInfo
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        activity.uiDelegateImpl.show()
        activity.weiboViewModel.deleteWeibo(weiboId = info.weiboId)
    }
}
