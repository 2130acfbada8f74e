/*
 * Constant log text for the start of the clean-screen animation, used by CleanScreenStartListener.
 */
package com.dorbetia.live.fragment.room

internal object CleanScreenStartLog : () -> Any? {
    override fun invoke(): Any = "startCleanScreenAnim: valueAnimator.onStart，清屏动画开始"
}
