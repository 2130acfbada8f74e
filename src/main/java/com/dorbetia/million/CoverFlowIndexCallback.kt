/*
 * Sets the activity's cover flow current item to each invoked index.
 */
package com.dorbetia.million

internal class CoverFlowIndexCallback(
    private val activity: LantarexCarShowActivity
): Function1<Int, Unit> {
    override fun invoke(index: Int) {
        activity.binding.coverFlow.currentItem = index
    }
}
