/*
 * Builds the cacheDir/bzplayertmp File, the path the clear closure deletes recursively.
 */
package com.dorbetia.live.room.film

import com.blankj.utilcode.util.Utils
import java.io.File

internal object RoomFilmUrlLogicCompanionTmpDirClosure : () -> File {
    override fun invoke(): File = File(Utils.getApp().cacheDir, "bzplayertmp")
}
