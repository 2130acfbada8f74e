/*
 * Once an order has a music ID, lyrics and a progress callback and is not yet done, hides the song
 * name with animation if lyrics have started or have no lines. Then it sets done, so this runs
 * once per order.
 */
package com.dorbetia.music.room

import com.dorbetia.library.log.L

internal fun AbsLyricViewController.handleOrderState(orderState: AbsLyricViewController.OrderStateState) {
    L.d(TAG, "orderStateFlow: orderState=${orderState}")
    //第K条件：歌词就绪，进度回调，当前显示没关闭(done没触发过)
    if (orderState.musicId > 0
        && orderState.lyricInfo != null
        && orderState.progressCallbacked
        && !orderState.done) {
        val isLyricStarted = binding.lyricView.isLyricStarted
        val hasLyric = orderState.lyricInfo.lines.isNotEmpty()
        L.d(TAG, "orderStateFlow: 执行show/hide歌名, isLyricStarted=${isLyricStarted}, hasLyric=${hasLyric}")
        if (isLyricStarted || !hasLyric) { //歌词已经开始了才展示歌词, 或者歌没有歌词
            hideName(anim = true)
        }
        orderStateFlow.value = orderState.copy(done = true)
    }

}
