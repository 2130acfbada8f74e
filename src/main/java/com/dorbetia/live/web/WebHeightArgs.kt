/*
 * Reads page sizing hints from a URL's query string. These are height with its heightBase design
 * width, and the percentage heightP, plus flags recording which of them were present. parse fills
 * the fields, and WebHelper uses them to scale the page or choose its container.
 */
package com.dorbetia.live.web

import android.net.Uri
import com.dorbetia.android.utils.getPx2dp
import com.blankj.utilcode.util.ScreenUtils

class WebHeightArgs {
    var height = 0
    var hasHeight = false

    var heightBase = 360
    var hasHeightBase = false

    var heightP = 100

    fun parse(url: String) {
        heightBase = ScreenUtils.getAppScreenWidth().getPx2dp() //默认以屏幕宽度设计
        try {
            val uri = Uri.parse(url)
            uri.getQueryParameter(WebHelper.PARAM_HEIGHT)?.let {
                height = it.toInt()
                hasHeight = true
            }
            uri.getQueryParameter(WebHelper.PARAM_HEIGHT_P)?.let {
                heightP = it.toInt()
            }
            uri.getQueryParameter("heightBase")?.let {
                heightBase = it.toInt()
                hasHeightBase = true
            }
        } catch (e: Exception) {
            // Any value that is not an integer lands here and resets the flags and heightP to
            // their defaults, while heightBase keeps whatever it held at that point.
            height = 0
            hasHeight = false
            heightP = 100
            hasHeightBase = false
        }
    }

    override fun toString(): String {
        return "height:($hasHeight, $height), base:($hasHeightBase, $heightBase), p:$heightP"
    }
}
