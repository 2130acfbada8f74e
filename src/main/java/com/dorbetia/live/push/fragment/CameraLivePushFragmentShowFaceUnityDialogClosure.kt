/*
 * Supplies the fixed message showFaceUnityDialog each time it is invoked.
 */
package com.dorbetia.live.push.fragment

internal object CameraLivePushFragmentShowFaceUnityDialogClosure : () -> Any {
    override fun invoke(): Any {
        return "showFaceUnityDialog"
    }
}
