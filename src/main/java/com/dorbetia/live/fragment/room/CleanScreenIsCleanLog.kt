/*
 * Fixed log text noting an early return after the isClean() check.
 */
package com.dorbetia.live.fragment.room

internal object CleanScreenIsCleanLog : () -> Any? {
    override fun invoke(): Any? = "startCleanScreenAnim: hvCleanScreen.isClean(), return"
}
