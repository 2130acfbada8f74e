package com.dorbetia.base.widget

/**
 * ImageSpan centred on the text line: `CenterAlignImageSpan(drawable)` or
 * `CenterAlignImageSpan(context, bitmap)`.
 */
typealias CenterAlignImageSpan = android.live.text.style.AlignCenterImageSpan
