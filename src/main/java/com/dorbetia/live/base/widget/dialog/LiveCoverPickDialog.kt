/*
 * Shows a full-screen dialog anchored to the bottom with two ways to pick a live cover, the camera
 * or an image picker, and reports the choice to a SelectListener as TAKE_FROM_CAMERA or
 * PICK_FROM_IMG. The title, listener and background flag are read only in onCreate, so they must
 * be assigned before the dialog is created.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import com.dorbetia.live.base.databinding.PickLiveCoverLayoutBinding
import com.dorbetia.live.base.utils.isNotNullOrEmpty

open class LiveCoverPickDialog(
    context: Context,
    val title: String = "",
) : FullScreenDialog(context) {

    interface SelectListener {
        fun onSelect(type: Int)
    }

    /**
     * Inflated lazily against getContainer() without attaching, because onCreate adds the root
     * through setContentView.
     */
    private val binding: PickLiveCoverLayoutBinding by lazy {
        PickLiveCoverLayoutBinding.inflate(layoutInflater, getContainer(), false)
    }

    var selectListener: SelectListener? = null
    var isBackgroundTransparent = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)
        if (isBackgroundTransparent) setBackgroundColor(Color.TRANSPARENT)
        if (title.isNotNullOrEmpty()) {
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.isVisible = false
        }
        // Each option has an icon view and a label view, and both report the same code; with no
        // listener set, none of the four views gets a click handler.
        selectListener?.let { listener ->
            binding.cameraIcon.setOnClickListener {
                listener.onSelect(TAKE_FROM_CAMERA)
            }
            binding.cameraShot.setOnClickListener {
                listener.onSelect(TAKE_FROM_CAMERA)
            }
            binding.pickimgIcon.setOnClickListener {
                listener.onSelect(PICK_FROM_IMG)
            }
            binding.pickImg.setOnClickListener {
                listener.onSelect(PICK_FROM_IMG)
            }
        }
    }

    companion object {
        const val TAKE_FROM_CAMERA = 0
        const val PICK_FROM_IMG = 1
    }

}
