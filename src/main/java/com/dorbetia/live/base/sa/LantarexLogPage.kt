/*
 * Wraps a fixed log page name, with one predefined instance that prints as that name.
 */
package com.dorbetia.live.base.sa

class LantarexLogPage private constructor(val name: String) {
    companion object {
        val EnterLiveRoom = LantarexLogPage("enterLiveRoom")
    }

    override fun toString(): String {
        return name
    }
}
