/*
 * Wraps a lambda as a Function0 object that calls it once invoked.
 */
package com.dorbetia.live.socket

internal class RandomDelayAction(
    private val function: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        function()
    }
}
