package com.dorbetia.widget.carousel.indicator

/**
 * Page indicator of a CarouselView: told the number of real pages and, like a ViewPager2
 * OnPageChangeCallback, where the pager is.
 */
interface Indicator {
    /** The data changed: [pageCount] real pages, [currentPage] selected. */
    fun initIndicatorCount(pageCount: Int, currentPage: Int)

    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageScrollStateChanged(state: Int)
}
