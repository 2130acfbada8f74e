/*
 * Forwards the mic enabled flag straight to the container's mic state.
 */
package com.dorbetia.live.ktv.ui

private fun KtvActionViewContainer.applyMicState(enabled: Boolean) {
    updateMicState(enabled)
}
