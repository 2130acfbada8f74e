/*
 * Shows a streamer's level badge by inflating a layout into this FrameLayout. The layout is
 * attached during construction. updateLevelInfo fills the badge with the number and the icon and
 * hands the binding back for further edits.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ViewLiveStreamerLevelOnRankBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.sawa.base.extension.getLayoutInflater

class LiveStreamerLevelOnRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    var fragment: LiveDetailFragment? = null
    private var streamerLevel = StreamerLevelItem()

    private val roomDetail = fragment?.roomDetail ?: RoomDetail()

    private val streamer = roomDetail.room.streamer
    /**
     * Inflated with attachToRoot false so that init can add the root as the single child. The
     * first access happens in init.
     */
    private val binding: ViewLiveStreamerLevelOnRankBinding by lazy {
        ViewLiveStreamerLevelOnRankBinding.inflate(getLayoutInflater(), this, false)
    }

    init {
        addView(binding.root)
    }

    fun updateLevelInfo(level: StreamerLevelItem): ViewLiveStreamerLevelOnRankBinding {
        streamerLevel = level
        binding.tvLevel.text = level.level.toString()
        // An empty icon skips the load, so ivLevel keeps whatever image it showed before. For
        // example, level 5 with icon "" changes only the text to "5".
        if (level.icon != "") {
            ImageUtils.loadImage(
                binding.ivLevel,
                QiniuUtils.getVersionUrl(
                    level.icon,
                    QiniuUtils.SQUARE_150
                )
            )
        }
        return binding
    }

}
