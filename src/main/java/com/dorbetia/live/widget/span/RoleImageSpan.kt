/*
 * Builds top-aligned image spans that show a square role badge. create maps a role code to a
 * drawable, sizes it to size by size pixels, and passes it with the end margin and layout
 * direction to AlignTopImageSpan.
 */
package com.dorbetia.live.widget.span

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import com.dorbetia.live.R
import com.dorbetia.live.utils.AlignTopImageSpan
import com.dorbetia.sawa.base.extension.drawableGlobal

class RoleImageSpan private constructor(
    drawable: Drawable,
    marginEnd: Int = 0,
    layoutDirection: Int
) : AlignTopImageSpan(drawable, marginEnd, layoutDirection) {
    companion object {
        private fun getRoleImageResource(role: Int): Int {
            @DrawableRes
            val icon: Int = when (role) {
                1 -> R.drawable.ic_live_room_role_manager
                2 -> R.drawable.ic_live_room_role_streamer
                8 -> R.drawable.ic_live_room_role_platform_manager
                else -> com.afollestad.materialdialogs.R.drawable.md_transparent
            }
            return icon
        }

        const val ALIGN_TOP = 2
        fun create(role: Int, size: Int, marginEnd: Int, layoutDirection: Int): ImageSpan {
            // The non-null assertion throws if drawableGlobal yields null for the resource.
            val drawable = getRoleImageResource(role).drawableGlobal!!
            // Bounds are set before the span is built, because an ImageSpan measures and draws
            // using its drawable's bounds.
            drawable.setBounds(0, 0, size, size)
            return RoleImageSpan(drawable, marginEnd, layoutDirection)
        }
    }
}
