/*
 * Shows a broadcast duration, given in whole seconds, as hh:mm:ss in a text view inflated from a
 * layout binding.
 */
package com.dorbetia.live.push.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ViewBroadcastDurationBinding

class BroadcastDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { ViewBroadcastDurationBinding.inflate(layoutInflater, this, false) }

    init {
        addView(binding.root)
    }

    private val mBroadcastDutationTv: FontTextView by lazy {
        findViewById(R.id.tv_broadcast_duration)
    }

    fun setBroadcastTimer(duration: Int) {
        // Splits seconds into fields: 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5
        // seconds, shown as 01:02:05; hours never wrap, so 100 hours prints as 100.
        val hour = duration / 60 / 60
        val minute = duration % 3600 / 60
        val second = duration % 60
        mBroadcastDutationTv.text = String.format("%02d:%02d:%02d", hour, minute, second)
    }
}
