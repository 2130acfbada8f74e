/*
 * Forwards any raw adapter data change to the carousel, refreshing at its current item.
 */
package com.dorbetia.widget.carousel

internal class RawAdapterDataObserver(private val carouselView: CarouselView) : AdapterDataChangedObserver() {
    override fun onChanged() {
        // 源数据发生变化时，以当前页刷新
        carouselView.onRawItemsDataChanged(carouselView.getCurrentItem())
    }
}
