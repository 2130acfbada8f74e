/*
 * Carries the visibility changes from one scroll pass as four lists of IAlgorithmVH.Data, split by
 * entering or leaving the visible and completely visible states, plus a resume flag.
 */
package com.dorbetia.live.sa.event

import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.sa.widget.IAlgorithmVH

data class DistributeOnScrollEvent(
        /**
         * 新出现的 visible
         */
        val newVisibleList: List<IAlgorithmVH.Data>,
        /**
         * 新出现的 completeVisible
         */
        val newCompleteVisibleList: List<IAlgorithmVH.Data>,
        /**
         * 离开 completeVisible
         */
        val outOfCompleteVisibleList: List<IAlgorithmVH.Data>,
        /**
         * 离开 visible
         */
        val outOfVisibleList: List<IAlgorithmVH.Data>,
        /**
         * 是否是resume回来
         */
        val isResume: Boolean,
) {
    override fun toString(): String {
        // Serialises only the item keys with toJson, then adds a newline after each "}," and
        // between adjacent quoted strings so each key gets its own line.
        fun data(items: List<IAlgorithmVH.Data>) =
                items.map { it.key }.toJson().replace("},", "},\n").replace("\",\"", "\",\n\"")
        // isResume is left out of this text.
        return """
        {
        newVisibleList:${data(newVisibleList)},
        newCompleteVisibleList:${data(newCompleteVisibleList)},
        outOfCompleteVisibleList:${data(outOfCompleteVisibleList)},
        outOfVisibleList:${data(outOfVisibleList)}
        }
        """
    }
}
