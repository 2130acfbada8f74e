/*
 * Supplies a newly inflated PK rank view binding each time this function is invoked.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.databinding.ViewLiveRoomPkRankBinding

/**
 * PK视图 binding provider
 */
class PkLayoutBindingProvider(private val layout: PkLayout)
    : (() -> ViewLiveRoomPkRankBinding) {
    /**
     * The layout serves as parent for layout params, but false leaves attaching the view to the
     * caller.
     */
    override fun invoke(): ViewLiveRoomPkRankBinding =
        ViewLiveRoomPkRankBinding.inflate(layout.layoutInflater, layout, false)
}
