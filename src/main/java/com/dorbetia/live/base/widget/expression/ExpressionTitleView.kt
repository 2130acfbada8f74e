/*
 * Serves as a tab title that shows a 40dp pack icon with small top and side margins inside the
 * indicator strip.
 */
package com.dorbetia.live.base.widget.expression

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ExpressionTitleView(context: Context) : CommonPagerTitleView(context) {
    private val iconView = ImageView(context)

    init {
        val iconLp = FrameLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
            topMargin = dp2px(6)
            leftMargin = dp2px(3)
            rightMargin = dp2px(3)
        }
        setContentView(iconView, iconLp)
    }

    /**
     * The icon reference and size string are turned into a sized image URL by QiniuUtils before
     * loading.
     */
    fun loadImage(icon: String, qiniuSize: String) {
        iconView.loadImage(QiniuUtils.getVersionUrl(icon, qiniuSize))
    }
}
