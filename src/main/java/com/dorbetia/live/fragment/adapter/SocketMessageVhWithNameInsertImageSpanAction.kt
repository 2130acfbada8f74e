package com.dorbetia.live.fragment.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import kotlin.jvm.internal.Ref

internal class SocketMessageVhWithNameInsertImageSpanAction(
    private val spannable: SpannableStringBuilder,
    private val insertCount: Ref.IntRef,
    private val tagCount: Ref.IntRef
) :
    Function1<ImageSpan, Unit> {
    override fun invoke(imageSpan: ImageSpan) {
        // Each call inserts two characters at the running position: the placeholder and a space.
        spannable.insert(
            insertCount.element,
            "@ ",
        ) // "@" is a placeholder character that the image span covers
        // The span covers only the placeholder, one character, leaving the space as a gap.
        spannable.setSpan(
            imageSpan,
            insertCount.element,
            insertCount.element + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Moves past both inserted characters, so the next insert lands after this span's trailing space; e.g.
        // two calls at 0 give "@ @ ".
        insertCount.element += 2
        tagCount.element++
    }
}
