/*
 * Property delegate for MusicMenuState that passes the old and new values to
 * controller.onStateChanged after every assignment, including one that sets an equal value.
 */
package com.dorbetia.music.helper

import com.dorbetia.music.bean.MusicMenuState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MusicMenuControllerSpecialInlinedObservableClosure(
    initialValue: MusicMenuState,
    private val controller: MusicMenuController
) : ObservableProperty<MusicMenuState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: MusicMenuState, newValue: MusicMenuState) {
        controller.onStateChanged(oldValue, newValue)
    }
}
