/*
 * Acts on the result of a link check: an allowed link opens through the router's web helper,
 * otherwise a toast explains why.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R

/**
 * # CheckLinkCallback
 *
 * @description 链接校验结果：允许则打开网页，否则提示
 */
class CheckLinkCallback(private val vh: WeiboVH, private val url: String) : (Boolean, Exception?) -> Unit {
    override fun invoke(allowed: Boolean, e: Exception?) {
        if (allowed) {
            // If no web helper is set, nothing opens.
            RouterHolder.webHelper?.openWebActivity(vh.itemView.context, url)
        } else {
            // Without an exception, a generic failure string is shown.
            if (e == null) {
                toast(getString(R.string.live2_weibo_link_open_fail))
            } else {
                toast(e.message)
            }
        }
    }
}
