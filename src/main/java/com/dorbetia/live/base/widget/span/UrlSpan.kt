/*
 * Makes a stretch of text a link that opens its URL in the app's web screen and reports the click
 * for analytics. It is drawn in the given colour, or the paint's link colour, without an
 * underline.
 */
package com.dorbetia.live.base.widget.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.router.RouterHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UrlSpan(val url: String, val textColor: Int?) : ClickableSpan() {
    constructor(url: String): this(url, null)

    override fun onClick(widget: View) {
        if (DevConstants.DEBUG) {
            Toasty.showShort(url)
        }
        // Nothing opens when the router has no web helper.
        RouterHolder.webHelper?.openWebActivity(widget.context, url)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        textColor?.let {
            ds.color = it
        } ?: run { ds.color = ds.linkColor }
        ds.isUnderlineText = false
    }
}
