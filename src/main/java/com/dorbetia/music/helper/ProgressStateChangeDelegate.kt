/*
 * Property delegate for MusicProgressState that passes the old and new values to
 * controller.onProgressStateChanged after every assignment, once the property already holds the
 * new value.
 */
package com.dorbetia.music.helper

import com.dorbetia.music.bean.MusicProgressState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgressStateChangeDelegate(
    initialValue: MusicProgressState,
    private val controller: MusicMenuController
) : ObservableProperty<MusicProgressState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: MusicProgressState, newValue: MusicProgressState) {
        controller.onProgressStateChanged(oldValue, newValue)
    }

}
