/*
 * Passes an entry source and title unchanged to the controller's enterAudio, usable wherever a
 * two-argument function is expected.
 */
package com.dorbetia.music.ui

import com.dorbetia.music.MusicPlayerEntrySource

internal class FloatViewEnterAudioCallback(private val controller: MusicTopUIController) : (MusicPlayerEntrySource, String) -> Unit {
    override fun invoke(source: MusicPlayerEntrySource, title: String) {
        controller.enterAudio(source, title)
    }
}
