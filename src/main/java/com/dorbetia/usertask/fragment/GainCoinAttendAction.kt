/*
 * Wraps GainCoinFragment.attend() as a no-argument function, forwarding each invoke to that
 * fragment.
 */
package com.dorbetia.usertask.fragment

//签到
private class GainCoinAttendAction(private val fragment: GainCoinFragment) : () -> Unit {
    override fun invoke() {
        fragment.attend()
    }
}
