package com.dorbetia.live.ktv

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ItemKtvSeatBinding
import com.dorbetia.live.ktv.bean.SeatInfo
import com.dorbetia.live.ktv.bean.SeatWave
import com.dorbetia.live.room.seatemoji.SeatEmojiPlayUseCase
import com.dorbetia.live.widget.SeatContainerLayout
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

/**
 * KTV 麦位：每个上麦用户一个 [com.dorbetia.live.widget.SeatView]，由 [SeatContainerLayout] 排布。
 * Seats are keyed by uid, in server order.
 */
class SeatManager(
    private val container: SeatContainerLayout,
    val anchorAfkView: View,
    private val scope: LifecycleCoroutineScope,
    private val onSeatClick: (uid: String) -> Unit,
    private val onGiftValueClick: () -> Unit,
) {
    val seatViews = LinkedHashMap<String, ItemKtvSeatBinding>()

    fun updateSeatInfo(list: List<SeatInfo>) {
        // Views the settle animation took off the container (and stopped) are made anew.
        seatViews.values.removeAll { it.root.parent == null }
        val uids = list.map { it.uid }.toSet()
        seatViews.keys.filter { it !in uids }.forEach { container.removeView(seatViews.remove(it)?.root) }
        list.forEach { info ->
            val binding = seatViews.getOrPut(info.uid) { createSeat(info.uid) }
            bindSeatInfo(binding, info)
        }
        scope.launch { container.updateChildren(48.dpf + 2.dpf, itemMargin = 1.dpf) }
    }

    fun updateSeatWave(wave: SeatWave) {
        val view = seatViews[wave.uid]?.wave ?: return
        if (wave.start) {
            view.repeatCount = 1
            view.start()
        } else {
            view.stop()
        }
    }

    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatViews[accountId]?.let { SeatEmojiPlayUseCase(it.bigEmoji).start(emoji) }
    }

    private fun createSeat(uid: String): ItemKtvSeatBinding {
        val binding = ItemKtvSeatBinding.inflate(LayoutInflater.from(container.context))
        // SeatView reads its size from exact layout params.
        container.addView(binding.root, FrameLayout.LayoutParams(48.dp, 48.dp))
        binding.wave.setColorEvaluator(SeatManagerBindSeatInfoEvaluator())
        binding.root.setOnClickListener { onSeatClick(uid) }
        binding.giftValueClickSpace.setOnClickListener { onGiftValueClick() }
        return binding
    }

    private fun bindSeatInfo(binding: ItemKtvSeatBinding, info: SeatInfo) {
        binding.icon.loadImageCircle(info.icon, R.drawable.ic_live_avatar)
        binding.ivHeaddress.loadImage(info.headUrl, request = Request.none)
        binding.ivHeaddress.visibility = if (info.headUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvGiftValue.text = info.giftValue.toString()
    }
}
