/*
 * No-argument callback that forwards to the profile activity's performClickBlock.
 */
package com.dorbetia.live.activity

class PerformClickBlockAction(
    private val activity: ProfileActivity,
) : () -> Unit {
    override fun invoke() {
        activity.performClickBlock()
    }
}
