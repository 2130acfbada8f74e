/*
 * Holds a mutable call mode and a flag for showing a close link.
 */
package com.dorbetia.live.push.event

import com.dorbetia.network.api.LiveCallModeEnum

data class OpenS2sCallableEvent(
    var callModeEnum: LiveCallModeEnum,
    var showCloseLink: Boolean,
)
