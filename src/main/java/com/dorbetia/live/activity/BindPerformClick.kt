/*
 * Zero-argument callback that runs the activity's performClickBlock.
 */
package com.dorbetia.live.activity

class BindPerformClick(private val activity: LiveAccountInfoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.performClickBlock()
    }
}
