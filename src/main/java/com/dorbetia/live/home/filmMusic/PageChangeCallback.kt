/*
 * A ViewPager2 page callback that overrides nothing, keeping the base class behaviour.
 */
package com.dorbetia.live.home.filmMusic

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

}
