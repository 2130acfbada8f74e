/*
 * Acts on the result of a link check: it opens the URL in a web page from the row's context when
 * the link is allowed, and otherwise shows a toast.
 */
package com.dorbetia.weibo.adapter.vh

import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R

internal class UrlCheckResultCallback (
    private val vh: BaseCommentVH,
    private val url: String
): (Boolean, Exception?) -> Unit {
    override fun invoke(ok: Boolean, e: Exception?) {
        if (ok) {
            RouterHolder.webHelper?.openWebActivity(vh.itemView.context, url)
        } else {
            // A generic failure text is used only when no exception came back.
            if (e == null) {
                getString(R.string.live2_weibo_link_open_fail).toast()
            } else {
                e.message.toast()
            }
        }
    }

}
