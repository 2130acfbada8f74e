/*
 * Returns the MMKVUtils store named filmUrlFile, calling getInstance on every invoke.
 */
package com.dorbetia.live.room.film

import com.dorbetia.live.base.utils.MMKVUtils

internal object RoomFilmUrlLogicCompanionMmkvClosure : () -> MMKVUtils {
    override fun invoke(): MMKVUtils = MMKVUtils.getInstance("filmUrlFile")
}
