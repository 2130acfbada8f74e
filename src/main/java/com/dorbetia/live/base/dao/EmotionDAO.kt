/*
 * Caches emoticon series and downloaded ids in companion-level thread-safe lists shared by all
 * callers; refresh empties then refills, and needRequest reports an empty cache.
 */
package com.dorbetia.live.base.dao

import com.dorbetia.live.base.bean.emoticon.EmoticonSeriesItem
import java.util.concurrent.CopyOnWriteArrayList

class EmotionDAO {
    companion object {
        private val emotionList = CopyOnWriteArrayList<EmoticonSeriesItem>()
        private val downLoadList = CopyOnWriteArrayList<Int>()

        fun putAll(list: List<EmoticonSeriesItem>) {
            emotionList.addAll(list)
            // Reverses the whole list, earlier items included: [A] plus [B, C] becomes [C, B, A].
            emotionList.reverse()
        }

        fun clear() {
            emotionList.clear()
        }

        fun get(): List<EmoticonSeriesItem> {
            return emotionList
        }

        fun refresh(list: List<EmoticonSeriesItem>) {
            clear()
            putAll(list)
        }

        fun needRequest() = emotionList.size == 0

        /**
         * Ids may repeat; only presence matters.
         */
        fun addDownload(eid: Int) {
            downLoadList.add(eid)
        }

        fun isDownLoad(eid: Int): Boolean {
            return downLoadList.contains(eid)
        }
    }

}
