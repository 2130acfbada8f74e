/*
 * Orders items by hot in descending order, by calling compareValues with its arguments swapped.
 */
package com.dorbetia.music.drainage

import com.dorbetia.network.api.AudioGuildItem

internal class SetDataHotComparator : Comparator<AudioGuildItem> {
    override fun compare(o1: AudioGuildItem, o2: AudioGuildItem): Int {
        //降序
        return compareValues(o2.hot, o1.hot)
    }
}
