/*
 * Callable action that closes the countdown tips dialog, tolerating state loss, and then asks the
 * fragment to show its recommend dialog.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.official.dialog.CountDownTipsDialog

/**
 * See [LiveDetailPullFragment.startCountDownForRoomStatus]
 */
internal class CountDownDismissAction(
    private val dialog: CountDownTipsDialog,
    private val fragment: LiveDetailPullFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        fragment.showRecommendDialog()
    }
}
