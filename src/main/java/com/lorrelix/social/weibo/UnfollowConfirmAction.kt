/*
 * Runs when the follow dialog on the chat page is confirmed. It closes the dialog and shows a
 * loading dialog. It then calls followCompat with the current weibo id and follow state, and
 * reports the follow click.
 */
package com.lorrelix.social.weibo

import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.lorrelix.social.xjfad.widgets.LoadingDialog

/**
 * 聊天页，“关注”弹窗点击事件
 */
class UnfollowConfirmAction(private val tools: WeiboChatTools) : Function1<LiveCenterDialog,Unit> {

    override fun invoke(dialog: LiveCenterDialog) {
        // Dismissing with state loss allowed avoids a failure if the host's state is already
        // saved.
        dialog.dismissAllowingStateLoss()
        LoadingDialog.showDialog(tools.activity)
        tools.follow.followCompat(tools.model.weiboId, tools.model.userInfo.isFollowed,"直播号关注按钮")
        WeiboSaUtil.reportClickFollow(WeiboReportSource.OTHER, 0L, tools.model.weiboId)
    }
}
