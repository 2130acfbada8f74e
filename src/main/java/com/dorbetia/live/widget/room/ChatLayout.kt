/*
 * Inflates the room chat layout into this FrameLayout and keeps the inflated root's width and
 * height set to this view's size whenever that size changes.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.base.utils.getLayoutInflater
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.databinding.LayoutRoomChatBinding

class ChatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access, which the init block triggers for every flavor, so the chat content
     * is attached during construction.
     */
    private val binding: LayoutRoomChatBinding by lazy {
        LayoutRoomChatBinding.inflate(getLayoutInflater(), this, true)
    }

    init {
        if (isFlavorQazLive()) {
            // Makes the root square at its declared height, until onSizeChanged overwrites both
            // dimensions.
            binding.root.layoutParams.width = binding.root.layoutParams.height
            binding.root.setPaddingRelative(0, 0, 0, 0)
        }
    }

    fun setAnchor(isAnchor: Boolean) {
        //Do nothing

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize to 1080 by 600 gives the root 1080 by 600.
        binding.root.layoutParams.width = w
        binding.root.layoutParams.height = h
    }

}
