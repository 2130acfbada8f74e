/*
 * Closed set of view status values, each of whose toString returns the name given to its
 * constructor.
 */
package com.dorbetia.live.base.viewmodel.status

sealed class StatusEvent(val name: String) {
    override fun toString(): String = name
    object LOADING : StatusEvent("LOADING")
    object SUCCESS : StatusEvent("SUCCESS")
    object ERROR : StatusEvent("ERROR")
    object EMPTY : StatusEvent("EMPTY")
    object NetError : StatusEvent("NetError")
}
