/*
 * On a link click in a post, asks a new WeiboViewModel to check the link for the post's author and
 * hands the result to CheckLinkCallback.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.dorbetia.weibo.viewmodel.WeiboViewModel

/**
 * # CopyUrlClickListener
 * @description 链接点击
 */
class CopyUrlClickListener(private val info: WeiboInfo, private val vh: WeiboVH) : UrlClickListener {
    override fun onClickUrl(url: String) {
        val model = WeiboViewModel()
        model.checkLink(info.accountInfo?.accountId ?: "", url, CheckLinkCallback(vh, url))
    }
}
