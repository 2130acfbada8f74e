/*
 * Hosts the inflated income view inside a FrameLayout and lets callers set its text.
 */
package com.dorbetia.live.fragment.room.head

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.databinding.RoomIncomeLayoutBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class IncomeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated unattached; the init block then adds the root, which forces the lazy inflation
     * during construction.
     */
    private val binding by lazy { RoomIncomeLayoutBinding.inflate(layoutInflater, this, false) }

    init {
        addView(binding.root)
    }

    fun setText(text: CharSequence) {
        binding.tvIncome.text = text
    }
}
