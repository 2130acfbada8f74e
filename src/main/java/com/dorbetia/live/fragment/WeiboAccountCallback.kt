/*
 * Handles the post list adapter's click and view attachment events for a WeiboAccountFragment,
 * reading and updating that fragment's page, view model, adapter and reportedIds. Likes reach the
 * view model only after a login check passes; otherwise a like attempt on an unliked post is
 * reported as not logged in. A comment dialog result updates the post's count and refreshes its
 * row in the adapter, and detaching a row drops the post's id from reportedIds.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.resource.R
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.dialog.WeiboCommentDialog
import com.dorbetia.weibo.stat.WeiboSaUtil

class WeiboAccountCallback(private val fragment: WeiboAccountFragment) :
    WeiboInfoListAdapter.Callback {
    override fun onClickLike(info: WeiboInfo, callback: (isLike: Boolean) -> Unit) {
        // The login check picks the branch; without a login nothing is liked, and an attempt to
        // unlike an already liked post is not reported.
        if (LiveCheckLoginUtils.checkLogin(fragment.context, fragment.curPage.source)) {
            // on already login
            fragment.weiboViewModel.likeWeibo(
                info.weiboId,
                info.isLiked,
                info.accountInfo?.accountId ?: "",
                fragment.curPage,
                callback
            )
        } else {
            // login first
            if (!info.isLiked) {
                WeiboSaUtil.reportPostsLike(
                    fragment.curPage,
                    "帖子",
                    info.accountInfo?.accountId ?: "",
                    info.weiboId,
                    0L,
                    false,
                    "未登录"
                )
            }
        }
    }

    override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
        // isSelf picks a delete confirmation for the user's own post, or otherwise the general
        // more dialog that targets the fragment's account rather than the post.
        if (isSelf) {
            // delete the weibo
            DorbetiaDialog.Builder(
                fragment.requireContext(),
                content = fragment.getString(R.string.live2_weibo_delete_tip),
                positiveText = fragment.getString(R.string.live_base_ok),
                negativeText = fragment.getString(R.string.live_base_cancel),
                onPositive =
                WeiboDeleteCallback(fragment, info)
            ).show()
        } else {
            CommonMoreDialog(fragment.requireContext())
                .target(
                    fragment.accountId, fragment.nickname, UserType.WEIBO
                )
                .source(fragment.curPage.source)
                .show()
        }
    }

    override fun onClickFollow(info: WeiboInfo) {
    }

    override fun onClickComment(info: WeiboInfo) {
        WeiboCommentDialog.Companion.show(
            fragment.requireContext(),
            info,
            fragment.curPage
        ) {
            // The dialog's callback gets the new comment count; the row with the same weiboId is
            // refreshed with payload 3, and the loop stops at the first match.
            info.commentCount = it
            for ((index, weibo) in fragment.weiboAdapter.datas.withIndex()) {
                if (weibo.weiboId == info.weiboId) {
                    fragment.weiboAdapter.notifyDataChanged(index, 3)
                    break
                }
            }
        }
    }

    override fun onClickImg(info: WeiboInfo) {
        WeiboSaUtil.reportClickPostsPicture(
            fragment.curPage,
            info.accountInfo?.accountId ?: "",
            info.weiboId.toString()
        )
    }

    override fun onItemViewAttached(info: WeiboInfo?) {
    }

    /**
     * A null info makes the method return before anything is removed.
     */
    override fun onItemViewDetached(info: WeiboInfo?) {
        // A detached post's id is removed from reportedIds.
        fragment.reportedIds.remove(info?.weiboId ?: return)
    }
}
