/*
 * Calls endAnim(1500) on the description path view, passing a block that starts the price
 * animation with colorArr.
 */
package com.dorbetia.million

internal class TipPathAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.binding.pathDesc.endAnim(1500) {
            activity.startPriceAnim(colorArr)
        }
    }
}
