package com.dorbetia.music.room

import android.graphics.Color
import android.util.Range
import android.view.View
import androidx.core.view.children
import com.dorbetia.library.log.L
import com.dorbetia.music.impl.R
import kotlinx.coroutines.delay

/**
 * Shows a dot countdown. It first waits off the sub-second remainder so the rest is whole seconds,
 * then hides the song name and shows llCountDown. For each remaining second it lights the dots
 * whose range holds the remaining ms and paints the others white. Finally it hides the countdown
 * and sets countedDown on orderStateFlow.
 */
internal suspend fun AbsLyricViewController.runCountDown(serviceRemainingMs: Long) {
    // 让serviceRemainingMs 是整数秒
    var delay = 0L
    val serviceRemainingMsDelay = serviceRemainingMs % 1000
    if (serviceRemainingMsDelay > 0) {
        delay = serviceRemainingMsDelay
    }
    delay(delay)

    // Example: 3400 gives delay 400 and remainingMsDelay 3000, so count is 3.
    val remainingMsDelay = serviceRemainingMs - delay

    hideName(anim = true)
    val binding = binding
    binding.llCountDown.visibility = View.VISIBLE
    val countDownViews: List<View> = binding.llCountDown.children.toList()
    // 剩余3秒亮1个，剩余2秒亮2个，剩余1秒亮3个
    val countDownRanges = mapOf(
        0 to Range(0L, 3000L),
        1 to Range(0L, 2000L),
        2 to Range(0L, 1000L),
    )
    val count = remainingMsDelay / 1000

    L.d(
        TAG,
        "tryCountDown: delay=$delay, remainingMsDelay=$remainingMsDelay, count=$count"
    )

    // Steps from count down to 1, one second each; a count of 0 gives an empty range and goes
    // straight to hiding.
    for (index in (1..count).reversed()) {
        val currentMs = index * 1000L
        L.d(
            TAG, "tryCountDown-repeat: 倒数${index}秒, currentMs=$currentMs"
        )
        // This index is the child position, shadowing the outer one; children past the third have
        // no range and are left unchanged.
        countDownViews.forEachIndexed { index, view ->
            val range = countDownRanges[index] ?: return@forEachIndexed
            // Both ends count: at 3000 only child 0 lights, at 2000 children 0 and 1, at 1000 all
            // three, and above 3000 none.
            if (range.contains(currentMs)) {
                view.setBackgroundResource(R.drawable.shape_room_music_entrance_count_down)
            } else {
                view.setBackgroundColor(Color.WHITE)
            }
        }
        delay(1000)
    }
    L.d(TAG, "tryCountDown: 隐藏倒计时视图")
    binding.llCountDown.visibility = View.GONE
    orderStateFlow.value = orderStateFlow.value.copy(countedDown = true)
}
