/*
 * Shows one pack icon as a tab title: a 40dp square ImageView with small top and side margins
 * becomes the title's content. loadImage turns the icon and requested size into a versioned image
 * URL and loads it into that view.
 */
package com.dorbetia.live.emotion

import android.content.Context
import android.widget.ImageView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ExpressionTitleView(context: Context) : CommonPagerTitleView(context) {
    private val iconView = ImageView(context)
    init {
        LayoutParams((40).dp, (40).dp).apply {
            topMargin = 6.dp
            leftMargin = 3.dp
            rightMargin = 3.dp
        }.let { params ->
            setContentView(iconView, params)
        }
    }

    fun loadImage(icon: String, qiniuSize: String) {
        iconView.loadImage(
            QiniuUtils.getVersionUrl(icon, qiniuSize)
        )
    }
}
