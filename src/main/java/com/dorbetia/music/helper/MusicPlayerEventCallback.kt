/*
 * Tracks whether the user is dragging between audio pages and reports audio switches and load
 * failures to analytics for one music menu. switchingAudio becomes true when a ViewPager drag
 * starts and false only at idle.
 */
package com.dorbetia.music.helper

import androidx.viewpager.widget.ViewPager
import com.dorbetia.library.log.L
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.AudioEventCase
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.api.AudioBaseItem

class MusicPlayerEventCallback(
    val musicMenu: MusicMenu,
    val bundleKv: HomeBundleKV?,
) {
    companion object {
        private const val TAG = "MusicPlayerEventCallback"
    }

    private val eventCase: AudioEventCase by lazy { AudioEventCase.get(musicMenu) }

    var switchingAudio: Boolean = false
        private set

    fun onStop() {
        L.d(TAG, "onStop: ")
    }

    fun onDestroy() {
        L.d(TAG, "onDestroy: ")
    }

    fun switching(position: Int, playingAudio: AudioBaseItem) {
        // The position is only logged; the switch event uses the audio id.
        L.d(TAG, "switching: position=$position, playingAudio=${playingAudio.id}")
        eventCase.switchAudio(playingAudio.id)
    }

    /**
     * SCROLL_STATE_SETTLING is ignored, so switchingAudio stays true between the drag and idle.
     */
    fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                switchingAudio = true
                L.d(TAG, "onPageScrollStateChanged: DRAGGING, switching")
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                switchingAudio = false
                L.d(TAG, "onPageScrollStateChanged: STATE_IDLE")
            }
        }
    }

    fun onLoadError(throwable: Throwable) {
        // A load failure is first marked as an AutoPlay action named after the menu, then reported
        // as an audio view with no item and the error text as the fail reason.
        MusicSaUtils.setAction(AudioAction.AutoPlay, musicMenu.menuName)
        MusicSaUtils.audioView(
            null,
            "",
            source = "影音模块",
            bundleKv = bundleKv,
            failReason = throwable.toString()
        )
    }
}
