/*
 * Action that hands the fragment's tvIncome view to LivePushFragmentSaLogger.saTvIncom whenever it
 * runs.
 */
package com.dorbetia.live.push.fragment

private class IncomeTvLogAction(
    private val fragment: LivePushFragment
) : () -> Unit {
    override fun invoke() {
        LivePushFragmentSaLogger.saTvIncom(fragment.binding.tvIncome)
    }
}
