/*
 * Passes two integers unchanged to LiveBridge.toNobleCenter.
 */
package com.dorbetia.live

internal object OnCreateNobleCenter : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        LiveBridge.toNobleCenter(first, second)
    }
}
