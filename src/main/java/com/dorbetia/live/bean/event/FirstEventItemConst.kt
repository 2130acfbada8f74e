package com.dorbetia.live.bean.event

import com.dorbetia.network.api.FirstEventItem

object FirstEventItemConst {
    /**
     * One instance built with both arguments false, shared by every reader of notFirst.
     */
    val notFirst = FirstEventItem(false, false)
}
