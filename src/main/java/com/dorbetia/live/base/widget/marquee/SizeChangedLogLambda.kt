/*
 * Defers building an onSizeChanged message that pairs the new and old heights with
 * textViewAttr.height.
 */
package com.dorbetia.live.base.widget.marquee

internal fun SizeChangedLogLambda(h: Int, oldh: Int, view: MarqueeVerticalView): () -> Any? =
    { "onSizeChanged: [h=$h, oldh=$oldh], textViewAttr.height=${view.textViewAttr.height}" }
