/*
 * Logs, under the fragment's TAG, the top value captured at construction next to the guide line's
 * top as read at run time, so the two can be compared.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.utils.LogManager

private class LiveDetailFragmentOnViewCreated2_2(private val fragment: LiveDetailFragment, private val top: Int) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            LogManager.d(TAG) { "guideLineVideoCallTop onLayougChange post: top=$top, guide_line_video_call_top_2.top=${guide_line_video_call_top_2.top}" }
        }
    }
}
