/*
 * Confirms deleting a weibo: on click it shows the activity's loading delegate and asks the
 * activity's view model to delete that weibo by id.
 */
package com.dorbetia.weibo

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboInfo

class DeleteWeiboCallback(
    private val activity: RelateWeiboListActivity,
    private val info: WeiboInfo
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The activity's delete-weibo success and error observers both call cancel() on this
        // delegate.
        activity.uiDelegateImpl.show()
        activity.weiboViewModel.deleteWeibo(info.weiboId)
    }
}
