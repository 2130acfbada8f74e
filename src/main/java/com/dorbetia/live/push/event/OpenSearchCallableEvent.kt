/*
 * Data class holding a mutable call mode and a close-link visibility flag.
 */
package com.dorbetia.live.push.event

import com.dorbetia.network.api.LiveCallModeEnum

data class OpenSearchCallableEvent(
    var callModeEnum: LiveCallModeEnum,
    var showCloseLink: Boolean,
)
