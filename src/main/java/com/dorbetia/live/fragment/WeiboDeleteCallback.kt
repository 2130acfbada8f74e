/*
 * When the dialog button is pressed, shows the host's loading indicator and asks the shared view
 * model to delete this post; the fragment's delete observers hide it again.
 */
package com.dorbetia.live.fragment

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboInfo

internal class WeiboDeleteCallback(private val fragment: WeiboAccountFragment, private val info: WeiboInfo) :
    DorbetiaDialog.SingleButtonCallback {

    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        fragment.showLoading(true)
        fragment.weiboViewModel.deleteWeibo(info.weiboId)
    }
}
