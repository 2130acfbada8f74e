/*
 * Finishes the activity that getActivity() resolves from the owner, and does nothing when that is
 * null.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.utils.getActivity

class FinishFragmentActivityAction(
    private val owner: LiveAccountInfoActivity
) : () -> Unit {
    override fun invoke() {
        owner.getActivity()?.finish()
    }

}
