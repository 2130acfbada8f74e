/*
 * Opens a link tapped in a comment, after the link is checked by a new WeiboViewModel against the
 * comment author's account id. A true result opens the URL in a web page through the router;
 * otherwise a toast shows the error's message, or a generic failure text when no error came back.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.dorbetia.weibo.viewmodel.WeiboViewModel

class BaseCommentCopyLinkClickListener(
    private val info: WeiboCommentInfo,
    private val holder: BaseCommentVH,
) : UrlClickListener {
    override fun onClickUrl(url: String) {
        // A comment with no account info sends an empty account id to the check instead of
        // skipping it.
        WeiboViewModel().checkLink(
            info.accountInfo?.accountId ?: "",
            url,
        ) { isParasDataLink, throwable ->
            if (isParasDataLink) {
                RouterHolder.webHelper?.openWebActivity(holder.itemView.context, url)
            } else {
                if (throwable == null) {
                    Toasty.showShort(R.string.live2_weibo_link_open_fail.getStringGlobal())
                } else {
                    Toasty.showShort(throwable.message)
                }
            }
        }
    }
}
