/*
 * Supplies a message naming setBeautyFaceMode with the captured open flag, built when invoke runs.
 */
package com.dorbetia.live.push.fragment

internal class CameraLivePushFragmentSetBeautyFaceModeClosure(private val isOpen: Boolean) : () -> Any {
    override fun invoke(): Any {
        return "setBeautyFaceMode: open=$isOpen"
    }
}
