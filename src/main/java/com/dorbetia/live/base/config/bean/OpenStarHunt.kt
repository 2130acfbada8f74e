/*
 * isCanOpen needs open set and a non-empty url, so the default empty url keeps it false.
 */
package com.dorbetia.live.base.config.bean

class OpenStarHunt {
    var open = true //是否开启猎星功能入口
    var url = ""

    val isCanOpen: Boolean
        get() = open && url.isNotEmpty()
}
