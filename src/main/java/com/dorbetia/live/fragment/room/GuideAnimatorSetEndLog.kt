/*
 * Constant log text for the end of the guide AnimatorSet, used by GuideRestartListener.
 */
package com.dorbetia.live.fragment.room

internal object GuideAnimatorSetEndLog : () -> Any? {
    override fun invoke(): Any = "startGuideAnim - AnimatorSet.onEnd"
}
