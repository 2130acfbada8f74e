package com.dorbetia.live.share

import android.view.View
import com.dorbetia.live.R
import kotlin.math.max

/**
 * 页面过渡控制
 * 按 [position] 缩放 [page]，并调整遮罩与描边的透明度
 */
internal val PosterShareDialogPageTransformer = { page: View, position: Float ->
    val scale = max(0.822f, position)
    page.scaleX = scale
    page.scaleY = scale

    page.findViewById<View>(R.id.poster_mask)?.alpha = (1 - position)
    page.findViewById<View>(R.id.stroke_view)?.alpha = position
}
