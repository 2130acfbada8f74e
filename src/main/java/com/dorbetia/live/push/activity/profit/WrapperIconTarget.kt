/*
 * A Glide target that, once an icon drawable loads or fails, rewrites the row title. The title
 * becomes the item's description with the drawable inlined after it and an optional count suffix.
 */
package com.dorbetia.live.push.activity.profit

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import com.dorbetia.android.utils.dp
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.databinding.WrapperItemRegularListBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class WrapperIconTarget(val item: LiveGiftRecordSimpleItem, val itemBinding: WrapperItemRegularListBinding) : SimpleTarget<Drawable>() {

    private fun setupIcon(drawable: Drawable?) {
        val sb: SpannableString
        // For desc "Rose" and count 3, the text is "Roseiconx3", and the placeholder "icon" sits
        // at indices 4 to 8.
        if (item.count > 0) {
            sb = SpannableString("${item.desc}iconx${item.count}")
        } else {
            sb = SpannableString("${item.desc}icon")
        }
        // With no drawable, no span is set, and the four placeholder letters stay as plain text.
        drawable?.let {
            // The image span sizes itself from the drawable bounds, so the icon renders 24dp
            // square.
            it.setBounds(0, 0, 24.dp, 24.dp)
            val span = CenterAlignImageSpan(it)
            // The span covers exactly the four placeholder characters that follow the description.
            sb.setSpan(span, item.desc.length, item.desc.length + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        itemBinding.tvTitle.text = sb
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setupIcon(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The error drawable configured on the request arrives here, so failed loads still get an
        // inline icon.
        super.onLoadFailed(errorDrawable)
        setupIcon(errorDrawable)
    }
}
