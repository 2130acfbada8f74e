/*
 * Adapts BaseMovieFilmLayout.Callback to LiveDetailPullFragment: orientation requests go to the
 * fragment's filmConstraintController, and join requests pass their tag on to fragment.joinRoom.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.sawa.base.bean.Orientation

internal class LiveDetailPullMovieLayoutCallback(private val fragment: LiveDetailPullFragment) :
    BaseMovieFilmLayout.Callback {
    override fun gotoLandLayout() {
        fragment.filmConstraintController.switchOrientation(Orientation.LANDSCAPE)
    }

    override fun gotoPortraitLayout() {
        fragment.filmConstraintController.switchOrientation(Orientation.PORTRAIT)
    }

    override fun joinRoom(tag: String) {
        fragment.joinRoom(tag)
    }
}
