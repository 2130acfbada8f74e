/*
 * Adapter callback for the account's post list that turns item events into activity work. This
 * covers a delete confirmation or more-options dialog, a comment dialog that refreshes the
 * matching row, like and picture reporting, and reportedIds upkeep. It reads and changes state
 * held on the activity: weMediaInfo, curPage, weiboViewModel, weiboAdapter and reportedIds.
 */
package com.dorbetia.weibo

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.dialog.WeiboCommentDialog
import com.dorbetia.weibo.stat.WeiboSaUtil

class WeiboAccountInfoAdapterCallback(private val activity: WeiboAccountInfoActivity) :
    WeiboInfoListAdapter.Callback {
    override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
        // With no account info, neither dialog is shown.
        val account = activity.weMediaInfo?.account ?: return
        // For one's own post, the positive button shows the loading UI and then asks the view
        // model to delete the post by weiboId.
        if (isSelf) {
            DorbetiaDialog.Builder(
                activity.context,
                content = activity.getString(R.string.live2_weibo_delete_tip),
                positiveText = activity.getString(R.string.live_base_ok),
                negativeText = activity.getString(R.string.live_base_cancel),
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        activity.uiDelegateImpl.show()
                        activity.weiboViewModel.deleteWeibo(info.weiboId)
                    }
                },
                contentGravity = 0
            ).show()
        } else {
            // The more-options dialog targets the account from weMediaInfo rather than the post's
            // accountInfo, tagged with the current page source.
            CommonMoreDialog(activity.context).target(
                accountId = account.accountId,
                nickname = account.nickname,
                type = UserType.WEIBO
            ).source(activity.curPage.source)
                .show()
        }
    }

    override fun onClickFollow(info: WeiboInfo) {}

    override fun onClickComment(info: WeiboInfo) {
        // When the dialog reports a new count, the first adapter row with the same weiboId is
        // refreshed with payload 3, and return@show ends the scan.
        WeiboCommentDialog.show(activity, info, activity.curPage) { commentCount ->
            info.commentCount = commentCount
            activity.weiboAdapter.datas.forEachIndexed { index, weiboInfo ->
                if (weiboInfo.weiboId == info.weiboId) {
                    activity.weiboAdapter.notifyDataChanged(index, 3)
                    return@show
                }
            }
        }
    }

    override fun onClickImg(info: WeiboInfo) {
        // A post with no author info reports an empty poster id.
        val attentionAccountId = info.accountInfo?.accountId ?: ""
        WeiboSaUtil.reportClickPostsPicture(
            source = activity.curPage,
            posterId = attentionAccountId,
            postId = "${info.weiboId}"
        )
    }

    override fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit) {
        // A logged-out user sends no like request, but a like attempt (not an unlike) is still
        // reported with the success flag false.
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            if (!info.isLiked) {
                WeiboSaUtil.reportPostsLike(
                    activity.curPage,
                    "帖子",
                    info.accountInfo?.accountId ?: "",
                    info.weiboId,
                    0L,
                    false,
                    "未登录"
                )
            }
            return
        }
        activity.weMediaInfo?.account ?: return
        // 点击点赞
        activity.weiboViewModel.likeWeibo(
            weiboId = info.weiboId,
            isCancel = info.isLiked,
            weiboAuthorAccountId = info.accountInfo?.accountId ?: "",
            source = activity.curPage,
            onSuccess = callback
        )
    }

    override fun onItemViewAttached(info: WeiboInfo?) {
    }

    override fun onItemViewDetached(info: WeiboInfo?) {
        // A detached post's id is removed from reportedIds, and a null item is ignored.
        if (info != null) {
            activity.reportedIds.remove(info.weiboId)
        }
    }
}
