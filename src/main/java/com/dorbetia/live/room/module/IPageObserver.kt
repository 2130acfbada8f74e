package com.dorbetia.live.room.module

/**
 * 直播间 Fragment 生命周期
 */
interface IPageObserver {
    /**
     * Fragment.onPause
     */
    fun onPause()

    /**
     * Fragment.onResume
     */
    fun onResume()

    /**
     * onPortraitMode
     */
    fun onPortraitLayout()

    /**
     * onLandscapeMode
     */
    fun onLandscapeLayout()
}
