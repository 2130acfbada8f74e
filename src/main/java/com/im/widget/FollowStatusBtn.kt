/*
 * Round follow button that inflates a background view holding a status icon. When attached, it
 * copies its own explicit size onto that inner view. setStatus picks the background and icon from
 * the two follow flags.
 */
package com.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.im.R

/**
 * 关注状态按钮
 */
class FollowStatusBtn @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val button: View

    init {
        inflate(context, R.layout.follow_status_btn_layout, this)
        // Inflating with this as parent adds the layout root as child 0, the view whose background
        // setStatus changes.
        button = getChildAt(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        layoutParams?.let { lp ->
            if (lp.width > 0) {
                button.layoutParams.width = lp.width
            }
            if (lp.height > 0) {
                button.layoutParams.height = lp.height
            }
            // With a minimum width and a wrap width, the inner view wraps too and takes the same
            // minimum.
            if (minimumWidth > 0 && lp.width == LayoutParams.WRAP_CONTENT) {
                button.layoutParams.width = LayoutParams.WRAP_CONTENT
                button.minimumWidth = minimumWidth
            }
        }
    }

    fun setIconWidthHeight(width: Int, height: Int) {
        findViewById<ImageView>(R.id.iv_follow_status)
            .layoutParams
            .apply {
                this.width = width
                this.height = height
            }
    }

    fun setIconPadding(padding: Int) {
        val layoutParams = findViewById<ImageView>(R.id.iv_follow_status).layoutParams
        if (layoutParams is MarginLayoutParams) {
            // Only the left margin is set, and only when the icon's params support margins.
            layoutParams.leftMargin = padding
        }
    }

    fun setStatus(status: FollowStatus) {
        var bg = 0
        var icon = 0
        // The four branches cover every flag pair, so bg and icon are always set; for example,
        // followed but not a fan gives the translucent black oval with the followed icon.
        when {
            !status.isFollowed && !status.isMyFans -> {
                bg = R.drawable.shape_oval_base_main_color
                icon = R.drawable.ic_live_search_item_both_not_followed
            }
            status.isFollowed && !status.isMyFans -> {
                bg = R.drawable.shape_oval_black_tran_020
                icon = R.drawable.ic_live_search_item_followed
            }
            status.isFollowed && status.isMyFans -> {
                bg = R.drawable.shape_oval_black_tran_020
                icon = R.drawable.ic_live_search_item_both_followed
            }
            !status.isFollowed && status.isMyFans -> {
                bg = R.drawable.shape_oval_base_main_color
                icon = R.drawable.ic_live_search_item_not_followed
            }
        }
        button.setBackgroundResource(bg)
        findViewById<ImageView>(R.id.iv_follow_status).setImageResource(icon)
    }

    data class FollowStatus(var isFollowed: Boolean, val isMyFans: Boolean)

}
