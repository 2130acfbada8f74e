/*
 * Gives a view a rounded background drawable only on one device brand and model pair, matched
 * without regard to case and with or without the brand in the model name. It returns whether the
 * background was set.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.os.Build
import android.view.View
import com.dorbetia.live.base.R

object SearchUtils {

    // 仅这个类型手机使用背景
    fun changeBackground(view: View): Boolean {
       return if ("OPPO".equals(Build.BRAND, true)
                && ("A57t".equals(Build.MODEL, true) || "OPPO A57t".equals(Build.MODEL, true))) {
               view.setBackgroundResource(R.drawable.shape_edeff3_corner_100dp)
                true
            } else {
           false
        }
    }
}
