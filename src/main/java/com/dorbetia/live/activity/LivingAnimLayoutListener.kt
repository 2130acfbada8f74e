/*
 * One-shot layout listener that, on its first global layout pass, unregisters itself from
 * ivLivingAnim's observer and calls the activity's postLivingAnim.
 */
package com.dorbetia.live.activity

import android.view.ViewTreeObserver

class LivingAnimLayoutListener(
    private val activity: LiveAccountInfoActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from repeating the call.
        activity.binding.ivLivingAnim.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.postLivingAnim()
    }
}
