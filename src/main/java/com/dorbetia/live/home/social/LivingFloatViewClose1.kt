/*
 * Runs the wrapped close action each time it is invoked.
 */
package com.dorbetia.live.home.social

internal class LivingFloatViewClose1(
        private val closeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeAction()
    }
}
