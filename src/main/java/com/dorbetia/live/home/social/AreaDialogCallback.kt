/*
 * Forwards each string it is invoked with to the wrapped callback unchanged.
 */
package com.dorbetia.live.home.social

internal class AreaDialogCallback(
        private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(it)
    }
}
