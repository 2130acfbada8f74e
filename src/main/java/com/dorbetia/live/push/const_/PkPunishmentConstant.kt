/*
 * Same pattern for the PK punishment stickers. Id 12 maps lazily to PropSource.clown and is the
 * only default bundle.
 */
package com.dorbetia.live.push.const_

import android.util.SparseArray
import com.dorbetia.live.faceunity.data.source.PropSource
import com.dorbetia.live.faceunity.ui.entity.PropBean

object PkPunishmentConstant {
    const val NONE = 0

    /**
     * 小丑
     */
    private const val STICKER_CLOWN = 12
    val defaultBundleList = arrayListOf(STICKER_CLOWN)

    private val faceWarpPunishMap by lazy {
        val map = SparseArray<PropBean>()
        map.put(STICKER_CLOWN, PropSource.clown)
        map
    }

    /**
     * Any other id, NONE included, yields null.
     */
    fun getPropBean(id: Int): PropBean? = faceWarpPunishMap.get(id)
}
