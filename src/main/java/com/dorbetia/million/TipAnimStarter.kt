/*
 * A no-argument callback that starts the activity's tip animation with colorArr.
 */
package com.dorbetia.million

internal class TipAnimStarter(
    private val activity: LantarexCarShowActivity,
    private val colorArr: IntArray
): Function0<Unit> {
    override fun invoke() {
        activity.startTipAnim(colorArr)
    }
}
