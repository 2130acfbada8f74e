/*
 * Supplies the gift placeholder drawable, loading it from resources through ContextCompat with the
 * held context each time it is invoked.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dorbetia.live.R

/**
 * [RoomPullBottomButtonsView.giftPlaceHolderDrawable]
 */
internal class GiftPlaceHolderDrawableProvider(
    private val context: Context
): () -> Drawable? {
    override fun invoke(): Drawable? {
        // The context is non-null, so let just passes it through to getDrawable.
        return context.let { ContextCompat.getDrawable(it, R.drawable.live_bottom_gift_placeholder) }
    }
}
