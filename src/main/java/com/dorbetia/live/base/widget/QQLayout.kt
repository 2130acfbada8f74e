/*
 * Builds a contact panel whose content is chosen once in init from DevConstants.FLAVOR. For Sahna
 * and Live it hides the email row and shows one or two QQ group rows. Each row is styled by
 * qqGroupText and joins its group on click. For QazLive it hides both group rows and shows an
 * email row, styled by getEmailText, that copies the address and shows a toast on click.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.databinding.LayoutQqBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ResourceUtils

class QQLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated lazily and not attached to this layout. The first access in init triggers
     * inflation, and init adds the root itself as its last step.
     */
    private val binding: LayoutQqBinding by lazy {
        LayoutQqBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        // above 1 the second QQ group is shown
        val level = when (DevConstants.FLAVOR) {
            Flavor.Sahna -> 1
            Flavor.Live -> 2
            Flavor.QazLive -> 0
        }
        when (DevConstants.FLAVOR) {
            Flavor.Sahna, Flavor.Live -> {
                binding.tvEmail.isVisible = false
                val qq = LiveAppIdConstants.qq
                // With Live (level 2) the first row uses the numbered first-group string and the
                // second row is shown. With Sahna (level 1) the first row uses the generic group
                // string and the second row stays hidden.
                binding.tvQqGroup0.text = qqGroupText(name = qq.group0.name, strRes = if (
                    level > 1) {
                    R.string.live_qq_group_1
                } else {
                    R.string.base_qq_group
                })
                binding.tvQqGroup1.text = qqGroupText(name = qq.group1.name, strRes = R.string.live_qq_group_2)
                binding.tvQqGroup1.isVisible = level > 1
                binding.tvQqGroup0.setOnClickListener {
                    Utils.joinQQGroup(qq.group0.code)
                }
                binding.tvQqGroup1.setOnClickListener{
                    Utils.joinQQGroup(qq.group1.code)
                }
            }
            Flavor.QazLive -> {
                binding.tvEmail.isVisible = true
                binding.tvEmail.text = getEmailText("feedback@app.example")
                binding.tvEmail.setOnClickListener{
                    ClipboardUtils.copyText("feedback@app.example")
                    Toasty.showShort(R.string.live_copy_success)
                }
                listOf(binding.tvQqGroup0, binding.tvQqGroup1).forEach {
                    it.isVisible = false
                }
            }
        }
        addView(binding.root)
    }

    /**
     * Prefixes the formatted string with "@@ " and puts a 12dp icon span over the first two
     * characters, leaving the space as a gap. The name is located by its first occurrence after
     * the prefix. For example, "Group 123" with name "123" becomes "@@ Group 123", and the colour
     * and underline cover 9 to 12. The formatted string is expected to contain name.
     */
    private fun qqGroupText(name: String, @StringRes strRes: Int): Spannable {
        val width = getDp(12)
        val height = getDp(12)
        val bounds = Rect(0, 0, width, height)
        val text = getStringGlobal(strRes, name)
        return SpannableStringBuilder(text)
            .insert(0, "@@ ")
            .apply {
                val drawable =
                    ResourceUtils.getDrawable(R.drawable.live_qq_group_icon)
                        .apply {
                            setBounds(bounds)
                        }
                val span = CenterAlignImageSpan(drawable)
                setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // qq群号样式设置
                val start = indexOf(name)
                val end = start + name.length
                val nameColor = Color.parseColor("#FFAB95FF")
                setSpan(
                    ForegroundColorSpan(nameColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    /**
     * Same colour and underline styling as qqGroupText but without the icon. It expects the
     * formatted string to contain email, and only the first occurrence is styled.
     */
    private fun getEmailText(email: String): CharSequence {
        val text = getStringGlobal(R.string.live_custom_service_email, email)
        return SpannableStringBuilder(text)
            .apply {
                val start = this.indexOf(email)
                val end = start + email.length
                val color = Color.parseColor("#FFAB95FF")
                setSpan(
                    ForegroundColorSpan(color),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

}
