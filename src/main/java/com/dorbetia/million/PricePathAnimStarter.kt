/*
 * Calls endAnim(1500) on the price path view, passing a block that starts the tip animation with
 * colorArr.
 */
package com.dorbetia.million

internal class PricePathAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.binding.pathPrice.endAnim(1500) {
            activity.startTipAnim(colorArr)
        }
    }
}
