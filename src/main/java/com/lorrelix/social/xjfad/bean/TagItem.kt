/*
 * Describes one tag with background and icon resources, text, color and an optional click handler.
 */
package com.lorrelix.social.xjfad.bean

import android.graphics.Color
import android.view.View

data class TagItem(
        val bgRes: Int,
        val iconRes: Int,
        val tag: String,
        val textColor: Int = Color.WHITE,
        val clickListener: View.OnClickListener? = null
)
