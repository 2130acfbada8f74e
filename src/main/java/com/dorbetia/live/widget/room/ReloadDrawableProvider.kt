/*
 * Supplies the bottom reload icon drawable, resolved through ContextCompat from the held context
 * on every invocation.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dorbetia.live.R

/**
 * [RoomPullBottomButtonsView.reloadDrawable]
 */
internal class ReloadDrawableProvider(
    private val context: Context
): () -> Drawable? {
    override fun invoke(): Drawable? {
        return context.let { ContextCompat.getDrawable(it, R.drawable.live_bottom_reload_icon) }
    }
}
