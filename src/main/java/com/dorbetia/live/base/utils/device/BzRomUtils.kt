package com.dorbetia.live.base.utils.device

import com.blankj.utilcode.util.RomUtils

/**
 * Phone maker checks, as RomUtils reads them from the system properties.
 */
class BzRomUtils {
    companion object {
        @get:JvmName("isOppoValue")
        val isOppo: Boolean
            get() = RomUtils.isOppo()

        fun isOppo(): Boolean = RomUtils.isOppo()

        fun isHuawei(): Boolean = RomUtils.isHuawei()

        fun isXiaomi(): Boolean = RomUtils.isXiaomi()

        fun isVivo(): Boolean = RomUtils.isVivo()

        fun isMeizu(): Boolean = RomUtils.isMeizu()
    }
}
