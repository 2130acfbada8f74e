/*
 * Handles the row clicks of MultiWeiboInfoAdapter on the related-Weibo list screen, using the
 * activity's curPage, adapter and view models. Most actions first pass
 * LiveCheckLoginUtils.checkLogin and stop when it fails. Follow clicks are reported to WeiboSaUtil
 * before that check, and image clicks are only reported. Likes, comments, replies and follows go
 * to the activity's view models, while deletions go through confirmation dialogs whose callbacks
 * do the work.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.weibo.adapter.MultiWeiboInfoAdapter
import com.dorbetia.weibo.adapter.WeiboDataSource
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.dialog.FeedCommentDialogNew
import com.dorbetia.weibo.dialog.WeiboCommentDialog
import com.dorbetia.weibo.stat.WeiboSaUtil

internal class RelateWeiboAdapterCallback(private val activity: RelateWeiboListActivity): MultiWeiboInfoAdapter.Callback {
    /**
     * Own posts get a delete confirmation. Other posts open the more-actions dialog for the
     * author, and nothing happens when the post has no accountInfo.
     */
    override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
        if (isSelf) {
            // The OK label sits on the negative button, so DeleteWeiboCallback runs when the user
            // confirms and the cancel label only closes the dialog.
            DorbetiaDialog.Builder(
                context = activity.context,
                content = activity.getString(R.string.live2_weibo_delete_tip),
                onNegative = DeleteWeiboCallback(activity, info),
                negativeText = activity.getString(R.string.live_base_ok),
                positiveText = activity.getString(R.string.live_base_cancel),
                contentGravity = 0,
            ).show()
        } else {
            info.accountInfo?.let {
                CommonMoreDialog(activity)
                    .target(it.accountId, it.nickname, UserType.WEIBO)
                    .source(activity.curPage.source)
                    .show()
            }
        }


    }

    override fun onClickComment(info: WeiboInfo) {
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            return
        }
        WeiboCommentDialog.show(
            activity,
            info,
            activity.curPage,
        ) {
            // The dialog hands back the new comment count. Only the first adapter row whose
            // WeiboDataSource holds this weiboId is refreshed, because return@show leaves both the
            // loop and the lambda.
            info.commentCount = it
            activity.mAdapter.datas.forEachIndexed { index, any ->
                if (any is WeiboDataSource && any.weibo.weiboId == info.weiboId) {
                    activity.mAdapter.notifyDataChanged(index, 3)
                    return@show
                }
            }
        }
    }

    override fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit) {
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            // When the user is not logged in, a like attempt on a post not yet liked is still
            // reported with the not-logged-in reason, and callback is not called.
            if (!info.isLiked) {
                WeiboSaUtil.reportPostsLike(activity.curPage, "帖子", info.accountInfo?.accountId ?: "", info.weiboId, 0L, false, "未登录")
            }
            return
        }
        // The current isLiked state is passed along, and a missing author is sent as an empty
        // account id.
        activity.weiboViewModel.likeWeibo(info.weiboId, info.isLiked, info.accountInfo?.accountId ?: "", activity.curPage, callback)

    }

    override fun onClickFollow(info: WeiboInfo) {
        // The click is reported before the login check, so clicks by logged-out users are counted
        // too.
        WeiboSaUtil.reportClickFollow(activity.curPage, info.weiboId, info.accountInfo?.accountId ?: "")
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            return
        }
        info.accountInfo?.let {
            activity.followViewModel.followCompat(it.accountId, it.isFollowed)

        }
    }

    override fun onClickImg(info: WeiboInfo) {
        WeiboSaUtil.reportClickPostsPicture(activity.curPage, info.accountInfo?.accountId ?: "", info.weiboId.toString())
    }

    override fun likeComment(
        comment: WeiboCommentInfo,
        callback: (Boolean) -> Unit
    ) {
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            if (!comment.isLiked) {
                WeiboSaUtil.reportPostsLike(activity.curPage, "评论", comment.accountInfo?.accountId ?: "", comment.weiboId, 0L, false, "未登录")
            }
            return
        }
        // Comment likes follow the same rule as post likes, keyed by commentId together with the
        // comment's weiboId.
        activity.weiboViewModel.likeComment(comment.commentId, comment.isLiked, comment.weiboId, comment.accountInfo?.accountId ?: "", activity.curPage, callback)
    }

    override fun reply(comment: WeiboCommentInfo, groupId: Long) {
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            return
        }
        FeedCommentDialogNew()
            .onConfirm {
                // The reply is posted on the same weibo with the tapped comment's id as parent and
                // groupId passed through. The hint fills {username} with the commenter's nickname,
                // or with an empty string when it is missing.
                activity.weiboViewModel.comment(
                    comment.weiboId,
                    it,
                    comment.commentId,
                    comment.weiboAuthorAccountId,
                    activity.curPage,
                    groupId,
                )
                true
            }
            .hintText(
                getString2(
                    R.string.live2_weibo_reply_to,
                    "{username}" to (comment.liveAccountInfo?.nickname ?: ""),
                )
            )
            .show(activity.context)
    }

    override fun deleteComment(comment: WeiboCommentInfo) {
        if (!LiveCheckLoginUtils.checkLogin(activity.context, activity.curPage.source)) {
            return
        }
        // Uses the same button layout as post deletion: the negative button, labelled OK, runs
        // DeleteCommentCallback.
        DorbetiaDialog.Builder(
            context = activity.context,
            content = activity.getString(R.string.live2_weibo_delete_comment_tip),
            onNegative = DeleteCommentCallback(activity, comment),
            negativeText = activity.getString(R.string.live_base_ok),
            positiveText = activity.getString(R.string.live_base_cancel),
            contentGravity = 0,
        ).show()
    }

}
