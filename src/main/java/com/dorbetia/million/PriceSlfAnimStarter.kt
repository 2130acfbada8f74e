/*
 * Chains two endAnim calls: slfPrice gets a block that calls endAnim on pathPrice, and that block
 * starts the tip animation with colorArr.
 */
package com.dorbetia.million

internal class PriceSlfAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.binding.slfPrice.endAnim(3000, 135) {
            activity.binding.pathPrice.endAnim(1500) {
                activity.startTipAnim(colorArr)
            }
        }
    }
}
