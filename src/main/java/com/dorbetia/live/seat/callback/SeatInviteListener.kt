package com.dorbetia.live.seat.callback

/**
 * Callback for the result of a seat invitation.
 */
interface SeatInviteListener {

    /**
     * Invitation accepted
     * @param id id passed along with the invitation
     */
    fun onAccept(id: Int)

    /**
     * Invitation cancelled
     * @param id id passed along with the invitation
     */
    fun onCancel(id: Int)
}
