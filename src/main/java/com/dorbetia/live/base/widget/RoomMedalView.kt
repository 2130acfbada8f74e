/*
 * Shows a room medal made of an animated image loaded from the icon's url, a caption, and a
 * background drawn by a RoomShapeDrawable. Each setRoomIcon call sets the drawable's outline style
 * and colors. The last icon is kept so that its animation is loaded again whenever the view is
 * reattached to a window.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.databinding.ViewRoomMedalBinding
import com.dorbetia.live.base.widget.animview.BzAnimView

/**
 * BZ直播间 勋章
 */
class RoomMedalView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewRoomMedalBinding.inflate(LayoutInflater.from(context), this, true)
    private var roomIcon: RoomIcon? = null

    init {
        binding.layoutAnim.setRadiusRelative(0, 9.dp, 0, 9.dp)
    }

    fun setRoomIcon(roomIcon: RoomIcon, style: RoomShapeDrawable.Style) {
        this.roomIcon = roomIcon
        binding.animView.load(roomIcon.url, true)
        binding.tvDesc.text = roomIcon.text
        // Reuses the drawable already on the background when it is a RoomShapeDrawable, so later
        // calls only restyle and recolor it.
        val drawable = (binding.viewBg.background as? RoomShapeDrawable) ?: run {
            RoomShapeDrawable()
        }
        drawable.setStyle(style)
        drawable.setColors(roomIcon.colors)
        ViewCompat.setBackground(binding.viewBg, drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Does nothing until setRoomIcon has run at least once.
        roomIcon?.apply {
            binding.animView.load(url, true)
        }
    }
}
