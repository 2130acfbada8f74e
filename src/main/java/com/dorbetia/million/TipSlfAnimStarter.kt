/*
 * Chains two endAnim calls: slfDesc gets a block that calls endAnim on pathDesc, and that block
 * starts the price animation with colorArr.
 */
package com.dorbetia.million

internal class TipSlfAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.binding.slfDesc.endAnim(2500, 135) {
            activity.binding.pathDesc.endAnim(1500) {
                activity.startPriceAnim(colorArr)
            }
        }
    }
}
