/*
 * Holds one mutable flag, false unless passed in or later reassigned.
 */
package com.dorbetia.live.event

data class ShowFansClubDialogEvent(
    var locateFansTask: Boolean = false,
) {
}
