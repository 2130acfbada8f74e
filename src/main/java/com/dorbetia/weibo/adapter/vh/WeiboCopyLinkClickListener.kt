/*
 * Handles a tap on a link inside a post by checking it through a new WeiboViewModel with the post
 * author's account id. The page opens only when the check reports true; otherwise a toast shows
 * the error message, or a generic failure string.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.dorbetia.weibo.viewmodel.WeiboViewModel

class WeiboCopyLinkClickListener(private val info: WeiboInfo, private val holder: WeiboVH) : UrlClickListener {
    override fun onClickUrl(url: String) {
        // A missing account falls back to an empty id.
        WeiboViewModel().checkLink(info.accountInfo?.accountId ?: "", url) { isParasDataLink, throwable ->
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
