/*
 * Hosts the inflated broadcast duration view and renders a count of seconds as an
 * hours:minutes:seconds string.
 */
package com.dorbetia.live.fragment.room.head

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.databinding.RoomPushDurationLayoutBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class PushDurationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { RoomPushDurationLayoutBinding.inflate(layoutInflater, this, false) }

    init {
        addView(binding.root)
    }

    /**
     * For 3725 this gives hour 3725/60/60 = 1, minute 125/60 = 2 and second 5, shown as
     * "01:02:05"; hours do not wrap at 24 and take more than two digits past 99.
     */
    fun setBroadcastTimer(duration: Long) {
        val div = duration / 60
        val hour = div / 60
        val minute = duration % 3600 / 60
        val second = duration % 60
        binding.tvBroadcastDuration.text = String.format("%02d:%02d:%02d", hour, minute, second)
    }

}
