/*
 * Collects menu states from a flow and relays them to the controller as Lv2 updates.
 */
package com.dorbetia.music.ui

import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicMenuState

import kotlinx.coroutines.flow.FlowCollector

internal class Lv2MenuStateForwarder(private val controller: MusicTopUIController) :
    FlowCollector<MusicMenuState> {
    override suspend fun emit(value: MusicMenuState) {
        // States emitted while another menu is on top are dropped.
        if (controller.topMenu == MusicMenu.Lv2) {
            controller.onStateChanged(MusicMenu.Lv2, value)
        }
    }
}
