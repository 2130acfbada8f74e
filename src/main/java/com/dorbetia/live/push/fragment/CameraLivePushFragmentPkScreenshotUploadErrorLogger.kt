/*
 * Passes a failed screenshot upload to ZPLog.e with the throwable's string form; nothing is
 * rethrown.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.library.zplog.ZPLog

internal object CameraLivePushFragmentPkScreenshotUploadErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ZPLog.e(
                "live_push",
                "activity_map_pk_screen_shot",
                "上传截图失败 $e"
        )
    }
}
