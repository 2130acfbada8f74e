package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.LayoutBeautyBoxBinding

/**
 * One beauty item of the control panel: an icon over a label (layout_beauty_box). The icon is
 * picked by two states, checked (the item being edited) and open (its effect on), from the four
 * drawable_* attributes; the label colour follows checked. Clicking a box inside a
 * [BeautyBoxGroup] checks it and unchecks the others.
 */
class BeautyBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBeautyBoxBinding.inflate(LayoutInflater.from(context), this, true)
    private val drawableOpenChecked: Drawable?
    private val drawableOpenNormal: Drawable?
    private val drawableCloseChecked: Drawable?
    private val drawableCloseNormal: Drawable?
    private val textColorChecked: Int
    private val textColorNormal: Int

    var isChecked = false
        set(value) {
            field = value
            updateView()
        }

    private var isOpen = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BeautyBox, defStyleAttr, 0)
        drawableOpenChecked = array.getDrawable(R.styleable.BeautyBox_drawable_open_checked)
        drawableOpenNormal = array.getDrawable(R.styleable.BeautyBox_drawable_open_normal)
        drawableCloseChecked = array.getDrawable(R.styleable.BeautyBox_drawable_close_checked)
        drawableCloseNormal = array.getDrawable(R.styleable.BeautyBox_drawable_close_normal)
        textColorChecked = array.getColor(R.styleable.BeautyBox_textColor_checked, binding.beautyBoxText.currentTextColor)
        textColorNormal = array.getColor(R.styleable.BeautyBox_textColor_normal, binding.beautyBoxText.currentTextColor)
        binding.beautyBoxText.text = array.getString(R.styleable.BeautyBox_text_normal)
        isOpen = array.getBoolean(R.styleable.BeautyBox_open, false)
        isChecked = array.getBoolean(R.styleable.BeautyBox_checked, false)
        array.recycle()
        setOnClickListener { (parent as? BeautyBoxGroup)?.check(id) ?: run { isChecked = true } }
    }

    /**
     * Replaces the label text.
     */
    fun updateText(text: String) {
        binding.beautyBoxText.text = text
    }

    private fun updateView() {
        val drawable = if (isOpen) {
            if (isChecked) drawableOpenChecked else drawableOpenNormal
        } else {
            if (isChecked) drawableCloseChecked else drawableCloseNormal
        }
        binding.beautyBoxImg.setImageDrawable(drawable)
        binding.beautyBoxText.setTextColor(if (isChecked) textColorChecked else textColorNormal)
    }
}
