/*
 * A text span that, when tapped, asks a view model to check the link for the account; if the check
 * passes it opens the URL in a web page, otherwise it shows a toast.
 */
package com.dorbetia.weibo.adapter

import android.text.style.ClickableSpan
import android.view.View
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeiboClickUrlSpan(val accountId: String, val url: String) :
        ClickableSpan() {
    private val viewModel: WeiboViewModel by lazy { WeiboViewModel() }
    override fun onClick(widget: View) {
        // On failure, the exception's message is shown; with no exception, a fixed fallback string
        // is shown instead.
        viewModel.checkLink(accountId, url) { success, e ->
            if (success) {
                RouterHolder.webHelper?.openWebActivity(widget.context, url)
            } else {
                if (e == null) {
                    toast(getString(R.string.live2_weibo_link_open_fail))
                } else {
                    toast(e.message)
                }
            }
        }
        // This runs after checkLink returns rather than inside its callback, so the click is
        // tracked whatever the check decides.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
