package com.dorbetia.live.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.base.databinding.ViewRoomMedalBinding
import com.dorbetia.live.extension.dpf

class RoomMedalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var roomIcon: RoomIcon? = null

    private val binding = ViewRoomMedalBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the corner on the trailing side is rounded, 9dp, so the animation area lines up
        // with the medal's trailing edge in both layout directions.
        // The end corners are the left ones in RTL and the right ones otherwise.
        binding.layoutAnim.setRadiusRelative(0, 9.dpf.toInt(), 0, 9.dpf.toInt())
    }

    fun setRoomIcon(roomIcon: RoomIcon, style: RoomShapeDrawable.Style) {
        this.roomIcon = roomIcon
        val animView: BzAnimView = binding.animView
        // The icon is kept so the animation can be reloaded when the view is attached again.
        animView.load(roomIcon.url, true)
        binding.tvDesc.text = roomIcon.text

        // An existing RoomShapeDrawable background is reused; the colours come from the icon
        // itself.
        val drawable = binding.viewBg.background as? RoomShapeDrawable ?: RoomShapeDrawable()
        drawable.setStyle(style)
        drawable.setColors(roomIcon.colors)
        ViewCompat.setBackground(binding.viewBg, drawable)
    }

    /**
     * 重新 attach 时重新加载动画
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing is reloaded if setRoomIcon was never called.
        roomIcon?.let {
            binding.animView.load(it.url, true)
        }
    }
}
