/*
 * Singleton callback taking an index and a HomeMediaSubTabEnum that ignores both arguments.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.live.home.bean.HomeMediaSubTabEnum

internal object HomeFilmMusicFragmentSetCurrentItemNoSmoothScrollClosure: (Int, HomeMediaSubTabEnum)->Unit{
    // Intentionally does nothing
    override fun invoke(index: Int, subTab: HomeMediaSubTabEnum) {
    }
}
