/*
 * Singleton no-op callback: invoking it changes nothing at all.
 */
package com.dorbetia.live.fragment

object ForceToPortraitAction : Function0<Unit> {
    override fun invoke() {}
}
