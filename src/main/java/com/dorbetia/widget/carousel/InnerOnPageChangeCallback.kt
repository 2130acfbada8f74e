/*
 * Translates ViewPager2 events on the wrapped adapter into raw positions and forwards them to the
 * carousel's own callback and to its indicator. onPageSelected stores the wrapped position in
 * warpPosition. When scrolling turns idle, onPageScrollStateChanged reads it and jumps without
 * animation off the extra first or last page, so the loop looks endless.
 */
package com.dorbetia.widget.carousel

import androidx.viewpager2.widget.ViewPager2

internal class InnerOnPageChangeCallback(private val carouselView: CarouselView) : ViewPager2.OnPageChangeCallback() {

    /**
     * 页面选择发生变化时回调
     *
     * 1. 为了做无限滚动这个功能ViewPager2加入了<head>和<tail>，所以position需要做+-1转换
     * 1. 用户手动滑动时，同时也发生position不是正确的真实值，需要反向转换来得到它所对应的真实值
     *
     */
    override fun onPageSelected(position: Int) {
        // 记录原始的页面位置
        carouselView.warpPosition = position
        // 转换为真实的页面位置
        val realPosition = carouselView.adapterWrapper.convertToRawPosition(position)
        // 分发到scrollerListener
        carouselView.onPageChangeCallback?.onPageSelected(realPosition)

        // 给指示器设置最终页面位置
        carouselView.indicator?.onPageSelected(realPosition)
    }

    /**
     * 实现无限滚动的功能
     *
     * 滑动停止时：
     * 如果停在首部的<head>页，就无动画地跳到倒数第二页；
     * 如果停在尾部的<tail>页，就无动画地跳到第二页。
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Sits before the single-page return, so the scroll limit is cleared on every idle
            // state.
            if (carouselView.limitUserScrollToSinglePage) {
                carouselView.proxyLinearLayoutManger.clearScrollLimit()
            }
            if (carouselView.isSinglePage()) {
                // 如果只有一页，则不需要无缝滑动
                return
            }
            // With a wrapped count of 5 (positions 0..4), idle at 0 jumps to 3 and idle at 4 jumps
            // to 1.
            if (carouselView.warpPosition == 0) {
                (carouselView.viewPager2).setCurrentItem(carouselView.adapterWrapper.itemCount - 2, false)
            } else if (carouselView.warpPosition == carouselView.adapterWrapper.itemCount - 1) {
                (carouselView.viewPager2).setCurrentItem(1, false)
            }
        }
        // Reached only when the single-page return above did not fire, so with one page the idle
        // state is not forwarded to the callback or the indicator.
        carouselView.onPageChangeCallback?.onPageScrollStateChanged(state)
        // 给指示器设置滑动状态
        carouselView.indicator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val realPosition = carouselView.adapterWrapper.convertToRawPosition(position)
        carouselView.onPageChangeCallback?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        carouselView.indicator?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
    }
}
