/*
 * Maps the neutral PK sticker ids to PropBean entries from PropSource. The map is built on first
 * lookup and holds only id 31, which is also the only default bundle.
 */
package com.dorbetia.live.push.const_

import android.util.SparseArray
import com.dorbetia.live.faceunity.data.source.PropSource
import com.dorbetia.live.faceunity.ui.entity.PropBean

/**
 * @Des : PK中立素材
 */
object PkBeautifyConstant {

    const val NONE = 0

    /**
     * 文明帽
     */
    private const val STICKER_GENTLEMAN_HAT = 31
    val defaultBundleList = arrayListOf(STICKER_GENTLEMAN_HAT)

    private val faceBeautifyMap by lazy {
        val map = SparseArray<PropBean>()
        map.put(STICKER_GENTLEMAN_HAT, PropSource.gentlemenHat)
        map
    }

    /**
     * Returns null for any id without an entry, NONE (0) included.
     */
    fun getPropBean(id: Int): PropBean? = faceBeautifyMap.get(id)
}
