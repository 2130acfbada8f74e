/*
 * ViewPager2 page-change callback with no overrides, so base handlers apply.
 */
package com.dorbetia.live.home.filmMusic

import androidx.viewpager2.widget.ViewPager2

class HomeFilmMusicFragmentOnPageChangeCallbackClosure internal constructor() :
    ViewPager2.OnPageChangeCallback() {

}
