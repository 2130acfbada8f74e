package com.dorbetia.live.base.widget.shadow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.base.R

/**
 * FrameLayout that draws a blurred shadow around its content with a [ShadowDrawable] background.
 * The shadow width (hl_shadowLimit) is kept free as padding so the children sit inside it; a
 * transparent shadow colour shows no shadow.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shadowColor: Int
    private val cornerRadius: Int
    private val shadowLimit: Int
    private val offsetX: Int
    private val offsetY: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, Color.parseColor("#2a000000"))
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_cornerRadius, 0)
        shadowLimit = a.getInt(R.styleable.ShadowLayout_hl_shadowLimit, 0)
        offsetX = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowOffsetX, 0)
        offsetY = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowOffsetY, 0)
        a.recycle()
        setPadding(shadowLimit, shadowLimit, shadowLimit, shadowLimit)
        applyShadow()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        applyShadow()
    }

    private fun applyShadow() {
        ShadowDrawable.setShadowDrawable(
            this, cornerRadius, shadowColor, shadowLimit, offsetX, offsetY, ShadowDrawable.DIRECTION_ALL
        )
    }
}
