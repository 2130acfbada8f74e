package com.dorbetia.live.widget.dialog.star

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title of the star dialogs: the text blends from the grey of the star task rows to their dark
 * text colour as its page comes in. Text, typeface and click are set by the dialog.
 */
class StarColorTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    init {
        normalColor = Color.parseColor("#676767")
        selectedColor = Color.parseColor("#1a1a1a")
    }
}
