/*
 * Carries a permission result into a suspended coroutine as a Boolean. If not every permission in
 * the first result was granted, it resumes with false. Otherwise it makes a second compliance
 * request for the camera in the party-mode scene, then resumes with whether both record-audio and
 * camera are granted.
 */
package com.dorbetia.live.party

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.blankj.utilcode.util.PermissionUtils
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限申请结果回调
 */
internal class PermissionResultConsumer(
    private val continuation: Continuation<Boolean>,
    private val activity: FragmentActivity
) : Consumer<CompliancePermission.OnPermissionResult> {
    override fun accept(t: CompliancePermission.OnPermissionResult) {
        if (!t.allGranted) {
            continuation.resume(false)
        } else {
            CompliancePermission(activity)
                .requirePermission(
                    "camera",
                    PermSceneEnum.PARTY_MODE,
                    19
                )
                .subscribe {
                    // The answer comes from PermissionUtils rather than from the second request's
                    // result, so it is true only when both microphone and camera are currently
                    // granted.
                    continuation.resume(PermissionUtils.isGranted(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                    ))
                }
        }
    }
}
