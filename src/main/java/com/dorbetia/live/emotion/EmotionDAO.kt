/*
 * Process-wide in-memory cache of emoticon series, plus a list of emoticon ids marked as
 * downloaded, both held in companion-object thread-safe lists that every caller shares.
 */
package com.dorbetia.live.emotion

import com.dorbetia.network.api.EmoticonSeriesItem
import java.util.concurrent.CopyOnWriteArrayList

class EmotionDAO {
    companion object {
        private val emotionList = CopyOnWriteArrayList<EmoticonSeriesItem>()
        private val downLoadList = CopyOnWriteArrayList<Int>()

        fun putAll(list: List<EmoticonSeriesItem>) {
            emotionList.addAll(list)
            // Reverses the whole list in place, including any earlier entries, so refresh clears
            // first to get a plain reversed copy: [a, b, c] is served as [c, b, a].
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

        fun needRequest(): Boolean {
            // Stays true after a successful but empty response, so callers keep requesting.
            return emotionList.size == 0
        }

        fun addDownload(eid: Int) {
            downLoadList.add(eid)
        }

        fun isDownLoad(eid: Int): Boolean {
            // Ids are only ever added, never removed, and duplicates are kept.
            return downLoadList.contains(eid)
        }
    }
}
