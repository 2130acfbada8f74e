/*
 * A no-argument callback that starts the activity's price animation with colorArr.
 */
package com.dorbetia.million

internal class PriceAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.startPriceAnim(colorArr)
    }
}
