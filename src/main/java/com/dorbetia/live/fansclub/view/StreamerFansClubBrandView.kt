/*
 * Builds a fans-club badge in code: a gradient frame holding an inner frame inset by 1dp, an icon
 * over the inner frame's start, and a one-line name label filled through setName.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.FontTextView

/**
 * [粉丝团管理] 主播粉丝团品牌
 */
class StreamerFansClubBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    private lateinit var tvName: TextView

    init {
        initViews()
    }

    private fun initViews() {
        val context = context ?: return
        setBackgroundResource(R.drawable.gradient_ffaff0_to_f0289a_corner_10dp)
        val content = FrameLayout(context).apply {
            setPaddingRelative(0, 0, 4.dp, 0)
            setBackgroundResource(R.drawable.shape_streamer_fans_club_brand_bg)
        }
        // The 1dp inset on all sides leaves the outer gradient showing as a 1dp border, and the
        // inner frame's width follows the label.
        addView(content, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginStart = 1.dp
            topMargin = 1.dp
            marginEnd = 1.dp
            bottomMargin = 1.dp
        })
        //设置图标
        val icon = AppCompatImageView(context).apply {
            setImageResource(R.drawable.live_fans_club_streamer_brand)
        }
        // Added after the content frame, so the icon draws above it.
        addView(icon, LayoutParams(21.dp, 18.dp).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            marginStart = 1.dp
        })
        tvName = FontTextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            maxLines = 1
            gravity = android.view.Gravity.START
            maxWidth = 47.dp
        }
        content.addView(tvName, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The icon covers 1dp to 22dp of the outer frame and the inner frame starts at 1dp, so
            // 21dp here starts the label at the icon's end.
            marginStart = 21.dp
        })
    }

    /**
     * Longer names stay on one line, capped at 47dp wide.
     */
    fun setName(name: String) {
        tvName.text = name
    }
}
