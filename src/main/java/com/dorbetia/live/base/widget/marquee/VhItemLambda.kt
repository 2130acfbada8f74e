/*
 * A lambda that reads vh.item when it is invoked, not when it is created.
 */
package com.dorbetia.live.base.widget.marquee

internal fun VhItemLambda(vh: MarqueeVerticalView.MarqueeVerticalAdapter.VH): () -> Any? = { vh.item }
