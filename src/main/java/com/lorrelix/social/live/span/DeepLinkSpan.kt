/*
 * A clickable text span that sends its url to the router when tapped, reports the tap to the
 * analytics helper, and draws its text in the given color or the link color without underline.
 */
package com.lorrelix.social.live.span

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorbetia.router.RouterHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DeepLinkSpan(val url: String, val textColor: Int? = null) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            val uri = Uri.parse(url)
            // The scheme check ignores case, and a url without a scheme takes the plain route
            // branch.
            if (uri.scheme?.lowercase() == "action") {
                val action = "/${uri.host}${uri.path}"
                val param: MutableMap<String, String> = mutableMapOf()
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key) ?: ""
                    param[key] = value
                }
                RouterHolder.routeAction(action, param)
            } else {
                RouterHolder.route(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If parsing or action routing throws, the raw url is still handed to the plain route.
            RouterHolder.route(url)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        if (textColor != null) {
            ds.color = textColor
        } else {
            ds.color = ds.linkColor
        }
        ds.isUnderlineText = false
    }
}
