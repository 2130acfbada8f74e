/*
 * Shows a startup pop-up described by popup, which must be assigned before the dialog is shown. On
 * view creation it reports popup.postCallback through StartupViewModel, then fills the title and
 * the first gift. Both buttons only dismiss, and without a popup the views stay unfilled.
 */
package com.dorbetia.live.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.startup.LiveStartPopUp
import com.dorbetia.live.databinding.DialogStartupBinding
import com.dorbetia.live.viewmodel.StartupViewModel

class StartupDialog : FullScreenDialogFragment() {
    private val startupViewModel: StartupViewModel by lazy { StartupViewModel() }
    var popup: LiveStartPopUp? = null

    /**
     * mBinding is cast to the binding type returned by onViewBinding.
     */
    private val binding get() = mBinding as DialogStartupBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogStartupBinding {
        return DialogStartupBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val popup = popup ?: return
        startupViewModel.callback(popup.postCallback)
    }

    override fun initView() {
        val popup = popup ?: return
        binding.tvTitle.text = fromHtml(popup.title)
        // Only the first gift is displayed. With a null or empty list, the icon and count views
        // keep their layout defaults.
        val gift = popup.gifts?.firstOrNull()
        if (gift != null) {
            binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.SQUARE_480))
            binding.tvCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            // A count of 3 appears as "x 3".
            binding.tvCount.text = "x ${gift.count}"
        }
        binding.tvOk.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun bindListener() {

    }

    // 将 html 中所有 span 替换为统一的前景色
    private fun fromHtml(text: String): Spannable {
        val str = SpannableString(Html.fromHtml(text))
        // Requesting Any collects every span, so bold, italic or link styling from the markup is
        // dropped and only the colour remains over the same range. Text without tags gets no span.
        val spans = str.getSpans(0, str.length, Any::class.java)
        for (span in spans) {
            val start = str.getSpanStart(span)
            val end = str.getSpanEnd(span)
            str.removeSpan(span)
            str.setSpan(ForegroundColorSpan(Color.parseColor("#FFA000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return str
    }
}
