/*
 * Drives the music players when a page site is created, resumed, stopped or destroyed, on top of
 * the site stack kept by the base class. Each hook reads the home and second-level menu
 * controllers and the top UI singleton to decide which player comes to the front, whether home
 * pauses, and whether the float shows or closes.
 */
package com.dorbetia.music.helper.lifecycle

import com.dorbetia.library.log.L
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicSite
import com.dorbetia.music.bean.toPage
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.music.ui.MusicTopUIController

class MusicPageSiteLifecycle constructor(site: MusicSite, val menu: MusicMenu) : MusicSiteLifecycle(site) {
    override fun onCreate() {
        super.onCreate()
        L.d(TAG, "onCreate: site=$site, menu=$menu")
        // Entering a second-level page while home is playing records an AutoPause action and
        // pauses home before this player is brought to the front.
        if (menu==MusicMenu.Lv2 && MusicMenuController.home.isPlaying())  {
            L.d(TAG, "onCreate: top=${MusicMenuController.top.musicMenu}, homeMenuController.state.status=${MusicMenuController.home.state.status} -> pause")
            MusicSaUtils.setAction(AudioAction.AutoPause, "进入二级播放页")
            MusicMenuController.home.pause()
        }
        if (menu == MusicMenu.Lv2 || (menu == MusicMenu.HOME && !MusicMenuController.menuLv2.isPlaying())) {
            /**
             * 二级页，或 一级页且二级播放器未在播放时，切到前台
             */
            controller.bringToFront()
        }
    }

    fun onResume() {
        // While the float is showing, only HOME brings itself to the front, and only when the
        // second-level player is neither playing nor paused by a conflict page. A Lv2 resume
        // changes nothing.
        if (topUiController.isShowingFloat) {
            val isMenuLv2Playing = MusicMenuController.menuLv2.isPlaying()
                    || MusicMenuController.menuLv2.isPauseByConflictPage
            if (menu == MusicMenu.HOME && !isMenuLv2Playing) {
                L.d(TAG, "onResume: [$menu] 二级非在播，bringToFront")
                controller.bringToFront()
            }
        } else {
            L.d(TAG, "onResume: [$menu] bringToFront")
            controller.bringToFront()
        }
    }

    fun onStop(source: MusicPlayerEntrySource, title: String? = null) {
        L.d(TAG, "onStop: [${hashCode()}] site=$site, menu=$menu,source = $source")
        if (!topUiController.isShowingFloat) {
            topUiController.showFloat()
        }
        topUiController.setSource(source, title ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        L.d(TAG, "onDestroy: [$menu] controller.isPlaying()=${controller.isPlaying()}, isPlayingBeforeConflict=${controller.isPauseByConflictPage}")
        /**
         * 二级页离开且未在播放时，把一级页切到前台
         */
        val isMenuLv2Playing = controller.isPlaying() || controller.isPauseByConflictPage
        // This runs after the base class has already removed this site. Leaving Lv2 while its
        // player is idle hands the front back to home.
        if (menu == MusicMenu.Lv2 && !isMenuLv2Playing) {
            MusicMenuController.home.bringToFront()
        }
    }

    fun switchingAudio() {
        L.d(TAG, "switchingAudio: isShowingFloat=${topUiController.isShowingFloat}, menuLv2.isPlaying=${MusicMenuController.menuLv2.isPlaying()}")
        // Switching audio on HOME while the float shows a playing second-level player closes that
        // float with an AutoPause action.
        if (menu == MusicMenu.HOME
            && topUiController.isShowingFloat
            && MusicMenuController.menuLv2.isPlaying()
        ) {
            topUiController.performClose(SaPlayAction(
                AudioAction.AutoPause, "${menu.toPage().pageName}-切歌"))
        }
    }

    private val topUiController get() = MusicTopUIController.getInstance()
    /**
     * Both getters look the value up again on every access. The controller is the one registered
     * for this page's menu.
     */
    private val controller get() = MusicMenuController.get(menu)
}
