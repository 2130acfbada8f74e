/*
 * Handles a tapped link in a comment by asking a new WeiboViewModel to check it;
 * UrlCheckResultCallback then opens or rejects the URL.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.dorbetia.weibo.viewmodel.WeiboViewModel

internal class CommentUrlClickListener (
    private val info: WeiboCommentInfo,
    private val vh: BaseCommentVH
) : UrlClickListener {
    override fun onClickUrl(url: String) {
        WeiboViewModel().checkLink(
            info.accountInfo?.accountId ?: "",
            url,
            UrlCheckResultCallback(vh, url)
        )
    }
}
