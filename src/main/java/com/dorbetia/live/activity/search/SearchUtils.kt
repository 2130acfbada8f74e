/*
 * Swaps the search box background on one specific phone model and reports whether it did so.
 */
package com.dorbetia.live.activity.search

import android.os.Build
import android.view.View
import com.dorbetia.live.R

object SearchUtils {
    /**
     * 在 OPPO A57t 机型上替换搜索框背景
     */
    fun changeBackground(view: View): Boolean {
        when {
            "OPPO".equals(Build.BRAND, true) -> {
                when {
                    "A57t".equals(Build.MODEL, true) || "OPPO A57t".equals(Build.MODEL, true) -> {
                        view.setBackgroundResource(R.drawable.shape_edeff3_corner_100dp)
                        return true
                    }
                }
            }
        }
        // Every other device returns false without touching the view.
        return false
    }
}
