/*
 * Advances the pager one wrapped page and reposts itself after 3000 ms while inCarousel holds and
 * isSinglePage() is false.
 */
package com.dorbetia.widget.carousel

internal class CarouselTask(private val carouselView: CarouselView) : Runnable {

    override fun run() {
        carouselView.viewPager2.setCurrentItem(carouselView.warpPosition + 1)
        if (carouselView.inCarousel && !carouselView.isSinglePage()) {
            carouselView.postDelayed(this, 3000)
        }
    }
}
