/*
 * Extends the library navigator so that the text of one tab title can be replaced in place.
 */
package com.dorbetia.live.base.widget.navigator

import android.content.Context
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

open class BZCommonNavigator(context: Context) : CommonNavigator(context) {
    fun notifyItemChanged(index: Int, text: CharSequence) {
        val view = getPagerTitleView(index)
        // A title view that is not a TextView is left unchanged.
        if (view is TextView) {
            view.text = text
        }
    }
}
