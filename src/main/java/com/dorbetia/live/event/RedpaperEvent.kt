/*
 * Carries an integer type; UPDATE_DIAMOND, with value 1, is the only named type.
 */
package com.dorbetia.live.event

class RedpaperEvent (val type: Int){
    companion object {
        val UPDATE_DIAMOND = 1
    }
}
