package com.dorbetia.album.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * 数字扩展
 */
val Number.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
