/*
 * Suspends until microphone and, outside film mode, camera permission requests finish, then turns
 * their callback results into one Boolean. The microphone request runs first without a dialog, and
 * a denial ends with false. If the microphone is granted and the current room's mode is FILM, the
 * camera request is skipped and the result is true. Otherwise the camera request runs, and the
 * final answer rechecks both permissions through PermissionUtils.
 */
package com.dorbetia.live.seat

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.blankj.utilcode.util.PermissionUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SeatActionHelper {
    private const val TAG = "SeatActionHelper"
    /**
     * Request codes passed with each permission request, one per permission.
     */
    private const val REQUEST_PERMISSION_CAMERA_CODE = 19
    private const val REQUEST_PERMISSION_AUDIO_CODE = 18

    suspend fun checkPermission(activity: FragmentActivity): Boolean {
        return suspendCoroutine { continuation ->
            L.i(TAG) { "checkPermission" }
            CompliancePermission(activity)
                .requirePermission(
                    "microphone",
                    PermSceneEnum.PARTY_MODE,
                    REQUEST_PERMISSION_AUDIO_CODE,
                    showDialog = false
                )
                .subscribe { result ->
                    if (result.allGranted) {
                        if (getRoomMode() == RoomMode.FILM) {
                            continuation.resume(true)
                            // Without this return the camera request would also run and resume the
                            // continuation a second time, which throws.
                            return@subscribe
                        }
                        CompliancePermission(activity)
                            .requirePermission(
                                "camera",
                                PermSceneEnum.PARTY_MODE,
                                REQUEST_PERMISSION_CAMERA_CODE
                            )
                            .subscribe {
                                // Ignores the camera result object and checks both permissions
                                // directly, so true needs audio and camera to be granted at this
                                // moment.
                                if (PermissionUtils.isGranted(
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA
                                    )
                                ) {
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            }
                    } else {
                        continuation.resume(false)
                    }
                }
        }
    }

    private fun getRoomId(): Int {
        return LiveRoomManager.roomId
    }

    private fun getRoomMode(): RoomMode {
        // Reads the mode for the room id that LiveRoomManager holds when the microphone result
        // arrives.
        return RoomStatusAny.of(getRoomId()).roomStatusCompact.roomMode
    }
}
